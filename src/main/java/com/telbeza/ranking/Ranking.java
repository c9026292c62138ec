/*
 * Describes one ranking, read from an XML node by parse, and renders it as a list row with its
 * name, publication year and week, and current rank. The categories list starts out null and only
 * exists after initCategories runs. That call must come before anything reads getCategories, such
 * as RankingCategoryActivity when it copies the list into its adapter. The object is Serializable
 * because it travels between activities as the "ranking" intent extra.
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
import java.util.ArrayList;

import org.w3c.dom.Node;

public class Ranking implements Serializable, ViewTypeProvider
{
	//Members
	private String name;
	private String code;
	/**
	 * Null until initCategories creates an empty list.
	 */
	private ArrayList categories;
	private int id;
	private int rank;
	private int categoryId;
	private int entryId;
	private int publicationYearNr;
	private int publicationWeekNr;

	//Methods
	public static Ranking parse(Node rankingNode)
	{
		Ranking ranking = new Ranking();
		ranking.id = XmlBuilder.getInt2(rankingNode, "RankingID");
		int publicationId = XmlBuilder.getInt2(rankingNode, "PublicationID");
		ranking.categoryId = XmlBuilder.getInt2(rankingNode, "RankingCategoryID");
		ranking.entryId = XmlBuilder.getInt2(rankingNode, "RankingEntryID");
		ranking.name = XmlBuilder.getString(rankingNode, "Name");
		ranking.publicationWeekNr = XmlBuilder.getInt2(rankingNode, "PublicationWeekNr");
		ranking.publicationYearNr = XmlBuilder.getInt2(rankingNode, "PublicationYearNr");
		ranking.rank = XmlBuilder.getInt2(rankingNode, "Ranking");
		ranking.code = XmlBuilder.getString(rankingNode, "Code");
		String publicationCode = XmlBuilder.getString(rankingNode, "PublicationCode");
		return ranking;
	}

	public static View getView(View convertView, ViewGroup parent, Ranking ranking, LayoutInflater infltr) 
	{
		RankingViewHolder holder = null;
		// Inflate a new row unless convertView was made here before, which shows in its
		// RankingViewHolder tag.
		if(convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != RankingViewHolder.class)
		{
			convertView = infltr.inflate(R.layout.list_ranking_item, parent, false);

			//Get references to the views
			TextView nameView = (TextView)convertView.findViewById(R.id.name);
			TextView yearWeekView = (TextView)convertView.findViewById(R.id.yearweek);
			TextView currentRankView = (TextView)convertView.findViewById(R.id.currentRank);

			//Create new view holder
			holder = new RankingViewHolder();
			holder.nameView = nameView;
			holder.yearWeekView = yearWeekView;
			holder.currentRankView = currentRankView;
			convertView.setTag(holder);
		}

		//Create a holder if the convertView has sensible content
		if(holder == null)
		{
			//Get the holder from the view
			holder = (RankingViewHolder) convertView.getTag();
		}

		holder.nameView.setText(ranking.name);
		// The rankingYearWeek string is a format pattern that takes the year first and the week
		// second.
		String yearWeekFormat = convertView.getContext().getResources().getString(R.string.rankingYearWeek);
		holder.yearWeekView.setText(String.format(yearWeekFormat, ranking.publicationYearNr, ranking.publicationWeekNr));

		// A rank of zero or below counts as unranked and hides the rank view; for example, rank 12
		// shows "# 12". The GONE branch is needed because a recycled row may still show the
		// previous ranking's number.
		if(ranking.rank > 0)
		{
			holder.currentRankView.setText("# "+ranking.rank);
			holder.currentRankView.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.currentRankView.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public int getViewType()
	{
		return 21;
	}

	//Properties
	public ArrayList getCategories()
	{
		return categories;
	}

	public String getCode()
	{
		return code;
	}

	public String getName() 
	{
		return name;
	}

	public int getRank()
	{
		return rank;
	}

	public int getCategoryId()
	{
		return categoryId;
	}

	public int getEntryId()
	{
		return entryId;
	}

	public int getId()
	{
		return id;
	}

	public void initCategories()
	{
		// Replaces any earlier list with an empty one.
		categories = new ArrayList();
	}
}
