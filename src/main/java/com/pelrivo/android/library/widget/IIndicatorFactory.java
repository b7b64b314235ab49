package com.pelrivo.android.library.widget;

/**
 * The tab indicator factory of this package's TabsAndDetailsManager: the tools library's contract,
 * so a factory written for this one also serves the tools library's TabsAndDetailsManager.
 */
public interface IIndicatorFactory extends com.pelrivo.tools.library.widgets.IIndicatorFactory {
}
