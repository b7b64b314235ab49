/*
 * Builds one preparation-step row with the step number, its HTML text rendered as styled text, and
 * a tick the user can switch on and off by tapping the row. A new view is inflated on each call.
 */
package com.pelrivo.library.listitem;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.recipe.Step;

public class PreparationListItem {
		
	private int counter;
	private ImageView tick;
	private Step step;

	public PreparationListItem(int counter, Step step) {
		// Init Data
		this.step = step;
		this.counter = counter;
	}

	
	public View getPreparationListItemView(LayoutInflater inflater) {
		// Normale Items
		View view = inflater.inflate(R.layout.listitem_preparation, null);

		TextView counterText = (TextView) view.findViewById(R.id.tv_counter_preparation_fragment_recipe);
		// A numeric step gets a trailing dot, e.g. 3 shows as "3."; other steps show as is.
		counterText.setText(step.getNr() + ((step.isNumeric()) ? "." : ""));

		TextView descriptionText = (TextView) view.findViewById(R.id.tv_description_preparation_fragment_recipe);
		descriptionText.setText(Html.fromHtml(step.getTxt()));

		tick = (ImageView) view.findViewById(R.id.iv_indicator_preparation_fragment_recipe);

		// Rows with an even counter, e.g. 2 and 4, get the shaded background, while 1 and 3 keep
		// the layout's default.
		if (this.counter % 2 == 0) {
      view.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), R.color.ARD_Buffet_color_white_smoke));
		}

		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tick.setSelected(!tick.isSelected());
			}
		});

		return view;

	}
	
}
