/*
 * Supplies tab indicator views built from a parameter map, plus dimensions.
 */
package com.pelrivo.tools.library.widgets;

import android.view.View;

import java.util.Map;

public interface IIndicatorFactory {

    int getTabWidth();

    int getTabHeight();

    View getIndicatorView(Map<String, Object> params);
}
