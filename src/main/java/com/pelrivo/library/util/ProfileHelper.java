/*
 * Manages the user's login session and keeps per-user data in step with a server. The login dialog
 * sends email and password through ServerAPIManager. On success it stores the credentials and auth
 * key via SettingsHelper, then fetches the profile and reports the outcome to a SuccessListener.
 * The auth key, a per-device key and per-type store versions held in settings are shared state
 * that every user store request reads. getUserStore and putUserStore start requests whose
 * callbacks apply incoming recipe-book or note changes to LocalDocumentStore, delete sent
 * UserStoreSync rows, and ask MainActivityBase to schedule the next request, so syncing repeats as
 * a polling loop.
 */
package com.pelrivo.library.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.pelrivo.android.library.util.DialogHelper;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.data.library.utils.realm.RealmInteger;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.cloudant.LocalDocumentStore;
import com.pelrivo.library.data.v2.Text;
import com.pelrivo.library.data.v2.UserStoreSync;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.form.ProfileFormFragment;
import com.pelrivo.library.server.GetUserStoreResponse;
import com.pelrivo.library.server.PutUserStoreResponse;
import com.pelrivo.library.server.RecipeNote;
import com.pelrivo.library.server.ServerAPIManager;
import com.pelrivo.library.server.ServerInterface;
import com.pelrivo.library.server.ServerLoginResponse;
import com.pelrivo.library.server.ServerProfileResponse;
import com.pelrivo.library.server.UserActionResponse;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance is bound to one Context. The login dialog fields, the progress dialog and the
 * login callbacks share instance state, so the callbacks rely on showLoginDialog having run first.
 */
@SuppressWarnings("FieldCanBeLocal")
public class ProfileHelper {

    private static final String TAG = "ProfileHelper";

    /**
     * Removed from the start of note document ids before the recipe id is parsed, e.g. "recipes42"
     * becomes 42.
     */
    public static final String RECIPE_NOTES_DID_PREFIX = "recipes";

    /**
     * Assigned by showLoginDialog and read by its positive button listener when the user submits.
     */
    private EditText et_email, et_password;
    private Context context;
    private AlertDialog loginDialog;
    /**
     * Created only when a valid login is submitted; loginResponseCallback cancels it on each of
     * its paths.
     */
    private ProgressDialog progressDialog;

    /**
     * Captured at submit time so loginResponseCallback stores exactly the values that were sent,
     * even if the fields change while the request is pending.
     */
    private String email, password;

    /**
     * Settings key for a random UUID that identifies this install; it is sent with every user
     * store get and put.
     */
    private static final String USER_STORE_DEVICE_KEY = "user_store_device_key"; // is unique on device

    /**
     * The sync label is appended to form one key per type, e.g. "user_store_version_recipe".
     */
    private static final String PREF_KEY_USER_STORE_VERSION = "user_store_version_";

    /**
     * Delay in milliseconds (60000 = one minute) before the next get request for a sync type is
     * scheduled.
     */
    public static final long USER_STORE_REFRESH_INTERVAL = 60000;

    /**
     * Set by the latest showLoginDialog call. Only profileResponseCallback notifies it, and only
     * when it is non-null.
     */
    private SuccessListener successListener = null;


    /**
     * The device key is generated only when none is stored, so it stays the same across instances
     * and restarts.
     */
    public ProfileHelper(Context context) {

        this.context = context;

        // set deviceKey
        if (!hasDeviceKey(context.getApplicationContext())) {
            setDeviceKey(context.getApplicationContext());
        }
    }

    /**
     * The login button passes the listener on to showLoginDialog. The register button casts the
     * context, so it works only when the helper was built with a MainActivityBase.
     */
    public void showLoginRegisterChooserDialog(final SuccessListener loginSuccessListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(context.getString(R.string.profile_dialog_title_login_register_chooser));
        dialog.setMessage(context.getString(R.string.profile_dialog_message_login_register_chooser));

        dialog.setPositiveButton(R.string.button_login, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoginDialog(loginSuccessListener);
            }
        });

        dialog.setNegativeButton(R.string.button_register, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((MainActivityBase) context).openFullscreenFormTab(ProfileFormFragment.class);
            }
        });

        dialog.setNeutralButton(R.string.alert_button_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        dialog.create().show();
    }

    /**
     * Stores the listener, builds the dialog from R.layout.dialog_login and forces the soft
     * keyboard open on the email field. Validation and the server request run in a button listener
     * attached after the dialog is shown.
     */
    public void showLoginDialog(SuccessListener successListener) {

        this.successListener = successListener;

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootview = inflater.inflate(R.layout.dialog_login, null);
        dialog.setView(rootview);

        dialog.setTitle(context.getString(R.string.button_login));
        dialog.setMessage(context.getString(R.string.profile_dialog_message_login));

        et_email = (EditText) rootview.findViewById(R.id.et_email_fragment_profile);
        et_password = (EditText) rootview.findViewById(R.id.et_pw_fragment_profile_form);

        TextView tv_forgotPw = (TextView) rootview.findViewById(R.id.tv_forgot_pw_fragment_profile_form);
        // The span covers the whole text, so the entire label opens konsole_base_url plus
        // "/forgotpw" in a browser through ACTION_VIEW.
        SpannableString ss = new SpannableString("Passwort vergessen?");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = context.getString(R.string.konsole_base_url) + "/forgotpw";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // set to false to remove underline
            }
        };
        // LinkMovementMethod is needed for the ClickableSpan to receive taps. A transparent
        // highlight colour keeps the background unchanged while the link is pressed.
        ss.setSpan(clickableSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_forgotPw.setText(ss);
        tv_forgotPw.setMovementMethod(LinkMovementMethod.getInstance());
        tv_forgotPw.setHighlightColor(Color.TRANSPARENT); // prevent TextView change background when highlight

        // The positive listener is null here and replaced after show(), because the dialog's
        // button exists only once it is shown. A plain View listener also stops the dialog from
        // closing itself, so it stays open after invalid input or a failed login.
        dialog.setPositiveButton(R.string.button_login, null)
                .setNegativeButton(R.string.alert_button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The keyboard is toggled before cancelling, which pairs with the forced
                        // show when the dialog opened.
                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        dialog.cancel();
                    }
                });

        loginDialog = dialog.create();
        loginDialog.show();

        et_email.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // override positive button listener to prevent dismiss
        Button positiveButton = loginDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request goes out only if both fields are non-empty and the email matches
                // Patterns.EMAIL_ADDRESS. Otherwise a toast appears and the dialog stays open.
                boolean emailOK = StringUtils.isNotEmpty(et_email.getText().toString());
                boolean pwOK = StringUtils.isNotEmpty(et_password.getText().toString());
                boolean emailMatch = Patterns.EMAIL_ADDRESS
                        .matcher(et_email.getText().toString())
                        .matches();


                // show activity indicator while waiting for server request
                if (emailOK && pwOK && emailMatch) {
                    progressDialog = ProgressDialog.show(context, "", "");

                    email = et_email.getText().toString();
                    password = et_password.getText().toString();

                    // The request is asynchronous; the progress dialog stays up until
                    // loginResponseCallback cancels it.
                    ServerAPIManager.getInstance(context).login(email, password, loginResponseCallback);

                } else {
                    Toast.makeText(context, context.getString(R.string.profile_dialog_message_error_login), Toast.LENGTH_LONG).show();
                }

                // Runs on every press, whether or not a request was sent.
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            }
        });

    }

    /**
     * A null body (HTTP-level error) shows a toast and returns early. A non-zero error code shows
     * a dialog for the two known codes and a toast for any other, leaving the login dialog open
     * for a retry. Error 0 stores the credentials and auth key, requests the profile and closes
     * the login dialog. It then queues an upload of pending user store changes when the context is
     * a MainActivityBase.
     */
    private Callback<ServerLoginResponse> loginResponseCallback = new Callback<ServerLoginResponse>() {
        @Override
        public void onResponse(Call<ServerLoginResponse> call, retrofit2.Response<ServerLoginResponse> response) {

            if (response.body() == null) {
                Log.i(TAG, "loginResponseCallback error http " + response.code());
                Toast.makeText(context, context.getString(R.string.server_request_error), Toast.LENGTH_SHORT).show();
                progressDialog.cancel();
                return;
            }

            if (response.body().error != 0) {
                Log.i(TAG, "loginResponseCallback error " + response.body().error + " " + response.body().errDescr);
                if (response.body().error == ServerInterface.ERROR_CODE_LOGIN_ERROR) {
                    DialogHelper.showInfoDialog(context, context.getString(R.string.alert_title_error), context.getString(R.string.profile_dialog_message_error_login));
                } else if (response.body().error == ServerInterface.ERROR_CODE_ACCOUNT_NOT_CONFIRMED) {
                    DialogHelper.showInfoDialog(context, context.getString(R.string.alert_title_error), context.getString(R.string.profile_dialog_message_error_account_not_confirmed));
                } else {
                    Toast.makeText(context, context.getString(R.string.server_request_error), Toast.LENGTH_SHORT).show();
                }
            } else {

                Log.i(TAG, "loginResponseCallback success");

                // Storing the auth key before the profile request makes isLoggedIn true at once,
                // even if the profile request later fails.
                saveProfilePassword(password);
                saveProfileEmail(email);
                saveProfileAuthKey(response.body().authkey);

                // The login outcome reaches successListener only through profileResponseCallback;
                // this callback never calls the listener itself.
                ServerAPIManager.getInstance(context).getProfile(response.body().authkey, profileResponseCallback);

                loginDialog.cancel();

                // sync user store after login
                if (context instanceof MainActivityBase) {
                    ((MainActivityBase) context).putUserStoreSync();
                }

            }

            // Reached by both the error-code and the success branches; the null-body branch has
            // already cancelled and returned.
            progressDialog.cancel();
        }

        @Override
        public void onFailure(Call<ServerLoginResponse> call, Throwable t) {
            // Transport failures are shown with the same message as wrong credentials.
            Log.i(TAG, "onFailure loginResponseCallback error: " + t.getMessage());
            DialogHelper.showInfoDialog(context, context.getString(R.string.alert_title_error), context.getString(R.string.profile_dialog_message_error_login));
            progressDialog.cancel();
        }
    };

    /**
     * On error 0 the profile fields are saved and the listener gets true. On a non-zero error or a
     * failure it gets false, while the auth key saved by loginResponseCallback stays in place.
     */
    private Callback<ServerProfileResponse> profileResponseCallback = new Callback<ServerProfileResponse>() {
        @Override
        public void onResponse(Call<ServerProfileResponse> call, retrofit2.Response<ServerProfileResponse> response) {
            if (response.body().error != 0) {
                Log.i(TAG, "profileResponseCallback error " + response.body().error);
                if (successListener != null)
                    successListener.onLoginDone(false);
            } else {
                Log.i(TAG, "profileResponseCallback success " + response.body().difficulty + " - " + response.body().app_user_typ);

                saveServerProfileData(
                        response.body().id_user,
                        response.body().firstname,
                        response.body().lastname,
                        response.body().city,
                        response.body().phone,
                        response.body().difficulty,
                        response.body().app_user_typ,
                        response.body().email
                        );

                if (successListener != null)
                    successListener.onLoginDone(true);

            }

        }

        @Override
        public void onFailure(Call<ServerProfileResponse> call, Throwable t) {
            // No dialog is closed here, because loginResponseCallback has already closed both of
            // them.
            Toast.makeText(context, context.getString(R.string.server_request_error), Toast.LENGTH_SHORT).show();
            Log.i(TAG, "profileResponseCallback error: " + t.getMessage());

            if (successListener != null)
                successListener.onLoginDone(false);

        }
    };


    /**
     * If Realm holds a Text whose type is "profile-creation-note", its T is used as the title and
     * its S is rendered as HTML for the message. Otherwise string resources are used.
     */
    public void showRegistrationDialog(final OnRegisterButtonClickedListener listener) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        Text dialogText = KonsoleDataManager.getInstance().getRealm().where(Text.class).equalTo("type", "profile-creation-note").findFirst();

        if (dialogText != null) {
            dialog.setTitle(dialogText.getT());
            dialog.setMessage(Html.fromHtml(dialogText.getS()));
        } else {
            dialog.setTitle(context.getString(R.string.profile_dialog_title_registration));
            dialog.setMessage(context.getString(R.string.profile_dialog_message_registration));
        }

        dialog.setPositiveButton(context.getString(R.string.button_create_profile), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // The listener must be non-null. It runs before the tracking call and before the
                // dialog is cancelled.
                listener.onRegisterClicked();

                Application.getTrackingHelper().track("Mein Profil", "Profil_anlegen", "Sonstiges");

                dialog.cancel();
            }
        });

        dialog.setNegativeButton(context.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        dialog.create().show();

    }

    /**
     * Called when the user confirms the registration dialog.
     */
    public interface OnRegisterButtonClickedListener {
        public void onRegisterClicked();
    }

    /**
     * Receives true once login and profile fetch have both succeeded, or false when the profile
     * step fails.
     */
    public interface SuccessListener {
        public void onLoginDone(boolean success);
    }

    /**
     * Clearing the auth key makes isLoggedIn and hasAuthKey return false. Only the keys listed
     * here are reset; the device key and the per-type store versions remain.
     */
    public void deleteServerProfileData() {
        com.pelrivo.android.library.util.SettingsHelper.set(context, "authkey", "");
        com.pelrivo.android.library.util.SettingsHelper.set(context, "firstname", "");
        com.pelrivo.android.library.util.SettingsHelper.set(context, "lastname", "");
        com.pelrivo.android.library.util.SettingsHelper.set(context, "city", "");
        com.pelrivo.android.library.util.SettingsHelper.set(context, "phone", "");
        com.pelrivo.android.library.util.SettingsHelper.set(context, "difficulty", 0);
        com.pelrivo.android.library.util.SettingsHelper.set(context, "app_user_typs", null);
        com.pelrivo.android.library.util.SettingsHelper.set(context, "email", "");
        com.pelrivo.android.library.util.SettingsHelper.set(context, "pw", "");
    }

    /**
     * The user id is overwritten only when non-empty, so a response without it keeps the stored
     * id. Difficulty is narrowed to int, which keeps only the low 32 bits of a larger long.
     */
    public void saveServerProfileData(
            String userId,
            String firstName,
            String lastName,
            String city,
            String phone,
            long difficulty,
            String appUserType,
            String email
    ){

        if(StringUtils.isNotEmpty(userId))
            com.pelrivo.android.library.util.SettingsHelper.set(context, "id", userId);

        com.pelrivo.android.library.util.SettingsHelper.set(context, "firstname", firstName);
        com.pelrivo.android.library.util.SettingsHelper.set(context, "lastname", lastName);
        com.pelrivo.android.library.util.SettingsHelper.set(context, "city", city);
        com.pelrivo.android.library.util.SettingsHelper.set(context, "phone", phone);
        com.pelrivo.android.library.util.SettingsHelper.set(context, "difficulty", (int) difficulty);
        com.pelrivo.android.library.util.SettingsHelper.set(context, "app_user_typs", appUserType);
        com.pelrivo.android.library.util.SettingsHelper.set(context, "email", email);

    }

    private void saveProfileAuthKey(String authKey) {
        com.pelrivo.android.library.util.SettingsHelper.set(context, "authkey", authKey);
    }

    private void saveProfilePassword(String password) {
        com.pelrivo.android.library.util.SettingsHelper.set(context, "pw", password);
    }

    private void saveProfileEmail(String email) {
        com.pelrivo.android.library.util.SettingsHelper.set(context, "email", email);
    }

    /**
     * True only when a non-empty auth key is stored; deleteServerProfileData resets the key to
     * empty.
     */
    public boolean isLoggedIn() {
        return StringUtils.isNotEmpty(com.pelrivo.android.library.util.SettingsHelper.getString(context, "authkey"));
    }

    public String getProfileEmail() {
        return com.pelrivo.android.library.util.SettingsHelper.getString(context, "email", "");
    }

    public String getAuthKey() {
        return com.pelrivo.android.library.util.SettingsHelper.getString(context, "authkey", "");
    }

    public boolean hasAuthKey() {
        return StringUtils.isNotEmpty(com.pelrivo.android.library.util.SettingsHelper.getString(context, "authkey", ""));
    }

    /**
     * Returns 0 when no difficulty has been stored.
     */
    public Integer getDifficulty() {
        return com.pelrivo.android.library.util.SettingsHelper.getInteger(context, "difficulty", 0);
    }

    public String getUserType() {
        return com.pelrivo.android.library.util.SettingsHelper.getString(context, "app_user_typs");
    }

    /**
     * The list always starts with -1, followed by each comma-separated stored value, e.g. "3,5"
     * gives [-1, 3, 5]. A value that fails to parse stops the loop, keeping what came before, so
     * "3,x" gives [-1, 3]. An empty stored string splits to one empty element and yields just
     * [-1].
     */
    public ArrayList<Long> getUserTypeLongList() {
        ArrayList<Long> tempList = new ArrayList<>();

        String[] split;

        try {
            split = com.pelrivo.android.library.util.SettingsHelper.getString(context, "app_user_typs", "").split(",");

            tempList.add(Long.valueOf(-1));
            for (String temp : split) {
                tempList.add(Long.valueOf(temp));
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }

        return tempList;
    }

    /**
     * Checks only whether the key exists, not whether it holds a value.
     */
    public boolean hasDeviceKey(Context context){
        return com.pelrivo.android.library.util.SettingsHelper.contains(context, USER_STORE_DEVICE_KEY);
    }

    /**
     * Each call replaces the stored key with a fresh random UUID.
     */
    public void setDeviceKey(Context context) {
        com.pelrivo.android.library.util.SettingsHelper.set(context, USER_STORE_DEVICE_KEY, UUID.randomUUID().toString());
    }

    public String getDeviceKey(Context context) {
        return com.pelrivo.android.library.util.SettingsHelper.getString(context, USER_STORE_DEVICE_KEY, "");
    }

    /**
     * A type that has never synced reports version 0, so its first request asks from the
     * beginning.
     */
    public long getUserStoreVersion(Context context, final String syncType){
        return com.pelrivo.android.library.util.SettingsHelper.getLong(context, PREF_KEY_USER_STORE_VERSION + syncType, 0L);
    }

    public void setUserStoreVersion(Context context, final String syncType, final long version){
        com.pelrivo.android.library.util.SettingsHelper.set(context, PREF_KEY_USER_STORE_VERSION + syncType, version);
    }

    /**
     * The device model name is sent with each user store request as its description.
     */
    public String getDeviceDescription(){
        return Build.MODEL;
    }


    public int setDifficulty(int diff) {
        return com.pelrivo.android.library.util.SettingsHelper.set(context, "difficulty", diff);
    }

    public String setUserType(String usr_type) {
        return com.pelrivo.android.library.util.SettingsHelper.set(context, "app_user_typs", usr_type);
    }

    /**
     * Returns every SyncType in declaration order.
     */
    public SyncType[] getUserStoreSupportedTypes() {
        return SyncType.values();
    }

    /**
     * Each label is both the sync type string sent to the server and the suffix of its version
     * settings key.
     */
    public enum SyncType {
        RECIPE_BOOK("recipe"), RECIPE_NOTES("notes");

        public final String label;

        SyncType(final String label){
            this.label = label;
        }

        /**
         * Unknown labels return null. A null label throws NullPointerException, as does any Java
         * switch on a null String.
         */
        public static SyncType getSyncType(final String labelVal){
            switch(labelVal){
                case "recipe":
                    return RECIPE_BOOK;
                case "notes":
                    return RECIPE_NOTES;
            }
            return null;
        }

        /**
         * Returns null for a null or unmatched type.
         */
        public static Class getDataClassForSyncType(SyncType syncType){
            if(syncType == null)
                return null;

            switch(syncType){
                case RECIPE_BOOK:
                    return Recipe.class;
                case RECIPE_NOTES:
                    return RecipeNote.class;
            }
            return null;
        }

    }

    public enum Action {
        I,U,D
    }

    /**
     * The version is sent as a string along with the stored auth key and device key. The callback
     * saves the server's new version and schedules the next poll for this type.
     */
    public void getUserStore(final Activity activity, final String syncType, final int version){

        ServerAPIManager.getInstance(activity.getApplicationContext()).getUserStore(
                getAuthKey(),
                String.valueOf(version),
                getDeviceKey(activity.getApplicationContext()),
                getDeviceDescription(),
                syncType,
                new GetUserStoreCallback(activity, syncType));

    }

    /**
     * Holds the activity through a WeakReference, so a pending request does not keep it from being
     * collected. Each callback checks that reference for null before using it.
     */
    static class GetUserStoreCallback implements Callback<GetUserStoreResponse> {

        final private WeakReference<Activity> weakReference;
        final private String syncType;
        final private SyncType syncTypeEnum;

        public GetUserStoreCallback(final Activity activity, final String syncType){
            this.weakReference = new WeakReference<>(activity);
            this.syncType = syncType;
            // Resolved once. An unknown label gives null, so no data is applied, but the returned
            // version is still stored.
            this.syncTypeEnum = SyncType.getSyncType(syncType);
        }

        @Override
        public void onResponse(Call<GetUserStoreResponse> call, Response<GetUserStoreResponse> response) {
            Log.d("UserStore", "GetUserStore - onResponse :: " + response.toString());
            Activity activity = weakReference.get();
            // A body with error 0 counts as success; anything else skips to rescheduling.
            if(response.body() != null && response.body().error == 0) {
                final GetUserStoreResponse getUserStoreResponse = response.body();

                // Only a non-empty data list is cast and passed to the handler for this type.
                if (getUserStoreResponse.data != null && getUserStoreResponse.data.size() > 0) {
                    if(syncTypeEnum == SyncType.RECIPE_BOOK){
                        handleRecipeCookBookSyncData((List<UserActionResponse>) getUserStoreResponse.data);
                    }else if(syncTypeEnum == SyncType.RECIPE_NOTES){
                        handleRecipeNotesSyncData((List<UserActionResponse>) getUserStoreResponse.data);
                    }
                }

                // The server's ver is saved whether or not data came back and becomes the version
                // sent next time. The static class has no outer instance, so the application's
                // shared ProfileHelper is used.
                if(activity != null)
                    Application.getProfileHelper().setUserStoreVersion(activity.getApplicationContext(), syncType, getUserStoreResponse.ver);

            }

            // start next sync request
            if(activity != null)
                ((MainActivityBase)activity).getUserStoreSyncForType(((MainActivityBase)activity).getHandlerWhatForSyncType(SyncType.getSyncType(syncType)), syncType, ProfileHelper.USER_STORE_REFRESH_INTERVAL);
        }

        /**
         * Failures also reschedule the same type after USER_STORE_REFRESH_INTERVAL, so polling
         * continues through network errors.
         */
        @Override
        public void onFailure(Call<GetUserStoreResponse> call, Throwable t) {
            Log.e("UserStore", "GetUserStore - onFailure :: " + t.getMessage());
            final Activity activity = weakReference.get();
            if(activity != null)
                ((MainActivityBase)activity).getUserStoreSyncForType(((MainActivityBase)activity).getHandlerWhatForSyncType(SyncType.getSyncType(syncType)), syncType, ProfileHelper.USER_STORE_REFRESH_INTERVAL);

        }
    }

    /**
     * rowId names the local UserStoreSync row being sent; the callback deletes it once the server
     * accepts the change.
     */
    public void putUserStore(final Activity activity, final long rowId, final String syncType, String oid, String data, final String id){

        ServerAPIManager.getInstance(activity.getApplicationContext()).putUserStore(
                getAuthKey(),
                getDeviceKey(activity.getApplicationContext()),
                getDeviceDescription(),
                syncType,
                oid,
                data,
                id,
                new PutUserStoreCallback(activity, syncType, rowId));
    }

    /**
     * Like GetUserStoreCallback, it keeps only a weak reference to the activity.
     */
    static class PutUserStoreCallback implements Callback<PutUserStoreResponse> {

        final private WeakReference<Activity> weakReference;
        final private String syncType;
        final private long userStoreRowId;

        PutUserStoreCallback(final Activity activity, final String syncType, final long userStoreRowId){
            this.weakReference = new WeakReference<>(activity);
            this.syncType = syncType;
            this.userStoreRowId = userStoreRowId;
        }

        @Override
        public void onResponse(Call<PutUserStoreResponse> call, final Response<PutUserStoreResponse> response) {
            Log.d("UserStore", "PutUserStore - onResponse :: " + response.toString());
            Activity activity = weakReference.get();
            // On success the row is deleted, the next pending change is sent, and a get for this
            // type is scheduled 1000 ms later to pull the server state. On an error the row is
            // kept and the upload is retried after 10000 ms.
            if(response.body() != null && response.body().error == 0){

                // remove the synced entry
                KonsoleDataManager.getInstance().getRealm().executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Removes every row whose id equals userStoreRowId, inside a Realm
                        // transaction.
                        realm.where(UserStoreSync.class).equalTo("id",userStoreRowId).findAll().deleteAllFromRealm();
                    }
                });

                if(activity != null) {
                    ((MainActivityBase) activity).putUserStoreSync();
                    ((MainActivityBase) activity).getUserStoreSyncForType(((MainActivityBase) activity).getHandlerWhatForSyncType(SyncType.getSyncType(syncType)), syncType, 1000L);
                }
            }else{

                if(activity != null){
                    ((MainActivityBase)activity).putUserStoreSync(10000L);
                }

            }
        }

        @Override
        public void onFailure(Call<PutUserStoreResponse> call, Throwable t) {
            // Transport failures use the same 10-second retry, so the unsent row is tried again.
            Log.e("UserStore", "PutUserStore - onFailure :: " + t.getMessage());
            final Activity activity = weakReference.get();

            if(activity != null){
                ((MainActivityBase)activity).putUserStoreSync(10000L);
            }

        }
    }

    private static void handleRecipeCookBookSyncData(List<UserActionResponse> data) {
        if (data == null) return;

        // The adapter lets Gson read RealmInteger fields inside the recipe JSON.
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(RealmInteger.class, new RealmIntegerSerializer())
                .create();

        for (UserActionResponse action : data) {

            long recipeId = -1;

            try {
                // For example, "17" gives 17, while "abc" leaves -1 and the record is skipped
                // below.
                recipeId = Long.parseLong(action.did);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (recipeId <= 0) continue;

            if (StringUtils.equalsIgnoreCase(Action.I.toString(), action.last_action) || StringUtils.equalsIgnoreCase(Action.U.toString(), action.last_action)) {

                Recipe recipe = null;

                try {
                    // Any exception, including one from a null data field or a null parse result,
                    // leaves recipe null so nothing is saved.
                    recipe = gson.fromJson(action.data.toString(), Recipe.class);
                    // The id always comes from did, replacing any id parsed from the JSON.
                    recipe.setId(recipeId);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // save recipe
                if (recipe != null) {
                    LocalDocumentStore.getInstance().saveToRecipeBook(recipe);
                }


            } else if (StringUtils.equalsIgnoreCase(Action.D.toString(), action.last_action)) {

                LocalDocumentStore.getInstance().deleteFromRecipeBook(String.valueOf(recipeId));

            }
        }
    }

    /**
     * The did loses its "recipes" prefix before parsing, e.g. "recipes42" gives 42. A did without
     * the prefix is left unchanged, so "42" also works. Skip, save and delete rules match those of
     * the recipe book handler.
     */
    private static void handleRecipeNotesSyncData(List<UserActionResponse> data) {
        if (data == null) return;

        for (UserActionResponse action : data) {

            String didUnprefixed = StringUtils.removeStart(action.did, RECIPE_NOTES_DID_PREFIX);

            long recipeId = -1;

            try {
                recipeId = Long.parseLong(didUnprefixed);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (recipeId <= 0) continue;

            if (StringUtils.equalsIgnoreCase(Action.I.toString(), action.last_action) || StringUtils.equalsIgnoreCase(Action.U.toString(), action.last_action)) {

                RecipeNote keyVal = null;

                try{
                    // Parsed with a plain Gson, without the RealmInteger adapter used for recipes.
                    keyVal= new Gson().fromJson(action.data.toString(), RecipeNote.class);
                }catch(JsonSyntaxException e){
                    e.printStackTrace();
                }catch(Exception e){
                    e.printStackTrace();
                }


                // save recipe note (id, txt)
                if(keyVal != null) {
                    // Only the note text is stored, keyed by the recipe id as a string.
                    LocalDocumentStore.getInstance().setRecipeNote(String.valueOf(recipeId), keyVal.getTxt());
                }

            } else if (StringUtils.equalsIgnoreCase(Action.D.toString(), action.last_action)) {
                // Deletes the note stored under this recipe id.
                LocalDocumentStore.getInstance().deleteRecipeNote(String.valueOf(recipeId));
            }
        }
    }

}
