package com.pelrivo.library.listitem;

import android.view.LayoutInflater;
import android.view.View;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.library.R;

/**
 * ListItem für den Header des Navigation-Drawers.
 */
public class DrawerHeaderListItem implements IListItem {

    private static final String TAG = DrawerHeaderListItem.class.getSimpleName();
    private LayoutInflater inflater;

    public DrawerHeaderListItem(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /**
     * Gibt eine views der ListItem zurück.
     * <p/>
     * Wenn das ListView ein convertView zurück gibt, wird dieses wiederverwendet.
     *
     * @param convertView wiederverwendbares View oder null.
     * @param position    Position des Elements in der Liste. Nicht genutzt!
     * @return View, Das view mit dem neuen Eintrag.
     */
    @Override
    public View getView(View convertView, int position) {
        View view = null;
        // Any convertView is reused without checking its tag, so the adapter must pass only
        // DRAWER_HEADER views here.
        if (convertView == null) {
            // Ohne convertView wird ein neues View erzeugt
            view = inflater.inflate(R.layout.listitem_drawer_header, null);
        } else {
            view = convertView;
        }
        return view;
    }

    /**
     * Liefert den Typ der ListItem.
     *
     * @return int, Die Id des ViewTypes.
     */
    @Override
    public int getViewType() {
        return ListItemType.DRAWER_LIST.DRAWER_HEADER.ordinal();
    }

    /**
     * The header is disabled, so taps on it produce no item click.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }
}
