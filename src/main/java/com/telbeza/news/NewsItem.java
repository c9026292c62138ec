/*
 * Serializable news entry parsed from a feed XML node, together with the static row renderer the
 * news list uses. fromNode copies the text fields, image URLs, publish date and link out of the
 * node's child elements. inflateView binds those fields to a recycled or freshly inflated row,
 * keeping the row's widgets in a NewsViewHolder tag.
 */
package com.telbeza.news;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

import com.telbeza.common.AppUtils;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;

import java.io.Serializable;
import java.util.Date;

import org.w3c.dom.Node;

public class NewsItem implements Serializable, ViewTypeProvider {
    private String abstractText;
    private String code;
    private String newsItemUrl;
    protected String imageUrl;
    protected String imageUrlLarge;
    protected Date publishDate;
    protected String text;
    protected String title;

    public int getViewType() {
        return 25;
    }

    /**
     * Builds a fresh item from child elements of node by name. The names are matched as written,
     * so the lower-case "code" differs from the capitalised others.
     */
    public static NewsItem fromNode(Node node) {
        NewsItem newsItem = new NewsItem();
        XmlBuilder.getInt2(node, "Id");
        newsItem.code = XmlBuilder.getString(node, "code");
        newsItem.title = XmlBuilder.getString(node, "Title");
        newsItem.abstractText = XmlBuilder.getString(node, "Abstract");
        newsItem.text = XmlBuilder.getString(node, "Text");
        newsItem.imageUrl = XmlBuilder.getString(node, "ImageURL");
        newsItem.imageUrlLarge = XmlBuilder.getString(node, "ImageURLLarge");
        newsItem.publishDate = XmlBuilder.getDate(node, "PublishDate");
        newsItem.newsItemUrl = XmlBuilder.getString(node, "NewsItemUrl");
        return newsItem;
    }

    public String getCode() {
        return this.code;
    }

    public String getNewsItemUrl() {
        return this.newsItemUrl;
    }

    public static View inflateView(View view, ViewGroup viewGroup, NewsItem newsItem, LayoutInflater layoutInflater) {
        NewsViewHolder newsViewHolder;
        // A recycled view is reused only if its tag is exactly a NewsViewHolder. Rows from other
        // layouts, or rows with no tag, are inflated anew, so a foreign tag is never cast.
        if (view == null || view.getTag() == null || view.getTag().getClass() != NewsViewHolder.class) {
            view = layoutInflater.inflate(R.layout.list_news_item, viewGroup, false);
            newsViewHolder = new NewsViewHolder();
            newsViewHolder.text = (TextView) view.findViewById(R.id.text);
            newsViewHolder.title = (TextView) view.findViewById(R.id.title);
            newsViewHolder.pubDate = (TextView) view.findViewById(R.id.pubDate);
            newsViewHolder.image = (ImageView) view.findViewById(R.id.newsImage);
            view.setTag(newsViewHolder);
        } else {
            newsViewHolder = (NewsViewHolder) view.getTag();
        }
        // The abstract is parsed as HTML so that its markup renders as styled text.
        newsViewHolder.text.setText(Html.fromHtml(newsItem.abstractText));
        newsViewHolder.title.setText(newsItem.title);
        newsViewHolder.pubDate.setText(AppUtils.formatDateTime(newsItem.publishDate));
        // The empty-news drawable is set as the background on every bind, so rows without an image
        // still show it.
        newsViewHolder.image.setBackgroundResource(R.drawable.news_empty);
        if (newsItem.imageUrl != null) {
            ImageView imageView = newsViewHolder.image;
            RequestBuilder<Drawable> request;
            if (newsItem.imageUrl != null) {
                // Glide shows the empty-news drawable as a placeholder while the URL loads.
                // Calling into() on a recycled view replaces any earlier request made for that
                // view.
                request = Glide.with(imageView.getContext()).load(newsItem.imageUrl);
                request.apply(new RequestOptions().placeholder(R.drawable.news_empty));
            } else {
                request = Glide.with(imageView.getContext()).load(Integer.valueOf(R.drawable.news_empty));
            }
            request.into(imageView);
        } else {
            newsViewHolder.image.setBackgroundResource(R.drawable.news_empty);
        }
        return view;
    }
}
