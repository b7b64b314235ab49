/*
 * Gets incoming and outgoing fragment classes before each transaction; old can be null.
 */
package com.pelrivo.tools.library.widgets;

import androidx.fragment.app.Fragment;

public interface OnFragmentChangeListener {
    void OnFragmentChanged(Class<? extends Fragment> target, Class<? extends Fragment> old);
}
