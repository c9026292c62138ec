/*
 * Opens the header player's external link in whichever app handles a view intent for it.
 */
package com.telbeza.player;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

class WebsiteClickListener implements View.OnClickListener 
{


	final playerHeaderView header;
	
	WebsiteClickListener(playerHeaderView playerheaderview)
{
	header = playerheaderview;
}

	@Override
	public void onClick(View v) {
		// A null or empty link does nothing; otherwise the text is parsed as a URI exactly as
		// stored.
		if (TextUtils.isEmpty(header.player.getExternalLink()))
		return;

		Uri uri = Uri.parse(header.player.getExternalLink());
		Intent in = new Intent(Intent.ACTION_VIEW, uri);
		try {
			v.getContext().startActivity(in);
		} catch (ActivityNotFoundException e) {
			// No installed app handles this link.
		}
		}

	

	

}
