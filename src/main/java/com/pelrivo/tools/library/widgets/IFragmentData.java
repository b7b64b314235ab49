/*
 * Receives data sent with a transition before the fragment is shown.
 */
package com.pelrivo.tools.library.widgets;

public interface IFragmentData {
    void onSetData(Object... params);
}
