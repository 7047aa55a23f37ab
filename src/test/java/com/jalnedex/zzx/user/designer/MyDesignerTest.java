/*
 * Drives MyDesignerActivity for project "p1" under Robolectric, opening it through
 * SeekDesignerTest.start and waiting on expected texts with the TestBackend helpers. One test
 * clicks the four tab layouts in turn and checks each tab's content. The other opens the delivery
 * tab, confirms the scheme through its dialog and checks that a later tap on the same button opens
 * the next step's dialog.
 */
package com.jalnedex.zzx.user.designer;

import static com.jalnedex.zzx.user.TestBackend.shows;
import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static com.jalnedex.zzx.user.designer.SeekDesignerTest.start;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.seek_designer.activity.MyDesignerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A project's designer: its need, measure, signing and delivery tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyDesignerTest {

	/**
	 * Robolectric's application, used only as the context for explicit intents.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void tabsShowTheProjectsDesignStages() {
		Intent intent = new Intent(app, MyDesignerActivity.class).putExtra("project_id", "p1");
		// start runs the activity through setup, so its views exist and are laid out before the
		// first click.
		MyDesignerActivity activity = start(MyDesignerActivity.class, intent);
		View root = activity.getWindow().getDecorView();
		waitForText(root, "13800000001");
		// the answer moved the pager on to the project's stage (delivery): back to the need tab, as a user does
		activity.findViewById(R.id.layout1).performClick();
		waitForText(root, "西湖花园");
		activity.findViewById(R.id.layout2).performClick();
		GridView offers = activity.findViewById(R.id.designer_gridview);
		// getAdapter is null until an adapter has been set, so it is checked before the count of
		// two offers.
		waitUntil("both offers", () -> offers.getAdapter() != null && offers.getAdapter().getCount() == 2);
		// The first offer's designer name has to appear in the grid itself, not only in the
		// adapter.
		waitUntil("first offer shown", () -> shows(offers, "王雅琴"));
		activity.findViewById(R.id.layout3).performClick();
		// Each tab is waited on after its click, so a tab whose content never loads fails on its
		// own text.
		waitForText(root, "14400");
		activity.findViewById(R.id.layout4).performClick();
		waitForText(root, "平面布置图");
	}

	@Test
	public void confirmingTheSchemeLeadsOnToTheHandover() throws InterruptedException {
		Intent intent = new Intent(app, MyDesignerActivity.class).putExtra("project_id", "p1");
		MyDesignerActivity activity = start(MyDesignerActivity.class, intent);
		// tabs lead nowhere until the project's stage has come
		waitForText(activity.getWindow().getDecorView(), "13800000001");
		activity.findViewById(R.id.layout4).performClick();
		waitForText(activity.getWindow().getDecorView(), "设计师已交付设计方案");
		activity.findViewById(R.id.confirm_scheme).performClick();
		// The latest dialog is the confirmation opened by the tap; its positive button sends the
		// confirmation.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		waitUntil("the scheme confirmed", () -> "确认设计方案成功".equals(ShadowToast.getTextOfLatestToast()));
		// the button takes no second tap within 3 s (of the wall clock)
		Thread.sleep(3000);
		activity.findViewById(R.id.confirm_scheme).performClick();
		// After the wait the tap is taken again and opens a new dialog, whose title names the step
		// that follows the scheme.
		assertEquals("确认交底后", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
	}
}
