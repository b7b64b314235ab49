/*
 * Builds tab indicator ImageViews through the IIndicatorFactory contract. createIndicatorOptions
 * packs a selected/unselected StateListDrawable and a content description into a map, which
 * getIndicatorView reads back under the same keys. Every view is sized to a fifth of the screen
 * width by 50 dp, with both values measured once in the constructor and also exposed through the
 * getters.
 */
package com.pelrivo.library.util;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrivo.android.library.util.LayoutHelper;
import com.pelrivo.tools.library.widgets.IIndicatorFactory;

import java.util.HashMap;
import java.util.Map;

public class ImageViewIndicatorFactory implements IIndicatorFactory {

    private int tabWidth = 0;
    private int tabHeight = 0;
    private Context context = null;

    public ImageViewIndicatorFactory(Context context) {
        this.context = context;
        // Example: a 1080 px wide display gives 216 px per tab; the value is not recomputed after
        // construction.
        tabWidth = context.getResources().getDisplayMetrics().widthPixels / 5;
        tabHeight = LayoutHelper.getPixelsFromDp(context, 50);
    }

    public static final String INDICATOR_OPTION_DRAWABLE = "INDICATOR_OPTION_DRAWABLE";
    public static final String INDICATOR_OPTION_CONTENT_DESCRIPTION = "INDICATOR_OPTION_CONTENT_DESCRIPTION";

    public static Map<String, Object> createIndicatorOptions(Context context, String contentDescription, int drawableResourceIdActive, int drawableResourceIdInactive) {
        Map<String, Object> indicatorOptions = new HashMap<>();
        StateListDrawable drawableSelector = new StateListDrawable();
        drawableSelector.addState(new int[]{android.R.attr.state_selected}, context.getResources().getDrawable(drawableResourceIdActive));
        // An empty state set matches any state, and StateListDrawable uses the first matching
        // entry, so this fallback has to be added after the selected entry.
        drawableSelector.addState(new int[]{}, context.getResources().getDrawable(drawableResourceIdInactive));
        indicatorOptions.put(INDICATOR_OPTION_DRAWABLE, drawableSelector);
        indicatorOptions.put(INDICATOR_OPTION_CONTENT_DESCRIPTION, contentDescription);
        return indicatorOptions;
    }

    @Override
    public View getIndicatorView(Map<String, Object> indicatorConfig) {
        if (indicatorConfig == null) {
            return null;
        }

        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The map must hold a StateListDrawable and a String under these keys, as
        // createIndicatorOptions produces; other types make the casts throw ClassCastException.
        iv.setImageDrawable((StateListDrawable) indicatorConfig.get(INDICATOR_OPTION_DRAWABLE));
        iv.setContentDescription((String) indicatorConfig.get(INDICATOR_OPTION_CONTENT_DESCRIPTION));
        int pixels = LayoutHelper.getPixelsFromDp(context, 11);
        iv.setPadding(pixels, 0, pixels, 0);
        iv.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, tabHeight));
        return iv;
    }

    @Override
    public int getTabWidth() {
        return this.tabWidth;
    }

    @Override
    public int getTabHeight() {
        return this.tabHeight;
    }
}
