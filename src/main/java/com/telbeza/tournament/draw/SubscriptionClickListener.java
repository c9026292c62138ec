/*
 * Handles the delete icon on a subscription row. When the view's context is exactly
 * MySubscriptionsActivity, it passes the view's tag to that activity's unsubscribe dialog. Other
 * contexts do nothing, and exceptions are only printed.
 */
package com.telbeza.tournament.draw;

import android.view.View;

import com.telbeza.myprofile.MySubscriptionsActivity;

final class SubscriptionClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		try {
			Class<?> theClass = v.getContext().getClass();
			if ( theClass == MySubscriptionsActivity.class ) { 
				Object tag = v.getTag();
				((MySubscriptionsActivity)v.getContext()).showUnsubscribeDialog(tag);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
