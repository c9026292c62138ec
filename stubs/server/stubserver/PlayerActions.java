/*
 * Part of the sync stand-in (see SyncServer): the player profile actions (overview with rankings and statistics,
 * biography, matches, tournaments, head to head, favourite toggle) and the ranking actions (rankings of the licence,
 * a category's top list by page, a ranking entry's history), each computed from the request and data.xml
 * (Players, Matches, Entries, Tournaments, Clubs, Rankings, RankingEntries, RankHistory, Favourites).
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import stubserver.SyncServer.Answer;
import stubserver.SyncServer.Request;

final class PlayerActions {
	/** Entries per page of a top list; small, so that the small data set has more than one page. */
	static final int PAGE_SIZE = 2;

	private PlayerActions() {
	}

	static void register(SyncServer s) {
		s.actions.put("PLAYEROVERVIEW", req -> {
			Element p = player(s, req);
			if (p == null)
				throw new IllegalArgumentException("unknown player");
			String id = p.getAttribute("TournamentPlayerID");
			Answer a = new Answer();
			Element g = a.group(a.root, "Player");
			for (String k : new String[] { "PlayerCode", "OrganizationID", "MemberID", "Photo" })
				if (p.hasAttribute(k))
					a.item(g, k, p.getAttribute(k));
			Element rankings = a.group(a.root, "Rankings");
			for (Element e : s.records("RankingEntries"))
				if (ids(e, "Players").contains(id)) {
					Element cat = category(s, e.getAttribute("RankingCategoryID"));
					Element r = (Element) cat.getParentNode().getParentNode();
					Element rg = a.group(rankings, "Ranking");
					for (String k : new String[] { "RankingID", "PublicationID", "PublicationWeekNr", "PublicationYearNr", "Code" })
						a.item(rg, k, r.getAttribute(k));
					a.item(rg, "Name", r.getAttribute("Name") + " - " + cat.getAttribute("Name"));
					a.item(rg, "RankingCategoryID", e.getAttribute("RankingCategoryID"));
					a.item(rg, "RankingEntryID", e.getAttribute("RankingEntryID"));
					a.item(rg, "Ranking", e.getAttribute("Rank"));
				}
			// Played individual matches per kind: all of them, and those of this year
			Element overviews = a.group(a.root, "Overviews");
			for (int size = 1; size <= 2; size++) {
				int[] t = new int[6];
				for (Element m : played(s, id))
					if (ids(m, "Team1Players").size() == size) {
						boolean won = m.getAttribute("Winner").equals(String.valueOf(side(m, id)));
						boolean current = m.getAttribute("PlannedTime").startsWith(String.valueOf(LocalDate.now().getYear()));
						t[won ? 1 : 2]++;
						if (current)
							t[won ? 4 : 5]++;
					}
				t[0] = t[1] + t[2];
				t[3] = t[4] + t[5];
				Element o = a.group(overviews, "Overview");
				a.item(o, "Name", size == 1 ? "Singles" : "Doubles");
				String[] keys = { "TotalMatches", "TotalWins", "TotalLosses", "CurrentMatches", "CurrentWins", "CurrentLosses" };
				for (int k = 0; k < keys.length; k++)
					a.item(o, keys[k], String.valueOf(t[k]));
			}
			return a.doc;
		});
		s.actions.put("PLAYERBIOGRAPHYOVERVIEW", req -> {
			Answer a = new Answer();
			Element g = a.group(a.root, "Biography");
			Element p = s.find("Players", "PlayerCode", req.item("PlayerCode"));
			if (p != null) {
				Element club = s.find("Clubs", "ClubID", p.getAttribute("ClubID"));
				String[][] rows = { { "Name", p.getAttribute("Name") }, { "Country", p.getAttribute("CountryCode") },
						{ "Club", club == null ? "" : club.getAttribute("Name") }, { "Member number", p.getAttribute("MemberID") } };
				for (String[] row : rows)
					if (!row[1].isEmpty()) {
						Element e = a.group(g, "Entry");
						a.item(e, "Name", row[0]);
						a.item(e, "Value", row[1]);
					}
			}
			return a.doc;
		});
		s.actions.put("PLAYERALLMATCHES", req -> {
			Answer a = new Answer();
			Element list = a.group(a.root, "Tournaments");
			Element p = s.find("Players", "PlayerCode", req.item("PlayerCode"));
			String id = p == null ? null : p.getAttribute("TournamentPlayerID");
			for (Element t : tournaments(s, id)) {
				Element g = a.group(list, "Tournament");
				a.item(g, "TournamentCode", t.getAttribute("TournamentCode"));
				a.item(g, "TournamentName", t.getAttribute("Name"));
				Element matches = a.group(g, "Matches");
				for (Element m : MatchActions.byRubbers(s, s.where("Matches", "TournamentCode", t.getAttribute("TournamentCode")))) // as TeamMatch(false) reads them
					if (side(m, id) > 0)
						s.teamMatch(a, req, matches, m, "Match");
			}
			return a.doc;
		});
		s.actions.put("ENTRYTOURNAMENTSBYMEMBERID", req -> {
			Answer a = new Answer();
			Element list = a.group(a.root, "Tournaments");
			Element p = s.find("Players", "MemberID", req.item("P1MemberID"));
			String id = p == null ? null : p.getAttribute("TournamentPlayerID");
			for (Element t : tournaments(s, id))
				a.item(a.entity(list, t, "Tournament"), "TournamentPlayerID", id);
			return a.doc;
		});
		s.actions.put("PLAYERHEAD2HEAD", req -> {
			Answer a = new Answer();
			Element list = a.group(a.root, "Opponents");
			Element p = s.find("Players", "PlayerCode", req.item("PlayerCode"));
			String id = p == null ? null : p.getAttribute("TournamentPlayerID");
			// Singles only: per opponent the played matches, won and lost (a doubles pairing would add partners)
			Map<String, int[]> opponents = new LinkedHashMap<>();
			for (Element m : played(s, id))
				if (ids(m, "Team1Players").size() == 1 && ids(m, "Team2Players").size() == 1) {
					int side = side(m, id);
					int[] t = opponents.computeIfAbsent(ids(m, "Team" + (3 - side) + "Players").get(0), k -> new int[3]);
					t[0]++;
					t[m.getAttribute("Winner").equals(String.valueOf(side)) ? 1 : 2]++;
				}
			for (Map.Entry<String, int[]> o : opponents.entrySet()) {
				Element g = a.entity(list, s.find("Players", "TournamentPlayerID", o.getKey()), "Opponent");
				Element team = a.group(g, "Team");
				a.item(team, "NumMatches", String.valueOf(o.getValue()[0]));
				a.item(team, "NumWins", String.valueOf(o.getValue()[1]));
				a.item(team, "NumLosses", String.valueOf(o.getValue()[2]));
			}
			return a.doc;
		});
		s.actions.put("MATCHHEAD2HEAD", req -> {
			Answer a = new Answer();
			Element list = a.group(a.root, "Matches");
			String[] ids = new String[4];
			for (int i = 0; i < 4; i++) {
				Element p = s.find("Players", "PlayerCode", req.item("PlayerCode" + (i + 1)));
				ids[i] = p == null ? null : p.getAttribute("TournamentPlayerID");
			}
			// Players 1 and 2 on opposite sides, any further player named in the match; newest first, so per tournament
			List<Element> found = new ArrayList<>();
			for (Element m : played(s, ids[0]))
				if (side(m, ids[1]) == 3 - side(m, ids[0]) && (ids[2] == null || side(m, ids[2]) > 0) && (ids[3] == null || side(m, ids[3]) > 0))
					found.add(m);
			found.sort(Comparator.comparing((Element m) -> m.getAttribute("PlannedTime")).reversed());
			for (Element m : found) {
				Element t = s.find("Tournaments", "TournamentCode", m.getAttribute("TournamentCode"));
				a.item(s.teamMatch(a, req, list, m, "Match"), "TournamentName", t == null ? "" : t.getAttribute("Name"));
			}
			return a.doc;
		});
		s.actions.put("USERTOGGLEPLAYERFAVOURITE", req -> DrawActions.toggle(s, req, "Favourites", "Player",
				Boolean.parseBoolean(req.item("ShouldAdd")), "OrganizationID", "OrganizationPersonCode", "MemberID"));

		s.actions.put("DOWNLOADRANKINGSOFLICENSE", req -> {
			Answer a = new Answer();
			a.list(a.root, "Rankings", s.records("Rankings"));
			return a.doc;
		});
		s.actions.put("DOWNLOADRANKINGCATEGORYTOP_NEW", req -> {
			Answer a = new Answer();
			Element r = s.find("Rankings", "Code", req.item("RankingCode"));
			Element cat = category(s, req.item("RankingCategoryID"));
			if (r == null || cat == null || cat.getParentNode().getParentNode() != r)
				throw new IllegalArgumentException("unknown ranking category");
			a.item(a.root, "PublicationID", r.getAttribute("PublicationID"));
			Element list = a.group(a.root, "Entries");
			List<Element> entries = s.where("RankingEntries", "RankingCategoryID", cat.getAttribute("CategoryID"));
			entries.sort(Comparator.comparingInt(e -> Integer.parseInt(e.getAttribute("Rank"))));
			int from = (Integer.parseInt(req.item("PageNo")) - 1) * PAGE_SIZE;
			for (Element e : entries.subList(Math.min(Math.max(from, 0), entries.size()), Math.min(from + PAGE_SIZE, entries.size()))) {
				Element g = a.entity(list, e, "Entry");
				for (String id : ids(e, "Players"))
					a.entity(g, s.find("Players", "TournamentPlayerID", id), "Player");
			}
			return a.doc;
		});
		s.actions.put("PLAYERRANKINGHISTORY", req -> {
			Answer a = new Answer();
			a.list(a.root, "History", s.where("RankHistory", "RankingEntryID", req.item("RankingEntryID")));
			return a.doc;
		});
	}

	/** The player the overview request names: by PlayerCode, MemberID, TournamentPlayerID or RankingPlayerID. */
	private static Element player(SyncServer s, Request req) {
		for (String k : new String[] { "PlayerCode", "MemberID", "TournamentPlayerID", "RankingPlayerID" }) {
			Element p = s.find("Players", k, req.item(k));
			if (p != null)
				return p;
		}
		return null;
	}

	/** The space-separated IDs in the record's attribute. */
	private static List<String> ids(Element record, String attr) {
		return record.getAttribute(attr).isEmpty() ? new ArrayList<>() : Arrays.asList(record.getAttribute(attr).split(" "));
	}

	/** The side (1 or 2) of the match on which the player (TournamentPlayerID) plays, else 0. */
	static int side(Element m, String id) {
		return ids(m, "Team1Players").contains(id) ? 1 : ids(m, "Team2Players").contains(id) ? 2 : 0;
	}

	/** The player's played individual matches (team matches, which have club teams as sides, left out). */
	private static List<Element> played(SyncServer s, String id) {
		List<Element> list = new ArrayList<>();
		for (Element m : s.records("Matches"))
			if (side(m, id) > 0 && m.getAttribute("Team1").isEmpty() && m.getAttribute("Winner").matches("[12]"))
				list.add(m);
		return list;
	}

	/** The tournaments the player has an entry or a match in, newest first. */
	private static List<Element> tournaments(SyncServer s, String id) {
		List<Element> list = new ArrayList<>();
		for (Element t : s.records("Tournaments")) {
			boolean in = false;
			for (Element e : s.where("Entries", "TournamentCode", t.getAttribute("TournamentCode")))
				in |= ids(e, "Players").contains(id);
			for (Element m : s.where("Matches", "TournamentCode", t.getAttribute("TournamentCode")))
				in |= side(m, id) > 0;
			if (in)
				list.add(t);
		}
		list.sort(Comparator.comparing((Element t) -> t.getAttribute("StartDate")).reversed());
		return list;
	}

	/** The ranking category (an element inside its Ranking's Categories) with the ID given, or null. */
	private static Element category(SyncServer s, String categoryId) {
		for (Element r : s.records("Rankings"))
			for (Node n = r.getElementsByTagName("Categories").item(0).getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element && ((Element) n).getAttribute("CategoryID").equals(categoryId))
					return (Element) n;
		return null;
	}
}
