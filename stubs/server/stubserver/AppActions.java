/*
 * Part of the sync stand-in (see SyncServer): the start's and tournament lists' actions besides APPINIT and
 * GETLANDINGPAGEDATA (those live in SyncServer; USERSYNCFAVOURITES, sent at start too, lives in UserActions): the
 * server's tournament lists (the push subscription update lives in PushActions), computed from the request and data.xml.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import stubserver.SyncServer.Answer;
import stubserver.SyncServer.Request;

final class AppActions {
	private AppActions() {
	}

	static void register(SyncServer s) {
		s.actions.put("DOWNLOADTOURNAMENTS", req -> tournaments(s, req));
	}

	/** DOWNLOADTOURNAMENTS: the sport's tournaments the ChoiceCode selects; lastUpdate newest first. */
	private static Document tournaments(SyncServer s, Request req) {
		String choice = String.valueOf(req.item("ChoiceCode"));
		List<Element> list = new ArrayList<>();
		for (Element t : s.where("Tournaments", "sportID", req.item("SportID"))) {
			boolean popular = t.getAttribute("Popular").equals("true"), league = t.getAttribute("IsLeague").equals("true");
			if (choice.equals("mostPopulair") ? popular : choice.equals("mostPopulairleagues") ? popular && league
					: choice.equals("onlineLeagues") ? league : choice.equals("livescore") ? t.getAttribute("LivescoreEnabled").equals("true")
					: choice.equals("lastUpdate"))
				list.add(t);
		}
		if (choice.equals("lastUpdate"))
			list.sort(Comparator.comparing((Element t) -> t.getAttribute("LastUpdated")).reversed());
		Answer a = new Answer();
		a.list(a.root, "Tournaments", list);
		return a.doc;
	}
}
