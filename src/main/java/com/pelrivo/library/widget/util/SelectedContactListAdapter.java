/*
 * Lists the contacts already chosen, showing each one's name and email with a discard icon that is
 * faded to 40% opacity when contact.canBeRemoved is false. swapItems replaces the whole contents
 * with a copy of the given list and redraws.
 */
package com.pelrivo.library.widget.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelrivo.library.R;
import com.pelrivo.library.fragment.form.pages.CookingEventFormPage2;

import java.util.ArrayList;
import java.util.List;

public class SelectedContactListAdapter extends ArrayAdapter<CookingEventFormPage2.Contact> {

    private List<CookingEventFormPage2.Contact> objects;
    private LayoutInflater inflater;

    public SelectedContactListAdapter(Context context, int resource, List<CookingEventFormPage2.Contact> objects) {
        super(context, resource, objects);
        // ArrayAdapter works on the list passed to super, so that same list is what clear() and
        // addAll() later change.
        this.objects = objects;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Looks each child view up once and records the position; getView reuses a recycled row
     * whatever that id is.
     */
    private ViewHolder initializeViewHolder(View rootView, int id) {
        ViewHolder vh = new ViewHolder();
        vh.tv_name = (TextView) rootView.findViewById(R.id.tv_name_listitem_contact);
        vh.tv_email = (TextView) rootView.findViewById(R.id.tv_email_listitem_contact);
        vh.tv_header = (TextView) rootView.findViewById(R.id.tv_header_listitem_contact);
        vh.iv_action = (ImageView) rootView.findViewById(R.id.iv_action_listitem_contact);
        vh.container_contact = (LinearLayout) rootView.findViewById(R.id.container_contact_listitem_contact);
        vh.container_header = (RelativeLayout) rootView.findViewById(R.id.container_header_listitem_contact);
        vh.id = id;

        return vh;
    }

    public void swapItems(List<CookingEventFormPage2.Contact> items) {
        // Copied first, because items may be the very list that clear() empties.
        this.objects = new ArrayList<>(items);
        clear();
        addAll(this.objects);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are filled from the adapter's own list through getItem, not from the objects field.
        CookingEventFormPage2.Contact contact = getItem(position);
        ViewHolder vh;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_cooking_event_contact, parent, false);
            vh = initializeViewHolder(convertView, position);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tv_email.setText(contact.email);
        vh.tv_name.setText(contact.name);
        // The discard icon is set on every bind, so a recycled row always shows it.
        vh.iv_action.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_discard_black));
        // Full opacity when the contact can be removed, 0.4 otherwise.
        vh.iv_action.setAlpha((contact.canBeRemoved ? 1f : 0.4f));

        return convertView;
    }

    /**
     * Holds the looked-up row views so a recycled row does not have to find them again.
     */
    private static class ViewHolder {
        public TextView tv_name;
        public TextView tv_email;
        public TextView tv_header;
        public ImageView iv_action;
        public LinearLayout container_contact;
        public RelativeLayout container_header;
        public int id;
    }
}
