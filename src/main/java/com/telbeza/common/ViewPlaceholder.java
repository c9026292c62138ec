package com.telbeza.common;

/**
 * Empty marker type passed to the ActionItemViewHolder constructor.
 */
class ViewPlaceholder {

}
