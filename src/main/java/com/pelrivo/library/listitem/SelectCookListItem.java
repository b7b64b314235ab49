/*
 * Shows a Cook's name with a tick in the filter-row layout and holds whether it is chosen,
 * starting from the constructor argument. getView binds the row and caches its holder. toggle
 * flips the state, updates that holder's tick and returns the new value, so getView must have run
 * first.
 */
package com.pelrivo.library.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.Cook;

public class SelectCookListItem implements IListItem {

    private static final String TAG = SelectCookListItem.class.getSimpleName();
    private final LayoutInflater inflater;
    private Cook cook;
    private boolean isSelected;
    /**
     * Holder of the last bound row; a later getView for a recycled row replaces it.
     */
    private SelectCookListItem.CookViewHolder viewHolder;

    public SelectCookListItem(LayoutInflater inflater, Cook cook, boolean isSelected) {
        this.inflater = inflater;
        this.cook = cook;
        this.isSelected = isSelected;
    }

    @Override
    public View getView(View convertView, int position) {
        View view = null;
        // A tag of another holder class, from the other items sharing this layout, fails the check
        // and leads to a new inflate.
        if (convertView == null || convertView.getTag().getClass() != CookViewHolder.class) {
            // Wenn kein ViewHolder genutzt werden kann, wird ein neues View erzeugt
            view = inflater.inflate(R.layout.listitem_select_filter, null);
            this.viewHolder = new SelectCookListItem.CookViewHolder();
            this.viewHolder.text = (TextView) view.findViewById(R.id.listitem_filter_text);
            this.viewHolder.tick = (ImageView) view.findViewById(R.id.listitem_filter_tick);
            view.setTag(this.viewHolder);
        } else {
            view = convertView;
            this.viewHolder = (SelectCookListItem.CookViewHolder) convertView.getTag();
        }
        // State and name are both set each time because the recycled row may still show another
        // item's values.
        this.viewHolder.tick.setSelected(this.isSelected);
        this.viewHolder.text.setText(this.cook.getName());
        return view;
    }

    public boolean toggle() {
        this.isSelected = !this.isSelected;
        this.viewHolder.tick.setSelected(isSelected);
        return this.isSelected;
    }

    public Cook getCookDataObject() {
        return cook;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public static class CookViewHolder {

        public TextView text;
        public ImageView tick;
        public View divider;
    }
}
