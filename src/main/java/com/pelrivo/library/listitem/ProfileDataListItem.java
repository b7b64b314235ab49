/*
 * Shows a text row with a tick for an id/text pair using the stain-help row layout, and keeps the
 * selection state itself. setPreSelected sets the state before a row exists, and getView applies
 * it when binding. setSelected also updates the tick of the row last bound, so getView must have
 * run first.
 */
package com.pelrivo.library.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.library.R;

public class ProfileDataListItem implements IListItem {

    private static final String TAG = ProfileDataListItem.class.getSimpleName();
    private ProfileCategoryItemViewHolder viewHolder;
    private final LayoutInflater inflater;
    private boolean isSelected;
    private String id;
    private String text;

    public ProfileDataListItem(LayoutInflater inflater, String id, String text) {
        this.inflater = inflater;
        this.id = id;
        this.text = text;
    }

    @Override
    public View getView(View convertView, int position) {
        View view = null;
        // Checking the tag's class keeps a recycled row from another item type from being cast to
        // this holder.
        if (convertView == null || convertView.getTag().getClass() != ProfileCategoryItemViewHolder.class) {
            // Wenn kein ViewHolder genutzt werden kann, wird ein neues View erzeugt
            view = inflater.inflate(R.layout.listitem_stain_help, null);
            this.viewHolder = new ProfileCategoryItemViewHolder();
            this.viewHolder.text = (TextView) view.findViewById(R.id.listitem_stain_help_text);
            this.viewHolder.tick = (ImageView) view.findViewById(R.id.listitem_stain_help_tick);
            view.setTag(this.viewHolder);
        } else {
            view = convertView;
            this.viewHolder = (ProfileCategoryItemViewHolder) convertView.getTag();
        }
        // State comes from this item, not the row, so a recycled row shows this item's selection.
        this.viewHolder.tick.setSelected(this.isSelected);
        this.viewHolder.text.setText(this.text);
        return view;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
        this.viewHolder.tick.setSelected(this.isSelected);
    }

    /**
     * Only stores the value; the tick picks it up on the next getView.
     */
    public void setPreSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getId() {
        return this.id;
    }

    public String getText() {
        return this.text;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public static class ProfileCategoryItemViewHolder {

        public TextView text;
        public ImageView tick;
        public View divider;
    }
}
