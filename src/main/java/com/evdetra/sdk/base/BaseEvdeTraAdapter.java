/*
 * Backs an Android list adapter with a lazily created list held in mDataCache. add replaces the
 * list contents and updateData appends to them, and each then calls notifyDataSetChanged so the
 * attached list view redraws. getCount and getItem treat a cache that was never filled as empty.
 * The nested ViewHolder caches child views by id in a SparseArray stored as the row view's tag, so
 * later lookups on a recycled row skip findViewById.
 */
package com.evdetra.sdk.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * adapter基类
 *
 */
public abstract class BaseEvdeTraAdapter<E> extends BaseAdapter {

    /**
     * Null until the first non-null list reaches add or updateData. getmDataCache returns this
     * same list, so changes made through it do not call notifyDataSetChanged.
     */
    protected List<E> mDataCache;

    protected Context mContext;
    public LayoutInflater mInflater;


    public BaseEvdeTraAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the contents: a cache of [a,b] given [c] becomes [c]. A null input leaves both the
     * cache and the view unchanged.
     */
    public void add(List<E> datas) {
        if (datas != null) {
            if (mDataCache == null) {
                mDataCache = new ArrayList<>();
            }
            mDataCache.clear();
            mDataCache.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends to the contents: a cache of [a,b] given [c] becomes [a,b,c]. A null input is
     * ignored.
     */
    public void updateData(List<E> datas) {
        if (datas != null) {
            if (mDataCache == null) {
                mDataCache = new ArrayList<>();
            }
            mDataCache.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mDataCache == null ? 0 : mDataCache.size();
    }

    @Override
    public E getItem(int position) {
        // Once the cache exists, an out-of-range position throws from List.get.
        return mDataCache == null ? null : mDataCache.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes whenever add or updateData shifts
        // it.
        return position;
    }

    public List<E> getmDataCache() {
        return mDataCache;
    }

    public static class ViewHolder {

        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            // The tag must be unset or a SparseArray placed here, because any other tag type makes
            // this cast throw.
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            // A missing id yields null and stores null, which reads back as a miss, so
            // findViewById runs again on every call.
            if (childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }
}
