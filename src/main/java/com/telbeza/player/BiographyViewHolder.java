/*
 * Holds the name and value text views of one biography row; the HolderToken constructor argument
 * is ignored.
 */
package com.telbeza.player;

import android.widget.TextView;

class BiographyViewHolder {

TextView nameView;
TextView valueView;

private BiographyViewHolder() {
}

BiographyViewHolder(HolderToken widget) {
}
}
