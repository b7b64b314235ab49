/*
 * Shows a Difficulty's name with a tick in the filter-row layout, holding a selection flag that
 * starts from the constructor argument. getView binds the row and caches its holder. After that,
 * toggle can flip the flag and the tick together and report the new value.
 */
package com.pelrivo.library.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.Difficulty;

public class SelectDifficultyListItem implements IListItem {

    private final LayoutInflater inflater;
    private Difficulty difficulty;
    private boolean isSelected;
    /**
     * Holder of the row this item last bound; toggle writes the tick through it.
     */
    private SelectDifficultyListItem.CategoryViewHolder viewHolder;

    public SelectDifficultyListItem(LayoutInflater inflater, Difficulty difficulty, boolean isSelected) {
        this.inflater = inflater;
        this.difficulty = difficulty;
        this.isSelected = isSelected;
    }

    @Override
    public View getView(View convertView, int position) {
        View view = null;
        // Its CategoryViewHolder is a separate class from SelectCategoryListItem's class of the
        // same simple name, so rows from that item fail this check and are inflated anew.
        if (convertView == null || convertView.getTag().getClass() != CategoryViewHolder.class) {
            // Wenn kein ViewHolder genutzt werden kann, wird ein neues View erzeugt
            view = inflater.inflate(R.layout.listitem_select_filter, null);
            this.viewHolder = new SelectDifficultyListItem.CategoryViewHolder();
            this.viewHolder.text = (TextView) view.findViewById(R.id.listitem_filter_text);
            this.viewHolder.tick = (ImageView) view.findViewById(R.id.listitem_filter_tick);
            view.setTag(this.viewHolder);
        } else {
            view = convertView;
            this.viewHolder = (SelectDifficultyListItem.CategoryViewHolder) convertView.getTag();
        }
        this.viewHolder.tick.setSelected(this.isSelected);
        this.viewHolder.text.setText(this.difficulty.getName());
        return view;
    }

    public boolean toggle() {
        // Flips and returns the new value, e.g. true becomes false and false is returned; getView
        // must have run first.
        this.isSelected = !this.isSelected;
        this.viewHolder.tick.setSelected(isSelected);
        return this.isSelected;
    }

    public Difficulty getDifficulty() {
        return difficulty;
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
