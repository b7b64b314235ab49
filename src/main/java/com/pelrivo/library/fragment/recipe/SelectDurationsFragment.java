/*
 * Lets the user pick exactly one recipe duration for a shared RecipeFilters, shown either as an
 * overlay with Cancel/Finish buttons or as a tab step. updateView lists every stored Duration and
 * marks the row equal to the filter's current duration. Row taps only move a local selection
 * index, and the filter is written only when next is pressed. The filter then goes to the matching
 * host's search fragment or opens the results tab, and back or Cancel closes the popup or returns
 * to the previous tab.
 */
package com.pelrivo.library.fragment.recipe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelrivo.library.data.v2.Duration;
import com.pelrivo.library.fragment.form.CookingEventFormFragment;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.library.listitem.SelectDurationListItem;
import com.pelrivo.library.util.RecipeFilters;
import com.pelrivo.tools.library.widgets.IFragmentData;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import java.util.ArrayList;
import java.util.List;

public class SelectDurationsFragment extends Fragment implements IFragmentData, OnBackPressedListener {

    /**
     * Guards updateView so onSetData before view creation only stores the filter.
     */
    private boolean viewCreated;
    private ViewTypesListAdapter listAdapter;
    /**
     * Backing list shared with listAdapter and refilled in place, so indexes into it match adapter
     * positions.
     */
    private List<IListItem> listItems;
    /**
     * Index into listItems of the selected row, or -1 for none; it is reset on each rebuild and
     * moved by row taps.
     */
    private int selectedItem = -1;
    /**
     * Only getInstance sets this to true, which changes the header layout and where the next and
     * back buttons send control.
     */
    private boolean showInMenu;
    private RecipeFilters currentFilter;
    private RelativeLayout nextButton;

    /**
     * Factory for overlay use; it stores the caller's filter directly, so setDuration later
     * changes the caller's object.
     */
    public static SelectDurationsFragment getInstance(RecipeFilters currentFilter) {
        SelectDurationsFragment selectDurationCategoryFragment = new SelectDurationsFragment();
        selectDurationCategoryFragment.showInMenu = true;
        selectDurationCategoryFragment.currentFilter = currentFilter;
        return selectDurationCategoryFragment;
    }


    public SelectDurationsFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recipe_search_select_durations, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Overlay mode pads the root view and restyles the header, with the icon padded 7.5dp top
        // and bottom and 15dp on the right, and the texts pulled 10dp left by a negative margin.
        if (showInMenu) {
            view.setPadding(LayoutHelper.getPixelsFromDp(getContext(), 10), LayoutHelper.getPixelsFromDp(getContext(), 10), LayoutHelper.getPixelsFromDp(getContext(), 10), 0);
            view.findViewById(R.id.recipe_search_select_durations_header_box).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.header_rounded_corners));
            ((ImageView)view.findViewById(R.id.recipe_search_select_durations_header_icon)).setImageResource(Application.getResourceHelper().getDrawableResource("ic_filter"));
            view.findViewById(R.id.recipe_search_select_durations_header_icon).setPadding(0, LayoutHelper.getPixelsFromDp(getContext(), 7.5f), LayoutHelper.getPixelsFromDp(getContext(), 15), LayoutHelper.getPixelsFromDp(getContext(), 7.5f));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(LayoutHelper.getPixelsFromDp(getContext(), -10), 0, 0, 0);
            view.findViewById(R.id.recipe_search_select_durations_header_texts).setLayoutParams(layoutParams);
            ((TextView)view.findViewById(R.id.recipe_search_select_durations_title)).setText(getString(R.string.recipe_search_add_filter_title));

            view.findViewById(R.id.recipe_search_select_durations_back_btn_arrow).setVisibility(View.GONE);
            ((TextView)view.findViewById(R.id.recipe_search_select_durations_back_btn_text)).setText(getString(R.string.button_cancel));
            view.findViewById(R.id.recipe_search_select_durations_next_btn_arrow).setVisibility(View.GONE);
            ((TextView)view.findViewById(R.id.recipe_search_select_durations_next_btn_text)).setText(getString(R.string.button_finish));
        } else {
            // As a tab step, only the list gets 10dp side padding.
            view.findViewById(R.id.duration_list).setPadding(LayoutHelper.getPixelsFromDp(getContext(), 10), 0, LayoutHelper.getPixelsFromDp(getContext(), 10), 0);
        }

        // A new list and adapter are made per view because the earlier ListView was discarded in
        // onDestroyView.
        listItems = new ArrayList<>();
        listAdapter = new ViewTypesListAdapter(1, listItems);

        ((ListView)view.findViewById(R.id.duration_list)).setAdapter(listAdapter);
        ((ListView)view.findViewById(R.id.duration_list)).setDivider(null);
        ((ListView)view.findViewById(R.id.duration_list)).setOnItemClickListener(itemClickListener);

        view.findViewById(R.id.recipe_search_select_durations_back_btn).setOnClickListener(buttonClickListener);
        nextButton = view.findViewById(R.id.recipe_search_select_durations_next_btn);
        nextButton.setOnClickListener(buttonClickListener);

        // Must be set before updateView, which returns early while the flag is false.
        viewCreated = true;
        updateView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Prevents later onSetData calls from rebuilding rows for a view that has been destroyed.
        viewCreated = false;
    }

    private void updateView() {
        if (viewCreated && currentFilter != null) {
            // Durations are sorted by id, so rows keep the stored id order.
            List<Duration> durations = KonsoleDataManager.getInstance().getRealm().where(Duration.class).sort("id").findAll();
            listItems.clear();
            // Cleared first so an index from the previous rows cannot survive if the filter's
            // duration is no longer found.
            selectedItem = -1;
            for (Duration duration : durations) {
                // For example, if the filter's duration is the third record by id, selectedItem
                // becomes 2 while listItems still holds two rows.
                boolean selected = duration.equals(currentFilter.getDuration());
                if (selected) {
                    // keep the preselected duration as the current selection
                    selectedItem = listItems.size();
                }
                listItems.add(new SelectDurationListItem((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), duration, selected));
            }
            // The next button is dimmed to half opacity when the filter has no duration yet; taps
            // on rows make it fully opaque.
            nextButton.findViewById(R.id.recipe_search_select_durations_next_btn_text).setAlpha(currentFilter.getDuration() != null ? 1.0f : 0.5f);
            nextButton.findViewById(R.id.recipe_search_select_durations_next_btn_arrow).setAlpha(currentFilter.getDuration() != null ? 1.0f : 0.5f);
            // Rows are drawn only after this notification, since the list was changed in place.
            listAdapter.notifyDataSetChanged();
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The bounds check skips deselection when nothing is selected (-1) or the index is
            // stale after a rebuild.
            if (selectedItem >= 0 && selectedItem < listItems.size()) {
                ((SelectDurationListItem) listItems.get(selectedItem)).setSelected(false);
            }
            // Only the row state and index change here; the filter keeps its old duration until
            // next is pressed.
            selectedItem = position;
            ((SelectDurationListItem) listItems.get(selectedItem)).setSelected(true);
            // Any tap leaves a selection, so the button is always made fully opaque.
            nextButton.findViewById(R.id.recipe_search_select_durations_next_btn_text).setAlpha(1.0f);
            nextButton.findViewById(R.id.recipe_search_select_durations_next_btn_arrow).setAlpha(1.0f);
        }
    };

    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.recipe_search_select_durations_next_btn) {
                // With no valid selection, next does nothing, even in overlay mode.
                if (selectedItem >= 0 && selectedItem < listItems.size()) {
                    // The filter is updated before either branch, so every host receives it with
                    // the new duration.
                    currentFilter.setDuration(((SelectDurationListItem) listItems.get(selectedItem)).getDurationDataObject());

                    // Overlay hosts are tried in order: cooking event form, upload form, then the
                    // activity's current results fragment; if none match, the duration is set but
                    // nothing closes.
                    if (showInMenu) {

                        if (getParentFragment() instanceof CookingEventFormFragment) {
                            ((CookingEventFormFragment)getParentFragment()).getRecipeSearchFragment().finishAddFilter(currentFilter);
                        } else if (getParentFragment() instanceof ReporterUploadFormFragment) {
                            ((ReporterUploadFormFragment)getParentFragment()).getRecipeSearchFragment().finishAddFilter(currentFilter);
                        } else if (((MainActivityBase)getActivity()).getCurrentFragment() instanceof RecipeSearchResultsFragment) {
                            ((RecipeSearchResultsFragment)((MainActivityBase)getActivity()).getCurrentFragment()).finishAddFilter(currentFilter);
                        }
                    } else {
                        ((MainActivityBase) getActivity()).getTabManager().show(RecipeSearchResultsFragment.class).setData(currentFilter).commit();
                    }
                }
            } else if (v.getId() == R.id.recipe_search_select_durations_back_btn) {
                // Cancel runs the same path as the hardware back button.
                SelectDurationsFragment.this.onBackPressed();
            }
        }
    };

    @Override
    public void onSetData(Object... param) {
        // param[0] must be a RecipeFilters; any other type throws ClassCastException.
        currentFilter = (RecipeFilters) param[0];
        updateView();
    }

    @Override
    public boolean onBackPressed() {
        // In overlay mode the matching host hides its add-filter popup without changing the
        // filter; otherwise the tab manager goes back one step.
        if (showInMenu) {
            if (getParentFragment() instanceof CookingEventFormFragment) {
                ((CookingEventFormFragment) getParentFragment()).getRecipeSearchFragment().hideAddFilterPopUp();
            } else if (getParentFragment() instanceof ReporterUploadFormFragment) {
                ((ReporterUploadFormFragment) getParentFragment()).getRecipeSearchFragment().hideAddFilterPopUp();
            } else if (((MainActivityBase)getActivity()).getCurrentFragment() instanceof RecipeSearchResultsFragment) {
                ((RecipeSearchResultsFragment) ((MainActivityBase) getActivity()).getCurrentFragment()).hideAddFilterPopUp();
            }
        } else {
            ((MainActivityBase) getActivity()).getTabManager().showPrevious().commit();
        }
        // Always reports the back press as handled, so no default back behavior follows.
        return true;
    }
}
