/*
 * Part of the sync stand-in (see SyncServer): the user actions (login with a session key, my favourites, my
 * subscriptions, my matches, my tournaments, messages, and the tournament favourite toggle) and the
 * message web page, each computed from the request and data.xml (Users, Favourites, Subscriptions, Messages).
 */
package stubserver;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import stubserver.SyncServer.Answer;
import stubserver.SyncServer.Request;

final class UserActions {
	private UserActions() {
	}

	static void register(SyncServer s) {
		s.actions.put("USERLOGIN", req -> login(s, req));
		s.actions.put("USERGETMYFAVOURITES", req -> favourites(s, req));
		s.actions.put("USERGETMYSUBSCRIPTIONS", req -> {
			Answer a = new Answer();
			List<Element> subs = s.where("Subscriptions", "ProfileCode", s.sessionValid(req) ? req.header("Profilecode") : null);
			a.list(a.root, "Draws", joined(s, subs, "Draw"));
			a.list(a.root, "Players", joined(s, subs, "Player"));
			return a.doc;
		});
		s.actions.put("USERGETMYMATCHES", req -> myMatches(s, req));
		s.actions.put("USERGETMYTOURNAMENTS", req -> myTournaments(s, req));
		s.actions.put("USERSYNCFAVOURITES", req -> {
			for (String code : String.valueOf(req.item("TournamentsConcatString")).split("\\|"))
				if (s.find("Tournaments", "TournamentCode", code) != null)
					toggle(s, req, "Tournament", true, code);
			return result(true);
		});
		s.actions.put("USERADDTOURNAMENTTOFAVOURITES", req -> DrawActions.toggle(s, req, "Favourites", "Tournament", true, "TournamentCode"));
		s.actions.put("USERREMOVETOURNAMENTFROMFAVOURITES", req -> DrawActions.toggle(s, req, "Favourites", "Tournament", false, "TournamentCode"));
		s.actions.put("USERGETUSERMESSAGES", req -> {
			Answer a = new Answer();
			List<Element> list = new ArrayList<>();
			for (Element m : s.where("Messages", "ReceiverCode", req.item("ProfileCode")))
				if (!m.getAttribute("Status").equals("3"))
					list.add(m);
			list.sort(Comparator.comparing((Element m) -> m.getAttribute("ReceivedDate")).reversed());
			a.list(a.root, "Messages", list);
			return a.doc;
		});
		s.actions.put("USERGETUSERMESSAGECONVERSATION", req -> {
			Answer a = new Answer();
			List<Element> list = new ArrayList<>();
			String me = req.item("ProfileCode"), other = req.item("User2Code");
			for (Element m : s.records("Messages"))
				if (m.getAttribute("SenderCode").equalsIgnoreCase(me) && m.getAttribute("ReceiverCode").equalsIgnoreCase(other)
						|| m.getAttribute("SenderCode").equalsIgnoreCase(other) && m.getAttribute("ReceiverCode").equalsIgnoreCase(me))
					list.add(m);
			list.sort(Comparator.comparing((Element m) -> m.getAttribute("ReceivedDate")));
			a.list(a.root, "Messages", list);
			return a.doc;
		});
		s.actions.put("USERMESSAGEUPDATESTATUS", req -> {
			List<String> codes = Arrays.asList(String.valueOf(req.item("MessageCode")).split("\\|"));
			for (Element m : s.records("Messages"))
				if (codes.contains(m.getAttribute("MessageCode")) && m.getAttribute("ReceiverCode").equalsIgnoreCase(req.header("Profilecode")))
					m.setAttribute("Status", req.item("Status"));
			return result(true);
		});
		s.actions.put("USERSENDUSERMESSAGE", req -> {
			boolean ok = s.sessionValid(req) && req.header("Profilecode").equalsIgnoreCase(req.item("SenderCode"));
			if (ok) {
				Element sender = s.find("Users", "ProfileCode", req.item("SenderCode"));
				Element m = s.record("Messages").getOwnerDocument().createElement("Message");
				m.setAttribute("MessageCode", "M" + UUID.randomUUID().toString().substring(0, 8));
				m.setAttribute("SenderCode", req.item("SenderCode"));
				m.setAttribute("SenderName", sender.getAttribute("FirstName") + " " + sender.getAttribute("LastName"));
				m.setAttribute("ReceiverCode", req.item("ReceiverCode"));
				m.setAttribute("Subject", "");
				m.setAttribute("Body", req.item("MessageBody"));
				m.setAttribute("ReceivedDate", java.time.LocalDateTime.now().withSecond(0).withNano(0).toString());
				m.setAttribute("Status", "1");
				m.setAttribute("MessageTypeID", "1");
				s.record("Messages").appendChild(m);
			}
			return result(ok);
		});
		// The message page: its sender, subject and body (message code at the end of the path).
		s.page("/mobile-app/message/", ex -> {
			String path = ex.getRequestURI().getPath();
			Element m = s.find("Messages", "MessageCode", path.substring(path.lastIndexOf('/') + 1));
			byte[] html = (m == null ? "<html><body>Message not found</body></html>"
					: "<html><body><h2>" + m.getAttribute("Subject") + "</h2><p>" + m.getAttribute("SenderName") + "</p><p>"
							+ m.getAttribute("Body") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
			ex.sendResponseHeaders(m == null ? 404 : 200, html.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(html);
			}
		});
	}

	private static Document result(boolean ok) {
		Answer a = new Answer();
		a.item(a.group(a.root, "Result"), "isSuccess", String.valueOf(ok));
		return a.doc;
	}

	/** USERLOGIN: a user with that login and password gets Authenticated, the profile and a new session key. */
	private static Document login(SyncServer s, Request req) {
		Answer a = new Answer();
		Element user = s.find("Users", "Login", req.item("Username"));
		boolean ok = user != null && user.getAttribute("Password").equals(req.item("Password"));
		a.item(a.root, "Authenticated", String.valueOf(ok));
		if (ok) {
			String key = UUID.randomUUID().toString();
			s.sessions.put(user.getAttribute("ProfileCode"), key);
			// the payload both under root and in GROUP User, as the client reads either
			Element group = a.group(a.root, "User");
			a.item(group, "Authenticated", "true");
			for (Element parent : new Element[] { a.root, group }) {
				for (int i = 0; i < user.getAttributes().getLength(); i++) {
					Node attr = user.getAttributes().item(i);
					if (!attr.getNodeName().matches("Login|Password"))
						a.item(parent, attr.getNodeName(), attr.getNodeValue());
				}
				for (Node n = user.getFirstChild(); n != null; n = n.getNextSibling())
					if (n instanceof Element)
						a.entity(parent, (Element) n);
				a.item(parent, "SessionKey", key);
			}
		}
		return a.doc;
	}

	/** Adds or removes a tournament favourite of the caller (used by USERSYNCFAVOURITES). */
	private static void toggle(SyncServer s, Request req, String tag, boolean add, String code) {
		String profile = req.header("Profilecode");
		for (Element f : s.where("Favourites", "ProfileCode", profile))
			if (f.getTagName().equals(tag) && f.getAttribute("TournamentCode").equalsIgnoreCase(code))
				return;
		Element f = s.record("Favourites").getOwnerDocument().createElement(tag);
		f.setAttribute("ProfileCode", profile);
		f.setAttribute("TournamentCode", code);
		s.record("Favourites").appendChild(f);
	}

	/** The data records a user's Favourites/Subscriptions entries of one kind point at. */
	private static List<Element> joined(SyncServer s, List<Element> entries, String tag) {
		List<Element> list = new ArrayList<>();
		for (Element f : entries) {
			if (!f.getTagName().equals(tag))
				continue;
			Element r = null;
			switch (tag) {
			case "Tournament":
				r = s.find("Tournaments", "TournamentCode", f.getAttribute("TournamentCode"));
				break;
			case "Club":
				for (Element c : s.records("Clubs"))
					if (c.getAttribute("OrganizationGroupID").equals(f.getAttribute("OrganizationGroupID"))
							|| !f.getAttribute("ClubNumber").isEmpty() && c.getAttribute("Number").equals(f.getAttribute("ClubNumber")))
						r = c;
				break;
			case "Player":
				r = s.find("Players", "PlayerCode", f.getAttribute("OrganizationPersonCode"));
				if (r == null)
					r = s.find("Players", "MemberID", f.getAttribute("MemberID"));
				break;
			default: // Draw, Team: by tournament and id
				for (Element d : s.where(tag + "s", "TournamentCode", f.getAttribute("TournamentCode")))
					if (d.getAttribute(tag + "ID").equals(f.getAttribute(tag + "ID")))
						r = d;
			}
			if (r != null)
				list.add(r);
		}
		return list;
	}

	/** USERGETMYFAVOURITES: every kind of the profile's favourites (the FavTypeMask asks for all that are shown). */
	private static Document favourites(SyncServer s, Request req) {
		Answer a = new Answer();
		List<Element> favs = s.where("Favourites", "ProfileCode", req.item("ProfileCode"));
		a.list(a.root, "Tournaments", joined(s, favs, "Tournament"));
		a.list(a.root, "Clubs", joined(s, favs, "Club"));
		a.list(a.root, "Clubs_NEW", joined(s, favs, "Club"));
		Element teams = a.group(a.root, "Teams");
		for (Element t : joined(s, favs, "Team")) {
			Element g = a.entity(teams, t);
			g.setAttribute("TeamID", t.getAttribute("TeamID"));
			g.setAttribute("DrawID", t.getAttribute("DrawID"));
		}
		a.list(a.root, "Draws", joined(s, favs, "Draw"));
		a.list(a.root, "Players", joined(s, favs, "Player"));
		return a.doc;
	}

	/** The TournamentPlayerID of the profile's player record, or null. */
	private static String playerId(SyncServer s, String profileCode) {
		Element p = s.find("Players", "PlayerCode", profileCode);
		return p == null ? null : p.getAttribute("TournamentPlayerID");
	}

	/** The profile's matches of those given (a side lists its player), upcoming (no winner yet) or played, by tournament and time. */
	private static List<Element> matches(SyncServer s, List<Element> all, String profileCode, boolean played) {
		String id = playerId(s, profileCode);
		List<Element> list = new ArrayList<>();
		for (Element m : all)
			if (id != null && PlayerActions.side(m, id) > 0 && played != m.getAttribute("Winner").equals("0"))
				list.add(m);
		list.sort(Comparator.comparing((Element m) -> m.getAttribute("TournamentCode")).thenComparing(m -> m.getAttribute("PlannedTime")));
		return list;
	}

	private static Document myMatches(SyncServer s, Request req) {
		Answer a = new Answer();
		Element ret = a.group(a.root, "Return");
		for (String kind : new String[] { "UserUpcomingMatches", "UserPlayedMatches" }) {
			Element list = a.group(a.group(ret, kind), "Matches");
			for (Element m : matches(s, MatchActions.byRubbers(s, s.records("Matches")), req.item("ProfileCode"), kind.contains("Played"))) { // a team match as the rubbers played
				Element t = s.find("Tournaments", "TournamentCode", m.getAttribute("TournamentCode"));
				a.item(s.teamMatch(a, req, list, m, "Match"), "TournamentName", t == null ? "" : t.getAttribute("Name"));
			}
		}
		return a.doc;
	}

	/** Upcoming: the tournaments the profile's player has entries in; played: those of its played matches. */
	private static Document myTournaments(SyncServer s, Request req) {
		Answer a = new Answer();
		String id = playerId(s, req.item("ProfileCode"));
		Set<String> upcoming = new LinkedHashSet<>(), played = new LinkedHashSet<>();
		for (Element e : s.records("Entries"))
			if (id != null && Arrays.asList(e.getAttribute("Players").split(" ")).contains(id))
				upcoming.add(e.getAttribute("TournamentCode"));
		for (Element m : matches(s, s.records("Matches"), req.item("ProfileCode"), true))
			played.add(m.getAttribute("TournamentCode"));
		Element ret = a.group(a.root, "Return");
		for (Object[] kind : new Object[][] { { "UserUpcomingTournaments", upcoming }, { "UserPlayedTournaments", played } }) {
			List<Element> list = new ArrayList<>();
			for (Object code : (Set<?>) kind[1])
				list.add(s.find("Tournaments", "TournamentCode", (String) code));
			list.sort(Comparator.comparing((Element t) -> t.getAttribute("StartDate")));
			a.list(a.group(ret, (String) kind[0]), "Tournaments", list);
		}
		return a.doc;
	}
}
