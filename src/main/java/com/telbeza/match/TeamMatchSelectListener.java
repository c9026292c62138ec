package com.telbeza.match;

import android.view.View;

// click listener asking to delete the match comment stored in the view's tag
final class TeamMatchSelectListener implements View.OnClickListener {
    TeamMatchSelectListener() {
        super();
    }

    /**
     * Acts only when the view's context is exactly TeamMatchActivity, with no subclasses. Any
     * exception is printed and swallowed.
     */
    public void onClick(View view) {
        try {
            if (view.getContext().getClass() == TeamMatchActivity.class) {
                MatchComment m = (MatchComment) view.getTag();
                ((TeamMatchActivity) view.getContext()).confirmDeleteComment(m);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
