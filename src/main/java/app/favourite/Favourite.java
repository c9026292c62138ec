/*
 * Deprecated model of a saved favourite, which can name a tournament, club, team, draw or player,
 * with a numeric type saying which one applies. As a ViewTypeProvider it reports view type 11. The
 * static bindView fills a list row for it: it reuses or inflates the row, clears the bar
 * background, then for each type sets the title, a logo and a caption string. Logos other than the
 * tournament one are icon-font glyphs drawn through TextDrawable at size 70.
 */
package app.favourite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbeza.common.IconFont;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.TextDrawable;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;

import java.io.Serializable;

@Deprecated
public class Favourite implements Serializable, ViewTypeProvider {

    private String tournament;
    private String club;
    private String team;
    private String draw;
    private String player;
    /**
     * 1 is tournament, 2 club, 4 team, 5 draw and 6 player; 3 and any other value match no case,
     * so the row keeps whatever title, logo and caption it already had.
     */
    private int type;

    @Override
    public int getViewType() {
        return 11;
    }

    public static View bindView(View convertView, ViewGroup parent, Favourite favourite, LayoutInflater mInflater) {
        FavouriteHolder holder = null;

        // Reuse requires the tag to be exactly a FavouriteHolder, so views from other row kinds
        // are inflated fresh.
        if (convertView != null && convertView.getTag() != null && convertView.getTag().getClass() == FavouriteHolder.class) {
            holder = (FavouriteHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.list_favourite_item, parent, false);
            RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.tournamentbar);
            TextView titleView = (TextView) convertView.findViewById(R.id.title);
            ImageView logoView = (ImageView) convertView.findViewById(R.id.logo);
            TextView textView = (TextView) convertView.findViewById(R.id.text);
            holder = new FavouriteHolder();
            holder.layout = layout;
            holder.titleView = titleView;
            holder.logoView = logoView;
            holder.textView = textView;

            convertView.setTag(holder);
        }

        if (holder == null) {
            holder = (FavouriteHolder) convertView.getTag();
        }

        // Clears any background left on a recycled row before binding.
        holder.layout.setBackgroundResource(0);

        // 1 = tournament, 2 = club, 4 = team, 5 = draw, 6 = player
        switch (favourite.type) {
            case 1:
                // With no tournament name, binding stops here and the title, logo and caption are
                // left as they were.
                if (favourite.tournament == null) return convertView;
                holder.titleView.setText(favourite.tournament);
                holder.logoView.setImageResource(R.drawable.tournamentlogo);
                holder.textView.setText(R.string.favouriteTournament);
                break;

            case 2:
                if (favourite.tournament == null) return convertView;
                holder.titleView.setText(favourite.club);
                // The glyph is drawn at size 70 in the rootbuttonIcon colour, read through the
                // application context.
                holder.logoView.setImageDrawable(new TextDrawable(IconFont.symbolAmpersand, 70.0F, ApplicationController.getAppContext().getResources().getColor(R.color.rootbuttonIcon)));
                holder.textView.setText(R.string.favouriteClub);
                break;

            case 4:
                if (favourite.tournament == null) return convertView;
                holder.titleView.setText(favourite.team);
                holder.logoView.setImageDrawable(new TextDrawable(IconFont.symbolQuote, 70.0F, ApplicationController.getAppContext().getResources().getColor(R.color.rootbuttonIcon)));
                holder.textView.setText(R.string.favouriteTeam);
                break;

            case 5:
                if (favourite.tournament == null) return convertView;
                holder.titleView.setText(favourite.draw);
                holder.logoView.setImageDrawable(new TextDrawable(IconFont.digit8, 70.0F, ApplicationController.getAppContext().getResources().getColor(R.color.rootbuttonIcon)));
                holder.textView.setText(R.string.favouriteDraw);
                break;

            case 6:
                // Player rows have no null check, and the player name is passed to setText as it
                // is.
                holder.titleView.setText(favourite.player);
                holder.logoView.setImageDrawable(new TextDrawable(IconFont.symbolLess, 70.0F, ApplicationController.getAppContext().getResources().getColor(R.color.rootbuttonIcon)));
                holder.textView.setText(R.string.favouritePlayer);
                break;
        }
        return convertView;
    }
}
