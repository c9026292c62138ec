/*
 * Pairs one GIF frame bitmap with the delay GifView waits before moving past it.
 */
package com.telbeza.banners;

import android.graphics.Bitmap;

class BitmapFrame {
    public Bitmap bitmap;
    public int delay;
    public BitmapFrame(Bitmap bitmap, int delay) {
      this.bitmap = bitmap;
      this.delay = delay;
    }
  }
