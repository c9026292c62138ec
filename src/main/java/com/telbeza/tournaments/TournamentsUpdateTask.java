/*
 * Fetches the most recently updated tournaments for the configured domain and sport on a
 * background thread, then shows them in the owning activity's list. onPreExecute turns on the
 * progress indicators. doInBackground sends a DOWNLOADTOURNAMENTS request and turns each child of
 * the reply's Tournaments group into a summary. onPostExecute installs the results, switches
 * between the list and the no-results view, and clears the indicators.
 */
package com.telbeza.tournaments;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.telbeza.banners.BannerManager;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.TournamentSummary;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class TournamentsUpdateTask extends AsyncTask<Boolean, Void, ArrayList<TournamentSummary>> {

	private final TournamentsLastUpdatedActivity act;

	/**
	 * Constructor.
	 * @param   aAct                     A valid reference to the TournamentsLastUpdatedActivity.
	 * @param   aClickListener           An LastUpdatedItemClickListener. No use in this context.
	 */
	TournamentsUpdateTask(TournamentsLastUpdatedActivity aAct, LastUpdatedItemClickListener aClickListener) {
		// Only the activity is kept; the click listener argument is ignored.
		act = aAct;

	}

	/*
	 * (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected ArrayList<TournamentSummary> doInBackground(Boolean... params) {

		ArrayList<TournamentSummary> tournList = new ArrayList<>();

		SyncClient msgClient = new SyncClient("DOWNLOADTOURNAMENTS");
		msgClient.addLicense();
		msgClient.addStringItem("ChoiceCode", "lastUpdate");
		msgClient.addStringItem("DomainID", act.context.getString(R.string.domainID));
		msgClient.addStringItem("SportID", act.context.getString(R.string.sportID));

		// The first execute argument is negated before it is passed to synchronize. Any result
		// other than 0 leaves the list empty, so the user sees the no-results view.
		int iRes = msgClient.synchronize(!params[0]);
		if(iRes == 0) {

			Node tournNode = XmlBuilder.findGroup(msgClient.getRoot(), "Tournaments");
			if(tournNode != null) {

				NodeList singleTourn = tournNode.getChildNodes();
				for(int i=0; i<singleTourn.getLength(); i++) {

					TournamentSummary tournament = TournamentSummary.fromXml(singleTourn.item(i));
					// TextUtils.isEmpty treats null and "" alike, so any child whose summary has
					// no code is skipped.
					if(!TextUtils.isEmpty(tournament.getCode()))
						tournList.add(tournament);
				}
			}
		}

		// This also runs when the request failed, in which case it receives the empty list.
		BannerManager.loadDefaultBanners(tournList);

		return tournList;
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute() {

		act.showProgress();
		act.swipeLayout.setRefreshing(true);
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(ArrayList<TournamentSummary> tournList) {

		// -- update list visualization
		VisualArrayAdapter tournamentAdapter = new VisualArrayAdapter(act.context, 0, tournList);
		tournamentAdapter.setDisplayFlags(AdapterStyle.LIST_DISPLAY_FLAGS);
		// A new adapter is set even when the list is empty, so earlier rows never stay on screen.
		act.tournamentList.setAdapter(tournamentAdapter);

		if(tournList.size() > 0) {

			act.tournamentList.setVisibility(View.VISIBLE);
			act.hideNoResults();

		} else {

			act.tournamentList.setVisibility(View.GONE);
			act.showNoResults();
		}

		act.hideProgress();
		act.swipeLayout.setRefreshing(false);
	}

}
