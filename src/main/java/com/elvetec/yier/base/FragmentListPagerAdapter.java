/*
 * Pager adapter over a list of fragments that the caller supplies, where each pager position is
 * the same index in the list.
 */
package com.elvetec.yier.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter<T extends SupportFragment> extends FragmentPagerAdapter {

    private List<T> pages;

    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<T> fragments) {
        super(fm);
        pages = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager, and because the list is held by reference, later size
        // changes show up here.
        return pages == null ? 0 : pages.size();
    }
}
