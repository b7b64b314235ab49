/*
 * Shows one selectable Flag as a row with its name and a tick whose selected state follows a local
 * flag copied from the Flag at construction. getView inflates or reuses a row whose tag holds this
 * item's holder, keeps the holder in a field and binds the name and the tick. toggle flips the
 * local flag and updates the tick through the stored holder, so it needs a prior getView.
 * setSelected changes only the flag and leaves the tick as it is until the next getView.
 */
package com.pelrivo.library.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.android.library.widget.TextView;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.location.Flag;

public class UploadFilterCheckboxListitem implements IListItem {

    private static final String TAG = UploadFilterCheckboxListitem.class.getSimpleName();

    // <editor-fold desc=" ### VARIABLES ### ">

    // <editor-fold desc=" ### Inflater ### ">

    /**
     * Layout Inflater used to build the view
     */
    private LayoutInflater inflater;

    // </editor-fold>

    // <editor-fold desc=" ### ViewHolder ### ">

    /**
     * View holder for the view
     */
    private ViewHolder viewHolder;

    // </editor-fold>

    // <editor-fold desc=" ### Data Object ### ">

    private Flag flag;

    // </editor-fold>

    // <editor-fold desc=" ### Condition ### ">


    private boolean isSelected;

    // </editor-fold>

    // </editor-fold>


    public UploadFilterCheckboxListitem(Flag item, LayoutInflater inflater) {

        this.inflater = inflater;

        this.flag = item;
        // The selection is copied once here; nothing in this class writes it back to the Flag or
        // reads later changes from it.
        this.isSelected = item.isSelected();
    }


    @Override
    public View getView(View convertView, int position) {

        // Any view whose tag is not this class's holder is discarded and inflated anew.
        if (convertView == null || convertView.getTag().getClass() != ViewHolder.class) {

            convertView = inflater.inflate(R.layout.listitem_select_filter_upload, null);
            viewHolder = new ViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.listitem_filter_text);
            viewHolder.tick = (ImageView) convertView.findViewById(R.id.listitem_filter_tick);
            convertView.setTag(viewHolder);

        } else
            viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.tick.setSelected(isSelected);
        viewHolder.text.setText(flag.getName());

        return convertView;
    }

    /**
     * @return The new selected state of this row
     */
    public boolean toggle() {

        // Example: for an item built from a selected Flag, the first call returns false and clears
        // the tick.
        this.isSelected = !this.isSelected;
        this.viewHolder.tick.setSelected(this.isSelected);

        return this.isSelected;
    }

    // Getter

    public boolean isSelected() {
        return isSelected;
    }

    public Flag getFlag() {
        return flag;
    }

    // Setter

    public void setSelected(boolean bool) {
        this.isSelected = bool;
    }

    private static class ViewHolder {
        String id;
        LinearLayout headerContainer;
        TextView text;
        TextView headerTitle;
        ImageView tick;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
