/*
 * Shows the home feed: a RecyclerView of HomeObject rows read from Realm, filtered by the
 * profile's user types and ordered by their "sort" field, and turns a tap on a row into
 * navigation. updateView runs the query, builds a new HomeAdapter and HomeGridLayoutManager, and
 * attaches a Realm change listener that refreshes the adapter. It runs once the view exists and
 * again each time the fragment becomes visible. onRecyclerItemClick reads the tapped row's datatyp
 * and opens a tab, a fullscreen form or an activity through the host, which must be a
 * MainActivityBase for those casts to work.
 */
package com.pelrivo.library.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrivo.android.library.util.LayoutHelper;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.FullscreenGalleryActivity;
import com.pelrivo.library.activity.FullscreenVideoPlayerActivity;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.home.HomeObject;
import com.pelrivo.library.data.v2.home.RecipeSuggestion;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.library.fragment.form.StainHelpFormFragment;
import com.pelrivo.library.fragment.recipe.RecipeFragment;
import com.pelrivo.library.fragment.reporter.view.hieristesschoen.ReporterDetailFragment;
import com.pelrivo.library.fragment.reporter.view.hieristesschoen.ReporterOverviewMapFragment;
import com.pelrivo.library.listener.RecyclerOnItemClick;
import com.pelrivo.library.listener.RecyclerTouchListener;
import com.pelrivo.library.widget.layout.HomeGridLayoutManager;
import com.pelrivo.library.widget.util.HomeAdapter;
import com.pelrivo.tools.library.widgets.IFragmentState;

import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class HomeFragment extends Fragment implements RecyclerOnItemClick, IFragmentState
{
    private static final String TAG = "HomeFragment";

    private RecyclerView recyclerView;

    // list
    private RealmResults<HomeObject> listItems;
    /**
     * Rebuilt together with listItems in updateView; the change listener reads this field, so it
     * always refreshes whichever adapter is current at the time of the change.
     */
    private HomeAdapter homeAdapter;

    // Lifecycle

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Layout einbinden
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // View-ItemDecoration richtig setzen
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Each item gets 0.5 dp on its sides, so two neighbouring items end up 1 dp apart (0.5 dp
        // from each), while the first item has no top inset and sits flush with the top edge.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration()
        {
            // Converted once when the decoration is created, using the fragment's context, which
            // is attached by the time onViewCreated runs.
            private int spacing = LayoutHelper.getPixelsFromDp(getContext(), 0.5f);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
            {
                super.getItemOffsets(outRect, view, parent, state);

                // no spacing on top of the first item
                if (parent.getChildLayoutPosition(view) > 0)
                {
                    outRect.top = spacing;
                }

                if (parent.getChildLayoutPosition(view) < parent.getAdapter().getItemCount())
                {
                    outRect.bottom = spacing;
                }
                outRect.left = spacing;
                outRect.right = spacing;
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
        // Tells RecyclerView that changes in adapter content do not change its own size, so it can
        // skip relayouting itself on updates.
        recyclerView.setHasFixedSize(true);
        // Keeps up to six off-screen item views ready for reuse without rebinding them.
        recyclerView.setItemViewCacheSize(6);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // RecyclerTouchListener detects taps on rows and reports them back through this fragment's
        // RecyclerOnItemClick methods below.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getContext(), recyclerView, this));
        // The first query runs here, because recyclerView has only just been set and updateView
        // does nothing without it.
        updateView();
    }

    /**
     * Rebuilds the whole list: a new query, a new adapter and layout manager, then a scroll back
     * to the top. It returns without doing anything until onViewCreated has set recyclerView, so a
     * visibility change that arrives earlier is ignored.
     */
    private void updateView()
    {
        if (recyclerView != null)
        {
            ArrayList<Long> userTypeLongList = Application.getProfileHelper().getUserTypeLongList();

            if (listItems != null)
            {
                // Detaches the listener from the previous results so they stop notifying an
                // adapter that is about to be replaced.
                listItems.removeAllChangeListeners();
            }
            // Keeps rows whose app_user_typ list is empty, which are shown to every user, or that
            // hold at least one entry whose integer is among the profile's user types. For
            // example, types [2, 5] match a row tagged with 5 but not one tagged only with 3.
            // Matches are sorted by ascending "sort".
            listItems = KonsoleDataManager.getInstance().getRealm().where(HomeObject.class)
                    .beginGroup()
                    .isEmpty("app_user_typ")
                    .or()
                    .in("app_user_typ.integer", userTypeLongList.toArray(new Long[userTypeLongList.size()]))
                    .endGroup()
                    .sort("sort").findAll();
            homeAdapter = new HomeAdapter(listItems, LayoutInflater.from(getActivity()));
            // The layout manager takes the adapter, so it has to be created after it.
            HomeGridLayoutManager homeGridLayoutManager = new HomeGridLayoutManager(getContext(), homeAdapter);
            recyclerView.setLayoutManager(homeGridLayoutManager);
            recyclerView.setAdapter(homeAdapter);
            // Realm calls this whenever the queried HomeObject data changes, and the adapter then
            // redraws every row.
            listItems.addChangeListener(new RealmChangeListener<RealmResults<HomeObject>>()
            {
                @Override
                public void onChange(RealmResults<HomeObject> element)
                {
                    homeAdapter.notifyDataSetChanged();
                }
            });
            // zum ersten Element scrollen
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onVisibilityChange(boolean isVisible)
    {
        // Tracking and the requery happen only when the fragment becomes visible; hiding it does
        // nothing.
        if(isVisible)
        {
            Application.getTrackingHelper().track("Startseite", "Startseite", "Übersichtsseite");
            updateView();
        }
    }

    // On... Listener

    @Override
    public void onRecyclerItemClick(View view, int position)
    {
        Log.d(TAG, "onRecyclerItemClick: position:" + position);
        // Guards against a position beyond the current results and against a null row before the
        // type is read.
        if(listItems != null && listItems.size() > position && listItems.get(position) != null)
        {
            String datatyp = listItems.get(position).getDatatyp();
            // Rows with a null or empty datatyp are ignored, and so are type values not listed in
            // the switch.
            if(StringUtils.isNotEmpty(datatyp))
            {
                switch (datatyp)
                {
                    case "recipe":
                        // For a recipe row, id_ref holds the recipe id. A null id does nothing,
                        // and an id with no matching Recipe in Realm shows a toast instead of
                        // opening the tab.
                        Long id_ref = listItems.get(position).getId_ref();
                        if( id_ref != null)
                        {
                            Recipe recipe = KonsoleDataManager.getInstance().getRealm().where(Recipe.class).equalTo("id", id_ref).findFirst();
                            if (recipe != null)
                            {
                                ((MainActivityBase) getActivity()).getTabManager().show(RecipeFragment.class).setData(recipe).commit();
                            }
                            else
                            {
                                Toast.makeText(getContext(), R.string.toast_error_recipe_not_available, Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                    case "appnavi":
                        String ref = listItems.get(position).getRef();
                        // An empty ref, or a ref not matched by the branches below, does nothing.
                        if(StringUtils.isNotEmpty(ref))
                        {
                            // für die ganzen AppNavi wird die Ref geprüft welches AppNavi geöffnet werden soll
                            if (ref.equals("location-upload"))
                            {
                                // zur Foto Melden Funktion gebracht werden
                                ((MainActivityBase) getActivity()).openFullscreenFormTab(ReporterUploadFormFragment.class);
                            }
                            else if(ref.equals("stainaid"))
                            {
                                // zur Flecken druch Funktion gebracht werden
                                ((MainActivityBase) getActivity()).openFullscreenFormTab(StainHelpFormFragment.class, true);
                            }
                            else if(ref.equals("recipe-upload"))
                            {
                                // zur Foto Teilen Funktion gebracht werden
                                Long recipe_id = listItems.get(position).getId_ref();
                                // The upload form gets the Recipe found through id_ref. If the id
                                // or the recipe is missing, nothing opens and, unlike the "recipe"
                                // case, no toast is shown.
                                if( recipe_id != null)
                                {
                                    Recipe recipe = KonsoleDataManager.getInstance().getRealm().where(Recipe.class).equalTo("id", recipe_id).findFirst();
                                    if(recipe != null)
                                    {
                                        ((MainActivityBase) getActivity()).openFullscreenFormTab(ReporterUploadFormFragment.class, recipe);
                                    }
                                }
                            }
                            else if(ref.equals("upload"))
                            {
                                // zur Foto Teilen Funktion gebracht werden
                                String upload_title = listItems.get(position).getUpload_title();

                                ((MainActivityBase) getActivity()).openFullscreenFormTab(ReporterUploadFormFragment.class, upload_title);
                            }
                            else if(ref.equals("location-map"))
                            {
                                // zur Fundstellen Funktion gebracht werden
                                ((MainActivityBase) getActivity()).getTabManager().show(ReporterOverviewMapFragment.class).commit();
                            }
                        }
                        break;
                    case "gallery":
                        // The gallery id is always passed, while the title and the publication
                        // date are added only when non-empty, so the receiving activity finds
                        // those keys absent otherwise.
                        Intent intent_gallery = new Intent(getActivity().getBaseContext(), FullscreenGalleryActivity.class);
                        intent_gallery.putExtra("ARTICLE_ID_KEY", listItems.get(position).getGallery());
                        if(StringUtils.isNotEmpty(listItems.get(position).getTitle()))
                        {
                            intent_gallery.putExtra("ARTICLE_TITLE", listItems.get(position).getTitle());
                        }
                        if(StringUtils.isNotEmpty(listItems.get(position).getPubDate()))
                        {
                            intent_gallery.putExtra("ARTICLE_PUBDATE", listItems.get(position).getPubDate());
                        }
                        startActivity(intent_gallery);
                        break;
                    case "article":
                        ((MainActivityBase) getActivity()).getTabManager().show(ArticleFragment.class).setData(listItems.get(position)).commit();
                        break;
                    case "video":
                        // The player receives the row's stream URL, title and row id as extras.
                        Intent intent = new Intent(getActivity(), FullscreenVideoPlayerActivity.class);
                        intent.putExtra("streamURL", listItems.get(position).getVideo());
                        intent.putExtra("title", listItems.get(position).getTitle());
                        intent.putExtra("did", listItems.get(position).getId());
                        startActivity(intent);
                        break;
                    case "recipe_suggestion":
                        RecipeSuggestion recipeSuggestion;
                        RealmQuery<RecipeSuggestion> recipeSuggestionQuery = KonsoleDataManager.getInstance().getRealm().where(RecipeSuggestion.class);
                        // A difficulty of 0 counts as none chosen, so the suggestion must have a
                        // null difficulty; otherwise its difficulty must equal the profile's. Both
                        // branches also require "categories" to equal the profile's user type
                        // string and take the first match. A missing suggestion does nothing, and
                        // a missing recipe shows a toast.
                        if (Application.getProfileHelper().getDifficulty() == 0)
                        {
                            recipeSuggestion = recipeSuggestionQuery.isNull("difficulty").equalTo("categories", Application.getProfileHelper().getUserType()).findFirst();
                        }
                        else
                        {
                            recipeSuggestion = recipeSuggestionQuery.equalTo("difficulty", Application.getProfileHelper().getDifficulty()).equalTo("categories", Application.getProfileHelper().getUserType()).findFirst();
                        }
                        if (recipeSuggestion != null)
                        {
                            Recipe recipe = KonsoleDataManager.getInstance().getRealm().where(Recipe.class).equalTo("id", recipeSuggestion.getRecipeId()).findFirst();
                            if (recipe != null)
                            {
                                ((MainActivityBase) getActivity()).getTabManager().show(RecipeFragment.class).setData(recipe).commit();
                            }
                            else
                            {
                                Toast.makeText(getContext(), R.string.toast_error_recipe_not_available, Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                    case "webview":
                        ((MainActivityBase) getActivity()).openFullscreenFormTab(WebViewFragment.class, listItems.get(position));
                        break;
                    case "location":
                        // For a location row, id_ref is passed to the detail fragment; a null id
                        // opens nothing.
                        Long id_ref_loc = listItems.get(position).getId_ref();
                        if( id_ref_loc != null)
                        {
                            ((MainActivityBase) getActivity()).getTabManager().show(ReporterDetailFragment.class).setData(id_ref_loc).commit();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public boolean onRecyclerItemLongClick(View view, int position)
    {
        Log.d(TAG, "onRecyclerItemLongClick: position:" + position);

        // Returning false reports the long click as not handled.
        return false;
    }
}
