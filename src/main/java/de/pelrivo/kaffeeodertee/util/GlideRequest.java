/*
 * A typed request builder over Glide's RequestBuilder, so that each chained option returns
 * GlideRequest instead of the base type and fluent chains such as
 * with(...).load(...).placeholder(...).into(...) keep this type. Each override delegates to the
 * superclass and casts the result back. The cast holds because the superclass returns either this
 * builder or a clone of it, and a clone keeps the runtime class. Builders come from
 * GlideRequests.as(...) through the four-argument constructor. The two-argument constructor copies
 * another builder's settings under a new result type, as getDownloadOnlyRequest does to switch to
 * File.
 */
package de.pelrivo.kaffeeodertee.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

@SuppressWarnings("unused")
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
	/**
	 * The copy constructor takes the other builder's model and options but produces
	 * transcodeClass. This lets the result type change without losing anything already set.
	 */
	GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
		super(transcodeClass, other);
	}

	/**
	 * Binds the builder to the Glide instance, the owning request manager and the Context.
	 * GlideRequests.as(...) uses this constructor for every builder it hands out.
	 */
	GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	@Override
	@CheckResult
	@NonNull
	@SuppressWarnings("unchecked")
	protected GlideRequest<File> getDownloadOnlyRequest() {
		// Makes a File-typed copy of this request and applies Glide's download-only options. The
		// current model and settings are kept, but the source data is fetched as a file instead of
		// being decoded into an image.
		return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
		// The multiplier scales the target size: 0.5 on a 400x300 view decodes at about 200x150.
		// Glide rejects values below 0 or above 1.
		return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
		return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
		return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
		// With true, the load fails instead of fetching from the source when neither the memory
		// cache nor the disk cache holds the resource.
		return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
		return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
		return (GlideRequest<TranscodeType>) super.priority(priority);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.placeholder(drawable);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
		// Application uses this resource-id overload. The drawable is shown while the load is
		// running.
		return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.fallback(drawable);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
		// The fallback is shown when the model is null. The error drawable is shown when a
		// non-null model fails to load.
		return (GlideRequest<TranscodeType>) super.fallback(resourceId);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.error(drawable);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
		// Application passes the same id here as for the placeholder, so the failure and loading
		// images are the same.
		return (GlideRequest<TranscodeType>) super.error(resourceId);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
		return (GlideRequest<TranscodeType>) super.theme(theme);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
		return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> override(int width, int height) {
		// Decodes at this fixed pixel size instead of the target view's measured size. The
		// one-argument form below is square: override(200) equals override(200, 200).
		return (GlideRequest<TranscodeType>) super.override(width, height);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> override(int size) {
		return (GlideRequest<TranscodeType>) super.override(size);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
		// The signature is part of the cache key, so changing it makes the same model load fresh
		// instead of coming from cache.
		return (GlideRequest<TranscodeType>) super.signature(signature);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
		return (GlideRequest<TranscodeType>) super.set(option, y);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
		return (GlideRequest<TranscodeType>) super.decode(resourceClass);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
		return (GlideRequest<TranscodeType>) super.encodeFormat(format);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> encodeQuality(int quality) {
		return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
		return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
		return (GlideRequest<TranscodeType>) super.format(format);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> disallowHardwareConfig() {
		return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
		return (GlideRequest<TranscodeType>) super.downsample(strategy);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> timeout(int timeout) {
		return (GlideRequest<TranscodeType>) super.timeout(timeout);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> optionalCenterCrop() {
		// The optional variants apply the transformation only to resource types that have one
		// registered and leave other types untouched. The plain variants such as centerCrop fail
		// for a type without one.
		return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> centerCrop() {
		// Used by Application.glideInImageCropped: scales the image to fill the target and crops
		// whatever overflows.
		return (GlideRequest<TranscodeType>) super.centerCrop();
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> optionalFitCenter() {
		return (GlideRequest<TranscodeType>) super.optionalFitCenter();
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> fitCenter() {
		// Used by Application.glideInImage: scales until the whole image fits inside the target,
		// keeping its aspect ratio.
		return (GlideRequest<TranscodeType>) super.fitCenter();
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> optionalCenterInside() {
		return (GlideRequest<TranscodeType>) super.optionalCenterInside();
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> centerInside() {
		return (GlideRequest<TranscodeType>) super.centerInside();
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> optionalCircleCrop() {
		return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> circleCrop() {
		return (GlideRequest<TranscodeType>) super.circleCrop();
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
		return (GlideRequest<TranscodeType>) super.transform(transformation);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> transform(
			@NonNull Transformation<Bitmap>... transformations) {
		// The transformations run in the given order as one combined transformation. For example,
		// centerCrop then circleCrop crops first and rounds the result.
		return (GlideRequest<TranscodeType>) super.transform(transformations);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	@Deprecated
	@SuppressWarnings("deprecation")
	public GlideRequest<TranscodeType> transforms(
			@NonNull Transformation<Bitmap>... transformations) {
		return (GlideRequest<TranscodeType>) super.transforms(transformations);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
		return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public <Y> GlideRequest<TranscodeType> optionalTransform(
			@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
		return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public <Y> GlideRequest<TranscodeType> transform(
			@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
		return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> dontTransform() {
		// Clears every transformation set earlier in the chain, including fitCenter or centerCrop.
		return (GlideRequest<TranscodeType>) super.dontTransform();
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> dontAnimate() {
		return (GlideRequest<TranscodeType>) super.dontAnimate();
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> lock() {
		// Once a builder is locked, further option changes throw. autoClone also locks, but makes
		// each later change work on a copy instead of throwing.
		return (GlideRequest<TranscodeType>) super.lock();
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> autoClone() {
		return (GlideRequest<TranscodeType>) super.autoClone();
	}

	@NonNull
	@Override
	@CheckResult
	@SuppressWarnings({"unchecked", "checkstyle:RedundantModifier"})
	public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
		// Merges the given options into this request. Values set in requestOptions replace those
		// already set here.
		return (GlideRequest<TranscodeType>) super.apply(requestOptions);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> transition(
			@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
		return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@CheckResult
	@SuppressWarnings({"unchecked", "checkstyle:RedundantModifier"})
	public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
		// listener replaces any listeners set earlier, while addListener below appends.
		// Application calls listener, so each of its requests carries only the shared logging
		// listener.
		return (GlideRequest<TranscodeType>) super.listener(requestListener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@CheckResult
	@SuppressWarnings({"unchecked", "checkstyle:RedundantModifier"})
	public GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
		return (GlideRequest<TranscodeType>) super.addListener(requestListener);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> error(RequestBuilder<TranscodeType> errorBuilder) {
		// The given request starts only if this one fails, so a second image source can be tried
		// before the error drawable is shown.
		return (GlideRequest<TranscodeType>) super.error(errorBuilder);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> error(@Nullable Object o) {
		return (GlideRequest<TranscodeType>) super.error(o);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> builder) {
		// The thumbnail request runs alongside the main one. Its result is shown only until the
		// main result arrives.
		return (GlideRequest<TranscodeType>) super.thumbnail(builder);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@SafeVarargs
	@SuppressWarnings({"unchecked", "varargs"})
	@CheckResult
	public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... builders) {
		// Declared final because @SafeVarargs is allowed only on methods that cannot be
		// overridden.
		return (GlideRequest<TranscodeType>) super.thumbnail(builders);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> builders) {
		return (GlideRequest<TranscodeType>) super.thumbnail(builders);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	@Deprecated
	@SuppressWarnings("deprecation")
	public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
		// Loads the same model at this fraction of the target size. For example, 0.25 on a 400x400
		// view gives a 100x100 preview.
		return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
	}

	/**
	 * {@inheritDoc}
	 */
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> load(@Nullable Object model) {
		// The runtime type of the model decides which loader fetches the data. A null model shows
		// the fallback drawable, or the error drawable if no fallback is set.
		return (GlideRequest<TranscodeType>) super.load(model);
	}

	/**
	 * {@inheritDoc}
	 */
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
		return (GlideRequest<TranscodeType>) super.load(bitmap);
	}

	/**
	 * {@inheritDoc}
	 */
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
		return (GlideRequest<TranscodeType>) super.load(drawable);
	}

	/**
	 * {@inheritDoc}
	 */
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> load(@Nullable String string) {
		// Application's imageUrl strings come through here. The string is handled like a URI, so a
		// web URL, a content or file URI, or a local path all work.
		return (GlideRequest<TranscodeType>) super.load(string);
	}

	/**
	 * {@inheritDoc}
	 */
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
		return (GlideRequest<TranscodeType>) super.load(uri);
	}

	/**
	 * {@inheritDoc}
	 */
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> load(@Nullable File file) {
		return (GlideRequest<TranscodeType>) super.load(file);
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("deprecation")
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
		return (GlideRequest<TranscodeType>) super.load(resourceId);
	}

	/**
	 * {@inheritDoc}
	 */
	@CheckResult
	@Override
	@Deprecated
	public GlideRequest<TranscodeType> load(@Nullable URL url) {
		return (GlideRequest<TranscodeType>) super.load(url);
	}

	/**
	 * {@inheritDoc}
	 */
	@CheckResult
	@Override
	public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
		// Unless caching options were set beforehand, byte arrays are loaded with the disk cache
		// and the memory cache both turned off.
		return (GlideRequest<TranscodeType>) super.load(model);
	}

	/**
	 * {@inheritDoc}
	 */
	@NonNull
	@Override
	@CheckResult
	public GlideRequest<TranscodeType> clone() {
		// Returns an independent copy that can be changed without affecting this builder. The cast
		// holds because Object.clone keeps the runtime class.
		return (GlideRequest<TranscodeType>) super.clone();
	}
}
