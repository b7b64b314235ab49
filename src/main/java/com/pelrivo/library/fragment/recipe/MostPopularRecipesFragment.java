/*
 * Lists popular recipes from Realm, sorted by id, and opens a tapped recipe in RecipeFragment
 * through the activity's tab manager. onViewCreated creates the list and the adapter, sets
 * viewCreated and then fills the rows through fetchDataAndUpdateViews; onDestroyView clears the
 * flag, so fetching does nothing while there is no view. The new-search button and the back key
 * both return to the previous tab. The host activity must be a MainActivityBase.
 */
package com.pelrivo.library.fragment.recipe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.adpater.ViewTypesListAdapter;
import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.recipe.PopularRecipe;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.listitem.PopularRecipeListItem;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmResults;

public class MostPopularRecipesFragment extends Fragment implements View.OnClickListener,
        OnBackPressedListener {
    /**
     * Created again in each onViewCreated and shared with listAdapter, which wraps this same
     * instance.
     */
    private List<IListItem> listItems;
    private ViewTypesListAdapter listAdapter;

    /**
     * True only between onViewCreated and onDestroyView; it guards fetchDataAndUpdateViews.
     */
    private boolean viewCreated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_most_popular_recipes, container, false);
        view.findViewById(R.id.recipe_search_result_new_search_btn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listItems = new ArrayList<>();
        listAdapter = new ViewTypesListAdapter(1, listItems);

        ListView collectionsList = view.findViewById(R.id.recipe_search_result_list);
        collectionsList.setAdapter(listAdapter);
        collectionsList.setDivider(null);

        collectionsList.setOnItemClickListener(itemClickListener);

        viewCreated = true;
        fetchDataAndUpdateViews();
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
            // Opens the recipe after a short delay
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PopularRecipeListItem item = (PopularRecipeListItem) listItems.get(position);
                    PopularRecipe popularRecipe = item.getPopularRecipe();
                    // isValid is false when the Realm object has been deleted or its Realm closed,
                    // and in that case nothing opens.
                    if (popularRecipe != null && popularRecipe.isValid()) {
                        Integer recipeId = popularRecipe.getRecipeId();
                        // A null or non-positive recipe id opens nothing.
                        if (recipeId != null && recipeId > 0) {
                            Recipe recipe = KonsoleDataManager.getInstance().getRealm().where(Recipe.class)
                                    .equalTo("id", new Long(recipeId)).findFirst();

                            // If no Recipe has that id, the tap is ignored without any message.
                            if (recipe != null) {
                                ((MainActivityBase) getActivity()).getTabManager().show(RecipeFragment.class)
                                        .setData(recipe)
                                        .commit();
                            }
                        }
                    }
                }
            }, 50);
        }
    };

    private void fetchDataAndUpdateViews() {
        if (!viewCreated) {
            return;
        }

        // Rows appear in ascending id order.
        RealmResults<PopularRecipe> popularRecipes = KonsoleDataManager.getInstance().getRealm()
                .where(PopularRecipe.class)
                .sort("id")
                .findAll();
        // The same list instance is cleared and refilled, so the adapter set in onViewCreated sees
        // the new rows once notified.
        listItems.clear();
        for (PopularRecipe popularRecipe : popularRecipes) {
            listItems.add(new PopularRecipeListItem((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                    popularRecipe));
        }

        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recipe_search_result_new_search_btn) {
            onBackPressed();
        }
    }

    @Override
    public boolean onBackPressed() {
        ((MainActivityBase)getActivity()).getTabManager().showPrevious().commit();
        // Returning true marks the back press as handled here.
        return true;
    }
}
