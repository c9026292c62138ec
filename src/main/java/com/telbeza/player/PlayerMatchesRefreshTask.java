/*
 * Runnable that calls activity.loadMatches when it runs, so a reload can be posted or scheduled.
 */
package com.telbeza.player;

class PlayerMatchesRefreshTask implements Runnable
{
    final PlayerMatchesActivity activity;
    PlayerMatchesRefreshTask(PlayerMatchesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.loadMatches();
    }
}
