/*
 * Holds a name and its content as two public strings that Gson fills from the JSON keys of the
 * same names.
 */
package com.elvetec.yier.api.poi.mode;

import com.google.gson.annotations.SerializedName;

public final class ContentNameBean {

    @SerializedName("name")
    public String name;
    @SerializedName("content")
    public String content;

}
