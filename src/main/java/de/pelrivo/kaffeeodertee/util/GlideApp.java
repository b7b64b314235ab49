package de.pelrivo.kaffeeodertee.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Written by hand in place of Glide's generated GlideApp: the entry point that hands out the app's
 * GlideRequests (com.bumptech.glide.GeneratedAppGlideModuleImpl makes Glide build them).
 */
public final class GlideApp {
	private GlideApp() {
	}

	@NonNull
	public static GlideRequests with(@NonNull Context context) {
		return (GlideRequests) Glide.with(context);
	}
}
