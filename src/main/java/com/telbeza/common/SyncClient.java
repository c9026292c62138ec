/*
 * Builds one XML request under a VISUALXML root and exchanges it with the sync server. The root
 * holds a Header group with protocol, app, device, login and push data, and an Action group with
 * the caller's parameters. Every typed add method also appends its value to cacheKey, so the name
 * of the cache file identifies the request. synchronize either reuses a fresh cache file, or
 * gzips, encrypts and posts the XML and stores the encrypted reply as the new cache file. It then
 * decrypts, unzips and parses the reply into the same XmlBuilder, so getRoot reads the response
 * afterwards.
 */
package com.telbeza.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.AppSettings;
import com.telbeza.sportapp.UiHandler;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import app.usermessage.PushMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.w3c.dom.Node;

public class SyncClient {
	private Activity activity;
	/**
	 * Holds the request document until synchronize parses the response into it, which replaces
	 * that document.
	 */
	private XmlBuilder xml = null;
	private Node root = null;
	private Node header = null;
	/**
	 * Parent of every parameter added through the add methods; header takes only the fixed fields
	 * and License.
	 */
	private Node action = null;
	private File cacheDir = null;
	/**
	 * Starts as TPSync plus the action name and grows by one part per added value; parameter names
	 * are not part of it. For example, action List.All with integer 5 gives TPSync_List_All_5.
	 */
	private String cacheKey = null;
	/**
	 * In seconds; synchronize multiplies it by 1000 to compare with file ages in milliseconds.
	 */
	private int cacheMaxAge = TimeConstants.ONE_HOUR_SECONDS;
	private Context context;

	/**
	 * Appends the date's millisecond value to cacheKey directly, without appendKeyPart, so a value
	 * of 1000 adds _1000.
	 */
	public Node addDateItem(String AName, Date AValue) {
		long lMillis = AppUtils.toMillis(AValue);
		cacheKey += "_" + lMillis;
		return xml.addDateItem(action, AName, AValue);
	}

	/**
	 * Returns 0 on success and 1 when the request cannot be built. Returns 2 when posting,
	 * caching, decrypting or parsing fails, deleting the cache file, and 3 for any other failure.
	 * With ACanUseCache false, or caching disabled in AppSettings, an existing cache file is
	 * deleted and the server is always asked.
	 */
	public int synchronize(boolean ACanUseCache) {
		try {
			// Create cache file
			File cacheFile = new File(cacheDir, cacheKey + ".cache");
			// Determine if we can use cached file
			InputStream responseCacheStream = null;
			if (ACanUseCache && AppSettings.ENABLED) {
				if (cacheFile.exists()) {
					// A cache file is fresh only if its age is between 0 and cacheMaxAge seconds;
					// with 3600, a file written 600000 ms ago is reused. A file time in the future
					// gives a negative age, and that file is deleted like a stale one.
					if (System.currentTimeMillis() - cacheFile.lastModified() <= cacheMaxAge * 1000 && System.currentTimeMillis() - cacheFile.lastModified() >= 0) {
						try {
							responseCacheStream = new FileInputStream(cacheFile);
						} catch (Exception ex) {
							// An unreadable cache file falls through to a network request.
							responseCacheStream = null;
						}
					} else
						cacheFile.delete();
				}
			} else if (cacheFile.exists())
				cacheFile.delete();
			// Create cipher
			DesCipher cipher = new DesCipher();
			// The same key and IV encrypt the request and decrypt the response, whether it comes
			// from the server or from the cache file.
			cipher.loadKey("KEK/gM7LKFy3fa+eB26O2w==");
			// Try to receive synchronization file
			HttpPoster httpPoster = null;
			InputStream requestStream = null;
			if (responseCacheStream == null) {
				try {
					ByteArrayOutputStream requestBuffer = new ByteArrayOutputStream();
					OutputStream encryptingStream = cipher.encryptStream(requestBuffer);
					// The XML is gzipped first and then encrypted; the response is decoded in the
					// reverse layering below.
					GZIPOutputStream zipstream = new GZIPOutputStream(encryptingStream);
					xml.write(zipstream);
					// Closing the gzip stream also closes the cipher stream, which writes the
					// final padded block into requestBuffer; reading the buffer earlier would lose
					// that tail.
					zipstream.close();
					// A byte array stream reports its full length through available(), which
					// HttpPoster uses as the content length.
					requestStream = new ByteArrayInputStream(requestBuffer.toByteArray());
				} catch (Exception ex) {
					ex.printStackTrace();
					return 1;
				}
				// Get TP Web service URL
				httpPoster = new HttpPoster("http://" + ApplicationController.getSettings().getSyncServerName() + "/synchronize.aspx");
			}
			try {
				if (responseCacheStream == null) {
					// The encrypted reply is stored in the cache file first and then read back
					// from it, so network and cache paths decode the same way. A reply without a
					// body makes the read fail, which ends in code 2.
					InputStream httpPostResponseStream = httpPoster.post(requestStream);
					OutputStream cacheReponseStream = new FileOutputStream(cacheFile);
					byte[] buffer = new byte[10240];
					int bytes;
					// Copies in 10 KB chunks until read reports the end of the stream.
					while ((bytes = httpPostResponseStream.read(buffer, 0, buffer.length)) > 0)
						cacheReponseStream.write(buffer, 0, bytes);
					responseCacheStream = new FileInputStream(cacheFile);
				}
				InputStream decryptingStream = cipher.decryptStream(responseCacheStream);
				GZIPInputStream responseStream = new GZIPInputStream(decryptingStream);
				try {
					// Replaces the request document with the server's reply, so getRoot and getXml
					// now read the response.
					xml.parse(responseStream);
					try {
						// A non-empty SyncMessage item directly under the root is sent as message
						// 0 to a UiHandler on the main looper, so it reaches the UI thread
						// whatever thread runs synchronize.
						String lMessage = XmlBuilder.getString(getRoot(), "SyncMessage");
						if (!TextUtils.isEmpty(lMessage)) {
							Handler handler = new UiHandler(Looper.getMainLooper());
							Message msg = handler.obtainMessage(0);
							msg.obj = lMessage;
							handler.sendMessage(msg);
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} finally {
					// Closing the gzip stream closes the decrypting and file streams beneath it.
					responseStream.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				cacheFile.delete();
				return 2;
			}
		} catch (Exception ex) {
			Log.e("sync error", "wtf?");
			return 3;
		}
		return 0;
	}

	/**
	 * Header values are written straight through xml, so they never enter cacheKey; only the
	 * action name does, through appendKeyPart at the end.
	 */
	public SyncClient(String AActionName) {
		xml = new XmlBuilder();
		context = ApplicationController.getAppContext();
		cacheDir = context.getCacheDir();
		root = xml.openGroup("VISUALXML");
		xml.setAttribute2(root, "VERSION", "1.0");
		{
			// Protocol version 2.1, sent as separate Hi and Lo items.
			int lVersionHi = 2;
			int lVersionLo = 1;
			header = xml.addGroup(root, "Header");
			{
				Node versionNode = xml.addGroup(header, "Version");
				{
					xml.addIntegerItem(versionNode, "Hi", lVersionHi);
					xml.addIntegerItem(versionNode, "Lo", lVersionLo);
				}

				String lAppVersion = "";
				// If the package lookup fails, AppVersion is sent empty and AppVersionLo as -1.
				int lAppVersionLo = -1;
				try {
				    PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				    lAppVersion = pinfo.versionName;
				    lAppVersionLo = pinfo.versionCode;
				} catch (PackageManager.NameNotFoundException e) {
				    e.printStackTrace();
				}

				xml.addStringItem(versionNode, "AppVersion", lAppVersion);
				xml.addIntegerItem(versionNode, "AppVersionLo", lAppVersionLo);
				xml.addStringItem(versionNode, "AppName", context.getString(R.string.appTitle));
				xml.addDoubleItem(versionNode, "DeviceOSVersion", Double.valueOf(Build.VERSION.SDK_INT));
				xml.addStringItem(versionNode, "CurrentLanguage", Locale.getDefault().getDisplayLanguage());
				xml.addStringItem(versionNode, "AppLCID", context.getString(R.string.LCID));
				xml.addIntegerItem(versionNode, "MobileClientType", 3);
				xml.addStringItem(versionNode, "DeviceName", Build.MANUFACTURER + " " + Build.MODEL);
				xml.addStringItem(versionNode, "DeviceID", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
				try {
					// Without a logged-in user, or on any error while reading the user,
					// Profilecode and SessionKey are left out and the request is still built.
					ApplicationController lApp = (ApplicationController) ApplicationController.getAppContext();
					if (lApp != null && lApp.isLoggedIn()) {
						xml.addStringItem(versionNode, "Profilecode", lApp.getLoginUser().getProfileCode());
						xml.addStringItem(versionNode, "SessionKey", lApp.getLoginUser().getSessionKey());
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				try {
					// DeviceRegistrationID is sent only when push notifications are on in the
					// settings; any error leaves it out.
					if (ApplicationController.getSettings().isPushNotifications())
						xml.addStringItem(versionNode, "DeviceRegistrationID", PushMessage.getRegistrationId(context));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			// Every later add call on this client writes into this group.
			action = xml.addGroup(root, "Action");
			xml.addStringItem(action, "ID", AActionName);
		}
		cacheKey = "TPSync";
		appendKeyPart(AActionName);
	}

	/**
	 * The given cacheMaxAge in seconds replaces the one-hour default set on the field.
	 */
	public SyncClient(String AActionName, int ACacheMaxAge) {
		this(AActionName);
		cacheMaxAge = ACacheMaxAge;
	}

	/** A request with the License header, for parameters added by type. */
	public static SyncRequest createRequest(String AActionName) {
		SyncRequest request = new SyncRequest(AActionName);
		request.addLicense();
		return request;
	}

	/** Logs a failed load and shows the message on the screen (safe off the UI thread). */
	public static void reportError(Context AContext, int AMessageId, parentActivity AScreen, String ATag, String AMessage) {
		Log.e(ATag, AMessage);
		AScreen.showToast(AContext.getString(AMessageId));
	}

	/**
	 * Null parts are skipped; commas and dots become underscores, so the value 2.5 appends _2_5.
	 */
	private void appendKeyPart(String APart) {
		if (APart != null) {
			String lKeyPart = APart.replace(",", "_").replace(".", "_");
			cacheKey += "_" + lKeyPart;
		}
	}

	/**
	 * Adds License under the header rather than the action, so its values stay out of cacheKey.
	 */
	public Node addLicense() {
		Node licenseNode = xml.addGroup(header, "License");
		{
			xml.addStringItem(licenseNode, "ID", context.getString(R.string.licenseID));
			xml.addStringItem(licenseNode, "Name", context.getString(R.string.licenseName));

			xml.addStringItem(licenseNode, "OrganizationID", context.getString(R.string.organizationID));
			xml.addStringItem(licenseNode, "SportID", context.getString(R.string.sportID));
			// The LCID string resource must hold a plain integer, or Integer.valueOf throws and
			// addLicense fails.
			int lcid = Integer.valueOf(context.getString(R.string.LCID));
			xml.addIntegerItem(licenseNode, "LanguageID", lcid);

			int versionHi = 2011;
			int versionLo = 0;
			xml.addIntegerItem(licenseNode, "VersionHi", versionHi);
			xml.addIntegerItem(licenseNode, "VersionLo", versionLo);
		}

		return licenseNode;
	}

	public Node addGroup(String AName) {
		return xml.addGroup(action, AName);
	}

	/**
	 * AValue must not be null, since toString runs on it before the item is created; the same
	 * holds for the double and integer variants.
	 */
	public Node addBooleanItem(String AName, Boolean AValue) {
		appendKeyPart(AValue.toString());
		return xml.addBooleanItem(action, AName, AValue);
	}

	public Node addDoubleItem(String AName, Double AValue) {
		appendKeyPart(AValue.toString());
		return xml.addDoubleItem(action, AName, AValue);
	}

	public Node addIntegerItem(String AName, Integer AValue) {
		appendKeyPart(AValue.toString());
		return xml.addIntegerItem(action, AName, AValue);
	}

	/**
	 * A null string adds nothing to cacheKey, but XmlBuilder still sends the item, with empty
	 * text.
	 */
	public Node addStringItem(String AName, String AValue) {
		appendKeyPart(AValue);
		return xml.addStringItem(action, AName, AValue);
	}

	public void setCacheMaxAge(int AValue) {
		cacheMaxAge = AValue;
	}

	/**
	 * Deletes every file in the cache directory, not just this client's sync files. The activity
	 * fallback applies only when cacheDir is null.
	 */
	public void clearCache() {
		if (cacheDir == null && activity != null) {
			Context context = activity.getApplicationContext();
			if (context != null)
				cacheDir = context.getCacheDir();
		}
		if (cacheDir != null) {
			if (cacheDir.isDirectory()) {
				File[] files = cacheDir.listFiles();
				if (files != null)
					for (File file : files)
						file.delete();
			}
		}
	}

	/**
	 * Deletes every cache file whose name contains AKeyToken; for example, a token equal to the
	 * action name clears all cached variants of that action. Returns true if at least one file
	 * matched. Any exception is ignored and returns the result reached so far.
	 */
	public boolean removeCacheFiles(String AKeyToken) {
		boolean result = false;
		try {
			if (cacheDir == null && activity != null) {
				Context context = activity.getApplicationContext();
				if (context != null)
					cacheDir = context.getCacheDir();
			}
			if (cacheDir != null) {
				if (cacheDir.isDirectory()) {
					File[] files = cacheDir.listFiles();
					if (files != null)
						for (File file : files) {
							if (file.getName().contains(AKeyToken)) {
								file.delete();
								result = true;
							}
						}
				}
			}
		} catch (Exception ex) {
			// ignore
		}
		return result;
	}

	/**
	 * Returns the first direct child of the root named GROUP, matched case-insensitively; returns
	 * null when the document has no VISUALXML element.
	 */
	public Node getGroup() {
		Node lRootNode = xml.findChild(null, "VISUALXML");
		if (lRootNode == null)
			return null;
		return xml.findChild(lRootNode, "GROUP");
	}

	/**
	 * After synchronize this is the response's root, since parsing replaced the document.
	 */
	public Node getRoot() {
		return xml.findChild(null, "VISUALXML");
	}

	/**
	 * Same as synchronize(true), so a fresh cache file is reused when caching is enabled.
	 */
	public int synchronize() {
		return this.synchronize(true);
	}

	public XmlBuilder getXml() {
		return xml;
	}

	/**
	 * Later add or synchronize calls would hit a null xml, so release must be the last call on
	 * this client.
	 */
	public void release() {
		xml.reset();
		xml = null;
		root = null;
		header = null;
		action = null;
	}

}
