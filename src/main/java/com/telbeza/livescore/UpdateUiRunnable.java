/*
 * Delivers a finished load to the activity held in LivescoreData.context: the list screen rebuilds
 * its rows, and the court screen shows the first match if there is one.
 */
package com.telbeza.livescore;

import com.telbeza.match.TeamMatch;

final class UpdateUiRunnable implements Runnable
{
	public void run() {
		if( LivescoreData.context.getClass() == LivescoreActivity.class) {
			((LivescoreActivity) LivescoreData.context).createContactButton();
		} else if( LivescoreData.context.getClass() == LivescoreFieldActivity.class) {
			if (LivescoreData.matches != null && LivescoreData.matches.size() > 0){
				((LivescoreFieldActivity) LivescoreData.context).showMatch((TeamMatch) LivescoreData.matches.get(0));
			}
		}
	}							
};
