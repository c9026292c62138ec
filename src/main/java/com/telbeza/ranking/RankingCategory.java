/*
 * Represents one category within a ranking, parsed from XML with its name, category, gender and
 * game type IDs, and drawn as a list row whose left icon comes from Event.iconFor. The owning
 * ranking, its code and its position are not parsed; they are set later through the setters.
 * RankingCategoryTopLoader reads the category ID and ranking code to request the category's top
 * list.
 */
package com.telbeza.ranking;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Event;

import java.io.Serializable;

import org.w3c.dom.Node;

public class RankingCategory implements Serializable, ViewTypeProvider
{
	//Members
	private String name;
	private String categoryId;
	private String genderId;
	private String gameTypeId;
	
	private int position = 0; //Position in list of rankings
	private Ranking ranking;
	/**
	 * Stays null until setRankingCode is called.
	 */
	private String rankingCode;

	//Methods
	public static RankingCategory parse(Node rankingCategoryNode)
	{
		RankingCategory category = new RankingCategory();
		category.name = XmlBuilder.getString(rankingCategoryNode , "Name");
		category.categoryId = XmlBuilder.getString(rankingCategoryNode , "CategoryID");
		category.genderId = XmlBuilder.getString(rankingCategoryNode, "GenderID");
		category.gameTypeId = XmlBuilder.getString(rankingCategoryNode, "GameTypeID");
		return category;
	}

	public static View getView(View convertView, ViewGroup parent, RankingCategory category, LayoutInflater infltr) 
	{
		CategoryViewHolder holder = null;
		// Reuse convertView only when its tag is a CategoryViewHolder; any other tag means the
		// view belongs to another row type.
		if(convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != CategoryViewHolder.class)
		{
			convertView = infltr.inflate(R.layout.list_rankingcategory_item, parent, false);
			TextView nameView = (TextView)convertView.findViewById(R.id.name);

			holder = new CategoryViewHolder();
			holder.nameView = nameView;
			convertView.setTag(holder);
		}
		
		if(holder == null)
		{
			holder = (CategoryViewHolder) convertView.getTag();
		}

		holder.nameView.setText(category.getName());
		
		//Create icon from gender and game type
		int gender = 0;
		try
		{
			gender = Integer.parseInt(category.genderId);
		}
		catch(Exception ignored)
		{
			ignored.printStackTrace();
		}
		int gameType = -1;
		try
		{
			gameType = Integer.parseInt(category.gameTypeId);
		}
		catch(Exception ignored)
		{
			ignored.printStackTrace();
		}
		Drawable icon = Event.iconFor(gender, gameType);
		// Bounds are set to 56 by 56 pixels first because setCompoundDrawables, unlike its
		// WithIntrinsicBounds variant, draws nothing without them.
		if(icon != null)
		{
			//Add the image at the left side
			icon.setBounds(0, 0, 56, 56);
			holder.nameView.setCompoundDrawables(icon, null, null, null);
		}
		else
		{
			// The drawable must be cleared because a recycled row could still carry the previous
			// category's icon.
			holder.nameView.setCompoundDrawables(null, null, null, null);
		}

		return convertView;
	}
	
	//Properties
	public String getCategoryId()
	{
		return categoryId;
	}

	public String getName() 
	{
		return name;
	}

	public int getPosition()
	{
		return position;
	}

	public String getRankingCode()
	{
		return rankingCode;
	}

	public Ranking getRanking()
	{
		return ranking;
	}

	@Override
	public int getViewType()
	{
		return 24;
	}
	
	public void setPosition(int value)
	{
		position = value;
	}

	public void setRanking(Ranking ranking)
	{
		this.ranking = ranking;
	}

	public void setRankingCode(String rankingCode)
	{
		this.rankingCode = rankingCode;
	}
}
