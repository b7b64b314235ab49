/*
 * Grid layout manager whose span count and per-item span widths both come from a SpanManager that
 * the caller supplies.
 */
package com.pelrivo.library.widget.layout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class HomeGridLayoutManager extends GridLayoutManager {

	public HomeGridLayoutManager(Context context, SpanManager spanManager){
		// The full span becomes the grid's span count, and GridLayoutManager expects each item
		// span to be no larger than it.
		super(context, spanManager.getFullSpan());
		setSpanSizeLookup(new SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return spanManager.getItemSpan(position);
			}
		});
	}
	public interface SpanManager{
		int getFullSpan();
		int getItemSpan(int position);
	}

}
