/*
 * Intercepts link taps in MyMessagesActivity's web view and treats each non-null URL as a link to
 * a tournament draw, read from its "id" and "draw" query parameters. With a tournament code and a
 * positive draw id, it asks the activity to open that draw as an unpublished tournament. Otherwise
 * it shows a general error toast and logs the values.
 */
package com.telbeza.myprofile;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telbeza.common.AppUtils;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;
import com.telbeza.tournament.draw.Draw;

class MyMessagesWebViewClient extends WebViewClient {
	
	final MyMessagesActivity activity;
	
	MyMessagesWebViewClient(MyMessagesActivity activity){this.activity = activity;}
	
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){
        // A null URL returns false, leaving the load to the web view.
        if(url == null) return false;
        
        Uri uri = Uri.parse(url);
        String tournament = uri.getQueryParameter("id");
        // A missing or non-numeric "draw" parameter leaves the draw id at 0, so such links
        // reach the error branch.
        int drawid = AppUtils.parseIntOrDefault(uri.getQueryParameter("draw"), 0);
        
        // For example, "…?id=T42&draw=3" opens draw 3 of tournament T42, while "…?id=T42" yields
        // draw id 0 and fails this test.
        if(!TextUtils.isEmpty(tournament) && drawid > 0){
        	TournamentSummary summary = new TournamentSummary();
        	summary.setCode(tournament);
        	summary.setPublished(false);
        	Draw draw = new Draw();
        	draw.setDrawId(drawid);
        	MyMessagesActivity.instance.openDraw(summary, draw);
        } else {
			activity.showToast(MyMessagesActivity.instance.getString(R.string.generalError));
			Log.e("MyMessagesActivity", "Could not navigate to draw: Tournament="+tournament+" DrawID="+drawid);
		}
        
        // The base class result decides whether the web view still loads the URL after the draw
        // was opened or the error shown.
        return super.shouldOverrideUrlLoading(view, url);
    }

}
