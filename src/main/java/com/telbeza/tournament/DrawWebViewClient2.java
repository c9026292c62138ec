/*
 * Routes link taps inside the tournament draw page to native screens. When a page finishes
 * loading, the owning activity hides its progress indicator. When a link is followed, the first
 * character after the '?' picks a player, match or club team, and the rest is parsed as a numeric
 * id before the matching opener on the activity is called.
 */
package com.telbeza.tournament;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.match.TeamMatch;
import com.telbeza.player.Player;
import com.telbeza.tennisTE.R;

class DrawWebViewClient2 extends WebViewClient {
	final TournamentDrawDrawActivity activity;
	
	DrawWebViewClient2(TournamentDrawDrawActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
    public void onPageFinished(WebView view, String url)
    {
		this.activity.hideProgress();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
    	if (url == null) { return false; }

    	String type = "";
    	// Only the text between the first and second '?' is used. With no '?' there is no second
    	// part, so an error toast is shown and type stays empty, leaving every branch below
    	// unmatched.
    	String[] parts = url.split("\\?");
    	if (parts.length > 1 && parts[1] != null) {
    		try {
    			// Throws only when that text is empty, as in "a??b", and type is then left empty.
    			type = parts[1].substring(0,1);
    		} catch (IndexOutOfBoundsException iob) {
    			iob.printStackTrace();
    			Log.e("TournamentDrawDrawActivity", "type substring outofbounds");
    			type = "";
    		}
    	} else {
    		this.activity.showToast(this.activity.activity3.getString(R.string.errorLoadingData));
    	}
    	
    	if (type.equalsIgnoreCase("p")) {
    		Player player = new Player();
    		
    		try {
    			// For "...?p123" the id is 123; a non-numeric rest leaves the id at whatever a new
    			// object starts with, which the check below tests.
    			player.setTournamentPlayerId(Integer.parseInt(parts[1].substring(1)));
    		} catch (Exception e) {
    			
    		}
    		
    		if (player.getTournamentPlayerId() != 0) {
    			this.activity.openTournamentPlayer(this.activity.tournament, player);
    		}
    	} else if (type.equalsIgnoreCase("m")) {
    		TeamMatch match = new TeamMatch();
    		
    		try {
    			match.setMatchId(Integer.parseInt(parts[1].substring(1)));
    		} catch (Exception e) {
    			
    		}
    		
    		if (match.getMatchId() > 0) {
    			this.activity.openMatch(this.activity.tournament, match, null);
    		}
    	} else if (type.equalsIgnoreCase("t")) {	// Club team
    		ClubTeam clubTeam = new ClubTeam();
    		
    		try {
    			clubTeam.setTeamId(Integer.parseInt(parts[1].substring(1)));
    		} catch (Exception e) {
    			
    		}
    		
    		if (clubTeam.getTeamId() > 0) {
    			this.activity.openClubTeam(this.activity.tournament, clubTeam, null);
    		}
    	}
        return super.shouldOverrideUrlLoading(view, url);
    }
}
