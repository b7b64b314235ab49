package com.pelrivo.library.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.pelrivo.android.library.util.Log;

import java.lang.reflect.Field;

/**
 * A {@link NumberPicker} whose typeface can be set, for the value being edited and the values on
 * the wheel alike.
 */
public class KNumberPicker extends NumberPicker {

    private static final String TAG = "KNumberPicker";

    public KNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTypeface(Typeface typeface) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                ((EditText) getChildAt(i)).setTypeface(typeface);
            }
        }
        // The wheel draws its values with a paint of its own, which NumberPicker does not expose.
        try {
            Field wheelPaint = NumberPicker.class.getDeclaredField("mSelectorWheelPaint");
            wheelPaint.setAccessible(true);
            ((Paint) wheelPaint.get(this)).setTypeface(typeface);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.w(TAG, "setTypeface: " + e.getMessage());
        }
        invalidate();
    }
}
