/*
 * Shows an AppUserType's name with a tick in the filter-row layout and keeps a selection state
 * that starts from the constructor argument. getView binds name and tick and caches the row's
 * holder. toggle flips the state and updates that holder's tick, so getView must have run first.
 * Its view type is 1, unlike the 0 that the other select items return.
 */
package com.pelrivo.library.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.AppUserType;

public class SelectAppUserTypeListItem implements IListItem {

    private static final String TAG = SelectAppUserTypeListItem.class.getSimpleName();
    private final LayoutInflater inflater;
    private AppUserType appUserType;
    private boolean isSelected;
    private SelectAppUserTypeListItem.CategoryViewHolder viewHolder;

    public SelectAppUserTypeListItem(LayoutInflater inflater, AppUserType appUserType, boolean isSelected) {
        this.inflater = inflater;
        this.appUserType = appUserType;
        this.isSelected = isSelected;
    }

    @Override
    public View getView(View convertView, int position) {
        View view = null;
        // Rows tagged by the other items that share this layout carry different holder classes, so
        // the class check sends them to a fresh inflate instead of a cast.
        if (convertView == null || convertView.getTag().getClass() != CategoryViewHolder.class) {
            // Wenn kein ViewHolder genutzt werden kann, wird ein neues View erzeugt
            view = inflater.inflate(R.layout.listitem_select_filter, null);
            this.viewHolder = new SelectAppUserTypeListItem.CategoryViewHolder();
            this.viewHolder.text = (TextView) view.findViewById(R.id.listitem_filter_text);
            this.viewHolder.tick = (ImageView) view.findViewById(R.id.listitem_filter_tick);
            view.setTag(this.viewHolder);
        } else {
            view = convertView;
            this.viewHolder = (SelectAppUserTypeListItem.CategoryViewHolder) convertView.getTag();
        }
        this.viewHolder.tick.setSelected(this.isSelected);
        this.viewHolder.text.setText(this.appUserType.getName());
        return view;
    }

    public boolean toggle() {
        // Returns the new state, e.g. false becomes true and true is returned.
        this.isSelected = !this.isSelected;
        this.viewHolder.tick.setSelected(isSelected);
        return this.isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public AppUserType getAppUserTypeDataObject() {
        return appUserType;
    }

    @Override
    public int getViewType() {
        return 1;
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
