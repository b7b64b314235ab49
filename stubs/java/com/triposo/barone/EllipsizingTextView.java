// Stand-in for com.triposo.barone.EllipsizingTextView (not served): a TextView that cuts its text at
// a word boundary and ends it with an ellipsis when it needs more than its max lines.
package com.triposo.barone;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

public class EllipsizingTextView extends TextView {
    private static final String ELLIPSIS = "\u2026";

    private boolean isStale;
    private boolean programmaticChange;
    private String fullText;
    private int maxLines;
    private float lineSpacingMultiplier = 1.0f;
    private float lineAdditionalVerticalPadding = 0.0f;

    public EllipsizingTextView(Context context) {
        this(context, null);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxLines = super.getMaxLines();
        super.setEllipsize(null);
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        isStale = true;
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        lineAdditionalVerticalPadding = add;
        lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (!programmaticChange) {
            fullText = text.toString();
            isStale = true;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        isStale = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isStale) {
            resetText();
        }
        super.onDraw(canvas);
    }

    private void resetText() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (fullText == null || width <= 0) {
            return;
        }
        String workingText = fullText;
        if (maxLines > 0 && maxLines < Integer.MAX_VALUE) {
            Layout layout = createWorkingLayout(workingText, width);
            if (layout.getLineCount() > maxLines) {
                workingText = fullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                while (createWorkingLayout(workingText + ELLIPSIS, width).getLineCount() > maxLines) {
                    int lastSpace = workingText.lastIndexOf(' ');
                    workingText = lastSpace > 0 ? workingText.substring(0, lastSpace) : workingText.substring(0, workingText.length() - 1);
                    if (workingText.isEmpty()) {
                        break;
                    }
                }
                workingText = workingText + ELLIPSIS;
            }
        }
        if (!workingText.contentEquals(getText())) {
            programmaticChange = true;
            try {
                setText(workingText);
            } finally {
                programmaticChange = false;
            }
        }
        isStale = false;
    }

    private Layout createWorkingLayout(String workingText, int width) {
        return new StaticLayout(workingText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier, lineAdditionalVerticalPadding, false);
    }
}
