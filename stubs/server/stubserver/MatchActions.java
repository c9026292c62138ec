/*
 * Part of the sync stand-in (see SyncServer): the match actions. Match statistics, a team match with its rubbers
 * (SubMatches), team statistics and comments (MatchComments), result entry (SAVESUBMATCH, checking each set against
 * the rubber's set rules) and adding a player to a team (club list, player search, ADDPLAYERTOTEAM). Answers are
 * computed from data.xml's Matches, SubMatches, MatchComments, MatchStats, Teams (roster PlayerIDs), Players and
 * Clubs; writes change those records in memory.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Registers handlers that read data.xml records and change them in place, so a saved rubber,
 * comment or roster change appears in later answers. A team match is a Matches record whose Team1
 * names a Teams record, and its rubbers are the SubMatches with the same MatchID and
 * TournamentCode. saveSubMatch keeps the team match's Sets as the running rubber tally
 * "won1-won2", moving it by one when a rubber's winner changes. Writes are allowed only for the
 * session's Profilecode, checked against the comment's author or the clubs of the two teams.
 */
final class MatchActions {
	private MatchActions() {
	}

	static void register(SyncServer s) {
		s.actions.put("MATCHSTATISTICS", req -> statistics(s, req));
		s.actions.put("TOURNAMENTTEAMMATCH", req -> {
			SyncServer.Answer a = new SyncServer.Answer();
			Element m = match(s, req.item("TournamentCode"), req.item("MatchID"));
			Element list = a.group(a.root, "Matches");
			if (m != null)
				s.teamMatch(a, req, list, m, "Match");
			return a.doc;
		});
		s.actions.put("CALCULATETEAMMATCHSTATS", req -> teamStats(s, req));
		s.actions.put("MATCHDOWNLOADSUBMATCHES_WITH_TEAMS", req -> subMatches(s, req));
		s.actions.put("MATCHSAVECOMMENT", req -> comment(s, req, false));
		s.actions.put("MATCHDELETECOMMENT", req -> comment(s, req, true));
		s.actions.put("SAVESUBMATCH", req -> saveSubMatch(s, req));
		s.actions.put("TOURNAMENTCLUBLIST", req -> {
			SyncServer.Answer a = new SyncServer.Answer();
			a.list(a.root, "Clubs", s.find("Tournaments", "TournamentCode", req.item("TournamentCode")) == null ? List.of() : s.records("Clubs"));
			return a.doc;
		});
		s.actions.put("TOURNAMENTFINDPLAYERS", req -> findPlayers(s, req));
		s.actions.put("ADDPLAYERTOTEAM", req -> addPlayer(s, req));
	}

	// ---- lookups ----

	static Element match(SyncServer s, String code, String id) {
		for (Element m : s.where("Matches", "MatchID", id))
			if (m.getAttribute("TournamentCode").equalsIgnoreCase(code))
				return m;
		return null;
	}

	/** The caller may edit a team match when logged in as a player of either team's club. */
	static boolean editAccess(SyncServer s, SyncServer.Request req, Element match) {
		Element me = s.sessionValid(req) ? s.find("Players", "PlayerCode", req.header("Profilecode")) : null;
		for (String side : new String[] { "1", "2" }) {
			Element team = s.find("Teams", "TeamID", match.getAttribute("Team" + side));
			if (me != null && team != null && team.getAttribute("ClubID").equals(me.getAttribute("ClubID")))
				return true;
		}
		return false;
	}

	static List<Element> rubbers(SyncServer s, Element match) {
		List<Element> list = s.where("SubMatches", "MatchID", match.getAttribute("MatchID"));
		list.removeIf(r -> !r.getAttribute("TournamentCode").equals(match.getAttribute("TournamentCode")));
		return list;
	}

	/** The matches with each team match replaced by its rubbers (asMatch): the matches a player played. */
	static List<Element> byRubbers(SyncServer s, List<Element> matches) {
		List<Element> list = new ArrayList<>();
		for (Element m : matches)
			if (s.find("Teams", "TeamID", m.getAttribute("Team1")) == null)
				list.add(m);
			else
				for (Element r : rubbers(s, m))
					list.add(asMatch(m, r));
		return list;
	}

	/** A rubber as a Matches record of players: its ID, name, match type, players per side, sets and winner; its team match's ID as TeamMatchID. */
	static Element asMatch(Element match, Element rubber) {
		Element m = (Element) match.cloneNode(false);
		m.removeAttribute("Team1");
		m.removeAttribute("Team2");
		m.setAttribute("MatchID", rubber.getAttribute("XTPID"));
		m.setAttribute("TeamMatchID", match.getAttribute("MatchID"));
		for (String key : new String[] { "SchemaName", "MatchTypeID", "Sets", "Winner" })
			m.setAttribute(key, rubber.getAttribute(key));
		for (String side : new String[] { "1", "2" })
			m.setAttribute("Team" + side + "Players", (rubber.getAttribute("Team" + side + "Player1ID") + " " + rubber.getAttribute("Team" + side + "Player2ID")).trim());
		return m;
	}

	/** "6-4 7-5" as {{6,4},{7,5}}. */
	static int[][] sets(String sets) {
		return Arrays.stream(sets.trim().split(" ")).filter(x -> x.contains("-"))
				.map(x -> new int[] { Integer.parseInt(x.split("-")[0]), Integer.parseInt(x.split("-")[1]) }).toArray(int[][]::new);
	}

	static String item(Element group, String id) {
		Element e = SyncServer.child(group, "ITEM", id);
		return e == null ? "" : e.getTextContent();
	}

	static int number(Element group, String id) {
		String v = item(group, id);
		return v.matches("-?\\d+") ? Integer.parseInt(v) : 0;
	}

	static int attr(Element record, String id) {
		return record.getAttribute(id).isEmpty() ? 0 : Integer.parseInt(record.getAttribute(id));
	}

	// ---- MATCHSTATISTICS ----

	/**
	 * Scores: per set its games (the side ahead in games so far yields), each game's points; Stats: points won per game and per match plus MatchStats.
	 * MatchID names a match or a rubber (its XTPID).
	 */
	static Document statistics(SyncServer s, SyncServer.Request req) {
		SyncServer.Answer a = new SyncServer.Answer();
		Element m = match(s, req.item("TournamentCode"), req.item("MatchID"));
		for (Element r : s.where("SubMatches", "XTPID", req.item("MatchID")))
			if (m == null && r.getAttribute("TournamentCode").equalsIgnoreCase(req.item("TournamentCode")))
				m = r;
		if (m == null)
			return a.doc;
		Element wrap = a.group(a.root, "MatchStatistics");
		Element scores = a.group(wrap, "Scores");
		Element stats = a.group(wrap, "Stats");
		Element statSets = a.group(stats, "Sets");
		int[] won = new int[2];
		for (int[] set : sets(m.getAttribute("Sets"))) {
			Element sg = a.group(scores, "Set");
			Element ss = a.group(statSets, "Set");
			int[] games = new int[2];
			while (games[0] < set[0] || games[1] < set[1]) {
				int w = games[1] >= set[1] || (games[0] < set[0] && games[0] <= games[1]) ? 0 : 1;
				games[w]++;
				Element game = a.group(sg, "Game");
				int[] pts = new int[2];
				while (pts[w] < 4) {
					pts[pts[w] > pts[1 - w] + 1 && pts[1 - w] < 2 ? 1 - w : w]++;
					Element p = a.group(game, "Point");
					a.item(p, "T1", String.valueOf(pts[0]));
					a.item(p, "T2", String.valueOf(pts[1]));
				}
				Element gs = a.group(ss, "Game");
				for (int t = 0; t < 2; t++) {
					Element st = a.group(gs, "Stat");
					a.item(st, "StatID", "R54");
					a.item(st, "T", String.valueOf(pts[t]));
					won[t] += pts[t];
				}
			}
		}
		Element total = a.group(stats, "Match");
		for (int t = 0; t < 2; t++) {
			Element st = a.group(total, "Stat");
			a.item(st, "StatID", "R54");
			a.item(st, "T", String.valueOf(won[t]));
		}
		for (Element r : s.where("MatchStats", "MatchID", req.item("MatchID")))
			if (r.getAttribute("TournamentCode").equals(m.getAttribute("TournamentCode")))
				for (String t : new String[] { "T1", "T2" }) {
					Element st = a.group(total, "Stat");
					a.item(st, "StatID", r.getAttribute("StatID"));
					a.item(st, "T", r.getAttribute(t));
				}
		return a.doc;
	}

	// ---- team match ----

	static Document teamStats(SyncServer s, SyncServer.Request req) {
		SyncServer.Answer a = new SyncServer.Answer();
		Element m = match(s, req.item("TournamentCode"), req.item("MatchID"));
		Element g = a.group(a.root, "TeamMatchStats");
		if (m == null)
			return a.doc;
		int[][] c = new int[2][5]; // won, lost, draw, sets, games
		for (Element r : rubbers(s, m))
			for (int t = 0; t < 2; t++) {
				if (attr(r, "Winner") > 0)
					c[t][attr(r, "Winner") == t + 1 ? 0 : 1]++;
				for (int[] set : sets(r.getAttribute("Sets"))) {
					c[t][3] += set[t] > set[1 - t] ? 1 : 0;
					c[t][4] += set[t];
				}
			}
		for (int t = 0; t < 2; t++) {
			Element team = a.group(g, "Team");
			String[] ids = { "MatchesWon", "MatchesLost", "MatchesDraw", "SetsFor", "GamesFor" };
			for (int i = 0; i < ids.length; i++)
				a.item(team, ids[i], String.valueOf(c[t][i]));
			a.item(team, "MatchPoints", String.valueOf(c[t][0]));
			a.item(team, "SubMatchPointsFor", String.valueOf(c[t][0]));
			a.item(team, "SubMatchPointsAgainst", String.valueOf(c[t][1]));
		}
		return a.doc;
	}

	static Document subMatches(SyncServer s, SyncServer.Request req) {
		SyncServer.Answer a = new SyncServer.Answer();
		Element m = match(s, req.item("TournamentCode"), req.item("MatchID"));
		if (m == null)
			return a.doc;
		Element teams = a.group(a.root, "Teams");
		String[] names = new String[2];
		for (int t = 0; t < 2; t++) {
			Element team = s.find("Teams", "TeamID", m.getAttribute("Team" + (t + 1)));
			if (team == null)
				continue;
			names[t] = team.getAttribute("Name");
			Element g = a.group(teams, "Team");
			g.setAttribute("TeamID", team.getAttribute("TeamID"));
			a.item(g, "Name", names[t]);
			Element players = a.group(g, "Players");
			for (String id : team.getAttribute("PlayerIDs").trim().split(" "))
				if (s.find("Players", "TournamentPlayerID", id) != null)
					a.entity(players, s.find("Players", "TournamentPlayerID", id), "Player");
		}
		Element list = a.group(a.root, "Matches");
		for (Element r : rubbers(s, m)) {
			Element g = a.group(list, "SubMatch");
			for (String id : new String[] { "XTPID", "SchemaName", "MatchTypeID", "SetCount", "MaxSetPoints", "MaxSetPointsWithSettings", "ScoreDif", "SettingAt",
					"Team1Player1ID", "Team1Player2ID", "Team2Player1ID", "Team2Player2ID", "Winner" })
				if (!r.getAttribute(id).isEmpty())
					a.item(g, id, r.getAttribute(id));
			a.item(g, "ScoreStatusString", r.getAttribute("Sets"));
			Element sets = a.group(g, "Sets");
			int[][] score = sets(r.getAttribute("Sets"));
			for (int i = 0; i < score.length; i++) {
				Element set = a.group(sets, "Set");
				a.item(set, "SetID", String.valueOf(i + 1));
				a.item(set, "Team1Points", String.valueOf(score[i][0]));
				a.item(set, "Team2Points", String.valueOf(score[i][1]));
			}
			Element options = a.group(g, "WinnerOptions");
			for (int t = 0; t < 2; t++)
				if (names[t] != null) {
					Element o = a.item(options, "Option", names[t]);
					o.setAttribute("TYPE", "KeyValue");
					o.setAttribute("KEY", String.valueOf(t + 1));
				}
		}
		Element comments = a.group(a.root, "MatchComments");
		String me = s.sessionValid(req) ? req.header("Profilecode") : null;
		for (Element c : s.where("MatchComments", "TeamMatchID", m.getAttribute("MatchID")))
			if (c.getAttribute("TournamentCode").equals(m.getAttribute("TournamentCode"))) {
				Element g = a.group(comments, "MatchComment");
				for (String id : new String[] { "TeamMatchID", "CommentID", "Comment", "name", "Timestamp" })
					a.item(g, id, c.getAttribute(id));
				a.item(g, "IsUserEditable", String.valueOf(c.getAttribute("ProfileCode").equals(me)));
			}
		return a.doc;
	}

	/** MATCHSAVECOMMENT (a new one for CommentID 0, else the author's own edited) and MATCHDELETECOMMENT. */
	static Document comment(SyncServer s, SyncServer.Request req, boolean delete) {
		SyncServer.Answer a = new SyncServer.Answer();
		Element match = match(s, req.item("TournamentCode"), req.item("TeamMatchID"));
		String me = s.sessionValid(req) ? req.header("Profilecode") : null;
		Element comment = null;
		for (Element c : s.where("MatchComments", "CommentID", req.item("CommentID")))
			if (match != null && c.getAttribute("TeamMatchID").equals(match.getAttribute("MatchID")))
				comment = c;
		String text = req.item("CommentText") == null ? "" : req.item("CommentText").trim();
		String error = me == null ? "Not logged in." : match == null ? "Unknown match."
				: (delete || !"0".equals(req.item("CommentID"))) && (comment == null || !comment.getAttribute("ProfileCode").equals(me)) ? "This comment cannot be changed."
				: !delete && text.isEmpty() ? "A comment cannot be empty." : null;
		if (error == null && delete)
			comment.getParentNode().removeChild(comment);
		else if (error == null) {
			if (comment == null) {
				Element user = s.find("Users", "ProfileCode", me);
				comment = s.record("MatchComments").getOwnerDocument().createElement("MatchComment");
				int id = 0;
				for (Element c : s.records("MatchComments"))
					id = Math.max(id, Integer.parseInt(c.getAttribute("CommentID")));
				comment.setAttribute("TournamentCode", match.getAttribute("TournamentCode"));
				comment.setAttribute("TeamMatchID", match.getAttribute("MatchID"));
				comment.setAttribute("CommentID", String.valueOf(id + 1));
				comment.setAttribute("ProfileCode", me);
				comment.setAttribute("name", user.getAttribute("FirstName") + " " + user.getAttribute("LastName"));
				s.record("MatchComments").appendChild(comment);
			}
			comment.setAttribute("Comment", text);
			comment.setAttribute("Timestamp", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm").format(new Date()));
		}
		Element result = a.group(a.root, "SyncResult");
		a.item(result, "IsSuccess", String.valueOf(error == null));
		a.item(result, "ResultMessage", error == null ? "" : error);
		return a.doc;
	}

	// ---- result entry ----

	/** A set score is possible under the rules: the winner reaches MaxSetPoints ScoreDif ahead, or MaxSetPointsWithSettings from SettingAt-1 or more. */
	static boolean validateSetScore(Element rubber, boolean last, int t1, int t2) {
		int max = rule(rubber, last, "MaxSetPoints"), most = rule(rubber, last, "MaxSetPointsWithSettings");
		int dif = rule(rubber, last, "ScoreDif"), at = rule(rubber, last, "SettingAt");
		int w = Math.max(t1, t2), l = Math.min(t1, t2);
		return l >= 0 && (w == max && w - l >= dif || w == most && l >= at - 1 && l < w);
	}

	/** A set rule of the rubber; the last set's own (LastSet...) where given. */
	static int rule(Element rubber, boolean last, String id) {
		return attr(rubber, last && rubber.hasAttribute("LastSet" + id) ? "LastSet" + id : id);
	}

	static Document saveSubMatch(SyncServer s, SyncServer.Request req) {
		SyncServer.Answer a = new SyncServer.Answer();
		Element in = SyncServer.child(req.group("Action"), "GROUP", "SubMatch");
		Element match = match(s, item(in, "TournamentCode"), item(in, "ParentMatchID"));
		Element rubber = null;
		for (Element r : match == null ? List.<Element>of() : rubbers(s, match))
			if (r.getAttribute("XTPID").equals(item(in, "XTPID")))
				rubber = r;
		if (rubber == null || !editAccess(s, req, match)) {
			a.item(a.root, "SaveResult", "false");
			a.item(a.group(a.group(a.root, "MatchValidationResult"), "ResultMessages"), "Message", rubber == null ? "Unknown match." : "You have no edit access to this match.");
			return a.doc;
		}
		Element result = a.group(a.root, "SubMatchValidationResult");
		Element messages = a.doc.createElement("GROUP");
		messages.setAttribute("ID", "ResultMessages");
		boolean valid = true, doubles = Arrays.asList("3", "4", "5").contains(rubber.getAttribute("MatchTypeID"));
		for (String p : new String[] { "Team1Player1", "Team1Player2", "Team2Player1", "Team2Player2" }) {
			boolean ok = (p.endsWith("2") && !doubles) || number(in, p + "ID") > 0;
			a.item(result, p, String.valueOf(ok));
			valid &= ok;
		}
		if (!valid)
			a.item(messages, "Message", "Select the players of both teams.");
		StringBuilder sets = new StringBuilder();
		int[] won = new int[2];
		int setCount = attr(rubber, "SetCount");
		for (Node n = SyncServer.child(in, "GROUP", "Sets").getFirstChild(); n != null; n = n.getNextSibling()) {
			Element set = (Element) n;
			int id = number(set, "SetID"), t1 = number(set, "Team1Points"), t2 = number(set, "Team2Points");
			if (t1 < 0 && t2 < 0)
				continue;
			boolean ok = "true".equals(item(in, "DisableScoreValidation")) || validateSetScore(rubber, id == setCount, t1, t2);
			a.item(result, "Set" + id, String.valueOf(ok));
			if (!ok)
				a.item(messages, "Message", "Set " + id + ": " + t1 + "-" + t2 + " is not a valid score.");
			valid &= ok;
			won[t1 > t2 ? 0 : 1]++;
			sets.append(sets.length() > 0 ? " " : "").append(t1).append('-').append(t2);
		}
		int winner = number(in, "Winner") > 0 ? number(in, "Winner") : won[0] > setCount / 2 ? 1 : won[1] > setCount / 2 ? 2 : 0;
		a.item(result, "Winner", String.valueOf(winner > 0));
		if (winner <= 0)
			a.item(messages, "Message", "The score has no winner.");
		valid &= winner > 0;
		a.item(result, "IsValid", String.valueOf(valid));
		if (!valid) {
			result.appendChild(messages);
			a.item(a.root, "SaveResult", "false");
			return a.doc;
		}
		// store the rubber, move the team score by the change of its winner, and add new team players to the roster
		int[] score = sets(match.getAttribute("Sets")).length > 0 ? sets(match.getAttribute("Sets"))[0] : new int[2];
		int before = attr(rubber, "Winner");
		if (before > 0)
			score[before - 1]--;
		score[winner - 1]++;
		match.setAttribute("Sets", score[0] + "-" + score[1]);
		for (String p : new String[] { "Team1Player1", "Team1Player2", "Team2Player1", "Team2Player2" }) {
			rubber.setAttribute(p + "ID", String.valueOf(number(in, p + "ID")));
			Element team = s.find("Teams", "TeamID", match.getAttribute(p.substring(0, 5)));
			String roster = team == null ? "" : " " + team.getAttribute("PlayerIDs") + " ";
			if (number(in, p + "ID") > 0 && team != null && !roster.contains(" " + number(in, p + "ID") + " "))
				team.setAttribute("PlayerIDs", (roster + number(in, p + "ID")).trim());
		}
		rubber.setAttribute("Sets", sets.toString());
		rubber.setAttribute("Winner", String.valueOf(winner));
		a.item(result, "ParsedWinner", String.valueOf(winner));
		a.item(result, "ParsedTeam1Score", String.valueOf(score[0]));
		a.item(result, "ParsedTeam2Score", String.valueOf(score[1]));
		a.item(result, "UserHasEditAccess", "true");
		a.item(a.root, "SaveResult", "true");
		return a.doc;
	}

	// ---- adding a player to a team ----

	static Document findPlayers(SyncServer s, SyncServer.Request req) {
		SyncServer.Answer a = new SyncServer.Answer();
		String query = req.item("Query") == null ? "" : req.item("Query").toLowerCase();
		int top = Integer.parseInt(req.item("TopX"));
		List<Element> found = s.records("Players");
		found.removeIf(p -> !p.getAttribute("Name").toLowerCase().contains(query)
				|| !"0".equals(req.item("ClubID")) && !p.getAttribute("ClubID").equals(req.item("ClubID")));
		Element players = a.group(a.root, "Players");
		for (Element p : found.subList(0, Math.min(top, found.size())))
			a.item(a.entity(players, p, "Player"), "XTPID", p.getAttribute("TournamentPlayerID"));
		a.item(a.group(a.root, "Result"), "HasMoreResults", String.valueOf(found.size() > top));
		return a.doc;
	}

	static Document addPlayer(SyncServer s, SyncServer.Request req) {
		SyncServer.Answer a = new SyncServer.Answer();
		Element match = match(s, req.item("TournamentCode"), req.item("ParentMatchID"));
		Element team = s.find("Teams", "TeamID", req.item("TeamID"));
		Element player = s.find("Players", "PlayerCode", req.item("PlayerCode"));
		if (player == null)
			player = s.find("Players", "TournamentPlayerID", req.item("PlayerID"));
		String roster = team == null ? "" : " " + team.getAttribute("PlayerIDs") + " ";
		String error = match == null || team == null || player == null ? "Unknown match, team or player."
				: !editAccess(s, req, match) ? "You have no edit access to this match."
				: roster.contains(" " + player.getAttribute("TournamentPlayerID") + " ") ? "The player is already in the team." : null;
		Element result = a.group(a.root, "Result");
		a.item(result, "isSuccess", String.valueOf(error == null));
		a.item(result, "ResultMessage", error == null ? "" : error);
		if (error == null) {
			team.setAttribute("PlayerIDs", (roster + player.getAttribute("TournamentPlayerID")).trim());
			a.entity(a.root, player, "Player");
		}
		return a.doc;
	}
}
