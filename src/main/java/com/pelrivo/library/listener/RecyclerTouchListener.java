/*
 * Listens to a RecyclerView's touch stream without taking it over. Each event over an item is fed
 * to a GestureDetector, and a completed tap or a long press is passed on with the item's view and
 * adapter position.
 */
package com.pelrivo.library.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps and long presses on a RecyclerView's items into RecyclerOnItemClick calls with the
 * item's adapter position.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector gestureDetector;
    private final RecyclerOnItemClick clickListener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final RecyclerOnItemClick clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent report the up event of a tap,
                // which triggers the click call in onInterceptTouchEvent.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && clickListener != null) {
                    // The position can be RecyclerView.NO_POSITION (-1) while the view's item is
                    // being removed.
                    clickListener.onRecyclerItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector is fed only events that land over an item, and only when a listener exists.
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onRecyclerItemClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false keeps the list scrolling and the item views receiving touches, so
        // onTouchEvent below is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
