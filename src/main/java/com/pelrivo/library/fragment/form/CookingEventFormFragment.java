/*
 * Runs a five-page wizard that creates a cooking event, with every page built around the one
 * shared cookingEvent that onSetData must supply first. Next validates the current page through
 * FormPage and then copies its inputs into that event, while Back copies them without validating.
 * Overlays for recipe search, contact picking and the number picker report back through public
 * setters, which pass results to whichever page currently sits in form_container. Saving writes a
 * fresh copy of the event with eventId -1 as the local draft, asking for confirmation when such a
 * draft already exists, and then closes the form.
 */
package com.pelrivo.library.fragment.form;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.util.DialogHelper;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.form.pages.CookingEventFormPage1;
import com.pelrivo.library.fragment.form.pages.CookingEventFormPage2;
import com.pelrivo.library.fragment.form.pages.CookingEventFormPage3;
import com.pelrivo.library.fragment.form.pages.CookingEventFormPage4;
import com.pelrivo.library.fragment.form.pages.CookingEventFormPage5;
import com.pelrivo.library.fragment.form.pages.FormPage;
import com.pelrivo.library.fragment.recipe.RecipeSearchResultsFragment;
import com.pelrivo.library.server.CookingEvent;
import com.pelrivo.library.server.EventParticipant;
import com.pelrivo.library.widget.KNumberPicker;
import com.pelrivo.tools.library.widgets.IFragmentData;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CookingEventFormFragment extends FormFragment implements OnBackPressedListener, IFragmentData {

	/**
	 * Model shared by every page; it stays null until onSetData receives a CookingEvent, and
	 * createPage, saveCookingEvent and getHeaderSubtitle all read it without a null check.
	 */
	private CookingEvent cookingEvent = null;
	/**
	 * Kept as a field so the Done listener created in openNumberPickerDialog reads the picker from
	 * the most recently opened dialog.
	 */
	private KNumberPicker numberPicker;

	/**
	 * Positions 0 to 4 map to pages 1 to 5, and any other position yields null, so this must stay
	 * in step with getPageCount.
	 */
	@Override
	protected Fragment createPage(int position) {
		Fragment fragment = null;

		if(position == 0){
			fragment = CookingEventFormPage1.getInstance(this.cookingEvent);
		} else if(position == 1){
			fragment = CookingEventFormPage2.getInstance(this.cookingEvent);
		} else if(position == 2){
			fragment = CookingEventFormPage3.getInstance(this.cookingEvent);
		} else if(position == 3){
			fragment = CookingEventFormPage4.getInstance(this.cookingEvent);
		} else if(position == 4){
			fragment = CookingEventFormPage5.getInstance(this.cookingEvent);
		}

		return fragment;
	}

	/**
	 * Casts without a type check, so the page at this position must be a FormPage or a
	 * ClassCastException follows.
	 */
	@Override
	protected boolean canGoNext(int position) {
		return ((FormPage)getPage(position)).areInputFieldsValidated();
	}

	/**
	 * On failure the page supplies its own missing-input message; on success updateData writes the
	 * inputs into the shared event before the base class moves on.
	 */
	@Override
	protected void performCustomActionOnNextClick(int position) {
		if(!canGoNext(position)){
			showMissingInputDialog(((FormPage)getPage(position)).getMissingInputText());
		} else {
			((FormPage)getPage(position)).updateData();
		}
	}

	/**
	 * Back keeps edits without validating them, so a half-filled page still holds its values when
	 * the user returns to it.
	 */
	@Override
	protected void performCustomActionOnBackClick(int position) {
		if(getPage(position) instanceof FormPage) {
			((FormPage) getPage(position)).updateData();
		}
	}

	@Override
	protected void setHeaderInformation() {
		iv_header_image.setImageResource(R.drawable.ic_cooking_event);
		tv_title_header.setText(getString(R.string.fragment_cookevent_title_new_cooking_event));
	}

	/**
	 * The first page gets no Back button, and the last page (4) loses Save and Next, which leaves
	 * creation to that page. Any other position gets an empty list.
	 */
	@Override
	protected List<Integer> getPageButtons(int position) {
		List<Integer> buttonsToShow = new ArrayList<>();
		if(position == 0){
			buttonsToShow.add(R.id.form_cancel_btn);
			buttonsToShow.add(R.id.form_save_btn);
			buttonsToShow.add(R.id.form_next_btn);
		} else if(position == 1 || position == 2 || position == 3){
			buttonsToShow.add(R.id.form_back_btn);
			buttonsToShow.add(R.id.form_cancel_btn);
			buttonsToShow.add(R.id.form_save_btn);
			buttonsToShow.add(R.id.form_next_btn);
		} else if(position == 4){
			buttonsToShow.add(R.id.form_back_btn);
			buttonsToShow.add(R.id.form_cancel_btn);
		}

		return buttonsToShow;
	}

	/**
	 * Callback from the recipe search overlay: the overlay is closed first, and the recipe is
	 * dropped unless page 3 is the visible page.
	 */
	public void setRecipeSearchResult(Recipe recipe){
		closeFullscreenOverlayFragment();

		Fragment page = getChildFragmentManager().findFragmentById(R.id.form_container);
		if(page instanceof CookingEventFormPage3) {
			((CookingEventFormPage3) page).setSelectedRecipe(recipe);
		}
	}

	/**
	 * Returns null when the additional container is empty or holds some other fragment.
	 */
	public RecipeSearchResultsFragment getRecipeSearchFragment(){
		Fragment f = getChildFragmentManager().findFragmentById(R.id.form_additional_container);
		if(f instanceof RecipeSearchResultsFragment) {
			return (RecipeSearchResultsFragment) f;
		} else {
			return null;
		}
	}

	/**
	 * Same pattern as setRecipeSearchResult for page 2: the grouped contacts and the selection are
	 * passed on unchanged.
	 */
	public void setContactPickerResult(TreeMap<String, ArrayList<CookingEventFormPage2.Contact>> contactTreeMap, ArrayList<CookingEventFormPage2.Contact> selectedContacts){
		closeFullscreenOverlayFragment();

		Fragment page = getChildFragmentManager().findFragmentById(R.id.form_container);
		if(page instanceof CookingEventFormPage2) {
			((CookingEventFormPage2) page).setSelectedContacts(contactTreeMap, selectedContacts);
		}
	}

	/**
	 * Builds the picker into the inherited dialog container rather than a system dialog, and both
	 * buttons close it by removing all views. Done hands the chosen value to page 3 as the
	 * participant count, but only if page 3 is visible.
	 */
	public void openNumberPickerDialog(String tvDialogNumberPickerHeaderTitle, String tvDialogNumberPickerInputName, String tvDialogNumberPickerInputFull, String tvDialogNumberPickerSelectedUnit, int minValue, int maxValue){
		View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_number_picker, null);
		TextView tv = (TextView) v.findViewById(R.id.tv_header_title_dialog_number_picker);
		tv.setText(tvDialogNumberPickerHeaderTitle);

		tv = (TextView) v.findViewById(R.id.tv_item_name_dialog_number_picker);
		tv.setText(tvDialogNumberPickerInputName);

		tv = (TextView) v.findViewById(R.id.tv_total_amount_dialog_number_picker);
		tv.setText(tvDialogNumberPickerInputFull);

		tv = (TextView) v.findViewById(R.id.tv_unit_dialog_number_picker);
		tv.setText(tvDialogNumberPickerSelectedUnit);

		numberPicker = (KNumberPicker) v.findViewById(R.id.np_selected_amount_dialog_number_picker);
		numberPicker.setMinValue(minValue);
		numberPicker.setMaxValue(maxValue);
		// With wrapping on, scrolling past maxValue comes back round to minValue.
		numberPicker.setWrapSelectorWheel(true);
		numberPicker.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));

		v.findViewById(R.id.btn_cancel_dialog_number_picker).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.removeAllViews();
			}
		});

		v.findViewById(R.id.btn_done_dialog_number_picker).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// pass value
				Fragment f = getChildFragmentManager().findFragmentById(R.id.form_container);
				if(f instanceof CookingEventFormPage3) {
					((CookingEventFormPage3) f).setSelectedParticipantCount(numberPicker.getValue());
				}

				dialog.removeAllViews();
			}
		});

		// The container is stretched to fill its parent so the picker covers the whole form.
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		dialog.setLayoutParams(rlp);
		dialog.addView(v);
	}

	/**
	 * A draft is recognised by eventId -1, the same id that saveCookingEvent writes. With no draft
	 * found it saves at once; otherwise it saves only on the positive button, and any other button
	 * just closes the dialog.
	 */
	@Override
	public void saveData() {
		// Check if the user already has pending drafts
		Realm realm = KonsoleDataManager.getInstance().getRealm();
		CookingEvent draftEvent = realm.where(CookingEvent.class).equalTo("eventId", Integer.valueOf(-1)).findFirst();

		if(draftEvent == null){
			// no draft event in the database, create a new one
			saveCookingEvent();
		} else {
			// 1. Tell the user that he can only store one draft at the same time without closing the form
			String messageText = getString(R.string.alert_title_draft_already_exists);
			DialogHelper.showDecisionDialog(getContext(), getString(R.string.alert_title_warn), messageText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == DialogInterface.BUTTON_POSITIVE) {
						// 2. If the user confirms, write it to the database
						saveCookingEvent();
					}
					dialog.dismiss();
				}
			});
		}
	}

	/**
	 * Flushes every page, not only the visible one, so values from pages that were never left
	 * through Next or Back are included before the copy is made.
	 */
	private void saveCookingEvent() {
		// Save any open changes in the current visible view to member object
		for(Fragment f : pages){
			if(f instanceof FormPage){
				((FormPage) f).updateData();
			}
		}

		KonsoleDataManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				// Create a new copy of member `cookingEvent`
				CookingEvent updated = new CookingEvent();
				// The fixed id -1 is what later saveData calls look up to detect an existing
				// draft.
				updated.setEventId(-1L);
				// Copy Title
				updated.setTitle(cookingEvent.getTitle());
				// Copy Location
				updated.setLocation(cookingEvent.getLocation());
				// Copy Date
				updated.setTs(cookingEvent.getTs());
				// Copy Participants
				if(cookingEvent.getParticipants() != null){
					// Builds new participant objects carrying only name and email, and skips the
					// user's own entry (isMe).
					RealmList<EventParticipant> participants = new RealmList<>();
					for(EventParticipant p : cookingEvent.getParticipants()){
						// Ignore owner, make sure it is not copied to the new RealmList
						if(p.isMe()){
							continue;
						}

						EventParticipant tmp = new EventParticipant();
						tmp.setName(p.getName());
						tmp.setEmail(p.getEmail());
						participants.add(tmp);
					}
					updated.setParticipants(participants);
				}
				// Copy Recipe
				updated.setRecipeId(cookingEvent.getRecipeId());
				// Copy Portion
				updated.setUserCnt(cookingEvent.getUserCnt());
				// Copy Description
				updated.setDescr(cookingEvent.getDescr());
				// Push changes to realm
				realm.copyToRealmOrUpdate(updated);
			}
		});

		((MainActivityBase) getActivity()).closeFullscreenFormFragment();
	}

	/**
	 * Ignores calls with no data or whose first argument is not a CookingEvent, so any previously
	 * set event stays in place.
	 */
	@Override
	public void onSetData(Object... data) {
		if(data != null && data.length > 0 && data[0] instanceof  CookingEvent){
			// get the cooking event
			cookingEvent = (CookingEvent) data[0];
		}
	}

	/**
	 * Every page after the first counts as unsaved; on the first page, page 1 decides. The
	 * short-circuit means the cast to CookingEventFormPage1 runs only at position 0.
	 */
	@Override
	protected boolean hasUnsavedData(int position) {
		return position > 0 || ((CookingEventFormPage1) getPage(position)).hasUnsavedData();
	}

	/**
	 * Position 4 chooses the update or create text from whether the event already has a positive
	 * id, so a draft at -1, or an id of 0, shows create. Unknown positions return 0.
	 */
	@Override
	protected int getHeaderSubtitle(int position) {
		switch(position){
			case 0: return R.string.fragment_cookevent_title_date;
			case 1: return R.string.fragment_cookevent_title_members;
			case 2: return R.string.fragment_cookevent_title_recipe;
			case 3: return R.string.fragment_cookevent_title_message;
			case 4: return cookingEvent.getEventId() > 0 ? R.string.fragment_cookevent_title_update : R.string.fragment_cookevent_title_create;
		}

		return 0;
	}

	/**
	 * Must match the branches in createPage, getPageButtons and getHeaderSubtitle.
	 */
	@Override
	protected int getPageCount() {
		return 5;
	}
}
