/*
 * Header view that shows two team names and a score for a TeamMatch. Both constructors inflate
 * header_teammatchparent into this layout and cache its three text views. bindMatch then fills
 * them, preferring set counts over scores and swapping the sides when the match reverses home and
 * away.
 */
package com.telbeza.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbeza.tennisTE.R;

public class ParentMatchHeader extends RelativeLayout {
	
	private TextView team1Text;
	private TextView team2Text;
	private TextView scoreText;

    public ParentMatchHeader(Context context) {
        super(context);
        initViews(context);
    }

    public ParentMatchHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    protected void initViews(Context context) {
    	
		LayoutInflater inflater = (LayoutInflater)   context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the inflated root's own layout parameters are not applied, so
		// addView gives it this layout's defaults.
		View matchView = inflater.inflate(R.layout.header_teammatchparent, null);
		addView(matchView);
	
		
		team1Text = (TextView) findViewById(R.id.txtTeam1);
		team2Text = (TextView) findViewById(R.id.txtTeam2);
		scoreText= (TextView) findViewById(R.id.txtScore);
    }

    public void bindMatch(TeamMatch teamMatch) {
    	// A null match leaves the current texts unchanged.
    	if ( teamMatch == null ) return;

		String team1Sc = "";
		String team2Sc = "";
		// Set counts are shown once either team has won a set; otherwise the plain scores are
		// shown, so sets 0-0 with scores 5-3 display as 5-3.
		if ( teamMatch.getTeam1Sets() > 0 || teamMatch.getTeam2Sets() > 0  ) { 
			team1Sc = ""+teamMatch.getTeam1Sets()+"";
			team2Sc = ""+teamMatch.getTeam2Sets()+"";
		} else { 
			team1Sc = ""+teamMatch.getTeam1Score()+"";
			team2Sc = ""+teamMatch.getTeam2Score()+"";
		}
			
		
		// When reversed, club team 2 goes on the left and the score order flips to match, so sets
		// 2-1 display as 1-2.
		if ( teamMatch.isReverseHomeAway() ) { 
			team2Text.setText(teamMatch.getClubTeam1().getName());
			team1Text.setText(teamMatch.getClubTeam2().getName());

			scoreText.setText(""+team2Sc+"-"+team1Sc);
		} else { 
			team1Text.setText(teamMatch.getClubTeam1().getName());
		
			team2Text.setText(teamMatch.getClubTeam2().getName());

			scoreText.setText(""+team1Sc+"-"+team2Sc);
		}
    }
}
