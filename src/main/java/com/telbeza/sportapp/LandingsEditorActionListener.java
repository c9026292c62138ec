/*
 * Keyboard action listener for the landing page's search field that runs the page's search when
 * the search key is pressed.
 */
package com.telbeza.sportapp;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LandingsEditorActionListener implements TextView.OnEditorActionListener {
    final LandingsPage page;

    LandingsEditorActionListener(LandingsPage lp) {
        this.page = lp;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Other actions return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            page.loadSearch(textView);
            return true;
        }
        return false;
    }
}
