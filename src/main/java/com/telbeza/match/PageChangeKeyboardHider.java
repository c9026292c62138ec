/*
 * Hides the soft keyboard each time the view pager settles on a new page, using the static
 * MatchEditActivity.currentActivity; the scroll callbacks do nothing.
 */
package com.telbeza.match;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PageChangeKeyboardHider implements ViewPager.OnPageChangeListener {

    PageChangeKeyboardHider(MatchEditActivity activity) {
        super();
    }

    @Override
    public void onPageScrollStateChanged(int value) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // input_method is the input method service name; with no focused view there is no window
        // token to hide the keyboard from, so the method returns early.
        InputMethodManager inputMethodManager = (InputMethodManager)MatchEditActivity.currentActivity.getSystemService("input_method");
        View currentFocus = MatchEditActivity.currentActivity.getCurrentFocus();
        if(currentFocus == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
    }
}
