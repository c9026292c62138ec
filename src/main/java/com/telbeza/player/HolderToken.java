/*
 * Empty type used as the parameter type of BiographyViewHolder's constructor, which ignores it.
 */
package com.telbeza.player;

class HolderToken {
}
