package com.pelrivo.library.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.CookBookFragment;

/**
 * List row for a cookbook recipe, with buttons for removing it and for toggling its shopping-list
 * entry. This item is the click listener for both buttons.
 */
public class CookBookItem implements IListItem, View.OnClickListener {

    private static final String TAG = CookBookItem.class.getSimpleName();
    private final LayoutInflater inflater;
    private Context mContext;
    // Globale Instanzvariablen
    private CookBookFragment parentFragment;
    private Recipe recipe;
    private CookBookViewHolder viewHolder;

    /**
     * Creates a new CookBookItem.
     *
     * @param inflater       Der LayoutInflater der für das setzen des Layouts benutzt wird.
     * @param parentFragment
     * @param recipe         Das Rezept-Objekt welches in der ListItem angezeigt wird.
     */
    public CookBookItem(LayoutInflater inflater, CookBookFragment parentFragment, Recipe recipe) {
        this.inflater = inflater;
        this.parentFragment = parentFragment;
        this.recipe = recipe;
    }

    @Override
    public View getView(View convertView, int position) {
        View view = null;
        // A recycled view is reused only when its tag is a CookBookViewHolder; any other row is
        // inflated fresh.
        if (convertView == null || convertView.getTag().getClass() != CookBookViewHolder.class) {
            // Wenn kein ViewHolder genutzt werden kann, wird ein neues View erzeugt
            view = inflater.inflate(R.layout.listitem_recipe_book, null);
            this.viewHolder = new CookBookViewHolder();
            this.viewHolder.name = (TextView) view.findViewById(R.id.listitem_cook_book_recipe_name);
            this.viewHolder.cookBookButton = (ImageView) view.findViewById(R.id.listitem_cook_book_remove_button);
            this.viewHolder.shoppingListButton = (ImageView) view.findViewById(R.id.listitem_cook_book_shopping_list_button);
            view.setTag(this.viewHolder);
        } else {
            view = convertView;
            this.viewHolder = (CookBookViewHolder) convertView.getTag();
        }
        // The context is kept for the toast in onClick, so the toast shows only after this item
        // has been bound once.
        mContext = inflater.getContext();
        // add Data
        this.viewHolder.name.setText(recipe.getTxt());
        // Always selected, because every row in this list is a recipe saved in the cookbook.
        this.viewHolder.cookBookButton.setSelected(true);
        this.viewHolder.shoppingListButton.setSelected(recipe.isSavedInShoppingList());
        // add onclick-listener
        this.viewHolder.cookBookButton.setOnClickListener(this);
        this.viewHolder.shoppingListButton.setOnClickListener(this);
        return view;
    }

    @Override
    public int getViewType() {
        return ListItemType.DRAWER_LIST.DRAWER_MENU_ITEM.ordinal();
    }

    public Recipe getRecipe() {
        return recipe;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.listitem_cook_book_shopping_list_button) {
            // [Tracking]
            Application.getTrackingHelper().track("Rezepte::Rezeptbuch", "Rezeptbuch_Einkaufsliste", "Sonstiges");
            // check if the recipe is already in the shopping list, if not save the recipe in the shpping list one time and show toast
            if (!v.isSelected()) {
                Recipe recipe = getRecipe();
                if (recipe != null) {
                    v.setSelected(true);
                    // actual save Recipe in ShoppingList
                    recipe.saveToShoppingList(1.0);
                    if (mContext != null) {
                        Toast.makeText(mContext, mContext.getString(R.string.save_to_shopping_list_text), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // delete recipe from ShoppingList
                v.setSelected(false);
                recipe.deleteFromShoppingList();
            }
        } else if (v.getId() == R.id.listitem_cook_book_remove_button) {
            // [Tracking]
            Application.getTrackingHelper().track("Rezepte::Rezeptbuch", "Rezeptbuch_Rezept löschen", "Sonstiges");
            // The recipe is deleted before refreshList so the refreshed list no longer contains
            // it. The host activity must be a MainActivityBase for the sync call.
            recipe.deleteFromCookBook();
            // Liste in Fragment refresh
            parentFragment.refreshList();
            ((MainActivityBase) parentFragment.getActivity()).putUserStoreSync();
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Klasse um die Items effektiver zu rendern.
     * <p/>
     * Beinhaltet die Elemente des Items die abgefragt werden können.
     */
    public static class CookBookViewHolder {
        public TextView name;
        public ImageView cookBookButton;
        public ImageView shoppingListButton;
    }

}
