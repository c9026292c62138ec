/*
 * Holds the state of a GIF decode and the low-level readers over the stream in: single bytes,
 * little-endian shorts, length-prefixed data sub-blocks and RGB color tables. The readers share
 * status and set it to 1 on a failed or short read, and hasError reports any nonzero status.
 * Decoded frames sit in the frames Vector as BitmapFrame objects, counted by frameCount.
 */
package com.telbeza.banners;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

public class GifDecoder
{

  protected int[] activeColorTable;


  public int getDelay(int index)
  {
    // Also stores the result in delay. An index outside 0 to frameCount-1 gives -1.
    delay = -1;
    if ((index >= 0) && (index < frameCount)) {
      delay = ((BitmapFrame)frames.elementAt(index)).delay;
    }
    return delay;
  }

  protected boolean hasError()
  {
    return status != 0;
  }

  protected int read()
  {
    // A thrown exception sets the error status and yields 0; end of stream passes through as -1.
    int read;
    try
    {
      read = in.read();
    }
    catch (Exception e)
    {
      status = 1;
      read = 0;
    }
    return read;
  }

  public Bitmap getFrame(int index)
  {
    if (frameCount <= 0) {
      return null;
    }
    // The index wraps by frameCount, so index 7 with 3 frames returns frame 1.
    return ((BitmapFrame)frames.elementAt(index % frameCount)).bitmap;
  }

  protected int width;

  protected Bitmap image;

  protected int lastDispose;

  protected int[] globalColorTable;
  protected byte[] block;
  protected Vector frames;
  protected int frameCount;
  protected InputStream in;
  protected int status;
  protected int blockSize;
  protected int dispose;
  protected int imageX;
  protected int imageY;
  protected int imageWidth;
  protected int imageHeight;
  protected int lastImageX;
  protected int lastImageY;
  protected int lastImageWidth;
  protected int lastImageHeight;
  protected int height;
  protected short[] prefix;
  protected byte[] suffix;
  protected byte[] pixelStack;
  protected byte[] pixels;

  public GifDecoder()
  {
    this.block = new byte[256];

    this.blockSize = 0;

    this.dispose = 0;


    this.lastDispose = 0;


    this.transparency = false;

    this.delay = 0;
  }

  protected int readBlock()
  {
    // The first byte gives the sub-block length, and the 256-byte block fits its maximum of 255. A
    // zero, the terminator, or a -1 at end of stream yields an empty result; a short fill sets the
    // error status.
    blockSize = read();
    int n = 0;
    if (blockSize > 0)
    {
      try
      {
        int count;
        for (; n < blockSize; n += count)
        {
          count = in.read(block, n, blockSize - n);
          if (count == -1) {
            break;
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      if (n < blockSize) {
        status = 1;
      }
    }
    return n;
  }

  protected int[] readColorTable(int colorCount)
  {
    int byteCount = colorCount * 3;
    byte[] bytes = new byte[byteCount];
    int read;
    try
    {
      // A single read call must deliver all colorCount * 3 bytes, for example 12 bytes for 4
      // colors; fewer bytes count as an error and yield a null table.
      read = in.read(bytes);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      read = 0;
    }
    int[] table;
    if (read < byteCount)
    {
      status = 1;
      table = null;
    }
    else
    {
      // The table always has 256 slots, so any 8-bit index is in range; slots past colorCount stay
      // 0.
      table = new int[256];
      int offset = 0;
      for (int i = 0; i < colorCount; i++)
      {
        int red = bytes[offset++] & 0xFF;
        int green = bytes[offset++] & 0xFF;
        int blue = bytes[offset++] & 0xFF;
        // For example, red 0x12, green 0x34 and blue 0x56 become 0xFF123456, an opaque ARGB color.
        table[i] = (red << 16 | 0xFF000000 | green << 8 | blue);
      }
    }
    return table;
  }

  protected int readShort()
  {
    // Java evaluates the left read first, so it supplies the low byte: 0x10 then 0x02 give 0x0210,
    // which is 528.
    return read() | read() << 8;
  }

  /**
   * Reads and discards sub-blocks until the zero-length terminator or an error.
   */
  protected void skip()
  {
    do
    {
      readBlock();
    } while ((blockSize > 0) && (!hasError()));
  }

  protected boolean hasLocalColorTable;
  protected int[] localColorTable;
  protected int transparentIndex;
  protected boolean interlaced;
  protected boolean transparency;
  protected int backgroundColor;
  protected int backgroundIndex;
  protected boolean hasGlobalColorTable;
  protected Bitmap lastImage;
  protected int delay;
  protected int lastBackgroundColor;
  protected int globalColorTableSize;
  protected int localColorTableSize;
}
