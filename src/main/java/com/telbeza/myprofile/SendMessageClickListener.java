/*
 * Forwards each click, with the clicked view, to the activity's sendMessage_Clicked.
 */
package com.telbeza.myprofile;

import android.view.View;

class SendMessageClickListener implements View.OnClickListener {

	final MyMessagesActivity activity;
	
	SendMessageClickListener(MyMessagesActivity activity) {

		this.activity = activity;
		
	}
	
	@Override
	public void onClick(View v) {
		activity.sendMessage_Clicked(v);
	}
}
