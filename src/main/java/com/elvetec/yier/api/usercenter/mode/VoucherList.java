package com.elvetec.yier.api.usercenter.mode;

import com.elvetec.yier.api.PageBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoucherList {

    @SerializedName("page")
    public PageBean page;
    @SerializedName("list")
    public List<Voucher> list;
}
