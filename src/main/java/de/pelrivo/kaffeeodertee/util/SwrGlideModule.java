/*
 * Registers an app-level Glide module that keeps every default setting.
 */
package de.pelrivo.kaffeeodertee.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class SwrGlideModule extends AppGlideModule {}
