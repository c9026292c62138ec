/*
 * Dialog for writing or editing the text of one match comment. onCreate reads the comment and the
 * match from the arguments bundle, and onCreateView fills the text box and wires two buttons: one
 * saves through the host activity and one only closes the dialog.
 */
package com.telbeza.match.matchinfo;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.telbeza.match.MatchComment;
import com.telbeza.match.TeamMatch;
import com.telbeza.tennisTE.R;

public class AddCommentFragment extends DialogFragment {
    /**
     * The comment being edited, or null when a new one is being written; its text fills the box in
     * onCreateView.
     */
    MatchComment comment;
    TeamMatch match;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        final View view = layoutInflater.inflate(R.layout.fragment_match_addcomment, viewGroup, false);

        final EditText commentText = (EditText) view.findViewById(R.id.txtComment);

        if (comment != null) {
            commentText.setText(comment.getCommentText());
        }

        ((Button) view.findViewById(R.id.btnCancel)).setOnClickListener(new CancelCommentListener(this));

        ((Button) view.findViewById(R.id.btnSave)).setOnClickListener(new SaveCommentListener(this, commentText));

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dialog style without a title bar
        setStyle(1, 0);

        Bundle args = getArguments();
        // Arguments must be set before the dialog is created, as TeamMatchInfoFragment does, and
        // both entries are read back as Serializable values.
        comment = (MatchComment) args.getSerializable("comment");
        match = (TeamMatch) args.getSerializable("match");
    }
}
