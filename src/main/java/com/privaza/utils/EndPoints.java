/*
 * Holds three fixed server addresses as constants; ROOT_URL and UPLOAD_URL share the same value.
 */
package com.privaza.utils;

public class EndPoints {

    public static final String ROOT_URL = "http://uploads.example/truck_v1/DriverServices/driverDocs";
    public static final String GET_PICS_URL = "http://uploads.example/truck_v1/DriverServices/driverDocsgetpics";

    public static final String UPLOAD_URL = "http://uploads.example/truck_v1/DriverServices/driverDocs";
}
