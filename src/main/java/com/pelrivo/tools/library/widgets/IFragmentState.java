/*
 * Told false before its fragment is hidden, true after shown.
 */
package com.pelrivo.tools.library.widgets;

public interface IFragmentState {
    void onVisibilityChange(boolean visible);
}
