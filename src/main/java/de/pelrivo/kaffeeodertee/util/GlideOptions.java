package de.pelrivo.kaffeeodertee.util;

import com.bumptech.glide.request.RequestOptions;

/**
 * Written by hand in place of Glide's generated GlideOptions: the request options type that
 * GlideRequests keeps. The app adds no options of its own, so it adds nothing to RequestOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
