/*
 * Checks the older leader-detail screens, whose four tabs live in a ViewPager, and the older grade
 * screen. showTab pages the pager to a tab and waits for text inside it. The tests open screens
 * through Screens.start, except one that drives the lifecycle by hand to test the info tab's
 * timing.
 */
package com.jalnedex.zzx.user.leader;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.TestBackend;
import com.jalnedex.zzx.user.activity.EvaluateLeaderActivity;
import com.jalnedex.zzx.user.activity.LeaderDetail2Activity;
import com.jalnedex.zzx.user.activity.LeaderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The older leader detail screens with their four tabs, and the older grade screen. */
@RunWith(RobolectricTestRunner.class)
public class LeaderDetailTabsTest {

	/**
	 * The view must really be a ViewPager, or the cast throws. The tab index is zero-based, and
	 * the text is sought only inside the pager.
	 */
	private static void showTab(View pager, int tab, String text) {
		((ViewPager) pager).setCurrentItem(tab);
		TestBackend.waitForText(pager, text);
	}

	@Test
	public void detailTabsShowProjectsCreditsAndEvaluations() {
		LeaderDetailActivity screen = Screens.start(LeaderDetailActivity.class, "leader_id", "L1001");
		View pager = screen.findViewById(R.id.leader_detail_pager);
		Screens.waitFor(screen, "王建国", "4.9");
		showTab(pager, 1, "锦绣家园");
		showTab(pager, 2, "按期完工");
		showTab(pager, 3, "工长很负责，施工质量好");
	}

	@Test
	public void infoTabShowsADetailThatCameBeforeIt() {
		// Stops at resume without visible(), so the screen is created but not yet attached to a
		// shown window.
		ActivityController<LeaderDetailActivity> controller = Robolectric.buildActivity(LeaderDetailActivity.class,
				Screens.intent(LeaderDetailActivity.class, "leader_id", "L1001")).create().start().resume();
		LeaderDetailActivity screen = controller.get();
		// the tabs attach at the first layout, once the screen is shown
		TestBackend.waitUntil("the detail", () -> "王建国".contentEquals(((TextView) screen.findViewById(R.id.leader_name)).getText()));
		// Making the screen visible after the detail has arrived tests that the info tab still
		// shows a detail that came before the tab existed.
		controller.visible();
		TestBackend.waitForText(screen.findViewById(R.id.leader_detail_pager), "从业十二年");
	}

	@Test
	public void olderDetailShowsTheLeaderItWasGiven() {
		LeaderDetail2Activity screen = Screens.start(LeaderDetail2Activity.class, "leader_id", "L1001",
				"leader_name", "王建国", "leader_type", "1", "leader_complain", "0");
		Screens.waitFor(screen, "王建国", "品质工长", "0投诉");
		showTab(screen.findViewById(R.id.leader_detail_pager), 1, "阳光花园");
	}

	@Test
	public void gradeIsSentAndTheScreenCloses() {
		EvaluateLeaderActivity screen = Screens.start(EvaluateLeaderActivity.class, "project_id", "P2001");
		((EditText) screen.findViewById(R.id.evaluate_content)).setText("施工认真");
		Screens.click(screen, R.id.submit_evlaute);
		// Sending the grade finishes the screen, and the success toast is read once it has
		// finished.
		TestBackend.waitUntil("the grade to be sent", screen::isFinishing);
		assertEquals("完成评价工长", ShadowToast.getTextOfLatestToast());
	}
}
