/*
 * Runs NewsActivity.loadNews off the main thread and shows the result, either as a new NewsAdapter
 * over the list or as the no-results view when the list is empty. Progress and the swipe spinner
 * are turned on before every run and off after it.
 */
package com.telbeza.news;

import android.os.AsyncTask;

import java.util.ArrayList;

class NewsLoadTask extends AsyncTask<Void, Void, ArrayList> {
    final NewsActivity activity;

    NewsLoadTask(NewsActivity newsActivity, NewsItemClickListener newsItemClickListener) {
        this.activity = newsActivity;
    }

    protected ArrayList doInBackground(Void... voidArr) {
        return this.activity.loadNews();
    }

    protected void onPostExecute(ArrayList arrayList) {
        if (arrayList == null || arrayList.size() <= 0) {
            this.activity.showNoResults();
        } else {
            this.activity.hideNoResults();
            // A new adapter is set on every load, replacing the earlier list rather than updating
            // it.
            this.activity.listView.setAdapter(new NewsAdapter(NewsActivity.instance, 0, arrayList));
        }
        this.activity.hideProgress();
        this.activity.refreshLayout.setRefreshing(false);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.showProgress();
        this.activity.refreshLayout.setRefreshing(true);
    }
}
