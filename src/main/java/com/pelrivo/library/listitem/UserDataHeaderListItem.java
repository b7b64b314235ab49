/*
 * Shows a header row with a single title text, reported as not enabled. getView inflates the row
 * or reuses a recycled view whose tag holds this item's holder class, then sets the title. The
 * holder stays a local variable, so the item keeps no reference to the view.
 */
package com.pelrivo.library.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.library.R;

public class UserDataHeaderListItem implements IListItem {

    private LayoutInflater inflater;
    private String title;

    public UserDataHeaderListItem(LayoutInflater inflater, String title) {
        this.inflater = inflater;
        this.title = title;
    }

    @Override
    public View getView(View convertView, int position) {

        final HeaderViewHolder viewHolder;

        // A view from another row type carries a different tag class and is replaced by a fresh
        // inflate.
        if (convertView == null || convertView.getTag().getClass() != HeaderViewHolder.class) {
            convertView = inflater.inflate(R.layout.listitem_user_data_header, null);
            viewHolder = new HeaderViewHolder();
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HeaderViewHolder) convertView.getTag();
        }

        viewHolder.tv_title.setText(title);

        return convertView;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    public static class HeaderViewHolder {
        public TextView tv_title;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
