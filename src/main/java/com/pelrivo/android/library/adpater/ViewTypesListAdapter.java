/*
 * Adapter that hands each list row to the item at that position, which supplies the row's view
 * type, builds its view and says whether it is enabled. The number of view types is fixed when the
 * adapter is built.
 */
package com.pelrivo.android.library.adpater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelrivo.android.library.listitem.IListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * Custom adapter which combines & manages multiple viewTypes.
 *
 * </pre>
 */
public class ViewTypesListAdapter extends BaseAdapter {

  // -- attributes --
  private int numberOfViewTypes;
  private List<IListItem> listItems = new ArrayList<>();

  public ViewTypesListAdapter(int numberOfViewTypes, List<IListItem> listItems) {
    this.numberOfViewTypes = numberOfViewTypes;
    // The given list is kept by reference, so the default empty list above is replaced.
    this.listItems = listItems;
  }

  @Override
  public int getCount() {
    return listItems.size();
  }

  @Override
  public IListItem getItem(int position) {
    return listItems.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id is just the position, so it changes when items move.
    return position;
  }

  @Override
  public int getItemViewType(int position) {
    return listItems.get(position).getViewType();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return listItems.get(position).getView(convertView, position);
  }

  @Override
  public int getViewTypeCount() {
    // Android requires each item's getViewType to fall in 0 to this value minus one.
    return numberOfViewTypes;
  }

  @Override
  public boolean isEnabled(int position) {
    return listItems.get(position).isEnabled();
  }

  @Override
  public boolean areAllItemsEnabled() {
    for (IListItem listItem : listItems) {
      if (!listItem.isEnabled()) {
        // Stops at the first disabled item; an empty list yields true.
        return false;
      }
    }
    return true;
  }
}
