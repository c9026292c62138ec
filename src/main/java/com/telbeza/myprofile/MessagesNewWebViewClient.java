package com.telbeza.myprofile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MessagesNewWebViewClient extends WebViewClient {
	final MyMessagesActivity_New activity;
	
	MessagesNewWebViewClient(MyMessagesActivity_New mman){
		this.activity = mman;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The spinner shown by the click listener is hidden once the page finishes loading.
		activity.progressBar.setVisibility(View.GONE);
		activity.messageWebView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url){
		// Links that are not message pages are handed to an external app
		if(url != null && !url.contains("/mobile-app/message/")){
			// The URL is handed to whatever app accepts ACTION_VIEW; if none does, the tap is ignored.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			try {
				view.getContext().startActivity(browserIntent);
			} catch (ActivityNotFoundException e) {
				// No installed app handles this link.
			}
			return true;
		} else {
			// Message pages and null URLs stay in the WebView.
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

}
