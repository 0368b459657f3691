// Stand-in for AMap's marker: an id, a position and a title on the map stand-in.
package com.amap.api.maps.model;

public class Marker {
    private static int count;
    private final String id;
    private LatLng position;
    private String title;
    private String snippet;

    public Marker(MarkerOptions options) {
        id = "Marker" + ++count;
        position = options.position;
        title = options.title;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }
}
