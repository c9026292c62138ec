/*
 * Loads the landing page list in the background from one server request and shows it when done.
 * doInBackground sends the domain, the sport and the league-only flag, then walks fixed groups of
 * the XML reply. Each non-empty group becomes a section header followed by its rows. Personal
 * sections appear only for a logged-in user and recently visited tournaments only for a guest.
 * onPreExecute and onPostExecute hide and restore the page's list around the load, and the
 * finished flat list of headers, rows and banners goes to a VisualArrayAdapter.
 */
package com.telbeza.sportapp;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telbeza.banners.BannerManager;
import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.ActionItem;
import com.telbeza.common.IconFont;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.match.TeamMatch;
import com.telbeza.news.NewsItem;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class LandingsLoadTask extends AsyncTask<String, Object, Object> {
    final LandingsPage page;

    LandingsLoadTask(LandingsPage lp, SearchClickListener listener) {
        this.page = lp;
    }

    @Override
    protected Object doInBackground(String... query) {
        // Flat list mixing SectionItem headers, ActionItem rows, domain objects and banners in
        // display order; the click listener tells them apart by class.
        List adapter = new ArrayList();
        SyncClient connection = new SyncClient("GETLANDINGPAGEDATA", 300);
        connection.addStringItem("DomainID", page.self.getString(R.string.domainID));
        connection.addStringItem("SportID", page.self.getString(R.string.sportID));
        connection.addBooleanItem("IsCompetitionApp", ApplicationController.getSettings().isLeagueOnlyApp());

        // Only result 0 is parsed; any other result returns the empty list, so the page shows no
        // rows.
        int result = connection.synchronize();
        if (result == 0) {
            Node root = connection.getRoot();
            Node accounts;
            NodeList matches;
            if (page.app.isLoggedIn()) {
                // The unread-messages row needs both a login and the show-messages setting. A
                // missing Messages group adds no row, and a missing count shows 0.
                if (ApplicationController.getSettings().getShowMyMessages()) {
                    accounts = XmlBuilder.findGroup(root, "Messages");
                    if (accounts != null) {
                        int count = XmlBuilder.getInt(accounts, "NewMessageCount", 0);
                        // For a count of 3 the row reads 3 followed by the unread-messages text,
                        // and it opens messages as action 101.
                        adapter.add(ActionItem.create(101, ((count) + " " + (page.self.getString(R.string.unreadMessages))), IconFont.digit1));
                    }
                }
                accounts = XmlBuilder.findGroup(root, "UserUpcomingMatches");
                if (accounts != null) {
                    List items = new ArrayList();
                    matches = accounts.getChildNodes();
                    // Starts empty so that the first match with a non-empty code opens a
                    // tournament header.
                    String lastTournamentCode = "";
                    for (int i = 0; i < matches.getLength(); i++) {
                        Node xmlMatch = matches.item(i);
                        TeamMatch match = TeamMatch.fromXml(xmlMatch,false);
                        // Upcoming matches are marked unfinished whatever the XML holds.
                        match.setFinished(false);
                        TournamentSummary tournament = new TournamentSummary();
                        tournament.setCode(XmlBuilder.getString(xmlMatch, "TournamentCode"));
                        tournament.setName(XmlBuilder.getString(xmlMatch, "TournamentName"));
                        match.setTournament(tournament);
                        String currentTournamentCode = tournament.getCode();
                        // Headers follow runs, not tournaments: codes A, A, B, A give header A
                        // with two matches, header B with one, then header A again with one. Case
                        // is ignored, so abc and ABC share a header.
                        if (!lastTournamentCode.equalsIgnoreCase(currentTournamentCode)) {
                            SectionItem tournamentHeader = new SectionItem(tournament.getName(), 1);
                            items.add(tournamentHeader);
                            lastTournamentCode = currentTournamentCode;
                        }
                        items.add(match);
                    }
                    // The section title is added only when there is at least one match, and it
                    // comes before the tournament headers.
                    if (items.size() > 0) {
                        adapter.add(new SectionItem(ApplicationController.getAppContext().getString(R.string.upcomingmatches)));
                        adapter.addAll(items);
                    }
                }
                accounts = XmlBuilder.findGroup(root, "UserUpcomingTournaments");
                if (accounts != null) {
                    List items = new ArrayList();
                    matches = accounts.getChildNodes();
                    for (int i = 0; i < matches.getLength(); i++)
                        items.add(TournamentSummary.fromXml(matches.item(i)));
                    if(items.size()>0) {
                        adapter.add(new SectionItem(ApplicationController.getAppContext().getString(R.string.mytournaments)));
                        adapter.addAll(items);
                    }
                }
                // Connected clubs and teams come from the reply and favourites from the login
                // user. Server entries equal to a favourite are dropped, and every favourite is
                // appended after the remaining server entries.
                accounts = XmlBuilder.findGroup(root, "ConnectedObjects");
                if (accounts != null) {
                    Node group = XmlBuilder.findGroup(accounts, "Clubs");
                    List myObjects = new ArrayList(page.app.getLoginUser().getFavouriteClubsNew(true));
                    List items = new ArrayList();
                    NodeList orderedItems;
                    if (group != null) {
                        orderedItems = group.getChildNodes();
                        for (int i = 0; i < orderedItems.getLength(); i++) {
                            Club club = Club.parseClub(orderedItems.item(i));
                            // Matching relies on Club equality, so a server club equal to a
                            // favourite is skipped here and shown from myObjects instead.
                            if (!myObjects.contains(club))
                                items.add(club);
                        }
                    }
                    // Append the user's own clubs after the connected ones
                    items.addAll(myObjects);
                    // With no Clubs group the section still shows the favourites on their own.
                    if(items.size()>0) {
                        adapter.add(new SectionItem(ApplicationController.getAppContext().getString(R.string.myclubs)));
                        adapter.addAll(items);
                    }

                    // Teams follow the same rule as clubs: server teams not among the favourites
                    // first, then every favourite team.
                    myObjects = new ArrayList(page.app.getLoginUser().getFavouriteTeams(false));
                    group = XmlBuilder.findGroup(accounts, "Teams");
                    items = new ArrayList();
                    if (group != null) {
                        orderedItems = group.getChildNodes();
                        for (int i = 0; i < orderedItems.getLength(); i++) {
                            ClubTeam team = ClubTeam.fromXml(orderedItems.item(i));
                            if (!myObjects.contains(team))
                                items.add(team);
                        }
                    }
                    // Append the user's own teams after the connected ones
                    items.addAll(myObjects);
                    if(items.size()>0) {
                        adapter.add(new SectionItem(ApplicationController.getAppContext().getString(R.string.myteams)));
                        adapter.addAll(items);
                    }
                }
            }
            // News does not depend on login; a non-empty news section ends with a "more" row,
            // action 201, that opens the full news list.
            accounts = XmlBuilder.findGroup(root, "NewsItems");
            if (accounts != null) {
                List items = new ArrayList();
                matches = accounts.getChildNodes();
                for (int i = 0; i < matches.getLength(); i++)
                    items.add(NewsItem.fromNode(matches.item(i)));
                if(items.size() > 0) {
                    adapter.add(new SectionItem(ApplicationController.getAppContext().getString(R.string.news)));
                    adapter.addAll(items);
                    adapter.add(ActionItem.create(201, page.self.getString(R.string.more) + "...", IconFont.letterQ));
                }
            }
            // Livescore entries whose code is null or empty are dropped.
            accounts = XmlBuilder.findGroup(root, "LivescoreTournaments");
            if (accounts != null) {
                List items = new ArrayList();
                matches = accounts.getChildNodes();
                for (int i = 0; i < matches.getLength(); i++) {
                    TournamentSummary item1 = TournamentSummary.fromXml(matches.item(i));
                    if (!TextUtils.isEmpty(item1.getCode()))
                        items.add(item1);
                }
                if (items.size() > 0) {
                    adapter.add(new SectionItem(ApplicationController.getAppContext().getString(R.string.livescore)));
                    adapter.addAll(items);
                }
            }
            String popularTitle;
            // The section title depends on the league-only setting: online leagues for league
            // apps, most popular tournaments otherwise.
            accounts = XmlBuilder.findGroup(root, "Tournaments");
            if (accounts != null) {
                List items = new ArrayList();
                matches = accounts.getChildNodes();
                for (int i = 0; i < matches.getLength(); i++) {
                    TournamentSummary item1 = TournamentSummary.fromXml(matches.item(i));
                    if (!TextUtils.isEmpty(item1.getCode()))
                        items.add(item1);
                }
                if (items.size() > 0) {
                    if (ApplicationController.getSettings().isLeagueOnlyApp()) {
                        popularTitle = ApplicationController.getAppContext().getString(R.string.onlineleagues);
                        adapter.add(new SectionItem(popularTitle));
                    } else {
                        popularTitle = ApplicationController.getAppContext().getString(R.string.mostpopulairtournaments);
                        adapter.add(new SectionItem(popularTitle));
                    }
                    adapter.addAll(items);
                }
            }
            // This group always uses the most popular title, so in a non-league app with both
            // groups present two sections can share that title.
            accounts = XmlBuilder.findGroup(root, "Tournaments_bestVisitedTournaments");
            if (accounts != null) {
                List items = new ArrayList();
                matches = accounts.getChildNodes();
                for (int i = 0; i < matches.getLength(); i++) {
                    TournamentSummary item1 = TournamentSummary.fromXml(matches.item(i));
                    if (!TextUtils.isEmpty(item1.getCode()))
                        items.add(item1);
                }
                if (items.size() > 0) {
                    popularTitle = ApplicationController.getAppContext().getString(R.string.mostpopulairtournaments);
                    adapter.add(new SectionItem(popularTitle));
                    adapter.addAll(items);
                }
            }
            // Guests instead see tournaments from the local tracker, in the order sortedValues
            // returns.
            if (!(page.app.isLoggedIn())) {
                List items = page.app.getTracker().sortedValues();
                if (items.size() > 0) {
                    adapter.add(new SectionItem(ApplicationController.getAppContext().getString(R.string.lastvistedtournaments)));
                    adapter.addAll(items);
                }
            }

            /* to enable and disable banners by code */
            if (ApplicationController.getSettings().getBannerTableType() != 0) {
                // Banner table type 0 adds no banners. Otherwise a non-empty table zone loads
                // server banners twice, with 1 for the table zone and 2 for the landing page zone,
                // and an empty zone uses loadBanners with 4.
                Log.d("", ("doInBackground: Bannertablezone= (") + ApplicationController.getSettings().getBannerTableZone() + ")");
                if (!(TextUtils.isEmpty(ApplicationController.getSettings().getBannerTableZone()))) {
                    BannerManager.loadBannersFromServer(adapter, 1, 0, ApplicationController.getSettings().getBannerTableZone());
                    BannerManager.loadBannersFromServer(adapter, 2, 0, ApplicationController.getSettings().getBannerZoneLandingPage());
                } else {
                    BannerManager.loadBanners(adapter, 4, 0);
                }
            }
        }
        // Handed to onPostExecute on the UI thread, even when empty.
        return adapter;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before the request, showing progress and hiding the list while it
        // reloads.
        page.showProgress();
        page.listView.setVisibility(View.GONE);
    }

    @Override
    protected void onPostExecute(Object obj) {
        // doInBackground always returns an ArrayList, so this cast holds.
        ArrayList items = (ArrayList) obj;
        page.hideProgress();
        VisualArrayAdapter adapter = new VisualArrayAdapter(page.self, 0, items);
        adapter.setDisplayFlags(AdapterStyle.FLAG_PRIMARY | AdapterStyle.FLAG_SECONDARY);
        page.listView.setAdapter(adapter);
        page.listView.setVisibility(View.VISIBLE);
    }
}
