package com.jalnedex.zzx.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Lets a screen test wait for the stand-in backend (stubs/backend, started by the build) to answer the
 * app's background requests: runs the main looper between short sleeps until a condition holds.
 */
public final class TestBackend {
	private static final long TIMEOUT_MS = 15000;
	private static final long STEP_MS = 20;

	private TestBackend() {
	}

	/** Runs the main looper (its clock moving on with the time slept) until the condition holds; fails after 15 s. */
	public static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out after " + TIMEOUT_MS + " ms waiting for " + what);
			}
			try {
				Thread.sleep(STEP_MS);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the main looper for a while, so answers still under way land in the test that asked for them. */
	public static void settle() {
		long end = System.currentTimeMillis() + 1500;
		waitUntil("answers under way", () -> System.currentTimeMillis() > end);
	}

	/** Waits until a TextView under root shows a text containing the given one (data from the stand-in). */
	public static void waitForText(View root, String text) {
		waitUntil("a view showing \"" + text + "\"", () -> shows(root, text));
	}

	/** Whether a TextView under root shows a text containing the given one. */
	public static boolean shows(View view, String text) {
		if (view instanceof TextView && view.isShown()
				&& ((TextView) view).getText().toString().contains(text)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (shows(group.getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
