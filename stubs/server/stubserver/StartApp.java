/*
 * The start command's host part: starts the sync stand-in, then the app under Robolectric from its real start
 * (ApplicationController from the manifest, LaunchActivity as the launcher starts it), lets the splash finish,
 * follows each screen that a screen starts, and prints the screen that stays open with its visible texts.
 * Run: mvn -B test -Dtest=StartApp (see README). Tests reuse launcher(), open() and texts().
 */
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbeza.sportapp.LaunchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		List<String> texts = new ArrayList<>();
		collect(screen.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
