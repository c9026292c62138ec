/*
 * Declares a package-private class with no fields or methods.
 */
package com.telbeza.sportapp;

class EmptyArg {
}
