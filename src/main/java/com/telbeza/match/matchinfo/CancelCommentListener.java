/*
 * Closes the comment dialog without saving, so the typed text is lost with the dialog.
 */
package com.telbeza.match.matchinfo;

import android.view.View;

class CancelCommentListener implements View.OnClickListener {
    final AddCommentFragment fragment;
    CancelCommentListener(AddCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
