/*
 * Handles focus changes on the set score fields of the match editing activity, two fields per set
 * for up to seven sets. Every focus change first resets each present set field to the plain set
 * background. When a field loses focus, its numeric tag tells which team and which set it belongs
 * to. Using that tag, the listener picks the scoring rules for the set: the last-set rules when
 * the set number equals the sub-match's set count, otherwise the regular ones. It then passes the
 * field just left, its opponent field, the sport id and those rules to the activity's
 * autoFillScore.
 */
package com.telbeza.match;

import android.view.View;

import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Counters;

/**
 * Resets the background of the set score fields on focus changes and checks
 * the score of a set when its field loses focus.
 */
class FocusBackgroundListener implements View.OnFocusChangeListener {
    /**
     * Activity whose set fields, sub-match and tournament are read on every focus change; the
     * listener keeps no state of its own.
     */
    final MatchEditActivity activity;

    /**
     * Constructor
     */
    FocusBackgroundListener(MatchEditActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Runs both when a field gains focus and when it loses focus, so highlights on set fields are
     * cleared as soon as focus moves anywhere; null fields are skipped.
     */
    @Override  // android.view.View$OnFocusChangeListener
    public void onFocusChange(View view, boolean hasFocus) {
        // Reset the background of all of the set fields.
        if(this.activity.team1Set1 != null) {
            this.activity.team1Set1.setBackgroundResource(R.drawable.set_bg);
        }
        if(this.activity.team2Set1 != null) {
            this.activity.team2Set1.setBackgroundResource(R.drawable.set_bg);
        }
        if(this.activity.team1Set2 != null) {
            this.activity.team1Set2.setBackgroundResource(R.drawable.set_bg);
        }
        if(this.activity.team2Set2 != null) {
            this.activity.team2Set2.setBackgroundResource(R.drawable.set_bg);
        }
        if(this.activity.team1Set3 != null) {
            this.activity.team1Set3.setBackgroundResource(R.drawable.set_bg);
        }
        if(this.activity.team2Set3 != null) {
            this.activity.team2Set3.setBackgroundResource(R.drawable.set_bg);
        }
        if(this.activity.team1Set4 != null) {
            this.activity.team1Set4.setBackgroundResource(R.drawable.set_bg);
        }
        if(this.activity.team2Set4 != null) {
            this.activity.team2Set4.setBackgroundResource(R.drawable.set_bg);
        }
        if(this.activity.team1Set5 != null) {
            this.activity.team1Set5.setBackgroundResource(R.drawable.set_bg);
        }
        if(this.activity.team2Set5 != null) {
            this.activity.team2Set5.setBackgroundResource(R.drawable.set_bg);
        }
        if(this.activity.team1Set6 != null) {
            this.activity.team1Set6.setBackgroundResource(R.drawable.set_bg);
        }
        if(this.activity.team2Set6 != null) {
            this.activity.team2Set6.setBackgroundResource(R.drawable.set_bg);
        }
        if(this.activity.team1Set7 != null) {
            this.activity.team1Set7.setBackgroundResource(R.drawable.set_bg);
        }
        if(this.activity.team2Set7 != null) {
            this.activity.team2Set7.setBackgroundResource(R.drawable.set_bg);
        }
        // Only leaving a field triggers the score step, so the value the user finished typing is
        // what gets examined.
        if(!hasFocus) {
            // The tag must be an Integer or null; a tag of any other type makes this cast throw a
            // ClassCastException.
            Integer itemTag = (Integer)view.getTag();
            if(itemTag == null) {
                // An untagged view becomes tag 0, which matches no case below, so nothing is
                // filled in for it.
                itemTag = 0;
            }
            // Set fields are tagged 1xx for team 1 and 2xx for team 2, xx being the set number.
            Counters currentCounter = ((itemTag % 100) == this.activity.subMatch.getSetCount()) ? this.activity.subMatch.lastSetRules : this.activity.subMatch.setRules;
            // Example: leaving the field tagged 203 gives 203 % 100 = 3; if the sub-match has 3
            // sets, lastSetRules are used, otherwise setRules, and the switch lands on case 203.
            // The rules are picked before the switch, even for tags that match no case.
            switch(itemTag) {
                case 101:
                    // The field that lost focus is passed first and the same set's field of the
                    // other team second, followed by the tournament's sport id and the chosen
                    // rules.
                    this.activity.autoFillScore(this.activity.team1Set1, this.activity.team2Set1, this.activity.tournament.getSportId(), currentCounter);
                    break;
                case 102:
                    this.activity.autoFillScore(this.activity.team1Set2, this.activity.team2Set2, this.activity.tournament.getSportId(), currentCounter);
                    break;
                case 103:
                    this.activity.autoFillScore(this.activity.team1Set3, this.activity.team2Set3, this.activity.tournament.getSportId(), currentCounter);
                    break;
                case 104:
                    this.activity.autoFillScore(this.activity.team1Set4, this.activity.team2Set4, this.activity.tournament.getSportId(), currentCounter);
                    break;
                case 105:
                    this.activity.autoFillScore(this.activity.team1Set5, this.activity.team2Set5, this.activity.tournament.getSportId(), currentCounter);
                    break;
                case 106:
                    this.activity.autoFillScore(this.activity.team1Set6, this.activity.team2Set6, this.activity.tournament.getSportId(), currentCounter);
                    break;
                case 107:
                    this.activity.autoFillScore(this.activity.team1Set7, this.activity.team2Set7, this.activity.tournament.getSportId(), currentCounter);
                    break;

                case 201:
                    // Mirror of the team 1 cases: here team 2's field is the one just left, so it
                    // comes first and team 1's field second.
                    this.activity.autoFillScore(this.activity.team2Set1, this.activity.team1Set1, this.activity.tournament.getSportId(), currentCounter);
                    break;
                case 202:
                    this.activity.autoFillScore(this.activity.team2Set2, this.activity.team1Set2, this.activity.tournament.getSportId(), currentCounter);
                    break;
                case 203:
                    this.activity.autoFillScore(this.activity.team2Set3, this.activity.team1Set3, this.activity.tournament.getSportId(), currentCounter);
                    break;
                case 204:
                    this.activity.autoFillScore(this.activity.team2Set4, this.activity.team1Set4, this.activity.tournament.getSportId(), currentCounter);
                    break;
                case 205:
                    this.activity.autoFillScore(this.activity.team2Set5, this.activity.team1Set5, this.activity.tournament.getSportId(), currentCounter);
                    break;
                case 206:
                    this.activity.autoFillScore(this.activity.team2Set6, this.activity.team1Set6, this.activity.tournament.getSportId(), currentCounter);
                    break;
                case 207:
                    this.activity.autoFillScore(this.activity.team2Set7, this.activity.team1Set7, this.activity.tournament.getSportId(), currentCounter);
                    break;
            }
        }
    }
}
