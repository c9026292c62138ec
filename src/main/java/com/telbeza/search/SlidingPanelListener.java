/*
 * Sliding-panel callbacks for the tournament search screen that keep the handle icon and the
 * keyboard in step. b sets the collapse icon and, when the query input exists, hides the soft
 * keyboard. d sets the expand icon. The remaining callbacks do nothing.
 */
package com.telbeza.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.telbeza.tennisTE.R;

class SlidingPanelListener implements com.wunderlist.slidinglayer.c {
	final SearchTournamentsActivity activity;	
	SlidingPanelListener(SearchTournamentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		
	}

	@Override
	public void b() {
		activity.sliderHandleIcon.setImageResource(R.drawable.ic_action_collapse);
		if (activity.queryInput != null) {
			// Hide soft keyboard			
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.queryInput.getWindowToken(), 0);
		}
	}

	@Override
	public void c() {
		
	}
	
	@Override
	public void d() {
		activity.sliderHandleIcon.setImageResource(R.drawable.ic_action_expand);
	}

	@Override
	public void e() {
		
	}
	
	@Override
	public void onClose() {
		
	}
}
