/*
 * Declares an empty class with no fields or methods.
 */
package com.telbeza.tournament.draw;

class HolderMarker {
}
