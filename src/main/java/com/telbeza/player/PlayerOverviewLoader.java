/*
 * Downloads a player's overview for the activity's tournament and ranking category in the
 * background, then fills the profile screen. On success it binds the header and hides its profile
 * button. It then inflates into layoutOne one row with a current and a total win pie for each
 * PlayerStatistics entry that has any matches. On failure it shows no results. Progress shows
 * before the download and is hidden first when it ends.
 */
package com.telbeza.player;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.echo.holographlibrary.PieGraph;
import com.echo.holographlibrary.PieSlice;
import com.telbeza.common.AppUtils;
import com.telbeza.tennisTE.R;

class PlayerOverviewLoader extends AsyncTask<Void, Void, Boolean> {
    final PlayerProfileActivity activity;

    PlayerOverviewLoader(PlayerProfileActivity activity, PlayerRankingClickListener listener) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void[] params) {
        // Runs off the UI thread; the Boolean returned by downloadOverview selects the success or
        // the no-results branch.
        return activity.player.downloadOverview(activity.tournament, activity.rankingCategory);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.showProgress();
    }

    @Override
    protected void onPostExecute(Boolean success) {
        activity.hideProgress();

        if ( !success )
            activity.showNoResults();
        else  {
            activity.headerView.bindPlayer(activity.player);
            activity.headerView.profileButton.setVisibility(View.GONE);

            // The pies of an earlier load go; showButtons2 below keeps this row
            activity.layoutOne.removeAllViews();
            // An empty overview list hides the row. Otherwise each entry is checked, and only
            // exact PlayerStatistics instances make a pie row.
            if ( AppUtils.isNullOrEmpty(activity.player.getOverviews()) )
                activity.layoutOne.setVisibility(View.GONE);
            else {
                for ( int n=0; n<activity.player.getOverviews().size(); n++ ) {
                    Object o = activity.player.getOverviews().get(n);
                    if ( o.getClass() == PlayerStatistics.class ) {
                        PlayerStatistics stats = (PlayerStatistics)o;

                        // Entries whose current and total match counts sum to zero get no row, so
                        // a player with 0 and 0 adds nothing.
                        if ( stats.currentMatches + stats.totalMatches > 0 ) {
                            LinearLayout cntrPie = activity.layoutOne;
                            Context context = PlayerProfileActivity.instance;
                            int positionColour = context.getResources().getColor(R.color.piePositive);
                            int negativeColour = context.getResources().getColor(R.color.pieNeutral);

                            LayoutInflater inflater = LayoutInflater.from(context);
                            // Inflated with a null parent, so the new row is attached only by
                            // addView below.
                            View newView = inflater.inflate(R.layout.list_playeroverview_item_new, null);

                            TextView titleView = (TextView) newView.findViewById(R.id.txtTitle);
                            PieGraph currentPie = (PieGraph) newView.findViewById(R.id.graphCurrent);
                            TextView currentInnerLabel = (TextView) newView.findViewById(R.id.txtPieCurrentInnerLabel);
                            TextView currentBottomLabel = (TextView) newView.findViewById(R.id.txtPieCurrentBottomLabel);
                            PieGraph totalPie = (PieGraph) newView.findViewById(R.id.graphTotal);
                            TextView totalInnerLabel = (TextView) newView.findViewById(R.id.txtPieTotalInnerLabel);
                            TextView totalBottomLabel = (TextView) newView.findViewById(R.id.txtPieTotalBottomLabel);

                            titleView.setText(stats.name);

                            PieSlice slice;
                            currentPie.setThickness(10);
                            // With any wins or losses, the pie gets a positive slice for wins and
                            // a neutral slice for losses; the second slice is added after the
                            // branch. With 3 wins and 1 loss, the positive slice covers three
                            // quarters of the ring.
                            if ( stats.currentWins + stats.currentLosses > 0 ) {
                                slice = new PieSlice();
                                slice.setColor(positionColour);
                                slice.setValue((float)stats.currentWins);
                                currentPie.addSlice(slice);
                                slice = new PieSlice();
                                slice.setColor(negativeColour);
                                slice.setValue((float)stats.currentLosses);
                            } else {
                                // No wins or losses gives one neutral slice of value 1, so the
                                // ring is drawn fully neutral rather than empty.
                                slice = new PieSlice();
                                slice.setColor(negativeColour);
                                slice.setValue(1.0F);
                            }

                            currentPie.addSlice(slice);
                            // The inner label shows the wins count; the bottom label shows the
                            // match count with the localised current-year word.
                            currentInnerLabel.setText(stats.currentWins+"");
                            currentBottomLabel.setText(stats.currentMatches+" "+context.getString(R.string.currentyear));

                            totalPie.setThickness(10);
                            // The total pie follows the same two-slice or single-neutral-slice
                            // rule, using the total figures.
                            if ( stats.totalWins + stats.totalLosses > 0 ) {
                                slice = new PieSlice();
                                slice.setColor(positionColour);
                                slice.setValue((float)stats.totalWins);
                                totalPie.addSlice(slice);
                                slice = new PieSlice();
                                slice.setColor(negativeColour);
                                slice.setValue((float)stats.totalLosses);
                            } else {
                                slice = new PieSlice();
                                slice.setColor(negativeColour);
                                slice.setValue(1.0F);
                            }
                            totalPie.addSlice(slice);
                            totalInnerLabel.setText(stats.totalWins+"");
                            totalBottomLabel.setText(stats.totalMatches+" "+context.getString(R.string.totals));

                            cntrPie.addView(newView);
                        }
                    }
                }
            }

            // Runs on every success. The row is shown again only when at least one pie was added,
            // so all-zero statistics leave it with its earlier visibility.
            activity.showButtons2();
            if ( activity.layoutOne.getChildCount() > 0 )
                activity.layoutOne.setVisibility(View.VISIBLE);
        }
    }
}
