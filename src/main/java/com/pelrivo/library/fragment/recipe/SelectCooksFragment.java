/*
 * Lets the user pick cooks for a RecipeFilters object, as an overlay inside a host fragment (built
 * through getInstance) or as a tab page. onViewCreated sets up the layout and listeners, and
 * updateView fills the list with every Cook from Realm sorted by name, checking those the filter
 * already holds. Unlike the category picker, there is no working copy: each click adds the cook
 * to, or removes it from, the filter at once. Changes made before cancelling therefore remain in
 * the filter. The next button passes the filter to the host, or to the results tab.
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
import com.pelrivo.library.data.v2.Cook;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.library.listitem.SelectCookListItem;
import com.pelrivo.library.util.RecipeFilters;
import com.pelrivo.tools.library.widgets.IFragmentData;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import java.util.ArrayList;
import java.util.List;

public class SelectCooksFragment extends Fragment implements IFragmentData, OnBackPressedListener {
	private ViewTypesListAdapter listAdapter;
	private List<IListItem> listItems;
	/**
	 * showInMenu is only set by getInstance. viewCreated makes updateView skip work until views
	 * exist and after they are destroyed.
	 */
	private boolean showInMenu, viewCreated;
	private RecipeFilters currentFilter;
	private RelativeLayout nextButton;

	/**
	 * Creates the overlay-mode instance and stores the filter, so the first updateView after view
	 * creation can fill the list.
	 */
	public static SelectCooksFragment getInstance(RecipeFilters filters) {
		SelectCooksFragment f = new SelectCooksFragment();
		f.showInMenu = true;
		f.currentFilter = filters;
		return f;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.recipe_search_select_cook, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Overlay styling: rounded header, outer padding, filter icon, and cancel or finish labels
		// without arrows. Tab mode keeps the layout as inflated.
		if (showInMenu) {
			view.findViewById(R.id.recipe_search_select_cooks_header_box).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.header_rounded_corners));
			view.setPadding(LayoutHelper.getPixelsFromDp(getContext(), 10),
					LayoutHelper.getPixelsFromDp(getContext(), 10),
					LayoutHelper.getPixelsFromDp(getContext(), 10),
					0);

			((ImageView) view.findViewById(R.id.recipe_search_select_cooks_header_icon)).setImageResource(Application.getResourceHelper().getDrawableResource("ic_filter"));
			((TextView) view.findViewById(R.id.recipe_search_select_cooks_title)).setText(getString(R.string.recipe_search_add_filter_title));

			view.findViewById(R.id.recipe_search_select_cooks_back_btn_arrow).setVisibility(View.GONE);
			((TextView) view.findViewById(R.id.recipe_search_select_cooks_back_btn_text)).setText(getString(R.string.button_cancel));
			view.findViewById(R.id.recipe_search_select_cooks_next_btn_arrow).setVisibility(View.GONE);
			((TextView) view.findViewById(R.id.recipe_search_select_cooks_next_btn_text)).setText(getString(R.string.button_finish));
		}
		listItems = new ArrayList<>();
		// The adapter keeps this list instance, which updateView refills in place before notifying
		// it, so the list must not be replaced.
		listAdapter = new ViewTypesListAdapter(1, listItems);
		((ListView) view.findViewById(R.id.cook_list)).setAdapter(listAdapter);
		((ListView) view.findViewById(R.id.cook_list)).setDivider(null);
		((ListView) view.findViewById(R.id.cook_list)).setOnItemClickListener(itemClickListener);
		view.findViewById(R.id.recipe_search_select_cooks_back_btn).setOnClickListener(buttonClickListener);
		nextButton = (RelativeLayout) view.findViewById(R.id.recipe_search_select_cooks_next_btn);
		nextButton.setOnClickListener(buttonClickListener);

		// The flag is set before updateView because its guard would otherwise skip the first fill.
		viewCreated = true;
		updateView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this, onSetData only stores the filter until a new view is created.
		viewCreated = false;
	}

	private void updateView() {
		if (!viewCreated || currentFilter == null)
			return;
		// Each refresh lists all cooks. An item starts checked when the filter's cook list
		// contains that cook.
		List<Cook> cookResult = KonsoleDataManager.getInstance().getRealm().where(Cook.class).sort("name").findAll();
		listItems.clear();
		for (Cook c : cookResult)
			listItems.add(new SelectCookListItem((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), c, currentFilter.getCooks().contains(c)));

		// Half opacity marks an empty cook list. The button still responds to clicks.
		nextButton.findViewById(R.id.recipe_search_select_cooks_next_btn_text).setAlpha(currentFilter.getCooks().size() > 0 ? 1f : 0.5f);
		nextButton.findViewById(R.id.recipe_search_select_cooks_next_btn_arrow).setAlpha(currentFilter.getCooks().size() > 0 ? 1f : 0.5f);
		listAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSetData(Object... data) {
		// Expects a RecipeFilters as the first argument: an empty call or another type throws
		// before the view is touched.
		currentFilter = (RecipeFilters) data[0];
		updateView();
	}

	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Clicks are ignored when no filter is set, including the opacity refresh.
			if (currentFilter != null) {
				// toggle's result is the item's new checked state, and it decides whether the cook
				// is added to or removed from the filter.
				if (((SelectCookListItem) listItems.get(position)).toggle())
					currentFilter.addCook(((SelectCookListItem) listItems.get(position)).getCookDataObject());
				else
					currentFilter.removeCook(((SelectCookListItem) listItems.get(position)).getCookDataObject());
				nextButton.findViewById(R.id.recipe_search_select_cooks_next_btn_text).setAlpha(currentFilter.getCooks().size() > 0 ? 1f : 0.5f);
				nextButton.findViewById(R.id.recipe_search_select_cooks_next_btn_arrow).setAlpha(currentFilter.getCooks().size() > 0 ? 1f : 0.5f);
			}
		}
	};

	View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The filter already holds the selection, so next only hands it on. In overlay mode,
			// no matching host means no action. In tab mode the results tab opens only when at
			// least one cook is selected.
			if (v.getId() == R.id.recipe_search_select_cooks_next_btn) {
				if (showInMenu) {
					if (getParentFragment() instanceof ReporterUploadFormFragment)
						((ReporterUploadFormFragment) getParentFragment()).getRecipeSearchFragment().finishAddFilter(currentFilter);
					else if (((MainActivityBase) getActivity()).getCurrentFragment() instanceof RecipeSearchResultsFragment)
						((RecipeSearchResultsFragment) ((MainActivityBase) getActivity()).getCurrentFragment()).finishAddFilter(currentFilter);
				} else {
					if (currentFilter.getCooks().size() > 0)
						((MainActivityBase) getActivity()).getTabManager().show(RecipeSearchResultsFragment.class).setData(currentFilter).commit();
				}
			} else if (v.getId() == R.id.recipe_search_select_cooks_back_btn)
				onBackPressed();
		}
	};

	/**
	 * Overlay mode closes the matching host's popup, or does nothing if neither host check
	 * matches. Tab mode returns to the previous tab. It always returns true.
	 */
	@Override
	public boolean onBackPressed() {
		if (showInMenu) {
			if (getParentFragment() instanceof ReporterUploadFormFragment)
				((ReporterUploadFormFragment) getParentFragment()).getRecipeSearchFragment().hideAddFilterPopUp();
			else if (((MainActivityBase) getActivity()).getCurrentFragment() instanceof RecipeSearchResultsFragment)
				((RecipeSearchResultsFragment) ((MainActivityBase) getActivity()).getCurrentFragment()).hideAddFilterPopUp();
		} else
			((MainActivityBase) getActivity()).getTabManager().showPrevious().commit();
		return true;
	}
}
