/*
 * Renders one league standings row per ClubTeam, showing rank, name, match points and a
 * won-draw-lost record. A recycled view is reused when its tag is a StandingHolder; otherwise the
 * row layout is inflated and a holder attached. The team passed in as current gets a highlighted
 * background and bold text, and all other rows get the plain background and normal text.
 */
package app.standing;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class StandingAdapter extends ArrayAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList items;
    private ClubTeam currentTeam;

    public StandingAdapter(Activity activity, int textViewResourceId, ArrayList items, ClubTeam currentTeam) {
        super(activity, textViewResourceId, items);
        this.activity = activity;
        this.items = items;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.currentTeam = currentTeam;
    }

    @Override
    public View getView(int position, View currentView, ViewGroup parent) {
        // A null entry skips binding, and the view is returned as received.
        ClubTeam team = (ClubTeam) items.get(position);
        if (team != null) {
            StandingHolder holder = null;
            if (currentView != null && currentView.getTag() != null && currentView.getTag().getClass() == StandingHolder.class) {
                holder = (StandingHolder) currentView.getTag();
            } else {
                currentView = inflater.inflate(R.layout.list_standing_item, parent, false);
                holder = new StandingHolder();
                holder.rankView = (TextView) currentView.findViewById(R.id.rank);
                holder.nameView = (TextView) currentView.findViewById(R.id.name);
                holder.pointsView = (TextView) currentView.findViewById(R.id.points);
                holder.matchesView = (TextView) currentView.findViewById(R.id.matches);
                currentView.setTag(holder);
            }

            // Rank 3 shows as "3."; a rank of 0 or below leaves the cell empty.
            if (team.getRank() > 0) holder.rankView.setText(new StringBuilder("").append(team.getRank()).append(".").toString());
            else holder.rankView.setText("");

            if (team.getName() != null) holder.nameView.setText(team.getName());
            else holder.nameView.setText("");

            // League status 1 strikes the name through; any other value clears only that flag and
            // keeps the other paint flags, which matters for recycled rows.
            if (team.getLeagueStatus() == 1) {
                holder.nameView.setPaintFlags(holder.nameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.nameView.setPaintFlags(holder.nameView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }

            // Won 5, drawn 2 and lost 1 shows as "5-2-1".
            holder.pointsView.setText("" + team.getMatchPoints());
            holder.matchesView.setText(team.getMatchesWon() + "-" + team.getMatchesDraw() + "-" + team.getMatchesLost());

            int backgroundId = 0;

            // A team matches the current one when both have non-empty team codes that are equal
            // ignoring case, or when its id is positive and equal to the current id. For example,
            // codes "ab1" and "AB1" match, while ids 0 and 0 do not.
            if (currentTeam != null && ((!TextUtils.isEmpty(team.getTeamCode()) && !TextUtils.isEmpty(currentTeam.getTeamCode()) && team.getTeamCode().equalsIgnoreCase(currentTeam.getTeamCode())) || (team.getTeamId() > 0 && team.getTeamId() == currentTeam.getTeamId()))) {
                backgroundId = R.drawable.bg_cell_bordered_highlighted;
                // Both branches set every typeface and the background, so a recycled row does not
                // keep the highlight from a previous team.
                holder.rankView.setTypeface(null, Typeface.BOLD);
                holder.nameView.setTypeface(null, Typeface.BOLD);
                holder.pointsView.setTypeface(null, Typeface.BOLD);
                holder.matchesView.setTypeface(null, Typeface.BOLD);
            } else {
                backgroundId = R.drawable.bg_listview_item;
                holder.rankView.setTypeface(null, Typeface.NORMAL);
                holder.nameView.setTypeface(null, Typeface.NORMAL);
                holder.pointsView.setTypeface(null, Typeface.NORMAL);
                holder.matchesView.setTypeface(null, Typeface.NORMAL);
            }

            currentView.setBackgroundResource(backgroundId);

        }
        return currentView;
    }

}
