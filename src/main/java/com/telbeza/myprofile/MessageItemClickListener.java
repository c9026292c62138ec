/*
 * Handles taps in MyMessagesActivity's message list. The tapped message is marked with status 2
 * and stored as the activity's currentMessage, and then the list is swapped for a detail view.
 * Type-1 messages hide the web view and header and load their thread through MessageThreadLoader.
 * Every other type renders its body as HTML, styled by the app's message CSS string, and fills the
 * sender, subject and date header.
 */
package com.telbeza.myprofile;

import android.view.View;
import android.widget.AdapterView;

import app.usermessage.MessageViewHolder;
import app.usermessage.UserMessage;
import com.telbeza.common.AppUtils;
import com.telbeza.tennisTE.R;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final MyMessagesActivity activity;
	
	MessageItemClickListener(MyMessagesActivity activity) {

		this.activity = activity;
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Object clickedItem = parent.getItemAtPosition(position);
		// Exact class comparison, so other item types and subclasses of UserMessage are ignored.
		if(clickedItem.getClass() == UserMessage.class) {
			UserMessage clickedMessage = (UserMessage) clickedItem;
			
			clickedMessage.updateStatus(2);
			
			activity.currentMessage = clickedMessage;
			
			if(clickedMessage.getMessageType() != 1) {
			
				String base = "<html><head><style type=\"text/css\">"
		                + MyMessagesActivity.instance.getString(R.string.css_usermessage)
		                + "</style></head><body>"
		                + clickedMessage.getBody() 
		                + "</body></html>";
				
				activity.slidingPanel.b(true);
				activity.conversationList.setVisibility(View.GONE);
				activity.messageWebView.setVisibility(View.VISIBLE);
				// The web view is reset to a blank page before the new HTML is loaded with no base
				// URL.
				activity.messageWebView.loadUrl("about:blank");
				activity.messageWebView.loadDataWithBaseURL(null, base, "text/html", "utf-8", null);
				activity.replyLayout.setVisibility(View.GONE);
				
				activity.titleView.setText(clickedMessage.getSenderName());
				activity.subjectView.setText(clickedMessage.getSubject());
				activity.dateView.setText(AppUtils.formatDateTime(clickedMessage.getReceivedDate()));
				
				activity.headerLayout.setVisibility(View.VISIBLE);
			}
			else {
				activity.conversationList.setVisibility(View.GONE);
				activity.messageWebView.setVisibility(View.GONE);
				activity.headerLayout.setVisibility(View.GONE);
				
				activity.slidingPanel.b(true);
				
				new MessageThreadLoader(activity, null).execute(new UserMessage[]{activity.currentMessage});
			}
			
			// Updates the row's holder with the message's new status so the row reflects the
			// status just set; the row is then marked selected.
			Object titleTag = v.getTag();
			if(titleTag.getClass() == MessageViewHolder.class) {
				((MessageViewHolder)titleTag).setUnreadState(clickedMessage.getStatus());
			}
			v.setSelected(true);
		}
	}
	
	
}
