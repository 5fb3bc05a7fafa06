/*
 * Holds a route's start and end names and coordinates plus its encoded overview polyline, all set
 * once in the constructor.
 */
package com.privaza.models;

/**
 * A route from the directions service: its end points and the encoded overview polyline.
 */
public class Route {

    private String startName;
    private String endName;
    /**
     * Unlike the other fields, this one is public and has no getter, so callers read the polyline
     * directly; startName and endName have neither a getter nor public access.
     */
    public String overviewPolyline;
    private double startLat;
    private double startLng;
    private double endLat;
    private double endLng;

    /**
     * The polyline comes last in the argument list, after the four coordinates, which differs from
     * the field order.
     */
    public Route(String startName, String endName, double startLat, double startLng, double endLat, double endLng, String overviewPolyline) {
        this.startName = startName;
        this.endName = endName;
        this.startLat = startLat;
        this.startLng = startLng;
        this.endLat = endLat;
        this.endLng = endLng;
        this.overviewPolyline = overviewPolyline;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLng() {
        return startLng;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLng() {
        return endLng;
    }
}
