/*
 * A TabWidget that can make every tab a square sized to the screen width divided by the
 * visibleTabs attribute. It also refuses setCurrentTab for indexes registered through
 * addOnlyClickableIndex, which ConfigurableTabHost does when adding such tabs.
 */
package com.pelrivo.android.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import com.pelrivo.android.library.R;

import java.util.ArrayList;
import java.util.List;

public class ConfigurableTabWidget extends TabWidget {

	/**
	 * Tab indexes that can be clicked but never selected through setCurrentTab.
	 */
	private List<Integer> onlyClickableTabs = null;
	/**
	 * -1 leaves tab sizes alone; otherwise it is the side length of each tab in pixels.
	 */
	private int tabWidth = 0;

	public ConfigurableTabWidget(Context context) {
		this(context, null, 0);
	}

	public ConfigurableTabWidget(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ConfigurableTabWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		onlyClickableTabs = new ArrayList<Integer>();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConfigurableTabWidget);
		int visibleTabs = a.getInt(R.styleable.ConfigurableTabWidget_visibleTabs, -1);
		a.recycle();
		if (visibleTabs == -1) {
			tabWidth = -1;
		} else {
			// For example, 1080 px wide with visibleTabs 4 gives square 270 px tabs.
			tabWidth = context.getResources().getDisplayMetrics().widthPixels / visibleTabs;
		}
	}

	@Override
	public void addView(View child) {
		super.addView(child);
		if (tabWidth != -1) {
			// Expects the child's params to be LinearLayout params once super.addView has run;
			// width and height are both set, making each tab square.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)child.getLayoutParams();
			params.height = tabWidth;
			params.width = tabWidth;
		}
		
	}
	
	@Override
	public void setCurrentTab(int index) {
		// Listed indexes are skipped without calling super, so the current tab stays unchanged.
		if (!onlyClickableTabs.contains(index)) {
			super.setCurrentTab(index);
		}
	}

	public void addOnlyClickableIndex(int index) {
		onlyClickableTabs.add(index);
	}
	
}
