/*
 * Fetches, in the background, the conversation between the logged-in user and the sender of a
 * given message, and shows it in MyMessagesActivity's conversation list. A null result is reported
 * as a retrieval error and an empty one as "no messages". In every case the progress bar is hidden
 * at the end.
 */
package com.telbeza.myprofile;

import android.os.AsyncTask;
import android.view.View;

import app.usermessage.ConversationAdapter;
import app.usermessage.UserMessage;

import java.util.ArrayList;

class MessageThreadLoader extends AsyncTask<UserMessage, Void, Object> {
	
	final MyMessagesActivity activity;
	
	MessageThreadLoader(MyMessagesActivity activity, SendMessageClickListener listener){
		this.activity = activity;
	}
	
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected ArrayList doInBackground(UserMessage... params) {
		UserMessage message = params[0];
		// Only the passed message's sender code is used; the conversation is requested by the pair
		// of profile codes.
		return UserMessage.getConversation(activity.app.getLoginUser().getProfileCode(), message.getSenderCode());
	}

	@Override
	protected void onPostExecute(Object value) {
		ArrayList result = (ArrayList)value;
		if(result != null){
			ConversationAdapter messagelistAdapter = new ConversationAdapter(
					MyMessagesActivity.instance, 0, result);
			activity.conversationList.setAdapter(messagelistAdapter);
			messagelistAdapter.notifyDataSetChanged();
			
			if(result.size() > 0){
				activity.conversationList.setVisibility(View.VISIBLE);
				// Selects the last index so the end of the conversation is in view; with 5
				// messages, the selection is index 4.
				activity.conversationList.setSelection(messagelistAdapter.getCount()-1);
			} else {
				activity.showToast("No messages found");
			}
		} else {
			activity.showToast("error while retreiving messages");
		}
		activity.progressBar.setVisibility(View.GONE);
	}
	

}
