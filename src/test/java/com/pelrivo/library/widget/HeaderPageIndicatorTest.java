/*
 * Builds a HeaderPageIndicator in a plain activity and checks how many child views setup creates
 * for a page count and which child is selected after select. It also covers setup again with fewer
 * pages after removeAllViews, when the selected page no longer exists.
 */
package com.pelrivo.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeaderPageIndicatorTest {

	@Test
	public void showsNumberedPagesAndSelectsOnlyExistingOnes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HeaderPageIndicator indicator = new HeaderPageIndicator(activity);

		indicator.setup(3);
		// three numbers with two lines between them
		assertEquals(5, indicator.getChildCount());
		// After setup the first page is selected.
		assertTrue(indicator.getChildAt(0).isSelected());

		indicator.select(2);
		assertFalse(indicator.getChildAt(0).isSelected());
		// Page numbers sit at even child indexes, page i at 2i, so page 2 is child 4.
		assertTrue(indicator.getChildAt(4).isSelected());
		indicator.select(3);
		// Page 3 does not exist among 0 to 2, so the selection stays on child 4.
		assertTrue(indicator.getChildAt(4).isSelected());

		// set up again with fewer pages (the form's views removed first) while the last page was selected
		indicator.removeAllViews();
		indicator.setup(2);
		// Two pages give two numbers and one line, and the selection starts over at the first
		// child.
		assertEquals(3, indicator.getChildCount());
		assertTrue(indicator.getChildAt(0).isSelected());
	}
}
