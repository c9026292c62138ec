/*
 * Base for list-row holders that show a ranking entry beside a team or player. Its package-visible
 * view fields must be assigned before bind is called, and subclasses call bind first and then set
 * their own extra views. bind fills the score, change and trend from the entry, the name from the
 * team, the year from the entry's date and the country flag, depending on the team and app
 * settings.
 */
package com.telbeza.player;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbeza.sportapp.ApplicationController;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class TeamHolder {

    /**
     * appController supplies the resources and package name used to look up the movers and flag
     * drawables by name.
     */
    public void bind(PlayerRankingEntry matchResult, Player team){
        Context appController = ApplicationController.getAppContext();

        // Positive points show score, change and trend; otherwise the label, then the rank, stands
        // in, and with neither the whole row is hidden.
        // A recycled row may have been hidden by an entry with neither; it shows again first.
        if (container != null)
            container.setVisibility(View.VISIBLE);
        if (scoreText != null)
            scoreText.setVisibility(View.VISIBLE);
        // Example: 120 points with a change of -15 shows "120 ", a change text of "15" and the
        // movers_1 icon; a change of 0 shows an empty change text and movers_0.
        if (matchResult.getPoints()>0) {
            scoreText.setText(""+matchResult.getPoints()+" ");
            trendIcon.setVisibility(View.VISIBLE);
            changeText.setVisibility(View.VISIBLE);
            // Only the size of the change is shown; its sign is shown by the trend icon.
            if (Math.abs(matchResult.getPointsChange())>0) {
                changeText.setText(""+Math.abs(matchResult.getPointsChange()));
            }
            else{
                changeText.setText("");
            }
            // movers_2 when the points rose, movers_1 when they fell, movers_0 otherwise
            int moversPic = 0;
            if (matchResult.getPointsChange() >0)
                moversPic = 2;
            else if (matchResult.getPointsChange()<0)
                moversPic = 1;
            // getIdentifier returns 0 when no drawable has that name, so the icon is set only for
            // ids above 0.
            int moversId = appController.getResources().getIdentifier("movers_"+moversPic,
                    "drawable", appController.getPackageName());
            if (moversId > 0)
            {
                // A decode failure is ignored and the icon keeps its previous image.
                try {
                    trendIcon.setImageBitmap(BitmapFactory.decodeResource(appController.getResources(), moversId));
                }
                catch (Exception ex){
                }

            }
        }
        else {
            // Here scoreText, trendIcon and changeText are used without null checks, as on the
            // points path; only the hide-all branch checks each view.
            if (matchResult.getRankingLabel() != null) {
                scoreText.setText(""+matchResult.getRankingLabel()+" ");
                trendIcon.setVisibility(View.GONE);
                changeText.setVisibility(View.GONE);
            }
            else if (matchResult.getRank() != null) {
                scoreText.setText(""+matchResult.getRank()+" ");
                trendIcon.setVisibility(View.GONE);
                changeText.setVisibility(View.GONE);
            }
            else
            {
                if (container != null)
                    container.setVisibility(View.GONE);
                if (scoreText != null)
                    scoreText.setVisibility(View.GONE);
                if (trendIcon != null)
                    trendIcon.setVisibility(View.GONE);
                if (changeText != null)
                    changeText.setVisibility(View.GONE);
            }
        }
        // A null display name shows as an empty string.
        if (nameText != null)
            nameText.setText((team.getDisplayName()!=null)?team.getDisplayName() : "");
        // Any exception while setting the year, such as a layout without yearText, is caught and
        // logged, and the rest of bind still runs.
        try {
            String yearFormat = "yyyy";
            if (matchResult.date == null) {
                yearText.setVisibility(View.GONE);
            }
            else {
                // Only the four-digit year of the date is shown, formatted in Locale.US.
                SimpleDateFormat sdf = new SimpleDateFormat(yearFormat, Locale.US);
                yearText.setText(sdf.format(matchResult.getDate()));
                yearText.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception ex){
            Log.e("TeamHolder", "SetTeam missing p1subtitle in layout!");
        }
        // The else belongs to the innermost if, so the flag is made INVISIBLE only when flagIcon
        // and the country code are both non-null but flags are off. A null country code leaves the
        // flag's visibility unchanged, and a missing drawable leaves it as it was.
        if (flagIcon != null)
        if (team.getCountryCode() != null)
        if ((team.getShowFlags() != null && team.getShowFlags())&& ApplicationController.getSettings().isShowPlayerFlags()){
            try {
                int flagId = appController.getResources().getIdentifier(team.getCountryCode().toLowerCase(),
                        "drawable", appController.getPackageName());
                if (flagId > 0) {
                    flagIcon.setVisibility(View.VISIBLE);
                    flagIcon.setImageBitmap(BitmapFactory.decodeResource(appController.getResources(), flagId));
                }
            }
            catch (Exception ex){

            }
        }else
        flagIcon.setVisibility(View.INVISIBLE);

    }

    /**
     * Row views filled by bind; the points path uses scoreText, trendIcon and changeText without
     * checking them for null.
     */
    LinearLayout container;
    TextView scoreText;
    ImageView trendIcon;
    TextView changeText;
    TextView nameText;
    TextView yearText;
    ImageView flagIcon;

}
