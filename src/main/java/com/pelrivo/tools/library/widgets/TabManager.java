/*
 * Manages the fragments of a bottom navigation bar. It keeps a back stack of fragment classes for
 * each registered tab and caches one fragment instance per class. Clicks on views added through
 * addTab go to changeTab, which selects the tab and shows the top of that tab's stack. show,
 * showPrevious and showPrevious(int) only build a TransitionRequest, and nothing changes until its
 * commit runs. commit updates the current tab's stack, then commitInternal detaches whatever sits
 * in the container and attaches or adds the target. A tab must be current, normally set by a first
 * changeTab, before a non-tab fragment is committed.
 */
package com.pelrivo.tools.library.widgets;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelrivo.tools.library.utils.LibLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Simple fragment transaction manager for bottom navigation bar.
 * <br>
 * UseCases:<br />
 * + The transaction are reused if attach is possible<br />
 * + The data shall go with the fragment<br />
 * + The current fragment can decide to move up (disable back).<br />
 */
public class TabManager {
    private static final String TAG = "TabManager";
    /**
     * Maps a tab's root class to its indicator view. Only classes added with fragmentHolder true
     * become keys, and only these are treated as tabs.
     */
    private Map<Class<? extends Fragment>, View> tabs;
    // only use the old fragment with attach as the current fragment (without putFragment)
    private Map<Class<? extends Fragment>, Fragment> fragments;
    // each tab contains only his fragments.
    private Map<Class<? extends Fragment>, Stack<Class<? extends Fragment>>> tabStack;
    private AppCompatActivity hostActivity;
    private OnTabChangeListener onTabChangeListener;
    private OnFragmentChangeListener onFragmentChangeListener;
    private int containerID;
    private FragmentManager fm;
    /**
     * Null until the first tab is selected. Its stack in tabStack holds the root class at the
     * bottom and the visible class on top.
     */
    private Class<? extends Fragment> currentTab;
    private View currentTabIndicator;

    public TabManager(AppCompatActivity hostActivity, int containerID) {
        this.hostActivity = hostActivity;
        this.containerID = containerID;
        tabs = new HashMap<>();
        fragments = new HashMap<>();
        tabStack = new HashMap<>();
        fm = hostActivity.getSupportFragmentManager();
    }

    /**
     * @return object with fluent interface
     */
    public TabManager addTab(final Class<? extends Fragment> fragmentClass, View view, boolean fragmentHolder) {
        // With fragmentHolder false the view still sends clicks to changeTab. Because the class is
        // not a key in tabs, that call logs a warning and shows the fragment inside the current
        // tab.
        if (fragmentHolder) {
            tabs.put(fragmentClass, view);
            tabStack.put(fragmentClass, new Stack<Class<? extends Fragment>>());
        }
        view.setTag(fragmentClass);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTab(fragmentClass);
            }
        });
        return this;
    }

    public TabManager addTab(final Class<? extends Fragment> fragmentClass,
                             View view) {
        return addTab(fragmentClass, view, true);
    }

    public void changeTab(Class<? extends Fragment> fragmentClass) {
        if (tabs.containsKey(fragmentClass)) {
            Class<? extends Fragment> oldTab = currentTab;
            tabChangeInternal(fragmentClass);
            // A tab visited before shows the top of its stack again. For example, stack [A, B]
            // shows B, and commit does not push B a second time because it is already on top.
            if (tabStack.get(currentTab).size() > 0) {
                show(tabStack.get(currentTab).peek()).commit();
            } else {
                // On the first visit the root is pushed. commit then clears the stack and pushes
                // the root again, because the root is a key of tabStack.
                tabStack.get(currentTab).push(currentTab);
                show(currentTab).commit();
            }
            // oldTab was captured before tabChangeInternal ran, so reselecting the same tab
            // reports that tab as both the current and the previous one.
            tabChanged(oldTab);
        } else {
            LibLog.w(TAG, fragmentClass.getSimpleName() + " is not registered as a tab. " +
                    "Opening in the same tab");
            show(fragmentClass).commit();
        }
    }

    /** Tells the listener the current tab and the one before it ("" for none). */
    private void tabChanged(Class<? extends Fragment> oldTab) {
        if (onTabChangeListener != null)
            onTabChangeListener.OnTabChanged(currentTab.getSimpleName(), oldTab != null ? oldTab.getSimpleName() : "");
    }

    /**
     * Callers pass only keys of tabs, so tabView is not null here. The previous indicator is
     * deselected first, so this manager leaves at most one indicator selected.
     */
    private void tabChangeInternal(Class<? extends Fragment> tab) {
        LibLog.v(TAG, "tabChangeInternal - new Tab: " + tab.getSimpleName());
        View tabView = tabs.get(tab);
        if (currentTabIndicator != null) currentTabIndicator.setSelected(false);
        currentTab = tab;
        currentTabIndicator = tabView;
        currentTabIndicator.setSelected(true);
    }

    /**
     * Returns true when the back press was consumed. A fragment implementing OnBackPressedListener
     * decides for itself. Otherwise the stack is popped one level when it holds more than the
     * root, and false is returned at a tab root so the activity can handle it.
     */
    public boolean onBackPressed() {
        Fragment currentFragment = fm.findFragmentById(containerID);
        if (null != currentFragment) {
            if (currentFragment instanceof OnBackPressedListener) {
                LibLog.v(TAG, "onBackPressed - handled by the fragment " + currentFragment.getClass().getSimpleName());
                return ((OnBackPressedListener) currentFragment).onBackPressed();
            } else if (null != currentTab) {
                if (tabStack.get(currentTab).size() > 1) {
                    LibLog.v(TAG, "onBackPressed - showPrevious()");
                    // move back in stack(currentTab)
                    showPrevious().commit();
                    return true;
                }
            }
        }
        return false;
    }

    // Clears the history of the given tab, leaving only its root fragment.
    public void removeTabHistory(Class<? extends Fragment> tab) {
        if (tabs.containsKey(tab)) {
            LibLog.v(TAG, "removeTabHistory - tab:" + tab);
            // Leaves the stack as [tab]. The visible fragment is not changed until the next show
            // is committed.
            tabStack.get(tab).clear();
            tabStack.get(tab).push(tab);
        } else {
            LibLog.w(TAG, tab.getSimpleName() + " is not registered as a tab.");
        }
    }

    /**
     * Returns null while the container holds no fragment.
     */
    public Class<? extends Fragment> getCurrentFragmentClass() {
        return fm.findFragmentById(containerID) != null
                ? fm.findFragmentById(containerID).getClass()
                : null;
    }

    /**
     * For example, stack [A, B, C] gives B, and [A] gives null.
     */
    public Class<? extends Fragment> getPreviousFragmentClass() {
        // This returns the entry just below the top of the stack, and only when something
        // sits above the root.
        return (null != currentTab && tabs.containsKey(currentTab) && tabStack.get(
                currentTab).size() > 1) ? tabStack.get(currentTab).get(tabStack.get(currentTab).size() - 2) : null;
    }

    public Fragment getCurrentFragment() {
        return fm.findFragmentById(containerID);
    }

    public Class<? extends Fragment> getCurrentTab() {
        return currentTab;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.onTabChangeListener = listener;
    }

    public void setOnFragmentChangeListener(OnFragmentChangeListener listener) {
        this.onFragmentChangeListener = listener;
    }

    /**
     * The stack and the container stay unchanged until commit is called on the returned request.
     */
    public TransitionRequest show(Class<? extends Fragment> fragmentClass) {
        LibLog.v(TAG, "show - currentTab:" + (null == currentTab ? "NO TAB SELECTED" : currentTab.getSimpleName()) + " showing:" + fragmentClass.getSimpleName());
        return new TransitionRequest(fragmentClass);
    }

    /**
     * Move backward in stack.
     *
     * @return request for the previous fragment of the current tab, or for the tab itself if it is already the first one
     */
    public TransitionRequest showPrevious() {
        // The pop happens before the request is built. For example, [A, B, C] becomes [A, B] and
        // the request is for B. At the root alone, the request is for currentTab, and commit
        // resets that tab's stack.
        if (null != currentTab && tabStack.get(currentTab).size() > 1) {
            tabStack.get(currentTab).pop();
            LibLog.v(TAG, "showPrevious - currentTab:" + currentTab.getSimpleName() + " showing:" + tabStack.get(currentTab).peek().getSimpleName());
            return new TransitionRequest(tabStack.get(currentTab).peek());
        } else {
            LibLog.e(TAG, "Can not show Previous." +
                    "The tab " + (null == currentTab ? "NO TAB SELECTED" : currentTab.getSimpleName()) + " already showing the first fragment");
            return new TransitionRequest(currentTab);
        }
    }

    /**
     * Keeps entries 0 through stackIndex. For example, [A, B, C, D] with index 1 pops D and C and
     * returns a request for B. An index at or above the stack size returns null, not a request.
     */
    public TransitionRequest showPrevious(int stackIndex) {
        if (null != currentTab && tabStack.get(currentTab).size() > stackIndex) {
            while (tabStack.get(currentTab).size() > stackIndex + 1) {
                tabStack.get(currentTab).pop();
            }
            return new TransitionRequest(tabStack.get(currentTab).peek());
        } else {
            LibLog.e(TAG, "Can not show Previous. Wrong index");
            return null;
        }
    }

    /**
     * Each class has one instance shared across all tabs. It is created on first show and later
     * reattached, so its state survives while it is detached.
     */
    private boolean commitInternal(TransitionRequest request) {
        boolean oldFragmentAvailable = fragments.containsKey(request.fragmentClass);
        if (!oldFragmentAvailable) {
            Fragment fragment = Fragment.instantiate(hostActivity, request.fragmentClass.getName());
            fragments.put(request.fragmentClass, fragment);
        }
        // Transfer objects reach the fragment before the transaction starts, and only when at
        // least one object was given.
        Fragment fragment = fragments.get(request.fragmentClass);

        // pass the transfer objects to fragments implementing IFragmentData
        if (fragment instanceof IFragmentData &&
                null != request.transferObjects &&
                request.transferObjects.length > 0) {
            ((IFragmentData) fragments.get(request.fragmentClass)).onSetData(request.transferObjects);
        }

        FragmentTransaction ft = fm.beginTransaction();
        if (request.enterAnimation != 0 || request.exitAnimation != 0) {
            ft.setCustomAnimations(request.enterAnimation, request.exitAnimation);
        }
        // The listener gets the new class and the class still in the container, because it is
        // notified before the detach.
        if (onFragmentChangeListener != null) {
            onFragmentChangeListener.OnFragmentChanged(request.fragmentClass, getCurrentFragmentClass());
        }
        // Detaching keeps the instance in the fragment manager, so it can be attached again later
        // without being recreated.
        if (null != getCurrentFragment()) ft.detach(getCurrentFragment());
        if (oldFragmentAvailable) {
            ft.attach(fragment);
        } else {
            ft.add(containerID, fragment);
        }
        ft.commit();
        // Runs the transaction at once, so findFragmentById returns the new fragment right after
        // commit. onBackPressed and getCurrentFragmentClass depend on this.
        fm.executePendingTransactions();
        return true;
    }

    public static void setLogLevel(int level) {
        LibLog.setLogLevel(level);

    }

    // for simplify "animate().commit() or show().commit()" without animation parameters
    public class TransitionRequest {
        /**
         * As an inner class, the request's commit reads and changes the manager's currentTab and
         * stacks.
         */
        private Class<? extends Fragment> fragmentClass;
        /**
         * When both animation values are 0, commitInternal sets no custom animations.
         */
        private int enterAnimation;
        private int exitAnimation;
        /**
         * Stays null unless setData is called.
         */
        private Object[] transferObjects;

        private TransitionRequest(Class<? extends Fragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public TransitionRequest setData(Object... transferObjects) {
            this.transferObjects = transferObjects;
            return this;
        }

        public TransitionRequest animate(int enterAnimation, int exitAnimation) {
            this.enterAnimation = enterAnimation;
            this.exitAnimation = exitAnimation;
            return this;
        }

        public void commit() {
            // Captured before a tab root can change currentTab, so the comparison at the end can
            // detect a tab switch.
            Class<? extends Fragment> oldTab = currentTab;
            // A tab root clears its own stack and selects its tab. After this, currentTab equals
            // fragmentClass and its stack is empty, so the push below gives [fragmentClass].
            if (tabStack.containsKey(fragmentClass)) {
                // a tab fragment resets its own stack and selects its tab
                tabStack.get(fragmentClass).clear();
                tabChangeInternal(fragmentClass);
            } else if (tabStack.get(currentTab).contains(fragmentClass)) {
                // A class already lower in the stack is refused, which keeps each class at most
                // once per stack. For example, showing B on [A, B, C] logs an error and changes
                // nothing.
                if (tabStack.get(currentTab).peek() != fragmentClass) {
                    LibLog.e(TAG, "Can not show " + fragmentClass.getSimpleName() +
                            " in the tab " + currentTab.getSimpleName() +
                            " because it is already added");
                    return;
                }
            }
            // push unless the fragment is already on top of the stack
            if (tabStack.get(currentTab).isEmpty()
                    || tabStack.get(currentTab).peek() != fragmentClass) {
                // Showing the class already on top, such as C on [A, B, C], commits again without
                // growing the stack.
                tabStack.get(currentTab).push(fragmentClass);
            }
            commitInternal(this);
            // changeTab selects its tab before this commit and tells the listener itself.
            if (oldTab != currentTab)
                tabChanged(oldTab);
        }
    }
}
