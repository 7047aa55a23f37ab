/*
 * Opens ApplyDesignerActivity with a designer id, an oppid and the owner's phone and name, built
 * through SeekDesignerTest.start. A first tap on apply_leader is refused until a style is chosen.
 * The style comes from NewDesignerStyleActivity, started for a result; its result code and intent
 * are handed back by hand with receiveResult. A second tap sends the request, and the test waits
 * for CreateProjectResultActivity to start.
 */
package com.jalnedex.zzx.user.designer;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static com.jalnedex.zzx.user.designer.SeekDesignerTest.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ApplyDesignerActivity;
import com.jalnedex.zzx.user.activity.CreateProjectResultActivity;
import com.jalnedex.zzx.user.seek_designer.activity.NewDesignerStyleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Asking a chosen designer for a design: the house, the styles, then the request. */
@RunWith(RobolectricTestRunner.class)
public class ApplyDesignerTest {

	/**
	 * The application context serves as the context of each intent, whose component names the
	 * activity class.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void requestNeedsStylesThenIsSent() {
		Intent intent = new Intent(app, ApplyDesignerActivity.class).putExtra("designer_id", "d1").putExtra("oppid", "1001")
				.putExtra("owner_phone", "13900000000").putExtra("owner_name", "张先生");
		ApplyDesignerActivity activity = start(ApplyDesignerActivity.class, intent);
		waitForText(activity.getWindow().getDecorView(), "王雅琴");
		waitForText(activity.getWindow().getDecorView(), "阳光花园");
		activity.findViewById(R.id.apply_leader).performClick();
		assertEquals("请选择风格喜好", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.request_type_hint).performClick();
		// getNextStartedActivityForResult keeps the request code with the intent, which
		// receiveResult uses to match the result back.
		ShadowActivity.IntentForResult styles = shadowOf(activity).getNextStartedActivityForResult();
		NewDesignerStyleActivity picker = start(NewDesignerStyleActivity.class, styles.intent);
		GridView grid = picker.findViewById(R.id.designer_style_gridview);
		waitForText(grid, "新中式");
		// Clicks the name in the second style cell to choose it; header_back then closes the
		// picker with its result.
		grid.getChildAt(1).findViewById(R.id.designer_style_name).performClick();
		picker.findViewById(R.id.header_back).performClick();
		shadowOf(activity).receiveResult(styles.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("新中式", ((TextView) activity.findViewById(R.id.request_type)).getText().toString());

		activity.findViewById(R.id.apply_leader).performClick();
		// Each getNextStartedActivity call removes the entry it returns, so the wait keeps reading
		// until the result screen appears.
		waitUntil("the result screen", () -> {
			Intent next = shadowOf(activity).getNextStartedActivity();
			return next != null && CreateProjectResultActivity.class.getName().equals(next.getComponent().getClassName());
		});
	}
}
