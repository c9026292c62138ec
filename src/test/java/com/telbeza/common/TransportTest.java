/*
 * Sends an APPINIT request by hand through the same layers the app uses and reads the answer back.
 * The request is built with XmlBuilder, gzipped, encrypted with DesCipher into a byte buffer and
 * posted with HttpPoster; the answer is decrypted with the same cipher, ungzipped and parsed, and
 * three Settings values are checked. The plain Application config runs the test without the app's
 * own application class.
 */
package com.telbeza.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.telbeza.tennisTE.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.w3c.dom.Node;

import stubserver.WithSyncServer;

/** The sync transport: XmlBuilder's request, DesCipher and gzip, HttpPoster, to the stand-in server and back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransportTest extends WithSyncServer {
	@Test
	public void appInitAnswerIsReadBack() throws Exception {
		XmlBuilder request = new XmlBuilder();
		Node root = request.openGroup("VISUALXML");
		// The Header group holds an empty Version group; the Action group carries the ID.
		request.addGroup(request.addGroup(root, "Header"), "Version");
		request.addStringItem(request.addGroup(root, "Action"), "ID", "APPINIT");
		// The one cipher object both encrypts the request and decrypts the answer.
		DesCipher cipher = new DesCipher();
		cipher.loadKey("KEK/gM7LKFy3fa+eB26O2w==");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The XML is gzipped first and then encrypted, so the answer is undone in the reverse
		// order when it is read.
		GZIPOutputStream zip = new GZIPOutputStream(cipher.encryptStream(body));
		request.write(zip);
		// Closing the gzip stream writes its trailer and closes the stream beneath it, so the body
		// is complete before it is posted.
		zip.close();

		// The host is the app's own sync server name resource.
		String host = RuntimeEnvironment.getApplication().getString(R.string.sync_servername);
		InputStream answer = new HttpPoster("http://" + host + "/synchronize.aspx").post(new ByteArrayInputStream(body.toByteArray()));
		XmlBuilder reply = new XmlBuilder();
		reply.parse(new GZIPInputStream(cipher.decryptStream(answer)));

		Node settings = XmlBuilder.findGroup(reply.findChild(null, "VISUALXML"), "Settings");
		assertEquals("cityclubtennis", XmlBuilder.getString(settings, "TwitterAccount"));
		// 0 is only the default for a missing item; the server sends 30.
		assertEquals(30, XmlBuilder.getInt(settings, "LivescoreIntervalTimer", 0));
		assertFalse(XmlBuilder.getBoolean(settings, "SessionIsValid"));
	}
}
