package com.pelrivo.tools.library.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.pelrivo.tools.library.utils.LibLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Each tab owns an array of fragment classes: index 0 is the main view, higher indexes are detail
 * views. Only one fragment of a tab is attached at a time. Fragments are tagged tag + index, for
 * example "news2", so they can be found again after the activity is recreated.
 */
public class TabsAndDetailsManager implements TabHost.OnTabChangeListener {

	private static final String TAG = "TabsAndDetailsManager";

	private HashMap<String, TabInfo> mTabs = null;
	/**
	 * The tab currently shown; null until the first tab switch.
	 */
	private TabInfo lastTab = null;
	private FragmentActivity activity = null;
	private ConfigurableTabHost tabHost = null;
	private int containerId;

	/**
	 * Animations are one-shot: the next transaction uses them and then resets them.
	 */
	private int enterAnimation;
	private int exitAnimation;
	private boolean isCustomAnimation;
	
	private IIndicatorFactory indicatorFactory;
	
	/** 
	 * if the user clicks twice on the same tab, close details view.
	 */
	private boolean closeDetailsOnTabHit;

    public TabsAndDetailsManager(FragmentActivity activity
            , ConfigurableTabHost tabHost
            , int containerId
            , IIndicatorFactory indicatorFactory
            , boolean closeDetailsOnTabHit) {
		this.activity = activity;
		this.tabHost = tabHost;
		this.containerId = containerId;
		this.indicatorFactory = indicatorFactory;
        this.closeDetailsOnTabHit = closeDetailsOnTabHit;
		mTabs = new HashMap<>();


		// Without a tab host, changeTab calls onTabChanged directly. addTab needs the host, so
		// only addTabInfo works in that case.
		if(tabHost!=null) {
            tabHost.setOnTabChangedListener(this);
        } else {
            LibLog.i(TAG, "created TabsAndDetailsManager without tab host => only addTabInfoAvailable");
        }

        // Closing details on a second hit needs the reselect of the current tab to reach
        // onTabChanged, which requires a reclickable host.
        if(closeDetailsOnTabHit) {
            if(tabHost!=null && !tabHost.isReclickable()) {
                throw new IllegalStateException("can't use closeDetailsOnTabHit if tab host is not set to be recklickable");
            }
        }
	}

    /**
     *
     * @param statusIconInfo passed to the indicator factory to create the tab indicator
     * @param fragments fragment classes of the tab; the first is the main fragment, the others are detail fragments
     */
    public void addTab(TabHost.TabSpec tabSpec
			, Map<String,Object> statusIconInfo	
            , Class<?> fragments[]
			, Bundle args
            , RefreshOn refreshPolicy) {
		// The factory's empty view is the tab content, so the fragments live in the separate
		// container.
		DummyTabFactory tabFactory = new DummyTabFactory(activity);
		
		String tag = tabSpec.getTag();
		
		View indicator = indicatorFactory.getIndicatorView(statusIconInfo);
		tabSpec.setIndicator(indicator==null ? tabFactory.createTabContent(tag) : indicator);
		tabSpec.setContent(tabFactory);
		
		TabInfo info = new TabInfo(tag, fragments, args, refreshPolicy);
		mTabs.put(tag, info);
		tabHost.addTab(tabSpec, fragments==null);
	}
	
	public void addTabInfo(String tag
			, Class<?> fragments[]
			, Bundle args
            , RefreshOn refreshPolicy) {
		TabInfo info = new TabInfo(tag, fragments, args, refreshPolicy);
		mTabs.put(tag, info);
	}

	@Override
	public void onTabChanged(String tag) {
		TabInfo newTab = this.mTabs.get(tag);
		
		if(newTab==null) {
			LibLog.w(TAG, "can't found tab with tag '"+tag+"'. this can occur, if customer data contains wrong tab targets");
			return;
		}
		
		/* if the activity as registered to listen on onTabSelected end decided
		 * to consume the event, ignore it! */	
		if(activity instanceof OnTabSelectListener) {
			// Returning true skips both the switch and the forwarding to the activity at the end.
			if(((OnTabSelectListener)activity).onTabSelected(tag)) {
				LibLog.w(TAG, "OnTabSelected returned true so ignoring tab selection");
				return;
			}
		}
		
		// don't refresh if we are in the same tab and the tab initiated the change
		if ((lastTab != newTab)) {
			// A tab without fragment classes leaves the current fragments attached and lastTab
			// unchanged.
			if (newTab.fragmentClasses != null) {
				FragmentTransaction ft = this.activity.getSupportFragmentManager().beginTransaction();
				if(isCustomAnimation) {
					ft.setCustomAnimations(enterAnimation, exitAnimation);
					// reset custom animations
					isCustomAnimation = false;
					enterAnimation = 0;
					exitAnimation = 0;
				}
				if(lastTab!=null) {
					// Detaching resets the old tab's index to 0, so coming back to that tab shows
					// its main fragment, not the detail it had open.
					lastTab.detachFragments(ft);
				}
				if (newTab != null) {
					// No objects are given, so a main fragment implementing IFragmentData receives
					// an empty array on every tab switch.
					newTab.attachFragment(ft, false);
				}
				lastTab = newTab;
				ft.commit();
				// FragmentTransaction <tx> is posted to <mActivity.mHandler> in commit() 
				// We want to update <mActivity.mFragments> to the state dispatched by <tx>. 
				// so we need to execute pending transactions here.
				this.activity.getSupportFragmentManager().executePendingTransactions();
			}
		} else {
			if(closeDetailsOnTabHit) {
				// Returns to the main fragment; this does nothing unless a detail view is open.
				closeDetails(0);
			}
		}
		// Forwarded also for same-tab hits and for tabs without fragments.
		if(activity instanceof TabHost.OnTabChangeListener) {
			((TabHost.OnTabChangeListener)activity).onTabChanged(tag);
		}
	}
	
	/**
	 * Changes the tab. fires onTabChanged. 
	 * @param tag the target tag must registerd in mTabs. else ignored.
	 */
	public void changeTab(String tag) {
		if(tabHost==null) {
			onTabChanged(tag);
		} else {		
			tabHost.setCurrentTabByTag(tag);
		}
	}
	
	/**
	 * Like {@link #changeTab(String)} but use different animations then normal.
	 *  
	 * @param tag target tag for new active tab
	 */
	public void changeTab(String tag, int enterAnimation, int exitAnimation) {
		setCustomAnimation(enterAnimation, exitAnimation);
		changeTab(tag);
	}
	
	/**
	 * 
	 * @return true, if current tab is in detail view.
	 */
	public boolean inDetailView() {
		return (lastTab != null && lastTab.inDetailView());
	}
	
	/**
	 * shows fragment for index and sets attachedObject for fragment. The current tab must have a detail view. 
	 *
	 * @param index index of the detail view
	 * @param attachedObject The data object to give to the fragment. The Fragment must implement {@link IFragmentData} to get this data.
	 * fragment arguments (passed when the fragments are created) stay the same
	 */
	public void showDetails(int index, Object... attachedObject) {		
		LibLog.v(TAG, "enter showDetails("+index+"|"+attachedObject.length+")");
		// A tab must have been shown first. Only the number of fragments is checked, not index
		// itself.
		if (lastTab.hasDetailView()){
			lastTab.showFragmentInCurrentTab(index, false, attachedObject);
		} else {
			LibLog.w(TAG, "showDetails called for \""+ lastTab.tag +"\" but has now detail view");
		}
	}
	
	public void showDetails(int index, int enterAnimation, int exitAnimation, Object... attachedObject) {
		setCustomAnimation(enterAnimation, exitAnimation);
		showDetails(index, attachedObject);
	}
	
	/**
	 * close detail view for current tab showing the previous fragment. The current tab must have a detail view 
	 */
	public void closeDetails(){
		// Moves from index i to i - 1 without passing data, so the previous fragment keeps what it
		// had.
		if (lastTab.inDetailView()) {
			// pass "don't set data" flag so we don't loose the original data for the main view (e.g. for filtering)
			lastTab.closeDetails();
		}
	}
	
	public void closeDetails(int enterAnimation, int exitAnimation) {
		setCustomAnimation(enterAnimation, exitAnimation);
		closeDetails();
	}
	
	/**
	 * The current tab must have a detail view
	 * @param index index of the fragment to show; 0 opens the main fragment.
	 */
	public void closeDetails(int index) {
		if(lastTab.inDetailView()) {
			lastTab.closeDetails(index);
		}
	}
	
	/**
	 * see {@link #closeDetails(int)}
	 */
	public void closeDetails(int index, int enterAnimation, int exitAnimation) {
		setCustomAnimation(enterAnimation, exitAnimation);
		closeDetails(index);
	}
	
	/**
	 * @return index of the current tab in the tab host
	 */
	public int getTabIndex() {
		return tabHost == null ? -1 : tabHost.getCurrentTab();
	}

    public int getCurrentTabIndex() {
        return tabHost == null ? -1 : tabHost.getCurrentTab();
    }

    /**
     * @return current tab tag, null if no tab was ever shown
     */
    public String getCurrentTabTag() {
        return lastTab == null ? null : lastTab.tag;
    }

	/**
	 *
	 * @return current fragment index, defaults to 0
	 */
	public int getCurrentFragmentIndex() {
		return lastTab == null ? 0 : lastTab.getCurrentFragmentIndex();
	}

	/**
	 *
	 * @return the current fragment instance, null if currently no fragment is instantiated.
	 */
	public Fragment getCurrentFragment() {
		return lastTab == null ? null : lastTab.getCurrentFragment();
	}
	
	public IIndicatorFactory getIndicatorFactory() {
		return indicatorFactory;
	}

    /**
     * removes all tabs from the tab host.
     */
    public void clearAllTabs() {
        for(Map.Entry<String,TabInfo> eTI : mTabs.entrySet()) {
            TabInfo tabInfo = eTI.getValue();
        }

        if(tabHost!=null) {
            tabHost.clearAllTabs();
        }
    }


	/**
	 * If no transaction follows, for example on a same-tab hit without details, the flag stays set
	 * for a later transaction.
	 */
	private void setCustomAnimation(int enterAnimation, int exitAnimation) {
		isCustomAnimation = true;
		this.enterAnimation = enterAnimation;
		this.exitAnimation = exitAnimation;
	}
	
	public enum RefreshOn {
		ALL_FRAGMENTS,
		ONLY_LOAD,
		MAIN_FRAGMENT,
		NONE
	}

	class TabInfo {
		private String tag = null;
		private Class<?>[] fragmentClasses = null;
		private Fragment[] fragments = null;
		private Bundle args = null;
		private RefreshOn refreshOn = RefreshOn.NONE;
		private int fragmentsIndex = 0;

		public TabInfo(String tag, Class<?>[] fragmentClasses, Bundle args, RefreshOn refreshOn) {
			super();
			this.tag = tag;
			this.fragmentClasses = fragmentClasses;
			this.args = args;
			this.refreshOn = refreshOn;
			if(fragmentClasses!=null) {
				this.fragments = new Fragment[fragmentClasses.length];
			
				// detach all fragments present after application restart, e.g. after orientation changes
				for(int i=0; i < fragmentClasses.length; i++) {

					// Fragments restored by the FragmentManager are reused here, so attachFragment
					// does not create duplicates.
					this.fragments[i] = TabsAndDetailsManager.this.activity.getSupportFragmentManager().findFragmentByTag(tag+i);


					if(fragments[i]!=null && ! fragments[i].isDetached()) {
						FragmentTransaction ft = TabsAndDetailsManager.this.activity.getSupportFragmentManager().beginTransaction();
						ft.detach(this.fragments[i]);
						// Allows state loss so the detach does not throw if the activity has
						// already saved its state.
						ft.commitAllowingStateLoss();
					}
				}
			}
		}

		/**
		 * Attaches the fragment at the current index, creating it on first use.
		 * 
		 * @param dontPassData if true, attachedObject is not passed to the fragment
		 * @param attachedObject The data object to give to the fragment. The Fragment must implement {@link IFragmentData} to get this data.
		 * fragment arguments (passed when the fragments are created) stay the same
		 */
		public void attachFragment(FragmentTransaction ft, boolean dontPassData, Object... attachedObject) {
			// Fragments are created lazily. args is applied only at creation, and every fragment
			// of the tab gets the same bundle.
			boolean isFirstTimeCreation = fragments[fragmentsIndex] == null;
			
			if (isFirstTimeCreation) {
				fragments[fragmentsIndex] = Fragment.instantiate(TabsAndDetailsManager.this.activity, 
						fragmentClasses[fragmentsIndex].getName(), 
						args);
			}

            // Close paths pass true, so the fragment keeps the data it was given earlier.
            if (!dontPassData) {
                Fragment frag =	fragments[fragmentsIndex];
                if (frag instanceof IFragmentData) {
                    ((IFragmentData) frag).setData(attachedObject);
                }
            }
            Fragment frag = fragments[fragmentsIndex];
            if (frag instanceof IFragmentTag) {
                ((IFragmentTag) frag).setTag(tag);
            }

			if (isFirstTimeCreation) {		
				// The tag + index name is what the constructor searches for after recreation.
				ft.add(containerId, fragments[fragmentsIndex], tag + fragmentsIndex);
			} else {
				ft.attach(fragments[fragmentsIndex]);
			}
		}
	
		private void detachFragments(FragmentTransaction ft) {
			for(int i=0; i<fragments.length; i++) {
				if(fragments[i]!=null && ! fragments[i].isDetached()){
					ft.detach(fragments[i]);
				}
			}
			
			this.fragmentsIndex = 0;
		}
	
		
	
		/**
		 * @return true if this tab has more than one fragment, i.e. a main fragment and at least one detail fragment
		 */
		private boolean hasDetailView() {
			// Requires fragmentClasses to be non-null.
			return fragmentClasses.length > 1;
		}
		
		/**
		 * @return true if the currently visible fragment is a detail fragment and not the main fragment 
		 */
		public boolean inDetailView(){
			return fragmentsIndex != 0;	
		}
		
		/**
		 * just calls {@link #showFragmentInCurrentTab(int, boolean, Object...)} with 1 less than the current index and <code>true</code> as second argument
		 */
		public void closeDetails(){
			// Callers check inDetailView first, so the index is at least 0.
			showFragmentInCurrentTab(fragmentsIndex - 1, true);
		}
		
		/**
		 * just calls {@link #showFragmentInCurrentTab(int, boolean, Object...)} with the index and <code>true</code> as second argument
		 * 
		 * @param index index for the fragment array, see {@link #showFragmentInCurrentTab(int, boolean, Object...)}
		 */
		public void closeDetails(int index){
			showFragmentInCurrentTab(index, true);
		}
		
		public int getCurrentFragmentIndex() {
			return fragmentsIndex;
		}

		public Fragment getCurrentFragment() {
			return fragments[fragmentsIndex];
		}
		
		private void showFragmentInCurrentTab(int index, boolean dontPassData, Object... attachedObject) {
			
			// An index outside the array throws here, before any state changes.
			LibLog.d(TAG, "show view "+fragmentClasses[index].getName());
		
			FragmentTransaction ft = TabsAndDetailsManager.this.activity.getSupportFragmentManager().beginTransaction();
			
			if(isCustomAnimation) {
				ft.setCustomAnimations(enterAnimation, exitAnimation);
				// reset custom animations
				isCustomAnimation = false;
				enterAnimation = 0;
				exitAnimation = 0;
			}
			// The old fragment is detached before the index changes, so the detach and the attach
			// share one transaction.
			Fragment oldFragment = fragments[fragmentsIndex];
			if (oldFragment != null) {
				ft.detach(oldFragment);
			}
			fragmentsIndex = index;

			attachFragment(ft, dontPassData, attachedObject);
			
			ft.commit();
	
			// FragmentTransaction <tx> is posted to <mActivity.mHandler> in commit() 
			// We want to update <mActivity.mFragments> to the state dispatched by <tx>. 
			// so we need to execute pending transactions here.
			TabsAndDetailsManager.this.activity.getSupportFragmentManager().executePendingTransactions();
		}
	}
	
	/**
	 * A simple TabContentFactory that creates empty views to
	 * use as tab content for the activities' tab host
	 * 
	 */
	class DummyTabFactory implements TabHost.TabContentFactory {

		private final Context mContext;

		public DummyTabFactory(Context context) {
			mContext = context;
		}

		@Override
		public View createTabContent(String tag) {
			View v = new View(mContext);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}

    /**
     * Implement this in fragments that requires data.
     *
     */
    public interface IFragmentData {
        public void setData(Object... attachedObject);
    }

    public interface IFragmentTag {
        public void setTag(String tag);
    }
	/**
	 * Let the parent activity also implement this interface
	 * to be notified onSelectTab () calls.
	 * If true is returned, the selectTab event is ignored. 
	 *
	 */
	public interface OnTabSelectListener {
		boolean onTabSelected (String tag);
	}
}
