/*
 * Builds the app's main screen: a right-side navigation drawer plus a DynamicTabManager that swaps
 * fragments into the container view, with each tab bound to a tab bar button or a drawer item.
 * onCreate sets up the drawer first, then registers the tabs and wires the click, tab-change and
 * keyboard listeners. Only after that does it call openHomeTab and checkForExtras, so every tab is
 * registered before anything is shown. The isInFullScreen flag links the fullscreen form methods
 * to the keyboard listener: while a form is open, the tab bar stays hidden and the drawer stays
 * locked closed, and closing the form restores both. Activity results go to the reporter upload
 * form's first page when that form is the current fragment.
 */
package com.pelrivo.library.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.pelrivo.data.library.KonsoleDataManager;
import com.pelrivo.library.Application;
import com.pelrivo.library.R;
import com.pelrivo.library.data.v2.Category;
import com.pelrivo.library.data.v2.Difficulty;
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
import com.pelrivo.library.fragment.recipe.SelectAppUserTypeFragment;
import com.pelrivo.library.fragment.reporter.view.hieristesschoen.ReporterOverviewMapFragment;
import com.pelrivo.library.util.ShowHelper;
import com.pelrivo.tools.library.widgets.DynamicTabManager;
import com.pelrivo.tools.library.widgets.OnTabChangeListener;
import com.pelrivo.tools.library.widgets.Tab;
import com.pelrivo.tools.library.widgets.TabManager;

import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

/**
 * tabManager, openHomeTab and checkForExtras are not declared here, so they come from
 * MainActivityBase; this class fills tabManager in onCreate before any of them is used.
 */
public class MainActivity extends MainActivityBase {

    /**
     * The drawer layout and its right-hand panel are looked up in setupDrawer, and every open,
     * close or lock call in this class works on this pair.
     */
    private DrawerLayout mDrawerLayout;
    private RelativeLayout mDrawerView;
    /**
     * Moved left in onDrawerSlide so the content is pushed aside by the drawer rather than
     * covered.
     */
    private RelativeLayout mMainView;
    /**
     * Hidden while a fullscreen form is open and while the soft keyboard is visible outside of a
     * form.
     */
    private LinearLayout tabBar;

    /**
     * True from openFullscreenFormTab until closeFullscreenFormFragment; while it is set the
     * keyboard listener leaves the tab bar alone, so closing the keyboard inside a form cannot
     * bring the bar back over it.
     */
    private boolean isInFullScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Volume keys adjust the music stream rather than the ringer while this activity has
        // focus.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.activity_main);

        TabManager.setLogLevel(5);

        // Must run before the listeners below are registered, because the menu button, back
        // handling and tab-change callback all use mDrawerLayout and mDrawerView.
        setupDrawer();

        // Each Tab ties a fragment class to a clickable view from activity_main; addIndicatorView
        // attaches further views to the same tab, so the home tab also has the drawer header title
        // and the drawer home item.
        tabManager = new DynamicTabManager(this, R.id.container);
        tabBar = findViewById(R.id.tabbar);

        tabManager
                .addTab(
                        new Tab(HomeFragment.class, findViewById(R.id.tabbar_home))
                                .addIndicatorView(findViewById(R.id.listitem_drawer_header_title))
                                .addIndicatorView(findViewById(R.id.drawer_item_home))
                                .setClearHistoryOnChange()
                                .setResetOnReClick()
                )
                .addTab(
                        new Tab(RecipeSearchFragment.class, findViewById(R.id.tabbar_search))
                                .setResetOnReClick()
                )
                .addTab(
                        new Tab(ShoppingListFragment.class, findViewById(R.id.tabbar_shopping_list))
                                .setResetOnReClick()
                )
                .addTab(new Tab(ProfileFragment.class, findViewById(R.id.drawer_item_profile))
                        .setResetOnReClick()
                )
                .addTab(new Tab(CookBookFragment.class, findViewById(R.id.drawer_item_cookbook))
                        .setResetOnReClick()
                )
                .addTab(new Tab(ImprintFragment.class, findViewById(R.id.drawer_button_imprint))
                        .setResetOnReClick()
                )
                .addTab(new Tab(SettingsFragment.class, findViewById(R.id.drawer_button_settings))
                        .setResetOnReClick()
                )
                .addTab(
                        new Tab(
                                SelectAppUserTypeFragment.class,
                                findViewById(R.id.tabbabr_dummy)
                        )
                );

        // Only one of the two branches runs. When the check is true, the cooking event fragment
        // sits on the tab bar button, with the drawer item as an extra indicator. Otherwise the
        // tab bar button opens the reporter map, and the cooking event is reached only through its
        // drawer item.
        if(ShowHelper.isARDBuffet()) { // show ReporterEvent Tabbarbutton only on ARD-Buffet
            tabManager
                    .addTab(
                            new Tab(
                                    CookingeventFragment.class,
                                    findViewById(R.id.tabbar_cooking_event)
                            )
                                    .addIndicatorView(findViewById(R.id.drawer_item_cookevent))
                                    .setResetOnReClick()
                    .setClearHistoryOnChange());
        }
        else { // show ReporterMap Tabbarbutton and ReporterEvent Drawermenu button on all except ARD-Buffet
            tabManager
                .addTab(
                        new Tab(
                                ReporterOverviewMapFragment.class,
                                findViewById(R.id.tabbar_location)
                        )
                                .setResetOnReClick()
                )
                .addTab(
                    new Tab(
                            CookingeventFragment.class,
                            findViewById(R.id.drawer_item_cookevent)
                    )
                            .setResetOnReClick()
                            .setClearHistoryOnChange()
                );
        }

        // The stain help form is not registered as a tab; it opens by class through
        // openFullscreenFormTab, with true passed as its data.
        findViewById(R.id.drawer_item_stain_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFullscreenFormTab(StainHelpFormFragment.class, true);
            }
        });

        findViewById(R.id.tabbar_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu button toggles the drawer, so a second tap closes what the first one
                // opened.
                if(mDrawerLayout.isDrawerOpen(mDrawerView)) {
                    mDrawerLayout.closeDrawer(mDrawerView);
                } else {
                    mDrawerLayout.openDrawer(mDrawerView);
                }
            }
        });

        // close the drawer whenever the tab changes
        tabManager.setOnTabChangeListener(new OnTabChangeListener() {
            @Override
            public void OnTabChanged(String previousId, String currentId) {
                // Drawer items are registered as tabs, so choosing one switches the tab and shuts
                // the drawer through this callback.
                closeDrawer();
            }
        });

        checkProfileImprovements();

        KeyboardVisibilityEvent.setEventListener(
                this,
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        // ensure that the tabbar does not cover the keyboard
                        if(!isInFullScreen) {
                            // Hiding happens at once, but showing again is posted to the tab bar's
                            // queue with a 50 ms delay.
                            if (isOpen) {
                                tabBar.setVisibility(View.GONE);
                            } else {
                                tabBar.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        tabBar.setVisibility(View.VISIBLE);
                                    }
                                }, 50);
                            }
                        }
                    }
                });

        // These calls come last, once every tab and listener above is in place.
        openHomeTab();

        checkForExtras(getIntent());
    }

    private void checkProfileImprovements() {
    }

    AlertDialog alertDialog;
    private void showProfileImprovementDialog(final boolean isDifficulty) {
        CharSequence[] choices;

        if (isDifficulty) {
            List<Difficulty> difficultyList = KonsoleDataManager.getInstance().getRealm().where(Difficulty.class).findAll();
            choices = new CharSequence[difficultyList.size()];

            for (int i = 0; i < difficultyList.size(); i++) {
                choices[i] = difficultyList.get(i).getName();
            }
        } else {
            List<Category> categoryList =KonsoleDataManager.getInstance().getRealm().where(Category.class).findAll();
            choices = new CharSequence[categoryList.size()];

            for (int i = 0; i < categoryList.size(); i++) {
                choices[i] = categoryList.get(i).getName();
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.profile_hint_difficulty));
        builder.setSingleChoiceItems(choices, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            }
        });

        // Das erste mal Enabled false und schauen ob man auch true setzen kann
        builder.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                Object selectedItem = alertDialog.getListView().getAdapter().getItem(alertDialog.getListView().getCheckedItemPosition());

                Toast.makeText(getApplicationContext(), selectedItem.toString(), Toast.LENGTH_SHORT).show();

                if (isDifficulty) {
                    showProfileImprovementDialog(false);
                }
            }
        });

        builder.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
    }

    /**
     * Back first closes an open drawer; only when it is already closed does the base class handle
     * the back press.
     */
    @Override
    public void onBackPressed() {
        if(mDrawerLayout.isDrawerOpen(mDrawerView)) {
            mDrawerLayout.closeDrawer(mDrawerView);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Does nothing when the drawer is already closed, so the tab-change listener can call it on
     * every switch.
     */
    public void closeDrawer() {
        if(mDrawerLayout.isDrawerOpen(mDrawerView)) {
            mDrawerLayout.closeDrawer(mDrawerView);
        }
    }

    /**
     * The drawer panel is given 4/5 of the screen width in integer arithmetic, multiplying before
     * dividing: on a 1080 px wide screen, 1080 * 4 = 4320, and 4320 / 5 = 864 px. A transparent
     * scrim and zero elevation leave the main view undimmed and without a shadow while it slides.
     */
    private void setupDrawer() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mMainView = (RelativeLayout) findViewById(R.id.main_view);
        mDrawerView = (RelativeLayout) findViewById(R.id.right_drawer);

        // Calculate and set the new width of the drawer
        mDrawerView.setLayoutParams(new DrawerLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels * 4/5,
                DrawerLayout.LayoutParams.MATCH_PARENT,
                Gravity.END));
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        mDrawerLayout.setDrawerElevation(0);

        // The ActionBarDrawerToggle serves only as a drawer listener here; both the open and close
        // callbacks invalidate the options menu, and opening also sends a tracking event.
        mDrawerLayout.addDrawerListener(new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                R.string.app_name,
                R.string.app_name
        ) {
            @Override
            public void onDrawerClosed(View drawerView) {
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                Application.getTrackingHelper().track("Menü", "Menü", "Sonstiges");
                supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Shifts the content left by the visible part of the drawer: at slideOffset 0.5
                // with an 864 px drawer, the main view moves to -432 px. Bringing the drawer to
                // the front and requesting layout keeps it drawn above the shifted view.
                mMainView.setTranslationX(slideOffset * drawerView.getWidth()*-1);
                mDrawerLayout.bringChildToFront(drawerView);
                mDrawerLayout.requestLayout();
            }
        });

        // anchor the drawer items to the bottom when they are shorter than the drawer list
        findViewById(R.id.drawer_item_list).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms after setup, once both lists have been laid out; before layout both
                // heights read 0 and the check would fail. The cast requires drawer_item_list to
                // sit inside a FrameLayout.
                if(findViewById(R.id.drawer_item_list).getHeight() < findViewById(R.id.drawer_list).getHeight()) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) findViewById(R.id.drawer_item_list).getLayoutParams();
                    params.gravity = Gravity.BOTTOM;
                    findViewById(R.id.drawer_item_list).setLayoutParams(params);
                }
            }
        }, 100);
    }

    @Override
    public void openFullscreenFormTab(Class<? extends Fragment> clazz, Object data) {
        // The flag is set before the tab bar is hidden, and the drawer is locked closed so a swipe
        // cannot open it over the form. The fragment is shown by class with the given data and
        // slides in from the bottom; closeFullscreenFormFragment undoes each of these steps.
        isInFullScreen = true;
        tabBar.setVisibility(View.GONE);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        tabManager
                .show(clazz)
                .setData(data)
                .animate(R.anim.slide_in_bottom, R.anim.no_animation_exit)
                .commit();
    }

    @Override
    public void closeFullscreenFormFragment() {
        // Clearing the flag first hands tab bar visibility back to the keyboard listener.
        // showPrevious returns to the fragment that was shown before the form, and the form slides
        // out downward.
        isInFullScreen = false;
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        tabManager
                .showPrevious()
                .animate(R.anim.no_animation_enter, R.anim.slide_out_bottom)
                .commit();

        tabBar.setVisibility(View.VISIBLE);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // sends activity results directly to the first page in the reporter formular
        if (tabManager.getCurrentFragment() instanceof ReporterUploadFormFragment) {
            ((ReporterUploadFormFragment) tabManager.getCurrentFragment()).getPage(0).onActivityResult(requestCode, resultCode, data);
        }
    }
}
