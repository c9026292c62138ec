/*
 * Opens a banner's link with an ACTION_VIEW intent when its view is clicked.
 */
package com.telbeza.banners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class BannerLinkListener implements View.OnClickListener {
  final BannerManager banner;


  BannerLinkListener(BannerManager banner) {
    this.banner = banner;
  }

  @Override
  public void onClick(View v) {
    if (!banner.getLink().startsWith("http://") && !banner.getLink().startsWith("https://"))
      banner.setLink("http://" + banner.getLink());

    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getLink()));
    v.getContext().startActivity(browserIntent);
  }
}
