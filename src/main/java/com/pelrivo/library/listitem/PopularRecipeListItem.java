/*
 * Shows a PopularRecipe's name in a search-result row, reusing a recycled row when its tag is this
 * class's ViewHolder.
 */
package com.pelrivo.library.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.recipe.PopularRecipe;

import io.realm.RealmObject;

public class PopularRecipeListItem implements IListItem {

    private final LayoutInflater inflater;
    private PopularRecipeListItem.ViewHolder viewHolder;
    private PopularRecipe popularRecipe;

    public PopularRecipeListItem(LayoutInflater inflater, PopularRecipe popularRecipe) {
        this.inflater = inflater;
        this.popularRecipe = popularRecipe;
    }

    @Override
    public View getView(View convertView, int position) {
        View view = null;
        // Rows from RecipeSearchResultItem use the same layout but a different holder class, so
        // they are inflated anew rather than cast.
        if (convertView == null || convertView.getTag().getClass() != ViewHolder.class) {
            // Wenn kein ViewHolder genutzt werden kann, wird ein neues View erzeugt
            view = inflater.inflate(R.layout.listitem_recipe_search_result, null);
            this.viewHolder = new PopularRecipeListItem.ViewHolder();
            this.viewHolder.name = (TextView) view.findViewById(R.id.recipe_search_result_name);
            view.setTag(this.viewHolder);
        } else {
            view = convertView;
            this.viewHolder = (PopularRecipeListItem.ViewHolder) convertView.getTag();
        }

        // isValid is false once the Realm object has been deleted or its Realm closed, and reading
        // the name then would throw. In that case the text is left as the row had it.
        if (RealmObject.isValid(popularRecipe)) {
            this.viewHolder.name.setText(popularRecipe.getName());
        }

        return view;
    }

    public PopularRecipe getPopularRecipe() {
        return popularRecipe;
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
