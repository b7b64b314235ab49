/*
 * Shows shopping list entries grouped by recipe name, with group positions taken from the order in
 * which the map yields its keys. Each group row shows the name, an expand indicator and a tick
 * that is selected only when every entry in the group is checked; tapping the tick sets all
 * entries of that group through the parent fragment and redraws. Tapping a single entry row flips
 * only that entry through the fragment. getSelectedIngredient collects the checked entries from
 * all groups.
 */
package com.pelrivo.library.widget.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.ShoppingList;
import com.pelrivo.library.fragment.ShoppingListFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class ExpandableShoppinglistAdapter extends BaseExpandableListAdapter {

    private static final String TAG = ExpandableShoppinglistAdapter.class.getSimpleName();

    private LayoutInflater inflater;
    private ShoppingListFragment parentFragment;
    private Map<String, List<ShoppingList>> shoppingListMap;

    public ExpandableShoppinglistAdapter(ShoppingListFragment parentFragment, Map<String, List<ShoppingList>> shoppingListMap) {
        this.inflater = LayoutInflater.from(parentFragment.getContext());
        this.parentFragment = parentFragment;
        // The map is kept by reference, so changes the caller makes to it show up here on the next
        // redraw.
        this.shoppingListMap = shoppingListMap;
    }

    /**
     * Swaps the map without calling notifyDataSetChanged, so the list changes only when the caller
     * notifies.
     */
    public void updateRecipeMap(Map<String, List<ShoppingList>> shoppingListMap) {
        this.shoppingListMap = shoppingListMap;
    }

    @Override
    public int getGroupCount() {
        return shoppingListMap.keySet().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return shoppingListMap.get(getGroup(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Builds the key array on every call and indexes into it, so positions stay consistent
        // only while the map keeps the same iteration order between calls.
        return shoppingListMap.keySet().toArray()[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return shoppingListMap.get(getGroup(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String recipeName = (String) getGroup(groupPosition);

        final GroupItemViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the root's layout attributes from the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.listitem_shoppinglist_recipe_group, null);

            holder = new GroupItemViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.listitem_shoppinglist_group_name);
            holder.tick = (ImageView) convertView.findViewById(R.id.listitem_shoppinglist_group_tick);
            holder.indicator = (ImageView) convertView.findViewById(R.id.iv_indicator_listitem_shoppinglist_recipe_group);
            holder.id = groupPosition;

            convertView.setTag(holder);
        } else {
            holder = (GroupItemViewHolder) convertView.getTag();
        }

        holder.name.setText(recipeName);
        // The indicator's selected state mirrors whether the group is expanded.
        holder.indicator.setSelected(isExpanded);

        List<ShoppingList> shoppingLists = shoppingListMap.get(recipeName);
        // Starts true and turns false at the first unchecked entry, so a group with no entries
        // shows its tick as selected.
        boolean allTicked = true;
        for (int i = 0; i < shoppingLists.size(); i++) {
            if (!shoppingLists.get(i).isChecked()) {
                allTicked = false;
                break;
            }
        }

        holder.tick.setSelected(allTicked);

        final GroupItemViewHolder viewHolder = holder;
        holder.tick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All entries are set to the opposite of the current tick: a selected tick (all
                // checked) unchecks every entry, and any other state checks them all.
                boolean tickedAll = viewHolder.tick.isSelected();
                viewHolder.tick.setSelected(!tickedAll);

                // Checks the count again on each pass and sets every entry of this group through
                // the fragment.
                for (int i = 0; i < getChildrenCount(groupPosition); i++) {
                    parentFragment.setChecked((ShoppingList) getChild(groupPosition, i), !tickedAll);
                }

                // Redraws so child ticks and the group tick reflect the new states.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ShoppingList shoppingList = (ShoppingList) getChild(groupPosition, childPosition);
        final ChildItemViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_shopping_list_ingredient, null);

            holder = new ChildItemViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.listitem_shopping_list_ingredient_name);
            holder.amount = (TextView) convertView.findViewById(R.id.listitem_shopping_list_ingredient_amount);
            holder.tick = (ImageView) convertView.findViewById(R.id.listitem_shopping_list_ingredient_tick);
            holder.id = childPosition;

            convertView.setTag(holder);
        } else {
            ChildItemViewHolder vh = (ChildItemViewHolder) convertView.getTag();
            // A recycled row is reused only if it was built for the same child position; otherwise
            // a new row and holder are made.
            if (vh.id == childPosition) {
                holder = (ChildItemViewHolder) convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.listitem_shopping_list_ingredient, null);

                holder = new ChildItemViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.listitem_shopping_list_ingredient_name);
                holder.amount = (TextView) convertView.findViewById(R.id.listitem_shopping_list_ingredient_amount);
                holder.tick = (ImageView) convertView.findViewById(R.id.listitem_shopping_list_ingredient_tick);
                holder.id = childPosition;

                convertView.setTag(holder);
            }
        }

        holder.name.setText(shoppingList.getIngredientName());
        holder.tick.setSelected(shoppingList.isChecked());
        // Amount and unit are joined by one space, so 200 and "g" show as "200 g".
        holder.amount.setText(shoppingList.getAmount() + " " + shoppingList.getUnit());

        final ChildItemViewHolder viewHolder = holder;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the tick at once from the entry's current flag, then asks the fragment to
                // store the opposite value; without a notify here the group tick keeps its old
                // state until the next redraw.
                viewHolder.tick.setSelected(!shoppingList.isChecked());
                parentFragment.setChecked(shoppingList, !shoppingList.isChecked());
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Walks every group in the map's iteration order and returns a new list of the checked
     * entries, empty when none is checked.
     */
    public List<ShoppingList> getSelectedIngredient() {
        List<ShoppingList> shoppingLists = new ArrayList<>();

        Collection<List<ShoppingList>> values = shoppingListMap.values();
        for (List<ShoppingList> value : values) {
            for (ShoppingList list : value) {
                if (list.isChecked()) {
                    shoppingLists.add(list);
                }
            }
        }

        return shoppingLists;
    }

    /**
     * id records the child position the row was built for and is what getChildView compares on
     * reuse.
     */
    public static class ChildItemViewHolder {
        public TextView name;
        public TextView amount;
        public ImageView tick;
        public View divider;
        public int id;
    }

    public static class GroupItemViewHolder {
        public TextView name;
        public ImageView tick;
        public ImageView indicator;
        public View divider;
        public int id;
    }

}
