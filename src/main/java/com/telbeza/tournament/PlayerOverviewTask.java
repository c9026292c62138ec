/*
 * Builds the flat row list for the tournament player screen in the background from one
 * TOURNAMENTPLAYEROVERVIEW response. doInBackground merges the Player group into the activity's
 * player. It then appends, in order, the matches, teams, entries and tournaments blocks, each with
 * a SectionItem header when it has children. onPostExecute copies the list into the activity's
 * players list, rebinds the header, toggles the list and no-results views and notifies the
 * adapter. PlayerItemClickListener dispatches on these mixed object types.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.match.TeamMatch;
import com.telbeza.player.Player;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Entry;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.util.RequestFactory;

class PlayerOverviewTask extends AsyncTask<Void, Void, ArrayList<Object>> {
    final TournamentPlayerActivity activity;

    PlayerOverviewTask(TournamentPlayerActivity a, PlayerClickListener l) {
        super();
        activity = a;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress();
        activity.bindPlayerHeader();
    }

    protected ArrayList<Object> doInBackground(Void... ids) {
        ArrayList<Object> objects = new ArrayList<>();
        // A request is made when there is a tournament with a code and a positive tournament
        // player id, or when the player has a member id or a player code. With none of these, an
        // empty list is returned and the screen shows no results.
        if(((activity.tournament != null && !TextUtils.isEmpty(activity.tournament.getCode()) && activity.player.getTournamentPlayerId() > 0) || !TextUtils.isEmpty(activity.player.getMemberId()) || !TextUtils.isEmpty(activity.player.getPlayerCode()))) {
            SyncClient sync = RequestFactory.createRequest("TOURNAMENTPLAYEROVERVIEW");
            sync.addStringItem("LCID",TournamentPlayerActivity.instance.getString(R.string.LCID));
            // Tournament code and tournament player id are sent only when a tournament exists;
            // member id and player code are sent in every request.
            if(activity.tournament != null) {
                sync.addStringItem("TournamentCode",activity.tournament.getCode());
                sync.addIntegerItem("TournamentPlayerID",activity.player.getTournamentPlayerId());
            }
            sync.addStringItem("MemberID",activity.player.getMemberId());
            sync.addStringItem("PlayerCode",activity.player.getPlayerCode());
            if(sync.synchronize() == 0) {
                Node playerOverview = sync.getRoot();
                Node playerNode = XmlBuilder.findGroup(playerOverview, "Player");
                if(playerNode != null) {
                    // This merge runs on the background thread and changes the activity's player
                    // directly, before onPostExecute rebinds the header.
                    activity.player.merge(Player.fromXml(playerNode));
                }
                Node matchNode = XmlBuilder.findGroup(playerOverview, "Matches");
                if(matchNode != null) {
                    NodeList matches = matchNode.getChildNodes();
                    int matchCount = matches.getLength();
                    if(matchCount > 0) {
                        objects.add(new SectionItem(TournamentPlayerActivity.instance.getString(R.string.matches)));
                        // lastMatch holds the team match id of the previous row, so that in a
                        // league one header is added per run of matches with the same id. For ids
                        // 7, 7, 9, headers go before the first 7 and before 9. Because it starts
                        // at 0, a first match with id 0 gets no header.
                        int lastMatch = 0;
                        for(int i=0; i<matchCount; i++) {
                            TeamMatch match = TeamMatch.fromXml(matches.item(i), false);
                            // Each match's finished flag is set from
                            // TournamentSummary.isVisibleFor for the activity's tournament, with
                            // null as the second argument.
                            match.setFinished(TournamentSummary.isVisibleFor(activity.tournament, null));
                            // lastMatch is updated even when a team entry is missing and no header
                            // is added.
                            if(activity.tournament != null && activity.tournament.isLeague() && lastMatch != match.getTeamMatchId()) {
                                lastMatch = match.getTeamMatchId();
                                if(match.getTeam1Entry() != null && match.getTeam2Entry() != null) {
                                    // When isReverseHomeAway is true the names are swapped, so
                                    // teams A and B give the header "B - A" instead of "A - B".
                                    objects.add(match.isReverseHomeAway() ? new SectionItem(match.getTeam2Entry().getDisplayName() + " - " + match.getTeam1Entry().getDisplayName(), 1) : new SectionItem(match.getTeam1Entry().getDisplayName() + " - " + match.getTeam2Entry().getDisplayName(), 1));
                                }
                            }
                            objects.add(match);
                        }
                    }
                }
                Node teamNode = XmlBuilder.findGroup(playerOverview, "Teams");
                if(teamNode != null) {
                    NodeList teams = teamNode.getChildNodes();
                    int teamCount = teams.getLength();
                    if(teamCount > 0) {
                        objects.add(new SectionItem(TournamentPlayerActivity.instance.getString(R.string.teams)));
                        for(int i=0; i<teamCount; i++) {
                            //add a team
                            objects.add(ClubTeam.fromXml(teams.item(i)));
                        }
                    }
                }

                Node entriesNode = XmlBuilder.findGroup(playerOverview, "Entries");
                if(entriesNode != null) {
                    NodeList entryList = entriesNode.getChildNodes();
                    // The entries block is headed with the seedings string. Its loop sits outside
                    // the length check, but with zero children it adds nothing.
                    if(entryList.getLength() > 0) {
                        SectionItem entriesSection = new com.telbeza.sportapp.SectionItem();
                        entriesSection.setTitle(TournamentPlayerActivity.instance.getString(R.string.seedings));
                        objects.add(entriesSection);
                    }
                    for(int i=0; i<entryList.getLength(); i++) {
                        objects.add(Entry.fromXml(entryList.item(i)));
                    }
                }

                Node tmntNode = XmlBuilder.findGroup(playerOverview, "Tournaments");
                if(tmntNode != null) {
                    NodeList tournaments = tmntNode.getChildNodes();
                    if(tournaments.getLength() > 0) {
                        SectionItem tournamentSection = new com.telbeza.sportapp.SectionItem();
                        tournamentSection.setTitle(TournamentPlayerActivity.instance.getString(R.string.tournaments));
                        objects.add(tournamentSection);
                    }
                    // Each tournament row is a TournamentSummary, which PlayerItemClickListener
                    // opens as a tournament player.
                    for(int i=0; i<tournaments.getLength(); i++) {
                        objects.add(TournamentSummary.fromXml(tournaments.item(i)));
                    }
                }
            } else {
                // On a failed sync the error is reported through SyncClient.reportError and the
                // returned list stays empty.
                SyncClient.reportError(TournamentPlayerActivity.instance, R.string.errorLoadingData, activity, "PlayerActivity", "Failed to load playerOverview from sync");
            }
            // Released after all response nodes have been read, on both outcomes.
            sync.release();
        }
        return objects;
    }

    protected void onPostExecute(ArrayList<Object> result) {
        // The activity's players list is refilled in place, and notifyDataSetChanged below tells
        // the adapter that its data changed.
        activity.players.clear();
        activity.players.addAll(result);

        //add a contact button
        activity.bindPlayerHeader();

        if(activity.players.size() > 0){
            activity.listView.setVisibility(View.VISIBLE);
            activity.hideNoResults();
        } else {
            activity.showNoResults();
            activity.listView.setVisibility(View.GONE);
        }

        activity.adapter.notifyDataSetChanged();
        activity.hideProgress();
    }
}
