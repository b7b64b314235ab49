package com.pelrivo.android.library.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class ImageHelper {

	/**
	 * Draws the bitmap scaled to width x height into a rounded rectangle. Width and height come
	 * from layout params, so MATCH_PARENT, WRAP_CONTENT or 0 take the bitmap's own size.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int radius, int width, int height) {
		int w = width > 0 ? width : bitmap.getWidth();
		int h = height > 0 ? height : bitmap.getHeight();
		Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, null, new Rect(0, 0, w, h), paint);
		return output;
	}

}
