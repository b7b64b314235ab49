/*
 * A recipe search screen: it builds a Realm query from the current filter, shows the active filter
 * criteria as removable chips, and lists the matching recipes in a list view. The list is narrowed
 * further by free text and ordered by one of four sort modes. applyFilters rebuilds the chips and
 * runs the query, and updateList sorts, text-filters and refreshes the adapter. Popup menus add
 * filters through child selection fragments or change the sort. A selected recipe goes either to
 * the form named by launchActivity, through its parent fragment, or to a recipe tab in the host
 * activity.
 */
package com.pelrivo.library.fragment.recipe;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelrivo.android.library.adpater.ViewTypesListAdapter;
import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.Category;
import com.pelrivo.library.data.v2.Cook;
import com.pelrivo.library.data.v2.IngredientGroup;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.form.CookingEventFormFragment;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.library.fragment.form.pages.CookingEventFormPage3;
import com.pelrivo.library.listitem.RecipeSearchResultItem;
import com.pelrivo.library.util.RecipeFilters;
import com.pelrivo.tools.library.widgets.IFragmentData;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RecipeSearchResultsFragment extends Fragment implements IFragmentData, OnClickListener, OnBackPressedListener{
	/**
	 * Sort mode used by updateList; it starts at ADIABATIC_ASCENDING, so recipes are first ordered
	 * by their "txt" field ascending.
	 */
	private RecipeSort			currentSort = RecipeSort.ADIABATIC_ASCENDING;
	/**
	 * Filter criteria driving the query; while it is null, applyFilters does nothing and the list
	 * stays empty.
	 */
	private RecipeFilters		currentFilter;

	/**
	 * Set once the view hierarchy and list exist, and cleared when it is destroyed, so
	 * applyFilters never touches views that are not there.
	 */
	private boolean				viewCreated;

    private enum RecipeSort {
        ADIABATIC_ASCENDING,
        ADIABATIC_DESCENDING,
        DURATION_ASCENDING,
        DURATION_DESCENDING
    }

	/**
	 * Kept from onCreateView for inflating filter chips in applyFilters and rows in
	 * RecipeListAdapter.
	 */
	private LayoutInflater 		inflater;

	private LinearLayout		container_scrollableFilter;
	private RelativeLayout 		filterBox;

	private RelativeLayout addFilterBox;
	private RelativeLayout addFilterSelectionFragment;
	private RelativeLayout addFiltersMenu;

	private RelativeLayout changeSortBox;
	private RelativeLayout changeSortMenu;

	private EditText 			searchText;
    private ViewTypesListAdapter listAdapter;
	/**
	 * Backing list shared with listAdapter; click handling indexes it by row position, so it must
	 * stay in the same order as the displayed rows.
	 */
	private List<IListItem> 	listItems;
    /**
     * Latest query result; updateList replaces it with its sorted form on every call.
     */
    private RealmResults<Recipe> recipes;

	/**
	 * Tag of the form that opened this search, compared against CookingEventFormPage3.TAG and
	 * ReporterUploadFormFragment.TAG; null means the screen runs standalone and opens recipes in a
	 * tab.
	 */
	private String launchActivity;



	/**
	 * Sets fields directly, not through arguments, so the filter and launch tag exist only on this
	 * instance and are not put in a Bundle.
	 */
	public static RecipeSearchResultsFragment getInstance(RecipeFilters filter, String activity) {
		RecipeSearchResultsFragment fragment = new RecipeSearchResultsFragment();
		fragment.currentFilter = filter;
		fragment.launchActivity = activity;
		return fragment;
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState){
		this.inflater = inflater;

		// Inflated without attaching, as a Fragment's view must be; the container attaches it.
		View view = inflater.inflate(R.layout.recipe_search_result, container, false);

		container_scrollableFilter = (LinearLayout) view.findViewById(R.id.container_filter_fragment_filterable_recipe_search_results);
		filterBox 		= (RelativeLayout) 	view.findViewById(R.id.recipe_search_result_filter_box);

		view.findViewById(R.id.recipe_search_result_add_filter).setOnClickListener(this);
		view.findViewById(R.id.recipe_search_result_change_sort).setOnClickListener(this);

		addFilterBox = (RelativeLayout) view.findViewById(R.id.recipe_search_result_add_filter_box);
		addFilterBox.setOnClickListener(this);
		addFilterSelectionFragment = (RelativeLayout) view.findViewById(R.id.recipe_search_result_add_filter_selection_fragment);
		addFiltersMenu = (RelativeLayout) view.findViewById(R.id.recipe_search_result_add_filter_menu);
		view.findViewById(R.id.recipe_search_result_add_filter_cancel_btn).setOnClickListener(this);
		view.findViewById(R.id.recipe_search_result_add_filter_category_option).setOnClickListener(this);
		view.findViewById(R.id.recipe_search_result_add_filter_ingredients_option).setOnClickListener(this);
		view.findViewById(R.id.recipe_search_result_add_filter_duration_option).setOnClickListener(this);
		view.findViewById(R.id.recipe_search_result_new_search_btn).setOnClickListener(this);
		view.findViewById(R.id.recipe_search_result_add_filter_cancel_btn).setOnClickListener(this);

		changeSortBox = (RelativeLayout) view.findViewById(R.id.recipe_search_result_change_sort_box);
		changeSortBox.setOnClickListener(this);
		changeSortMenu = (RelativeLayout) view.findViewById(R.id.recipe_search_result_change_sort_menu);
        // Must run after changeSortMenu is assigned, because setSort looks up tick views inside
        // it. With the old and new sort equal here, the tick is hidden and then shown again, so
        // the initial sort is marked.
        setSort(currentSort);
		view.findViewById(R.id.recipe_search_result_change_sort_alpha_asc).setOnClickListener(this);
		view.findViewById(R.id.recipe_search_result_change_sort_alpha_desc).setOnClickListener(this);
		view.findViewById(R.id.recipe_search_result_change_sort_dur_asc).setOnClickListener(this);
		view.findViewById(R.id.recipe_search_result_change_sort_dur_desc).setOnClickListener(this);

		// In form mode the back button reads as cancel, since backing out returns a null recipe to
		// the form.
		if (launchActivity!=null){
			((TextView) view.findViewById(R.id.form_back_btn_text)).setText(getString(R.string.button_cancel));
		}



		return view;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);

		// The list and adapter are created here, before viewCreated is set, so applyFilters and
		// updateList always find them ready.
		listItems = new ArrayList<>();
        listAdapter = new ViewTypesListAdapter(1, listItems);

		ListView lv = (ListView) view.findViewById(R.id.recipe_search_result_list);
		lv.setAdapter(listAdapter);
		lv.setDivider(null);
		lv.setOnItemClickListener(itemClickListener);

		searchText = (EditText) view.findViewById(R.id.recipe_search_results_search_text);
		searchText.addTextChangedListener(searchTextWatcher);

		// The flag is set before the first applyFilters call so that its guard lets this run
		// through; a filter given earlier through getInstance or onSetData is applied at this
		// point.
		viewCreated = true;
		applyFilters();
	}

	/**
	 * Clearing the flag makes later applyFilters calls (for example from onSetData) no-ops until
	 * the view is rebuilt.
	 */
	public void onDestroyView(){
		super.onDestroyView();
		viewCreated = false;
	}



	/**
	 * Clears all chips, then builds one chip per category, ingredient group and cook plus one for
	 * the duration, and gathers their ids for the query. The filter box is shown only when at
	 * least one chip is added. Each chip click removes its item from currentFilter and calls this
	 * method again, which rebuilds every chip and reruns the query.
	 */
	public void applyFilters(){
		if (viewCreated && currentFilter != null){
			container_scrollableFilter.removeAllViews();
			filterBox.setVisibility(View.GONE);

            List<Long> cats = null;

            // A null or empty list leaves cats null, so no category condition is added to the
            // query.
            if (currentFilter.getCategories()!=null && currentFilter.getCategories().size()>0){
                cats = new ArrayList<>();
                for (Category c : currentFilter.getCategories()){
                    cats.add(c.getId());
                    final View filter = inflater.inflate(R.layout.listitem_filter, null);
                    TextView filter_tv = (TextView) filter.findViewById(R.id.tv_filter_fragment_filterable_recipe_search_results);
                    filter_tv.setText(c.getName());
                    // The tag holds the Category itself, so the click handler removes exactly the
                    // item this chip shows.
                    filter.setTag(c);
                    filter.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The handler removes the chip view even though the following
                            // applyFilters call clears and rebuilds the container anyway.
                            if (currentFilter.getCategories().size() > 0) {
                                currentFilter.removeCategory((Category) v.getTag());
                                container_scrollableFilter.removeView(v);
                                applyFilters();
                            }
                        }
                    });
                    filterBox.setVisibility(View.VISIBLE);
                    container_scrollableFilter.addView(filter);
                }
            }

            List<Long> ingrGrp = null;

            if (currentFilter.getIngredients()!=null && currentFilter.getIngredients().size()>0){
                ingrGrp = new ArrayList<>();
                for (final IngredientGroup ig : currentFilter.getIngredients()){
                    ingrGrp.add(ig.getId());
                    final View filter = inflater.inflate(R.layout.listitem_filter, null);
                    TextView filter_tv = (TextView) filter.findViewById(R.id.tv_filter_fragment_filterable_recipe_search_results);
                    filter_tv.setText(ig.getName());
                    filter.setTag(ig);
                    filter.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (currentFilter.getIngredients().size()>0){
                                currentFilter.removeIngredient((IngredientGroup) v.getTag());
                                container_scrollableFilter.removeView(v);
                                applyFilters();
                            }
                        }
                    });
                    filterBox.setVisibility(View.VISIBLE);
                    container_scrollableFilter.addView(filter);
                }
            }

            List<Long> cooks = null;

            if (currentFilter.getCooks()!=null && currentFilter.getCooks().size()>0){
                cooks = new ArrayList<>();
                for (Cook c : currentFilter.getCooks()){
                    cooks.add(c.getId());
                    final View filter = inflater.inflate(R.layout.listitem_filter, null);
                    TextView filter_tv = (TextView) filter.findViewById(R.id.tv_filter_fragment_filterable_recipe_search_results);
                    filter_tv.setText(c.getName());
                    filter.setTag(c);
                    filter.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (currentFilter.getCooks().size() > 0) {
                                currentFilter.removeCook((Cook) v.getTag());
                                container_scrollableFilter.removeView(v);
                                applyFilters();
                            }
                        }
                    });
                    filterBox.setVisibility(View.VISIBLE);
                    container_scrollableFilter.addView(filter);
                }
            }

            Long duration = null;

			if (currentFilter.getDuration() != null) {
                // The duration option's id is used as the upper bound on the recipe's duration
                // field below; for example, id 30 keeps recipes with duration at most 30.
                duration = currentFilter.getDuration().getId();
                final View filter = inflater.inflate(R.layout.listitem_filter, null);
                TextView filter_tv = (TextView) filter.findViewById(R.id.tv_filter_fragment_filterable_recipe_search_results);
                filter_tv.setText(currentFilter.getDuration().getName());
                filter.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Duration is a single value, so removing its chip sets it to null instead
                        // of removing an item from a list.
                        currentFilter.setDuration(null);
                        container_scrollableFilter.removeView(v);
                        applyFilters();
                    }
                });
                filterBox.setVisibility(View.VISIBLE);
                container_scrollableFilter.addView(filter);
            }


			// Chained Realm conditions are combined with AND. One in() per id therefore requires a
			// recipe to match every selected category and every selected ingredient group, while
			// cooks use one in() over all ids and match any of them. For example, categories 3 and
			// 5 keep only recipes linked to both, but cooks 3 and 5 keep recipes by either cook.
			RealmQuery<Recipe> query = KonsoleDataManager.getInstance().getRealm().where(Recipe.class);
            if (cats != null) {
                for (Long catId : cats) {
                    // "categories.integer" is a link query, so it matches when any linked category
                    // element holds catId.
                    query = query.in("categories.integer", new Long[]{catId});
                }
            }
            if (duration != null){
                query = query.lessThanOrEqualTo("duration", duration.longValue());
            }
            if (ingrGrp != null){
                for (Long grp : ingrGrp){
                    query = query.in("ingredients.items.idGrp", new Long[]{grp});
                }
            }
            if (cooks != null){
                query = query.in("cookId", cooks.toArray(new Long[cooks.size()]));
            }
            // Runs the query synchronously; the sort and the text search are applied afterwards in
            // updateList.
            recipes = query.findAll();


			updateList();
		}
	}

	/**
	 * The keyboard is hidden on every click, before the click is dispatched by view id.
	 */
	@Override
	public void onClick(View v) {
		((MainActivityBase) getActivity()).hideKeyBoard();

		if (v.getId() == R.id.recipe_search_result_add_filter){
			// The add-filter box is shown first so the menu inside it is visible while it slides
			// in.
			addFilterBox.setVisibility(View.VISIBLE);
			addFiltersMenu.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
		}

		else if (v.getId() == R.id.recipe_search_result_add_filter_box)
			hideAddFilterPopUp();

		else if (v.getId() == R.id.recipe_search_result_add_filter_category_option){
			// Each filter option replaces the selection container with its own picker, which
			// receives currentFilter. Custom animations are set after replace(), and a
			// FragmentTransaction applies animations only to operations added after
			// setCustomAnimations, so these replacements are not animated.
			FragmentTransaction ft = getFragmentManager().beginTransaction()
			.replace(R.id.recipe_search_result_add_filter_selection_fragment, SelectCategoriesFragment.getInstance(currentFilter));
			ft.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
			ft.commit();
		}
		else if (v.getId() == R.id.recipe_search_result_add_filter_ingredients_option){
			FragmentTransaction ft = getFragmentManager().beginTransaction()
			.replace(R.id.recipe_search_result_add_filter_selection_fragment, SelectIngredientFragment.getInstance(currentFilter));
			ft.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
			ft.commit();
		}
		else if (v.getId() == R.id.recipe_search_result_add_filter_duration_option){
			FragmentTransaction ft = getFragmentManager().beginTransaction()
			.replace(R.id.recipe_search_result_add_filter_selection_fragment, SelectDurationsFragment.getInstance(currentFilter));
			ft.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
			ft.commit();
		}

		else if (v.getId()==R.id.recipe_search_result_new_search_btn
		|| v.getId()==R.id.recipe_search_result_add_filter_cancel_btn){
			// Both buttons go through onBackPressed. If the add-filter popup is open this only
			// closes it; otherwise it leaves the screen or cancels the form search.
			onBackPressed();
		}


		else if (v.getId() == R.id.recipe_search_result_change_sort){
			changeSortBox.setVisibility(View.VISIBLE);
			changeSortMenu.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
		}

		else if (v.getId() == R.id.recipe_search_result_change_sort_box)
			hideChangeSortPopUp();

		else if (v.getId()==R.id.recipe_search_result_change_sort_alpha_asc){
			// The alpha_asc option maps to ADIABATIC_ASCENDING, which sorts on "txt". Each sort
			// choice updates the ticks, closes the menu and re-sorts the current results without
			// requerying.
			setSort(RecipeSort.ADIABATIC_ASCENDING);
			hideChangeSortPopUp();
			updateList();
		}
		else if (v.getId()==R.id.recipe_search_result_change_sort_alpha_desc){
			setSort(RecipeSort.ADIABATIC_DESCENDING);
			hideChangeSortPopUp();
			updateList();
		}

		else if (v.getId()==R.id.recipe_search_result_change_sort_dur_asc){
			setSort(RecipeSort.DURATION_ASCENDING);
			hideChangeSortPopUp();
			updateList();
		}
		else if (v.getId()==R.id.recipe_search_result_change_sort_dur_desc){
			setSort(RecipeSort.DURATION_DESCENDING);
			hideChangeSortPopUp();
			updateList();
		}


	}


	/**
	 * Does nothing until applyFilters has produced results. It re-sorts recipes by currentSort,
	 * then rebuilds listItems from the recipes whose satisfyFilter accepts the search text; empty
	 * text keeps every recipe. Every call creates new row items and refreshes the adapter.
	 */
	private void updateList(){
		if (recipes != null){

			switch (currentSort){
				// sort returns a new result set, so the assignment is what makes the order stick
				// for later calls.
				case ADIABATIC_ASCENDING : recipes = recipes.sort("txt", Sort.ASCENDING);
				break;
				case ADIABATIC_DESCENDING : recipes = recipes.sort("txt", Sort.DESCENDING);
				break;
				case DURATION_ASCENDING : recipes = recipes.sort("duration", Sort.ASCENDING);
				break;
				case DURATION_DESCENDING : recipes = recipes.sort("duration", Sort.DESCENDING);
				break;
			}

			// Read on every call, so a sort change or a requery keeps the typed text applied.
			String search = searchText.getText().toString();
			listItems.clear();
			for (Recipe r : recipes) {
				if (StringUtils.isEmpty(search) || r.satisfyFilter(search)){
                    listItems.add(new RecipeSearchResultItem((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), r));
				}
			}

            listAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reruns the sort and text search on every keystroke, without requerying Realm.
	 */
	TextWatcher searchTextWatcher = new TextWatcher(){
		public void onTextChanged(CharSequence s, int start, int before, int count){
			updateList();
		}
		public void afterTextChanged(Editable s){}
		public void beforeTextChanged(CharSequence s, int start, int count, int after){}
	};


	/**
	 * position indexes listItems directly, which holds because the adapter is built over that same
	 * list.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
			((MainActivityBase) getActivity()).hideKeyBoard();
			// In form mode the chosen recipe is handed to the parent fragment, which must be the
			// matching form type for the cast. Without a launch tag, the recipe tab is opened
			// instead.
			if (launchActivity!=null){
				if (launchActivity.equals(CookingEventFormPage3.TAG)){
					((CookingEventFormFragment) getParentFragment()).setRecipeSearchResult(((RecipeSearchResultItem) listItems.get(position)).getRecipe());
				}

				else if (launchActivity.equals(ReporterUploadFormFragment.TAG)){
					((ReporterUploadFormFragment) getParentFragment()).finishRecipeSearch(((RecipeSearchResultItem) listItems.get(position)).getRecipe());
				}
			}
			else {
                // The tab switch is posted to run 50 ms later on the clicked row's view, and the
                // row is looked up again from listItems when it runs.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((MainActivityBase) getActivity()).getTabManager().show(RecipeFragment.class).setData(((RecipeSearchResultItem) listItems.get(position)).getRecipe()).commit();
                    }
                }, 50);
			}


		}
	};


	/**
	 * Slides out the menu and the selection container with one shared animation. When it ends, the
	 * box is hidden and the picker views are removed, so the next time the popup opens it starts
	 * on the menu.
	 */
	public void hideAddFilterPopUp(){
		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
		anim.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				addFilterBox.setVisibility(View.GONE);
				addFilterSelectionFragment.removeAllViews();
			}
		});
		addFiltersMenu.startAnimation(anim);
		addFilterSelectionFragment.startAnimation(anim);
	}


    /**
     * Hides the tick of the current sort, stores the new sort and then shows its tick, so exactly
     * one tick is visible. It needs changeSortMenu, so it can run only after onCreateView has
     * found that view.
     */
    public void setSort(RecipeSort sort){
        switch (currentSort){
            case ADIABATIC_ASCENDING :
                changeSortMenu.findViewById(R.id.recipe_search_result_change_sort_alpha_asc_tick).setVisibility(View.GONE);
                break;

            case ADIABATIC_DESCENDING :
                changeSortMenu.findViewById(R.id.recipe_search_result_change_sort_alpha_desc_tick).setVisibility(View.GONE);
                break;

            case DURATION_ASCENDING :
                changeSortMenu.findViewById(R.id.recipe_search_result_change_sort_dur_asc_tick).setVisibility(View.GONE);
                break;

            case DURATION_DESCENDING :
                changeSortMenu.findViewById(R.id.recipe_search_result_change_sort_dur_desc_tick).setVisibility(View.GONE);
                break;
        }
        currentSort = sort;
        switch (currentSort){
            case ADIABATIC_ASCENDING :
                changeSortMenu.findViewById(R.id.recipe_search_result_change_sort_alpha_asc_tick).setVisibility(View.VISIBLE);
                break;

            case ADIABATIC_DESCENDING :
                changeSortMenu.findViewById(R.id.recipe_search_result_change_sort_alpha_desc_tick).setVisibility(View.VISIBLE);
                break;

            case DURATION_ASCENDING :
                changeSortMenu.findViewById(R.id.recipe_search_result_change_sort_dur_asc_tick).setVisibility(View.VISIBLE);
                break;

            case DURATION_DESCENDING :
                changeSortMenu.findViewById(R.id.recipe_search_result_change_sort_dur_desc_tick).setVisibility(View.VISIBLE);
                break;
        }
    }

	/**
	 * The sort box is hidden only when the slide-out ends, so the menu stays visible while it
	 * animates.
	 */
	public void hideChangeSortPopUp(){
		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
		anim.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				changeSortBox.setVisibility(View.GONE);
			}
		});
		changeSortMenu.startAnimation(anim);
	}

	/**
	 * Takes an updated filter, closes the popup and rebuilds the chips and the query. applyFilters
	 * still skips the work if the view has been destroyed.
	 */
	public void finishAddFilter(RecipeFilters filters){
		currentFilter = filters;
		hideAddFilterPopUp();
		applyFilters();
	}


	/**
	 * Always returns true, so the back press counts as handled. An open add-filter popup is closed
	 * first. Otherwise a form search is cancelled by passing null to the form, and a standalone
	 * search clears the text before returning to the previous tab.
	 */
	public boolean onBackPressed(){
			if (addFilterBox.getVisibility() == View.VISIBLE){
				hideAddFilterPopUp();
			}
			else if (launchActivity!=null){
				if (launchActivity.equals(ReporterUploadFormFragment.TAG))
					((ReporterUploadFormFragment) getParentFragment()).finishRecipeSearch(null);
				else if (launchActivity.equals(CookingEventFormPage3.TAG))
					((CookingEventFormFragment) getParentFragment()).setRecipeSearchResult(null);
			}
			else {
				// Clearing the text fires the watcher, so updateList runs once more before the tab
				// changes.
				searchText.setText("");
				((MainActivityBase) getActivity()).getTabManager().showPrevious().commit();
			}
			return true;
	}

	/**
	 * Expects data[0] to be a RecipeFilters; any other type fails the cast, and an empty array
	 * throws. The new filter is applied right away if the view exists.
	 */
	@Override
	public void onSetData(Object... data) {
		currentFilter = (RecipeFilters) data[0];
		applyFilters();
	}




	// -------------------- list item adapter for recipe search result -------------
	private class RecipeListAdapter extends ArrayAdapter<Recipe> {

		/**
		 * Plain ArrayAdapter over Recipe objects; the layout resource is passed to the superclass,
		 * and getView inflates its own row layout.
		 */
		RecipeListAdapter(Context context, int resource, List<Recipe> categories) {
			super(context, resource, categories);
		}

		@NonNull
		public View getView(int position, View convertView, @NonNull ViewGroup parent) {

			RecipeViewHolder holder;
			Recipe item = getItem(position);

			// A recycled view is reused only when its tag is a RecipeViewHolder; any other view is
			// re-inflated, so the cast below is safe.
			if (convertView == null || convertView.getTag().getClass() != RecipeViewHolder.class) {
				convertView = RecipeSearchResultsFragment.this.inflater.inflate(R.layout.listitem_recipe_search_result, null);
				holder = new RecipeViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.recipe_search_result_name);
				convertView.setTag(holder);
			} else {
				holder = (RecipeViewHolder) convertView.getTag();
			}

			// Each row shows only the recipe's txt value, which the alphabetical sorts also use.
			holder.name.setText(item.getTxt());

			return convertView;
		}

		/**
		 * Caches the name view so recycled rows skip findViewById.
		 */
		private class RecipeViewHolder {
			private TextView name;
		}
	}

}
