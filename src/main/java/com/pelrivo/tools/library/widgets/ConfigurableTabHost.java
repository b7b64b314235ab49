/*
 * TabHost that can fire its tab-change listener again when the tab that is already selected is
 * chosen a second time; the reclickable styled attribute controls this and defaults to off. addTab
 * can also mark a tab as only clickable, and ConfigurableTabWidget then refuses to select it.
 */
package com.pelrivo.tools.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TabHost;

import com.pelrivo.tools.library.R;

public class ConfigurableTabHost extends TabHost {

  private boolean reclickable;
  private OnTabChangeListener onTabChangeListener;

  public ConfigurableTabHost(Context context) {
    this(context, null);
  }

  public ConfigurableTabHost(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.ConfigurableTabHost);
    reclickable =arr.getBoolean(R.styleable.ConfigurableTabHost_reclickable, false);
    arr.recycle();
  }

  /**
   * The new tab's index is the tab count minus one right after adding it. The cast requires the
   * host's widget to be a ConfigurableTabWidget.
   */
  public void addTab(TabSpec tabSpec, boolean onlyClickable) {
    super.addTab(tabSpec);
    if (onlyClickable){
      int tabIndex = getTabWidget().getTabCount() - 1;
      ((ConfigurableTabWidget) getTabWidget()).addOnlyClickableIndex(tabIndex);
    }
  }

  @Override
  public void setCurrentTab(int index) {
    // Choosing the current tab again never calls the base class, so its own listener does not
    // fire. The stored listener gets the current tag only when reclickable.
    if (index == getCurrentTab()) {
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
    // The listener is kept only when reclickable, since setCurrentTab uses it only in that case.
    if (reclickable) {
      onTabChangeListener = l;
    }
  }

  public boolean isReclickable() {
    return reclickable;
  }
}
