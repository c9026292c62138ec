/*
 * Lists the user's messages and shows one at a time in a sliding panel that holds a web view, a
 * conversation list and a reply box. Messages are loaded by MessageListLoader, started on every
 * onResume and on each swipe-to-refresh. Item clicks, the multi-select action mode, the send
 * button, header clicks and web view events are each handled by a separate listener class that
 * receives this activity. The static instance field is set in onCreate so code outside this
 * instance can reach the current activity. applyActionToChecked changes the status of the selected
 * messages and passes the changed ones together to UserMessage.sendStatusBatch, while
 * sendMessage_Clicked builds a reply to currentMessage and sends it through MessageSendTask.
 */
package com.telbeza.myprofile;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drawer.ListConfig;
import app.usermessage.MessageListAdapter;
import app.usermessage.UserMessage;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;
import com.wunderlist.slidinglayer.SlidingLayer;

import java.util.ArrayList;

/**
 * Message list activity
 */
public class MyMessagesActivity extends parentActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	ListView messageList;
	SwipeRefreshLayout swipeRefresh;
	SlidingLayer slidingPanel;
	WebView messageWebView;
	RelativeLayout headerLayout;
	TextView titleView;
	TextView subjectView;
	TextView dateView;
	LinearLayout replyLayout;
	EditText replyInput;
	Button sendButton;
	/**
	 * The message that replies are addressed to. sendMessage_Clicked reads it without a null
	 * check, so it must be set before a send.
	 */
	UserMessage currentMessage;
	ListView conversationList;

	public static MyMessagesActivity instance;
	/**
	 * Holds only the loader started from onResume; the one started by onRefresh is not stored.
	 */
	private MessageListLoader loadTask;
	ProgressBar progressBar;

	/**
	 * Apply the specified status to the currently selected messages
	 * 
	 * @param status the status to set
	 */
	final void applyActionToChecked(int status) {
		SparseBooleanArray checkedItems = messageList.getCheckedItemPositions(); // Returns
																					// positions
																					// checked
																					// on
																					// screen
		if (checkedItems != null) {
			int checkedCount = checkedItems.size();
			ArrayList<UserMessage> selectedItems = new ArrayList<UserMessage>();
			boolean updateNeeded = false;
			MessageListAdapter adapter = (MessageListAdapter) messageList
					.getAdapter();

			// Walks the checked positions from highest to lowest, so removing a message from the
			// adapter never shifts the positions still to be read. Checked-position arrays can
			// also keep entries whose value is false, and valueAt filters those out.
			for (int i = checkedCount - 1; i >= 0; i--) {
				int position = checkedItems.keyAt(i);
				if (checkedItems.valueAt(i)) {
					UserMessage selectedMsg = (UserMessage) adapter
							.getItem(position);
					// Type 1 messages keep their status; they are also the only type that
					// sendMessage_Clicked allows replies to.
					if (selectedMsg.getMessageType() != 1) {
						// check the selected message isn't already of this
						// status

						if (selectedMsg.getStatus() != status) {
							selectedMsg.setStatus(status);
							selectedItems.add(selectedMsg);
							// status 3 also takes the message out of the list
							if (status == 3) {
								adapter.remove(selectedMsg);
							}
							updateNeeded = true;
						}
					}
				}
			}
			// The batch is sent and the list redrawn only when at least one message actually
			// changed status.
			if (updateNeeded) {
				UserMessage.sendStatusBatch(selectedItems);
				adapter.notifyDataSetChanged();				
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!app.isLoggedIn()) {
			app.openLogin(this);
			finish();
			return;
		}

		// Set only after the login check, so a redirect to login leaves the previous value in
		// place.
		instance = this;
		// setup your SwipeRefreshLayout
		messageList = (ListView) findViewById(R.id.messagesListView);
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorScheme(R.color.swipeRefresh_1, R.color.swipeRefresh_2,
				R.color.swipeRefresh_3, R.color.swipeRefresh_4);

		setActionBarTitle(getString(R.string.messages));

		// message panel we use sliding panel to show message content
		slidingPanel = (SlidingLayer) findViewById(R.id.slidingLayer1);
		slidingPanel.d(-1);
		slidingPanel.c(3);
		messageWebView = (WebView) findViewById(R.id.slidingLayerWebview);
		headerLayout = (RelativeLayout) findViewById(R.id.rlMsgHeader);
		titleView = (TextView) findViewById(R.id.txtMsgTitle);
		subjectView = (TextView) findViewById(R.id.txtMsgSubject);
		dateView = (TextView) findViewById(R.id.txtMsgDate);
		conversationList = (ListView) findViewById(R.id.conversationListview);
		progressBar = (ProgressBar) findViewById(R.id.slidingLayerSpinner);
		replyLayout = (LinearLayout) findViewById(R.id.llReturnMessage);
		replyInput = (EditText) findViewById(R.id.txtMessage);
		sendButton = (Button) findViewById(R.id.bntSendMessage);
		// The send button and the message header each get their own listener, both holding this
		// activity.
		sendButton.setOnClickListener(new SendMessageClickListener(this));
		headerLayout.setOnClickListener(new ReplyClickListener(this));

		messageList.setOnItemClickListener(
			new MessageItemClickListener(this)
		);

		// set the messages list to the appropriate selection mode
		messageList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
		messageList
				.setMultiChoiceModeListener(new MyMessagesActionModeListener(this));

		messageWebView.setWebViewClient(new MyMessagesWebViewClient(this));
	}

	/**
	 * Back button support for sliding panel
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// When slidingPanel.a() reports true, the back key is consumed here and the default
		// handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingPanel.a()) {
			slidingPanel.a(true);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// A fresh loader runs on every resume, so coming back to the screen reloads the list.
		loadTask = new MessageListLoader(this, null);
		loadTask.execute(true);
	}

	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig config = super.createLayoutSpec();
		config.setWidth(R.layout.activity_profile_mymessages);
		return config;
	}	
	
	@Override
	public void onRefresh() {
		new MessageListLoader(MyMessagesActivity.this, null).execute(true);
	}
	
	/**
	 * Handle the send message button click
	 * 
	 * @param view the clicked view
	 */
	public void sendMessage_Clicked(View view) {
		// When logged out, nothing is sent; only a toast is shown.
		if (!app.isLoggedIn()) {
			showToast(
					instance.getString(R.string.notLoggedin));
			return;
		}

		// only messages of type 1 can be replied to
		if (currentMessage.getMessageType() == 1) {
			String messageBody = replyInput.getText().toString();
			UserMessage newMessage = new UserMessage();
			newMessage.setBody(messageBody);
			// The reply goes from the logged-in user's profile code back to the sender of
			// currentMessage.
			newMessage.setSenderCode(app.getLoginUser().getProfileCode());
			newMessage.setReceiverCode(currentMessage.getSenderCode());

			// send the message
			MessageSendTask sendTask = new MessageSendTask(
					MyMessagesActivity.this, null);
			sendTask.execute(newMessage);
		} else {
			// Any other message type gets a toast and a log entry, and nothing is sent.
			showToast("Cannot reply to this type of message");
			Log.e("MyMessagesActivity",
					"Cannot reply to this type of message");
		}
	}

}
