/*
 * Implements one page of a multi-page upload form, with the page picked by the layout resource
 * passed to getInstance; onViewCreated binds only the widgets of that layout, so view fields of
 * the other pages stay null. The parent ReporterUploadFormFragment drives the pages: it collects
 * each page's values through getInputFields, asks areInputFieldsValidated and getMissingInputText,
 * and is told through setNextEnabled whenever view creation, a text edit or a chosen media file
 * changes validity. The media page gets a photo or video from the camera pickers or the system
 * photo picker, rejects portrait captures and portrait photos, and keeps the result in
 * selectedFilePath for preview and upload. The send page merges the fields of all pages through
 * the parent, starts or cancels a ReporterRequest, and receives its progress and done callbacks as
 * its UploadListener.
 */
package com.pelrivo.library.fragment.form.pages;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.util.Pair;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.CameraVideoPicker;
import com.kbeanie.multipicker.api.MediaPicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.callbacks.MediaPickerCallback;
import com.kbeanie.multipicker.api.callbacks.VideoPickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.api.entity.ChosenVideo;
import com.pelrivo.android.library.adpater.ViewTypesListAdapter;
import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.android.library.util.DialogHelper;
import com.pelrivo.android.library.util.SettingsHelper;
import com.pelrivo.android.library.widget.TextView;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.FullscreenImagePreviewActivity;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.Config;
import com.pelrivo.library.data.v2.Text;
import com.pelrivo.library.data.v2.location.Flag;
import com.pelrivo.library.data.v2.recipe.Recipe;
import com.pelrivo.library.fragment.PrivacyFragment;
import com.pelrivo.library.fragment.form.ReporterPickLocationFragment;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.library.fragment.reporter.helper.ReporterRequest;
import com.pelrivo.library.listitem.UploadFilterCheckboxListitem;
import com.pelrivo.library.util.ConnectionHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ReporterUploadFormPage extends Fragment implements View.OnClickListener, ReporterRequest.UploadListener {
    /**
     * None until a file is chosen; Photo or Video then decides how updatePreview and the preview
     * tap handle the file, and which word the send page puts into its title and message.
     */
    public enum SelectedFileType {None, Photo, Video}

    private static final String TAG = "ReporterUploadFormPage";

    /**
     * Request codes matched in onRequestPermissionsResult; each one selects the picker that is
     * started once the permission is granted.
     */
    private static final int STORAGE_PERMISSION_REQUEST_PHOTO = 998;
    private static final int STORAGE_PERMISSION_REQUEST_VIDEO = 999;
    private static final int STORAGE_PERMISSION_REQUEST_GALLERY = 997;

    /**
     * Media page widgets; they stay null on every other page.
     */
    private TextView mediaInfoText;
    private ImageView mediaPreview, playOverlay;
    private ListView listViewFilter;
    /**
     * Each EditText belongs to exactly one page layout and is null on the others, so every method
     * reading one first checks pageResourceID, as getInputFields, areInputFieldsValidated and
     * getMissingInputText do.
     */
    private EditText et_email, et_phone, et_name, et_message, et_location, et_subject;
    /**
     * Bound only on the send page; done and progress write to it without a check, so they rely on
     * being called on that page.
     */
    private ProgressBar progressBar = null;
    /**
     * Set at the end of onViewCreated; until then areInputFieldsValidated returns false, because
     * the widgets it reads are not bound yet.
     */
    private boolean initialized = false;
    /**
     * pageResourceID chooses the layout and every page-specific branch; subtitleID chooses the key
     * under which the message page sends its text.
     */
    private int pageResourceID, subtitleID;
    private TextView sendButtonText;
    private Button btn_send;
    /**
     * On the media page this is set by the preview methods; on the send page onViewCreated copies
     * it from the parent instead.
     */
    private SelectedFileType selectedFileType = SelectedFileType.None;
    /**
     * Built from the Flag records only while null, so the items and their checked state survive
     * when the view is destroyed and recreated on the same fragment instance.
     */
    private List<IListItem> filterCheckboxListitemList = null;
    /**
     * Set by setSelectedLocationInformation; in isHierIstEsSchoen mode lat and lon are sent only
     * when this is set and the location text is not empty.
     */
    private LatLng selectedLocation = null;
    /**
     * uploading flips on each press of the send button and done resets it. hasUnsavedData is set
     * by text edits, a chosen location and media from the photo picker or the media picker, and is
     * read through hasUnsavedData().
     */
    private boolean uploading, hasUnsavedData = false;
    /**
     * The pickers are kept in fields so onActivityResult can hand the result to the instance that
     * started the capture; if the field is null there, a new picker with the same settings and
     * callback is built first.
     */
    private CameraImagePicker cameraImagePicker;
    private CameraVideoPicker cameraVideoPicker;
    private MediaPicker mediaPicker;
    /**
     * Registered again in every onViewCreated and dropped in onDestroyView; only the gallery
     * option of the media dialog uses it.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> photoPicker = null;

    /**
     * selectedFilePath is either a file path from a camera or media picker or a content URI string
     * from the photo picker; the preview tap tells them apart by the content: prefix. message is
     * filled from the arguments.
     */
    private String selectedFilePath, message;
    /**
     * When set, the subject field shows the recipe text, but getInputFields sends the recipe id as
     * subject instead of that text.
     */
    private Recipe selectedRecipe;

    /**
     * Follows the checked state of the "don't remind me" item. It is only persisted when the
     * notice is confirmed.
     */
    boolean uploadDialogPermanentlyRemoveVideoNotice = false;

    /**
     * Click handler for the four send page controls, dispatched by view id. It is attached only on
     * the send page, where btn_send, sendButtonText and progressBar are bound.
     */
    private View.OnClickListener sendPageOnClick = new View.OnClickListener() {
        @Override public void onClick(final View view) {
            if(view.getId() == R.id.upload_form_send_save_data_box) {
                // The inner check view holds the state, and the new value is saved right away, so
                // the send branch below reads the current choice when it stores the user data.
                view.findViewById(R.id.upload_form_send_save_data_check).setSelected(!view.findViewById(R.id.upload_form_send_save_data_check).isSelected());
                SettingsHelper.set(getContext(), "save_user_data", view.findViewById(R.id.upload_form_send_save_data_check).isSelected());
            } else if(view.getId() == R.id.upload_form_send_accept_terms_box) {
                // While uploading the terms box is locked, so btn_send, which also serves as the
                // stop button, cannot be disabled in the middle of an upload.
                if(!uploading) {
                    view.setSelected(!view.isSelected());
                    btn_send.setEnabled(view.isSelected());
                }
            } else if(view.getId() == R.id.upload_form_send_button) {
                // Offline with no upload running only shows a warning and changes nothing. While
                // uploading, the else branch runs even offline, so the upload can always be
                // stopped.
                if(!ConnectionHelper.isNetworkAvailable(getContext()) && !uploading) {
                    AlertDialog.Builder connectionErrorAlert = new AlertDialog.Builder(getContext());
                    connectionErrorAlert.setTitle(getString(R.string.alert_title_warn))
                            .setMessage(getString(R.string.alert_message_upload_no_connection))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int id) {
                                    dialog.cancel();
                                }
                            });

                    connectionErrorAlert.create().show();
                } else {
                    // Merges the fields of all pages; the file entry comes from the media page's
                    // getInputFields and is also passed on as its own argument.
                    HashMap<String, String> inputFields = ((ReporterUploadFormFragment)getParentFragment()).getInputFieldsFromAllPages();
                    String file = null;
                    if(inputFields.containsKey("file")) file = inputFields.get("file");

                    // Expects a Config record named uploadUrl in the Realm store.
                    String uploadUrl = KonsoleDataManager.getInstance().getRealm().where(Config.class).equalTo("name", "uploadUrl").findFirst().getUrl();

                    // First press starts the upload and relabels the button as stop; the next
                    // press cancels it, restores the label and resets the progress bar. Both paths
                    // end in the flip of uploading below.
                    if(!uploading) {
                        reporterRequest.sendRequest(getContext(), uploadUrl, inputFields, file, ReporterUploadFormPage.this);
                        sendButtonText.setText(getString(R.string.upload_form_stop_button));
                    } else {
                        reporterRequest.cancelUpload();
                        sendButtonText.setText(getString(R.string.upload_form_send_button));
                        progressBar.setProgress(0);
                    }
                    uploading = !uploading;

                    ((ReporterUploadFormFragment)getParentFragment()).setBackEnabled(!uploading);

                    // The user data is written on every press, stop presses included, whenever the
                    // save_user_data setting is on.
                    if(SettingsHelper.getBoolean(getContext(), "save_user_data")) {
                        SettingsHelper.set(getContext(), "user_name", inputFields.get("name"));
                        if(inputFields.containsKey("email")) SettingsHelper.set(getContext(), "user_email", inputFields.get("email"));
                        if(inputFields.containsKey("phone")) SettingsHelper.set(getContext(), "user_phone", inputFields.get("phone"));
                    }
                }
            } else if(view.getId() == R.id.upload_form_send_accept_terms_read) {
                // The disclaimer record is only checked for existence; the overlay itself is built
                // from fixed resources.
                Text uploadDisclaimer = KonsoleDataManager.getInstance().getRealm().where(Text.class).equalTo("type", "upload-disclaimer").findFirst();

                if (uploadDisclaimer != null) {
                    ((ReporterUploadFormFragment) getParentFragment()).showFullscreenOverlayFragment(PrivacyFragment.getInstance(R.drawable.ic_upload, getString(R.string.upload_form_title), getString(R.string.upload_form_privacy_subtitle)), "privacy");
                }
            }
        }
    };

    /**
     * The values are held in fields and also stored in the arguments, so they are restored when
     * the fragment is recreated. An instance created without this method keeps
     * pageResourceID 0, and onCreateView then returns no view.
     */
    public static ReporterUploadFormPage getInstance(int pageResourceID, int subtitleID){
        // Logging only; the work is the field and argument assignment below.
        Log.i(TAG, "getInstance - pageResourceID: " + pageResourceID);

        ReporterUploadFormPage fragment = new ReporterUploadFormPage();

        fragment.pageResourceID = pageResourceID;
        fragment.subtitleID = subtitleID;

        Bundle args = new Bundle();
        args.putInt("pageResourceID", pageResourceID);
        args.putInt("subtitleID", subtitleID);
        fragment.setArguments(args);

        Log.i(TAG, "getInstance - this: " + fragment);
        return fragment;
    }

    /**
     * Same as the two-argument version, and also stores message both in the field and in the
     * arguments.
     */
    public static ReporterUploadFormPage getInstance(int pageResourceID, int subtitleID, String message){
        Log.i(TAG, "getInstance - pageResourceID: " + pageResourceID);

        ReporterUploadFormPage fragment = new ReporterUploadFormPage();

        fragment.pageResourceID = pageResourceID;
        fragment.message = message;

        fragment.subtitleID = subtitleID;

        Bundle args = new Bundle();
        args.putInt("pageResourceID", pageResourceID);
        args.putInt("subtitleID", subtitleID);
        args.putString("message", message);
        fragment.setArguments(args);

        Log.i(TAG, "getInstance - this: " + fragment);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Arguments take precedence over the fields, so a recreated fragment gets its values back
        // from the bundle; message is null for instances made by the two-argument getInstance.
        if(getArguments() != null) {
            pageResourceID = getArguments().getInt("pageResourceID");
            subtitleID = getArguments().getInt("subtitleID");
            message = getArguments().getString("message");
        }

        Log.i(TAG, "onCreateView - pageResourceID: " + pageResourceID + " this:" + this);

        // A zero resource yields no view, so no widgets of any page are bound.
        if(pageResourceID != 0) {
            View view = layoutInflater.inflate(pageResourceID, viewGroup, false);

            return view;
        } else {
            return null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.i(TAG, "onViewCreated");

        // Both photo_video layouts use the same view ids, so one branch serves the phone and the
        // tablet layout.
        if(pageResourceID == R.layout.upload_form_photo_video || pageResourceID == R.layout.upload_form_photo_video_tablet) {
            mediaInfoText = view.findViewById(R.id.upload_form_media_info);
            mediaPreview = view.findViewById(R.id.upload_form_media_preview);
            playOverlay = view.findViewById(R.id.upload_form_media_preview_icon);
            mediaPreview.setOnClickListener(this);

            view.findViewById(R.id.upload_form_select_media).setOnClickListener(this);


            et_location = view.findViewById(R.id.upload_form_city);
            et_subject = view.findViewById(R.id.upload_form_subject);

            // In isHierIstEsSchoen mode the location field cannot be typed into: a tap opens the
            // pick location overlay, whose result comes back through
            // setSelectedLocationInformation, and the watcher on the location field then
            // re-evaluates Next.
            if(((ReporterUploadFormFragment)getParentFragment()).isHierIstEsSchoen()) {
                et_subject.setFocusableInTouchMode(true);
                et_subject.setFocusable(true);
                et_subject.setClickable(true);

                et_location.setFocusable(false);
                et_location.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivityBase)getActivity()).hideKeyBoard();
                        ((ReporterUploadFormFragment)getParentFragment()).showFullscreenOverlayFragment(ReporterPickLocationFragment.getInstance(selectedLocation), "PickLocation");
                    }
                });

                et_location.addTextChangedListener(textWatchter);
            } else {
                // Outside that mode the subject is prefilled from the parent's recipe or title and
                // the location is typed freely as a city. Both prefills happen before the watcher
                // is attached below, so they do not count as unsaved data.
                Recipe recipe = ((ReporterUploadFormFragment)getParentFragment()).getRecipe();
                if(recipe != null)  setSelectedRecipe(recipe);

                String title = ((ReporterUploadFormFragment)getParentFragment()).getTitle();
                if(title != null)   et_subject.setText(title);

                et_location.setFocusable(true);
            }

            et_subject.addTextChangedListener(textWatchter);
        } else if(pageResourceID == R.layout.upload_form_contact_data) {
            et_email = view.findViewById(R.id.upload_form_email);

            String hintText = getString(R.string.upload_form_email_hint);
            SpannableString ss1 = new SpannableString(hintText);
            // Characters from index 6 to the end of the hint are drawn at 75 percent size; the
            // hint must have at least 6 characters, since setSpan throws IndexOutOfBoundsException
            // when the start lies past the end. The phone hint below works the same way from index
            // 7.
            ss1.setSpan(new RelativeSizeSpan(0.75f), 6, hintText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            et_email.setHint(ss1);

            et_phone = view.findViewById(R.id.upload_form_phone);
            hintText = getString(R.string.upload_form_phone_hint);
            ss1 = new SpannableString(hintText);
            ss1.setSpan(new RelativeSizeSpan(0.75f), 7, hintText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            et_phone.setHint(ss1);

            et_name = view.findViewById(R.id.upload_form_name);

            //Prefill fields with profile data, or with saved user data if that setting is on
            if(Application.getProfileHelper().isLoggedIn()) {
                // A logged-in user gets the profile keys firstname, phone and email; otherwise the
                // user_ keys written by the send page are used, and only while save_user_data is
                // on.
                et_name.setText(SettingsHelper.getString(getContext(), "firstname", ""));
                et_phone.setText(SettingsHelper.getString(getContext(), "phone", ""));
                et_email.setText(SettingsHelper.getString(getContext(), "email", ""));
            } else {
                if (SettingsHelper.getBoolean(getContext(), "save_user_data")) {
                    et_name.setText(SettingsHelper.getString(getContext(), "user_name", ""));
                    et_phone.setText(SettingsHelper.getString(getContext(), "user_phone", ""));
                    et_email.setText(SettingsHelper.getString(getContext(), "user_email", ""));
                }
            }

            // Attached after the prefill, so prefilled text does not set hasUnsavedData; of the
            // three contact fields only the name field is watched.
            et_name.addTextChangedListener(textWatchter);
        } else if(pageResourceID == R.layout.upload_form_message) {
            et_message = view.findViewById(R.id.upload_form_message);


            // The hint follows the parent's current page index: 1, 2 and 3 each pick their own
            // string, and any other index sets an empty hint over the one from the layout.
            String hint = "";
            if(((ReporterUploadFormFragment)getParentFragment()).isHierIstEsSchoen()) {
                switch(((ReporterUploadFormFragment)getParentFragment()).getCurrentPageIndex()) {
                    case 1:
                        hint = getString(R.string.upload_form_hier_ist_es_schoen_weil);
                        break;
                    case 2:
                        hint = getString(R.string.upload_form_hier_ist_es_schoen_wann);
                        break;
                    case 3:
                        hint = getString(R.string.upload_form_hier_ist_es_schoen_wegbeschreibung);
                        break;
                }

                et_message.setHint(hint);
            }

            et_message.addTextChangedListener(textWatchter);
        } else if(pageResourceID == R.layout.upload_form_send) {
            // Send page. selectedFileType is read from the parent, and the texts use it: a
            // non-hies form with Photo shows "Foto", while Video and also None show "Video".
            progressBar = view.findViewById(R.id.upload_form_send_progress);
            sendButtonText = view.findViewById(R.id.upload_form_send_button_text);
            btn_send = view.findViewById(R.id.upload_form_send_button);
            View saveDataBox = view.findViewById(R.id.upload_form_send_save_data_box);

            selectedFileType = ((ReporterUploadFormFragment)getParentFragment()).getSelectedFileType();

            TextView titleText = view.findViewById(R.id.upload_form_send_title);
            titleText.setText(((ReporterUploadFormFragment)getParentFragment()).isHierIstEsSchoen() ? getContext().getString(R.string.upload_form_send_title_hies) : getContext().getString(R.string.upload_form_send_title, selectedFileType == SelectedFileType.Photo ? "Foto" : "Video"));

            TextView messageText = view.findViewById(R.id.upload_form_send_message);
            messageText.setText(getContext().getString(R.string.upload_form_send_message, ((ReporterUploadFormFragment)getParentFragment()).isHierIstEsSchoen() ? "Ausflugtipp" : selectedFileType == SelectedFileType.Photo ? "Foto" : "Video"));

            //Show save user data box, if no profile data is present
            if(Application.getProfileHelper().isLoggedIn()) {
                // A logged-in user has profile data, so the save data option is hidden and never
                // attached to the click handler.
                saveDataBox.setVisibility(View.GONE);
            } else {
                saveDataBox.setOnClickListener(sendPageOnClick);
                saveDataBox.setSelected(SettingsHelper.getBoolean(getContext(), "save_user_data"));
            }

            view.findViewById(R.id.upload_form_send_accept_terms_box).setOnClickListener(sendPageOnClick);
            view.findViewById(R.id.upload_form_send_accept_terms_read).setOnClickListener(sendPageOnClick);
            view.findViewById(R.id.upload_form_send_button).setOnClickListener(sendPageOnClick);

            // The terms box starts in the state stored under agb_read.
            view.findViewById(R.id.upload_form_send_accept_terms_box).setSelected(SettingsHelper.getBoolean(getContext(), "agb_read"));
        } else if(pageResourceID == R.layout.upload_form_list) {
            // List page: one checkbox item per Flag record, placed in a new adapter over the kept
            // list on each view creation.
            listViewFilter = view.findViewById(R.id.list);

            if(filterCheckboxListitemList == null) {
                filterCheckboxListitemList = new ArrayList<>();

                List<Flag> flags = KonsoleDataManager.getInstance().getRealm().where(Flag.class).findAll();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                for(Flag flag : flags) {
                    filterCheckboxListitemList.add(new UploadFilterCheckboxListitem(flag, inflater));
                }
            }

            listViewFilter.setAdapter(new ViewTypesListAdapter(1, filterCheckboxListitemList));
            listViewFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    ((UploadFilterCheckboxListitem)filterCheckboxListitemList.get(position)).toggle();
                    Log.d(TAG, "isselected 1 " + ((UploadFilterCheckboxListitem)filterCheckboxListitemList.get(position)).isSelected());
                }
            });
        }

        // Set only after the page's widgets are bound, so areInputFieldsValidated can read them
        // from here on.
        initialized = true;

        // AndroidX requires registration before the fragment reaches STARTED; onViewCreated runs
        // before onStart, so the launcher is ready when the media dialog opens.
        photoPicker = this.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), photoPickerCallback);

        // Gives the parent the initial state of Next for this page; for example a message page
        // whose subtitle is not the weil one starts enabled even when empty.
        Log.i(TAG, "areInputFieldsValidated() " + areInputFieldsValidated());
        ((ReporterUploadFormFragment)getParentFragment()).setNextEnabled(areInputFieldsValidated());
    }

    /**
     * Needs the media page to be bound, as et_location is used. The location is stored before the
     * text is set, so the watcher fired by setText already sees the new location.
     */
    public void setSelectedLocationInformation(LatLng latLng, String city) {
        hasUnsavedData = true;
        selectedLocation = latLng;
        et_location.setText(city);
    }

    @Override public void onResume() {
        super.onResume();

        Log.i(TAG, "onResume");
    }

    @Override
    public void onClick(View v) {
        Log.i(TAG, "onClick " + (v.getId() == R.id.upload_form_select_media));

        // Select media first may show a landscape notice. Trace: on the first tap the shown flag
        // is absent, so a warning with the notice as message appears; confirming stores the shown
        // flag. The next tap shows the notice as title with a single checkbox item; confirming
        // with it checked stores perm_removed, and later taps open the media dialog directly.
        if(v.getId() == R.id.upload_form_select_media) {
            if (SettingsHelper.contains(getActivity(), "video_landscape_notice_perm_removed") && SettingsHelper.getBoolean(getActivity(), "video_landscape_notice_perm_removed")) {
                showUploadMediaDialog();
            } else {
                androidx.appcompat.app.AlertDialog.Builder uploadNoticeAlert = new androidx.appcompat.app.AlertDialog.Builder(getActivity());

                uploadNoticeAlert.setNeutralButton("Verstanden", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only confirming stores anything and opens the media dialog; a dismissed
                        // notice leaves the settings unchanged and opens nothing.
                        SettingsHelper.set(getActivity(), "video_landscape_notice_shown", true);
                        if (uploadDialogPermanentlyRemoveVideoNotice) {
                            SettingsHelper.set(getActivity(), "video_landscape_notice_perm_removed", true);
                        }

                        showUploadMediaDialog();
                    }
                });

                if (SettingsHelper.contains(getActivity(), "video_landscape_notice_shown") && SettingsHelper.getBoolean(getActivity(), "video_landscape_notice_shown")) {
                    uploadNoticeAlert.setTitle(getString(R.string.upload_form_notice_videos_landscape))
                            .setMultiChoiceItems(new String[]{"Erinnere mich nicht wieder daran"}, null, new DialogInterface.OnMultiChoiceClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                                    // Only the field changes here; the setting is written when the
                                    // notice is confirmed.
                                    uploadDialogPermanentlyRemoveVideoNotice = isChecked;
                                }
                            });
                } else {
                    uploadNoticeAlert.setTitle(getString(R.string.alert_title_warn))
                            .setMessage(getString(R.string.upload_form_notice_videos_landscape));
                }

                uploadNoticeAlert.create().show();
            }
        } else if(v.getId() == R.id.upload_form_media_preview) {
            // For a video the path is shared through the FileProvider with a read grant, because
            // another app cannot be handed a bare file path. The authority must match the provider
            // declared as applicationID + ".provider". A content URI from the photo picker goes as it is.
            if (StringUtils.isNotEmpty(selectedFilePath)) {
                // A photo path, file path or content URI alike, goes to the full screen preview
                // activity under IMAGE_PATH_KEY.
                if (selectedFileType == SelectedFileType.Photo) {
                    Intent intent = new Intent(getActivity().getBaseContext(), FullscreenImagePreviewActivity.class);
                    intent.putExtra("IMAGE_PATH_KEY", selectedFilePath);
                    startActivity(intent);
                } else if (selectedFileType == SelectedFileType.Video) {
                    Intent videoIntent = new Intent(Intent.ACTION_VIEW);
                    String providerId = Application.getInstance().getApplicationID() + ".provider";
                    Uri videoUri = selectedFilePath.startsWith("content:") ? Uri.parse(selectedFilePath) : FileProvider.getUriForFile(getContext(), providerId, new File(selectedFilePath));
                    videoIntent.setDataAndType(videoUri, "video/*");
                    videoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(videoIntent);
                }
            }
        }
    }

    /**
     * The item index follows the alert_media_options array: 0 starts a camera photo, 1 a camera
     * video, 2 the system photo picker for images and videos. Camera results arrive through
     * onActivityResult and the picker callbacks, gallery results through photoPickerCallback.
     */
    private void showUploadMediaDialog(){
        androidx.appcompat.app.AlertDialog.Builder uploadMediaAlert = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        uploadMediaAlert.setTitle(R.string.alert_title_select_media_option)
                .setItems(R.array.alert_media_options, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if(which == 0) {    //take photo
                            Log.d(TAG, "take photo");

                            // A new picker for every capture, stored in the field so
                            // onActivityResult can submit the result to it.
                            cameraImagePicker = new CameraImagePicker(getActivity());
                            cameraImagePicker.setCacheLocation(400);
                            cameraImagePicker.setImagePickerCallback(imagePickerCallback);
                            cameraImagePicker.pickImage();
                        } else if(which == 1) { //record video
                            Log.d(TAG, "record video");
                            cameraVideoPicker = new CameraVideoPicker(getActivity());
                            cameraVideoPicker.setCacheLocation(400);
                            cameraVideoPicker.setVideoPickerCallback(videoPickerCallback);
                            cameraVideoPicker.pickVideo();
                        } else if(which == 2) { //gallery
                            // Launch the photo picker and let the user choose images and videos.
                            photoPicker.launch(new PickVisualMediaRequest.Builder()
                                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE)
                                    .build());


                        }
                    }
                });

        uploadMediaAlert.create().show();
    }

    /**
     * Takes the video's original file path. A null video only shows the toast, leaving the
     * previous selection in place.
     */
    private void previewVideo(ChosenVideo chosenVideo) {
        if(chosenVideo != null) {
            selectedFilePath = chosenVideo.getOriginalPath();

            selectedFileType = SelectedFileType.Video;

            // The file is one of the media page's required inputs, so Next is re-evaluated after
            // every new selection.
            updatePreview();
            ((ReporterUploadFormFragment)getParentFragment()).setNextEnabled(areInputFieldsValidated());
        } else {
            Toast.makeText(getContext(), "Da ist etwas schief gelaufen!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as the video version, for an image from a camera or media picker.
     */
    private void previewPhoto(ChosenImage chosenImage) {
        Log.i(TAG, "previewPhoto");
        if(chosenImage != null) {
            selectedFilePath = chosenImage.getOriginalPath();

            selectedFileType = SelectedFileType.Photo;

            updatePreview();
            ((ReporterUploadFormFragment)getParentFragment()).setNextEnabled(areInputFieldsValidated());
        } else {
            Toast.makeText(getContext(), "Da ist etwas schief gelaufen!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the URI string itself, so selectedFilePath then starts with content: and the preview
     * tap passes it on unchanged.
     */
    private void previewPhoto(Uri chosenImage) {
        Log.d(TAG, "URI :: " + chosenImage);
        if(chosenImage != null) {
            selectedFilePath = chosenImage.toString();

            selectedFileType = SelectedFileType.Photo;

            updatePreview();
            ((ReporterUploadFormFragment)getParentFragment()).setNextEnabled(areInputFieldsValidated());
        } else {
            Toast.makeText(getContext(), "Da ist etwas schief gelaufen!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Photo picker counterpart of the video preview; the URI string becomes the selected path.
     */
    private void previewVideo(Uri chosenVideo) {
        if(chosenVideo != null) {
            selectedFilePath = chosenVideo.toString();

            selectedFileType = SelectedFileType.Video;

            updatePreview();
            ((ReporterUploadFormFragment)getParentFragment()).setNextEnabled(areInputFieldsValidated());
        } else {
            Toast.makeText(getContext(), "Da ist etwas schief gelaufen!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Photos are loaded through the application's glideInImage with a placeholder; videos get a
     * full screen kind thumbnail from ThumbnailUtils and the play overlay is shown. Both write a
     * count and size line built by getFileSizeString.
     */
    private void updatePreview() {
        if(selectedFileType == SelectedFileType.Photo) {
            Application.getInstance().glideInImage(getContext(), selectedFilePath, R.drawable.upload_media_placeholder, mediaPreview);
            mediaInfoText.setText("1 Foto / " + getFileSizeString(selectedFilePath));
            playOverlay.setVisibility(View.GONE);
        } else if(selectedFileType == SelectedFileType.Video) {
            mediaPreview.setImageBitmap(ThumbnailUtils.createVideoThumbnail(selectedFilePath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND));
            mediaInfoText.setText("1 Video / " + getFileSizeString(selectedFilePath));
            playOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives camera photos. Only the first image is used, so a non-null list must not be empty;
     * a portrait image is refused with an info dialog that uses the landscape error text.
     */
    private ImagePickerCallback imagePickerCallback = new ImagePickerCallback() {
        @Override
        public void onImagesChosen(List<ChosenImage> list) {
            Log.i(TAG, "onImagesChosen");
            if(list != null)    {
                ChosenImage image = list.get(0);
                if(isInLandscape(image)) {
                    previewPhoto(image);
                } else {
                    DialogHelper.showInfoDialog(getActivity(), getString(R.string.upload_error_title_take_image), getString(R.string.upload_error_video_not_landscape_text));
                }
            }
        }

        @Override
        public void onError(String s) {
            Log.i(TAG, "imagePickerCallback - onError: " + s);
        }
    };

    /**
     * Receives camera videos; same first-item rule and landscape check as the image callback.
     */
    private VideoPickerCallback videoPickerCallback = new VideoPickerCallback() {
        @Override
        public void onVideosChosen(List<ChosenVideo> list) {
            if(list != null) {
                ChosenVideo chosenVideo = list.get(0);
                if(isInLandscape(chosenVideo)) {
                    previewVideo(chosenVideo);
                } else {
                    DialogHelper.showInfoDialog(getActivity(), getString(R.string.upload_error_title_take_video), getString(R.string.upload_error_video_not_landscape_text));
                }
            }
        }

        @Override
        public void onError(String s) {

        }
    };

    /**
     * Receives media picker results. Images are checked first, so when both lists are non-null
     * only the first image is considered; unlike the camera callbacks, an accepted file also sets
     * hasUnsavedData.
     */
    private MediaPickerCallback mediaPickerCallback = new MediaPickerCallback() {
        @Override
        public void onMediaChosen(List<ChosenImage> images, List<ChosenVideo> videos) {
            if (images != null) {
                ChosenImage image = images.get(0);

                if (isInLandscape(image)) {
                    hasUnsavedData = true;
                    previewPhoto(image);
                } else {
                    DialogHelper.showInfoDialog(getActivity(), getString(R.string.error_upload_pick_image_title), getString(R.string.upload_error_video_not_landscape_text));
                }
            } else if (videos != null) {
                ChosenVideo video = videos.get(0);

                if (isInLandscape(video)) {
                    hasUnsavedData = true;
                    previewVideo(video);
                } else {
                    DialogHelper.showInfoDialog(getActivity(), getString(R.string.error_upload_pick_video_title), getString(R.string.upload_error_video_not_landscape_text));
                }
            }
        }

        @Override
        public void onError(String s) {
            Log.v(TAG, "mediaPickerCallback - onError:" + s);
        }
    };

    /**
     * Receives the system photo picker result; a null result, such as backing out of the picker,
     * does nothing. The type comes from the ContentResolver, and StringUtils.startsWith returns
     * false for a null type, so unknown types fall through both branches.
     */
    private final ActivityResultCallback<Uri> photoPickerCallback = new ActivityResultCallback<Uri>() {
        @Override
        public void onActivityResult(Uri result) {
            Log.d(TAG, "PhotoPicker :: "+result);
            final Context context = getContext();
            if(result != null && context != null) {
                final String contentType = context.getContentResolver().getType(result);
                if (StringUtils.startsWith(contentType, "image")) {
                    // Images pass when width >= height: 4000x3000 and 3000x3000 are accepted,
                    // 3000x4000 is refused.
                    final Pair<Integer, Integer> dims = getImageDimensions(result);
                    Log.d(TAG, "PhotoPicker :: dims = "+dims);
                    if(dims.first >= dims.second) {
                        hasUnsavedData = true;
                        previewPhoto(result);
                    } else {
                        DialogHelper.showInfoDialog(context, getString(R.string.error_upload_pick_image_title), getString(R.string.upload_error_video_not_landscape_text));
                    }
                } else if (StringUtils.startsWith(contentType, "video")) {
                    // Videos from the photo picker are accepted without an orientation check.
                    hasUnsavedData = true;
                    previewVideo(result);
                }
            }
        }
    };

    /**
     * Reads only the image size: with inJustDecodeBounds the decoder fills outWidth and outHeight
     * without allocating a bitmap.
     */
    private Pair<Integer, Integer> getImageDimensions(Uri picture) {
        if(getContext() == null) return new Pair<>(0, 0);

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;

        InputStream inputStream = null;
        // If the stream cannot be opened, decoding is skipped and both fields keep their default
        // 0, so the pair is (0, 0), which the caller's width >= height test accepts.
        try {
            inputStream = getContext().getContentResolver().openInputStream(picture);
            BitmapFactory.decodeStream(inputStream, null , bmOptions);
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } finally {
            if(inputStream != null)
                try {inputStream.close();} catch (IOException e) { e.printStackTrace(); }
        }

        return new Pair<>(bmOptions.outWidth, bmOptions.outHeight);
    }

    /**
     * Compares the library's orientation name: "0 Deg" and "180 Deg" pass, while any other name,
     * such as "90 Deg", is treated as portrait.
     */
    private boolean isInLandscape(ChosenVideo chosenVideo) {
        Log.i(TAG, "isInLandscape: " + chosenVideo.getOrientationName());

        return chosenVideo.getOrientationName().equals("0 Deg") || chosenVideo.getOrientationName().equals("180 Deg");
    }

    /**
     * NORMAL and ROTATE_180 pass whatever the pixel size; only UNDEFINED falls back to comparing
     * sizes, and there the test is strict, so a square image fails here although the photo picker
     * path accepts it.
     */
    private boolean isInLandscape(ChosenImage chosenImage) {
        return (chosenImage.getOrientationName().equals("NORMAL") ||
                chosenImage.getOrientationName().equals("ROTATE_180") ||
                (chosenImage.getOrientationName().equals("UNDEFINED") && chosenImage.getWidth() > chosenImage.getHeight()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult " + requestCode);

        // Cancelled or failed captures are ignored. The field may be null when the fragment was
        // recreated while the camera app ran, so a picker with the same cache setting and callback
        // is rebuilt before the intent data is submitted.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Picker.PICK_IMAGE_CAMERA) {
                if (cameraImagePicker == null) {
                    cameraImagePicker = new CameraImagePicker(getActivity());
                    cameraImagePicker.setCacheLocation(400);
                    cameraImagePicker.setImagePickerCallback(imagePickerCallback);
                }
                cameraImagePicker.submit(data);
            } else if (requestCode == Picker.PICK_VIDEO_CAMERA) {
                if (cameraVideoPicker == null) {
                    cameraVideoPicker = new CameraVideoPicker(getActivity());
                    cameraVideoPicker.setCacheLocation(400);
                    cameraVideoPicker.setVideoPickerCallback(videoPickerCallback);
                }
                cameraVideoPicker.submit(data);
            } else if (requestCode == Picker.PICK_MEDIA) {
                if (mediaPicker == null) {
                    mediaPicker = new MediaPicker(getActivity());
                    mediaPicker.setCacheLocation(400);
                    mediaPicker.setMediaPickerCallback(mediaPickerCallback);
                }

                mediaPicker.submit(data);
            }
        }
    }

    // get size of desired file on local storage
    private long getSize(String filePath) {
        // A path that is not an existing file, such as a content URI string, logs a warning and
        // counts as 0 bytes, so the info text then reads 0 MB.
        File file = new File(filePath);
        if(file.exists()){
            return file.length();
        }

        Log.w(TAG, "file does not exist: " + filePath);

        return 0;
    }

    /**
     * Converts bytes to megabytes with up to two decimals: 1,234,567 bytes gives 1.177... and
     * shows as "1.18 MB", while 5,242,880 bytes shows as "5 MB" because the pattern drops trailing
     * zeros.
     */
    private String getFileSizeString(String filePath) {
        float size = getSize(filePath);
        return new DecimalFormat("#.##").format(size/1024/1024) + " MB";
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        //check if we're granted with the read storage permission
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if(requestCode == STORAGE_PERMISSION_REQUEST_PHOTO) {
                cameraImagePicker = new CameraImagePicker(getActivity());
                cameraImagePicker.setCacheLocation(400);
                cameraImagePicker.setImagePickerCallback(imagePickerCallback);
                cameraImagePicker.pickImage();
            } else if(requestCode == STORAGE_PERMISSION_REQUEST_VIDEO) {
                cameraVideoPicker = new CameraVideoPicker(getActivity());
                cameraVideoPicker.setCacheLocation(400);
                cameraVideoPicker.setVideoPickerCallback(videoPickerCallback);
                cameraVideoPicker.pickVideo();
            } else if(requestCode == STORAGE_PERMISSION_REQUEST_GALLERY) {
                mediaPicker = new MediaPicker(getActivity());
                mediaPicker.setCacheLocation(400);
                mediaPicker.setMediaPickerCallback(mediaPickerCallback);
                mediaPicker.pickMedia();
            }
        }
    }


    /**
     * A null recipe is ignored. Needs the media page's subject field; when called after
     * onViewCreated, setText fires the watcher and marks unsaved data.
     */
    public void setSelectedRecipe(Recipe recipe) {
        if(recipe != null) {
            selectedRecipe = recipe;
            et_subject.setText(selectedRecipe.getTxt());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The launcher belongs to this view's lifetime; the next onViewCreated registers a new
        // one.
        photoPicker = null;

        Log.i(TAG, "onDestroyView");
    }

    /**
     * Each page adds only its own keys plus type, which the parent merges into one map. For
     * example, a media page in recipe mode with a selected recipe sends subject as the recipe id,
     * file as the chosen path and type as recipe.
     */
    public HashMap<String, String> getInputFields() {
        HashMap<String, String> inputFields = new HashMap<>();

        if(pageResourceID == R.layout.upload_form_photo_video || pageResourceID == R.layout.upload_form_photo_video_tablet) {
            //  Location
            if(((ReporterUploadFormFragment)getParentFragment()).isHierIstEsSchoen()) {
                // Coordinates are sent as their decimal strings, and only when the location text
                // and a picked location are both present.
                if (StringUtils.isNotEmpty(et_location.getText().toString()) && selectedLocation != null) {
                    inputFields.put("lat", selectedLocation.latitude + "");
                    inputFields.put("lon", selectedLocation.longitude + "");
                }
            } else if(StringUtils.isNotEmpty(et_location.getText().toString())) {
                inputFields.put("city", et_location.getText().toString());
            }

            //Subject
            if (StringUtils.isNotEmpty(et_subject.getText().toString())) {
                if(((ReporterUploadFormFragment)getParentFragment()).isHierIstEsSchoen()) {
                    inputFields.put("subject", et_subject.getText().toString());
                } else {
                    if(selectedRecipe != null) {
                        inputFields.put("subject", selectedRecipe.getId() + "");
                    } else {
                        inputFields.put("subject", et_subject.getText().toString());
                    }
                }
            }

            if(StringUtils.isNotEmpty(selectedFilePath))
                inputFields.put("file", selectedFilePath);
        } else if(pageResourceID == R.layout.upload_form_contact_data) {
            //Name
            if (StringUtils.isNotEmpty(et_name.getText().toString())) {
                inputFields.put("name", et_name.getText().toString());
            }

            //Email
            if (StringUtils.isNotEmpty(et_email.getText().toString())) {
                inputFields.put("email", et_email.getText().toString());
            }

            //Phone
            if (StringUtils.isNotEmpty(et_phone.getText().toString())) {
                inputFields.put("phone", et_phone.getText().toString());
            }
        } else if(pageResourceID == R.layout.upload_form_message) {
            //Message
            if(StringUtils.isNotEmpty(et_message.getText().toString())) {
                // The subtitle chooses the key: the weil subtitle sends msg_why, the
                // wegbeschreibung subtitle msg_direction, and any other msg.
                if(subtitleID == R.string.upload_form_subtitle_hier_ist_es_schoen_weil){
                    inputFields.put("msg_why", et_message.getText().toString());
                } else if(subtitleID == R.string.upload_form_subtitle_hier_ist_es_schoen_wegbeschreibung){
                    inputFields.put("msg_direction", et_message.getText().toString());
                } else {
                    inputFields.put("msg", et_message.getText().toString());
                }
            }
        } else if(pageResourceID == R.layout.upload_form_list) {
            // Selected flag ids joined by commas in list order: with flags 3 and 7 checked the
            // value is "3,7"; with none checked the key is left out.
            String flagList = "";
            for(IListItem listItem : filterCheckboxListitemList) {
                UploadFilterCheckboxListitem listItemCheckbox = (UploadFilterCheckboxListitem)listItem;

                if(listItemCheckbox.isSelected()) {
                    if(StringUtils.isNotEmpty(flagList)) {
                        flagList += ",";
                    }

                    flagList += listItemCheckbox.getFlag().getId();
                }
            }

            if(StringUtils.isNotEmpty(flagList)) {
                inputFields.put("flags", flagList);
            }

            Log.i(TAG, "flags: " + flagList);
        }

        //Type
        if(((ReporterUploadFormFragment)getParentFragment()).isHierIstEsSchoen()) {
            inputFields.put("type", "location");
        } else {
            if(((ReporterUploadFormFragment)getParentFragment()).getRecipe() != null) {
                inputFields.put("type", "recipe");
            } else {
                inputFields.put("type", "action");
            }
        }

        return inputFields;
    }

    @Override
    public void done(final boolean success) {
        // Upload callback. Back is re-enabled when the dialog is confirmed or cancelled, and only a successful
        // upload closes the form. The send button starts a new upload again.
        progressBar.setProgress(0);
        uploading = false;
        sendButtonText.setText(getString(R.string.upload_form_send_button));

        String title, message;
        if(success) {
            title = getString(R.string.upload_successfully_title);
            message = getString(R.string.upload_successfully_message);
        } else {
            title = getString(R.string.upload_failed_title);
            message = getString(R.string.upload_retry_message);
        }

        // Both ways of closing the dialog re-enable back; the OK button also closes the full
        // screen form on success, so a failed upload keeps the entered data for another attempt.
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                ((ReporterUploadFormFragment)getParentFragment()).setBackEnabled(true);
                dialog.cancel();

                if(success) {
                    ((MainActivityBase)getActivity()).closeFullscreenFormFragment();
                }
            }
        });
        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                ((ReporterUploadFormFragment)getParentFragment()).setBackEnabled(true);
            }
        });
        alert.setCancelable(true);
        alert.show();
    }

    /**
     * The value goes straight to the progress bar, so its scale must match the bar's maximum.
     */
    @Override
    public void progress(int p) {
        Log.i(TAG, "progres: " + p);
        progressBar.setProgress(p);
    }

    /**
     * Before onViewCreated finishes this is false. The media page needs subject and file, plus the
     * location text in isHierIstEsSchoen mode. The contact page needs a name and an email matching
     * Patterns.EMAIL_ADDRESS, and a phone only has to match Patterns.PHONE when given. The message
     * page requires text only under the weil subtitle; every other page returns true.
     */
    public boolean areInputFieldsValidated() {
        if(initialized) {
            if(pageResourceID == R.layout.upload_form_photo_video || pageResourceID == R.layout.upload_form_photo_video_tablet) {
                return (!(((ReporterUploadFormFragment)getParentFragment()).isHierIstEsSchoen()) || StringUtils.isNotEmpty(et_location.getText().toString()))
                        && StringUtils.isNotEmpty(et_subject.getText().toString())
                        && StringUtils.isNotEmpty(selectedFilePath);
            } else if(pageResourceID == R.layout.upload_form_contact_data) {
                // name and a valid email are required, the phone is optional
                return StringUtils.isNotEmpty(et_name.getText().toString())
                        && StringUtils.isNotEmpty(et_email.getText().toString())
                        && Patterns.EMAIL_ADDRESS.matcher(et_email.getText().toString()).matches()
                        && (StringUtils.isEmpty(et_phone.getText().toString()) || Patterns.PHONE.matcher(et_phone.getText().toString()).matches());
            } else if(pageResourceID == R.layout.upload_form_message){
                if(subtitleID == R.string.upload_form_subtitle_hier_ist_es_schoen_weil){
                    return StringUtils.isNotEmpty(et_message.getText().toString());
                }
            }


            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns one line per missing item joined by newlines, or an empty string when nothing is
     * missing. On the media page in isHierIstEsSchoen mode the location is reported missing when
     * either the text or the picked location is absent.
     */
    public String getMissingInputText() {
        String inputValidationText = "";

        if(pageResourceID == R.layout.upload_form_photo_video || pageResourceID == R.layout.upload_form_photo_video_tablet) {
            if(StringUtils.isEmpty(selectedFilePath)) {
                inputValidationText += getString(R.string.alert_message_reporter_missing_input_media);
            }

            if(StringUtils.isEmpty(et_subject.getText().toString())) {
                if(StringUtils.isNotEmpty(inputValidationText))  inputValidationText += "\n";

                inputValidationText += getString(R.string.alert_message_reporter_missing_input_subject);
            }

            if ((((ReporterUploadFormFragment)getParentFragment()).isHierIstEsSchoen() && (StringUtils.isEmpty(et_location.getText().toString()) || selectedLocation == null))) {
                if(StringUtils.isNotEmpty(inputValidationText))  inputValidationText += "\n";

                inputValidationText += getString(R.string.alert_message_reporter_missing_input_location);
            }
        } else if(pageResourceID == R.layout.upload_form_contact_data) {
            // An empty name yields only the name message; email and phone are checked only once a
            // name is present.
            if(StringUtils.isEmpty(et_name.getText().toString())) {
                inputValidationText += getString(R.string.alert_message_reporter_missing_input_name);
            } else {
                if(StringUtils.isEmpty(et_email.getText().toString()) || !Patterns.EMAIL_ADDRESS.matcher(et_email.getText().toString()).matches()) {
                    if (StringUtils.isNotEmpty(inputValidationText)) inputValidationText += "\n";
                    inputValidationText += getString(R.string.alert_message_reporter_missing_input_incorrect_email);
                }

                if(StringUtils.isNotEmpty(et_phone.getText().toString()) && !Patterns.PHONE.matcher(et_phone.getText().toString()).matches()) {
                    if (StringUtils.isNotEmpty(inputValidationText)) inputValidationText += "\n";
                    inputValidationText += getString(R.string.alert_message_reporter_missing_input_incorrect_phone);
                }
            }
        } else if(pageResourceID == R.layout.upload_form_message) {
            // Here any empty message is reported, whatever the subtitle.
            if(StringUtils.isEmpty(et_message.getText().toString())  ) {
                inputValidationText += getString(R.string.alert_message_reporter_missing_input_message);
            }
        }

        return inputValidationText;
    }

    public SelectedFileType getSelectedFileType() {
        return selectedFileType;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // When a child page leaves without an animation set, an alpha animation from 1.0 to 1.0
        // keeps it fully visible for 200 ms instead of letting it vanish at once.
        if(!enter && getParentFragment() != null && nextAnim == 0) {
            Animation anim = new AlphaAnimation(1.0f, 1.0f);
            anim.setDuration(200);
            return anim;
        }

        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    public boolean hasUnsavedData() {
        return hasUnsavedData;
    }

    public int getSubtitleID() {
        return subtitleID;
    }

    /**
     * One watcher shared by every watched field; each edit marks unsaved data and re-evaluates
     * Next for this page.
     */
    private TextWatcher textWatchter = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void afterTextChanged(Editable editable) {
            hasUnsavedData = true;

            ((ReporterUploadFormFragment)getParentFragment()).setNextEnabled(areInputFieldsValidated());
        }
    };

    /**
     * One request per page instance; the send button starts and cancels through this same object,
     * so a stop press reaches the upload this page started.
     */
    private ReporterRequest reporterRequest = new ReporterRequest();


}
