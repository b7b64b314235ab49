/*
 * A HorizontalScrollView that can ignore touch scrolling, forwards scroll changes to a listener
 * and, after a finger lifts, checks every 100 ms until the position stops changing. In grid mode,
 * once movement between two checks is within about 5 dp, it snaps to the nearest multiple of
 * gridItemWidth before reporting the stop. The polling task and the touch listener are created
 * only when scrolling is enabled at construction.
 */
package com.pelrivo.android.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.pelrivo.android.library.R;
import com.pelrivo.android.library.util.LayoutHelper;

public class ConfigurableHorizontalScrollView extends HorizontalScrollView {
	
	private static final int SCROLLER_TASK_DELAY = 100;
	/**
	 * A mode attribute of 1 turns on grid snapping; the default 0 never snaps.
	 */
	private static final int MODE_GRID = 1;
	
	private int mode = 0;
	private boolean scrollEnabled = true;
	
	/**
	 * Scroll position at the previous check, compared with the current one to detect movement.
	 */
	private int initialPositionX;
	private int initialPositionY;
	private Runnable scrollerTask;
	
	private ConfigurableHorizontalScrollViewListener configurableHorizontalScrollViewListener = null;
	
	private int gridItemWidth = 0;
	/**
	 * 5 dp in pixels: movement at or below this between checks counts as slow enough to snap.
	 */
	private int gridScrollMinDistance = 0;
	
	
	public ConfigurableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConfigurableHorizontalScrollView);
		mode = a.getInt(R.styleable.ConfigurableHorizontalScrollView_mode, 0);
		scrollEnabled = a.getBoolean(R.styleable.ConfigurableHorizontalScrollView_scrollEnabled, true);
		a.recycle();
		gridScrollMinDistance = LayoutHelper.getPixelsFromDp(context, 5.0f);		
		
		init(context, attrs);
	}

	public ConfigurableHorizontalScrollView(Context context) {
		this(context, null, 0);
	}
	
	public ConfigurableHorizontalScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init(Context context, AttributeSet attrs) {
		// scrollEnabled is read from attributes before this runs, so a disabled view never polls
		// or reports stops.
		if (!scrollEnabled) {
			return;
		}
		
		scrollerTask = new Runnable() {
			public void run() {
				int newPositionX = getScrollX();
				int newPositionY = getScrollY();
				
				int deltaPosition = initialPositionX - newPositionX;
				boolean stopped = true;
				int actNewsPos  = -1;
				
				// gridItemWidth is the divisor here and must be set to a nonzero value before
				// scrolling in grid mode.
				if (mode == MODE_GRID && Math.abs(deltaPosition) <= gridScrollMinDistance) {
					// Rounds to the nearest item: with width 200, 250 gives (250+100)/200 = 1, so
					// it snaps to 200; 310 gives 2, so it snaps to 400.
					actNewsPos = (initialPositionX + (gridItemWidth/2)) / gridItemWidth;
					int smoothScrollPosX = gridItemWidth * actNewsPos; 
					if (smoothScrollPosX != newPositionX) {
						smoothScrollTo(smoothScrollPosX, 0);
						stopped = false;
					}
				}
				
				// Polling continues while a snap is running or the position moved; the stop report
				// carries actNewsPos -1 outside grid mode.
				if (!stopped || deltaPosition != 0 || (initialPositionY - newPositionY) != 0) {
					initialPositionX = getScrollX();
					initialPositionY = getScrollY();
					postDelayed(scrollerTask, SCROLLER_TASK_DELAY);
				} else {
					if (configurableHorizontalScrollViewListener != null) {
						configurableHorizontalScrollViewListener.onScrollStopped(newPositionX, newPositionY, actNewsPos);
					}
				}
				
			}
		};	
		
		
		this.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					initialPositionX = getScrollX();
					initialPositionY = getScrollY();
					postDelayed(scrollerTask, SCROLLER_TASK_DELAY);
				}				
				// Returning false lets the normal scrolling code still handle the event.
				return false;
			}
		});
		
	}

	public boolean onTouchEvent(MotionEvent ev) {
		// When disabled, touches are neither consumed nor intercepted, so child views receive
		// them.
		if (!scrollEnabled) return false;		
		return super.onTouchEvent(ev);		
	}
	
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!scrollEnabled) return false;
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (configurableHorizontalScrollViewListener != null) {
			configurableHorizontalScrollViewListener.onScrollChanged(this,
					l, t, oldl, oldt);
		}
	}
	
	public void setConfigurableHorizontalScrollViewListener(
			ConfigurableHorizontalScrollViewListener configurableHorizontalScrollViewListener) {
		this.configurableHorizontalScrollViewListener = configurableHorizontalScrollViewListener;
	}
	
	public interface ConfigurableHorizontalScrollViewListener {
		void onScrollChanged(ConfigurableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy);
		void onScrollStopped(int newPositionX, int newPositionY, int actNewsPos);
	}

	public void setGridItemWidth(int gridItemWidth) {
		this.gridItemWidth = gridItemWidth;
	}
	
	public int getGridItemWidth() {
		return this.gridItemWidth;
	}
	
}
