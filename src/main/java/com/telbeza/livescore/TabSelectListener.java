package com.telbeza.livescore;

import android.view.View;

import com.telbeza.tennisTE.R;

/**
 * Selects a set tab and redraws whichever panel, graph or statistics, is currently visible.
 */
class TabSelectListener implements View.OnClickListener
{
    final LivescoreFieldActivity	activity;
    final int			tabIndex;

    /**
     * Constructs a new instance of TabSelectListener
     * @param activity Context
     * @param tabIndex index of the selected set
     */
    TabSelectListener(LivescoreFieldActivity activity, int tabIndex)
    {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }

    public void onClick(View v) {
        // The set is stored before redrawing because go2Graph and go2Stats are called right after.
        activity.selectedSet = tabIndex;
        v.setBackgroundResource(R.drawable.tab_bg_selected);
        // If neither panel is visible, only the selection and the tab background change.
        if( activity.graphLayout.getVisibility()==View.VISIBLE)
        	activity.go2Graph(v);
        else if( activity.statsLayout.getVisibility()==View.VISIBLE)
        	activity.go2Stats(v);
      }
}
