/*
 * Builds the list row for one match, using the list_match_item_new layout. getView fills it from a
 * TeamMatch and getSummaryView fills it from a SubMatch and its parent match. Both reuse
 * convertView when its tag is a MatchRowHolder, and otherwise inflate a new row and cache its
 * views through createViewHolder. Each call clears the holder and then fills, in order, the header
 * (date, event, court, status icons), the bold winner names, names with optional country flags,
 * and then either a status text or the score columns. A per-match convertHomeAwayNames flag
 * decides whether the second side's data goes into the home views; the score columns are swapped
 * in step, so each number stays beside its name. The static compactMode field is overwritten by
 * every call of either method.
 */
package com.telbeza.match;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.match.SubMatch;
import app.match.SubMatchSet;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.AppUtils;
import com.telbeza.common.IconFont;
import com.telbeza.player.PlayerRankingEntry;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualNameTextView;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds only static members: both row builders take the convertView and parent pair of an
 * adapter's getView, plus an inflater, and return the row to show.
 */
public class MatchItemView
{
    /**
     * Set from the compactMode argument at the start of both builders, so it is shared by every
     * row and holds the value of the latest call; the builders themselves read their parameter of
     * the same name.
     */
    private static boolean compactMode = false;


    /**
     * Fills a match row for a match.
     */
    public static View getView(View convertView, ViewGroup parent, final TeamMatch matchForView, LayoutInflater layoutInflater, boolean selected, boolean compactMode) {
        View matchRowView;
        MatchRowHolder matchRowHolder;

        // Inside this method the name compactMode refers to the parameter, which shadows the
        // field; this line copies it into the shared static field.
        MatchItemView.compactMode = compactMode;


        // A recycled view is reused only if its tag's class is exactly MatchRowHolder. Any other
        // tag, or none, makes a fresh inflate with attachToRoot false, because the list attaches
        // the returned row itself.
        if (convertView == null || convertView.getTag()==null || convertView.getTag().getClass() != MatchRowHolder.class) {
            matchRowView = layoutInflater.inflate(R.layout.list_match_item_new, parent, false);
            matchRowHolder = MatchItemView.createViewHolder(matchRowView);
            matchRowView.setTag(matchRowHolder);

        } else {
            matchRowView = convertView;
            // Left null on purpose so that the next check takes the cached holder from the
            // recycled view's tag; a fresh row already has its holder.
            matchRowHolder = null;
        }

        if (matchRowHolder == null) {
            matchRowHolder = (MatchRowHolder) matchRowView.getTag();
        }
        // clear() runs on every bind, fresh or recycled, before any view is filled; later steps
        // set some views only under certain conditions.
        matchRowHolder.clear();

        // The application context is used only for the flag drawable lookups. In the swap flag
        // that follows, a team match id above zero means isReverseHomeAway alone decides.
        // Otherwise: a non-team match swaps when it has stats and is reversed, or has no stats and
        // winner is 2; a team match swaps when reversed. Example: id 0, no stats, winner 2,
        // singles gives true, so team 2 appears in the home views.
        Context context = ApplicationController.getAppContext();

        // flag for reversed home/away names
        boolean convertHomeAwayNames = (
			( matchForView.getTeamMatchId()>0 ? 
				matchForView.isReverseHomeAway() :
				( 
					( matchForView.getHasStats() && matchForView.isReverseHomeAway() && !matchForView.isTeamMatch() ) || 
					(!matchForView.getHasStats() && (matchForView.getWinner() == 2) && !matchForView.isTeamMatch() ) ||
					(  matchForView.isTeamMatch() && matchForView.isReverseHomeAway() ) 
				) 
			)
		);

        // The date line is the formatted planned day and date, plus " - " and the order-of-play
        // time only when that time is non-empty; an oop time of "14:00" makes the text end in " -
        // 14:00".
        if (matchForView.getPlannedTime() != null) {
            matchRowHolder.dateView.setText(AppUtils.formatDayAndDate(matchForView.getPlannedTime()) + (TextUtils.isEmpty(matchForView.getOopTime()) ? "" : " - " + matchForView.getOopTime() ));
        } else {
            // Null text blanks the date when there is no planned time, so a recycled row does not
            // keep the previous match's date.
            matchRowHolder.dateView.setText(null);
        }

        // timeView shows the event's display name, and an empty string when the match has no event
        // info.
        if (matchForView.getEventInfo()!=null) {
            matchRowHolder.timeView.setText(matchForView.getEventInfo().getDisplayName());		//event name
        } else {
            matchRowHolder.timeView.setText("");		//event name
        }
        // venueView is filled unconditionally from the match's display name.
        matchRowHolder.venueView.setText(matchForView.getDisplayName());						//court name

        // The full set of status glyphs is built only for team matches with the status-symbol
        // setting on. Glyphs are appended in a fixed order, and titleView uses the icon font set
        // in createViewHolder, so each character renders as a symbol.
        if ( matchForView.isTeamMatch() && ApplicationController.getSettings().getShowMatchStatusSymbols() ) {
            String matchName = "";

            // The edit icon needs both per-match edit access and the global match-edit setting.
            if (matchForView.hasEditAccess() && ApplicationController.getSettings().isMatchEditEnabled()) {
                // match editor icon
                matchName += IconFont.letterI;
            }

            if (matchForView.isTeamMatchConfirmed()) {
                matchName += IconFont.letterF;
            }
            if (matchForView.isReverseHomeAway()) {
                // home/away switched on this match
                matchName += IconFont.letterG;
            }
            if (matchForView.isRescheduled() ) {
                matchName += IconFont.letterE;
            }
            // The error glyph appears only when the error count is positive and the user can edit
            // the match.
            if ( matchForView.getMatchErrors() > 0 && matchForView.hasEditAccess() ) {
                matchName += IconFont.letterH;
            }
            if ( matchForView.hasComments() ) {
                matchName += IconFont.digit1;
            }

            matchRowHolder.titleView.setText(matchName);									//status icons
            matchRowHolder.titleView.setVisibility(View.VISIBLE);
        } else if (matchForView.hasEditAccess() && ApplicationController.getSettings().isMatchEditEnabled()) {
            String matchName = "";
            // match editor icon
            matchName += IconFont.letterI;
            if ( matchForView.hasComments() ) {
                matchName += IconFont.digit1;
            }
            matchRowHolder.titleView.setText(matchName);									//status icons
            matchRowHolder.titleView.setVisibility(View.VISIBLE);
        } else {
            // With no icons the title view is set to GONE, so it takes no space in the header.
            matchRowHolder.titleView.setVisibility(View.GONE);
        }

        // match winner, special draw
        switch(matchForView.getWinner())
        {
            // Winner codes: 1 or 2 bold the winning side, 3 bolds both, and 0 or any other value
            // bolds neither. When the names are swapped, winner 1 bolds the away view, because
            // that view now holds team 1. A null typeface applies the style to the default font.
            case 1:
                if (convertHomeAwayNames) {
                    matchRowHolder.homeNameView.setTypeface(null, Typeface.NORMAL);
                    matchRowHolder.awayNameView.setTypeface(null, Typeface.BOLD);
                } else {
                    matchRowHolder.homeNameView.setTypeface(null, Typeface.BOLD);
                    matchRowHolder.awayNameView.setTypeface(null, Typeface.NORMAL);
                }

                break;
            case 2:
                if (convertHomeAwayNames) {
                    matchRowHolder.homeNameView.setTypeface(null, Typeface.BOLD);
                    matchRowHolder.awayNameView.setTypeface(null, Typeface.NORMAL);
                } else {
                    matchRowHolder.homeNameView.setTypeface(null, Typeface.NORMAL);
                    matchRowHolder.awayNameView.setTypeface(null, Typeface.BOLD);
                }
                break;
            case 3:
                matchRowHolder.homeNameView.setTypeface(null, Typeface.BOLD);
                matchRowHolder.awayNameView.setTypeface(null, Typeface.BOLD);
                break;

            case 0:
            default:
                matchRowHolder.homeNameView.setTypeface(null, Typeface.NORMAL);
                matchRowHolder.awayNameView.setTypeface(null, Typeface.NORMAL);
                break;
        }

        // Only one pair of these is filled: club teams for team matches, or ranking entries for
        // singles and doubles.
        ClubTeam team1 = null;
        ClubTeam team2 = null;
        PlayerRankingEntry team1Entry = null;
        PlayerRankingEntry team2Entry = null;

        if (matchForView.isTeamMatch()) {
            // team match, team names

            if(convertHomeAwayNames) {
                // Swapping which club team feeds which view keeps the names consistent with the
                // bold choice above and the score columns below.
                team1 = matchForView.getClubTeam2();
                team2 = matchForView.getClubTeam1();
            } else {
                team1 = matchForView.getClubTeam1();
                team2 = matchForView.getClubTeam2();
            }

            // A null team name leaves the view's existing text in place.
            if (team1 != null) {
                if (team1.getName()!=null) {
                    matchRowHolder.homeNameView.setText(team1.getName());

                }

                // A flag is shown only when a country code exists, the flags setting is on and the
                // match is finished. The drawable is found by the lowercased code as a resource
                // name in this app's package, so "DE" looks up drawable "de". getIdentifier
                // returns 0 when there is no such resource, and then the view is left unchanged.
                try {
                    if ( team1.getCountryCode()!=null && ApplicationController.getSettings().isShowPlayerFlags() && matchForView.isFinished()) {
                        String flagCode = team1.getCountryCode().toLowerCase(Locale.US);

                        int resourceId = context.getResources().getIdentifier(flagCode, "drawable", context.getPackageName());
                        if (resourceId > 0) {
                            Drawable d = context.getResources().getDrawable(resourceId);
                            // 18dp is converted to pixels for the current density; at density 2.0
                            // that is 36 px. The bounds must be set by hand because
                            // setCompoundDrawables draws with the drawable's own bounds, and the
                            // padding of 8 is in pixels.
                            final int resizeW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
                            d.setBounds(0, 0, resizeW, resizeW);
                            matchRowHolder.homeNameView.setCompoundDrawablePadding(8);
                            matchRowHolder.homeNameView.setCompoundDrawables(d, null, null, null);
                        }
                    } else {
                        matchRowHolder.homeNameView.setCompoundDrawables(null, null, null, null);
                    }
                } catch(Exception e){
                    // Any exception during the lookup removes the compound drawables, so a failed
                    // load never leaves a flag from an earlier bind.
                    matchRowHolder.homeNameView.setCompoundDrawables(null, null, null, null);
                }

                // A positive league status draws the name struck through. Otherwise the strike
                // flag is cleared with AND-NOT, which removes it from a recycled view without
                // touching its other paint flags.
                if ( team1.getLeagueStatus()>0 ) {
                    matchRowHolder.homeNameView.setPaintFlags(matchRowHolder.homeNameView.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    matchRowHolder.homeNameView.setPaintFlags(matchRowHolder.homeNameView.getPaintFlags()& ~Paint.STRIKE_THRU_TEXT_FLAG);
                }

            }
            // Mirrors the home side for the away view, with the same name, flag and strike-through
            // rules.
            if (team2 != null) {
                if (team2.getName()!=null) {
                    matchRowHolder.awayNameView.setText(team2.getName());
                }

                try {
                    if ( team2.getCountryCode()!=null && ApplicationController.getSettings().isShowPlayerFlags() && matchForView.isFinished()) {
                        String flagCode = team2.getCountryCode().toLowerCase(Locale.US);

                        int resourceId = context.getResources().getIdentifier(flagCode, "drawable", context.getPackageName());
                        if (resourceId > 0) {
                            Drawable d = context.getResources().getDrawable(resourceId);
                            final int resizeW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
                            d.setBounds(0, 0, resizeW, resizeW);
                            matchRowHolder.awayNameView.setCompoundDrawablePadding(8);
                            matchRowHolder.awayNameView.setCompoundDrawables(d, null, null, null);
                        }
                    } else {
                        matchRowHolder.awayNameView.setCompoundDrawables(null, null, null, null);
                    }
                } catch(Exception e){
                    matchRowHolder.awayNameView.setCompoundDrawables(null, null, null, null);
                }

                if ( team2.getLeagueStatus()>0 ) {
                    matchRowHolder.awayNameView.setPaintFlags(matchRowHolder.awayNameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    matchRowHolder.awayNameView.setPaintFlags(matchRowHolder.awayNameView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }

            }

        } else {
            // singles/doubles, set up player info

            if(convertHomeAwayNames) {
                // The ranking entries are swapped just like the club teams, so each entry lands
                // beside its score column.
                team1Entry = matchForView.getTeam2Entry();
                team2Entry = matchForView.getTeam1Entry();
            } else {
                team1Entry = matchForView.getTeam1Entry();
                team2Entry = matchForView.getTeam2Entry();
            }

            // Text and both player slots are reset before filling, so an entry with no players
            // shows an empty name.
            matchRowHolder.homeNameView.setText("");
            matchRowHolder.awayNameView.setText("");

            matchRowHolder.homeNameView.setPlayer(null);
            matchRowHolder.homeNameView.setSecondaryPlayer(null);
            matchRowHolder.awayNameView.setPlayer(null);
            matchRowHolder.awayNameView.setSecondaryPlayer(null);

            // The first player becomes the primary name and a second player, if any, becomes the
            // secondary name. An entry with no players skips the tag and flag steps, so its
            // compound drawables keep their current state.
            if (team1Entry.getPlayers().size()>0) {
                matchRowHolder.homeNameView.setPlayer(team1Entry.getPlayers().get(0));

                if (team1Entry.getPlayers().size()>1) {
                    matchRowHolder.homeNameView.setSecondaryPlayer(team1Entry.getPlayers().get(1));
                } else {
                    matchRowHolder.homeNameView.setSecondaryPlayer(null);
                }
                // The home club tag is the ranking label, or an empty string when the label is
                // empty or null.
                if (!TextUtils.isEmpty(team1Entry.getRankingLabel())) {
                    matchRowHolder.homeNameView.setClubTag(team1Entry.getRankingLabel());
                } else {
                    matchRowHolder.homeNameView.setClubTag("");
                }

                try {
                    // The flag uses the first player's country code, lowercased with the device's
                    // default locale, under the same finished-match and setting conditions as for
                    // teams.
                    if ( team1Entry.getPlayers().get(0).getCountryCode()!=null && ApplicationController.getSettings().isShowPlayerFlags() && matchForView.isFinished()) {
                        String flagCode = team1Entry.getPlayers().get(0).getCountryCode().toLowerCase();

                        int resourceId = context.getResources().getIdentifier(flagCode, "drawable", context.getPackageName());
                        if (resourceId > 0) {

                            Drawable d = context.getResources().getDrawable(resourceId);
                            final int resizeW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
                            d.setBounds(0, 0, resizeW, resizeW);
                            matchRowHolder.homeNameView.setCompoundDrawablePadding(8);
                            matchRowHolder.homeNameView.setCompoundDrawables(d, null, null, null);
                        } else {
                            // A code with no matching drawable removes any existing flag from the
                            // view.
                            matchRowHolder.homeNameView.setCompoundDrawables(null, null, null, null);
                        }
                    } else {
                        matchRowHolder.homeNameView.setCompoundDrawables(null, null, null, null);
                    }
                } catch (Resources.NotFoundException e) {
                    // A missing resource is printed to the log. Any other exception is swallowed,
                    // which leaves the view's drawables as they were at that point.
                    e.printStackTrace();
                } catch(Exception e){
                }
            }

            if (team2Entry.getPlayers().size()>0) {
                matchRowHolder.awayNameView.setPlayer(team2Entry.getPlayers().get(0));

                if (team2Entry.getPlayers().size()>1) {
                    matchRowHolder.awayNameView.setSecondaryPlayer(team2Entry.getPlayers().get(1));
                } else {
                    matchRowHolder.awayNameView.setSecondaryPlayer(null);
                }
                // The away club tag is set directly from the ranking label, without the empty
                // check used for the home side.
                matchRowHolder.awayNameView.setClubTag(team2Entry.getRankingLabel());

                try {
                    if ( team2Entry.getPlayers().get(0).getCountryCode()!=null && ApplicationController.getSettings().isShowPlayerFlags() && matchForView.isFinished()) {
                        String flagCode = team2Entry.getPlayers().get(0).getCountryCode().toLowerCase();

                        int resourceId = context.getResources().getIdentifier(flagCode, "drawable", context.getPackageName());
                        if (resourceId > 0) {

                            Drawable d = context.getResources().getDrawable(resourceId);
                            final int resizeW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
                            d.setBounds(0, 0, resizeW, resizeW);
                            matchRowHolder.awayNameView.setCompoundDrawablePadding(8);
                            matchRowHolder.awayNameView.setCompoundDrawables(d, null, null, null);
                        } else {
                            matchRowHolder.awayNameView.setCompoundDrawables(null, null, null, null);
                        }
                    } else {
                        matchRowHolder.awayNameView.setCompoundDrawables(null, null, null, null);
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch(Exception e){
                }

            }
        }

        // A positive score status replaces the scores with text: details and stats are hidden, and
        // nameView shows the score string.
        if (matchForView.getScoreStatus()>0) {
            // status
            matchRowHolder.setDetailsVisible(false);
            matchRowHolder.setStatsVisible(false);

            matchRowHolder.nameView.setVisibility(View.VISIBLE);
            matchRowHolder.nameView.setText(matchForView.getScoreString());
        } else {

            // With no status, nameView appears only when the score string is non-empty, and the
            // score columns are filled below.
            String scoreStatus = matchForView.getScoreString();
            if ( TextUtils.isEmpty(scoreStatus) ) {
                matchRowHolder.nameView.setVisibility(View.GONE);
            } else {
                matchRowHolder.nameView.setVisibility(View.VISIBLE);
                matchRowHolder.nameView.setText(matchForView.getScoreString());
            }

            matchRowHolder.setDetailsVisible(true);
            matchRowHolder.setStatsVisible(true);


            // Holds either the per-set rows or the game rows of the first set; both are read
            // through TeamTableInfo in the column loop.
            ArrayList<? extends TeamTableInfo> setScores;

            // All sets are used when the sort order is positive, or when it is zero and the match
            // is a team match; otherwise only the first set's games are used. For example, sort
            // order 0 with a singles match uses getSets().get(0).getGames().
            if ( ApplicationController.getSettings().getSortOrder()>0 ||
                  ( ApplicationController.getSettings().getSortOrder()>0 && matchForView.getClubTeam1()!=null ) ||
                  ( ApplicationController.getSettings().getSortOrder()==0 && matchForView.isTeamMatch() )
            ) {
                // all set scores
                if (matchForView.getSets()!=null) {
                    // A null sets list becomes an empty list, which the column loop treats as no
                    // data, hiding every column.
                    setScores = matchForView.getSets();
                } else {
                    setScores = new ArrayList<SetScore>();
                }
            } else {
                // game scores of the first set
                if (matchForView.getSets()!=null) {
                    if (matchForView.getSets().size()>0) {
                        setScores = matchForView.getSets().get(0).getGames();
                    } else {
                        // With a sets list that is present but empty, setScores is null; the loop
                        // checks for null and hides all columns.
                        setScores = null;
                    }
                } else {
                    setScores = new ArrayList<TeamTable>();
                }

            }

            // The layout choice starts from the global sort-level setting and is overridden by the
            // tournament's score display mode when that mode is zero or more. A mode of 3 selects
            // the totals layout below, unless compact mode is on.
            int matchSetCount = ApplicationController.getSettings().getSortLevel();
            if (matchForView.getTournament()!=null && matchForView.getTournament().getScoreDisplayMode()>=0) {
                matchSetCount = matchForView.getTournament().getScoreDisplayMode();
            }

            // match stats

            if (matchSetCount==3 && !compactMode) {
                // mode that shows x - y for all of match instead of individual set scores
                matchRowHolder.setDetailsVisible(false);
                matchRowHolder.setStatsVisible(false);

                // In the totals layout only one or two column pairs are used. The side 1 and side
                // 2 totals views are picked below, and the last-game pair is filled only when
                // there is no winner.
                TextView t1SetView = null;
                TextView t2SetView = null;

                TextView t1LastSet = null;
                TextView t2LastSet = null;



                // Winners 1, 2 and 3 all show the totals in column 0, swapped when the names are
                // reversed. Any other winner code uses column 1 for the totals and column 0 for
                // the last game, always unswapped.
                switch (matchForView.getWinner()) {
                    case 1:
                    case 3:
                        if(convertHomeAwayNames) {
                            t1SetView = matchRowHolder.t2Set0;
                            t2SetView = matchRowHolder.t1Set0;
                        } else {
                            t1SetView = matchRowHolder.t1Set0;
                            t2SetView = matchRowHolder.t2Set0;
                        }
                        break;
                    case 2:
                        if(convertHomeAwayNames) {
                            t1SetView = matchRowHolder.t2Set0;
                            t2SetView = matchRowHolder.t1Set0;
                        } else {
                            t1SetView = matchRowHolder.t1Set0;
                            t2SetView = matchRowHolder.t2Set0;
                        }
                        break;
                    default:
                        // no winner: set score plus last game score
                        t1SetView = matchRowHolder.t1Set1;
                        t2SetView = matchRowHolder.t2Set1;
                        t1LastSet = matchRowHolder.t1Set0;
                        t2LastSet = matchRowHolder.t2Set0;
                        break;
                }


                // The totals come from the first SetScore: getRanking for side 1 and getScore for
                // side 2, and any negative value shows as "0". For example, ranking 2 and score -1
                // display "2" and "0", both in bold.
                if ( ( matchForView.getSets()!=null ) && ( !matchForView.getSets().isEmpty() ) ) {

                    SetScore teamTableLine = matchForView.getSets().get(0);


                    if (teamTableLine.getRanking()>=0) {
                        t1SetView.setText("" + teamTableLine.getRanking());
                    } else {
                        t1SetView.setText("0");
                    }
                    if (teamTableLine.getScore()>=0) {
                        t2SetView.setText("" + teamTableLine.getScore());
                    }   else {
                        t2SetView.setText("0");
                    }
                    t1SetView.setVisibility(View.VISIBLE);
                    t1SetView.setTypeface(null,Typeface.BOLD);
                    t2SetView.setVisibility(View.VISIBLE);
                    t2SetView.setTypeface(null,Typeface.BOLD);

                    // The last game is shown only for no-winner, non-team matches. It takes the
                    // last set's last game and writes its ranking and score fields into column 0;
                    // if that set has no games, column 0 is left untouched.
                    if (t1LastSet!=null && t2LastSet!=null && !matchForView.isTeamMatch() ) {
                        // last game score, singles/doubles match
                        SetScore ll = matchForView.getSets().isEmpty() ? null : matchForView.getSets().get(matchForView.getSets().size()-1);
                        TeamTable lastGame = null;
                        if (ll!=null) {
                            lastGame = ll.getGames().isEmpty() ? null : ll.getGames().get(ll.getGames().size()-1);
                            if (lastGame!=null) {
                                t1LastSet.setText("" + lastGame.ranking);
                                t2LastSet.setText("" + lastGame.score);

                                t1LastSet.setVisibility(View.VISIBLE);
                                t2LastSet.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

            } else {
                // all score sets
                for (int i=0; i <= 6; i++) {
                    // Column pair i (0 to 6) shows entry i of setScores. Each case picks that
                    // column's pair, swapped when the names are reversed, so each number stays
                    // beside its name.
                    TextView t1SetView = null;
                    TextView t2SetView = null;

                    switch (i) {
                        case 0:
                            if(convertHomeAwayNames) {
                                t1SetView = matchRowHolder.t2Set0;
                                t2SetView = matchRowHolder.t1Set0;
                            } else {
                                t1SetView = matchRowHolder.t1Set0;
                                t2SetView = matchRowHolder.t2Set0;
                            }

                            break;
                        case 1:
                            if(convertHomeAwayNames) {
                                t1SetView = matchRowHolder.t2Set1;
                                t2SetView = matchRowHolder.t1Set1;
                            } else {
                                t1SetView = matchRowHolder.t1Set1;
                                t2SetView = matchRowHolder.t2Set1;
                            }

                            break;
                        case 2:
                            if(convertHomeAwayNames) {
                                t1SetView = matchRowHolder.t2Set2;
                                t2SetView = matchRowHolder.t1Set2;
                            } else {
                                t1SetView = matchRowHolder.t1Set2;
                                t2SetView = matchRowHolder.t2Set2;
                            }

                            break;
                        case 3:
                            if(convertHomeAwayNames) {
                                t1SetView = matchRowHolder.t2Set3;
                                t2SetView = matchRowHolder.t1Set3;
                            } else {
                                t1SetView = matchRowHolder.t1Set3;
                                t2SetView = matchRowHolder.t2Set3;
                            }

                            break;
                        case 4:
                            if(convertHomeAwayNames) {
                                t1SetView = matchRowHolder.t2Set4;
                                t2SetView = matchRowHolder.t1Set4;
                            } else {
                                t1SetView = matchRowHolder.t1Set4;
                                t2SetView = matchRowHolder.t2Set4;
                            }

                            break;
                        case 5:
                            if(convertHomeAwayNames) {
                                t1SetView = matchRowHolder.t2Set5;
                                t2SetView = matchRowHolder.t1Set5;
                            } else {
                                t1SetView = matchRowHolder.t1Set5;
                                t2SetView = matchRowHolder.t2Set5;
                            }

                            break;
                        case 6:
                            if(convertHomeAwayNames) {
                                t1SetView = matchRowHolder.t2Set6;
                                t2SetView = matchRowHolder.t1Set6;
                            } else {
                                t1SetView = matchRowHolder.t1Set6;
                                t2SetView = matchRowHolder.t2Set6;
                            }

                            break;
                        default:
                            break;
                    }

                    if (t1SetView !=null && t2SetView!=null ) {
                        // Indices past the end of the data, or a null setScores, hide the pair.
                        // For example, three sets fill columns 0 to 2 and set columns 3 to 6 to
                        // GONE.
                        if (setScores!=null && i < setScores.size()) {

                            TeamTableInfo teamTableLine = setScores.get(i);

                            // A negative ranking or score leaves that view's current text
                            // unchanged.
                            if (teamTableLine.getRanking()>=0) {
                                t1SetView.setText("" + teamTableLine.getRanking());
                            }
                            if (teamTableLine.getScore()>=0) {
                                t2SetView.setText("" + teamTableLine.getScore());
                            }

                            // The larger value is bold. The smaller side also gets getMaximum
                            // appended as small superscript when that is zero or more. For
                            // example, 7 and 6 with maximum 5 shows "6" with a raised 5 on side 2.
                            // Html.fromHtml turns the tagged string into styled text.
                            if (teamTableLine.getRanking()>teamTableLine.getScore()) {
                                t1SetView.setTypeface(null, Typeface.BOLD);
                                t2SetView.setTypeface(null, Typeface.NORMAL);

                                if ( teamTableLine.getMaximum()>=0 ) {
                                    t2SetView.setText(Html.fromHtml(t2SetView.getText() + "<sup><small>" + teamTableLine.getMaximum() + "</small></sup>"));
                                }
                            }
                            if (teamTableLine.getRanking()<teamTableLine.getScore()) {
                                t1SetView.setTypeface(null, Typeface.NORMAL);
                                t2SetView.setTypeface(null, Typeface.BOLD);

                                if ( teamTableLine.getMaximum()>=0 ) {
                                    t1SetView.setText(Html.fromHtml(t1SetView.getText() + "<sup><small>" + teamTableLine.getMaximum() + "</small></sup>"));
                                }
                            }
                            // Equal values bold both sides, unlike the totals in getSummaryView,
                            // where a tie bolds neither.
                            if (teamTableLine.getRanking()==teamTableLine.getScore()) {
                                t1SetView.setTypeface(null, Typeface.BOLD);
                                t2SetView.setTypeface(null, Typeface.BOLD);
                            }

                        } else {
                            t1SetView.setVisibility(View.GONE);
                            t2SetView.setVisibility(View.GONE);
                        }
                    }
                }

            }
        }

        // Selection is only ever turned on here; when selected is false, the view's selected state
        // is not changed.
        if ( selected ) {
            matchRowView.setSelected(true);
        }

        return matchRowView;
    }


    /**
     * Fills a match row for a sub match.
     */
    public static View getSummaryView(View convertView, ViewGroup parent, final SubMatch matchForView, LayoutInflater layoutInflater, boolean compactMode) {
        View matchRowView;
        MatchRowHolder matchRowHolder;

        MatchItemView.compactMode = compactMode;

        // The same reuse rule as getView: only a view tagged with exactly a MatchRowHolder is
        // reused.
        if (convertView == null || convertView.getTag()==null || convertView.getTag().getClass() != MatchRowHolder.class) {
            matchRowView = layoutInflater.inflate(R.layout.list_match_item_new, parent, false);
            matchRowHolder = MatchItemView.createViewHolder(matchRowView);
            matchRowView.setTag(matchRowHolder);

        } else {
            matchRowView = convertView;
            matchRowHolder = null;
        }

        if (matchRowHolder == null) {
            matchRowHolder = (MatchRowHolder) matchRowView.getTag();
        }
        // Cleared on every bind, before any view is filled; if the sub match has no parent match,
        // the row is returned after only this step.
        matchRowHolder.clear();


        Context context = ApplicationController.getAppContext();

        // Header, flags and the swap decision all come from the parent TeamMatch, while names,
        // winner and set scores come from the sub match.
        TeamMatch match = matchForView.getMatch();
        if (match!=null) {

            // This swap rule is simpler than the one in getView: only non-team matches swap,
            // either when reversed or when they have no stats and the parent's winner is 2. A team
            // match is never swapped here.
            boolean convertHomeAwayNames = ( ( match.isReverseHomeAway() && !match.isTeamMatch() ) || (!match.getHasStats() && (match.getWinner() == 2) && !match.isTeamMatch() ) );

            if ( match.getPlannedTime() != null ) {
                // Unlike getView, the date has no order-of-play time appended.
                matchRowHolder.dateView.setText(AppUtils.formatDayAndDate(match.getPlannedTime()));						//match date.
            } else {
                matchRowHolder.dateView.setText("");
            }

            // timeView starts with the schema name, or empty, and then gets " - " plus the event
            // name when event info exists. Schema "S1" with event "Open" gives "S1 - Open"; with
            // no schema the text starts with " - ".
            if (matchForView.getSchemaName()!=null) {

                matchRowHolder.timeView.setText(matchForView.getSchemaName());
            } else {
                matchRowHolder.timeView.setText("");
            }

            if( match.getEventInfo()!=null ) {
                matchRowHolder.timeView.setText(matchRowHolder.timeView.getText()+" - "+match.getEventInfo().getDisplayName());
            }

            if (match.getCourtName()!=null) {
                matchRowHolder.venueView.setText(match.getCourtName());     			//court name
            } else {
                matchRowHolder.venueView.setText("");     			//court name
            }
            // The edit icon needs both match edit access and the global edit setting. Otherwise
            // the text is emptied, but the title view's visibility is not changed here.
            if (match.hasEditAccess() && ApplicationController.getSettings().isMatchEditEnabled()) {
                matchRowHolder.titleView.setText(IconFont.letterI);     			//match is editable
                matchRowHolder.titleView.setVisibility(View.VISIBLE);
            } else {
                matchRowHolder.titleView.setText("");
            }

            // Flags go to the home view from club team 1 and to the away view from club team 2,
            // using the parent match's teams whatever the swap flag says. They appear only when
            // the setting is on and the match is finished.
            if ( ApplicationController.getSettings().isShowPlayerFlags() && match.isFinished() ) {
                if (match.getClubTeam1()!=null){
                    int resourceId=0;
                    // An empty or null country code keeps resourceId at 0, which leads to the
                    // branch that logs and removes the home flag.
                    if (!TextUtils.isEmpty(matchForView.getMatch().getClubTeam1().getCountryCode())) {
                        resourceId = context.getResources().getIdentifier(matchForView.getMatch().getClubTeam1().getCountryCode().toLowerCase(Locale.US), "drawable", context.getPackageName());
                    }
                    if (resourceId>0) {
                        try {
                            Drawable d = context.getResources().getDrawable(resourceId);
                            final int resizeW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
                            d.setBounds(0, 0, resizeW, resizeW);
                            matchRowHolder.homeNameView.setCompoundDrawablePadding(8);
                            matchRowHolder.homeNameView.setCompoundDrawables(d, null, null, null);
                        }
                        catch(Exception e){
                            // A failed drawable load is only logged; the home view keeps whatever
                            // drawables it had.
                            Log.e("MatchAdapter","failed to load flag from resource");
                        }
                    }else{
                        Log.i("MatchAdapter","failed to load flag from resource, resID = 0");
                        matchRowHolder.homeNameView.setCompoundDrawables(null, null, null, null);
                    }
                }else{
                    matchRowHolder.homeNameView.setCompoundDrawables(null, null, null, null);
                }
                // For the away side, a resourceId of 0 sets no drawable and clears nothing, unlike
                // the home side.
                if (matchForView.getMatch() != null && matchForView.getMatch().getClubTeam2()!=null){
                int resourceId=0;
                    if (!TextUtils.isEmpty(matchForView.getMatch().getClubTeam2().getCountryCode())) {
                        resourceId = context.getResources().getIdentifier(matchForView.getMatch().getClubTeam2().getCountryCode().toLowerCase(Locale.US), "drawable", context.getPackageName());
                    }
                    if (resourceId>0) {
                        try {
                            Drawable d = context.getResources().getDrawable(resourceId);
                            final int resizeW = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
                            d.setBounds(0, 0, resizeW, resizeW);
                            matchRowHolder.awayNameView.setCompoundDrawablePadding(8);
                            matchRowHolder.awayNameView.setCompoundDrawables(d, null, null, null);
                        }
                        catch(Exception e){
                            Log.e("MatchAdapter","failed to load flag from resource");
                        }
                    }
                }else{
                    matchRowHolder.awayNameView.setCompoundDrawables(null, null, null, null);
                }
            } else {
                matchRowHolder.homeNameView.setCompoundDrawables(null, null, null, null);
                matchRowHolder.awayNameView.setCompoundDrawables(null, null, null, null);
            }

            // Uses the sub match's winner with the same codes as getView: 1 or 2 bold one side
            // (mirrored when swapped), 3 bolds both, and anything else bolds neither.
            switch(matchForView.getWinner())
            {
                case 1:
                    if (convertHomeAwayNames) {
                        matchRowHolder.homeNameView.setTypeface(null, Typeface.NORMAL);
                        matchRowHolder.awayNameView.setTypeface(null, Typeface.BOLD);
                    }else{
                        matchRowHolder.homeNameView.setTypeface(null, Typeface.BOLD);
                        matchRowHolder.awayNameView.setTypeface(null, Typeface.NORMAL);
                    }
                    break;
                case 2:
                    if (convertHomeAwayNames) {
                        matchRowHolder.homeNameView.setTypeface(null, Typeface.BOLD);
                        matchRowHolder.awayNameView.setTypeface(null, Typeface.NORMAL);
                    }else{
                        matchRowHolder.homeNameView.setTypeface(null, Typeface.NORMAL);
                        matchRowHolder.awayNameView.setTypeface(null, Typeface.BOLD);
                    }
                    break;
                case 3:
                    matchRowHolder.homeNameView.setTypeface(null, Typeface.BOLD);
                    matchRowHolder.awayNameView.setTypeface(null, Typeface.BOLD);
                    break;
                case 0:
                default:
                    matchRowHolder.homeNameView.setTypeface(null, Typeface.NORMAL);
                    matchRowHolder.awayNameView.setTypeface(null, Typeface.NORMAL);
                    break;
            }

            // Names come as preformatted strings from the sub match and are swapped into the
            // opposite views when the swap flag is set.
            if (convertHomeAwayNames) {
                matchRowHolder.awayNameView.setText(matchForView.getTeam1Names());
                matchRowHolder.homeNameView.setText(matchForView.getTeam2Names());
            } else {
                matchRowHolder.homeNameView.setText(matchForView.getTeam1Names());
                matchRowHolder.awayNameView.setText(matchForView.getTeam2Names());
            }



            // A winner code above MatchDefaults.DEFAULT_SET_COUNT is treated as a status: details
            // and stats are hidden, and nameView shows the sub match's score status.
            if( matchForView.getWinner() > MatchDefaults.DEFAULT_SET_COUNT) {
                // status
                matchRowHolder.setDetailsVisible(false);
                matchRowHolder.setStatsVisible(false);

                matchRowHolder.nameView.setVisibility(View.VISIBLE);
                matchRowHolder.nameView.setText(matchForView.getScoreStatus());

            } else {
                matchRowHolder.nameView.setVisibility(View.GONE);

                matchRowHolder.setDetailsVisible(true);
                matchRowHolder.setStatsVisible(true);

                // Chosen as in getView, from the sort level overridden by a tournament display
                // mode of zero or more; here compactMode plays no part in the choice.
                int matchSetCount = ApplicationController.getSettings().getSortLevel();
                if (matchForView.getMatch()!=null && matchForView.getMatch().getTournament()!=null && matchForView.getMatch().getTournament().getScoreDisplayMode()>=0) {
                    matchSetCount = matchForView.getMatch().getTournament().getScoreDisplayMode();
                }



                // match stats
                if (matchSetCount==3) {
                    // mode that shows x - y for all of match instead of individual set scores
                    matchRowHolder.setDetailsVisible(false);
                    matchRowHolder.setStatsVisible(false);

                    // The totals layout uses column 6 for the won-set counts when there is a
                    // winner. Without a winner, column 5 holds the counts and column 6 the last
                    // set's points.
                    TextView t1SetView = null;
                    TextView t2SetView = null;
                    TextView t1SubSetView = null;
                    TextView t2SubSetView = null;

                    switch (matchForView.getWinner()) {
                        // Winners 1, 2 and 3 use column 6, swapped when the names are reversed.
                        case 1:
                        case 2:
                        case 3:
                            if(convertHomeAwayNames) {
                                t1SetView = matchRowHolder.t2Set6;
                                t2SetView = matchRowHolder.t1Set6;
                            } else {
                                t1SetView = matchRowHolder.t1Set6;
                                t2SetView = matchRowHolder.t2Set6;
                            }
                            break;

                        default:
                            // no winner: won sets plus last set score
                            t1SetView = matchRowHolder.t1Set5;
                            t2SetView = matchRowHolder.t2Set5;

                            t1SubSetView = matchRowHolder.t1Set6;
                            t2SubSetView = matchRowHolder.t2Set6;

                            // Column 6 is made visible here for the last-set score, which is
                            // written further down only when sets exist.
                            t1SubSetView.setVisibility(View.VISIBLE);
                            t2SubSetView.setVisibility(View.VISIBLE);

                            break;
                    }

                    // Both totals views are shown even when there are no sets, so the columns
                    // appear with whatever text clear() left in them.
                    t1SetView.setVisibility(View.VISIBLE);
                    t2SetView.setVisibility(View.VISIBLE);

                    // The totals are won-set counts from the sub match. The higher count is bold
                    // and a tie leaves both normal; for example, 2 and 1 shows "2" in bold beside
                    // "1".
                    if ( ( matchForView.getSets()!=null ) && ( !matchForView.getSets().isEmpty() ) ) {

                        int team1Sets = matchForView.countTeam1WonSets();
                        int team2Sets = matchForView.countTeam2WonSets();

                        t1SetView.setText("" + team1Sets);
                        t2SetView.setText("" + team2Sets);

                        if ( team1Sets > team2Sets ) {
                            t1SetView.setTypeface(null,Typeface.BOLD);
                            t2SetView.setTypeface(null,Typeface.NORMAL);
                        } else if ( team2Sets > team1Sets ) {
                            t1SetView.setTypeface(null,Typeface.NORMAL);
                            t2SetView.setTypeface(null,Typeface.BOLD);
                        } else {
                            t1SetView.setTypeface(null,Typeface.NORMAL);
                            t2SetView.setTypeface(null,Typeface.NORMAL);
                        }

                        // The last-set views exist only in the no-winner case. They show the team
                        // 1 and team 2 points of the last set in column 6, without swapping.
                        if (t1SubSetView!=null && t2SubSetView!=null ) {
                            // last set score
                            SubMatchSet ll = matchForView.getSets().isEmpty() ? null : matchForView.getSets().get( matchForView.getSets().size()-1 );
                            if (ll!=null) {
                                t1SubSetView.setText("" + ll.getTeam1Points());
                                t2SubSetView.setText("" + ll.getTeam2Points());
                            }
                        }
                    }

                } else {
                    // Column pair i shows the set numbered i+1 from findSet, so column 0 is set 1.
                    // A set that is not found hides its pair; with two sets, columns 0 and 1 show
                    // and columns 2 to 6 are GONE.
                    for (int i=0; i <= 6; i++) {
                        TextView t1SetView = null;
                        TextView t2SetView = null;

                        switch (i) {
                            case 0:
                                if(convertHomeAwayNames) {
                                    t1SetView = matchRowHolder.t2Set0;
                                    t2SetView = matchRowHolder.t1Set0;
                                }else{
                                    t1SetView = matchRowHolder.t1Set0;
                                    t2SetView = matchRowHolder.t2Set0;
                                }
                                break;
                            case 1:
                                if(convertHomeAwayNames) {
                                    t1SetView = matchRowHolder.t2Set1;
                                    t2SetView = matchRowHolder.t1Set1;
                                }else{
                                    t1SetView = matchRowHolder.t1Set1;
                                    t2SetView = matchRowHolder.t2Set1;
                                }
                                break;
                            case 2:
                                if(convertHomeAwayNames) {
                                    t1SetView = matchRowHolder.t2Set2;
                                    t2SetView = matchRowHolder.t1Set2;
                                }else{
                                    t1SetView = matchRowHolder.t1Set2;
                                    t2SetView = matchRowHolder.t2Set2;
                                }
                                break;
                            case 3:
                                if(convertHomeAwayNames) {
                                    t1SetView = matchRowHolder.t2Set3;
                                    t2SetView = matchRowHolder.t1Set3;
                                }else{
                                    t1SetView = matchRowHolder.t1Set3;
                                    t2SetView = matchRowHolder.t2Set3;
                                }
                                break;
                            case 4:
                                if(convertHomeAwayNames) {
                                    t1SetView = matchRowHolder.t2Set4;
                                    t2SetView = matchRowHolder.t1Set4;
                                }else{
                                    t1SetView = matchRowHolder.t1Set4;
                                    t2SetView = matchRowHolder.t2Set4;
                                }
                                break;
                            case 5:
                                if(convertHomeAwayNames) {
                                    t1SetView = matchRowHolder.t2Set5;
                                    t2SetView = matchRowHolder.t1Set5;
                                }else{
                                    t1SetView = matchRowHolder.t1Set5;
                                    t2SetView = matchRowHolder.t2Set5;
                                }
                                break;
                            case 6:
                                if(convertHomeAwayNames) {
                                    t1SetView = matchRowHolder.t2Set6;
                                    t2SetView = matchRowHolder.t1Set6;
                                }else{
                                    t1SetView = matchRowHolder.t1Set6;
                                    t2SetView = matchRowHolder.t2Set6;
                                }
                                break;
                            default:
                                break;
                        }

                        if (t1SetView !=null && t2SetView!=null ) {

                            SubMatchSet set = matchForView.findSet((i+1));
                            if (set!=null) {
                                t1SetView.setText("" + set.getTeam1Points());
                                t2SetView.setText("" + set.getTeam2Points());

                                // The side with more points is bold, and equal points bold both
                                // sides; unlike in getView, each found set's pair is made visible
                                // explicitly.
                                if (set.getTeam1Points() > set.getTeam2Points()) {
                                    t1SetView.setTypeface(null,Typeface.BOLD);
                                    t2SetView.setTypeface(null,Typeface.NORMAL);
                                } else if (set.getTeam1Points() < set.getTeam2Points()) {
                                    t1SetView.setTypeface(null,Typeface.NORMAL);
                                    t2SetView.setTypeface(null,Typeface.BOLD);
                                } else if (set.getTeam1Points() == set.getTeam2Points()) {
                                    t1SetView.setTypeface(null,Typeface.BOLD);
                                    t2SetView.setTypeface(null,Typeface.BOLD);
                                }
                                t1SetView.setVisibility(View.VISIBLE);
                                t2SetView.setVisibility(View.VISIBLE);
                            } else {
                                t1SetView.setVisibility(View.GONE);
                                t2SetView.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            }
        }

        // No selected state is handled here, so a recycled row keeps whatever selection it already
        // had.
        return matchRowView;

    }

    /**
     * Initialize view holder for adapter
     *
     * @param matchRowView inflated match row
     */
    private static MatchRowHolder createViewHolder(View matchRowView) {
        // use ViewHolder pattern to store UI components
        MatchRowHolder matchRowHolder = new MatchRowHolder();
        // Header views are looked up inside matchitemTopBar, and the names and score columns
        // inside teamslayout, so each id only needs to be found within its own container.
        matchRowHolder.detailsLayout = (LinearLayout) matchRowView.findViewById(R.id.matchitemTopBar);
        matchRowHolder.dateView = (TextView) matchRowHolder.detailsLayout.findViewById(R.id.plannedtime);
        matchRowHolder.timeView = (TextView)matchRowHolder.detailsLayout.findViewById(R.id.eventname);
        matchRowHolder.venueView = (TextView)matchRowHolder.detailsLayout.findViewById(R.id.courtname);
        matchRowHolder.titleView = (TextView)matchRowHolder.detailsLayout.findViewById(R.id.txtMatchStatusIcons);

        // A Typeface is created from the icon font asset each time a row is inflated. Only
        // titleView gets it, so the IconFont characters appended in the builders render as
        // symbols.
        Typeface iconFont = Typeface.createFromAsset(ApplicationController.getAppContext().getAssets(), "fonts/" + IconFont.fontFileName);
        matchRowHolder.titleView.setTypeface(iconFont);

        matchRowHolder.contentLayout = (RelativeLayout) matchRowView.findViewById(R.id.teamslayout);
        // nameView holds the status or score text that replaces the score columns when a status is
        // shown.
        matchRowHolder.nameView = (TextView) matchRowHolder.contentLayout.findViewById(R.id.matchStatusText);
        matchRowHolder.homeNameView = (VisualNameTextView) matchRowHolder.contentLayout.findViewById(R.id.team1Name);
        // Seven score columns, 0 to 6, per side. The t1 row sits with homeNameView and the t2 row
        // with awayNameView; the builders pick a row pair per column and swap them when the names
        // are reversed.
        matchRowHolder.t1Set0 = (TextView)matchRowHolder.contentLayout.findViewById(R.id.t1set0);
        matchRowHolder.t1Set1 = (TextView)matchRowHolder.contentLayout.findViewById(R.id.t1set1);
        matchRowHolder.t1Set2 = (TextView)matchRowHolder.contentLayout.findViewById(R.id.t1set2);
        matchRowHolder.t1Set3 = (TextView)matchRowHolder.contentLayout.findViewById(R.id.t1set3);
        matchRowHolder.t1Set4 = (TextView)matchRowHolder.contentLayout.findViewById(R.id.t1set4);
        matchRowHolder.t1Set5 = (TextView)matchRowHolder.contentLayout.findViewById(R.id.t1set5);
        matchRowHolder.t1Set6 = (TextView)matchRowHolder.contentLayout.findViewById(R.id.t1set6);

        matchRowHolder.awayNameView = (VisualNameTextView) matchRowHolder.contentLayout.findViewById(R.id.team2Name);
        matchRowHolder.t2Set0 = (TextView)matchRowHolder.contentLayout.findViewById(R.id.t2set0);
        matchRowHolder.t2Set1 = (TextView)matchRowHolder.contentLayout.findViewById(R.id.t2set1);
        matchRowHolder.t2Set2 = (TextView)matchRowHolder.contentLayout.findViewById(R.id.t2set2);
        matchRowHolder.t2Set3 = (TextView)matchRowHolder.contentLayout.findViewById(R.id.t2set3);
        matchRowHolder.t2Set4 = (TextView)matchRowHolder.contentLayout.findViewById(R.id.t2set4);
        matchRowHolder.t2Set5 = (TextView)matchRowHolder.contentLayout.findViewById(R.id.t2set5);
        matchRowHolder.t2Set6 = (TextView)matchRowHolder.contentLayout.findViewById(R.id.t2set6);

        // The holder is returned without being attached; both builders store it as the row's tag
        // so that later binds can reuse it.
        return matchRowHolder;
    }



}
