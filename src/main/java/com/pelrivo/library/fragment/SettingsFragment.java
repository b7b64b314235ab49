/*
 * Shows the settings screen as a single list built each time the view is created: three toggle
 * rows, a version row and a delete-contact-data row, all wrapped by one ViewTypesListAdapter. The
 * version row's description comes from the installed package's version name. Tapping that row runs
 * openKonsoleHomepageDialog, which asks the user to confirm and then opens a web page. The
 * fragment also reports a tracking event each time it becomes visible.
 */
package com.pelrivo.library.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.adpater.ViewTypesListAdapter;
import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.android.library.util.DialogHelper;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.listitem.SettingsClickListItem;
import com.pelrivo.library.listitem.SettingsDeleteContactListItem;
import com.pelrivo.library.listitem.SettingsToggleListItem;
import com.pelrivo.tools.library.widgets.IFragmentState;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SettingsFragment extends Fragment implements IFragmentState {

    public static final String TAG = SettingsFragment.class.getSimpleName();

    public static SettingsFragment getInstance() {
        return new SettingsFragment();
    }

    /**
     * Stays null until onViewCreated fills it, so the list and its adapter exist only once a view
     * has been created.
     */
    private List<IListItem> listItems = null;
    private ViewTypesListAdapter listAdapter = null;

    public SettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        return rootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts empty so that if the package lookup fails, the version row simply gets an empty
        // description rather than a broken one.
        String versionName = "";
        try {
            // Needs the fragment to be attached to an activity, which holds by the time
            // onViewCreated runs.
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A new list is built on every onViewCreated call, so rebuilding the view never shows the
        // rows twice.
        listItems = new ArrayList<>();

        // Each toggle row gets a string identifier ("tracking", "push", "keep_screen_on") along
        // with its title and description text.
        listItems.add(new SettingsToggleListItem(LayoutInflater.from(getContext()), "tracking", getString(R.string.settings_item_statistics), getString(R.string.settings_item_statistics_desc)));
        listItems.add(new SettingsToggleListItem(LayoutInflater.from(getContext()), "push", getString(R.string.settings_item_push), getString(R.string.settings_item_push_desc)));
        listItems.add(new SettingsToggleListItem(LayoutInflater.from(getContext()), "keep_screen_on", getString(R.string.settings_item_screen), getString(R.string.settings_item_screen_desc)));

        // With versionName "2.1" the description is the version format string filled with "2.1". A
        // null or empty name gives "". The row's click handler is the field-initialised listener,
        // which already exists here because field initialisers run when the fragment is
        // constructed.
        listItems.add(new SettingsClickListItem(LayoutInflater.from(getContext()), getString(R.string.settings_item_version_title), StringUtils.isNotEmpty(versionName) ? String.format(getString(R.string.settings_item_version_desc), versionName) : "", openKonsoleHomepageDialog));
        listItems.add(new SettingsDeleteContactListItem(LayoutInflater.from(getContext()), getString(R.string.settings_item_delete_contact_data)));

        // The adapter wraps the same listItems instance built above.
        listAdapter = new ViewTypesListAdapter(3, listItems);

        // set the adapter as content view
        ((ListView) view.findViewById(R.id.settings_list)).setAdapter(listAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Tracking fires only on the change to visible; hiding the fragment records nothing.
     */
    @Override
    public void onVisibilityChange(boolean visible) {
        // Called when the visibility of this fragment changes

        if(visible) {
            // Tracking
            Application.getTrackingHelper().track("Sonstiges", "Einstellungen", "Sonstiges");

        }
    }

    /**
     * Kept as a field so the version row can take it as its click handler in onViewCreated.
     */
    View.OnClickListener openKonsoleHomepageDialog = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DialogHelper.showDecisionDialog(SettingsFragment.this.getActivity(), getString(R.string.settings_developer_dialog_title), getString(R.string.settings_developer_dialog_detail), "Ok", "Abbrechen", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The positive button opens the page. Any other button cancels the dialog, so
                    // nothing further happens.
                    if(which ==  DialogInterface.BUTTON_POSITIVE) {
                        // Open browser
                        String url = "https://www.developer.example/?app=" + getString(R.string.app_name);
                        // ACTION_VIEW with a web URI lets the system pick an app that can show the
                        // page. The URI is a fixed address with the app name from resources added
                        // as a query value.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        SettingsFragment.this.startActivity(i);
                    } else {
                        dialog.cancel();
                    }
                }
            });
        }
    };

}
