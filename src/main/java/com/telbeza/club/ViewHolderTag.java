/*
 * Empty type taken as the argument of the row holders' constructors.
 */
package com.telbeza.club;

class ViewHolderTag {}
