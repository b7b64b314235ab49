/*
 * Builds a row of numbered page markers joined by short grey dividers and keeps exactly one marked
 * as selected. setup creates one ImageView per page, whose drawable switches between an active and
 * an inactive image by selected state, and then selects the first page. select moves the selected
 * flag from the stored current page to the new one, so setup must run before select, because the
 * indicator list is created there.
 */
package com.pelrivo.library.widget;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrivo.android.library.util.LayoutHelper;
import com.pelrivo.library.R;

import java.util.ArrayList;
import java.util.List;

public class HeaderPageIndicator extends LinearLayout {

    /**
     * Width and height of each marker in dp, passed through LayoutHelper.getPixelsFromDp.
     */
    private static final int INDICATOR_SIZE = 20;

    private List<ImageView> indicators;
    private int currentPage;
    private Context context;

    public HeaderPageIndicator(Context context) {
        this(context, null);
    }

    public HeaderPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * For pageCount 3 the children become marker, line, marker, line, marker.
     */
    public void setup(int pageCount) {
        indicators = new ArrayList<>();
        // The page selected before may be beyond the new count.
        currentPage = 0;
        for (int i = 0; i < pageCount; i++) {
            StateListDrawable drawable = new StateListDrawable();
            // Needs drawables named number_N_active and number_N_inactive for N from 1 to
            // pageCount; the selected state is added before the empty state set, because the empty
            // set matches any state and would otherwise always win.
            drawable.addState(new int[]{android.R.attr.state_selected},
                    context.getResources().getDrawable(context.getResources()
                            .getIdentifier("number_" + (i + 1) + "_active", "drawable",
                                    context.getPackageName())));
            drawable.addState(new int[]{},
                    context.getResources().getDrawable(context.getResources()
                            .getIdentifier("number_" + (i + 1) + "_inactive", "drawable",
                                    context.getPackageName())));
            ImageView item = new ImageView(context);
            item.setImageDrawable(drawable);
            item.setLayoutParams(new LayoutParams(LayoutHelper.getPixelsFromDp(context, INDICATOR_SIZE),
                    LayoutHelper.getPixelsFromDp(context, INDICATOR_SIZE)));
            indicators.add(item);
            addView(item);
            // Dividers go only between markers, so there are pageCount minus 1 of them.
            if (i < pageCount - 1) {
                View line = new View(context);
                line.setLayoutParams(new LayoutParams(LayoutHelper.getPixelsFromDp(context, 10),
                        LayoutHelper.getPixelsFromDp(context, 2)));
                ((LayoutParams) line.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
                // Context.getColor exists from API 23 on; older devices use the Resources variant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    line.setBackgroundColor(context.getColor(R.color.ARD_Buffet_color_platinum_1));
                } else {
                    //noinspection deprecation
                    line.setBackgroundColor(context.getResources().getColor(R.color
                            .ARD_Buffet_color_platinum_1));
                }
                addView(line);
            }
        }
        // With pageCount 0 the list is empty and select does nothing.
        select(0);
    }

    public void select(int page) {
        // Larger indices are ignored; the index must not be negative.
        if (page < indicators.size()) {
            indicators.get(currentPage).setSelected(false);
            currentPage = page;
            indicators.get(currentPage).setSelected(true);
        }
    }
}
