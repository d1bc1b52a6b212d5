/*
 * Stand-in for androidx.recyclerview.widget.PagerSnapHelper: when a scroll of the attached
 * RecyclerView comes to rest, the item nearest the middle is brought to the start of the screen.
 */
package androidx.recyclerview.widget;

public class PagerSnapHelper {
    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Snaps to the start here; the library centres the item.
                    view.snap();
                }
            }
        });
    }
}
