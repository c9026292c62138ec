/*
 * Models one week of a player's rank history: parse builds it from an XML node, and getView shows
 * it as a list row. getView reuses convertView only when its tag is a RankHistoryViewHolder;
 * otherwise it inflates a fresh row and stores a new holder in the tag. RankingGraphView reads the
 * rank and publication date of these items to plot the history.
 */
package com.telbeza.ranking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;

import java.io.Serializable;
import java.util.Date;

import org.w3c.dom.Node;

//An entry in a players rank history
public class RankHistoryItem implements Serializable, ViewTypeProvider
{
	//Members
	private int yearNr;
	private int weekNr;
	private int rank;
	private String points;
	private Date publicationDate;

	//Methods
	public static RankHistoryItem parse(Node rankingNode)
	{
		RankHistoryItem rankingEntryItem = new RankHistoryItem();
		rankingEntryItem.yearNr = XmlBuilder.getInt2(rankingNode, "YearNr");
		rankingEntryItem.weekNr = XmlBuilder.getInt2(rankingNode, "WeekNr");
		rankingEntryItem.rank = XmlBuilder.getInt2(rankingNode, "Rank");
		rankingEntryItem.points = XmlBuilder.getString(rankingNode , "Points");
		rankingEntryItem.publicationDate = XmlBuilder.getDate(rankingNode, "PublicationDate");
		return rankingEntryItem;
	}

	public static View getView(View convertView, ViewGroup parent, RankHistoryItem historyItem, LayoutInflater infltr) 
	{
		RankHistoryViewHolder holder = null;
		// The tag class test stops a row inflated for another item type, which carries a different
		// holder, from being reused with the wrong views.
		if(convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != RankHistoryViewHolder.class)
		{
			convertView = infltr.inflate(R.layout.list_rankhistory_item, parent, false);

			//Get references to the views
			TextView yearNrView = (TextView)convertView.findViewById(R.id.yearnr);
			TextView weekNrView = (TextView)convertView.findViewById(R.id.weeknr);
			TextView rankView = (TextView)convertView.findViewById(R.id.rank);
			TextView pointsView = (TextView)convertView.findViewById(R.id.points);
			
			//Create new view holder
			holder = new RankHistoryViewHolder();
			holder.yearNrView = yearNrView;
			holder.weekNrView = weekNrView;
			holder.rankView = rankView;
			holder.pointsView = pointsView;
			convertView.setTag(holder);
		}
		
		//Create a holder if the convertView has sensible content
		if(holder == null)
		{
			//Get the holder from the view
			holder = (RankHistoryViewHolder) convertView.getTag();
		}

		// Numbers are turned into strings first, because TextView.setText(int) would treat the
		// value as a string resource ID.
		holder.yearNrView.setText(""+historyItem.yearNr);
		holder.weekNrView.setText(""+historyItem.weekNr);
		holder.rankView.setText(""+historyItem.rank);
		holder.pointsView.setText(historyItem.points);
		
		return convertView;
	}
	
	@Override
	public int getViewType()
	{
		// Row type for the adapter. It differs from Ranking (21) and RankingCategory (24), so the
		// three row layouts stay apart.
		return 22;
	}
	
	//Properties
	public Date getPublicationDate() 
	{
		return publicationDate;
	}

	public int getRank()
	{
		return rank;
	}
}
