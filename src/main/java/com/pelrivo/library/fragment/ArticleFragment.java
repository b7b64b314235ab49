/*
 * Renders one HomeObject as an article: header image, title, subtitle, HTML body, an optional
 * video button and a list of linked recipes. Data arrives through onSetData and views are bound in
 * onViewCreated. Both call updateView, which renders only when the view flag is set and the object
 * is still valid, so whichever of the two comes second does the rendering. Tapping the image opens
 * a fullscreen video or image activity. Tapping a recipe row looks the recipe up in Realm and
 * shows it through the tab manager, and becoming visible sends a tracking event.
 */
package com.pelrivo.library.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.pelrivo.android.library.widget.TextView;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.FullscreenImagePreviewActivity;
import com.pelrivo.library.activity.FullscreenVideoPlayerActivity;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.Config;
import com.pelrivo.library.data.v2.home.HomeObject;
import com.pelrivo.library.data.v2.home.RecipeLite;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.recipe.RecipeFragment;
import com.pelrivo.tools.library.widgets.IFragmentData;
import com.pelrivo.tools.library.widgets.IFragmentState;

import org.apache.commons.lang.StringUtils;

/**
 * Fragment for the detail view of an article
 */
public class ArticleFragment extends Fragment implements IFragmentData, IFragmentState {
    /**
     * Kept from onCreateView so that updateView can inflate recipe rows later.
     */
    LayoutInflater inflater;

    ScrollView mainScrollView;

    ViewGroup articleContainer;
    WebView contentWebView;
    ImageView imgView;
    ImageView videoPlayButton;
    TextView titleTV;
    TextView subTitleTV;
    PercentRelativeLayout headerContainer;
    LinearLayout recipesContainer;
    View divider;

    /**
     * Set by onSetData, which may run before or after the view exists.
     */
    HomeObject homeObject;

    /**
     * True between onViewCreated and onDestroyView; it keeps updateView away from view fields that
     * are not bound yet or no longer bound.
     */
    boolean viewCreated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        return inflater.inflate(R.layout.fragment_article, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        //scroll Scrollview to the top when coming back to the fragment
        mainScrollView.post(new Runnable() {
            @Override
            public void run() {
                mainScrollView.fullScroll(View.FOCUS_UP);
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mainScrollView = (ScrollView) view.findViewById(R.id.article_main_scroll_view);
        articleContainer = (ViewGroup)view.findViewById(R.id.article_container);
        headerContainer = (PercentRelativeLayout) view.findViewById(R.id.container_header);
        titleTV = (TextView)view.findViewById(R.id.tv_title);
        subTitleTV = (TextView)view.findViewById(R.id.tv_subtitle);
        divider = view.findViewById(R.id.article_divider);
        contentWebView = (WebView)view.findViewById(R.id.wv_content);
        imgView = (ImageView)view.findViewById(R.id.iv_preview);
        videoPlayButton = (ImageView)view.findViewById(R.id.iv_video);
        recipesContainer = (LinearLayout) view.findViewById(R.id.recipes_container);

        // The whole bottom button container acts as a back button by delegating to the activity.
        View.OnClickListener handleBackClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        };
        View buttonsContainer = view.findViewById(R.id.container_bottom_buttons);
        buttonsContainer.setOnClickListener(handleBackClick);

        // The flag is set before updateView, so an article delivered earlier through onSetData is
        // rendered now.
        viewCreated = true;
        updateView();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

        viewCreated = false;
    }

    @Override
    public void onSetData(Object... parameter) {
        // Only the first argument is read, and only if it is a HomeObject; anything else leaves
        // the current article unchanged.
        if(parameter.length > 0) {
            Object obj = parameter[0];
            if(obj instanceof HomeObject) {
                homeObject = (HomeObject)obj;
                updateView();
            }
        }
    }

    private void updateView() {

        // isValid rules out a Realm object that was deleted or whose Realm is closed.
        if(viewCreated && homeObject != null && homeObject.isValid()) {

            Application.getInstance().glideInImage(getActivity(), homeObject.getImg(), Application.getResourceHelper().getDetailViewPlaceholder(getContext()), imgView);

            // The divider follows the title: both are hidden when the title is null or empty.
            if(StringUtils.isNotEmpty(homeObject.getTitle())) {
                titleTV.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                titleTV.setText(homeObject.getTitle());
            } else {
                titleTV.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            // An empty subtitle leaves whatever text the view already showed.
            if(StringUtils.isNotEmpty(homeObject.getSubtitle())) {
                subTitleTV.setText(homeObject.getSubtitle());
            }
            if(StringUtils.isNotEmpty(homeObject.getTxt())) {

                // The config entry named articleHtmlFrame keeps an HTML template in its url field.
                // Every %%CONTENT%% marker in it is replaced by the article text, so the template
                // "<body>%%CONTENT%%</body>" with the text "<p>Hi</p>" loads
                // "<body><p>Hi</p></body>".
                Config config = KonsoleDataManager.getInstance().getRealm().where(Config.class).equalTo("name","articleHtmlFrame").findFirst();

                contentWebView.setVisibility(View.VISIBLE);
                if(config != null && StringUtils.isNotEmpty(config.getUrl()) && StringUtils.contains(config.getUrl(),"%%CONTENT%%")) {
                    String html =StringUtils.replace(config.getUrl(),"%%CONTENT%%",homeObject.getTxt());

                    contentWebView.loadData(html, "text/Html; charset=utf-8","utf-8");

                } else {
                    // Without a template that contains the marker, the text is wrapped in a body
                    // with zero margin and padding.
                    contentWebView.loadData("<body style=\"margin: 0; padding: 0\">"+homeObject.getTxt()+"</body>", "text/Html; charset=utf-8","utf-8");
                }

            } else {
                contentWebView.setVisibility(View.GONE);
            }

            // With a video URL the image becomes the play trigger, and a click hands the stream
            // URL, title and id_ref to the video player.
            if(StringUtils.isNotEmpty(homeObject.getVideo())) {
                videoPlayButton.setVisibility(View.VISIBLE);
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), FullscreenVideoPlayerActivity.class);
                        intent.putExtra("streamURL", homeObject.getVideo());
                        intent.putExtra("title", homeObject.getTitle());
                        intent.putExtra("did", homeObject.getId_ref());
                        startActivity(intent);


                    }
                });

            } else {

                // The play overlay is hidden when there is no video.
                videoPlayButton.setVisibility(View.GONE);
                //open the image in the fullscreen preview activity
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity().getBaseContext(),
                                FullscreenImagePreviewActivity.class);
                        intent.putExtra("IMAGE_URL_KEY", homeObject.getImg());
                        startActivity(intent);
                    }
                });
            }

            // Old rows are cleared first because updateView can run several times for the same
            // view, which would otherwise duplicate them.
            recipesContainer.removeAllViews();
            if(homeObject.getRecipes() != null) {
                for (RecipeLite recipelite : homeObject.getRecipes()) {
                    View recipeLayout = inflater.inflate(R.layout.listitem_recipe_search_result, null);
                    TextView recipeNameTV = recipeLayout.findViewById(R.id.recipe_search_result_name);
                    recipeNameTV.setText(recipelite.getTxt());
                    // The recipe id is stored as the row tag so the shared click listener can find
                    // the recipe.
                    recipeLayout.setTag(recipelite.getRecipeId());
                    recipeLayout.setOnClickListener(recipeItemClickListener);
                    recipesContainer.addView(recipeLayout);
                }
            }

        }

    }

    /**
     * Reads the row tag as a Long and looks the recipe up by id; an id with no match does nothing.
     * The cast needs the hosting activity to be a MainActivityBase.
     */
    View.OnClickListener recipeItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Recipe recipe = KonsoleDataManager.getInstance().getRealm().where(Recipe.class).equalTo("id", (Long)view.getTag()).findFirst();
            if(recipe != null) {
                ((MainActivityBase) getActivity()).getTabManager().show(RecipeFragment.class).setData(recipe).commit();
            }
        }
    };

    @Override
    public void onVisibilityChange(boolean visibility) {
        // Expects onSetData to have supplied an article before the fragment is reported visible.
        if(visibility && homeObject.isValid()) {
            String did = String.valueOf(homeObject.getId_ref());
            String pubDate = String.valueOf(homeObject.getPubDate());
            // String.valueOf turns a null id_ref into the text "null", which is why that text is
            // rejected; in that case the id sent is "_AppCMS_" followed by getId(). A pubDate
            // equal to pubdate_missing is sent as an empty string.
            Application.getTrackingHelper().track("Startseite::Spezial",homeObject.getTitle(),"Artikel",new StringBuilder().append("_AppCMS_").append(StringUtils.isNotEmpty(did) && !StringUtils.equalsIgnoreCase(did, "null") ? did : homeObject.getId()).toString(),StringUtils.isNotEmpty(pubDate) && !StringUtils.equalsIgnoreCase("pubdate_missing", pubDate) ? pubDate : "");
        }
    }


}
