// Stand-in for ViewPagerIndicator's CirclePageIndicator (no androidx build is served): one circle
// per page of the androidx ViewPager, the current page's filled. It becomes the pager's page change
// listener and passes every event on to the listener set on it.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final float radius;
    private final Paint paintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private int snapPage;
    private float pageOffset;
    private int scrollState;
    private boolean snap;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Radius, colors and stroke width are fixed here, and attrs and defStyle reach only View.
        // The library reads them from XML attributes and styles, with these values as its
        // defaults.
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        paintPage.setStyle(Paint.Style.FILL);
        paintPage.setColor(0x00000000);
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setColor(0xFFDDDDDD);
        paintStroke.setStrokeWidth(density);
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setColor(0xFFFFFFFF);
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        viewPager = view;
        // There is no adapter check, so a pager without an adapter simply draws no circles. The
        // library throws IllegalStateException when the new pager has no adapter.
        viewPager.setOnPageChangeListener(this);
        currentPage = snapPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int pageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float threeRadius = radius * 3;
        float cy = getPaddingTop() + radius;
        float left = getPaddingLeft() + radius
                + ((getWidth() - getPaddingLeft() - getPaddingRight()) / 2.0f - (count * threeRadius) / 2.0f);
        float pageRadius = paintStroke.getStrokeWidth() > 0 ? radius - paintStroke.getStrokeWidth() / 2.0f : radius;
        for (int i = 0; i < count; i++) {
            float cx = left + i * threeRadius;
            canvas.drawCircle(cx, cy, pageRadius, paintPage);
            canvas.drawCircle(cx, cy, radius, paintStroke);
        }
        float offset = (snap ? snapPage : currentPage) * threeRadius;
        if (!snap) {
            offset += pageOffset * threeRadius;
        }
        canvas.drawCircle(left + offset, cy, radius, paintFill);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (snap || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            snapPage = position;
            invalidate();
        }
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        int width = (int) (getPaddingLeft() + getPaddingRight() + Math.max(0, count * 3 - 1) * radius + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
