/*
 * Binds one ranking row for a player. It first lets TeamHolder fill the shared score, trend, name,
 * year and flag views. It then sets the two extra text views: the movers text and a description
 * taken from the entry's team name.
 */
package com.telbeza.player;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class PlayerHolder extends TeamHolder  {

    TextView resultText;
    TextView descriptionText;

    @Override
    public void bind(PlayerRankingEntry matchResult, Player team){
        // super.bind runs first; the extra views set below do not depend on its result.
        super.bind(matchResult, team);

        // The movers text is only shown for entries with points; for others the line is
        // hidden.
        if (matchResult.getPoints()>0) {
            if (matchResult.getMoversText() != null) {
                resultText.setText(""+matchResult.getMoversText());
                resultText.setVisibility(View.VISIBLE);
            }
            else {
                resultText.setVisibility(View.GONE);
            }
        }
        else {
            resultText.setVisibility(View.GONE);
        }

        // Emptiness is tested on the entry's teamName field, while the text shown comes from
        // getTeamName(); a null or empty name hides the line.
        if (!TextUtils.isEmpty(matchResult.teamName)) {
            descriptionText.setText(matchResult.getTeamName());
            descriptionText.setVisibility(View.VISIBLE);
        }
        else {
            descriptionText.setVisibility(View.GONE);
        }
    }

}
