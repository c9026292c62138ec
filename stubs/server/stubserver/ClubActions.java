/*
 * Part of the sync stand-in (see SyncServer): the club, club team and location actions (a club's league teams and
 * leagues, the clubs, club teams and locations of a tournament with their matches, players, standings and statistics,
 * club and team favourites), each computed from the request and data.xml. A club takes part through its teams and
 * through its players (ClubID) on the sides of the tournament's matches; a team's players are its roster (PlayerIDs) and
 * those who played for it.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

import stubserver.SyncServer.Answer;
import stubserver.SyncServer.Request;

final class ClubActions {
	private ClubActions() {
	}

	static void register(SyncServer s) {
		s.actions.put("ORGANIZATIONCLUBLEAGUETEAMS", req -> {
			Answer a = new Answer();
			Element list = a.group(a.root, "Teams");
			Element club = s.find("Clubs", "Number", req.item("ClubNumber"));
			for (Element t : club == null ? List.<Element>of() : s.where("Teams", "ClubID", club.getAttribute("ClubID")))
				if (typeFilter(s, req, t.getAttribute("TournamentCode")))
					team(s, a, a.group(list, "Team"), t);
			return a.doc;
		});
		s.actions.put("ORGANIZATIONCLUBTOURNAMENTS", req -> {
			Answer a = new Answer();
			Element club = s.find("Clubs", "Number", req.item("ClubNumber"));
			List<Element> leagues = new ArrayList<>();
			for (Element t : s.records("Tournaments"))
				if (t.getAttribute("IsLeague").equals("true") && clubs(s, t.getAttribute("TournamentCode")).contains(club)
						&& (req.item("OrganizationID") == null || req.item("OrganizationID").equals(t.getAttribute("OrganizationID")))
						&& typeFilter(s, req, t.getAttribute("TournamentCode")))
					leagues.add(t);
			a.list(a.root, "Tournaments", leagues);
			return a.doc;
		});
		s.actions.put("USERTOGGLECLUBFAVOURITE", req -> DrawActions.toggle(s, req, "Favourites", "Club",
				Boolean.parseBoolean(req.item("ShouldAdd")), "OrganizationID", "OrganizationGroupID", "ClubNumber"));
		s.actions.put("USERADDTOURNAMENTTEAMTOFAVOURITES", req -> DrawActions.toggle(s, req, "Favourites", "Team", true, "TournamentCode", "TeamID"));
		s.actions.put("USERREMOVETOURNAMENTTEAMFROMFAVOURITES", req -> DrawActions.toggle(s, req, "Favourites", "Team", false, "TournamentCode", "TeamID"));
		s.actions.put("TOURNAMENTCLUBS", req -> {
			Answer a = new Answer();
			Element list = a.group(a.root, "Clubs");
			for (Element c : clubs(s, req.item("TournamentCode")))
				a.entity(list, c, "Club");
			return a.doc;
		});
		s.actions.put("TOURNAMENTCLUB", req -> {
			Answer a = new Answer();
			Element club = club(s, req);
			Element t = s.find("Tournaments", "TournamentCode", req.item("TournamentCode"));
			if (club != null && t != null && clubs(s, req.item("TournamentCode")).contains(club)) {
				Element g = a.entity(a.root, club, "Club");
				a.item(g, "TournamentCode", t.getAttribute("TournamentCode"));
				a.item(g, "TournamentName", t.getAttribute("Name"));
			}
			return a.doc;
		});
		s.actions.put("TOURNAMENTCLUBMATCHES_NEW", req -> matches(s, req, matches(s, req.item("TournamentCode"), req.item("ClubID"), null)));
		s.actions.put("TOURNAMENTCLUBTEAMS", req -> {
			Answer a = new Answer();
			Element list = a.group(a.root, "Teams");
			for (Element t : s.where("Teams", "ClubID", req.item("ClubID")))
				if (t.getAttribute("TournamentCode").equalsIgnoreCase(req.item("TournamentCode"))) {
					Element g = team(s, a, a.group(list, "Team"), t);
					Element d = draw(s, t);
					if (d != null)
						a.entity(g, d, "Draw");
				}
			return a.doc;
		});
		s.actions.put("TOURNAMENTCLUBPLAYERS", req -> players(s, matches(s, req.item("TournamentCode"), req.item("ClubID"), null), req.item("ClubID"), null));
		s.actions.put("TOURNAMENTCLUBSTATS", req -> statistics(s, matches(s, req.item("TournamentCode"), req.item("ClubID"), null), req.item("ClubID"), null));
		s.actions.put("TOURNAMENTCLUBTEAM", req -> {
			Answer a = new Answer();
			Element t = team(s, req);
			if (t != null)
				team(s, a, a.root, t);
			return a.doc;
		});
		s.actions.put("TOURNAMENTCLUBTEAMPLAYERS", req -> players(s, matches(s, req.item("TournamentCode"), null, req.item("TeamID")), null, team(s, req)));
		s.actions.put("TOURNAMENTCLUBTEAMMATCHES_NEW", req -> matches(s, req, matches(s, req.item("TournamentCode"), null, req.item("TeamID"))));
		s.actions.put("TOURNAMENTCLUBTEAMSTATISTICS", req -> statistics(s, matches(s, req.item("TournamentCode"), null, req.item("TeamID")), null, req.item("TeamID")));
		s.actions.put("TOURNAMENTCLUBTEAMSTANDINGS", req -> {
			// the standings of the team's draw, under its event
			Answer a = new Answer();
			Element list = a.group(a.root, "Standings");
			Element t = team(s, req);
			Element d = t == null ? null : draw(s, t);
			if (d != null) {
				Answer q = new Answer();
				Element action = q.group(q.root, "Action");
				q.item(action, "TournamentCode", d.getAttribute("TournamentCode"));
				q.item(action, "DrawID", d.getAttribute("DrawID"));
				Element standings = (Element) DrawActions.standings(s, new Request(q.root)).getDocumentElement().getFirstChild();
				Element g = a.group(list, "Event");
				a.item(g, "Name", d.getAttribute("EventName"));
				a.item(g, "EventID", d.getAttribute("EventID"));
				g.appendChild(a.doc.importNode(standings.getFirstChild().getFirstChild(), true));
			}
			return a.doc;
		});
		s.actions.put("TOURNAMENTLOCATIONS", req -> {
			// the venues of the tournament's matches and of its clubs
			Answer a = new Answer();
			String code = req.item("TournamentCode");
			List<Element> list = new ArrayList<>();
			for (Element l : s.records("Locations")) {
				boolean used = !matchesAt(s, code, l).isEmpty();
				for (Element c : clubs(s, code))
					used |= c.getAttribute("LocationID").equals(l.getAttribute("LocationID"));
				if (used)
					list.add(l);
			}
			a.list(a.root, "Locations", list);
			return a.doc;
		});
		s.actions.put("TOURNAMENTLOCATIONMATCHES", req -> {
			Element l = s.find("Locations", "LocationID", req.item("LocationID"));
			return matches(s, req, l == null ? List.of() : matchesAt(s, req.item("TournamentCode"), l));
		});
	}

	/** The club the request names by ClubID, else by ClubNumber. */
	private static Element club(SyncServer s, Request req) {
		Element club = s.find("Clubs", "ClubID", req.item("ClubID"));
		return club != null ? club : s.find("Clubs", "Number", req.item("ClubNumber"));
	}

	/** The team the request names by TournamentCode and TeamID. */
	private static Element team(SyncServer s, Request req) {
		for (Element t : s.where("Teams", "TeamID", req.item("TeamID")))
			if (t.getAttribute("TournamentCode").equalsIgnoreCase(req.item("TournamentCode")))
				return t;
		return null;
	}

	private static Element draw(SyncServer s, Element team) {
		for (Element d : s.where("Draws", "DrawID", team.getAttribute("DrawID")))
			if (d.getAttribute("TournamentCode").equals(team.getAttribute("TournamentCode")))
				return d;
		return null;
	}

	/** True without a TournamentTypeIDFilter item, else when the tournament is of that type. */
	private static boolean typeFilter(SyncServer s, Request req, String code) {
		Element t = s.find("Tournaments", "TournamentCode", code);
		return req.item("TournamentTypeIDFilter") == null || t != null && t.getAttribute("TournamentTypeID").equals(req.item("TournamentTypeIDFilter"));
	}

	/** The side (1 or 2) of the match that is the team, or (without a team) holds the club's team or players; else 0. */
	private static int side(SyncServer s, Element m, String club, String team) {
		for (int i = 1; i <= 2; i++) {
			Element t = s.find("Teams", "TeamID", m.getAttribute("Team" + i));
			if (team != null ? m.getAttribute("Team" + i).equals(team) : t != null && t.getAttribute("ClubID").equals(club))
				return i;
			for (String id : m.getAttribute("Team" + i + "Players").split(" ")) {
				Element p = s.find("Players", "TournamentPlayerID", id);
				if (team == null && p != null && p.getAttribute("ClubID").equals(club))
					return i;
			}
		}
		return 0;
	}

	/** The tournament's matches of the club or team. */
	private static List<Element> matches(SyncServer s, String code, String club, String team) {
		List<Element> list = new ArrayList<>();
		for (Element m : s.where("Matches", "TournamentCode", code))
			if (side(s, m, club, team) > 0)
				list.add(m);
		return list;
	}

	private static List<Element> matchesAt(SyncServer s, String code, Element location) {
		return s.where("Matches", "TournamentCode", code).stream()
				.filter(m -> m.getAttribute("LocationName").equals(location.getAttribute("Name"))).toList();
	}

	/** The clubs that take part in the tournament. */
	private static List<Element> clubs(SyncServer s, String code) {
		List<Element> list = new ArrayList<>();
		for (Element c : s.records("Clubs")) {
			boolean in = !matches(s, code, c.getAttribute("ClubID"), null).isEmpty();
			for (Element t : s.where("Teams", "ClubID", c.getAttribute("ClubID")))
				in |= t.getAttribute("TournamentCode").equalsIgnoreCase(code);
			if (in)
				list.add(c);
		}
		return list;
	}

	/** GROUP1 > the matches in the TeamMatch shape. */
	private static Document matches(SyncServer s, Request req, List<Element> matches) {
		Answer a = new Answer();
		Element g = a.group(a.root, "Matches");
		for (Element m : matches)
			s.teamMatch(a, req, g, m, "Match");
		return a.doc;
	}

	/** The team's roster and the players who played the matches for the club (its players) or the team, by last name. */
	private static List<Element> playerList(SyncServer s, List<Element> matches, String club, Element team) {
		String id = team == null ? null : team.getAttribute("TeamID");
		List<String> ids = new ArrayList<>(List.of(team == null ? new String[0] : team.getAttribute("PlayerIDs").split(" ")));
		for (Element m : matches)
			ids.addAll(List.of(m.getAttribute("Team" + side(s, m, club, id) + "Players").split(" ")));
		List<Element> list = new ArrayList<>();
		for (String p : ids) {
			Element player = s.find("Players", "TournamentPlayerID", p);
			if (player != null && !list.contains(player) && (team != null || player.getAttribute("ClubID").equals(club)))
				list.add(player);
		}
		list.sort(Comparator.comparing(p -> p.getAttribute("LastName")));
		return list;
	}

	/** root > Players > {Male, Female} > Player*. */
	private static Document players(SyncServer s, List<Element> matches, String club, Element team) {
		Answer a = new Answer();
		Element g = a.group(a.root, "Players");
		Element male = a.group(g, "Male"), female = a.group(g, "Female");
		for (Element p : playerList(s, matches, club, team))
			a.entity(p.getAttribute("GenderID").equals("2") ? female : male, p, "Player");
		return a.doc;
	}

	/** GROUP1 > per event of the matches: Name, EventID and the played matches of the club or team as a stat group. */
	private static Document statistics(SyncServer s, List<Element> matches, String club, String team) {
		Answer a = new Answer();
		Element root = a.group(a.root, "Statistics");
		List<Element> events = new ArrayList<>();
		for (Element m : matches) {
			Element d = draw(s, m);
			Element e = d == null ? null : s.find("Events", "EventID", d.getAttribute("EventID"));
			if (e != null && !events.contains(e))
				events.add(e);
		}
		for (Element e : events) {
			List<Element> inEvent = new ArrayList<>();
			for (Element m : matches) {
				Element d = draw(s, m);
				if (d != null && d.getAttribute("EventID").equals(e.getAttribute("EventID")))
					inEvent.add(m);
			}
			Element g = a.group(root, "Event");
			a.item(g, "Name", e.getAttribute("Name"));
			a.item(g, "EventID", e.getAttribute("EventID"));
			DrawActions.stat(s, a, g, e, inEvent, m -> side(s, m, club, team));
		}
		return a.doc;
	}

	/**
	 * Fills the team group: the record's fields, its draw's and tournament's names and its player counts as ITEMs;
	 * the integers also as attributes, which is where ClubTeam.fromXml reads them.
	 */
	private static Element team(SyncServer s, Answer a, Element g, Element team) {
		NamedNodeMap attrs = team.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++)
			intItem(a, g, attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
		Element d = draw(s, team);
		Element t = s.find("Tournaments", "TournamentCode", team.getAttribute("TournamentCode"));
		for (String n : d == null ? new String[0] : new String[] { "EventName", "DrawName", "SchemaType" })
			a.item(g, n, d.getAttribute(n));
		if (t != null)
			a.item(g, "TournamentName", t.getAttribute("Name"));
		List<Element> players = playerList(s, matches(s, team.getAttribute("TournamentCode"), null, team.getAttribute("TeamID")), null, team);
		long male = players.stream().filter(p -> p.getAttribute("GenderID").equals("1")).count();
		intItem(a, g, "PlayerCount", String.valueOf(players.size()));
		intItem(a, g, "MalePlayerCount", String.valueOf(male));
		intItem(a, g, "FemalePlayerCount", String.valueOf(players.size() - male));
		return g;
	}

	private static void intItem(Answer a, Element g, String name, String value) {
		a.item(g, name, value);
		if (value.matches("-?\\d+"))
			g.setAttribute(name, value);
	}
}
