/*
 * Stand-in (stubs/) for the location SDK's fix: error code, latitude and longitude.
 */
package com.baidu.location;

public class a {
	private final int code;
	private final double latitude;
	private final double longitude;

	a(int code, double latitude, double longitude) {
		this.code = code;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	/** Latitude. */
	public double a() {
		return latitude;
	}

	/** Longitude. */
	public double b() {
		return longitude;
	}

	/** Result code: 61 for a fix, 63 for none. */
	public int d() {
		return code;
	}
}
