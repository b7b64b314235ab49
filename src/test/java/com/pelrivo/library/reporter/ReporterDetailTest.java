/*
 * Opens the reporter overview, waits for its markers, switches to the list and opens a location's
 * detail by its title through the open helper. The detail must show the author and text; tapping
 * its picture starts the full-screen image activity with the picture's URL. The bottom buttons
 * return to the list, where a second location with a video is opened; its picture starts the video
 * player with the stream URL instead. Started activities are read from Robolectric's record of
 * intents, so no real screen opens.
 */
package com.pelrivo.library.reporter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrivo.library.R;
import com.pelrivo.library.activity.AppStart;
import com.pelrivo.library.activity.AppTest;
import com.pelrivo.library.activity.FullscreenImagePreviewActivity;
import com.pelrivo.library.activity.FullscreenVideoPlayerActivity;
import com.pelrivo.library.activity.MainActivityBase;
import com.pelrivo.library.fragment.reporter.view.hieristesschoen.ReporterDetailFragment;
import com.pelrivo.library.fragment.reporter.view.hieristesschoen.ReporterOverviewMapFragment;
import com.pelrivo.library.server.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * A location's detail, opened from the overview list: its text, its picture full screen, its video.
 */
@RunWith(RobolectricTestRunner.class)
public class ReporterDetailTest extends AppTest {

	/** Opens the detail of the location with this title from the overview's list. */
	private static ReporterDetailFragment open(ReporterOverviewMapFragment overview, String title) {
		ListView list = overview.getView().findViewById(R.id.parallaxlistview);
		// The search starts at 1 because adapter position 0 holds the map, not a location.
		for (int n = 1; n < list.getAdapter().getCount(); n++) {
			if (title.equals(((Location) list.getAdapter().getItem(n)).getTitle())) {
				list.performItemClick(null, n, n);
				// The click replaces the shown fragment, so the current one is taken as the
				// detail.
				ReporterDetailFragment detail = (ReporterDetailFragment) AppStart.current((MainActivityBase) overview.getActivity());
				TextView shownTitle = detail.getView().findViewById(R.id.tv_title);
				// The detail fills its title some time after it opens, so the test waits until the
				// title matches before reading the other fields.
				ReporterScreens.waitFor("the detail", () -> title.equals(shownTitle.getText().toString()));
				return detail;
			}
		}
		throw new AssertionError("no " + title + " in the list");
	}

	@Test
	public void detailShowsTheLocationItsPictureAndItsVideo() {
		ReporterOverviewMapFragment overview = ReporterOverviewTest.openOverview();
		ListView list = overview.getView().findViewById(R.id.parallaxlistview);
		// A count of 3 means the map row plus two grouped markers, the state shown when the map
		// first opens.
		ReporterScreens.waitFor("markers", () -> list.getAdapter().getCount() == 3);
		overview.getView().findViewById(R.id.btn_switch_list_fragment_reporter_overview_map).performClick();
		// Once the list is shown there are at least five location rows after the map row.
		ReporterScreens.waitFor("the list", () -> list.getAdapter().getCount() >= 6);

		ReporterDetailFragment detail = open(overview, "Schlossplatz");
		View view = detail.getView();
		assertEquals("Anna", ((TextView) view.findViewById(R.id.tv_author)).getText().toString());
		assertEquals("Mitten in der Stadt, mit Brunnen und viel Platz zum Sitzen.", ((TextView) view.findViewById(R.id.tv_content)).getText().toString());
		// Schlossplatz has no video, so the video mark is hidden and a tap on the picture opens
		// the image.
		assertEquals(View.GONE, view.findViewById(R.id.iv_video).getVisibility());
		view.findViewById(R.id.iv_preview).performClick();
		Intent picture = shadowOf(detail.getActivity()).getNextStartedActivity();
		assertEquals(FullscreenImagePreviewActivity.class.getName(), picture.getComponent().getClassName());
		// The extra holds the full picture URL, made from the server's base URL and the file path.
		assertEquals(StandInServer.baseUrl() + "files/reporter/schlossplatz.png", picture.getStringExtra("IMAGE_URL_KEY"));

		// back to the list, and a location with a video: the picture plays it
		view.findViewById(R.id.container_bottom_buttons).performClick();
		// The list screen is the current fragment again and is passed to open as the overview.
		ReporterDetailFragment withVideo = open((ReporterOverviewMapFragment) AppStart.current((MainActivityBase) detail.getActivity()), "Karlshöhe");
		assertEquals(View.VISIBLE, withVideo.getView().findViewById(R.id.iv_video).getVisibility());
		withVideo.getView().findViewById(R.id.iv_preview).performClick();
		Intent video = shadowOf(withVideo.getActivity()).getNextStartedActivity();
		assertEquals(FullscreenVideoPlayerActivity.class.getName(), video.getComponent().getClassName());
		assertEquals(StandInServer.baseUrl() + "files/reporter/karlshoehe.mp4", video.getStringExtra("streamURL"));
	}
}
