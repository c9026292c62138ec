package com.telbeza.match;

import android.view.View;

// click listener to add a comment to a team match comment
final class TeamMatchActionListener implements View.OnClickListener {
    TeamMatchActionListener() {
        super();
    }

    /**
     * The tag must hold a MatchComment; a wrong type is caught and printed.
     */
    public void onClick(View view) {
        try {
            if (view.getContext().getClass() == TeamMatchActivity.class) {
                MatchComment m = (MatchComment) view.getTag();
                ((TeamMatchActivity) view.getContext()).showAddComment(m);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
