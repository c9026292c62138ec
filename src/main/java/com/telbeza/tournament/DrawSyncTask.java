/*
 * Downloads the full details of one draw in the background and installs them on
 * TournamentDrawOverviewActivity. The draw passed to execute supplies the tournament code and the
 * draw id. doInBackground sends a DOWNLOADTOURNAMENTDRAW request with the license and parses the
 * Draw group of the response. onPostExecute replaces the activity's draw with the result and
 * creates its contact button, or shows no results when nothing was loaded.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.tournament.draw.Draw;

import org.w3c.dom.Node;

class DrawSyncTask extends AsyncTask<Draw, Void, Draw> {
    final TournamentDrawOverviewActivity activity;

    DrawSyncTask(TournamentDrawOverviewActivity a, DrawOverviewItemClickListener l) {
        super();
        activity = a;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress();
    }

    protected Draw doInBackground(Draw... draws) {
        Draw draw = null;
        Draw passedDraw = draws[0];
        // The tournament code is read from the passed draw's tournament, if it has one.
        String tnmCode = passedDraw.getTournament() == null ? "" : passedDraw.getTournament().getCode();
        int drawId = passedDraw.getDrawId();
        // The request needs both a non-empty code and a positive id. A draw with id 0, or one
        // without a tournament, skips the request and yields null.
        if(!TextUtils.isEmpty(tnmCode) && drawId > 0) {
            SyncClient sync = new SyncClient("DOWNLOADTOURNAMENTDRAW");
            sync.addLicense();
            sync.addStringItem("TournamentCode", tnmCode);
            sync.addIntegerItem("DrawID", drawId);
            // A nonzero synchronize result or a missing Draw group also leaves the result null.
            if(sync.synchronize() == 0) {
                Node resroot = sync.getRoot();
                Node drawgroup = XmlBuilder.findGroup(resroot, "Draw");
                if(drawgroup != null) {
                    draw = Draw.fromXml(drawgroup);
                }
            }
        } else {
            Log.w("DrawClass", "cannot load draw from sync, tournamentcode is empty or drawid invalid");
        }
        return draw;
    }

    protected void onPostExecute(Draw result) {
        activity.hideProgress();
        if(result != null) {
            activity.draw = result;
            // The downloaded draw is linked to the activity's tournament before the contact button
            // is created.
            activity.draw.setTournament(activity.tournament);
            activity.createContactButton();
        } else {
            activity.showNoResults();
        }
    }

}
