/*
 * Predicate that passes scenes whose name equals the sceneName of the given SceneParameter. The
 * name is read on each call, so a change to the parameter after construction affects later checks.
 */
package com.elvetec.yier.view.poi;

import android.text.TextUtils;

import com.elvetec.yier.api.poi.mode.ScenesBean;
import com.elvetec.yier.bridge.param.SceneParameter;

import rx.functions.Func1;

final class WishSceneNameFilter implements Func1 {
    private final SceneParameter filter;

    WishSceneNameFilter(SceneParameter sceneParameter) {
        this.filter = sceneParameter;
    }

    @Override
    public final Object call(Object obj) {
        SceneParameter sceneParameter = this.filter;
        return Boolean.valueOf(TextUtils.equals(((ScenesBean) obj).name, sceneParameter.sceneName));
    }
}
