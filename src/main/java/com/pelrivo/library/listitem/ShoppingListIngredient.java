/*
 * Shows one shopping list entry as a row with its amount and unit, the ingredient name, and a tick
 * whose selected state mirrors the entry's checked flag. getView inflates or reuses a row whose
 * tag holds the matching holder, keeps that holder in a field and binds the entry's values.
 * toggleSelected and isSelected work on that stored holder's tick, so both need a prior getView.
 * toggleSelected also writes the new state back into the ShoppingList entry, and the other getters
 * read through to that entry.
 */
package com.pelrivo.library.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.ShoppingList;

public class ShoppingListIngredient implements IListItem {

    /**
     * Logger TAG
     */
    private static final String TAG = ShoppingListIngredient.class.getSimpleName();

    /**
     * Layout Inflater used to build the view
     */
    private final LayoutInflater inflater;

    /**
     * The shopping list ingredientGroup object data holder
     */
    private ShoppingList shoppingListItem;

    /**
     * View holder for the view
     */
    private ShoppingListIngredientViewHolder viewHolder;

    /**
     * Constructor
     *  @param inflater The Layout inflater
     * @param shoppingListItem The shoppingListItem
     */
    public ShoppingListIngredient(LayoutInflater inflater, ShoppingList shoppingListItem) {
        this.inflater = inflater;
        this.shoppingListItem = shoppingListItem;
    }


    @Override
    public View getView(View convertView, int position) {

        // Rows from other item types carry a different holder class in their tag and are replaced
        // by a fresh inflate.
        if (convertView == null || convertView.getTag().getClass() != ShoppingListIngredientViewHolder.class) {
            convertView = inflater.inflate(R.layout.listitem_shopping_list_ingredient, null);
            viewHolder = new ShoppingListIngredientViewHolder();
            viewHolder.amount = (TextView) convertView.findViewById(R.id.listitem_shopping_list_ingredient_amount);
            viewHolder.name = (TextView) convertView.findViewById(R.id.listitem_shopping_list_ingredient_name);
            viewHolder.tick = (ImageView) convertView.findViewById(R.id.listitem_shopping_list_ingredient_tick);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShoppingListIngredientViewHolder) convertView.getTag();
        }

        viewHolder.tick.setSelected(shoppingListItem.isChecked());
        // Amount and unit are joined with a single space by string concatenation, so a null unit
        // shows as the word null.
        viewHolder.amount.setText(shoppingListItem.getAmount() + " " + shoppingListItem.getUnit());
        viewHolder.name.setText(shoppingListItem.getIngredientName());

        return convertView;
    }

    @Override
    public int getViewType() {
        return ListItemType.DRAWER_LIST.DRAWER_MENU_ITEM.ordinal();
    }

    public void toggleSelected(){
        // The tick is flipped first and its new state is then copied into the entry, so the view
        // and the data end up equal.
        viewHolder.tick.setSelected(!viewHolder.tick.isSelected());
        shoppingListItem.setChecked(viewHolder.tick.isSelected());
    }

    public boolean isSelected(){
        // Reads the tick view rather than the entry, so the result reflects the last bind or
        // toggle.
        return viewHolder.tick.isSelected();
    }

    public ShoppingList getShoppingListItem() { return this.shoppingListItem; }

    public long getIngredientID(){
        return shoppingListItem.getIngredientID();
    }

    public long getRecipeID(){
        return shoppingListItem.getGroupID();
    }

    public String getRecipeName(){
        return shoppingListItem.getGroupName();
    }

    public String getUnit(){
        return shoppingListItem.getUnit();
    }

    public static class ShoppingListIngredientViewHolder {
        public TextView amount;
        public TextView name;
        public ImageView tick;
        public View divider;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
