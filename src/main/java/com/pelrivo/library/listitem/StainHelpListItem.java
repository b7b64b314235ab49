/*
 * Shows one stain help entry as a single text row and keeps a numeric id that the caller can read
 * back through getId. getView inflates the row layout or reuses a recycled view whose tag holds
 * this item's holder class, then sets the text. The holder is a local variable rather than a
 * field, so the item keeps no reference to the view after binding.
 */
package com.pelrivo.library.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.library.R;

/**
 * A stain help item.
 */
public class StainHelpListItem implements IListItem {

    /**
     * The layout inflater.
     */
    private final LayoutInflater inflater;

    /**
     * The item id.
     */
    private long id;

    /**
     * The item text.
     */
    private String text;

    /**
     * The constructor.
     *
     * @param inflater The layout inflater.
     * @param id       The item id
     * @param text     The title of the menu item.
     */
    public StainHelpListItem(LayoutInflater inflater, long id, String text) {
        this.inflater = inflater;
        this.id = id;
        this.text = text;
    }

    @Override
    public View getView(View convertView, int position) {

        final StainHelpItemViewHolder viewHolder;

        // Views from other row types carry a different tag class and are replaced by a fresh
        // inflate instead of being reused.
        if (convertView == null || convertView.getTag().getClass() != StainHelpItemViewHolder.class) {
            convertView = inflater.inflate(R.layout.listitem_stain_help, null);
            viewHolder = new StainHelpItemViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.listitem_stain_help_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StainHelpItemViewHolder) convertView.getTag();
        }
        viewHolder.text.setText(text);

        return convertView;
    }

    @Override
    public int getViewType() {
        return ListItemType.DRAWER_LIST.DRAWER_MENU_ITEM.ordinal();
    }

    public long getId() {
        return id;
    }

    private static class StainHelpItemViewHolder {
        public TextView text;
        public ImageView tick;
        public View divider;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
