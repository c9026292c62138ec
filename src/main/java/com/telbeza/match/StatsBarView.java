/*
 * Draws match statistics as rows, one per counted stat. Each row shows team 1's value on the left,
 * team 2's value on the right, a label in the middle, and two bars growing outward from the
 * centre, sized by each team's share. A non-negative setIndex draws the live scores of that game
 * within the first set, and only when the sort-order setting is not positive. A negative setIndex
 * draws the match-wide live scores. The history mode, taken from the settings or the tournament's
 * sport id, decides both which stat ids are counted and how they are labelled.
 */
package com.telbeza.match;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telbeza.common.AppUtils;
import com.telbeza.livescore.GameScore;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

/*
    barchart view
 */
public class StatsBarView extends View {
    private int setIndex = 0;
    Paint paint = new Paint();
    /**
     * Height in pixels of one stat row; overwritten at the start of every onDraw, and drawStatRow
     * lays each row out from it.
     */
    public int rowHeight = 50;
    /**
     * When positive, rows are sized from this value instead of the view's measured height.
     */
    private int fixedHeight = 0;
    private Display display;
    Context context;
    /**
     * Set to 1 by the four-argument constructor, which the five-argument constructor also goes
     * through.
     */
    private double heightRatio;

    protected TeamMatch model;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // calculate row height
        if (fixedHeight <= 0) {
            // Without a fixed height, each row gets 1.5 times an even share of the view height
            // over the match-wide live scores, even when drawing a single set; for example, 400 px
            // and 8 scores give 75.
            rowHeight = (int) (((double) getHeight() / model.getLiveScores().size()) * 1.5);
        } else {
            // With heightRatio 1 this is an even share of the fixed height; for example, 300 px
            // over 6 scores gives 50.
            rowHeight = (int) (((double) fixedHeight / model.getLiveScores().size()) * heightRatio);
        }

        if (setIndex >= 0) {
            // draw the stats of one set per row
            SetScore scoreObject;
            TeamTable tableObject;
            // Per-set rows appear only when the sort order is not positive and at least one set
            // exists; a setIndex past the end of the first set's games draws nothing.
            if (ApplicationController.getSettings().getSortOrder() <= 0 && model.getSets().size() > 0) {
                scoreObject = (SetScore) model.getSets().get(0);
                if (scoreObject.getGames().size() > setIndex) {
                    // The casts require the first set to be a SetScore, its games to be TeamTables
                    // and their live scores to be GameScores; a mismatch throws
                    // ClassCastException.
                    tableObject = (TeamTable) scoreObject.getGames().get(setIndex);
                    // Row numbers start at 1 and advance only for counted stats, so skipped stats
                    // leave no gaps; row n's bottom border lies at n * rowHeight.
                    int rowIndex = 1;
                    for (int i = 0; i < tableObject.liveScores.size(); i++) {
                        GameScore gameScore = (GameScore) tableObject.liveScores.get(i);
                        if (isCountedStat(gameScore.getId(), getHistoryMode())) {
                            drawStatRow(rowIndex, gameScore, canvas);
                            rowIndex++;
                        }
                    }
                }
            }
        }
        // stats total draw
        else {
            int rowIndex = 1;
            for (int i = 0; i < model.getLiveScores().size(); i++) {
                GameScore gameScore = (GameScore) model.getLiveScores().get(i);
                if (isCountedStat(gameScore.getId(), getHistoryMode())) {
                    drawStatRow(rowIndex, gameScore, canvas);
                    rowIndex++;
                }
            }
        }
    }

    public StatsBarView(Context context, TeamMatch match, int setIndex, double heightRatio) {
        super(context);

        // which set
        this.setIndex = setIndex;
        this.model = match;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        // Kept for the string lookups in getStatLabel.
        this.context = context;
        paint.setAntiAlias(true);
        this.heightRatio = 1;
    }

    public StatsBarView(Context context, TeamMatch match, int setIndex, double heightRatio, int fixedHeight) {
        this(context, match, setIndex, heightRatio);
        this.fixedHeight = fixedHeight;
    }

    private int getHistoryMode() {
        int historyMode = ApplicationController.getSettings().getSortOrder();
        // A tournament sport id of 0 or more takes precedence; the sort-order setting applies only
        // when there is no model, no tournament, or a negative sport id.
        if (this.model != null && this.model.getTournament() != null && this.model.getTournament().getSportId() >= 0) {
            historyMode = this.model.getTournament().getSportId();
        }
        return historyMode;
    }

    public static String getStatLabel(int id, int historyMode, Context context) {
        // An unknown id matches no case and returns this empty string, so its row is drawn without
        // a label.
        String statDesc = "";
        // Mode 0 has its own, smaller table, and there ids 54 and 62 map to different strings than
        // in every other mode.
        if (historyMode == 0) {
            switch (id) {
                case 0:
                    statDesc = context.getString(R.string.rtPointScored);
                    break;
                case 54:
                    statDesc = context.getString(R.string.rtPointsWon);
                    break;
                case 61:
                    statDesc = context.getString(R.string.rtReceivingPointsWon);
                    break;
                case 62:
                    statDesc = context.getString(R.string.rtBreakPointsConversions);
                    break;
                case 11:
                    statDesc = context.getString(R.string.rtAce);
                    break;
                case 12:
                    statDesc = context.getString(R.string.rtDoubleFault);
                    break;
                case 64:
                    statDesc = context.getString(R.string.rtPointsWon1stService);
                    break;
                case 65:
                    statDesc = context.getString(R.string.rtPointsWon2ndService);
                    break;
                case 66:
                    statDesc = context.getString(R.string.rtFirstServices);
                    break;
            }
        } else {
            switch (id) {
                case 0:
                    statDesc = context.getString(R.string.rtPointScored);
                    break;
                case 1:
                    statDesc = context.getString(R.string.rtSmashWinner);
                    break;
                case 2:
                    statDesc = context.getString(R.string.rtNetWinner);
                    break;
                case 3:
                    statDesc = context.getString(R.string.rtClearWinner);
                    break;
                case 11:
                    statDesc = context.getString(R.string.rtAce);
                    break;
                case 12:
                    statDesc = context.getString(R.string.rtDoubleFault);
                    break;
                case 99:
                    statDesc = context.getString(R.string.rtOther);
                    break;
                case 64:
                    statDesc = context.getString(R.string.rtPointsWon1stService);
                    break;
                case 65:
                    statDesc = context.getString(R.string.rtPointsWon2ndService);
                    break;
                case 66:
                    statDesc = context.getString(R.string.rtFirstServices);
                    break;
                case 51:
                    statDesc = context.getString(R.string.rtConsecutivePoints);
                    break;
                case 52:
                    statDesc = context.getString(R.string.rtGamePoints);
                    break;
                case 53:
                    statDesc = context.getString(R.string.rtRalliesPlayed);
                    break;
                case 54:
                    statDesc = context.getString(R.string.rtRalliesWon);
                    break;
                case 101:
                    statDesc = context.getString(R.string.rtServiceHigh);
                    break;
                case 102:
                    statDesc = context.getString(R.string.rtServiceLow);
                    break;
                case 103:
                    statDesc = context.getString(R.string.rtServiceError);
                    break;
                case 104:
                    statDesc = context.getString(R.string.rtReturnError);
                    break;
                case 105:
                    statDesc = context.getString(R.string.rtNetKill);
                    break;
                case 106:
                    statDesc = context.getString(R.string.rtErrorsAboveNet);
                    break;
                case 107:
                    statDesc = context.getString(R.string.rtErrorsBelowNet);
                    break;
                case 108:
                    statDesc = context.getString(R.string.rtFastestSmash);
                    break;
                case 61:
                    statDesc = context.getString(R.string.rtReceivingPointsWon);
                    break;
                case 62:
                    statDesc = context.getString(R.string.rtBreakPoints);
                    break;
                case 63:
                    statDesc = context.getString(R.string.rtBreakPointsWon);
                    break;
            }
        }
        return statDesc;
    }

    public Boolean isCountedStat(int statId, int historyMode) {
        // Ids 61, 62, 11, 12, 64, 65 and 66 are never counted, and mode 0 also drops 54; every
        // other id is counted, including ones getStatLabel has no label for. So in mode 0, id 0 is
        // the only labelled id that gets a row.
        if (historyMode != 0) {
            if (statId == 61 || statId == 62 || statId == 11 || statId == 12 || statId == 64 || statId == 65 || statId == 66) {
                return false;
            }
        } else {
            if (statId == 54 || statId == 61 || statId == 62 || statId == 11 || statId == 12 || statId == 64 || statId == 65 || statId == 66) {
                return false;

            }
        }

        return true;
    }

    public void drawStatRow(int row, GameScore gameScore, Canvas canvas) {
        // Stat label and borders
        paint.setColor(getResources().getColor(R.color.historyLine));
        paint.setStrokeWidth(AppUtils.dpToPx(1));
        // Bottom border of the row, at row * rowHeight, across the full width.
        canvas.drawLine(0, rowHeight * row, getWidth(), rowHeight * row, paint);
        paint.setColor(getResources().getColor(R.color.blackcolor));
        paint.setTextSize(AppUtils.dpToPx(12));
        // Team 1's value (getNumber) sits at the left and team 2's value (getScore) is
        // right-aligned 5 px from the right edge, both on a baseline 5 px above the border.
        canvas.drawText("" + gameScore.getNumber(), 5, rowHeight * row - 5, paint);
        String txt = "" + gameScore.getScore();
        int margin = ((int) paint.measureText(txt));
        canvas.drawText("" + gameScore.getScore(), getWidth() - margin - 5, rowHeight * row - 5, paint);
        int historyMode = getHistoryMode();
        txt = getStatLabel(gameScore.getId(), historyMode, context);
        float width = paint.measureText(txt);
        // Centres the label horizontally using its measured width.
        float xText = (canvas.getWidth() - width) / 2;
        canvas.drawText(getStatLabel(gameScore.getId(), historyMode, context), xText, rowHeight * row - 5, paint);

        int padding = 50;
        // Each bar can reach at most half the canvas width minus 50 px; for example, 250 px on a
        // 600 px canvas.
        int tremainingPrev = (canvas.getWidth() / 2) - padding;

        // tremaining alpha
        float a = (gameScore.getNumber() / (float) (gameScore.getNumber() + gameScore.getScore()));
        // The bar starts a tenth of a row below the row's top and is a row divided by 2.5 tall;
        // with rowHeight 50, row 1's bar spans y 5 to 25.
        int prev_y = rowHeight * row - rowHeight + (rowHeight / 10);
        int yTop = prev_y;
        int yBottom = (int) (prev_y + (rowHeight / 2.5));

        int margin_y = yBottom - yTop;
        int margin_x = canvas.getWidth() / 2;

        // draw first half of shade. team 1 values
        float tremaining = a * tremainingPrev;

        Path path = new Path();
        paint.setColor(getResources().getColor(R.color.team1color));
        paint.setStrokeWidth(AppUtils.dpToPx(2));
        // Vertical gradient from the team colour to its dark shade, starting 8 px below the bar
        // top and clamped outside that range.
        Shader gradient = new LinearGradient(0, yTop + 8, 0, yBottom, getResources().getColor(R.color.team1color), getResources().getColor(R.color.team1Darkcolor), Shader.TileMode.CLAMP);
        paint.setShader(gradient);

        // A zero-length bar is skipped entirely, border included.
        if (tremaining > 0) {
            path.moveTo(margin_x, yTop);
            path.lineTo(margin_x - tremaining, yTop);

            // stagger innwards if major
            if (gameScore.getNumber() > gameScore.getScore()) {
                // The side with the larger value gets an extra point 20 px further out at
                // mid-height, which turns the end of its bar into an arrow.
                path.lineTo(margin_x - tremaining - 20, margin_y / 2 + yTop);
            }
            path.lineTo(margin_x - tremaining, yBottom);
            path.lineTo(margin_x, yBottom);
            // drawPath uses the paint's default fill style, which closes the outline back to its
            // start.
            canvas.drawPath(path, paint);
            // The shader is cleared before the border lines so they are drawn in the solid border
            // colour.
            paint.setShader(null);
            paint.setStrokeWidth(AppUtils.dpToPx(1));
            paint.setColor(getResources().getColor(R.color.team1Bordercolor));
            canvas.drawLine(margin_x, yTop, margin_x - tremaining, yTop, paint);
            if (gameScore.getNumber() > gameScore.getScore()) {
                canvas.drawLine(margin_x - tremaining, yTop, margin_x - tremaining - 20, margin_y / 2 + yTop, paint);
                canvas.drawLine(margin_x - tremaining - 20, margin_y / 2 + yTop, margin_x - tremaining, yBottom, paint);
            } else {
                canvas.drawLine(margin_x - tremaining, yTop, margin_x - tremaining, yBottom, paint);
            }
            canvas.drawLine(margin_x - tremaining, yBottom, margin_x, yBottom, paint);
            canvas.drawLine(margin_x, yBottom, margin_x, yTop, paint);
        }
        // Cleared again here because the shader was set before the length check and would
        // otherwise stay on the paint when no bar was drawn.
        paint.setShader(null);

        // tremaining alpha
        a = (gameScore.getScore() / (float) (gameScore.getNumber() + gameScore.getScore()));
        // Team 2's share; for example, 1 out of 4 gives 0.25, which is 62.5 px right of centre on
        // a 600 px canvas.
        tremaining = a * tremainingPrev;

        // draw 2nd half shade. team2 values
        Path path2 = new Path();
        paint.setColor(getResources().getColor(R.color.team2color));
        gradient = new LinearGradient(0, yTop + 8, 0, yBottom, getResources().getColor(R.color.team2color), getResources().getColor(R.color.team2Darkcolor), Shader.TileMode.CLAMP);
        paint.setShader(gradient);

        if (tremaining > 0) {
            path2.moveTo(margin_x, yTop);
            path2.lineTo(margin_x + tremaining, yTop);

            // stagger inwards if major
            if (gameScore.getScore() > gameScore.getNumber()) {
                // Mirrors team 1's arrow, pointing right; when the values are equal, neither side
                // gets an arrow.
                path2.lineTo(margin_x + tremaining + 20, margin_y / 2 + yTop);
            }
            path2.lineTo(margin_x + tremaining, yBottom);
            path2.lineTo(margin_x, yBottom);
            canvas.drawPath(path2, paint);
            paint.setShader(null);
            paint.setStrokeWidth(AppUtils.dpToPx(1));
            paint.setColor(getResources().getColor(R.color.team2Bordercolor));
            canvas.drawLine(margin_x, yTop, margin_x + tremaining, yTop, paint);
            if (gameScore.getScore() > gameScore.getNumber()) {
                canvas.drawLine(margin_x + tremaining, yTop, margin_x + tremaining + 20, margin_y / 2 + yTop, paint);
                canvas.drawLine(margin_x + tremaining + 20, margin_y / 2 + yTop, margin_x + tremaining, yBottom, paint);
            } else {
                canvas.drawLine(margin_x + tremaining, yTop, margin_x + tremaining, yBottom, paint);
            }
            canvas.drawLine(margin_x + tremaining, yBottom, margin_x, yBottom, paint);
            canvas.drawLine(margin_x, yBottom, margin_x, yTop, paint);
        }
        // Leaves the paint without a shader for the next row's text and lines.
        paint.setShader(null);
    }
}
