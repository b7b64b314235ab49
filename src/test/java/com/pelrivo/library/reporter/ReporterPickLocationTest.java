package com.pelrivo.library.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.AppStart;
import com.pelrivo.library.activity.AppTest;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.fragment.form.ReporterPickLocationFragment;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.library.fragment.form.pages.ReporterUploadFormPage;
import com.pelrivo.library.fragment.reporter.view.hieristesschoen.ReporterOverviewMapFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;


/**
 * Picking a new location's place on the map, from the upload form: by a tap and by the device's
 * position, and by a place name searched with the device's Geocoder; each names the place (reverse
 * geocoding on the stand-in server).
 */
@RunWith(RobolectricTestRunner.class)
public class ReporterPickLocationTest extends AppTest {

	@After
	public void quiet() {
		DeviceGeocoder.answers.clear();
	}

	/**
	 * The device's geocoder service answering a search by name with the addresses a test sets. On this
	 * SDK the synchronous search asks the overload with the bounding box and a listener, which
	 * Robolectric's own shadow leaves unanswered; the listener is called as the platform does.
	 */
	@Implements(Geocoder.class)
	public static class DeviceGeocoder {
		static final Map<String, List<Address>> answers = new HashMap<>();

		@Implementation
		protected void getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude, double lowerLeftLongitude,
				double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) {
			List<Address> found = answers.getOrDefault(locationName, Collections.emptyList());
			listener.onGeocode(found.subList(0, Math.min(maxResults, found.size())));
		}
	}

	static Address address(String locality, String countryCode, String countryName, double lat, double lon) {
		Address address = new Address(Locale.GERMANY);
		address.setLocality(locality);
		address.setCountryCode(countryCode);
		address.setCountryName(countryName);
		address.setLatitude(lat);
		address.setLongitude(lon);
		return address;
	}

	/** Opens the upload form from the overview's add button. */
	static ReporterUploadFormFragment openUploadForm() {
		ReporterOverviewMapFragment overview = ReporterOverviewTest.openOverview();
		overview.getView().findViewById(R.id.btn_add_location_fragment_reporter_overview_map).performClick();
		return (ReporterUploadFormFragment) AppStart.current((MainActivityBase) overview.getActivity());
	}

	/** Taps the place field of the form's first page: the picker opens over the form. */
	static ReporterPickLocationFragment openPicker(ReporterUploadFormFragment form) {
		AppStart.current((MainActivityBase) form.getActivity()); // an earlier picker has slid away
		form.getPage(0).getView().findViewById(R.id.upload_form_city).performClick();
		AppStart.current((MainActivityBase) form.getActivity());
		return (ReporterPickLocationFragment) form.getChildFragmentManager().findFragmentById(R.id.form_additional_container);
	}

	/** The picker's place name once the server has named the picked point. */
	static void awaitName(ReporterPickLocationFragment picker, String name) {
		EditText search = picker.getView().findViewById(R.id.et_search_fragment_map);
		ReporterScreens.waitFor(name, () -> name.equals(search.getText().toString()));
	}

	@Test
	public void pickByTapAndByPosition() {
		ReporterUploadFormFragment form = openUploadForm();
		EditText city = form.getPage(0).getView().findViewById(R.id.upload_form_city);

		// a tap on the map
		ReporterPickLocationFragment picker = openPicker(form);
		Fragment map = picker.getChildFragmentManager().findFragmentById(R.id.map);
		ReporterScreens.tap(map, new LatLng(48.78, 9.18), 0, false);
		awaitName(picker, "Stuttgart");
		picker.getView().findViewById(R.id.btn_ok_fragment_map).performClick();
		assertEquals("Stuttgart", city.getText().toString());

		// the device's position
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		android.location.Location badenBaden = new android.location.Location(LocationManager.GPS_PROVIDER);
		badenBaden.setLatitude(48.7606);
		badenBaden.setLongitude(8.2398);
		badenBaden.setTime(System.currentTimeMillis());
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, badenBaden);
		picker = openPicker(form);
		picker.getView().findViewById(R.id.btn_gps).performClick();
		awaitName(picker, "Baden-Baden");
		picker.getView().findViewById(R.id.btn_ok_fragment_map).performClick();
		assertEquals("Baden-Baden", city.getText().toString());
		AppStart.current((MainActivityBase) form.getActivity()); // the picker slides away
	}

	@Test
	@Config(shadows = DeviceGeocoder.class)
	public void searchByName() {
		Address region = address(null, "DE", "Deutschland", 48.0, 8.0); // Regierungsbezirk: no locality
		region.setAdminArea("Baden-Württemberg");
		DeviceGeocoder.answers.put("Freiburg, Deutschland", Arrays.asList(region,
				address("Freiburg", "CH", "Schweiz", 46.8065, 7.1620),
				address("Freiburg (Elbe)", "DE", "Deutschland", 53.8277, 9.2853),
				address("Freiburg im Breisgau", "de", "Deutschland", 47.9990, 7.8421)));
		ReporterUploadFormFragment form = openUploadForm();
		ReporterPickLocationFragment picker = openPicker(form);
		EditText search = picker.getView().findViewById(R.id.et_search_fragment_map);
		ListView list = picker.getView().findViewById(R.id.lv_fragment_map);
		View container = picker.getView().findViewById(R.id.container_search_list_fragment_map);

		search.performClick();
		assertEquals(View.VISIBLE, container.getVisibility());
		search.setText("Freiburg");
		// the reopened picker restores the last visit's text, whose own search may list nothing first
		ReporterScreens.waitFor("the search results", () -> list.getAdapter() != null && !list.getAdapter().isEmpty());
		ListAdapter rows = list.getAdapter();
		assertEquals(2, rows.getCount());
		assertEquals("Freiburg (Elbe), Deutschland", ((TextView) rows.getView(0, null, list)).getText().toString());
		assertEquals("Freiburg im Breisgau, Deutschland", ((TextView) rows.getView(1, null, list)).getText().toString());

		list.performItemClick(rows.getView(1, null, list), 1, rows.getItemId(1));
		assertNotEquals(View.VISIBLE, container.getVisibility());
		awaitName(picker, "Freiburg im Breisgau");
		picker.getView().findViewById(R.id.btn_ok_fragment_map).performClick();
		ReporterUploadFormPage page = (ReporterUploadFormPage) form.getPage(0);
		assertEquals("Freiburg im Breisgau", ((EditText) page.getView().findViewById(R.id.upload_form_city)).getText().toString());
		assertEquals("47.999", page.getInputFields().get("lat"));
		assertEquals("7.8421", page.getInputFields().get("lon"));
		AppStart.current((MainActivityBase) form.getActivity()); // the picker slides away
	}
}
