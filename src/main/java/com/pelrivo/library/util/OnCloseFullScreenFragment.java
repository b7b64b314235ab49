/*
 * Declares a single no-argument callback for implementers to handle a close event.
 */
package com.pelrivo.library.util;

public interface OnCloseFullScreenFragment {
    public void onCloseFullScreenFragment();
}
