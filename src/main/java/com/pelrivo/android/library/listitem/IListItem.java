package com.pelrivo.android.library.listitem;

import android.view.View;

/**
 * One row of a ViewTypesListAdapter: builds its own view and tells its view type.
 */
public interface IListItem {

  View getView(View convertView, int position);

  int getViewType();

  boolean isEnabled();
}
