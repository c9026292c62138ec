/*
 * Draws a banner bitmap stretched to 480 by 49 pixels and can step through decoded GIF frames.
 * loadFromFile decodes the file into a still bitmap, and showBitmap resets the view to state 0 and
 * calls start3, which records the start time, sets animating and requests a redraw. In state 0
 * onDraw then drops the decoder, moves to state 1 and starts a GifLoaderThread. In state 2 with
 * loadMode 2 it picks decoder frames by elapsed time. Each draw that does not return early calls
 * invalidate, so the drawing repeats.
 */
package com.telbeza.banners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class GifView extends View
{

  private Bitmap bitmap;
  public int loadMode = 0;

  public int state = 0; // 0 wait, 1 loading, 2 done
  private int frameIndex;
  private boolean animating = false;

  String url;
  int resourceId;


  long startTime;
  File file;
  GifDecoder decoder;

  // Opens the source: the downloaded file first, then the path, then the raw resource.
  static InputStream openStream(GifView view) {
    File file = view.file;
    if (file != null) {
      try {
        return new FileInputStream(file);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    }
    String url = view.url;
    if (url != null) {
      try {
        // url is opened as a local file path; if that fails, the raw resource is tried next.
        return new FileInputStream(url);
      } catch (FileNotFoundException e) {}
    }
    return view.resourceId > 0 ? view.getContext().getResources().openRawResource(view.resourceId) : null;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (bitmap == null) return;

    if (state == 0) {
      bitmap = Bitmap.createScaledBitmap(bitmap, 480, 49, false);
      canvas.drawBitmap(bitmap, 0, 0, null);
      // Without start3 the still image is drawn once and no loader starts.
      if (!animating) return;
      releaseDecoder();
      frameIndex = 0;
      state = 1;
      new GifLoaderThread(this).start();
    } else if (state == 1) {
      bitmap = Bitmap.createScaledBitmap(bitmap, 480, 49, false);
      canvas.drawBitmap(bitmap, 0, 0, null);
    } else if (state == 2) {
      if (loadMode != 2) {
        bitmap = Bitmap.createScaledBitmap(bitmap, 480, 49, false);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return;
      } else {
        if (!animating) {
          canvas.drawBitmap(Bitmap.createScaledBitmap(
              decoder.getFrame(frameIndex), 480, 49, false), 0, 0, null);
          return;
        } else {
          long t = System.currentTimeMillis();
          // startTime moves forward by the frame delay rather than jumping to now, which keeps the
          // pace steady: with a delay of 100, a start of 1000 and now at 1150, the view advances
          // one frame and sets the start to 1100.
          if (startTime + decoder.getDelay(frameIndex) < t) {
            startTime += decoder.getDelay(frameIndex);
            frameIndex++;
            if (frameIndex >= decoder.frameCount)
              frameIndex = 0;
          }
          Bitmap frame = decoder.getFrame(frameIndex);
          if (frame != null) {
            canvas.drawBitmap(Bitmap.createScaledBitmap(frame, 480, 49, false), 0, 0, null);
          }
        }
      }
    } else {
      return;
    }
    invalidate();

  }

  public void start3() {
    startTime = System.currentTimeMillis();
    animating = true;
    invalidate();
  }

  public GifView(Context context) {
    super(context);
  }

  public GifView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  public void showBitmap(int resourceId, Bitmap bm) {
    // file is not cleared, so openStream still prefers a file set earlier over resourceId.
    url = null;
    this.resourceId = resourceId;
    loadMode = 0;
    state = 0;
    animating = false;
    bitmap = bm;
    this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                                       LinearLayout.LayoutParams.MATCH_PARENT));
    this.start3();
  }

  public void loadFromFile(String url, File file) {
    this.file = file;
    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
    // If the file cannot be decoded, the view keeps its current bitmap, although file has already
    // been replaced.
    if (bitmap != null) {
      showBitmap(resourceId, bitmap);
    }
  }

  public void releaseDecoder() {
    decoder = null;
  }
}
