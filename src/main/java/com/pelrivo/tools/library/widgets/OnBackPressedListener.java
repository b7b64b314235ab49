/*
 * Lets a visible fragment consume back presses; true means it was consumed.
 */
package com.pelrivo.tools.library.widgets;

public interface OnBackPressedListener {
    boolean onBackPressed();
}
