/*
 * Checks the update flow in three parts: a manual check from a bare activity, the static
 * compareVersion, and the package-replaced receiver of UpdateService. The manual check answers
 * asynchronously with a toast, which the test waits for. The service is only created, which must
 * be enough for its receiver to be registered. Each broadcast is delivered by idling the main
 * looper before the started activities are read.
 */
package com.jalnedex.zzx.user.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.jalnedex.zzx.user.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The update check: the stand-in serves version 1.0, the version installed here, so a check asked
 * for by the user says there is nothing newer. The update service starts the app again after its
 * own update only.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

	@Test
	public void manualCheckOfInstalledVersionSaysNewest() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The manual check answers through a toast once the version reply arrives, so the test
		// waits for any toast before reading its text.
		new UpdateManager(activity, false).checkUpdateByManual();
		TestBackend.waitUntil("the update check's toast", () -> ShadowToast.getLatestToast() != null);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void versionsCompareNumberByNumber() {
		// The V prefix is ignored and parts are compared as numbers: 2.1 against 2.0.9 is decided
		// at the second part, 1 > 0.
		assertTrue(UpdateManager.compareVersion("V2.1", "2.0.9") > 0);
		// 1.10 is newer than 1.9 because 10 > 9, although a text compare would order them the
		// other way.
		assertTrue(UpdateManager.compareVersion("1.10", "1.9") > 0);
		// A missing part counts as zero, so 1.0 equals 1.0.0.
		assertEquals(0, UpdateManager.compareVersion("1.0", "1.0.0"));
	}

	@Test
	public void onlyThisAppsOwnUpdateStartsIt() {
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(UpdateService.class).create();
		// The replacement of another package must start nothing.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.other")));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app.getPackageName())));
		shadowOf(Looper.getMainLooper()).idle();
		// The replacement of this app's own package must start an activity of this app.
		assertEquals(app.getPackageName(), shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
	}
}
