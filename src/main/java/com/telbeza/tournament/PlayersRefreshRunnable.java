/*
 * Runnable that reloads the players list by calling the static
 * TournamentPlayersActivity.loadPlayers with the held activity.
 */
package com.telbeza.tournament;

class PlayersRefreshRunnable implements Runnable {
    final TournamentPlayersActivity activity;

    PlayersRefreshRunnable(TournamentPlayersActivity a) {
        activity = a;
    }


    public void run() {
        TournamentPlayersActivity.loadPlayers(activity);
    }
}
