/*
 * Loads a player's biography off the main thread and shows it in PlayerBiographyActivity's list.
 * onPreExecute shows progress. doInBackground sends a PLAYERBIOGRAPHYOVERVIEW request for the
 * player's code and turns each child node of the reply group into a BiographyEntry. onPostExecute
 * then either installs the list in a VisualArrayAdapter or shows the empty state, and hides
 * progress in both cases.
 */
package com.telbeza.player;

import android.os.AsyncTask;
import android.view.View;

import app.util.RequestFactory;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class BiographyLoadTask extends AsyncTask {
final PlayerBiographyActivity activity;

 /**
  * The ConstructorToken argument is ignored; only the activity is kept.
  */
 BiographyLoadTask(PlayerBiographyActivity playerbiographyactivity, ConstructorToken arg1) {
 	activity = playerbiographyactivity;
 }

 /**
  * Expects params[0] to be a Player. Returns a list that may be empty: on a failed sync an error
  * is reported and the empty list is returned.
  */
 protected Object doInBackground(Object... params) {
     Player p1 = (Player) params[0];
     ArrayList listedItems = (new ArrayList());
     

     SyncClient requestPA = RequestFactory.createRequest("PLAYERBIOGRAPHYOVERVIEW");
	requestPA.addStringItem("LCID", PlayerBiographyActivity.instance.getString ( R.string.LCID ));
	requestPA.addStringItem("PlayerCode", p1.getPlayerCode());

		// A synchronize result of 0 is treated as success; any other value goes to the error
		// branch.
		if (requestPA.synchronize() == 0) {
			Node root = requestPA.getGroup();
			if (root!= null) {

				NodeList recordNodes = XmlBuilder.getChildNodes(root);
				for (int i = 0; i < recordNodes.getLength(); ++i) {
					
					Node rec = recordNodes.item(i);
					
					BiographyEntry item = new BiographyEntry();
					item.setName(XmlBuilder.getString(rec,"Name"));
					item.setValue(XmlBuilder.getString(rec,"Value"));
					
					listedItems.add(item);
					
				}
				
				
				
				
			}

	 }
		 else
		 
		 {
			 SyncClient.reportError( PlayerBiographyActivity.instance, R.string.errorLoadingData, this.activity, "PlayerBiographyActivity","Failed to load from sync" );
		 }
		
     // The request is released on both the success and failure paths before the list is returned.
     requestPA.release();
     return listedItems;
 }

 protected void onPostExecute(Object result) {
	 ArrayList listed = (ArrayList)result;
	 
	 // An empty list, from a failed load or a reply with no records, shows the no-results view and
	 // hides the list.
	 if (listed.size()>0) {
		 activity.listView.setAdapter(   new VisualArrayAdapter(PlayerBiographyActivity.instance, 0, listed));
		 activity.hideNoResults();
		 activity.listView.setVisibility(View.VISIBLE);
	 }
	 else {
	 activity.showNoResults();
	 activity.listView.setVisibility(View.GONE);
	 }	 
	 
	 activity.hideProgress();	
	 
 }

 protected  void onPreExecute () {
     super.onPreExecute();
     
     activity.showProgress();
 }


}
