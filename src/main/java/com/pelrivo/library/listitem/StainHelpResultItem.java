package com.pelrivo.library.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.library.R;

/**
 * Result row showing a title above a text.
 */
public class StainHelpResultItem implements IListItem {

    /**
     * Logger TAG
     */
    private static final String TAG = StainHelpResultItem.class.getSimpleName();

    /**
     * Layout Inflater used to build the view
     */
    private final LayoutInflater inflater;

    /**
     * The title text
     */
    private String title;

    /**
     * The result text
     */
    private String text;

    /**
     * Variable holding the isSelected flag
     */
    private boolean isSelected;

    /**
     * View holder for the view
     */
    private StainHelpItemViewHolder viewHolder;

    /**
     * Constructor
     *  @param inflater The Layout inflater
     * @param title    The title of the result item
     * @param text     The result of the item
     */
    public StainHelpResultItem(LayoutInflater inflater, String title, String text) {
        this.inflater = inflater;
        this.title = title;
        this.text = text;
    }


    @Override
    public View getView(View convertView, int position) {

        // Matches only this class's nested holder. StainHelpListItem's holder of the same simple
        // name fails the check, so its rows are inflated anew.
        if (convertView == null || convertView.getTag().getClass() != StainHelpItemViewHolder.class) {
            convertView = inflater.inflate(R.layout.listitem_stain_help_result, null);
            viewHolder = new StainHelpItemViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.listitem_stain_help_retult_title);
            viewHolder.text = (TextView) convertView.findViewById(R.id.listitem_stain_help_retult_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StainHelpItemViewHolder) convertView.getTag();
        }

        // Both texts are set on every bind, so a recycled row never shows the previous item's
        // title or text.
        viewHolder.title.setText(title);
        viewHolder.text.setText(text);

        return convertView;
    }

    @Override
    public int getViewType() {
        // Shares its view type with StainHelpListItem even though the layout differs.
        return ListItemType.DRAWER_LIST.DRAWER_MENU_ITEM.ordinal();
    }

    public static class StainHelpItemViewHolder {
        public TextView text;
        public TextView title;
        public View divider;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
