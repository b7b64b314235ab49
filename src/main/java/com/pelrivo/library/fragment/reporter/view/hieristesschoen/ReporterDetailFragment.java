/*
 * Shows one location report. It fetches the details for locationID through ServerAPIManager, fills
 * in the title, author, date, text and preview image, and records a tracking event. The preview
 * then opens a fullscreen video player or image viewer, depending on which URL the response
 * carries. The id comes from getInstance or later from onSetData, but updateView only fetches once
 * onViewCreated has bound the views, and onDestroyView stops further fetches. Each fetch hides the
 * content behind a progress bar until the reply arrives, and replies for an id that has since been
 * replaced are dropped.
 */
package com.pelrivo.library.fragment.reporter.view.hieristesschoen;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelrivo.android.library.util.LayoutHelper;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.FullscreenImagePreviewActivity;
import com.pelrivo.library.activity.FullscreenVideoPlayerActivity;
import com.pelrivo.library.server.LocationDetailResponse;
import com.pelrivo.library.server.ServerAPIManager;
import com.pelrivo.library.util.ATInternetHelper;
import com.pelrivo.tools.library.widgets.IFragmentData;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReporterDetailFragment extends Fragment implements View.OnClickListener, IFragmentData {
    private static final String TAG = ReporterDetailFragment.class.getSimpleName();

    /**
     * Id of the location to show; while it is null, nothing is fetched. It is set only through
     * getInstance or onSetData.
     */
    private Long locationID;

    private TextView tv_title;
    private TextView tv_author;
    private TextView tv_date;
    private TextView tv_version;
    private TextView tv_content;
    private ImageView iv_preview;
    private ImageView iv_video;
    private TextView errorMessage;

    private ProgressBar detail_progress;
    private ScrollView mainContainer;

    /**
     * True between onViewCreated and onDestroyView; updateView checks it so that a fetch never
     * starts without bound views.
     */
    private boolean viewCreated;
    /**
     * When false on a tablet, the bottom button container is hidden; otherwise it acts as a back
     * button.
     */
    private boolean isOpenedAsSingleView = true;

    /**
     * Shared handler that updateView's wrapper calls only for the current id. It swaps the
     * progress bar for the content, and a null body leaves the content area visible but unfilled.
     */
    Callback<LocationDetailResponse> locationDetailCallback = new Callback<LocationDetailResponse>() {
        @Override
        public void onResponse(Call<LocationDetailResponse> call, Response<LocationDetailResponse> response) {
            detail_progress.setVisibility(View.GONE);
            mainContainer.setVisibility(View.VISIBLE);

            LocationDetailResponse locationDetails = response.body();

            if (locationDetails != null) {
                // The event combines title and author and tags the id as _DID_ followed by the
                // number, for example _DID_42 for id 42, with the creation timestamp formatted by
                // ATInternetHelper.
                Application.getTrackingHelper().track("Hier ist es sch\u00f6n::" + locationDetails.getTitle(),
                        locationDetails.getTitle() + "_" + locationDetails.getUser_name(),
                        "Artikel",
                        "_DID_" + locationID,
                        ATInternetHelper.formatTimestamp(String.valueOf(locationDetails.getCreateTs())));

                tv_title.setText(locationDetails.getTitle());
                tv_author.setText(locationDetails.getUser_name());
                tv_date.setText(locationDetails.getDateTime());
                tv_version.setText("Stand: " + locationDetails.getDateTime());
                tv_content.setText(locationDetails.getText());

                Log.i(TAG, "getImageURL: " + locationDetails.getImgUrl());

                //set picture
                Application.getInstance().glideInImage(getActivity(), locationDetails.getImgUrl(),
                        Application.getResourceHelper().getDetailViewPlaceholder(getContext()), iv_preview);

                // The video badge is hidden first and shown again only when a video URL exists, so
                // a later report never keeps an earlier report's badge.
                iv_video.setVisibility(View.GONE);

                // A video URL takes priority over an image URL. With neither, the click listener
                // is removed so that a listener from an earlier report cannot open old content.
                if (StringUtils.isNotEmpty(locationDetails.getVideoUrl())) {
                    iv_preview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Application.getTrackingHelper().track("Hier ist es sch\u00f6n::" + locationDetails.getTitle(),
                                    locationDetails.getTitle() + "_" + locationDetails.getUser_name() + "_Video-Start",
                                    "Video",
                                    "_DID_" + locationID,
                                    ATInternetHelper.formatTimestamp(String.valueOf(locationDetails.getCreateTs())));

                            Intent i = new Intent(getActivity(), FullscreenVideoPlayerActivity.class);
                            // The player receives the stream URL, title and id under these extra
                            // keys.
                            i.putExtra("streamURL", locationDetails.getVideoUrl());
                            i.putExtra("title", locationDetails.getTitle());
                            i.putExtra("did", locationID);
                            startActivity(i);
                        }
                    });
                    iv_video.setVisibility(View.VISIBLE);
                } else if (StringUtils.isNotEmpty(locationDetails.getImgUrl())) {
                    iv_preview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(getActivity(), FullscreenImagePreviewActivity.class);
                            i.putExtra("IMAGE_URL_KEY", locationDetails.getImgUrl());
                            startActivity(i);
                        }
                    });
                } else {
                    iv_preview.setOnClickListener(null);
                }
            }
        }

        @Override
        public void onFailure(Call<LocationDetailResponse> call, Throwable t) {
            // On failure the content stays hidden and only the error text is shown.
            detail_progress.setVisibility(View.GONE);
            errorMessage.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Sets the fields directly on the new instance.
     */
    public static ReporterDetailFragment getInstance(Long id, boolean isOpenedAsSingleView) {
        ReporterDetailFragment fragment = new ReporterDetailFragment();
        fragment.locationID = id;
        fragment.isOpenedAsSingleView = isOpenedAsSingleView;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_reporter_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onCreateView");

        iv_preview = view.findViewById(R.id.iv_preview);
        tv_title = view.findViewById(R.id.tv_title);
        tv_author = view.findViewById(R.id.tv_author);
        tv_date = view.findViewById(R.id.tv_date);
        tv_version = view.findViewById(R.id.tv_version);
        tv_content = view.findViewById(R.id.tv_content);
        iv_video = view.findViewById(R.id.iv_video);
        detail_progress = view.findViewById(R.id.detail_progress);
        mainContainer = view.findViewById(R.id.container_main);
        errorMessage = view.findViewById(R.id.error_message);

        if (LayoutHelper.isTablet(getContext()) && !isOpenedAsSingleView) {
            view.findViewById(R.id.container_bottom_buttons).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.container_bottom_buttons).setOnClickListener(this);
        }

        // The flag is set before updateView so that an id given earlier through getInstance or
        // onSetData is fetched now.
        viewCreated = true;
        updateView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    public void updateView() {
        if (viewCreated && locationID != null) {
            detail_progress.setVisibility(View.VISIBLE);
            mainContainer.setVisibility(View.GONE);
            errorMessage.setVisibility(View.GONE);
            // The id is captured per request. If onSetData changes locationID before the reply
            // arrives, the ids no longer match and the old reply is dropped; for example, a reply
            // for 5 that arrives after the id became 7 is ignored.
            final Long requestedID = locationID;
            ServerAPIManager.getInstance(getContext()).getLocationDetails(locationID, new Callback<LocationDetailResponse>() {
                @Override
                public void onResponse(Call<LocationDetailResponse> call, Response<LocationDetailResponse> response) {
                    if (requestedID.equals(locationID)) {
                        locationDetailCallback.onResponse(call, response);
                    }
                }

                @Override
                public void onFailure(Call<LocationDetailResponse> call, Throwable t) {
                    if (requestedID.equals(locationID)) {
                        locationDetailCallback.onFailure(call, t);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.container_bottom_buttons) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onSetData(Object... data) {
        if (data.length > 0) {
            locationID = (Long) data[0];
            updateView();
        }
    }
}
