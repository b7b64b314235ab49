/*
 * Backs an expandable list of contacts grouped under string keys, with one header row per key
 * followed by that key's contact rows, all inflated from the same item layout. The constructor
 * copies the grouped map and the preselected list, then snapshots the keys into an array so that
 * group position i always means the i-th key. Tapping a contact row flips its selection, writes
 * the flag back into the shared Contact object and adds it to or removes it from the preselected
 * list, with adding capped at 10 entries. Callers read the outcome through getContactData and
 * getPreselectedContacts.
 */
package com.pelrivo.library.widget.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrivo.android.library.util.DialogHelper;
import com.pelrivo.library.R;
import com.pelrivo.library.fragment.form.pages.CookingEventFormPage2;

import java.util.ArrayList;
import java.util.TreeMap;

public class ContactsListAdapter extends BaseExpandableListAdapter implements SectionIndexer {

    private static final String TAG = "ContactsListAdapter";

    private LayoutInflater inflater;
    private Context context;
    private TreeMap<String, ArrayList<CookingEventFormPage2.Contact>> data;
    private ArrayList<CookingEventFormPage2.Contact> preselectedContacts;
    private String[] mKeys;

    public ContactsListAdapter(Context context,
                               TreeMap<String, ArrayList<CookingEventFormPage2.Contact>> data,
                               ArrayList<CookingEventFormPage2.Contact> preselectedContacts) {
        this.context = context;
        this.data = new TreeMap<>();
        this.data = new TreeMap<>(data);
        // The key array is taken once, in the copied map's key order, and every group lookup
        // indexes into it; later writes only replace values under existing keys, so the array
        // stays in step with the map.
        mKeys = this.data.keySet().toArray(new String[this.data.size()]);
        this.inflater = LayoutInflater.from(context);
        // Copied so that selecting and deselecting here never changes the caller's list object.
        this.preselectedContacts = new ArrayList<>(preselectedContacts);
    }

    /**
     * Looks each child view up once and records the position the row was built for; getChildView
     * compares that id to decide whether a recycled row can be reused.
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

    /**
     * Only the map is copied: the contact lists and Contact objects inside are shared, so their
     * selection flags reflect the taps made here.
     */
    public TreeMap<String, ArrayList<CookingEventFormPage2.Contact>> getContactData() {
        return new TreeMap<>(this.data);
    }

    public ArrayList<CookingEventFormPage2.Contact> getPreselectedContacts() {
        return new ArrayList<>(this.preselectedContacts);
    }

    /**
     * An empty section array together with the zero-returning position methods below means no
     * section index is actually offered.
     */
    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if groupPosition is outside the key array; the list only asks for positions below
        // getGroupCount.
        return data.get(mKeys[groupPosition]).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(mKeys[groupPosition]);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(mKeys[groupPosition]).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String key = mKeys[groupPosition];
        ViewHolder vh;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_cooking_event_contact, parent, false);
            vh = initializeViewHolder(convertView, groupPosition);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Header mode of the shared layout: the header container is shown and the contact part
        // hidden, and the group is then expanded on every draw so that no group can stay
        // collapsed; parent must be an ExpandableListView for that cast to succeed.
        vh.container_header.setVisibility(View.VISIBLE);
        vh.container_contact.setVisibility(View.GONE);
        vh.tv_header.setText(key);

        ((ExpandableListView) parent).expandGroup(groupPosition);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String key = mKeys[groupPosition];
        final CookingEventFormPage2.Contact contact = data.get(key).get(childPosition);
        ViewHolder vh;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_cooking_event_contact, parent, false);
            vh = initializeViewHolder(convertView, childPosition);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
            // A recycled row is reused only if it was built for the same child position; otherwise
            // a fresh row is inflated, so each child position keeps its own row object.
            if (vh.id != childPosition) {
                convertView = inflater.inflate(R.layout.listitem_cooking_event_contact, parent, false);
                vh = initializeViewHolder(convertView, childPosition);
                convertView.setTag(vh);
            }
        }

        vh.tv_email.setText(contact.email);
        vh.tv_name.setText(contact.name);
        // The icon's selected state is taken from the Contact, not from the row, so a recycled row
        // shows the right state.
        vh.iv_action.setSelected(contact.isSelected);

        // A new listener is attached on every bind and captures this group and child position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewHolder vh = (ViewHolder) v.getTag();
                ArrayList<CookingEventFormPage2.Contact> contacts = (ArrayList<CookingEventFormPage2.Contact>) getGroup(groupPosition);
                CookingEventFormPage2.Contact contact = contacts.get(childPosition);

                // Both limits apply only when selecting; deselecting a row always goes through.
                if (!vh.iv_action.isSelected()) {
                    // With 10 contacts already preselected, tapping an 11th unselected contact
                    // shows the info dialog and leaves everything unchanged.
                    if (preselectedContacts.size() >= 10) {
                        DialogHelper.showInfoDialog(context,
                                context.getString(R.string.alert_title_hint),
                                context.getString(R.string.dialog_cooking_event_maximum_guests, 10));
                        return;
                    }
                    // An unselected contact whose email already appears in the preselected list
                    // cannot be added; a toast is shown and nothing changes.
                    for (CookingEventFormPage2.Contact c : preselectedContacts) {
                        if (c.email.equals(contact.email)) {
                            Toast.makeText(context, "Der Kontakt kann nicht entfernt oder hinzugefügt werden.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }

                // The new state is read back from the icon and copied into the Contact, so the
                // icon and the data stay in step.
                vh.iv_action.setSelected(!vh.iv_action.isSelected());
                contact.isSelected = vh.iv_action.isSelected();
                // Puts the contact back at the same index and stores the list under its key again,
                // so the order of children is unchanged.
                contacts.remove(childPosition);
                contacts.add(childPosition, contact);
                data.put(mKeys[groupPosition], contacts);
                // On select the contact is added once; on deselect it is removed from the
                // preselected list.
                if (vh.iv_action.isSelected() && !preselectedContacts.contains(contact)) {
                    preselectedContacts.add(contact);
                } else {
                    preselectedContacts.remove(contact);
                }
            }
        });

        return convertView;
    }

    /**
     * Returning false leaves child taps to the row's own click listener set in getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getPositionForSection(int i) {
        return 0;
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    /**
     * id holds the position the row was inflated for and is the only field the reuse check
     * compares.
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
