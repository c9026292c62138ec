/*
 * Empty type whose instance is passed to BiographyLoadTask's constructor, which ignores it.
 */
package com.telbeza.player;

class ConstructorToken {
ConstructorToken() {
}
}
