/*
 * Shows the upload privacy disclaimer inside a form-style screen whose header icon, title and
 * subtitle come from getInstance, with defaults for any that are missing. The disclaimer title and
 * HTML body come from the Realm Text with type "upload-disclaimer". The back button and the back
 * key share one path, onBackPressed, which closes the screen in a way that depends on the parent
 * fragment and on whether the device is a tablet.
 */
package com.pelrivo.library.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.util.LayoutHelper;
import com.pelrivo.android.library.widget.TextView;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.Text;
import com.pelrivo.library.fragment.form.CookingEventFormFragment;
import com.pelrivo.library.fragment.form.ProfileFormFragment;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.tools.library.widgets.IFragmentState;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import org.apache.commons.lang.StringUtils;

public class PrivacyFragment extends Fragment implements View.OnClickListener, OnBackPressedListener, IFragmentState
{
    /**
     * Drawable resource id for the header image; 0 means none was given.
     */
    private int headerIcon;

    private String title;
    private String subtitle;

    private static final String ARG_HEADER_ICON = "headerIcon";
    private static final String ARG_TITLE = "title";
    private static final String ARG_SUBTITLE = "subtitle";

    /**
     * Values are kept in fields and in arguments, so they are restored when the fragment is
     * recreated. An instance made any other way has 0 and null, and onViewCreated falls back to
     * defaults for those.
     */
    public static PrivacyFragment getInstance(int headerIcon, String title, String subtitle)
    {
        PrivacyFragment fragment = new PrivacyFragment();
        fragment.headerIcon = headerIcon;
        fragment.title = title;
        fragment.subtitle = subtitle;
        Bundle args = new Bundle();
        args.putInt(ARG_HEADER_ICON, headerIcon);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_SUBTITLE, subtitle);
        fragment.setArguments(args);
        return fragment;
    }

    // Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Rereads the values from the arguments, so a fragment recreated by the system, whose
        // fields start at 0 and null, shows the same header.
        Bundle args = getArguments();
        if (args != null)
        {
            headerIcon = args.getInt(ARG_HEADER_ICON, 0);
            title = args.getString(ARG_TITLE);
            subtitle = args.getString(ARG_SUBTITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Layout einbinden
        View layout = inflater.inflate(R.layout.fragment_privacy, container, false);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.form_back_btn).setOnClickListener(this);

        TextView formheader_tv = (TextView) view.findViewById(R.id.form_header_title_tv);
        // A null or empty title or subtitle falls back to the default strings.
        formheader_tv.setText(StringUtils.isNotEmpty(title) ? title : getString(R.string.dialog_create_profile_privacy));
        TextView formsubtitle_tv = (TextView) view.findViewById(R.id.form_header_subtitle_tv);
        formsubtitle_tv.setText(StringUtils.isNotEmpty(subtitle) ? subtitle : getString(R.string.upload_form_privacy_subtitle));
        ImageView headerImage = (ImageView) view.findViewById(R.id.form_header_image);
        // A headerIcon of 0 falls back to the upload icon.
        headerImage.setImageDrawable(ContextCompat.getDrawable(getContext(), headerIcon == 0 ? R.drawable.ic_upload : headerIcon));

        Text data = KonsoleDataManager.getInstance().getRealm().where(Text.class).equalTo("type", "upload-disclaimer").findFirst();
        if(data != null)
        {
            // The framework TextView is named in full here because the imported TextView is the
            // library widget class.
            android.widget.TextView disclaimerTitle = (android.widget.TextView) view.findViewById(R.id.privacy_title);
            disclaimerTitle.setText(data.getT());

            android.widget.TextView disclaimerText = (android.widget.TextView) view.findViewById(R.id.privacy_text);
            disclaimerText.setText(Html.fromHtml(data.getS()));
        }
    }

    @Override
    public void onClick(View view)
    {
        if (view.getId() == R.id.form_back_btn)
        {
            // The back button goes through the same closing logic as the back key.
            onBackPressed();
        }
    }

    @Override
    public boolean onBackPressed()
    {
        // Branch order matters. A ReporterUploadFormFragment, ProfileFormFragment or
        // CookingEventFormFragment parent closes its own overlay. With no parent on a phone, the
        // activity closes its fullscreen form. On a tablet not caught by the earlier branches, the
        // home tab opens. On a phone with any other parent, nothing happens.
        Fragment parentFragment = getParentFragment();
        if(parentFragment instanceof ReporterUploadFormFragment)
        {
            ((ReporterUploadFormFragment) parentFragment).closeFullscreenOverlayFragment();
        }
        else if(parentFragment instanceof ProfileFormFragment)
        {
            ((ProfileFormFragment) parentFragment).closeFullscreenOverlayFragment();
        }
        else if(parentFragment instanceof CookingEventFormFragment)
        {
            ((CookingEventFormFragment) parentFragment).closeFullscreenOverlayFragment();
        }
        else if(getParentFragment() == null && LayoutHelper.isTablet(getContext()) == false)
        {
            ((MainActivityBase) getActivity()).closeFullscreenFormFragment();
        }
        else if (LayoutHelper.isTablet(getContext()) == true)
        {
            ((MainActivityBase) getActivity()).openHomeTab();
        }
        // False is returned in every branch.
        return false;
    }

    @Override
    public void onVisibilityChange(boolean isVisible)
    {
        if(isVisible)
        {
            Application.getTrackingHelper().track("Sonstiges", "Datenschutz", "Sonstiges");
        }
    }
}
