/*
 * Starts one screen or component at a time with the intent extras its caller would pass, then
 * checks shown text, loaded URLs, toasts, started activities or sent broadcasts. Each test is
 * independent. The shared Robolectric application is used to build the intents and to inspect what
 * the app started or broadcast.
 */
package com.jalnedex.zzx.user.home;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.FrameActivity2;
import com.jalnedex.zzx.user.activity.ImageSwipeActivity;
import com.jalnedex.zzx.user.activity.NewsMediaActivity;
import com.jalnedex.zzx.user.activity.PdfViewActivity;
import com.jalnedex.zzx.user.activity.SelectionCityListActivity;
import com.jalnedex.zzx.user.activity.ShowPushUrlActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.push.MessageReceiver;
import com.jalnedex.zzx.user.update.UpdateService;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.tencent.android.tpush.XGPushShowedResult;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The other home screens and handlers, started as their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

	/**
	 * The Robolectric application for this test. Intents are built against it, and its shadow
	 * records activities started and broadcasts sent from outside an activity.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void firstStartCityPickerRefusesBackThenOpensTheFrame() {
		// With first_start set, the picker has no earlier screen to return to, so it must refuse
		// back until a city is chosen.
		Intent intent = new Intent(app, SelectionCityListActivity.class).putExtra("first_start", true);
		SelectionCityListActivity activity = Robolectric.buildActivity(SelectionCityListActivity.class, intent).setup().get();
		waitForText(activity.getWindow().getDecorView(), "北京");

		activity.onBackPressed();
		// Back is refused: the activity stays open and shows a toast asking for a city.
		assertFalse(activity.isFinishing());
		assertEquals("请选择所在城市", ShadowToast.getTextOfLatestToast());

		AdapterView<?> open = activity.findViewById(R.id.city_name_list_open);
		// Choosing the first open city opens the frame and stores that city's code through
		// AuthUtil.
		open.performItemClick(open.getChildAt(0), 0, 0);
		assertEquals(FrameActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1101000000", AuthUtil.getCityCode());
		// the located city's pinyin is matched against the city list
		waitUntil("city list kept", () -> PublicWay.allCityList.size() == 4);
		assertEquals("上海", SelectionCityListActivity.coverPinyinToHanzi("Shanghai"));
		// A pinyin with no match in the kept list gives an empty string.
		assertEquals("", SelectionCityListActivity.coverPinyinToHanzi("Xian"));
	}

	@Test
	public void webPageOpensTheGivenUrl() {
		// ShowWebUrlActivity loads whatever push_url it is given into its WebView.
		Intent intent = new Intent(app, ShowWebUrlActivity.class).putExtra("push_url", "https://m.homedeco.example/guard");
		ShowWebUrlActivity activity = Robolectric.buildActivity(ShowWebUrlActivity.class, intent).setup().get();
		WebView web = activity.findViewById(R.id.material_detail);
		assertEquals("https://m.homedeco.example/guard", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void pushPageShowsTitleAndOpensOnlyWebUrls() {
		Intent intent = new Intent(app, ShowPushUrlActivity.class)
				.putExtra("push_url", "https://m.homedeco.example/news/1").putExtra("push_title", "周末家装节开幕");
		ShowPushUrlActivity activity = Robolectric.buildActivity(ShowPushUrlActivity.class, intent).setup().get();
		waitForText(activity.getWindow().getDecorView(), "周末家装节开幕");
		assertEquals("https://m.homedeco.example/news/1", shadowOf((WebView) activity.findViewById(R.id.material_detail)).getLastLoadedUrl());

		// The same intent is reused with a javascript: URL. The second screen loads nothing, so
		// its WebView's last URL stays null.
		intent.putExtra("push_url", "javascript:alert(1)");
		activity = Robolectric.buildActivity(ShowPushUrlActivity.class, intent).setup().get();
		assertEquals(null, shadowOf((WebView) activity.findViewById(R.id.material_detail)).getLastLoadedUrl());
	}

	@Test
	public void newsListShowsStandInReports() {
		NewsMediaActivity activity = Robolectric.buildActivity(NewsMediaActivity.class).setup().get();
		waitForText(activity.getWindow().getDecorView(), "小户型装修的五个收纳技巧");
		waitForText(activity.getWindow().getDecorView(), "环保板材怎么选");
	}

	@Test
	public void imageSwipeShowsPositionOfCount() {
		Intent intent = new Intent(app, ImageSwipeActivity.class)
				.putExtra("com.jalnedex.zzx.user.IMAGE_LIST", new ArrayList<>(Arrays.asList(
						"https://api.homedeco.example/img/a.jpg", "https://api.homedeco.example/img/b.jpg")))
				.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", 1);
		ImageSwipeActivity activity = Robolectric.buildActivity(ImageSwipeActivity.class, intent).setup().get();
		assertEquals("2/2", ((TextView) activity.findViewById(R.id.image_activity_title)).getText().toString());
	}

	@Test
	public void pdfIsDownloadedThenHandedToAViewer() {
		Intent intent = new Intent(app, PdfViewActivity.class)
				.putExtra("url", "https://api.homedeco.example/docs/shigong_guifan.pdf").putExtra("title", "施工规范");
		PdfViewActivity activity = Robolectric.buildActivity(PdfViewActivity.class, intent).setup().get();
		// The activity finishes once the PDF is downloaded, so finishing is the signal to wait for
		// before reading the started intent.
		waitUntil("the download", activity::isFinishing);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The downloaded file is handed on as ACTION_VIEW with the PDF type, for whatever viewer
		// the system picks.
		assertEquals("application/pdf", view.getType());
	}

	@Test
	public void replacedPackageRestartsTheApp() {
		// The update service is created first, then the package-replaced broadcast for this app's
		// own package is sent. The test expects the app to start FrameActivity2 as a result.
		Robolectric.buildService(UpdateService.class).create();
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:" + app.getPackageName())));
		// peek is used in the wait so the started intent is still there for getNextStartedActivity
		// on the next line.
		waitUntil("restart", () -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals(FrameActivity2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shownNotificationTellsNoticeScreensToRefresh() {
		// An empty XGPushShowedResult is enough: the check only needs a broadcast with the
		// refresh.notice action among all those the app sent.
		new MessageReceiver().onNotifactionShowedResult(app, new XGPushShowedResult());
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> "com.jalnedex.zzx.user.refresh.notice".equals(i.getAction())));
	}
}
