/*
 * Predicate that keeps scenes whose name equals the filter's sceneName. TextUtils.equals treats
 * two nulls as equal, so a null sceneName matches scenes with a null name.
 */
package com.elvetec.yier.view.recycler;

import android.text.TextUtils;

import com.elvetec.yier.api.poi.mode.ScenesBean;
import com.elvetec.yier.bridge.param.SceneParameter;

import rx.functions.Func1;

final class SceneNameFilter implements Func1<ScenesBean, Boolean> {
    private final SceneParameter filter;

    @Override
    public final Boolean call(ScenesBean scenesBean) {
        SceneParameter filter = this.filter;
        return TextUtils.equals(scenesBean.name, filter.sceneName);
    }

    SceneNameFilter(SceneParameter outter) {
        filter = outter;
    }
}
