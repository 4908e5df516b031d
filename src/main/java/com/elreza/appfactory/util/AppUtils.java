/*
 * Static helpers for dp-to-pixel conversion, a blocking image download, pay type names, keyboard
 * hiding, a single reused toast, a screen wake lock and a hit test for edit fields. Two of them
 * keep state in static fields, the toast and the wake lock. That state lasts for the whole process
 * and is shared by every caller.
 */
package com.elreza.appfactory.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUtils {
	public static int dpToPx(float dp) {
		// Adding 0.5 before the cast rounds to the nearest value for non-negative input: 50dp at
		// density 2.75 gives 137.5 + 0.5 = 138.
		return (int) (dp * Density.density + 0.5f);
	}

	/**
	 * Blocks until the body is read, so it belongs on a worker thread. Any exception is printed
	 * and yields null, and so does a body that doesn't decode; only the connect step has a 6000 ms
	 * limit.
	 */
	public static Bitmap downloadBitmap(String imageUrl) {
		Bitmap bitmap = null;
		try {
			URL url = new URL(imageUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(6000);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.connect();

			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static String payTypeName(int payType) {
		String payName = "";
		// Codes 4, 2 and 1 map to fixed names; any other code returns an empty string.
		switch (payType) {
		case 4:
			payName = "到店付款";
			break;
		case 2:
			payName = "货到付款";
			break;
		case 1:
			payName = "支付宝客户端支付";
			break;
		default:
			break;
		}
		return payName;
	}

	public static void hideKeyboard(Context ctx, View view) {
		InputMethodManager imm = (InputMethodManager) ctx
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view only supplies its window token, so it must be attached to a window for the
		// keyboard to be hidden.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	private static Toast toast;

	public static void showToast(final Context ctx, CharSequence text, int duration) {

		// reuse one toast so that repeated messages replace each other
		if (toast == null) {
			// The shared toast keeps the application context, so no caller's screen stays
			// reachable. Later calls only change its text and duration.
			toast = Toast.makeText(ctx.getApplicationContext(), text, duration);
		}else{
			
			toast.setText(text);
			toast.setDuration(duration);
		}
		
		toast.show();
		
	}

	private static PowerManager.WakeLock wakeLock;

	@SuppressWarnings("deprecation")
	public static void keepScreenOn(Context ctx, boolean keep) {
		if (keep) {
			PowerManager manager = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
			// Each call with true releases the lock held before and acquires a new one, which a
			// call with false releases.
			if (wakeLock != null) {
				wakeLock.release();
			}
			wakeLock = manager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE,
					"==KeepScreenOn==");
			wakeLock.acquire();
		} else if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	public static boolean isTouchOutsideEditText(View view, MotionEvent event) {
		if (view != null && view instanceof EditText) {
			int[] xy = new int[2];
			view.getLocationInWindow(xy);
			int x = xy[0];
			int y = xy[1];
			int bottom = y + view.getHeight();
			int right = x + view.getWidth();
			// event.getX and getY are compared with window coordinates, using strict inequalities.
			// For a 200x50 field at (10,100), a touch at (50,120) is inside and returns false,
			// while a touch at (10,120) on the edge returns true.
			boolean insideEditText = event.getX() > x && event.getX() < right && event.getY() > y && event.getY() < bottom;
			return !insideEditText;
		}
		return false;
	}
}
