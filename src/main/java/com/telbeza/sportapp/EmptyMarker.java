/*
 * Package-private class with no fields or methods of its own.
 */
package com.telbeza.sportapp;

class EmptyMarker {
}
