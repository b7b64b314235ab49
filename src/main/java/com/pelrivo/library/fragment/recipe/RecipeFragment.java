/*
 * Shows one recipe stored in Realm as a scrolling detail screen with a preview image, tags,
 * ingredient lists scaled to a chosen portion count, numbered preparation steps, videos and action
 * buttons. A recipe or a recipe id arrives through onSetData, and updateView, which onViewCreated
 * also calls, fills the views only once both a view and a valid recipe exist; if no recipe can be
 * found, the fragment presses back. After the first layout pass, the scroll view slides in and the
 * ingredient and step rows are added through delayed posts. onClick sends the buttons to Realm
 * updates, forms opened on MainActivityBase, printing, video playback or server calls whose
 * answers refresh the cooked and comment counters. Scroll events drive the fading expand button,
 * the sticky header and the bottom function bar.
 */
package com.pelrivo.library.fragment.recipe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.print.PrintJob;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.util.LayoutHelper;
import com.pelrivo.android.library.util.ShareHelper;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.FullscreenVideoPlayerActivity;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.common.Video;
import com.pelrivo.library.data.v2.recipe.Ingredient;
import com.pelrivo.library.data.v2.recipe.Ingredients;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.data.v2.recipe.Step;
import com.pelrivo.library.fragment.form.CookingEventFormFragment;
import com.pelrivo.library.fragment.form.NoteFormFragment;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.library.fragment.form.StainHelpFormFragment;
import com.pelrivo.library.listitem.PreparationListItem;
import com.pelrivo.library.server.CookingEvent;
import com.pelrivo.library.server.GetRecipeCookedResponse;
import com.pelrivo.library.server.GetRecipeWallResponse;
import com.pelrivo.library.server.ServerAPIManager;
import com.pelrivo.library.server.ServerResponse;
import com.pelrivo.library.util.ATInternetHelper;
import com.pelrivo.library.util.PrintHelper;
import com.pelrivo.library.util.ProfileHelper;
import com.pelrivo.library.util.SettingsHelper;
import com.pelrivo.library.util.ShowHelper;
import com.pelrivo.library.widget.KonsoleScrollView;
import com.pelrivo.tools.library.widgets.IFragmentData;
import com.pelrivo.tools.library.widgets.IFragmentState;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as click listener for its own buttons and as scroll listener of the KonsoleScrollView,
 * and receives data and visibility changes through IFragmentData and IFragmentState.
 */
public class RecipeFragment extends Fragment implements IFragmentData, View.OnClickListener, KonsoleScrollView.ScrollViewListener, IFragmentState {
    private static final String TAG = "RecipeFragment";
    public static final String RECIPE_EXTRA = "recipe";
    /**
     * Request code checked in onActivityResult, where a matching RESULT_OK replaces the recipe
     * with the one carried in the result intent.
     */
    public static final int RECIPE_NOTE_REQUEST = 999;
    /**
     * Upper bound for the increase button; a recipe with a larger base count uses that count as
     * the bound instead, e.g. base 12 allows up to 12 portions while base 4 allows up to 10.
     */
    public static final int RECIPE_MAX_PORTIONS = 10;
    private RelativeLayout container;
    private RelativeLayout container_information;
    private LinearLayout container_dishes;
    private LinearLayout container_preparationSteps;
    private LinearLayout container_functions;
    private TextView tv_header;
    private TextView tv_portions;
    private ImageView btn_expand;
    private TextView counter_cooked;
    private TextView counter_comments;
    private TextView btn_cooked;
    private ImageView background_image;
    /**
     * Set in onSetData when the passed recipe is not managed by Realm and no stored recipe has its
     * id; updateView then hides the share button and its divider.
     */
    private boolean disableShareButton = false;

    /**
     * Pixel offset of the header text from the top of the scrolled content, computed after the
     * first layout in updateView; getInvertedAlphaforActionBar uses it as the scroll range over
     * which the expand button fades.
     */
    private int marginTop;
    /**
     * Root view, kept until onDestroyView clears it; updateView does nothing while it is null, so
     * data set before the view exists is shown once onViewCreated calls updateView.
     */
    private View view;
    /**
     * Inflater of the current view, reused by the row builders and as the context that is cast to
     * MainActivityBase for window flags and forms.
     */
    private LayoutInflater inflater;
    private Recipe recipe;
    private RelativeLayout headerBox;
    private KonsoleScrollView scrollView;
    private LinearLayout helpVideoContainer;
    private ArrayList<PrintJob> mPrintJobs;
    /**
     * Last cooked state reported by the server in updateCookedCounter; sendRecipeCooked checks it
     * to show a notice instead of posting again.
     */
    private boolean isCooked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so onViewCreated can inflate the device-specific inner layout and later methods can
        // build rows without asking for a new inflater.
        this.inflater = inflater;
        View v = inflater.inflate(R.layout.fragment_recipe, container, false);
        scrollView = v.findViewById(R.id.scrollview_fragment_recipe);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The tablet or phone inner layout is added to the scroll view before the lookups below,
        // so they can reach views inside that inner layout.
        if (LayoutHelper.isTablet(getContext()))
            scrollView.addView(inflater.inflate(R.layout.fragment_recipe_inner_tablet, scrollView, false));
        else
            scrollView.addView(inflater.inflate(R.layout.fragment_recipe_inner_phone, scrollView, false));
        headerBox = v.findViewById(R.id.header_box_fragment_recipe);
        tv_header = v.findViewById(R.id.fragment_recipe_preview_header);
        container_information = v.findViewById(R.id.container_information_recipe_fragment);
        container_functions = v.findViewById(R.id.container_functions_fragment_recipe);
        container_dishes = v.findViewById(R.id.container_dish_fragment_recipe);
        container_preparationSteps = v.findViewById(R.id.container_preparation_steps_fragment_recipe);
        tv_portions = v.findViewById(R.id.tv_portions_fragment_recipe);
        btn_expand = v.findViewById(R.id.iv_expand_fragment_recipe);
        counter_cooked = v.findViewById(R.id.tv_cooked_counter_fragment_recipe);
        btn_cooked = v.findViewById(R.id.cooked_button);
        background_image = v.findViewById(R.id.iv_preview_fragment_recipe);
        v.findViewById(R.id.iv_back_button_fragment_recipe).setOnClickListener(this);
        btn_expand.setOnClickListener(this);
        v.findViewById(R.id.btn_increase_portions_fragment_recipe).setOnClickListener(this);
        v.findViewById(R.id.btn_decrease_portions_fragment_recipe).setOnClickListener(this);
        v.findViewById(R.id.tv_notice_fragment_recipe).setOnClickListener(this);
        v.findViewById(R.id.recipe_fragment_stain_help_button).setOnClickListener(this);
        v.findViewById(R.id.write_comment_button).setOnClickListener(this);
        v.findViewById(R.id.create_event_button).setOnClickListener(this);
        v.findViewById(R.id.upload_button).setOnClickListener(this);
        btn_cooked.setOnClickListener(this);
        scrollView.setScrollViewListener(this);
        v.findViewById(R.id.save_to_shopping_list_button).setOnClickListener(this);
        v.findViewById(R.id.save_to_cook_book_button).setOnClickListener(this);
        v.findViewById(R.id.share_button).setOnClickListener(this);
        v.findViewById(R.id.print_button).setOnClickListener(this);
        v.findViewById(R.id.print_button_bottom).setOnClickListener(this);
        v.findViewById(R.id.tv_cooked_counter_fragment_recipe).setOnClickListener(this);
        v.findViewById(R.id.tv_comments_counter_fragment_recipe).setOnClickListener(this);
        v.findViewById(R.id.tv_video_counter_fragment_recipe).setOnClickListener(this);
        v.findViewById(R.id.tv_tipps_counter_fragment_recipe).setOnClickListener(this);
        // Stored before updateView, which returns early while view is null.
        this.view = v;
        // Fills the screen if onSetData already delivered a recipe; otherwise the later onSetData
        // call does it.
        updateView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference makes later updateView calls, such as one from onSetData, skip
        // all view work until a new view is created.
        this.view = null;
    }




    /*
     *
     *  DATA
     *
     */

    @Override
    public void onSetData(Object... data) {
        if (data != null) {
            disableShareButton = false;
            // Only the first argument is read; it may be a Recipe object or a Long recipe id, and
            // any other type leaves the previous recipe in place.
            Object object = data[0];
            if (object instanceof Recipe) {
                recipe = (Recipe) object;
                // An unmanaged recipe is looked up by id only to decide about sharing: if no
                // stored copy exists, the share button is hidden, but the unmanaged object itself
                // is still shown.
                if (!recipe.isManaged()) {
                    Recipe r = KonsoleDataManager.getInstance().getRealm().where(Recipe.class).equalTo("id", recipe.getId()).findFirst();
                    disableShareButton = r == null;
                }
            } else if (object instanceof Long) {
                Long id = (Long) object;
                // findFirst yields null when no recipe with this id is stored, which triggers the
                // back navigation below.
                recipe = KonsoleDataManager.getInstance().getRealm().where(Recipe.class).equalTo("id", id).findFirst();
            }

        }
        // Without an activity this back step cannot run here; onAttach repeats the check once the
        // fragment is added.
        if (recipe == null && getActivity() != null) {
            // Back
            getActivity().onBackPressed();
        }
        // Runs even when the recipe is null or the view is missing, because updateView checks both
        // itself.
        updateView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onSetData ran before the fragment was added, without an activity to go back in: without
        // a recipe, the same back happens once the transaction that adds it has run.
        if (recipe == null) {
            // Posting to the main looper defers the check until the work now running on the main
            // thread has finished.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Both conditions are tested again because onSetData may deliver a recipe
                    // between posting and running.
                    if (recipe == null && getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            });
        }
    }

    /**
     *
     *
     * POWER MANAGEMENT
     *
     */

    @Override
    public void onResume() {
        super.onResume();
        // Turns the screen-on flag on only when the user setting allows it; onPause and hiding
        // clear it again.
        keepScreenOn();
    }

    private void keepScreenOn() {
        // The setting "keep_screen_on" defaults to false, and the inflater's context is cast to
        // MainActivityBase, so the fragment must be hosted by that activity type.
        if (inflater != null && inflater.getContext() != null && SettingsHelper.getBoolean(inflater.getContext(), "keep_screen_on", false)) {
            ((MainActivityBase) inflater.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void resetScreenSettings() {
        // Clears the flag whatever the setting is, so turning the setting off takes effect after
        // the next pause or hide.
        if (inflater != null && inflater.getContext() != null) {
            ((MainActivityBase) inflater.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resetScreenSettings();
    }




    /**
     *
     *
     * -- VIEW POPULATION --
     *
     */
    public void updateView() {
        // Does nothing until both a view and a recipe that passes RealmObject.isValid exist;
        // onViewCreated and onSetData both call this, so whichever comes second fills the screen.
        if (view != null && RealmObject.isValid(recipe)) {
            String headerTxt = recipe.getHeader();
            if (StringUtils.isNotEmpty(headerTxt)) {
                tv_header.setVisibility(View.VISIBLE);
                tv_header.setText(headerTxt);
            } else {
                // INVISIBLE rather than GONE keeps the header's space in the layout.
                tv_header.setVisibility(View.INVISIBLE);
            }
            ((TextView) view.findViewById(R.id.tv_title_header_fragment_recipe)).setText(recipe.getTxt());
            ((TextView) view.findViewById(R.id.tv_title_fragment_recipe)).setText(recipe.getTxt());
            ((TextView) view.findViewById(R.id.tv_author_fragment_recipe)).setText(recipe.getCookName());
            if (disableShareButton) {
                view.findViewById(R.id.share_button).setVisibility(View.GONE);
                view.findViewById(R.id.recipeShareBtnDivider).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.share_button).setVisibility(View.VISIBLE);
                if (view.findViewById(R.id.recipeShareBtnDivider) != null) {
                    view.findViewById(R.id.recipeShareBtnDivider).setVisibility(View.VISIBLE);
                }
            }
            // Cooking Videos
            if (recipe.hasCookingVideo()) {
                view.findViewById(R.id.container_cooking_videos_recipe_fragment).setVisibility(View.VISIBLE);
                Application.getInstance().glideInImageCropped(getActivity(), recipe.getVideo_cook().getImg(),
                        Application.getResourceHelper().getVideoFallbackCover(getActivity()), view.findViewById(R.id.container_cooking_video_image_recipe_fragment));
                view.findViewById(R.id.container_cooking_videos_recipe_fragment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playRecipeVideo(recipe.getVideo_cook());
                    }
                });
            } else {
                view.findViewById(R.id.container_cooking_videos_recipe_fragment).setVisibility(View.GONE);
            }
            // top preview
            if (StringUtils.isNotEmpty(recipe.getImageUrl())) {
                Application.getInstance().glideInImage(getActivity(), recipe.getImageUrl(), Application.getResourceHelper().getRecipeBackgroundPlaceHolder(getActivity()), background_image);
            } else {
                // Without an image URL, the placeholder drawable is set directly instead of going
                // through the image loader.
                background_image.setImageDrawable(ContextCompat.getDrawable(getContext(), Application.getResourceHelper().getRecipeBackgroundPlaceHolder(inflater.getContext())));
            }

            // Portions
            if (recipe.getPersonCntBase() < 1) {
                view.findViewById(R.id.container_portions_fragment_recipe).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.container_portions_fragment_recipe).setVisibility(View.VISIBLE);
            }
            // tv_portions is the only store of the chosen portion count: getMinPortion,
            // updatePortions, saving to the shopping list and printing all read it back, and every
            // updateView resets it to the base count.
            tv_portions.setText(String.valueOf(recipe.getPersonCntBase()));
            // Cooking videos list
            LinearLayout videosContainer = view.findViewById(R.id.cooking_videos);
            LinearLayout videosList = view.findViewById(R.id.cooking_videos_list);
            // Both video lists are cleared first so a repeated updateView does not stack duplicate
            // rows.
            videosList.removeAllViews();
            helpVideoContainer = view.findViewById(R.id.help_videos);
            LinearLayout helpVideosList = view.findViewById(R.id.help_videos_list);
            helpVideosList.removeAllViews();
            // Each help video gets one row from getRecipeVideoItem; without help videos the
            // section is hidden and the tips counter in onClick does not scroll.
            if (recipe.hasHelpVideos()) {
                helpVideoContainer.setVisibility(View.VISIBLE);
                view.findViewById(R.id.help_videos_divider).setVisibility(View.VISIBLE);
                for (Video video : recipe.getVideo_help()) {
                    helpVideosList.addView(getRecipeVideoItem(video, helpVideosList));
                }
            } else {
                helpVideoContainer.setVisibility(View.GONE);
            }
            // Tags
            ((TextView) view.findViewById(R.id.tv_difficulty_fragment_recipe)).setText(recipe.getDifficultyText());
            ((TextView) view.findViewById(R.id.tv_category_fragment_recipe)).setText(recipe.getCategoriesString());
            ((TextView) view.findViewById(R.id.tv_duration_fragment_recipe)).setText(recipe.getDurationName());
            ((TextView) view.findViewById(R.id.tv_nutrition_fragment_recipe)).setText(recipe.getNutritionalInfo());
            ((TextView) view.findViewById(R.id.tv_video_counter_fragment_recipe)).setText(String.valueOf(recipe.getVideoCookCount()));
            // Cooked counter
            updateCookedCounter();
            // Comments
            counter_comments = view.findViewById(R.id.tv_comments_counter_fragment_recipe);
            updateCommentsCounter();
            // Hilfe Videos
            ((TextView) view.findViewById(R.id.tv_tipps_counter_fragment_recipe)).setText(String.valueOf(recipe.getVideoHelpCount()));
            // Cook book and shopping list state
            view.findViewById(R.id.save_to_cook_book_button).setSelected(recipe.isSavedInCookBook());
            view.findViewById(R.id.save_to_shopping_list_button).setSelected(recipe.isSavedInShoppingList());
            // Size views
            ViewTreeObserver vto = view.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself first makes the block run once per registration, although
                    // global layout events repeat.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // E.g. a scroll view height of 1800 px, a divider top of 1500 px and 27 dp at
                    // density 3 (81 px) give marginTop 219, so the header text sits 219 px down
                    // with a 40 dp left margin.
                    marginTop = scrollView.getHeight()
                            - view.findViewById(R.id.fragment_recipe_preview_divider).getTop()
                            - LayoutHelper.getPixelsFromDp(getContext(), 27);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(LayoutHelper.getPixelsFromDp(getContext(), 40), marginTop, 0, 0);
                    tv_header.setLayoutParams(params);

                    // The short delay lets the new margins apply before the scroll view slides in
                    // from its top.
                    scrollView.postDelayed(() -> {
                        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_recipe);
                        scrollView.startAnimation(anim);
                        scrollView.scrollTo(0, 0);
                        scrollView.setVisibility(View.VISIBLE);
                        scrollView.refreshDrawableState();
                    }, 10);
                    // Ingredient and step rows are added half a second later, after the slide-in
                    // has started, each group through its own delayed posts.
                    scrollView.postDelayed(() -> {
                        displayPreparationSteps();
                        displayDishes();
                    }, 500);
                }
            });
        }

    }



    /**
     * Builds the ingredient block with unscaled amounts: one dish view per ingredient group, each
     * filled with rows showing amount, unit and name.
     */
    private void displayDishes() {
        container_dishes.removeAllViews();
        container_dishes.removeCallbacks(null);
        for (Ingredients part : recipe.getIngredients()) {
            // Every group is posted with the same 50 ms delay on the container, so the groups run
            // in list order.
            container_dishes.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Inflated with a null parent, so the container's default layout parameters
                    // apply when the dish is added below.
                    final View dish = inflater.inflate(R.layout.listitem_dish, null);
                    ((TextView) dish.findViewById(R.id.tv_dish_title_ingredients_recipe_fragment)).setText(part.getTxt());
                    for (Ingredient i : part.getItems()) {
                        // The dish is not yet attached when these are posted; a detached view
                        // holds posted runnables until it is attached, which happens when the dish
                        // is added to the container at the end of this runnable.
                        dish.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                View ingredient = inflater.inflate(R.layout.listitem_ingredient, null);
                                // Explicit parameters are needed because the row was inflated
                                // without a parent.
                                ingredient.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                ((TextView) ingredient.findViewById(R.id.tv_amount_ingredients_listitem)).setMinHeight(LayoutHelper.getPixelsFromDp(inflater.getContext(), 40));
                                ((TextView) ingredient.findViewById(R.id.tv_amount_ingredients_listitem)).setText(i.getAmount() + " " + i.getUnit());
                                ((TextView) ingredient.findViewById(R.id.tv_name_ingredients_listitem)).setText(i.getTxt());
                                ((LinearLayout) dish).addView(ingredient);
                                ingredient.invalidate();
                            }
                        }, 50);
                    }
                    // Ingredient rows appear under the dish title only after this add attaches the
                    // dish and their own 50 ms have passed.
                    container_dishes.addView(dish);
                    container_dishes.invalidate();
                }
            }, 50);

        }
    }

    /**
     * Rebuilds all ingredient rows at once, without delays, with amounts scaled by portions
     * divided by the base count; the base is clamped to at least 1, so a base of 0 does not divide
     * by zero.
     */
    private void updatePortions(int portions) {
        double ratio = (double) portions / Math.max(1, recipe.getPersonCntBase());
        container_dishes.removeAllViews();
        for (Ingredients part : recipe.getIngredients()) {
            final View dish = inflater.inflate(R.layout.listitem_dish, null);
            ((TextView) dish.findViewById(R.id.tv_dish_title_ingredients_recipe_fragment)).setText(part.getTxt());
            for (Ingredient i : part.getItems()) {
                View ingredient = inflater.inflate(R.layout.listitem_ingredient, null);
                ((TextView) ingredient.findViewById(R.id.tv_amount_ingredients_listitem)).setMinHeight(LayoutHelper.getPixelsFromDp(inflater.getContext(), 40));
                ingredient.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                String amount = i.getAmount();
                // Only amounts that parse as numbers are scaled; text amounts and empty ones are
                // shown unchanged.
                if (StringUtils.isNotEmpty(amount) && NumberUtils.isNumber(amount)) {
                    // Whole results print as integers, others with one decimal in the default
                    // format locale: 6 portions of a 4-person recipe give ratio 1.5, so "200"
                    // becomes "300" and "3" becomes "4.5".
                    amount = Double.parseDouble(amount) * ratio % 1 == 0 ? String.valueOf((int) (Double.parseDouble(amount) * ratio)) : String.format("%.1f", Double.parseDouble(amount) * ratio);
                }
                ((TextView) ingredient.findViewById(R.id.tv_amount_ingredients_listitem)).setText(amount + " " + i.getUnit());
                ((TextView) ingredient.findViewById(R.id.tv_name_ingredients_listitem)).setText(i.getTxt());
                ((LinearLayout) dish).addView(ingredient);
                ingredient.invalidate();
            }
            container_dishes.addView(dish);
            container_dishes.invalidate();
        }
    }

    private void displayPreparationSteps() {
        container_preparationSteps.removeAllViews();
        container_preparationSteps.removeCallbacks(null);
        // Checked again because this runs 500 ms after layout, when the recipe may no longer be
        // valid.
        if (!RealmObject.isValid(recipe)) {
            return;
        }
        // Step i is posted after (i * 2) + 50 ms, e.g. 50, 52 and 54 ms, so the rows arrive in
        // order and are numbered index + 1.
        int itr = recipe.getSteps().size();
        if (itr > 0) {
            for (int i = 0; i < itr; i++) {
                int index = i;
                container_preparationSteps.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The step list is read again when each runnable runs, not captured when
                        // it is posted.
                        container_preparationSteps.addView(new PreparationListItem(index + 1, recipe.getSteps().get(index)).getPreparationListItemView(inflater));
                        container_preparationSteps.invalidate();
                    }
                }, (i * 2) + 50);
            }
        }
    }

    /**
     * Maps the scroll offset to the expand button's alpha: 255 above half of marginTop, 0 beyond
     * marginTop, and 255 minus 255 * y / marginTop between them; with marginTop 400, y 100 gives
     * 255, y 200 gives 128, y 300 gives 64 and y 500 gives 0.
     */
    private int getInvertedAlphaforActionBar(int y) {
        int half = marginTop / 2;
        if (y > marginTop) {
            return 0;
        } else if (y < half) {
            return 255;
        } else {
            return 255 - (int) (255.0 / marginTop * y);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When hidden or shown without a pause, the screen-on flag follows visibility the same way
        // as in onPause and onResume.
        if (hidden) {
            resetScreenSettings();
        } else {
            keepScreenOn();
        }
        super.onHiddenChanged(hidden);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every action, back included, is ignored while the recipe is not valid in Realm.
        if (!RealmObject.isValid(recipe)) {
            return;
        }
        if (id == R.id.iv_back_button_fragment_recipe) {
            getActivity().onBackPressed();
        } else if (id == R.id.iv_expand_fragment_recipe) {
            Log.i(TAG, "onClick - " + btn_expand.getImageAlpha());
            // The toggle works only while the button is mostly visible, i.e. at a scroll depth
            // where its alpha exceeds 50.
            if (btn_expand.getImageAlpha() > 50) {
                Application.getTrackingHelper().track("Rezepte::" + recipe.getTxt(), recipe.getTxt() + "_Foto aufdecken", "Sonstiges", "_DID_" + recipe.getId());
                // Closing slides the content out over the preview image and sets full alpha so the
                // next tap passes the alpha check above.
                if (scrollView.getVisibility() == View.VISIBLE) {
                    // Close it
                    btn_expand.setImageAlpha(255);
                    hideBottomFunctionBar();

                    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_recipe);
                    scrollView.startAnimation(anim);
                    scrollView.setVisibility(View.INVISIBLE);
                    btn_expand.setSelected(true);
                } else {
                    // Reopening scrolls to the top, where getInvertedAlphaforActionBar also yields
                    // full alpha.
                    Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_recipe);
                    scrollView.startAnimation(anim);
                    scrollView.scrollTo(0, 0);
                    scrollView.setVisibility(View.VISIBLE);
                    btn_expand.setSelected(false);
                }
            }
        } else if (id == R.id.btn_decrease_portions_fragment_recipe) {
            // The shown count is lowered only while it stays at least 1; getMinPortion yields 1
            // for an unreadable count.
            int oldPortions = getMinPortion();
            if (oldPortions - 1 > 0) {
                oldPortions--;
                updatePortions(oldPortions);
                tv_portions.setText(oldPortions + "");
            }
        } else if (id == R.id.btn_increase_portions_fragment_recipe) {
            int oldPortions = getMinPortion();
            // Raising is allowed up to RECIPE_MAX_PORTIONS or the recipe's own base count,
            // whichever is larger.
            if (oldPortions < Math.max(RECIPE_MAX_PORTIONS, recipe.getPersonCntBase())) {
                oldPortions++;
                updatePortions(oldPortions);
                tv_portions.setText(oldPortions + "");
            }
        } else if (id == R.id.save_to_shopping_list_button) {
            Application.getTrackingHelper().track("Rezepte::" + recipe.getTxt(), recipe.getTxt() + "_Einkaufsliste", "Sonstiges", "_DID_" + recipe.getId());

            // v is the clicked button, and findViewById on a view returns the view itself when its
            // id matches, so this reads the button's own selection.
            if (!v.findViewById(R.id.save_to_shopping_list_button).isSelected()) {
                int portions = getMinPortion();
                // Saves with the same ratio as the displayed amounts, e.g. 6 portions of a
                // 4-person recipe saves with 1.5; removing does not depend on the portion count.
                recipe.saveToShoppingList((double) portions / Math.max(1, recipe.getPersonCntBase()));
                Toast.makeText(getActivity(), getActivity().getString(R.string.save_to_shopping_list_text), Toast.LENGTH_SHORT).show();
                v.findViewById(R.id.save_to_shopping_list_button).setSelected(true);
            } else {
                recipe.deleteFromShoppingList();
                v.findViewById(R.id.save_to_shopping_list_button).setSelected(false);
            }
        } else if (id == R.id.save_to_cook_book_button) {
            Application.getTrackingHelper().track("Rezepte::" + recipe.getTxt(), recipe.getTxt() + "_Rezeptbuch", "Sonstiges", "_DID_" + recipe.getId());

            if (!v.findViewById(R.id.save_to_cook_book_button).isSelected()) {
                // The user store sync is requested after saving and after removing alike.
                recipe.saveToCookBook();
                v.findViewById(R.id.save_to_cook_book_button).setSelected(true);
                ((MainActivityBase) getActivity()).putUserStoreSync();
            } else {
                recipe.deleteFromCookBook();
                v.findViewById(R.id.save_to_cook_book_button).setSelected(false);
                ((MainActivityBase) getActivity()).putUserStoreSync();
            }
        } else if (id == R.id.share_button) {
            // The share text is the message string followed by the recipe's share URL.
            ShareHelper.shareIt(getActivity(), new ShareHelper.ShareDTO(String.format(getString(R.string.fragment_recipe_share_subject)), getString(R.string.fragment_recipe_share_message) + recipe.getShareUrl()));
        } else if (id == R.id.print_button || id == R.id.print_button_bottom) {
            printRecipe();
        } else if (id == R.id.tv_notice_fragment_recipe) {
            Application.getTrackingHelper().track("Rezepte::" + recipe.getTxt(), recipe.getTxt() + "_Notiz", "Sonstiges", "_DID_" + recipe.getId());

            ((MainActivityBase) getActivity()).openFullscreenFormTab(NoteFormFragment.class, recipe);
        } else if (id == R.id.recipe_fragment_stain_help_button) {
            ((MainActivityBase) getActivity()).openFullscreenFormTab(StainHelpFormFragment.class, true);
        } else if (id == R.id.tv_video_counter_fragment_recipe) {
            if (recipe.hasCookingVideo()) {
                playRecipeVideo(recipe.getVideo_cook());
            }
        } else if (id == R.id.tv_tipps_counter_fragment_recipe) {
            // The scroll distance is the top of the section's visible rectangle minus the header
            // height, so the section lands below the sticky header.
            if (recipe.hasHelpVideos() && helpVideoContainer != null) {
                Rect scrollBounds = new Rect();
                helpVideoContainer.getLocalVisibleRect(scrollBounds);
                scrollView.smoothScrollBy(0, scrollBounds.top - headerBox.getHeight());
            }
        } else if (id == R.id.write_comment_button || id == R.id.tv_comments_counter_fragment_recipe) {
            Application.getTrackingHelper().track("Rezepte::" + recipe.getTxt(), recipe.getTxt() + "_Kommentar", "Sonstiges", "_DID_" + recipe.getId());

            // Comments
            ((MainActivityBase) getActivity()).getTabManager().show(RecipeWallFragment.class).setData(recipe).commit();
        } else if (id == R.id.upload_button) {
            Application.getTrackingHelper().track("Rezepte::" + recipe.getTxt(), recipe.getTxt() + "_Upload", "Sonstiges", "_DID_" + recipe.getId());

            ((MainActivityBase) getActivity()).openFullscreenFormTab(ReporterUploadFormFragment.class, recipe);
        } else if (id == R.id.create_event_button) {
            // assignment records only whether the user was logged in at click time, for the
            // tracking label after the branch; a later successful login does not change it.
            String assignment;
            if (Application.getProfileHelper().isLoggedIn()) {
                // Open cooking event
                openCookingEventForm();
                assignment = "angemeldet";
            } else {
                // Open User Login Dialog
                assignment = "unangemeldet";
                Application.getProfileHelper().showLoginRegisterChooserDialog(new ProfileHelper.SuccessListener() {
                    @Override
                    public void onLoginDone(boolean success) {
                        if (success) {
                            // Open cooking event
                            openCookingEventForm();
                        }
                    }
                });
            }
            Application.getTrackingHelper().track("Rezepte::" + recipe.getTxt(), recipe.getTxt() + "_Koch-Event_" + assignment, "Sonstiges", "_DID_" + recipe.getId());
        } else if (id == R.id.cooked_button || id == R.id.tv_cooked_counter_fragment_recipe) {
            Application.getTrackingHelper().track("Rezepte::" + recipe.getTxt(), recipe.getTxt() + "_Zubereitet", "Sonstiges", "_DID_" + recipe.getId());
            // After a successful login the counter refresh and the cooked post start together;
            // because the refresh is asynchronous, sendRecipeCooked still sees the isCooked value
            // from before the login.
            if (!Application.getProfileHelper().isLoggedIn()) {
                Application.getProfileHelper().showLoginRegisterChooserDialog(new ProfileHelper.SuccessListener() {
                    @Override
                    public void onLoginDone(boolean success) {
                        if (success) {
                            updateCookedCounter();
                            sendRecipeCooked();
                        }
                    }
                });
            } else {
                sendRecipeCooked();
            }
        }
    }


    /**
     * Builds the print page as one HTML string and hands it to PrintHelper; recipe texts are
     * inserted as they are.
     */
    private void printRecipe() {

        StringBuilder body = new StringBuilder("<html><body><br>");
        // The logo is 250 or 168 px wide depending on ShowHelper.isARDBuffet(), always 71 px high,
        // and is referenced by the file name print_logo.png.
        body.append("<img align=\"right\" width=\"" + (ShowHelper.isARDBuffet() ? 250 : 168) + "\" height=\"71\" src=\"print_logo.png\"/>");
        body.append("<br><br><br>");
        if (StringUtils.isNotEmpty(recipe.getCookName())) {
            body.append("<b>" + recipe.getCookName() + "</b>");
        }
        if (StringUtils.isNotEmpty(recipe.getTxt())) {
            body.append("<br>");
            body.append("<b>" + recipe.getTxt() + "</b>");
        }
        body.append("<br>");
        if (StringUtils.isNotEmpty(recipe.getDurationName())) {
            body.append("<br>");
            body.append("<b>" + "Dauer:" + recipe.getDurationName() + "</b>");
        }
        // The base count is an object here, so null is checked; the printed person count is the
        // current portion count from tv_portions, not the base.
        if (recipe.getPersonCntBase() != null && recipe.getPersonCntBase() > 0) {
            body.append("<br>");
            body.append("<b>" + "Für " + getMinPortion() + (getMinPortion() > 2 ? " Personen" : " Person") + "</b>");
        }
        if (StringUtils.isNotEmpty(recipe.getDifficultyText())) {
            body.append("<br>");
            body.append("<b>" + "Schwierigkeitsgrad:" + recipe.getDifficultyText() + "</b>");
        }
        if (StringUtils.isNotEmpty(recipe.getCategoriesString())) {
            body.append("<br>");
            body.append("<b>" + recipe.getCategoriesString() + "</b>");
        }

        // Dishes
        body.append("<br>");
        if (recipe.getIngredients() != null && recipe.getIngredients().size() > 0) {
            body.append("<br>" + "<b>" + "Zutaten:" + "</b>" + "<br><br>");
            body.append("<table style=\"width:100%\">");
            // All groups are flattened into one table without group titles, and each amount is
            // scaled to the current portion count via getIngredientAmount.
            for (Ingredients dishes : recipe.getIngredients()) {
                for (Ingredient item : dishes.getItems()) {
                    body.append("<tr>");
                    body.append("<td>" + getIngredientAmount(item) + (StringUtils.isNotEmpty(item.getUnit()) ? " " + item.getUnit() : "") + "</td><td>" + item.getTxt() + "</td>");
                    body.append("</tr>");
                }
            }
            body.append("</table>\n");
        }

        // Preparation steps
        body.append("<br>");
        if (recipe.getSteps() != null && recipe.getSteps().size() > 0) {
            body.append("<br><br>" + "<b>" + "Zubereitung" + "</b>" + "<br><br>");
            for (Step step : recipe.getSteps()) {
                // Steps are numbered with each step's stored number, not their list position as on
                // screen.
                body.append(step.getNr() + " " + step.getTxt() + "<br>");
            }
        }

        // Nutritional info
        if (StringUtils.isNotEmpty(recipe.getNutritionalInfo())) {
            body.append("<br><br>");
            body.append(recipe.getNutritionalInfo());
        }
        body.append("</body></html>");

        PrintHelper ph = PrintHelper.getInstance(getContext());
        ph.printString(body.toString());

    }

    /**
     * Scales like updatePortions but formats with the configuration locale: 2 portions of a
     * 4-person recipe give ratio 0.5, so "4" becomes "2" and "3" becomes 1.5, printed as "1,5"
     * under a German locale.
     */
    private String getIngredientAmount(Ingredient ingredient) {
        final double ratio = (double) getMinPortion() / (double) Math.max(1, recipe.getPersonCntBase());
        String amount = ingredient.getAmount();
        if (StringUtils.isNotEmpty(amount) && NumberUtils.isNumber(amount)) {
            amount = Double.parseDouble(amount) * ratio % 1 == 0 ? String.valueOf((int) (Double.parseDouble(amount) * ratio)) : String.format(getCurrentLocale(), "%.1f", (Double.parseDouble(amount) * ratio));
        }
        return amount;
    }

    @NonNull
    private Locale getCurrentLocale() {
        // From Android N the configuration holds a locale list whose first entry is the primary
        // locale; earlier versions hold a single locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getResources().getConfiguration().getLocales().get(0);
        } else {
            //noinspection deprecation
            return getResources().getConfiguration().locale;
        }
    }

    /**
     * Reads the count back from tv_portions and clamps it to at least 1; text that is not an
     * integer falls back to 1 after logging.
     */
    private int getMinPortion() {
        try {
            return Math.max(1, Integer.parseInt(tv_portions.getText().toString()));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return 1;
    }


    private void sendRecipeCooked() {
        // isCooked reflects the last updateCookedCounter answer and is false before any answer, so
        // a post is sent then.
        if (isCooked) {
            Toast.makeText(getActivity(), getString(R.string.recipe_already_cooked), Toast.LENGTH_SHORT).show();
        } else {
            // The post uses the profile helper's auth key, while updateCookedCounter reads
            // "authkey" from settings.
            ServerAPIManager.getInstance(getContext()).postOnRecipeCooked(Application.getProfileHelper().getAuthKey(), recipe.getId(), new Callback<ServerResponse>() {
                @Override
                public void onResponse(@NonNull Call<ServerResponse> call, @NonNull Response<ServerResponse> response) {
                    // A recipe left before the answer has no context for the counter or the notice.
                    if (!isAdded()) return;
                    ServerResponse body = response.body();
                    // Success needs both a body and error 0; the counter is then fetched again
                    // from the server instead of being raised locally.
                    if (body != null && body.error == 0) {
                        updateCookedCounter();
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.server_request_error), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ServerResponse> call, @NonNull Throwable t) {
                    if (!isAdded()) return;
                    Toast.makeText(getActivity(), getString(R.string.server_request_error), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Shows how many wall entries the server returns for this recipe; an error code, a missing
     * body or data, or a failed call shows "0".
     */
    private void updateCommentsCounter() {
        if (recipe != null) {
            ServerAPIManager.getInstance(getContext()).getRecipeWall(recipe.getId(), new Callback<GetRecipeWallResponse>() {
                @Override
                public void onResponse(@NonNull Call<GetRecipeWallResponse> call, @NonNull Response<GetRecipeWallResponse> response) {
                    GetRecipeWallResponse body = response.body();
                    if (body != null && body.error == 0 && body.data != null) {
                        counter_comments.setText(String.valueOf(body.data.length));
                    } else {
                        counter_comments.setText("0");
                    }
                }

                @Override
                public void onFailure(@NonNull Call<GetRecipeWallResponse> call, @NonNull Throwable t) {
                    counter_comments.setText("0");
                }
            });
        }
    }


    /**
     * Fetches the cooked count and this user's cooked state; on success the counter text, isCooked
     * and the selection of counter and button are updated together, and otherwise the counter
     * shows "0".
     */
    private void updateCookedCounter() {
        String authKey = com.pelrivo.android.library.util.SettingsHelper.getString(getContext(), "authkey");
        ServerAPIManager.getInstance(getContext()).getRecipeCooked(authKey, recipe.getId(), new Callback<GetRecipeCookedResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetRecipeCookedResponse> call, @NonNull Response<GetRecipeCookedResponse> response) {
                GetRecipeCookedResponse body = response.body();
                if (body != null && body.error == 0) {
                    counter_cooked.setText(String.valueOf(body.cnt));
                    isCooked = body.cooked();
                    counter_cooked.setSelected(isCooked);
                    btn_cooked.setSelected(isCooked);
                } else {
                    counter_cooked.setText("0");
                }

            }

            @Override
            public void onFailure(@NonNull Call<GetRecipeCookedResponse> call, @NonNull Throwable t) {
                counter_cooked.setText("0");
            }
        });
    }

    /**
     * Opens the cooking event form with a new event that carries this recipe's id; the inflater's
     * context is cast to MainActivityBase.
     */
    private void openCookingEventForm() {
        CookingEvent cookingEvent = new CookingEvent();
        cookingEvent.setEventId(-1L);
        cookingEvent.setRecipeId(recipe.getId());
        ((MainActivityBase) inflater.getContext()).openFullscreenFormTab(CookingEventFormFragment.class, cookingEvent);
    }


    /*
     *
     *  SCROLL LISTENER
     *
     */

    @Override
    public void onScrollChanged(KonsoleScrollView scrollView, int x, int y, int oldx, int oldy) {
        // fade alpha in actionbar
        int alpha = getInvertedAlphaforActionBar(y);
        // The button fades as the content scrolls over the preview; see
        // getInvertedAlphaforActionBar for the numbers.
        btn_expand.setImageAlpha(alpha);

        // The sticky header slides in once the offset exceeds one viewport height, e.g. beyond
        // 1800 px in an 1800 px tall scroll view.
        if (y > scrollView.getHeight()) {
            showHeader();
        } else {
            hideHeader();
        }
        // The bar shows within 100 px of the end: 5000 px of content in an 1800 px view ends at
        // 3200, so from y 3101; scrolling up anywhere below 300 px also shows it, and other
        // scrolls hide it.
        boolean scrolledUp = y < oldy;
        // Show near the bottom, or when scrolling up below the top area
        if (y > scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight() - 100 || (scrolledUp && y > 300)) {
            showBottomFunctionBar();
        } else {
            hideBottomFunctionBar();
        }
    }

    /*
     *
     *  FUNCTION BAR
     *
     */

    private void showBottomFunctionBar() {
        // Animation
        if (container_functions.getVisibility() == View.GONE) {
            Log.i(TAG, "showBottomFunctionBar");
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
            container_functions.startAnimation(anim);
            container_functions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like showBottomFunctionBar, animates only on an actual visibility change, so repeated scroll
     * events do not restart the slide.
     */
    private void hideBottomFunctionBar() {
        if (container_functions.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
            container_functions.startAnimation(anim);
            container_functions.setVisibility(View.GONE);
        }
    }

    private void showHeader() {
        // The header toggles between VISIBLE and INVISIBLE, never GONE, so its layout space stays
        // reserved; each call animates only on an actual change.
        if (headerBox.getVisibility() == View.INVISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
            headerBox.startAnimation(anim);
            headerBox.setVisibility(View.VISIBLE);
        }
    }

    private void hideHeader() {
        if (headerBox.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
            headerBox.startAnimation(anim);
            headerBox.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful note result replaces the recipe with the Serializable extra under
        // RECIPE_EXTRA; the views are not refreshed here.
        if (resultCode == Activity.RESULT_OK && requestCode == RECIPE_NOTE_REQUEST) {
            // Get recipe
            recipe = (Recipe) data.getSerializableExtra(RECIPE_EXTRA);
        }
    }

    /**
     * Builds one video row without attaching it to parent; the cover is the video's image, or the
     * recipe image when the video has none, and a click plays that video.
     */
    public View getRecipeVideoItem(Video video, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.listitem_recipe_video, parent, false);
        if (video.getImg() != null) {
            Application.getInstance().glideInImage(getActivity(), video.getImg(), Application.getResourceHelper().getVideoFallbackCover(getActivity()), view.findViewById(R.id.recipe_help_video_img));
        } else {
            Application.getInstance().glideInImage(getActivity(), recipe.getImageUrl(), Application.getResourceHelper().getVideoFallbackCover(getActivity()), view.findViewById(R.id.recipe_help_video_img));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playRecipeVideo(video);
            }
        });
        return view;
    }

    /**
     * Every call opens the fullscreen player with the stream URL, the title and the recipe id as
     * "did"; tracking of the start happens only on a video's first play.
     */
    public void playRecipeVideo(Video video) {
        if (!video.isPlayedBefore()) {
            // Changing a managed Realm object needs a write transaction; once the flag is set,
            // later plays skip the tracking.
            KonsoleDataManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(@NonNull Realm realm) {
                    video.setPlayedBefore(true);
                }
            });
            Application.getTrackingHelper().track("Rezepte::" + recipe.getTxt(), recipe.getTxt() + "_Video-Start", "Video", "_DID_" + recipe.getId(), ATInternetHelper.formatTimestamp(String.valueOf(recipe.getAiredTime())));
        }
        Intent intent = new Intent(getActivity(), FullscreenVideoPlayerActivity.class);
        intent.putExtra("streamURL", video.realmGet$url());
        intent.putExtra("title", video.realmGet$txt());
        intent.putExtra("did", recipe.getId());
        startActivity(intent);
    }

    @Override
    public void onVisibilityChange(boolean visible) {
        // Tracking
        if (visible && recipe != null) {
            // A page view is tracked each time the fragment becomes visible with a recipe; nothing
            // is tracked while the recipe is null.
            Application.getTrackingHelper().track("Rezepte::" + recipe.getTxt(), recipe.getTxt(), "Artikel", "_DID_" + recipe.getId(), ATInternetHelper.formatTimestamp(String.valueOf(recipe.getAiredTime())));
        }
    }
}
