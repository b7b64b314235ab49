/*
 * Full-screen contact picker shown as an overlay of CookingEventFormFragment. It receives a sorted
 * map from group key to contacts and the list of contacts already chosen, and shows them through
 * ContactsListAdapter in an expandable list. The finish button passes the adapter's getContactData
 * and getPreselectedContacts to the parent's setContactPickerResult. Back, from the button or the
 * system key, rewrites every contact's isSelected flag from the selected list and then asks the
 * parent to close the overlay. Both paths act only when the parent is a CookingEventFormFragment.
 */
package com.pelrivo.library.fragment.cookingevent;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelrivo.library.R;
import com.pelrivo.library.fragment.form.CookingEventFormFragment;
import com.pelrivo.library.fragment.form.pages.CookingEventFormPage2;
import com.pelrivo.library.widget.util.ContactsListAdapter;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class CookingEventContactlistFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnBackPressedListener {
    public static final String TAG = CookingEventContactlistFragment.class.getSimpleName();

    /**
     * Holds the caller's own map and Contact objects, not copies, so flag changes made here are
     * visible to whoever passed them in; TreeMap keeps the groups in key order.
     */
    private TreeMap<String, ArrayList<CookingEventFormPage2.Contact>> data;
    /**
     * The selection as it was when the picker opened; revertSelectionChanges uses it as the
     * baseline to restore.
     */
    private ArrayList<CookingEventFormPage2.Contact> selectedContacts;

    private ContactsListAdapter contactsListAdapter;

    /**
     * Stores both references as given; nothing is copied or validated here.
     */
    public static CookingEventContactlistFragment getInstance(TreeMap<String, ArrayList<CookingEventFormPage2.Contact>> contacts, ArrayList<CookingEventFormPage2.Contact> selectedContacts) {
        Log.i(TAG, "getInstance");
        CookingEventContactlistFragment pageFragment = new CookingEventContactlistFragment();
        pageFragment.selectedContacts = selectedContacts;
        pageFragment.data = contacts;

        return pageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_contact_picker, container, false);

        // After the system recreates this fragment the fields set in getInstance are not restored.
        if (data == null) {
            data = new TreeMap<>();
        }
        if (selectedContacts == null) {
            selectedContacts = new ArrayList<>();
        }

        // DEBUG
        for (Map.Entry<String, ArrayList<CookingEventFormPage2.Contact>> entry : data.entrySet()) {
            // Logging only: lists contacts already flagged as selected in the map and in the list,
            // for comparison.
            Iterator<CookingEventFormPage2.Contact> iterContact = entry.getValue().iterator();
            while (iterContact.hasNext()) {
                CookingEventFormPage2.Contact nextContact = iterContact.next();
                if (nextContact.isSelected) {
                    Log.i(TAG, "MAP: " + nextContact.name + " isSelected = " + nextContact.isSelected);
                }
            }
        }
        for (CookingEventFormPage2.Contact contact : selectedContacts) {
            Log.i(TAG, "LIST: " + contact.name + " isSelected = " + contact.isSelected);
        }
        // END DEBUG

        ExpandableListView listView = view.findViewById(R.id.listview_contacts_dialog_activity_form);
        // The adapter works on the same map and list objects, so changes it makes to them reach
        // the caller's data directly.
        contactsListAdapter = new ContactsListAdapter(getContext(), data, selectedContacts);
        listView.setAdapter(contactsListAdapter);


        // An empty map shows the empty-list message instead of an empty expandable list.
        if (data.size() == 0) {
            view.findViewById(R.id.tv_empty_list).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tv_empty_list).setVisibility(View.GONE);
        }

        view.findViewById(R.id.form_btn_back_dialog_bottom_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "openContactDialog: onClick ");
                onBackPressed();
            }
        });

        // Finish only hands the result to the parent and leaves closing the overlay to it; with
        // any other parent, the click does nothing.
        view.findViewById(R.id.form_btn_finish_dialog_bottom_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = getParentFragment();
                if (fragment instanceof CookingEventFormFragment) {
                    Log.i(TAG, "overlay Fragment Parent: CookingEventFormFragment");
                    ((CookingEventFormFragment) fragment).setContactPickerResult(contactsListAdapter.getContactData(), contactsListAdapter.getPreselectedContacts());
                }
            }
        });

        return view;
    }

    /**
     * Empty; the buttons use their own anonymous listeners instead.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onBackPressed() {
        contactsListAdapter = null;

        Fragment fragment = getParentFragment();


        // Flags are restored before the overlay closes, so the shared contacts are back in their
        // opening state before the parent handles the close.
        revertSelectionChanges();


        if (fragment instanceof CookingEventFormFragment) {
            ((CookingEventFormFragment) fragment).closeFullscreenOverlayFragment();
        }

        // Returns true even when the parent is not the expected form, so the back press is always
        // consumed here.
        return true;
    }

    /**
     * Membership is tested with contains, so it relies on Contact's equals. Example: contact A is
     * in selectedContacts but was unticked, so it goes back to true; contact B is not in the list
     * but was ticked, so it goes back to false.
     */
    private void revertSelectionChanges() {
        for (Map.Entry<String, ArrayList<CookingEventFormPage2.Contact>> entry : data.entrySet()) {
            Iterator<CookingEventFormPage2.Contact> iterContact = entry.getValue().iterator();
            while (iterContact.hasNext()) {
                CookingEventFormPage2.Contact nextContact = iterContact.next();
                if (selectedContacts.contains(nextContact)) {
                    nextContact.isSelected = true;
                    Log.i(TAG, "onclick MAP: remove " + nextContact.name);
                } else {
                    nextContact.isSelected = false;
                }
            }
        }
        // This second pass only logs the contacts that end up flagged after the reset.
        for (Map.Entry<String, ArrayList<CookingEventFormPage2.Contact>> entry : data.entrySet()) {
            Iterator<CookingEventFormPage2.Contact> iterContact = entry.getValue().iterator();
            while (iterContact.hasNext()) {
                CookingEventFormPage2.Contact nextContact = iterContact.next();
                if (nextContact.isSelected) {
                    Log.i(TAG, "onclick MAP: " + nextContact.name + " isSelected = " + nextContact.isSelected);
                }
            }
        }

    }


    /**
     * Empty; the listener interface is implemented but list clicks are not handled here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
