package com.pelrivo.library.reporter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.AppStart;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.fragment.form.ReporterPickLocationFragment;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.library.fragment.reporter.view.hieristesschoen.ReporterOverviewMapFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * Picking a new location's place on the map, from the upload form: by a tap and by the device's
 * position; each names the place (reverse geocoding on the stand-in server). The search by name asks
 * the device's Geocoder synchronously, which Robolectric does not answer on this SDK (it times out).
 */
@RunWith(RobolectricTestRunner.class)
public class ReporterPickLocationTest {

	@BeforeClass
	public static void server() {
		StandInServer.ensureStarted();
	}

	@After
	public void quiet() {
		AppStart.quiet();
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
}
