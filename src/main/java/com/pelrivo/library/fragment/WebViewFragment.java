/*
 * Shows a web page inside a fragment, with a title header, in-page back and forward arrows and a
 * close button. The page address and title come from a HomeObject, given either through
 * getInstance before the view exists or later through onSetData. updateView loads it only after
 * onCreateView has found the views and set viewCreated. CustomWebviewClient sets each arrow to
 * half opacity when the page history has no step in that direction and refreshes them after every
 * finished load, and the arrow clicks do the same after each manual step. The system back key
 * first walks back the page history and asks the activity to close the fullscreen form fragment
 * only when none is left.
 */
package com.pelrivo.library.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.widget.TextView;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.home.HomeObject;
import com.pelrivo.tools.library.widgets.IFragmentData;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import org.apache.commons.lang.StringUtils;

public class WebViewFragment extends Fragment implements IFragmentData, OnBackPressedListener, View.OnClickListener {

    private static final String TAG = WebViewFragment.class.getSimpleName();
    private TextView header;
    private HomeObject homeObject;
    private WebView webView;
    private ImageView btn_back, btn_forward;
    /**
     * True only between the end of onCreateView and onDestroyView, so updateView, including when
     * onSetData calls it, never touches views that are not inflated or already torn down.
     */
    private boolean viewCreated;

    /**
     * The HomeObject is kept in a plain field, not in fragment arguments, so it lives only as long
     * as this instance.
     */
    public static WebViewFragment getInstance(HomeObject homeObject) {
        WebViewFragment pageFragment = new WebViewFragment();
        pageFragment.homeObject = homeObject;
        return pageFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        btn_back = view.findViewById(R.id.iv_web_navigation_back_button_fragment_recipe);
        btn_back.setOnClickListener(this);
        btn_forward = view.findViewById(R.id.iv_web_navigation_forward_button_fragment_recipe);
        btn_forward.setOnClickListener(this);

        view.findViewById(R.id.iv_back_button_fragment_recipe).setOnClickListener(this);

        webView = view.findViewById(R.id.webview_fragment_webview);

        // JavaScript is enabled for every page this view loads, including pages reached by
        // following links.
        webView.getSettings().setJavaScriptEnabled(true);

        // The client must be in place before updateView loads the first URL, so that
        // onPageFinished also updates the arrows for that first page.
        webView.setWebViewClient(new CustomWebviewClient());

        header = view.findViewById(R.id.tv_title_header_fragmentwebview);

        viewCreated = true;

        // Runs after viewCreated is set, so a HomeObject passed to getInstance is loaded here;
        // without it, nothing would load until onSetData.
        updateView();


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets the same title as updateView, guarded again because header may be missing from the
        // layout.
        if (homeObject != null && header != null) {
            header.setText(homeObject.getTitle());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    private void updateView() {
        if (viewCreated) {
            if (homeObject != null && header != null) {
                header.setText(homeObject.getTitle());
            }

            // Both arrows start dimmed at 0.5; onPageFinished raises each to 1.0 once the history
            // allows that direction.
            btn_back.setAlpha(0.5f);
            btn_forward.setAlpha(0.5f);

            // A null or empty ref skips the load, so whatever page was showing stays.
            if (homeObject != null && StringUtils.isNotEmpty(homeObject.getRef())) {
                webView.loadUrl(homeObject.getRef());
            }
        }
    }

    @Override
    public void onSetData(Object... obj) {
        // Only the first argument counts; an empty array or another type is ignored. If the view
        // does not exist yet, the object waits for onCreateView to load it.
        if (obj.length > 0 && obj[0] instanceof HomeObject) {
            this.homeObject = (HomeObject) obj[0];

            updateView();
        }
    }

    @Override
    public boolean onBackPressed() {


        // Always returns true, so the back press counts as handled whether it stepped back or
        // closed the form.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            ((MainActivityBase) getActivity()).closeFullscreenFormFragment();
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_web_navigation_forward_button_fragment_recipe) {
            Log.i(TAG, "goForward");
            webView.goForward();
            // The alphas are refreshed right after the step, and onPageFinished sets them again
            // when the target page has loaded.
            btn_back.setAlpha(webView.canGoBack() ? 1.0f : 0.5f);
            btn_forward.setAlpha(webView.canGoForward() ? 1.0f : 0.5f);
        } else if (v.getId() == R.id.iv_web_navigation_back_button_fragment_recipe) {
            Log.i(TAG, "goBack");
            webView.goBack();
            btn_back.setAlpha(webView.canGoBack() ? 1.0f : 0.5f);
            btn_forward.setAlpha(webView.canGoForward() ? 1.0f : 0.5f);
        } else if (v.getId() == R.id.iv_back_button_fragment_recipe) {
            ((MainActivityBase) getActivity()).closeFullscreenFormFragment();
        }

    }


    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        // 0 means no animation resource was given; returning null leaves the transition to the
        // framework's default.
        if (nextAnim != 0) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), nextAnim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                private float mOldTranslationZ;

                public void onAnimationStart(Animation animation) {
                    // Only on enter, the view is lifted to translationZ 100 so it draws above the
                    // outgoing fragment, and its previous value is restored when the animation
                    // ends; exit animations leave Z untouched.
                    if (getView() != null && enter) {
                        mOldTranslationZ = ViewCompat.getTranslationZ(getView());
                        ViewCompat.setTranslationZ(getView(), 100.0f);
                    }
                }

                public void onAnimationEnd(Animation animation) {
                    if (getView() != null && enter) {
                        ViewCompat.setTranslationZ(getView(), this.mOldTranslationZ);
                    }
                }

                public void onAnimationRepeat(Animation animation) {
                }
            });
            return anim;
        }
        return null;
    }

    /**
     * Logs page starts and finishes and keeps the arrow alphas in step with the history; it does
     * not override URL handling.
     */
    private class CustomWebviewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e(TAG, "onPageStarted " + url + " -- original url " + view.getOriginalUrl());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e(TAG, "onPageFinished " + url);
            btn_back.setAlpha(view.canGoBack() ? 1.0f : 0.5f);
            btn_forward.setAlpha(view.canGoForward() ? 1.0f : 0.5f);
        }
    }
}
