/*
 * Lets the user pick recipe categories for a RecipeFilters object, shown either as an overlay
 * inside a host fragment (built through getInstance) or as a tab page. onViewCreated styles the
 * layout for the chosen mode, wires the list and buttons and then calls updateView. updateView
 * lists every Category from Realm sorted by name and copies the filter's categories into
 * selectedCategories; it only runs once both the view and a filter exist, so getInstance and
 * onSetData can supply the filter before or after the view. Clicks edit only selectedCategories,
 * and the next button writes them into the filter before passing it to the host.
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
import com.pelrivo.library.data.v2.Category;
import com.pelrivo.library.fragment.ProfileFragment;
import com.pelrivo.library.fragment.form.CookingEventFormFragment;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.library.listitem.SelectCategoryListItem;
import com.pelrivo.library.util.RecipeFilters;
import com.pelrivo.tools.library.widgets.IFragmentData;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import java.util.ArrayList;
import java.util.List;

public class SelectCategoriesFragment extends Fragment implements IFragmentData, OnBackPressedListener {
	/**
	 * Working copy of the selection, refilled from the filter by updateView. Clicks change only
	 * this list; the filter receives it through setCategories when next is pressed, so cancelling
	 * leaves the filter's categories as they were.
	 */
	private List<Category> selectedCategories = new ArrayList<>();
	/**
	 * Set true in onViewCreated when the parent is a ProfileFragment; the click handler then swaps
	 * the previously selected category for the tapped one instead of adding to the selection.
	 */
	private boolean onlyOneSelectable = false;
	private ViewTypesListAdapter listAdapter;
	private List<IListItem> listItems;
	/**
	 * showInMenu is only set by getInstance, so an instance created any other way uses tab
	 * navigation. viewCreated lets updateView skip work when no view exists.
	 */
	private boolean showInMenu, viewCreated;
	private RecipeFilters currentFilter;
	private RelativeLayout nextButton;

	/**
	 * Creates the overlay-mode instance and stores the filter directly, so updateView can fill the
	 * list as soon as the view is built.
	 */
	public static SelectCategoriesFragment getInstance(RecipeFilters filters) {
		SelectCategoriesFragment f = new SelectCategoriesFragment();
		f.showInMenu = true;
		f.currentFilter = filters;
		return f;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.recipe_search_select_categories, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Overlay mode pads the whole view, rounds the header, shows the filter icon and relabels
		// the buttons as cancel and finish with their arrows hidden. Tab mode only pads the list
		// sideways.
		if (showInMenu) {
			view.setPadding(LayoutHelper.getPixelsFromDp(getContext(), 10),
					LayoutHelper.getPixelsFromDp(getContext(), 10),
					LayoutHelper.getPixelsFromDp(getContext(), 10),
					0);
			view.findViewById(R.id.recipe_search_select_categories_header_box).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.header_rounded_corners));

			((ImageView) view.findViewById(R.id.recipe_search_select_categories_header_icon)).setImageResource(Application.getResourceHelper().getDrawableResource("ic_filter"));
			view.findViewById(R.id.recipe_search_select_categories_header_icon).setPadding(0,
					LayoutHelper.getPixelsFromDp(getContext(), 7.5f),
					LayoutHelper.getPixelsFromDp(getContext(), 15),
					LayoutHelper.getPixelsFromDp(getContext(), 7.5f));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The negative 10dp left margin pulls the header texts toward the icon, overlapping
			// the icon's padding.
			lp.setMargins(LayoutHelper.getPixelsFromDp(getContext(), -10), 0, 0, 0);
			view.findViewById(R.id.recipe_search_select_categories_header_texts).setLayoutParams(lp);
			((TextView) view.findViewById(R.id.recipe_search_select_categories_title)).setText(getString(R.string.recipe_search_add_filter_title));

			view.findViewById(R.id.recipe_search_select_categories_back_btn_arrow).setVisibility(View.GONE);
			((TextView) view.findViewById(R.id.recipe_search_select_categories_back_btn_text)).setText(getString(R.string.button_cancel));
			view.findViewById(R.id.recipe_search_select_categories_next_btn_arrow).setVisibility(View.GONE);
			((TextView) view.findViewById(R.id.recipe_search_select_categories_next_btn_text)).setText(getString(R.string.button_finish));
		} else {
			view.findViewById(R.id.category_list).setPadding(LayoutHelper.getPixelsFromDp(getContext(), 10),
					0,
					LayoutHelper.getPixelsFromDp(getContext(), 10),
					0);
		}
		// The selection mode is fixed when the view is created, so it follows whichever parent is
		// attached at that moment.
		if (getParentFragment() instanceof ProfileFragment)
			onlyOneSelectable = true;
		listItems = new ArrayList<>();
		// The adapter keeps this list instance. updateView clears and refills the same list and
		// then notifies the adapter, so listItems must not be reassigned after this point.
		listAdapter = new ViewTypesListAdapter(1, listItems);
		((ListView) view.findViewById(R.id.category_list)).setAdapter(listAdapter);
		((ListView) view.findViewById(R.id.category_list)).setDivider(null);
		((ListView) view.findViewById(R.id.category_list)).setOnItemClickListener(itemClickListener);
		view.findViewById(R.id.recipe_search_select_categories_back_btn).setOnClickListener(buttonClickListener);
		nextButton = (RelativeLayout) view.findViewById(R.id.recipe_search_select_categories_next_btn);
		nextButton.setOnClickListener(buttonClickListener);

		// The flag must be set before calling updateView, whose guard would otherwise return
		// early. nextButton and listAdapter are assigned above because updateView uses both.
		viewCreated = true;
		updateView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the flag makes a later onSetData only store the filter, because the old list
		// and button views must not be touched.
		viewCreated = false;
	}

	@Override
	public void onSetData(Object... data) {
		// The first argument must be a RecipeFilters: an empty call throws an
		// ArrayIndexOutOfBoundsException and any other type throws a ClassCastException.
		currentFilter = (RecipeFilters) data[0];
		updateView();
	}

	private void updateView() {
		if (!viewCreated || currentFilter == null)
			return;
		// The query runs again on every update, so each refresh shows all categories. An item
		// starts checked if selectedCategories contains its category.
		List<Category> categoryResult = KonsoleDataManager.getInstance().getRealm().where(Category.class).sort("name").findAll();
		selectedCategories.clear();
		for (Category c : currentFilter.getCategories())
			selectedCategories.add(c);

		listItems.clear();
		for (Category c : categoryResult)
			listItems.add(new SelectCategoryListItem((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), c, selectedCategories.contains(c)));
		// When nothing is selected, the button text and arrow are dimmed to half opacity. This is
		// only visual, because the click listener stays attached.
		nextButton.findViewById(R.id.recipe_search_select_categories_next_btn_text).setAlpha(selectedCategories.size() > 0 ? 1f : 0.5f);
		nextButton.findViewById(R.id.recipe_search_select_categories_next_btn_arrow).setAlpha(selectedCategories.size() > 0 ? 1f : 0.5f);
		listAdapter.notifyDataSetChanged();
	}


	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// With no filter set, a click changes no selection and only refreshes the button
			// opacity.
			if (currentFilter != null) {
				if (!onlyOneSelectable) {
					if (((SelectCategoryListItem) listItems.get(position)).toggle())
						selectedCategories.add(((SelectCategoryListItem) listItems.get(position)).getCategoryDataObject());
					else
						selectedCategories.remove(((SelectCategoryListItem) listItems.get(position)).getCategoryDataObject());
				} else {
					// Single-select example: with selectedCategories [A], tapping B toggles B on,
					// toggles off the item whose category id equals A's, removes A and adds B,
					// giving [B]. Tapping B again toggles it off and leaves [].
					if (((SelectCategoryListItem) listItems.get(position)).toggle()) {
						if (selectedCategories.size() > 0) {
							Category toRemove = selectedCategories.get(0);
							for (IListItem li : listItems) {
								if (((SelectCategoryListItem) li).getCategoryDataObject().getId() == toRemove.getId())
									((SelectCategoryListItem) li).toggle();
							}
							selectedCategories.remove(toRemove);
						}
						selectedCategories.add(((SelectCategoryListItem) listItems.get(position)).getCategoryDataObject());
					} else
						selectedCategories.remove(((SelectCategoryListItem) listItems.get(position)).getCategoryDataObject());
				}
			}
			nextButton.findViewById(R.id.recipe_search_select_categories_next_btn_text).setAlpha(selectedCategories.size() > 0 ? 1f : 0.5f);
			nextButton.findViewById(R.id.recipe_search_select_categories_next_btn_arrow).setAlpha(selectedCategories.size() > 0 ? 1f : 0.5f);
		}
	};

	View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// On next, the working selection is written into the filter before the host is told.
			// In overlay mode the first matching host check wins and no host matching means no
			// action. In tab mode the results tab only opens when at least one category is
			// selected.
			if (v.getId() == R.id.recipe_search_select_categories_next_btn) {
				currentFilter.setCategories(selectedCategories);
				if (showInMenu) {
					if (getParentFragment() instanceof CookingEventFormFragment)
						((CookingEventFormFragment) getParentFragment()).getRecipeSearchFragment().finishAddFilter(currentFilter);
					else if (getParentFragment() instanceof ReporterUploadFormFragment)
						((ReporterUploadFormFragment) getParentFragment()).getRecipeSearchFragment().finishAddFilter(currentFilter);
					else if (((MainActivityBase) getActivity()).getCurrentFragment() instanceof RecipeSearchResultsFragment)
						((RecipeSearchResultsFragment) ((MainActivityBase) getActivity()).getCurrentFragment()).finishAddFilter(currentFilter);
					else if (getParentFragment() instanceof ProfileFragment) {
						// ProfileFragment receives null rather than an empty list when no category
						// is selected.
						if (currentFilter.getCategories().size() > 0)
							((ProfileFragment) getParentFragment()).hideOverlayFragment(currentFilter.getCategories());
						else
							((ProfileFragment) getParentFragment()).hideOverlayFragment(null);
					}
				} else {
					if (currentFilter.getCategories().size() > 0)
						((MainActivityBase) getActivity()).getTabManager().show(RecipeSearchResultsFragment.class).setData(currentFilter).commit();
				}
			} else if (v.getId() == R.id.recipe_search_select_categories_back_btn)
				onBackPressed();
		}
	};

	/**
	 * In overlay mode this closes the popup of whichever host matches, or does nothing if none
	 * matches. In tab mode it returns to the previous tab. It always returns true.
	 */
	@Override
	public boolean onBackPressed() {
		if (showInMenu) {
			if (getParentFragment() instanceof CookingEventFormFragment)
				((CookingEventFormFragment) getParentFragment()).getRecipeSearchFragment().hideAddFilterPopUp();
			else if (getParentFragment() instanceof ReporterUploadFormFragment)
				((ReporterUploadFormFragment) getParentFragment()).getRecipeSearchFragment().hideAddFilterPopUp();
			else if (getParentFragment() instanceof ProfileFragment)
				((ProfileFragment) getParentFragment()).hideOverlayFragment(null);
			else if (((MainActivityBase) getActivity()).getCurrentFragment() instanceof RecipeSearchResultsFragment)
				((RecipeSearchResultsFragment) ((MainActivityBase) getActivity()).getCurrentFragment()).hideAddFilterPopUp();
		} else
			((MainActivityBase) getActivity()).getTabManager().showPrevious().commit();
		return true;
	}
}
