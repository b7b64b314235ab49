/*
 * Builds minimal GIF89a files in memory with a fixed four-colour palette and checks that
 * GifDecoder returns their frames, pixel colours and delays. It also checks that data that is not
 * a GIF gives a format error. The builder writes every frame at full size with its own delay and
 * packs the pixel codes least significant bit first, as the GIF LZW stream requires.
 */
package com.pelrivo.android.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GifDecoderTest {

	/** Palette: 0 red, 1 green, 2 blue, 3 white. */
	private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE};

	/**
	 * A GIF of w x h pixels; every frame is a list of palette indexes shown for delays[i] hundredths of a second.
	 * The LZW data sends a clear code before every pixel, so all codes are 3 bits wide.
	 */
	static byte[] gif(int w, int h, int[][] frames, int[] delays) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes("GIF89a".getBytes());
		short16(out, w);
		short16(out, h);
		out.write(0xF1); // global colour table of 4 entries
		out.write(0);
		out.write(0);
		for (int color : COLORS) {
			out.write(Color.red(color));
			out.write(Color.green(color));
			out.write(Color.blue(color));
		}
		for (int f = 0; f < frames.length; f++) {
			out.writeBytes(new byte[] {0x21, (byte) 0xF9, 4, 0x04});
			short16(out, delays[f]);
			out.write(0);
			out.write(0);
			out.write(0x2C);
			short16(out, 0);
			short16(out, 0);
			short16(out, w);
			short16(out, h);
			out.write(0);
			out.write(2); // LZW minimum code size
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			int bits = 0;
			int count = 0;
			// Each pixel takes two codes and one end code follows, so a four-pixel frame needs 9
			// codes, which is 27 bits packed into 4 bytes. With a minimum code size of 2, codes 4
			// and 5 are the clear code and the end code.
			int[] codes = new int[frames[f].length * 2 + 1];
			for (int i = 0; i < frames[f].length; i++) {
				codes[2 * i] = 4;
				codes[2 * i + 1] = frames[f][i];
			}
			codes[codes.length - 1] = 5;
			for (int code : codes) {
				// Example for codes 4, 0, 4: bits becomes 4; it stays 4 after 0 shifted by 3; it
				// becomes 260 after 4 shifted by 6, leaving 9 bits pending. Byte 4 is then
				// written, and 1 remains with count 1.
				bits |= code << count;
				count += 3;
				while (count >= 8) {
					data.write(bits & 0xFF);
					bits >>= 8;
					count -= 8;
				}
			}
			// Writes the leftover bits, padded with zeros, as a last byte.
			if (count > 0) {
				data.write(bits & 0xFF);
			}
			// The whole frame goes into one sub-block whose length must fit in a single byte. A
			// frame may therefore hold at most 339 pixels, which gives 679 codes, 2037 bits and
			// 255 bytes.
			out.write(data.size());
			out.writeBytes(data.toByteArray());
			out.write(0);
		}
		out.write(0x3B);
		return out.toByteArray();
	}

	/**
	 * Writes value as little-endian 16 bits, so 20 gives the bytes 20 and 0.
	 */
	private static void short16(ByteArrayOutputStream out, int value) {
		out.write(value & 0xFF);
		out.write(value >> 8);
	}

	@Test
	public void decodesFramesAndDelaysOfSmallGif() {
		byte[] gif = gif(2, 2, new int[][] {{0, 0, 0, 0}, {1, 2, 3, 1}}, new int[] {5, 20});
		GifDecoder decoder = new GifDecoder();

		assertEquals(GifDecoder.STATUS_OK, decoder.read(new ByteArrayInputStream(gif)));

		assertEquals(2, decoder.getFrameCount());
		// Delays are stored in hundredths of a second and read back in milliseconds: 5 becomes 50
		// and 20 becomes 200.
		assertEquals(50, decoder.getDelay(0));
		assertEquals(200, decoder.getDelay(1));
		// An index past the last frame yields -1 instead of an exception.
		assertEquals(-1, decoder.getDelay(2));
		// getBitmap shows the first frame, which is all palette index 0, red.
		assertEquals(Color.RED, decoder.getBitmap().getPixel(1, 1));
		// Frame 1's indexes {1, 2, 3, 1} fill the 2 x 2 image row by row: (0,0) is green, (1,0)
		// blue, (0,1) white.
		assertEquals(Color.GREEN, decoder.getFrame(1).getPixel(0, 0));
		assertEquals(Color.BLUE, decoder.getFrame(1).getPixel(1, 0));
		assertEquals(Color.WHITE, decoder.getFrame(1).getPixel(0, 1));
		assertNull(decoder.getFrame(2));

		decoder.cleanup();
		// cleanup drops the decoded frames, so the count falls to zero.
		assertEquals(0, decoder.getFrameCount());
	}

	@Test
	public void reportsFormatErrorForNoGif() {
		GifDecoder decoder = new GifDecoder();
		assertEquals(GifDecoder.STATUS_FORMAT_ERROR, decoder.read(new ByteArrayInputStream("PNG no gif".getBytes())));
		assertEquals(0, decoder.getFrameCount());
		assertNull(decoder.getBitmap());
	}
}
