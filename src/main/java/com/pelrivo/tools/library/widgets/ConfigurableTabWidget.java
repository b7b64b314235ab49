/*
 * TabWidget that can size every tab as a square, sized as a fraction of the screen width, and that
 * refuses to select indices registered as only clickable. Those indices come from
 * ConfigurableTabHost.addTab; the size comes from the visibleTabs styled attribute.
 */
package com.pelrivo.tools.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import com.pelrivo.tools.library.R;

import java.util.ArrayList;
import java.util.List;

public class ConfigurableTabWidget extends TabWidget {

	private List<Integer> onlyClickableTabs = null;
	private int tabWidth = 0;

	public ConfigurableTabWidget(Context context) {
		this(context, null, 0);
	}

	public ConfigurableTabWidget(Context context, AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public ConfigurableTabWidget(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		onlyClickableTabs = new ArrayList<>();
		TypedArray tb = context.obtainStyledAttributes(attributeSet, R.styleable.ConfigurableTabWidget);
		// A missing visibleTabs attribute gives -1, which turns square sizing off.
		int visibleTabs = tb.getInt(R.styleable.ConfigurableTabWidget_visibleTabs, -1);
		tb.recycle();
		if (visibleTabs == -1) {
			this.tabWidth = -1;
		}else{
			// Example: a screen 1080 pixels wide with visibleTabs 4 gives tabs of 270 by 270
			// pixels.
			this.tabWidth = context.getResources().getDisplayMetrics().widthPixels / visibleTabs;
		}
	}
	@Override
	public void addView(View child) {
		super.addView(child);
		if (tabWidth != -1) {
			// TabWidget is a LinearLayout, so after super.addView the child carries LinearLayout
			// params, which are resized in place here.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
			params.height = tabWidth;
			params.width = tabWidth;
		}
	}

	@Override
	public void setCurrentTab(int index) {
		// For a listed index, the widget's selection stays on the previously selected tab.
		if (!onlyClickableTabs.contains(index)) {
			super.setCurrentTab(index);
		}
	}

	/**
	 * Indices are stored as given, and the same index can be added more than once.
	 */
	public void addOnlyClickableIndex(int index) {
		onlyClickableTabs.add(index);
	}
}
