/*
 * Sends a tap on a list item, such as a navigation drawer entry, to
 * parentActivity.selectDrawerItem with the tapped position.
 */
package com.telbeza.sportapp;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final parentActivity activity;


    ItemClickListener(parentActivity activity, ToastRunnable toast)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // Only the position is used; parent, view and id are ignored.
        activity.selectDrawerItem(position);
    }

}
