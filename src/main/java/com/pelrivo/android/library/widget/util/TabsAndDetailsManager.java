package com.pelrivo.android.library.widget.util;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pelrivo.android.library.data.BaseDataObject;
import com.pelrivo.android.library.util.Log;
import com.pelrivo.android.library.widget.ConfigurableTabHost;
import com.pelrivo.android.library.widget.IIndicatorFactory;

import java.util.HashMap;
import java.util.Map;

public class TabsAndDetailsManager implements OnTabChangeListener {
	private static final String TAG = TabsAndDetailsManager.class.getSimpleName();
	
	private FragmentActivity activity;
	private ConfigurableTabHost tabHost;
	private int containerId;
	private boolean closeDetailsOnTabHit;
	private IIndicatorFactory indicatorFactory;

	private HashMap<String, TabInfo> mTabs = null;
	
	//value will be set to 'true', if an animation is requested for the next fragment change
	private boolean isCustomAnimation;
	//animations for the next fragment change
	private int enterAnimation, exitAnimation;
	
	private TabInfo lastTab = null;
	
	public static interface IFragmentData {
		public void setData(BaseDataObject item);
	}
	
	public static interface IFragmentTag {
		public void setTag(String tag);
	}

	public enum RefreshOn {
		ALL_FRAGMENTS,
		ONLY_LOAD,
		MAIN_FRAGMENT,
		NONE,
	}
	
	public interface OnTabSelectListener {
		boolean onTabSelected(String tag);
	}

	/**
	 * 
	 * @param activity
	 * @param tabHost can be {@code null}
	 * @param containerId
	 * @param closeDetailsOnTabHit close details if the tab is selected who actually active
	 */
	public TabsAndDetailsManager(FragmentActivity activity, ConfigurableTabHost tabHost, int containerId, IIndicatorFactory indicatorFactory, boolean closeDetailsOnTabHit) {
		this.activity = activity;
		this.tabHost = tabHost;
		this.containerId = containerId;
		this.indicatorFactory = indicatorFactory;
		this.closeDetailsOnTabHit = closeDetailsOnTabHit;
		mTabs = new HashMap<String, TabInfo>();
		if (tabHost != null) {
			tabHost.setOnTabChangedListener(this);
		} else {
			Log.i(TAG, "created TabsAndDetailsManager without tab host => only addTabInfoAvailable");
		}
		// closeDetailsOnTabHit depends on repeated clicks on the active tab reaching this
		// listener.
		if (closeDetailsOnTabHit && tabHost != null && !tabHost.isReclickable()) throw new IllegalStateException("can't use closeDetailsOnTabHit if tab host is not set to be recklickable");
	}
	

	
	public void addTab(TabSpec tabSpec, Map<String, Object> data, Class<?>[] clss, Bundle args, RefreshOn refreshOn) {
	    DummyTabFactory tabFactory = new DummyTabFactory(activity);
	    String tag = tabSpec.getTag();
	    View tabIndicator = indicatorFactory.getIndicatorView(data);
	    // Falls back to an empty view as the indicator when the factory returns null.
	    tabSpec.setIndicator(tabIndicator == null?tabFactory.createTabContent(tag):tabIndicator);
	    tabSpec.setContent(tabFactory);
	    
	    TabInfo tabInfo = new TabInfo(tag, clss, args, refreshOn);
	    mTabs.put(tag, tabInfo);
	    tabHost.addTab(tabSpec, (clss==null));
	}

	/**
	 * Registers fragments for a tag without a tab widget. It is reachable only through changeTab.
	 */
	public void addTabInfo(String tag, Class<?>[] clss, Bundle args, RefreshOn refreshOn) {
		TabInfo tabInfo = new TabInfo(tag, clss, args, refreshOn);
		mTabs.put(tag, tabInfo);
	}
	
	@SuppressWarnings("deprecation")
	public void onTabChanged(String tag) {
		TabInfo newTab = mTabs.get(tag);
		if (newTab == null) {
			Log.w(TAG, "can't found tab with tag '"+tag+"'. this can occur, if customer data contains wrong tab targets");
			return;
		}
		{
			OnTabSelectListener listener = activity instanceof OnTabSelectListener?(OnTabSelectListener) activity:null;
			// Returning true vetoes the switch. No fragments change and the activity's
			// OnTabChangeListener is not called.
			if (listener != null && listener.onTabSelected(tag)) {
				Log.w(TAG, "OnTabSelected returned true so ignoring tab selection");
				return;
			}
		}
		
		if (lastTab != newTab) {
			// A tab with no fragment classes leaves lastTab and the container untouched, so the
			// previous tab's fragment stays visible and getCurrentTabTag keeps returning that tab.
			if (newTab.fragmentClasses != null) {
				FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
				// The custom animation is one-shot and is cleared once a transaction uses it. If
				// no transaction runs, for example when the same tab is selected again, it stays
				// pending for the next one.
				if (isCustomAnimation) {
					ft.setCustomAnimations(enterAnimation, exitAnimation);
					isCustomAnimation = false;
					enterAnimation = exitAnimation = 0;
				}
				if (lastTab != null) lastTab.detachFragments(ft);
				if (newTab != null) newTab.attachFragment(ft, null, false);
				lastTab = newTab;
				ft.commit();
				// Runs the transaction now, so the activity listener below and getCurrentFragment
				// already see the attached fragment.
				activity.getSupportFragmentManager().executePendingTransactions();
			}
	    } else if (closeDetailsOnTabHit) {
	    	// Selecting the active tab again returns it to its first fragment. This needs a
	    	// reclickable host, which the constructor enforces.
	    	closeDetails(0);
	    }
		if (activity instanceof OnTabChangeListener) ((OnTabChangeListener) activity).onTabChanged(tag);
	}

	public void changeTab(String tag) {
		// Without a tab host, the switch is driven directly through onTabChanged.
		if (tabHost == null) onTabChanged(tag);
		else tabHost.setCurrentTabByTag(tag);
	}
	
	public void changeTab(String tag, int enterAnimation, int exitAnimation) {
		setCustomAnimation(enterAnimation, exitAnimation);
		changeTab(tag);
	}
	
	public boolean inDetailView() {
		return lastTab != null && lastTab.inDetailView();
	}
	/**
	 * shows detail item for current tab
	 * @param position the index of the fragment to show in the current tab
	 * @param item the item to show in detail description fragment
	 */
	@SuppressWarnings("rawtypes")
	public void showDetails(int position, BaseDataObject item) {
		Log.v(TAG, "enter showDetails("+position+"|"+item+")");
		if (lastTab.hasDetailView()) {
			lastTab.showFragmentInCurrentTab(position, item, false);
		} else {
			Log.w(TAG, "showDetails called for \""+lastTab.tag+"\" but has now detail view");
		}
	}
	/**
	 * shows detail item for current tab
	 * @param position the index of the fragment to show in the current tab
	 * @param item the item to show in detail description fragment
	 * @param enterAnimation
	 * @param exitAnimation
	 */
	public void showDetails(int position, BaseDataObject item, int enterAnimation, int exitAnimation) {
		setCustomAnimation(enterAnimation, exitAnimation);
		showDetails(position, item);
	}
	/**
	 * close current detail view and return to the previous fragment
	 */
	public void closeDetails() {
		if (lastTab.inDetailView()) lastTab.closeDetails();
	}
	/**
	 * close current detail view
	 * 
	 * @param enterAnimation
	 * @param exitAnimation
	 */
	public void closeDetails(int enterAnimation, int exitAnimation) {
		setCustomAnimation(enterAnimation, exitAnimation);
		closeDetails();
	}
	/**
	 * close current detail view specified by <code>level</code>
	 * 
	 * @param level the level to show
	 */
	public void closeDetails(int level) {
		if (lastTab.inDetailView()) lastTab.closeDetails(level);
	}

	/**
	 * close current detail view specified by <code>level</code>
	 * 
	 * @param level the level to show
	 * @param enterAnimation
	 * @param exitAnimation
	 */
	public void closeDetails(int level, int enterAnimation, int exitAnimation) {
		setCustomAnimation(enterAnimation, exitAnimation);
		closeDetails(level);
	}

	/**
	 * The index of the current selected tab.
	 * 
	 * @return The numerical index of the currently selected tab.
	 */
	public int getTabIndex() {
		return tabHost == null ? -1 : tabHost.getCurrentTab();
	}

	/**
	 * The index (position as it is at the time this method is called) of the
	 * current selected tab.
	 * 
	 * @return The numerical index of the currently selected tab.
	 */
	public int getCurrentTabIndex() {
		return tabHost == null ? -1 : tabHost.getCurrentTab();
	}

	/**
	 * The tag for the current tab. This will be one of the same tags passed to
	 * {@link #addTab(TabSpec, Map, Class[], Bundle, RefreshOn)} or
	 * {@link #addTabInfo(String, Class[], Bundle, RefreshOn)}.
	 * 
	 * @return the tag for the currently selected tab.
	 */
	public String getCurrentTabTag() {
		return lastTab == null?null:lastTab.tag;
	}

	public int getCurrentFragmentIndex() {
		// Returns 0 before any tab has shown fragments.
		return lastTab == null?0:lastTab.getCurrentFragmentIndex();
	}

	public Fragment getCurrentFragment() {
		return lastTab == null?null:lastTab.getCurrentFragment();
	}

	
	/**
	 * You shouldn't change the index to higher value or -1!!!
	 */
	class TabInfo {
		private String tag = null;
		private Class<?> fragmentClasses[] = null;
		private Fragment fragments[] = null;
		private int fragmentsIndex;
		private Bundle args = null;
		private RefreshOn refreshOn = RefreshOn.NONE;
		
		public TabInfo(String tag, Class<?> fragmentClasses[], Bundle args, RefreshOn refreshOn) {
			this.tag = tag;
			this.fragmentClasses = fragmentClasses;
			this.args = args;
			this.refreshOn = refreshOn;
			fragmentsIndex = 0;
			
			if (fragmentClasses != null) {
				fragments = new Fragment[fragmentClasses.length];
				for (int i = 0; i < fragmentClasses.length; i++) {
					// Fragments the FragmentManager restored after recreation are found again by
					// the tag tag + i and detached, so only the selected tab's fragment shows.
					// commitAllowingStateLoss lets this run even when the activity's state has
					// already been saved.
					fragments[i] = activity.getSupportFragmentManager().findFragmentByTag(tag + i);
					if (fragments[i] != null && !fragments[i].isDetached()) {
						FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
						ft.detach(fragments[i]);
						ft.commitAllowingStateLoss();
					}
				}
			}
		}
		
		public void attachFragment(FragmentTransaction ft, BaseDataObject data, boolean isClosing) {
			// Each fragment is instantiated on first display with the tab's args. Later it is
			// re-attached, not recreated.
			boolean isInstantiate = fragments[fragmentsIndex] == null;
			if (isInstantiate) fragments[fragmentsIndex] = Fragment.instantiate(activity, fragmentClasses[fragmentsIndex].getName(), args);

			// Data is passed only when moving forward. When closing back to a level, the fragment
			// keeps the data it had.
			if (!isClosing && fragments[fragmentsIndex] instanceof TabsAndDetailsManager.IFragmentData) ((TabsAndDetailsManager.IFragmentData) fragments[fragmentsIndex]).setData(data);
			if (fragments[fragmentsIndex] instanceof TabsAndDetailsManager.IFragmentTag) ((TabsAndDetailsManager.IFragmentTag) fragments[fragmentsIndex]).setTag(tag);
			
			// The fragment tag is the tab tag plus its index, e.g. "news" and 1 gives "news1". The
			// constructor relies on this exact key to find restored fragments.
			if (isInstantiate) ft.add(containerId, fragments[fragmentsIndex], tag + fragmentsIndex);
			else ft.attach(fragments[fragmentsIndex]);
		}

		private void detachFragments(FragmentTransaction ft) {
			for (int index = 0 ; index < fragments.length ; ++index) {
			    Fragment fragment = fragments[index];
			    if (fragment != null && !fragment.isDetached()) ft.detach(fragments[index]);
			}
			// Leaving a tab resets it to index 0, so returning to it shows its main fragment.
			// Detail fragment instances are kept for reuse.
			fragmentsIndex = 0;
		}

		private boolean hasDetailView() {
			// Index 0 is the main fragment, so a detail view needs at least two classes.
			return fragmentClasses.length > 1;
		}

		public boolean inDetailView() {
			return fragmentsIndex != 0;
		}

		/**
		 * Steps back one level. Callers check inDetailView first, so the index never goes below 0.
		 */
		public void closeDetails() {
			showFragmentInCurrentTab(fragmentsIndex-1, null, true);
		}

		/**
		 * Level 0 is the main fragment. Higher levels are detail fragments.
		 */
		public void closeDetails(int level) {
			showFragmentInCurrentTab(level, null, true);
		}
		
		public int getCurrentFragmentIndex() {
			return fragmentsIndex;
		}

		public Fragment getCurrentFragment() {
			return fragments[fragmentsIndex];
		}
		
		/**
		 * fragmentNextIndex must be within 0 to fragmentClasses.length - 1, otherwise the array
		 * access throws. The current fragment is detached before the index moves.
		 */
		private void showFragmentInCurrentTab(int fragmentNextIndex, BaseDataObject data, boolean isClosing) {
			Log.d(TAG, "show view " + fragmentClasses[fragmentNextIndex].getName());
			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
			if (isCustomAnimation) {
				ft.setCustomAnimations(enterAnimation, exitAnimation);
				isCustomAnimation = false;
				enterAnimation = exitAnimation = 0;
			}
			Fragment me = fragments[fragmentsIndex];
			if (me != null) ft.detach(me);
			fragmentsIndex = fragmentNextIndex;
			attachFragment(ft, data, isClosing);
			ft.commit();
			activity.getSupportFragmentManager().executePendingTransactions();
		}
	}
	public IIndicatorFactory getIndicatorFactory() {
		return indicatorFactory;
	}
	
	public void clearAllTabs() {
		for (Map.Entry<String, TabInfo> e : mTabs.entrySet()) {
			TabInfo ti = e.getValue();
		}
		if (tabHost != null) tabHost.clearAllTabs();
	}

	private void setCustomAnimation(int enterAnimation, int exitAnimation) {
		isCustomAnimation = true;
		this.enterAnimation = enterAnimation;
		this.exitAnimation = exitAnimation;
	}
	
	class DummyTabFactory implements TabHost.TabContentFactory {
		private final Context mContext;

		public DummyTabFactory(Context context) {
			mContext = context;
		}

		/**
		 * Zero-sized placeholder content. The visible content is the fragments placed in
		 * containerId.
		 */
		public View createTabContent(String tag) {
			View v = new View(mContext);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}
}
