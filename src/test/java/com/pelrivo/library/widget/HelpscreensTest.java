/*
 * Inflates the helpscreens layout into a bare FragmentActivity, sets the Helpscreens widget up
 * from an assets properties file with a close callback, and opens it. It then pages through with
 * the next button and checks the pager, the button texts and visibility, and the indicator's
 * position. setup comes before open, and the main looper is idled after clicks so that paging and
 * layout take effect.
 */
package com.pelrivo.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelrivo.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HelpscreensTest {

	@Test
	public void helpScreensFromAssetsArePagedAndClosed() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		activity.setContentView(R.layout.widget_helpscreens);
		Helpscreens helpscreens = activity.findViewById(R.id.widget_helpscreens);
		boolean[] closed = {false};
		// The pages come from the assets file "helpscreens.properties". The callback sets
		// closed[0] so the test can see that the overlay reported its closing.
		helpscreens.setup(activity, "helpscreens.properties", () -> closed[0] = true);
		helpscreens.open(false);
		// Idling lets the pager create its pages and lay out the views whose positions are read
		// below.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(helpscreens.isOpen());
		ViewPager pager = activity.findViewById(R.id.widget_helpscreens_pager);
		// Three pages are expected from the properties file.
		assertEquals(3, pager.getAdapter().getCount());
		Button skip = activity.findViewById(R.id.widget_helpscreens_skip);
		assertEquals("Überspringen", skip.getText().toString());
		TextView text = pager.getChildAt(0).findViewById(R.id.helpscreen_text_0);
		assertEquals(activity.getString(R.string.helpscreen_0_0), text.getText().toString());
		View dots = activity.findViewById(R.id.widget_helpscreens_pager_indicator);
		int dotsTop = dots.getTop();
		// A positive top shows the indicator has been laid out below other content, giving a
		// reference for the check after paging.
		assertTrue(dotsTop > 0);

		Button next = activity.findViewById(R.id.widget_helpscreens_next);
		next.performClick();
		// Two clicks from page 0 reach page 2, the last one.
		next.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(View.GONE, next.getVisibility());
		assertEquals(View.GONE, skip.getVisibility());
		assertEquals(dotsTop, dots.getTop()); // the dots hold their place without the buttons

		// on the last screen a tap on its content closes the overlay
		for (int i = 0; i < pager.getChildCount(); i++) {
			TextView pageText = pager.getChildAt(i).findViewById(R.id.helpscreen_text_0);
			if (pageText.getText().toString().equals(activity.getString(R.string.helpscreen_2_0))) {
				((ViewGroup) pager.getChildAt(i)).getChildAt(0).performClick();
			}
		}
		// Clicking the last page's content both closes the widget and runs the close callback.
		assertFalse(helpscreens.isOpen());
		assertTrue(closed[0]);
	}
}
