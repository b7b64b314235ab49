/*
 * Drives a slide-up filter panel of checkbox rows: two fixed entries for editor and community
 * tips, followed by every Flag stored in Realm. Tapping a row toggles it, except that the first
 * two rows cannot both be cleared. The done button writes each row's state through updateDB and
 * hands the flag list to the listener. Done, cancel and any click on the outer container all slide
 * the panel out and then hide it. show rebuilds the adapter from the same row objects, so
 * selections carry over between openings.
 */
package com.pelrivo.library.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.pelrivo.android.library.adpater.ViewTypesListAdapter;
import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.location.Flag;
import com.pelrivo.library.listitem.FilterCheckboxListitem;

import java.util.ArrayList;
import java.util.List;

public class FilterDialog implements View.OnClickListener {
    private static final String TAG = "FilterDialog";

    private View               container_main;
    private ListView           lv_filter       = null;
    private LinearLayout       container_content = null;
    private Context            context           = null;

    private List<IListItem>    filterCheckboxListitemList = null;
    /**
     * Same order as filterCheckboxListitemList: index 0 is the editor entry, 1 the community
     * entry, and the rest come from Realm. The listener receives this list.
     */
    private List<Flag>         flags                      = null;

    private LocationFilterListener listener;

    private LayoutInflater inflater;

    public FilterDialog(View container_main, LocationFilterListener listener) {
        this.listener = listener;
        this.container_main = container_main;
        this.context = container_main.getContext();

        this.container_content = (LinearLayout) container_main.findViewById(R.id.container_dialog_filter_box);
        this.lv_filter = (ListView) container_main.findViewById(R.id.lv_dialog_filter_box);
        this.filterCheckboxListitemList = new ArrayList<IListItem>();
        this.inflater = LayoutInflater.from(this.context);

        // The two fixed entries are built here rather than loaded from Realm, with IDs -1 and -2,
        // and both start selected.
        Flag userFlag = new Flag();
        userFlag.setSelected(true);
        userFlag.setId(-1l);
        userFlag.setName("Ausflugtipps der Community anzeigen");

        Flag editorFlag = new Flag();
        editorFlag.setSelected(true);
        editorFlag.setId(-2l);
        editorFlag.setName("Ausflugtipps der Redaktion anzeigen");


        this.flags = new ArrayList<Flag>();
        // The click guard below depends on these two positions: editor at 0 and community at 1.
        this.flags.add(0,editorFlag);
        flags.add(1,userFlag);
        // Stored flags are copied once when the dialog is built; flags added to Realm later appear
        // only in a newly built dialog.
        flags.addAll(KonsoleDataManager.getInstance().getRealm().where(Flag.class).findAll());

        for (Flag flag : this.flags) {
            this.filterCheckboxListitemList.add(new FilterCheckboxListitem(flag, inflater));
        }

        // The adapter is created with a single view type, which every row shares.
        this.lv_filter.setAdapter(new ViewTypesListAdapter(1, this.filterCheckboxListitemList));
        this.lv_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // at least one of the two category entries has to stay selected
                if((position == 0 && !((FilterCheckboxListitem)filterCheckboxListitemList.get(1)).isSelected())||(position == 1 && !((FilterCheckboxListitem)filterCheckboxListitemList.get(0)).isSelected())){
                    // Example: with row 1 cleared, tapping row 0 shows this toast and row 0 stays
                    // selected; with both selected, tapping row 0 clears it. The guard takes the
                    // click position as a list index, so rows and list must stay aligned.
                    Toast.makeText(inflater.getContext(), "Mindestens 1 Ausflugstipps Kategorie muss ausgew\u00e4hlt sein", Toast.LENGTH_SHORT).show();
                } else {
                    ((FilterCheckboxListitem)filterCheckboxListitemList.get(position)).toggle();
                }
            }
        });

        // A click on the outer container is handled like cancel, closing without saving.
        this.container_main.setOnClickListener(this);
        this.container_main.findViewById(R.id.btn_cancel_dialog_filter_box).setOnClickListener(this);
        this.container_main.findViewById(R.id.btn_done_dialog_filter_box).setOnClickListener(this);
    }


    private void hide() {
        // GONE is set only when the animation ends, so during the slide-out the panel still reads
        // as VISIBLE and toggleVisibility would call hide again.
        Animation bottomDown = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);
        bottomDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                container_main.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        container_content.startAnimation(bottomDown);
    }

    public void show() {
        // A new adapter each time makes the rows redraw with their current selection state.
        this.lv_filter.setAdapter(new ViewTypesListAdapter(1, this.filterCheckboxListitemList));
        container_main.setVisibility(View.VISIBLE);
        Animation bottomUp = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
        container_content.startAnimation(bottomUp);
    }

    public void toggleVisibility() {
        if(container_main.getVisibility() == View.VISIBLE) {
            hide();
        } else {
            show();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the done button persists rows through updateDB and notifies the listener; cancel
        // and container clicks just hide the panel.
        if(v.getId() == R.id.btn_done_dialog_filter_box) {
            for(IListItem temp : this.filterCheckboxListitemList) {
                ((FilterCheckboxListitem)temp).updateDB();
            }
            // The list passed on includes the two fixed entries, whether selected or not.
            listener.onFilterSelected(flags);
        }
        hide();
    }


    public interface LocationFilterListener {
        void onFilterSelected(List<Flag> flags);
    }

    /**
     * Returns the dialog's own list, not a copy.
     */
    public List<Flag> getFilterList() {
        return this.flags;
    }

}
