/*
 * Passes every scroll position change of a ScrollView on to a single optional listener, along with
 * the new and old offsets.
 */
package com.pelrivo.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class KonsoleScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener = null;

    public KonsoleScrollView(Context context) {
        super(context);
    }

    public KonsoleScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public KonsoleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // A listener is optional; a null one is ignored.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {

        void onScrollChanged(KonsoleScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
