/*
 * Builds sync clients for a named server action, each carrying the License header, and offers two
 * small helpers for filling set-score views. Every overload funnels into the two create methods,
 * so a change to header or cache handling there reaches every caller.
 */
package app.util;

import android.view.View;
import android.widget.TextView;

import com.telbeza.common.SyncClient;

import app.match.SubMatchSet;

/**
 * Shared helpers: sync clients with the License header and set score fields.
 * Several names are the same helper, as the callers name them.
 */
public class RequestFactory {

	/** A client for the action with the License header and the default cache age. */
	public static SyncClient create(String AActionName) {
		SyncClient client = new SyncClient(AActionName);
		// The header is added before any cache setting, so every overload sends it, including the
		// ones with a cache age.
		client.addLicense();
		return client;
	}

	/** The same, with a cache max-age in seconds. */
	public static SyncClient create(String AActionName, int ACacheMaxAge) {
		// Reuses the one-argument create so the License header is always present, and only the
		// max-age is added on top, e.g. 3600 for one hour.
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

	/** Tags the previous set field and returns the next one by id. */
	public static View findNextSetField(int ATag, View APrevious, View ALayout, int AId) {
		// The tag is set on the previous field before the lookup, so a caller walking a row of set
		// fields marks each one as it moves to the next. The returned view is null when AId is not
		// found under ALayout.
		APrevious.setTag(ATag);
		return ALayout.findViewById(AId);
	}

	/** Shows team 1's points of the set in the field, after the text. */
	public static void bindSetScore(SubMatchSet ASet, StringBuilder AText, TextView AField) {
		// This appends to the caller's builder, so AText itself grows. For a builder holding "6-"
		// and 4 team 1 points, the field shows "6-4" and the builder keeps that text for the next
		// call.
		AField.setText(AText.append(ASet.getTeam1Points()).toString());
	}
}
