/*
 * Empty marker type; it appears only as the parameter type of LocationViewHolder's constructor.
 */
package com.telbeza.location;

class ViewHolderTag {
}
