/*
 * Sends one UserMessage in the background for MyMessagesActivity. The send button is disabled
 * while the task runs, and the outcome is reported with a toast; on success the reply field is
 * cleared.
 */
package com.telbeza.myprofile;

import android.os.AsyncTask;

import app.usermessage.UserMessage;
import com.telbeza.tennisTE.R;

class MessageSendTask extends AsyncTask<UserMessage, Void, Object> {
	
	final MyMessagesActivity activity;
	
	MessageSendTask(MyMessagesActivity activity, SendMessageClickListener listener){
		this.activity = activity;
	}
	
	protected void onPreExecute() {
		activity.showToast("sending message");
		activity.sendButton.setEnabled(false);
	}

	@Override
	protected Boolean doInBackground(UserMessage... params) {
		boolean result = false;
		UserMessage message = params[0];
		// send() runs on the worker thread, and its boolean is boxed here and unboxed again in
		// onPostExecute.
		result = message.send();
		return result;
	}

	@Override
	protected void onPostExecute(Object value) {
		boolean result = (Boolean)value;
		if(result){
			activity.showToast("Message Sent");
			activity.replyInput.setText("");
		} else {
			activity.showToast(MyMessagesActivity.instance.getString(R.string.failed));
		}
		// The button is re-enabled after both outcomes, so a failed send can be retried.
		activity.sendButton.setEnabled(true);
	}
	

}
