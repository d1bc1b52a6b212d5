// Stands in for androidx.fragment.app.FragmentPagerAdapter: a ViewPager adapter whose pages are
// fragments; each page's fragment (getItem) is attached through the activity's
// FragmentManager and its view added to the pager.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment of the page at position. */
    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItem runs on every call here; the library calls it only when the page has no added
        // fragment.
        Fragment fragment = getItem(position);
        View view = manager.attach(fragment, container);
        if (view != null && view.getParent() == null) {
            container.addView(view);
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
