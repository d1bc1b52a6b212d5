/*
 * Stand-in for androidx.viewpager.widget.PagerAdapter: the page source of a ViewPager. The pager
 * asks for the page count, has each page made with instantiateItem (which adds the page's view to
 * the pager) and finds a page's view with isViewFromObject; titles feed TabLayout.
 */
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    /**
     * Abstract here; the library's default throws UnsupportedOperationException unless overridden.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract boolean isViewFromObject(View view, Object object);

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
