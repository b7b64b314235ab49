/*
 * A TabHost that can mark tabs as only-clickable in its ConfigurableTabWidget. When the
 * reclickable attribute is set, selecting the tab that is already current calls the change
 * listener again with its tag.
 */
package com.pelrivo.android.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TabHost;

import com.pelrivo.android.library.R;

public class ConfigurableTabHost extends TabHost {

	private boolean reclickable;
	private OnTabChangeListener onTabChangeListener;
	
	public ConfigurableTabHost(Context context) {
		this(context, null);				
	}
	
	public ConfigurableTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);				
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConfigurableTabHost);
		reclickable = a.getBoolean(R.styleable.ConfigurableTabHost_reclickable, false);
		a.recycle();
	}
	
	/**
	 * Requires the tab widget to be a ConfigurableTabWidget; the newly added tab is the last one,
	 * at index count - 1.
	 */
	public void addTab(TabSpec tabSpec, boolean onlyClickable) {
		super.addTab(tabSpec);
		if (onlyClickable) {
			int pos = getTabWidget().getTabCount() - 1;
			((ConfigurableTabWidget)getTabWidget()).addOnlyClickableIndex(pos);
		}
	}

	public void setCurrentTab(int index){
		int currentIndex = getCurrentTab();;
		// Reselecting the current index never reaches super; the listener is called only when
		// reclickable is set.
		if (index == currentIndex) {
			if (reclickable && onTabChangeListener != null) {
				onTabChangeListener.onTabChanged(getCurrentTabTag());
			}
		} else {
			super.setCurrentTab(index);
		}
	} 
	
	@Override
	public void setOnTabChangedListener(OnTabChangeListener l) {
		super.setOnTabChangedListener(l);
		// The listener is kept only when reclickable, because only setCurrentTab uses this copy.
		if (reclickable) {
			onTabChangeListener = l;
		}
	}

	public boolean isReclickable() {
		return reclickable;
	}
	
}
