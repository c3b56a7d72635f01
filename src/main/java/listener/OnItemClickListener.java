/*
 * Callback for row taps and long presses, each given the row's view and adapter position.
 */
package listener;

import android.view.View;

/**
 * Tap and long press on a list row, as RecyclerItemClickListener reports them.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
