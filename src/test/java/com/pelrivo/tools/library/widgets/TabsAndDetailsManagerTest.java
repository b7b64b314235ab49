/*
 * Tests two TabsAndDetailsManager classes over a real TabHost: the tools one and the library one.
 * Each tab holds an array of fragment classes, where index 0 is its list and higher indexes are
 * detail views opened by showDetails with data. Robolectric's TabHost shadows are replaced by
 * empty ones so the framework's own tab code runs. setUp builds the view tree that TabHost.setup
 * looks for and records the fragment container's id. The tests check the current tab and fragment,
 * tab widths, closing details by a tab click or closeDetails, and that closing on a tab hit needs
 * a reclickable host.
 */
package com.pelrivo.tools.library.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelrivo.android.library.data.BaseDataObject;
import com.pelrivo.library.util.ImageViewIndicatorFactory;
import com.pelrivo.tools.library.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = {TabsAndDetailsManagerTest.RealTabHost.class, TabsAndDetailsManagerTest.RealTabSpec.class})
public class TabsAndDetailsManagerTest {

	/** Robolectric's own TabHost shadows keep tabs in a list of their own; these let the real TabHost run. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	public static class RecipeListFragment extends Fragment {
	}

	// The fragment implements the data interface of both managers. The tools manager calls setData
	// with varargs, and the library manager calls it with a BaseDataObject, so one class serves
	// both tests.
	public static class RecipeDetailFragment extends Fragment implements TabsAndDetailsManager.IFragmentData,
			com.pelrivo.android.library.widget.util.TabsAndDetailsManager.IFragmentData {
		Object data;

		@Override
		public void setData(Object... attachedObject) {
			data = attachedObject[0];
		}

		@Override
		public void setData(BaseDataObject item) {
			data = item;
		}
	}

	private FragmentActivity activity;
	private int containerId;

	/** A tab host as its layout would hold it: tab widget, tab content and, beside it, the fragment container. */
	private <H extends TabHost> H setUp(H host, View tabWidget) {
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(LinearLayout.VERTICAL);
		tabWidget.setId(android.R.id.tabs);
		column.addView(tabWidget);
		FrameLayout tabContent = new FrameLayout(activity);
		tabContent.setId(android.R.id.tabcontent);
		column.addView(tabContent, new LinearLayout.LayoutParams(0, 0));
		FrameLayout container = new FrameLayout(activity);
		container.setId(containerId = View.generateViewId());
		column.addView(container);
		host.addView(column);
		host.setup();
		activity.setContentView(host);
		return host;
	}

	private AttributeSet attrs(int attr, String value) {
		return Robolectric.buildAttributeSet().addAttribute(attr, value).build();
	}

	// Builds the indicator options that ImageViewIndicatorFactory turns into a tab view: a name
	// plus a selected and an unselected star drawable.
	private Map<String, Object> indicator(String name) {
		return ImageViewIndicatorFactory.createIndicatorOptions(activity, name, android.R.drawable.star_on, android.R.drawable.star_off);
	}

	@Test
	public void detailsOpenInTheTabAndCloseOnTabHit() {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The reclickable attribute lets a click on the open tab reach the manager. The
		// visibleTabs value of 2 sets how many tabs share the widget's width.
		ConfigurableTabHost host = setUp(new ConfigurableTabHost(activity, attrs(R.attr.reclickable, "true")),
				new ConfigurableTabWidget(activity, attrs(R.attr.visibleTabs, "2")));
		// The last argument asks the manager to close details when the open tab is hit, which the
		// reclickable host above permits.
		TabsAndDetailsManager manager = new TabsAndDetailsManager(activity, host, containerId, new ImageViewIndicatorFactory(activity), true);
		// Fragment index 0 is the list shown when the tab opens, and index 1 is the detail that
		// showDetails(1, ...) selects.
		manager.addTab(host.newTabSpec("rezepte"), indicator("Rezepte"),
				new Class<?>[] {RecipeListFragment.class, RecipeDetailFragment.class}, null, TabsAndDetailsManager.RefreshOn.NONE);
		manager.addTab(host.newTabSpec("einkauf"), indicator("Einkaufszettel"),
				new Class<?>[] {RecipeListFragment.class}, null, TabsAndDetailsManager.RefreshOn.NONE);
		// The first tab added becomes current and shows its list fragment.
		assertEquals("rezepte", manager.getCurrentTabTag());
		assertTrue(manager.getCurrentFragment() instanceof RecipeListFragment);
		// With two visible tabs each tab is half the display width. A 320-pixel display, for
		// example, gives 160-pixel tabs.
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 2, host.getTabWidget().getChildAt(0).getLayoutParams().width);

		manager.showDetails(1, "Apfelkuchen");
		assertTrue(manager.inDetailView());
		assertEquals("Apfelkuchen", ((RecipeDetailFragment) manager.getCurrentFragment()).data);

		// hitting the open tab again goes back to its list
		host.getTabWidget().getChildTabViewAt(0).performClick();
		assertFalse(manager.inDetailView());
		assertTrue(manager.getCurrentFragment() instanceof RecipeListFragment);

		// another tab shows its own list; coming back starts at the list again
		manager.showDetails(1, "Apfelkuchen");
		manager.changeTab("einkauf");
		assertEquals(1, manager.getCurrentTabIndex());
		// The rezepte tab was left in its detail view but returns at fragment index 0, its list.
		manager.changeTab("rezepte");
		assertEquals(0, manager.getCurrentFragmentIndex());
	}

	@Test
	public void libraryManagerNeedsReclickableHostAndPassesDataObjects() {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// Built without attributes, this host is not reclickable.
		com.pelrivo.android.library.widget.ConfigurableTabHost plain = setUp(new com.pelrivo.android.library.widget.ConfigurableTabHost(activity),
				new com.pelrivo.android.library.widget.ConfigurableTabWidget(activity));
		// The factory gives fixed 100×50 sizes and null indicator views, which is enough for tabs
		// added with null options.
		com.pelrivo.android.library.widget.IIndicatorFactory factory = new com.pelrivo.android.library.widget.IIndicatorFactory() {
			public int getTabWidth() { return 100; }
			public int getTabHeight() { return 50; }
			public View getIndicatorView(Map<String, Object> params) { return null; }
		};
		try {
			// Asking to close details on a tab hit with a host that is not reclickable throws
			// IllegalStateException in the constructor.
			new com.pelrivo.android.library.widget.util.TabsAndDetailsManager(activity, plain, containerId, factory, true);
			fail("closeDetailsOnTabHit needs a reclickable tab host");
		} catch (IllegalStateException expected) {
		}

		com.pelrivo.android.library.widget.util.TabsAndDetailsManager manager =
				new com.pelrivo.android.library.widget.util.TabsAndDetailsManager(activity, plain, containerId, factory, false);
		manager.addTab(plain.newTabSpec("rezepte"), null, new Class<?>[] {RecipeListFragment.class, RecipeDetailFragment.class},
				null, com.pelrivo.android.library.widget.util.TabsAndDetailsManager.RefreshOn.NONE);
		// a tab without fragments is only clickable: it never becomes the current tab
		manager.addTab(plain.newTabSpec("teilen"), null, null, null, com.pelrivo.android.library.widget.util.TabsAndDetailsManager.RefreshOn.NONE);
		BaseDataObject recipe = new BaseDataObject("42");
		// The library manager passes the BaseDataObject itself to the detail fragment, so identity
		// equality holds.
		manager.showDetails(1, recipe);
		assertEquals(recipe, ((RecipeDetailFragment) manager.getCurrentFragment()).data);

		// Clicking the teilen tab leaves both the current tab and its detail view unchanged.
		plain.getTabWidget().getChildTabViewAt(1).performClick();
		assertEquals("rezepte", manager.getCurrentTabTag());
		assertTrue(manager.inDetailView());
		manager.closeDetails();
		assertTrue(manager.getCurrentFragment() instanceof RecipeListFragment);
	}
}
