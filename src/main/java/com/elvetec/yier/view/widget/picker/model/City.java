package com.elvetec.yier.view.widget.picker.model;

import java.util.List;

/**
 * A city with its districts, as read from the city list asset.
 */
public class City {
    public String name;
    public List<District> districts;

    public City(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
