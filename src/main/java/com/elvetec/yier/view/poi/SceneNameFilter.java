/*
 * Predicate that passes only scenes whose name equals the name given at construction.
 * TextUtils.equals also counts two null names as equal.
 */
package com.elvetec.yier.view.poi;

import android.text.TextUtils;

import com.elvetec.yier.api.poi.mode.ScenesBean;

import rx.functions.Func1;

final class SceneNameFilter implements Func1 {
    private final String name;

    SceneNameFilter(String str) {
        this.name = str;
    }

    @Override
    public final Object call(Object obj) {
        return Boolean.valueOf(TextUtils.equals(((ScenesBean) obj).name, this.name));
    }
}
