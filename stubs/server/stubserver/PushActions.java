/*
 * Part of the sync stand-in (see SyncServer): the push subscription (PUSHUPDATEDEVICESUBSCRIPTION, which records the
 * device's registration id from the request header) and the banner feed: GET /banners?wz=<zone>&bc=<count> answers
 * plain XML Ad elements of that zone from data.xml (none while Settings' BannerTableTypeID is 0), and
 * /banners/<name>.png|.gif draws the image an Ad names.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.w3c.dom.Element;

import stubserver.SyncServer.Answer;

final class PushActions {
	private PushActions() {
	}

	static void register(SyncServer s) {
		// The device (header DeviceID) keeps its registration id and follows the logged-in user; 1 when the session is valid
		s.actions.put("PUSHUPDATEDEVICESUBSCRIPTION", req -> {
			Element device = s.find("Devices", "DeviceID", req.header("DeviceID"));
			if (device == null) {
				device = s.record("Devices").getOwnerDocument().createElement("Device");
				device.setAttribute("DeviceID", String.valueOf(req.header("DeviceID")));
				s.record("Devices").appendChild(device);
			}
			device.setAttribute("RegistrationID", req.header("DeviceRegistrationID") == null ? "" : req.header("DeviceRegistrationID"));
			device.setAttribute("ProfileCode", s.sessionValid(req) ? req.header("Profilecode") : "");
			Answer a = new Answer();
			a.item(a.group(a.root, "Result"), "PushNotificationResult", s.sessionValid(req) ? "1" : "0");
			return a.doc;
		});
		s.page("/banners", exchange -> banners(s, exchange));
	}

	private static void banners(SyncServer s, HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = null;
		String type = "text/xml";
		if (path.equals("/banners")) {
			Map<String, String> q = new HashMap<>();
			String query = exchange.getRequestURI().getRawQuery();
			for (String p : (query == null ? "" : query).split("&"))
				if (p.contains("="))
					q.put(p.substring(0, p.indexOf('=')), URLDecoder.decode(p.substring(p.indexOf('=') + 1), StandardCharsets.UTF_8));
			// no Ads while the app's banners are off (BannerTableTypeID 0), though some lists ask with a fixed type
			List<Element> ads = s.record("Settings").getAttribute("BannerTableTypeID").equals("0") ? List.of() : s.where("Banners", "Zone", q.get("wz"));
			int count = ads.isEmpty() ? 0 : Integer.parseInt(q.getOrDefault("bc", "1"));
			StringBuilder xml = new StringBuilder("<Ads>");
			for (int i = 0; i < count; i++) {
				Element ad = ads.get(i % ads.size());
				xml.append("<Ad><TypeID>").append(ad.getAttribute("TypeID")).append("</TypeID><Content>").append(ad.getAttribute("Content"))
						.append("</Content><Link>").append(ad.getAttribute("Link")).append("</Link></Ad>");
			}
			body = xml.append("</Ads>").toString().getBytes(StandardCharsets.UTF_8);
		} else if (s.find("Banners", "Content", "http://localhost:" + exchange.getLocalAddress().getPort() + path) != null) {
			// a banner image: a plain coloured strip in the format its name gives
			String format = path.substring(path.lastIndexOf('.') + 1);
			BufferedImage image = new BufferedImage(480, 49, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 480; x++)
				for (int y = 0; y < 49; y++)
					image.setRGB(x, y, (format.equals("gif") ? Color.ORANGE : Color.BLUE).getRGB());
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, format, out);
			body = out.toByteArray();
			type = "image/" + format;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (body != null)
				out.write(body);
		}
	}
}
