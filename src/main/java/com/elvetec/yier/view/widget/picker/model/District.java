package com.elvetec.yier.view.widget.picker.model;

/**
 * A district of a city, as read from the city list asset.
 */
public class District {
    public String name;

    public District(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
