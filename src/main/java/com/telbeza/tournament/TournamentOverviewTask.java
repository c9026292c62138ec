/*
 * Downloads a tournament's summary by code in the background and installs it on a
 * TournamentParentActivity. The loading spinner is shown before the request and hidden after it.
 * doInBackground sends DOWNLOADTOURNAMENTOVERVIEW with the license, the tournament code and the
 * app's domain id. onPostExecute replaces the activity's tournament, marks it published and
 * refreshes the screen, or shows an error toast when nothing came back.
 */
package com.telbeza.tournament;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telbeza.common.SyncClient;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

import org.w3c.dom.Node;

public class TournamentOverviewTask extends AsyncTask<String, Void, TournamentSummary> {
    final TournamentParentActivity activity;

    protected TournamentOverviewTask(TournamentParentActivity a) {
        super();
        activity = a;
    }


    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingSpinner.setVisibility(View.VISIBLE);
    }

    protected TournamentSummary doInBackground(String... tnmCodes) {
        String tnmCode = tnmCodes[0];
        // A null or empty code returns null without a request, which leads to the error toast.
        if(!TextUtils.isEmpty(tnmCode)) {
            SyncClient sync = new SyncClient("DOWNLOADTOURNAMENTOVERVIEW");
            sync.addLicense();
            sync.setCacheMaxAge(60);
            sync.addStringItem("TournamentCode", tnmCode);
            sync.addStringItem("DomainID", ApplicationController.getAppContext().getString(R.string.domainID));
            if(sync.synchronize() == 0) {
                Node tnmNode = sync.getGroup();
                return TournamentSummary.fromXml(tnmNode);
            }
        } else {
            Log.e("TournamentClass", "Could not load tournamentoverview -> empty code");
        }
        // A nonzero synchronize result also falls through to null.
        return null;

    }

    protected void onPostExecute(TournamentSummary result) {
        activity.loadingSpinner.setVisibility(View.GONE);
        if(result != null) {
            activity.tournament = result;
            // The new summary is marked published before showTournamentActions and
            // refreshTournament run.
            activity.tournament.setPublished(true);
            activity.showTournamentActions();
            activity.refreshTournament();
        } else {
            activity.showToast(activity.getString(R.string.errorLoadingData));
        }
    }


}
