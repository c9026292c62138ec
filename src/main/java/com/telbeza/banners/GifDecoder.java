package com.telbeza.banners;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

public class GifDecoder
{

  protected int[] activeColorTable;


  public int getDelay(int index)
  {
    // Also stores the result in currentDelay. An index outside 0 to frameCount-1 gives -1.
    currentDelay = -1;
    if ((index >= 0) && (index < frameCount)) {
      currentDelay = ((BitmapFrame)frames.elementAt(index)).delay;
    }
    return currentDelay;
  }

  protected boolean hasError()
  {
    return status != 0;
  }

  protected int readByte()
  {
    // A read failure sets status to 1 and returns 0. End of stream returns -1, as InputStream.read
    // does.
    int read;
    try
    {
      read = input.read();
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
    // The index wraps modulo frameCount: index 7 with 5 frames gives frame 2. With no frames the
    // result is null.
    return ((BitmapFrame)frames.elementAt(index % frameCount)).bitmap;
  }

  protected int frameWidth;

  protected Bitmap currentImage;

  protected int lastDisposal;

  protected int[] globalColorTable;
  protected byte[] block;
  protected Vector frames;
  protected int frameCount;
  protected InputStream input;
  protected int status;
  protected int blockLength;
  protected int blockIndex;
  protected int frameX;
  protected int frameY;
  protected int frameWidthCurrent;
  protected int frameHeight;
  protected int lrcIndex;
  protected int codeSize;
  protected int clearCode;
  protected int endCode;
  protected int pixelCount;
  protected short[] prefixTable;
  protected byte[] suffixTable;
  protected byte[] pixelStack;
  protected byte[] pixels;

  public GifDecoder()
  {
    // 256 bytes hold any data sub-block, whose length byte is at most 255.
    this.block = new byte[256];

    this.blockLength = 0;

    this.blockIndex = 0;


    this.lastDisposal = 0;


    this.isDecoding = false;

    this.currentDelay = 0;
  }

  protected int readBlock()
  {
    blockLength = readByte();
    int n = 0;
    if (blockLength > 0)
    {
      try
      {
        int count;
        // read may return fewer bytes than asked, so it repeats until the block is full or the
        // stream ends. A short block sets status 1.
        for (; n < blockLength; n += count)
        {
          count = input.read(block, n, blockLength - n);
          if (count == -1) {
            break;
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      if (n < blockLength) {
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
      read = input.read(bytes);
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
      // Always 256 entries so any byte index is in range; entries past colorCount stay 0.
      table = new int[256];
      int offset = 0;
      for (int i = 0; i < colorCount; i++)
      {
        int red = bytes[offset++] & 0xFF;
        int green = bytes[offset++] & 0xFF;
        int blue = bytes[offset++] & 0xFF;
        // Packed as opaque ARGB: bytes 0x12, 0x34, 0x56 give 0xFF123456.
        table[i] = (red << 16 | 0xFF000000 | green << 8 | blue);
      }
    }
    return table;
  }

  protected int readShort()
  {
    // Little-endian: bytes 0x34 then 0x12 give 0x1234.
    return readByte() | readByte() << 8;
  }

  protected void skipBlocks()
  {
    // Reads blocks until a zero-length terminator or an error.
    do
    {
      readBlock();
    } while ((blockLength > 0) && (!hasError()));
  }

  protected boolean hasTransparency;
  protected int[] localColorTable;
  protected int transparentIndex;
  protected boolean transparentColorFlag;
  protected boolean isDecoding;
  protected int lastByte;
  protected int backgroundIndex;
  protected boolean hasGlobalColorTable;
  protected Bitmap previousImage;
  protected int currentDelay;
  protected int bitPosition;
  protected int globalColorTableSize;
  protected int localColorTableSize;
}
