/*
 * Single shared wrapper around a location client. start stores the context and the client, applies
 * a fixed set of options, and registers a LocationListener bound to this helper. requestLocation
 * then asks for a fix and sets the locating flag, which the listener clears when a result arrives.
 * Until start runs, the client is null and every call here does nothing.
 */
package com.elreza.appfactory.util;

import android.content.Context;

public class LocationHelper {
    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        // Created on first call; every later call returns the same object.
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    private void registerListener(com.baidu.location.c listener) {
        if (locationClient != null) {
            locationClient.b(listener);
        }
    }

    private void configure() {
        com.baidu.location.k locOpt = new com.baidu.location.k();
        locOpt.a(true);
        locOpt.a("gcj02");
        locOpt.b("com.baidu.location.service_v2.9");
        locOpt.b(2);
        locOpt.a(15000);
        locOpt.b(true);
        if (locationClient != null)
            locationClient.a(locOpt);
    }

    public void start(Context context, com.baidu.location.e loClient) {
        this.context = context;
        locationClient = loClient;
        configure();
        registerListener(new LocationListener(this));
    }

    public void stop() {
        if (locationClient != null)
            locationClient.e();
    }

    public void requestLocation() {
        if (locationClient != null) {
            // start the client first if it is not running yet
            if (locationClient.c()) {
            	locationClient.b();
            } else {
            	locationClient.d();
            	locationClient.b();
            }
            locating = true;
        }
    }

    public boolean isLocating() {
        return locating;
    }

    private static LocationHelper instance;
    public com.baidu.location.e locationClient;
    boolean locating;
    Context context;
}
