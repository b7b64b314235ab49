/*
 * Shows a Category's name with a tick in the filter-row layout, holding a selection state that
 * starts from the constructor argument. getView binds the row from that state and caches the row's
 * holder. toggle flips the state, updates the cached tick and returns the new value, so it must
 * follow a getView.
 */
package com.pelrivo.library.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.Category;

public class SelectCategoryListItem implements IListItem {

    private static final String TAG = SelectCategoryListItem.class.getSimpleName();
    private final LayoutInflater inflater;
    private Category category;
    private boolean isSelected;
    /**
     * Holder of the row last bound; when rows are recycled, it is the one toggle changes.
     */
    private SelectCategoryListItem.CategoryViewHolder viewHolder;


    public SelectCategoryListItem(LayoutInflater inflater, Category category, boolean isSelected) {
        this.inflater = inflater;
        this.category = category;
        this.isSelected = isSelected;
    }

    @Override
    public View getView(View convertView, int position) {
        View view = null;
        // SelectDifficultyListItem also names its holder CategoryViewHolder, but it is a separate
        // nested class, so its rows fail this check and are not cast.
        if (convertView == null || convertView.getTag().getClass() != CategoryViewHolder.class) {
            // Wenn kein ViewHolder genutzt werden kann, wird ein neues View erzeugt
            view = inflater.inflate(R.layout.listitem_select_filter, null);
            this.viewHolder = new SelectCategoryListItem.CategoryViewHolder();
            this.viewHolder.text = (TextView) view.findViewById(R.id.listitem_filter_text);
            this.viewHolder.tick = (ImageView) view.findViewById(R.id.listitem_filter_tick);
            view.setTag(this.viewHolder);
        } else {
            view = convertView;
            this.viewHolder = (SelectCategoryListItem.CategoryViewHolder) convertView.getTag();
        }
        // Binding from the item's field makes a recycled row show this category's state, not its
        // previous owner's.
        this.viewHolder.tick.setSelected(this.isSelected);
        this.viewHolder.text.setText(this.category.getName());
        return view;
    }

    public boolean toggle() {
        this.isSelected = !this.isSelected;
        this.viewHolder.tick.setSelected(isSelected);
        return this.isSelected;
    }

    public Category getCategoryDataObject() {
        return category;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public static class CategoryViewHolder {

        public TextView text;
        public ImageView tick;
        public View divider;
    }
}
