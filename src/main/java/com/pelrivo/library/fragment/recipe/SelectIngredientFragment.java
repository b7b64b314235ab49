/*
 * Lets the user pick ingredients for a recipe search filter from a list that can be narrowed by
 * typing. The filter arrives through getInstance or onSetData, and updateView loads every
 * ingredient group from the Realm store sorted by name, copies the filter's ingredients into the
 * working selection and builds one row per ingredient usable as a filter. Taps toggle rows and
 * keep the working selection in step, and the next button writes it back into the filter. The
 * showInMenu flag picks between an add-filter pop-up inside a parent screen and a tab page that
 * opens the search results.
 */
package com.pelrivo.library.fragment.recipe;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.pelrivo.library.data.v2.IngredientGroup;
import com.pelrivo.library.fragment.form.CookingEventFormFragment;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.library.listitem.SelectIngredientListItem;
import com.pelrivo.library.util.RecipeFilters;
import com.pelrivo.tools.library.widgets.IFragmentData;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import java.util.ArrayList;
import java.util.List;

public class SelectIngredientFragment extends Fragment implements IFragmentData, OnBackPressedListener {

    /**
     * Set true at the end of onViewCreated and false in onDestroyView; updateView does nothing
     * while it is false, so a filter given before the view exists is shown when onViewCreated
     * calls updateView.
     */
    private boolean viewCreated;
    private ViewTypesListAdapter listAdapter;
    /**
     * Shared with listAdapter and refilled in place rather than replaced, so the adapter keeps
     * reading the same list.
     */
    private List<IListItem> listItems;
    private RecipeFilters currentFilter;
    private RelativeLayout nextButton;
    /**
     * Working selection, copied from the filter in updateView and handed back to the filter only
     * when the next button is pressed.
     */
    private List<IngredientGroup> selectedIngredients = new ArrayList<>();
    /**
     * Stays null until updateView runs with a filter; the search watcher checks for that.
     */
    private List<IngredientGroup> ingredients;
    /**
     * Only getInstance sets this to true; a fragment created any other way runs in tab-page mode.
     */
    private boolean showInMenu;

    /**
     * Without a filter a tap changes nothing in the selection. Otherwise toggle reports the row's
     * new state: true adds its ingredient to the selection, false removes it.
     */
    AdapterView.OnItemClickListener itemClickListener = ( parent, view, position, id) -> {
        if (currentFilter != null) {
            if (((SelectIngredientListItem) listItems.get(position)).toggle()) {
                selectedIngredients.add(((SelectIngredientListItem) listItems.get(position)).getIngredientDataObject());
            } else {
                selectedIngredients.remove(((SelectIngredientListItem) listItems.get(position)).getIngredientDataObject());
            }
        }
        // The next button's text and arrow are fully opaque only while at least one ingredient is
        // selected; selecting one row and then deselecting it drops both back to 0.5.
        nextButton.findViewById(R.id.recipe_search_select_ingredients_next_btn_text).setAlpha(selectedIngredients.size() > 0 ? 1 : 0.5f);
        nextButton.findViewById(R.id.recipe_search_select_ingredients_next_btn_arrow).setAlpha(selectedIngredients.size() > 0 ? 1 : 0.5f);
    };

    /**
     * Shared by the next and back buttons, told apart by view id.
     */
    View.OnClickListener buttonClickListener = view -> {
        if(view.getId() == R.id.recipe_search_select_ingredients_next_btn){
            currentFilter.setIngredients(selectedIngredients);
            if(showInMenu){
                // In pop-up mode the filter goes back to the screen that opened it: the recipe
                // search of a cooking-event or reporter-upload form parent, otherwise the
                // activity's current fragment if it is a results screen. If none of these matches,
                // the press does nothing more.
                if(getParentFragment() instanceof CookingEventFormFragment){
                    ((CookingEventFormFragment) getParentFragment()).getRecipeSearchFragment().finishAddFilter(currentFilter);
                }else if(getParentFragment() instanceof ReporterUploadFormFragment){
                    ((ReporterUploadFormFragment) getParentFragment()).getRecipeSearchFragment().finishAddFilter(currentFilter);
                }else{
                    if(((MainActivityBase)getActivity()).getCurrentFragment() instanceof RecipeSearchResultsFragment){
                        ((RecipeSearchResultsFragment) ((MainActivityBase)getActivity()).getCurrentFragment()).finishAddFilter(currentFilter);
                    }
                }
            }else{
                // In tab mode the results tab opens only when the filter holds at least one
                // ingredient, so with nothing selected the press has no visible effect.
                if(currentFilter.getIngredients().size() > 0){
                    ((MainActivityBase)getActivity()).getTabManager().show(RecipeSearchResultsFragment.class).setData(currentFilter).commit();
                }
            }
        }else if(view.getId() == R.id.recipe_search_select_ingredients_back_btn){
            // Cancel runs the same path as the system back key.
            onBackPressed();
        }
    };

    /**
     * Creates the pop-up variant. The filter is stored directly so that updateView picks it up
     * once the view is created.
     */
    public static SelectIngredientFragment getInstance(RecipeFilters currentFilter){
        SelectIngredientFragment fragment = new SelectIngredientFragment();
        fragment.showInMenu = true;
        fragment.currentFilter = currentFilter;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recipe_search_select_ingredients, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pop-up mode restyles the header: outer padding, rounded header background, filter icon,
        // a negative left margin that pulls the header texts toward the icon, an add-filter title,
        // and Cancel and Finish labels with both arrows hidden.
        if(showInMenu){
            view.setPadding(LayoutHelper.getPixelsFromDp(getContext(), 10), LayoutHelper.getPixelsFromDp(getContext(), 10), LayoutHelper.getPixelsFromDp(getContext(), 10), 0);
            view.findViewById(R.id.recipe_search_select_ingredients_header_box).setBackground(ContextCompat.getDrawable(getContext(), R.drawable.header_rounded_corners));
            ((ImageView)view.findViewById(R.id.recipe_search_select_ingredients_header_icon)).setImageResource(Application.getResourceHelper().getDrawableResource("ic_filter"));
            view.findViewById(R.id.recipe_search_select_ingredients_header_icon).setPadding(0, LayoutHelper.getPixelsFromDp(getContext(), 7.5f), LayoutHelper.getPixelsFromDp(getContext(), 15), LayoutHelper.getPixelsFromDp(getContext(), 7.5f));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(LayoutHelper.getPixelsFromDp(getContext(), -10), 0, 0, 0);
            view.findViewById(R.id.recipe_search_select_ingredients_header_texts).setLayoutParams(params);
            ((TextView)view.findViewById(R.id.recipe_search_select_ingredients_title)).setText(getString(R.string.recipe_search_add_filter_title));

            view.findViewById(R.id.recipe_search_select_ingredients_back_btn_arrow).setVisibility(View.GONE);
            ((TextView)view.findViewById(R.id.recipe_search_select_ingredients_back_btn_text)).setText(getString(R.string.button_cancel));

            view.findViewById(R.id.recipe_search_select_ingredients_next_btn_arrow).setVisibility(View.GONE);
            ((TextView)view.findViewById(R.id.recipe_search_select_ingredients_next_btn_text)).setText(getString(R.string.button_finish));
        }else{
            // Tab mode only pads the list at its sides.
            view.findViewById(R.id.ingredient_list).setPadding(LayoutHelper.getPixelsFromDp(getContext(), 10), 0, LayoutHelper.getPixelsFromDp(getContext(), 10), 0);
        }

        listItems = new ArrayList<>();
        listAdapter = new ViewTypesListAdapter(1, listItems);

        ((ListView)view.findViewById(R.id.ingredient_list)).setAdapter(listAdapter);
        ((ListView)view.findViewById(R.id.ingredient_list)).setDivider(null);
        ((ListView)view.findViewById(R.id.ingredient_list)).setOnItemClickListener(itemClickListener);

        ((EditText)view.findViewById(R.id.recipe_search_select_ingredients_search_text)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence input, int i, int i1, int i2) {
                // Matching is a case-insensitive substring test on the name, and names that are
                // null are skipped, as are ingredients not usable as filters. An empty query matches
                // every usable named ingredient. Before a filter has loaded ingredients, the list
                // ends up empty.
                listItems.clear();
                if(ingredients != null){
                    for(IngredientGroup ingredient : ingredients){
                        if(ingredient.isUsableAsFilter() && ingredient.getName() != null && ingredient.getName().toLowerCase().contains(input.toString().toLowerCase())){
                            // Each rebuilt row takes its checked state from the working selection,
                            // so narrowing and widening the search keeps earlier picks marked.
                            listItems.add(new SelectIngredientListItem((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), ingredient, selectedIngredients.contains(ingredient)));
                        }
                    }
                }
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        view.findViewById(R.id.recipe_search_select_ingredients_back_btn).setOnClickListener(buttonClickListener);
        nextButton = view.findViewById(R.id.recipe_search_select_ingredients_next_btn);
        nextButton.setOnClickListener(buttonClickListener);

        // Must be set before updateView, whose guard would otherwise skip the first fill.
        viewCreated = true;

        updateView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    private void updateView(){
        if(viewCreated){
            if(currentFilter != null){
                ingredients = KonsoleDataManager.getInstance().getRealm().where(IngredientGroup.class).sort("name").findAll();
                // The selection is reset to the filter's ingredients, which drops any taps not yet
                // confirmed with the next button.
                selectedIngredients.clear();
                for(IngredientGroup ingredient : currentFilter.getIngredients()){
                    selectedIngredients.add(ingredient);
                }
                listItems.clear();
                // Unlike the search watcher, this fill ignores the text already in the search
                // field and also keeps ingredients whose name is null.
                for(IngredientGroup ingredient : ingredients){
                    if(ingredient.isUsableAsFilter()){
                        listItems.add(new SelectIngredientListItem((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), ingredient, selectedIngredients.contains(ingredient)));
                    }
                }
                nextButton.findViewById(R.id.recipe_search_select_ingredients_next_btn_text).setAlpha(selectedIngredients.size() > 0 ? 1 : 0.5f);
                nextButton.findViewById(R.id.recipe_search_select_ingredients_next_btn_arrow).setAlpha(selectedIngredients.size() > 0 ? 1 : 0.5f);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSetData(Object... objects) {
        // Only the first argument is read, and it is cast to RecipeFilters.
        currentFilter = ((RecipeFilters)objects[0]);
        updateView();
    }

    @Override
    public boolean onBackPressed() {
        // Pop-up mode closes the pop-up through the same parent lookup the next button uses; tab
        // mode returns to the previous tab.
        if(showInMenu){
            if(getParentFragment() instanceof CookingEventFormFragment){
                ((CookingEventFormFragment) getParentFragment()).getRecipeSearchFragment().hideAddFilterPopUp();
            }else if(getParentFragment() instanceof ReporterUploadFormFragment){
                ((ReporterUploadFormFragment) getParentFragment()).getRecipeSearchFragment().hideAddFilterPopUp();
            }else{
                if(((MainActivityBase)getActivity()).getCurrentFragment() instanceof RecipeSearchResultsFragment){
                    ((RecipeSearchResultsFragment) ((MainActivityBase)getActivity()).getCurrentFragment()).hideAddFilterPopUp();
                }
            }
        }else{
            ((MainActivityBase)getActivity()).getTabManager().showPrevious().commit();
        }
        // The back press is reported as handled in both modes.
        return true;
    }
}
