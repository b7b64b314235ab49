/*
 * Shows the signed-in user's stored profile, lets them edit it in place, and sends the changes to
 * the server. Views are bound in onViewCreated, and then loadLocalProfileData fills them from
 * SettingsHelper, ProfileHelper and the Realm tables. The edit button switches on edit mode.
 * Selecting user types or a difficulty opens a child fragment in an overlay, and that fragment
 * reports back through hideOverlayFragment. The done button validates the input, builds a map of
 * changed values and posts it with the stored authkey. Logout, profile deletion and login also run
 * from this screen, and each server callback reloads the views from local storage afterwards.
 */
package com.pelrivo.library.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.util.DialogHelper;
import com.pelrivo.android.library.util.SettingsHelper;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.AppUserType;
import com.pelrivo.library.data.v2.Difficulty;
import com.pelrivo.library.fragment.form.ProfileFormFragment;
import com.pelrivo.library.fragment.recipe.SelectAppUserTypeFragment;
import com.pelrivo.library.fragment.recipe.SelectDifficultiesFragment;
import com.pelrivo.library.server.ServerAPIManager;
import com.pelrivo.library.server.ServerResponse;
import com.pelrivo.library.util.ProfileHelper;
import com.pelrivo.library.util.RecipeFilters;
import com.pelrivo.tools.library.widgets.IFragmentState;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles its own button clicks and back presses, and is told through IFragmentState when it
 * becomes visible so it can reload the stored profile.
 */
public class ProfileFragment extends Fragment implements View.OnClickListener, OnBackPressedListener,
                                                         IFragmentState {

    private final static String TAG = ProfileFragment.class.getSimpleName();

    //widgets
    private EditText et_prename, et_surname, et_location, et_phone, et_email, et_password;
    /**
     * These two labels are clickable and open the overlay pickers, but only while edit mode is on.
     */
    private TextView tv_appUserType, tv_difficulty;
    /**
     * Each divider pairs with the label of the same name. The focus listener colours both together
     * so the focused field stands out.
     */
    private View divider_prename, divider_surname, divider_location, divider_phone, divider_email, divider_password;
    private TextView tv_prename, tv_surname, tv_location, tv_phone, tv_email, tv_password;
    /**
     * These point into whichever edit dialog was built last. They are replaced each time
     * showEditCriticalDataDialog runs.
     */
    private EditText et_value_editDialog, et_confirm_editDialog;
    /**
     * These are declared as TextView, so any clickable text view in the layout works here, not
     * only a Button.
     */
    private TextView btn_createProfile,btn_deleteProfile, btn_logout;
    /**
     * The visibility of this bar is used throughout as the flag for edit mode. The pickers,
     * onBackPressed and the cancel path all test it.
     */
    private LinearLayout container_editBottomButtons;
    /**
     * Holds the personal fields. It is hidden while a logged-out user edits, and it receives focus
     * whenever focus must leave the text fields.
     */
    private LinearLayout container_profileInformation;


    //fragment
    private FrameLayout fragment_container;
    /**
     * Dimmed backdrop behind the overlay picker. When it is visible, onBackPressed closes the
     * picker instead of leaving the screen.
     */
    private RelativeLayout fragmentBackground_container;

    /**
     * Guards loadLocalProfileData, which onVisibilityChange can call before the views are bound or
     * after they are destroyed.
     */
    private boolean viewCreated;

    /**
     * Kept in a field so the OK handler, attached after show(), can close the same dialog.
     */
    private AlertDialog editDialog;

    // user type input
    private ArrayList<AppUserType> selectedAppUserTypes = null;
    /**
     * The current difficulty choice, which may not be saved yet. It is null when nothing is stored
     * or the stored id has no Realm row.
     */
    private Difficulty selectedDifficulty = null;
    private TextView tv_headerSubtitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Only inflates the layout. All view lookups and listeners are set up in onViewCreated.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        et_prename = view.findViewById(R.id.et_prename_fragment_profile);
        et_surname = view.findViewById(R.id.et_surname_fragment_profile);
        et_location = view.findViewById(R.id.et_location_fragment_profile);
        et_phone = view.findViewById(R.id.et_phone_fragment_profile);
        et_email = view.findViewById(R.id.et_email_fragment_profile);
        et_password = view.findViewById(R.id.et_password_fragment_profile);
        tv_appUserType = view.findViewById(R.id.tv_category_fragment_profile);
        tv_difficulty = view.findViewById(R.id.tv_difficulty_fragment_profile);
        divider_prename = view.findViewById(R.id.divider_prename_fragment_profile);
        divider_surname = view.findViewById(R.id.divider_surname_fragment_profile);
        divider_location = view.findViewById(R.id.divider_location_fragment_profile);
        divider_phone = view.findViewById(R.id.divider_phone_fragment_profile);
        divider_email = view.findViewById(R.id.divider_email_fragment_profile);
        divider_password = view.findViewById(R.id.divider_password_fragment_profile);
        tv_prename = view.findViewById(R.id.tv_prename_fragment_profile);
        tv_surname = view.findViewById(R.id.tv_surname_fragment_profile);
        tv_location = view.findViewById(R.id.tv_location_fragment_profile);
        tv_phone = view.findViewById(R.id.tv_phone_fragment_profile);
        tv_email = view.findViewById(R.id.tv_email_fragment_profile);
        tv_password = view.findViewById(R.id.tv_password_fragment_profile);
        tv_headerSubtitle = view.findViewById(R.id.tv_header_subtitle_fragment_profile);
        fragment_container = view.findViewById(R.id.fragment_profile_overlay_container);
        fragmentBackground_container = view.findViewById(R.id.fragment_profile_overlay_container_bachground);
        btn_createProfile = view.findViewById(R.id.btn_create_profile_fragment_profile);
        btn_deleteProfile = view.findViewById(R.id.btn_delete_fragment_profile);
        btn_logout = view.findViewById(R.id.btn_logout_profile_fragment_profile);
        container_editBottomButtons = view.findViewById(R.id.navigation_bar_edit_bottom_fragment_profile);
        container_profileInformation = view.findViewById(R.id.container_personal_profile_information);

        // Logs only whether an authkey is stored, not the key itself.
        Log.i(TAG, "login view: " + StringUtils.isNotEmpty(SettingsHelper.getString(getContext(), "authkey", "")));
        tv_headerSubtitle.setText(getString(R.string.fragment_profile_subtitle));
        btn_createProfile.setOnClickListener(this);
        // The edit button is never kept in a field, so it only needs its listener here.
        view.findViewById(R.id.btn_edit_profile_fragment_profile).setOnClickListener(this);
        btn_deleteProfile.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
        tv_appUserType.setOnClickListener(this);
        tv_difficulty.setOnClickListener(this);
        // Cancel and done share a separate listener from the main onClick.
        view.findViewById(R.id.btn_cancel_edit_fragment_profile).setOnClickListener(editBottomButtonsOnClickListener);
        view.findViewById(R.id.btn_done_edit_fragment_profile).setOnClickListener(editBottomButtonsOnClickListener);
        et_email.setOnFocusChangeListener(editTextOnFocusChangeListener);
        et_surname.setOnFocusChangeListener(editTextOnFocusChangeListener);
        et_location.setOnFocusChangeListener(editTextOnFocusChangeListener);
        et_password.setOnFocusChangeListener(editTextOnFocusChangeListener);
        et_phone.setOnFocusChangeListener(editTextOnFocusChangeListener);
        et_prename.setOnFocusChangeListener(editTextOnFocusChangeListener);
        // The container gets the focus listener too, because it takes focus from the email and
        // password fields. When it loses focus, that branch resets their colours.
        container_profileInformation.setOnFocusChangeListener(editTextOnFocusChangeListener);
        // Set before loading, because loadLocalProfileData does nothing while this is false.
        viewCreated = true;
        // Fills the fields right away instead of waiting for the first visibility callback.
        loadLocalProfileData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here until the next onViewCreated, loadLocalProfileData does nothing, so late
        // callbacks do not touch views that no longer exist.
        viewCreated = false;
    }

    @Override
    public void onVisibilityChange(boolean visible) {
        if (visible) {
            // Reloads each time the screen becomes visible, so changes made elsewhere show up, for
            // example after the create-profile form.
            loadLocalProfileData();
        }
    }

    private void loadLocalProfileData() {
        if (viewCreated) {

            // The stored ids become the Realm query below. An id with no matching row is simply
            // left out of the result.
            List<Long> ids = Application.getProfileHelper().getUserTypeLongList();
            Integer difficulyId = Application.getProfileHelper().getDifficulty();
            // findFirst gives null when no row matches, and the difficulty label is then cleared
            // below.
            selectedDifficulty = KonsoleDataManager.getInstance().getRealm().where(Difficulty.class).equalTo("id",
                                                                                                             difficulyId)
                                                   .findFirst();
            // Copies the Realm results into a plain list, so hideOverlayFragment can replace the
            // selection without touching Realm.
            selectedAppUserTypes = new ArrayList<AppUserType>(
                    KonsoleDataManager.getInstance().getRealm().where(AppUserType.class).in("id",
                                                                                            ids.toArray(new Long[ids.size()]))
                                      .findAll());

            // Each field is read from SettingsHelper with "" as the default. Missing values
            // therefore show as empty fields, never as null.
            et_prename.setText(SettingsHelper.getString(getContext(), "firstname", ""));
            et_surname.setText(SettingsHelper.getString(getContext(), "lastname", ""));
            et_location.setText(SettingsHelper.getString(getContext(), "city", ""));
            et_phone.setText(SettingsHelper.getString(getContext(), "phone", ""));
            tv_difficulty.setText(selectedDifficulty != null ? selectedDifficulty.getName() : "");

            if (selectedAppUserTypes != null && selectedAppUserTypes.size() > 0) {
                tv_appUserType.setText(buildUserTypeStringName(selectedAppUserTypes));
            } else {
                tv_appUserType.setText("");
            }

            et_email.setText(SettingsHelper.getString(getContext(), "email", ""));
            et_password.setText(SettingsHelper.getString(getContext(), "pw", ""));
            // The same button acts as logout or login depending on the login state, and onClick
            // makes the same check.
            btn_logout.setText(Application.getProfileHelper().isLoggedIn() ? "Abmelden" : "Anmelden");
            // Offered only to logged-out users, since a logged-in user already has a profile.
            btn_createProfile.setVisibility(Application.getProfileHelper().isLoggedIn() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Switches the form between read-only and edit mode. The bottom bar's visibility doubles as
     * the flag other methods read.
     */
    private void enableEditProfileMode(boolean enable) {
        et_prename.setEnabled(enable);
        et_email.setEnabled(enable);
        et_password.setEnabled(enable);
        et_location.setEnabled(enable);
        et_surname.setEnabled(enable);
        et_phone.setEnabled(enable);


        // Delete appears only in edit mode and only when an authkey is stored. Leaving edit mode
        // always hides it.
        if (StringUtils.isNotEmpty(SettingsHelper.getString(getContext(), "authkey")) && enable) {
            btn_deleteProfile.setVisibility(View.VISIBLE);
        } else {
            btn_deleteProfile.setVisibility(View.GONE);
        }
        if (enable) {
            // A logged-out user can edit only user types and difficulty, so the personal section
            // is hidden rather than focused.
            if (Application.getProfileHelper().isLoggedIn()) {
                et_prename.requestFocus();
            } else {
                container_profileInformation.setVisibility(View.GONE);
            }
            container_editBottomButtons.setVisibility(View.VISIBLE);
            tv_appUserType.setHint(R.string.profile_hint_edit_user_type);
            tv_difficulty.setHint(R.string.profile_hint_edit_difficulty);

        } else {
            // Leaving edit mode clears any focus highlight that is still shown, because the
            // disabled fields no longer run the focus listener.
            resetDividerColors();
            container_profileInformation.setVisibility(View.VISIBLE);
            container_editBottomButtons.setVisibility(View.GONE);
            tv_appUserType.setHint(R.string.profile_hint_edit);
            tv_difficulty.setHint(R.string.profile_hint_edit);
        }
    }

    /**
     * Restores every divider and label to its unfocused colour, matching what the focus listener
     * sets when a field loses focus.
     */
    private void resetDividerColors() {
        int focusedColor = ContextCompat.getColor(getContext(), R.color.ARD_Buffet_color_platinum);
        divider_prename.setBackgroundColor(focusedColor);
        divider_surname.setBackgroundColor(focusedColor);
        divider_location.setBackgroundColor(focusedColor);
        divider_phone.setBackgroundColor(focusedColor);
        divider_email.setBackgroundColor(focusedColor);
        divider_password.setBackgroundColor(focusedColor);
        int textFocusedColor = ContextCompat.getColor(getContext(), R.color.ARD_Buffet_color_grey_outer_space);
        tv_prename.setTextColor(textFocusedColor);
        tv_surname.setTextColor(textFocusedColor);
        tv_location.setTextColor(textFocusedColor);
        tv_phone.setTextColor(textFocusedColor);
        tv_email.setTextColor(textFocusedColor);
        tv_password.setTextColor(textFocusedColor);
    }

    /**
     * Logged-in users must pass the full check. Email must be non-empty and valid, both names and
     * the password non-empty, and phone either empty or valid. A difficulty and at least one user
     * type are also required. For example, an empty phone passes, but a non-empty phone must match
     * Patterns.PHONE.
     */
    private boolean areInputFieldsValid() {
        if (StringUtils.isNotEmpty(et_email.getText().toString())
                && Patterns.EMAIL_ADDRESS.matcher(et_email.getText()).matches()
                && StringUtils.isNotEmpty(et_prename.getText().toString())
                && StringUtils.isNotEmpty(et_surname.getText().toString())
                && StringUtils.isNotEmpty(et_password.getText().toString())
                && (StringUtils.isEmpty(et_phone.getText().toString())
                    || Patterns.PHONE.matcher(et_phone.getText().toString()).matches()) && selectedDifficulty != null
                && selectedAppUserTypes != null && selectedAppUserTypes.size() > 0) {
            return true;
        }

        // A logged-out user never sees the personal fields, so only the two selections are
        // required. A logged-in user who failed the full check gets false.
        if (!Application.getProfileHelper().isLoggedIn()) {
            if (selectedDifficulty != null && selectedAppUserTypes != null && selectedAppUserTypes.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the map sent to updateProfile and used to detect unsaved edits. Text fields count
     * only when they differ from the stored value, and only for logged-in users.
     */
    private HashMap<String, String> getChangedInput() {
        HashMap<String, String> changed = new HashMap<String, String>();
        if (Application.getProfileHelper().isLoggedIn()) {
            if (!SettingsHelper.getString(getContext(), "firstname", "").equals(et_prename.getText().toString())) {
                changed.put("firstname", et_prename.getText().toString());
            }

            if (!SettingsHelper.getString(getContext(), "lastname", "").equals(et_surname.getText().toString())) {
                changed.put("lastname", et_surname.getText().toString());
            }

            if (!SettingsHelper.getString(getContext(), "city", "").equals(et_location.getText().toString())) {
                changed.put("city", et_location.getText().toString());
            }

            if (!SettingsHelper.getString(getContext(), "phone", "").equals(et_phone.getText().toString())) {
                changed.put("phone", et_phone.getText().toString());
            }

            if (!SettingsHelper.getString(getContext(), "email", "").equals(et_email.getText().toString())) {
                changed.put("email", et_email.getText().toString());
            }

            if (!SettingsHelper.getString(getContext(), "pw", "").equals(et_password.getText().toString())) {
                changed.put("pw", et_password.getText().toString());
            }
        }

        // Difficulty and user types are added whenever they are set, not only when they changed.
        // The map is therefore non-empty as soon as either selection exists.
        if (selectedDifficulty != null) {
            changed.put("difficulty", String.valueOf(selectedDifficulty.getId()));
        }

        if (selectedAppUserTypes != null && selectedAppUserTypes.size() > 0) {
            // Sorted ids keep the stored string stable for the same set, no matter what order the
            // user picked them in.
            changed.put("app_user_typs", buildUserTypeStringByIDSorted(selectedAppUserTypes));
        }

        return changed;
    }

    /**
     * Highlights the focused field's divider and label in the primary colour and resets them when
     * focus leaves. Focusing email or password opens a confirmation dialog instead of plain
     * typing.
     */
    private View.OnFocusChangeListener editTextOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Disabled fields outside edit mode are skipped, so focus changes there do not
            // recolour anything.
            if (view.isEnabled()) {
                int focusedColor;
                int focusedTextColor;
                if (hasFocus) {
                    focusedTextColor = Application.getResourceHelper().getPrimaryColor(getContext());
                } else {
                    focusedTextColor = ContextCompat.getColor(getContext(),
                                                              R.color.ARD_Buffet_color_grey_outer_space);
                }
                if (hasFocus) {
                    focusedColor = Application.getResourceHelper().getPrimaryColor(getContext());
                } else {
                    focusedColor = ContextCompat.getColor(getContext(),
                                                          R.color.ARD_Buffet_color_platinum);
                }

                // The container takes focus after the email or password dialog closes. Its losing
                // focus is the cue to reset those two fields, whose own branches only react to
                // gaining focus.
                if (view.getId() == R.id.container_personal_profile_information && !hasFocus) {
                    divider_password.setBackgroundColor(focusedColor);
                    tv_password.setTextColor(focusedTextColor);
                    divider_email.setBackgroundColor(focusedColor);
                    tv_email.setTextColor(focusedTextColor);

                } else if (view.getId() == R.id.et_prename_fragment_profile) {
                    divider_prename.setBackgroundColor(focusedColor);
                    tv_prename.setTextColor(focusedTextColor);

                } else if (view.getId() == R.id.et_surname_fragment_profile) {
                    divider_surname.setBackgroundColor(focusedColor);
                    tv_surname.setTextColor(focusedTextColor);

                } else if (view.getId() == R.id.et_phone_fragment_profile) {
                    divider_phone.setBackgroundColor(focusedColor);
                    tv_phone.setTextColor(focusedTextColor);

                } else if (view.getId() == R.id.et_password_fragment_profile && hasFocus) {
                    divider_password.setBackgroundColor(focusedColor);
                    tv_password.setTextColor(focusedTextColor);
                    // The password is never typed directly. Focusing the field opens a two-entry
                    // dialog, and the field is filled only after both entries match.
                    showEditCriticalDataDialog(true);

                } else if (view.getId() == R.id.et_location_fragment_profile) {
                    divider_location.setBackgroundColor(focusedColor);
                    tv_location.setTextColor(focusedTextColor);

                } else if (view.getId() == R.id.et_email_fragment_profile && hasFocus) {
                    divider_email.setBackgroundColor(focusedColor);
                    tv_email.setTextColor(focusedTextColor);
                    showEditCriticalDataDialog(false);
                }

                // Hides the keyboard whenever a text field loses focus. The container is excluded
                // because it never showed a keyboard.
                if (!(view.getId() == R.id.container_personal_profile_information) && !hasFocus) {
                    ((MainActivityBase) getActivity()).hideKeyBoard();
                }
            }
        }
    };

    /**
     * Handles the edit bar. Cancel checks for unsaved changes first, and done validates, sends
     * changes and saves the selections.
     */
    private View.OnClickListener editBottomButtonsOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_cancel_edit_fragment_profile) {
                // Because getChangedInput always includes the selections, any stored difficulty or
                // user type makes this prompt appear.
                if (!getChangedInput().isEmpty()) {
                    showProceedWithoutSavingDialog();
                } else {
                    // Reloading before leaving edit mode throws away whatever was typed.
                    loadLocalProfileData();
                    enableEditProfileMode(false);
                }
            } else if (view.getId() == R.id.btn_done_edit_fragment_profile) {
                if (areInputFieldsValid()) {
                    HashMap<String, String> changedInput = getChangedInput();
                    // Only logged-in users with changes reach the server. Edit mode then ends in
                    // updateProfileCallBack on success, so a failed request keeps the form open.
                    if (Application.getProfileHelper().isLoggedIn() && !changedInput.isEmpty()) {
                        // The authkey is added after getChangedInput so it never counts as a
                        // change.
                        changedInput.put("authkey", SettingsHelper.getString(getContext(), "authkey", ""));
                        ServerAPIManager.getInstance(getContext()).updateProfile(changedInput,
                                                                                 updateProfileCallBack);
                    } else {
                        enableEditProfileMode(false);
                    }
                    // The selections are stored locally right away, whether or not the server
                    // update is sent or succeeds.
                    if (selectedAppUserTypes != null && selectedAppUserTypes.size() > 0) {
                        Application.getProfileHelper().setUserType(buildUserTypeStringByIDSorted(selectedAppUserTypes));
                    }
                    if (selectedDifficulty != null) {
                        Application.getProfileHelper().setDifficulty((int) selectedDifficulty.getId());
                    }
                } else {
                    showMissingInputDialog();
                }

            }
        }
    };

    /**
     * Treats the update as done only when the body is non-null and error is 0. It then saves the
     * values currently in the form as the new stored profile.
     */
    Callback<ServerResponse> updateProfileCallBack = new Callback<ServerResponse>() {
        @Override
        public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
            if (response.body() != null && response.body().error == 0) {
                Log.d(TAG, "update - ServerResponse: Success ");
                // The values are read from the views when the response arrives, so edits made
                // while waiting are saved too. selectedDifficulty is non-null here because the
                // logged-in validation required it.
                Application.getProfileHelper().saveServerProfileData(null, et_prename.getText().toString(),
                                                                     et_surname.getText().toString(),
                                                                     et_location.getText().toString(),
                                                                     et_phone.getText().toString(),
                                                                     selectedDifficulty.getId(),
                                                                     buildUserTypeStringByIDSorted(
                                                                             selectedAppUserTypes),
                                                                     et_email.getText().toString());
                // The response can arrive after the fragment is detached, so the views are left
                // alone when no context remains.
                if (getContext() != null) {
                    enableEditProfileMode(false);
                }
            } else {
                // Any non-success response keeps edit mode on so the user can retry.
                Toast.makeText(getContext(), R.string.toast_message_something_went_wrong, Toast.LENGTH_LONG).show();
                Log.d(TAG, "update - ServerResponse: "
                        + (response.body() != null ? response.body().errDescr : response.code()));
            }
        }

        @Override
        public void onFailure(Call<ServerResponse> call, Throwable t) {
            Log.d(TAG, "update - RetrofitError: " + t.getMessage());
            Toast.makeText(getContext(), "Da ist etwas schief gelaufen! Bitte probiere es erneut.", Toast.LENGTH_LONG)
                 .show();
        }
    };

    @Override
    public void onClick(View view) {
        // Routes the main buttons and the two selection labels. Cancel and done are handled by
        // editBottomButtonsOnClickListener.
        if (view.getId() == R.id.btn_edit_profile_fragment_profile) {
            enableEditProfileMode(true);
        } else if (view.getId() == R.id.btn_create_profile_fragment_profile) {
            ((MainActivityBase) getContext()).openFullscreenFormTab(ProfileFormFragment.class);
        } else if (view.getId() == R.id.btn_logout_profile_fragment_profile) {
            // When logged in, the button logs out after a yes/no confirmation. Otherwise it opens
            // the login dialog.
            if (Application.getProfileHelper().isLoggedIn()) {

                DialogHelper.showDecisionDialog(getContext(), getString(R.string.button_logout),
                                                getString(R.string.alert_message_profile_logout),
                                                getString(R.string.dialog_option_yes),
                                                getString(R.string.dialog_option_no),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        // Only the positive button triggers the logout call.
                                                        // The negative button just closes the dialog.
                                                        if (i == DialogInterface.BUTTON_POSITIVE) {
                                                            String input = SettingsHelper.getString(getContext(),
                                                                                                    "authkey",
                                                                                                    "");
                                                            ServerAPIManager.getInstance(getContext())
                                                                            .logout(input,
                                                                                    logoutCallBack);
                                                        }
                                                    }
                                                });


            } else {
                Application.getProfileHelper().showLoginDialog(new ProfileHelper.SuccessListener() {
                    @Override
                    public void onLoginDone(boolean success) {
                        // On a failed login the screen stays as it was.
                        if (success) {
                            tv_headerSubtitle.setText(getString(R.string.fragment_profile_subtitle));
                            loadLocalProfileData();
                        }
                    }
                });

            }
        } else if (view.getId() == R.id.tv_category_fragment_profile) {
            // The pickers open only in edit mode, which is when the bottom bar is visible.
            if (container_editBottomButtons.getVisibility() == View.VISIBLE) {
                // If the label is empty, the picker starts with nothing preselected even if a list
                // is still held.
                if (StringUtils.isEmpty(tv_appUserType.getText().toString())) {
                    selectedAppUserTypes = null;
                }
                // RecipeFilters carries the current selection to the picker so those entries start
                // out checked.
                RecipeFilters filters = new RecipeFilters();
                if (selectedAppUserTypes != null && selectedAppUserTypes.size() > 0) {
                    for (AppUserType userType : selectedAppUserTypes) {
                        filters.addAppUserType(userType);
                    }
                }
                // Pulls focus off the text fields, so their listener resets colours and hides the
                // keyboard before the overlay covers them.
                container_profileInformation.requestFocus();
                // replace keeps only one picker in the overlay container at a time.
                getChildFragmentManager().beginTransaction()
                                         .replace(R.id.fragment_profile_overlay_container,
                                                  SelectAppUserTypeFragment.getInstance(filters))
                                         .commit();
                fragmentBackground_container.setVisibility(View.VISIBLE);
                fragment_container.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
            }
        } else if (view.getId() == R.id.tv_difficulty_fragment_profile) {
            if (container_editBottomButtons.getVisibility() == View.VISIBLE) {
                if (StringUtils.isEmpty(tv_difficulty.getText().toString())) {
                    selectedDifficulty = null;
                }
                RecipeFilters filters = new RecipeFilters();
                if (selectedDifficulty != null) {
                    filters.addDifficulty(selectedDifficulty);
                }
                container_profileInformation.requestFocus();
                getChildFragmentManager().beginTransaction()
                                         .replace(R.id.fragment_profile_overlay_container,
                                                  SelectDifficultiesFragment.getInstance(
                                                          filters)).commit();
                fragmentBackground_container.setVisibility(View.VISIBLE);
                fragment_container.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom));
            }
        } else if (view.getId() == R.id.btn_delete_fragment_profile) {
            // A second check on visibility, so the delete dialog opens only while the button is
            // actually shown.
            if (btn_deleteProfile.getVisibility() == View.VISIBLE) {
            showDeleteProfileDialog();}
        }
    }

    /**
     * Called by the overlay pickers with their result, and by onBackPressed with null. The overlay
     * slides out, and its views are removed only when the animation ends.
     */
    public void hideOverlayFragment(List selected) {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the backdrop here, not straight away, keeps it visible until the
                // slide-out finishes.
                fragmentBackground_container.setVisibility(View.GONE);
                fragment_container.removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fragment_container.startAnimation(anim);

        // A null or empty list leaves the current selection unchanged. The type of the first
        // element decides which selection the list replaces.
        if (selected != null && selected.size() > 0) {
            if (selected.get(0) instanceof AppUserType) {
                // The unparameterized list is copied into a typed list on the basis of the first
                // element's type alone.
                selectedAppUserTypes = new ArrayList<AppUserType>(selected);
                tv_appUserType.setText(buildUserTypeStringName(selectedAppUserTypes));
            } else if (selected.get(0) instanceof Difficulty) {
                // Only the first element is kept, so a difficulty list holds a single choice.
                selectedDifficulty = (Difficulty) selected.get(0);
                tv_difficulty.setText(selectedDifficulty.getName());
            }
        }
    }

    /**
     * Lists one message per failed rule, in the same order as areInputFieldsValid, separated by
     * newlines. For example, a missing surname and no difficulty give the name message, a newline,
     * then the difficulty message.
     */
    private String getMissingInputText() {
        String missing = "";
        if (Application.getProfileHelper().isLoggedIn()) {
            // The personal fields are only checked for logged-in users, matching the logged-out
            // shortcut in areInputFieldsValid.
            if (StringUtils.isEmpty(et_prename.getText().toString())
                    || StringUtils.isEmpty(et_surname.getText().toString())) {
                missing = missing + getString(
                        R.string.alert_message_reporter_missing_input_pre_and_second_name);
            }

            if (StringUtils.isEmpty(et_email.getText().toString())
                    || !Patterns.EMAIL_ADDRESS.matcher(et_email.getText()).matches()) {
                // A newline is added only when some text exists already, so the message has no
                // leading blank line.
                missing = missing + (StringUtils.isEmpty(missing) ? "" : "\n") + getString(
                        R.string.alert_message_reporter_missing_input_incorrect_email);
            }
            if (StringUtils.isEmpty(et_password.getText().toString())) {
                missing = missing + (StringUtils.isEmpty(missing) ? "" : "\n") + "Bitte gib ein Passwort ein.";
            }
            if (StringUtils.isNotEmpty(et_phone.getText().toString())
                    && !Patterns.PHONE.matcher(et_phone.getText().toString()).matches()) {
                missing = missing + (StringUtils.isEmpty(missing) ? "" : "\n") + getString(
                        R.string.alert_message_reporter_missing_input_incorrect_phone);
            }
        }
        if (selectedAppUserTypes == null || selectedAppUserTypes.size() == 0) {
            missing = missing + (StringUtils.isEmpty(missing) ? "" : "\n") + getString(
                    R.string.alert_message_reporter_missing_input_category);
        }
        if (selectedDifficulty == null) {
            missing = missing + (StringUtils.isEmpty(missing) ? "" : "\n") + getString(
                    R.string.alert_message_reporter_missing_input_difficulty);
        }
        return missing;
    }

    /**
     * Shown when done is pressed with invalid input. Edit mode stays on.
     */
    private void showMissingInputDialog() {
        String title = getString(R.string.alert_title_reporter_missing_input);
        String message = getMissingInputText();
        android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(getActivity());
        alertBuilder.setTitle(title);
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton(R.string.alert_button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertBuilder.setCancelable(true);
        alertBuilder.show();
    }

    /**
     * Hold the last confirmed value from the email or password dialog. The form fields keep the
     * same text, and the save path reads it from there.
     */
    private String email = "";
    private String password = "";

    /**
     * Asks for a new email or password twice. The form field is updated only when both entries
     * pass the checks.
     */
    private void showEditCriticalDataDialog(final boolean isPassword) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogLayout = inflater.inflate(R.layout.profile_form_page_text_input, null);
        builder.setView(dialogLayout);
        builder.setTitle(getString(isPassword ? R.string.profile_password : R.string.profile_email));
        builder.setMessage(getString(
                isPassword ? R.string.profile_dialog_message_edit_password_hint : R.string.profile_dialog_message_edit_email));
        et_value_editDialog = dialogLayout.findViewById(R.id.et_top_fragment_profile_form_page_input_text);
        et_confirm_editDialog = dialogLayout.findViewById(R.id.et_bottom_fragment_profile_form_page_input_text);
        if (isPassword) {
            et_value_editDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            et_confirm_editDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            et_value_editDialog.setHint(getString(R.string.profile_password));
            et_confirm_editDialog.setHint(getString(R.string.profile_hint_password_confirm));
        } else {
            et_value_editDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            et_confirm_editDialog.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            et_value_editDialog.setHint(getString(R.string.profile_email));
            et_confirm_editDialog.setHint(getString(R.string.profile_hint_email_confirm));
        }
        // The null listener stops the default handler from closing the dialog. The real handler is
        // attached after show().
        builder.setPositiveButton(R.string.button_ok, null)
               .setNegativeButton(R.string.alert_button_cancel, new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       dialog.cancel();
                   }
               });
        // Runs on every close, including cancel() from the OK handler. It moves focus away so the
        // field can gain focus again and reopen the dialog.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                container_profileInformation.requestFocus();
            }
        });
        editDialog = builder.create();
        editDialog.show();

        // set after show() so that invalid input keeps the dialog open
        final Button okButton = editDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPassword) {
                    // Both entries must be non-empty and identical. For example, "abc" and "abd"
                    // keep the dialog open and show the mismatch toast.
                    if (StringUtils.isNotEmpty(et_value_editDialog.getText().toString())
                            && StringUtils.isNotEmpty(et_confirm_editDialog.getText().toString())
                            && et_value_editDialog.getText().toString().equals(et_confirm_editDialog.getText().toString())) {
                        password = et_value_editDialog.getText().toString();
                        et_password.setText(password);
                        editDialog.cancel();
                    } else {
                        Toast.makeText(getActivity(), "Die Passwörter stimmen nicht überein.", Toast.LENGTH_LONG)
                             .show();
                    }
                } else {
                    // Both email entries must be non-empty, must match Patterns.EMAIL_ADDRESS and
                    // must be identical.
                    if (StringUtils.isNotEmpty(et_value_editDialog.getText().toString())
                            && StringUtils.isNotEmpty(et_confirm_editDialog.getText().toString()) && Patterns.EMAIL_ADDRESS
                            .matcher(et_value_editDialog.getText().toString()).matches() && Patterns.EMAIL_ADDRESS
                            .matcher(et_confirm_editDialog.getText().toString()).matches() && et_value_editDialog.getText()
                            .toString().equals(et_confirm_editDialog.getText().toString())) {
                        email = et_value_editDialog.getText().toString();
                        et_email.setText(email);
                        editDialog.cancel();
                    } else {
                        Toast.makeText(getActivity(), "Bitte gib eine korrekte Email-Adresse ein.", Toast.LENGTH_LONG)
                             .show();
                    }
                }
            }
        });
    }

    /**
     * Any server response clears the local profile and reloads the views, even one that reports an
     * error. Only a network failure shows the toast and leaves the profile in place.
     */
    Callback<ServerResponse> logoutCallBack = new Callback<ServerResponse>() {
        @Override
        public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {

            Application.getProfileHelper().deleteServerProfileData();
            // The reload switches the button text and shows the create button again for the
            // logged-out state.
            loadLocalProfileData();
        }

        @Override
        public void onFailure(Call<ServerResponse> call, Throwable t) {
            Log.i(TAG, "logoutResponseCallback error: " + t.getMessage());

            Toast.makeText(getActivity(), "Fehler! Bitte versuche es erneut.", Toast.LENGTH_SHORT)
                 .show();
        }
    };

    /**
     * Back first closes an open picker, then asks before discarding edits. Returning false lets
     * the host handle back as usual.
     */
    @Override
    public boolean onBackPressed() {
        if (fragmentBackground_container.getVisibility() == View.VISIBLE) {
            Log.i(TAG, "onBackClick");
            hideOverlayFragment(null);
            return true;
        }
        // Null check for a back press that comes before onViewCreated has bound the views.
        if (container_editBottomButtons != null) {
            if (container_editBottomButtons.getVisibility() == View.VISIBLE) {
                showProceedWithoutSavingDialog();
                return true;
            }
        }
        return false;
    }

    /**
     * The positive button discards edits by reloading the stored values before leaving edit mode.
     * Cancel keeps the user editing.
     */
    private void showProceedWithoutSavingDialog() {
        String title = getString(R.string.alert_title_warn);
        String message = getString(R.string.profile_dialog_message_edit_password_cancel);
        android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(getActivity());
        alertBuilder.setTitle(title);
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton(R.string.alert_button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadLocalProfileData();
                enableEditProfileMode(false);
                dialog.cancel();
            }
        })
                    .setNegativeButton(R.string.alert_button_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
        alertBuilder.setCancelable(true);
        alertBuilder.show();
    }

    /**
     * Deletion needs this confirmation, and the request carries the stored authkey.
     */
    private void showDeleteProfileDialog() {
        String title = getString(R.string.alert_title_delete_profile);
        String message = getString(R.string.alert_message_delete_profile);
        android.app.AlertDialog.Builder alertBuilder = new android.app.AlertDialog.Builder(getActivity());
        alertBuilder.setTitle(title);
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton(R.string.button_delete_profile, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                    // Only the authkey is sent. The result is handled in deleteResponse.
                    String input = SettingsHelper.getString(getContext(), "authkey", "");
                    ServerAPIManager.getInstance(getContext())
                                    .deleteProfile(input,
                                                   deleteResponse);
                dialog.cancel();
            }
        })
                    .setNegativeButton(R.string.alert_button_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
        alertBuilder.setCancelable(true);
        alertBuilder.show();
    }

    /**
     * Only a non-null body with error == 0 is treated as a completed deletion and clears the local
     * profile. Any other response or a network failure shows the error toast.
     */
    Callback<ServerResponse> deleteResponse = new Callback<ServerResponse>() {
        @Override
        public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {

            if (response.body() != null && response.body().error == 0) {
                Application.getProfileHelper().deleteServerProfileData();
                loadLocalProfileData();
                // The callback may arrive after the fragment is detached. The stored data is
                // cleared either way, but UI feedback needs an activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Profil gelöscht", Toast.LENGTH_SHORT).show();
                    enableEditProfileMode(false);
                }
            } else if (getActivity() != null) {
                Toast.makeText(getActivity(), "Fehler! Bitte versuche es erneut.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<ServerResponse> call, Throwable t) {
            Toast.makeText(getActivity(), "Fehler! Bitte versuche es erneut.", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Joins the display names with ", ". For example, two types named A and B give "A, B". The
     * separator depends on the builder being non-empty, so an empty first name means the next name
     * follows with no separator.
     */
    private String buildUserTypeStringName(List<AppUserType> list) {
        StringBuilder builder = new StringBuilder();
        for (AppUserType individual : list) {
            if (StringUtils.isNotEmpty(builder.toString())) {
                builder.append(", ");
            }
            builder.append(individual.getName());
        }
        return builder.toString();
    }

    /**
     * Copies the ids into a primitive array and sorts it, so the same set of types always gives
     * the same string. For example, ids 7, 2, 5 give "2,5,7".
     */
    private String buildUserTypeStringByIDSorted(List<AppUserType> list) {
        long[] identifiers = new long[list.size()];
        for (int i = 0; i < list.size(); i++) {
            identifiers[i] = list.get(i).getId();
        }
        Arrays.sort(identifiers);

        return convertUserTypeArrayToCommaSepString(identifiers);
    }

    private String convertUserTypeArrayToCommaSepString(long[] userTypes) {
        // Arrays.toString gives "[2, 5, 7]". Stripping spaces and brackets leaves "2,5,7", and an
        // empty array gives "[]", which becomes an empty string.
        return Arrays.toString(userTypes).replace(" ", "").replace("]", "").replace("[", "");
    }
}
