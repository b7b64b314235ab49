/*
 * Runs a multi-page upload form on top of FormFragment and picks one of two layouts: six pages
 * when neither a recipe nor a title is set, and four pages otherwise. getInstance or onSetData set
 * that state, and it must be in place before the pages are built, because getPageCount and
 * createPage both read recipe and upload_title. Each successful next click moves the current
 * page's input fields into the shared inputFields map, which callers read back through
 * getInputFieldsFromAllPages and which updateView clears. Recipe search and location picker
 * results are passed on to the page in the form container.
 */
package com.pelrivo.library.fragment.form;

import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.pelrivo.android.library.util.LayoutHelper;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.form.pages.ReporterUploadFormPage;
import com.pelrivo.library.fragment.recipe.RecipeSearchResultsFragment;
import com.pelrivo.tools.library.widgets.IFragmentData;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class ReporterUploadFormFragment extends FormFragment implements IFragmentData, OnBackPressedListener {

    /**
     * createPage chooses its layout set by checking whether getPageCount equals NUM_PAGES_UGC, so
     * these two counts must stay different.
     */
    public static final int NUM_PAGES_HIER_IST_ES_SCHOEN = 6;
    public static final int NUM_PAGES_UGC = 4;
    private static final String REPORTER_DEEPLINK_TYPE_HIES = "hies";
    public static final String TAG = ReporterUploadFormFragment.class.getSimpleName();

    /**
     * Collects the inputs of every page that passed a next click; a key that appears again on a
     * later page overwrites the earlier value.
     */
    private HashMap<String, String> inputFields = new HashMap<>();
    private Recipe recipe = null;
    private String upload_title = null;

    /**
     * A non-null recipe selects the four-page form; with null the form stays at six pages unless
     * onSetData later sets a title or a recipe.
     */
    public static ReporterUploadFormFragment getInstance(Recipe recipe) {
        Log.i(TAG, "getInstance");
        ReporterUploadFormFragment fragment = new ReporterUploadFormFragment();
        fragment.recipe = recipe;
        return fragment;
    }

    @Override
    protected void updateView() {
        // The rebuild starts a new form, so the inputs of the dropped pages go too.
        inputFields.clear();
        super.updateView();
    }

    @Override
    protected int getPageCount() {
        // Both fields null selects the six-page form, the same test that isHierIstEsSchoen uses; a
        // recipe or a title alone is enough for four pages.
        if (recipe == null && upload_title == null) return NUM_PAGES_HIER_IST_ES_SCHOEN;
        else return NUM_PAGES_UGC;
    }

    @Override
    protected Fragment createPage(int position) {
        // Positions map to different layouts in the two forms: for example, position 1 is contact
        // data in the four-page form but a message page in the six-page one. The photo/video page
        // at position 0 uses its tablet layout when LayoutHelper reports a tablet.
        if (getPageCount() == NUM_PAGES_UGC){
            if (position == 0){
                return ReporterUploadFormPage.getInstance(LayoutHelper.isTablet(getContext()) ? R.layout.upload_form_photo_video_tablet : R.layout.upload_form_photo_video, R.string.upload_form_photo_video_sub_title);
            } else if (position == 1){
                return ReporterUploadFormPage.getInstance(R.layout.upload_form_contact_data, R.string.upload_form_contact_data_sub_title);
            } else if (position == 2){
                return ReporterUploadFormPage.getInstance(R.layout.upload_form_message, R.string.upload_form_message_sub_title);
            } else if (position == 3){
                return ReporterUploadFormPage.getInstance(R.layout.upload_form_send, R.string.upload_form_send_sub_title);
            }
        } else {
            if (position == 0) {
                return ReporterUploadFormPage.getInstance(LayoutHelper.isTablet(getContext()) ? R.layout.upload_form_photo_video_tablet : R.layout.upload_form_photo_video, R.string.upload_form_photo_video_sub_title);
            } else if (position == 1) {
                return ReporterUploadFormPage.getInstance(R.layout.upload_form_message, R.string.upload_form_subtitle_hier_ist_es_schoen_weil, getString(R.string.upload_form_hier_ist_es_schoen_weil));
            } else if (position == 2) {
                return ReporterUploadFormPage.getInstance(R.layout.upload_form_list, R.string.upload_form_subtitle_hier_ist_es_schoen_wann, getString(R.string.upload_form_hier_ist_es_schoen_wann));
            } else if (position == 3) {
                return ReporterUploadFormPage.getInstance(R.layout.upload_form_message, R.string.upload_form_subtitle_hier_ist_es_schoen_wegbeschreibung,getString(R.string.upload_form_hier_ist_es_schoen_wegbeschreibung));
            } else if (position == 4) {
                return ReporterUploadFormPage.getInstance(R.layout.upload_form_contact_data, R.string.upload_form_contact_data_sub_title);
            } else if (position == 5) {
                return ReporterUploadFormPage.getInstance(R.layout.upload_form_send, R.string.upload_form_send_sub_title);
            }
        }
        // A position outside the range of the current form yields null.
        return null;
    }

    @Override
    protected boolean canGoNext(int position) {
        // The last (send) page always allows next; every other page must pass its own input
        // validation.
        return position == getPageCount() - 1 || ((ReporterUploadFormPage)getPage(position)).areInputFieldsValidated();
    }

    @Override
    protected boolean hasUnsavedData(int position) {
        // Any page after the first counts as unsaved, so only the first page asks its page
        // instance.
        return position > 0 || ((ReporterUploadFormPage)getPage(position)).hasUnsavedData();
    }

    @Override
    protected void performCustomActionOnNextClick(int position) {
        // An invalid page shows that page's missing-input text and copies nothing.
        if (!canGoNext(position)){
            showMissingInputDialog(((ReporterUploadFormPage)getPage(position)).getMissingInputText());
        } else {
            // Each entry is copied into inputFields and then removed through the iterator, which
            // empties the map the page returned.
            Iterator<Map.Entry<String, String>> it = ((ReporterUploadFormPage)getPage(position)).getInputFields().entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                inputFields.put(entry.getKey(), entry.getValue());
                it.remove();
            }
        }
    }

    @Override
    protected void setHeaderInformation() {
        // Title priority: a recipe gives the upload form title, otherwise the custom title set by
        // onSetData, otherwise the reporter overview drawer title.
        tv_title_header.setText((recipe != null) ? getString(R.string.upload_form_title) : ((upload_title != null) ? upload_title : getString(R.string.drawer_title_reporter_overview)));
        iv_header_image.setImageResource(R.drawable.ic_upload);
    }

    @Override
    protected int getHeaderSubtitle(int pageIndex) {
        // An index outside the built pages yields 0 instead of a string id.
        if (pageIndex >= 0 && pageIndex < pages.size()){
            return      ((ReporterUploadFormPage)pages.get(pageIndex)).getSubtitleID();
        }
        return 0;
    }


    @Override
    protected List<Integer> getPageButtons(int pageIdx) {
        // With four pages, index 0 gets cancel and next, indices 1 and 2 get back, cancel and
        // next, and index 3 gets back and cancel; an index outside 0 to count minus one gets an
        // empty list.
        List<Integer> ret = new ArrayList<Integer>();
        if (pageIdx == 0){
            ret.add(R.id.form_cancel_btn);
            ret.add(R.id.form_next_btn);
        } else if (pageIdx > 0 && pageIdx < getPageCount() - 1){
            ret.add(R.id.form_back_btn);
            ret.add(R.id.form_cancel_btn);
            ret.add(R.id.form_next_btn);
        } else if (pageIdx == getPageCount() - 1){
            ret.add(R.id.form_back_btn);
            ret.add(R.id.form_cancel_btn);
        }

        return ret;
    }

    public void finishRecipeSearch(Recipe recipe) {
        // The search results fragment in the additional container is removed first, and commit
        // only schedules that removal; the chosen recipe then goes to the page in the form
        // container if that page is an upload page.
        Fragment additional_fragment = getChildFragmentManager().findFragmentById(R.id.form_additional_container);
        getChildFragmentManager().beginTransaction().remove(additional_fragment).commit();

        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.form_container);
        if (fragment instanceof ReporterUploadFormPage){
            ((ReporterUploadFormPage)fragment).setSelectedRecipe(recipe);
        }
    }

    public RecipeSearchResultsFragment getRecipeSearchFragment() {
        return (RecipeSearchResultsFragment) getChildFragmentManager().findFragmentById(R.id.form_additional_container);
    }

    public boolean isHierIstEsSchoen(){
        return recipe == null && upload_title == null;
    }

    @Override
    public int getCurrentPageIndex() {
        return super.getCurrentPageIndex();
    }

    public HashMap<String, String> getInputFieldsFromAllPages() {
        return inputFields;
    }

    public ReporterUploadFormPage.SelectedFileType getSelectedFileType() {
        // Reads the file type from the first page, which holds the photo/video picker in both
        // layouts.
        return ((ReporterUploadFormPage)getPage(0)).getSelectedFileType();
    }

    @Override
    public void onSetData(Object... args) {
        Log.i(TAG, "setData");
        // Null or empty arguments leave the form unchanged.
        if (args == null || args.length <= 0) return;
        if (args[0] instanceof Recipe){
            recipe = (Recipe)args[0];
        } else if (args[0] instanceof String){
            String s = (String) args[0];
            // A numeric string is read as a recipe id and looked up in Realm, so "42" loads the
            // Recipe whose id is 42. If findFirst finds none, recipe becomes null, and with no
            // title set the six-page form results.
            if (testForLong(s)){
                Long id = Long.valueOf(s);
                recipe = KonsoleDataManager.getInstance().getRealm().where(Recipe.class).equalTo("id", id).findFirst();
            } else if (StringUtils.equalsIgnoreCase(s, REPORTER_DEEPLINK_TYPE_HIES)){
                // the "hies" deeplink keeps the default form without a custom title
            } else {
                // Any other string becomes the header title and selects the four-page form.
                upload_title = (String) args[0];
            }
        }
    }

    /**
     * Parses only to test the string: Long.valueOf throws for null, empty or non-numeric text such
     * as "12a", and also for numbers beyond the long range. Any exception yields false.
     */
    private boolean testForLong(String s) {
        try{
            Long id = Long.valueOf(s);
            return true;
        } catch (Exception e){
            return false;
        }
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public String getTitle() {
        return upload_title;
    }

    public void setLocationPickerResult(LatLng current, String strLocation) {
        // The location picker overlay is closed before the result is handed to the page in the
        // form container; if that fragment is some other type, it gets nothing.
        closeFullscreenOverlayFragment();

        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.form_container);
        if (fragment instanceof ReporterUploadFormPage){
            ((ReporterUploadFormPage)fragment).setSelectedLocationInformation(current, strLocation);
        }
    }
}
