/*
 * The start command's host part: starts the sync stand-in, then the app under Robolectric from its real start
 * (ApplicationController from the manifest, LaunchActivity as the launcher starts it), lets the splash finish,
 * follows each screen that a screen starts, and prints the screen that stays open with its visible texts.
 * Run: mvn -B test -Dtest=StartApp (see README). Tests share launcher(), open(), texts() and the helpers below it.
 */
package stubserver;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.drawer.DrawerEntry;

import com.telbeza.sportapp.LaunchActivity;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
	private static final long SETTLE_MS = 3000;
	private static final long LIMIT_MS = 60000;

	@Test
	public void start() throws Exception {
		SyncServer server = SyncServer.start(SyncServer.DEFAULT_PORT);
		try {
			Activity screen = open(launcher());
			System.out.println("Screen: " + screen.getClass().getName());
			for (String text : texts(screen))
				System.out.println("  " + text);
		} finally {
			server.stop();
		}
	}

	/** The intent the launcher starts the app with. */
	public static Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class);
	}

	/**
	 * Starts the activity the intent names, runs the main looper while its background work goes on, and follows
	 * every activity it starts; returns the last one once nothing new has started for a while.
	 */
	public static Activity open(Intent intent) throws Exception {
		Activity current = start(intent);
		long quietSince = System.currentTimeMillis();
		long end = quietSince + LIMIT_MS;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null)
				next = shadowOf(current).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				current = start(next);
				quietSince = System.currentTimeMillis();
			} else if (System.currentTimeMillis() - quietSince > SETTLE_MS && !(current instanceof LaunchActivity))
				break;
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return current;
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The texts of the shown TextViews of the screen, in layout order. */
	public static List<String> texts(Activity screen) {
		return texts(screen.getWindow().getDecorView());
	}

	/** The texts of the view and the views within that are not hidden, in layout order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}

	/** The list's rows as its adapter draws them: each row's texts, trimmed, joined by a space. */
	public static List<String> rows(AdapterView<?> list) {
		return rows(list, " ", true);
	}

	/** The list's rows as its adapter draws them: a row's texts joined by sep, or each text apart (sep null). */
	public static List<String> rows(AdapterView<?> list, String sep) {
		return rows(list, sep, false);
	}

	/** Footers (rows without an item) left out. */
	private static List<String> rows(AdapterView<?> list, String sep, boolean trim) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) != null) {
				List<String> texts = texts(list.getAdapter().getView(i, null, list));
				if (trim)
					texts.replaceAll(String::trim);
				if (sep == null)
					rows.addAll(texts);
				else
					rows.add(String.join(sep, texts));
			}
		return rows;
	}

	/** The view (the one given or within) whose click listener's class has the simple name given. */
	public static View find(View v, String listener) {
		View.OnClickListener l = shadowOf(v).getOnClickListener();
		if (l != null && l.getClass().getSimpleName().equals(listener))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (find(((ViewGroup) v).getChildAt(i), listener) != null)
				return find(((ViewGroup) v).getChildAt(i), listener);
		return null;
	}

	/** Clicks the view whose click listener is the class named and opens the screen it starts. */
	public static Activity click(Activity screen, String listener) throws Exception {
		View v = find(screen.getWindow().getDecorView(), listener);
		assertNotNull(listener, v);
		v.performClick();
		Activity next = next(screen);
		assertNotNull(next);
		return next;
	}

	/** Waits (bounded) for the screen (or the app) to start another and opens it; the screen itself for an intent to another app, null when none starts. */
	public static Activity next(Activity screen) throws Exception {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null)
				next = shadowOf(screen).getNextStartedActivity();
			if (next != null)
				return next.getComponent() == null ? screen : open(next);
			Thread.sleep(50);
		}
		return null;
	}

	/** Clicks the drawer item with the id given and opens the screen it starts. */
	public static Activity drawer(Activity screen, int id) throws Exception {
		ListView list = screen.findViewById(R.id.left_drawer);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (((DrawerEntry) list.getAdapter().getItem(i)).getId() == id) {
				list.performItemClick(null, i, i);
				return next(screen);
			}
		throw new AssertionError("no drawer item " + id);
	}

	/** Runs the main looper until done (bounded, a few seconds). */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper for a while (background work and its results). */
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	/** A device has an ANDROID_ID, which the stored login is bound to; Robolectric's has none. */
	public static void deviceId() {
		Application app = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0f1e2d3c4b5a6978");
		ReflectionHelpers.setField(app, "androidId", Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID));
	}
}
