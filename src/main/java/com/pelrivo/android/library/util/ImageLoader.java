package com.pelrivo.android.library.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.io.IOUtils;

/**
 * Downloads an image URL into the app's files directory, under the name getFileName gives, and
 * tells its listener on the loading thread when the file is there or the load failed.
 */
public class ImageLoader implements Runnable {

	private static final String TAG = ImageLoader.class.getSimpleName();

	public interface OnImageLoadedListener {

		void onImageLoaded(String url);

		void onImageLoadError(String url);

	}

	private Context context;
	private String url;
	private OnImageLoadedListener listener;

	/**
	 * isAnimGif: the file is kept byte for byte either way, so a GIF stays animated.
	 */
	public ImageLoader(Context context, String url, boolean isAnimGif, OnImageLoadedListener listener) {
		this.context = context;
		this.url = url;
		this.listener = listener;
	}

	/**
	 * The URL with every character that can't stand in a file name replaced by '_', so the
	 * extension stays at the end.
	 */
	public static String getFileName(String url) {
		return url.replaceAll("[^A-Za-z0-9._-]", "_");
	}

	public static File getFile(Context context, String url) {
		return context.getFileStreamPath(getFileName(url));
	}

	@Override
	public void run() {
		File file = getFile(context, url);
		// Written under another name first, because any file under the final name counts as
		// cached.
		File part = new File(file.getPath() + ".part");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(part);
			try {
				IOUtils.copy(in, out);
			} finally {
				out.close();
				in.close();
			}
			if (!part.renameTo(file)) {
				throw new IOException("can't store " + file);
			}
		} catch (IOException e) {
			Log.w(TAG, "can't load image " + url + ": " + e.getMessage());
			part.delete();
			listener.onImageLoadError(url);
			return;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		listener.onImageLoaded(url);
	}

}
