/*
 * Abstract fragment base with an empty, overridable onSetData data hook.
 */
package com.pelrivo.tools.library.widgets;

import androidx.fragment.app.Fragment;

public abstract class ManagedFragment extends Fragment {

    protected void onSetData(Object... params) {}
}
