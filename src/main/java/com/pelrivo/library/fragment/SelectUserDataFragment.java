/*
 * Lets the user pick exactly one difficulty and one to three app user types from lists loaded from
 * Realm, then saves the choice to the profile. loadListData fills a single ListView with a header
 * row followed by the difficulties, then a header row followed by the user types sorted by name.
 * onItemClickListener toggles the tapped rows and records their positions. The next button saves
 * the difficulty id and the sorted user type ids, while the cancel button only goes back.
 */
package com.pelrivo.library.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.adpater.ViewTypesListAdapter;
import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.AppUserType;
import com.pelrivo.library.data.v2.Difficulty;
import com.pelrivo.library.listitem.SelectAppUserTypeListItem;
import com.pelrivo.library.listitem.SelectDifficultyListItem;
import com.pelrivo.library.listitem.UserDataHeaderListItem;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectUserDataFragment extends Fragment implements View.OnClickListener, OnBackPressedListener
{
    private ListView listView;
    private ViewTypesListAdapter adapter;
    /**
     * Adapter positions of the checked user type rows, at most three, in the order they were
     * picked. Positions count the header rows too.
     */
    private ArrayList<Integer> selectedAppUserType_position = new ArrayList<>();
    /**
     * Position of the checked difficulty row, or -1 while none is chosen.
     */
    private int selectedDifficulty_position = -1;
    private List<IListItem> listItems = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Layout einbinden
        View layout = inflater.inflate(R.layout.fragment_select_app_user_data, container, false);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.listview_app_user_data);
        loadListData(LayoutInflater.from(getContext()));
        view.findViewById(R.id.form_cancel_btn).setOnClickListener(this);
        view.findViewById(R.id.form_next_btn).setOnClickListener(this);
    }

    private void loadListData(LayoutInflater inflater)
    {
        // A fresh list and adapter are made each time. Rows are added after the adapter is
        // attached, and the notifyDataSetChanged call at the end makes them appear.
        listItems = new ArrayList<>();
        adapter = new ViewTypesListAdapter(3, listItems);
        listView.setAdapter(adapter);
        List<Difficulty> difficulties = KonsoleDataManager.getInstance().getRealm().where(Difficulty.class).findAll();
        List<AppUserType> appUserTypes = KonsoleDataManager.getInstance().getRealm().where(AppUserType.class).sort("name").findAll();

        // A section and its header are left out entirely when its query finds nothing.
        if(difficulties != null && difficulties.size() > 0)
        {
            listItems.add(new UserDataHeaderListItem(inflater, getString(R.string.recipe_search_start_difficulty)));
            for(Difficulty difficulty : difficulties)
            {
                // Every row starts unchecked.
                listItems.add(new SelectDifficultyListItem(inflater, difficulty, false));
            }
        }

        if(appUserTypes != null && appUserTypes.size() > 0)
        {
            listItems.add(new UserDataHeaderListItem(inflater, getString(R.string.recipe_search_start_app_user_type)));
            for(AppUserType appUserData : appUserTypes)
            {
                listItems.add(new SelectAppUserTypeListItem(inflater, appUserData, false));
            }
        }
        adapter.notifyDataSetChanged();

        listView.setOnItemClickListener(onItemClickListener);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id)
        {
            // Header rows match neither branch, so tapping one only causes a redraw.
            if (listItems.get(position) instanceof SelectAppUserTypeListItem)
            {
                if (selectedAppUserType_position.contains(position))
                {
                    ((SelectAppUserTypeListItem) listItems.get(position)).toggle();
                    // Boxing to Integer makes remove drop the element equal to that value rather
                    // than the element at that index. Without the cast, removing position 7 from a
                    // two-element list would throw IndexOutOfBoundsException.
                    selectedAppUserType_position.remove((Integer)position);
                }
                else
                {
                    // A fourth pick is refused with a toast and the row stays unchecked. For
                    // example, with positions 5, 6 and 8 checked, tapping 9 only shows the toast.
                    if (selectedAppUserType_position.size() >= 3)
                    {
                        Toast.makeText(itemView.getContext(), R.string.profile_toast_max_categories_reached, Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        ((SelectAppUserTypeListItem) listItems.get(position)).toggle();
                        selectedAppUserType_position.add(position);
                    }
                }
            }
            else if (listItems.get(position) instanceof SelectDifficultyListItem)
            {
                ((SelectDifficultyListItem) listItems.get(position)).toggle();

                // The tapped row has just been toggled on, and the previous selection is toggled
                // off here, so the rows act like radio buttons. Tapping the row that is already
                // selected toggles it twice, so it stays selected.
                if (selectedDifficulty_position != -1)
                {
                    ((SelectDifficultyListItem) listItems.get(selectedDifficulty_position)).toggle();
                }
                selectedDifficulty_position = position;
            }
            // Redraws all rows so their new check states show.
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onClick(View view)
    {
        if(view.getId() == R.id.form_next_btn)
        {
            // Saving requires at least one user type and a difficulty; otherwise a toast is shown
            // and nothing is stored.
            if (selectedAppUserType_position.size() == 0 || selectedDifficulty_position == -1)
            {
                Toast.makeText(getContext(), R.string.welcome_screen_toast_message, Toast.LENGTH_SHORT).show();
            }
            else
            {
                // The difficulty's id is narrowed to int for the profile helper.
                Application.getProfileHelper().setDifficulty((int) ((SelectDifficultyListItem) listItems.get(selectedDifficulty_position)).getDifficulty().getId());

                long[] selectedAppUserType_Array = new long[selectedAppUserType_position.size()];
                for (int i = 0; i < selectedAppUserType_position.size(); ++i)
                {
                    selectedAppUserType_Array[i] = ((SelectAppUserTypeListItem) listItems.get(selectedAppUserType_position.get(i))).getAppUserTypeDataObject().getId();
                }

                // Sorting makes the stored string independent of pick order: ids picked as 7, 2
                // and 4 are saved as "2,4,7".
                Arrays.sort(selectedAppUserType_Array);
                Application.getProfileHelper().setUserType(convertUserTypeArrayToCommaSepString(selectedAppUserType_Array));

                // zurück
                getActivity().onBackPressed();
            }
        }
        else
        {
            // zurück
            getActivity().onBackPressed();
        }
    }

    /*
     * Turns the ids into a comma separated string without spaces or brackets, e.g. "1,2,3".
     */
    private String convertUserTypeArrayToCommaSepString(long[] conversionArray)
    {
        String profileUserTypeStr = Arrays.toString(conversionArray);
        profileUserTypeStr = profileUserTypeStr.replace(" ", "");
        profileUserTypeStr = profileUserTypeStr.replace("]", "");
        profileUserTypeStr = profileUserTypeStr.replace("[", "");
        return profileUserTypeStr;
    }

    @Override
    public boolean onBackPressed()
    {
        ((MainActivityBase)getActivity()).closeFullscreenFormFragment();
        // Returns true, reporting the back press as handled once the fullscreen form is closed.
        return true;
    }
}
