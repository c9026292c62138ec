/*
 * Filters a VisualArrayAdapter's rows by tournament name, then pushes the result back into the
 * adapter. performFiltering works on a copy of the adapter's originalItems snapshot.
 * publishResults stores the result in visibleItems and refills the adapter from that list.
 */
package com.telbeza.sportapp;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Filter;

import com.telbeza.tournament.TournamentSummary;

import java.util.ArrayList;

class ArrayAdapterFilter extends Filter {
    final VisualArrayAdapter adapter;

    ArrayAdapterFilter(VisualArrayAdapter adapter, Placeholder2 p){
        this.adapter = adapter;
    }


    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        FilterResults results = new FilterResults();
        String lower = prefix.toString().toLowerCase ();

        if (!TextUtils.isEmpty(lower)) {
            ArrayList<TournamentSummary> listFiltered = new ArrayList();
            ArrayList<TournamentSummary> listClone = new ArrayList();

            // Copying the snapshot gives the loop below a private list to walk.
            synchronized (this) {
                listClone.addAll(adapter.originalItems);
            }

            for (int i = 0, l = listClone.size(); i < l; i++) {
                Object m = listClone.get(i);
                int type = VisualArrayAdapter.getItemType(m);
                // only tournaments can be filtered by name
                if (type != 2){
                    Log.e("VisualArrayFilter", "invalid type to filter");
                    continue;
                }
                TournamentSummary c =((TournamentSummary)m);
                // Example: the query "Open" becomes "open", so a tournament named "French Open" is
                // kept and one named "Club Cup" is dropped.
                if (c.getName ().toLowerCase ().contains(lower))
                    listFiltered.add(c);
            }
            results.count = listFiltered.size();
            results.values = listFiltered;
        }else{
            // An empty query returns the snapshot list itself, so all original rows come back.
            synchronized (this) {
                results.values = adapter.originalItems;
                results.count = adapter.originalItems.size();
            }
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence contraint, FilterResults res) {
        // The result is either a fresh list or originalItems, which the constructor sets to a
        // clone, not to the ArrayAdapter's backing list. Because of that, clear() below leaves it
        // intact before addAll copies it back.
        adapter.visibleItems = (ArrayList) res.values;
        adapter.notifyDataSetChanged();
        adapter.clear();
        adapter.addAll(adapter.visibleItems);
        adapter.notifyDataSetInvalidated();
    }
}
