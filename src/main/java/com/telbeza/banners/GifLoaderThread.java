/*
 * Decodes a GIF into a list of full-canvas bitmap frames on a worker thread, keeping all parse
 * state in a new GifDecoder attached to the view. run reads the header and global color table,
 * then reads blocks in a loop. Graphic control extensions set delay, disposal and transparency for
 * the next image. Each image descriptor is LZW-decoded into an index buffer, composited over the
 * earlier canvas according to the previous frame's disposal, and appended as a BitmapFrame. Status
 * 1 marks a format error and status 2 a missing stream.
 */
package com.telbeza.banners;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.Vector;

/**
 * Decodes the view's GIF stream into frames on a background thread. When done it sets
 * loadMode, startTime and state on the view and posts an invalidate.
 */
class GifLoaderThread  extends Thread {

	/**
	 * Supplies the input stream and receives the decoder built in run.
	 */
	final GifView view;
	
	GifLoaderThread(GifView view)
	{
		super();
		this.view = view;
	}
	
	@Override
	public void run()
	{
		// A new decoder is created on each run, so frames from an earlier load are not carried
		// over.
		view.decoder = new GifDecoder();
		GifDecoder decoder = view.decoder;
		// May return null; in that case no decoding happens and the status becomes 2.
		InputStream stream = GifView.openStream(view);
		// Status 0 means no error so far; the code below sets 1 for a bad format and 2 for a
		// missing stream.
		decoder.status = 0;
		decoder.frameCount = 0;
		decoder.frames = new Vector<>();
		decoder.globalColorTable = null;
		decoder.localColorTable = null;
		int error;
		if (stream != null) {
			decoder.in = stream;
			// header: signature and version
			String id = "";
			// Reads the six-byte signature and version, such as "GIF89a". Only the "GIF" prefix is
			// checked, so any version is accepted.
			for (int i = 0; i < 6; i++) {
				id += (char) decoder.read();
			}
			if (!id.startsWith("GIF")) {
				decoder.status = 1;
			} else {
				decoder.width = decoder.readShort();
				decoder.height = decoder.readShort();
				// The area is computed as a long so that a canvas such as 50000 by 50000 (2.5
				// billion pixels) is flagged instead of overflowing the int size of dest later.
				if ((long) decoder.width * decoder.height > Integer.MAX_VALUE) {
					decoder.status = 1;
				}
				// Logical screen packed byte: bit 0x80 flags a global color table, and the low
				// three bits give its size.
				int packedFields = decoder.read();
				decoder.hasGlobalColorTable = (packedFields & 0x80) != 0;
				// The size is 2^(n+1). Low bits of 7 give 2 << 7 = 256 entries; low bits of 0 give
				// 2.
				decoder.globalColorTableSize = 2 << (packedFields & 7);
				decoder.backgroundIndex = decoder.read();
				// Reads and drops the pixel aspect ratio byte.
				decoder.read();
				if (decoder.hasGlobalColorTable && !decoder.hasError()) {
					decoder.globalColorTable = decoder.readColorTable(decoder.globalColorTableSize);
					// The background color is taken only when the index falls inside the table
					// that was read.
					if (decoder.globalColorTable != null && decoder.backgroundIndex >= 0
							&& decoder.backgroundIndex < decoder.globalColorTable.length) {
						decoder.backgroundColor = decoder.globalColorTable[decoder.backgroundIndex];
					}
				}
			}
			if (!decoder.hasError()) {
				int done = 0;
				while (done == 0 && !decoder.hasError()) {
					// GIF block introducers are 33 (0x21) for an extension, 44 (0x2C) for an image
					// descriptor and 59 (0x3B) for the trailer. Any other byte sets status 1,
					// which ends the loop.
					int blockType = decoder.read();
					if (blockType != 33) {
						if (blockType != 44) {
							if (blockType != 59) {
								decoder.status = 1;
							} else {
								done = 1;
							}
						} else {
							// image descriptor
							decoder.imageX = decoder.readShort();
							decoder.imageY = decoder.readShort();
							decoder.imageWidth = decoder.readShort();
							decoder.imageHeight = decoder.readShort();
							// Bit 0x80 flags a local color table and bit 0x40 marks interlaced
							// rows.
							int packed = decoder.read();
							decoder.hasLocalColorTable = (packed & 0x80) != 0;
							// Uses the same 2^(n+1) rule as the global table; for example, low
							// bits of 3 give 16 entries.
							decoder.localColorTableSize = (int) Math.pow(2.0, (packed & 7) + 1);
							decoder.interlaced = (packed & 0x40) != 0;
							if (decoder.hasLocalColorTable) {
								decoder.localColorTable = decoder.readColorTable(decoder.localColorTableSize);
								decoder.activeColorTable = decoder.localColorTable;
							} else {
								decoder.activeColorTable = decoder.globalColorTable;
								// Without a local table, a background index equal to the
								// transparent index makes the background fully transparent for
								// later disposal-2 fills.
								if (decoder.backgroundIndex == decoder.transparentIndex) {
									decoder.backgroundColor = 0;
								}
							}
							int savedColor;
							// The transparent entry is set to 0 for this frame only and restored
							// after the frame is built. Because the copy loop skips color 0, those
							// pixels keep what the canvas already holds. The range check keeps an
							// out-of-range index from writing outside the table.
							boolean replaceTransparent = decoder.transparency && decoder.activeColorTable != null
									&& decoder.transparentIndex >= 0
									&& decoder.transparentIndex < decoder.activeColorTable.length;
							if (replaceTransparent) {
								int[] table = decoder.activeColorTable;
								int index = decoder.transparentIndex;
								savedColor = table[index];
								table[index] = 0;
							} else {
								savedColor = 0;
							}
							// With no table at all, indices cannot be mapped to colors, so the
							// frame is treated as an error.
							if (decoder.activeColorTable == null) {
								decoder.status = 1;
							}
							if ((long) decoder.imageWidth * decoder.imageHeight > Integer.MAX_VALUE) {
								decoder.status = 1;
							}
							if (!decoder.hasError()) {
								// Cannot overflow int because of the long check just above.
								int pixelCount = decoder.imageWidth * decoder.imageHeight;
								byte[] pixels = decoder.pixels;
								// The index buffer is reused across frames and only ever grown, so
								// it can be longer than pixelCount.
								if (pixels == null || pixels.length < pixelCount) {
									decoder.pixels = new byte[pixelCount];
								}
								// The LZW tables are sized for the 12-bit code limit of GIF (4096
								// codes).
								if (decoder.prefix == null) {
									decoder.prefix = new short[4096];
								}
								if (decoder.suffix == null) {
									decoder.suffix = new byte[4096];
								}
								if (decoder.pixelStack == null) {
									decoder.pixelStack = new byte[4097];
								}
								// LZW decoding of the image data
								int dataSize = decoder.read();
								// Minimum code size byte. Values above 11 would push the first
								// code width past 12 bits. The break leaves the block loop with
								// status 1.
								if (dataSize < 0 || dataSize > 11) {
									decoder.status = 1;
									break;
								}
								// For a dataSize of 8: the clear code is 256, the end code 257 and
								// the first free code 258. Codes start 9 bits wide with mask 511.
								int clearCode = 1 << dataSize;
								int endCode = clearCode + 1;
								int firstAvailable = clearCode + 2;
								int initialCodeSize = dataSize + 1;
								int initialCodeMask = (1 << initialCodeSize) - 1;
								// Root codes map to themselves: the prefix is 0 and the suffix is
								// the literal index.
								for (int i = 0; i < clearCode; i++) {
									decoder.prefix[i] = 0;
									decoder.suffix[i] = (byte) i;
								}
								int pixelIndex = 0;
								int top = 0;
								int codeMask;
								int resetCodeMask = codeMask = initialCodeMask;
								int codeSize = initialCodeSize;
								int available = firstAvailable;
								int oldCode = -1;
								int bits = 0;
								int first = 0;
								int datum = 0;
								int count = 0;
								int blockIndex = 0;
								int pixelPos = 0;
								// Each pass does one of three things: it pulls one more input byte
								// into the bit buffer, handles a clear code or first code, or
								// emits one pixel. The stack holds a decoded string in reverse, so
								// pops yield pixels in order.
								while (true) {
									decode: {
										if (pixelIndex < pixelCount) {
											int nextTop;
											int code;
											if (top == 0) {
												// When fewer bits are buffered than the current code
												// width, the next sub-block byte is added above the
												// buffered bits (least significant bit first).
												if (bits < codeSize) {
													if (count == 0) {
														count = decoder.readBlock();
														// A sub-block size of zero or less ends the image
														// data; the pixels not yet filled are zeroed below.
														if (count <= 0) {
															break decode;
														}
														blockIndex = 0;
													}
													datum += (decoder.block[blockIndex] & 0xff) << bits;
													bits += 8;
													blockIndex++;
													count--;
													continue;
												}
												// Takes the low codeSize bits as the next code; with
												// 9-bit codes, mask 511 picks bits 0 to 8.
												code = datum & codeMask;
												datum >>= codeSize;
												bits -= codeSize;
												// A code beyond the next free slot cannot be
												// decoded, and the end code finishes the image; both
												// stop decoding this frame.
												if (code > available || code == endCode) {
													break decode;
												}
												// A clear code resets the table to its roots and
												// restores the starting code width. Setting oldCode
												// to -1 makes the next code be read as a literal.
												if (code == clearCode) {
													code = -1;
													available = firstAvailable;
													nextTop = top;
													codeMask = resetCodeMask;
													codeSize = initialCodeSize;
													top = nextTop;
													oldCode = code;
													continue;
												}
												// First code after a clear: its literal is emitted,
												// and it becomes both the previous code and the
												// first byte.
												if (oldCode == -1) {
													byte[] stack = decoder.pixelStack;
													nextTop = top + 1;
													stack[top] = decoder.suffix[code];
													first = code;
													top = nextTop;
													oldCode = code;
													continue;
												}
												int stackTop;
												int current;
												// A code equal to the next free slot is not in the
												// table yet. Its string is the previous string plus
												// that string's first byte, so the first byte is
												// pushed and the walk starts from oldCode.
												if (code == available) {
													byte[] stack = decoder.pixelStack;
													stackTop = top + 1;
													stack[top] = (byte) first;
													current = oldCode;
												} else {
													current = code;
													stackTop = top;
												}
												// Follows the prefix chain, pushing suffix bytes
												// until a root code is reached; that root's byte
												// becomes first.
												while (current > clearCode) {
													decoder.pixelStack[stackTop] = decoder.suffix[current];
													current = decoder.prefix[current];
													stackTop++;
												}
												byte[] suffix = decoder.suffix;
												first = suffix[current] & 0xff;
												// Once 4096 entries exist, no new entry can be
												// stored, and decoding of this frame stops here.
												if (available >= 4096) {
													break decode;
												}
												byte[] stack = decoder.pixelStack;
												top = stackTop + 1;
												byte firstByte = stack[stackTop] = (byte) first;
												// The new entry is the previous string followed by
												// the first byte of the current one.
												decoder.prefix[available] = (short) oldCode;
												suffix[available] = firstByte;
												available++;
												// When the next free code reaches the mask's limit,
												// the width grows by one bit. At available 512 with
												// mask 511, codeSize becomes 10 and the mask becomes
												// 511 + 512 = 1023.
												if ((available & codeMask) == 0 && available < 4096) {
													codeSize++;
													codeMask += available;
												}
											} else {
												// The stack still holds pixels from the last string,
												// so no code is read and oldCode stays the same.
												code = oldCode;
											}
											// Pops one byte off the stack as the next pixel index.
											nextTop = -1 + top;
											decoder.pixels[pixelPos] = decoder.pixelStack[nextTop];
											pixelIndex++;
											pixelPos++;
											top = nextTop;
											oldCode = code;
											continue;
										}
									}
									// Pixels that the data did not cover are set to index 0.
									for (; pixelPos < pixelCount; pixelPos++) {
										decoder.pixels[pixelPos] = 0;
									}
									decoder.skip();
									if (decoder.hasError()) {
										break;
									}
									decoder.frameCount++;
									decoder.image = Bitmap.createBitmap(decoder.width, decoder.height, Bitmap.Config.ARGB_4444);
									// The composited canvas has one ARGB int per logical-screen
									// pixel and starts all zero, which is transparent.
									int[] dest = new int[decoder.width * decoder.height];
									// apply the disposal of the previous frame
									int lastDispose = decoder.lastDispose;
									// The previous frame's disposal decides the starting canvas. A
									// value of 0 leaves it blank. Values 1 and 2 start from the
									// previous frame. Value 3 starts from an older one.
									if (lastDispose > 0) {
										if (lastDispose == 3) {
											// frameCount already counts the current frame, so the
											// base is the frame at index frameCount - 3. On the
											// third frame that is frame 0; on the first two frames
											// there is no base.
											int previous = decoder.frameCount - 2;
											Bitmap bitmap;
											if (previous > 0) {
												previous--;
												bitmap = decoder.getFrame(previous);
											} else {
												bitmap = null;
											}
											decoder.lastImage = bitmap;
										}
										Bitmap lastImage = decoder.lastImage;
										if (lastImage != null) {
											int width = decoder.width;
											lastImage.getPixels(dest, 0, width, 0, 0, width, decoder.height);
											// Disposal 2 fills the previous frame's rectangle with
											// the saved background color, or with 0 when this
											// frame uses transparency. The fill is clipped to the
											// canvas height and to each row's right edge.
											if (decoder.lastDispose == 2) {
												int fillColor = !decoder.transparency ? decoder.lastBackgroundColor : 0;
												for (int row = 0; row < decoder.lastImageHeight; row++) {
													int y = decoder.lastImageY + row;
													if (y >= decoder.height) {
														break;
													}
													int pos = y * decoder.width + decoder.lastImageX;
													int end = decoder.lastImageWidth + pos;
													int rowLimit = (y + 1) * decoder.width;
													if (end > rowLimit) {
														end = rowLimit;
													}
													for (; pos < end; pos++) {
														dest[pos] = fillColor;
													}
												}
											}
										}
									}
									// copy the decoded pixels, handling interlaced rows
									int rowIndex = 0;
									// rowIndex walks source rows in stored order, while line is
									// the destination row. Interlaced images store rows in four
									// passes: every 8th row from 0, every 8th from 4, every 4th
									// from 2, then every 2nd from 1.
									int line = 0;
									int pass = 1;
									int increment = 8;
									while (true) {
										int imageHeight = decoder.imageHeight;
										if (rowIndex >= imageHeight) {
											break;
										}
										int nextLine;
										if (decoder.interlaced) {
											if (line >= imageHeight) {
												// When a pass runs past the image height, the next
												// pass's start row and step are set. Pass 2 keeps
												// the step of 8.
												if (++pass != 2) {
													if (pass != 3) {
														if (pass == 4) {
															line = 1;
															increment = 2;
														}
													} else {
														line = 2;
														increment = 4;
													}
												} else {
													line = 4;
												}
											}
											nextLine = line + increment;
										} else {
											// Non-interlaced rows map one to one onto destination
											// rows.
											nextLine = line;
											line = rowIndex;
										}
										// Rows below the canvas are skipped. Each row is clipped
										// at the canvas's right edge so that a frame extending
										// past it cannot spill into the next row.
										int targetLine = line + decoder.imageY;
										if (targetLine < decoder.height) {
											int width = decoder.width;
											int lineOffset = targetLine * width;
											int dx = decoder.imageX + lineOffset;
											int dxLimit = decoder.imageWidth + dx;
											int rowEnd = lineOffset + width;
											if (rowEnd >= dxLimit) {
												rowEnd = dxLimit;
											}
											int sx = decoder.imageWidth * rowIndex;
											while (dx < rowEnd) {
												byte[] source = decoder.pixels;
												int nextSx = sx + 1;
												int index = source[sx] & 0xff;
												// Indices beyond the active table map to 0. A color
												// of 0, including the zeroed transparent entry,
												// leaves the canvas pixel unchanged.
												int color = index < decoder.activeColorTable.length ? decoder.activeColorTable[index] : 0;
												if (color != 0) {
													dest[dx] = color;
												}
												dx++;
												sx = nextSx;
											}
										}
										rowIndex++;
										line = nextLine;
									}
									// The finished canvas becomes this frame's bitmap and is
									// stored with the delay from the preceding graphic control
									// extension.
									decoder.image = Bitmap.createBitmap(dest, decoder.width, decoder.height, Bitmap.Config.ARGB_4444);
									decoder.frames.addElement(new BitmapFrame(decoder.image, decoder.delay));
									// Restores the real color so that a later frame sharing the
									// same table sees it.
									if (replaceTransparent) {
										decoder.activeColorTable[decoder.transparentIndex] = savedColor;
									}
									// Saves this frame's disposal, rectangle, image and background
									// for compositing the next frame. Then the per-frame values
									// are cleared, so a frame without its own control extension
									// gets disposal 0, no transparency and a delay of 0.
									decoder.lastDispose = decoder.dispose;
									decoder.lastImageX = decoder.imageX;
									decoder.lastImageY = decoder.imageY;
									decoder.lastImageWidth = decoder.imageWidth;
									decoder.lastImageHeight = decoder.imageHeight;
									decoder.lastImage = decoder.image;
									decoder.lastBackgroundColor = decoder.backgroundColor;
									decoder.dispose = 0;
									decoder.transparency = false;
									decoder.delay = 0;
									decoder.localColorTable = null;
									// Leaves the LZW loop and goes back to reading blocks.
									break;
								}
							}
						}
					} else {
						// extension block
						int label = decoder.read();
						if (label != 1) {
							// Graphic control extension. The leading block size byte and the
							// trailing terminator are read and dropped.
							if (label == 249) {
								decoder.read();
								int packed = decoder.read();
								// Disposal is held in bits 2 to 4. An unspecified value of 0 is
								// stored as 1, so a frame with this extension builds on the
								// previous canvas.
								decoder.dispose = (packed & 0x1c) >> 2;
								if (decoder.dispose == 0) {
									decoder.dispose = 1;
								}
								decoder.transparency = (packed & 1) != 0;
								// The delay is given in hundredths of a second; for example, 5
								// becomes 50 ms.
								decoder.delay = decoder.readShort() * 10;
								decoder.transparentIndex = decoder.read();
								decoder.read();
								continue;
							}
							// Only label 255 (application extension) enters here; its first
							// sub-block holds an 11-character identifier.
							if (label != 254 && label == 255) {
								decoder.readBlock();
								String app = "";
								for (int i = 0; i < 11; i++) {
									app += (char) decoder.block[i];
								}
								// For this identifier, data sub-blocks are read until a zero-size
								// block or an error, then block reading resumes.
								if (app.equals("NETSCAPE2.0")) {
									do {
										decoder.readBlock();
										byte[] data = decoder.block;
										if (data[0] == 1) {
											byte loopLow = data[1];
											byte loopHigh = data[2];
										}
									} while (decoder.blockSize > 0 && !decoder.hasError());
									continue;
								}
							}
						}
						// Plain text, comment and other application extensions end up here.
						decoder.skip();
					}
				}
				if (decoder.frameCount < 0) {
					error = 1;
					decoder.status = error;
				}
			}
		} else {
			error = 2;
			decoder.status = error;
		}
		// The catch also covers the case where no stream was opened.
		try {
			stream.close();
		} catch (Exception e) {}
		int readStatus = decoder.status;
		GifView target;
		int result;
		// loadMode depends only on whether the header gave a nonzero size, not on
		// decoder.status.
		if (view.decoder.width != 0 && view.decoder.height != 0) {
			target = view;
			result = 2;
		} else {
			target = view;
			result = 1;
		}
		target.loadMode = result;
		
		// postInvalidate can be called from this worker thread, unlike invalidate.
		view.postInvalidate();
		view.startTime = System.currentTimeMillis();
		view.state = 2;
	}
	
}
