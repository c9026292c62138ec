/*
 * List adapter over a mix of favourite objects that picks each row's view builder from the type
 * number VisualArrayAdapter.getItemType assigns to the item. Reporting the type count and each
 * row's type lets the list hand a recycled row view only to a row of the same type.
 */
package com.telbeza.myprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.telbeza.club.Club;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.player.Player;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tournament.TournamentSummary;
import com.telbeza.tournament.draw.Draw;

import java.util.ArrayList;

public class MixedItemAdapter extends ArrayAdapter {
    private LayoutInflater inflater;

    /**
     * This must exceed every value getItemViewType can return, or the ListView recycler fails.
     */
    public int getViewTypeCount() {
        return VisualArrayAdapter.viewTypeCount;
    }

    public int getItemViewType(int i) {
        i = VisualArrayAdapter.getItemType(getItem(i));
        return i;
    }

    public MixedItemAdapter(Context context, ArrayList arrayList) {
        // Resource id 0 is passed because getView builds every row itself and never uses
        // ArrayAdapter's default inflation.
        super(context, 0, arrayList);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Type numbers map to classes through the casts below: 2 to TournamentSummary, 4 to Club, 5 to
     * ClubTeam, 7 to Player and 9 to Draw. Each builder receives the recycled view and returns the
     * one to show.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        Object item = getItem(i);
        int itemType = VisualArrayAdapter.getItemType(item);
        switch (itemType) {
            case 2:
                view = TournamentSummary.getListView(view, viewGroup, (TournamentSummary) item, this.inflater);
                break;
            case 4:
                view = Club.favouriteItemView(view, viewGroup, (Club) item, this.inflater);
                break;
            case 5:
                view = ClubTeam.favouriteItemView(view, viewGroup, (ClubTeam) item, this.inflater);
                break;
            case 7:
                view = Player.favouriteView(view, viewGroup, (Player) item, this.inflater);
                break;
            case 9:
                view = Draw.getFavouriteView(view, viewGroup, (Draw) item, this.inflater);
                break;
            // Any other type gets a fresh empty View, so that row shows nothing and the recycled
            // view is dropped.
            default:
                return new View(viewGroup.getContext());
        }
        return view;
    }
}
