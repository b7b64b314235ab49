/*
 * Abstract base for form page fragments: each subclass reports whether its inputs are valid, gives
 * the text for missing input and pushes its data onward.
 */
package com.pelrivo.library.fragment.form.pages;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

public abstract class FormPage extends Fragment {
    public abstract boolean areInputFieldsValidated();
    public abstract String getMissingInputText();
    public abstract void updateData();

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A page leaving as a child fragment without its own animation stays drawn at full opacity
        // for 200 ms instead of vanishing at once.
        if (!enter && getParentFragment() != null && nextAnim == 0) {
            Animation a = new AlphaAnimation(1.f, 1.f);
            a.setDuration(200);
            return a;
        }
        else {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
    }

}
