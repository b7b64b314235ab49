/*
 * Lists the recipes saved in the local recipe book and opens a tapped one in RecipeFragment.
 * onViewCreated builds a fresh item list and adapter, sets viewCreated and fills the list.
 * refreshList rebuilds the items from LocalDocumentStore whenever the fragment becomes visible and
 * shows an empty-state text when nothing is saved. The adapter and the click listener share the
 * same item list, so a list position maps straight to a CookBookItem.
 */
package com.pelrivo.library.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.adpater.ViewTypesListAdapter;
import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.android.library.widget.TextView;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.cloudant.LocalDocumentStore;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.recipe.RecipeFragment;
import com.pelrivo.library.listitem.CookBookItem;
import com.pelrivo.tools.library.widgets.IFragmentState;

import java.util.ArrayList;
import java.util.List;

public class CookBookFragment extends Fragment implements IFragmentState {

    public static final String TAG = CookBookFragment.class.getSimpleName();

    private List<IListItem> listItems = new ArrayList<>();

    private TextView tv_emptyList;

    private boolean viewCreated;

    private ViewTypesListAdapter listAdapter = null;

    /**
     * Returns a new fragment with no arguments attached.
     */
    public static CookBookFragment getInstance() {
        Log.i(TAG,"getInstance");
        CookBookFragment newFragment = new CookBookFragment();

        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cook_book, container, false);
        Log.i(TAG,"onCreateView");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new list is made for each view and handed to the adapter, so refreshList must change
        // this same instance rather than replace it.
        listItems = new ArrayList<>();
        listAdapter = new ViewTypesListAdapter(1, listItems);
        ((ListView)view.findViewById(R.id.cook_book_main_list)).setAdapter(listAdapter);
        ((ListView)view.findViewById(R.id.cook_book_main_list)).setOnItemClickListener(itemClickListener);

        tv_emptyList = (TextView)view.findViewById(R.id.tv_empty_list_fragment_cookbook);
        viewCreated = true;
        refreshList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        viewCreated = false;
    }

    public void refreshList() {

        // Does nothing while no view exists; visibility changes before onViewCreated are skipped,
        // and the first fill happens there.
        if(viewCreated) {
            listItems.clear();

            List<Recipe> recipes = null;
            // A missing store and a null recipe list both leave the list empty, which shows the
            // empty-state text.
            if(LocalDocumentStore.getInstance() != null) {
                recipes = LocalDocumentStore.getInstance().getRecipesFromRecipeBook();
            }
            if (recipes != null) {
                for (Recipe recipe : recipes) {
                    // Each row gets the system layout inflater, this fragment and its recipe.
                    listItems.add(new CookBookItem((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, recipe));
                }
            }

            listAdapter.notifyDataSetChanged();
            tv_emptyList.setVisibility(listItems.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onVisibilityChange(boolean visibility) {
        if (visibility) {
            Application.getTrackingHelper().track("Rezepte::Rezeptbuch", "Rezeptbuch", "Sonstiges");
        }

        if (visibility) {
            refreshList();
        }
    }


    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes listItems directly; every entry is a CookBookItem because
            // refreshList adds only those.
            IListItem listItem = listItems.get(position);
            Recipe recipe = ((CookBookItem)listItem).getRecipe();
            ((MainActivityBase) getActivity()).getTabManager().show(RecipeFragment.class).setData(recipe).commit();
        }
    };


}
