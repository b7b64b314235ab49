/*
 * Contract for looking up the Android resource IDs the shared library code needs, such as
 * placeholders, splash images, theme colors, help buttons and tab icons, leaving each
 * implementation to decide which resources are returned. Ten of the fifteen lookups take a
 * Context; the other five work from a name, an identifier or nothing at all.
 */
package com.pelrivo.library.util;

import android.content.Context;

public interface ResourceHelper {
    public int getDrawableResource(String resourceName);
    public int getListPlaceholder(Context context);
    public int getDetailViewPlaceholder(Context context);
    public int getSplashBackground(Context context);
    public int getSplashLogo(Context context);
    public int getSplashLogoBackground(Context context);
    public int getPrimaryColor(Context context);
    public int getSecondaryColor(Context context);
    public int getHelpSkipImage();
    public int getHelpCloseImage();
    public int getHomeItemPlaceholder(Context context,String placeholderIdentifier);
    public int getRecipeBackgroundPlaceHolder(Context context);
    public int getVideoFallbackCover(Context context);
    public int getTabSelectedIcon(String identifier);
    public int getTabUnselectedIcon(String identifier);
}
