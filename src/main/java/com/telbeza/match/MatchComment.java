/*
 * Holds one comment on a team match, either built from a server XML node by parse or filled
 * through its setters, and sends it to the server to be saved or deleted. saveComment and
 * deleteComment follow one path: they refuse when no user is logged in or the match cannot be
 * identified, send a request through SyncClient, and turn the SyncResult group of the reply into
 * an ApiResult, clearing the request cache on success. getView fills a reusable list row from a
 * comment and shows the delete and edit buttons only for editable comments. setCommentText keeps
 * the earlier text, readable through getPreviousCommentText.
 */
package com.telbeza.match;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbeza.common.ApiResult;
import com.telbeza.common.AppUtils;
import com.telbeza.common.IconFont;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;

import java.io.Serializable;
import java.util.Date;

import org.w3c.dom.Node;

import app.util.RequestFactory;

public class MatchComment implements Serializable, ViewTypeProvider {
    private Date timestamp;
    private int teamMatchId;
    private int tournamentId;
    private String tournamentCode;
    private int commentId;
    private String commentText;
    /**
     * Text from before the latest setCommentText call, or a copy of the first text set when there
     * was none before.
     */
    private String previousCommentText;
    private String userName;
    /**
     * Read from IsUserEditable; decides whether getView shows the delete and edit buttons.
     */
    private boolean editable;

    public MatchComment() {
    }

    /**
     * Reads each field from the named child values of node; tournamentCode is not read here and
     * stays null until setTournamentCode is called. The text goes through setCommentText, so
     * previousCommentText starts as a copy of it.
     */
    public static MatchComment parse(Node node) {
        MatchComment cmt = new MatchComment();
        cmt.timestamp = XmlBuilder.getDate(node, "Timestamp");
        XmlBuilder.getInt2(node, "UserID");
        cmt.teamMatchId = XmlBuilder.getInt2(node, "TeamMatchID");
        cmt.tournamentId = XmlBuilder.getInt2(node, "TournamentID");
        cmt.commentId = XmlBuilder.getInt2(node, "CommentID");
        cmt.setCommentText(XmlBuilder.getString(node, "Comment"));
        cmt.userName = XmlBuilder.getString(node, "name");
        cmt.editable = XmlBuilder.getBoolean(node, "IsUserEditable");
        return cmt;
    }

    /**
     * Asks the server to delete this comment by CommentID within its match and tournament. A local
     * refusal or connection failure comes back as a result carrying a message; a reply without a
     * root returns the fresh, unset result; otherwise the parsed SyncResult is returned.
     */
    public ApiResult deleteComment() {
        ApiResult result = new ApiResult();
        if(!((ApplicationController) ApplicationController.getAppContext()).isLoggedIn()) {
            result.setMessage(ApplicationController.getAppContext().getString(R.string.notLoggedin));
            return result;
        }

        // A match needs a positive TeamMatchID and either a positive TournamentID or a non-empty
        // tournament code; tournamentId 0 with a null code is refused before any request is built.
        if(teamMatchId <= 0 || (tournamentId <= 0 && TextUtils.isEmpty(tournamentCode))) {
            result.setMessage(ApplicationController.getAppContext().getString(R.string.invalidMatch));
            return result;
        }

        SyncClient sync = RequestFactory.createRequest("MATCHDELETECOMMENT", 1);
        sync.addIntegerItem("TournamentID", tournamentId);
        sync.addStringItem("TournamentCode", tournamentCode);
        sync.addIntegerItem("TeamMatchID", teamMatchId);
        sync.addIntegerItem("CommentID", commentId);

        // Any nonzero status from synchronize is reported as a failed connection.
        if(sync.synchronize(false) != 0) {
            result.setMessage(ApplicationController.getAppContext().getString(R.string.failedConnection));
            return result;
        }

        Node root = sync.getRoot();
        if(root == null)
            return result;
        //Parse sync result from top level group
        Node resultSync = XmlBuilder.findGroup(root, "SyncResult");
        if(resultSync != null) {
            result = ApiResult.parse(resultSync);
            // The cache is cleared only when the server reports success, so a rejected delete
            // leaves it untouched.
            if(result.isSuccess())
                sync.clearCache();
        }
        return result;
    }

    /**
     * Same checks and reply handling as deleteComment, but it also sends CommentText; a comment
     * made with the no-argument constructor keeps CommentID 0.
     */
    public ApiResult saveComment() {
        ApiResult result = new ApiResult();
        if(!((ApplicationController) ApplicationController.getAppContext()).isLoggedIn()) {
            result.setMessage(ApplicationController.getAppContext().getString(R.string.notLoggedin));
            return result;
        }

        if(teamMatchId <= 0 || (tournamentId <= 0 && TextUtils.isEmpty(tournamentCode))) {
            result.setMessage(ApplicationController.getAppContext().getString(R.string.invalidMatch));
            return result;
        }

        SyncClient sync = RequestFactory.createRequest("MATCHSAVECOMMENT", 1);
        sync.addIntegerItem("TournamentID", tournamentId);
        sync.addStringItem("TournamentCode", tournamentCode);
        sync.addIntegerItem("TeamMatchID", teamMatchId);
        sync.addIntegerItem("CommentID", commentId);
        sync.addStringItem("CommentText", commentText);

        if(sync.synchronize(false) != 0) {
            result.setMessage(ApplicationController.getAppContext().getString(R.string.failedConnection));
            return result;
        }

        Node root = sync.getRoot();
        if(root == null)
            return result;
        //Parse sync result from top level group
        Node resultSync = XmlBuilder.findGroup(root, "SyncResult");
        if(resultSync != null) {
            result = ApiResult.parse(resultSync);
            if(result.isSuccess())
                sync.clearCache();
        }
        return result;

    }

    /**
     * Reuses row only if its tag is already a MatchRowHolder2; otherwise it inflates
     * list_match_comment_item and caches the row's views in a new holder, so later binds skip the
     * findViewById lookups.
     */
    public static View getView(View row, ViewGroup parent, MatchComment cmt, LayoutInflater inflater) {
        MatchRowHolder2 holder = null;
        //Do we need to create a new row?
        if ((row == null) || (row.getTag().getClass() != MatchRowHolder2.class)) {
            //Inflate the row
            row = inflater.inflate(R.layout.list_match_comment_item, parent, false);
            //Create a row holder and add to tag
            TextView txtUser = (TextView) row.findViewById(R.id.txtUser);
            TextView txtTimeStamp = (TextView) row.findViewById(R.id.txtTimeStamp);
            TextView txtText = (TextView) row.findViewById(R.id.txtCommentText);
            LinearLayout llBtnBar = (LinearLayout) row.findViewById(R.id.llButtonBar);
            TextView btnDelete = (TextView) row.findViewById(R.id.txtBtnDelete);
            btnDelete.setTypeface(IconFont.loadIconTypeface());
            btnDelete.setText(IconFont.letterK);
            btnDelete.setEnabled(true);
            TextView btnEdit = (TextView) row.findViewById(R.id.txtBtnEdit);
            btnEdit.setTypeface(IconFont.loadIconTypeface());
            btnEdit.setText(IconFont.letterI);
            holder = new MatchRowHolder2();
            // The holder's fields hold other content than their names: dateText holds the user
            // name, timeText the timestamp, courtText the comment text, detailsLayout the button
            // bar, scoreText the delete button and statusText the edit button.
            holder.dateText = txtUser;
            holder.timeText = txtTimeStamp;
            holder.courtText = txtText;
            holder.detailsLayout = llBtnBar;
            holder.scoreText = btnDelete;
            holder.statusText = btnEdit;
            row.setTag(holder);
        }
        //Retrieve row holder from tag
        if (holder == null)
            holder = (MatchRowHolder2) row.getTag();
        //Populate row holder
        holder.dateText.setText(cmt.userName);
        holder.timeText.setText(AppUtils.formatDayAndDate(cmt.timestamp));
        holder.courtText.setText(cmt.commentText);

        if(!cmt.editable)
            holder.detailsLayout.setVisibility(View.GONE);
        else {
            // Each bind retags both buttons with this comment and sets new listeners, because a
            // recycled row may have shown another comment.
            holder.detailsLayout.setVisibility(View.VISIBLE);
            holder.scoreText.setTag(cmt);
            holder.scoreText.setOnClickListener(new TeamMatchSelectListener());
            holder.statusText.setTag(cmt);
            holder.statusText.setOnClickListener(new TeamMatchActionListener());
        }

        //Return the view (not the holder)
        return row;
    }

    public void setTeamMatchId(int teamMatchId) {
        this.teamMatchId = teamMatchId;
    }

    /**
     * Example: setting "a" on a fresh comment leaves both fields "a"; setting "b" next gives
     * previous "a" and current "b", and setting "c" then gives previous "b". Both values are
     * copied with new String.
     */
    public void setCommentText(String commentText) {
        // Remember the earlier comment text, or the new one if there was none yet.
        if (TextUtils.isEmpty(this.commentText)) {
            previousCommentText = new String(commentText);
        } else {
            previousCommentText = new String(this.commentText);
        }

        this.commentText = commentText;
    }

    public void setTournamentCode(String tournamentCode) {
        this.tournamentCode = tournamentCode;
    }

    /**
     * @return View type of this list item
     */
    @Override
    public int getViewType() {
        return 20;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getPreviousCommentText() {
        return previousCommentText;
    }
}
