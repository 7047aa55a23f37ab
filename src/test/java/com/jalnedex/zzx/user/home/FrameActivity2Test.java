/*
 * Runs FrameActivity2 under Robolectric the way the launcher starts it, then checks the first
 * page, each bottom tab, the login gate on the new-home tab, a city change and two lifecycle edge
 * cases. start() resolves the package's launch intent, confirms that it targets FrameActivity2 and
 * drives the activity to the resumed, visible state. fragment() and loadedUrl() then find a tab's
 * fragment and read the last URL its WebView loaded. Results that arrive later are awaited with
 * waitForText and waitUntil rather than read at once. Several tests store a user id, name or city
 * through AuthUtil before starting, because the frame reads those stored values.
 */
package com.jalnedex.zzx.user.home;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.TestBackend;
import com.jalnedex.zzx.user.activity.FrameActivity2;
import com.jalnedex.zzx.user.activity.LoginActivity;
import com.jalnedex.zzx.user.activity.SelectionCityListActivity;
import com.jalnedex.zzx.user.fragment.InstantActivityFragment;
import com.jalnedex.zzx.user.fragment.NewHomeFragment;
import com.jalnedex.zzx.user.fragment.VipActivityFragment;
import com.jalnedex.zzx.user.utils.AuthUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The launcher frame and its tabs, started as the launcher starts it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FrameActivity2Test {

	/**
	 * Builds the frame from the real launcher intent, not a bare one, so the test fails if the
	 * manifest's launcher entry stops pointing at FrameActivity2.
	 */
	static FrameActivity2 start() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Guards the next line: a launcher entry that names another activity fails here with both
		// class names, not later with a confusing view lookup.
		assertEquals(FrameActivity2.class.getName(), launch.getComponent().getClassName());
		// setup() runs create, start, postCreate, resume and visible, so views are laid out and
		// the first requests are already sent when this returns.
		return Robolectric.buildActivity(FrameActivity2.class, launch).setup().get();
	}

	/**
	 * Returns the first top-level fragment of the given class. Child fragments are not searched. A
	 * missing tab throws an AssertionError that names the class, so the failure is clear rather
	 * than a later NullPointerException.
	 */
	static <T extends Fragment> T fragment(FrameActivity2 activity, Class<T> cls) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (cls.isInstance(f)) {
				return cls.cast(f);
			}
		}
		throw new AssertionError(cls.getSimpleName() + " not added");
	}

	static String loadedUrl(Fragment f) {
		// Needs the fragment's view to exist and to contain a WebView with id material_detail. The
		// shadow reports null until something has been loaded.
		return shadowOf((WebView) f.getView().findViewById(R.id.material_detail)).getLastLoadedUrl();
	}

	@After
	public void letAnswersUnderWayLand() {
		// Runs after every test in this class, handing any answers still pending to
		// TestBackend.settle before the next test builds its own activity.
		TestBackend.settle();
	}

	@Test
	public void firstPageShowsStandInDataInTheDefaultCity() {
		FrameActivity2 activity = start();
		View root = activity.getWindow().getDecorView();
		waitForText(root, "独家监理");
		waitForText(root, "免费预约达人");
		// Before the user picks a city, the first page's city label holds 北京.
		assertEquals("北京", ((TextView) root.findViewById(R.id.first_info_text)).getText().toString());
		// the bottom bar's answer: its tab icons replace each tab's default selector
		waitUntil("bottom bar answer", () -> "https://api.homedeco.example/img/tuan_logo.png".equals(AuthUtil.getTuanLogoUrl()));
		// Each of the four tab buttons starts with a selector drawable. The loop waits until every
		// one holds a non-selector drawable, which shows that the bottom-bar answer replaced its
		// icon.
		for (int id : new int[] {R.id.btn_firstpage, R.id.btn_conversation_list, R.id.btn_newhome_image, R.id.btn_my}) {
			ImageView tab = activity.findViewById(id);
			waitUntil("tab icon from the stand-in", () -> tab.getDrawable() != null && !(tab.getDrawable() instanceof StateListDrawable));
		}
	}

	@Test
	public void firstPageShortcutOfTypeDiarySwitchesToTheInstantTab() {
		FrameActivity2 activity = start();
		// Waiting for this text makes sure the shortcut row is filled before its third entry is
		// tapped.
		waitForText(activity.getWindow().getDecorView(), "装修日记");
		activity.findViewById(R.id.shortcut_layout3).performClick();
		waitUntil("instant tab shown", () -> fragment(activity, InstantActivityFragment.class).isVisible());
	}

	@Test
	public void instantAndMemberTabsOpenTheirWebPages() {
		FrameActivity2 activity = start();
		activity.findViewById(R.id.btn_conversation_list).performClick();
		waitUntil("instant tab shown", () -> fragment(activity, InstantActivityFragment.class).isVisible());
		// Only the path suffix is compared, so the check holds whatever base host the fragment
		// prefixes.
		assertTrue(loadedUrl(fragment(activity, InstantActivityFragment.class)).endsWith("/hd/more/1"));

		// Opening the member tab also swaps this button for btn_decoring_publish, which the last
		// two assertions check.
		activity.findViewById(R.id.btn_decoring_img).performClick();
		waitUntil("member tab shown", () -> fragment(activity, VipActivityFragment.class).isVisible());
		assertTrue(loadedUrl(fragment(activity, VipActivityFragment.class)).endsWith("/huiyuan"));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_decoring_publish).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.btn_decoring_img).getVisibility());
	}

	@Test
	public void newHomeTabAsksForLoginThenOpens() {
		FrameActivity2 activity = start();
		// With no stored user id, tapping the tab starts LoginActivity for a result instead of
		// showing NewHomeFragment.
		activity.findViewById(R.id.btn_newhome_image).performClick();
		ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

		// The user id is stored before the result is delivered, so the frame sees a logged-in user
		// when it handles login_result true and switches to the tab.
		AuthUtil.storeUserId("u100");
		shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("login_result", true));
		waitUntil("new home tab shown", () -> fragment(activity, NewHomeFragment.class).isVisible());
	}

	@Test
	public void myselfTabShowsUserAndUnreadMessages() {
		// Stored before start() so the myself tab finds the user when it first binds.
		AuthUtil.storeUserId("u100");
		AuthUtil.storeUserName("张三");
		FrameActivity2 activity = start();
		activity.findViewById(R.id.btn_my).performClick();
		View root = activity.getWindow().getDecorView();
		waitForText(root, "张三");
		waitForText(root, "我的消息");
		TextView unread = activity.findViewById(R.id.unread_count);
		// contentEquals is used because getText returns a CharSequence, not necessarily a String.
		waitUntil("unread count", () -> "3".contentEquals(unread.getText()));
	}

	@Test
	public void cityChosenFromFirstPageReloadsItInThatCity() {
		FrameActivity2 activity = start();
		waitForText(activity.getWindow().getDecorView(), "独家监理");
		activity.findViewById(R.id.first_info_layout).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SelectionCityListActivity.class.getName(), pick.intent.getComponent().getClassName());

		// The picker is built from the exact intent the frame started, so it sees the same extras.
		SelectionCityListActivity cities = Robolectric.buildActivity(SelectionCityListActivity.class, pick.intent).setup().get();
		waitForText(cities.getWindow().getDecorView(), "上海");
		waitForText(cities.getWindow().getDecorView(), "成都");
		AdapterView<?> open = cities.findViewById(R.id.city_name_list_open);
		// Row 1 of the open-city list is 上海. Tapping it stores the city through AuthUtil and
		// finishes the picker.
		open.performItemClick(open.getChildAt(1), 1, 1);
		assertTrue(cities.isFinishing());
		assertEquals("上海", AuthUtil.getCityName());

		// Feeds the picker's own result code and intent back to the frame, which is how the frame
		// learns of the choice and relabels its first page.
		shadowOf(activity).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		assertEquals("上海", ((TextView) activity.findViewById(R.id.first_info_text)).getText().toString());
	}

	@Test
	public void orderListAskedForThenLeftWithinASecondDoesNotCrash() {
		// the app goes to the background, and then is closed, within the second before the material list shows
		ActivityController<FrameActivity2> frame = Robolectric.buildActivity(FrameActivity2.class).setup();
		// The order-list request arrives through newIntent, and the activity is then paused and
		// stopped before its delayed work runs.
		frame.newIntent(new Intent().putExtra("go_order_list", true)).pause().stop();
		// Advances the main looper's clock by one second so any work the frame posted with a delay
		// runs while the frame is stopped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		frame = Robolectric.buildActivity(FrameActivity2.class).setup();
		// Same sequence, but the frame is also destroyed before the delay elapses.
		frame.newIntent(new Intent().putExtra("go_order_list", true)).pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void newHomeTabRecreatedKeepsOneOfEachOrderList() {
		AuthUtil.storeUserId("u100");
		ActivityController<FrameActivity2> frame = Robolectric.buildActivity(FrameActivity2.class).setup();
		waitForText(frame.get().getWindow().getDecorView(), "独家监理");
		frame.get().findViewById(R.id.btn_newhome_image).performClick();
		waitUntil("new home tab shown", () -> fragment(frame.get(), NewHomeFragment.class).isVisible());
		// recreate() destroys the activity and builds a new one from its saved state, which brings
		// back the child fragments the tab had added.
		frame.recreate();
		// Exactly two children means the restored order lists were not added again next to fresh
		// copies.
		assertEquals(2, fragment(frame.get(), NewHomeFragment.class).getChildFragmentManager().getFragments().size());
	}
}
