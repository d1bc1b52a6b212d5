/*
 * Supplies the main pager's pages from a fixed array of two fragments, built in the constructor
 * from the given activity. Titles come from the given list by the same index.
 */
package com.ai.videoeffects.adapters;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.fragments.CollectionFragment;
import app.ui.fragments.EffectFragment;

import java.util.ArrayList;

/**
 * The main screen's two tabs: the effects tab and the collection tab, made once and kept, so g(0)
 * is always the live effects tab.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<String> titles;
    public Fragment[] fragments;

    public MainPagerAdapter(FragmentManager manager, ArrayList<String> titles, Activity activity) {
        super(manager);
        this.titles = titles;
        // getCount() follows this array's length, so titles needs at least two entries or
        // getPageTitle throws.
        this.fragments = new Fragment[]{new EffectFragment(activity), new CollectionFragment(activity)};
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0..1 throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
