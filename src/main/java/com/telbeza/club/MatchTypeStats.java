/*
 * Holds one row of match-type results (matches, sets and games for and against, penalty and
 * walkover counts) read from an XML node by fromNode, and draws it as a list row with three pie
 * graphs in createView. accumulateTotals adds the counters of qualifying rows from a list onto
 * this instance's own counters, so the receiver ends up holding the sums. The highlighted flag
 * changes the row background and keeps a row out of the sums. scoringMode picks the label wording.
 * A StatsViewHolder stored as the view tag lets recycled rows reuse their widgets.
 */
package com.telbeza.club;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.echo.holographlibrary.PieGraph;
import com.echo.holographlibrary.PieSlice;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;

public  class MatchTypeStats implements Serializable,ViewTypeProvider
	{
		private String matchTypeName;
		private int matchTypeId;
		private int matchesDraw;
		private int matchesLost;
		private int matchesWon;
		private int gamesAgainst;
		private int gamesFor;
		private int setsAgainst;
		private int setsFor;
		private int matchesPlayed;
		private int matchPointsLost;
		private int penaltyPoints;
		private int walkoverMatches;
		/**
		 * Starts at 0 and is never read from XML, so only setScoringMode changes it; in createView
		 * 0 gives sets/games wording and any positive value gives games/points wording.
		 */
		private int scoringMode;
		/**
		 * Neither flag is set by fromNode; both are unboxed in createView and accumulateTotals, so
		 * they must not be set to null.
		 */
		private Boolean highlighted=false;
		private Boolean excluded=false;
		
		/**
		 * matchTypeName is read with getString and every counter with getInt2, each from the child
		 * value of the same name; scoringMode, highlighted and excluded keep their defaults.
		 */
		public static MatchTypeStats fromNode(Node  n)
		{	
			MatchTypeStats mts=new MatchTypeStats();
			mts.matchTypeName=XmlBuilder.getString(n, "MatchTypeName");
			mts.matchTypeId=XmlBuilder.getInt2(n, "MatchTypeID");
			int eventId=XmlBuilder.getInt2(n, "EventID");
			mts.matchesDraw=XmlBuilder.getInt2(n, "MatchesDraw");
			mts.matchesLost=XmlBuilder.getInt2(n, "MatchesLost");
			mts.matchesWon=XmlBuilder.getInt2(n, "MatchesWon");
			mts.gamesAgainst=XmlBuilder.getInt2(n, "GamesAgainst");
			mts.gamesFor= XmlBuilder.getInt2(n, "GamesFor");
			mts.setsAgainst=XmlBuilder.getInt2(n, "SetsAgainst");
			mts.setsFor=XmlBuilder.getInt2(n, "SetsFor");
			mts.matchesPlayed=XmlBuilder.getInt2(n, "MatchesPlayed");
			mts.matchPointsLost=XmlBuilder.getInt2(n, "MatchPointsLost");
			mts.penaltyPoints=XmlBuilder.getInt2(n, "PenaltyPoints");
			mts.walkoverMatches=XmlBuilder.getInt2(n, "WalkoverMatches");
			return mts;
		}
		
		/**
		 * Every instance reports the same constant to ViewTypeProvider callers.
		 */
		@Override
		public int getViewType()
		{
			return 16;
		}
		
		public int getMatchesDraw() {
			return matchesDraw;
		}


		public int getMatchesLost() {
			return matchesLost;
		}


		public int getMatchesPlayed() {
			return matchesPlayed;
		}


		public int getMatchesWon() {
			return matchesWon;
		}




        /**
         * Static so the adapter can draw any instance it is given; the returned view is either the
         * reused convertView or a freshly inflated list_stat_item_new row.
         */
        public static View createView(View convertView, ViewGroup parent, MatchTypeStats data, LayoutInflater mInflater) {
            Context ctx = ApplicationController.getAppContext();
            StatsViewHolder holder = null;

            // A recycled view may carry another holder type as its tag, so the view is reused only
            // when the tag's class is exactly StatsViewHolder; otherwise a new row is inflated and
            // its widgets are looked up once.
            if (convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != StatsViewHolder.class) {

                convertView = mInflater.inflate(
                        R.layout.list_stat_item_new,
                        parent, false);
                TextView v1 =  (TextView) convertView.findViewById(R.id.txtTitle);
                TextView v2 = (TextView) convertView.findViewById(R.id.txtSubtitle);

                PieGraph gWins = (PieGraph) convertView.findViewById(R.id.graphWins);
                TextView gWins_lblIn = (TextView) convertView.findViewById(R.id.txtPieWinsInnerLabel);
                TextView gWins_lblBot = (TextView) convertView.findViewById(R.id.txtPieWinsBottomLabel);

                PieGraph gSets = (PieGraph) convertView.findViewById(R.id.graphSets);
                TextView gSets_lblIn = (TextView) convertView.findViewById(R.id.txtPieSetsInnerLabel);
                TextView gSets_lblBot = (TextView) convertView.findViewById(R.id.txtPieSetsBottomLabel);

                PieGraph gGames = (PieGraph) convertView.findViewById(R.id.graphGames);
                TextView gGames_lblIn = (TextView) convertView.findViewById(R.id.txtPieGamesInnerLabel);
                TextView gGames_lblBot = (TextView) convertView.findViewById(R.id.txtPieGamesBottomLabel);


                holder = new StatsViewHolder();

                holder.title = v1;
                holder.winsGraph = gWins;
                // Ring thickness is set only at inflation, because a reused view keeps it.
                holder.winsGraph.setThickness(0xa);
                holder.winsInnerLabel = gWins_lblIn;
                holder.winsBottomLabel = gWins_lblBot;

                holder.setsGraph = gSets;
                holder.setsGraph .setThickness(0xa);
                holder.setsInnerLabel = gSets_lblIn;
                holder.setsBottomLabel = gSets_lblBot;

                holder.gamesGraph = gGames;
                holder.gamesGraph .setThickness(0xa);
                holder.gamesInnerLabel = gGames_lblIn;
                holder.gamesBottomLabel = gGames_lblBot;


                // Later calls find the holder through this tag and skip the findViewById lookups.
                convertView.setTag(holder);
            }

            // A null holder here means convertView was reused.
            if(holder == null){
                holder = (StatsViewHolder) convertView.getTag();
            }

            // Set on every call, because a reused row may still show the previous row's highlight.
            convertView.setBackgroundResource(data.highlighted ? R.drawable.bg_cell_bordered_highlighted:R.drawable.bg_cell_bordered);
            holder.title.setText(data.matchTypeName);

            // Inner labels show only the "for" side: matches won, sets for and games for.
            holder.winsInnerLabel.setText("" + data.matchesWon);
            holder.setsInnerLabel.setText("" + data.setsFor);
            holder.gamesInnerLabel.setText("" + data.gamesFor);

            int mode = data.scoringMode;


            // a negative mode falls back to the application-wide setting
            if (mode < 0) {
                mode = ApplicationController.getSettings().getSortOrder();
            }

            // Example: with setsFor 4, setsAgainst 2, gamesFor 30 and gamesAgainst 25, mode 1
            // gives "6 games" and "55 points", and mode 0 gives "6 sets" and "55 games"; the ints
            // are added before any string joins because the expression is evaluated left to right.
            if(mode != 0){
                holder.winsBottomLabel.setText( data.matchesPlayed + " " + ctx.getString(R.string.matches));
                holder.setsBottomLabel.setText( data.setsAgainst + data.setsFor + " "  + ctx.getString(R.string.games));
                holder.gamesBottomLabel.setText( data.gamesAgainst + data.gamesFor  + " "  + ctx.getString(R.string.points));

            } else {
                holder.winsBottomLabel.setText( data.matchesPlayed + " " + ctx.getString(R.string.matches));
                holder.setsBottomLabel.setText(data.setsAgainst + data.setsFor + " " + ctx.getString(R.string.sets));
                holder.gamesBottomLabel.setText( data.gamesAgainst+ data.gamesFor + " " + ctx.getString(R.string.games));
            }



            // pieNeutral is used for losses and also for the filler slice of an empty graph.
            int positiveColor = ctx.getResources().getColor(R.color.piePositive);
            int negativeColor = ctx.getResources().getColor(R.color.pieNeutral);

            {
                // == Wins
                holder.winsGraph.removeSlices();

                // Slices are removed first because a recycled graph still holds the previous row's
                // slices; the won slice is added before the lost slice.
                PieSlice pie1 = new PieSlice();
                pie1.setColor(positiveColor);
                pie1.setValue((float) data.matchesWon);
                holder.winsGraph.addSlice(pie1);
                PieSlice pie2 = new PieSlice();
                pie2.setColor(negativeColor);
                pie2.setValue((float) data.matchesLost);
                holder.winsGraph.addSlice(pie2);

                // an empty graph still gets one neutral slice
                if ((data.matchesWon + data.matchesLost) == 0) {
                    PieSlice pie3 = new PieSlice();
                    pie3.setColor(negativeColor);
                    pie3.setValue(1.0F);
                    holder.winsGraph.addSlice(pie3);
                }



                // Sets follow the same pattern: the for slice in the positive color, the against
                // slice in the neutral color.
                holder.setsGraph.removeSlices();
                PieSlice pieS1 = new PieSlice();
                pieS1.setColor(positiveColor);
                pieS1.setValue((float) data.setsFor);
                holder.setsGraph.addSlice(pieS1);
                PieSlice pieS2 = new PieSlice();
                pieS2.setColor(negativeColor);
                pieS2.setValue((float) data.setsAgainst);
                holder.setsGraph.addSlice(pieS2);

                // Example: 0 sets for and 0 against give two zero slices plus this 1.0 slice, so
                // the ring is drawn fully neutral instead of empty.
                if ((data.setsFor + data.setsAgainst) == 0) {
                    PieSlice pieS13 = new PieSlice();
                    pieS13.setColor(negativeColor);
                    pieS13.setValue(1.0F);
                    holder.setsGraph.addSlice(pieS13);
                }

                // Games repeat the same clear, add and fill steps.
                holder.gamesGraph.removeSlices();

                PieSlice pie4 = new PieSlice();
                pie4.setColor(positiveColor);
                pie4.setValue((float) data.gamesFor);
                holder.gamesGraph.addSlice(pie4);

                PieSlice pie5 = new PieSlice();
                pie5.setColor(negativeColor);
                pie5.setValue((float) data.gamesAgainst);
                holder.gamesGraph.addSlice(pie5);


                if ((data.gamesFor + data.gamesAgainst)== 0 ) {
                    PieSlice pie6 = new PieSlice();
                    pie6.setColor(negativeColor);
                    pie6.setValue(1.0F);
                    holder.gamesGraph.addSlice(pie6);
                }

            }

            return convertView;
        }

		/**
		 * Counters are added to without being reset first, so a second call over the same list
		 * doubles the sums. The list is cast without a check, and an element of any other type
		 * throws ClassCastException during the loop. matchTypeName, scoringMode and the flags of
		 * the receiver stay unchanged.
		 */
		public void accumulateTotals(ArrayList list, Boolean segregateSingles, Boolean segregateDoubles, int showOnlyType)
		{
			for (MatchTypeStats data:((ArrayList<MatchTypeStats>)list))
			{
                // Highlighted and excluded rows never add to the sums, whatever showOnlyType is.
                if (data.highlighted || data.excluded) continue;

                // type 0 counts every match type, types 1 to 3 only the match type ids that belong to them
                boolean counted = showOnlyType == 0
                        || ( showOnlyType == 1 && ( (data.matchTypeId == 1) || (data.matchTypeId == 2)) )
                        || ( showOnlyType == 2 && ( (data.matchTypeId == 3) || (data.matchTypeId == 4)) )
                        || ( showOnlyType == 3 && ( data.matchTypeId == 5) );
                // Example: showOnlyType 2 counts ids 3 and 4 and skips id 5. A showOnlyType above
                // 3 counts no rows.
                if (!counted) continue;

				// Example: two counted rows with matchesWon 3 and 2 raise this instance's
				// matchesWon by 5.
				matchesDraw         += data.matchesDraw;
				matchesLost         += data.matchesLost;
				matchesWon          += data.matchesWon;
				gamesAgainst        += data.gamesAgainst;
				gamesFor            += data.gamesFor;
				setsAgainst         += data.setsAgainst;
				setsFor             += data.setsFor;
				matchesPlayed       += data.matchesPlayed;
				matchPointsLost     += data.matchPointsLost;
				penaltyPoints       += data.penaltyPoints;
				walkoverMatches     += data.walkoverMatches;
			}
		}

		public void setScoringMode(int scoringMode) {
			this.scoringMode = scoringMode;
		}

		/**
		 * Turning this on also keeps the row out of any later accumulateTotals over a list that
		 * holds it.
		 */
		public void setHighlighted(Boolean highlighted) {
			this.highlighted = highlighted;
		}

		public void setMatchTypeName(String matchTypeName) {
			this.matchTypeName = matchTypeName;
		}

		public void setExcluded(Boolean excluded) {
			this.excluded = excluded;
		}
	}
