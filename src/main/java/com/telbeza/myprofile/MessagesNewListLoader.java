/*
 * Loads the logged-in user's messages off the main thread for MyMessagesActivity_New and binds
 * them to its message list. Spinners start in onPreExecute, and doInBackground fetches the
 * messages, with the Boolean argument forcing a reload. onPostExecute builds a new adapter,
 * switches between the list and the no-results view, and stops the spinners. If the launching
 * intent carries a push notification, it then opens the matching message. At least one Boolean
 * must be passed to execute.
 */
package com.telbeza.myprofile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.usermessage.MessageListAdapter;
import app.usermessage.PushMessage;
import app.usermessage.UserMessage;

import java.util.ArrayList;

class MessagesNewListLoader extends AsyncTask<Boolean, Void, Object> {

	final MyMessagesActivity_New activity;
	
	MessagesNewListLoader(MyMessagesActivity_New mman, MessageItemClickListener2 listener){
		this.activity = mman;
	}
	
	protected void onPreExecute() {
		activity.showProgress();
		activity.swipeRefresh.setRefreshing(true);
	}

	@Override
	protected ArrayList<UserMessage> doInBackground(Boolean... params) {
		// Unboxing params[0] throws if execute was called with no argument or with null.
		boolean forceReload = params[0];
		return activity.app.getLoginUser().getUserMessages(forceReload);
	}

	@Override
	protected void onPostExecute(Object value) {
		ArrayList<UserMessage> result = (ArrayList<UserMessage>)value;
		// Each load creates a new adapter over the returned list, so a refresh replaces every row
		// rather than merging.
		MessageListAdapter messagelistAdapter = new MessageListAdapter(
				MyMessagesActivity_New.instance, 0, result);
		activity.messageList.setAdapter(messagelistAdapter);
		messagelistAdapter.notifyDataSetChanged();

		// Zero messages hide the list and show the no-results text.
		if(result.size() > 0){
			activity.messageList.setVisibility(View.VISIBLE);
			activity.hideNoResults();
		} else {
			activity.messageList.setVisibility(View.GONE);
			activity.showNoResults();
		}
		activity.hideProgress();
		activity.swipeRefresh.setRefreshing(false);

		// Open the message a push notification points to, if there is one
		Bundle extras = activity.getIntent().getExtras();
		if(extras != null){
			Log.i("DEBUG", "Extras from string");
			try{
				PushMessage pushMessage = (PushMessage) extras.getSerializable("notification");
				if(pushMessage != null){
					Log.i("DEBUG", "Not msgcode = "+pushMessage.getMessageCode());

					if(!TextUtils.isEmpty(pushMessage.getMessageCode())){
						// Walks the rows from index 0 and breaks at the first code equal to the
						// notification's code, ignoring case, so "XY1" in the notification matches
						// a row coded "xy1".
						for(int i = 0; i < activity.messageList.getAdapter().getCount(); i++){
							UserMessage msg = (UserMessage)activity.messageList.getAdapter().getItem(i);
							Log.i("DEBUG", "msgcode in list at pos: "+i+" code: "+msg.getCode());
							if(!TextUtils.isEmpty(msg.getCode()) && msg.getCode().equalsIgnoreCase(pushMessage.getMessageCode())){
								activity.messageList.setSelection(i);
								// Clicking a newly built view for row i triggers
								// MessageItemClickListener2 or whichever item-click listener is
								// set, just as a tap would.
								activity.messageList.performItemClick(activity.messageList.getAdapter().getView(i, null, null), i, activity.messageList.getAdapter().getItemId(i));
								break;
							}
						}
					}
				} else {
					Log.w(getClass().getName(), "No notification in extras");
				}
			}catch(Exception e){
				// Exceptions from reading the extra or matching rows are only printed; the list
				// shown above is kept.
				e.printStackTrace();
			}
		}
	}

}
