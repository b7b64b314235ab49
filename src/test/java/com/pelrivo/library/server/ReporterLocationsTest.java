/*
 * Runs the reporter's Retrofit calls from ServerAPIManager and GeoCoderAPIManager against
 * StandInServer, then checks the results: grouped map markers, a group's members, the src and
 * flags filter, location details and reverse geocoding. Each call goes through await. A lambda
 * takes the Callback and starts the request, and await then idles the main looper until that
 * callback has queued an answer. setUp runs before each test, so the server is up and the
 * application is set before any manager is obtained from it.
 */
package com.pelrivo.library.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import standin.server.StandInServer;

/**
 * The reporter's server calls as the overview map and the location picker make them (ServerAPIManager,
 * GeoCoderAPIManager) against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReporterLocationsTest {

	/**
	 * The Robolectric application, set in setUp and passed to each manager's getInstance.
	 */
	private Application app;

	@Before
	public void setUp() {
		StandInServer.ensureStarted();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Lets a lambda whose parameter is a typed Callback stand for any manager method that takes a
	 * callback last. The parameter's declared type fixes T for await.
	 */
	private interface Request<T> {
		void send(Callback<T> callback);
	}

	/** Runs one call and waits for its answer on the main thread; null for an answer without a body. */
	private static <T> T await(Request<T> request) throws InterruptedException {
		// The callback may be posted to the main looper, which runs only when the loop below idles
		// it. A thread-safe queue takes the answer from whichever thread delivers it.
		final LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<>();
		request.send(new Callback<T>() {
			@Override
			public void onResponse(Call<T> call, Response<T> response) {
				// A response without a body, such as the one for an unknown id, queues its HTTP
				// code as an Integer. The queue still fills, so the wait ends at once.
				answers.add(response.body() != null ? response.body() : response.code());
			}

			@Override
			public void onFailure(Call<T> call, Throwable t) {
				answers.add(t);
			}
		});
		// The wait is at most 200 rounds of 20 ms, so about 4 seconds, and it stops as soon as an
		// answer is queued.
		for (int i = 0; i < 200 && answers.isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Object answer = answers.poll();
		if (answer instanceof Throwable) throw new AssertionError((Throwable) answer);
		// An Integer marks a body-less response and becomes null. Any other queued object is the
		// body itself.
		@SuppressWarnings("unchecked") T body = answer instanceof Integer ? null : (T) answer;
		return body;
	}

	/**
	 * Returns the first location with that exact title, or null if there is none. Calling equals
	 * on the given title means a location without a title does not throw.
	 */
	private static Location find(List<Location> locations, String title) {
		for (Location location : locations) {
			if (title.equals(location.getTitle())) return location;
		}
		return null;
	}

	@Test
	public void mapGroupsCloseLocationsAndAGroupOpensToItsLocations() throws InterruptedException {
		final ServerAPIManager api = ServerAPIManager.getInstance(app);
		// Empty values for src and flags send both parameters without narrowing the result. This
		// is why Karlshöhe appears here but not under the filter below.
		final Map<String, String> noFilter = new HashMap<>();
		noFilter.put("src", "");
		noFilter.put("flags", "");

		// all of Germany on a phone-sized map: the two places in Stuttgart share one marker, the lake has its own
		List<Location> map = await((Callback<LocationResponse> cb) -> api.getGroupedLocationList(55.05, 46.97, 6.07, 14.59, 1080, 1600, 150, 150, noFilter, cb)).data;
		Location group = null;
		for (Location location : map) {
			// Keeps the group whose latitude bounds span both Stuttgart places, from 48.7760 to
			// 48.7784. If several groups match, the last one wins. If none matches, group stays
			// null and the count check below fails.
			if (location.isGroup() && location.getGroupLatS() <= 48.7760 && location.getGroupLatN() >= 48.7784) group = location;
		}
		assertEquals(2, group.getCount());
		// A group stands for several locations, so it carries no single location id.
		assertNull(group.getLocationID());
		assertFalse(find(map, "Seeufer").isGroup());

		// the group's area lists its locations one by one, the newest first
		final Location g = group;
		// The group's own bounds serve as the query box, so the detailed list shows what the
		// marker covered.
		List<Location> members = await((Callback<LocationResponse> cb) -> api.getDetailedLocationList(g.getGroupLatN(), g.getGroupLatS(), g.getGroupLonW(), g.getGroupLonE(), noFilter, cb)).data;
		assertEquals("Karlshöhe", members.get(0).getTitle());
		assertEquals("Schlossplatz", members.get(1).getTitle());
		assertEquals(2, members.size());

		// the filter: community tips with flag 1 only
		final Map<String, String> filter = new HashMap<>();
		filter.put("src", "user");
		filter.put("flags", "1");
		List<Location> filtered = await((Callback<LocationResponse> cb) -> api.getDetailedLocationList(55.05, 46.97, 6.07, 14.59, filter, cb)).data;
		assertEquals(3, filtered.size());
		assertNull(find(filtered, "Karlshöhe"));

		// The id of Schlossplatz, the second member in newest-first order.
		final Long id = members.get(1).getLocationID();
		LocationDetailResponse detail = await((Callback<LocationDetailResponse> cb) -> api.getLocationDetails(id, cb));
		assertEquals("Schlossplatz", detail.getTitle());
		assertEquals("Anna", detail.getUser_name());
		// The image URL comes back absolute, rooted at the server's base URL.
		assertTrue(detail.getImgUrl().startsWith(StandInServer.baseUrl()));
		// An unknown id gets a response without a body, which await turns into null.
		assertNull(await((Callback<LocationDetailResponse> cb) -> api.getLocationDetails(999L, cb)));
	}

	@Test
	public void reverseGeocodingNamesThePlaceOrNothing() throws InterruptedException {
		final GeoCoderAPIManager geo = GeoCoderAPIManager.getInstance(app);
		final String key = GeoCoderAPIManager.getAPIKeyFromManifest(app);

		AdressResponse heidelberg = await((Callback<AdressResponse> cb) -> geo.getDetailedLocationList(new LatLng(49.41, 8.69), key, cb));
		assertEquals("Heidelberg", heidelberg.results[0].address_components[0].long_name);

		// A point in open country gives an empty results array, not null, so reading its length is
		// enough.
		AdressResponse field = await((Callback<AdressResponse> cb) -> geo.getDetailedLocationList(new LatLng(48.3, 10.9), key, cb));
		assertEquals(0, field.results.length);
	}
}
