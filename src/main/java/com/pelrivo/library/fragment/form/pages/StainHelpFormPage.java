/*
 * Shows one step of a stain-help form: a list of stain sources, materials or colors read from
 * Realm and sorted by name, or a result page of stain aid texts. On a list page, tapping a row
 * stores its position and calls goNext on the parent StainHelpFormFragment; getSelectedItemID then
 * gives the chosen row's id. On the result page, onShowPage asks the parent for the IDs selected
 * on the three list pages, looks up a matching StainAid and rebuilds the rows in place. loadData
 * runs in onCreateView, before onViewCreated wraps the same list in the adapter. The page must be
 * nested in a StainHelpFormFragment, because getParentFragment is cast to it.
 */
package com.pelrivo.library.fragment.form.pages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.adpater.ViewTypesListAdapter;
import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.StainAid;
import com.pelrivo.library.data.v2.StainColor;
import com.pelrivo.library.data.v2.StainMaterial;
import com.pelrivo.library.data.v2.StainSource;
import com.pelrivo.library.fragment.form.StainHelpFormFragment;
import com.pelrivo.library.listitem.ListItemType;
import com.pelrivo.library.listitem.StainHelpListItem;
import com.pelrivo.library.listitem.StainHelpResultItem;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmResults;

import org.apache.commons.lang.StringUtils;

public class StainHelpFormPage extends Fragment {

    /**
     * Page identifiers given to getInstance. The first three choose which table loadData reads;
     * PAGE_ID_RESULT is the only page without a click listener and the only one onShowPage
     * refills.
     */
    public final static int PAGE_ID_SOURCES = 0;
    public final static int PAGE_ID_MATERIALS = 1;
    public final static int PAGE_ID_COLORS = 2;
    public final static int PAGE_ID_RESULT = 3;

    private static final String ARG_PAGE_ID = "pageID";

    /**
     * Set in getInstance and restored from the arguments in onCreate.
     */
    private int pageID;
    /**
     * Rows of the list, shared with the adapter built in onViewCreated. If loadData runs again
     * after that, this field points to a new list and the adapter keeps showing the old one.
     */
    private List<IListItem> listItems = null;

    /**
     * Position of the tapped row, or -1 when nothing is chosen; onShowPage resets it.
     */
    public int currentSelectedItem = -1;

    /**
     * The page ID is stored both in the field and in the arguments. When the system recreates the
     * fragment through the no-argument constructor, onCreate reads it back from the arguments.
     */
    public static StainHelpFormPage getInstance(int pageID) {
        StainHelpFormPage f = new StainHelpFormPage();
        f.pageID = pageID;
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_ID, pageID);
        f.setArguments(args);
        return f;
    }

    public StainHelpFormPage() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field value is the default, so a missing key leaves pageID unchanged.
            pageID = getArguments().getInt(ARG_PAGE_ID, pageID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rows are built here, before onViewCreated needs listItems for the adapter; loadData uses
        // getContext, which is available once the fragment is attached.
        View v = inflater.inflate(R.layout.stain_help_form_page, container, false);
        loadData();
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter wraps this same listItems instance; onShowPage changes the rows in place and
        // notifies it.
        ViewTypesListAdapter listAdapter = new ViewTypesListAdapter
                (ListItemType.STAIN_HELP_LIST.values().length, listItems);
        ((ListView) view.findViewById(R.id.stain_help_form_page_list)).setAdapter(listAdapter);
        ((ListView) view.findViewById(R.id.stain_help_form_page_list)).setDivider(null);
        // Result rows are only displayed, so the result page gets no click listener and its
        // selection stays -1.
        if (pageID != PAGE_ID_RESULT) {
            ((ListView) view.findViewById(R.id.stain_help_form_page_list)).setOnItemClickListener(itemClickListener);
        }
    }

    /**
     * Call this each time the page becomes visible; the view, the adapter and the parent must
     * already exist. Every page clears its selection, but only the result page rebuilds its rows.
     */
    public void onShowPage() {
        currentSelectedItem = -1;

        if(pageID == PAGE_ID_RESULT) {
            listItems.clear();

            // sourceID must match exactly, while materialID and colorID match either the selected
            // ID or null, so a null field matches any choice. Example: with source 3, material 5
            // and color 7 chosen, an aid with sourceID 3, materialID null and colorID 7 matches.
            // findFirst returns the first match or null.
            StainAid aid = KonsoleDataManager.getInstance().getRealm().where(StainAid.class)
                    .equalTo("sourceID", ((StainHelpFormFragment)getParentFragment()).getSelectedID(PAGE_ID_SOURCES))
                    .beginGroup()
                    .equalTo("materialID", ((StainHelpFormFragment)getParentFragment()).getSelectedID(PAGE_ID_MATERIALS))
                    .or()
                    .isNull("materialID")
                    .endGroup()
                    .beginGroup()
                    .equalTo("colorID", ((StainHelpFormFragment)getParentFragment()).getSelectedID(PAGE_ID_COLORS))
                    .or()
                    .isNull("colorID")
                    .endGroup()
                    .findFirst();

            // With no match the list stays empty, and the adapter is still notified, so earlier
            // results disappear.
            if(aid != null) {
                // Each of the three texts adds a row only when it is neither null nor empty, in
                // the order first aid, second aid, intensive.
                if(StringUtils.isNotEmpty(aid.getFirst_aid())) {
                    listItems.add(new StainHelpResultItem((LayoutInflater)getContext().getSystemService(Context
                            .LAYOUT_INFLATER_SERVICE), getString(R.string.stain_help_form_result_item_title_first_aid), aid.getFirst_aid()));
                }
                if(StringUtils.isNotEmpty(aid.getSec_aid())) {
                    listItems.add(new StainHelpResultItem((LayoutInflater)getContext().getSystemService(Context
                            .LAYOUT_INFLATER_SERVICE), getString(R.string.stain_help_form_result_item_title_sec_aid), aid.getSec_aid()));
                }
                if(StringUtils.isNotEmpty(aid.getIntensiv())) {
                    listItems.add(new StainHelpResultItem((LayoutInflater)getContext().getSystemService(Context
                            .LAYOUT_INFLATER_SERVICE), getString(R.string.stain_help_form_result_item_title_intensely), aid.getIntensiv()));
                }
            }
            ((ViewTypesListAdapter) ((ListView) getView().findViewById(R.id.stain_help_form_page_list)).getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * Always starts a new list. The result page gets an empty list here, which onShowPage fills
     * later.
     */
    public void loadData() {
        listItems = new ArrayList<>();

        if (pageID == PAGE_ID_SOURCES) {
            RealmResults<StainSource> sources = KonsoleDataManager.getInstance().getRealm().where(StainSource.class).findAll().sort("name");
            if(sources != null) {
                for (StainSource source : sources) {
                    // The row id is the source's groupID, which getSelectedItemID later returns.
                    listItems.add(new StainHelpListItem((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), source.getGroupID(), source.getName()));
                }
            }
        } else if(pageID == PAGE_ID_MATERIALS) {
            RealmResults<StainMaterial> materials = KonsoleDataManager.getInstance().getRealm().where(StainMaterial.class).findAll().sort("name");
            if(materials != null) {
                for (StainMaterial material : materials) {
                    listItems.add(new StainHelpListItem((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), material.getGroupID(), material.getName()));
                }
            }
        } else if(pageID == PAGE_ID_COLORS) {
            RealmResults<StainColor> colors = KonsoleDataManager.getInstance().getRealm().where(StainColor.class).findAll().sort("name");
            if(colors != null) {
                for (StainColor color : colors) {
                    // Color rows use colorID as their id, while sources and materials use groupID.
                    listItems.add(new StainHelpListItem((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), color.getColorID(), color.getName()));
                }
            }
        }
    }

    /**
     * Returns the id of the row at currentSelectedItem, or 0 when the position is out of range.
     * Example: after onShowPage the position is -1, so the result is 0; with position 2 in a list
     * of five rows, row 2's id is returned.
     */
    public long getSelectedItemID() {
        if(currentSelectedItem >= 0 && currentSelectedItem < listItems.size()) {
            return ((StainHelpListItem)listItems.get(currentSelectedItem)).getId();
        }
        return 0;
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position is stored before goNext, so it is already current when the parent
            // advances.
            currentSelectedItem = position;
            ((StainHelpFormFragment)getParentFragment()).goNext();
        }
    };

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // When this nested page leaves with no animation set, the alpha goes from 1.0 to 1.0, so
        // the page stays fully visible for 200 ms instead of vanishing at once.
        if(!enter && this.getParentFragment() != null && nextAnim == 0) {
            Animation anim = new AlphaAnimation(1.0f, 1.0f);
            anim.setDuration(200);
            return anim;
        }

        Animation a = super.onCreateAnimation(transit, enter, nextAnim);
        return a;
    }
}
