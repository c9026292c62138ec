/*
 * A message list screen without reply views: its sliding panel holds only a web view and a
 * progress spinner. Messages are loaded by MessagesNewListLoader on every onResume and on each
 * swipe-to-refresh. onCreate reads the message URL from a string resource into messageUrl and
 * wires its own item click, action mode and web view client classes, each given this activity.
 * applyActionToChecked follows the same rules as in MyMessagesActivity: type 1 messages are
 * skipped, and messages already at the requested status are not resent.
 */
package com.telbeza.myprofile;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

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
public class MyMessagesActivity_New extends parentActivity implements
		SwipeRefreshLayout.OnRefreshListener {

	ListView messageList;
	SwipeRefreshLayout swipeRefresh;
	SlidingLayer slidingPanel;
	WebView messageWebView;
	ProgressBar progressBar;
	/**
	 * Filled from the messageURL string resource in onCreate, after instance is set.
	 */
	String messageUrl;

	public static MyMessagesActivity_New instance;
	/**
	 * Stores only the loader started from onResume; the one started by onRefresh is not kept.
	 */
	private MessagesNewListLoader loadTask;
	
	/**
	 * Apply the specified status to the currently selected messages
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

			// Same downward walk as in MyMessagesActivity: later positions are removed first so
			// earlier ones stay valid, and entries whose value is false are skipped.
			for (int i = checkedCount - 1; i >= 0; i--) {
				int position = checkedItems.keyAt(i);
				if (checkedItems.valueAt(i)) {
					UserMessage selectedMsg = (UserMessage) adapter
							.getItem(position);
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
			// Nothing is sent and the list is not redrawn unless some message changed status.
			if (updateNeeded) {
				UserMessage.sendStatusBatch(selectedItems);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onRefresh() {
		new MessagesNewListLoader(MyMessagesActivity_New.this, null).execute(true);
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

		// Set only after the login check, and before messageUrl is read through it.
		instance = this;

		messageUrl = instance.getString(R.string.messageURL);
		
		// setup your SwipeRefreshLayout
		messageList = (ListView) findViewById(R.id.messagesListView);
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeRefresh.setOnRefreshListener(this);

		setActionBarTitle(getString(R.string.messages));

		// message panel we use sliding panel to show message content
		slidingPanel = (SlidingLayer) findViewById(R.id.slidingLayer1);
		slidingPanel.d(-1);
		slidingPanel.c(3);
		messageWebView = (WebView) findViewById(R.id.slidingLayerWebview);
		progressBar = (ProgressBar) findViewById(R.id.slidingLayerSpinner);

		messageList.setOnItemClickListener(
			new MessageItemClickListener2(this)
		);

		// set the messages list to the appropriate selection mode
		messageList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
		messageList
				.setMultiChoiceModeListener(new MessagesNewActionModeListener(this));

		messageWebView.setWebViewClient(new MessagesNewWebViewClient(this));
	}	

	/**
	 * Back button support for sliding panel
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// When slidingPanel.a() reports true, the back key is consumed and the default handling
		// does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingPanel.a()) {
			slidingPanel.a(true);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadTask = new MessagesNewListLoader(this, null);
		loadTask.execute(true);
	}

	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig config = super.createLayoutSpec();
		config.setWidth(R.layout.activity_profile_mymessages_new);
		return config;
	}		
}
