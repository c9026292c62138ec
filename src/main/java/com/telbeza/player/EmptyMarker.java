/*
 * Empty marker class with no members; PieGraphHolder takes one in a constructor.
 */
package com.telbeza.player;

class EmptyMarker {
}
