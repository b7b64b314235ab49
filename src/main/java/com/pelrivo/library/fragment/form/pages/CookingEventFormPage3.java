/*
 * Third page of the cooking-event form, for choosing a recipe and a participant count. Tapping
 * either field opens a picker through the parent CookingEventFormFragment: the recipe search as a
 * full-screen overlay tagged with this page's TAG, or a number picker dialog for the count. The
 * choices come back through setSelectedRecipe and setSelectedParticipantCount. A shared
 * TextWatcher and both setters recompute the parent's Next button, and updateData copies the
 * recipe id and count into the shared CookingEvent.
 */
package com.pelrivo.library.fragment.form.pages;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.pelrivo.android.library.util.Log;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.form.CookingEventFormFragment;
import com.pelrivo.library.fragment.recipe.RecipeSearchResultsFragment;
import com.pelrivo.library.server.CookingEvent;
import com.pelrivo.library.util.RecipeFilters;

import org.apache.commons.lang.StringUtils;

public class CookingEventFormPage3 extends FormPage {

    public static final String TAG = CookingEventFormPage3.class.getSimpleName();

    private Recipe selectedRecipe = null;
    private EditText et_recipeName;
    private EditText et_numberOfParticipants;

    /**
     * Set once saved values are filled in. The watcher fires on those setText calls and gets false
     * until then, and Next is evaluated again right after this flag is set.
     */
    boolean initialized = false;

    private CookingEvent cookingEvent = null;

    public static CookingEventFormPage3 getInstance(CookingEvent cookingEvent) {
        CookingEventFormPage3 fragment = new CookingEventFormPage3();
        fragment.cookingEvent = cookingEvent;

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cooking_event_form_page_recipe, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated");

        et_recipeName = view.findViewById(R.id.et_recipe_name_fragment_cookevent_recipe);

        et_recipeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CookingEventFormFragment)getParentFragment()).showFullscreenOverlayFragment(RecipeSearchResultsFragment.getInstance(new RecipeFilters(), CookingEventFormPage3.TAG), "select_recipe");
            }
        });

        et_recipeName.addTextChangedListener(textWatchter);

        et_numberOfParticipants = view.findViewById(R.id.et_members_fragment_cookevent_recipe);
        et_numberOfParticipants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CookingEventFormFragment)getParentFragment()).openNumberPickerDialog(getString(R.string.fragment_cookevent_hint_incredients), "", "", "Personen", 2, 10);
            }
        });

        et_numberOfParticipants.addTextChangedListener(textWatchter);

        // Existing events, drafts and events from a recipe (eventId -1) refill the form. The recipe
        // is looked up in the local Realm by id; if it is not stored there, the name stays empty
        // and the page stays invalid.
        if (cookingEvent.getEventId() != 0) {
            selectedRecipe = KonsoleDataManager.getInstance().getRealm().where(Recipe.class).equalTo("id", cookingEvent.getRecipeId()).findFirst();

            if (selectedRecipe != null) {
                et_recipeName.setText(selectedRecipe.getTxt());
            }

            // The stored count is optional; null leaves the field empty.
            if (cookingEvent.getUserCnt() != null) {
                et_numberOfParticipants.setText(String.valueOf(cookingEvent.getUserCnt()));
            }

        }

        initialized = true;

        ((CookingEventFormFragment) getParentFragment()).setNextEnabled(areInputFieldsValidated());
    }

    /**
     * A null recipe is ignored and keeps the earlier choice. setText also triggers the watcher, so
     * Next is recomputed twice here.
     */
    public void setSelectedRecipe(Recipe recipe) {
        if (recipe != null) {
            selectedRecipe = recipe;
            et_recipeName.setText(recipe.getTxt());
            ((CookingEventFormFragment) this.getParentFragment()).setNextEnabled(areInputFieldsValidated());
        }
    }

    public void setSelectedParticipantCount(int participantCount) {
        et_numberOfParticipants.setText(String.valueOf(participantCount));
        ((CookingEventFormFragment) this.getParentFragment()).setNextEnabled(areInputFieldsValidated());
    }

    private TextWatcher textWatchter = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            ((CookingEventFormFragment) getParentFragment()).setNextEnabled(areInputFieldsValidated());
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Writes only the values that are present. The count is the first space-separated token of the
     * field, so "4 Personen" gives 4 and plain "4" also gives 4.
     */
    @Override
    public void updateData() {
        if (selectedRecipe != null) {
            cookingEvent.setRecipeId(selectedRecipe.getId());
        }
        if (StringUtils.isNotEmpty(et_numberOfParticipants.getText().toString())) {
            String str[] = et_numberOfParticipants.getText().toString().split(" ");
            cookingEvent.setUserCnt(Integer.valueOf(str[0]));
        }
    }

    /**
     * Lists each missing input on its own line: the recipe title when no recipe is chosen, and the
     * count hint when the count field is empty.
     */
    @Override
    public String getMissingInputText() {
        String missingInput = "";

        if (selectedRecipe == null) {
            missingInput = getString(R.string.fragment_cookevent_title_recipe) + "\n";
        }
        if (StringUtils.isEmpty(et_numberOfParticipants.getText().toString())) {
            missingInput = missingInput + getString(R.string.fragment_cookevent_hint_incredients) + "\n";
        }
        return missingInput;
    }

    /**
     * Valid once the page is initialized, a recipe is chosen and the count text is non-empty.
     */
    @Override
    public boolean areInputFieldsValidated() {
        return initialized && selectedRecipe != null && StringUtils.isNotEmpty(et_numberOfParticipants.getText().toString());
    }
}
