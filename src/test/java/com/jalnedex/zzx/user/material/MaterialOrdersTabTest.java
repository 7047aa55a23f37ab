/*
 * Starts the app's launcher activity as a signed-in owner, switches to the new-home tab and then
 * to its material orders, and checks that the order tabs and an order's merchant appear. The
 * launcher class is read from the package manager's launch intent rather than named directly.
 */
package com.jalnedex.zzx.user.material;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.utils.AuthUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The frame's "new home" tab, switched to material orders: the group-buy order tabs of a signed-in owner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialOrdersTabTest {

	@Test
	public void signedInOwnerSeesTheOrderTabs() {
		AuthUtil.storeUserId("u1");
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent names the app's launcher activity, and frameClass turns its component
		// name into a class Robolectric can build.
		Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity frame = Robolectric.buildActivity(frameClass(start), start).setup().get();
		frame.findViewById(R.id.btn_newhome_image).performClick();
		// Idling the main looper runs the work posted by the tab switch before material_name is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		View material = frame.findViewById(R.id.material_name);
		material.performClick();
		View root = frame.getWindow().getDecorView();
		waitForText(root, "待支付");
		waitForText(root, "已退单");
		waitForText(root, "马可波罗瓷砖旗舰店");
	}

	/**
	 * The unchecked cast assumes the launcher class is an Activity. A class that cannot be loaded
	 * becomes an AssertionError, which fails the test instead of forcing the test to declare a
	 * checked exception.
	 */
	@SuppressWarnings("unchecked")
	private static Class<Activity> frameClass(Intent start) {
		try {
			return (Class<Activity>) Class.forName(start.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
