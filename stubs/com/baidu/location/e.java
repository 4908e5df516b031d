/*
 * Stand-in (stubs/) for the location SDK's client, a device. A request is answered on the main
 * thread with the fix of the system property "location.fix" ("lng,lat", code 61), or with a failed
 * fix (code 63) when it is not set.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class e {
	private final List<c> listeners = new ArrayList<c>();
	private boolean started;
	k option;

	public e(Context context) {
	}

	public void a(k option) {
		this.option = option;
	}

	/** Registers a listener. */
	public void b(c listener) {
		listeners.add(listener);
	}

	/** Whether the client is started. */
	public boolean c() {
		return started;
	}

	/** Starts the client. */
	public void d() {
		started = true;
	}

	/** Stops the client. */
	public void e() {
		started = false;
	}

	/** Requests a fix; it comes to the listeners. */
	public void b() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				String fix = System.getProperty("location.fix", "");
				String[] lngLat = fix.split(",");
				a location = lngLat.length == 2
						? new a(61, Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]))
						: new a(63, 0, 0);
				for (c listener : new ArrayList<c>(listeners)) {
					listener.a(location);
				}
			}
		});
	}
}
