/*
 * Shows a full-screen form for writing a comment on a recipe. The text watcher turns sending on,
 * through canSend and the button's alpha, only while the field holds text. onClick then posts the
 * text with the stored auth key, and postOnWallResponse handles the answer. Cancel, back and a
 * successful post all close the form through onBackPressed, which hides the keyboard and asks
 * MainActivityBase to close it. The recipe comes from getInstance or onSetData and must be set
 * before sending, and while entering, the view is raised above its siblings.
 */
package com.pelrivo.library.fragment.form;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.widget.TextView;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.server.ServerAPIManager;
import com.pelrivo.library.server.ServerResponse;
import com.pelrivo.library.util.SettingsHelper;
import com.pelrivo.tools.library.widgets.IFragmentData;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecipeCommentFragment extends Fragment implements View.OnClickListener, IFragmentData, OnBackPressedListener {

    private EditText editText;
    private TextView btnComment;

    /**
     * Starts false, matching the dimmed button, and only the text watcher changes it.
     */
    private boolean canSend;

    /**
     * Kept in a plain field rather than in the fragment's arguments, so it is only set when
     * getInstance or onSetData runs.
     */
    private Recipe recipe;

    public static RecipeCommentFragment getInstance(Recipe r) {
        RecipeCommentFragment fragment = new RecipeCommentFragment();
        fragment.recipe = r;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.activity_recipe_comment, container, false);
        editText = (EditText) v.findViewById(R.id.et_recipe_comment);

        View btn = v.findViewById(R.id.form_cancel_btn);
        btn.setOnClickListener(this);
        btn = v.findViewById(R.id.form_comment_btn);
        btn.setOnClickListener(this);

        btnComment = (TextView) v.findViewById(R.id.tv_comment_btn);
        // The button is only dimmed, never disabled: clicks still arrive and are filtered by
        // canSend.
        btnComment.setAlpha(0.5f);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Added here, after onCreateView, so editText and btnComment already exist when the
        // watcher first runs.
        editText.addTextChangedListener(textWatcher);
    }

    Callback<ServerResponse> postOnWallResponse = new Callback<ServerResponse>() {

        @Override
        public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
            // A form closed before the answer (hidden, or gone with its activity) is not closed
            // again.
            if (!isVisible()) return;
            ServerResponse serverResponse = response.body();
            // Only a present body with error 0 counts as success. A null body, as for a non-2xx
            // reply, falls through to the error toast.
            if (serverResponse != null && serverResponse.error == 0) {
                editText.setText("");
                onBackPressed();
            } else {
                Toast.makeText(getActivity(), getString(R.string.server_request_error), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<ServerResponse> call, Throwable t) {
            // getString needs an attached fragment, so a failure arriving after detach is dropped.
            if (!isAdded()) return;
            Toast.makeText(getActivity(), getString(R.string.server_request_error), Toast.LENGTH_SHORT).show();
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads the field, not the editable argument. Whitespace counts as text: "  " gives a
            // length of 2, so canSend becomes true.
            if (StringUtils.isNotEmpty(editText.getText().toString())) {
                canSend = true;
                btnComment.setAlpha(1.0f);
            } else {
                canSend = false;
                btnComment.setAlpha(0.5f);
            }

        }
    };

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.form_comment_btn) {
            String comment = editText.getText().toString();
            // With canSend false the click does nothing.
            if (canSend) {
                String authKey = SettingsHelper.getString(getContext(), "authkey");
                // Without a stored auth key nothing is sent, and no message is shown.
                if (StringUtils.isNotEmpty(authKey)) {
                    ServerAPIManager.getInstance(getContext()).postOnRecipeWall(authKey, recipe.getId(), comment, postOnWallResponse);
                }
            }
        } else {
            // Any other clicked view, here only the cancel button, clears the draft and closes.
            editText.setText("");
            onBackPressed();
        }
    }

    @Override
    public void onSetData(Object... objects) {
        // Expects a Recipe as the first argument. An empty call or another type throws.
        recipe = (Recipe) objects[0];
    }

    @Override
    public boolean onBackPressed() {
        hideKeyboard();
        ((MainActivityBase) getActivity()).closeFullscreenFormFragment();
        // Returning true marks the back press as handled.
        return true;
    }

    private void hideKeyboard() {
        // hide keyboard
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow((getActivity().getCurrentFocus() == null) ? null : getActivity()
                .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int animID) {
        // An animID of 0 means no animation resource, and returning null leaves the transition to
        // the fragment framework.
        if (animID != 0) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), animID);
            anim.setAnimationListener(new Animation.AnimationListener() {
                private float mOldTranslationZ;

                @Override
                public void onAnimationStart(Animation animation) {
                    if (getView() != null && enter) {
                        mOldTranslationZ = ViewCompat.getTranslationZ(getView());
                        // Raises the entering view to Z 100 for the animation so it draws above
                        // the screen it covers, and onAnimationEnd restores the old value. Exit
                        // animations leave Z untouched.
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
                public void onAnimationRepeat(Animation animation) {}
            });
            return anim;
        }

        return null;
    }
}
