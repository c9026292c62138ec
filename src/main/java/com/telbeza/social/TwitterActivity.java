/*
 * Shows the configured Twitter account's feed as a list: onCreate sets the title and, when an
 * account is set, starts LoadTweetsTask, which calls loadTweets on a background thread. loadTweets
 * downloads the feed XML from the settings link, parses each item into a Tweet and fills the
 * tweets list, which the task then copies into tweetAdapter. The no-results view is switched
 * through runOnUiThread, since loadTweets calls those methods off the UI thread.
 */
package com.telbeza.social;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.telbeza.common.AppUtils;
import com.telbeza.common.XmlUtils;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@Deprecated
public class TwitterActivity extends parentActivity {

    TextView noResultsView;
    /**
     * Assigned to the most recently created instance in onCreate.
     */
    public static TwitterActivity instance;
    /**
     * Package-visible so LoadTweetsTask can read the list loadTweets fills.
     */
    ArrayList tweets = null;
    TweetAdapter tweetAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        setContentView(R.layout.twitteractivity);
        noResultsView = (TextView) findViewById(R.id.noresults);
        String hashTag = "";
        if(ApplicationController.getSettings().getTwitterAccount() != null) {
            hashTag = ApplicationController.getSettings().getTwitterAccount();
        }

        setActionBarTitle(instance.getString(R.string.twitter) + ": " + hashTag);
        readIntentExtras();


        tweets = new ArrayList();
        tweetAdapter = new TweetAdapter(this, R.layout.list_tweet_item, tweets);
        // With no account set, no download is started and the no-results view is shown at once.
        if (!TextUtils.isEmpty(hashTag)) {
            showProgress();
            LoadTweetsTask loadTweetsTask = new LoadTweetsTask(this);
            loadTweetsTask.execute();
        } else{
            showNoResults();
        }

    }

    @Override
    public void hideNoResults() {
        runOnUiThread(new HideNoResultsRunnable(this));
    }

    @Override
    public void showNoResults() {
        runOnUiThread(new ShowNoResultsRunnable(this));
    }



    final void loadTweets() {

        // A new list is built on each call, so the adapter's own list is untouched until
        // LoadTweetsTask copies the items across.
        tweets = new ArrayList();
        tweets.removeAll(tweets);

        String xml = AppUtils.downloadXml(ApplicationController.getSettings().getTwitterLink());

        if(xml != null ) {
            // Line separators are removed before parsing; a null download becomes an empty string.
            xml = xml.replace(System.getProperty("line.separator"), "");
            xml = xml.replace("&amp;", "");
        }
            else{
            xml = "";
        }
        Document doc = new XmlUtils().parseXml(xml);
        if(doc != null) {
            // Parsing succeeded, so the no-results view is hidden here; LoadTweetsTask shows it
            // again when no items were found.
            hideNoResults();

            NodeList nl = doc.getElementsByTagName("item");
            for ( int i = 0; i < nl.getLength(); ++i ) {
                Element e = (Element) nl.item(i);
                //Create tweet object and add title
                Tweet tweet = new Tweet();
                tweet.title = XmlUtils.getElementText(e, "title");
                //Parse publication date
                String strDateTime = XmlUtils.getElementText(e, "pubDate");
                // pubDate is read as "EEE, dd MMM yyyy HH:mm:ss Z" with Locale.US so English day and
                // month names parse on any device locale.
                SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
                Date date = null;
                try {
                    date = sdf.parse(strDateTime);
                } catch (ParseException e1) {
                    // An unparseable date leaves pubDate null, and the tweet is still added.
                    e1.printStackTrace();
                }
                tweet.pubDate = date;

                tweets.add(tweet);
            }
        }else{
            showNoResults();
            Log.e("TwitterActivity", "Error loading tweets doc==null");
        }
    }


}
