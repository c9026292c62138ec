/*
 * Holds one entry of a tournament entry list: seeds, rank or seed text, an entry list type, and
 * the name, country and id fields of up to two players, all parsed from one XML element.
 * getEntryView renders it as a list row, and toPlayer1 and toPlayer2 copy each player's fields
 * into a new Player. An Event is attached only when the element carries a positive EventID, and
 * that event is parsed from the same element.
 */
package com.telbeza.tournament.draw;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbeza.common.AppUtils;
import com.telbeza.common.XmlBuilder;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import org.w3c.dom.Node;

public class Entry implements ViewTypeProvider {

	private String seed;
	private String rank;
	private int seed1;
	private int seed2;
	private int entryListTypeId;
	private String entryListTypeName;

	private int player1Id;
	private String player1FirstName;
	private String player1MiddleName;
	private String player1LastName;
	private String player1Country;
	private String player1Name;
	private int player2Id;
	private String player2FirstName;
	private String player2MiddleName;
	private String player2LastName;
	private String player2Country;
	private String player2Name;


	private Event event;

	/**
	 * Same as the two-argument form, with no tournament summary passed to the event parser.
	 */
	public static Entry fromXml(Node node) {
		return fromXml(node, null);
	}

	public static Entry fromXml(Node node, TournamentSummary t) {
		
		Entry ent = new Entry();

		int xtpId = XmlBuilder.getInt2(node, "XTPID");
		ent.seed1 = XmlBuilder.getInt2(node, "Seed1");
		ent.seed2 = XmlBuilder.getInt2(node, "Seed2");
		int qseed1 = XmlBuilder.getInt2(node, "Qseed2");
		int qseed2 = XmlBuilder.getInt2(node, "Qseed2");
		ent.entryListTypeId = XmlBuilder.getInt2(node, "EntryListTypeID");
		ent.entryListTypeName = XmlBuilder.getString(node, "EntryListTypeName");

		ent.rank = XmlBuilder.getString(node, "Rank");
		ent.seed = XmlBuilder.getString(node, "Seed");
		
		ent.player1Id = XmlBuilder.getInt2(node, "T1P1id");
		ent.player1Country = XmlBuilder.getString(node, "T1P1Country");
		ent.player1FirstName = XmlBuilder.getString(node, "T1P1FirstName");
		ent.player1MiddleName = XmlBuilder.getString(node, "T1P1MiddleName");
		ent.player1LastName = XmlBuilder.getString(node, "T1P1LastName");
		ent.player1Name = XmlBuilder.getString(node, "T1P1Name");

		// The second player is optional; when all of its name parts are empty, the row hides the
		// second line.
		ent.player2Id = XmlBuilder.getInt2(node, "T1P2id");
		ent.player2Country = XmlBuilder.getString(node, "T1P2Country");
		ent.player2FirstName = XmlBuilder.getString(node, "T1P2FirstName");
		ent.player2MiddleName = XmlBuilder.getString(node, "T1P2MiddleName");
		ent.player2LastName = XmlBuilder.getString(node, "T1P2LastName");
		ent.player2Name = XmlBuilder.getString(node, "T1P2Name");
		
		// The event is parsed from this same node, together with the given tournament summary, and
		// only when EventID is positive.
		int eventId = XmlBuilder.getInt2(node, "EventID");
		if( eventId > 0 ) {

			ent.event = Event.fromXmlWithStats(node, t);
		}

		return ent;
	}

	
	/**
	 * Fills an entry row. The first label shows the rank when present, otherwise the event name,
	 * and it is hidden when neither exists. Each player line is hidden when that player's joined
	 * name is empty.
	 */
	public static View getEntryView(View convertView, ViewGroup parent, Entry entry, LayoutInflater inflater) {

		EntryHolder holder = null;
		// A fresh row is inflated when there is none, when it has no tag, or when its tag is a
		// different holder type.
		if( convertView == null || convertView.getTag() == null || convertView.getTag().getClass() != EntryHolder.class ) {

			convertView = inflater.inflate(R.layout.list_item_entry, parent, false);

			TextView txtRankOrEvent = (TextView) convertView.findViewById(R.id.txtRankOrEvent);
			TextView txtTitle1 = (TextView) convertView.findViewById(R.id.txtTitle1);
			TextView txtTitle2 = (TextView) convertView.findViewById(R.id.txtTitle2);
			
			holder = new EntryHolder();
			holder.rankOrEvent = txtRankOrEvent;
			holder.title1 = txtTitle1;
			holder.title2 = txtTitle2;
			
			convertView.setTag(holder);
		}
		
		if( holder == null ) {
			holder = (EntryHolder)convertView.getTag();
		}

		if( !TextUtils.isEmpty(entry.rank) ) {
			
			holder.rankOrEvent.setText(entry.rank);
			holder.rankOrEvent.setVisibility(View.VISIBLE);

		} else {
			
			Event e = entry.event;
			if(e == null) {
				holder.rankOrEvent.setVisibility(View.GONE);
			} else {
				holder.rankOrEvent.setText(e.getName());
				holder.rankOrEvent.setVisibility(View.VISIBLE);
			}
		}

		String title1 = AppUtils.joinWithSpaces(entry.player1FirstName, entry.player1MiddleName, entry.player1LastName);
		
		if( !TextUtils.isEmpty(title1) ) {
			
			// Builds the seed suffix from the numeric seeds: seed1 3 with seed2 5 gives "[3/5]",
			// and seed1 3 alone gives "[3]". When neither numeric seed produced text, the seed
			// string is used instead, so seed text "4" gives " [4]".
			String seed = "";
			if( entry.seed1 > 0 ) {
				seed = "[" + entry.seed1;
			}
			if( entry.seed2 > 0 ) {
				seed = seed + "/" + entry.seed2 + "]";
			} else if( !TextUtils.isEmpty(seed) ) {
				seed = seed + "]";
			}
			if( TextUtils.isEmpty(seed) && !TextUtils.isEmpty(entry.getSeed()) ) {
				seed = " [" + entry.getSeed() + "]";
			}

			holder.title1.setText(title1 + " " + seed);
			holder.title1.setVisibility(View.VISIBLE);

		} else {
			holder.title1.setVisibility(View.GONE);
		}
		
		String title2 = AppUtils.joinWithSpaces(entry.player2FirstName, entry.player2MiddleName, entry.player2LastName);
		if( !TextUtils.isEmpty(title2) ) {

			holder.title2.setText(title2);
			holder.title2.setVisibility(View.VISIBLE);

		} else {
			holder.title2.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	/**
	 * Copies player 1's id, name parts, full name and country into a new Player; no other fields
	 * are set.
	 */
	public Player toPlayer1() {
		
		Player player = new Player();
		player.setTournamentPlayerId(player1Id);
		player.setFirstName(player1FirstName);
		player.setMiddleName(player1MiddleName);
		player.setLastName(player1LastName);
		player.setName(player1Name);
		player.setCountryCode(player1Country);
		return player;
	}
	
	/**
	 * Same as toPlayer1, using the second player's fields.
	 */
	public Player toPlayer2() {
		
		Player player = new Player();
		player.setTournamentPlayerId(player2Id);
		player.setFirstName(player2FirstName);
		player.setMiddleName(player2MiddleName);
		player.setLastName(player2LastName);
		player.setName(player2Name);
		player.setCountryCode(player2Country);
		return player;
	}

    /**
     * Fixed view-type code reported through ViewTypeProvider.
     */
    @Override
    public int getViewType() {
        return 14;
    }

	public int getEntryListTypeId() {
		return entryListTypeId;
	}

	public String getEntryListTypeName() {
		return entryListTypeName;
	}

	public Event getEvent() {
		return event;
	}
	
	public String getSeed() {
		return seed;
	}

	public int getPlayer1Id() {
		return player1Id;
	}

	public int getPlayer2Id() {
		return player2Id;
	}
}
