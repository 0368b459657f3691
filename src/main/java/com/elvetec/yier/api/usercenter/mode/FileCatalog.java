package com.elvetec.yier.api.usercenter.mode;

import com.google.gson.annotations.SerializedName;

/**
 * Body of uptoken: the catalog the file goes to and its file name.
 */
public class FileCatalog {

    @SerializedName("catalog")
    public String catalog;
    @SerializedName("name")
    public String name;

    public FileCatalog(String catalog, String name) {
        this.catalog = catalog;
        this.name = name;
    }
}
