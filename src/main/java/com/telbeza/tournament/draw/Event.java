/*
 * Models one tournament event and builds it from an XML node in one of two ways. fromXml reads the
 * name, ids and counts, then fills the draws and entries lists from the child Draws and Entries
 * groups. fromXmlWithStats instead fills groups with MatchTypeStats rows from "stat" groups and
 * appends computed total rows. The static view builders turn an Event into a spinner row or a
 * three-text list row. iconFor maps the game type and gender ids to a drawable, and getIcon
 * applies it to the event's own ids.
 */
package com.telbeza.tournament.draw;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbeza.club.MatchTypeStats;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Event implements Serializable, ViewTypeProvider
{
	/*---------------------------------------------------------------------------------------------
	---   Public member methods															   ---
	---------------------------------------------------------------------------------------------*/
 
	public static View getSpinnerView(View convertView, ViewGroup parent, Event event, LayoutInflater inflater)
	{
		SingleTextHolder vh;
		
		// A recycled row is reused only if its tag is exactly a SingleTextHolder. A row from
		// another layout carries another holder class, and casting its tag would fail, so a fresh
		// spinner_item_event view is inflated instead.
		if (convertView==null || convertView.getTag()==null || convertView.getTag().getClass()!=SingleTextHolder.class)
		{
			convertView=inflater.inflate(R.layout.spinner_item_event, parent, false);
			TextView textView=(TextView)convertView.findViewById(R.id.name);

			vh=new SingleTextHolder();
			vh.text=textView;
			convertView.setTag(vh);
		}
		else
			vh=null;

		// vh is still null only when convertView was reused, so the holder stored in its tag is
		// fetched here.
		if (vh==null)
			vh=(SingleTextHolder)convertView.getTag();
		
		// A null or empty name shows the localized "select event" prompt in place of the name.
		vh.text.setText(!TextUtils.isEmpty(event.name)?event.name:convertView.getContext().getString(R.string.selectEvent));

		return(convertView);
	}
	
	
	public static View getListItemView(View convertView, ViewGroup parent, Event event, LayoutInflater inflater)
	{
		TripleTextHolder vh;
		
		// The same reuse rule as the spinner row, keyed on TripleTextHolder, so a row inflated for
		// another layout is never rebound.
		if (convertView==null || convertView.getTag()==null || convertView.getTag().getClass()!=TripleTextHolder.class)
		{
			convertView=inflater.inflate(R.layout.list_event_item, parent, false);
			
			TextView Name=(TextView)convertView.findViewById(R.id.name);
			TextView Draws=(TextView)convertView.findViewById(R.id.draws);
			TextView Entries=(TextView)convertView.findViewById(R.id.entries);

			vh=new TripleTextHolder();
			vh.text1=Name;
			vh.text2=Draws;
			vh.text3=Entries;
			convertView.setTag(vh);
		}
		else
			vh=null;

		if (vh==null)
			vh=(TripleTextHolder)convertView.getTag();

		if (!TextUtils.isEmpty(event.name))
			vh.text1.setText(event.name);
		else
			vh.text1.setText(R.string.selectEvent);

		// A zero draw count leaves the field blank rather than showing a formatted zero, for
		// example "0 draws".
		if (event.drawCount>0)
		{
			String text=String.format(convertView.getContext().getString(R.string.drawscount), event.drawCount);
			vh.text2.setText(text);
		}
		else
			vh.text2.setText("");

		// The team entry count wins when positive. Otherwise entryCount is formatted with the same
		// teamentrycount pattern. For example, teamEntryCount 0 and entryCount 12 shows the
		// pattern filled with 12, and both at zero blanks the field.
		if (event.teamEntryCount>0)
		{
			String text=String.format(convertView.getContext().getString(R.string.teamentrycount), event.teamEntryCount);
			vh.text3.setText(text);
		}
		else if (event.entryCount>0)
		{
			String text=String.format(convertView.getContext().getString(R.string.teamentrycount), event.entryCount);
			vh.text3.setText(text);
		}
		else
			vh.text3.setText("");

		return(convertView);
	}
	
	public static Event fromXml(Node node)
	{
		Event event=new Event();

		// Some responses carry the name under "EventName", so that tag is read when "Name" is
		// missing or empty.
		event.name=XmlBuilder.getString(node, "Name");
		if (TextUtils.isEmpty(event.name))
			event.name=XmlBuilder.getString(node, "EventName");
		event.eventId=XmlBuilder.getInt2(node, "EventID");
		event.genderId=XmlBuilder.getInt2(node, "GenderID");
		event.gameTypeId=XmlBuilder.getInt2(node, "GameTypeID");
		event.drawCount=XmlBuilder.getInt2(node, "DrawCount");
		event.teamEntryCount=XmlBuilder.getInt2(node, "TeamEntryCount");
		event.seededEntryCount=XmlBuilder.getInt2(node, "SeededEntryCount");
		XmlBuilder.getInt2(node, "DrawID");
		event.entryCount=XmlBuilder.getInt2(node, "EntryCount");

		// Every child node of the Draws group goes through Draw.fromXml and is appended in
		// document order. When the group is absent, draws stays null, not empty.
		Node group=XmlBuilder.findGroup(node, "Draws");
		if (group!=null)
		{
			NodeList items=group.getChildNodes();
			if (items!=null)
			{
				event.draws=new ArrayList();
			
				for (int i=0; i<items.getLength(); i++)
				{
					Node item=items.item(i);
					Draw draw=Draw.fromXml(item);
					event.draws.add(draw);
				}
			}
		}

		// Entries are parsed the same way, with null as Entry.fromXml's second argument. entries
		// stays null when there is no Entries group.
		group=XmlBuilder.findGroup(node, "Entries");
		if (group!=null)
		{
			NodeList items=group.getChildNodes();
			if (items!=null)
			{
				event.entries=new ArrayList();
			
				for (int i=0; i<items.getLength(); i++)
				{
					Node item=items.item(i);
					Entry entry=Entry.fromXml(item, null);
					event.entries.add(entry);
				}
			}
		}
		
		return(event);
	}
	
	
	public static Event fromXmlWithStats(Node node, TournamentSummary summary)
	{
		Context context=ApplicationController.getAppContext();
		Event event=new Event();

		event.name=XmlBuilder.getString(node, "Name");
		if (TextUtils.isEmpty(event.name))
			event.name=XmlBuilder.getString(node, "EventName");
		
		event.eventId=XmlBuilder.getInt2(node, "EventID");
		// A zero EventID falls back to DrawID. If both are zero, the node is taken as the totals
		// row and its name is replaced by the localized totals string.
		if (event.eventId==0)
			event.eventId=XmlBuilder.getInt2(node, "DrawID");
		if (event.eventId==0)
			event.name=context.getString(R.string.totals);

		// Only child elements named "group" in any letter case whose ID attribute is "stat" become
		// MatchTypeStats. Each gets the summary's sport id as its scoring mode when a summary is
		// given.
		NodeList items=node.getChildNodes();
		if (items!=null)
		{
			event.groups=new ArrayList();
			
			for (int i=0; i<items.getLength(); i++)
			{
				Node item=items.item(i);
				if (item.getNodeName().equalsIgnoreCase("group"))
				{
					String ID=XmlBuilder.getAttribute2(item, "ID");
					if (ID.equalsIgnoreCase("stat"))
					{
						MatchTypeStats stats=MatchTypeStats.fromNode(item);
						if (summary!=null)
							stats.setScoringMode(summary.getSportId());
						event.groups.add(stats);
					}
				}
			}
			
			// Three highlighted subtotal rows follow, for type 1 (singles), type 2 (doubles) and
			// type 3 (mixed). Each is appended when matches played is above zero. When played is
			// zero or less, it is still appended if won plus lost plus drawn is above zero. For
			// example, played 0, won 2, lost 1 is appended, while all zeros is dropped.
			MatchTypeStats sums=new MatchTypeStats();
			sums.setMatchTypeName(context.getString(R.string.totalsingles));
			sums.setHighlighted(Boolean.valueOf(true));
			sums.accumulateTotals(event.groups, Boolean.valueOf(true), Boolean.valueOf(false), 1);
			if (sums.getMatchesPlayed()<=0) {
				if (sums.getMatchesWon()+sums.getMatchesLost()+sums.getMatchesDraw()>0) {
					event.groups.add(sums);
				}
			} else {
				event.groups.add(sums);
			}
			// This accumulation runs over a list that may already hold the singles subtotal row
			// appended just above.
			MatchTypeStats sums1=new MatchTypeStats();
			sums1.setMatchTypeName(context.getString(R.string.totaldoubles));
			sums1.setHighlighted(Boolean.valueOf(true));
			sums1.accumulateTotals(event.groups, Boolean.valueOf(true), Boolean.valueOf(false), 2);
			if (sums1.getMatchesPlayed()<=0) {
				if (sums1.getMatchesWon()+sums1.getMatchesLost()+sums1.getMatchesDraw()>0) {
					event.groups.add(sums1);
				}
			} else {
				event.groups.add(sums1);
			}
			MatchTypeStats sums2=new MatchTypeStats();
			sums2.setMatchTypeName(context.getString(R.string.totalmixed));
			sums2.setHighlighted(Boolean.valueOf(true));
			sums2.accumulateTotals(event.groups, Boolean.valueOf(true), Boolean.valueOf(false), 3);
			if (sums2.getMatchesPlayed()<=0) {
				if (sums2.getMatchesWon()+sums2.getMatchesLost()+sums2.getMatchesDraw()>0) {
					event.groups.add(sums2);
				}
			} else {
				event.groups.add(sums2);
			}
			// The grand total accumulates over every row added so far, with the two flag arguments
			// reversed and type 0. It is marked excluded and is appended unconditionally, even
			// when every count is zero.
			sums=new MatchTypeStats();
			sums.setMatchTypeName(context.getString(R.string.totals));
			sums.setExcluded(true);
			sums.accumulateTotals(event.groups, Boolean.valueOf(false), Boolean.valueOf(true), 0);
			event.groups.add(sums);
		}
		
		return(event);
	}
	
	
	public static Drawable iconFor(int genderId, int gameTypeId)
	{
		Drawable result;
		
		Context context=ApplicationController.getAppContext();
		// Singles (1): gender 1 or 4 gives events_ms, and 2 or 5 gives events_ws. Doubles (2): 1
		// or 4 gives events_md, and 2 or 5 gives events_wd. Any other gender or game type gives
		// events_xd. For example, gameTypeId 2 with genderId 5 gives events_wd.
		switch (gameTypeId)
		{
		case 1: // singles
			switch (genderId)
			{
			case 1:
				result=context.getResources().getDrawable(R.drawable.events_ms);
				break;
				
			case 2:
				result=context.getResources().getDrawable(R.drawable.events_ws);
				break;
				
			case 4:
				result=context.getResources().getDrawable(R.drawable.events_ms);
				break;

			case 5:
				result=context.getResources().getDrawable(R.drawable.events_ws);
				break;
				
			default:
				result=context.getResources().getDrawable(R.drawable.events_xd);
				break;
			}
			break;

		case 2: // doubles
			switch (genderId)
			{
			case 1:
				result=context.getResources().getDrawable(R.drawable.events_md);
				break;
				
			case 2:
				result=context.getResources().getDrawable(R.drawable.events_wd);
				break;
				
			case 5:
				result=context.getResources().getDrawable(R.drawable.events_wd);
				break;

			case 4:
				result=context.getResources().getDrawable(R.drawable.events_md);
				break;
				
			default:
				result=context.getResources().getDrawable(R.drawable.events_xd);
				break;
			}
			break;

		default:
			result=context.getResources().getDrawable(R.drawable.events_xd);
			break;
		}
		
		return(result);
	}
	
	
	public void setEventId(int eventId)
	{
		this.eventId=eventId;
	}
	
	public void setName(String name)
	{
		this.name=name;
	}
	 
	@Override
	public int getViewType()
	{
		// The constant 8 is what ViewTypeProvider consumers receive for every Event row.
		return(8);
	}
	
	
	public int getEventId()
	{
		return(eventId);
	}
	
	public String getName()
	{
		return(name);
	}
	
	/**
	 * Null unless fromXml found a Draws group; fromXmlWithStats never sets it.
	 */
	public ArrayList getDraws()
	{
		return(draws);
	}
	
	public ArrayList getEntries()
	{
		return(entries);
	}
	
	public Drawable getIcon()
	{
		return(iconFor(genderId, gameTypeId));
	}
	
	public int getSeededEntryCount()
	{
		return(seededEntryCount);
	}
	
	/**
	 * Replaces any existing groups with a new empty list, discarding earlier rows.
	 */
	public void initGroups()
	{
		groups=new ArrayList();
	}
	
	/**
	 * Null until fromXmlWithStats or initGroups has run.
	 */
	public ArrayList getGroups()
	{
		return(groups);
	}

	/*---------------------------------------------------------------------------------------------
	---   Non-public data members											       ---
	---------------------------------------------------------------------------------------------*/

	private int eventId, genderId, gameTypeId;
	private String name;
	/**
	 * Read by fromXml and used only to build the list row's count texts.
	 */
	private int drawCount, teamEntryCount;
	/**
	 * entryCount is the list row's fallback when teamEntryCount is zero; seededEntryCount is only
	 * exposed through its getter.
	 */
	private int seededEntryCount, entryCount;
	/**
	 * Holds the Draw objects parsed by fromXml.
	 */
	private ArrayList draws;
	/**
	 * Holds the Entry objects parsed by fromXml.
	 */
	private ArrayList entries;
	/**
	 * Holds MatchTypeStats rows, with the computed subtotal and grand total rows last.
	 */
	private ArrayList groups;
}
