/*
 * Shows a settings row that, when tapped, asks for confirmation and then clears the locally stored
 * contact data. getView inflates or reuses the row, puts the title on its text view and attaches a
 * click listener to the whole row. Tapping opens an alert dialog built from the inflater's
 * context. Only the positive button acts: it writes empty strings to the user name, email and
 * phone settings and then shows an info dialog, while the negative button changes nothing.
 */
package com.pelrivo.library.listitem;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.android.library.util.DialogHelper;
import com.pelrivo.android.library.util.SettingsHelper;
import com.pelrivo.android.library.widget.TextView;
import com.pelrivo.library.R;

public class SettingsDeleteContactListItem implements IListItem {

    private LayoutInflater inflater;
    private String title;

    private ViewHolder viewHolder;

    public SettingsDeleteContactListItem(LayoutInflater inflater, String title) {
        this.inflater = inflater;
        this.title = title;
    }

    @Override
    public View getView(View convertView, int position) {

        // Any non-null recycled view is taken as one of this item's rows, and its tag is cast to
        // this holder without a class check.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_settings_delete_contact_data, null);
            viewHolder = new SettingsDeleteContactListItem.ViewHolder();
            viewHolder.btn_delete = (TextView) convertView.findViewById(R.id.btn_deleteContactData);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.btn_delete.setText(title);

        // A new listener is attached on every bind, replacing whatever listener the reused row
        // carried from its previous binding.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete locally stored data
                final AlertDialog.Builder alert = new AlertDialog.Builder(inflater.getContext());
                alert.setTitle(inflater.getContext().getString(R.string.settings_item_delete_contact_data));
                alert.setMessage(inflater.getContext().getString(R.string.dialog_message_settings_delete_contact_data));
                alert.setPositiveButton(R.string.dialog_option_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The three contact settings are each overwritten with an empty string,
                        // and only after that does the confirmation info dialog appear.
                        SettingsHelper.set(inflater.getContext(), "user_name", "");
                        SettingsHelper.set(inflater.getContext(), "user_email", "");
                        SettingsHelper.set(inflater.getContext(), "user_phone", "");
                        DialogHelper.showInfoDialog(inflater.getContext(), "", "Kontaktdaten wurden gelöscht!");
                    }
                });
                // The handler body is empty: the alert dialog closes itself on a button press, and
                // no setting is touched.
                alert.setNegativeButton(R.string.alert_button_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                    }
                });
                alert.create().show();
            }
        });

        return convertView;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    private static class ViewHolder {
        public TextView btn_delete;
        public Switch toggleButton;
    }

}
