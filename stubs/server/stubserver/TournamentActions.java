/*
 * Part of the sync stand-in (see SyncServer): the actions of one tournament's screens (overview, matches by day,
 * players, player in a tournament, teams, seedings, events and entries, winners), each answer computed from data.xml.
 * An Entries record lists its players as Players="2" or "2 3" (TournamentPlayerIDs), sent as the Entry shape.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import stubserver.SyncServer.Answer;
import stubserver.SyncServer.Request;

final class TournamentActions {
	private static final int PAGE_SIZE = 10;

	private TournamentActions() {
	}

	static void register(SyncServer s) {
		s.actions.put("DOWNLOADTOURNAMENTOVERVIEW", req -> overview(s, req));
		s.actions.put("DOWNLOADTOURNAMENTDAYMATCHES_NEW", req -> dayMatches(s, req));
		s.actions.put("DOWNLOADTOURNAMENTPLAYERSOVERVIEW", req -> {
			Answer a = new Answer();
			List<Element> players = new ArrayList<>();
			for (Element p : s.records("Players"))
				if (tournamentsOf(s, p).contains(req.item("TournamentCode")))
					players.add(p);
			players.sort(Comparator.comparing(p -> p.getAttribute("LastName"), String.CASE_INSENSITIVE_ORDER));
			a.list(a.root, "Players", players);
			return a.doc;
		});
		s.actions.put("PLAYERGETPLAYER", req -> {
			Answer a = new Answer();
			Element p = s.find("Players", "TournamentPlayerID", req.item("TournamentPlayerID"));
			if (p != null)
				a.entity(a.root, p, "Player");
			return a.doc;
		});
		s.actions.put("TOURNAMENTPLAYEROVERVIEW", req -> playerOverview(s, req));
		s.actions.put("TOURNAMENTTEAMS", req -> {
			Answer a = new Answer();
			Element list = a.group(a.root, "Teams");
			for (Element team : s.where("Teams", "TournamentCode", req.item("TournamentCode"))) {
				Element draw = s.find("Draws", "DrawID", team.getAttribute("DrawID"));
				if (draw != null && draw.getAttribute("EventID").equals(req.item("EventID"))) {
					Element g = team(s, a, list, team);
					Element club = s.find("Clubs", "ClubID", team.getAttribute("ClubID"));
					merge(a, g, club);
					merge(a, g, draw);
					// ClubTeam and Club.parseClub both read Name first: the team's name goes as TeamName, the club's as ClubName
					SyncServer.child(g, "ITEM", "Name").setAttribute("ID", "TeamName");
					if (club != null)
						a.item(g, "ClubName", club.getAttribute("Name"));
				}
			}
			return a.doc;
		});
		s.actions.put("DOWNLOADTOURNAMENTSEEDINGENTRYLIST", req -> {
			Answer a = new Answer();
			Element list = a.group(a.root, "Seedings");
			for (Element event : s.where("Events", "TournamentCode", req.item("TournamentCode"))) {
				Element g = a.group(list, "Event");
				a.item(g, "EventID", event.getAttribute("EventID"));
				List<Element> seeded = new ArrayList<>();
				for (Element e : entries(s, req.item("TournamentCode"), event.getAttribute("EventID")))
					if (!e.getAttribute("Seed").isEmpty())
						seeded.add(e);
				seeded.sort(Comparator.comparing(e -> Integer.valueOf(e.getAttribute("Seed"))));
				for (Element e : seeded) {
					Element team = a.group(g, "team");
					a.item(team, "TournamentTeamID", e.getAttribute("XTPID"));
					a.item(team, "Seed", e.getAttribute("Seed"));
					for (String id : e.getAttribute("Players").split(" "))
						a.entity(team, s.find("Players", "TournamentPlayerID", id), "player");
				}
			}
			return a.doc;
		});
		s.actions.put("DOWNLOADTOURNAMENTEVENTOVERVIEW", req -> {
			Answer a = new Answer();
			for (Element event : s.where("Events", "TournamentCode", req.item("TournamentCode")))
				if (event.getAttribute("EventID").equals(req.item("EventID"))) {
					Element g = event(s, a, a.root, event);
					Element list = a.group(g, "Entries");
					List<Element> entries = entries(s, req.item("TournamentCode"), req.item("EventID"));
					entries.sort(Comparator.comparing(e -> Integer.valueOf(e.getAttribute("EntryListTypeID"))));
					for (Element e : entries)
						entry(s, a, list, e, Arrays.asList(e.getAttribute("Players").split(" ")), false);
				}
			return a.doc;
		});
		s.actions.put("TOURNAMENTWINNERSNEW", req -> {
			Answer a = new Answer();
			Element list = a.group(a.root, "Events");
			for (Element event : s.where("Events", "TournamentCode", req.item("TournamentCode"))) {
				Element g = a.group(list, "Event");
				a.item(g, "EventID", event.getAttribute("EventID"));
				a.item(g, "EventName", event.getAttribute("Name"));
				Element winners = a.group(g, "Entries");
				// the winner of the event's last knockout match
				Element last = null;
				for (Element draw : s.where("Draws", "EventID", event.getAttribute("EventID")))
					for (Element m : s.where("Matches", "DrawID", draw.getAttribute("DrawID")))
						if (draw.getAttribute("IsElimination").equals("true") && (last == null || m.getAttribute("PlannedTime").compareTo(last.getAttribute("PlannedTime")) > 0))
							last = m;
				String side = last == null ? "0" : last.getAttribute("Winner");
				if (side.equals("1") || side.equals("2"))
					entry(s, a, winners, null, Arrays.asList(last.getAttribute("Team" + side + "Players").split(" ")), false);
			}
			return a.doc;
		});
	}

	/**
	 * DOWNLOADTOURNAMENTOVERVIEW: the tournament with its events (and their draws) and the days it has matches on; without a
	 * TournamentCode, the single-tournament build's own (AppTournament).
	 */
	private static Document overview(SyncServer s, Request req) {
		Answer a = new Answer();
		String code = req.item("TournamentCode") == null ? s.record("AppTournament").getAttribute("TournamentCode") : req.item("TournamentCode");
		Element t = s.find("Tournaments", "TournamentCode", code);
		if (t == null)
			return a.doc;
		Element g = a.entity(a.root, t, "Tournament");
		boolean favourite = false;
		for (Element f : s.where("Favourites", "ProfileCode", req.header("Profilecode")))
			favourite |= s.sessionValid(req) && f.getTagName().equals("Tournament") && f.getAttribute("TournamentCode").equals(t.getAttribute("TournamentCode"));
		a.item(g, "IsUserFavourite", String.valueOf(favourite));
		Element events = a.group(g, "Events");
		for (Element event : s.where("Events", "TournamentCode", t.getAttribute("TournamentCode")))
			event(s, a, events, event);
		Set<String> days = new TreeSet<>();
		for (Element m : s.where("Matches", "TournamentCode", t.getAttribute("TournamentCode")))
			days.add(m.getAttribute("PlannedTime").substring(0, 10));
		Element list = a.group(g, "Days");
		for (String day : days)
			a.item(a.group(list, "Day"), "StartDay", day);
		return a.doc;
	}

	/** DOWNLOADTOURNAMENTDAYMATCHES_NEW: the matches planned on StartDate's day, by time; leagues a page at a time. */
	private static Document dayMatches(SyncServer s, Request req) {
		Answer a = new Answer();
		Element date = (Element) SyncServer.child(req.group("Action"), "ITEM", "StartDate").getElementsByTagName("DATETIME").item(0);
		String day = String.format("%04d-%02d-%02d", Integer.valueOf(date.getAttribute("Y")), Integer.valueOf(date.getAttribute("MM")), Integer.valueOf(date.getAttribute("D")));
		List<Element> matches = new ArrayList<>();
		for (Element m : s.where("Matches", "TournamentCode", req.item("TournamentCode")))
			if (m.getAttribute("PlannedTime").startsWith(day))
				matches.add(m);
		matches.sort(Comparator.comparing(m -> m.getAttribute("PlannedTime")));
		int page = req.item("PageNo") == null ? -1 : Integer.parseInt(req.item("PageNo"));
		if (page > 0)
			matches = matches.subList(Math.min(matches.size(), (page - 1) * PAGE_SIZE), Math.min(matches.size(), page * PAGE_SIZE));
		Element list = a.group(a.root, "Matches");
		for (Element m : matches)
			s.teamMatch(a, req, list, m, "Match");
		return a.doc;
	}

	/** TOURNAMENTPLAYEROVERVIEW: the player, their matches, teams and entries in the tournament, and their other tournaments. */
	private static Document playerOverview(SyncServer s, Request req) {
		Answer a = new Answer();
		Element p = s.find("Players", "TournamentPlayerID", req.item("TournamentPlayerID"));
		if (p == null)
			p = s.find("Players", "PlayerCode", req.item("PlayerCode"));
		if (p == null)
			return a.doc;
		String code = req.item("TournamentCode");
		String id = p.getAttribute("TournamentPlayerID");
		a.entity(a.root, p, "Player");
		Element list = a.group(a.root, "Matches");
		for (Element m : MatchActions.byRubbers(s, s.where("Matches", "TournamentCode", code))) // as TeamMatch(false) reads them
			if (PlayerActions.side(m, id) > 0)
				s.teamMatch(a, req, list, m, "Match");
		list = a.group(a.root, "Teams");
		for (Element team : s.where("Teams", "TournamentCode", code))
			if (team.getAttribute("ClubID").equals(p.getAttribute("ClubID")))
				team(s, a, list, team);
		list = a.group(a.root, "Entries");
		for (Element e : s.where("Entries", "TournamentCode", code))
			if (Arrays.asList(e.getAttribute("Players").split(" ")).contains(id))
				entry(s, a, list, e, Arrays.asList(e.getAttribute("Players").split(" ")), true);
		list = a.group(a.root, "Tournaments");
		for (String other : tournamentsOf(s, p))
			if (!other.equals(code)) {
				Element t = a.entity(list, s.find("Tournaments", "TournamentCode", other), "Tournament");
				a.item(t, "TournamentPlayerID", id);
			}
		return a.doc;
	}

	/** The codes of the tournaments a player takes part in: entries, matches, and the teams of their club. */
	static Set<String> tournamentsOf(SyncServer s, Element player) {
		String id = player.getAttribute("TournamentPlayerID");
		Set<String> codes = new TreeSet<>();
		for (Element e : s.records("Entries"))
			if (Arrays.asList(e.getAttribute("Players").split(" ")).contains(id))
				codes.add(e.getAttribute("TournamentCode"));
		for (Element m : s.records("Matches"))
			if (PlayerActions.side(m, id) > 0)
				codes.add(m.getAttribute("TournamentCode"));
		for (Element team : s.where("Teams", "ClubID", player.getAttribute("ClubID")))
			codes.add(team.getAttribute("TournamentCode"));
		return codes;
	}

	private static List<Element> entries(SyncServer s, String tournament, String event) {
		List<Element> list = new ArrayList<>();
		for (Element e : s.where("Entries", "TournamentCode", tournament))
			if (e.getAttribute("EventID").equals(event))
				list.add(e);
		return list;
	}

	/** An event with its draws. */
	private static Element event(SyncServer s, Answer a, Element parent, Element event) {
		Element g = a.entity(parent, event, "Event");
		Element draws = a.group(g, "Draws");
		for (Element d : s.where("Draws", "EventID", event.getAttribute("EventID")))
			if (d.getAttribute("TournamentCode").equals(event.getAttribute("TournamentCode")))
				a.entity(draws, d, "Draw");
		return g;
	}

	/** An Entry of the players given; with its EventID and EventName when withEvent (the player overview opens that event). */
	private static void entry(SyncServer s, Answer a, Element parent, Element record, List<String> players, boolean withEvent) {
		Element g = a.group(parent, "Entry");
		if (record != null)
			for (String key : new String[] { "XTPID", "EntryListTypeID", "EntryListTypeName", "Seed" })
				if (!record.getAttribute(key).isEmpty())
					a.item(g, key, record.getAttribute(key));
		if (withEvent) {
			a.item(g, "EventID", record.getAttribute("EventID"));
			a.item(g, "EventName", s.find("Events", "EventID", record.getAttribute("EventID")).getAttribute("Name"));
		}
		for (int i = 0; i < players.size(); i++) {
			Element p = s.find("Players", "TournamentPlayerID", players.get(i));
			String prefix = "T1P" + (i + 1);
			a.item(g, prefix + "id", p.getAttribute("TournamentPlayerID"));
			for (String key : new String[] { "Name", "FirstName", "LastName", "Country" })
				a.item(g, prefix + key, p.getAttribute(key.equals("Country") ? "CountryCode" : key));
		}
	}

	/** A team as ClubTeam reads it: its integers also as attributes of the group. */
	private static Element team(SyncServer s, Answer a, Element parent, Element team) {
		Element g = a.entity(parent, team, "Team");
		g.setAttribute("TeamID", team.getAttribute("TeamID"));
		g.setAttribute("DrawID", team.getAttribute("DrawID"));
		return g;
	}

	/** Adds the record's attributes that the group does not have yet as ITEMs. */
	private static void merge(Answer a, Element g, Element record) {
		if (record == null)
			return;
		NamedNodeMap attrs = record.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++)
			if (SyncServer.child(g, "ITEM", attrs.item(i).getNodeName()) == null)
				a.item(g, attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
	}
}
