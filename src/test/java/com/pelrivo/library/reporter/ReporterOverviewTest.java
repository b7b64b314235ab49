package com.pelrivo.library.reporter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.pelrivo.library.R;
import com.pelrivo.library.activity.AppStart;
import com.pelrivo.library.activity.AppTest;
import com.pelrivo.library.activity.MainActivity;
import com.pelrivo.library.data.v2.location.Flag;
import com.pelrivo.library.fragment.reporter.view.hieristesschoen.ReporterOverviewMapFragment;
import com.pelrivo.library.server.Location;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;


/**
 * Browsing the locations ("Hier ist es schön" tab): grouped markers, a group opened, the filter, the
 * list and "my position".
 */
@RunWith(RobolectricTestRunner.class)
public class ReporterOverviewTest extends AppTest {

	private static final LatLng KONSTANZ = new LatLng(47.66, 9.18);



	/** The locations on the map, as the overview list holds them (its first row is the map). */
	private static int shown(ListView list) {
		return list.getAdapter().getCount() - 1;
	}

	private static Location row(ListView list, int n) {
		return (Location) list.getAdapter().getItem(n + 1);
	}

	/** Starts the app with the device's position in Konstanz (both permissions granted before) and opens the overview. */
	static ReporterOverviewMapFragment openOverview() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		android.location.Location here = new android.location.Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(KONSTANZ.latitude);
		here.setLongitude(KONSTANZ.longitude);
		here.setTime(System.currentTimeMillis());
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		AppStart.awaitData(Flag.class, 3);

		MainActivity main = AppStart.<MainActivity>main().get();
		main.findViewById(R.id.tabbar_location).performClick();
		return (ReporterOverviewMapFragment) AppStart.current(main);
	}

	@Test
	public void browseLocations() {
		ReporterOverviewMapFragment overview = openOverview();
		ListView list = overview.getView().findViewById(R.id.parallaxlistview);
		Fragment map = overview.getChildFragmentManager().findFragmentById(R.id.mapFragment);
		TextView toggle = overview.getView().findViewById(R.id.btn_switch_list_fragment_reporter_overview_map);

		// all of Germany: the places from Stuttgart to Mainz share one marker, the lake has its own
		ReporterScreens.waitFor("markers", () -> shown(list) == 2);
		Marker mine = ReflectionHelpers.getField(overview, "marker_currentLocation"); // the device's position with them
		assertEquals("Meine Position", mine.getTitle());
		Location group = row(list, 0).isGroup() ? row(list, 0) : row(list, 1);
		int all = row(list, 0).getCount() + row(list, 1).getCount();
		assertEquals(1, all - group.getCount());

		// a tap on the group's marker (its picture stands above its point) lists its places
		ReporterScreens.settle(); // the map has settled on Germany
		ReporterScreens.tap(map, group.getPosition(), -10, false);
		ReporterScreens.waitFor("the group", () -> shown(list) == group.getCount() && !row(list, 0).isGroup());
		assertEquals("Karte", toggle.getText().toString());
		// a tap on the map goes back to the markers
		ReporterScreens.tap(map, new LatLng(53.5, 10.0), 0, false);
		ReporterScreens.waitFor("the markers again", () -> shown(list) == 2);
		assertEquals("Liste", toggle.getText().toString());
		ReporterScreens.settle(); // the map is back where it was

		// filter: only the community's tips (the two of the editors go)
		overview.getView().findViewById(R.id.iv_filter_header_fragment_reporter_overview_map).performClick();
		ListView filter = overview.getView().findViewById(R.id.lv_dialog_filter_box);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		filter.performItemClick(filter.getChildAt(0), 0, 0); // "der Redaktion" off
		overview.getView().findViewById(R.id.btn_done_dialog_filter_box).performClick();
		ReporterScreens.waitFor("the community's markers", () -> shown(list) == 2 && row(list, 0).getCount() + row(list, 1).getCount() == all - 2);

		// the list of what the map shows, the newest first
		toggle.performClick();
		ReporterScreens.waitFor("the list", () -> shown(list) == all - 2 && !row(list, 0).isGroup());
		StringBuilder titles = new StringBuilder();
		for (int n = 0; n < shown(list); n++) titles.append(row(list, n).getTitle()).append('|');
		assertTrue(titles.toString(), titles.toString().endsWith("Seeufer|Alte Brücke|Schlossplatz|"));
		toggle.performClick();
		ReporterScreens.settle(); // the map goes back to where it was

		// my position: the map turns to Konstanz and shows what is there
		overview.getView().findViewById(R.id.btn_gps).performClick();
		ReporterScreens.waitFor("Konstanz", () -> shown(list) == 1 && "Seeufer".equals(row(list, 0).getTitle()));
		LatLngBounds visible = ReporterScreens.map(map).getProjection().getVisibleRegion().latLngBounds;
		assertTrue(visible.contains(KONSTANZ));
		assertFalse(visible.contains(new LatLng(48.7784, 9.1800)));
	}
}
