package com.pelrivo.library.widget.parallaxlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

/**
 * Holds the parallax view as the list header and leaves out the rows scrolled out of the list.
 */
public class CustomRelativeWrapper extends RelativeLayout {

	private int clipY = 0;

	public CustomRelativeWrapper(Context context) {
		super(context);
	}

	/**
	 * Rows above clipY are not drawn.
	 */
	public void setClipY(int clipY) {
		this.clipY = clipY;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		canvas.save();
		canvas.clipRect(0, clipY, getWidth(), getHeight());
		super.dispatchDraw(canvas);
		canvas.restore();
	}

}
