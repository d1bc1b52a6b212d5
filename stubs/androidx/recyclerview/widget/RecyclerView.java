/*
 * Stand-in for androidx.recyclerview.widget.RecyclerView (with its nested Adapter, ViewHolder,
 * LayoutManager and OnScrollListener).
 * A ViewGroup that makes one view holder per adapter item, binds every item, and places the item
 * views in the lanes its layout manager asks for (list, grid or staggered grid, vertical or
 * horizontal). Any notify call rebinds. It scrolls by an offset (scrollBy, scrollToPosition,
 * smoothScrollToPosition, touch drags) and reports scrolls and scroll states to its listeners;
 * after a layout that changes the visible range it reports onScrolled(0, 0), as the real one does.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private final SimpleItemAnimator itemAnimator = new SimpleItemAnimator();
    private int extent, laneSize, pendingPosition = -1, lastFirst = -1, lastLast = -1;
    private int scrollState = SCROLL_STATE_IDLE, stateChanges;
    private boolean reportScroll;
    private float downX, downY, lastX, lastY;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.mObservable.unregisterObserver(this);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.mObservable.registerObserver(this);
        }
        removeAllViews();
        holders.clear();
        dataChanged();
    }

    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        // A null manager fails here, though the library accepts null, and a manager already
        // attached elsewhere is taken over without the library's IllegalArgumentException.
        manager.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public SimpleItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Any item in range has a holder here; the library returns null for positions whose views
        // are not laid out on screen.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /** Creates holders for new items or changed view types, binds every item, drops extra rows. */
    void dataChanged() {
        // Binding happens at once inside the notify call here; the library only marks the data
        // changed and binds during the next layout pass.
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                ViewHolder created = adapter.onCreateViewHolder(this, type);
                created.viewType = type;
                if (holder != null) {
                    removeView(holder.itemView);
                    holders.set(i, created);
                } else {
                    holders.add(created);
                }
                addView(created.itemView, i);
                holder = created;
            }
            holder.position = i;
            adapter.bind(holder, i);
        }
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).itemView);
        }
        requestLayout();
    }

    private boolean vertical() {
        return layoutManager == null || layoutManager.orientation == VERTICAL;
    }

    private int viewport() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int offset() {
        return vertical() ? getScrollY() : getScrollX();
    }

    private int clamp(int offset) {
        return Math.max(0, Math.min(offset, extent - viewport()));
    }

    private void setOffset(int offset) {
        if (vertical()) {
            super.scrollTo(0, offset);
        } else {
            super.scrollTo(offset, 0);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = vertical();
        int spans = layoutManager == null ? 1 : layoutManager.spanCount;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int lane = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding) / spans;
        int laneSpec = MeasureSpec.makeMeasureSpec(lane,
                crossMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
        int mainSpec = vertical ? heightSpec : widthSpec;
        int mainSize = MeasureSpec.getSize(mainSpec) - (vertical ? getPaddingTop() + getPaddingBottom()
                : getPaddingLeft() + getPaddingRight());
        boolean mainKnown = MeasureSpec.getMode(mainSpec) != MeasureSpec.UNSPECIFIED;
        int[] ends = new int[spans];
        int rowStart = 0, maxCross = 0;
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder holder = holders.get(i);
            View child = holder.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int main = 0;
            if (child.getVisibility() != GONE) {
                int hMargins = lp.leftMargin + lp.rightMargin, vMargins = lp.topMargin + lp.bottomMargin;
                if (vertical) {
                    child.measure(getChildMeasureSpec(laneSpec, hMargins, lp.width),
                            scrollSpec(lp.height, mainSize - vMargins, mainKnown));
                    main = child.getMeasuredHeight() + vMargins;
                    maxCross = Math.max(maxCross, child.getMeasuredWidth() + hMargins);
                } else {
                    child.measure(scrollSpec(lp.width, mainSize - hMargins, mainKnown),
                            getChildMeasureSpec(laneSpec, vMargins, lp.height));
                    main = child.getMeasuredWidth() + hMargins;
                    maxCross = Math.max(maxCross, child.getMeasuredHeight() + vMargins);
                }
            }
            if (layoutManager != null && layoutManager.staggered) {
                holder.lane = 0;
                for (int l = 1; l < spans; l++) {
                    if (ends[l] < ends[holder.lane]) {
                        holder.lane = l;
                    }
                }
                holder.start = ends[holder.lane];
            } else {
                holder.lane = i % spans;
                if (holder.lane == 0) {
                    for (int end : ends) {
                        rowStart = Math.max(rowStart, end);
                    }
                }
                holder.start = rowStart;
            }
            holder.end = holder.start + main;
            ends[holder.lane] = holder.end;
        }
        extent = 0;
        for (int end : ends) {
            extent = Math.max(extent, end);
        }
        int cross = resolveSize((crossMode == MeasureSpec.EXACTLY || spans == 1 ? maxCross : maxCross * spans)
                + crossPadding, crossSpec);
        laneSize = crossMode == MeasureSpec.UNSPECIFIED ? maxCross : (cross - crossPadding) / spans;
        if (vertical) {
            setMeasuredDimension(cross, resolveSize(extent + getPaddingTop() + getPaddingBottom(), heightSpec));
        } else {
            setMeasuredDimension(resolveSize(extent + getPaddingLeft() + getPaddingRight(), widthSpec), cross);
        }
    }

    /** Child spec along the scroll axis: a fixed size, the whole screen for match_parent, else free. */
    private static int scrollSpec(int childSize, int available, boolean availableKnown) {
        if (childSize >= 0) {
            return MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
        }
        if (childSize == LayoutParams.MATCH_PARENT && availableKnown) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = vertical();
        if (pendingPosition >= 0) {
            setOffset(clamp(pendingPosition < holders.size() ? holders.get(pendingPosition).start : extent));
            pendingPosition = -1;
            reportScroll = true;
        } else {
            setOffset(clamp(offset()));
        }
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int crossStart = holder.lane * laneSize;
            int left = getPaddingLeft() + lp.leftMargin + (vertical ? crossStart : holder.start);
            int top = getPaddingTop() + lp.topMargin + (vertical ? holder.start : crossStart);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        int first = findVisible(false, false, -1), last = findVisible(true, false, -1);
        if (reportScroll || first != lastFirst || last != lastLast) {
            reportScroll = false;
            lastFirst = first;
            lastLast = last;
            // Posted to run after this layout pass, whereas the library calls onScrolled(0, 0)
            // synchronously during layout.
            post(() -> dispatchScrolled(0, 0));
        }
    }

    /** First or last adapter position (in one lane, or any lane when lane < 0) on screen. */
    int findVisible(boolean last, boolean completely, int lane) {
        int offset = offset(), size = viewport(), found = -1;
        for (ViewHolder holder : holders) {
            if (lane >= 0 && holder.lane != lane) {
                continue;
            }
            // Before the first layout every item counts as shown, so first-visible gives 0 and
            // last-visible the last position; the library answers -1 then.
            boolean shown = !isLaidOut() || (completely
                    ? holder.start >= offset && holder.end <= offset + size
                    : holder.start < offset + size && Math.max(holder.end, holder.start + 1) > offset);
            if (shown) {
                found = holder.position;
                if (!last) {
                    break;
                }
            }
        }
        return found;
    }

    @Override
    public void scrollBy(int x, int y) {
        boolean vertical = vertical();
        int from = offset(), to = clamp(from + (vertical ? y : x));
        if (to != from) {
            setOffset(to);
            dispatchScrolled(vertical ? 0 : to - from, vertical ? to - from : 0);
        }
    }

    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    public void smoothScrollToPosition(int position) {
        if (!isLaidOut() || position < 0 || position >= holders.size()) {
            scrollToPosition(position);
            return;
        }
        // The jump happens in one step, with SETTLING and IDLE reported back to back and a single
        // onScrolled; the library animates over several frames, reporting onScrolled on each.
        setScrollState(SCROLL_STATE_SETTLING);
        int target = clamp(holders.get(position).start);
        scrollBy(target - offset(), target - offset());
        setScrollState(SCROLL_STATE_IDLE);
    }

    /** Brings the item nearest to the middle of the screen to the start (PagerSnapHelper). */
    void snap() {
        int middle = offset() + viewport() / 2, best = -1, bestDistance = Integer.MAX_VALUE;
        for (ViewHolder holder : holders) {
            int distance = Math.abs((holder.start + holder.end) / 2 - middle);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = holder.position;
            }
        }
        if (best >= 0 && clamp(holders.get(best).start) != offset()) {
            smoothScrollToPosition(best);
        }
    }

    private void dispatchScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            int change = ++stateChanges;
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                if (stateChanges != change) {
                    break;
                }
                listener.onScrollStateChanged(this, state);
            }
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return vertical() ? extent : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return vertical() ? super.computeHorizontalScrollRange() : extent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = event.getX();
            downY = lastY = event.getY();
            return false;
        }
        return drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            onInterceptTouchEvent(event);
        } else {
            drag(event);
        }
        return true;
    }

    /** Follows a finger along the scroll axis once it has moved past the touch slop. */
    private boolean drag(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            float moved = vertical() ? event.getY() - downY : event.getX() - downX;
            if (scrollState != SCROLL_STATE_DRAGGING
                    && Math.abs(moved) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && (vertical() ? canScrollVertically((int) -moved) : canScrollHorizontally((int) -moved))) {
                setScrollState(SCROLL_STATE_DRAGGING);
            }
            if (scrollState == SCROLL_STATE_DRAGGING) {
                scrollBy((int) (lastX - event.getX()), (int) (lastY - event.getY()));
            }
            lastX = event.getX();
            lastY = event.getY();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting the finger goes straight to IDLE; the library measures the velocity and may
            // fling, reporting SETTLING first.
            setScrollState(SCROLL_STATE_IDLE);
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Plain MarginLayoutParams here; the library hands out RecyclerView.LayoutParams, which
        // also expose the holder's positions.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /** The adapter's observable; mObservable.notifyChanged() is notifyDataSetChanged. */
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        /** Rebinds the whole list. */
        public final void notifyItemInserted(int position) {
            mObservable.notifyChanged();
        }

        @SuppressWarnings("unchecked")
        final void bind(ViewHolder holder, int position) {
            onBindViewHolder((VH) holder, position);
        }
    }

    public static class AdapterDataObservable extends Observable<RecyclerView> {
        public void notifyChanged() {
            for (RecyclerView view : new ArrayList<>(mObservers)) {
                view.dataChanged();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1, viewType, lane, start, end;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        int orientation = VERTICAL, spanCount = 1;
        boolean staggered;

        int find(boolean last, boolean completely, int lane) {
            return recyclerView == null ? -1 : recyclerView.findVisible(last, completely, lane);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }
}
