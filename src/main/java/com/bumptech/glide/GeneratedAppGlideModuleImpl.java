package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import de.pelrivo.kaffeeodertee.util.GlideRequests;
import de.pelrivo.kaffeeodertee.util.SwrGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Written by hand in place of what Glide's annotation processor generates for SwrGlideModule: Glide
 * finds this class by name, applies the app's module and builds GlideRequests as request managers,
 * so GlideApp.with can hand them out.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
	private final SwrGlideModule appGlideModule;

	public GeneratedAppGlideModuleImpl(Context context) {
		appGlideModule = new SwrGlideModule();
	}

	@Override
	public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
		appGlideModule.applyOptions(context, builder);
	}

	@Override
	public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
		appGlideModule.registerComponents(context, glide, registry);
	}

	@Override
	public boolean isManifestParsingEnabled() {
		return appGlideModule.isManifestParsingEnabled();
	}

	@NonNull
	@Override
	Set<Class<?>> getExcludedModuleClasses() {
		return Collections.emptySet();
	}

	@NonNull
	@Override
	RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
		return new RequestManagerRetriever.RequestManagerFactory() {
			@NonNull
			@Override
			public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
					@NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
				return new GlideRequests(glide, lifecycle, treeNode, context);
			}
		};
	}
}
