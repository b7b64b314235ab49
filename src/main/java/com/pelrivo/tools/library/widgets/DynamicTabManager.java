/*
 * Keeps a separate history of fragment classes for each registered tab and swaps fragments inside
 * one container view by hiding and showing cached instances. Tabs are registered with addTab and
 * selected with changeTab. Only after a tab is selected can show or showPrevious build a
 * TransitionRequest, whose commit updates the current tab's stack and calls commitInternal to run
 * the FragmentTransaction. One fragment instance is cached per class and shared by all tabs; the
 * selected tab, the stacks and that cache are the state every method reads and changes.
 */
package com.pelrivo.tools.library.widgets;

import android.util.Log;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelrivo.tools.library.utils.LibLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class DynamicTabManager {



    private AppCompatActivity hostActivity = null;
    private FragmentManager fm = null;
    private Map<String, Tab> tabs = null;
    /**
     * One instance per fragment class, created on first commit and reused through hide/show after
     * that; an entry is removed only when adding a newly created instance fails.
     */
    private Map<Class<? extends Fragment>, Fragment> fragments = null;
    private Tab currentTab = null;
    private int containerID = 0;
    /**
     * History keyed by tab tag: the top is the visible fragment class and the bottom is the first
     * class committed since the stack was last emptied. A class appears at most once per stack
     * because commit refuses to show a class that sits below the top.
     */
    private Map<String, Stack<Class<? extends Fragment>>> tabStack = null;
    private OnFragmentChangeListener onFragmentChangeListener = null;
    private OnTabChangeListener onTabChangeListener = null;
    /**
     * Applies to every tab, in addition to each Tab's own flag; the same holds for clearHistory.
     */
    private boolean resetOnReClick = false;
    private boolean clearHistory = false;

    private static final String TAG = "DynamicTabManager";


    //<editor-fold desc="Constructor, getters and setters">
    /////////////////////////////////////////////////
    //               Constructor                      //
    /////////////////////////////////////////////////
    public DynamicTabManager(AppCompatActivity hostActivity
            , @IdRes int containerID) {
        this.hostActivity = hostActivity;
        this.containerID = containerID;
        this.resetOnReClick  = false;
        this.clearHistory = false;
        this.tabs = new HashMap<>();
        this.fragments = new HashMap<>();
        this.tabStack = new HashMap<>();
        this.fm = hostActivity.getSupportFragmentManager();
        // Any fragment already in the container is removed synchronously, so it cannot stay
        // visible underneath the fragments this manager adds.
        Fragment f = fm.findFragmentById(containerID);
        if(f != null)
            fm.beginTransaction().remove(f).commitNow();
    }
    //</editor-fold>

    //<editor-fold desc="Public methods">
    public DynamicTabManager setClearHistoryOnChange() {
        this.clearHistory = true;
        return this;
    }

    public DynamicTabManager setResetOnReClick() {
        this.resetOnReClick = true;
        return this;
    }

    public DynamicTabManager addTab(Tab tab){
        tab.setTabManger(this);
        tabs.put(tab.getTag(), tab);
        // Registering a tag again replaces that tab and discards its history.
        tabStack.put(tab.getTag(), new Stack<Class<? extends Fragment>>());
        return this;
    }

    public void changeTab(String tag){
        if(tabs.containsKey(tag)) {
            LibLog.v(TAG,"changeTab - new Tab: " + tag);
            String oldTab = "";
            if(currentTab != null)
                oldTab = currentTab.getTag();
            Tab t = tabs.get(tag);
            // A re-click of the selected tab with reset enabled sends the tab back to its first
            // fragment class with its history emptied.
            if ((resetOnReClick || t.isResetOnReclick()) && tag.equals(oldTab)) {
                DynamicTabManager.TransitionRequest transitionRequest = showInternal(t.getFragmentClass());
                // The tab's single data object reaches IFragmentData.onSetData as a one-element
                // array.
                if (t.getData() != null)
                    transitionRequest.setData(t.getData());
                // With one entry nothing is marked for hiding; with more, the current top is
                // hidden once the root is shown.
                if (tabStack.get(tag).size() > 1)
                    transitionRequest.setOldFragmentClass(tabStack.get(oldTab).peek());
                // Clearing before commit means commit pushes the root as the only entry and does
                // not pick the old top as the fragment to hide a second time.
                tabStack.get(tag).clear();
                transitionRequest.commit();
            }else if (!tag.equals(oldTab)) {
                DynamicTabManager.TransitionRequest transitionRequest;
                // With clear-history set, the tab restarts at its root class instead of resuming
                // its last fragment.
                if (clearHistory || t.isClearHistory())
                    tabStack.get(tag).clear();
                if (tabStack.get(tag).isEmpty()) {
                    transitionRequest = showInternal(t.getFragmentClass());
                    if (t.getData() != null)
                        transitionRequest.setData(t.getData());
                }else{
                    // Otherwise the tab resumes the fragment on top of its own stack, and commit
                    // does not push it again because it is already the top.
                    transitionRequest = showInternal(tabStack.get(tag).peek());
                    // Tab data is sent again only if the resumed fragment is the tab's root class.
                    if(tabStack.get(tag).peek() == t.getFragmentClass() && t.getData() != null)
                        transitionRequest.setData(t.getData());
                }
                // The old tab's visible fragment is hidden, but its stack is kept, so switching
                // back later resumes it.
                if (currentTab != null && !tabStack.get(oldTab).empty()) {
                    transitionRequest.setOldFragmentClass(tabStack.get(oldTab).peek());
                    currentTab.setSelected(false);
                }
                // currentTab has to be switched before commit, because commit reads and pushes
                // onto the stack of currentTab.
                currentTab = t;
                currentTab.setSelected(true);
                // On failure the selection returns to the previous tab, or to none if there was
                // none. A history cleared above stays cleared.
                if (!transitionRequest.commit()) {
                    LibLog.e(TAG,"error while changing the tab : " + tag);
                    currentTab.setSelected(false);
                    if (tabs.containsKey(oldTab)) {
                        currentTab = tabs.get(oldTab);
                        currentTab.setSelected(true);
                    }else
                        currentTab = null;
                }
            }
            // Fires for every registered tag, including a re-click that changed nothing. It
            // receives the tab that is actually selected after any rollback, or an empty string
            // for none.
            if (onTabChangeListener != null)
                onTabChangeListener.OnTabChanged(currentTab != null ? currentTab.getTag() : "",oldTab);
        }else
            LibLog.e(TAG,tag + " is not registered as a tab.");
    }

    //////////////////////////////
    //         OnBackPressed    //
    /////////////////////////////
    public boolean onBackPressed(){
        Fragment f = getCurrentFragment();
        if(f != null) {
            if (f instanceof OnBackPressedListener) {
                LibLog.v(TAG,"onBackPressed - handled by the fragment " + f.getClass().getSimpleName());
                return ((OnBackPressedListener) f).onBackPressed();
            }
            else if (currentTab != null && tabStack.get(currentTab.getTag()).size() > 1){
                LibLog.v(TAG,"onBackPressed - showPrevious()");
                return showPrevious().commit();
            }
        }
        return false;
    }

    /**
     * Empties the history only and hides no fragment. The next changeTab to this tab starts at its
     * root class. If this is the current tab, getCurrentFragmentClass returns null until the next
     * commit.
     */
    public void removeTabHistory(String tabName){
        if(tabs.containsKey(tabName)) {
            LibLog.v(TAG,"removeTabHistory - tab:" + tabName);
            tabStack.get(tabName).clear();
        }else
            LibLog.w(TAG,tabName + " is not registered as a tab.");
    }

    //////////////////////////////
    //         Getters          //
    /////////////////////////////
    public Class<? extends Fragment> getCurrentFragmentClass(){
        if(currentTab != null && tabStack.containsKey(currentTab.getTag()) && !tabStack.get(currentTab.getTag()).empty())
            return tabStack.get(currentTab.getTag()).peek();
        return null;
    }

    /**
     * Returns the cached instance of the current tab's top class. It returns null when no tab is
     * selected, the history is empty or nothing was cached.
     */
    public Fragment getCurrentFragment(){
        Class c = getCurrentFragmentClass();
        if(c == null)
            return null;
        if(fragments.containsKey(c))
            return fragments.get(c);
        return null;
    }

    public String getCurrentTab(){
        return currentTab == null ? "" : currentTab.getTag();
    }

    /**
     * True once the current tab has moved past its first entry.
     */
    public boolean isCurrentTabInDetail(){
        if(currentTab != null && tabStack.containsKey(currentTab.getTag()))
            return tabStack.get(currentTab.getTag()).size() > 1;
        return false;
    }

    //////////////////////////////
    //         Setters          //
    /////////////////////////////
    public void setOnTabChangeListener(OnTabChangeListener listener){
        this.onTabChangeListener = listener;
    }


    public void setOnFragmentChangeListener(OnFragmentChangeListener listener){
        this.onFragmentChangeListener = listener;
    }
    //</editor-fold>

    //<editor-fold desc="Show methods">
    //////////////////////////////
    //         Show             //
    /////////////////////////////
    public TransitionRequest show(Class<? extends Fragment> fragmentClass){
        if(currentTab == null){
            LibLog.e(TAG,"No tab is selected. Please select a tab before calling show");
            return new TransitionRequest();
        }
        if(fragmentClass == getCurrentFragmentClass()){
            LibLog.w(TAG,"Already showing the fragment " + fragmentClass.getSimpleName());
            return new TransitionRequest();
        }
        return  showInternal(fragmentClass);
    }

    private TransitionRequest showInternal(Class<? extends Fragment> fragmentClass){
        LibLog.v(TAG,"show - currentTab:" + ((currentTab != null) ? currentTab.getTag() : "NO TAB SELECTED") + " showing:" + fragmentClass.getSimpleName());
        return new TransitionRequest(fragmentClass);
    }

    /**
     * The top is popped here, before commit, so the request must be committed. Example: with
     * [A,B,C], C is popped and kept as the fragment to hide, and the request shows B, which commit
     * finds already on top and does not push.
     */
    public TransitionRequest showPrevious(){
        if(currentTab != null && tabStack.get(currentTab.getTag()).size() > 1) {
            Class old = tabStack.get(currentTab.getTag()).pop();
            TransitionRequest tr = new TransitionRequest(tabStack.get(currentTab.getTag()).peek());
            tr.setOldFragmentClass(old);
            LibLog.v(TAG,"showPrevious - currentTab:" + currentTab.getTag() + " showing:" + tabStack.get(currentTab.getTag()).peek().getSimpleName());
            return  tr;
        }
        LibLog.e(TAG,"Can not show Previous. No tab is selected or he tab is already showing the first fragment");
        return new TransitionRequest();
    }

    /**
     * index is the zero-based stack position to return to. Example: with [A,B,C,D] and index 1,
     * size 4 exceeds 2, so D is popped and kept for hiding, then C is popped, and the request
     * shows B; C's instance stays cached and hidden.
     */
    public TransitionRequest showPrevious(int index){
        if(currentTab != null && tabStack.get(currentTab.getTag()).size() > index + 1) {
            Class old = tabStack.get(currentTab.getTag()).pop();
            while (tabStack.get(currentTab.getTag()).size() > index + 1)
                tabStack.get(currentTab.getTag()).pop();
            TransitionRequest tr = new TransitionRequest(tabStack.get(currentTab.getTag()).peek());
            tr.setOldFragmentClass(old);
            return  tr;
        }
        LibLog.e(TAG,"Can not show Previous. Wrong index");
        return new TransitionRequest();
    }

    /**
     * Runs the hide/show for a class that commit has already pushed. The result comes from
     * executePendingTransactions, so the transaction finishes before the new fragment is told it
     * is visible.
     */
    private boolean commitInternal(TransitionRequest commitRequest){
        boolean result = false;
        boolean exists = fragments.containsKey(commitRequest.fragmentClass);
        // Fragments are created lazily from the class name, which needs a public no-argument
        // constructor.
        if(!exists)
            fragments.put(commitRequest.fragmentClass,Fragment.instantiate(hostActivity,commitRequest.fragmentClass.getName()));
        Fragment currentFragment = fragments.get(commitRequest.fragmentClass);
        // The outgoing fragment is told it is hidden before the transaction, and data is delivered
        // before the new fragment is shown or added.
        if(fragments.get(commitRequest.oldFragmentClass) instanceof IFragmentState)
            ((IFragmentState)fragments.get(commitRequest.oldFragmentClass)).onVisibilityChange(false);
        if(currentFragment instanceof IFragmentData && commitRequest.transferObjects != null && commitRequest.transferObjects.length > 0)
            ((IFragmentData)fragments.get(commitRequest.fragmentClass)).onSetData(commitRequest.transferObjects);

        FragmentTransaction ft = fm.beginTransaction();
        // Custom animations are set only if at least one is nonzero.
        if(commitRequest.enterAnimation != 0 || commitRequest.exitAnimation != 0)
            ft.setCustomAnimations(commitRequest.enterAnimation, commitRequest.exitAnimation);
        // The listener runs before the transaction executes, so the new fragment is not visible
        // yet at that point.
        if(onFragmentChangeListener != null)
            onFragmentChangeListener.OnFragmentChanged(commitRequest.fragmentClass,commitRequest.oldFragmentClass);
        if(commitRequest.oldFragmentClass != null && fragments.containsKey(commitRequest.oldFragmentClass))
            ft.hide(fragments.get(commitRequest.oldFragmentClass));
        // A cached instance was added earlier and only hidden, so it is shown again; a new
        // instance is added to the container.
        if(exists)
            ft.show(currentFragment);
        else
            ft.add(containerID,currentFragment);
        try{
            ft.commit();
            result = fm.executePendingTransactions();
        }catch (Exception e){
            Log.e(TAG,"Error while performing commit: " + e.getMessage());
            if(!exists)
                fragments.remove(commitRequest.fragmentClass);
            return false;
        }
        if(currentFragment instanceof IFragmentState)
            ((IFragmentState)currentFragment).onVisibilityChange(true);
        return result;
    }
    //</editor-fold>

    //<editor-fold desc="Other methods">
    //////////////////////////////

    public static void setLogLevel(int level){
        LibLog.setLogLevel(level);
    }
    //</editor-fold>

    //<editor-fold desc="Inner classes">
    //////////////////////////////
    //        Inner classes     //
    /////////////////////////////
    public class TransitionRequest{
        private Class<? extends Fragment> fragmentClass = null;
        private Object[] transferObjects = null;
        private Class<? extends Fragment> oldFragmentClass = null;
        /**
         * Animation resources; 0 for both leaves the transaction without custom animations.
         */
        private int enterAnimation = 0;
        private int exitAnimation = 0;

        private TransitionRequest(){}

        private TransitionRequest(Class<? extends Fragment> fragmentClass){
            this.fragmentClass = fragmentClass;
        }

        private TransitionRequest setOldFragmentClass(Class<? extends Fragment> oldFragmentClass){
            this.oldFragmentClass = oldFragmentClass;
            return this;
        }

        public TransitionRequest setData(Object... o){
            this.transferObjects = o;
            return this;
        }

        public TransitionRequest animate(int enter, int exit){
            this.enterAnimation = enter;
            this.exitAnimation = exit;
            return this;
        }

        public boolean commit(){
            // Empty requests from the error paths have no class and change no state.
            if(fragmentClass == null)
                return false;
            // A class lower in this tab's stack cannot be shown again, which keeps each class at
            // most once per stack; committing the current top again is allowed.
            if(tabStack.get(currentTab.getTag()).contains(fragmentClass) && !tabStack.get(currentTab.getTag()).empty() && tabStack.get(currentTab.getTag()).peek() != this.fragmentClass){
                LibLog.e(TAG,"Can not show " + fragmentClass.getSimpleName() + " in the tab " + currentTab.getTag() + " because it is already added");
                return false;
            }
            // Without an explicit old fragment the current top is hidden, which is how a plain
            // show replaces the visible fragment.
            if(oldFragmentClass == null && !tabStack.get(currentTab.getTag()).isEmpty())
                oldFragmentClass = tabStack.get(currentTab.getTag()).peek();
            // The class is pushed unless it is already the top, as when changeTab resumes a tab or
            // showPrevious popped down to it; only a push made here is undone on failure.
            boolean pushed = tabStack.get(currentTab.getTag()).isEmpty() || tabStack.get(currentTab.getTag()).peek() != this.fragmentClass;
            if(pushed)
                tabStack.get(currentTab.getTag()).push(fragmentClass);
            boolean result = commitInternal(this);
            if(!result && pushed)
                tabStack.get(currentTab.getTag()).pop();
            return result;
        }
    }
    //</editor-fold>
}
