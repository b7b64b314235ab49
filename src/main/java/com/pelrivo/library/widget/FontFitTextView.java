package com.pelrivo.library.widget;

import android.content.Context;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A FontFitTextView which implements autofitting the text size
 * Uses binary search to efficiently find the largest font size which will still fit within the bounds.
 *
 */
public class FontFitTextView extends AppCompatTextView {

    // Minimum size of the text in pixels
    private TextPaint _paint;
    private int _minTextSize;

    // Maximum size of the text in pixels
    private int _maxTextSize;

    /**
     * Sentinel kept in _maxLines meaning any number of lines may be used.
     */
    private static final int NO_LINE_LIMIT = -1;

    // Attributes
    private float _spacingMult = 1.0f;
    private float _spacingAdd = 0.0f;

    private int _widthLimit;
    private boolean _initialized;

    private RectF textRect;
    private RectF _availableSpaceRect;
    private int _maxLines;

    public FontFitTextView(Context context) {
        super(context);
        initialise();
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise();
    }

    public FontFitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialise();
    }

    private void initialise() {

        textRect = new RectF();
        _availableSpaceRect = new RectF();

        _paint = new TextPaint();
        _paint.set(this.getPaint());

        // max size defaults to the intially specified text size
        _maxTextSize = (int) this.getTextSize();

        // min size defaults to 40% of the original text size or 8sp, whatever is bigger
        _minTextSize = (int) Math.max(this.getTextSize() * 0.4f, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, this.getResources().getDisplayMetrics()));

        // The superclass constructor can call the overridden setMaxLines or setSingleLine before
        // this runs. The field has no initializer, so that value survives here, and 0 means
        // neither was called.
        if (_maxLines == 0) {
            // no value was assigned during construction
            _maxLines = NO_LINE_LIMIT;
        }

        // done
        _initialized = true;
    }

    private void refitText() {

        // onTextChanged can fire from the superclass constructor before initialise has run.
        // Fitting also needs a measured width and a search range wider than 1px.
        if (!_initialized || getMeasuredWidth() <= 0 || _maxTextSize - _minTextSize <= 1) {
            return;
        }

        // StaticLayout in testSize wraps at this width, so it has to be set before the search
        // starts.
        _widthLimit = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        int availableHeight = getMeasuredHeight() - getPaddingBottom() - getPaddingTop();

        _availableSpaceRect.right = _widthLimit;
        _availableSpaceRect.bottom = availableHeight;

        _paint.set(this.getPaint());

        // Binary search on copies of the bounds, in which minTextSize holds a size that fits and
        // maxTextSize one that does not. For example, with min 16 and max 40 it tests 28. If 28
        // fits, min becomes 28; otherwise max becomes 28. It stops once the two are 1px apart.
        int minTextSize = _minTextSize;
        int maxTextSize = _maxTextSize;
        while (maxTextSize - minTextSize > 1f) // = 1px
        {
            // middle text size
            int targerMiddleSize = (minTextSize + maxTextSize) / 2;
            _paint.setTextSize(targerMiddleSize);

            // check which way to fit size
            if (testSize(targerMiddleSize, _availableSpaceRect) >= 0)
            {
                maxTextSize = targerMiddleSize;
            } else
            {
                minTextSize = targerMiddleSize;
            }
        }

        // The lower bound is the largest size found to fit, or the starting minimum if no tested
        // size fit.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
    }

    /**
     * Checks whether the text at the given size fits into the available space.
     *
     * @return -1 if the text fits, 1 otherwise
     */
    public int testSize(int textSize, RectF availableSpace) {
        _paint.setTextSize(textSize);
        String text;

        // Measures the text as it will be displayed after the transformation, not the raw text.
        TransformationMethod method = this.getTransformationMethod();
        if (method != null) {
            text = method.getTransformation(getText(), this).toString();
        } else {
            text = getText().toString();
        }

        // A single line never wraps, so its height is one font spacing and its width is the full
        // text width.
        if (getMaxLines() == 1) {
            textRect.bottom = _paint.getFontSpacing();
            textRect.right = _paint.measureText(text);
        } else {
            StaticLayout layout = new StaticLayout(text, _paint, _widthLimit, Layout.Alignment.ALIGN_NORMAL, _spacingMult,
                    _spacingAdd, true);

            // Return early if we have more lines
            if (getMaxLines() != NO_LINE_LIMIT && layout.getLineCount() > getMaxLines()) {
                return 1;
            }
            textRect.bottom = layout.getHeight();

            int maxWidth = -1;
            for (int i = 0, count = layout.getLineCount(); i < count; i++) {
                int end = layout.getLineEnd(i);
                // Rejects sizes at which a non-final line breaks mid-word. Guarding with i < count
                // - 1 keeps charAt(end) inside the text, and end > 0 keeps charAt(end - 1) from
                // going negative.
                if (i < count - 1 && end > 0 && text.charAt(end - 1) != '\n' && !isValidWordWrap(text.charAt(end - 1), text.charAt(end))) {
                    return 1;
                }
                if (maxWidth < layout.getLineRight(i) - layout.getLineLeft(i)) {
                    maxWidth = (int) layout.getLineRight(i) - (int) layout.getLineLeft(i);
                }
            }

            for (int i = 0; i < layout.getLineCount(); i++) {
                if (maxWidth < layout.getLineRight(i) - layout.getLineLeft(i)) {
                    maxWidth = (int) layout.getLineRight(i) - (int) layout.getLineLeft(i);
                }
            }
            textRect.right = maxWidth;
        }
        // The available rect stays anchored at 0,0, so anchoring this one there too makes
        // contains() compare only width and height.
        textRect.offsetTo(0, 0);

        // got the width.
        if (availableSpace.contains(textRect)) {
            return -1;
        }

        return 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        refitText();
    }

    /**
     * Refits for the new text. This can be called during superclass construction, which the
     * _initialized check covers.
     */
    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        this.refitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only width changes trigger a refit; height changes alone are ignored.
        if (w != oldw) {
            this.refitText();
        }
    }

    @Override
    public void setMaxLines(int lines) {
        super.setMaxLines(lines);
        _maxLines = lines;
    }

    /**
     * Returns the tracked value, NO_LINE_LIMIT when unset, and testSize relies on that.
     */
    @Override
    public int getMaxLines() {
        return _maxLines;
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        _maxLines = 1;
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            _maxLines = 1;
        } else {
            _maxLines = NO_LINE_LIMIT;
        }
    }

    /**
     * @return whether or not there is a line wrap inbetween two characters
     */
    public boolean isValidWordWrap(char before, char after) {
        return before == ' ' || before == '-';
    }
}
