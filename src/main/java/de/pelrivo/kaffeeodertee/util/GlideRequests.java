/*
 * A request manager subclass that hands out GlideRequest builders, so every load started through
 * it gets the typed fluent API. The as(...) method creates every builder. The superclass's
 * asBitmap, asDrawable, asFile, load and download methods all reach it, which is why their results
 * can be cast to GlideRequest here. Options that replace the manager's defaults pass through
 * setRequestOptions, which converts them to GlideOptions before storing them.
 */
package de.pelrivo.kaffeeodertee.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

@SuppressWarnings("unused")
public class GlideRequests extends RequestManager {
	/**
	 * The lifecycle ties this manager's requests to its owner: loads pause when the owner stops
	 * and are cleared when it is destroyed.
	 */
	public GlideRequests(@NonNull Glide glide,
	                     @NonNull Lifecycle lifecycle,
	                     @NonNull RequestManagerTreeNode treeNode,
	                     @NonNull Context context) {
		super(glide, lifecycle, treeNode, context);
	}

	@NonNull
	@Override
	@CheckResult
	public <ResourceType> GlideRequest<ResourceType> as(
			@NonNull Class<ResourceType> resourceClass) {
		// Every builder is created here, and it carries this manager so the request is tracked and
		// cancelled with the manager's lifecycle.
		return new GlideRequest<>(glide, this, resourceClass, context);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized GlideRequests applyDefaultRequestOptions(
			@NonNull RequestOptions requestOptions) {
		// synchronized guards the stored default options while they are merged. apply merges the
		// new values into the existing defaults, while set below replaces them outright.
		return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized GlideRequests setDefaultRequestOptions(
			@NonNull RequestOptions requestOptions) {
		return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	public GlideRequests addDefaultRequestListener(
			RequestListener<Object> listener) {
		// Listeners added here are called for every request from this manager, in addition to
		// per-request listeners such as Application's glideListener.
		return (GlideRequests) super.addDefaultRequestListener(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<Bitmap> asBitmap() {
		return (GlideRequest<Bitmap>) super.asBitmap();
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<GifDrawable> asGif() {
		return (GlideRequest<GifDrawable>) super.asGif();
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<Drawable> asDrawable() {
		return (GlideRequest<Drawable>) super.asDrawable();
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
		return (GlideRequest<Drawable>) super.load(bitmap);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
		return (GlideRequest<Drawable>) super.load(drawable);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable String string) {
		// Equivalent to asDrawable().load(string), which is the path Application's image methods
		// take, so the result is a Drawable request.
		return (GlideRequest<Drawable>) super.load(string);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Uri uri) {
		return (GlideRequest<Drawable>) super.load(uri);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable File file) {
		return (GlideRequest<Drawable>) super.load(file);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(
			@RawRes @DrawableRes @Nullable Integer resourceId) {
		return (GlideRequest<Drawable>) super.load(resourceId);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	@Deprecated
	public GlideRequest<Drawable> load(@Nullable URL url) {
		return (GlideRequest<Drawable>) super.load(url);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable byte[] model) {
		return (GlideRequest<Drawable>) super.load(model);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<Drawable> load(@Nullable Object model) {
		return (GlideRequest<Drawable>) super.load(model);
	}

	/**
	 * Stores the given options, wrapping them in {@link GlideOptions} first if they aren't already.
	 *
	 * @param requestOptions The options to apply.
	 */
	@Override
	protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
		// Options that are already GlideOptions are stored unchanged. Any others are copied into a
		// fresh GlideOptions, so the stored defaults always have that type.
		if (requestOptions instanceof GlideOptions) {
			super.setRequestOptions(requestOptions);
		} else {
			super.setRequestOptions(new GlideOptions().apply(requestOptions));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> downloadOnly() {
		// Returns a File request with download-only options and no model yet. download(model)
		// below does the same and also sets the model.
		return (GlideRequest<File>) super.downloadOnly();
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> download(@Nullable Object model) {
		return (GlideRequest<File>) super.download(model);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@CheckResult
	@Override
	public GlideRequest<File> asFile() {
		return (GlideRequest<File>) super.asFile();
	}
}
