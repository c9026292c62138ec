/*
 * On a tap inside MySubscriptionsActivity, passes the tapped view's tag to showUnsubscribeDialog.
 */
package com.telbeza.player;

import android.view.View;

import com.telbeza.myprofile.MySubscriptionsActivity;

 final class SubscriptionClickListener implements View.OnClickListener 
	{
		
		@Override
		public void onClick(View v) {
			try{
				
				// The class must match exactly, so a subclass or a wrapped context does nothing;
				// any exception is printed and swallowed.
				if (v.getContext().getClass()==MySubscriptionsActivity.class)
				{
				Object subscription = v.getTag();
					((MySubscriptionsActivity)v.getContext()).showUnsubscribeDialog(subscription);
				}
			}catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}

	}
