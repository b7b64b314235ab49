/*
 * Runs a four-step stain help wizard with three selection pages (sources, materials, colors) and a
 * result page, each built as a StainHelpFormPage from its page id. Moving forward requires a
 * selected item on the current page, and getSelectedID lets callers read each page's choice. The
 * isOverlay flag, set through onSetData with a Boolean, decides whether cancel and ok buttons
 * appear and whether close is handled here at all.
 */
package com.pelrivo.library.fragment.form;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.fragment.form.pages.StainHelpFormPage;
import com.pelrivo.tools.library.widgets.IFragmentData;

import java.util.ArrayList;
import java.util.List;

public class StainHelpFormFragment extends FormFragment implements IFragmentData {

    private final static String TAG = StainHelpFormFragment.class.getSimpleName();
    /**
     * False by default, so without onSetData the form behaves as embedded: the first page shows no
     * buttons and close returns false.
     */
    private boolean isOverlay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final String methodName = "onCreate";
        Log.v(TAG, "enter " + methodName + "(" + savedInstanceState + ")");

        super.onCreate(savedInstanceState);
    }

    public static StainHelpFormFragment getInstance(){
        Log.i(TAG, "getInstance");
        StainHelpFormFragment fragment = new StainHelpFormFragment();
        return fragment;
    }


    @Override
    protected int getPageCount() {
        return 4;
    }

    @Override
    protected Fragment createPage(int position) {
        if (position == 0) return StainHelpFormPage.getInstance(StainHelpFormPage.PAGE_ID_SOURCES);
        else if (position == 1) return StainHelpFormPage.getInstance(StainHelpFormPage.PAGE_ID_MATERIALS);
        else if (position == 2) return StainHelpFormPage.getInstance(StainHelpFormPage.PAGE_ID_COLORS);
        else if (position == 3) return StainHelpFormPage.getInstance(StainHelpFormPage.PAGE_ID_RESULT);
        return null;
    }

    @Override
    protected boolean canGoNext(int position) {
        // A negative currentSelectedItem means nothing is chosen, which blocks next.
        return ((StainHelpFormPage)getPage(position)).currentSelectedItem >= 0;
    }

    @Override
    protected boolean hasUnsavedData(int position) {
        // Selections are never reported as unsaved data, whatever the position.
        return false;
    }

    @Override
    protected void performCustomActionOnNextClick(int position) {

    }

    @Override
    protected void setHeaderInformation() {
        tv_title_header.setText(getString(R.string.stain_help_form_title));
        iv_header_image.setImageResource(R.drawable.ic_stain_help);
    }

    @Override
    protected int getHeaderSubtitle(int pageIndex) {
        switch (pageIndex) {
            case 0:
                return R.string.stain_help_form_sources_sub_title;
            case 1:
                return R.string.stain_help_form_materials_sub_title;
            case 2:
                return R.string.stain_help_form_colors_sub_title;
            case 3:
                return R.string.stain_help_form_result_sub_title;
            default:
                return 0;
        }
    }

    @Override
    protected void onShowFragment(int position) {
        // Pages 0 to 2 are tracked as filter number position plus one, so position 1 reports
        // filter 2; the result page is tracked as the tip. The page is told it is shown only after
        // tracking.
        if (position < 3)
            Application.getTrackingHelper().track("Flecken-Nothilfe", "Flecken-Nothilfe_Auswahlfilter Nr " + (position + 1), "Sonstiges");
        else
            Application.getTrackingHelper().track("Flecken-Nothilfe", "Flecken-Nothilfe_Tipp", "Sonstiges");

        ((StainHelpFormPage)getPage(position)).onShowPage();
    }

    @Override
    protected List<Integer> getPageButtons(int pageIdx) {
        List<Integer> ret = new ArrayList<>();
        // The first page has no back button and gets cancel only in overlay mode; the result page
        // offers ok instead of cancel in overlay mode.
        if (pageIdx == 0 && isOverlay){
            ret.add(R.id.form_cancel_btn);
        } else if (pageIdx == 1 || pageIdx == 2){
            ret.add(R.id.form_back_btn);
            if (isOverlay)
                ret.add(R.id.form_cancel_btn);
        } else if (pageIdx == 3){
            ret.add(R.id.form_back_btn);
            if (isOverlay)
                ret.add(R.id.form_ok_btn);
        }

        return ret;
    }


    public long getSelectedID(int position) {

        // Returns 0 when no page exists at that position.
        if (getPage(position) != null)
            return ((StainHelpFormPage) getPage(position)).getSelectedItemID();
        else
            return 0;
    }

    @Override
    public void onSetData(Object... args) {
        if (args == null || args.length <= 0) return;
        // Arguments of any other type leave isOverlay unchanged.
        if (args[0] instanceof Boolean){
            isOverlay = (Boolean) args[0];
        }
    }

    @Override
    protected boolean close() {
        // Overlay mode is reset before delegating, so a second close returns false without calling
        // super.
        if (isOverlay) {
            isOverlay = false;
            return super.close();
        }
        else
            return false;
    }
}
