package com.dorraro.config;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Decodes an animated GIF on its own thread. The callback hears onResult(true, 1) when the first
 * frame is ready, onResult(true, n) for each later frame n, and onResult(true, -1) once all frames
 * are decoded; a broken file gives onResult(false, -1).
 */
public class GifDecoder extends Thread {

	private static final int MAX_STACK = 4096;

	private byte[] data;
	private InputStream in;
	private ResultCallback callback;
	private int pos;

	private int width;
	private int height;
	private boolean gctFlag;
	private int gctSize;
	private int bgIndex;
	private int[] gct;
	private int[] act;
	private int[] lastPixels;

	private int ix, iy, iw, ih;
	private int lrx, lry, lrw, lrh;
	private boolean lctFlag;
	private boolean interlace;
	private int lctSize;
	private int[] lct;
	private int dispose;
	private int lastDispose;
	private boolean transparency;
	private int transIndex;
	private int delay;
	private final byte[] block = new byte[256];
	private int blockSize;

	private short[] prefix;
	private byte[] suffix;
	private byte[] pixelStack;
	private byte[] pixels;

	private final ArrayList<Bitmap> frames = new ArrayList<Bitmap>();
	private final ArrayList<Integer> delays = new ArrayList<Integer>();
	private int current;
	private volatile boolean freed;

	public GifDecoder(byte[] data, ResultCallback callback) {
		this.data = data;
		this.callback = callback;
	}

	public GifDecoder(InputStream in, ResultCallback callback) {
		this.in = in;
		this.callback = callback;
	}

	@Override
	public void run() {
		boolean ok;
		try {
			if (data == null && in != null) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				try {
					while ((n = in.read(buf)) > 0) {
						bytes.write(buf, 0, n);
					}
				} finally {
					in.close();
				}
				data = bytes.toByteArray();
			}
			ok = data != null && readHeader() && readContents();
		} catch (IOException e) {
			ok = false;
		} catch (RuntimeException e) {
			ok = false;
		}
		if (callback != null && !freed) {
			callback.onResult(ok || !frames.isEmpty(), -1);
		}
	}

	public synchronized int getFrameCount() {
		return frames.size();
	}

	/** The frame shown now; each call after the first frame moves on to the next one. */
	public synchronized Bitmap getImage() {
		if (frames.isEmpty()) {
			return null;
		}
		Bitmap b = frames.get(current);
		current = (current + 1) % frames.size();
		return b;
	}

	public synchronized Bitmap getFirstFrame() {
		return frames.isEmpty() ? null : frames.get(0);
	}

	public synchronized Bitmap getFrame(int n) {
		if (n < 0 || n >= frames.size()) {
			return null;
		}
		return frames.get(n);
	}

	public synchronized int getDelay(int n) {
		return n >= 0 && n < delays.size() ? delays.get(n) : 100;
	}

	/** Stops decoding and drops the frames. */
	public synchronized void free() {
		freed = true;
		frames.clear();
		delays.clear();
	}

	/** Drops the frames and their pixels. */
	public synchronized void recycle() {
		freed = true;
		for (Bitmap b : frames) {
			if (b != null && !b.isRecycled()) {
				b.recycle();
			}
		}
		frames.clear();
		delays.clear();
	}

	private int read() {
		return pos < data.length ? data[pos++] & 0xff : -1;
	}

	private int readShort() {
		return read() | (read() << 8);
	}

	private int readBlock() {
		blockSize = read();
		int n = 0;
		if (blockSize > 0) {
			while (n < blockSize && pos < data.length) {
				block[n++] = data[pos++];
			}
		}
		return n;
	}

	private void skip() {
		do {
			readBlock();
		} while (blockSize > 0 && pos < data.length);
	}

	private int[] readColorTable(int n) {
		int[] tab = new int[256];
		for (int i = 0; i < n; i++) {
			int r = read();
			int g = read();
			int b = read();
			tab[i] = 0xff000000 | (r << 16) | (g << 8) | b;
		}
		return tab;
	}

	private boolean readHeader() {
		if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
			return false;
		}
		pos = 6;
		width = readShort();
		height = readShort();
		int packed = read();
		gctFlag = (packed & 0x80) != 0;
		gctSize = 2 << (packed & 7);
		bgIndex = read();
		read();
		if (gctFlag) {
			gct = readColorTable(gctSize);
		}
		return width > 0 && height > 0;
	}

	private boolean readContents() {
		while (!freed && pos < data.length) {
			int code = read();
			if (code == 0x2c) {
				readImage();
			} else if (code == 0x21) {
				if (read() == 0xf9) {
					readBlock();
					int packed = block[0] & 0xff;
					dispose = (packed & 0x1c) >> 2;
					transparency = (packed & 1) != 0;
					delay = ((block[1] & 0xff) | ((block[2] & 0xff) << 8)) * 10;
					transIndex = block[3] & 0xff;
					read();
				} else {
					skip();
				}
			} else if (code == 0x3b) {
				return true;
			} else if (code != 0) {
				return !frames.isEmpty();
			}
		}
		return true;
	}

	private void readImage() {
		ix = readShort();
		iy = readShort();
		iw = readShort();
		ih = readShort();
		int packed = read();
		lctFlag = (packed & 0x80) != 0;
		interlace = (packed & 0x40) != 0;
		lctSize = 2 << (packed & 7);
		if (lctFlag) {
			lct = readColorTable(lctSize);
			act = lct;
		} else {
			act = gct;
		}
		if (act == null) {
			throw new IllegalStateException("no color table");
		}
		int save = 0;
		if (transparency) {
			save = act[transIndex];
			act[transIndex] = 0;
		}
		decodeImageData();
		skip();
		int[] dest = setPixels();
		Bitmap image = Bitmap.createBitmap(dest, width, height, Bitmap.Config.ARGB_8888);
		int count;
		synchronized (this) {
			if (freed) {
				return;
			}
			frames.add(image);
			delays.add(delay);
			count = frames.size();
		}
		if (transparency) {
			act[transIndex] = save;
		}
		lastDispose = dispose;
		lrx = ix;
		lry = iy;
		lrw = iw;
		lrh = ih;
		dispose = 0;
		transparency = false;
		delay = 0;
		if (callback != null) {
			callback.onResult(true, count);
		}
	}

	private int[] setPixels() {
		int[] dest = new int[width * height];
		if (lastPixels != null && lastDispose > 0) {
			System.arraycopy(lastPixels, 0, dest, 0, dest.length);
			if (lastDispose == 2) {
				for (int y = lry; y < lry + lrh && y < height; y++) {
					int k = y * width;
					Arrays.fill(dest, k + Math.min(lrx, width), k + Math.min(lrx + lrw, width), 0);
				}
			}
		} else if (lastPixels != null && lastDispose == 0) {
			System.arraycopy(lastPixels, 0, dest, 0, dest.length);
		}
		int pass = 1;
		int inc = 8;
		int iline = 0;
		for (int i = 0; i < ih; i++) {
			int line = i;
			if (interlace) {
				if (iline >= ih) {
					pass++;
					switch (pass) {
					case 2:
						iline = 4;
						break;
					case 3:
						iline = 2;
						inc = 4;
						break;
					default:
						iline = 1;
						inc = 2;
						break;
					}
				}
				line = iline;
				iline += inc;
			}
			line += iy;
			if (line < height) {
				int k = line * width;
				int dx = k + ix;
				int dlim = Math.min(dx + iw, k + width);
				int sx = i * iw;
				while (dx < dlim) {
					int c = act[pixels[sx++] & 0xff];
					if (c != 0) {
						dest[dx] = c;
					}
					dx++;
				}
			}
		}
		lastPixels = dest;
		return dest;
	}

	/** LZW decoding of one image's pixel indexes. */
	private void decodeImageData() {
		int npix = iw * ih;
		if (pixels == null || pixels.length < npix) {
			pixels = new byte[npix];
		}
		if (prefix == null) {
			prefix = new short[MAX_STACK];
			suffix = new byte[MAX_STACK];
			pixelStack = new byte[MAX_STACK + 1];
		}
		int dataSize = read();
		int clear = 1 << dataSize;
		int endOfInformation = clear + 1;
		int available = clear + 2;
		int oldCode = -1;
		int codeSize = dataSize + 1;
		int codeMask = (1 << codeSize) - 1;
		for (int code = 0; code < clear; code++) {
			prefix[code] = 0;
			suffix[code] = (byte) code;
		}
		int datum = 0, bits = 0, count = 0, first = 0, top = 0, pi = 0, bi = 0;
		for (int i = 0; i < npix;) {
			if (top == 0) {
				if (bits < codeSize) {
					if (count == 0) {
						count = readBlock();
						if (count <= 0) {
							break;
						}
						bi = 0;
					}
					datum += (block[bi] & 0xff) << bits;
					bits += 8;
					bi++;
					count--;
					continue;
				}
				int code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;
				if (code > available || code == endOfInformation) {
					break;
				}
				if (code == clear) {
					codeSize = dataSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					oldCode = -1;
					continue;
				}
				if (oldCode == -1) {
					pixelStack[top++] = suffix[code];
					oldCode = code;
					first = code;
					continue;
				}
				int inCode = code;
				if (code == available) {
					pixelStack[top++] = (byte) first;
					code = oldCode;
				}
				while (code > clear) {
					pixelStack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xff;
				if (available >= MAX_STACK) {
					break;
				}
				pixelStack[top++] = (byte) first;
				prefix[available] = (short) oldCode;
				suffix[available] = (byte) first;
				available++;
				if ((available & codeMask) == 0 && available < MAX_STACK) {
					codeSize++;
					codeMask += available;
				}
				oldCode = inCode;
			}
			top--;
			pixels[pi++] = pixelStack[top];
			i++;
		}
		for (int i = pi; i < npix; i++) {
			pixels[i] = 0;
		}
	}
}
