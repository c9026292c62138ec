/*
 * Item-click handler for the subscriptions list: a Draw opens the draw unsubscribe dialog with its
 * tournament, and a Player opens the player unsubscribe dialog.
 */
package com.telbeza.myprofile;

import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.Player;
import com.telbeza.tournament.draw.Draw;

class SubscriptionItemClickListener implements AdapterView.OnItemClickListener
{	final MySubscriptionsActivity activity;
	
	SubscriptionItemClickListener(MySubscriptionsActivity activity) { this.activity = activity; }
	
	@Override 	public void onItemClick(AdapterView<?> parent, View child, int position, long id) 
	{	Object item = parent.getItemAtPosition(position);
		// Exact-class checks mean section header rows and items of any other type are ignored.
		if (item.getClass() == Draw.class)
		{	activity.showDrawUnsubscribeDialog(((Draw)item).getTournament(), (Draw)item); }
		else if (item.getClass() == Player.class)  { activity.showUnsubscribeDialog((Player)item); }
	}
}
