/*
 * Screen listing news items. onCreate and every swipe-to-refresh start a NewsLoadTask, whose
 * background step calls loadNews to fetch and parse the feed and whose main-thread step fills
 * listView or shows the empty state. The static instance points to the most recently created
 * activity and supplies the strings used while loading.
 */
package com.telbeza.news;

import app.drawer.ListConfig;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.ListView;

import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NewsActivity extends parentActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreate; loadNews reads its strings through this field rather than through this, so
     * it depends on the latest created instance.
     */
    public static NewsActivity instance;
    ListView listView;
    SwipeRefreshLayout refreshLayout;

    public void onRefresh() {
        new NewsLoadTask(this, null).execute(new Void[0]);
    }

    /**
     * Runs on the background thread. It returns an empty list when the sync fails or no group node
     * comes back, which NewsLoadTask shows as no results. release() runs on both paths.
     */
    final ArrayList loadNews() {
        ArrayList arrayList = new ArrayList();
        arrayList.removeAll(arrayList);
        SyncClient syncClient = new SyncClient("GETNEWS2");
        syncClient.addStringItem("DomainID", instance.getString(R.string.domainID));
        syncClient.addStringItem("LCID", instance.getString(R.string.LCID));
        syncClient.addLicense();
        syncClient.setCacheMaxAge(300);
        if (syncClient.synchronize() == 0) {
            Node group = syncClient.getGroup();
            if (group != null) {
                NodeList childNodes = XmlBuilder.getChildNodes(group);
                // Each child of the group node becomes one NewsItem, in document order.
                for (int i = 0; i < childNodes.getLength(); i++) {
                    arrayList.add(NewsItem.fromNode(childNodes.item(i)));
                }
            }
        } else {
            Log.e("NewsActivity", "Failed to load news from sync");
        }
        syncClient.release();
        return arrayList;
    }

    protected ListConfig createLayoutSpec() {
        ListConfig p = super.createLayoutSpec();
        p.setWidth(R.layout.activity_news);
        return p;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Assigned before anything reads instance, including the load task started below.
        instance = this;
        setActionBarTitle(instance.getString(R.string.news));
        readIntentExtras();
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        this.refreshLayout.setOnRefreshListener(this);
        this.listView = (ListView) findViewById(R.id.newsListView);
        this.listView.setOnItemClickListener(new NewsItemClickListener(this));
        // Started only after the refresh layout and list view are found, because the task touches
        // both.
        new NewsLoadTask(this, null).execute(new Void[0]);
    }

    public void onResume() {
        super.onResume();
    }
}
