/*
 * Checks ParallaxListView with a 150-pixel header view and 40 rows inside a 300×400 frame. A
 * scroll reaches the registered scroll event with its full offset, while the header is translated
 * by only half of it. Hiding the list stretches the header to the height the frame gave the list.
 */
package com.pelrivo.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.pelrivo.library.widget.parallaxlistview.ParallaxListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParallaxListViewTest {

	@Test
	public void headerMovesAtHalfSpeedAndCoversTheListWhenHidden() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ParallaxListView list = new ParallaxListView(activity);
		View map = new View(activity);
		map.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 150));
		list.setParallaxView(map);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 40; i++) {
			rows.add("Ort " + i);
		}
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		List<Double> scrolled = new ArrayList<Double>();
		list.setScrollEvent((l, t, view) -> scrolled.add(t));
		FrameLayout root = new FrameLayout(activity);
		root.addView(list, new FrameLayout.LayoutParams(300, 400));
		activity.setContentView(root);
		// Idling the main looper runs the pending layout pass, so the list has its 400-pixel
		// height and its rows before it is scrolled.
		shadowOf(Looper.getMainLooper()).idle();

		list.scrollListBy(60);
		assertEquals(60.0, scrolled.get(scrolled.size() - 1), 0.0);
		// A 60-pixel scroll moves the header by 30, which is half. The 0.5 tolerance accepts a
		// translation rounded to a whole pixel.
		assertEquals(30f, map.getTranslationY(), 0.5f);

		assertTrue(list.isListVisible());
		list.hideList(false);
		assertFalse(list.isListVisible());
		// Once the list is hidden, the header's layout height is the 400 pixels the frame gave the
		// list, not its own 150.
		assertEquals(400, map.getLayoutParams().height);
	}
}
