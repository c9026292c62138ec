/*
 * Part of the sync stand-in (see SyncServer): the searches (tournaments by their filters, clubs, players, inside one
 * tournament), the news list, and the plain pages the app GETs: livescore.aspx (the courts of a tournament as the
 * livescore XML), news items and the Twitter feed page. Each answer is computed from the request and data.xml.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import stubserver.SyncServer.Answer;
import stubserver.SyncServer.Request;

/**
 * Registers handlers in the SyncServer's action map and page table, and must run after the earlier
 * DOWNLOADTOURNAMENTS handler is registered, because it captures that handler and falls back to it
 * only when a request has no SearchString. The searches filter data.xml records with the shared
 * case-insensitive substring test in matches and the great-circle distance in near. The club and
 * player searches cut replies to MAX_RESULTS and add a HasMoreResults flag.
 */
final class FeedActions {
	private static final int MAX_RESULTS = 25;
	/** How near a tournament must be to the device for the search by location. */
	private static final double RADIUS_KM = 50;

	private FeedActions() {
	}

	static void register(SyncServer s) {
		// the tournament search sends DOWNLOADTOURNAMENTS with its filters (SearchString...); the lists go on as before
		Function<Request, Document> lists = s.actions.get("DOWNLOADTOURNAMENTS");
		s.actions.put("DOWNLOADTOURNAMENTS", req -> req.item("SearchString") == null && lists != null ? lists.apply(req) : tournaments(s, req));
		s.actions.put("ORGANIZATIONCLUBSEARCH", req -> {
			List<Element> clubs = new ArrayList<>();
			String postal = req.item("PostalCode") == null ? null : req.item("PostalCode").replace(" ", "");
			for (Element c : s.records("Clubs")) {
				Element loc = s.find("Locations", "LocationID", c.getAttribute("LocationID"));
				if (matches(req.item("SearchString"), c.getAttribute("Name"), c.getAttribute("City"))
						&& (req.item("MaxDistanceInKm") == null || near(req, c, Double.parseDouble(req.item("MaxDistanceInKm"))))
						&& (postal == null || loc != null && loc.getAttribute("PostalCode").replace(" ", "").startsWith(postal)))
					clubs.add(c);
			}
			return results(clubs, "Clubs");
		});
		s.actions.put("ORGANIZATIONTOURNAMENTPLAYERSEARCH", req -> {
			List<Element> players = new ArrayList<>();
			for (Element p : s.records("Players"))
				if (!req.item("SearchString").trim().isEmpty() && matches(req.item("SearchString"), p.getAttribute("Name")))
					players.add(p);
			players.sort(Comparator.comparing(p -> p.getAttribute("LastName")));
			return results(players, "Players");
		});
		s.actions.put("TOURNAMENTSEARCH", req -> {
			String code = req.item("TournamentCode"), text = req.item("SearchString");
			List<Element> players = new ArrayList<>(), clubs = new ArrayList<>(), teams = new ArrayList<>();
			for (Element p : s.records("Players"))
				if (TournamentActions.tournamentsOf(s, p).contains(code) && matches(text, p.getAttribute("Name")))
					players.add(p);
			for (Element t : s.where("Teams", "TournamentCode", code))
				if (matches(text, t.getAttribute("Name")))
					teams.add(t);
			for (Element c : s.records("Clubs")) {
				boolean in = s.where("Teams", "ClubID", c.getAttribute("ClubID")).stream().anyMatch(t -> t.getAttribute("TournamentCode").equals(code));
				for (Element p : s.where("Players", "ClubID", c.getAttribute("ClubID")))
					in |= TournamentActions.tournamentsOf(s, p).contains(code);
				if (in && matches(text, c.getAttribute("Name")))
					clubs.add(c);
			}
			Answer a = new Answer();
			a.list(a.root, "Players", players);
			a.list(a.root, "Clubs", clubs);
			a.list(a.root, "Teams", teams);
			return a.doc;
		});
		// the news, newest first
		s.actions.put("GETNEWS2", req -> {
			List<Element> news = s.records("News");
			news.sort(Comparator.comparing((Element n) -> n.getAttribute("PublishDate")).reversed());
			Answer a = new Answer();
			a.list(a.root, "NewsItems", news);
			return a.doc;
		});
		s.page("/livescore.aspx", ex -> send(ex, "text/xml", livescore(s, param(ex, "id"))));
		s.page("/news", ex -> {
			// news.aspx?id=<code>, or a NewsItemUrl /news/<Id>
			String id = param(ex, "id"), path = ex.getRequestURI().getPath();
			Element n = id != null ? s.find("News", "code", id) : s.find("News", "Id", path.substring(path.lastIndexOf('/') + 1));
			send(ex, "text/html", n == null ? null : html(n.getAttribute("Title"), "<p>" + n.getAttribute("Text") + "</p>"));
		});
		s.page("/twitter.aspx", ex -> {
			StringBuilder b = new StringBuilder();
			for (Element t : s.where("Tweets", "Account", param(ex, "q")))
				b.append("<p><small>").append(t.getAttribute("Date")).append("</small><br>").append(t.getAttribute("Text")).append("</p>");
			send(ex, "text/html", html("@" + param(ex, "q"), b.length() == 0 ? "<p>No tweets</p>" : b.toString()));
		});
	}

	/** The tournament search: name, status filter (256 leagues), date range (strict: inside it), city/country or location. */
	private static Document tournaments(SyncServer s, Request req) {
		String text = req.item("SearchString"), from = date(req, "StartDate"), to = date(req, "EndDate");
		boolean strict = "true".equals(req.item("StrictDate")), located = req.item("Latitude") != null;
		boolean any = !text.trim().isEmpty() || from != null || to != null || located || !empty(req.item("City")) || !empty(req.item("Country"));
		List<Element> found = new ArrayList<>();
		for (Element t : s.where("Tournaments", "sportID", req.item("SportID"))) {
			String start = t.getAttribute("StartDate").substring(0, 10), end = t.getAttribute("EndDate").substring(0, 10);
			if (any && matches(text, t.getAttribute("Name"))
					&& (!"256".equals(req.item("TournamentStatusFilter")) || t.getAttribute("IsLeague").equals("true"))
					&& (from == null || (strict ? start : end).compareTo(from) >= 0)
					&& (to == null || (strict ? end : start).compareTo(to) <= 0)
					&& (!located || !t.getAttribute("Latitude").isEmpty() && near(req, t, RADIUS_KM))
					&& (empty(req.item("City")) || t.getAttribute("City").equalsIgnoreCase(req.item("City")))
					&& (empty(req.item("Country")) || t.getAttribute("Country").equalsIgnoreCase(req.item("Country"))))
				found.add(t);
		}
		found.sort(Comparator.comparing(t -> t.getAttribute("StartDate")));
		Answer a = new Answer();
		a.list(a.root, "Tournaments", found);
		return a.doc;
	}

	/** The livescore XML: per court of the tournament a C with its match (MID 0 when none), players and set scores. */
	private static String livescore(SyncServer s, String code) {
		Answer x = new Answer();
		Element root = x.doc.createElement("LS");
		x.doc.replaceChild(root, x.root);
		for (Element court : s.where("Courts", "TournamentCode", code)) {
			Element m = court.getAttribute("MatchID").isEmpty() ? null : s.find("Matches", "MatchID", court.getAttribute("MatchID"));
			Element c = add(root, "C", null);
			add(c, "MID", m == null ? "0" : m.getAttribute("MatchID"));
			add(c, "N", court.getAttribute("Name"));
			for (String side : new String[] { "1", "2" }) {
				Element team = add(c, "T" + side, null);
				String[] ids = m == null ? new String[0] : m.getAttribute("Team" + side + "Players").split(" ");
				for (int i = 0; i < ids.length && i < 2; i++) {
					Element p = s.find("Players", "TournamentPlayerID", ids[i]);
					if (p == null)
						continue;
					add(team, "P" + (i + 1), p.getAttribute("Name"));
					add(team, "P" + (i + 1) + "F", p.getAttribute("CountryCode"));
					add(team, "P" + (i + 1) + "ID", ids[i]);
					add(team, "P" + (i + 1) + "MEMID", p.getAttribute("MemberID"));
				}
			}
			if (m == null)
				continue;
			add(c, "E", m.getAttribute("EventName"));
			add(c, "W", m.getAttribute("Winner"));
			add(c, "S", court.getAttribute("Server").isEmpty() ? "0" : court.getAttribute("Server"));
			// one ST per set, one GM per game in it with W its winner (the leader's extra games last)
			Element sets = add(c, "SC", null);
			String score = court.hasAttribute("Sets") ? court.getAttribute("Sets") : m.getAttribute("Sets");
			for (String set : score.split(" "))
				if (set.contains("-")) {
					int g1 = Integer.parseInt(set.split("-")[0]), g2 = Integer.parseInt(set.split("-")[1]);
					Element games = add(add(sets, "ST", null), "GMS", null);
					for (int g = 0; g < g1 + g2; g++)
						add(games, "GM", null).setAttribute("W", g < 2 * Math.min(g1, g2) ? String.valueOf(g % 2 + 1) : g1 > g2 ? "1" : "2");
				}
		}
		try {
			return new String(SyncServer.write(x.doc), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}

	private static Element add(Element parent, String tag, String text) {
		Element e = parent.getOwnerDocument().createElement(tag);
		if (text != null)
			e.setTextContent(text);
		parent.appendChild(e);
		return e;
	}

	/** The first MAX_RESULTS records under the list ID, and GROUP Result{HasMoreResults}. */
	private static Document results(List<Element> records, String id) {
		Answer a = new Answer();
		a.list(a.root, id, records.subList(0, Math.min(MAX_RESULTS, records.size())));
		a.item(a.group(a.root, "Result"), "HasMoreResults", String.valueOf(records.size() > MAX_RESULTS));
		return a.doc;
	}

	/** True when the text (case-insensitive) is part of one of the values; an absent text matches all. */
	private static boolean matches(String text, String... values) {
		for (String v : values)
			if (text == null || v.toLowerCase(Locale.ROOT).contains(text.trim().toLowerCase(Locale.ROOT)))
				return true;
		return false;
	}

	private static boolean empty(String value) {
		return value == null || value.isEmpty();
	}

	/** True when the record's Latitude/Longitude lie within km of the request's. */
	private static boolean near(Request req, Element r, double km) {
		if (req.item("Latitude") == null || r.getAttribute("Latitude").isEmpty())
			return false;
		double la1 = Math.toRadians(Double.parseDouble(req.item("Latitude"))), la2 = Math.toRadians(Double.parseDouble(r.getAttribute("Latitude")));
		double dlo = Math.toRadians(Double.parseDouble(r.getAttribute("Longitude")) - Double.parseDouble(req.item("Longitude")));
		return 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dlo))) <= km;
	}

	/** A DateTime item as yyyy-MM-dd, or null when absent. */
	private static String date(Request req, String id) {
		Element item = SyncServer.child(req.group("Action"), "ITEM", id);
		Element dt = item == null ? null : (Element) item.getElementsByTagName("DATETIME").item(0);
		return dt == null ? null : String.format("%s-%02d-%02d", dt.getAttribute("Y"), Integer.parseInt(dt.getAttribute("MM")), Integer.parseInt(dt.getAttribute("D")));
	}

	private static String param(HttpExchange ex, String name) {
		String q = ex.getRequestURI().getQuery();
		if (q != null)
			for (String pair : q.split("&"))
				if (pair.startsWith(name + "="))
					return pair.substring(name.length() + 1);
		return null;
	}

	private static String html(String title, String body) {
		return "<html><body><h2>" + title + "</h2>" + body + "</body></html>";
	}

	/** The body with status 200, or 404 when null. */
	private static void send(HttpExchange ex, String type, String body) throws IOException {
		byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
