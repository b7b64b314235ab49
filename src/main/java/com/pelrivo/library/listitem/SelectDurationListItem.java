/*
 * Renders one selectable duration as a list row with a text label and a tick image that is shown
 * or hidden by a selection flag. getView inflates the row layout, or reuses a recycled view whose
 * tag holds this item's holder class. It then stores that holder in a field and binds the
 * duration's name and the tick visibility. setSelected later changes the flag and writes the tick
 * visibility straight through the stored holder, so it depends on getView having run first.
 */
package com.pelrivo.library.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.Duration;

public class SelectDurationListItem implements IListItem {

    /**
     * Logger TAG
     */
    private static final String TAG = SelectDurationListItem.class.getSimpleName();

    /**
     * Layout Inflater used to build the view
     */
    private final LayoutInflater inflater;

    /**
     * The duration object data holder
     */
    private Duration duration;

    /**
     * View holder for the view
     */
    private CategoryViewHolder viewHolder;

    /**
     * Variable holding the isSelected flag
     */
    private boolean isSelected;


    /**
     * Constructor
     *
     * @param inflater The Layout inflater
     * @param duration The Duration Data Object
     */
    public SelectDurationListItem(LayoutInflater inflater, Duration duration, boolean isSelected) {
        this.inflater = inflater;
        this.duration = duration;
        this.isSelected = isSelected;
    }

    @Override
    public View getView(View convertView, int position) {

        // A recycled view is reused only when its tag is this item's holder class; a row built by
        // another item type is replaced by a fresh inflate, so the cast in the else branch
        // matches.
        if (convertView == null || convertView.getTag().getClass() != CategoryViewHolder.class) {
            convertView = inflater.inflate(R.layout.listitem_select_duration, null);
            viewHolder = new CategoryViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.listitem_filter_text);
            viewHolder.tick = (ImageView) convertView.findViewById(R.id.listitem_filter_tick);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }

        // GONE rather than INVISIBLE, so an unselected row reserves no space for the tick.
        viewHolder.tick.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        viewHolder.text.setText(duration.getName());

        return convertView;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public void setSelected(final boolean selected) {
        this.isSelected = selected;
        // Updates the row in place without waiting for a rebind; viewHolder stays null until
        // getView has run at least once.
        this.viewHolder.tick.setVisibility(this.isSelected ? View.VISIBLE : View.GONE);
    }

    public Duration getDurationDataObject() {
        return duration;
    }

    public static class CategoryViewHolder {

        public TextView text;
        public ImageView tick;
        public View divider;

    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
