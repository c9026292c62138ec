/*
 * Shows the details of one team match as list rows and lets users with edit rights add comments or
 * edit sub-matches. newInstance stores the match and tournament on the instance, and onAttach
 * keeps the activity that onActivityCreated and EditSubMatchListener use until onDetach clears it.
 * onCreateView shows or hides the edit button. onActivityCreated builds the league, draw, time,
 * location, status, warning, extra-field and comment rows into a VisualArrayAdapter. A click on
 * the add-comment action row opens AddCommentFragment.
 */
package com.telbeza.match.matchinfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.telbeza.common.ActionItem;
import com.telbeza.common.AppUtils;
import com.telbeza.common.CustomTypefaceSpan;
import com.telbeza.common.IconFont;
import com.telbeza.match.TeamMatch;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.NamedEntry;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.TitleTextItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentParentActivity;
import com.telbeza.tournament.TournamentSummary;

import java.util.ArrayList;

public class TeamMatchInfoFragment extends ListFragment {
    /**
     * Match on display; when null the list stays empty and the edit button keeps its layout state.
     */
    TeamMatch match;
    TournamentSummary tournament;
    /**
     * Host activity, set only between onAttach and onDetach.
     */
    Activity activity;
    private Button editButton;

    @Override
    public void onListItemClick(ListView parent, View v, int left, long top) {
        // The row is looked up by the position passed in left.
        Object item = parent.getItemAtPosition(left);
        // Only rows whose class is exactly ActionItem react; title, section and comment rows do
        // nothing.
        if (item.getClass() == ActionItem.class) {
            switch (((ActionItem) item).getCode()) {
                // Code 101 is the add-comment action row created in onActivityCreated.
                case 101: {
                    final TeamMatch match = ((this.match));
                    AddCommentFragment commentFragment = new AddCommentFragment();
                    Bundle args = new Bundle();
                    // A null comment makes the dialog start empty and save a new comment.
                    args.putSerializable("comment", null);
                    args.putSerializable("match", match);
                    commentFragment.setArguments(args);
                    commentFragment.show(getFragmentManager(), "AddCommentFragment");
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int color_black = VisualArrayAdapter.viewTypeCount;

        ArrayList<Object> items = new ArrayList<Object>();
        if (match != null) {

            // All labels and colours are read through the application context.
            final Context context = activity.getApplicationContext();
            Typeface type = IconFont.loadIconTypeface();

            if (match.getTournament() != null) {
                String s = context.getString(R.string.league),
                        s2 = match.getTournament().getName();
                TitleTextItem item = new TitleTextItem(s, s2);
                items.add(item);
            }

            if (match.getEventInfo() != null) {
                String s = context.getString(R.string.draw),
                        s2 = match.getEventInfo().getDisplayName();
                TitleTextItem item = new TitleTextItem(s, s2);
                items.add(item);
            }

            String planned_time = AppUtils.formatDayAndDate(match.getPlannedTime());

            // A rescheduled match shows the new date, a line break, then the previously-planned
            // label and the old date in brackets.
            if (match.isRescheduled()) {
                StringBuilder builder = new StringBuilder();
                builder.append(planned_time).append("\n").append("(").append(context.getString(R.string.previouslyPlanned)).append(" ").append(AppUtils.formatDayAndDate(match.getOriginalPlannedTime())).append(")");

                planned_time = builder.toString();
            }

            String s = context.getString(R.string.time),
                    s2 = planned_time;

            // The time row is added for every match, unlike the optional rows around it.
            TitleTextItem item = new TitleTextItem(s, s2);
            items.add(item);

            // isEmpty treats both null and an empty location name as missing.
            if (!TextUtils.isEmpty(match.getLocationName())) {
                s = context.getString(R.string.location);
                s2 = match.getLocationName();
                item = new TitleTextItem(s, s2);
                items.add(item);
            }

            // The status and warning rows appear only when the settings turn status symbols on.
            if (ApplicationController.getSettings().getShowMatchStatusSymbols()) {
                int start, end;

                SpannableStringBuilder builder = new SpannableStringBuilder();

                // Each status line is an icon letter, a space and a label, and the span covers
                // only the first character. For the first line start is 0 and end is 1, so only
                // the icon takes the icon typeface and colour.
                if (match.isTeamMatchConfirmed()) {
                    start = builder.length();
                    builder.append((IconFont.letterF + " " + context.getString(R.string.matchConfirmed)));
                    end = start + 1;
                    int color = context.getResources().getColor(R.color.rootbuttonIcon);
                    builder.setSpan(new CustomTypefaceSpan("", type, color), start, end, android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }

                if (match.isReverseHomeAway()) {
                    // A line break comes before every line but the first, so start is read after
                    // it and the span still lands on the icon letter.
                    if (builder.length() != 0) builder.append("\n");
                    start = builder.length();
                    builder.append((IconFont.letterG + " " + context.getString(R.string.reverseHomeAway)));
                    end = start + 1;
                    int color = context.getResources().getColor(R.color.rootbuttonIcon);
                    builder.setSpan(new CustomTypefaceSpan("", type, color),
                                    start, end, android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }

                // Warnings show only to users with edit access, and only when the error count is
                // at least one.
                if (match.getMatchErrors() > 0 && match.hasEditAccess()) {
                    if (builder.length() != 0) builder.append("\n");
                    start = builder.length();
                    builder.append((IconFont.letterH + " " + context.getString(R.string.warnings)));
                    end = start + 1;
                    int color = context.getResources().getColor(R.color.rootbuttonIcon);
                    builder.setSpan(new CustomTypefaceSpan("", type, color),
                            start, end, android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }

                if (match.isRescheduled()) {
                    if (builder.length() != 0) builder.append("\n");
                    start = builder.length();
                    builder.append((IconFont.letterE + " " + context.getString(R.string.matchMoved)));
                    end = start + 1;
                    int color = context.getResources().getColor(R.color.rootbuttonIcon);
                    builder.setSpan(new CustomTypefaceSpan("", type, color),
                            start, end, android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }

                // The status row is added only if at least one of the four lines was appended.
                if (builder.length() > 0) {
                    String lbls = context.getString(R.string.status);
                    final TitleTextItem item2 = new TitleTextItem(lbls, builder);
                    items.add(item2);
                }

                // The message row has the same conditions as the warnings icon, plus a non-empty
                // error message.
                if (!TextUtils.isEmpty(match.getMatchErrorMessage()) && match.getMatchErrors() > 0 && match.hasEditAccess()) {
                    String lbls = context.getString(R.string.warnings);
                    String lble = match.getMatchErrorMessage();
                    final TitleTextItem item2 = new TitleTextItem(lbls, lble);
                    items.add(item2);
                }
            }

            // Each extra field becomes a row titled by its key; both key and value are cast to
            // String.
            if (match.getExtraFields() != null) {
                for(Object ef_item : match.getExtraFields()) {
                    final TitleTextItem item3 = new TitleTextItem((String) ((NamedEntry) ef_item).getKey(), (String) ((NamedEntry) ef_item).getValue());
                    items.add(item3);
                }
            }

            // Adding a comment needs edit access on the match, match editing turned on in the
            // settings and a logged-in user.
            boolean canAddComment = match.hasEditAccess() && ApplicationController.getSettings().isMatchEditEnabled() && ((ApplicationController)ApplicationController.getAppContext()).isLoggedIn();

            // The comments section appears when comments exist or one may be added; the add action
            // row goes in before the existing comments.
            if (!AppUtils.isNullOrEmpty(match.getComments()) || canAddComment) {
                s = context.getString(R.string.comments);
                items.add(new SectionItem(s));

                if (canAddComment) {
                    items.add(ActionItem.create(101, context.getString(R.string.addComment), IconFont.letterJ));
                }

                if (!AppUtils.isNullOrEmpty(match.getComments()))
                    items.addAll(match.getComments());
            }
        }
        // Runs with a null match too, giving an adapter with no rows.
        this.setListAdapter(new VisualArrayAdapter(activity, R.id.text, items));

        // Inside a tournament screen the list's bottom margin is set to that activity's slider
        // width.
        if (activity instanceof TournamentParentActivity) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)getListView().getLayoutParams();
            int margin = ((TournamentParentActivity)activity).getSliderWidth();
            lp.bottomMargin = margin;
            getListView().setLayoutParams(lp);
        }
    }

    /**
     * The fields are set on the instance, not through an arguments bundle, and both views read
     * them from there.
     */
    public static TeamMatchInfoFragment newInstance(TeamMatch match, TournamentSummary tournament) {
        TeamMatchInfoFragment fragment = new TeamMatchInfoFragment();
        fragment.match = match;
        fragment.tournament = tournament;
        return fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        final View view = layoutInflater.inflate(R.layout.fragment_teammatchinfo, viewGroup, false);

        editButton = (Button) view.findViewById(R.id.btnEditSubMatch);

        // The button is shown, enabled and wired only when the user has edit access and match
        // editing is on in the settings; otherwise it is gone and disabled.
        if (match != null) {
            if (match.hasEditAccess() && ApplicationController.getSettings().isMatchEditEnabled()) {
                editButton.setVisibility(View.VISIBLE);
                editButton.setEnabled(true);
                editButton.setOnClickListener(new EditSubMatchListener(this));
            } else {
                editButton.setVisibility(View.GONE);
                editButton.setEnabled(false);
            }
        }

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for onActivityCreated and for the listeners, which read it through this fragment.
        this.activity = activity;
    }
}
