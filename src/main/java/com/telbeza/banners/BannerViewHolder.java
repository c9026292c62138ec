/*
 * Caches a banner row's GifView and ImageView so that bindView can reuse inflated rows.
 */
package com.telbeza.banners;

import android.widget.ImageView;

class BannerViewHolder {
  GifView gifView;
  ImageView imageView;
}
