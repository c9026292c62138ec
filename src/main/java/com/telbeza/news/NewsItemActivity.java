/*
 * Detail screen for one news item that renders its text in a WebView as hand-built HTML, with a
 * fixed style block and an optional image floated left. The title and formatted publish date go
 * into separate text views. The inherited news field is read only after readIntentExtras() has
 * run.
 */
package com.telbeza.news;

import app.drawer.ListConfig;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.telbeza.common.AppUtils;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class NewsItemActivity extends parentActivity {
    public static NewsItemActivity instance;

    protected ListConfig createLayoutSpec() {
        ListConfig p = super.createLayoutSpec();
        p.setWidth(R.layout.activity_newsitem);
        return p;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instance = this;
        readIntentExtras();
        setActionBarTitle(news.title);
        File cacheDir = instance.getCacheDir();
        WebView webView = (WebView) instance.findViewById(R.id.webView);
        // Style prefix placed before every variant of the HTML.
        String str = "<style>*{font-family:Helvetica, Geneva, Arial;font-size:12px;color:#898989;margin-bottom:50px;}</style>";
        URI uri = null;
        StringBuilder stringBuilder;
        String html;
        // Image choice: with no large URL the page is text only; a URL whose path is empty once
        // every slash is removed gets the bundled tournament logo. A cached file of that name is
        // used locally, and otherwise the remote URL is embedded. For example, the path /img/a.jpg
        // becomes imga.jpg and is looked up as cacheDir/imga.jpg.
        if (news.imageUrlLarge != null) {
            try {
                uri = new URI(news.imageUrlLarge);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            String replace = uri == null ? "" : uri.getPath().replace("/", "");
            if (TextUtils.isEmpty(replace)) {
                stringBuilder = new StringBuilder("<style>*{font-family:Helvetica, Geneva, Arial;font-size:12px;color:#898989;margin-bottom:50px;}</style>");
                stringBuilder.append("<img src=\"file:///android_res/drawable/tournamentlogo.png\" align=\"left\" style=\"margin:10px; margin-left:3px;\" max-width=\"120\" max-height=\"120\" />");
                html = stringBuilder.append(news.text).toString();
            } else {
                if (new File(cacheDir.getPath() + "/" + replace).isFile()) {
                    stringBuilder = new StringBuilder(str);
                    stringBuilder.append("<img src=\"file:///");
                    stringBuilder.append(cacheDir.getPath()).append("/").append(replace).append("\" align=\"left\" style=\"margin:10px; margin-left:3px;\" width=\"120\" height=\"120\" />").append(news.text);
                    html = stringBuilder.toString();
                } else {
                    stringBuilder = new StringBuilder(str);
                    stringBuilder.append("<img src=\"");
                    stringBuilder.append(news.imageUrlLarge);
                    stringBuilder.append("\" align=\"left\" style=\"margin:10px; margin-left:3px;\" width=\"120\" height=\"120\" />");
                    html = stringBuilder.append(news.text).toString();
                }
            }
        } else {
            stringBuilder = new StringBuilder("<style>*{font-family:Helvetica, Geneva, Arial;font-size:12px;color:#898989;margin-bottom:50px;}</style>");
            html = stringBuilder.append(news.text).toString();
        }
        // The HTML is passed as UTF-8 text/html, and the last argument is the empty history URL.
        webView.loadDataWithBaseURL("fake://not/needed", html, "text/html", "utf-8", "");
        TextView textView = (TextView) instance.findViewById(R.id.title);
        TextView textView2 = (TextView) instance.findViewById(R.id.pubDate);
        textView.setText(news.title);
        textView2.setText(AppUtils.formatDateTime(news.publishDate));
    }

    public void onResume() {
        super.onResume();
    }
}
