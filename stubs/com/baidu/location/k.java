/*
 * Stand-in (stubs/) for the location SDK's options; the stand-in device keeps them and goes by none.
 */
package com.baidu.location;

public class k {
	boolean openGps;
	String coordinates;
	String product;
	int priority;
	int scanSpan;
	boolean withAddress;

	public void a(boolean openGps) {
		this.openGps = openGps;
	}

	public void a(String coordinates) {
		this.coordinates = coordinates;
	}

	public void b(String product) {
		this.product = product;
	}

	public void b(int priority) {
		this.priority = priority;
	}

	public void a(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void b(boolean withAddress) {
		this.withAddress = withAddress;
	}
}
