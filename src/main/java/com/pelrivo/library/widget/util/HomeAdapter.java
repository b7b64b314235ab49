/*
 * Feeds the home screen grid: full-screen items get a big recipe holder and layout, and all other
 * items get the generic home holder. Each bind sets the row height before handing the item to its
 * holder, and the adapter also supplies each item's span, out of 5, to HomeGridLayoutManager.
 */
package com.pelrivo.library.widget.util;

import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrivo.android.library.util.LayoutHelper;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.home.HomeObject;
import com.pelrivo.library.listitem.ListItemType;
import com.pelrivo.library.widget.layout.HomeGridLayoutManager;
import com.pelrivo.library.widget.viewHolder.HomeViewHolder;
import com.pelrivo.library.widget.viewHolder.RecipeBigViewHolder;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeViewHolder> implements HomeGridLayoutManager.SpanManager {

    private static final String TAG = HomeAdapter.class.getSimpleName();
    private final LayoutInflater inflater;
    private List<HomeObject> listItems;

    public HomeAdapter(List<HomeObject> listItems, LayoutInflater inflater) {
        this.listItems = listItems;
        this.inflater = inflater;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.v(TAG, "onCreateViewHolder");

        // A view type equal to the FULL_SCREEN ordinal gets the big recipe layout; since
        // getItemViewType returns 0 for full-screen items, that match holds only while this
        // ordinal is 0.
        if (viewType == ListItemType.HOME_GRID.FULL_SCREEN.ordinal())
            return new RecipeBigViewHolder(inflater.inflate(R.layout.griditem_home_recipe_big, null));

        return new HomeViewHolder(inflater.inflate(R.layout.griditem_home_big, null));
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        Log.v(TAG, "onBindViewHolder");

        // Full-screen items fill the parent; the rest use a 16:9 height from the full width, so a
        // width of 1080 gives 1080 * 9 / 16 = 607.
        int height = (listItems.get(position).isFullScreen()) ? FrameLayout.LayoutParams.MATCH_PARENT : getFullWidth() * 9 / 16;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        holder.itemView.setLayoutParams(params);

        // The item is handed to the holder only after its size is set.
        holder.setObject(listItems.get(position));
    }

    /**
     * Uses the system display metrics rather than the inflater's context; on tablets it divides
     * before multiplying, so a 1920px width gives 1920 / 3 * 2 = 1280.
     */
    private int getFullWidth() {
        if (LayoutHelper.isTablet(inflater.getContext()))
            return Resources.getSystem().getDisplayMetrics().widthPixels / 3 * 2;

        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks a full-screen item and 1 any other; onCreateViewHolder picks the layout from
        // this value.
        return (!listItems.get(position).isFullScreen()) ? 1 : 0;
    }

    @Override
    public int getItemSpan(int position) {
        return listItems.get(position).getSpan();
    }

    /**
     * The whole row is 5 span units wide, which getItemSpan values are measured against.
     */
    @Override
    public int getFullSpan() {
        return 5;
    }
}
