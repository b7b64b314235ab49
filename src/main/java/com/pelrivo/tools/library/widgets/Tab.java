/*
 * Describes one tab: its root fragment class, a tag that defaults to that class's simple name, the
 * views that act as its indicators, and per-tab reset, clear-history and data options.
 * DynamicTabManager.addTab calls setTabManger, which makes each indicator's click call changeTab
 * with the tag, and the manager calls setSelected to mark the indicators.
 */
package com.pelrivo.tools.library.widgets;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class Tab {

    private String tag = null;
    private List<View> indicatorViews = null;
    private DynamicTabManager tabManager = null;
    private Class<? extends Fragment> fragmentClass = null;
    private boolean resetOnReClick = false;
    private boolean clearHistory = false;
    private Object data = null;

    //<editor-fold desc="Constructor, getters and setters">


    public Tab(Class<? extends Fragment> fragmentClass, View indicatorView){
        this.fragmentClass = fragmentClass;
        this.tag = fragmentClass.getSimpleName();
        this.indicatorViews = new ArrayList<>();
        this.indicatorViews.add(indicatorView);
        this.resetOnReClick = false;
        this.clearHistory = false;
    }

    /**
     * Call this before addTab, because the manager keys its maps by the tag at registration while
     * the click handler reads the tag when clicked.
     */
    public Tab setTag(String tag){
        this.tag = tag;
        return this;
    }

    /**
     * Views added after addTab get no click listener, since listeners are attached only in
     * setTabManger.
     */
    public Tab addIndicatorView(View view){
        this.indicatorViews.add(view);
        return this;
    }

    public Tab setClearHistoryOnChange(){
        this.clearHistory = true;
        return this;
    }

    public Tab setResetOnReClick(){
        this.resetOnReClick = true;
        return this;
    }

    /**
     * Holds a single object; the manager delivers it when this tab shows its root class.
     */
    public Tab addTransferData(Object data){
        this.data = data;
        return this;
    }
    //</editor-fold>

    //<editor-fold desc="Other methods">
    //////////////////////////////////
    //           Other methods      //
    /////////////////////////////////

    @Override
    public boolean equals(Object other){
        // Equality depends on the tag alone; all other fields are ignored.
        if(other instanceof Tab)
            return tag.equals(((Tab)other).tag);
        return false;
    }

    void setTabManger(DynamicTabManager tabManager){
        this.tabManager = tabManager;
        for (View indicatorView :
                indicatorViews) {

            indicatorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tab.this.tabManager.changeTab(tag);
                }
            });
        }
    }

    public void setSelected(boolean selected){
        for (View indicatorView :
                indicatorViews) {
            indicatorView.setSelected(selected);
        }
    }
    //</editor-fold>

    //<editor-fold desc="Getters">

    //////////////////////////////////
    //           Getters            //
    /////////////////////////////////

    public Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public String getTag() {
        return tag;
    }

    public boolean isResetOnReclick() {
        return resetOnReClick;
    }

    public boolean isClearHistory() {
        return clearHistory;
    }

    public Object getData(){
        return data;
    }
    //</editor-fold>
}
