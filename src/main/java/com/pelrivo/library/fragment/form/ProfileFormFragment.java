/*
 * Runs a seven-page profile form on top of FormFragment: createPage picks each page's layout,
 * while getHeaderSubtitle and getPageButtons give that position's header text and buttons. On each
 * Next click the current page's inputs are checked and, when valid, moved into one map shared by
 * all pages, which getInputFieldsFromAllPages hands out. updateView empties that map when the form
 * is rebuilt. Every page is cast to ProfileFormPage, so getPage must return that type at each
 * position.
 */
package com.pelrivo.library.fragment.form;

import androidx.fragment.app.Fragment;

import com.pelrivo.library.R;
import com.pelrivo.library.fragment.form.pages.ProfileFormPage;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProfileFormFragment extends FormFragment implements OnBackPressedListener {

    private static final String TAG = "ProfileFormFragment";

    /**
     * Collects the inputs of every page passed so far. A key repeated on a later page overwrites
     * the earlier value.
     */
    private HashMap<String, String> inputFields = new HashMap<>();

    public static ProfileFormFragment getInstance() {
        ProfileFormFragment fragment = new ProfileFormFragment();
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
        // Must agree with the cases of createPage and getHeaderSubtitle, which cover positions 0
        // to 6. Any other position gets a null page and subtitle 0.
        return 7;
    }

    @Override
    protected Fragment createPage(int position) {
        if (position == 0) {
            return ProfileFormPage.getInstance(R.layout.profile_form_page_text_input, position);
        } else if (position == 1) {
            return ProfileFormPage.getInstance(R.layout.profile_form_page_text_input, position);
        } else if (position == 2) {
            return ProfileFormPage.getInstance(R.layout.profile_form_page_category, position);
        } else if (position == 3) {
            return ProfileFormPage.getInstance(R.layout.profile_form_page_text_input, position);
        } else if (position == 4) {
            return ProfileFormPage.getInstance(R.layout.profile_form_page_text_input, position);
        } else if (position == 5) {
            return ProfileFormPage.getInstance(R.layout.upload_form_send, position);
        } else if (position == 6) {
            return ProfileFormPage.getInstance(R.layout.profile_form_page_end, position);
        } else {
            return null;
        }
    }

    @Override
    protected boolean canGoNext(int position) {
        // Whether a page may be left is decided by the page itself.
        return ((ProfileFormPage) getPage(position)).areInputFieldsValidated();
    }

    @Override
    protected void performCustomActionOnNextClick(int position) {
        if (!canGoNext(position)) {
            ((ProfileFormPage) getPage(position)).showMissingInputDialog();
        } else {
            // Each entry is copied into the shared map and then removed through the iterator of
            // the map the page returns. A second Next on the same page with no new input therefore
            // adds nothing.
            Iterator<Map.Entry<String, String>> iterator = ((ProfileFormPage) getPage(position)).getInputFields().entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                inputFields.put(entry.getKey(), entry.getValue());

                iterator.remove();
            }
        }
    }

    @Override
    protected void setHeaderInformation() {
        iv_header_image.setImageResource(R.drawable.ic_profile);
        tv_title_header.setText(getString(R.string.drawer_title_profile));
    }

    @Override
    protected List<Integer> getPageButtons(int position) {
        // Position 3 gets back, cancel and next; position 5, the send page, gets cancel and back
        // but no next; position 6 gets an empty list.
        List<Integer> buttons = new ArrayList();

        if (position == 0) {
            buttons.add(R.id.form_cancel_btn);
            buttons.add(R.id.form_next_btn);
        } else {
            if (position < 5) {
                buttons.add(R.id.form_back_btn);
                buttons.add(R.id.form_cancel_btn);
                buttons.add(R.id.form_next_btn);
            } else if (position == 5) {
                buttons.add(R.id.form_cancel_btn);
                buttons.add(R.id.form_back_btn);
            }
        }

        return buttons;
    }

    /**
     * Returns the live field rather than a copy, so callers see later puts and the clear in
     * updateView.
     */
    public HashMap<String, String> getInputFieldsFromAllPages() {
        return inputFields;
    }

    @Override
    protected boolean hasUnsavedData(int position) {
        // Every page past the first counts as unsaved, since the shared map may already hold
        // input. Only page 0 asks its page.
        if (position > 0) {
            return true;
        } else {
            return ((ProfileFormPage) getPage(position)).hasUnsavedData();
        }
    }

    @Override
    protected int getHeaderSubtitle(int position) {
        switch (position) {
            case 0:
                return R.string.profile_page_name;

            case 1:
                return R.string.profile_page_location;

            case 2:
                return R.string.profile_page_category;

            case 3:
                return R.string.profile_page_email;

            case 4:
                return R.string.profile_password;

            case 5:
                return R.string.upload_form_send_button;

            case 6:
                return R.string.profile_done;

            default:
                return 0;
        }
    }
}
