/*
 * Gson-mapped pair of url and data strings for one link.
 */
package com.elvetec.yier.api.home.mode;

import com.google.gson.annotations.SerializedName;

public final class HomeLink {
    @SerializedName("url")
    public String url;
    @SerializedName("data")
    public String data;
}
