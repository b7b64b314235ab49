/*
 * A ListView that wraps a given view as its header, feeds scroll offsets to a ParallaxHelper and
 * animates the header height to hide, preview or reveal the rows. setParallaxView must run before
 * the show and hide calls, since they use the view it stores. The helper calls back onScroll,
 * which clips the wrapper and passes the offset on to an optional listener. isListVisible is
 * shared state: while it is false, touches are blocked and a layout change stretches the header
 * again.
 */
package com.pelrivo.library.widget.parallaxlistview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.pelrivo.android.library.util.LayoutHelper;

public class ParallaxListView extends ListView implements ParallaxScrollEvent, ParallaxView {

	private CustomRelativeWrapper mParallaxWrapper;
	private ParallaxHelper mHelper;
	private View mParallaxView;
	/**
	 * False means that the header covers the list and that the touch listener consumes every
	 * event.
	 */
	boolean isListVisible;

	private ParallaxScrollEvent mScrollEvent;

	public ParallaxListView(Context context) {
		super(context);
		mHelper = new ParallaxHelper(context, null);
		init();
	}

	public ParallaxListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHelper = new ParallaxHelper(context, attrs);
		init();
	}

	public ParallaxListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mHelper = new ParallaxHelper(context, attrs);
		init();
	}
	
	private void init(){
		mHelper.setParallaxScrollEvent(this);
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes the touch, so the hidden list never scrolls or takes
				// clicks.
				return !isListVisible;
			}
		});
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mParallaxWrapper != null){
			// The wrapper's top goes negative as it scrolls away, so negating it gives the scroll
			// distance. For example, a top of -40 gives 40.
			mHelper.onScrollChanged(-mParallaxWrapper.getTop());
		}
	}

	@Override
	public void setParallaxView(View view) {
		mParallaxView = view;

		mParallaxWrapper = new CustomRelativeWrapper(getContext());

		// A view can have only one parent, so it is detached first, or addView would throw.
		if (mParallaxView.getParent() != null){
			((ViewGroup)mParallaxView.getParent()).removeView(mParallaxView);
		}
		mParallaxWrapper.addView(mParallaxView);

		addHeaderView(mParallaxWrapper);

		mHelper.registerParallax(mParallaxWrapper);

		// The list starts out visible only when the header is at most 200 dp tall, the height that
		// showListPreview uses.
		isListVisible = mParallaxView.getMeasuredHeight() <= LayoutHelper.getPixelsFromDp(getContext(), 200.0F);
	}

	@Override
	public void onScroll(double l, double t, View view) {
		mParallaxWrapper.setClipY(Math.round((float) t));
		if (mScrollEvent != null) mScrollEvent.onScroll(l, t, mParallaxView);
	}

	public void hideList(boolean animate){
		isListVisible = false;
		if (animate){
			// Grows the header to the list's own height so that it fills the view.
			animateHeader(mParallaxView.getMeasuredHeight(), getMeasuredHeight(), null);
		}else {
			ViewGroup.LayoutParams headerParams = mParallaxView.getLayoutParams();
			headerParams.height = getMeasuredHeight();
			mParallaxView.setLayoutParams(headerParams);
		}
	}

	public void showListPreview(Animator.AnimatorListener animatorListener){
		isListVisible = true;
		animateHeader(mParallaxView.getMeasuredHeight(), LayoutHelper.getPixelsFromDp(getContext(), 200.0F),
				animatorListener);
	}

	public void showList(){
		isListVisible = true;
		// Collapsing the header to 0 leaves only the rows.
		animateHeader(mParallaxView.getMeasuredHeight(), 0, null);
	}

	private void animateHeader(int from, int to, Animator.AnimatorListener animatorListener){
		// Scrolling to the top keeps the resizing header on screen, and the scroll bar shows only
		// while rows are visible.
		smoothScrollToPosition(0);
		setVerticalScrollBarEnabled(isListVisible);
		ValueAnimator animator = ValueAnimator.ofInt(from, to);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {

				ViewGroup.LayoutParams headerParams = mParallaxView.getLayoutParams();
				// Each frame applies the interpolated height over the 150 ms run.
				headerParams.height = (Integer) animation.getAnimatedValue();
				mParallaxView.setLayoutParams(headerParams);
			}
		});
		if (animatorListener != null) animator.addListener(animatorListener);
		animator.setDuration(150);
		animator.start();
	}

	public boolean isListVisible() {
		return isListVisible;
	}

	@Override
	public void setScrollEvent(ParallaxScrollEvent parallaxScrollEvent) {
		mScrollEvent = parallaxScrollEvent;
	}

	@Override
	public Parameters getParameters() {
		return mHelper.getParameters();
	}

	@Override
	public void setParameters(Parameters parameters) {
		mHelper.setParameters(parameters);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// After a size change while hidden, the header is matched to the new height without
		// animation so that it keeps covering the rows.
		if (changed && !isListVisible) hideList(false);

	}
}
