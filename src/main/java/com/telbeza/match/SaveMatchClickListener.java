/*
 * Dialog button handler that, for any button pressed, runs SaveMatchTask2 on the stored comment,
 * which deletes that comment on the server.
 */
package com.telbeza.match;

import android.content.DialogInterface;

class SaveMatchClickListener implements DialogInterface.OnClickListener  {
	final 	MatchComment comment;
	final	TeamMatchActivity activity;
	
	SaveMatchClickListener(TeamMatchActivity activity,MatchComment comment) { 
		this.activity = activity;
		this.comment = comment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int button) {
		new SaveMatchTask2(activity,null).execute(comment);
	}
}
