/*
 * Second page of the cooking-event form, where the user builds the guest list. Participants of a
 * saved event are loaded into selectedContacts. Guests are added either by typing a name and email
 * or through a full-screen contact picker fed from the device address book, and tapping a
 * removable row drops it. The address book is read once into a letter-keyed TreeMap (contactsMap),
 * which is cached and handed to the picker together with a copy of the current selection;
 * setSelectedContacts accepts a replacement map and selection. After each change the parent
 * CookingEventFormFragment's Next button is recomputed from areInputFieldsValidated, and
 * updateData writes the removable guests back into the shared CookingEvent.
 */
package com.pelrivo.library.fragment.form.pages;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.pelrivo.android.library.util.DialogHelper;
import com.pelrivo.android.library.util.Log;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.fragment.cookingevent.CookingEventContactlistFragment;
import com.pelrivo.library.fragment.form.CookingEventFormFragment;
import com.pelrivo.library.server.CookingEvent;
import com.pelrivo.library.server.EventParticipant;
import com.pelrivo.library.widget.util.SelectedContactListAdapter;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;

public class CookingEventFormPage2 extends FormPage {

    public static final String TAG = CookingEventFormPage2.class.getSimpleName();
    public static final String INPUT_FIELD_SELECTED_CONTACTS = "SELECTED_CONTACTS";

    /**
     * Request code matched in onRequestPermissionsResult to recognise the answer to the
     * READ_CONTACTS request made in showContactChooserDialog.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 100;

    /**
     * Limit checked by the add-member button: once selectedContacts holds this many entries, the
     * chooser is not opened and an info dialog shows the limit instead.
     */
    public static final int MAX_GUEST_COUNT = 10;

    //<editor-fold desc="Views">

    private ListView listView_selectedContacts;

    //</editor-fold>

    private SelectedContactListAdapter contactsAdapter;

    /**
     * Guests shown in the list, in display order. The adapter, the item-click handler and
     * updateData all read this field, so when setSelectedContacts replaces it, each of them sees
     * the new list.
     */
    private ArrayList<Contact> selectedContacts = new ArrayList<>();
    /**
     * Address-book contacts grouped by the uppercase first letter of the name. It is empty until
     * the picker is first opened, and while it is empty the chooser reloads from the provider. Row
     * removal writes deselected entries back into it.
     */
    private TreeMap<String, ArrayList<Contact>> contactsMap = new TreeMap<>();
    /**
     * Name and email fields of the most recently built input dialog; the OK handler reads these
     * fields rather than the views of an earlier dialog.
     */
    private EditText et_name;
    private EditText et_email;
    private AlertDialog inputDialog;

    /**
     * Set at the end of onViewCreated; until then areInputFieldsValidated returns false.
     */
    boolean initialized = false;

    /**
     * Shared event model, assigned only in getInstance. onViewCreated reads participants from it
     * and updateData writes them back.
     */
    private CookingEvent cookingEvent = null;

    /**
     * Stores the event directly on the new fragment rather than in an arguments Bundle, so the
     * page relies on being created through this method.
     */
    public static CookingEventFormPage2 getInstance(CookingEvent cookingEvent) {
        CookingEventFormPage2 fragment = new CookingEventFormPage2();
        fragment.cookingEvent = cookingEvent;

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cooking_event_form_page_members, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated");

        // Clearing first stops a re-created view from doubling the list, since selectedContacts
        // lives on the fragment and outlasts the view.
        selectedContacts.clear();
        // Only a saved event (non-zero id) with participants prefills the list, and the current
        // user's own email is skipped. Each loaded guest is marked as not from the address book
        // and is removable only when its participant state is empty. For example, a participant
        // whose state is set becomes a fixed row that taps ignore and that updateData keeps as is.
        if (cookingEvent.getEventId() != 0 && cookingEvent.getParticipants() != null && cookingEvent.getParticipants().size() > 0) {
            for (EventParticipant eventParticipant : cookingEvent.getParticipants()) {
                if (!eventParticipant.getEmail().equals(Application.getProfileHelper().getProfileEmail())) {
                    selectedContacts.add(new Contact(eventParticipant.getName(), eventParticipant.getEmail(), false, StringUtils.isEmpty(eventParticipant.getState())));
                }
            }
        }
        contactsAdapter = new SelectedContactListAdapter(getContext(), 0, selectedContacts);
        listView_selectedContacts = view.findViewById(R.id.listview_fragment_cookingevent_members);
        listView_selectedContacts.setAdapter(contactsAdapter);
        listView_selectedContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The key is derived exactly as convertListToHashMap derives it, from the
                // uppercase first character of the name, so "anna" looks up group "A".
                String name = selectedContacts.get(position).name;
                String key = name.substring(0, 1).toUpperCase();
                ArrayList<Contact> contacts = contactsMap.get(key);

                Log.i(TAG, "" + position);

                Contact selectedContact = selectedContacts.get(position);

                // Rows built from participants that have a state are fixed and ignore taps.
                if (selectedContact.canBeRemoved) {
                    // An address-book guest is flagged as deselected and put into its letter group
                    // at the same index, replacing the entry with the matching email. The cached
                    // map handed to the picker then carries this deselected instance.
                    if (selectedContact.isFromContacts) {
                        selectedContact.isSelected = false;
                        for (int i = 0; i < contacts.size(); i++) {
                            if (contacts.get(i).email.equals(selectedContact.email)) {
                                contacts.remove(i);
                                contacts.add(i, selectedContact);
                                break;
                            }
                        }

                        contactsMap.put(key, contacts);
                    }
                    // Removal by position comes after the map update, which still needed the
                    // contact from this slot.
                    selectedContacts.remove(position);

                    // The adapter is refreshed and Next is recomputed, because removing the last
                    // guest makes the page invalid.
                    contactsAdapter.swapItems(selectedContacts);

                    ((CookingEventFormFragment) getParentFragment()).setNextEnabled(areInputFieldsValidated());
                }
            }
        });

        view.findViewById(R.id.container_add_member_fragment_cookevent_location_and_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedContacts.size() >= MAX_GUEST_COUNT) {
                    DialogHelper.showInfoDialog(CookingEventFormPage2.this.getActivity(), getString(R.string.alert_title_hint), getString(R.string.dialog_cooking_event_maximum_guests, MAX_GUEST_COUNT));
                    return;
                }
                showContactChooserDialog();
            }
        });

        // Initial fill of the adapter. Next is then evaluated with initialized already true, so an
        // edited event that has guests can proceed at once.
        contactsAdapter.swapItems(selectedContacts);
        initialized = true;
        ((CookingEventFormFragment) getParentFragment()).setNextEnabled(areInputFieldsValidated());
    }

    //Used in android 6.x and higher
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //Check if the requestCode is matches
        switch (requestCode) {
            // On grant, the address book is read straight away. Because convertListToHashMap also
            // fills contactsMap, later chooser picks reuse that cache and skip the permission
            // check. The picker is shown from a runnable posted on the main looper 100 ms later,
            // not directly inside this callback.
            case PERMISSIONS_REQUEST_READ_CONTACTS: {
                //If the permission is given
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //And we can get the contacts
                    final ArrayList<Contact> contacts = getNameEmailDetails();
                    Log.i(TAG, "contacts " + contacts.size());

                    //Delay the showing of the contactlist by 100 ms
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((CookingEventFormFragment) CookingEventFormPage2.this.getParentFragment()).showFullscreenOverlayFragment(CookingEventContactlistFragment.getInstance(new TreeMap<String, ArrayList<Contact>>(convertListToHashMap(contacts)), new ArrayList<Contact>(selectedContacts)), "contactpicker");
                        }
                    }, 100);

                } else {
                    //If permission is not given
                    Toast.makeText(getContext(), "Um Ihre Kontakte anzeigen zu können, benötigen wir Ihre Erlaubnis!", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }

    /**
     * Builds the manual-entry dialog. The OK button gets an empty listener at build time, and its
     * real handler is attached after show(). A handler passed to the builder would close the
     * dialog on every press, while the later one keeps it open when the input is rejected.
     */
    private void showInputDialog() {
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(getContext());
        View view = layoutInflaterAndroid.inflate(R.layout.dialog_add_contact, null);

        AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(getContext());
        alertDialogBuilderUserInput.setView(view);

        et_name = view.findViewById(R.id.et_name_fragment_cookevent_location_and_time);
        et_email = view.findViewById(R.id.et_mail_fragment_cookevent_location_and_time);

        alertDialogBuilderUserInput.setTitle("Teilnehmer hinzufügen");

        alertDialogBuilderUserInput
                .setCancelable(false)
                .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogBox, int id) {
                    }
                })

                .setNegativeButton(getString(R.string.button_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                dialogBox.cancel();
                            }
                        });

        inputDialog = alertDialogBuilderUserInput.create();
        inputDialog.show();

        // The entry is accepted only when both fields are non-empty and the email matches
        // Patterns.EMAIL_ADDRESS. An email already in the list is refused by an exact,
        // case-sensitive string match. The dialog closes only on success.
        inputDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Check if EditFields are filled
                if (TextUtils.isEmpty(et_email.getText()) || TextUtils.isEmpty(et_name.getText()) || !Patterns.EMAIL_ADDRESS.matcher(et_email.getText()).matches()) {
                    Toast.makeText(getContext(),
                            "Bitte gib eine Email-Adresse und einen Namen ein", Toast.LENGTH_SHORT).show();
                } else {
                    //Check if email is already in list
                    for (Contact c : selectedContacts) {
                        if (c.email.equals(et_email.getText().toString())) {
                            //Email is already in list - Don't add contact
                            Toast.makeText(getContext(),
                                    "Der Kontakt kann nicht hinzugefügt werden.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    //Email not in list - add contact
                    Contact addedContact = new Contact(et_name.getText().toString(), et_email.getText().toString(), false);
                    // Manual entries are not from the address book, stay removable and are
                    // appended at the end without re-sorting.
                    selectedContacts.add(addedContact);
                    contactsAdapter.swapItems(selectedContacts);

                    inputDialog.cancel();

                    ((CookingEventFormFragment) getParentFragment()).setNextEnabled(areInputFieldsValidated());
                }
            }
        });
    }

    /**
     * Offers two ways to add a guest: option 0 opens the manual input dialog and option 1 opens
     * the contact picker. The address book is queried only while contactsMap is empty: directly
     * below API 23, or after a READ_CONTACTS check from API 23 on. Every picker call here passes
     * new copies of the map and of the selection list, while the Contact objects in them are
     * shared.
     */
    private void showContactChooserDialog() {
        final CharSequence[] options = {"Email Adresse eingeben", "Aus Kontakten auswählen"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Teilnehmer hinzufügen");

        // Kept for the permission request inside the anonymous listener, where this would refer to
        // the listener.
        final CookingEventFormPage2 currentInstance = this;

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int option) {
                if (option == 0) {
                    showInputDialog();
                } else {
                    //Contacts\Contactchooser!
                    //If we have no contacts we check for permission
                    if (CookingEventFormPage2.this.contactsMap.isEmpty()) {
                        //If we are below Marshmellow
                        if (Build.VERSION.SDK_INT < 23) {
                            //Get contacts and show dialog
                            final ArrayList<Contact> contacts = getNameEmailDetails();
                            Log.i(TAG, "contacts " + contacts.size());
                            ((CookingEventFormFragment) CookingEventFormPage2.this.getParentFragment()).showFullscreenOverlayFragment(CookingEventContactlistFragment.getInstance(new TreeMap<String, ArrayList<Contact>>(convertListToHashMap(contacts)), new ArrayList<Contact>(selectedContacts)), "contactpicker");
                        } else {
                            //if we are in Marshmello or higher
                            //we check for the permission
                            if (getContext().checkSelfPermission(
                                    Manifest.permission.READ_CONTACTS)
                                    != PackageManager.PERMISSION_GRANTED) {

                                //If no permission is given we ask for permission
                                currentInstance.requestPermissions(
                                        new String[]{Manifest.permission.READ_CONTACTS},
                                        PERMISSIONS_REQUEST_READ_CONTACTS);


                            } else {
                                //If permission is already granted get the contacts and show the dialog
                                final ArrayList<Contact> contacts = getNameEmailDetails();
                                Log.i(TAG, "contacts " + contacts.size());
                                ((CookingEventFormFragment) CookingEventFormPage2.this.getParentFragment()).showFullscreenOverlayFragment(CookingEventContactlistFragment.getInstance(new TreeMap<String, ArrayList<Contact>>(convertListToHashMap(contacts)), new ArrayList<Contact>(selectedContacts)), "contactpicker");
                            }
                        }
                    }
                    //If we already have contacts dont check for permission
                    //just show the dialog
                    else {
                        ((CookingEventFormFragment) CookingEventFormPage2.this.getParentFragment()).showFullscreenOverlayFragment(CookingEventContactlistFragment.getInstance(new TreeMap<String, ArrayList<Contact>>(CookingEventFormPage2.this.contactsMap), new ArrayList<Contact>(selectedContacts)), "contactpicker");
                    }

                }
                // Closes the chooser whichever option was picked. On the permission-request path
                // no picker has been shown yet; it appears later from onRequestPermissionsResult.
                dialog.cancel();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Reads the email rows of the device contacts provider and returns one Contact per distinct
     * email, compared case-insensitively. The first occurrence in query order wins and keeps its
     * original spelling. It needs READ_CONTACTS and an attached activity.
     */
    public ArrayList<Contact> getNameEmailDetails() {
        //Create a new contact arraylist
        ArrayList<Contact> emlRecs = new ArrayList<Contact>();

        //Create a new Set, that's a generic collection that contains no duplicate elements
        HashSet<String> emlRecsHS = new HashSet<String>();

        //Use the activity as context
        Context context = getActivity();

        //Get the cotentresolver from the context
        ContentResolver cr = context.getContentResolver();

        // Column positions matter: the loop reads the display name at index 1 and the email at
        // index 3.
        String[] PROJECTION = new String[]{ContactsContract.RawContacts._ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.PHOTO_ID,
                ContactsContract.CommonDataKinds.Email.DATA,
                ContactsContract.CommonDataKinds.Photo.CONTACT_ID};
        // Sorts names without an '@' before names that contain one, then by name, then by email
        // ignoring case. This order decides which row survives the duplicate check: for one email
        // listed both under a plain name and under a name containing '@', the plain name is kept.
        String order = "CASE WHEN "
                + ContactsContract.Contacts.DISPLAY_NAME
                + " NOT LIKE '%@%' THEN 1 ELSE 2 END, "
                + ContactsContract.Contacts.DISPLAY_NAME
                + ", "
                + ContactsContract.CommonDataKinds.Email.DATA
                + " COLLATE NOCASE";
        // Skips rows whose email is empty.
        String filter = ContactsContract.CommonDataKinds.Email.DATA + " <> ''";
        Cursor cur = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, PROJECTION, filter, null, order);
        if (cur.moveToFirst()) {
            do {
                // names comes in hand sometimes
                String name = cur.getString(1);
                String emlAddr = cur.getString(3);

                Log.i(TAG, "name: " + name + " - emlAddr: " + emlAddr);

                // keep unique only
                if (emlRecsHS.add(emlAddr.toLowerCase())) {
                    // The set holds lowercased emails, so a later row with the same address in
                    // different letter case is dropped.
                    emlRecs.add(new Contact(name, emlAddr));
                }
            } while (cur.moveToNext());
        }
        cur.close();

        // Final case-insensitive sort by name. It merges the '@' names back into alphabetical
        // order, and convertListToHashMap relies on that order to form one run per letter.
        Collections.sort(emlRecs, new Comparator<Contact>() {
            @Override
            public int compare(Contact o1, Contact o2) {
                return o1.name.compareToIgnoreCase(o2.name);
            }
        });

        return emlRecs;
    }

    /**
     * Groups a name-sorted list into runs keyed by the uppercase first character, clearing the
     * contactsMap field and returning that field itself. Example: "anna", "Ben", "bob" gives
     * A=[anna] and B=[Ben, bob]. The key changes at "Ben", so A's list is stored and a new one
     * started, and the last run is stored after the loop. The input must be sorted, because a run
     * with a letter already seen replaces the earlier list. An empty input leaves firstCharacter
     * empty and the map empty.
     */
    private TreeMap<String, ArrayList<Contact>> convertListToHashMap(ArrayList<Contact> contacts) {

        contactsMap.clear();

        String firstCharacter = "";

        ArrayList<Contact> innerList = new ArrayList<Contact>();

        if (contacts.size() > 0) {
            Contact firstContact = contacts.get(0);
            firstCharacter = firstContact.name.substring(0, 1).toUpperCase();
            innerList.add(firstContact);
        }

        //Start at 1 because we already added the first element
        for (int i = 1; i < contacts.size(); i++) {
            Contact current = contacts.get(i);

            if (current.name.substring(0, 1).toUpperCase().equals(firstCharacter)) {
                innerList.add(current);
            } else {
                contactsMap.put(firstCharacter, innerList);
                innerList = new ArrayList<Contact>();
                firstCharacter = current.name.substring(0, 1).toUpperCase();
                innerList.add(current);
            }
        }

        if (org.apache.commons.lang.StringUtils.isNotEmpty(firstCharacter)) {
            contactsMap.put(firstCharacter, innerList);
        }
        return contactsMap;
    }

    /**
     * Takes the given map and selection objects themselves, sorts the selection in place by name
     * ignoring case, and builds a new adapter around it. The list view update and the Next check
     * go through runOnUiThread, so the call may come from another thread. The view must already
     * exist, because listView_selectedContacts is used.
     */
    public void setSelectedContacts(TreeMap<String, ArrayList<Contact>> contacts, ArrayList<Contact> selectedContacts) {
        this.contactsMap = contacts;
        Collections.sort(selectedContacts, new Comparator<Contact>() {
            @Override
            public int compare(Contact o1, Contact o2) {
                return o1.name.compareToIgnoreCase(o2.name);
            }
        });

        this.selectedContacts = selectedContacts;
        this.contactsAdapter = new SelectedContactListAdapter(getContext(), 0, this.selectedContacts);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView_selectedContacts.setAdapter(contactsAdapter);
                ((CookingEventFormFragment) CookingEventFormPage2.this.getParentFragment()).setNextEnabled(areInputFieldsValidated());
            }
        });
    }

    /**
     * One guest row. isFromContacts marks entries read from the address book, and canBeRemoved is
     * false only for loaded participants that have a state. isSelected is a flag that the
     * item-click handler resets when an address-book guest is removed.
     */
    public static class Contact {
        public String name;
        public String email;
        public boolean isSelected = false;

        boolean isFromContacts;
        public boolean canBeRemoved;

        Contact(String name, String email, boolean isFromContacts, boolean canBeRemoved) {
            this.name = name;
            this.email = email;
            this.isFromContacts = isFromContacts;
            this.canBeRemoved = canBeRemoved;
        }

        /**
         * The two-argument form is for address-book entries; the three-argument form leaves the
         * guest removable.
         */
        Contact(String name, String email) {
            this(name, email, true);
        }

        Contact(String name, String email, boolean isFromContacts) {
            this(name, email, isFromContacts, true);
        }

        @Override
        public String toString() {
            return "{ " +
                    "name: \"" + name + "\", email: \"" + email + "\"}";
        }
    }

    /**
     * Rewrites the event's guest list. Every participant with an empty state is removed, then
     * every removable selected contact is added as a new participant, and participants that have a
     * state are left untouched. Example: with saved A (state set) and B (no state), and C added by
     * the user, B is removed, then B and C are re-added and A stays, giving A, B, C. If the event
     * has no participant list, one is created first.
     */
    @Override
    public void updateData() {

        if (selectedContacts != null) {
            if (cookingEvent.getParticipants() == null) {
                cookingEvent.setParticipants(new RealmList<EventParticipant>());
            }

            for (Iterator<EventParticipant> iterator = cookingEvent.getParticipants().iterator(); iterator.hasNext(); ) {
                EventParticipant participant = iterator.next();
                if (StringUtils.isEmpty(participant.getState())) {
                    iterator.remove();
                }
            }

            // Add the new participants
            for (Contact contact : selectedContacts) {
                if (contact.canBeRemoved) {
                    EventParticipant newParticipant = new EventParticipant();
                    newParticipant.setName(contact.name);
                    newParticipant.setEmail(contact.email);

                    cookingEvent.getParticipants().add(newParticipant);
                }
            }
        }
    }

    @Override
    public String getMissingInputText() {
        // An empty or null selection yields the members title followed by a newline; otherwise the
        // result is an empty string.
        return selectedContacts == null || selectedContacts.size() == 0 ? getString(R.string.fragment_cookevent_title_members) + "\n" : "";
    }

    @Override
    public boolean areInputFieldsValidated() {
        // Requires a created view and at least one guest.
        return initialized && selectedContacts != null && selectedContacts.size() > 0;
    }

}
