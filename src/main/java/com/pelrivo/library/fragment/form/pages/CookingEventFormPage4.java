/*
 * Fourth page of the cooking-event form, holding an optional multi-line message. A saved event's
 * description is loaded into the field, each edit recomputes the parent's Next button, and
 * updateData copies a non-empty message into the shared CookingEvent.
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
import com.pelrivo.library.R;
import com.pelrivo.library.fragment.form.CookingEventFormFragment;
import com.pelrivo.library.server.CookingEvent;

import org.apache.commons.lang.StringUtils;

public class CookingEventFormPage4 extends FormPage {

    public static final String TAG = CookingEventFormPage4.class.getSimpleName();
    private EditText et_message;

    boolean initialized = false;

    private CookingEvent cookingEvent = null;

    public static CookingEventFormPage4 getInstance(CookingEvent cookingEvent) {
        CookingEventFormPage4 fragment = new CookingEventFormPage4();
        fragment.cookingEvent = cookingEvent;

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cooking_event_form_page_message, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated");

        et_message = view.findViewById(R.id.et_message_fragment_cooking_event_message);
        // Lifts the single-line limit so the message can span several lines.
        et_message.setSingleLine(false);

        et_message.addTextChangedListener(textWatcher);

        // A null event or an id of 0 leaves the field empty.
        if (cookingEvent != null && cookingEvent.getEventId() != 0) {
            et_message.setText(cookingEvent.getDescr());
        }
        initialized = true;
        ((CookingEventFormFragment) getParentFragment()).setNextEnabled(areInputFieldsValidated());
    }

    private TextWatcher textWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // The page reports itself valid in every state, so this call keeps Next enabled after each
        // edit.
        public void afterTextChanged(Editable s) {
            ((CookingEventFormFragment)getParentFragment()).setNextEnabled(areInputFieldsValidated());
        }
    };

    @Override
    public void updateData() {
        // An empty field writes nothing, so clearing the text keeps whatever description the event
        // already had.
        if (StringUtils.isNotEmpty(et_message.getText().toString())) {
            cookingEvent.setDescr(et_message.getText().toString());
        }
    }

    @Override
    public String getMissingInputText() {
        return "";
    }

    @Override
    public boolean areInputFieldsValidated() {
        // Allow empty message
        return true;
    }

}
