/*
 * A horizontally scrolling gallery that puts one view per ListAdapter item into a single
 * horizontal LinearLayout. It can snap the scroll position to item-wide grid cells once a touch
 * ends, and in endless mode it wraps around. Releasing a touch starts a ScrollerTask that reposts
 * itself every 50 ms until the scroll offset stops changing, then snaps or reports the stop to
 * listeners. Adapter changes rebuild the child views, and cell width and padding are computed
 * after the next global layout. In endless mode copies of items are added at both ends, so child
 * indices differ from adapter indices by additionalItemsLeft.
 */
package com.pelrivo.android.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.pelrivo.android.library.R;
import com.pelrivo.android.library.util.LayoutHelper;
import com.pelrivo.android.library.util.Log;

public class GalleryWidget extends HorizontalScrollView implements View.OnClickListener {

    /**
     * Fired when scrolling settles on a grid cell, or when the first layout positions the selected
     * item; the index is adapter-relative and excludes the endless copies on the left.
     */
    public static interface OnGalleryItemSnappedListener {

        public void onGalleryItemSnapped(GalleryWidget galleryWidget, View view, int index);

    }

    class AdapterDataSetObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            // Every adapter change rebuilds all child views.
            updateContainerEntries();
            // The cell width is measured only while it is still 0, so after the first calculation
            // later count changes keep the existing width.
            if (gridItemWidth == 0) {
                calculateContentContainer();
            }
        }

    }

    /**
     * Returns false for every event so HorizontalScrollView still handles the gesture itself; this
     * listener only tracks when a touch ends.
     */
    class GalleryWidgetOnTouchListner implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (listAdapter == null) {
                Log.w(TAG, "can't act without listadapter set");
                return false;
            }
            int action = event.getAction();
            switch(action) {
                case MotionEvent.ACTION_DOWN:
                    currentState = WidgetState.MOVING;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    currentState = WidgetState.SCROLLING;
                    // This offset is the baseline the ScrollerTask compares against when it runs
                    // 50 ms later.
                    initialPositionX = getScrollX();
                    initialPositionY = getScrollY();
                    postDelayed(scrollerTask, SCROLLER_TASK_DELAY);
                    break;
            }
            return false;
        }

    }

    /**
     * Runs on the UI thread through postDelayed. Each run compares the current scroll offset with
     * the one recorded on the previous run. When movement has slowed to gridScrollMinDistance or
     * less, or directSnap is set, it smooth-scrolls to the nearest cell. When nothing moved and no
     * snap was started, it reports the stop and goes STILL; otherwise it records a new baseline
     * and reposts itself.
     */
    class ScrollerTask implements Runnable {

        @Override
        public void run() {
            int currentScrollX = getScrollX();
            int currentScrollY = getScrollY();
            int deltaX = initialPositionX - currentScrollX;
            boolean stopped = true;
            int currentGridItemIndex = -1;
            if (snap != SNAP_NONE && (Math.abs(deltaX) <= gridScrollMinDistance || directSnap)) {
                if (gridItemWidth != 0) {
                    currentGridItemIndex = getCurrentGridItemIndex();
                    int gridLeft = currentGridItemIndex * gridItemWidth;
                    if (snap == SNAP_RIGHT) {
                        // SNAP_RIGHT aligns the cell's right edge with the view's right edge: a
                        // 1080 px view with 300 px cells at index 5 gives 1500 − 780 = 720,
                        // clamped to at least 0.
                        gridLeft = Math.max(0, gridLeft - (getMeasuredWidth() - gridItemWidth));
                    }
                    if (gridLeft != currentScrollX) {
                        // A target beyond the scrollable range is not scrolled to, so the run can
                        // count as stopped instead of waiting for a scroll that cannot arrive.
                        if (scrollPossible(gridLeft)) {
                            smoothScrollTo(gridLeft, 0);
                            stopped = false;
                        }
                    }
                } else {
                    Log.w(TAG, "can't determine grid position as gridItemWidth is 0");
                }
            }
            // Stops only when both axes are unchanged since the last run and no snap scroll was
            // just started.
            if (stopped && deltaX == 0 && initialPositionY - currentScrollY == 0) {
                if (configurableHorizontalScrollViewListener != null) {
                    configurableHorizontalScrollViewListener.onScrollStopped(currentScrollX, currentScrollY, currentGridItemIndex);
                }
                if (snap != SNAP_NONE && currentGridItemIndex != -1 && onGalleryItemSnappedListener != null) {
                    // The child is looked up by container index, but the listener receives the
                    // adapter index with the left copies subtracted.
                    onGalleryItemSnappedListener.onGalleryItemSnapped(GalleryWidget.this, contentContainer.getChildAt(currentGridItemIndex), currentGridItemIndex - additionalItemsLeft);
                }
                if (currentGridItemIndex != -1) {
                    selectedItemIndex = currentGridItemIndex - additionalItemsLeft;
                }
                currentState = WidgetState.STILL;
            } else {
                initialPositionX = getScrollX();
                initialPositionY = getScrollY();
                postDelayed(scrollerTask, SCROLLER_TASK_DELAY);
            }
        }

        /**
         * Rounds the baseline offset to the nearest cell by adding half a cell before integer
         * division: an offset of 440 with 300 px cells gives (440 + 150) / 300 = 1. For SNAP_RIGHT
         * the view width minus one cell is added first, so the cell touching the right edge is
         * chosen.
         */
        private int getCurrentGridItemIndex() {
            int additionalOffset = 0;
            if (snap != SNAP_CENTER && snap == SNAP_RIGHT) {
                additionalOffset = getMeasuredWidth() - gridItemWidth;
            }
            return (initialPositionX + gridItemWidth / 2 + additionalOffset) / gridItemWidth;
        }

        /**
         * A target counts as reachable while it lies below the container width minus the view
         * width plus both paddings.
         */
        private boolean scrollPossible(int gridLeft) {
            return gridLeft < contentContainer.getMeasuredWidth() - getMeasuredWidth() + padding * 2;
        }

    }

    /**
     * Gesture phase, written by the touch listener and by the ScrollerTask.
     */
    private enum WidgetState {

        STILL,
        MOVING,
        SCROLLING,
        SWITCHING;

    }

    /**
     * Number of items copied onto each end of the container in endless mode.
     */
    private static final int ENDLESS_OVERLAP_ITEMS = 3;
    /**
     * Polling interval in milliseconds between ScrollerTask runs.
     */
    private static final int SCROLLER_TASK_DELAY = 50;
    /**
     * These values are compared with the integer read from the snap XML attribute.
     */
    private static final int SNAP_NONE = 0;
    private static final int SNAP_CENTER = 2;
    private static final int SNAP_LEFT = 1;
    private static final int SNAP_RIGHT = 3;
    private static final String TAG = GalleryWidget.class.getSimpleName();

    /**
     * Scroll offset recorded at touch release or at the previous ScrollerTask run.
     */
    private int initialPositionX;

    private int initialPositionY;

    private ScrollerTask scrollerTask;

    private WidgetState currentState = WidgetState.STILL;

    private LinearLayout contentContainer = null;

    private int snap = SNAP_NONE;

    private boolean endless = false;

    private boolean directSnap = false;

    private AdapterDataSetObserver adapterDataSetObserver = null;

    private ListAdapter listAdapter = null;

    private int gridScrollMinDistance = 0;

    private OnGalleryItemSnappedListener onGalleryItemSnappedListener = null;

    private ConfigurableHorizontalScrollView.ConfigurableHorizontalScrollViewListener configurableHorizontalScrollViewListener = null;

    /**
     * Width of one cell in pixels; it stays 0 until the first layout calculation, and snapping and
     * the endless wrap both depend on it.
     */
    private int gridItemWidth = 0;

    /**
     * Horizontal padding on both sides of the container; it becomes nonzero only for SNAP_CENTER,
     * so that the first and last cells can be centred.
     */
    private int padding = 0;

    /**
     * Number of endless copies prepended, used to convert between child and adapter indices.
     */
    private int additionalItemsLeft = 0;

    private int additionalItemsRight = 0;

    private int leftBorder = 0;

    private int rightBorder = 0;

    /**
     * Adapter-relative index of the selected item.
     */
    private int selectedItemIndex = 0;

    public GalleryWidget(Context context) {
        this(context, null);
    }

    public GalleryWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the snap mode, endless and directSnap from XML, then creates the single child
     * container that HorizontalScrollView requires before init installs the touch handling.
     */
    public GalleryWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GalleryWidget);
        snap = a.getInt(R.styleable.GalleryWidget_snap, SNAP_NONE);
        endless = a.getBoolean(R.styleable.GalleryWidget_endless, false);
        directSnap = a.getBoolean(R.styleable.GalleryWidget_directSnap, false);
        a.recycle();
        // Movement of at most 5 dp between two runs counts as slow enough to snap.
        gridScrollMinDistance = LayoutHelper.getPixelsFromDp(context, 5);
        contentContainer = new LinearLayout(context);
        contentContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(contentContainer);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
        Log.d(TAG, "scroll from [" + oldX + "] to [" + scrollX + "]");
        super.onScrollChanged(scrollX, scrollY, oldX, oldY);
        // Example with 5 items, 3 copies per side, 300 px cells and a 1080 px view: the container
        // is 3300 px wide, leftBorder is 600 and rightBorder is 1620. Reaching 600 while moving
        // left jumps to 2100, the last real item; reaching 1620 while moving right jumps to 900,
        // the first real item. listAdapter must be set here.
        if (endless) {
            leftBorder = gridItemWidth * (additionalItemsLeft - 1);
            rightBorder = contentContainer.getMeasuredWidth() - leftBorder - getMeasuredWidth();
            int repositionScrollX = 0;
            if (scrollX <= leftBorder && scrollX < oldX) {
                repositionScrollX = (additionalItemsLeft + listAdapter.getCount() - 1) * gridItemWidth;
            } else if (scrollX >= rightBorder && scrollX > oldX) {
                repositionScrollX = additionalItemsLeft * gridItemWidth;
            }
            // An offset of 0 is used to mean that no jump is needed.
            if (repositionScrollX != 0) {
                scrollTo(repositionScrollX, 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        postDelayed(scrollerTask, SCROLLER_TASK_DELAY);
        selectItem(v.getTag(), true);
    }

    public ListAdapter getListAdapter() {
        return listAdapter;
    }

    /**
     * Moves the data observer from the old adapter to the new one and rebuilds the children at
     * once; the width calculation waits for layout because measured widths are not known yet.
     */
    public void setListAdapter(ListAdapter listAdapter) {
        if (this.listAdapter != null) {
            this.listAdapter.unregisterDataSetObserver(adapterDataSetObserver);
        }
        if (listAdapter != null) {
            adapterDataSetObserver = new AdapterDataSetObserver();
            listAdapter.registerDataSetObserver(adapterDataSetObserver);
        }
        this.listAdapter = listAdapter;
        updateContainerEntries();
        calculateContentContainer();
    }

    private void calculateContentContainer() {
        // One-shot listener: it removes itself after its first callback, so each call computes the
        // widths only once.
        contentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            private void removeLayoutListener() {
                contentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            @Override
            public void onGlobalLayout() {
                if (listAdapter != null) {
                    calculateContentContainerInner();
                }
                removeLayoutListener();
            }

        });
    }

    public void setOnGalleryItemSnappedListener(OnGalleryItemSnappedListener onGalleryItemSnappedListener) {
        this.onGalleryItemSnappedListener = onGalleryItemSnappedListener;
    }

    /**
     * Only real items are searched, not endless copies; the first child whose tag equals itemId is
     * scrolled to, and if none matches nothing happens.
     */
    public void selectItem(Object itemId, boolean animate) {
        for (int i = additionalItemsLeft; i < contentContainer.getChildCount() - additionalItemsRight; i++) {
            View childAt = contentContainer.getChildAt(i);
            if (itemId.equals(childAt.getTag())) {
                scrollToItemAtIndex(i - additionalItemsLeft, animate);
                return;
            }
        }
    }

    public void selectNextLeft() {
        // Posting the scroller makes snapping and the listener callbacks run once this animated
        // scroll settles.
        postDelayed(scrollerTask, SCROLLER_TASK_DELAY);
        scrollToItemAtIndex(selectedItemIndex - 1, true);
    }

    public void selectNextRight() {
        postDelayed(scrollerTask, SCROLLER_TASK_DELAY);
        scrollToItemAtIndex(selectedItemIndex + 1, true);
    }

    /**
     * Divides the container width minus padding by the child count including copies: 3300 px over
     * 11 children gives 300. For SNAP_CENTER the padding becomes half the leftover view width:
     * (1080 − 300) / 2 = 390. The selected item is then shown without animation and reported.
     */
    private void calculateContentContainerInner() {
        int entryCount = listAdapter.getCount();
        if (entryCount > 0 && contentContainer.getMeasuredWidth() > 0) {
            gridItemWidth = (contentContainer.getMeasuredWidth() - padding * 2) / (entryCount + additionalItemsLeft + additionalItemsRight);
        }
        if (snap == SNAP_CENTER && gridItemWidth > 0) {
            padding = (getMeasuredWidth() - gridItemWidth) / 2;
        }
        contentContainer.setPadding(padding, 0, padding, 0);
        if (snap != SNAP_NONE && onGalleryItemSnappedListener != null && contentContainer.getChildCount() > 0) {
            scrollToItemAtIndex(selectedItemIndex, false);
            onGalleryItemSnappedListener.onGalleryItemSnapped(GalleryWidget.this, contentContainer.getChildAt(selectedItemIndex + additionalItemsLeft), selectedItemIndex);
        }
    }

    private void scrollToItemAtIndex(int selectedItemIndex, boolean animate) {
        this.selectedItemIndex = selectedItemIndex;
        // Converts the adapter index to a child offset: index 2 with 3 left copies and 300 px
        // cells gives 1500, and SNAP_RIGHT then subtracts 780 to give 720.
        int scrollX = (selectedItemIndex + additionalItemsLeft) * gridItemWidth;
        if (snap == SNAP_RIGHT) {
            scrollX -= getMeasuredWidth() - gridItemWidth;
        }
        if (animate) {
            smoothScrollTo(scrollX, 0);
        } else {
            scrollTo(scrollX, 0);
        }
    }

    /**
     * Saves the tag of the selected child, then replaces every child with a fresh view per adapter
     * position. In endless mode it adds copies at both ends, then reselects the saved tag without
     * animation.
     */
    private void updateContainerEntries() {
        if (listAdapter != null) {
            Object tag = null;
            // Only a nonzero selection has its tag saved for reselection.
            if (selectedItemIndex != 0) {
                View childAt = contentContainer.getChildAt(selectedItemIndex + additionalItemsLeft);
                if (childAt != null) {
                    tag = childAt.getTag();
                }
            }
            contentContainer.removeAllViews();
            int entryCount = listAdapter.getCount();
            for (int i = 0; i < entryCount; i++) {
                View viewForPosition = listAdapter.getView(i, null, GalleryWidget.this);
                viewForPosition.setOnClickListener(this);
                contentContainer.addView(viewForPosition);
            }
            additionalItemsLeft = 0;
            if (endless) {
                // Walks back from the last item, prepending each copy at index 0 so the copies
                // keep their order; the i >= 0 guard handles short lists, so 2 items give only 2
                // copies.
                for (int i = entryCount - 1; i > entryCount - (1 + ENDLESS_OVERLAP_ITEMS); i--) {
                    if (i >= 0) {
                        View viewForPosition = listAdapter.getView(i, null, GalleryWidget.this);
                        viewForPosition.setOnClickListener(this);
                        contentContainer.addView(viewForPosition, 0);
                        additionalItemsLeft++;
                    }
                }
            }
            additionalItemsRight = 0;
            if (endless) {
                for (int i = 0; i < Math.min(entryCount, ENDLESS_OVERLAP_ITEMS); i++) {
                    View viewForPosition = listAdapter.getView(i, null, GalleryWidget.this);
                    viewForPosition.setOnClickListener(this);
                    contentContainer.addView(viewForPosition);
                    additionalItemsRight++;
                }
            }
            if (tag != null) {
                selectItem(tag, false);
            }
        }
    }

    /**
     * Creates the scroller and installs the touch listener that starts it.
     */
    private void init() {
        scrollerTask = new ScrollerTask();
        setOnTouchListener(new GalleryWidgetOnTouchListner());
    }

}
