package com.jalnedex.zzx.user.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalnedex.zzx.user.TestBackend;
import com.jalnedex.zzx.user.utils.AuthUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the order screens the way their callers do, for a signed-in owner, and follows them on. */
final class OrdersTestSupport {
	private OrdersTestSupport() {
	}

	static <T extends Activity> T start(Class<T> screen, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return start(screen, intent);
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		AuthUtil.storeUserId("U1");
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Adds the fragment, with the given string arguments, to a plain host, as a pager page that is shown. */
	static FragmentActivity host(Fragment fragment, String... args) {
		Bundle bundle = new Bundle();
		for (int i = 0; i < args.length; i += 2) {
			bundle.putString(args[i], args[i + 1]);
		}
		return host(FragmentActivity.class, fragment, bundle);
	}

	/** Adds the fragment with its arguments to the screen that holds it in the program. */
	static FragmentActivity host(Class<? extends FragmentActivity> screen, Fragment fragment, Bundle bundle) {
		AuthUtil.storeUserId("U1");
		fragment.setArguments(bundle);
		FragmentActivity host = Robolectric.buildActivity(screen).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		fragment.setUserVisibleHint(true);
		return host;
	}

	static void shows(Activity screen, String text) {
		try {
			TestBackend.waitForText(screen.getWindow().getDecorView(), text);
		} catch (AssertionError e) {
			throw new AssertionError(e.getMessage() + "; the screen shows " + texts(screen.getWindow().getDecorView(), new StringBuilder()));
		}
	}

	private static StringBuilder texts(View view, StringBuilder out) {
		if (view instanceof TextView && view.isShown()) {
			out.append('[').append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}

	/** Waits for a view showing the text and clicks it. */
	static void click(Activity screen, String text) {
		shows(screen, text);
		click(find(screen.getWindow().getDecorView(), text));
	}

	/** Clicks the view showing the text in the dialog shown last. */
	static void clickInDialog(String text) {
		click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
	}

	private static void click(View view) {
		// the row or area around the text takes the click, as a finger's would
		while (!view.hasOnClickListeners() && view.getParent() instanceof View
				&& !(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		if (!view.hasOnClickListeners() && view.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			int position = list.getPositionForView(view);
			list.performItemClick(view, position, list.getItemIdAtPosition(position));
		} else {
			view.performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** The screen this one started last, which must be the given one; started with the same intent. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", next);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return start(expected, next);
	}

	static void toasted(String text) {
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}
}
