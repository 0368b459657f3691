package com.evdetra.sdk.base;

import android.content.Context;

/**
 * The page config: the context to start the SDK screen from and the fragment id it opens.
 */
public interface IBaseBuilder {
    IBaseBuilder setContext(Context context);

    IBaseBuilder setFragmentName(int fragmentName);

    Context getContext();

    int getFragmentName();
}
