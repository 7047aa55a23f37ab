package com.jalnedex.zzx.user.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jalnedex.zzx.user.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The update check: the stand-in serves version 1.0, the version installed here, so a check asked
 * for by the user says there is nothing newer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

	@Test
	public void manualCheckOfInstalledVersionSaysNewest() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new UpdateManager(activity, false).checkUpdateByManual();
		TestBackend.waitUntil("the update check's toast", () -> ShadowToast.getLatestToast() != null);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void versionsCompareNumberByNumber() {
		assertTrue(UpdateManager.compareVersion("V2.1", "2.0.9") > 0);
		assertTrue(UpdateManager.compareVersion("1.10", "1.9") > 0);
		assertEquals(0, UpdateManager.compareVersion("1.0", "1.0.0"));
	}
}
