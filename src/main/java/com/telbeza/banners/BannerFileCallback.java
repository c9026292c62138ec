/*
 * Shows a downloaded banner file: a type 2 banner goes to the GifView, which loads the file and
 * starts animating, and any other type is decoded to a bitmap for the ImageView.
 */
package com.telbeza.banners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.telbeza.sportapp.FileListener;

import java.io.File;

class BannerFileCallback implements FileListener {
  final BannerManager banner;
  final GifView gifView;
  final ImageView imageView;

  BannerFileCallback(BannerManager banner, GifView gifView, ImageView imageView) {
    this.banner = banner;
    this.gifView = gifView;
    this.imageView = imageView;
  }

  @Override
  public void onFileReady(File file) {
    // A null file means nothing was delivered, so both views are left as they are.
    if (file == null) return;
    boolean animated = banner.getType() == 2;
    if (animated) {
      gifView.loadFromFile(banner.getContent(), file);
      gifView.start3();
    } else {
      Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
      imageView.setImageBitmap(bitmap);
    }
  }
}
