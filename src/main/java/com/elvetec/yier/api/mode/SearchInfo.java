package com.elvetec.yier.api.mode;

import com.litesuits.orm.db.a.c_2;
import com.litesuits.orm.db.a.k;
import com.litesuits.orm.db.a.m;

@k("SearchInfo")
public class SearchInfo {
    public SearchInfo(String key, String value) {
        this.key = key;
        // Every instance built here starts with type -1. id is not set and stays 0.
        this.type = -1;
        this.value = value;
    }

    @c_2("_id")
    private int id;
    @m
    @c_2("key")
    private String key;
    @c_2("type")
    private int type;
    @c_2("value")
    public String value;
}
