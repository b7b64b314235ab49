/*
 * Lets the user pick one location on a Google map for an upload form and hands it back to the
 * parent ReporterUploadFormFragment. A single pin marker, locationPickerMarker, is set by a map
 * tap, a chosen search result, a stored earlier pick or the device's last known position. Each
 * placement starts a reverse lookup through GeoCoderAPIManager that writes a place name or the
 * coordinates into the search field. Text the user types runs a forward Geocoder search on a
 * background thread and fills the result list. The isUserInput flag, shared by these two paths,
 * keeps programmatic text from starting a search, and the instance and its view are held
 * statically and reused.
 */
package com.pelrivo.library.fragment.form;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelrivo.android.library.util.DialogHelper;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.fragment.reporter.view.hieristesschoen.ReporterSearchLocationAdapter;
import com.pelrivo.library.server.AdressResponse;
import com.pelrivo.library.server.GeoCoderAPIManager;
import com.pelrivo.tools.library.widgets.OnBackPressedListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the map, Play services connection, click and back callbacks itself, so one instance
 * is the listener for all of them.
 */
public class ReporterPickLocationFragment extends Fragment implements OnBackPressedListener, OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {
    public static final String TAG = ReporterPickLocationFragment.class.getSimpleName();

    /**
     * Request code for the location permission prompt; the same code is used in onViewCreated and
     * by the GPS button.
     */
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * Request code for the Play services resolution screen started in onConnectionFailed.
     */
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;
    /**
     * Maximum number of matches asked of Geocoder.getFromLocationName for each search.
     */
    public static final int GEOCODER_RESULTS = 50;
    /**
     * One shared instance is handed out by getInstance, so state from an earlier visit persists.
     * The static view below is released in onDestroyView.
     */
    private static ReporterPickLocationFragment instance = null;

    /**
     * The inflated layout, static so it outlives a single view creation; onCreateView detaches it
     * from any old parent and onDestroyView clears it.
     */
    private static View view = null;

    /**
     * Southwest and northeast corners of the area the camera fits with 30 px padding when there is
     * no earlier pick.
     */
    private static final LatLngBounds GERMANY = new LatLngBounds(
            new LatLng(46.970772, 6.070532), new LatLng(55.05381, 14.592088));

    private SupportMapFragment mapFragment = null;
    /**
     * Set only in onMapReady; startLocalization and setSelectedPositionMarker add markers to it,
     * so they expect the map to be ready first.
     */
    private GoogleMap map = null;
    private GoogleApiClient locationClient = null;
    /**
     * Last fix from the fused provider; once it is non-null, onConnected no longer starts a new
     * localization.
     */
    private Location lastLocatedLocation = null;
    /**
     * Position passed to getInstance; null means a fresh pick, which onMapReady treats as a reset.
     */
    private LatLng previouslySelectedLatLng = null;
    private Marker marker_currentLocation = null;
    /**
     * Set by setIsPermissionRequested; until then a connection alone does not trigger
     * localization.
     */
    private boolean isPermissionRequested = false;
    private Geocoder geocoder;
    /**
     * Filtered search matches behind the adapter of lv_searchResults; item clicks index into it by
     * position, so it is replaced only together with the adapter.
     */
    List<Address> results;
    /**
     * The one pin that stands for the current choice; the OK button reads its position, and each
     * new placement removes the previous pin.
     */
    private Marker locationPickerMarker = null;
    private TextView tv_okLocationSelection = null;
    private ListView lv_searchResults = null;
    private RelativeLayout container_searchLocation = null;
    private EditText et_searchLocation = null;
    // false while the search field is filled programmatically, so no search is started
    private boolean isUserInput = true;

    public ReporterPickLocationFragment() {
    }

    /**
     * Returns the shared instance, creating it on first use, and overwrites its earlier pick with
     * location even when that is null, so passing null resets the pick on the next onMapReady.
     */
    public static ReporterPickLocationFragment getInstance(LatLng location) {
        if (instance == null) {
            instance = new ReporterPickLocationFragment();
        }

        instance.previouslySelectedLatLng = location;
        return instance;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");

        // A static view not yet released may still be attached to the container of an earlier
        // creation. It is detached before a new view is inflated.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }

        try {
            view = inflater.inflate(R.layout.fragment_location_picker, container, false);
        } catch (InflateException e) {
            Log.d(TAG, e.getMessage());
            e.printStackTrace();
        }

        container_searchLocation = view.findViewById(R.id.container_search_list_fragment_map);
        tv_okLocationSelection = view.findViewById(R.id.tv_ok_fragment_map);
        lv_searchResults = view.findViewById(R.id.lv_fragment_map);
        et_searchLocation = view.findViewById(R.id.et_search_fragment_map);

        // Sets the header and search widgets explicitly for picking: the filter icon hidden, the
        // bottom buttons and search field shown.
        view.findViewById(R.id.iv_filter_header_fragment_reporter_overview_map).setVisibility(View.GONE);
        view.findViewById(R.id.container_bottom_buttons_location_picker).setVisibility(View.VISIBLE);
        view.findViewById(R.id.et_search_fragment_map).setVisibility(View.VISIBLE);

        ((TextView) view.findViewById(R.id.tv_title_fragment_reporter_map)).setText(getString(R.string.upload_form_title));
        ((TextView) view.findViewById(R.id.tv_subtitle_fragment_reporter_map)).setText(getString(R.string.upload_form_subtitle_location_picker));
        ((ImageView) view.findViewById(R.id.iv_header_fragment_reporter_map)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_upload));
        view.findViewById(R.id.btn_back_fragment_map).setOnClickListener(this);
        view.findViewById(R.id.btn_ok_fragment_map).setOnClickListener(this);

        // Focusing the search field opens the result list; losing focus leaves it open, and it is
        // closed by choosing an item or by back.
        view.findViewById(R.id.et_search_fragment_map).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    container_searchLocation.setVisibility(View.VISIBLE);
                }
            }
        });

        view.findViewById(R.id.et_search_fragment_map).setOnClickListener(this);
        view.findViewById(R.id.btn_back_fragment_map_list).setOnClickListener(this);
        lv_searchResults.setOnItemClickListener(searchResultItemClickListener);
        ((EditText) view.findViewById(R.id.et_search_fragment_map)).addTextChangedListener(textWatcher_searchInput);

        view.findViewById(R.id.btn_gps).setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.i(TAG, "onViewCreated");

        // Asks for both coarse and fine location each time the view is created; the answer goes to
        // the activity, and localization only starts once setIsPermissionRequested is called.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");

        // Built once per fragment creation; it is connected in onResume, disconnected in onPause,
        // and reports back through onConnected and onConnectionFailed.
        locationClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        // German-locale Geocoder used by searchForCity for forward lookups.
        geocoder = new Geocoder(getActivity(), Locale.GERMANY);
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.i(TAG, "onConnected");

        // A connection only starts localization when permission was already requested and no fix
        // has been taken yet, so resuming after a fix was found does not move the pin again.
        if (lastLocatedLocation == null && isPermissionRequested) {
            startLocalization();
        }
    }

    /**
     * Marks the permission prompt as answered and starts localization; if the client is not yet
     * connected, this only connects it and onConnected continues the work.
     */
    public void setIsPermissionRequested() {
        isPermissionRequested = true;

        startLocalization();
    }

    private void startLocalization() {
        Log.i(TAG, "startLocalization");

        // Works in two passes: while disconnected it only starts connecting, or returns if a
        // connection is already under way, and the fix is taken on a later call such as the one
        // from onConnected.
        if (!locationClient.isConnected()) {
            if (locationClient.isConnecting()) {
                return;
            }

            locationClient.connect();
        } else {

            // Either permission is enough; with neither granted, the method does nothing further.
            if ((ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    || (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

                LocationManager mgr = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

                // With both the GPS and the network provider off, a warning dialog is shown and no
                // fix is read.
                if (!mgr.isProviderEnabled(LocationManager.GPS_PROVIDER) && !mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(getString(R.string.alert_title_warn))
                            .setMessage(getString(R.string.alert_message_localization))
                            .setPositiveButton(getString(R.string.dialog_option_ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();

                    return;
                }

                // Reads only the cached last location and requests no updates, so a null result
                // just logs and leaves the map as it is.
                lastLocatedLocation = LocationServices.FusedLocationApi.getLastLocation(locationClient);

                if (lastLocatedLocation != null) {
                    Log.i(TAG, "location: " + lastLocatedLocation.getLatitude() + " - " + lastLocatedLocation.getLongitude());

                    if (marker_currentLocation != null) {
                        marker_currentLocation.remove();
                    }

                    marker_currentLocation = map.addMarker(new MarkerOptions()
                            .title("Meine Position")
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_current_position))
                            .position(new LatLng(lastLocatedLocation.getLatitude(), lastLocatedLocation.getLongitude())));

                    if (locationPickerMarker != null) {
                        locationPickerMarker.remove();
                    }

                    locationPickerMarker = marker_currentLocation;
                    // Hands the fix to setSelectedPositionMarker, which places the pin there and
                    // starts the reverse lookup of its name.
                    setSelectedPositionMarker(new LatLng(lastLocatedLocation.getLatitude(), lastLocatedLocation.getLongitude()));

                    // Animates to zoom level 10 around the fix.
                    CameraUpdate update = CameraUpdateFactory.newLatLngZoom(marker_currentLocation.getPosition(), 10);
                    map.animateCamera(update);

                    // Full opacity shows the OK label as usable now that a position exists.
                    if (tv_okLocationSelection != null) {
                        tv_okLocationSelection.setAlpha(1);
                    }

                } else {
                    Log.i(TAG, "location: null ");
                }
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Recoverable failures open the Play services resolution screen for the activity; others
        // are only logged with their error code.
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

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");

        // Connects on every resume; onConnected then decides whether to localize.
        locationClient.connect();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Disconnects only when connected, pairing with the connect in onResume.
        if (locationClient.isConnected()) {
            locationClient.disconnect();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the static view so a later onCreateView inflates a new one; the shared instance
        // itself is kept.
        view = null;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The map is a child fragment declared in the inflated layout, so it can only be found
        // once the view exists; the map itself arrives later in onMapReady.
        mapFragment = ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map));
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.i(TAG, "onMapReady");

        map = googleMap;
        // Removes every marker left on the map before the pick is restored or reset.
        map.clear();

        map.setOnMapClickListener(mapClickListener);
        map.setOnMapLongClickListener(mapLongClickListener);

        if (previouslySelectedLatLng == null) {
            // A new form's pick starts empty: no marker or search text of an earlier visit.
            locationPickerMarker = null;
            et_searchLocation.setText("");
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(GERMANY, 30));
        } else {
            // Restores the earlier pick, which also reruns its reverse lookup, and centers on it
            // at zoom 5.
            setSelectedPositionMarker(previouslySelectedLatLng);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(previouslySelectedLatLng, 5));
        }

        // Hides the toolbar the map would show when a marker is tapped.
        map.getUiSettings().setMapToolbarEnabled(false);

        //show info
        DialogHelper.showInfoDialog(getActivity(), getString(R.string.alert_title_info), getString(R.string.reporter_location_picker_info));
    }

    /**
     * Short and long taps both place the pin at the tapped position.
     */
    GoogleMap.OnMapClickListener mapClickListener = new GoogleMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng position) {
            setSelectedPositionMarker(position);
        }
    };

    GoogleMap.OnMapLongClickListener mapLongClickListener = new GoogleMap.OnMapLongClickListener() {
        @Override
        public void onMapLongClick(LatLng position) {
            setSelectedPositionMarker(position);
        }
    };

    /**
     * Does nothing once the fragment is detached, since getString and the lookup need a context;
     * otherwise it replaces the single pin, enables the OK label and starts the reverse lookup
     * that overwrites the search text.
     */
    private void setSelectedPositionMarker(LatLng position) {

        if (isAdded()) {
            if (locationPickerMarker != null) {
                locationPickerMarker.remove();
            }
            tv_okLocationSelection.setAlpha(1);

            locationPickerMarker = map.addMarker(new MarkerOptions()
                    .position(position)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin))
                    .title(getString(R.string.reporter_location_picker_marker_title)));

            setLocationNameByLatLng(position);
        }
    }

    /**
     * Position of the latest lookup request; the callbacks format their fallback text from it, so
     * when lookups overlap, each fallback shows the newest position.
     */
    private LatLng lastLatLng = null;

    private void setLocationNameByLatLng(LatLng position) {

        lastLatLng = position;

        // Indeterminate progress dialog, dismissed by either callback only while the fragment is
        // still added.
        final ProgressDialog dialog = ProgressDialog.show(getActivity(), "", getString(R.string.reporter_location_picker_wait), true);

        // The reverse lookup answers later, so both callbacks check isAdded before touching views
        // or resources.
        GeoCoderAPIManager.getInstance(getContext()).getDetailedLocationList(position, GeoCoderAPIManager.getAPIKeyFromManifest(getContext()), new Callback<AdressResponse>() {
            @Override
            public void onResponse(Call<AdressResponse> call, Response<AdressResponse> response) {

                if (isAdded()) {
                    dialog.dismiss();
                    Log.d(TAG, "onResponse: " + response.toString());

                    // A missing body or an empty result list falls back to the coordinates,
                    // formatted by the lng_lat string resource from lastLatLng.
                    if (response.body() == null || response.body().results.length <= 0) {
                        // Cleared before setText so that afterTextChanged skips the search once
                        // and then sets the flag back to true.
                        isUserInput = false;
                        et_searchLocation.setText(getString(R.string.reporter_location_picker_lng_lat, lastLatLng.latitude, lastLatLng.longitude));
                        return;
                    }

                    Log.d(TAG, response.body().results[0].address_components[0].long_name);
                    // Takes the first non-empty long_name among the first result's components;
                    // with components named "" and then a street, the street is shown. If all are
                    // empty, the field keeps its text and the flag stays true.
                    for (int i = 0; i < response.body().results[0].address_components.length; i++) {
                        AdressResponse.AddressComponents addressComponents = response.body().results[0].address_components[i];
                        if (StringUtils.isNotEmpty(addressComponents.long_name)) {
                            isUserInput = false;
                            et_searchLocation.setText(addressComponents.long_name);
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AdressResponse> call, Throwable t) {
                // Network or parse failures fall back to the coordinate text just like an empty
                // answer.
                if (isAdded()) {
                    dialog.dismiss();
                    isUserInput = false;
                    et_searchLocation.setText(getString(R.string.reporter_location_picker_lng_lat, lastLatLng.latitude, lastLatLng.longitude));
                }
            }
        });
    }

    private AdapterView.OnItemClickListener searchResultItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes results, which matches the list shown because both are replaced
            // together in loadAddressInListView.
            setSelectedPositionMarker(new LatLng(results.get(position).getLatitude(), results.get(position).getLongitude()));

            // Closes the list after a choice; the chosen pin's lookup then replaces the search
            // text.
            container_searchLocation.setVisibility(View.INVISIBLE);

            ((MainActivityBase) getActivity()).hideKeyBoard();
        }
    };

    private TextWatcher textWatcher_searchInput = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
            Log.i(TAG, "afterTextChanged: " + s.toString());
            // Programmatic text uses up the false flag once and resets it; any other change,
            // deletions included, searches with the whole field text.
            if (isUserInput) {
                searchForCity(s.toString());
            } else {
                isUserInput = true;
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    private void searchForCity(final String locationName) {
        // Empty text starts no search and leaves the last results on screen.
        if (StringUtils.isNotEmpty(locationName)) {
            // Geocoder does blocking network I/O, so each non-empty change starts its own thread;
            // overlapping searches can finish in any order, and the last to finish fills the list.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        // Appends the country name to the query, so typing Bonn searches for
                        // "Bonn, Deutschland", with at most GEOCODER_RESULTS matches.
                        loadAddressInListView(geocoder.getFromLocationName(locationName + ", Deutschland", GEOCODER_RESULTS));
                    } catch (IOException e) {
                        Log.e("searchForCity", e.toString());
                    }
                }
            };
            thread.start();
        }
    }

    private void loadAddressInListView(List<Address> addresses) {

        final List<Address> found = new ArrayList<>();

        // Keeps only matches that have a locality and a country name and whose country code equals
        // DE, ignoring case; a null list yields an empty result list.
        if (addresses != null) {
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).getLocality() != null && addresses.get(i).getCountryName() != null) {
                    if (StringUtils.equalsIgnoreCase("DE", addresses.get(i).getCountryCode())) {
                        found.add(addresses.get(i));
                    }
                }
            }
        }

        // The thread may finish after the fragment is detached; then its results are dropped.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // results and the adapter are swapped together on the UI thread, so the shown list and the
        // click index stay in step.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                results = found;
                ReporterSearchLocationAdapter adapter = new ReporterSearchLocationAdapter(activity, results);
                lv_searchResults.setAdapter(adapter);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view; each id is wired in onCreateView.
        if (v.getId() == R.id.btn_gps) {
            //request every time
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);

            //start localize
            startLocalization();
        } else if (v.getId() == R.id.btn_ok_fragment_map) {

            // Without a pin a toast asks for a location; with one, its position and the current
            // search text go to the parent form, and this fragment does not close itself here.
            if (locationPickerMarker != null) {
                Fragment fragment = getParentFragment();

                if (fragment instanceof ReporterUploadFormFragment) {
                    ((ReporterUploadFormFragment) fragment).setLocationPickerResult(locationPickerMarker.getPosition(), et_searchLocation.getText().toString());
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.reporter_location_picker_no_location), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.btn_back_fragment_map) {
            // The back arrow closes the overlay through the parent form, as back does when the
            // list is hidden.
            Fragment fragment = getParentFragment();

            if (fragment instanceof ReporterUploadFormFragment) {
                ((ReporterUploadFormFragment) fragment).closeFullscreenOverlayFragment();
            }
        } else if (v.getId() == R.id.btn_back_fragment_map_list) {
            // The list's back button goes through the activity's back handling.
            getActivity().onBackPressed();
        } else if (v.getId() == R.id.et_search_fragment_map) {
            // Tapping the field reopens the list even when the field already has focus, a case in
            // which the focus listener does not fire.
            if (container_searchLocation.getVisibility() != View.VISIBLE) {
                container_searchLocation.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open result list and hides the keyboard, and closes the overlay
        // only when the list is hidden; it always returns true, reporting the event as handled.
        if (container_searchLocation.getVisibility() == View.VISIBLE) {
            container_searchLocation.setVisibility(View.INVISIBLE);

            ((MainActivityBase) getActivity()).hideKeyBoard();
        } else {

            Fragment fragment = getParentFragment();

            if (fragment instanceof ReporterUploadFormFragment) {
                ((ReporterUploadFormFragment) fragment).closeFullscreenOverlayFragment();
            }
        }

        return true;
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        // A zero nextAnim means no animation was set, and returning null keeps the default
        // behavior.
        if (nextAnim != 0) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), nextAnim);

            // While an enter animation runs, the view is raised to translation Z 100 so it draws
            // above its siblings, then set back to the Z it had before.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (getView() != null && enter) {
                        mOldTranslationZ = ViewCompat.getTranslationZ(getView());
                        ViewCompat.setTranslationZ(getView(), 100);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (getView() != null && enter) {
                        ViewCompat.setTranslationZ(getView(), mOldTranslationZ);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                // Kept inside the listener, so each animation restores the Z it saved itself.
                private float mOldTranslationZ;
            });
            return animation;
        }
        return null;
    }
}
