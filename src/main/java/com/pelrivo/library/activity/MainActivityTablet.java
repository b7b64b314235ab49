/*
 * Tablet main activity that builds drawer navigation as tabs of a DynamicTabManager over
 * R.id.container. After a 100 ms post it opens the home tab and then handles launch extras.
 * Fullscreen forms are shown as ordinary tab transitions and closed with showPrevious. Activity
 * results are passed on to the reporter upload form.
 */
package com.pelrivo.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.fragment.CookBookFragment;
import com.pelrivo.library.fragment.HomeFragment;
import com.pelrivo.library.fragment.ImprintFragment;
import com.pelrivo.library.fragment.ProfileFragment;
import com.pelrivo.library.fragment.SettingsFragment;
import com.pelrivo.library.fragment.ShoppingListFragment;
import com.pelrivo.library.fragment.cookingevent.CookingeventFragment;
import com.pelrivo.library.fragment.form.ReporterUploadFormFragment;
import com.pelrivo.library.fragment.form.StainHelpFormFragment;
import com.pelrivo.library.fragment.recipe.RecipeSearchFragment;
import com.pelrivo.library.fragment.reporter.view.hieristesschoen.ReporterOverviewMapFragment;
import com.pelrivo.library.util.ShowHelper;
import com.pelrivo.tools.library.widgets.DynamicTabManager;
import com.pelrivo.tools.library.widgets.OnTabChangeListener;
import com.pelrivo.tools.library.widgets.Tab;

public class MainActivityTablet extends MainActivityBase {

	private String tablink = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Sets the splash background on the window before the content view, so it shows while the
		// layout loads.
		getWindow().setBackgroundDrawableResource(Application.getResourceHelper().getSplashBackground(getApplicationContext()));
		setContentView(R.layout.activity_main_tablet);

		tabManager = new DynamicTabManager(this, R.id.container);

		// Setup Navigation Drawer
		setupDrawer();

		// Set tab change listener
		tabManager.setOnTabChangeListener(new OnTabChangeListener() {
			@Override
			public void OnTabChanged(String oldTab, String newTab) {
				if (!newTab.equals(oldTab) && newTab.equals(HomeFragment.class.getSimpleName())) {
					tabManager.removeTabHistory(HomeFragment.class.getSimpleName());
				}
			}
		});

		// Posted 100 ms later on the container view. Home opens first, so a fragment requested by
		// the launch extras is shown after it and becomes the current tab.
		findViewById(R.id.container).postDelayed(new Runnable() {
			@Override
			public void run() {
				openHomeTab();
				checkForExtras(getIntent());
			}
		}, 100);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(isPlayingVideo()) {
			setIsPlayingVideo(false);
		}
	}

	@Override
	public void openFullscreenFormTab(Class<? extends Fragment> ftClass, Object data) {
		// On tablet a fullscreen form is a regular show transition in the same container; data may
		// be null.
		tabManager.show(ftClass).setData(data).commit();
	}

	@Override
	public void closeFullscreenFormFragment() {
		tabManager.showPrevious().commit();
	}

	@Override
	public boolean isInHomeTab() {
		return tabManager.getCurrentTab().equals(HomeFragment.class.getSimpleName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void setupDrawer() {
		// The home tab uses both the drawer header title and drawer_item_home as click views.
		// Every tab resets when its drawer item is clicked again.
		tabManager.setClearHistoryOnChange();
		tabManager
						// HOME
						.addTab(new Tab(HomeFragment.class, findViewById(R.id.listitem_drawer_header_title))
										.addIndicatorView(findViewById(R.id.drawer_item_home))
										.setClearHistoryOnChange().setResetOnReClick())
						// RECIPE SEARCH
						.addTab(new Tab(RecipeSearchFragment.class, findViewById(R.id.drawer_item_recipe_search)).setResetOnReClick())
						// COOK BOOK
						.addTab(new Tab(CookBookFragment.class, findViewById(R.id.drawer_item_cookbook)).setResetOnReClick())
						// SHOPPING LIST
						.addTab(new Tab(ShoppingListFragment.class, findViewById(R.id.drawer_item_shopping_list)).setResetOnReClick())
						// COOKING EVENT
						.addTab(new Tab(CookingeventFragment.class, findViewById(R.id.drawer_item_cookevent)).setResetOnReClick())
						// USER PROFILE
						.addTab(new Tab(ProfileFragment.class, findViewById(R.id.drawer_item_profile)).setResetOnReClick())
						// STAIN HELP = > StainHelpFormFragment
						.addTab(new Tab(StainHelpFormFragment.class, findViewById(R.id.drawer_item_stain_help)).setResetOnReClick())
						// IMPRINT => ImprintFragment
						.addTab(new Tab(ImprintFragment.class, findViewById(R.id.drawer_button_imprint)).setResetOnReClick())
						// SETTINGS
						.addTab(new Tab(SettingsFragment.class, findViewById(R.id.drawer_button_settings)).setResetOnReClick())
		;

		// The reporter tab is added only outside ARD Buffet; otherwise its drawer item is hidden
		// and has no tab.
		if (ShowHelper.isARDBuffet()) {
			findViewById(R.id.drawer_item_reporter).setVisibility(View.GONE);
		} else {
			tabManager
							// HIERISTESSCHON => ReporterOverviewMapFragment
							.addTab(new Tab(ReporterOverviewMapFragment.class, findViewById(R.id.drawer_item_reporter)).setResetOnReClick())
			;
		}

		// After 100 ms, if the item list is shorter than the drawer list, it is pinned to the
		// bottom. The cast requires its parent to be a FrameLayout.
		findViewById(R.id.drawer_item_list).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (findViewById(R.id.drawer_item_list).getHeight() < findViewById(R.id
								.drawer_list).getHeight()) {
					FrameLayout.LayoutParams initialLayoutParams = (FrameLayout
									.LayoutParams) findViewById(R.id.drawer_item_list).getLayoutParams();
					initialLayoutParams.gravity = Gravity.BOTTOM;
					findViewById(R.id.drawer_item_list).setLayoutParams(initialLayoutParams);
				}
			}
		}, 100);

	}

	/**
	 * super is not called, so this forward to page 0 of a current ReporterUploadFormFragment is
	 * the only way a result is delivered.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// forward the result to the first page of the upload form
		if (tabManager.getCurrentFragment() instanceof ReporterUploadFormFragment) {
			((ReporterUploadFormFragment) tabManager.getCurrentFragment()).getPage(0).onActivityResult(requestCode, resultCode, data);
		}
	}
}
