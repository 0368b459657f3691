package com.elvetec.yier.view.widget.picker.model;

import java.util.List;

/**
 * The city list asset: {"list":[{"name":..,"cities":[{"name":..,"districts":[{"name":..}]}]}]}.
 */
public class CityListResult {
    public List<Province> list;
}
