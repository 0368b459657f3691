/*
 * Request body holding a single poiId string, which Gson serializes under that same key.
 */
package com.elvetec.yier.api.poi.mode;

import com.google.gson.annotations.SerializedName;

public final class PoiIdRequest {

    @SerializedName("poiId")
    private String poiId;

    public PoiIdRequest(String poiId) {
        this.poiId = poiId;
    }

}
