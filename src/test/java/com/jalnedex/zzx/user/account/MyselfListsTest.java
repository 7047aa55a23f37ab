/*
 * Runs the myself tab's notice, project, supervision, collection and coupon screens for a user
 * whose only stored field is id 10086. Each test waits on TestBackend until the backend's data
 * shows, then clicks rows and checks the intents started, broadcasts, toasts and list counts. Two
 * tests feed a hand-made Message straight to a handler: a fragment's private handForData, reached
 * by reflection, and a screen's public handForData. This reaches replies that a click would not
 * bring about on demand.
 */
package com.jalnedex.zzx.user.account;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.CollectionActivity;
import com.jalnedex.zzx.user.activity.myself.ExchangeCouponActivity;
import com.jalnedex.zzx.user.activity.myself.LeaderCollectionActivity;
import com.jalnedex.zzx.user.activity.myself.LeaderProjectCollectionActivity;
import com.jalnedex.zzx.user.activity.myself.MaterialFavoriteCollectionActivity;
import com.jalnedex.zzx.user.activity.myself.MyNoticesActivity;
import com.jalnedex.zzx.user.activity.myself.MyProjectDetailActivity;
import com.jalnedex.zzx.user.activity.myself.MySupervisionActivity;
import com.jalnedex.zzx.user.activity.myself.NewMyCouponsActivity;
import com.jalnedex.zzx.user.activity.myself.NoticeActivity;
import com.jalnedex.zzx.user.activity.myself.NoticeDetailActivity;
import com.jalnedex.zzx.user.fragment.ProjectCollectionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The myself tab's notices, collections and coupons of a signed-in user, from the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class MyselfListsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void signIn() {
		// Only user_id is stored, unlike the account tests, which also store the name, mobile and
		// account type.
		app.getSharedPreferences("login_user_info", Context.MODE_PRIVATE).edit().putString("user_id", "10086").commit();
	}

	/**
	 * Consumes the next started intent and returns its target class name; if nothing was started,
	 * the null intent throws NullPointerException.
	 */
	private static String started(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void noticesShowEachCategoryAndOpenItsList() {
		NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		// All three notice titles must appear before the badges are checked.
		waitForText(root, "新人装修礼包已到账");
		waitForText(root, "周末家装节开幕");
		waitForText(root, "服务协议更新");
		// the unread counts on the badges
		waitForText((View) activity.findViewById(R.id.offer_logo).getParent(), "2");
		waitForText((View) activity.findViewById(R.id.activity_logo).getParent(), "1");
		// The activity row opens the notice list, passing category "2" as a string extra.
		activity.findViewById(R.id.activity_row).performClick();
		Intent list = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyNoticesActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("2", list.getStringExtra("category"));
	}

	@Test
	public void noticeListOpensTheDetailWhichShowsItsContent() {
		Intent intent = new Intent(app, MyNoticesActivity.class).putExtra("category", "1");
		MyNoticesActivity activity = Robolectric.buildActivity(MyNoticesActivity.class, intent).setup().get();
		waitForText(activity.getWindow().getDecorView(), "您有一笔装修款待支付");
		ListView list = activity.findViewById(R.id.notice_list);
		// The click goes to the content view inside the first row, not to the row itself, and the
		// detail intent carries that notice's title.
		list.getChildAt(0).findViewById(R.id.content).performClick();
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(NoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("新人装修礼包已到账", detail.getStringExtra("notice_title"));

		// The detail screen is built from the very intent the list started, so it shows that
		// notice.
		NoticeDetailActivity shown = Robolectric.buildActivity(NoticeDetailActivity.class, detail).setup().get();
		waitForText(shown.getWindow().getDecorView(), "满10000元减1000元优惠券");
		waitForText(shown.getWindow().getDecorView(), "新人装修礼包已到账");
	}

	@Test
	public void anUnpaidProjectNoticeLeadsToPaymentAndIsMarkedRead() {
		Intent intent = new Intent(app, MyNoticesActivity.class).putExtra("category", "1");
		MyNoticesActivity activity = Robolectric.buildActivity(MyNoticesActivity.class, intent).setup().get();
		waitForText(activity.getWindow().getDecorView(), "前往支付");
		// The second row, index 1, is an unpaid project notice that is still marked unread.
		View row = ((ListView) activity.findViewById(R.id.notice_list)).getChildAt(1);
		assertEquals(View.VISIBLE, row.findViewById(R.id.notify_flag).getVisibility());
		row.findViewById(R.id.content).performClick();
		Intent pay = shadowOf(activity).getNextStartedActivity();
		assertEquals(MyProjectDetailActivity.class.getName(), pay.getComponent().getClassName());
		// The payment screen is told the alert kind and notice id 502.
		assertEquals("unpay_bill", pay.getStringExtra("alert_pay"));
		assertEquals("502", pay.getStringExtra("notifyId"));
		assertEquals("com.jalnedex.zzx.user.refresh.notice", shadowOf(app).getBroadcastIntents().get(0).getAction());
		// Opening the notice sends the refresh broadcast first, and the row's unread flag is
		// hidden right after the click, with no wait.
		assertEquals(View.GONE, row.findViewById(R.id.notify_flag).getVisibility());
	}

	@Test
	public void projectDetailLoadsTheProjectFromTheList() {
		Intent intent = new Intent(app, MyProjectDetailActivity.class).putExtra("project_id", "P301");
		MyProjectDetailActivity activity = Robolectric.buildActivity(MyProjectDetailActivity.class, intent).setup().get();
		// The loading view being gone shows that the project answer was handled.
		waitUntil("the project", () -> activity.findViewById(R.id.loading).getVisibility() == View.GONE);
		waitForText(activity.getWindow().getDecorView(), "做设计");
		// the design tab shows the project's designer, whether the answer came before the tab attached or after
		waitForText(activity.getWindow().getDecorView(), "陈设计师");
	}

	@Test
	public void supervisionShowsTheSupervisorOfTheProject() {
		Intent intent = new Intent(app, MySupervisionActivity.class).putExtra("project_id", "P301");
		MySupervisionActivity activity = Robolectric.buildActivity(MySupervisionActivity.class, intent).setup().get();
		// The supervisor's name and phone both come from the backend's answer for project P301.
		waitForText(activity.getWindow().getDecorView(), "赵监理");
		waitForText(activity.getWindow().getDecorView(), "13900000001");
	}

	@Test
	public void collectionListsTheTypesAndOpensEach() {
		CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
		waitForText(activity.getWindow().getDecorView(), "收藏的建材");
		ListView types = activity.findViewById(R.id.collection_listview);
		// Five types are listed, and the loop checks the first three.
		assertEquals(5, types.getAdapter().getCount());
		String[] screens = {LeaderCollectionActivity.class.getName(), LeaderProjectCollectionActivity.class.getName(),
				MaterialFavoriteCollectionActivity.class.getName()};
		for (int i = 0; i < screens.length; i++) {
			// Clicks position i with a null view and id i; each getNextStartedActivity consumes
			// one intent, so every pass sees only the screen its own click started.
			types.performItemClick(null, i, i);
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i], next.getComponent().getClassName());
		}
	}

	@Test
	public void collectedLeadersAreListedAndOneIsRemoved() {
		Intent intent = new Intent(app, LeaderCollectionActivity.class).putExtra("title", "收藏的工长");
		LeaderCollectionActivity activity = Robolectric.buildActivity(LeaderCollectionActivity.class, intent).setup().get();
		waitForText(activity.getWindow().getDecorView(), "李师傅");
		ListView leaders = activity.findViewById(R.id.Leaders_list);
		// Removes the first collected leader; the wait ends when one row is left.
		leaders.getChildAt(0).findViewById(R.id.delete_layout).performClick();
		waitUntil("the removal", () -> leaders.getAdapter().getCount() == 1);
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void collectedProjectsAndMaterialsAreListed() {
		Intent intent = new Intent(app, LeaderProjectCollectionActivity.class).putExtra("title", "收藏的案例");
		LeaderProjectCollectionActivity projects = Robolectric.buildActivity(LeaderProjectCollectionActivity.class, intent).setup().get();
		// The count is polled because the rows arrive from a worker thread.
		waitUntil("three projects", () -> ((ListView) projects.findViewById(R.id.project_list)).getAdapter().getCount() == 3);

		intent = new Intent(app, MaterialFavoriteCollectionActivity.class).putExtra("title", "收藏的建材");
		MaterialFavoriteCollectionActivity materials = Robolectric.buildActivity(MaterialFavoriteCollectionActivity.class, intent).setup().get();
		waitForText(materials.getWindow().getDecorView(), "TOTO 智能马桶");
	}

	@Test
	public void collectedProjectsPageLeftBeforeAFailedReplyIsNotUpset() {
		ProjectCollectionFragment page = new ProjectCollectionFragment();
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// commitNow attaches the fragment synchronously, so it is in place before the wait for its
		// data.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
		waitForText(host.getWindow().getDecorView(), "北欧风格");
		// The removal is also committed synchronously, so the fragment is detached before the
		// message is sent.
		host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
		// a refresh that fails (no network) after the user has left
		((Handler) ReflectionHelpers.getField(page, "handForData")).sendEmptyMessage(100);
		// Running the looper delivers what 100 to the detached fragment; the test has no assertion
		// and passes as long as handling the message throws nothing.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pullingUpAddsTheNextPageOfCollectedMaterials() {
		Intent intent = new Intent(app, MaterialFavoriteCollectionActivity.class).putExtra("title", "收藏的建材");
		MaterialFavoriteCollectionActivity materials = Robolectric.buildActivity(MaterialFavoriteCollectionActivity.class, intent).setup().get();
		GridView grid = materials.findViewById(R.id.treasure_gridview);
		waitUntil("the first page", () -> grid.getAdapter().getCount() == 3);
		// Selects the last of the three cells, and the wait then confirms the grid cannot scroll
		// further down before the pull starts.
		grid.setSelection(2);
		waitUntil("the grid's end", () -> !grid.canScrollVertically(1));
		View pull = materials.findViewById(R.id.refresh_view);
		// A 900-pixel upward drag, from y 1000 to y 100, on the pull layout, sent as one down,
		// move and up event.
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 1000, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 100, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 100, 0));
		waitForText(grid, "东鹏岩板 750x1500");
		// The next page adds one cell to the three already shown.
		assertEquals(4, grid.getAdapter().getCount());
		// a refused further page (status other than "0") keeps what is listed
		materials.handForData(Message.obtain(null, 200, 1, 0, "{\"status\":\"1\"}"));
		// The message is shaped like a handler answer: what 200 and arg1 1, the load-more value,
		// with a body whose status is "1".
		assertEquals(4, grid.getAdapter().getCount());
	}

	@Test
	public void couponsShowTheOwnersCouponsAndExchangeOpensFromTheHeader() {
		NewMyCouponsActivity activity = Robolectric.buildActivity(NewMyCouponsActivity.class).setup().get();
		waitForText(activity.getWindow().getDecorView(), "新人装修礼包");
		// The exchange button in the coupon screen opens the exchange screen.
		activity.findViewById(R.id.exchange_coupon).performClick();
		assertEquals(ExchangeCouponActivity.class.getName(), started(activity));
	}

	@Test
	public void exchangeRefusesAnEmptyCodeThenExchanges() {
		ExchangeCouponActivity activity = Robolectric.buildActivity(ExchangeCouponActivity.class).setup().get();
		activity.findViewById(R.id.exchange_action).performClick();
		assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.coupon_code)).setText("JZ2026");
		activity.findViewById(R.id.exchange_action).performClick();
		// The exchange is answered by the backend, after which the screen finishes.
		waitUntil("the exchange", activity::isFinishing);
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aUsedCodeShowsTheServersMessageAndStaysOpen() {
		ExchangeCouponActivity activity = Robolectric.buildActivity(ExchangeCouponActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.coupon_code)).setText("USED2025");
		activity.findViewById(R.id.exchange_action).performClick();
		// Waits for any toast, since none is shown before the answer; that toast then carries the
		// server's message, and the screen stays open.
		waitUntil("the reply", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("该兑换码已被使用", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
