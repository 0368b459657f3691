package com.elvetec.yier.api.usercenter.mode;

import com.elvetec.yier.api.PageBean;
import com.elvetec.yier.api.topic.mode.Author;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthorList {

    @SerializedName("page")
    public PageBean page;
    @SerializedName("list")
    public List<Author> list;

    public final PageBean getPage() {
        return page;
    }

    public final List<Author> getList() {
        return list;
    }
}
