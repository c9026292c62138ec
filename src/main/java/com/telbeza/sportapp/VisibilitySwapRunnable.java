/*
 * Swaps which of two views is shown, hiding the first one and showing the second when run.
 */
package com.telbeza.sportapp;

import android.view.View;

class VisibilitySwapRunnable implements Runnable {
    final View hideView;
    final View showView;

    VisibilitySwapRunnable(parentActivity activity, View view, View view2)
    {
        hideView = view;
        showView = view2;
    }

    @Override
    public void run() {
        // Does nothing unless both views are non-null, so neither view changes when only one was
        // given.
        if (hideView != null && showView != null)
        {
            hideView.setVisibility(View.GONE);
            showView.setVisibility(View.VISIBLE);
        }
    }

}
