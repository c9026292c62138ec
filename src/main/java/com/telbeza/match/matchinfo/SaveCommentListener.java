/*
 * Saves the typed comment by handing its text, the edited comment (null for a new one) and the
 * match to the host, which must be a TeamMatchActivity, then closes the dialog.
 */
package com.telbeza.match.matchinfo;

import android.view.View;
import android.widget.EditText;

import com.telbeza.match.TeamMatchActivity;

class SaveCommentListener implements View.OnClickListener {
    final AddCommentFragment fragment;
    final EditText commentText;
    SaveCommentListener(AddCommentFragment fragment, EditText commentText) {
        this.fragment = fragment;
        this.commentText = commentText;
    }

    @Override
    public void onClick(View view) {
        ((TeamMatchActivity) fragment.getActivity()).saveComment(commentText.getText().toString(), fragment.comment, fragment.match);
        fragment.dismiss();
    }
}
