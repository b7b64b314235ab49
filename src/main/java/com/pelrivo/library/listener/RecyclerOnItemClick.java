package com.pelrivo.library.listener;

import android.view.View;

/**
 * Callbacks for item clicks and long clicks in a RecyclerView, with the item position.
 */
public interface RecyclerOnItemClick {
    /*Click-Manager for getting clicks from RecyclerView*/
    void onRecyclerItemClick(View view, int position);
    boolean onRecyclerItemLongClick(View view, int position);

}
