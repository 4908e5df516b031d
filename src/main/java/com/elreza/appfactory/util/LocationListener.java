/*
 * Receives location results, builds an address string from them, stops the helper and broadcasts
 * the string to the app.
 */
package com.elreza.appfactory.util;

import android.content.Intent;

public class LocationListener implements com.baidu.location.c {

	public LocationListener(LocationHelper helper) {
		this.manager = helper;
		address = "";
	}

	@Override
	public void a(com.baidu.location.a location) {
		manager.locating = false;
		if (location != null) {
			int errorCode = location.d();
			// only these result codes update the address
			if (errorCode == 61 || errorCode == 161) {
				double latitude = location.a();
				// The field keeps its last value, so a null result or one with another code
				// rebroadcasts the previous address, or an empty string if none has arrived yet.
				address = location.b() + "," + latitude;
			}
		}
		manager.stop();
		Intent intent = new Intent("com.elreza.appfactory.broadcast.location");
		intent.putExtra("location", address);
		manager.context.sendBroadcast(intent);
	}

	@Override
	public void b(com.baidu.location.a location) {

	}

	private String address;
    final LocationHelper manager;

}
