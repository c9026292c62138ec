/*
 * An activity that shows one web page: it takes the URL from the "webviewlink" intent extra and
 * puts a WebViewFragment into the content frame. It also acts as an ItemFilter that toasts an
 * item's key and rejects the item.
 */
package com.telbeza.sportapp;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import app.drawer.ListConfig;
import com.telbeza.common.StringPair;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.ItemFilter;

public class VisualInAppWebviewActivity extends parentActivity implements ItemFilter {

	protected String webviewLink;
	public parentActivity thisActivity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thisActivity = this;
		
		app = (ApplicationController) getApplicationContext();
		Bundle extras = getIntent().getExtras();
		// Without extras webviewLink stays null and is handed to the fragment as is.
		if (null != extras) {
			webviewLink = extras.getString("webviewlink");
		}
		// On recreation the fragment manager restores the fragment, so a new one is added only on
		// first creation.
		if (savedInstanceState == null) {

			WebViewFragment wf = new WebViewFragment();
			wf.url=(String) webviewLink;
			// Add the fragment to the activity
			wf.setStyle(1, 0);
			wf.setShowsDialog(false);
			wf.setStyle(2,0);
            
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();		
			ft.replace(R.id.content_frame, wf);
			ft.commit();
		}

	}

	@Override
	public boolean accept(StringPair item) {
		if (item != null && !TextUtils.isEmpty(item.key)) {
			showToast((String) item.key);
		}
		// Every item is rejected, whether or not a toast was shown.
		return false;
	}

	@Override
	protected ListConfig createLayoutSpec() {
		// Keeps the parent's spec and only passes this activity's layout resource through
		// setWidth.
		ListConfig flConfig = super.createLayoutSpec();
		flConfig.setWidth(R.layout.activity_sportapp_visualwebviewactivity);
		return flConfig;
	}

	@Override 
	public void onDestroy() { 
		

		super.onDestroy();

	}
	@Override
	public void onResume() {

	

		super.onResume();

	}
}
