/*
 * Shows one team match as three swiped pages (info, sub-match list, statistics) under a header
 * bound to the match. onCreate reads the match and tournament from the intent, binds the header,
 * attaches the pager adapter and starts a LoadMatchTask, and onResume starts another.
 * createDrawsButton fetches both teams' statistics through the CALCULATETEAMMATCHSTATS request
 * into the match's ClubTeam objects. createFavouriteButton puts the sub-matches into the list that
 * the matches page keeps in the static matchesListView. Comment editing goes through
 * showAddComment, saveComment and a SubmitMatchTask, and handleCommentResult reopens the match on
 * success.
 */
package com.telbeza.match;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import app.drawer.ListConfig;
import app.match.SubMatch;
import app.util.RequestFactory;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.ApiResult;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.match.matchinfo.AddCommentFragment;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentParentActivity;
import com.telbeza.tournament.TournamentSummary;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TeamMatchActivity extends TournamentParentActivity {

    /**
     * Set by TeamMatchPageFragment when the matches page is built and null before that; being
     * static, it is not tied to one activity instance.
     */
    static ListView matchesListView;
    /**
     * The request code that onActivityResult matches to take back an edited match.
     */
    public static int matchEditRequestCode = 101;
    TeamMatchPagerAdapter pagerAdapter;
    ViewPager pager;
    private ParentMatchHeader matchHeader;

    /**
     * Hands the comment and the current match to an AddCommentFragment dialog as serialized
     * arguments.
     */
    public void showAddComment(MatchComment matchComment) {
        TeamMatch teamMatch = this.match;
        AddCommentFragment addCommentFragment = new AddCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("comment", matchComment);
        bundle.putSerializable("match", teamMatch);
        addCommentFragment.setArguments(bundle);
        addCommentFragment.show(getSupportFragmentManager(), "AddCommentFragment");
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig layoutSpec = super.createLayoutSpec();
        layoutSpec.setWidth(R.layout.activity_club_teammatcheswithstats);
        return layoutSpec;
    }

    final void createDrawsButton() {
        // The 300 is passed to RequestFactory as given. Results are read only when synchronize
        // returns 0, and release runs whether or not it did.
        SyncClient syncClient = RequestFactory.createClient("CALCULATETEAMMATCHSTATS", 300);
        syncClient.addStringItem("TournamentCode", tournament.getCode());
        syncClient.addIntegerItem("MatchID", Integer.valueOf(match.getMatchId()));
        syncClient.addStringItem("LCID", getString(R.string.LCID));
        if (syncClient.synchronize() == 0) {
            Node group = syncClient.getGroup();
            if (group != null) {
                NodeList childNodes = group.getChildNodes();
                // The first node holds the first team's statistics, the others the second team's.
                for (int i = 0; i < childNodes.getLength(); i++) {
                    Node item = childNodes.item(i);
                    ClubTeam clubTeam;
                    // A missing ClubTeam is created first, so after this loop each team that
                    // received a node is non-null.
                    if (i == 0) {
                        if (match.getClubTeam1() == null) {
                            match.setClubTeam1(new ClubTeam());
                        }
                        clubTeam = match.getClubTeam1();
                    } else {
                        if (match.getClubTeam2() == null) {
                            match.setClubTeam2(new ClubTeam());
                        }
                        clubTeam = match.getClubTeam2();
                    }
                    clubTeam.setMatchPoints(XmlBuilder.getInt2(item, "MatchPoints"));
                    clubTeam.setMatchesDraw(XmlBuilder.getInt2(item, "MatchesDraw"));
                    clubTeam.setMatchesLost(XmlBuilder.getInt2(item, "MatchesLost"));
                    clubTeam.setMatchesWon(XmlBuilder.getInt2(item, "MatchesWon"));
                    clubTeam.setGamesFor(XmlBuilder.getInt2(item, "GamesFor"));
                    clubTeam.setSetsFor(XmlBuilder.getInt2(item, "SetsFor"));
                    // The team's sub-match points for are stored as its games against, which the
                    // stats page shows in its matches row; the points against are read and
                    // dropped.
                    clubTeam.setGamesAgainst(XmlBuilder.getInt2(item, "SubMatchPointsFor"));
                    XmlBuilder.getInt2(item, "SubMatchPointsAgainst");
                }
            }
        }
        syncClient.release();
    }

    final void createFavouriteButton() {
        if (TeamMatchActivity.matchesListView != null) {
            // The adapter gets a copy of the sub-match list, so later changes to the match's list
            // reach the screen only when this runs again.
            TeamMatchActivity.matchesListView.setAdapter(new VisualArrayAdapter(this, 0, new ArrayList(match.getSubMatches())));
        }
    }

    final void createLivescoreButton() {
        // Falls back to the sub-match's parent match when none was loaded from the extras.
        if (match == null) {
            match = subMatch.getMatch();
        }
        // The header is looked up once and cached; it must exist in the current content view.
        if (matchHeader == null) {
            matchHeader = (ParentMatchHeader) findViewById(R.id.window_parentmatch_header);
        }
        // match must be non-null here, so at least one of match and subMatch has to be set
        // beforehand.
        matchHeader.bindMatch(match);
        matchHeader.setVisibility(View.VISIBLE);
    }

    public void confirmDeleteComment(MatchComment matchComment) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage(TournamentParentActivity.current.getString(R.string.confirmDeleteComment));
        // Yes runs SaveMatchClickListener with the comment; No has no listener and only closes the
        // dialog.
        builder.setPositiveButton(TournamentParentActivity.current.getString(R.string.yes), new SaveMatchClickListener(this, matchComment));
        builder.setNegativeButton(TournamentParentActivity.current.getString(R.string.no), null);
        builder.show();
    }

    public void handleCommentResult(MatchComment matchComment, ApiResult apiResult) {
        // Success reopens the match through openMatch and finishes this instance, so the new
        // screen shows the stored comment. Failure puts back the previous text, because
        // saveComment overwrote the text in place before sending.
        if (apiResult.isSuccess()) {
            openMatch(match.getTournament(), match, match.getEventInfo());
            finish();
            return;
        }
        matchComment.setCommentText(matchComment.getPreviousCommentText());
        showToast(TournamentParentActivity.current.getString(R.string.failed));
    }

    public void saveComment(String commentText, MatchComment matchComment, TeamMatch teamMatch) {
        AsyncTask asyncTask;
        MatchComment taskComment;
        // There are three cases. An existing comment is edited in place. With no comment and no
        // match, a toast is shown and no request is made. Otherwise a new comment is built from
        // the match's id and tournament code. Either request is sent by a SubmitMatchTask with
        // that single comment.
        if (matchComment != null) {
            matchComment.setCommentText(commentText);
            asyncTask = new SubmitMatchTask(this, null);
            taskComment = matchComment;
        } else if (teamMatch == null) {
            showToast(TournamentParentActivity.current.getString(R.string.invalidMatch));
            return;
        } else {
            MatchComment newComment = new MatchComment();
            newComment.setTeamMatchId(teamMatch.getMatchId());
            newComment.setTournamentCode(teamMatch.getTournamentCode());
            newComment.setCommentText(commentText);
            asyncTask = new SubmitMatchTask(this, null);
            taskComment = newComment;
        }
        asyncTask.execute(new MatchComment[]{taskComment});
    }

    public void editMatchClick(View view) {
        // Edits are refused on unsupported app versions; the toast's format is filled with the
        // display mode setting.
        if (!app.isVersionSupported()) {
            TournamentParentActivity tournamentParentActivity = TournamentParentActivity.current;
            tournamentParentActivity.showToast(String.format(tournamentParentActivity.getString(R.string.minVersionRequiredForEdit), new StringBuilder().append("").append(ApplicationController.getSettings().getDisplayMode()).toString()), 1);
            return;
        }
        // getPositionForView returns a negative value for a view outside the list, which becomes a
        // null item here.
        int positionForView = matchesListView.getPositionForView(view);
        Object itemAtPosition = positionForView >= 0 ? matchesListView.getItemAtPosition(positionForView) : null;
        // Only items whose class is exactly SubMatch can be edited; anything else gets a general
        // error toast.
        if (itemAtPosition == null || itemAtPosition.getClass() != SubMatch.class) {
            showToast(TournamentParentActivity.current.getString(R.string.generalError));
            return;
        }
        SubMatch subMatch = (SubMatch) itemAtPosition;
        // The sub-match is given its parent match before it goes into the intent, so the edit
        // screen receives both.
        subMatch.setMatch(match);
        Intent intent = new Intent(TournamentParentActivity.current, MatchEditActivity.class);
        intent.putExtra("subMatch", subMatch);
        intent.putExtra("tournament", tournament);
        intent.putExtra("activityName", "TeamMatchActivity");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only the edit request code with a non-null intent is handled, and the result code is not
        // checked. The intent must carry match and tournament extras.
        if (i == matchEditRequestCode && intent != null) {
            match = (TeamMatch) intent.getExtras().get("match");
            tournament = (TournamentSummary) intent.getExtras().get("tournament");
            match.setTournament(tournament);
            // The list and header are rebuilt from the returned match.
            createFavouriteButton();
            createLivescoreButton();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // match is used right after readIntentExtras, so the extras must have set it.
        readIntentExtras();
        match.setTournament(tournament);
        // Other methods read strings and show toasts through this static reference.
        TournamentParentActivity.current = this;
        setActionBarTitle(getString(R.string.matches));
        // The header is bound before the pager is attached and before the load starts.
        createLivescoreButton();
        this.pagerAdapter = new TeamMatchPagerAdapter(this, getSupportFragmentManager());
        this.pager = (ViewPager) findViewById(R.id.pager);
        this.pager.setAdapter(this.pagerAdapter);
        new LoadMatchTask(this, null).execute(new Void[0]);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.pager != null) {
            // The pager is hidden before each reload that starts here.
            this.pager.setVisibility(View.GONE);
        }
        new LoadMatchTask(this, null).execute(new Void[0]);
    }
}
