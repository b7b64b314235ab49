package com.pelrivo.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.pelrivo.android.library.util.Log;
import com.pelrivo.library.R;

import org.apache.commons.lang.StringUtils;

/**
 * This class can be used as a direct {@link AppCompatEditText}-Replacement.
 * At runtime the typeface used in {@link AppCompatEditText#setTypeface(Typeface)}
 * is dynamically replaced by the {@link Typeface} contained in {@link R.attr#editTextTypefacePath}
 */
public class KEditText extends AppCompatEditText {

    private static final String TAG = "KEditText";
    /**
     * Kept so getStyleTypeFace can re-read the attribute on every setTypeface call. It stays null
     * with the one-argument constructor.
     */
    private AttributeSet attrs;

    public KEditText(Context context) {
        super(context);
        // The superclass constructor may call setTypeface before attrs is assigned, reading the
        // attribute with null attrs. This call runs after assignment, so the styled typeface
        // applies.
        this.setTypeface(getStyleTypeFace());
    }

    public KEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        this.setTypeface(getStyleTypeFace());
    }

    public KEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.attrs = attrs;
        this.setTypeface(getStyleTypeFace());
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // The passed typeface is always replaced by the styled one; only the style argument is
        // honoured.
        Typeface styleTypeface = getStyleTypeFace();
        super.setTypeface(styleTypeface, style);
    }

    /**
     * Dynamically overrides the specified {@link Typeface} by the {@link Typeface}
     * specified by {@link R.attr#editTextTypefacePath}
     */
    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(getStyleTypeFace());
    }

    /**
     * Loads the {@link Typeface} for the specified {@link R.attr#editTextTypefacePath}
     *
     * @return loaded {@link Typeface} or null if the path could not be resolved
     */
    private Typeface getStyleTypeFace() {
        TypedArray typedArray = getContext().obtainStyledAttributes(this.attrs, R.styleable.EditText);
        Typeface result = null;
        CharSequence path = typedArray.getText(R.styleable.EditText_editTextTypefacePath);
        String str = (path == null) ? null : path.toString();
        typedArray.recycle();

        // A missing or empty attribute returns null without touching assets.
        if (StringUtils.isNotEmpty(str)) {
            try {
                result = Typeface.createFromAsset(this.getContext().getAssets(), str);
            } catch (RuntimeException e) {
                result = null;
            }
            if (result == null) {
                Log.w(TAG, "typeface with path '" + path + "' can not be resolved.");
            }
        }
        return result;
    }
}
