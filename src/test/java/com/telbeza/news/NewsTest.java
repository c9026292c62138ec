/*
 * Opens the news list and the Twitter page through ApplicationController and checks what their
 * WebViews load. Each check covers the URL and the Token header, which must be the MD5 hex of the
 * item code or of the account name. A news item with its own page loads that page directly. Other
 * items load the news URL from resources, with id and LCID query parameters. An empty Twitter
 * account shows a no-results view in place of the WebView.
 */
package com.telbeza.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.telbeza.social.TwitterNewActivity;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StartApp;
import stubserver.WithSyncServer;

/** News (GETNEWS2 list, item pages) and the Twitter page, as the drawer opens them from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends WithSyncServer {
	static String md5(String text) throws Exception {
		// BigInteger drops leading zero digits, so %032x pads back to the 32 hex characters of a
		// 16-byte digest. A digest whose first byte is 0x0a would otherwise print only 31
		// characters.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes())));
	}

	static ShadowWebView page(Activity screen) {
		// The news item screen and the Twitter screen both show their page in the WebView with id
		// webView.
		return shadowOf((WebView) screen.findViewById(R.id.webView));
	}

	@Test
	public void newsListOpensEachItemsPage() throws Exception {
		Activity home = StartApp.open(StartApp.launcher());
		((ApplicationController) home.getApplication()).openNews(home);
		// openNews starts the screen from the application, so the intent is taken from the
		// application's shadow and then opened.
		NewsActivity news = (NewsActivity) StartApp.open(shadowOf(home.getApplication()).getNextStartedActivity());
		ListView list = news.listView;
		// The list must hold N1 then N2, in that order.
		assertEquals(Arrays.asList("N1", "N2"), Arrays.asList(((NewsItem) list.getItemAtPosition(0)).getCode(), ((NewsItem) list.getItemAtPosition(1)).getCode()));

		// an item with its own page, and one on the news host of the settings
		list.performItemClick(null, 0, 0);
		ShadowWebView first = page(StartApp.open(shadowOf(news).getNextStartedActivity()));
		assertEquals("http://localhost:18089/news/1", first.getLastLoadedUrl());
		// The Token header must be the MD5 hex of the item's code.
		assertEquals(md5("N1"), first.getLastAdditionalHttpHeaders().get("Token"));
		list.performItemClick(null, 1, 1);
		ShadowWebView second = page(StartApp.open(shadowOf(news).getNextStartedActivity()));
		// The second item has no page of its own, so it falls back to the resource news URL with
		// its id and the LCID.
		assertEquals(news.getString(R.string.newsURL) + "?id=N2&LCID=" + news.getString(R.string.LCID), second.getLastLoadedUrl());
	}

	@Test
	public void twitterShowsTheAccountsPageOrNoResultsWithoutOne() throws Exception {
		Activity home = StartApp.open(StartApp.launcher());
		ApplicationController app = (ApplicationController) home.getApplication();
		app.openTwitter(home);
		Activity twitter = StartApp.open(shadowOf(app).getNextStartedActivity());
		assertEquals(home.getString(R.string.twitterURL) + "?q=cityclubtennis&LCID=" + home.getString(R.string.LCID), page(twitter).getLastLoadedUrl());
		assertEquals(md5("cityclubtennis"), page(twitter).getLastAdditionalHttpHeaders().get("Token"));

		// Clearing the account and opening Twitter again must give the no-results view, with the
		// WebView gone.
		ApplicationController.getSettings().setTwitterAccount("");
		app.openTwitter(home);
		TwitterNewActivity none = (TwitterNewActivity) StartApp.open(shadowOf(app).getNextStartedActivity());
		assertEquals(View.VISIBLE, none.findViewById(R.id.noresults).getVisibility());
		assertEquals(View.GONE, none.findViewById(R.id.webView).getVisibility());
	}
}
