/*
 * Shows a settings row with a title, an optional description and a switch bound to the boolean
 * setting named by settingsKey. getView inflates or reuses the row, reads the stored value into
 * the switch with true passed as the default, and installs a listener that writes each change back
 * under the same key. Tapping anywhere on the row toggles the switch, and that toggle goes through
 * the same listener. When settingsKey is null or empty, the switch is hidden and a tap only shows
 * a short work-in-progress toast.
 */
package com.pelrivo.library.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.android.library.util.SettingsHelper;
import com.pelrivo.android.library.widget.TextView;
import com.pelrivo.library.R;

import org.apache.commons.lang.StringUtils;

public class SettingsToggleListItem implements IListItem {

    private LayoutInflater inflater;
    private String title, settingsKey;
    private String description;

    private ViewHolder viewHolder;

    public SettingsToggleListItem(LayoutInflater inflater, String settingsKey, String title, String description) {
        this.inflater = inflater;
        this.title = title;
        this.settingsKey = settingsKey;
        this.description = description;
    }

    @Override
    public View getView(View convertView, int position) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_settings_toggle, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_desc = (TextView) convertView.findViewById(R.id.tv_description);
            viewHolder.toggleButton = (Switch) convertView.findViewById(R.id.toggleButton);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_title.setText(title);
        viewHolder.tv_desc.setText(description);
        viewHolder.tv_desc.setVisibility(StringUtils.isEmpty(description) ? View.GONE : View.VISIBLE);

        if (StringUtils.isNotEmpty(settingsKey)) {
            viewHolder.toggleButton.setVisibility(View.VISIBLE);
            // The listener is cleared before setChecked so that restoring the stored value does
            // not fire the listener from the row's previous binding and save the value under the
            // key of whichever item bound this row before.
            viewHolder.toggleButton.setOnCheckedChangeListener(null);
            viewHolder.toggleButton.setChecked(SettingsHelper.getBoolean(inflater.getContext(), settingsKey, true));
            viewHolder.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SettingsHelper.set(inflater.getContext(), settingsKey, isChecked);
                }
            });
        } else {
            viewHolder.toggleButton.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(settingsKey)) {
                    // toggle() goes through setChecked and fires the checked-change listener
                    // installed during binding, so the new state is saved as well as shown.
                    viewHolder.toggleButton.toggle();
                } else {
                    Toast.makeText(inflater.getContext(), R.string.work_in_progress, Toast.LENGTH_SHORT).show();
                }
            }
        });

        return convertView;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    private static class ViewHolder {
        public TextView tv_title, tv_desc;
        public Switch toggleButton;
    }

}
