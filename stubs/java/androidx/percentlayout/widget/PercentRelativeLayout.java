// Stand-in for androidx.percentlayout's PercentRelativeLayout (not served): a RelativeLayout whose
// children may size themselves by layout_widthPercent / layout_heightPercent of the parent's room,
// and by layout_aspectRatio (width / height) for the side given neither.
package androidx.percentlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelrivo.library.R;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams) {
                ((LayoutParams) child.getLayoutParams()).fit(width, height);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        private final float widthPercent;
        private final float heightPercent;
        private final float aspectRatio;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PercentLayout_Layout);
            widthPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_widthPercent, 1, 1, -1f);
            heightPercent = a.getFraction(R.styleable.PercentLayout_Layout_layout_heightPercent, 1, 1, -1f);
            aspectRatio = a.getFraction(R.styleable.PercentLayout_Layout_layout_aspectRatio, 1, 1, -1f);
            a.recycle();
        }

        /**
         * Unlike the library's PercentRelativeLayout, this stub reads no margin percentages and
         * writes the computed sizes into the params for good. The library restores each child's
         * original width and height after layout and measures again children measured too small.
         */
        void fit(int parentWidth, int parentHeight) {
            if (widthPercent >= 0) {
                width = Math.round(parentWidth * widthPercent);
            }
            if (heightPercent >= 0) {
                height = Math.round(parentHeight * heightPercent);
            }
            if (aspectRatio > 0) {
                if (widthPercent >= 0 && heightPercent < 0) {
                    height = Math.round(width / aspectRatio);
                } else if (heightPercent >= 0 && widthPercent < 0) {
                    width = Math.round(height * aspectRatio);
                }
            }
        }
    }
}
