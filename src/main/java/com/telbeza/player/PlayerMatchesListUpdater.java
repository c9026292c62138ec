/*
 * Runnable that refills the activity's adapter from activity.matches, then dismisses the progress
 * dialog and refreshes the list.
 */
package com.telbeza.player;

class PlayerMatchesListUpdater implements Runnable
{
    final PlayerMatchesActivity activity;

    PlayerMatchesListUpdater(PlayerMatchesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // When matches is null or empty, the adapter keeps its current rows, but the dialog is
        // still dismissed below.
        if (activity.matches != null && activity.matches.size() > 0)
        {
            activity.adapter.notifyDataSetChanged();
            activity.adapter.clear();
            for (int i = 0; i < activity.matches.size(); i++)
            {
                activity.adapter.add(activity.matches.get(i));
            }
        }
        activity.progressDialog.dismiss();
        activity.adapter.notifyDataSetChanged();
    }
}
