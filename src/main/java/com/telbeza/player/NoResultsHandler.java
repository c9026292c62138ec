/*
 * On any message, this handler shows the no-results view, looked up through the static
 * PlayerMatchesActivity.instance, and hides the activity's match list. The message contents are
 * ignored.
 */
package com.telbeza.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telbeza.tennisTE.R;

class NoResultsHandler extends Handler
{
    final PlayerMatchesActivity activity;
    NoResultsHandler(PlayerMatchesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        PlayerMatchesActivity.instance.findViewById(R.id.noresults).setVisibility(View.VISIBLE);
        activity.listView.setVisibility(View.GONE);
    }
}
