package com.elvetec.yier.view.widget.picker.model;

import java.util.List;

/**
 * A province with its cities, as read from the city list asset.
 */
public class Province {
    public String name;
    public List<City> cities;

    public Province(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
