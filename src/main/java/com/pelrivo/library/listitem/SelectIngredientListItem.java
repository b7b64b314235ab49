/*
 * Renders one ingredient group as a selectable row whose tick image reflects a selection flag
 * through the view's selected state rather than its visibility. getView inflates the row, or
 * reuses a recycled view whose tag holds the matching holder class. It then remembers that holder
 * in a field and binds the group's name and the tick state. toggle flips the flag and pushes it
 * into the remembered holder's tick, so it must follow at least one getView call, and it hands the
 * new state back to the caller.
 */
package com.pelrivo.library.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.IngredientGroup;

public class SelectIngredientListItem implements IListItem {

    /**
     * Logger TAG
     */
    private static final String TAG = SelectIngredientListItem.class.getSimpleName();

    /**
     * Layout Inflater used to build the view
     */
    private final LayoutInflater inflater;

    /**
     * The ingredientGroup object data holder
     */
    private IngredientGroup ingredient;

    /**
     * View holder for the view
     */
    private IngredientViewHolder viewHolder;

    /**
     * Variable holding the isSelected flag
     */
    private boolean isSelected;


    /**
     * Constructor
     *
     * @param inflater   The Layout inflater
     * @param ingredient The Ingredient Data Object
     */
    public SelectIngredientListItem(LayoutInflater inflater, IngredientGroup ingredient, boolean isSelected) {
        this.inflater = inflater;
        this.ingredient = ingredient;
        this.isSelected = isSelected;
    }

    @Override
    public View getView(View convertView, int position) {

        // Reuses a view only if its tag is this class's holder; any other row type gets a fresh
        // inflate and a new holder.
        if (convertView == null || convertView.getTag().getClass() != IngredientViewHolder.class) {
            convertView = inflater.inflate(R.layout.listitem_select_filter, null);
            viewHolder = new IngredientViewHolder();
            viewHolder.text = (TextView) convertView.findViewById(R.id.listitem_filter_text);
            viewHolder.tick = (ImageView) convertView.findViewById(R.id.listitem_filter_tick);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (IngredientViewHolder) convertView.getTag();
        }

        // Uses the view's selected state instead of its visibility, so the tick image stays in the
        // layout and only its appearance follows the flag.
        viewHolder.tick.setSelected(this.isSelected);
        viewHolder.text.setText(ingredient.getName());

        return convertView;
    }

    /**
     * @return The new selected state
     */
    public boolean toggle() {
        // Example: for an item built with isSelected false, the first call returns true and the
        // second returns false.
        this.isSelected = !this.isSelected;
        this.viewHolder.tick.setSelected(this.isSelected);
        return this.isSelected;
    }

    public IngredientGroup getIngredientDataObject() {
        return ingredient;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public static class IngredientViewHolder {
        public TextView text;
        public ImageView tick;
        public View divider;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
