/*
 * Tests the foreman-evaluation screens. Each one is opened through Screens.start with the extras
 * its caller passes, then waits for expected text. The publish tests work on the publish_list
 * ListView of PublishLeaderEvaluateActivity. After its header rows comes one row per party: the
 * leader's row at index headers, the second party at headers + 1. The last adapter position holds
 * the commit button. row() scrolls a position into view before reading its child view, and
 * rateFiveStars sends a touch at the right edge of a rating bar.
 */
package com.jalnedex.zzx.user.leader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.TestBackend;
import com.jalnedex.zzx.user.activity.deco_leader.ShigongProjectEvaluationActivity;
import com.jalnedex.zzx.user.activity.evaluation_system.EvaluateLeaderListActivity;
import com.jalnedex.zzx.user.activity.evaluation_system.LeaderAllEvaluationActivity;
import com.jalnedex.zzx.user.activity.evaluation_system.LookEvaluationActivity;
import com.jalnedex.zzx.user.activity.evaluation_system.PublishLeaderEvaluateActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The foremen's evaluations: reading them, and an owner evaluating a site's node. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {

	@Test
	public void allEvaluationsShowScoresLevelsAndComments() {
		LeaderAllEvaluationActivity screen = Screens.start(LeaderAllEvaluationActivity.class, "leaderId", "L1001");
		// The score and level text appear in the screen header. The comments are then sought only
		// inside the tab pager.
		Screens.waitFor(screen, "4.8", "好评");
		// the first level's tab (EvaluationItemFragment) lists the comments
		TestBackend.waitForText(screen.findViewById(R.id.type_viewpager), "工长很负责，施工质量好");
	}

	@Test
	public void siteEvaluationsListTheLeadersComments() {
		ShigongProjectEvaluationActivity screen = Screens.start(ShigongProjectEvaluationActivity.class,
				"fromType", "leader", "leaderId", "L1001");
		Screens.waitFor(screen, "工长很负责，施工质量好", "陈先生");
		RecyclerView list = screen.findViewById(R.id.recyclerview);
		// At least two items, not an exact count, so the check is not tied to one layout of the
		// list.
		assertTrue(list.getAdapter().getItemCount() >= 2);
	}

	@Test
	public void projectNodesListTheirEvaluations() {
		EvaluateLeaderListActivity screen = Screens.start(EvaluateLeaderListActivity.class, "prjId", "P1001");
		Screens.waitFor(screen, "水电验收评价", "泥瓦验收评价");
	}

	@Test
	public void oneEvaluationShowsEachPartysComment() {
		LookEvaluationActivity screen = Screens.start(LookEvaluationActivity.class, "cmtId", "C4001");
		Screens.waitFor(screen, "水电走线横平竖直，打压测试一次通过", "谢谢张先生，后面泥瓦也会盯紧");
		ListView list = screen.findViewById(R.id.evaluate_list);
		// Header and footer views are subtracted so only comment rows are counted: the owner's
		// evaluation and the foreman's reply.
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}

	@Test
	public void anEmptyReplyIsRefusedAndAWrittenOneShowsAsTheOwnersReply() {
		LookEvaluationActivity screen = Screens.start(LookEvaluationActivity.class, "cmtId", "C4001");
		Screens.waitFor(screen, "水电走线横平竖直，打压测试一次通过");
		// Sending with an empty box shows a toast and sends nothing. The reply typed next is then
		// shown under the 我的追评 label.
		Screens.click(screen, R.id.send_comment);
		assertEquals("请填写您的评论", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.edit_comment)).setText("水电做得很仔细");
		Screens.click(screen, R.id.send_comment);
		Screens.waitFor(screen, "我的追评:", "水电做得很仔细");
	}

	@Test
	public void publishingRefusesAnUnratedLeader() {
		PublishLeaderEvaluateActivity screen = Screens.start(PublishLeaderEvaluateActivity.class, "cmtId", "C3002");
		Screens.waitFor(screen, "工长服务");
		Screens.click(screen, R.id.commit);
		assertEquals("请为工长服务打分", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aConfigurationWithNoPartiesLoadsWithoutACrash() {
		PublishLeaderEvaluateActivity screen = Screens.start(PublishLeaderEvaluateActivity.class, "cmtId", "C3009");
		SwipeRefreshLayout spinner = screen.findViewById(R.id.swiperefreshlayout);
		// The swipe spinner is disabled once loading ends, so this wait passes only if C3009's
		// configuration, which has no parties, is handled without an exception.
		TestBackend.waitUntil("the configuration", () -> !spinner.isEnabled());
	}

	/** Scrolls the list to a row (or footer) and returns its view. */
	private static View row(ListView list, int position) {
		// setSelection only asks for a scroll. The wait lets layout run until the position falls
		// inside the visible range.
		list.setSelection(position);
		TestBackend.waitUntil("row " + position, () -> position >= list.getFirstVisiblePosition()
				&& position <= list.getLastVisiblePosition());
		// ListView children cover only visible rows, so the index is made relative: if the first
		// visible position is 2 and position is 3, child 1 is returned.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	private static void rateFiveStars(View bar) {
		long now = SystemClock.uptimeMillis();
		// A single ACTION_UP at x = width - 1 and y = 1. The touch lands at the bar's far right,
		// which is relied on here to give the top rating.
		bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() - 1, 1, 0));
	}

	@Test
	public void ratingTheSecondPartyShowsItsTagsInItsOwnRow() {
		PublishLeaderEvaluateActivity screen = Screens.start(PublishLeaderEvaluateActivity.class, "cmtId", "C3002");
		Screens.waitFor(screen, "工长服务");
		ListView list = screen.findViewById(R.id.publish_list);
		// headers + 1 is the second party's row, so this checks that its tags are not drawn into
		// the leader's row.
		rateFiveStars(row(list, list.getHeaderViewsCount() + 1).findViewById(R.id.evaluate_rating));
		Screens.waitFor(screen, "非常满意");
		// The row is looked up again after the wait, because the ListView may have rebound or
		// replaced the earlier view.
		assertTrue(TestBackend.shows(row(list, list.getHeaderViewsCount() + 1), "非常满意"));
	}

	@Test
	public void publishingRatedPartiesSendsTheEvaluation() {
		PublishLeaderEvaluateActivity screen = Screens.start(PublishLeaderEvaluateActivity.class, "cmtId", "C3002");
		Screens.waitFor(screen, "工长服务");
		ListView list = screen.findViewById(R.id.publish_list);
		int headers = list.getHeaderViewsCount();
		rateFiveStars(row(list, headers).findViewById(R.id.evaluate_rating));
		// five stars bring the fifth tag page (EvaluateTagOutPagerFragment)
		Screens.waitFor(screen, "非常满意");
		rateFiveStars(row(list, headers + 1).findViewById(R.id.evaluate_rating));
		// The last adapter position is the footer that holds the commit button, so the list is
		// scrolled there before the tap.
		row(list, list.getAdapter().getCount() - 1).findViewById(R.id.commit).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.positiveButton).performClick();
		// The success dialog is a different dialog from the confirmation, so the wait needs both a
		// new latest dialog and the 评价成功 text in it.
		TestBackend.waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog() != confirm
				&& TestBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "评价成功"));
	}

	@Test
	public void aPictureAddedForTheLeaderShowsOnlyInTheLeadersRow() throws Exception {
		PublishLeaderEvaluateActivity screen = Screens.start(PublishLeaderEvaluateActivity.class, "cmtId", "C3002");
		Screens.waitFor(screen, "工长服务");
		ListView list = screen.findViewById(R.id.publish_list);
		int headers = list.getHeaderViewsCount();
		GridView leaderGrid = row(list, headers).findViewById(R.id.picture_grid);
		// The first grid cell of the leader's row is the add cell, and tapping it starts the
		// picture picker.
		leaderGrid.getChildAt(0).findViewById(R.id.image_add).performClick();
		Intent picker = Screens.nextStarted(screen);
		File picture = new File(screen.getCacheDir(), "site.jpg");
		try (OutputStream out = new FileOutputStream(picture)) {
			// A real 8x8 JPEG is written to the cache so the path returned below points at a file
			// that can be read and uploaded.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// The picker's result is faked with outputList holding the one path, as the picker would
		// return it.
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
				new Intent().putExtra("outputList", new ArrayList<>(Arrays.asList(picture.getPath()))));
		// the picture and the add cell under the leader; the supervisor's row keeps only its add cell
		TestBackend.waitUntil("the uploaded picture", () -> ((GridView) row(list, headers).findViewById(R.id.picture_grid)).getAdapter().getCount() == 2);
		assertEquals(1, ((GridView) row(list, headers + 1).findViewById(R.id.picture_grid)).getAdapter().getCount());
	}
}
