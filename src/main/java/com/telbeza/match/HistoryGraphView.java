/*
 * Draws a line chart of how two teams' won rounds build up over one sub-match of a TeamMatch.
 * onDraw reads the sub-match at setIndex and takes its two counts, as a SetScore or a TeamTable
 * depending on the sort-order setting, to size a grid. It draws horizontal point lines labelled on
 * both sides and one vertical line per round. It then plots a stepped line for each team by asking
 * the match, round by round, whether that team won it. The plot width comes from the constructor,
 * and the plot height is fixed on the first draw; both stay in fields across later redraws.
 */
package com.telbeza.match;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.telbeza.common.AppUtils;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

public class HistoryGraphView extends View {

    /**
     * Top margin above the grid; onDraw overwrites it from the spare vertical space before using
     * it, so the initial 5 is never used for drawing.
     */
    private int tickSpacing = 5;
    /**
     * Left edge of the grid; recomputed on every draw so the grid is centred horizontally.
     */
    private int plotLeft = 20;
    private int setIndex = 0;
    Paint paint = new Paint();
    /**
     * Canvas scale and its pivot; with these defaults (scale 1) the scale call in onDraw leaves
     * drawing unchanged.
     */
    private float scale = 1;
    private float pivotX = 0;
    private float pivotY = 0;
    private float offsetX = 0;
    private float offsetY = AppUtils.dpToPx(10);
    /**
     * A non-positive value means "not yet computed": the constructor sets -1 so that the first
     * onDraw derives it from the canvas height.
     */
    private float plotHeight;
    /**
     * Comes from the constructor's width argument; when that is zero or negative, the first draw
     * derives it from the canvas width and the label size.
     */
    private float plotWidth;

    protected TeamMatch dataSource;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true marks every touch as handled, so this view keeps receiving the rest of
        // each gesture and the event is not handed back to the parent's onTouchEvent.
        return (true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Object matchObject;
        TeamTable tableObject;
        SetScore scoreObject;

        // Pairs with canvas.restore at the end, so the scale and translate below do not carry over
        // to anything drawn on this canvas afterwards.
        canvas.save();

        // scale canvas as per current "scale" object
        canvas.scale(scale, scale, pivotX, pivotY);

        // move graph to the right and down from top-left corner
        canvas.translate(offsetX, offsetY);

        int historyMode = ApplicationController.getSettings().getSortOrder();
        int xValue = 0;
        int yValue = 0;
        // maxRounds is the sum of both counts; for example, 6 and 4 give 10 rounds, which means 11
        // vertical lines at rounds 0 to 10.
        int maxRounds;
        int maxPoints = 0;

        // check if a subMatch is passed as data source
        matchObject = dataSource.getSubMatch(setIndex);

        // A null sub-match leaves both counts at 0, so maxRounds and maxPoints stay 0. Otherwise
        // the mode decides the cast: a positive sort order needs a SetScore and any other value
        // needs a TeamTable, and a mismatch throws ClassCastException.
        if ( matchObject != null ) {

            // if yes, check mode and extract necessary class info for x and y
            if ( historyMode > 0 ) {

                // set mode
                scoreObject = (SetScore) matchObject;
                xValue = scoreObject.getRanking();
                yValue = scoreObject.getScore();

            } else {

                tableObject = (TeamTable) matchObject;
                xValue = tableObject.ranking;
                yValue = tableObject.score;

            }

        }

        // number of rounds, used to compute distance x on canvas
        maxRounds = xValue + yValue;

        // check if a subMatch is passed as data source
        matchObject = dataSource.getSubMatch(setIndex);

        if ( matchObject != null ) {

            // if yes, check mode and extract necessary class info for x and y
            if ( historyMode > 0 ) {

                // set mode
                scoreObject = (SetScore) matchObject;
                xValue = scoreObject.getRanking();
                yValue = scoreObject.getScore();

                // maxPoints is the larger of the two counts; for example, 6 and 4 give 6, which
                // becomes the height of the vertical scale.
                if ( xValue > yValue ) {
                    maxPoints = xValue;
                }
                else {
                    maxPoints = yValue;
                }
            }
            else {

                tableObject = (TeamTable) matchObject;
                xValue = tableObject.ranking;
                yValue = tableObject.score;

                maxPoints = xValue;
                if ( maxPoints < yValue ) {
                    maxPoints = yValue;
                }
            }
        }

        // number of points (rounds), used to compute distance y on canvas
        float maxRoundsSize = maxRounds;
        float maxPointsSize = maxPoints;

        // compute plot height on first draw and the top margin from it
        float fullHeight = plotHeight;
        float usedHeight;
        // On the first draw the plot takes 90% of the canvas height; for example, a 500 px canvas
        // gives plotHeight 450 and a top margin of (500 - 450) / 5 = 10.
        if ( plotHeight <= 0 ) {
            plotHeight = canvas.getHeight() * 0.9f;
            fullHeight = canvas.getHeight();
            usedHeight = plotHeight;
        }
        else {
            // On later draws the margin comes from the stored plotHeight instead; for example, 450
            // gives (450 - 360) / 5 = 18, so the grid sits lower than on the first draw.
            usedHeight = 0.8f * plotHeight;
        }
        tickSpacing = (int) ((fullHeight - usedHeight) / 5);

        // original distance between ticks based on plot height and max number of shots
        float tickYSpacing = 0;
        if ( maxPointsSize > 0 ) {
            // One point step; a 450 px plot with maxPoints 6 gives 75. The step stays 0 when
            // maxPoints is 0, so all horizontal lines fall on the same row.
            tickYSpacing = plotHeight / maxPointsSize;
        }
        // The label size is a third of a point step, clamped to the range 9 to 18 dp; for example,
        // 75 / 3 = 25 becomes 18.
        float textSize = tickYSpacing / 3;
        if ( textSize > 18 ) {
            textSize = 18;
        } else if ( textSize < 9 ) {
            textSize = 9;
        }
        paint.setTextSize(AppUtils.dpToPx(textSize));

        if ( plotWidth <= 0 ) {
            // Leaves room on each side for a label as wide as maxPointsSize printed as a float,
            // for example "6.0".
            plotWidth = canvas.getWidth() - (paint.measureText("" + maxPointsSize) * 2);
        }
        plotLeft = (int) ((canvas.getWidth() - plotWidth) / 2);
        // Width of one round column; for example, a 500 px plot over 10 rounds gives 50.
        float tickXSpacing = plotWidth / maxRoundsSize;

        // draw x score (y-axis)
        for (float s = 0; s <= maxPoints; s++) {
            paint.setColor(getResources().getColor(R.color.historyLine));
            paint.setStrokeWidth(AppUtils.dpToPx(1));
            canvas.drawLine(plotLeft, tickSpacing + s * tickYSpacing, plotLeft + plotWidth, tickSpacing + s * tickYSpacing, paint);

            // draw labels now
            paint.setColor(getResources().getColor(R.color.historyText));
            String l = "" + (int) (maxPoints - s);
            // The left label is right-aligned so that it ends a tenth of a column width before the
            // grid; the +5 drops the baseline slightly below the line.
            canvas.drawText(l,
                    (int) (plotLeft - tickXSpacing * 0.1 - paint.measureText(l)),
                    tickSpacing + s * tickYSpacing + 5, paint);
            canvas.drawText(l, plotLeft + plotWidth + 5, tickSpacing + s * tickYSpacing + 5, paint);

        }

        // vertical lines x axis
        for (float s = 0; s <= maxRounds; s++) {
            paint.setColor(getResources().getColor(R.color.historyLine));
            paint.setStrokeWidth(AppUtils.dpToPx(1));
            // Each vertical line spans the full plot height, starting at the top margin.
            canvas.drawLine(plotLeft + s * tickXSpacing, tickSpacing, plotLeft + s * tickXSpacing, tickSpacing + plotHeight, paint);
        }


        // draw lines for team 1
        float prev_x1 = 0;
        float prev_y1 = 0;
        float x1;
        float y1;
        int adjust = 0;
        // adjust counts the rounds won so far, round 0 included, and each win lifts the line one
        // point step above the grid bottom. For example, wins at rounds 2 and 5 make the line rise
        // between rounds 1 and 2 and again between rounds 4 and 5.
        for (int i = 0; i <= maxRounds; i++) {
            x1 = plotLeft + (i * tickXSpacing);
            if (dataSource.isSetWonBy(setIndex, i, 1) > 0) adjust++;
            y1 = tickSpacing + plotHeight - (adjust * tickYSpacing);
            // (0, 0) marks "no previous point", so the first iteration draws a zero-length segment
            // at its own position instead of a line from the canvas origin.
            if (prev_x1 == 0 && prev_y1 == 0) {
                prev_x1 = x1;
                prev_y1 = y1;
            }

            paint.setColor(getResources().getColor(R.color.team1color));
            paint.setStrokeWidth(AppUtils.dpToPx(3));
            canvas.drawLine(prev_x1, prev_y1, x1, y1, paint);
            prev_x1 = x1;
            prev_y1 = y1;
        }

        // draw lines for team 2
        prev_x1 = 0;
        prev_y1 = 0;
        adjust = 0;
        // Same build-up as for team 1, counting the rounds for which isSetWonBy reports team 2.
        for (int i = 0; i <= maxRounds; i++) {
            x1 = plotLeft + (i * tickXSpacing);
            if (dataSource.isSetWonBy(setIndex, i, 2) > 0) adjust++;
            y1 = tickSpacing + plotHeight - (adjust * tickYSpacing);
            if (prev_x1 == 0 && prev_y1 == 0) {
                prev_x1 = x1;
                prev_y1 = y1;
            }
            paint.setColor(getResources().getColor(R.color.team2color));
            paint.setStrokeWidth(AppUtils.dpToPx(3));
            canvas.drawLine(prev_x1, prev_y1, x1, y1, paint);
            prev_x1 = x1;
            prev_y1 = y1;
        }

        // restore canvas for next set
        canvas.restore();
    }

    public HistoryGraphView(Context context, TeamMatch match, int setIndex, int width, int height) {
        super(context);

        this.setIndex = setIndex;
        this.dataSource = match;
        ApplicationController gameApp = (ApplicationController) context.getApplicationContext();

        // fill the parent layout
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        // Fills the parent in both directions; the grid is then sized from the canvas it is drawn
        // on.
        setLayoutParams(params);

        paint.setAntiAlias(true);
        plotWidth = width;
        // -1 makes the first onDraw size the plot height from the canvas.
        plotHeight = -1;
    }
}
