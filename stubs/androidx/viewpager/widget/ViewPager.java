/*
 * Stand-in for androidx.viewpager.widget.ViewPager: makes every page of its adapter (at its first
 * layout, as the real one populates when measured), shows the current one (the others are GONE),
 * switches on setCurrentItem and tells its page listeners.
 */
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private Object[] pages = new Object[0];
    private int current;
    private boolean populated;
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();

    /**
     * The library's listener also has onPageScrolled and onPageScrollStateChanged.
     */
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        removeAllViews();
        adapter = newAdapter;
        current = 0;
        populated = false;
        if (isLaidOut()) {
            populate();
        } else {
            requestLayout();
        }
    }

    private void populate() {
        populated = true;
        pages = new Object[adapter == null ? 0 : adapter.getCount()];
        // Makes every page at once; the library makes only the current page and its offscreen
        // neighbours.
        for (int i = 0; i < pages.length; i++) {
            pages[i] = adapter.instantiateItem(this, i);
        }
        showCurrent();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!populated) {
            populate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // Ignores out-of-range items, which the library clamps to the first or last page.
        if (item < 0 || item >= pages.length || item == current) {
            return;
        }
        current = item;
        showCurrent();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        showCurrent();
    }

    private void showCurrent() {
        Object page = current < pages.length ? pages[current] : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(page != null && adapter.isViewFromObject(child, page) ? VISIBLE : GONE);
        }
    }
}
