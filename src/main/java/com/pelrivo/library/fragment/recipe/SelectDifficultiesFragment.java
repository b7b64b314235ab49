/*
 * Lets the user choose recipe difficulties for a shared RecipeFilters object, either as an overlay
 * with Cancel/Finish buttons or as a full tab step. The filter comes in through getInstance or
 * onSetData, and updateView rebuilds one row per stored Difficulty from it. Row taps change the
 * row and the filter at once, allowing several picks or only one when the parent is a
 * ProfileFragment. The next button hands the filter back to the host or opens the search results
 * tab, and the back button closes the overlay or returns to the previous tab.
 */
package com.pelrivo.library.fragment.recipe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.adpater.ViewTypesListAdapter;
import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.android.library.util.LayoutHelper;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.Difficulty;
import com.pelrivo.library.fragment.ProfileFragment;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.library.listitem.SelectDifficultyListItem;
import com.pelrivo.library.util.RecipeFilters;
import com.pelrivo.tools.library.widgets.IFragmentData;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import java.util.ArrayList;
import java.util.List;

public class SelectDifficultiesFragment extends Fragment implements IFragmentData, OnBackPressedListener {

    /**
     * Set to true in onViewCreated when the parent is a ProfileFragment; it switches row taps to
     * single selection, where picking a new difficulty deselects the one already in the filter.
     */
    private boolean onlyOneSelectable = false;
    /**
     * Guards updateView so onSetData arriving before the view exists only stores the filter; the
     * rows are built later by the updateView call at the end of onViewCreated.
     */
    private boolean viewCreated;
    private ViewTypesListAdapter listAdapter;
    /**
     * Backing list shared with listAdapter, cleared and refilled in place, so the adapter sees the
     * new rows after notifyDataSetChanged.
     */
    private List<IListItem> listItems;
    /**
     * Only getInstance sets this to true; with the no-argument constructor it stays false and the
     * fragment behaves as a tab step rather than an overlay.
     */
    private boolean showInMenu;
    /**
     * Row taps add and remove difficulties on this object directly, so the caller that supplied it
     * sees every change even if the user then cancels.
     */
    private RecipeFilters currentFilter;
    private RelativeLayout nextButton;

    public static SelectDifficultiesFragment getInstance(RecipeFilters currentFilter) {
        SelectDifficultiesFragment fragment = new SelectDifficultiesFragment();
        // Marking the instance as a menu overlay changes both the header styling in onViewCreated
        // and where the next button sends the filter.
        fragment.showInMenu = true;
        fragment.currentFilter = currentFilter;
        return fragment;
    }

    public SelectDifficultiesFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recipe_search_select_categories, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Overlay mode gives the header rounded corners, 10dp padding on all sides except the
        // bottom, and relabels the buttons as Cancel and Finish with their arrows hidden.
        if (showInMenu) {
            view.findViewById(R.id.recipe_search_select_categories_header_box).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.header_rounded_corners));
            view.setPadding(LayoutHelper.getPixelsFromDp(getContext(), 10), LayoutHelper.getPixelsFromDp(getContext(), 10), LayoutHelper.getPixelsFromDp(getContext(), 10), 0);
            ((ImageView)view.findViewById(R.id.recipe_search_select_categories_header_icon)).setImageResource(Application.getResourceHelper().getDrawableResource("ic_filter"));
            ((TextView)view.findViewById(R.id.recipe_search_select_categories_title)).setText(getString(R.string.recipe_search_add_difficulty_title));
            ((TextView)view.findViewById(R.id.recipe_search_select_categories_sub_title)).setText(getString(R.string.recipe_search_start_difficulty));

            view.findViewById(R.id.recipe_search_select_categories_back_btn_arrow).setVisibility(View.GONE);
            ((TextView)view.findViewById(R.id.recipe_search_select_categories_back_btn_text)).setText(getString(R.string.button_cancel));
            view.findViewById(R.id.recipe_search_select_categories_next_btn_arrow).setVisibility(View.GONE);
            ((TextView)view.findViewById(R.id.recipe_search_select_categories_next_btn_text)).setText(getString(R.string.button_finish));
        }
        // Checked on every view creation, so the mode follows the current parent rather than how
        // the instance was built.
        if (getParentFragment() instanceof ProfileFragment) {
            onlyOneSelectable = true;
        }

        // A fresh list and adapter are made on each view creation because the earlier ListView was
        // dropped in onDestroyView.
        listItems = new ArrayList<>();
        listAdapter = new ViewTypesListAdapter(1, listItems);

        ((ListView)view.findViewById(R.id.category_list)).setAdapter(listAdapter);
        ((ListView)view.findViewById(R.id.category_list)).setDivider(null);
        ((ListView)view.findViewById(R.id.category_list)).setOnItemClickListener(itemClickListener);

        view.findViewById(R.id.recipe_search_select_categories_back_btn).setOnClickListener(buttonClickListener);
        nextButton = view.findViewById(R.id.recipe_search_select_categories_next_btn);
        nextButton.setOnClickListener(buttonClickListener);

        // Must be set before updateView, which does nothing while the flag is false.
        viewCreated = true;
        updateView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops later onSetData calls from touching views that no longer exist.
        viewCreated = false;
    }

    private void updateView() {
        if (viewCreated && currentFilter != null) {
            // Reads all Difficulty records from Realm on each call, sorted by name, so row order
            // is alphabetical and always matches the stored data.
            List<com.pelrivo.library.data.v2.Difficulty> list = KonsoleDataManager.getInstance().getRealm().where(com.pelrivo.library.data.v2.Difficulty.class).sort("name").findAll();
            listItems.clear();
            for (com.pelrivo.library.data.v2.Difficulty difficulty : list) {
                // A row starts selected when the filter's difficulty list contains that record.
                listItems.add(new SelectDifficultyListItem((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), difficulty, currentFilter.getDifficulties().contains(difficulty)));
            }
            // The next button's text and arrow are dimmed to half opacity while no difficulty is
            // chosen; the click listener itself stays active.
            nextButton.findViewById(R.id.recipe_search_select_categories_next_btn_text).setAlpha(currentFilter.getDifficulties().size() > 0 ? 1.0f : 0.5f);
            nextButton.findViewById(R.id.recipe_search_select_categories_next_btn_arrow).setAlpha(currentFilter.getDifficulties().size() > 0 ? 1.0f : 0.5f);
            listAdapter.notifyDataSetChanged();
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps before a filter has been supplied change nothing.
            if (currentFilter != null) {
                if (!onlyOneSelectable) {
                    // The row's new state from toggle() decides the action: a true result adds its
                    // difficulty to the filter, and false removes it.
                    if (((SelectDifficultyListItem) listItems.get(position)).toggle()) {
                        currentFilter.addDifficulty(((SelectDifficultyListItem) listItems.get(position)).getDifficulty());
                    } else {
                        currentFilter.removeDifficulty(((SelectDifficultyListItem) listItems.get(position)).getDifficulty());
                    }
                } else {
                    // Single-selection path, for example with Easy in the filter and Hard tapped:
                    // Hard toggles on, the Easy row is toggled off, Easy is removed, and Hard is
                    // added, leaving the filter as [Hard].
                    if (((SelectDifficultyListItem) listItems.get(position)).toggle()) {
                        if (currentFilter.getDifficulties().size() > 0) {
                            com.pelrivo.library.data.v2.Difficulty difficulty = currentFilter.getDifficulties().get(0);
                            for (IListItem iListItem : listItems) {
                                // The old row is found by comparing getId values, not object
                                // references.
                                if (((SelectDifficultyListItem) iListItem).getDifficulty().getId() == difficulty.getId()) {
                                    ((SelectDifficultyListItem) iListItem).toggle();
                                }
                            }
                            currentFilter.removeDifficulty(difficulty);
                        }
                        currentFilter.addDifficulty(((SelectDifficultyListItem) listItems.get(position)).getDifficulty());
                    } else {
                        currentFilter.removeDifficulty(((SelectDifficultyListItem) listItems.get(position)).getDifficulty());
                    }
                }
                // Repeats the dimming rule from updateView after the selection has changed.
                nextButton.findViewById(R.id.recipe_search_select_categories_next_btn_text).setAlpha(currentFilter.getDifficulties().size() > 0 ? 1.0f : 0.5f);
                nextButton.findViewById(R.id.recipe_search_select_categories_next_btn_arrow).setAlpha(currentFilter.getDifficulties().size() > 0 ? 1.0f : 0.5f);
            }
        }
    };

    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // In overlay mode the filter is handed to the first matching host: the parent upload
            // form's search fragment, the activity's current results fragment, or the profile
            // parent.
            if (v.getId() == R.id.recipe_search_select_categories_next_btn) {
                if (showInMenu) {
                    if (getParentFragment() instanceof ReporterUploadFormFragment) {
                        ((ReporterUploadFormFragment)getParentFragment()).getRecipeSearchFragment().finishAddFilter(currentFilter);
                    } else if (((MainActivityBase)getActivity()).getCurrentFragment() instanceof RecipeSearchResultsFragment) {
                        ((RecipeSearchResultsFragment)((MainActivityBase)getActivity()).getCurrentFragment()).finishAddFilter(currentFilter);
                    } else if (getParentFragment() instanceof ProfileFragment) {
                        // The profile parent receives the chosen list, or null when nothing is
                        // selected.
                        if (currentFilter.getDifficulties().size() > 0) {
                            ((ProfileFragment)getParentFragment()).hideOverlayFragment(currentFilter.getDifficulties());
                        } else {
                            ((ProfileFragment)getParentFragment()).hideOverlayFragment(null);
                        }
                    }
                } else {
                    // As a tab step, the results tab opens only when at least one difficulty is
                    // chosen; otherwise the tap does nothing.
                    if (currentFilter.getDifficulties().size() > 0) {
                        ((MainActivityBase) getActivity()).getTabManager().show(RecipeSearchResultsFragment.class).setData(currentFilter).commit();
                    }
                }
            } else if (v.getId() == R.id.recipe_search_select_categories_back_btn) {
                // Cancel shares the hardware back path, so both close the screen the same way.
                SelectDifficultiesFragment.this.onBackPressed();
            }
        }
    };

    @Override
    public void onSetData(Object... param) {
        // param[0] must be a RecipeFilters; any other type throws ClassCastException here.
        currentFilter = (RecipeFilters) param[0];
        updateView();
    }

    @Override
    public boolean onBackPressed() {
        // A profile overlay is closed with null, meaning no change; in any other host the tab
        // manager goes back one step.
        if (getParentFragment() instanceof ProfileFragment) {
            ((ProfileFragment)getParentFragment()).hideOverlayFragment(null);
        } else {
            ((MainActivityBase) getActivity()).getTabManager().showPrevious().commit();
        }
        // Returning true marks the back press as handled.
        return true;
    }
}
