/*
 * Lays GalleryWidget and ConfigurableHorizontalScrollView out 300 px wide, moves them to a scroll
 * offset, lifts the finger, and checks where snapping leaves them and what the listeners report.
 * The six items are 100 px wide, so item n starts at n times 100 and each expected offset reads as
 * an index.
 */
package com.pelrivo.android.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelrivo.android.library.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GalleryWidgetTest {

	private Activity activity;

	/** Puts the view 300 px wide into an activity and lays it out. */
	private <T extends View> T show(T view) {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		root.addView(view, new FrameLayout.LayoutParams(300, 100));
		activity.setContentView(root);
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	/** Lifts the finger at x and lets the widget's scroll polling and any snap scrolling run out. */
	private static void releaseAt(View view, int x) {
		// scrollTo places the content as if dragged there; only the following ACTION_UP triggers
		// the snap logic.
		view.scrollTo(x, 0);
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
		// Twenty steps of 100 ms give 2 s of looper time, and computeScroll is called at each step
		// so that any running scroller advances to its end.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			view.computeScroll();
		}
	}

	/** Six dishes, each item 100 px wide and tagged with its name. */
	static ArrayAdapter<String> dishes() {
		// Resource 0 is never inflated because getView is overridden; the activity, never set up,
		// only serves as a context.
		return new ArrayAdapter<String>(Robolectric.buildActivity(Activity.class).get(), 0,
				Arrays.asList("Suppe", "Salat", "Braten", "Kuchen", "Eis", "Kaffee")) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View item = new View(parent.getContext());
				item.setTag(getItem(position));
				item.setLayoutParams(new LinearLayout.LayoutParams(100, 100));
				return item;
			}
		};
	}

	@Test
	public void snapsToNearestItemAndReportsIt() {
		ArrayAdapter<String> adapter = dishes();
		GalleryWidget gallery = new GalleryWidget(Robolectric.buildActivity(Activity.class).get(),
				Robolectric.buildAttributeSet().addAttribute(R.attr.snap, "left").build());
		List<Integer> snapped = new ArrayList<Integer>();
		gallery.setOnGalleryItemSnappedListener((widget, view, index) -> snapped.add(index));
		gallery.setListAdapter(adapter);
		show(gallery);
		// The first layout already reports item 0 as snapped.
		assertEquals("[0]", snapped.toString());

		// 160 lies 40 px from item 2 at 200 and 60 px from item 1 at 100, so the gallery snaps to
		// 200.
		releaseAt(gallery, 160);
		assertEquals(200, gallery.getScrollX());
		// 240 is nearer 200 than 300; index 2 is reported again, since a repeat is not filtered
		// out.
		releaseAt(gallery, 240);
		assertEquals(200, gallery.getScrollX());
		// 140 is nearer 100, which is index 1.
		releaseAt(gallery, 140);
		assertEquals(100, gallery.getScrollX());
		assertEquals("[0, 2, 2, 1]", snapped.toString());

		gallery.selectItem("Kuchen", false);
		// Kuchen is index 3, which gives 300; with false the offset is set at once, without
		// running the looper.
		assertEquals(300, gallery.getScrollX());
	}

	@Test
	public void endlessGalleryKeepsItsSelectedItemWhenTheDataChanges() {
		ArrayAdapter<String> adapter = dishes();
		GalleryWidget gallery = new GalleryWidget(Robolectric.buildActivity(Activity.class).get(),
				Robolectric.buildAttributeSet().addAttribute(R.attr.endless, "true").build());
		gallery.setListAdapter(adapter);
		show(gallery);
		gallery.selectItem("Kuchen", false);
		// The endless gallery puts the same item at 600 instead of 300.
		assertEquals(600, gallery.getScrollX());

		adapter.notifyDataSetChanged();
		// Refreshing the adapter must not move the gallery off its selected item.
		assertEquals(600, gallery.getScrollX());
	}

	@Test
	public void scrollViewSnapsInGridModeAndIgnoresTouchesWhenDisabled() {
		ConfigurableHorizontalScrollView grid = new ConfigurableHorizontalScrollView(Robolectric.buildActivity(Activity.class).get(),
				Robolectric.buildAttributeSet().addAttribute(R.attr.mode, "grid").build());
		LinearLayout row = new LinearLayout(grid.getContext());
		row.addView(new View(grid.getContext()), new LinearLayout.LayoutParams(900, 100));
		grid.addView(row);
		// With 150 px cells, 320 lies 20 px from 300 and 130 px from 450, so the view snaps to
		// 300, which is cell 2.
		grid.setGridItemWidth(150);
		int[] stopped = new int[1];
		grid.setConfigurableHorizontalScrollViewListener(new ConfigurableHorizontalScrollView.ConfigurableHorizontalScrollViewListener() {
			public void onScrollChanged(ConfigurableHorizontalScrollView view, int x, int y, int oldx, int oldy) { }
			public void onScrollStopped(int x, int y, int item) { stopped[0] = item; }
		});
		show(grid);
		releaseAt(grid, 320);
		assertEquals(300, grid.getScrollX());
		assertEquals(2, stopped[0]);

		ConfigurableHorizontalScrollView fixed = new ConfigurableHorizontalScrollView(Robolectric.buildActivity(Activity.class).get(),
				Robolectric.buildAttributeSet().addAttribute(R.attr.scrollEnabled, "false").build());
		long now = SystemClock.uptimeMillis();
		// With scrolling disabled, both handlers decline a touch down, which leaves the event to
		// other views.
		assertFalse(fixed.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
		assertFalse(fixed.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0)));
	}
}
