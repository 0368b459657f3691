/*
 * Bridge parameter carrying share content: title, description, link URL and thumbnail image URL,
 * each a JSON string mapped by Gson.
 */
package com.elvetec.yier.bridge.param;

import com.google.gson.annotations.SerializedName;

public class ShareParameter extends BaseParameter {

    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String desc;

    @SerializedName("url")
    public String url;

    @SerializedName("thumbImgUrl")
    public String thumbImgUrl;
}
