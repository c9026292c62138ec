/*
 * Loads the clubs for a player-selection fragment's club spinner through a SyncClient request,
 * then fills the spinner on the UI thread. onPreExecute copies the tournament's
 * clubSelectionEnabled setting into allClubs, and doInBackground branches on it. When it is set,
 * the task asks for every club of the tournament; otherwise it asks only for the one club
 * identified by the fragment's clubTeam. onPostExecute builds an adapter from the list, preselects
 * the fragment's own club, and leaves the spinner and all-clubs checkbox enabled only when
 * allClubs is set.
 */
package com.telbeza.matchEdit;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telbeza.club.Club;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.adapter.ClubItemAdapter;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class ClubLoadTask extends AsyncTask<Void, Void, ArrayList<Club>> {
    final SelectPlayerFragment fragment;

    ClubLoadTask(SelectPlayerFragment p) {
        super();
        fragment = p;
    }

    /**
     * Set in onPreExecute, which AsyncTask runs on the caller's thread before doInBackground, so
     * both later steps see the same value.
     */
    private boolean allClubs;

    protected ArrayList<Club> doInBackground(Void... params) {
        ArrayList<Club> dwn_clubs = null;

        if (allClubs) {
            String tcode = fragment.tournament.getCode();
            ArrayList<Club> result = new ArrayList<Club>();
            SyncClient trans = new SyncClient("TOURNAMENTCLUBLIST");
            trans.addLicense();
            if (tcode != null) {
                trans.addStringItem("TournamentCode", tcode);
                if (trans.synchronize() == 0) {
                    Node doc = trans.getGroup();
                    if (doc != null) {
                        NodeList cc = doc.getChildNodes();
                        if (cc != null) {
                            for (int i = 0; i < cc.getLength(); ++i) {
                                Node cpn = cc.item(i);
                                if (cpn != null) {
                                    result.add(Club.parseClub(cpn));
                                }
                            }
                        }
                    }
                }
                // Assigned even when synchronize fails or returns no group, so the result is an
                // empty list and onPostExecute shows the failure toast.
                dwn_clubs = result;
            } else {
                Log.e("TournamentClass", "Could not load CLUBLIST -> empty code");
                trans.release();
            }
        } else {
            Club club = null;
            String tnmtCode = fragment.tournament.getCode();
            // The club team's sort order serves as the club id here and again in onPostExecute
            // when picking the spinner selection.
            int clubId = fragment.clubTeam.getSortOrder();
            String clubNum = null;


            // clubNum is never assigned above, so the request is sent only when the code is
            // non-empty and clubId is positive; a clubId of 0 logs the error and yields null.
            if (!TextUtils.isEmpty(tnmtCode) && (clubId > 0 || !TextUtils.isEmpty(clubNum))) {
                SyncClient cliSync = new SyncClient("TOURNAMENTCLUB");
                cliSync.addLicense();
                cliSync.addStringItem("TournamentCode", tnmtCode);
                cliSync.addIntegerItem("ClubID", clubId);
                cliSync.addStringItem("ClubNumber", clubNum);

                Node club_node;
                if (cliSync.synchronize() == 0
                        && (club_node = XmlBuilder.findGroup(cliSync.getRoot(), "Club")) != null) {
                    club = Club.parseClub(club_node);
                } else {
                    cliSync.release();
                }
            } else {
                Log.e("ClubClass", "loadTournamentClubFromSync failed :: invalid parameter(s) ");
            }

            // Stays null on any failure, and onPostExecute treats null like an empty list.
            if (club != null) {
                dwn_clubs = new ArrayList<Club>();
                dwn_clubs.add(club);
            }
        }

        return dwn_clubs;
    }

    @Override
    protected void onPostExecute(ArrayList<Club> result) {

        if (result != null && !result.isEmpty()) {
            fragment.clubSpinner.setAdapter(new ClubItemAdapter(fragment.activity, 0, new ArrayList<Club>(result)));
            if (fragment.clubTeam != null) {
                for (int i = 0; i < fragment.clubSpinner.getAdapter().getCount(); i++) {
                    Object club_tmp = fragment.clubSpinner.getAdapter().getItem(i);
                    // Compares the exact class, so items of a Club subclass are never preselected.
                    if (club_tmp.getClass() == Club.class) {
                        if (fragment.clubTeam.getSortOrder() == ((Club) club_tmp).getClubId()) {
                            fragment.clubSpinner.setSelection(i);
                            break;
                        }
                    }
                }
            }
        } else {
            fragment.activity.postToast("failed to download clubs");
        }


        fragment.clubProgress.setVisibility(View.GONE);

        // The spinner was disabled in onPreExecute; with allClubs false it stays locked on the
        // single loaded club.
        fragment.clubSpinner.setEnabled(allClubs);
        fragment.allClubsCheck.setEnabled(allClubs);
        if(allClubs) fragment.allClubsCheck.setVisibility(View.VISIBLE);
        else fragment.allClubsCheck.setVisibility(View.GONE);
    }

    @Override
    protected void onPreExecute() {
        allClubs = fragment.activity.tournament.getSettings().clubSelectionEnabled;
        fragment.clubProgress.setVisibility(View.VISIBLE);
        fragment.clubSpinner.setEnabled(false);
    }
}
