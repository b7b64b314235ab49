/*
 * Shows a settings row with a title, an optional description and an optional click action. getView
 * inflates the row on first use or reuses the holder from the recycled view's tag. It then binds
 * both texts, hides the description when it is null or empty, and attaches the given listener to
 * the whole row.
 */
package com.pelrivo.library.listitem;

import android.view.LayoutInflater;
import android.view.View;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.android.library.widget.TextView;
import com.pelrivo.library.R;

import org.apache.commons.lang.StringUtils;

public class SettingsClickListItem implements IListItem {

    private LayoutInflater inflater;
    private String title;
    private String description;
    private View.OnClickListener listener;

    private ViewHolder viewHolder;

    public SettingsClickListItem(LayoutInflater inflater, String title, String description, View.OnClickListener listener) {
        this.inflater = inflater;
        this.title = title;
        this.description = description;
        this.listener = listener;
    }

    @Override
    public View getView(View convertView, int position) {

        // Any non-null recycled view is reused and its tag is cast straight to this holder, so
        // only views built by this item type may be passed in here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_settings_click, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_desc = (TextView) convertView.findViewById(R.id.tv_description);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_title.setText(title);
        viewHolder.tv_desc.setText(description);
        viewHolder.tv_desc.setVisibility(StringUtils.isEmpty(description) ? View.GONE : View.VISIBLE);

        // A null listener clears any click listener left on a reused row view.
        convertView.setOnClickListener(listener);
        // setOnClickListener marks a view clickable, but passing null does not undo that, so this
        // explicitly resets a reused row that had a listener before.
        convertView.setClickable(listener != null);

        return convertView;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    private static class ViewHolder {
        private TextView tv_title, tv_desc;
    }

}
