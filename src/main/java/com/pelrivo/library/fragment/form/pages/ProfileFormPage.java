/*
 * Drives one page of a multi-page profile registration form that lives inside a
 * ProfileFormFragment parent. The page index given at creation picks which views are bound and
 * which rules apply: name, location and phone, categories and difficulty, email, password, a send
 * page with a terms box, or an end page. Text edits and list taps run areInputFieldsValidated and
 * pass the result to the parent's setNextEnabled, while the public getInputFields,
 * areInputFieldsValidated and showMissingInputDialog expose this page's state. Category and
 * difficulty choices come from Realm queries, are preselected from the stored profile and are
 * tracked as list positions. The send page posts the fields gathered by the parent to the register
 * call and, on success, asks the parent to go to the next page.
 */
package com.pelrivo.library.fragment.form.pages;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.adpater.ViewTypesListAdapter;
import com.pelrivo.android.library.listitem.IListItem;
import com.pelrivo.android.library.util.DialogHelper;
import com.pelrivo.android.library.util.SettingsHelper;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.AppUserType;
import com.pelrivo.library.data.v2.Difficulty;
import com.pelrivo.library.fragment.PrivacyFragment;
import com.pelrivo.library.fragment.form.ProfileFormFragment;
import com.pelrivo.library.listitem.ProfileDataListItem;
import com.pelrivo.library.server.ServerAPIManager;
import com.pelrivo.library.server.ServerInterface;
import com.pelrivo.library.server.ServerResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFormPage extends Fragment implements View.OnClickListener {

    private static final String TAG = "ProfileFormPage";
    /**
     * These values are compared with pageIndex throughout the class, so each one selects a branch
     * in onCreateView, onViewCreated, areInputFieldsValidated, getInputFields and
     * getMissingInputText; a page index that matches none of them is treated as always valid and
     * contributes no fields.
     */
    private static final int PAGE_INDEX_NAME = 0;
    private static final int PAGE_INDEX_LOCATION_AND_TIME = 1;
    private static final int PAGE_INDEX_CATEGORIES = 2;
    private static final int PAGE_INDEX_EMAIL=3;
    private static final int PAGE_INDEX_PASSWORD=4;
    private static final int PAGE_INDEX_SEND=5;
    private static final int PAGE_INDEX_END=6;

    /**
     * -1 is the marker for no layout, and onCreateView returns no view while it holds.
     */
    private int pageResourceID = -1;
    private int pageIndex;
    private List<IListItem> difficulty_listItems = null;
    private List<IListItem> appUserType_listItems= null;
    private ViewTypesListAdapter difficulty_listAdapter=null;
    private ViewTypesListAdapter category_listAdapter=null;
    /**
     * Holds positions in appUserType_listItems, not type ids; the click listener refuses to add a
     * fourth entry.
     */
    private ArrayList<Integer> selectedAppUserTypePosition= new ArrayList<>(); // array because of possibility of multi choice
    /**
     * -1 means no difficulty is chosen; areInputFieldsValidated, getInputFields and
     * getMissingInputText all test for it.
     */
    private int selectedDifficultyPosition=-1;
    private TextView tv_difficulty, tv_category;;
    private ImageView iv_difficultyArrow, iv_categoryArrow;
    private ListView listViewDifficulty, listViewCategory;
    /**
     * One shared array handed to both text fields on the name, email and password pages, so both
     * fields get the same length limit.
     */
    private InputFilter[] filterArray = new InputFilter[1];
    /**
     * Until onViewCreated sets this, areInputFieldsValidated returns false for every page, which
     * keeps Next disabled during view creation.
     */
    private boolean initialized = false;
    /**
     * Set by the text watcher on any edit and not cleared anywhere in this class, so once true it
     * stays true for this instance.
     */
    private boolean hasUnsavedData = false;
    private List<AppUserType> appUserTypes = null;
    private List<Difficulty> difficulties = null;

    private EditText et_top, et_bottom;
    private Button btn_send;

    /**
     * Both values are also kept in the arguments, so a recreated instance gets them back. An
     * instance made any other way keeps pageResourceID at -1 and pageIndex at 0, so onCreateView
     * inflates nothing for it.
     */
    public static ProfileFormPage getInstance(int pageResourceID, int pageIndex) {

        ProfileFormPage profileFormPage = new ProfileFormPage();
        profileFormPage.pageResourceID = pageResourceID;
        profileFormPage.pageIndex = pageIndex;
        Bundle args = new Bundle();
        args.putInt("pageResourceID", pageResourceID);
        args.putInt("pageIndex", pageIndex);
        profileFormPage.setArguments(args);

        return profileFormPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (getArguments() != null) {
            // Arguments win over the fields set in getInstance, so a page rebuilt by the framework
            // from its arguments binds the same layout; a missing pageIndex reads as 0, the name
            // page.
            pageResourceID = getArguments().getInt("pageResourceID", -1);
            pageIndex = getArguments().getInt("pageIndex");
        }

        if (pageResourceID == -1) {
            return null;
        }

        // Inflated without attaching, because the fragment manager attaches the returned view
        // itself.
        View contentView = inflater.inflate(pageResourceID, container, false);


        if (pageIndex == PAGE_INDEX_NAME) {
            et_top = contentView.findViewById(R.id.et_top_fragment_profile_form_page_input_text);
            et_top.setHint(R.string.profile_prename);

            et_bottom = contentView.findViewById(R.id.et_bottom_fragment_profile_form_page_input_text);
            et_bottom.setHint(R.string.profile_surname);

            // Caps first and last name at 100 characters each.
            filterArray[0] = new InputFilter.LengthFilter(100);
            et_top.setFilters(filterArray);
            et_bottom.setFilters(filterArray);
        } else if (pageIndex == PAGE_INDEX_LOCATION_AND_TIME) {
            et_top = contentView.findViewById(R.id.et_top_fragment_profile_form_page_input_text);
            et_top.setHint(R.string.profile_hint_location);

            et_bottom = contentView.findViewById(R.id.et_bottom_fragment_profile_form_page_input_text);
            et_bottom.setHint(R.string.profile_hint_phone);
            // Phone input is limited to digits, and the separate filter below caps it at 20
            // characters while the location keeps 100.
            et_bottom.setInputType(InputType.TYPE_CLASS_NUMBER);
            ((ProfileFormFragment) getParentFragment()).setNextEnabled(true);

            filterArray[0] = new InputFilter.LengthFilter(100);
            et_top.setFilters(filterArray);

            // separate array, the field keeps a reference to the one it is given
            et_bottom.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        } else if (pageIndex == PAGE_INDEX_CATEGORIES) {
            RelativeLayout container_category = contentView.findViewById(R.id.container_category_fragment_profile_form_category);
            container_category.setOnClickListener(this);
            RelativeLayout container_difficulty = contentView.findViewById(R.id.container_difficulty_fragment_profile_form_category);
            container_difficulty.setOnClickListener(this);

            listViewCategory = contentView.findViewById(R.id.listview_fragment_profile_form_category);
            listViewDifficulty = contentView.findViewById(R.id.listview_fragment_profile_form_difficulty);

            tv_category = contentView.findViewById(R.id.tv_category_fragment_profile_form_category);
            tv_difficulty = contentView.findViewById(R.id.tv_difficulty_fragment_profile_form_category);

            iv_categoryArrow = contentView.findViewById(R.id.iv_category_fragment_profile_form_category);
            iv_difficultyArrow = contentView.findViewById(R.id.iv_difficulty_fragment_profile_form_category);

            // Builds the list items before onViewCreated wraps them in adapters, so the
            // preselection done inside this call is already on the items when the lists first
            // draw.
            loadListData(LayoutInflater.from(getContext()));

         }
        else if (pageIndex== PAGE_INDEX_EMAIL){
            et_top = contentView.findViewById(R.id.et_top_fragment_profile_form_page_input_text);
            et_top.setHint(R.string.profile_email);
            // Email variation makes the keyboard offer address characters; both fields use it
            // because the bottom one repeats the address for comparison.
            et_top.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

            et_bottom = contentView.findViewById(R.id.et_bottom_fragment_profile_form_page_input_text);
            et_bottom.setHint(R.string.profile_hint_email_confirm);
            et_bottom.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

            filterArray[0] = new InputFilter.LengthFilter(200);
            et_top.setFilters(filterArray);
            et_bottom.setFilters(filterArray);
        }

        else if (pageIndex== PAGE_INDEX_PASSWORD){
            et_top = contentView.findViewById(R.id.et_top_fragment_profile_form_page_input_text);
            et_top.setHint(R.string.profile_password);
            et_top.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            et_bottom = contentView.findViewById(R.id.et_bottom_fragment_profile_form_page_input_text);
            et_bottom.setHint(R.string.profile_hint_password_confirm);
            et_bottom.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);

            // Password fields allow up to 150 characters; areInputFieldsValidated separately
            // requires at least 5.
            filterArray[0] = new InputFilter.LengthFilter(150);
            et_top.setFilters(filterArray);
            et_bottom.setFilters(filterArray);
        }
        else if (PAGE_INDEX_SEND==pageIndex){
            btn_send= contentView.findViewById(R.id.upload_form_send_button);

            contentView.findViewById(R.id.upload_form_send_accept_terms_box).setOnClickListener(this);
            contentView.findViewById(R.id.upload_form_send_accept_terms_read).setOnClickListener(this);
            contentView.findViewById(R.id.upload_form_send_button).setOnClickListener(this);

            // The terms box starts selected when the stored setting is true; clicking it later
            // toggles selection and the send button's enabled state together.
            contentView.findViewById(R.id.upload_form_send_accept_terms_box).setSelected(SettingsHelper.getBoolean(getContext(), "agb_read"));
            contentView.findViewById(R.id.upload_form_send_save_data_box).setVisibility(View.GONE);
            ((TextView)contentView.findViewById(R.id.upload_form_send_title)).setText(getString(R.string.upload_form_send_title,"Registrierung"));
            ((TextView)contentView.findViewById(R.id.upload_form_send_message)).setText(getString(R.string.profile_form_send_registration_message));

          }
        else if (pageIndex==PAGE_INDEX_END){
            contentView.findViewById(R.id.btn_ok_fragment_profile_form_page).setOnClickListener(this);
            ((ProfileFormFragment) getParentFragment()).setBackEnabled(false);
        }

        // Only the name, location, email and password pages set both fields, so only those pages
        // get the watcher; other pages update Next from list taps or not at all.
        if (et_top != null && et_bottom != null) {
            et_top.addTextChangedListener(textWatcher);
            et_bottom.addTextChangedListener(textWatcher);
        }

        return contentView;
    }

    /**
     * Reads every AppUserType sorted by name and every Difficulty in query order, wraps each as a
     * ProfileDataListItem carrying the id as a string and the name as text, and keeps the query
     * results so setPresetProfileData can match stored ids against them by position.
     */
    private void loadListData(LayoutInflater inflater) {
        appUserType_listItems = new ArrayList<>();
        difficulty_listItems = new ArrayList<>();

        List<AppUserType> appUserTypes = KonsoleDataManager.getInstance().getRealm().where(AppUserType.class)
                .sort("name")
                .findAll();
        this.appUserTypes= appUserTypes;

            // Item positions match positions in appUserTypes, which lets a list position stand in
            // for a type in every later lookup.
            for (AppUserType item : appUserTypes) {
                ProfileDataListItem listItem = new ProfileDataListItem(inflater, item.getId()+"", item.getName());
                appUserType_listItems.add(listItem);
            }

        List<Difficulty> difficulties = KonsoleDataManager.getInstance().getRealm().where(Difficulty.class)
                .findAll();
        this.difficulties=difficulties;
            for (Difficulty item : difficulties) {
                ProfileDataListItem listItem = new ProfileDataListItem(inflater, item.getId()+"", item.getName());
                difficulty_listItems.add(listItem);
            }

        // Runs while onCreateView is still going, so initialized is false on the first pass and
        // the Next state it reports is false.
        setPresetProfileData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The parent's back control is off on the first page and on for the second; other pages
        // leave it as they find it, except the end page, which turns it off in onCreateView.
        if (pageIndex == PAGE_INDEX_NAME) {
            ((ProfileFormFragment) getParentFragment()).setBackEnabled(false);
        } else if (pageIndex == PAGE_INDEX_LOCATION_AND_TIME) {
            ((ProfileFormFragment) getParentFragment()).setBackEnabled(true);
        } else if (pageIndex == PAGE_INDEX_CATEGORIES) {

            category_listAdapter = new ViewTypesListAdapter(1, appUserType_listItems);
            difficulty_listAdapter= new ViewTypesListAdapter(1, difficulty_listItems);

            listViewCategory.setAdapter(category_listAdapter);
            listViewDifficulty.setAdapter(difficulty_listAdapter);

            listViewCategory.setOnItemClickListener(itemClickListenerCategory);
            listViewDifficulty.setOnItemClickListener(itemClickListenerDificulty);

            // A selected arrow means the list under it is shown; onClick hides a list when its
            // arrow is selected, so both lists start in the shown state.
            iv_categoryArrow.setSelected(true);
            iv_difficultyArrow.setSelected(true);
            // Must be set before the validation call on the next line, otherwise the categories
            // page would report false even with a preset selection.
            initialized=true;
            ((ProfileFormFragment) getParentFragment()).setNextEnabled(areInputFieldsValidated());
        }
        initialized=true;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.container_difficulty_fragment_profile_form_category) {

            // Each header click flips the arrow state and shows or hides its list, so the two
            // always change together.
            if (iv_difficultyArrow.isSelected()) {
                iv_difficultyArrow.setSelected(false);
                listViewDifficulty.setVisibility(View.GONE);
            } else {
                iv_difficultyArrow.setSelected(true);
                listViewDifficulty.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.container_category_fragment_profile_form_category) {

            if (iv_categoryArrow.isSelected()) {
                iv_categoryArrow.setSelected(false);
                listViewCategory.setVisibility(View.GONE);
            } else {
                iv_categoryArrow.setSelected(true);
                listViewCategory.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.btn_ok_fragment_profile_form_page) {
            ((MainActivityBase) getActivity()).closeFullscreenFormFragment();
        } else if (id == R.id.upload_form_send_button) {
            // The parent gathers the fields from all pages; the server reply arrives later in
            // registerResponseCallback.
            HashMap<String, String> fields = ((ProfileFormFragment) getParentFragment()).getInputFieldsFromAllPages();
            ServerAPIManager.getInstance(getContext()).register(fields, registerResponseCallback);
        } else if (id == R.id.upload_form_send_accept_terms_box) {
            // Toggling the box also toggles the send button, so sending is only possible while the
            // box is selected.
            view.setSelected(!view.isSelected());
            btn_send.setEnabled(view.isSelected());
        } else if (id == R.id.upload_form_send_accept_terms_read) {
            ((ProfileFormFragment) getParentFragment()).showFullscreenOverlayFragment(PrivacyFragment.getInstance(R.drawable.ic_profile,
                    getString(R.string.drawer_title_profile),
                    getString(R.string.upload_form_privacy_subtitle)), "privacy");
        }
    }

    /**
     * Multi-choice toggle on the category list: a tapped position already chosen is dropped,
     * otherwise it is added unless three are already chosen, in which case a toast is shown and
     * nothing changes. For example, with choices [0, 4, 7], tapping 4 leaves [0, 7], and tapping 9
     * shows the toast.
     */
    AdapterView.OnItemClickListener itemClickListenerCategory=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            if (selectedAppUserTypePosition.contains(i))
            {
                // The cast makes remove work by value; remove(int) would drop the element at index
                // i instead, e.g. index 4 of a three-element list, which throws.
                selectedAppUserTypePosition.remove((Integer)i);
                selectCategoryField(i);
            }
            else {
                if (selectedAppUserTypePosition.size()>=3){
                    Toast.makeText(view.getContext(),R.string.profile_toast_max_categories_reached,Toast.LENGTH_SHORT).show();
                }
                else {
                    selectedAppUserTypePosition.add(i);
                    selectCategoryField(i);
                }
            }
        }
    };

    /**
     * Single choice on the difficulty list: the previous item loses its selected flag, the tapped
     * one gains it, and the adapter redraws. The bounds check covers the -1 starting value and an
     * index beyond the list.
     */
    AdapterView.OnItemClickListener itemClickListenerDificulty=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            if (selectedDifficultyPosition >= 0 && selectedDifficultyPosition < difficulty_listItems.size()) {
                ProfileDataListItem previousSelectedItem=(ProfileDataListItem) difficulty_listItems.get(selectedDifficultyPosition);
                previousSelectedItem.setSelected(false);
            }

            selectedDifficultyPosition = i;
            ProfileDataListItem profileListItem=(ProfileDataListItem) difficulty_listItems.get(selectedDifficultyPosition);
            profileListItem.setSelected(true);
            // Puts the same item back at the same position, so the list order and size stay
            // unchanged before the adapter is told to redraw.
            difficulty_listItems.remove(selectedDifficultyPosition);
            difficulty_listItems.add(selectedDifficultyPosition, profileListItem);

            difficulty_listAdapter.notifyDataSetChanged();
            ((ProfileFormFragment) getParentFragment()).setNextEnabled(areInputFieldsValidated());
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
            // Any edit on either field counts as unsaved data, even if the text ends up as before.
            hasUnsavedData=true;
            ((ProfileFormFragment) getParentFragment()).setNextEnabled(areInputFieldsValidated());
        }
    };


    Callback<ServerResponse> registerResponseCallback = new Callback<ServerResponse>() {
        @Override
        public void onResponse(Call<ServerResponse> call, Response<ServerResponse> result) {
            ServerResponse serverResponse = result.body();
            // A response without a body shows an error toast. An error of 0 means success and
            // moves on to the end page.
            if (serverResponse != null) {
                if (serverResponse.error == 0) {
                    Log.d(TAG,"register - ServerResponse: Success ");
                    ((ProfileFormFragment) getParentFragment()).goNext();
                } else {
                    // An email already in use gets an explanatory dialog; every other non-zero
                    // error gets the general toast.
                    if(serverResponse.error==ServerInterface.ERROR_CODE_EMAIL_ALREADY_EXISTS) {
                        DialogHelper.showInfoDialog(getContext(),"Fehler", "Es gibt bereits einen Account mit der angegebenen E-Mail-Adresse. Bitte gib eine andere E-Mail-Adresse ein");
                    } else Toast.makeText(getContext(), "Da ist etwas schief gelaufen! Bitte probiere es erneut.", Toast.LENGTH_LONG).show();
                    Log.d(TAG,"register - ServerResponse: " + serverResponse.error);
                }
            } else {
                // A null body is what Retrofit gives for a non-success HTTP status, so the status
                // code is logged here.
                Log.d(TAG,"register - HTTP status: " + result.code());
                Toast.makeText(getContext(), "Da ist etwas schief gelaufen! Bitte probiere es erneut.", Toast.LENGTH_LONG).show();
            }
        }

        // Retrofit calls this when no response arrived at all, such as a network error or a reply
        // that could not be converted.
        @Override
        public void onFailure(Call<ServerResponse> call, Throwable t) {
            Log.d(TAG,"register - RetrofitError: " + t.getMessage());
            Toast.makeText(getContext(), "Da ist etwas schief gelaufen! Bitte probiere es erneut. 2" , Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Applies the stored profile to the freshly built lists: each AppUserType whose id is in the
     * saved list is added to the selected positions and marked preselected, and the difficulty
     * whose id equals the saved one becomes the chosen difficulty. A saved difficulty of 0 means
     * none, and an empty or null id list leaves categories unselected.
     */
    private void setPresetProfileData() {
            ArrayList<Long> userTypeIds = Application.getProfileHelper().getUserTypeLongList();
            int difficultyId = Application.getProfileHelper().getDifficulty();

            if (userTypeIds != null && userTypeIds.size() > 0 && appUserTypes != null) {
                for (int i = 0; i < appUserTypes.size(); i++) {
                    if (userTypeIds.contains(appUserTypes.get(i).getId())) {
                        selectedAppUserTypePosition.add(i);
                        // Walks every position chosen so far and sets the label each time, so
                        // after the outer loop the label shows the name of the last matching type
                        // in name order; with matches at positions 1 and 3 it shows the item at 3.
                        for (int position : selectedAppUserTypePosition) {
                            ((ProfileDataListItem) appUserType_listItems.get(position)).setPreSelected(true);
                            tv_category.setText(((ProfileDataListItem) appUserType_listItems.get(position)).getText());
                        }
                        tv_category.setTextColor(Application.getResourceHelper().getPrimaryColor(getContext()));
                    }
                }
            }

        if (difficultyId!=0&& difficulties!=null){
            String difficultyText="";
            for (int i=0;i<difficulties.size();i++){
                if (difficulties.get(i).getId()== difficultyId) {
                    selectedDifficultyPosition=i;
                    ((ProfileDataListItem)difficulty_listItems.get(i)).setPreSelected(true);
                    // Matching also sets selectedDifficultyPosition, so a preset difficulty alone
                    // satisfies the difficulty half of the categories check.
                    difficultyText=((ProfileDataListItem)difficulty_listItems.get(selectedDifficultyPosition)).getText();
                    tv_difficulty.setText(difficultyText);
                    tv_difficulty.setTextColor(Application.getResourceHelper().getPrimaryColor(getContext()));
                }
            }
        }

        ((ProfileFormFragment) getParentFragment()).setNextEnabled(areInputFieldsValidated());
    }

    /**
     * Flips the item's selected flag and redraws. The caller has already changed
     * selectedAppUserTypePosition, so the flag and the position list are meant to move together on
     * each tap.
     */
    private void selectCategoryField(int position)
    {
        ProfileDataListItem profileListItem=(ProfileDataListItem)appUserType_listItems.get(position);
        profileListItem.setSelected(!profileListItem.isSelected());
        appUserType_listItems.remove(position);
        appUserType_listItems.add(position, profileListItem);

        category_listAdapter.notifyDataSetChanged();
        ((ProfileFormFragment) getParentFragment()).setNextEnabled(areInputFieldsValidated());

    }

    /**
     * Per-page rule for enabling Next. Email and password need both fields filled and equal; email
     * must also match the platform email pattern, and password needs at least 5 characters, so
     * "abcd" fails while "abcde" typed twice passes. Location is always valid, categories need at
     * least one type and a difficulty, the name page needs both names, and any other page is valid
     * once initialized.
     */
    public boolean areInputFieldsValidated() {
        if(initialized ) {
            if (pageIndex==PAGE_INDEX_PASSWORD || pageIndex==PAGE_INDEX_EMAIL){
                if (StringUtils.isEmpty(et_top.getText().toString()) || StringUtils.isEmpty(et_bottom.getText().toString())){
                    return false;
                }
                else if (pageIndex==PAGE_INDEX_EMAIL &&!Patterns.EMAIL_ADDRESS.matcher(et_top.getText()).matches()) {
                    return false;
                }
                else if (pageIndex==PAGE_INDEX_PASSWORD &&et_top.getText().length()<5){
                    return false;
                }
                else {
                    if (et_top.getText().toString().equals(et_bottom.getText().toString())) {
                        return true;
                    } else return false;
                }
            } else if (pageIndex==PAGE_INDEX_LOCATION_AND_TIME) {
                return true;
            }

            else if (pageIndex==PAGE_INDEX_CATEGORIES){
                    if (selectedAppUserTypePosition.size()==0 || selectedDifficultyPosition ==-1){
                        return false;
                    }
                    else return true;
                }

            else if (pageIndex==PAGE_INDEX_NAME) {

                if (StringUtils.isEmpty(et_top.getText().toString()) || StringUtils.isEmpty(et_bottom.getText().toString())) {
                    return false;
                } else return true;
            }
            else return true;
        }
        else return false;
    }

    /**
     * Returns only this page's values under server field names; location and phone are left out
     * when empty, and pages without inputs return an empty map.
     */
    public HashMap<String,String> getInputFields(){
        HashMap<String,String> profile_map= new HashMap<>();

        if (pageIndex==PAGE_INDEX_NAME){
            profile_map.put("firstname", et_top.getText().toString());
            profile_map.put("lastname", et_bottom.getText().toString());
        }

        else if (pageIndex==PAGE_INDEX_LOCATION_AND_TIME){
            if(StringUtils.isNotEmpty(et_top.getText().toString())) {
                profile_map.put("city", et_top.getText().toString());
            }
            if(StringUtils.isNotEmpty(et_bottom.getText().toString())) {
                profile_map.put("phone", et_bottom.getText().toString());
            }
        }

        else if (pageIndex==PAGE_INDEX_CATEGORIES){
            // The difficulty is sent as the item's id string, not its list position.
            if (selectedDifficultyPosition !=-1) {
                profile_map.put("difficulty",((ProfileDataListItem)difficulty_listItems.get(selectedDifficultyPosition)).getId());

            }
            if (selectedAppUserTypePosition.size() != 0) {
                StringBuilder user_types = new StringBuilder();
                // Sorting the positions sorts the ids by the name order of the list, so the joined
                // value does not depend on tap order. For example, taps at positions 5 then 2 give
                // the ids at 2 and 5, joined as "idAt2,idAtPos5" with a comma between.
                Collections.sort(selectedAppUserTypePosition);
                for (Integer position : selectedAppUserTypePosition) {
                    // A comma goes before every id except the first, detected by the builder still
                    // being empty.
                    if(StringUtils.isNotEmpty(user_types.toString())){
                        user_types.append(",");
                    }
                    ProfileDataListItem profileListItem = (ProfileDataListItem) appUserType_listItems.get(position);
                    user_types.append(profileListItem.getId());
                }
                profile_map.put("app_user_typs", user_types.toString());
            }
        }

        else if (pageIndex==PAGE_INDEX_EMAIL){
            // Only the top field is sent; the confirmation field exists just for the equality
            // check.
            profile_map.put("email", et_top.getText().toString());
        }

        else if (pageIndex==PAGE_INDEX_PASSWORD){
            profile_map.put("pw", et_top.getText().toString());
        }

        return profile_map;
    }

    /**
     * Builds the text for the missing-input dialog, joining several problems with newlines. An
     * empty email gives only the incorrect-email text; a filled one may give the pattern text, the
     * mismatch text, or both. A short password gives only the length text and is not also checked
     * for a mismatch.
     */
    private String getMissingInputText() {

        String message = "";
        if (pageIndex== PAGE_INDEX_NAME){
            if (TextUtils.isEmpty(et_top.getText()) || TextUtils.isEmpty(et_bottom.getText())){
                message =message + getString(R.string.alert_message_reporter_missing_input_pre_and_second_name);
            }
            return message;
        }
        else if (pageIndex==PAGE_INDEX_EMAIL){

            if (!TextUtils.isEmpty(et_top.getText())) {
                if (!Patterns.EMAIL_ADDRESS.matcher(et_top.getText()).matches()) {
                    message = message + getString(R.string.alert_message_reporter_missing_input_incorrect_email);
                }
                if (!et_top.getText().toString().equals(et_bottom.getText().toString())) {
                    if(StringUtils.isNotEmpty(message)) {
                        message = message + "\n";
                    }
                    message = message + getString(R.string.alert_message_reporter_missing_input_different_email_adresses);
                }
                return message;
            }
            else {
                return message + getString(R.string.alert_message_reporter_missing_input_incorrect_email);
            }

        }
        else if (pageIndex==PAGE_INDEX_PASSWORD){

            if (et_top.getText().length()<5){
                message=message+getString(R.string.alert_message_reporter_missing_input_password);
            }
            else if (!et_top.getText().toString().equals(et_bottom.getText().toString())){
                if (StringUtils.isNotEmpty(message)) {
                    message =message+"\n";
                }
                message = message + getString(R.string.alert_message_reporter_missing_input_different_passwords);
            }
        }
        else if(pageIndex==PAGE_INDEX_CATEGORIES){
            Log.i(TAG,""+ android.text.TextUtils.isEmpty(tv_difficulty.getText()));

            // The difficulty problem is listed before the category problem when both apply.
            if (selectedDifficultyPosition == -1) {
                if (StringUtils.isNotEmpty(message)) {
                    message = message+"\n";
                }
                message = message + getString(R.string.alert_message_reporter_missing_input_difficulty);
            }

            if (selectedAppUserTypePosition.size() == 0) {
                if (StringUtils.isNotEmpty(message)) {
                    message = message + "\n";
                }
                message = message + getString(R.string.alert_message_reporter_missing_input_category);
            }

            return message;
        }

        return message;
    }

    /**
     * Shows the text from getMissingInputText in a cancelable dialog whose single button just
     * closes it; the text may be empty on pages with no checks.
     */
    public void showMissingInputDialog() {

        String title = getString(R.string.alert_title_reporter_missing_input);
        String message = getMissingInputText();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.alert_button_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // When this page leaves its parent with no animation requested, it gets a 200 ms animation
        // from full to full opacity, so it stays visible unchanged for that time instead of
        // vanishing at once.
        if (!enter && getParentFragment() != null && nextAnim == 0) {

            Animation animation = new AlphaAnimation(1.0f, 1.0f);
            animation.setDuration(200);
            return animation;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Reports whether any text field on this page has been edited since creation.
     */
    public boolean hasUnsavedData() {
        return hasUnsavedData;
    }
}
