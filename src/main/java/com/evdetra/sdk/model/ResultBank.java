package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

import java.util.List;

public class ResultBank extends BaseModel {
    private List<Brand> brands;

    public List<Brand> getBrands() {
        return brands;
    }
}
