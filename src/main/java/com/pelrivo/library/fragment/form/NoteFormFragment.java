/*
 * Edits the free-text note of one recipe in a fullscreen form. The note is read from
 * LocalDocumentStore when the recipe is set and shown in an EditText. On save it is written back
 * to LocalDocumentStore and, inside a Realm transaction, stored as a UserStoreSync record that
 * MainActivityBase then pushes through putUserStoreSync. The recipe arrives through getInstance or
 * later through onSetData, and each path reloads the note and resets the editor once the view
 * exists. Any click on save or cancel ends by closing the form through the host activity.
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

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.pelrivo.android.library.widget.TextView;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.cloudant.LocalDocumentStore;
import com.pelrivo.library.data.v2.UserStoreSync;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.server.RecipeNote;
import com.pelrivo.library.util.ProfileHelper;
import com.pelrivo.tools.library.widgets.IFragmentData;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import io.realm.Realm;

import org.apache.commons.lang.StringUtils;

public class NoteFormFragment extends Fragment implements View.OnClickListener, IFragmentData, OnBackPressedListener {
    /**
     * Used as a string key both in LocalDocumentStore and in RecipeNote.
     */
    private long recipeId;
    private Recipe recipe;
    /**
     * Last loaded or saved note text; after any click the editor is reset to it.
     */
    private String recipeNote;
    private EditText editText;
    private TextView btnSave;
    /**
     * Set by any text change and cleared by updateView; the save button writes only while it is
     * true.
     */
    private boolean canSave;
    private boolean viewCreated;

    public NoteFormFragment() {

    }

    /**
     * Reads the note at once, before the fragment is attached; forRecipe must be non-null because
     * getId is called on it.
     */
    public static NoteFormFragment getInstance(Recipe forRecipe) {
        NoteFormFragment fragment = new NoteFormFragment();

        fragment.recipe = forRecipe;
        fragment.recipeId = forRecipe.getId();
        fragment.recipeNote = LocalDocumentStore.getInstance().getRecipeNote(String.valueOf(fragment.recipeId));

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.activity_note, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        editText = (EditText) view.findViewById(R.id.et_note_activity_note);

        view.findViewById(R.id.form_cancel_btn).setOnClickListener(this);
        view.findViewById(R.id.form_note_btn).setOnClickListener(this);
        btnSave = (TextView) view.findViewById(R.id.tv_add_note_activity_note);

        // The watcher is added before updateView sets the text, so updateView must clear canSave
        // after its setText.
        editText.addTextChangedListener(textWatcher);

        viewCreated = true;
        updateView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        viewCreated = false;
    }

    @Override
    public boolean onBackPressed() {
        // Hides the keyboard first, since the EditText may still hold focus when the form closes.
        hideKeyboard();
        ((MainActivityBase) getActivity()).closeFullscreenFormFragment();
        return true;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // When no view has focus, a null token is passed.
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus() == null ? null : getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit enables saving, even one that restores the original text.
            canSave = true;
            btnSave.setAlpha(1);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.form_note_btn) {
            if (canSave) {
                // RECIPE NOTES
                final String oldNote = recipeNote;
                // Trimmed, so "  salt " is saved as "salt", and whitespace-only text becomes
                // empty, which is recorded as a delete below.
                final String newNote = editText.getText().toString().trim();
                recipeNote = newNote;

                LocalDocumentStore.getInstance().setRecipeNote(String.valueOf(recipeId), newNote);

                // RECIPE NOTES TO REALM
                KonsoleDataManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Inside execute, recipeNote is this local RecipeNote object and shadows
                        // the String field.
                        RecipeNote recipeNote = new RecipeNote(String.valueOf(recipeId), newNote);
                        String jsonNote = new Gson().toJson(recipeNote, RecipeNote.class);

                        // Old empty and new non-empty keeps I; both non-empty gives U; new empty
                        // gives D with an empty payload. For example, old "salt" and new "" gives
                        // D.
                        String action = ProfileHelper.Action.I.toString();

                        if (StringUtils.isNotEmpty(oldNote) && StringUtils.isNotEmpty(newNote)) {
                            action = ProfileHelper.Action.U.toString();

                        } else if (StringUtils.isEmpty(newNote)) {
                            action = ProfileHelper.Action.D.toString();
                            jsonNote = "";
                        }

                        realm.copyToRealm(
                                new UserStoreSync(
                                        ProfileHelper.SyncType.RECIPE_NOTES.label,
                                        recipeNote.getSyncDid(),
                                        action,
                                        jsonNote
                                )
                        );
                    }
                });

                ((MainActivityBase) getActivity()).putUserStoreSync();
            }
        }

        // After a save this shows the trimmed text; after cancel it restores the last saved note
        // and drops the edits. Then the form closes.
        editText.setText(recipeNote);
        onBackPressed();
    }

    @Override
    public void onSetData(Object... objects) {
        // objects[0] must be a Recipe; any further arguments are ignored.
        recipe = (Recipe) objects[0];
        recipeId = recipe.getId();
        recipeNote = LocalDocumentStore.getInstance().getRecipeNote(String.valueOf(recipeId));
        // Does nothing until the view exists; onViewCreated later applies the loaded note.
        updateView();
    }

    private void updateView() {
        if (viewCreated) {
            editText.setText(recipeNote);
            btnSave.setAlpha(.5f);
            // Must follow setText, because setText fires afterTextChanged, which would otherwise
            // leave saving enabled.
            canSave = false;
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        if (nextAnim != 0) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), nextAnim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                private float mOldTranslationZ;

                @Override
                public void onAnimationStart(Animation animation) {
                    if (getView() != null && enter) {
                        mOldTranslationZ = ViewCompat.getTranslationZ(getView());
                        // Lifts the entering view above the others during its animation, and the
                        // saved z is restored when it ends.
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
}
