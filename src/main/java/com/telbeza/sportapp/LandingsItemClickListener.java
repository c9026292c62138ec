/*
 * Click handler for the landing page list that dispatches on the clicked row's exact class to open
 * a club, team, tournament, match, news item, messages, the news list or login.
 */
package com.telbeza.sportapp;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.ActionItem;
import com.telbeza.match.TeamMatch;
import com.telbeza.news.NewsItem;
import com.telbeza.tournament.TournamentSummary;

import app.usermessage.UserMessage;

class LandingsItemClickListener implements AdapterView.OnItemClickListener {
    final LandingsPage page;

    LandingsItemClickListener(LandingsPage landingsPage) {
        this.page = landingsPage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Classes are compared by identity, so a subclass of any listed type matches no branch and
        // the click does nothing.
        Class c = item.getClass();
        if (c == Club.class) {
            Club club = (Club) item;
            page.self.openClub(club);
        } else if (c == ClubTeam.class) {
            ClubTeam team = (ClubTeam) item;
            page.self.openClubTeam(team.getTournament(), team, null);
        } else if (c == TournamentSummary.class) {
            page.self.openTournament((TournamentSummary) item);
        } else if (c == ActionItem.class) {
            ActionItem action = (ActionItem) item;
            // Code 101 is the unread-messages row and 201 the news "more" row built by
            // LandingsLoadTask; other codes are ignored.
            switch (action.getCode()) {
                case 101:
                    page.app.openMyMessages((Activity) page.self, (UserMessage) null);
                    break;
                case 201:
                    page.app.openNews(page.self);
                    break;
            }
        } else if (c == String.class) {
            // String rows lead to login only while logged out; once logged in they do nothing.
            if (!page.app.isLoggedIn()) {
                page.app.openLogin(page.self);
            }
        } else if (c == TeamMatch.class) {
            TeamMatch item1 = (TeamMatch) item;
            page.openMatch(item1.getTournament(), item1, null);
        } else if (c == NewsItem.class) {
            page.openNewsItem((NewsItem) item);
        }
    }
}
