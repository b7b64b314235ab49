/*
 * Drives a multi-page fullscreen form through a child fragment manager. Subclasses supply the page
 * count, each page fragment, its subtitle, its footer buttons and whether it may be left forward;
 * this class creates the pages lazily and swaps them with slide animations. Pages sit in the pages
 * list at their page number, so showFragment only ever adds the page one past the last one
 * created. updateView rebuilds from page 0 once the view exists or the fragment turns visible.
 * Next, back press and Cancel then move currentPage one step or close through the hosting
 * MainActivityBase, while an optional overlay fragment in a second container gets back presses
 * first.
 */
package com.pelrivo.library.fragment.form;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelrivo.android.library.util.DialogHelper;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.widget.HeaderPageIndicator;
import com.pelrivo.tools.library.widgets.IFragmentState;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import java.util.ArrayList;
import java.util.List;

abstract class FormFragment extends Fragment implements View.OnClickListener, OnBackPressedListener, IFragmentState {

    private static final String TAG = "FormFragment";
    private RelativeLayout btn_back;
    private RelativeLayout btn_next;
    private RelativeLayout btn_cancel;
    private RelativeLayout btn_save;
    private RelativeLayout btn_ok;
    private RelativeLayout btn_note;

    private FrameLayout container;
    private FrameLayout containerFullScreenOverlay;
    private Animation animation_closeFullscreenOverlay;
    /**
     * True only between onViewCreated and onDestroyView; updateView does nothing outside that
     * window, because the view fields would be unset or belong to a destroyed view.
     */
    private boolean viewCreated;
    /**
     * When false, blocks stepping back both from the Back button and from back presses;
     * setBackEnabled changes it and dims the arrow.
     */
    private boolean backEnabled = true;
    private HeaderPageIndicator pageIndicator;

    private ImageView iv_btnBackArrow;
    private ImageView iv_btnNextArrow;
    private TextView tv_btnBack;
    private TextView tv_btnNext;

    protected RelativeLayout dialog;

    protected TextView tv_title_header;
    protected TextSwitcher ts_subtitle_header;
    protected ImageView iv_header_image;
    /**
     * Page fragments in page order, so the index equals the page number; showFragment fills it
     * lazily and updateView replaces it with an empty list.
     */
    protected List<Fragment> pages;
    /**
     * Index of the shown page, kept between 0 and getPageCount()-1 because goNext stops at the
     * last page and back stops at page 0.
     */
    protected int currentPage;

    public FormFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeps an existing list so a re-created view still has the page references that
        // updateView removes from the child fragment manager.
        if (pages == null) {
            pages = new ArrayList<Fragment>();
        }
        return inflater.inflate(R.layout.activity_form, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        iv_header_image = (ImageView) view.findViewById(R.id.form_header_image);
        tv_title_header = (TextView) view.findViewById(R.id.form_header_title_tv);
        ts_subtitle_header = (TextSwitcher) view.findViewById(R.id.form_header_sub_title_tv);

        pageIndicator = (HeaderPageIndicator) view.findViewById(R.id.form_header_page_indicator);
        btn_back = (RelativeLayout) view.findViewById(R.id.form_back_btn);
        btn_next = (RelativeLayout) view.findViewById(R.id.form_next_btn);
        btn_cancel = (RelativeLayout) view.findViewById(R.id.form_cancel_btn);
        btn_save = (RelativeLayout) view.findViewById(R.id.form_save_btn);
        btn_ok = (RelativeLayout) view.findViewById(R.id.form_ok_btn);
        btn_note = (RelativeLayout) view.findViewById(R.id.form_note_btn);

        iv_btnBackArrow = (ImageView) view.findViewById(R.id.form_back_btn_arrow);
        iv_btnNextArrow = (ImageView) view.findViewById(R.id.form_next_btn_arrow);
        tv_btnBack = (TextView) view.findViewById(R.id.form_back_btn_text);
        tv_btnNext = (TextView) view.findViewById(R.id.form_next_btn_text);

        dialog = (RelativeLayout) view.findViewById(R.id.container_dialog_activity_form);

        // Only back, cancel, save, next and ok are routed to onClick.
        view.findViewById(R.id.form_back_btn).setOnClickListener(this);
        view.findViewById(R.id.form_cancel_btn).setOnClickListener(this);
        view.findViewById(R.id.form_save_btn).setOnClickListener(this);
        view.findViewById(R.id.form_next_btn).setOnClickListener(this);
        view.findViewById(R.id.form_ok_btn).setOnClickListener(this);

        Log.v(TAG, "exit onCreate()");

        container = (FrameLayout) view.findViewById(R.id.form_container);
        containerFullScreenOverlay = (FrameLayout) view.findViewById(R.id.form_additional_container);

        // Set before updateView so the rebuild actually runs on this first layout.
        viewCreated = true;
        updateView();
    }

    @Override
    public void onDestroyView() {
        Log.v(TAG, "onDestroyView");
        super.onDestroyView();

        viewCreated = false;
    }

    @Override
    public void onVisibilityChange(boolean visible) {
        // Each time the form becomes visible again it is reset to a fresh first page, and the
        // pages and input from the previous visit are dropped.
        if (visible) {
            updateView();
        }
    }

    protected void updateView() {
        Log.v(TAG, "updateView - viewCreated: " + viewCreated);
        if (viewCreated) {
            // Removes every earlier page fragment from the child manager so that new pages do not
            // stack on top of old ones in form_container.
            if (pages != null) {
                for (Fragment f : pages) {
                    getChildFragmentManager().beginTransaction().remove(f).commit();
                }
            }

            container.removeAllViews();
            containerFullScreenOverlay.removeAllViews();

            // With an empty list, showFragment finds no page at index 0 and creates it through
            // createPage(0).
            pages = new ArrayList<Fragment>();
            pageIndicator.removeAllViews();
            pageIndicator.setup(getPageCount());

            // With currentPage 0 and nextPage true, the old index is -1, which is out of range, so
            // nothing is hidden and page 0 is added without animation.
            currentPage = 0;
            showFragment(false, true);

            setHeaderInformation();
        }
    }

    protected abstract int getPageCount();

    /**
     * Returns the view ids of the footer buttons to show for the page; showFragment sets GONE each
     * of back, cancel, save, next and ok whose id is missing from the list.
     */
    protected abstract List<Integer> getPageButtons(int page);

    protected abstract Fragment createPage(int page);

    protected abstract void setHeaderInformation();

    protected abstract int getHeaderSubtitle(int page);

    /**
     * Used both to allow goNext and to render Next dimmed; on page 0 a true result makes a back
     * press ask before closing.
     */
    protected abstract boolean canGoNext(int page);

    /**
     * Decides on Cancel whether a confirmation dialog comes before close.
     */
    protected abstract boolean hasUnsavedData(int page);

    /**
     * Hook called after the page transaction has executed, so the page fragment is already
     * attached when it runs.
     */
    protected void onShowFragment(int page) {

    }

    @Override
    public void onClick(View v) {
        ((MainActivityBase) getActivity()).hideKeyBoard();
        if (v.getId() == R.id.form_back_btn) {
            if (currentPage > 0 && backEnabled) {
                // Delegates to the activity's back handling rather than stepping the page here.
                getActivity().onBackPressed();
            }

        } else if (v.getId() == R.id.form_cancel_btn) {
            if (hasUnsavedData(currentPage)) {
                tryClose();
            } else {
                close();
            }


        } else if (v.getId() == R.id.form_ok_btn) {
            close();

        } else if (v.getId() == R.id.form_save_btn) {
            saveData();

        } else if (v.getId() == R.id.form_next_btn) {
            goNext();
        }
    }

    public void saveData() {
    }

    public void goNext() {
        // The custom action runs before the checks, so it fires even on the last page or when
        // canGoNext is false; with 3 pages on page 2, 2+1 < 3 fails and the page stays.
        performCustomActionOnNextClick(currentPage);
        if (currentPage + 1 < getPageCount() && canGoNext(currentPage)) {
            currentPage++;
            showFragment(true, true);
        }
    }

    protected abstract void performCustomActionOnNextClick(int oldPage);

    protected void performCustomActionOnBackClick(int oldPage) {

    }

    /**
     * Shows pages[currentPage] and hides the neighbour it came from: forward means it came from
     * currentPage-1, backward from currentPage+1.
     */
    private void showFragment(boolean animate, boolean nextPage) {
        String TAG = FormFragment.TAG;
        Log.v(TAG, "showFragment");
        pageIndicator.select(currentPage);

        FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        if (animate) {
            if (nextPage) {
                ts_subtitle_header.setInAnimation(getContext(), R.anim.slide_in_right);
                ts_subtitle_header.setOutAnimation(getContext(), R.anim.slide_out_left);
                trans.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                ts_subtitle_header.setInAnimation(getContext(), R.anim.slide_in_left);
                ts_subtitle_header.setOutAnimation(getContext(), R.anim.slide_out_right);
                trans.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }

        // Going forward to page 2 hides page 1, and going back to page 1 hides page 2; the bounds
        // check skips the hide when that page was never created.
        int oldPageIndex = currentPage;
        if (nextPage) {
            oldPageIndex -= 1;
        } else {
            oldPageIndex += 1;
        }
        if (oldPageIndex >= 0 && oldPageIndex < pages.size()) {
            trans.hide(pages.get(oldPageIndex));
        }

        // A page already in the list is only shown again and keeps its input; otherwise
        // currentPage must equal pages.size(), because add appends and get(currentPage) reads the
        // new entry.
        if (currentPage >= 0 && currentPage < pages.size()) {
            Log.v(TAG, "showFragment - show old page");
            trans.show(pages.get(currentPage));
        } else {
            Log.v(TAG, "showFragment - add new page");
            pages.add(createPage(currentPage));

            trans.add(R.id.form_container, pages.get(currentPage));
        }

        // getHeaderSubtitle returns a string resource id that is resolved here.
        ts_subtitle_header.setText(getString(getHeaderSubtitle(currentPage)));

        trans.commit();
        // Runs the transaction now so the page is attached before onShowFragment and the button
        // setup below.
        getChildFragmentManager().executePendingTransactions();

        onShowFragment(currentPage);

        List<Integer> buttons = getPageButtons(currentPage);

        btn_back.setVisibility(buttons.contains(R.id.form_back_btn) ? View.VISIBLE : View.GONE);
        btn_cancel.setVisibility(buttons.contains(R.id.form_cancel_btn) ? View.VISIBLE : View.GONE);
        btn_save.setVisibility(buttons.contains(R.id.form_save_btn) ? View.VISIBLE : View.GONE);

        // Next stays visible even when it cannot proceed and is only dimmed; goNext still checks
        // canGoNext.
        if (buttons.contains(R.id.form_next_btn)) {
            btn_next.setVisibility(View.VISIBLE);
            setNextEnabled(canGoNext(currentPage));
        } else {
            btn_next.setVisibility(View.GONE);
        }

        btn_ok.setVisibility(buttons.contains(R.id.form_ok_btn) ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns null for pages not created yet or outside the list.
     */
    public Fragment getPage(int index) {
        if (index >= 0 && index < pages.size()) {
            return pages.get(index);
        }
        return null;
    }

    /**
     * Only changes alpha (1 or 0.5) of the text and arrow; clicks are not blocked here.
     */
    public void setNextEnabled(boolean b) {
        if (b) {
            tv_btnNext.setAlpha(1f);
            iv_btnNextArrow.setAlpha(1f);
        } else {
            tv_btnNext.setAlpha(.5f);
            iv_btnNextArrow.setAlpha(.5f);
        }
    }

    public void setBackEnabled(boolean backEnabled) {
        // Unlike Next, this flag also gates navigation in onClick and onBackPressed; only the
        // arrow is dimmed, not the text.
        this.backEnabled = backEnabled;
        if (backEnabled) {
            iv_btnBackArrow.setAlpha(1f);
        } else {
            iv_btnBackArrow.setAlpha(.5f);
        }
    }

    public int getCurrentPageIndex() {
        return currentPage;
    }

    @Override
    public boolean onBackPressed() {
        ((MainActivityBase) getActivity()).hideKeyBoard();
        // An overlay fragment in the fullscreen container takes the back press first, so it can
        // close itself before the form steps back.
        Fragment f = getChildFragmentManager().findFragmentById(R.id.form_additional_container);
        if (f != null && f instanceof OnBackPressedListener) {
            ((OnBackPressedListener) f).onBackPressed();
        } else {
            if (currentPage > 0 && backEnabled) {
                // Receives the page being left, before the decrement.
                performCustomActionOnBackClick(currentPage);
                --currentPage;
                showFragment(true, false);
            } else {
                // Reached on page 0 or when back is disabled; a page that can go next asks before
                // closing.
                if (canGoNext(currentPage) && !(this instanceof StainHelpFormFragment)) {
                    tryClose();
                } else {
                    // A form that doesn't close (the tablet drawer's stain help) leaves back to the
                    // activity, which goes to the home tab as from the other drawer entries.
                    return close();
                }
            }
        }

        // Consumes the back press, but for a declined close above.
        return true;
    }

    private void tryClose() {
        // StainHelpFormFragment closes without asking; other forms show a decision dialog and
        // close only on the positive button.
        if (this instanceof StainHelpFormFragment) {
            close();
        } else {
            DialogHelper.showDecisionDialog(getContext(),
                    getString(R.string.alert_title_warn),
                    getString(R.string.alert_message_close_form),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                close();
                            }
                        }
                    });
        }
    }

    /**
     * Hides the current page and closes the fullscreen form.
     */
    protected boolean close() {
        FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        // Hides the current page, then asks MainActivityBase to remove the form;
        // commitAllowingStateLoss does not throw when called after the state was saved, for
        // example from a dialog callback.
        trans.hide(pages.get(currentPage));
        trans.commitAllowingStateLoss();
        getChildFragmentManager().executePendingTransactions();

        ((MainActivityBase) getActivity()).closeFullscreenFormFragment();
        return true;
    }

    public void forwardPermissionRequestToOverlayFragment() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.form_additional_container);
        // Only a ReporterPickLocationFragment overlay is notified; any other overlay, or none,
        // leaves the call without effect.
        if (fragment instanceof ReporterPickLocationFragment) {
            ((ReporterPickLocationFragment) fragment).setIsPermissionRequested();
        }
    }

    /**
     * Shows the fullscreen form information-view
     */
    public void showFullscreenOverlayFragment(Fragment f, String title) {
        FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        trans.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
        // replace swaps out any overlay already in the container and tags the new one with title.
        trans.replace(R.id.form_additional_container, f, title);
        trans.commit();
        getChildFragmentManager().executePendingTransactions();
        // closeFullscreenOverlayFragment plays this animation, so it needs an earlier call to this
        // method.
        animation_closeFullscreenOverlay = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
    }

    /**
     * Closes the fullscreen form information-view
     */
    public void closeFullscreenOverlayFragment() {
        // Once this overlay's slide-out has started, further close requests do not restart it.
        if (!animation_closeFullscreenOverlay.hasStarted()) {
            animation_closeFullscreenOverlay.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The overlay fragment is removed only after the slide-out ends, so its view
                    // stays visible during the animation.
                    getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentById(R.id.form_additional_container)).commit();
                    getChildFragmentManager().executePendingTransactions();

                    containerFullScreenOverlay.removeAllViews();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            containerFullScreenOverlay.startAnimation(animation_closeFullscreenOverlay);
        }
    }

    /**
     * Raises this fragment's view above the others while its enter animation runs.
     */
    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        // nextAnim 0 means no custom animation was set, and returning null leaves the default
        // behaviour.
        if (nextAnim != 0) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), nextAnim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                private float mOldTranslationZ;

                @Override
                public void onAnimationStart(Animation animation) {
                    if (getView() != null && enter) {
                        mOldTranslationZ = ViewCompat.getTranslationZ(getView());
                        // Lifts the entering view to z 100 so it draws above the leaving one;
                        // onAnimationEnd restores the saved value.
                        ViewCompat.setTranslationZ(getView(), 100);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    if (getView() != null && enter) {
                        ViewCompat.setTranslationZ(getView(), mOldTranslationZ);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            return animation;
        }
        return null;
    }

    public void showMissingInputDialog(String message) {
        String headline = getString(R.string.alert_title_reporter_missing_input);
        AlertDialog.Builder safetyAlert = new AlertDialog.Builder(getActivity());
        safetyAlert.setTitle(headline);
        safetyAlert.setMessage(message);
        safetyAlert.setPositiveButton(R.string.alert_button_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling closes the dialog the same way as a dismiss, and also runs any cancel
                // listener.
                dialog.cancel();
            }
        });

        safetyAlert.setCancelable(true);
        safetyAlert.show();
    }

}
