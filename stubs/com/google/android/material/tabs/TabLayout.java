/*
 * Stand-in for com.google.android.material.tabs.TabLayout (TabLayout.g_2 is its Tab; g(int) is
 * getTabAt, l(...) is setScrollPosition). A horizontal row of tab views, one per page of the
 * ViewPager it is set up with; tapping a tab switches the pager, a page change selects the tab.
 */
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    private final ArrayList<g_2> tabs = new ArrayList<>();
    private ViewPager viewPager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupWithViewPager(ViewPager pager) {
        removeAllViews();
        tabs.clear();
        viewPager = pager;
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            g_2 tab = new g_2(i);
            tab.c(adapter.getPageTitle(i));
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (pager != null) {
            // Each call adds one more page listener, and none is ever removed; Material TabLayout
            // detaches its listener from the pager it was set up with before.
            pager.addOnPageChangeListener(this::select);
            select(pager.getCurrentItem());
        }
    }

    public g_2 g(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void l(int position, float positionOffset, boolean updateSelectedText, boolean updateIndicator) {
        // Both flags are ignored and the rounded position is selected at once; Material's
        // setScrollPosition moves the indicator by the offset and changes the selected text only
        // when updateSelectedText is true.
        select(Math.round(position + positionOffset));
    }

    private void select(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            TextView view = tabs.get(i).view;
            view.setSelected(i == position);
            view.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            view.setAlpha(i == position ? 1f : 0.6f);
        }
    }

    public class g_2 {
        final TextView view;

        g_2(int position) {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> {
                select(position);
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
            });
        }

        /** setIcon(resId). */
        public g_2 a(int iconRes) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
            return this;
        }

        /** setText. */
        public g_2 c(CharSequence text) {
            view.setText(text);
            return this;
        }
    }
}
