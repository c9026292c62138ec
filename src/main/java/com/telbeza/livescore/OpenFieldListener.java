/*
 * Opens the court detail screen when a row of the livescore list is tapped, passing the
 * tournament, the shared LivescoreData and the tapped position.
 */
package com.telbeza.livescore;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OpenFieldListener implements AdapterView.OnItemClickListener
{
    final LivescoreActivity	activity;

    /**
     * Constructs a new instance of OpenFieldListener
     * @param activity Context
     */
    OpenFieldListener(LivescoreActivity activity)
    {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
    	Intent i;
    	
    	i = new Intent(activity, LivescoreFieldActivity.class);
        i.putExtra("tournament", activity.tournament);
        i.putExtra("liveScore", activity.data);
        // The row position becomes the court index, which matches the order of the loaded C
        // elements.
        i.putExtra("CourtNumber", position);
		activity.startActivity( i);
    }
}
