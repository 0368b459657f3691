package com.evdetra.sdk.common.icommon;

import android.content.Context;

import com.evdetra.sdk.base.IBaseBuilder;

/**
 * Plain page config; -1 means no fragment is configured.
 */
public class BaseConfig implements IBaseBuilder {
    protected Context mContext;
    protected int mFragmentName = -1;

    @Override
    public IBaseBuilder setContext(Context context) {
        mContext = context;
        return this;
    }

    @Override
    public IBaseBuilder setFragmentName(int fragmentName) {
        mFragmentName = fragmentName;
        return this;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public int getFragmentName() {
        return mFragmentName;
    }
}
