/*
 * Reply handler. It acts only when the current message has type 2 and a non-empty sender code. It
 * then puts that code on a new TournamentSummary and opens it through activity.openTournament;
 * otherwise the click does nothing.
 */
package com.telbeza.myprofile;

import android.text.TextUtils;
import android.view.View;

import com.telbeza.tournament.TournamentSummary;

class ReplyClickListener implements View.OnClickListener {

	final MyMessagesActivity activity;
	
	ReplyClickListener(MyMessagesActivity activity) {

		this.activity = activity;
		
	}
	
	@Override
	public void onClick(View v) {
		if( activity.currentMessage != null && 
			activity.currentMessage.getMessageType() == 2 && 
			!TextUtils.isEmpty(activity.currentMessage.getSenderCode()) ) {
			TournamentSummary tempObject = new TournamentSummary();
			tempObject.setCode(activity.currentMessage.getSenderCode());
			activity.openTournament(tempObject);
		}
	}
}
