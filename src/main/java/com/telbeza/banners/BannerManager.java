/*
 * Fetches banner ads as XML from the configured banner table URL and splices them into a caller's
 * list of rows by placement mode and frequency. loadDefaultBanners and loadBanners take the mode,
 * frequency and zone from the app settings and end in loadBannersFromServer, which builds each
 * entry with parseBanner. bindView then turns an entry into a list row: it downloads type 2
 * content into a GifView, loads any other type into an ImageView with Glide, and attaches a click
 * listener that opens the link.
 */
package com.telbeza.banners;

import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.telbeza.common.AppUtils;
import com.telbeza.common.XmlUtils;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.DownloadManager;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BannerManager implements ViewTypeProvider {

  private String content;
  private String link;
  /**
   * TypeID from the XML; a value of 2 selects the GifView path in bindView and BannerFileCallback.
   */
  private int type;

  public GifView view;


  /*
Banner types:
1 = at the position given by the frequency.
2 = frequency items before the end of the list.
3 = every frequency items.
4 = at the start and at the end of the list.
     */

  public static BannerManager parseBanner(int i, NodeList ads) {
    while (i >= ads.getLength()) i -= ads.getLength();
    // The loop above wraps i by the ad count, so i = 7 with 3 ads picks ad 1. Callers check that
    // the list is non-empty first, because the loop needs a positive length.
    Element e = (Element) ads.item(i);
    BannerManager bm = new BannerManager();

    bm.type = XmlUtils.getElementInt(e, "TypeID");
    // Content and Link are read only for types 2 or lower; any other type keeps both null.
    if (bm.type <= 2) {
        bm.content = XmlUtils.getElementText(e, "Content");
        bm.link = XmlUtils.getElementText(e, "Link");
    }
    return bm;
  }

  public static void loadBannersFromServer(List items, int bannerType, int frequency, String zoneTag) {
    if (bannerType != 1 && bannerType != 2 && bannerType != 3 && bannerType != 4) {
      return;
    }

    try {
      // bc is the number of ads requested: one for modes 1 and 2, two for mode 4, and for mode 3
      // one per frequency items rounded up, so 10 items at frequency 3 ask for 4.
      int bc = 0;
      if (bannerType == 0) bc = 0;
      else if (bannerType == 1 || bannerType == 2) bc = 1;
      else if (bannerType == 3) bc = (int) Math.ceil(items.size() / (double) frequency);
      else if (bannerType == 4) bc = 2;

      String xml = AppUtils.downloadXml(ApplicationController.getSettings().getBannerTableUrl() + "?wz="+zoneTag+"&bc=" + bc);

      Log.w("createBannersInArray", "url:"+ApplicationController.getSettings().getBannerTableUrl() + "?wz="+zoneTag+"&bc=" + bc);
      XmlUtils xmlParser = new XmlUtils();

      Document doc = xmlParser.parseXml(xml);
      if (doc != null) {
        NodeList ads = doc.getElementsByTagName("Ad");

        if (ads == null || ads.getLength() == 0) {
          Log.w("createBannersInArray", "Out of banners!");
          return;
        }
        if (bannerType == 0)
        {
          return;
        }
        else if (bannerType == 1)
        {
          BannerManager bm = parseBanner(0, ads);
          int index;
          // Mode 1 inserts at index frequency, clamped to the end of the list: with 5 items and
          // frequency 8 the banner goes to index 5, after the last item.
          if (frequency > items.size())
            index = items.size();
          else
            index = frequency;

          items.add(index, bm);
          return;
        }
        else if (bannerType == 2)
        {
          BannerManager bm = parseBanner(0, ads);
          // Mode 2 places the banner frequency items before the end, for example at index 7 in a
          // 10-item list with frequency 3; in lists shorter than frequency it goes to the front.
          int index = items.size() - frequency;

          if (index < 0) index = 0;
          items.add(index, bm);
          return;
        }

        else if (bannerType == 3)
        {
          if (bc > 0) {
            int added = 0;
            for (int i = 0; i < items.size(); i++) {
              // Each insertion shifts the later items up by one, and the extra i++ steps over the
              // item just pushed down. With frequency 3 and items A to F, banners land at indexes
              // 2 and 5, giving A B ad C D ad E F.
              if ((i + 1) % frequency == 0) {
                items.add(i, parseBanner(i, ads));
                added++;
                i++;
              }
            }
            // When frequency exceeds the list size, no position matched, so a single banner is
            // appended instead.
            if (added == 0 && items.size() > 0) {
              BannerManager bm = parseBanner(0, ads);
              items.add(bm);
            }
          }
        }
        else if (bannerType == 4)
        {
          BannerManager bm2 = parseBanner(0, ads);
          items.add(0, bm2);

          // Mode 4 prepends a banner, then appends a second copy of the first ad only if the list
          // held other items.
          if (items.size() <= 1) return;

          BannerManager bm = parseBanner(0, ads);
          items.add(items.size(), bm);
          return;
        }
      }
      else {
        Log.e("BannerClass", "Failed to load banners from xml");
      }
    } catch (Exception e) {
      Log.e("BannerClass", "Failed to add banners to array");
    }
  }




  public static View bindView(View parentView, ViewGroup parent, BannerManager item, LayoutInflater layoutInflater) {
    BannerViewHolder holder = null;
    // A row is reused only when its tag's class is exactly BannerViewHolder; otherwise a new
    // list_item_banner row is inflated and tagged with a fresh holder.
    if (parentView == null || parentView.getTag() == null || parentView.getTag().getClass() != BannerViewHolder.class) {
      parentView = layoutInflater.inflate(R.layout.list_item_banner, parent, false);
      GifView gifView = (GifView) parentView.findViewById(R.id.bannerGif);
      ImageView imageView = (ImageView) parentView.findViewById(R.id.banner);
      holder = new BannerViewHolder();
      holder.gifView = gifView;
      holder.imageView = imageView;
      parentView.setTag(holder);
    }
    if (holder == null) {
      holder = (BannerViewHolder) parentView.getTag();
    }


    if (item.type == 2)
    {
      holder.gifView.setVisibility(View.VISIBLE);
      holder.imageView.setVisibility(View.GONE);

      GifView gifView = holder.gifView;
      // The GifView is recorded on the item and handed to the download callback, which fills it
      // when the file arrives; this path passes no ImageView to the callback.
      item.view = gifView;
      DownloadManager downloadManager = new DownloadManager(parentView.getContext());
      if (item.content != null) {
        try {
          // A malformed content URL is ignored, which leaves the GifView without an image.
          downloadManager.enqueue(item.content, new BannerFileCallback(item, gifView, null));
        } catch (MalformedURLException e) {

        }
      }
      item.view.setOnClickListener(new BannerLinkListener(item));
    } else
    {
      holder.gifView.setVisibility(View.GONE);
      holder.imageView.setVisibility(View.VISIBLE);
      // The banner height from settings is in dp and is converted to pixels for this screen: 50 dp
      // at density 2.0 gives 100 px, truncated by the int cast.
      float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ApplicationController.getSettings().getBannerTableHeight(), parentView.getContext().getApplicationContext().getResources().getDisplayMetrics());
      int pxInt = (int) px;

      holder.imageView.getLayoutParams().height = pxInt;

      ImageView imageView = holder.imageView;
      if (item.content != null) {
        Glide.with(imageView.getContext())
            .load(item.content).into(imageView);
      }
      holder.imageView.setOnClickListener(new ImageBannerLinkListener(item));
    }
    return parentView;
  }



  @Override
  public int getViewType() {
    return 10;
  }

  public static void loadDefaultBanners(List items) {
    loadBanners(items, ApplicationController.getSettings().getBannerTableType(), ApplicationController.getSettings().getBannerTableInterval());
  }

  public static void loadBanners(List items, int bannerMode, int bannerFrequency) {
    loadBannersFromServer(items, bannerMode, bannerFrequency, ApplicationController.getSettings().getBannerTableZone());
  }

  public String getLink() {
    return link;
  }

  public void setLink(String link) {
    this.link = link;
  }

  public String getContent() {
    return content;
  }

  public int getType() {
    return type;
  }
}
