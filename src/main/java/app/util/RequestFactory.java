package app.util;

import android.view.View;
import android.widget.TextView;

import com.telbeza.common.SyncClient;

import app.match.SubMatchSet;

/**
 * Shared helpers: sync clients with the License header, string building and set score fields.
 * Several names are the same helper, as the callers name them.
 */
public class RequestFactory {

	/** A client for the action with the License header and the default cache age. */
	public static SyncClient create(String AActionName) {
		SyncClient client = new SyncClient(AActionName);
		client.addLicense();
		return client;
	}

	/** The same, with a cache max-age in seconds. */
	public static SyncClient create(String AActionName, int ACacheMaxAge) {
		SyncClient client = create(AActionName);
		client.setCacheMaxAge(ACacheMaxAge);
		return client;
	}

	public static SyncClient createClient(String AActionName) {
		return create(AActionName);
	}

	public static SyncClient createClient(String AActionName, int ACacheMaxAge) {
		return create(AActionName, ACacheMaxAge);
	}

	public static SyncClient createRequest(String AActionName) {
		return create(AActionName);
	}

	public static SyncClient createRequest(String AActionName, int ACacheMaxAge) {
		return create(AActionName, ACacheMaxAge);
	}

	public static SyncClient createSyncClient(String AActionName) {
		return create(AActionName);
	}

	public static SyncClient createSyncClient(String AActionName, int ACacheMaxAge) {
		return create(AActionName, ACacheMaxAge);
	}

	public static SyncClient newSyncClient(String AActionName) {
		return create(AActionName);
	}

	public static SyncClient newSyncClient(String AActionName, int ACacheMaxAge) {
		return create(AActionName, ACacheMaxAge);
	}

	/** A builder started with the text. */
	public static StringBuilder newBuilder(String AText) {
		return new StringBuilder(AText);
	}

	public static StringBuilder newStringBuilder(String AText) {
		return new StringBuilder(AText);
	}

	public static StringBuilder startBuilder(String AText) {
		return new StringBuilder(AText);
	}

	public static StringBuilder buildPath(String AText) {
		return new StringBuilder(AText);
	}

	/** A builder started with both texts. */
	public static StringBuilder newBuilder(String AText, String ANext) {
		return new StringBuilder(AText).append(ANext);
	}

	public static StringBuilder concatBuilder(String AText, String ANext) {
		return new StringBuilder(AText).append(ANext);
	}

	/** The text followed by the value. */
	public static String join(String AText, String ANext) {
		return AText + ANext;
	}

	public static String appendWithSeparator(String AText, String ASeparator) {
		return AText + ASeparator;
	}

	public static String concat(String AText, int AValue) {
		return AText + AValue;
	}

	public static String buildResourceName(String APrefix, int AValue) {
		return APrefix + AValue;
	}

	public static String formatMessage(String AText, Exception AException) {
		return AText + AException;
	}

	/** Tags the previous set field and returns the next one by id. */
	public static View findNextSetField(int ATag, View APrevious, View ALayout, int AId) {
		APrevious.setTag(ATag);
		return ALayout.findViewById(AId);
	}

	/** Shows team 1's points of the set in the field, after the text. */
	public static void bindSetScore(SubMatchSet ASet, StringBuilder AText, TextView AField) {
		AField.setText(AText.append(ASet.getTeam1Points()).toString());
	}
}
