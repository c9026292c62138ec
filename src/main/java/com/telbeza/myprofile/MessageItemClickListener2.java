/*
 * Handles a tap on a row of MyMessagesActivity_New's message list. When the tapped item is a
 * UserMessage, it sets the message's status to 2, opens the sliding panel and loads the message
 * page into the activity's web view. It then updates the tapped row's unread indicator and marks
 * the row selected. The web view, progress bar, panel and base message URL all belong to the
 * activity, and this listener only drives them.
 */
package com.telbeza.myprofile;

import android.view.View;
import android.widget.AdapterView;

import app.usermessage.MessageViewHolder;
import app.usermessage.UserMessage;
import com.telbeza.sportapp.ApplicationController;

import java.util.HashMap;
import java.util.Map;

class MessageItemClickListener2 implements AdapterView.OnItemClickListener {
	
	final MyMessagesActivity_New activity;
	
	MessageItemClickListener2(MyMessagesActivity_New mman){
		this.activity = mman;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, final View view, int position, long id) {
		Object object = arg0.getItemAtPosition(position);
		// The check compares the exact class, so subclasses of UserMessage and all other item
		// types are ignored and the tap does nothing.
		if(object.getClass() == UserMessage.class){
			UserMessage item = (UserMessage)object;
			
			// The status is changed and the read notification sent first, so the row indicator
			// below reflects it.
			item.updateStatus(2);
			
			item.getMessageType();
			
			activity.slidingPanel.b(true);
			activity.messageWebView.setVisibility(View.VISIBLE);
			
			ApplicationController controller = (ApplicationController)ApplicationController.getAppContext();
			Map<String, String> headers = new HashMap<String, String>();
			// Session headers are added only for a logged-in user; otherwise the page is requested
			// with an empty header map.
			if(controller != null && controller.isLoggedIn()){
				headers.put("PCode", controller.getLoginUser().getProfileCode());
				headers.put("SessionKey", controller.getLoginUser().getSessionKey());
			}
			activity.progressBar.setVisibility(View.VISIBLE);
			// Loading a blank page first keeps the previously opened message from staying on
			// screen while the next one loads.
			activity.messageWebView.loadUrl("about:blank");
			// The message code is appended to the activity's base URL with no separator: base
			// "…/message/" and code "A12" give "…/message/A12".
			String msgUrl = activity.messageUrl+item.getCode();
			activity.messageWebView.loadUrl(msgUrl, headers);
			
			// Refresh the row's unread indicator and highlight the row
			Object viewHolder = view.getTag();
			// The row tag must be exactly a MessageViewHolder; any other tag leaves the indicator
			// as it was.
			if(viewHolder.getClass() == MessageViewHolder.class){
				((MessageViewHolder)viewHolder).setUnreadState(item.getStatus());
			}
			
			view.setSelected(true);
		}
		
		
	}

}
