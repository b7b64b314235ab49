/*
 * Shows reported locations as markers on a Google map, with a parallax list that slides over the
 * map to show the same places as rows. Each time the camera stops, refreshLocations asks the
 * server for grouped locations in the visible region, and addMarkers merges the reply into
 * currentLocations, which backs both the markers and the list adapter. Opening the list or tapping
 * a group marker first copies the map's state into savedBounds and savedLocations, then loads
 * detailed locations. hideList puts that state back and unlocks the map. Nothing touches the map
 * until onMapReady has set the map field, and the first onMapReady after onCreate zooms to the
 * starting bounds.
 */
package com.pelrivo.library.fragment.reporter.view.hieristesschoen;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelrivo.android.library.util.DialogHelper;
import com.pelrivo.android.library.util.LayoutHelper;
import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.data.v2.location.Flag;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.library.fragment.reporter.adapter.ReporterListAdapter;
import com.pelrivo.library.server.Location;
import com.pelrivo.library.server.LocationResponse;
import com.pelrivo.library.server.ServerAPIManager;
import com.pelrivo.library.widget.FilterDialog;
import com.pelrivo.library.widget.ScrollGoogleMap;
import com.pelrivo.library.widget.parallaxlistview.ParallaxListView;
import com.pelrivo.tools.library.widgets.IFragmentState;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives Play services connection and location callbacks, view clicks, back presses, filter
 * changes and tab visibility changes, and sends each into the same list and map state.
 */
public class ReporterOverviewMapFragment extends Fragment implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, OnBackPressedListener, FilterDialog.LocationFilterListener, IFragmentState {

    public static final String TAG = "ReporterOverviewMapFragment";
    /**
     * Request code sent with the resolution intent that onConnectionFailed starts.
     */
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;

    private static final LatLng STUTTGART = new LatLng(48.792925, 9.204344);
    private static final float STUTTGART_ZOOM = 8.0f;
    /**
     * Fitted with 30 px padding by the first onMapReady after creation, which also sets the
     * starting region for the first server query.
     */
    private static final LatLngBounds GERMANY = new LatLngBounds(new LatLng(46.970772, 6.070532), new LatLng(55.053810, 14.592088));


    /**
     * Used both by the request made in onCreate and by the one in startLocalization, and matched
     * again in onRequestPermissionsResult.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    /**
     * Delay in milliseconds for deferred camera moves and refreshes, whether posted on the
     * fragment's view or sent through a Handler.
     */
    public static final int REQUEST_DELAY = 300;

    private ReporterListAdapter listAdapter;
    /**
     * The adapter is built over this same list object, so every change needs notifyDataSetChanged.
     * Entries drawn on the map also carry their Marker, which lets addMarkers remove them later.
     */
    private List<Location> currentLocations;
    /**
     * Copy of the map's locations, taken when the list or a group opens. hideList restores it and
     * then empties it.
     */
    private List<Location> savedLocations;

    private TextView listToggleButton;
    private ParallaxListView parallaxlistview;
    /**
     * Inflated only once and kept across view recreations, so the parallax header survives when
     * the view is rebuilt.
     */
    private View headerView;
    private ScrollGoogleMap mapFragment;

    /**
     * Stays null until onMapReady runs. Code that reaches the map from a button or a network reply
     * checks this first.
     */
    private GoogleMap map = null;
    private GoogleApiClient locationClient = null;

    /**
     * Visible region captured when the list or a group opens. refreshLocations compares it with
     * the current region, list queries reuse it, and updateMapSettings animates back to it.
     */
    private LatLngBounds savedBounds;
    /**
     * When not null, the map is locked to this group's members, and updateMapSettings takes its
     * locked branch.
     */
    private Location selectedGroup;
    private ImageView localizeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the location client, works out the marker size, asks for location permission and
        // clears filter flags. Then it sets onCreate so the next onMapReady does the first zoom.
        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate");

        if (getActivity() != null) {
            locationClient = new GoogleApiClient.Builder(getActivity())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }

        currentLocations = new ArrayList<>();
        savedLocations = new ArrayList<>();

        if (getContext() != null) {
            // 50 dp converted to pixels and sent with every grouped request.
            markerWidth = LayoutHelper.getPixelsFromDp(getContext(), 50f);
            markerHeight = LayoutHelper.getPixelsFromDp(getContext(), 50f);
        }

        // Asked for right away. A grant comes back through onRequestPermissionsResult, which calls
        // setIsPermissionRequested on the current fragment.
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        // Deselects every stored filter flag, so a new fragment starts with no filters in
        // getFilters.
        resetFlags();

        onCreate = true;
    }

    /**
     * Kept so that addMarkers can inflate marker layouts long after onCreateView has returned.
     */
    private LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs when getActivity() was null in onCreate, so the client is built from the inflater's
        // context.
        if (locationClient == null) {
            //fallback if the client could not be created in onCreate
            locationClient = new GoogleApiClient.Builder(inflater.getContext())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }

        // Same fallback for the marker size when onCreate had no context.
        if (markerHeight == 0 || markerWidth == 0) {
            markerWidth = LayoutHelper.getPixelsFromDp(inflater.getContext(), 50f);
            markerHeight = LayoutHelper.getPixelsFromDp(inflater.getContext(), 50f);
        }

        Log.i(TAG, "onCreateView");

        this.inflater = inflater;
        View layout = inflater.inflate(R.layout.fragment_reporter_overview_map, container, false);

        parallaxlistview = layout.findViewById(R.id.parallaxlistview);
        if (headerView == null) {
            headerView = inflater.inflate(R.layout.listitem_reporter_map_parallax_header, parallaxlistview, false);
        }

        parallaxlistview.setParallaxView(headerView);

        // Initializes the Maps SDK before BitmapDescriptorFactory is used in addMarkers and
        // addMyLocationMarker.
        MapsInitializer.initialize(getActivity());

        emptyFilteredList = layout.findViewById(R.id.tv_empty_filtered_list);

        listToggleButton = layout.findViewById(R.id.btn_switch_list_fragment_reporter_overview_map);
        listAdapter = new ReporterListAdapter(getContext(), 0, currentLocations);
        parallaxlistview.setAdapter(listAdapter);
        parallaxlistview.setOnItemClickListener(listItemClickListener);
        parallaxlistview.setDivider(null);
        parallaxlistview.setDividerHeight(0);

        layout.findViewById(R.id.iv_filter_header_fragment_reporter_overview_map).setOnClickListener(this);
        layout.findViewById(R.id.btn_add_location_fragment_reporter_overview_map).setOnClickListener(this);
        listToggleButton.setOnClickListener(this);

        // Wraps the filter box already in the layout. Its flag list feeds getFilters, and its
        // choices come back through onFilterSelected.
        filterDialog = new FilterDialog(layout.findViewById(R.id.dialog_filter_box), this);

        localizeButton = layout.findViewById(R.id.btn_gps);
        localizeButton.setOnClickListener(this);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.i(TAG, "onViewCreated");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The map is a child fragment looked up here. Its touch hook stops the parallax list from
        // taking over touch events, so the map can be dragged while inside the list.
        mapFragment = (ScrollGoogleMap) getChildFragmentManager().findFragmentById(R.id.mapFragment);
        mapFragment.setListener(new ScrollGoogleMap.OnTouchListener() {
            @Override
            public void onTouch() {
                parallaxlistview.requestDisallowInterceptTouchEvent(true);
            }
        });
        mapFragment.getMapAsync(onMapReadyCallback);
    }

    /**
     * Keeps list mode only when the list is visible on a recreated view. On first creation, or
     * when the list is hidden, it hides the list, shows the GPS button and switches the toggle
     * label. updateMapSettings then attaches the map listeners for the current mode.
     */
    OnMapReadyCallback onMapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            Log.i(TAG, "onMapReady");

            map = googleMap;

            if (parallaxlistview.isListVisible() && !onCreate) {
                listToggleButton.setText(getString(R.string.fragment_reporter_overview_map_switch_map));
            } else {
                parallaxlistview.hideList(false);
                localizeButton.setVisibility(View.VISIBLE);

                listToggleButton.setText(getString(R.string.fragment_reporter_overview_map_switch_list));
            }

            updateMapSettings();

            if (onCreate) {
                // newLatLngBounds throws IllegalStateException while the map has no size yet. The
                // delay and the catch keep that from crashing the first zoom.
                getView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(GERMANY, 30);
                            map.animateCamera(cameraUpdate);
                            // This forced refresh runs as the animation begins. The camera-idle
                            // listener fires again once the camera settles on the new region and
                            // refreshes again.
                            refreshLocations(true);
                        } catch (IllegalStateException ignored) {
                            Log.v(TAG, "exception while animating map : " + ignored.getMessage());
                        }
                    }
                }, REQUEST_DELAY);
                // Cleared once, so views rebuilt later keep their place instead of zooming again.
                onCreate = false;
            }
        }
    };

    /**
     * Attached only in map mode. Each time the camera settles it runs an unforced refresh, which
     * is skipped when the region still equals savedBounds.
     */
    GoogleMap.OnCameraIdleListener cameraIdleListener = new GoogleMap.OnCameraIdleListener() {
        @Override
        public void onCameraIdle() {
            refreshLocations(false);
        }
    };

    /**
     * Grouped reply for the map: the server data goes to addMarkers as counter bubbles. Error
     * replies and failures leave the markers as they are.
     */
    Callback<LocationResponse> mapLocationCallback = new Callback<LocationResponse>() {
        @Override
        public void onResponse(Call<LocationResponse> call, Response<LocationResponse> response) {
            if (response.body() != null) {
                addMarkers(response.body().data, false);
            }
        }

        @Override
        public void onFailure(Call<LocationResponse> call, Throwable t) {
        }
    };

    /**
     * Only markers whose tag is a Location react, so the untagged own-position marker is ignored.
     * A group opens its members, and a single place opens its detail view. Returning true consumes
     * the click, so the Maps SDK's default handling is skipped.
     */
    GoogleMap.OnMarkerClickListener markerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            if (marker.getTag() != null && marker.getTag() instanceof Location) {
                Location location = (Location) marker.getTag();

                if (location.isGroup()) {
                    showGroup(location);
                } else {
                    showDetailView(location);
                }
            }
            return true;
        }
    };

    /**
     * Marker size in pixels, set in onCreate or onCreateView.
     */
    private int markerWidth = 0;
    private int markerHeight = 0;

    /**
     * Detailed reply for the list: the server data replaces the whole of currentLocations with no
     * marker merging, and the fragment switches to list mode.
     */
    Callback<LocationResponse> listLocationCallback = new Callback<LocationResponse>() {
        @Override
        public void onResponse(Call<LocationResponse> call, Response<LocationResponse> response) {
            // An error status has no body; like a failure, it leaves the map as it is.
            if (response.body() == null) return;
            // The fragment enters list mode here, when data arrives, rather than when the toggle
            // is tapped, so a request that never answers leaves the map showing.
            listToggleButton.setText(getString(R.string.fragment_reporter_overview_map_switch_map));

            parallaxlistview.showList();
            localizeButton.setVisibility(View.GONE);

            currentLocations.clear();
            currentLocations.addAll(response.body().data);
            listAdapter.notifyDataSetChanged();

            // An empty reply swaps the list for the "no results" text.
            if (response.body().data.isEmpty()) {
                parallaxlistview.setVisibility(View.GONE);
                emptyFilteredList.setVisibility(View.VISIBLE);
            } else {
                parallaxlistview.setVisibility(View.VISIBLE);
                emptyFilteredList.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailure(Call<LocationResponse> call, Throwable t) {
        }
    };

    AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Row positions count the parallax header at position 0, so row n maps to
            // currentLocations index n − 1.
            showDetailView(currentLocations.get(position - 1));
        }
    };

    /**
     * Reply for a tapped group. It slides up a list preview, then zooms to the group's box, and
     * draws the members as dots through addMarkers, which removes markers of other places.
     */
    Callback<LocationResponse> groupLocationsCallback = new Callback<LocationResponse>() {
        @Override
        public void onResponse(Call<LocationResponse> call, Response<LocationResponse> response) {
            List<Location> locations = response.body() != null ? response.body().data : null;

            if (locations != null) {
                listToggleButton.setText(getString(R.string.fragment_reporter_overview_map_switch_map));
                localizeButton.setVisibility(View.GONE);

                parallaxlistview.showListPreview(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        getView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // hideList may have cleared the group while the animation and
                                // delay ran, and in that case there is nothing to zoom to.
                                if (selectedGroup != null){
                                    LatLng southWest = new LatLng(selectedGroup.getGroupLatS(), selectedGroup.getGroupLonW());
                                    LatLng northEast = new LatLng(selectedGroup.getGroupLatN(), selectedGroup.getGroupLonE());
                                    final LatLngBounds groupBounds = new LatLngBounds(southWest, northEast);
                                    Log.d(TAG, "groupLocationsCallback group Bounds: " + groupBounds);
                                    // The box is built from the group's south/west and north/east
                                    // edges and fitted with 20 px padding.
                                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(groupBounds, 20);
                                    map.animateCamera(cameraUpdate);
                                }
                            }
                        }, REQUEST_DELAY);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                addMarkers(locations, true);
            }
        }

        @Override
        public void onFailure(Call<LocationResponse> call, Throwable t) {
        }
    };

    /**
     * Builds the two query parameters "src" and "flags" from the selected filter flags. Both keys
     * are always present and stay empty when nothing is selected. A negative id is a source: -1
     * adds "user", and any other negative id adds "swr". A non-negative id is added to "flags" as
     * a number. For example, selected ids -1, 3 and 7 give src="user" and flags="3,7".
     */
    private Map<String, String> getFilters() {
        Map<String, String> filters = new HashMap<>();

        List<Flag> flagFilters = filterDialog.getFilterList();
        filters.put("src", "");
        filters.put("flags", "");

        for (Flag flag : flagFilters) {
            if (flag.isSelected()) {
                if (flag.getId() < 0) {
                    String src = filters.get("src");

                    StringBuilder stringBuilder = new StringBuilder();
                    // Adds a comma only after an existing value, so the first entry has no leading
                    // separator.
                    stringBuilder.append(StringUtils.isNotEmpty(src) ? filters.get("src") + "," : "");
                    stringBuilder.append(flag.getId() == -1 ? "user" : "swr");

                    filters.put("src", stringBuilder.toString());
                } else {
                    String flags = filters.get("flags");

                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(StringUtils.isNotEmpty(flags) ? filters.get("flags") + "," : "");
                    stringBuilder.append(String.valueOf(flag.getId()));

                    filters.put("flags", stringBuilder.toString());
                }
            }
        }

        return filters;
    }

    /**
     * Merges a new set of locations into the map. It does nothing when the list is null. An old
     * entry is kept when it matches by equals or has no marker, and its match is dropped from the
     * incoming list. Any other old entry loses its marker and leaves currentLocations. What
     * remains is drawn and appended. For example, current [A, B] and incoming [B, C] remove A's
     * marker, keep B, draw C and leave [B, C]. The caller's list is changed in place.
     */
    private void addMarkers(final List<Location> markers, final boolean isDetailed) {
        if (markers != null) {
            // Redraws the own-position marker first, so it stays on the map whenever locations
            // change.
            addMyLocationMarker();

            Iterator<Location> iterator = currentLocations.iterator();
            while (iterator.hasNext()) {
                Location old = iterator.next();
                if (markers.contains(old) || old.marker == null) {
                    markers.remove(old);
                } else {
                    old.marker.remove();
                    iterator.remove();
                }
            }

            for (Location current : markers) {
                View marker;
                // Group members get a plain dot centered on the spot. Grouped results get a bubble
                // that shows their count and is anchored at its bottom edge on the position.
                if (isDetailed) {
                    marker = inflater.inflate(R.layout.custom_marker_dot, null);
                } else {
                    marker = inflater.inflate(R.layout.custom_marker_reporter_new, null);
                    ((TextView) marker.findViewById(R.id.marker_counter)).setText(String.valueOf(current.getCount()));
                }

                com.google.android.gms.maps.model.Marker mapMarker = map.addMarker(new MarkerOptions()
                        .title(isDetailed ? current.getTitle() : null)
                        .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(getContext(), marker)))
                        .position(current.getPosition())
                        .anchor(0.5f, isDetailed ? 0.5f : 1.0f)
                );

                // The tag links the marker back to its Location for markerClickListener. The back
                // reference lets a later merge remove it.
                mapMarker.setTag(current);
                current.marker = mapMarker;

                currentLocations.add(current);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Pixel size of the map view, sent with grouped requests. The width is cached once it is
     * non-zero, while the height is measured again on each call.
     */
    private int mapWidth = 0, mapHeight = 0;

    /**
     * Renders a view that is not attached to any window into a bitmap for a marker icon. The
     * context must be an Activity, because of the cast. The display's pixel counts are passed as
     * raw measure specs with zero mode bits, which means UNSPECIFIED, so the view takes its
     * natural wrapped size. The bitmap is created at that measured size and drawn through a
     * Canvas.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    /**
     * Handles four buttons: the filter box toggle, the new-entry form, the list/map switch (which
     * also records a tracking event) and the GPS button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_filter_header_fragment_reporter_overview_map) {
            filterDialog.toggleVisibility();
        } else if (v.getId() == R.id.btn_add_location_fragment_reporter_overview_map) {
            Application.getTrackingHelper().track("Hier ist es schön::Neuer Ausflugstipp", "Hier ist es schön_Neuen Ausflugstipp anlegen", "Sonstiges");
            ((MainActivityBase) getContext()).openFullscreenFormTab(ReporterUploadFormFragment.class);
        } else if (v.getId() == R.id.btn_switch_list_fragment_reporter_overview_map) {
            if (parallaxlistview.isListVisible()) {
                Application.getTrackingHelper().track("Hier ist es schön::Auswahl", "Hier ist es schön_Auswahl_Karte", "Sonstiges");
                hideList();
            } else {
                Application.getTrackingHelper().track("Hier ist es schön::Auswahl", "Hier ist es schön_Auswahl_Liste", "Sonstiges");
                showList();
            }
        } else if (v.getId() == R.id.btn_gps) {
            startLocalization();
        }
    }

    /**
     * Shown in place of the list when a result or the adapter is empty.
     */
    private com.pelrivo.android.library.widget.TextView emptyFilteredList = null;

    /**
     * Sets the empty or list view from the current adapter. Then, only when the map is ready, it
     * saves the visible region and the current locations and asks for detailed locations. The list
     * itself opens in listLocationCallback.
     */
    private void showList() {
        if (listAdapter.isEmpty()) {
            parallaxlistview.setVisibility(View.GONE);
            emptyFilteredList.setVisibility(View.VISIBLE);
        } else {
            parallaxlistview.setVisibility(View.VISIBLE);
            emptyFilteredList.setVisibility(View.GONE);
        }

        if (map != null) {
            mapFragment.setListener(new ScrollGoogleMap.OnTouchListener() {
                @Override
                public void onTouch() {
                    parallaxlistview.requestDisallowInterceptTouchEvent(true);
                }
            });

            LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
            Log.d(TAG, "VR: " + bounds.northeast.latitude + "/" + bounds.southwest.longitude + " - " + bounds.southwest.latitude + "/" + bounds.northeast.longitude);
            savedBounds = bounds;
            // addAll appends rather than replaces. hideList empties this list afterward, so each
            // opening starts from a clean snapshot.
            savedLocations.addAll(currentLocations);

            // Arguments go north latitude, south latitude, west longitude, east longitude, the
            // same order used by showGroup and refreshLocations.
            ServerAPIManager.getInstance(getContext()).getDetailedLocationList(bounds.northeast.latitude, bounds.southwest.latitude, bounds.southwest.longitude, bounds.northeast.longitude, getFilters(), listLocationCallback);
        }
    }

    /**
     * Queries the server for the visible region unless it equals savedBounds and no force was
     * asked for. In list mode it reuses savedBounds, so filter changes apply to the region the
     * list was opened on. In map mode it sends the grouped request with the map's pixel size and
     * the marker size.
     */
    private void refreshLocations(boolean forceRefresh) {
        if (map != null) {
            LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
            if (!bounds.equals(savedBounds) || forceRefresh) {
                if (parallaxlistview.isListVisible()) {
                    LatLngBounds boundsToUse = savedBounds != null ? savedBounds : bounds;
                    ServerAPIManager.getInstance(getContext()).getDetailedLocationList(boundsToUse.northeast.latitude, boundsToUse.southwest.latitude, boundsToUse.southwest.longitude, boundsToUse.northeast.longitude, getFilters(), listLocationCallback);
                } else {
                    Log.d("FILTERTEST", getFilters().toString());
                    ServerAPIManager.getInstance(getContext()).getGroupedLocationList(bounds.northeast.latitude, bounds.southwest.latitude, bounds.southwest.longitude, bounds.northeast.longitude, getMapWidth(), getMapHeight(), markerWidth, markerHeight, getFilters(), mapLocationCallback);
                }

                Log.d(TAG, "VR: " + bounds.northeast.latitude + "/" + bounds.southwest.longitude + " - " + bounds.southwest.latitude + "/" + bounds.northeast.longitude);
            }
        }
    }

    /**
     * Goes back to map mode. After a group, it clears the group and merges the saved locations
     * back, which removes the member dots. After a plain list, it puts the saved locations back
     * into currentLocations. With nothing saved, it empties the list and forces a delayed refresh,
     * so every returned location is drawn fresh.
     */
    private void hideList() {
        parallaxlistview.setVisibility(View.VISIBLE);
        emptyFilteredList.setVisibility(View.GONE);
        localizeButton.setVisibility(View.VISIBLE);

        parallaxlistview.hideList(true);
        listToggleButton.setText(getString(R.string.fragment_reporter_overview_map_switch_list));
        if (selectedGroup != null) {
            selectedGroup = null;

            addMarkers(savedLocations, false);
        } else if (savedLocations.size() > 0) {
            currentLocations.clear();
            currentLocations.addAll(savedLocations);
            listAdapter.notifyDataSetChanged();
        } else {
            currentLocations.clear();
            listAdapter.notifyDataSetChanged();
            new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    refreshLocations(true);
                    return false;
                }
            }).sendEmptyMessageDelayed(1, REQUEST_DELAY);
        }

        // Must run before savedBounds is cleared below, because updateMapSettings copies it to
        // animate the camera back to the saved region.
        if (map != null)
            updateMapSettings();

        savedBounds = null;
        savedLocations.clear();
    }

    /**
     * Opens the detail tab for the location's id, through the activity's tab manager.
     */
    private void showDetailView(Location location) {
        ((MainActivityBase) getActivity()).getTabManager().show(ReporterDetailFragment.class)
                .setData(location.getLocationID())
                .commit();
    }

    /**
     * Sets selectedGroup before updateMapSettings so the map locks at once. Then it saves the
     * current region and locations and asks for the detailed entries inside the group's box.
     */
    private void showGroup(Location location) {
        if (map != null) {
            selectedGroup = location;

            updateMapSettings();

            savedLocations.addAll(currentLocations);
            savedBounds = map.getProjection().getVisibleRegion().latLngBounds;
            Log.d(TAG, "showGroup savedBounds: " + savedBounds);

            ServerAPIManager.getInstance(getContext()).getDetailedLocationList(location.getGroupLatN(), location.getGroupLatS(), location.getGroupLonW(), location.getGroupLonE(), getFilters(), groupLocationsCallback);
        }
    }

    /**
     * Sets up one of two modes. With a group selected, camera-idle refreshes, marker clicks and
     * gestures are turned off, and any tap on the map calls hideList. With the list hidden,
     * gestures and marker clicks are turned on and camera-idle refreshes resume. With the list
     * open and no group, nothing changes.
     */
    private void updateMapSettings() {
        if (selectedGroup != null) { // a single group is shown
            map.setOnCameraIdleListener(null);
            map.setOnMarkerClickListener(null);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.getUiSettings().setAllGesturesEnabled(false);

            map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    hideList();
                }
            });
        } else if (parallaxlistview != null && !parallaxlistview.isListVisible()) { // map is shown and not as grouped
            map.setOnMapClickListener(null);
            map.setOnMarkerClickListener(markerClickListener);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.getUiSettings().setAllGesturesEnabled(true);
            map.getUiSettings().setMapToolbarEnabled(false);
            map.getUiSettings().setCompassEnabled(false);
            map.getUiSettings().setRotateGesturesEnabled(false);
            map.getUiSettings().setZoomControlsEnabled(false);

            // Copied because hideList clears savedBounds right after this returns, before the
            // delayed task runs.
            final LatLngBounds tempBounds = savedBounds;
            if (tempBounds != null) {
                if (getView() != null) {
                    getView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(tempBounds, 0);
                            map.animateCamera(cameraUpdate);
                            // The idle listener is attached in the same task that starts the
                            // return animation, so the refresh follows once the camera has settled
                            // back.
                            map.setOnCameraIdleListener(cameraIdleListener);
                        }
                    }, REQUEST_DELAY);
                }
            } else {
                map.setOnCameraIdleListener(cameraIdleListener);
            }
        }
    }

    /**
     * Returns 0 until the map has been measured. A missing view is caught and returns the last
     * known value.
     */
    private int getMapWidth() {
        if (mapWidth == 0) {
            try {
                mapWidth = getView().findViewById(R.id.mapFragment).getMeasuredWidth();
            } catch (NullPointerException exception) {
                Log.w(TAG, "getMapWidth : exception message = " + exception.getMessage());
            }
        }

        return mapWidth;
    }

    private int getMapHeight() {
        try {
            mapHeight = getView().findViewById(R.id.mapFragment).getMeasuredHeight();
        } catch (NullPointerException exception) {
            Log.w(TAG, "getMapHeight : exception message = " + exception.getMessage());
        }

        return mapHeight;
    }

    /**
     * In list mode it drops the group state and the saved copy and clears every marker from the
     * map, including the own-position one. In both modes it then forces a refresh with the new
     * filters.
     */
    @Override
    public void onFilterSelected(List<Flag> flags) {
        if (parallaxlistview.isListVisible()) {
            selectedGroup = null;
            savedLocations.clear();
            map.clear();
        }
        refreshLocations(true);
    }

    /**
     * Needs a connected client. Otherwise it starts connecting and returns, and onConnected calls
     * it again only after permission has been granted. It asks for permission again only when
     * neither coarse nor fine location is allowed.
     */
    private void startLocalization() {
        Log.i(TAG, "startLocalization");

        if (!locationClient.isConnected()) {
            if (!locationClient.isConnecting()) {
                locationClient.connect();
            }
            return;
        }

        int coarseLocationPermissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int fineLocationPermissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

        if (coarseLocationPermissionCheck != PackageManager.PERMISSION_GRANTED && fineLocationPermissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled, network_enabled;

            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // show warning if no location provider is enabled while the map is shown
            if (!gps_enabled && !network_enabled && !parallaxlistview.isListVisible()) {
                new AlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.alert_title_warn))
                        .setMessage(getString(R.string.alert_message_localization))
                        .setPositiveButton(getString(R.string.dialog_option_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            } else {
                lastLocatedLocation = LocationServices.FusedLocationApi.getLastLocation(locationClient);

                // Before onMapReady the position is only kept; addMarkers draws it once the map has loaded.
                if (lastLocatedLocation != null && map != null) {
                    Log.i(TAG, "location: " + lastLocatedLocation.getLatitude() + " - " + lastLocatedLocation.getLongitude());
                    addMyLocationMarker();

                    // Centers on the new own-position marker at zoom level 10.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(marker_currentLocation.getPosition(), 10.0f);
                    map.animateCamera(cameraUpdate);
                } else {
                    Log.i(TAG, "location: null ");
                }
            }
        }
    }

    /**
     * Last fix from the fused provider. addMarkers and addMyLocationMarker use it to redraw the
     * position.
     */
    private android.location.Location lastLocatedLocation = null;
    /**
     * The only own-position marker. Each redraw removes the previous one first.
     */
    private Marker marker_currentLocation = null;

    /**
     * Does nothing without a fix. The map must already exist: both callers reach this only after
     * onMapReady or behind a map check.
     */
    void addMyLocationMarker() {
        if (lastLocatedLocation != null) {
            if (marker_currentLocation != null) {
                marker_currentLocation.remove();
            }

            marker_currentLocation = map.addMarker(new MarkerOptions()
                    .title("Meine Position")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_current_position))
                    .position(new LatLng(
                            lastLocatedLocation.getLatitude(),
                            lastLocatedLocation.getLongitude()))
                    .anchor(0.5f, 0.5f));
        }
    }

    /**
     * Connects on every resume, and warns once per resume when there is no network. That warning
     * does not stop the requests that follow.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        locationClient.connect();
        checkInternet();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Disconnects only when connected, so pausing while a connection is still being made
        // leaves it running.
        if (locationClient.isConnected())
            locationClient.disconnect();
    }

    /**
     * True from onCreate until the first onMapReady schedules the starting zoom.
     */
    private boolean onCreate;
    /**
     * Set once location permission is granted. It lets onConnected start localization without a
     * button press.
     */
    private boolean isPermissionRequested = false;

    /**
     * Called from onRequestPermissionsResult after a grant. If the client is not connected yet,
     * startLocalization only starts connecting, and onConnected tries again.
     */
    public void setIsPermissionRequested() {
        this.isPermissionRequested = true;
        startLocalization();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Localizes automatically only before the first fix and only after permission has been
     * granted.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.i(TAG, "onConnected");

        if (lastLocatedLocation == null && isPermissionRequested) {
            startLocalization();
        }
    }

    /**
     * Only logs the position. It moves neither the marker nor the camera.
     */
    @Override
    public void onLocationChanged(android.location.Location location) {
        Log.i(TAG, "onLocationChanged: " + location.getLatitude() + " - " + location.getLongitude());
    }

    /**
     * If Play services offers a resolution, it is started from the activity with the request code.
     * Otherwise only the error code is logged.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(getActivity(), CONNECTION_FAILURE_RESOLUTION_REQUEST);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG, "Location services connection failed with code " + connectionResult.getErrorCode());
        }
    }

    /**
     * Created in onCreateView. getFilters reads from it and toggles it.
     */
    private FilterDialog filterDialog = null;

    /**
     * A null active network or one that is not connected both show the info dialog.
     */
    private void checkInternet() {
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo == null || !networkInfo.isConnected()) {
            DialogHelper.showInfoDialog(getContext(), getString(R.string.alert_title_warn), getString(R.string.reporter_map_connection_failed));
        }
    }

    /**
     * The asynchronous Realm transaction clears the selection on every stored Flag.
     */
    private void resetFlags() {
        Realm realm = KonsoleDataManager.getInstance().getRealm();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Flag> flags = realm.where(Flag.class).findAll();
                for (Flag flag : flags) {
                    flag.setSelected(false);
                }
            }
        });
    }

    /**
     * Always consumes the back press: from the list it returns to the map, and from the map it
     * opens the home tab.
     */
    @Override
    public boolean onBackPressed() {
        if (parallaxlistview.isListVisible()) {
            hideList();
        } else {
            ((MainActivityBase) getActivity()).openHomeTab();
        }
        return true;
    }

    /**
     * Only the first grant result is checked. A grant goes to whichever fragment is current: this
     * one localizes, and the upload form passes it to its overlay. A denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Fragment currentFragment = ((MainActivityBase)getActivity()).getCurrentFragment();
                if(currentFragment != null){
                    if(currentFragment instanceof ReporterOverviewMapFragment){
                        ((ReporterOverviewMapFragment)currentFragment).setIsPermissionRequested();
                    } else if(currentFragment instanceof ReporterUploadFormFragment){
                        ((ReporterUploadFormFragment)currentFragment).forwardPermissionRequestToOverlayFragment();
                    }
                }
            }
        }
    }

    /**
     * Makes the first visibility always count as the map view, whatever the list state.
     */
    private boolean firstStart = true;

    /**
     * Records a list or map tracking event each time the tab becomes visible. The flag is cleared
     * on the first map event.
     */
    @Override
    public void onVisibilityChange(boolean visible) {
        if (visible) {
            if (!firstStart && parallaxlistview.isListVisible()) {
                Application.getTrackingHelper().track("Hier ist es schön::Auswahl", "Hier ist es schön_Auswahl_Liste", "Sonstiges");
            } else {
                Application.getTrackingHelper().track("Hier ist es schön::Auswahl", "Hier ist es schön_Auswahl_Karte", "Sonstiges");
                firstStart = false;
            }
        }
    }
}
