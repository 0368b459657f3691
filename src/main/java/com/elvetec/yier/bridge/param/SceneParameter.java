/*
 * Bridge parameter carrying a scene name and a nested HotspotInfo object, besides the shared
 * method, callback and id.
 */
package com.elvetec.yier.bridge.param;

import com.google.gson.annotations.SerializedName;

public class SceneParameter extends BaseParameter {
    @SerializedName("sceneName")
    public String sceneName;// 区域
    @SerializedName("hotspotInfo")
    public HotspotInfo hotspotInfo;// 热点
}
