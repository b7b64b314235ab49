package com.pelrivo.android.library.util;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * Decodes all frames of a GIF at once (with Glide's GIF decoder), so GifDecoderView can show any
 * frame with its delay.
 */
public class GifDecoder {

	public static final int STATUS_OK = StandardGifDecoder.STATUS_OK;
	public static final int STATUS_FORMAT_ERROR = StandardGifDecoder.STATUS_FORMAT_ERROR;
	public static final int STATUS_OPEN_ERROR = StandardGifDecoder.STATUS_OPEN_ERROR;

	private final List<Bitmap> frames = new ArrayList<Bitmap>();
	private final List<Integer> delays = new ArrayList<Integer>();

	/**
	 * Reads the whole stream and decodes every frame; returns a STATUS_ value.
	 */
	public int read(InputStream in) {
		cleanup();
		ByteBuffer data;
		try {
			data = ByteBuffer.wrap(IOUtils.toByteArray(in));
			in.close();
		} catch (IOException e) {
			IOUtils.closeQuietly(in);
			return STATUS_OPEN_ERROR;
		}
		GifHeader header = new GifHeaderParser().setData(data).parseHeader();
		if (header.getStatus() != STATUS_OK) {
			return header.getStatus();
		}
		StandardGifDecoder decoder = new StandardGifDecoder(new BitmapProvider());
		decoder.setData(header, data);
		for (int i = 0; i < decoder.getFrameCount(); i++) {
			decoder.advance();
			Bitmap frame = decoder.getNextFrame();
			if (frame == null) {
				break;
			}
			frames.add(frame);
			delays.add(decoder.getDelay(i));
		}
		return frames.isEmpty() ? STATUS_FORMAT_ERROR : decoder.getStatus();
	}

	public int getFrameCount() {
		return frames.size();
	}

	/**
	 * null for an index outside the frames.
	 */
	public Bitmap getFrame(int n) {
		return n < 0 || n >= frames.size() ? null : frames.get(n);
	}

	/**
	 * Display time of frame n in milliseconds, -1 for an index outside the frames.
	 */
	public int getDelay(int n) {
		return n < 0 || n >= delays.size() ? -1 : delays.get(n);
	}

	/**
	 * The first frame, null when nothing was decoded.
	 */
	public Bitmap getBitmap() {
		return getFrame(0);
	}

	public void cleanup() {
		frames.clear();
		delays.clear();
	}

	/**
	 * Fresh bitmaps and arrays for every frame, so frames stay valid after decoding.
	 */
	private static class BitmapProvider implements com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider {

		@Override
		public Bitmap obtain(int width, int height, Bitmap.Config config) {
			return Bitmap.createBitmap(width, height, config);
		}

		@Override
		public void release(Bitmap bitmap) {
		}

		@Override
		public byte[] obtainByteArray(int size) {
			return new byte[size];
		}

		@Override
		public void release(byte[] bytes) {
		}

		@Override
		public int[] obtainIntArray(int size) {
			return new int[size];
		}

		@Override
		public void release(int[] array) {
		}

	}

}
