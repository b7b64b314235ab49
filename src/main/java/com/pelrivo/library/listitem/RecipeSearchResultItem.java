/*
 * Shows a Recipe's text in a search-result row. It reuses a recycled row whose tag is this class's
 * own ViewHolder and inflates a new one otherwise.
 */
package com.pelrivo.library.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.recipe.Recipe;

public class RecipeSearchResultItem implements IListItem {

    private static final String TAG = RecipeSearchResultItem.class.getSimpleName();
    private final LayoutInflater inflater;
    /**
     * Holder of the row this item last bound, refreshed on each getView.
     */
    private RecipeSearchResultItem.ViewHolder viewHolder;
    private Recipe recipe;

    public RecipeSearchResultItem(LayoutInflater inflater, Recipe recipe) {
        this.inflater = inflater;
        this.recipe = recipe;
    }

    @Override
    public View getView(View convertView, int position) {
        View view = null;
        // Rows bound by PopularRecipeListItem share the layout but carry another holder class, so
        // they fail the check and a new row is inflated.
        if (convertView == null || convertView.getTag().getClass() != ViewHolder.class) {
            // Wenn kein ViewHolder genutzt werden kann, wird ein neues View erzeugt
            view = inflater.inflate(R.layout.listitem_recipe_search_result, null);
            this.viewHolder = new RecipeSearchResultItem.ViewHolder();
            this.viewHolder.name = (TextView) view.findViewById(R.id.recipe_search_result_name);
            view.setTag(this.viewHolder);
        } else {
            view = convertView;
            this.viewHolder = (RecipeSearchResultItem.ViewHolder) convertView.getTag();
        }
        // Text is rewritten on every bind so a recycled row never keeps the previous recipe's
        // name.
        this.viewHolder.name.setText(recipe.getTxt());
        return view;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    public static class ViewHolder {
        public TextView name;
    }

}
