/*
 * Drives the multi-select contextual action bar of MyMessagesActivity_New. When the mode starts,
 * it inflates the messages options menu. The delete and mark-as-read items map to
 * applyActionToChecked with codes 3 and 2, and the mode closes afterwards.
 */
package com.telbeza.myprofile;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.telbeza.tennisTE.R;

class MessagesNewActionModeListener implements AbsListView.MultiChoiceModeListener {
	final MyMessagesActivity_New activity;
	
	MessagesNewActionModeListener(MyMessagesActivity_New mman){
		this.activity = mman;
	}
	
	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		if (item.getItemId() == R.id.delete_message) {
			activity.applyActionToChecked(3);
		} else if (item.getItemId() == R.id.markasread_message) {
			activity.applyActionToChecked(2);
		} else {
			// Any other item returns false, so the mode stays open and the click is left to other
			// handlers.
			return false;
		}
		// The mode is finished only after the action has been applied to the checked rows, which
		// ends the contextual bar.
		mode.finish();
		return true;
		
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.options_menu_mymessages, menu);
        return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {}

	/**
	 * Returning false tells the framework the menu was not changed.
	 */
	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {return false;}
}
