/*
 * Stand-in for androidx.recyclerview.widget.LinearLayoutManager: asks its RecyclerView for a
 * single-lane list in the given orientation and answers the visible-position queries from where
 * the items really are.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context) {
        this(VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation, reverseLayout);
    }

    /** The shrunk build's constructor without the unused Context. */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here; the library lays items out from the end when it is true.
        this.orientation = orientation;
    }

    public int findFirstVisibleItemPosition() {
        return find(false, false, -1);
    }

    public int findLastVisibleItemPosition() {
        return find(true, false, -1);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return find(false, true, -1);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return find(true, true, -1);
    }
}
