/*
 * Part of the sync stand-in (see SyncServer): the draw actions (draw lists, a draw, its matches, league standings and
 * statistics, player statistics, draw favourites and update subscriptions) and the draw web page, each computed from
 * the request and data.xml. Favourites and subscriptions are kept in the Favourites/Subscriptions containers.
 */
package stubserver;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.ToIntFunction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import stubserver.SyncServer.Answer;
import stubserver.SyncServer.Request;

final class DrawActions {
	private DrawActions() {
	}

	static void register(SyncServer s) {
		s.actions.put("DOWNLOADTOURNAMENTDRAWS", req -> {
			Answer a = new Answer();
			List<Element> draws = new ArrayList<>();
			for (Element d : s.where("Draws", "TournamentCode", req.item("TournamentCode")))
				if (req.item("EventID") == null || d.getAttribute("EventID").equals(req.item("EventID")))
					draws.add(d);
			a.list(a.root, "Draws", draws);
			return a.doc;
		});
		s.actions.put("DOWNLOADTOURNAMENTDRAW", req -> {
			Answer a = new Answer();
			Element d = draw(s, req);
			if (d != null)
				a.entity(a.root, d);
			return a.doc;
		});
		s.actions.put("DOWNLOADTOURNAMENTDRAWMATCHES_NEW", req -> {
			Answer a = new Answer();
			Element g = a.group(a.root, "Matches");
			for (Element m : matches(s, req))
				s.teamMatch(a, req, g, m, "Match");
			return a.doc;
		});
		s.actions.put("TOURNAMENTLEAGUESTANDINGS", req -> standings(s, req));
		s.actions.put("TOURNAMENTLEAGUESTATISTICS", req -> statistics(s, req));
		s.actions.put("TOURNAMENTDRAWPLAYERSTATS", req -> playerStats(s, req));
		s.actions.put("USERADDTOURNAMENTDRAWTOFAVOURITES", req -> toggle(s, req, "Favourites", "Draw", true, DRAW_KEYS));
		s.actions.put("USERREMOVETOURNAMENTDRAWFROMFAVOURITES", req -> toggle(s, req, "Favourites", "Draw", false, DRAW_KEYS));
		// DataType 5 a draw, 2 a player (identified by OrganizationID, OrganizationPersonCode, MemberID)
		s.actions.put("USERNOTIFIERSUBSCRIBE", req -> toggle(s, req, "Subscriptions", "5".equals(req.item("DataType")) ? "Draw" : "Player",
				Boolean.parseBoolean(req.item("ShouldSubscribe")), "TournamentCode", "DrawID", "OrganizationID", "OrganizationPersonCode", "MemberID"));
		s.page("/draw.aspx", ex -> {
			String q = ex.getRequestURI().getQuery();
			String code = q == null ? null : q.replaceAll(".*\\bid=([^&]*).*", "$1");
			String id = q == null ? null : q.replaceAll(".*\\bdraw=([^&]*).*", "$1");
			Element d = null;
			for (Element r : s.where("Draws", "TournamentCode", code))
				if (r.getAttribute("DrawID").equals(id))
					d = r;
			byte[] body = (d == null ? "<html><body>Draw not found</body></html>" : drawPage(s, d)).getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			ex.sendResponseHeaders(d == null ? 404 : 200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
	}

	/** The draw the request names by TournamentCode and DrawID, or null. */
	private static Element draw(SyncServer s, Request req) {
		for (Element d : s.where("Draws", "TournamentCode", req.item("TournamentCode")))
			if (d.getAttribute("DrawID").equals(req.item("DrawID")))
				return d;
		return null;
	}

	private static List<Element> matches(SyncServer s, Request req) {
		List<Element> list = new ArrayList<>();
		for (Element m : s.where("Matches", "TournamentCode", req.item("TournamentCode")))
			if (m.getAttribute("DrawID").equals(req.item("DrawID")))
				list.add(m);
		return list;
	}

	/** Played, won/drawn/lost and the scores for and against the side (1 or 2) of a played match: games of a rubber, rubbers (match points) of a team match. */
	static void count(int[] t, Element m, int side) {
		int[][] sets = MatchActions.sets(m.getAttribute("Sets"));
		if (sets.length == 0)
			return;
		String winner = m.getAttribute("Winner");
		t[0]++;
		t[winner.equals(String.valueOf(side)) ? 1 : winner.equals(String.valueOf(3 - side)) ? 3 : 2]++;
		for (int[] set : sets) {
			t[4] += set[side - 1];
			t[5] += set[2 - side];
		}
	}

	/** count, then the sets the side won (6) and lost (7). */
	static void tally(int[] t, Element m, int side) {
		count(t, m, side);
		for (int[] set : MatchActions.sets(m.getAttribute("Sets")))
			t[set[side - 1] > set[2 - side] ? 6 : 7]++;
	}

	private static final String[] TOTALS = { "MatchesPlayed", "MatchesWon", "MatchesDraw", "MatchesLost", "GamesFor", "GamesAgainst", "SetsFor", "SetsAgainst" };

	/** TOURNAMENTLEAGUESTANDINGS: the draw's teams ranked by the points of their played matches. */
	static Document standings(SyncServer s, Request req) {
		Answer a = new Answer();
		Element teams = a.group(a.group(a.group(a.root, "Standings"), "Draw"), "Teams");
		List<Element> list = new ArrayList<>();
		List<int[]> totals = new ArrayList<>();
		for (Element team : s.where("Teams", "DrawID", req.item("DrawID")))
			if (team.getAttribute("TournamentCode").equalsIgnoreCase(req.item("TournamentCode"))) {
				int[] t = new int[6];
				for (Element m : matches(s, req))
					for (int side = 1; side <= 2; side++)
						if (m.getAttribute("Team" + side).equals(team.getAttribute("TeamID")))
							count(t, m, side);
				list.add(team);
				totals.add(t);
			}
		List<Integer> order = new ArrayList<>();
		for (int i = 0; i < list.size(); i++)
			order.add(i);
		order.sort(Comparator.comparingInt(i -> -totals.get(i)[4]));
		int rank = 0;
		for (int i : order) {
			Element g = a.entity(teams, list.get(i), "Team");
			int[] t = totals.get(i);
			attrAndItem(a, g, "TeamID", list.get(i).getAttribute("TeamID"));
			attrAndItem(a, g, "DrawID", list.get(i).getAttribute("DrawID"));
			attrAndItem(a, g, "Rank", String.valueOf(++rank));
			attrAndItem(a, g, "MatchPoints", String.valueOf(t[4]));
			attrAndItem(a, g, "MatchPointsLost", String.valueOf(t[5]));
			for (int k = 0; k < 4; k++)
				attrAndItem(a, g, TOTALS[k], String.valueOf(t[k]));
		}
		return a.doc;
	}

	/** ClubTeam reads its numbers from attributes of the team group; other readers take ITEMs. */
	private static void attrAndItem(Answer a, Element g, String name, String value) {
		g.setAttribute(name, value);
		if (SyncServer.child(g, "ITEM", name) == null)
			a.item(g, name, value);
	}

	/** TOURNAMENTLEAGUESTATISTICS: per event of the draw, then overall, the played matches per match type (home side's view). */
	private static Document statistics(SyncServer s, Request req) {
		Answer a = new Answer();
		Element root = a.group(a.root, "Statistics");
		Element d = draw(s, req);
		if (d == null)
			return a.doc;
		Element event = null;
		for (Element e : s.where("Events", "TournamentCode", req.item("TournamentCode")))
			if (e.getAttribute("EventID").equals(d.getAttribute("EventID")))
				event = e;
		for (Element e : event == null ? List.<Element>of() : List.of(event)) {
			Element g = a.group(root, "Event");
			a.item(g, "Name", e.getAttribute("Name"));
			a.item(g, "EventID", e.getAttribute("EventID"));
			stat(s, a, g, e, matches(s, req), m -> 1);
		}
		Element overall = a.group(root, "Event");
		a.item(overall, "EventID", "0");
		stat(s, a, overall, event, matches(s, req), m -> 1);
		return a.doc;
	}

	private static final String[] MATCH_TYPES = { "", "Men's singles", "Women's singles", "Men's doubles", "Women's doubles", "Mixed doubles" };

	/** One stat group per match type (a rubber's own, else the event's) with the matches tallied for the side that side gives; a team match counts by its rubbers. */
	static void stat(SyncServer s, Answer a, Element parent, Element event, List<Element> matches, ToIntFunction<Element> side) {
		// Match type from the event: singles 1 men / 2 women, doubles 3 men / 4 women / 5 mixed
		int gender = event == null ? 1 : Integer.parseInt(event.getAttribute("GenderID"));
		int type = event != null && event.getAttribute("GameTypeID").equals("2") ? 2 + gender : Math.min(gender, 2);
		Map<Integer, int[]> totals = new TreeMap<>();
		for (Element m : matches)
			for (Element r : MatchActions.byRubbers(s, List.of(m)))
				tally(totals.computeIfAbsent(r.hasAttribute("MatchTypeID") ? Integer.parseInt(r.getAttribute("MatchTypeID")) : type, k -> new int[8]), r, side.applyAsInt(m));
		for (Map.Entry<Integer, int[]> e : totals.entrySet()) {
			Element g = a.group(parent, "stat");
			a.item(g, "MatchTypeName", MATCH_TYPES[e.getKey()]);
			a.item(g, "MatchTypeID", String.valueOf(e.getKey()));
			for (int k = 0; k < TOTALS.length; k++)
				a.item(g, TOTALS[k], String.valueOf(e.getValue()[k]));
		}
	}

	/** TOURNAMENTDRAWPLAYERSTATS: each player of the draw's matches (a team match's by its rubbers) with their results, ranked by wins. */
	private static Document playerStats(SyncServer s, Request req) {
		Answer a = new Answer();
		Element root = a.group(a.root, "Players");
		List<Element> players = new ArrayList<>();
		List<int[]> totals = new ArrayList<>();
		for (Element m : MatchActions.byRubbers(s, matches(s, req)))
			for (int side = 1; side <= 2; side++)
				for (String id : m.getAttribute("Team" + side + "Players").split(" ")) {
					Element p = s.find("Players", "TournamentPlayerID", id);
					if (p == null)
						continue;
					if (!players.contains(p)) {
						players.add(p);
						totals.add(new int[8]);
					}
					tally(totals.get(players.indexOf(p)), m, side);
				}
		List<Integer> order = new ArrayList<>();
		for (int i = 0; i < players.size(); i++)
			order.add(i);
		order.sort(Comparator.comparingInt(i -> -totals.get(i)[1]));
		int rank = 0;
		for (int i : order) {
			Element g = a.entity(root, players.get(i), "Player");
			int[] t = totals.get(i);
			a.item(g, "Rank", String.valueOf(++rank));
			a.item(g, "Played", String.valueOf(t[0]));
			a.item(g, "Wins", String.valueOf(t[1]));
			a.item(g, "SetsWon", String.valueOf(t[6]));
			a.item(g, "SetsLost", String.valueOf(t[7]));
			a.item(g, "GamesWon", String.valueOf(t[4]));
			a.item(g, "GamesLost", String.valueOf(t[5]));
		}
		return a.doc;
	}

	private static final String[] DRAW_KEYS = { "TournamentCode", "DrawID" };

	/**
	 * Adds or removes, for the caller's profile (valid session; a ProfileCode item must name the same), the record of the
	 * kind (tag) named by the request's key items in the container; a DrawID must name a draw. Answers Result/isSuccess.
	 */
	static Document toggle(SyncServer s, Request req, String container, String tag, boolean add, String... keys) {
		Answer a = new Answer();
		String profile = req.header("Profilecode");
		boolean ok = s.sessionValid(req) && (req.item("ProfileCode") == null || req.item("ProfileCode").equalsIgnoreCase(profile))
				&& (req.item("DrawID") == null || draw(s, req) != null);
		if (ok) {
			Element found = null;
			for (Element f : s.where(container, "ProfileCode", profile)) {
				boolean same = f.getTagName().equals(tag);
				for (String k : keys)
					same &= f.getAttribute(k).equalsIgnoreCase(req.item(k) == null ? "" : req.item(k));
				if (same)
					found = f;
			}
			Element list = s.record(container);
			if (add && found == null) {
				Element f = list.getOwnerDocument().createElement(tag);
				f.setAttribute("ProfileCode", profile);
				for (String k : keys)
					if (req.item(k) != null)
						f.setAttribute(k, req.item(k));
				list.appendChild(f);
			} else if (!add && found != null)
				list.removeChild(found);
		}
		a.item(a.group(a.root, "Result"), "isSuccess", String.valueOf(ok));
		return a.doc;
	}

	/** The draw web page: each match of the draw with "?m" (match), "?p" (player) and "?t" (team) links. */
	private static String drawPage(SyncServer s, Element d) {
		StringBuilder html = new StringBuilder("<html><body><h1>").append(d.getAttribute("EventName")).append(" - ")
				.append(d.getAttribute("DrawName")).append("</h1><table>");
		for (Element m : s.where("Matches", "DrawID", d.getAttribute("DrawID"))) {
			if (!m.getAttribute("TournamentCode").equals(d.getAttribute("TournamentCode")))
				continue;
			html.append("<tr>");
			for (int side = 1; side <= 2; side++) {
				html.append("<td>");
				Element team = s.find("Teams", "TeamID", m.getAttribute("Team" + side));
				if (team != null)
					html.append("<a href=\"draw.aspx?t").append(team.getAttribute("TeamID")).append("\">").append(team.getAttribute("Name")).append("</a>");
				else
					for (String id : m.getAttribute("Team" + side + "Players").split(" ")) {
						Element p = s.find("Players", "TournamentPlayerID", id);
						if (p != null)
							html.append("<a href=\"draw.aspx?p").append(id).append("\">").append(p.getAttribute("Name")).append("</a> ");
					}
				html.append("</td>");
			}
			html.append("<td><a href=\"draw.aspx?m").append(m.getAttribute("MatchID")).append("\">")
					.append(m.getAttribute("Sets").isEmpty() ? "-" : m.getAttribute("Sets")).append("</a></td></tr>");
		}
		return html.append("</table></body></html>").toString();
	}
}
