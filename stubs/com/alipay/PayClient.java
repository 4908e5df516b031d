/*
 * Stand-in (stubs/) for paying in the Alipay client: billing, so it answers unpaid unless a test sets it.
 */
package com.alipay;

import android.app.Activity;

public class PayClient {
	private static boolean paid = false;

	/** What the next payments answer; for tests only. */
	public static void setPaid(boolean answer) {
		paid = answer;
	}

	/** Pays the order in the Alipay client; true when it was paid. */
	public static boolean pay(Activity activity, String orderNum) {
		return paid;
	}
}
