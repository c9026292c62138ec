package com.telbeza.common;

import android.widget.TextView;

/**
 * ViewHolder for an ActionItemView as used in ActionItem.
 */
class ActionItemViewHolder {
    TextView title;
    TextView icon;

    /**
     * The parameter is unused; ActionItem.getView sets the fields.
     */
    ActionItemViewHolder(ViewPlaceholder viewPlaceholder) {
    }

    private ActionItemViewHolder() {
    }
}
