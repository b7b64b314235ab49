/*
 * A TextView based on EllipsizingTextView that applies a font loaded from the app's assets, using
 * the path given in the typefacePath XML attribute.
 */
package com.pelrivo.android.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.pelrivo.android.library.R;
import com.pelrivo.android.library.util.Log;
import com.triposo.barone.EllipsizingTextView;

import org.apache.commons.lang.StringUtils;

public class TextView extends EllipsizingTextView {

    private static final String TAG = TextView.class.getSimpleName();

    public TextView(Context context) {
        this(context, null);
    }

    public TextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TextView);
        CharSequence fontPath = styledAttributes.getText(R.styleable.TextView_typefacePath);
        styledAttributes.recycle();
        String fontPathString = fontPath == null ? null : fontPath.toString();
        // A missing or empty path keeps the default typeface.
        if (StringUtils.isNotEmpty(fontPathString)) {
            Typeface typeface;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontPathString);
            } catch (RuntimeException e) {
                typeface = null;
            }
            if (typeface == null) {
                Log.w(TAG, "typeface with path '" + fontPath + "' can not be resolved.");
            } else {
                setTypeface(typeface);
            }
        }
    }

}
