/*
 * Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager: spanCount lanes, each item
 * going to the shortest lane; findLastVisibleItemPositions(int[]) gives the last
 * visible position of every lane.
 */
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
        this.orientation = orientation;
        this.staggered = true;
    }

    public int[] findLastVisibleItemPositions(int[] into) {
        // A too-short array is replaced by a new one here; the library throws
        // IllegalArgumentException.
        int[] positions = into != null && into.length >= spanCount ? into : new int[spanCount];
        for (int lane = 0; lane < spanCount; lane++) {
            positions[lane] = find(true, false, lane);
        }
        return positions;
    }
}
