/*
 * Turns raw touches on a RecyclerView into item-level click and long-click callbacks. Touches
 * reaching onInterceptTouchEvent feed a GestureDetector; a completed tap fires onItemClick there,
 * while a long press is reported from the detector's onLongPress.
 */
package app.invoice2;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listener.OnItemClickListener;

// Forwards taps and long presses on RecyclerView children to an OnItemClickListener
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    OnItemClickListener clickListener;
    private GestureDetector gestureDetector;
    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
        this.clickListener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent report true on the lift of a
                // tap, which is the signal onInterceptTouchEvent waits for.
                return true;
            }
            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && listener!=null) {
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // The detector only sees events that land on a child while a listener is set, because the
        // && chain stops before reaching it otherwise.
        if(childView!=null && clickListener!=null && gestureDetector.onTouchEvent(e)) {
            clickListener.onItemClick(childView, view.getChildAdapterPosition(childView));
        }
        // Never intercepting leaves each event with the children, so their own touch handling
        // still runs and onTouchEvent here is never called.
        return false;
    }
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }
}
