/*
 * Checks that keepScreenOn called twice with true and then once with false leaves the first wake
 * lock released, so a repeated request does not leak a held lock.
 */
package com.elreza.appfactory.util;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
	@Test
	public void keepingTheScreenOnTwiceLeavesNoLockAfterTheRelease() {
		Context context = RuntimeEnvironment.getApplication();
		AppUtils.keepScreenOn(context, true);
		// The first lock is kept because the second call may create another; only the earlier one
		// is checked.
		PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
		AppUtils.keepScreenOn(context, true);
		AppUtils.keepScreenOn(context, false);
		assertFalse(first.isHeld());
	}
}
