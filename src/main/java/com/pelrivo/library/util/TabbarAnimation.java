/*
 * Animates a horizontal scroll view from the left edge toward a target x offset, turning the
 * Animation's interpolated progress into a scroll position on each frame.
 */
package com.pelrivo.library.util;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.HorizontalScrollView;

public class TabbarAnimation extends Animation {

    private int targetPosition;
    private HorizontalScrollView scrollView;

    public TabbarAnimation(HorizontalScrollView scrollView, int targetPosition) {
        super();
        this.scrollView = scrollView;
        this.targetPosition = targetPosition;
    }


    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Progress is scaled from zero, not from the current scroll offset. Example:
        // targetPosition 300 at interpolatedTime 0.5 gives 150, and at 1.0 gives 300.
        int positionTween = (int) (targetPosition * interpolatedTime);
        this.scrollView.smoothScrollTo(positionTween, 0);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);

    }
}
