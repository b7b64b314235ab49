/*
 * Supplies the shared library with this app's drawable and color resource ids. Name-based lookups
 * build a drawable name and resolve it at runtime with Resources.getIdentifier against the app's
 * package, which yields 0 when no such drawable exists. The other methods pick a fixed phone or
 * tablet resource using LayoutHelper.isTablet.
 */
package de.pelrivo.kaffeeodertee.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.pelrivo.android.library.util.LayoutHelper;

import de.pelrivo.kaffeeodertee.Application;
import de.swr.kaffee_oder_tee.R;

import org.apache.commons.lang.StringUtils;

public class ResourceHelper implements com.pelrivo.library.util.ResourceHelper {
	@Override
	public int getTabSelectedIcon(String label_name) {
		// For a label_name of "home", this looks up the drawable "tabicon_home_selected". A
		// missing drawable yields 0.
		return Application.getInstance().getResources().getIdentifier("tabicon_" + label_name + "_selected", "drawable", Application.getInstance().getPackageName());
	}

	@Override
	public int getTabUnselectedIcon(String label_name) {
		return Application.getInstance().getResources().getIdentifier("tabicon_" + label_name + "_unselected", "drawable", Application.getInstance().getPackageName());
	}

	@Override
	public int getPrimaryColor(Context context) {
		return ContextCompat.getColor(context, R.color.Kaffee_Oder_Tee_color_primary_dark);
	}

	@Override
	public int getSecondaryColor(Context context) {
		return ContextCompat.getColor(context, R.color.Kaffe_Oder_Tee_color_light_slate_gray);
	}

	@Override
	public int getRecipeBackgroundPlaceHolder(Context context) {
		return LayoutHelper.isTablet(context) ? R.drawable.fallback_tablet_full_screen : R.drawable.splash;
	}

	@Override
	public int getHomeItemPlaceholder(Context context, String grid_span) {
		// A null or empty grid_span skips the drawable choice and returns a color resource id
		// instead of a drawable id.
		if (StringUtils.isNotEmpty(grid_span)) {
			if (LayoutHelper.isTablet(context)) {
				// The spans "60", "40" and "line" each have their own tablet artwork. Any other
				// value falls back to the full-screen tablet image, and the phone branch below
				// falls back to the splash drawable in the same way.
				switch (grid_span) {
					case "60":
						return R.drawable.fallback_tablet_home_span_60;
					case "40":
						return R.drawable.fallback_tablet_home_span_40;
					case "line":
						return R.drawable.fallback_tablet_home_span_full;
					default:
						return R.drawable.fallback_tablet_full_screen;
				}
			} else {
				switch (grid_span) {
					case "60":
						return R.drawable.fallback_home_span_60;
					case "40":
						return R.drawable.fallback_home_span_40;
					case "line":
						return R.drawable.fallback_home_span_full;
					default:
						return R.drawable.splash;
				}
			}
		} else {
			return R.color.Kaffee_Oder_Tee_color_primary_dark;
		}
	}

	@Override
	public int getDetailViewPlaceholder(Context context) {
		return LayoutHelper.isTablet(context) ? R.drawable.fallback_tablet_detail_view : R.drawable.fallback_detail_view;
	}

	@Override
	public int getDrawableResource(String drawable_name) {
		// drawable_name is used as the exact resource name, without the tab icon prefix or suffix,
		// so an unknown name yields 0.
		return Application.getInstance().getResources().getIdentifier(drawable_name, "drawable", Application.getInstance().getPackageName());
	}

	@Override
	public int getSplashBackground(Context context) {
		return LayoutHelper.isTablet(context) ? R.drawable.splash_tablet : R.drawable.splash;
	}

	@Override
	public int getSplashLogo(Context context) {
		return LayoutHelper.isTablet(context) ? R.drawable.splash_logo : R.drawable.splash;
	}

	@Override
	public int getSplashLogoBackground(Context context) {
		// 0 is never a valid resource id, so this method and the two help-image getters name no
		// resource.
		return 0;
	}

	@Override
	public int getVideoFallbackCover(Context context) {
		return LayoutHelper.isTablet(context) ? R.drawable.fallback_tablet_video_cover : R.drawable.fallback_video_cover;
	}

	@Override
	public int getHelpCloseImage() {
		return 0;
	}

	@Override
	public int getHelpSkipImage() {
		return 0;
	}

	@Override
	public int getListPlaceholder(Context context) {
		return R.drawable.fallback_list;
	}
}
