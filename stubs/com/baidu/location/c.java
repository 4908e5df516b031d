/*
 * Stand-in (stubs/) for the location SDK's listener.
 */
package com.baidu.location;

public interface c {
	/** A fix has come. */
	void a(a location);

	/** A point of interest has come; the stand-in sends none. */
	void b(a location);
}
