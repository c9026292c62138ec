/*
 * Shows the logged-in user's subscriptions in a pull-to-refresh list and lets the user cancel one
 * after confirmation. SubscriptionListTask reloads the list on every resume and on each swipe, and
 * row taps go to SubscriptionItemClickListener. A logged-out user is sent to login, and the
 * activity finishes before any view is set up.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.player.Player;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;
import com.telbeza.tournament.draw.Draw;

public class MySubscriptionsActivity extends parentActivity implements SwipeRefreshLayout.OnRefreshListener {
	
	/**
	 * Set to this in onCreate; showUnsubscribeDialog reads strings through it, so that method must
	 * run only after onCreate.
	 */
	MySubscriptionsActivity activity;
	
	ListView listView;
	SwipeRefreshLayout refreshLayout;
	/**
	 * Holds the task started by the latest onResume; a swipe refresh starts its own separate task.
	 */
	private SubscriptionListTask loadTask;
	
	@Override
	public void onRefresh() {
		new SubscriptionListTask(this, null).execute(true);
	}
	
	/**
	 * Builds a confirmation dialog for a Draw or a Player, chosen by exact class; any other
	 * object, including a subclass, shows nothing. "Yes" hands the item to
	 * EntryRemoveConfirmListener or PlayerRemoveConfirmListener, and "no" only closes the dialog.
	 */
	public void showUnsubscribeDialog(Object itemClicked){
		
		if(itemClicked.getClass() == Draw.class){
			Draw draw = (Draw) itemClicked;
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			// confirmUnsubscribeUpdate is a format string whose placeholder receives the item's
			// display name.
			String enToastMessage = String.format(activity.getString(R.string.confirmUnsubscribeUpdate), draw.getDisplayName());
			alertDialogBuilder.setMessage(enToastMessage);
			alertDialogBuilder.setPositiveButton(activity.getString(R.string.yes), new EntryRemoveConfirmListener(this,draw));
			alertDialogBuilder.setNegativeButton(activity.getString(R.string.no), null);
			alertDialogBuilder.show();
		} else if(itemClicked.getClass() == Player.class){
			Player player = (Player) itemClicked;
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			String enToastMessage = String.format(activity.getString(R.string.confirmUnsubscribeUpdate), player.getDisplayName());
			alertDialogBuilder.setMessage(enToastMessage);
			alertDialogBuilder.setPositiveButton(activity.getString(R.string.yes), new PlayerRemoveConfirmListener(this,player));
			alertDialogBuilder.setNegativeButton(activity.getString(R.string.no), null);
			alertDialogBuilder.show();
		}
		
	}
	
	/**
	 * The tournament argument is not passed on; only the draw reaches the dialog.
	 */
	public void showDrawUnsubscribeDialog(TournamentSummary t, Draw draw){
		showUnsubscribeDialog(draw);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish and return stop setup here, so views and listeners are wired only for a logged-in
        // user.
        if(!app.isLoggedIn()){
        	app.openLogin(this);
        	finish();
        	return;
        }
        activity = this;
        setActionBarTitle(getString(R.string.updates));
        
        listView = (ListView)findViewById(R.id.listView);
        listView.setOnItemClickListener(new SubscriptionItemClickListener(this));
        
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_container);
		refreshLayout.setOnRefreshListener(this);

		// Four colors cycle in the refresh spinner.
		refreshLayout.setColorScheme(R.color.swipeRefresh_1, R.color.swipeRefresh_2, R.color.swipeRefresh_3, R.color.swipeRefresh_4);
    }
	
	@Override
    public void onResume(){
    	super.onResume();
    	// onResume also runs after onCreate on first start, so the list loads when the screen
    	// opens and again each time it returns to the foreground.
    	loadTask = new SubscriptionListTask(this, null);
		loadTask.execute(true);
    }
	
	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig config = super.createLayoutSpec();
		// The screen's layout resource is supplied to the parent's config through setWidth.
		config.setWidth(R.layout.activity_profile_mysubscriptions);
		return config;
	}

}
