/*
 * Lets the user choose app user types for a RecipeFilters object. Every AppUserType in Realm is
 * listed by name and marked as selected when the filter already contains it. The filter comes from
 * getInstance or onSetData, and updateView rebuilds the list once both the view and the filter
 * exist. Item clicks toggle list items and add or remove types on the shared filter itself; inside
 * a ProfileFragment at most three can be chosen. The next button passes the filter to whichever
 * screen hosts this one and is dimmed while nothing is selected.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.adpater.ViewTypesListAdapter;
import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.android.library.util.LayoutHelper;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.AppUserType;
import com.pelrivo.library.fragment.ProfileFragment;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.library.listitem.SelectAppUserTypeListItem;
import com.pelrivo.library.util.RecipeFilters;
import com.pelrivo.tools.library.widgets.IFragmentData;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import java.util.ArrayList;
import java.util.List;

public class SelectAppUserTypeFragment extends Fragment implements IFragmentData, OnBackPressedListener{

  private ViewTypesListAdapter listAdapter;
  private List<IListItem> listItems;
  private RecipeFilters currentFilter;
  private boolean viewCreated;
  private RelativeLayout nextButton;
  /**
   * Set only through getInstance; it switches the header styling and sends next-button clicks to
   * the hosting screen instead of opening the results tab.
   */
  private boolean showInMenu;
  /**
   * True only when the parent is a ProfileFragment, which caps the selection at three types.
   */
  private boolean onlyOneSelectable = false;

    public static SelectAppUserTypeFragment getInstance(RecipeFilters filter) {
        SelectAppUserTypeFragment fragment= new SelectAppUserTypeFragment();
        fragment.showInMenu=true;
        fragment.currentFilter=filter;
        return fragment;
    }

    @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.recipe_search_select_categories, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (showInMenu) {
      view.findViewById(R.id.recipe_search_select_categories_header_box)
          .setBackground(ContextCompat.getDrawable(getContext(), R.drawable.header_rounded_corners));

      // Pads the left, top and right by 10dp each, with no bottom padding.
      view.setPadding(LayoutHelper.getPixelsFromDp(getContext(), 10),
          LayoutHelper.getPixelsFromDp(getContext(), 10),
          LayoutHelper.getPixelsFromDp(getContext(), 10), 0);

      ((ImageView) view.findViewById(R.id.recipe_search_select_categories_header_icon)).setImageResource(
          Application.getResourceHelper().getDrawableResource("ic_filter"));
      ((TextView) view.findViewById(R.id.recipe_search_select_categories_title)).setText(
          getString(R.string.recipe_search_add_user_type_title));
      ((TextView) view.findViewById(R.id.recipe_search_select_categories_sub_title)).setText(
          getString(R.string.recipe_search_start_app_user_type));

      view.findViewById(R.id.recipe_search_select_categories_back_btn_arrow).setVisibility(View.GONE);
      ((TextView) view.findViewById(R.id.recipe_search_select_categories_back_btn_text)).setText(getString(
          R.string.button_cancel));
      view.findViewById(R.id.recipe_search_select_categories_next_btn_arrow).setVisibility(View.GONE);
      ((TextView) view.findViewById(R.id.recipe_search_select_categories_next_btn_text)).setText(getString(
          R.string.button_finish));
    }

    // Checked on each view creation, so the cap follows the current parent fragment.
    if (getParentFragment() instanceof ProfileFragment) {

      onlyOneSelectable = true;

    }

    listItems = new ArrayList<>();
    listAdapter = new ViewTypesListAdapter(1, listItems);

    ((ListView) view.findViewById(R.id.category_list)).setAdapter(listAdapter);
    ((ListView) view.findViewById(R.id.category_list)).setDivider(null);
    ((ListView) view.findViewById(R.id.category_list)).setOnItemClickListener(itemClickListener);

    view.findViewById(R.id.recipe_search_select_categories_back_btn).setOnClickListener(buttonClickListener);
    nextButton = view.findViewById(R.id.recipe_search_select_categories_next_btn);
    nextButton.setOnClickListener(buttonClickListener);

    // updateView does nothing until this flag is set, so a filter given through onSetData before
    // the view exists is only stored and shown here.
    viewCreated = true;

    updateView();

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    viewCreated = false;
  }

  private void updateView() {

    if (viewCreated) {
      if (currentFilter != null) {
        // The list is rebuilt from scratch on each call, with each item's selected state read from
        // the filter rather than kept from the old items.
        List<AppUserType> categories =
            KonsoleDataManager.getInstance().getRealm().where(AppUserType.class).sort("name").findAll();
        listItems.clear();

        for (AppUserType appUserType : categories) {

          listItems.add(new SelectAppUserTypeListItem(
              (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
              appUserType, currentFilter.getAppUserTypes().contains(appUserType)));

        }

        // Alpha is 1 with at least one type selected and 0.5 with none; this only dims the next
        // button, it stays clickable.
        nextButton.findViewById(R.id.recipe_search_select_categories_next_btn_text).setAlpha(
            currentFilter.getAppUserTypes().size() > 0 ? 1 : 0.5f);
        nextButton.findViewById(R.id.recipe_search_select_categories_next_btn_arrow).setAlpha(
            currentFilter.getAppUserTypes().size() > 0 ? 1 : 0.5f);

        listAdapter.notifyDataSetChanged();

      }

    }

  }

  @Override
  public void onSetData(Object... data) {

    // Expects a RecipeFilters as the first argument; the cast fails for any other type.
    currentFilter = (RecipeFilters) data[0];

      updateView();

  }

    @Override
    public boolean onBackPressed() {
        // Inside a ProfileFragment the overlay closes with null, meaning no selection is returned;
        // otherwise the tab manager shows the previous tab. Returns true on both paths.
        if(getParentFragment() instanceof ProfileFragment) {
            ((ProfileFragment) getParentFragment()).hideOverlayFragment(null);
        }  else ((MainActivityBase) getActivity()).getTabManager().showPrevious().commit();
        return true;
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if (currentFilter != null) {
        if (!onlyOneSelectable) {
          // The boolean returned by toggle picks the branch: true adds the item's type to the
          // filter, false removes it.
          if (((SelectAppUserTypeListItem)listItems.get(position)).toggle()) {
            currentFilter.addAppUserType(((SelectAppUserTypeListItem)listItems.get(position)).getAppUserTypeDataObject());
          } else {
            currentFilter.removeAppUserType(((SelectAppUserTypeListItem)listItems.get(position)).getAppUserTypeDataObject());
          }
        } else {
          // In single-profile mode a selected item can always be deselected; only adding is
          // limited.
          if (((SelectAppUserTypeListItem)listItems.get(position)).isSelected()) {
            ((SelectAppUserTypeListItem)listItems.get(position)).toggle();
            currentFilter.removeAppUserType(((SelectAppUserTypeListItem)listItems.get(position)).getAppUserTypeDataObject());
          } else {
            // With three types already chosen, a fourth click shows a toast and changes neither
            // the item nor the filter.
            if (currentFilter.getAppUserTypes().size() >= 3) {
              Toast.makeText(view.getContext(), R.string.profile_toast_max_categories_reached, Toast.LENGTH_SHORT).show();
            } else {
              ((SelectAppUserTypeListItem)listItems.get(position)).toggle();
              currentFilter.addAppUserType(((SelectAppUserTypeListItem)listItems.get(position)).getAppUserTypeDataObject());
            }
          }
        }
      }

      // Dims or restores the next button after each click, using the same rule as updateView.
      if (currentFilter != null) {
      nextButton.findViewById(R.id.recipe_search_select_categories_next_btn_text)
          .setAlpha(currentFilter.getAppUserTypes().size() > 0 ? 1 : 0.5f);
      nextButton.findViewById(R.id.recipe_search_select_categories_next_btn_arrow)
          .setAlpha(currentFilter.getAppUserTypes().size() > 0 ? 1 : 0.5f);
      }
    }
  };

  View.OnClickListener buttonClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {

      if (view.getId() == R.id.recipe_search_select_categories_next_btn) {
        if (showInMenu) {
          // In menu mode the filter goes to a ReporterUploadFormFragment parent's search fragment,
          // else to a RecipeSearchResultsFragment shown in the activity, else to a ProfileFragment
          // parent, which gets the types or null when none are chosen.
          if (getParentFragment() instanceof ReporterUploadFormFragment) {

            ((ReporterUploadFormFragment) (getParentFragment())).getRecipeSearchFragment()
                .finishAddFilter(currentFilter);

          } else if (((MainActivityBase) getActivity()).getCurrentFragment() instanceof RecipeSearchResultsFragment) {

            ((RecipeSearchResultsFragment) (((MainActivityBase) getActivity()).getCurrentFragment())).finishAddFilter(
                currentFilter);

          } else if (getParentFragment() instanceof ProfileFragment) {

            // An empty selection is passed as null, the same value a cancel sends.
            if (currentFilter.getAppUserTypes().size() > 0) {
              ((ProfileFragment) getParentFragment()).hideOverlayFragment(currentFilter.getAppUserTypes());
            } else ((ProfileFragment) getParentFragment()).hideOverlayFragment(null);

          }
        } else if (currentFilter.getAppUserTypes().size() > 0) {
          ((MainActivityBase) getActivity()).getTabManager().show(RecipeSearchResultsFragment.class).setData(currentFilter).commit();
        }
      } else if (view.getId() == R.id.recipe_search_select_categories_back_btn) {

        // The back button takes the same path as the system back key.
        onBackPressed();

      }
    }
  };
}
