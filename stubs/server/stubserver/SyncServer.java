/*
 * Stand-in for the app's sync server, which cannot be had here: a small working replacement on a loopback port.
 * POST /synchronize.aspx takes DES-CBC(gzip(VISUALXML)) as the app's SyncClient sends it, dispatches on the
 * Action ID and answers the same way, each answer computed from the request and the data set in data.xml
 * (stubs/server/stubserver/data.xml). What write actions change stays in memory. Run: SyncServer [port].
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public final class SyncServer {
	public static final int DEFAULT_PORT = 18089;
	private static final byte[] KEY_IV = Base64.getDecoder().decode("KEK/gM7LKFy3fa+eB26O2w==");
	private static final Pattern DATE = Pattern.compile("(\\d{4})-(\\d\\d)-(\\d\\d)(?:T(\\d\\d):(\\d\\d))?");

	private final Element data;
	private final HttpServer http;
	/** The answer to each Action ID; each area's actions register here (see the constructor). */
	final Map<String, Function<Request, Document>> actions = new HashMap<>();
	/** Session keys handed out at login, by profile code. */
	public final Map<String, String> sessions = new HashMap<>();

	private SyncServer(int port) throws Exception {
		try (InputStream in = SyncServer.class.getResourceAsStream("data.xml")) {
			data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/synchronize.aspx", this::synchronize);
		actions.put("APPINIT", this::appInit);
		actions.put("GETLANDINGPAGEDATA", this::landingPage);
		TournamentActions.register(this);
		DrawActions.register(this);
		ClubActions.register(this);
		PlayerActions.register(this);
		MatchActions.register(this);
		AppActions.register(this);
		UserActions.register(this);
		PushActions.register(this);
		FeedActions.register(this); // after AppActions: it passes the lists' DOWNLOADTOURNAMENTS on
		http.start();
	}

	/** Serves the plain HTTP pages and feeds (not synchronize.aspx) under the path given. */
	void page(String path, HttpHandler handler) {
		http.createContext(path, handler);
	}

	public static SyncServer start(int port) throws Exception {
		return new SyncServer(port);
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("sync stand-in listening on localhost:" + (args.length > 0 ? args[0] : DEFAULT_PORT));
	}

	// ---- transport ----

	private void synchronize(HttpExchange exchange) throws IOException {
		byte[] answer;
		try {
			Document request = parse(new GZIPInputStream(new ByteArrayInputStream(crypt(Cipher.DECRYPT_MODE, exchange.getRequestBody().readAllBytes()))));
			Request req = new Request(request.getDocumentElement());
			Function<Request, Document> action = actions.get(req.action());
			if (action == null)
				throw new IllegalArgumentException("unknown action " + req.action());
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
				gz.write(write(action.apply(req)));
			}
			answer = crypt(Cipher.ENCRYPT_MODE, zipped.toByteArray());
			exchange.sendResponseHeaders(200, answer.length);
		} catch (Exception ex) {
			System.err.println("sync stand-in: " + ex);
			answer = new byte[0];
			exchange.sendResponseHeaders(500, -1);
		}
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	static byte[] crypt(int mode, byte[] bytes) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(KEY_IV, 0, 8, "DES"), new IvParameterSpec(KEY_IV, 8, 8));
		return cipher.doFinal(bytes);
	}

	static Document parse(InputStream in) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
	}

	/** Compact XML: the client walks every child node, so no whitespace anywhere. */
	static byte[] write(Document doc) throws Exception {
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		t.setOutputProperty(OutputKeys.INDENT, "no");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		t.transform(new DOMSource(doc), new StreamResult(out));
		return out.toByteArray();
	}

	// ---- the request as the app sends it ----

	static final class Request {
		final Element root;

		Request(Element root) {
			this.root = root;
		}

		Element group(String id) {
			return child(root, "GROUP", id);
		}

		String action() {
			return item("ID");
		}

		/** An Action item's text, or null when absent (IDs compared case-insensitively). */
		String item(String id) {
			Element e = child(group("Action"), "ITEM", id);
			return e == null ? null : e.getTextContent();
		}

		String header(String id) {
			Element e = child(child(child(root, "GROUP", "Header"), "GROUP", "Version"), "ITEM", id);
			return e == null ? null : e.getTextContent();
		}
	}

	static Element child(Element parent, String tag, String id) {
		if (parent == null)
			return null;
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && ((Element) n).getTagName().equalsIgnoreCase(tag) && ((Element) n).getAttribute("ID").equalsIgnoreCase(id))
				return (Element) n;
		return null;
	}

	// ---- the data set ----

	/** The data elements under the container named (e.g. "Tournaments"). */
	public List<Element> records(String container) {
		List<Element> list = new ArrayList<>();
		for (Node n = data.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && ((Element) n).getTagName().equals(container))
				for (Node r = n.getFirstChild(); r != null; r = r.getNextSibling())
					if (r instanceof Element)
						list.add((Element) r);
		return list;
	}

	/** The records under the container whose attribute has the value given (compared without case). */
	List<Element> where(String container, String attr, String value) {
		List<Element> list = new ArrayList<>();
		for (Element r : records(container))
			if (value != null && r.getAttribute(attr).equalsIgnoreCase(value))
				list.add(r);
		return list;
	}

	public Element record(String name) {
		for (Node n = data.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && ((Element) n).getTagName().equals(name))
				return (Element) n;
		return null;
	}

	/** The first record under the container whose attribute has the value given, or null. */
	Element find(String container, String attr, String value) {
		List<Element> list = where(container, attr, value);
		return list.isEmpty() ? null : list.get(0);
	}

	private static final List<String> MATCH_KEYS = List.of("TournamentCode", "DrawID", "Team1", "Team2", "Team1Players", "Team2Players", "Sets");

	/**
	 * A Matches record in the TeamMatch shape: its own items, GROUP Sets from "Sets" ("6-4 7-5"), and GROUP Teams with
	 * two entries: club teams from Team1/Team2 (TeamIDs) for a team match, else entries holding GROUP ID="player" for
	 * each TournamentPlayerID in Team1Players/Team2Players (space-separated); UserHasEditAccess for the requesting user.
	 */
	Element teamMatch(Answer a, Request req, Element parent, Element match, String id) {
		Element g = a.group(parent, id);
		NamedNodeMap attrs = match.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++)
			if (!MATCH_KEYS.contains(attrs.item(i).getNodeName()) || attrs.item(i).getNodeName().equals("TournamentCode"))
				a.item(g, attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
		if (match.hasAttribute("DrawID"))
			a.item(g, "SchemaID", match.getAttribute("DrawID")); // the match's draw (TeamMatch.getEventInfo)
		a.item(g, "UserHasEditAccess", String.valueOf(MatchActions.editAccess(this, req, match)));
		Element sets = a.group(g, "Sets");
		for (String set : match.getAttribute("Sets").split(" "))
			if (set.contains("-")) {
				Element s = a.group(sets, "Set");
				a.item(s, "Team1", set.split("-")[0]);
				a.item(s, "Team2", set.split("-")[1]);
				a.item(s, "TieBreak", "-1");
			}
		Element teams = a.group(g, "Teams");
		for (String side : new String[] { "1", "2" }) {
			Element team = find("Teams", "TeamID", match.getAttribute("Team" + side));
			if (team != null) {
				Element t = a.entity(teams, team, "Team");
				a.group(t, "Players");
			} else {
				Element t = a.group(teams, "Team");
				List<String> names = new ArrayList<>();
				for (String code : match.getAttribute("Team" + side + "Players").split(" ")) {
					Element player = find("Players", "TournamentPlayerID", code);
					if (player != null) {
						a.entity(t, player, "player");
						names.add(player.getAttribute("Name"));
					}
				}
				a.item(t, "Name", String.join(" / ", names));
			}
		}
		return g;
	}

	/** True when the request's header carries a session handed out to that profile. */
	boolean sessionValid(Request req) {
		String code = req.header("Profilecode");
		return code != null && req.header("SessionKey") != null && req.header("SessionKey").equals(sessions.get(code));
	}

	// ---- building answers ----

	static final class Answer {
		final Document doc;
		final Element root;

		Answer() {
			try {
				doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			} catch (Exception ex) {
				throw new IllegalStateException(ex);
			}
			root = doc.createElement("VISUALXML");
			root.setAttribute("VERSION", "1.0");
			doc.appendChild(root);
		}

		Element group(Element parent, String id) {
			Element g = doc.createElement("GROUP");
			g.setAttribute("ID", id);
			parent.appendChild(g);
			return g;
		}

		/** An ITEM; a value shaped yyyy-MM-dd[THH:mm] goes out as DATETIME, as the client's getDate reads it. */
		Element item(Element parent, String id, String value) {
			Element item = doc.createElement("ITEM");
			item.setAttribute("ID", id);
			Matcher m = DATE.matcher(value);
			if (m.matches()) {
				item.setAttribute("TYPE", "DateTime");
				Element dt = doc.createElement("DATETIME");
				dt.setAttribute("Y", m.group(1));
				dt.setAttribute("MM", String.valueOf(Integer.parseInt(m.group(2))));
				dt.setAttribute("D", String.valueOf(Integer.parseInt(m.group(3))));
				dt.setAttribute("H", m.group(4) == null ? "0" : String.valueOf(Integer.parseInt(m.group(4))));
				dt.setAttribute("M", m.group(5) == null ? "0" : String.valueOf(Integer.parseInt(m.group(5))));
				dt.setAttribute("S", "0");
				dt.setAttribute("MS", "0");
				item.appendChild(dt);
			} else {
				item.setAttribute("TYPE", value.matches("-?\\d+") ? "Integer" : value.matches("true|false") ? "Boolean" : "String");
				item.setTextContent(value);
			}
			parent.appendChild(item);
			return item;
		}

		/** A list GROUP holding each record as an entity. */
		Element list(Element parent, String id, List<Element> records) {
			Element g = group(parent, id);
			for (Element r : records)
				entity(g, r);
			return g;
		}

		/** A data record as an entity GROUP under another ID (some lists need "player", "Team", ...). */
		Element entity(Element parent, Element record, String id) {
			Element g = entity(parent, record);
			g.setAttribute("ID", id);
			return g;
		}

		/** A data record as the entity GROUP the client parses: attributes become ITEMs, child elements GROUPs. */
		Element entity(Element parent, Element record) {
			Element g = group(parent, record.getTagName());
			NamedNodeMap attrs = record.getAttributes();
			for (int i = 0; i < attrs.getLength(); i++)
				item(g, attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
			for (Node n = record.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element)
					entity(g, (Element) n);
			return g;
		}
	}

	// ---- actions ----

	/** APPINIT: the app's settings, and whether the caller's session is still valid. */
	private Document appInit(Request req) {
		Answer a = new Answer();
		Element settings = a.entity(a.root, record("Settings"));
		a.item(settings, "SessionIsValid", String.valueOf(sessionValid(req)));
		return a.doc;
	}

	/** GETLANDINGPAGEDATA: news, live-score tournaments, and popular tournaments (leagues for a competition app). */
	private Document landingPage(Request req) {
		Answer a = new Answer();
		boolean competition = Boolean.parseBoolean(req.item("IsCompetitionApp"));
		List<Element> live = new ArrayList<>();
		List<Element> popular = new ArrayList<>();
		for (Element t : records("Tournaments")) {
			if (t.getAttribute("LivescoreEnabled").equals("true"))
				live.add(t);
			if (t.getAttribute("Popular").equals("true") && (!competition || t.getAttribute("IsLeague").equals("true")))
				popular.add(t);
		}
		a.list(a.root, "NewsItems", records("News"));
		a.list(a.root, "LivescoreTournaments", live);
		a.list(a.root, "Tournaments", popular);
		// for a logged-in player: unread messages, unplayed matches and their tournaments, own club and its teams
		Element me = sessionValid(req) ? find("Players", "PlayerCode", req.header("Profilecode")) : null;
		if (me != null) {
			int unread = 0;
			for (Element m : where("Messages", "ReceiverCode", me.getAttribute("PlayerCode")))
				unread += m.getAttribute("Status").matches("1|4") ? 1 : 0;
			a.item(a.group(a.root, "Messages"), "NewMessageCount", String.valueOf(unread));
			Element matches = a.group(a.root, "UserUpcomingMatches");
			List<Element> tournaments = new ArrayList<>();
			for (Element m : MatchActions.byRubbers(this, records("Matches"))) // a team match as its rubbers, as TeamMatch(false) reads them
				if (m.getAttribute("Winner").equals("0") && PlayerActions.side(m, me.getAttribute("TournamentPlayerID")) > 0) {
					Element t = find("Tournaments", "TournamentCode", m.getAttribute("TournamentCode"));
					a.item(teamMatch(a, req, matches, m, "Match"), "TournamentName", t.getAttribute("Name"));
					if (!tournaments.contains(t))
						tournaments.add(t);
				}
			a.list(a.root, "UserUpcomingTournaments", tournaments);
			Element connected = a.group(a.root, "ConnectedObjects");
			a.list(connected, "Clubs", where("Clubs", "ClubID", me.getAttribute("ClubID")));
			Element teams = a.group(connected, "Teams");
			for (Element t : where("Teams", "ClubID", me.getAttribute("ClubID")))
				a.entity(teams, t, "Team").setAttribute("TeamID", t.getAttribute("TeamID"));
		}
		return a.doc;
	}
}
