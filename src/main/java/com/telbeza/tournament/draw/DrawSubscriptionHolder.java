/*
 * Caches a subscription row's delete icon and its draw and tournament name views.
 */
package com.telbeza.tournament.draw;

import android.widget.TextView;

class DrawSubscriptionHolder {
	TextView deleteButton;
	TextView drawName;
	TextView tournamentName;
}
