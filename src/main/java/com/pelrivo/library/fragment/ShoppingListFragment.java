/*
 * Shows every ShoppingList record stored in Realm in one of two modes: grouped by group name in an
 * expandable list, or as a flat list where equal items are merged into one row. Which list view is
 * visible is the only record of the current mode, and refreshListAdapters, setHeaderTitle and
 * printing all branch on it. updateData reloads shoppingList and rebuilds shoppingListMap, and the
 * expandable adapter shares that map instance. Header buttons delete everything or only the
 * checked items, open a sort menu that slides in and out, or print the list as HTML. Refreshes do
 * nothing unless viewCreated is true.
 */
package com.pelrivo.library.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.adpater.ViewTypesListAdapter;
import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.ShoppingList;
import com.pelrivo.library.listitem.ListItemType;
import com.pelrivo.library.listitem.ShoppingListIngredient;
import com.pelrivo.library.util.PrintHelper;
import com.pelrivo.library.util.ShowHelper;
import com.pelrivo.library.widget.util.ExpandableShoppinglistAdapter;
import com.pelrivo.tools.library.widgets.IFragmentState;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ShoppingListFragment extends Fragment implements View.OnClickListener, IFragmentState {

    public static final String TAG = ShoppingListFragment.class.getSimpleName();

    /**
     * Live Realm results from updateData, sorted by ingredient name. It is null until the first
     * refresh, and its items are managed records.
     */
    private List<ShoppingList> shoppingList;
    /**
     * Maps a group name to that group's records. The same instance is handed to the expandable
     * adapter, so updateData's clear-and-refill changes what that adapter holds.
     */
    private Map<String, List<ShoppingList>> shoppingListMap;

    private ExpandableListView expandableListView;
    private ListView ingredientsListView;
    private List<IListItem> ingredientsListItems = null;
    private ViewTypesListAdapter ingredientsListAdapter = null;
    private ExpandableShoppinglistAdapter expandableListAdapter = null;
    private ImageView btn_filter, btn_print;
    private TextView tv_subtitle, tv_emptyList;
    private RelativeLayout container_menu;
    private View container_box;
    /**
     * True only between onViewCreated and onDestroyView. onVisibilityChange can call
     * refreshListAdapters when no view exists, and this flag makes that call a no-op.
     */
    private boolean viewCreated;
    /**
     * A field rather than a local because the anonymous Realm transaction has to set it. It is
     * reset to false before each delete pass.
     */
    private boolean deleted;

    public static ShoppingListFragment getInstance() {
        Log.i(TAG, "getInstance");
        return new ShoppingListFragment();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_shopping_list, container, false);

        Log.i(TAG, "onCreateView");

        return rootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        expandableListView = (ExpandableListView) view.findViewById(R.id.shopping_list_recipe_list);
        ingredientsListView = (ListView) view.findViewById(R.id.shopping_list_main_list);
        btn_filter = (ImageView) view.findViewById(R.id.iv_header_filter_fragment_shoppinglist);
        btn_print = (ImageView) view.findViewById(R.id.iv_header_print_fragment_shoppinglist);
        container_menu = (RelativeLayout) view.findViewById(R.id.container_menu_fragment_cookevent);
        tv_emptyList = (TextView) view.findViewById(R.id.tv_empty_list_fragment_shoppinglist);
        container_box = view.findViewById(R.id.container_menu_fragment_box);
        // Tapping the menu's backdrop container closes the menu without changing the mode.
        container_menu.setOnClickListener(this);

        tv_subtitle = view.findViewById(R.id.tv_header_subtitle_fragment_shoppinglist);

        view.findViewById(R.id.shopping_list_delete_all_btn).setOnClickListener(this);
        view.findViewById(R.id.iv_header_icon_fragment_shoppinglist).setOnClickListener(this);
        view.findViewById(R.id.shopping_list_toggle_ingredients_btn).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel_menu_fragment_shoppinglist).setOnClickListener(this);
        view.findViewById(R.id.container_sort_alphabetical_menu_fragment_shoppinglist).setOnClickListener(this);
        view.findViewById(R.id.container_sort_recipe_menu_fragment_shoppinglist).setOnClickListener(this);
        btn_filter.setOnClickListener(this);
        btn_print.setOnClickListener(this);

        ingredientsListItems = new ArrayList<>();
        // The adapter wraps ingredientsListItems, which showAllIngredients clears and refills in
        // place, so calling notifyDataSetChanged is enough to refresh the flat list.
        ingredientsListAdapter = new ViewTypesListAdapter(ListItemType.SHOPPING_LIST.values().length, ingredientsListItems);
        ingredientsListView.setAdapter(ingredientsListAdapter);
        ingredientsListView.setOnItemClickListener(itemClickListener);

        shoppingListMap = new HashMap<>();
        expandableListAdapter = new ExpandableShoppinglistAdapter(ShoppingListFragment.this, shoppingListMap);
        expandableListView.setAdapter(expandableListAdapter);

        // Set before the first refresh, because refreshListAdapters checks this flag.
        viewCreated = true;
        refreshListAdapters();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing the flag stops later visibility changes from touching views that no longer
        // exist.
        viewCreated = false;
    }

    @Override
    public void onVisibilityChange(boolean visible) {
        // Called when the visibility of this fragment changes
        if(visible) {
            // Update the list information
            refreshListAdapters();

            // Tracking
            Application.getTrackingHelper().track("Rezepte::Einkaufsliste", "Einkaufsliste", "Sonstiges");
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == R.id.shopping_list_delete_all_btn) {
                // Asks for confirmation before deleting every shopping list record.
                final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                alertDialog.setTitle(getString(R.string.alert_title_shopping_list_delete_all));
                alertDialog.setMessage(getString(R.string.alert_message_shopping_list_delete_all));

                // This empty listener only makes the dialog create the positive button. The real
                // handler is attached after show().
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.button_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {}
                });

                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                alertDialog.show();
                // getButton returns the button only after show(). Replacing its view click
                // listener bypasses AlertDialog's automatic dismiss, which is why this handler
                // dismisses the dialog itself at the end.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tracking
                        Application.getTrackingHelper().track("Rezepte::Einkaufsliste", "Einkaufsliste_Zutaten löschen", "Sonstiges");

                        Realm realm = KonsoleDataManager.getInstance().getRealm();
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Removes every ShoppingList record, checked or not.
                                RealmResults<ShoppingList> results = realm.where(ShoppingList.class).findAll();

                                results.deleteAllFromRealm();
                            }
                        });
                        // refreshListAdapters first hides the empty label. Forcing it visible
                        // afterwards makes setHeaderTitle choose the no-recipes subtitle.
                        refreshListAdapters();
                        tv_emptyList.setVisibility(View.VISIBLE);
                        setHeaderTitle();
                        alertDialog.dismiss();
                    }
                });

        } else if (id == R.id.shopping_list_toggle_ingredients_btn) {
            // Deletes only the checked records from whichever mode is showing. Flat mode scans all
            // of shoppingList, while recipe mode scans only the adapter's getSelectedIngredient
            // list.
            deleted = false;

            KonsoleDataManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if(ingredientsListView.getVisibility() == View.VISIBLE) {
                        for (ShoppingList l : shoppingList) {
                            if (l.isChecked()) {
                                // Deletion matches on id, so every stored record carrying that id
                                // is removed.
                                realm.where(ShoppingList.class).equalTo("id", l.getId()).findAll().deleteAllFromRealm();
                                deleted = true;
                            }
                        }
                    } else if(expandableListView.getVisibility() == View.VISIBLE) {
                        for (ShoppingList l : expandableListAdapter.getSelectedIngredient()) {
                            if (l.isChecked()) {
                                realm.where(ShoppingList.class).equalTo("id", l.getId()).findAll().deleteAllFromRealm();
                                deleted = true;
                            }
                        }
                    }
                }
            });
            if(deleted) {
                // Tracking
                Application.getTrackingHelper().track("Rezepte::Einkaufsliste", "Einkaufsliste_Zutaten löschen", "Sonstiges");

                refreshListAdapters();
            } else {
                // Nothing was checked, so no data changed and the lists are not refreshed.
                Toast.makeText(getContext(), "Bitte wähle mindestens eine Zutat aus, die Du löschen möchten.", Toast.LENGTH_SHORT).show();
            }
        } else if(id == R.id.iv_header_filter_fragment_shoppinglist){
            // The menu container appears at once, and only its inner box slides in from the
            // bottom.
            container_menu.setVisibility(View.VISIBLE);
            container_box.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
        } else if(id == R.id.iv_header_print_fragment_shoppinglist){
            StringBuilder stringBuilder = new StringBuilder("<html><body><br>");
            // An empty or null map prints just the page skeleton, with no logo or table.
            if(shoppingListMap != null && shoppingListMap.keySet().size() > 0) {
                // The logo's width depends on ShowHelper.isARDBuffet(); its height is always 71.
                stringBuilder.append("<img align=\"right\" width=\"" + (ShowHelper.isARDBuffet() ? 250 : 168) + "\" height=\"71\" src=\"print_logo.png\"/>");
                stringBuilder.append("<br><br><br><br><b><u>Einkaufsliste:</u></b><br>");
                // Recipe mode prints one titled table per group. Flat mode prints a single table
                // with groups separated only by line breaks. Flat printing uses the grouped map,
                // not the merged rows, so equal items from different groups appear separately.
                if (expandableListView.getVisibility() == View.VISIBLE) {
                    for (String entries : shoppingListMap.keySet()) {
                        stringBuilder.append("<table style=\"width:100%\"><br>");
                        stringBuilder.append("<b>" + entries + ":</b>");
                        stringBuilder.append("<br><br>");
                        for (ShoppingList entriesData : shoppingListMap.get(entries)) {
                            stringBuilder.append("<tr>");
                            // An amount of 200 with unit "g" prints as "200 g". An empty or null
                            // unit prints just "200".
                            stringBuilder.append("<td width=\"30%\">" + entriesData.getAmount() + (StringUtils.isNotEmpty(entriesData.getUnit()) ? " " + entriesData.getUnit() : "") + "</td><td width=\"70%\">" + entriesData.getIngredientName() + "</td>");
                            stringBuilder.append("</tr>");
                        }
                        stringBuilder.append("</table>\n");
                    }
                } else {
                    stringBuilder.append("<table style=\"width:100%\">");
                    for (String entries : shoppingListMap.keySet()) {
                        stringBuilder.append("<br>");
                        for (ShoppingList entriesData : shoppingListMap.get(entries)) {
                            stringBuilder.append("<tr>");
                            stringBuilder.append("<td>" + entriesData.getAmount() + (StringUtils.isNotEmpty(entriesData.getUnit()) ? " " + entriesData.getUnit() : "") + "</td><td>" + entriesData.getIngredientName() + "</td>");
                            stringBuilder.append("</tr>");
                        }
                    }
                    stringBuilder.append("</table>\n");
                }
            }
            stringBuilder.append("<br></body></html>");
            // The finished HTML string is passed to PrintHelper in one call.
            PrintHelper.getInstance(getContext()).printString(stringBuilder.toString());
        } else if (id == R.id.btn_cancel_menu_fragment_shoppinglist){
            hideContainerBox(ActionAfterHidingContainerBox.NOTHING);
        }else if (id == R.id.container_sort_recipe_menu_fragment_shoppinglist){
            hideContainerBox(ActionAfterHidingContainerBox.SHOWRECIPELIST);
        }else if (id == R.id.container_sort_alphabetical_menu_fragment_shoppinglist){
            hideContainerBox(ActionAfterHidingContainerBox.SHOWALLINGREDIENTS);
        }else if (id == R.id.container_menu_fragment_cookevent){
            hideContainerBox(ActionAfterHidingContainerBox.NOTHING);
        }
    }

    private enum ActionAfterHidingContainerBox{
        NOTHING, SHOWALLINGREDIENTS, SHOWRECIPELIST
    }

    /**
     * The slide-out runs first, and both the mode switch and hiding the container wait for
     * onAnimationEnd, so the list changes only after the menu has left the screen.
     */
    private void hideContainerBox(final ActionAfterHidingContainerBox action){
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE rather than INVISIBLE, so the hidden backdrop takes no layout space.
                container_menu.setVisibility(View.GONE);
                switch (action) {
                    case NOTHING:
                        break;
                    case SHOWRECIPELIST:
                        showRecipeListView();
                        break;
                    case SHOWALLINGREDIENTS:
                        showAllIngredients();
                        break;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        container_box.startAnimation(anim);
    }

    /**
     * Fetch the values from the database and adjust the list adapters depending on the selected view mode
     */
    private void refreshListAdapters() {
        // Without a view, the data is not reloaded either.
        if (viewCreated) {
            updateData();

            // The label is reset before each refresh so that only the mode-specific checks below
            // can show it again.
            tv_emptyList.setVisibility(View.GONE);
            // Depending on the shown list adapter we will update the data differently
            if(expandableListView.getVisibility() == View.VISIBLE) {
                // Recipe mode refreshes the shared map in place. Flat mode rebuilds its rows in
                // showAllIngredients, which also handles the empty label and the subtitle.
                expandableListAdapter.updateRecipeMap(shoppingListMap);
                expandableListAdapter.notifyDataSetChanged();
                if(shoppingListMap.isEmpty()){
                    tv_emptyList.setVisibility(View.VISIBLE);
                }
            } else
            if(ingredientsListView.getVisibility() == View.VISIBLE) {
                showAllIngredients();
            }
        }
    }

    /**
     * Saves the selected state of a shopping list giving the information if this item is deselected or selected
     * @param slItem
     * @param checked
     */
    public void setChecked(final ShoppingList slItem, final boolean checked) {
        // The clicked row holds a detached copy, so the stored records are found with equals.
        // Every equal record is updated, so in flat mode a merged row checks or unchecks all of
        // the records it sums.
        for(final ShoppingList item : shoppingList) {
            if(item.equals(slItem)) {
                KonsoleDataManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        item.setChecked(checked);
                    }
                });
            }
        }
        // Only the expandable adapter is notified here; the flat row has already toggled its own
        // selection state.
        expandableListAdapter.notifyDataSetChanged();
    }

    public void showRecipeListView() {
        // Update the visibility of the views
        ingredientsListView.setVisibility(View.GONE);
        // Switching which view is visible is what puts the fragment into recipe mode for every
        // later branch.
        expandableListView.setVisibility(View.VISIBLE);

        // Update the current data
        expandableListAdapter.updateRecipeMap(shoppingListMap);
        // The data is not reloaded here; the map from the last updateData is shown again.
        expandableListAdapter.notifyDataSetChanged();

        setHeaderTitle();
    }

    /**
     * The subtitle reflects both the current mode and whether anything is listed.
     */
    private void setHeaderTitle(){
        // ingredientsListItems is filled only by showAllIngredients, so in recipe mode the
        // grouped map is counted instead.
        boolean hasItems = expandableListView.getVisibility() == View.VISIBLE ? !shoppingListMap.isEmpty() : ingredientsListItems.size() != 0;
        // A visible empty label wins, so the no-recipes subtitle shows even when the count says
        // there are items.
        if(hasItems && tv_emptyList.getVisibility() != View.VISIBLE) {
            if (expandableListView.getVisibility() == View.VISIBLE) {
                tv_subtitle.setText(getText(R.string.shopping_list_subtitle_ordered_by_recipes));
            } else {
                tv_subtitle.setText(getText(R.string.shopping_list_subtitle_all));
            }
        } else {
            tv_subtitle.setText(getText(R.string.shopping_list_subtitle_no_recipes));
        }
    }

    public void showAllIngredients() {
        // Update the visibility of the views
        ingredientsListView.setVisibility(View.VISIBLE);
        // Makes flat mode current before the rows are rebuilt.
        expandableListView.setVisibility(View.GONE);

        // First clear our list to make sure we only show the updated values
        ingredientsListItems.clear();

        // shoppingList is null before the first updateData, which also counts as an empty list.
        if(shoppingList != null) {
            // Sum up the amounts of equal items
            List<ShoppingList> summedUpShoppingList = new ArrayList<>();
            // Records arrive sorted by ingredient name, so the merged rows keep that order.
            for(ShoppingList dbItem : shoppingList) {
                // copyFromRealm returns an unmanaged copy, so adding amounts to it does not change
                // the stored record.
                ShoppingList item = KonsoleDataManager.getInstance().getRealm().copyFromRealm(dbItem);
                // check if item already exists
                if(summedUpShoppingList.contains(item)) {
                    // contains and indexOf use equals, so the first copy of an item collects the
                    // amounts of every later equal record. Records of 100 and 150 become one row
                    // that starts at 100 and has 150 added to it.
                    ShoppingList listItem = summedUpShoppingList.get(summedUpShoppingList.indexOf(item));
                    listItem.add(item.getAmount());
                } else {
                    summedUpShoppingList.add(item);
                }
            }

            for(ShoppingList item : summedUpShoppingList) {
                Log.i(TAG, item.getIngredientName() + " - " + item.getIngredientID() + " - " + item.getGroupName());
                ingredientsListItems.add(new ShoppingListIngredient((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), item));
            }
            if(shoppingList.size() == 0){
                tv_emptyList.setVisibility(View.VISIBLE);
            }
        }else{
            tv_emptyList.setVisibility(View.VISIBLE);
        }

        // The adapter is notified only after the whole list has been rebuilt, and the subtitle is
        // updated after that.
        ingredientsListAdapter.notifyDataSetChanged();
        setHeaderTitle();
    }

    private void updateData() {
        // Get all items from the shopping list
        shoppingList = KonsoleDataManager.getInstance().getRealm().where(ShoppingList.class).sort("ingredientName").findAll();

        // The map is cleared in place rather than replaced, because the expandable adapter holds
        // this same instance.
        shoppingListMap.clear();
        for(ShoppingList entries : shoppingList){
            // The first record of a group name creates that group's list. Because the results are
            // sorted, each group's list is in name order, but the order of groups in the HashMap
            // is unspecified.
            if(!shoppingListMap.keySet().contains(entries.getGroupName())){
                shoppingListMap.put(entries.getGroupName(), new ArrayList<ShoppingList>());
            }
            List<ShoppingList> listPerKey = shoppingListMap.get(entries.getGroupName());
            listPerKey.add(entries);
        }
    }

    private String cleanStringForNumberConversion(String s){
        return s.replace("\"", "").replace(" ","");
    }

    /**
     * A click position indexes ingredientsListItems directly, since that list backs the flat
     * adapter. The row's selection is toggled first and then stored through setChecked.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ShoppingListIngredient slItem = (ShoppingListIngredient) ingredientsListItems.get(position);
            slItem.toggleSelected();

            ShoppingListFragment.this.setChecked(slItem.getShoppingListItem(), slItem.isSelected());
        }
    };
}
