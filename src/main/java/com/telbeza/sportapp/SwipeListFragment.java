/*
 * ListFragment that wraps its fragment_pager_list layout in a SwipeRefreshLayout, so pulling the
 * list down can start a refresh. The wrapper asks the list whether it can still scroll up, so the
 * pull only starts once the list is at its top. The setters use the wrapper created in
 * onCreateView and need that view to exist first.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.tennisTE.R;

public class SwipeListFragment extends ListFragment {

    private class ListSwipeRefreshLayout extends SwipeRefreshLayout{

        public ListSwipeRefreshLayout(Context context) {
            super(context);
        }

        /**
         * Looks up android.R.id.list inside the wrapped layout. Returning true lets the list
         * scroll instead of starting a refresh.
         */
        @Override
        public boolean canChildScrollUp() {
            return canListViewScrollUp((ListView) findViewById(android.R.id.list));
        }
    }

    private SwipeRefreshLayout refreshLayout;

    /**
     * Direction -1 asks whether the list can still scroll toward its top.
     */
    static boolean canListViewScrollUp(ListView listView) {
        int sdkVersion = Build.VERSION.SDK_INT;
        return android.support.v4.view.ViewCompat.canScrollVertically(listView, -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View listView = inflater.inflate(R.layout.fragment_pager_list, container, false);
        // Takes the context from container, so container must not be null here.
        this.refreshLayout = new ListSwipeRefreshLayout(container.getContext());
        refreshLayout.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return refreshLayout;
    }

    /**
     * The four arguments go to setColorScheme as the progress colours.
     */
    public void setRefreshPadding(int left, int top, int right, int bottom){
        refreshLayout.setColorScheme(left, top, right, bottom);
    }

    public void setOnRefreshListener(android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener listener){
        refreshLayout.setOnRefreshListener(listener);
    }

    public SwipeRefreshLayout getRefreshLayout(){
        return refreshLayout;
    }

    public void setRefreshing(boolean refreshing){
        refreshLayout.setRefreshing(refreshing);
    }
}
