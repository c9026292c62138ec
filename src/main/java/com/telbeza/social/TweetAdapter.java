/*
 * Renders each Tweet in the list as a list_tweet_item row with its text, the configured account
 * name, the formatted date and a short age. Rows are recycled through a TweetViewHolder kept in
 * the view tag, so the four text views are looked up once per inflated row. The tweets field is
 * the same list given to the ArrayAdapter constructor, which TwitterActivity's loader clears and
 * refills through the adapter.
 */
package com.telbeza.social;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbeza.common.AppUtils;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TweetAdapter extends ArrayAdapter {

    private Activity activity;
    private ArrayList tweets;

    public TweetAdapter(Activity activity, int textviewid, ArrayList tweets) {
        super(activity, textviewid, tweets);
        ApplicationController application = (ApplicationController) activity.getApplicationContext();
        this.activity = activity;
        this.tweets = tweets;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View newView = convertView;
        Tweet tweet = (Tweet) tweets.get(position);
        LayoutInflater inflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        TweetViewHolder holder = null;

        // A recycled view without a tag is treated like no view, so every returned row carries a
        // holder.
        if (convertView == null ||  convertView.getTag() == null) {

            holder = new TweetViewHolder();

            newView = inflater.inflate(R.layout.list_tweet_item, null);
            // Row clicks and long clicks are switched off, so rows do not respond to them.
            newView.setOnClickListener(null);
            newView.setOnLongClickListener(null);
            newView.setLongClickable(false);
            holder.titleView = (TextView) newView.findViewById(R.id.text);
            holder.accountView = (TextView) newView.findViewById(R.id.accountname);
            holder.dateView = (TextView) newView.findViewById(R.id.pubDate);
            holder.hoursView = (TextView) newView.findViewById(R.id.hours);
            newView.setTag(holder);
        }
        else {
            holder = (TweetViewHolder) newView.getTag();
        }

        // "amp;" is turned into "&" because loadTweets stripped "&amp;" only where it appeared
        // whole.
        holder.titleView.setText(tweet.title.replace("amp;", "&"));
        // The account name comes from app settings, not from the tweet, so every row shows the
        // same name.
        holder.accountView.setText(ApplicationController.getSettings().getTwitterAccount());
        holder.dateView.setText(AppUtils.formatDateTime(tweet.pubDate));
        // Age of the tweet in minutes, hours or days
        String hours = "";
        // pubDate is null when its text failed to parse in loadTweets; the age text then stays
        // empty.
        if(tweet.pubDate != null){
            Date now = new Date();
            // Absolute difference in seconds, so a future date also gives a positive age; 150
            // minutes gives "2 h", and 1500 minutes is 25 hours and gives "1 d".
            long diff = Math.abs(TimeUnit.MILLISECONDS.toSeconds(tweet.pubDate.getTime() - now.getTime() ));
            int minutes = (int) diff / 60;
            if(minutes < 60)
                hours += minutes+ " m";
            else if(minutes/60 >= 24)
                hours += minutes/60/24 + " d";
            else
                hours += minutes/60+ " h";
        }
        holder.hoursView.setText(hours);


        return newView;
    }

}
