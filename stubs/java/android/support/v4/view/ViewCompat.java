/*
 * Small working replacement (stubs/) for the support library's ViewCompat, which the served
 * hellocharts-library 1.5.8 calls while the app uses AndroidX: the one member the charts call,
 * handed on to the View itself.
 */
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {
	private ViewCompat() {
	}

	public static void postInvalidateOnAnimation(View view) {
		view.postInvalidateOnAnimation();
	}
}
