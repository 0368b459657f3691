/*
 * Gson-mapped pair of type and value strings, nested inside SceneParameter as hotspotInfo.
 */
package com.elvetec.yier.bridge.param;

import com.google.gson.annotations.SerializedName;

public final class HotspotInfo {
    @SerializedName("type")
    public String type;
    @SerializedName("value")
    public String value;
}
