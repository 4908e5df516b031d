/*
 * Stand-in (stubs/) for the push service: starting it lets the app run on; no message comes.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
	public static void startWork(Context context, int loginType, String apiKey) {
	}
}
