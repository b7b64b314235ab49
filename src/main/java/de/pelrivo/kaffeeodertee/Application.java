/*
 * Application subclass that initializes the upload service at startup, gives the base library
 * class an application ID and a ResourceHelper, and loads remote images into ImageViews through
 * GlideApp. Both image methods share one logging listener and differ only in how the image is
 * scaled.
 */
package de.pelrivo.kaffeeodertee;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelrivo.android.library.util.Log;

import de.pelrivo.kaffeeodertee.util.GlideApp;
import de.pelrivo.kaffeeodertee.util.ResourceHelper;

import net.gotev.uploadservice.UploadServiceConfig;

public class Application extends com.pelrivo.library.Application {

	/**
	 * Shared by both image-loading methods. It only logs, and returning false from each callback
	 * lets Glide do its default handling: the error drawable on failure, the loaded drawable on
	 * success.
	 */
	RequestListener<Drawable> glideListener = new RequestListener<Drawable>() {
		@Override
		public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
			Log.v("glideListener", "onLoadFailed - GlideException:" + (e == null ? "NULL" : e.getMessage()));

			return false;
		}

		@Override
		public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
			Log.v("glideListener", "onResourceReady");
			return false;
		}
	};

	@Override
	public void onCreate() {
		// The base class is set up first, and only then is the upload service initialized with
		// this context.
		super.onCreate();

		UploadServiceConfig.initialize(this, "10003", false);
	}

	@Override
	public String getApplicationID() {
		return "de.swr.kaffee_oder_tee";
	}

	@Override
	protected ResourceHelper getResourceHelperInternal() {
		return new ResourceHelper();
	}

	@Override
	public void glideInImage(Context context, String imageUrl, int placeholder, ImageView imageView) {
		// The placeholder id also serves as the error image, so a failed load leaves the
		// placeholder showing. fitCenter scales the whole image to fit inside the view, unlike
		// centerCrop below.
		GlideApp.with(context)
				.load(imageUrl)
				.placeholder(placeholder)
				.error(placeholder)
				.listener(glideListener)
				.fitCenter()
				.into(imageView);
	}

	@Override
	public void glideInImageCropped(Context context, String imageUrl, int placeholder, ImageView imageView) {
		GlideApp.with(context)
				.load(imageUrl)
				.placeholder(placeholder)
				.error(placeholder)
				.listener(glideListener)
				.centerCrop()
				.into(imageView);
	}
}
