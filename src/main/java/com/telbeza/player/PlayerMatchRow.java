/*
 * Match row that adds the opponent's name and an optional flag after TeamHolder binds the entry
 * and player.
 */
package com.telbeza.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbeza.sportapp.ApplicationController;

class PlayerMatchRow extends TeamHolder {
    TextView titleView;
    ImageView flagView;

    public void bindMatch(PlayerRankingEntry entry, Player player, Player opponent) {
        super.bind(entry, player);

        Context context = ApplicationController.getAppContext();
        if ( opponent != null ) {
            if ( titleView != null )
                titleView.setText(opponent.getDisplayName());
            // The flag is drawn only when the opponent's showFlags is true and the flags setting
            // is on; otherwise it is hidden with INVISIBLE, so the row keeps its layout. A null
            // country code leaves the view as it was.
            if ( flagView != null && opponent.getCountryCode() != null ) {
                if ( opponent.getShowFlags() != null && opponent.getShowFlags() && ApplicationController.getSettings().isShowPlayerFlags() ) {
                    // Looks up a drawable named by the lower-cased country code, for example nld
                    // for NLD; any decode exception is swallowed.
                    int imageId = context.getResources().getIdentifier(opponent.getCountryCode().toLowerCase(), "drawable", context.getPackageName());
                    try {
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageId);
                        flagView.setImageBitmap(bitmap);
                    } catch (Exception ex) {
                    }
                } else
                    flagView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
