package com.jalnedex.zzx.user.leader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalnedex.zzx.user.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts a foremen screen the way its caller does and looks at what it shows. */
final class Screens {
	private Screens() {
	}

	/** The intent of a caller: string extras as key, value pairs. */
	static Intent intent(Class<? extends Activity> screen, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return intent;
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static <T extends Activity> T start(Class<T> screen, String... extras) {
		return start(screen, intent(screen, extras));
	}

	/** Waits until the screen shows each text (data from the stand-in backend). */
	static void waitFor(Activity screen, String... texts) {
		for (String text : texts) {
			TestBackend.waitForText(screen.getWindow().getDecorView(), text);
		}
	}

	static void click(Activity screen, int id) {
		View view = screen.findViewById(id);
		view.performClick();
	}

	/** Waits until the screen starts another one and returns its intent. */
	static Intent nextStarted(Activity screen) {
		Intent[] next = new Intent[1];
		TestBackend.waitUntil("the next screen", () -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
		return next[0];
	}
}
