/*
 * Gets the newly selected and previous tab tags, empty for none.
 */
package com.pelrivo.tools.library.widgets;

public interface OnTabChangeListener {
    void OnTabChanged(String tabTarget, String tabOld);
}
