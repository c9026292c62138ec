/*
 * Search button handler on the player page: it hides the keyboard, reads the query and the club
 * filter, and starts PlayerSearchTask with the club id and the query as strings.
 */
package com.telbeza.matchEdit;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.telbeza.club.Club;

class SearchClickListener implements View.OnClickListener {
    final SelectPlayerFragment activity;
    final EditText searchInput;
    SearchClickListener(SelectPlayerFragment activity, EditText searchInput){
        this.activity = activity;
        this.searchInput = searchInput ;
    }
    @Override
    public void onClick(View v) {
        ((InputMethodManager) activity.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        final String query = searchInput.getText().toString();

        // Club code stays 0 when the all-clubs box is checked or the spinner holds no Club item.
        int clubCode = 0;

        if (!activity.allClubsCheck.isChecked()) {
            Object selected = activity.clubSpinner.getSelectedItem();
            if (selected != null && selected.getClass() == Club.class) {
                clubCode = ((Club) selected).getClubId();
            }
        }

        // Order is club code, then query, so a search over all clubs passes "0" and the typed
        // text.
        new PlayerSearchTask(activity).execute(new String[]{""+clubCode, query});
    }
}
