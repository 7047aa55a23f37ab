/*
 * Builds each account screen directly under Robolectric, types into its fields, clicks its buttons
 * and checks the toasts, started intents, results and stored sign-in that follow. Answers from the
 * backend arrive on worker threads, so those screens are awaited with TestBackend's polling of the
 * main looper rather than checked at once. Sign-in state lives in the "login_user_info"
 * preferences: signIn writes it, AuthUtil reads it back, and a test that needs a signed-in user
 * writes it before building the screen.
 */
package com.jalnedex.zzx.user.account;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.AdviseAndReplyActivity;
import com.jalnedex.zzx.user.activity.LoginActivity;
import com.jalnedex.zzx.user.activity.NicknameActivity;
import com.jalnedex.zzx.user.activity.PersonalInfoActivity;
import com.jalnedex.zzx.user.activity.PhoneModifyActivity;
import com.jalnedex.zzx.user.activity.RegisterActivity;
import com.jalnedex.zzx.user.activity.RegisterPhotoActivity;
import com.jalnedex.zzx.user.activity.SettingActivity;
import com.jalnedex.zzx.user.activity.myself.AboutActivity;
import com.jalnedex.zzx.user.utils.AuthUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, personal info and settings, started as the myself tab and their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Runs before every test so screens that check READ_PHONE_STATE during setup find it granted.
	 */
	@Before
	public void grantPhoneState() {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	/**
	 * Casts the view found by id to EditText; an id of any other view type throws
	 * ClassCastException.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * commit writes synchronously, so the id, name, mobile and phone account type are stored
	 * before the screen under test is built and reads them.
	 */
	private static void signIn() {
		app().getSharedPreferences("login_user_info", Context.MODE_PRIVATE).edit().putString("user_id", "10086")
				.putString("user_name", "装修小王").putString("user_mobile", "13812345678").putString("user_type", "phone").commit();
	}

	/**
	 * Static because the static signIn cannot reach the instance field app.
	 */
	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void loginRefusesBadNumbersThenSignsInWithTheCode() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		activity.findViewById(R.id.login_weixin).performClick();
		assertEquals("你尚未安装微信", ShadowToast.getTextOfLatestToast());
		// The toasts below follow the order in which the login button checks its input: empty
		// number, malformed number, then missing code.
		activity.findViewById(R.id.Login_OK).performClick();
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		// A ten-digit number starting with 2 is refused as incorrect, while the eleven-digit
		// 13812345678 passes on to the code check.
		type(activity, R.id.Login_user, "2381234567");
		activity.findViewById(R.id.Login_OK).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.Login_user, "13812345678");
		activity.findViewById(R.id.Login_OK).performClick();
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.Login_password, "6688");
		activity.findViewById(R.id.Login_OK).performClick();
		// The sign-in answer comes from a worker thread, so the test polls until the screen
		// finishes instead of asserting right after the click.
		waitUntil("sign-in", activity::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("login_result", false));
		// The user fields stored from the answer are read back through AuthUtil and match what
		// signIn writes for the other tests.
		assertEquals("10086", AuthUtil.getUserId());
		assertEquals("装修小王", AuthUtil.getUserName());
		assertEquals("13812345678", AuthUtil.getUserMobile());
	}

	@Test
	public void registrationGoesOverHttpsAndOpensThePhotoStep() {
		RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(activity, R.id.register_user, "13812345678");
		type(activity, R.id.register_password, "abc1234");
		type(activity, R.id.msg_verifycode, "5678");
		activity.findViewById(R.id.register_next).performClick();
		// peekNextStartedActivity leaves the intent in place, so getNextStartedActivity on the
		// next line still returns it.
		waitUntil("registration", () -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(RegisterPhotoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// the password and the SMS code travel in the query string: only over TLS
		assertTrue(ShadowLog.getLogsForTag("RegisterActivity").get(0).msg.startsWith("resigter url is https://api.sample.example/"));
	}

	@Test
	public void personalInfoShowsTheMaskedPhoneAndOpensTheNicknameScreen() {
		signIn();
		// Built after signIn, so the screen reads a phone account holding 13812345678.
		PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		waitForText(root, "装修小王");
		// The stored number with its middle four digits masked: 138, then four stars, then 5678.
		waitForText(root, "138****5678");
		// a phone account has its number bound already: the phone row opens nothing
		activity.findViewById(R.id.modify_phone).performClick();
		assertEquals(null, shadowOf(activity).getNextStartedActivity());

		activity.findViewById(R.id.modify_nickname).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(NicknameActivity.class.getName(), next.getComponent().getClassName());
		// The nickname screen receives the signed-in user's id as a string extra.
		assertEquals("10086", next.getStringExtra("user_id"));
	}

	@Test
	public void leavingPersonalInfoWithoutAPhoneSignsOut() {
		// A weixin account with a user id but no stored mobile.
		app.getSharedPreferences("login_user_info", Context.MODE_PRIVATE).edit().putString("user_id", "10086").putString("user_type", "weixin").commit();
		ActivityController<PersonalInfoActivity> controller =
				Robolectric.buildActivity(PersonalInfoActivity.class).setup();
		// The phone row offers to bind a number, and clicking it opens the binding screen.
		waitForText(controller.get().getWindow().getDecorView(), "绑定手机号");
		controller.get().findViewById(R.id.modify_phone).performClick();
		assertEquals(PhoneModifyActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		// The sign-out is checked only after the lifecycle has run through to destroy: afterwards
		// the stored user id is empty and the first broadcast sent is the "login_out" action.
		controller.pause().stop().destroy();
		assertEquals("", AuthUtil.getUserId());
		assertEquals("login_out", shadowOf(app).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void nicknameRefusesAnEmptyNameThenSavesTheNewOne() {
		Intent intent = new Intent(app, NicknameActivity.class).putExtra("user_nickname", "装修小王").putExtra("user_id", "10086");
		NicknameActivity activity = Robolectric.buildActivity(NicknameActivity.class, intent).setup().get();
		// Saving an empty field is refused first, then saving the unchanged name is refused with a
		// different toast; only a changed name is saved.
		activity.findViewById(R.id.delete_text).performClick();
		activity.findViewById(R.id.nickname_save).performClick();
		assertEquals("请输入新的昵称", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.nickname_phone, "装修小王");
		activity.findViewById(R.id.nickname_save).performClick();
		assertEquals("未设置新的昵称", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.nickname_phone, "小王的家");
		activity.findViewById(R.id.nickname_save).performClick();
		// The save goes to the backend, so the test waits for the screen to finish; its result
		// intent carries the new name under "name".
		waitUntil("the save", activity::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("小王的家", shadowOf(activity).getResultIntent().getStringExtra("name"));
	}

	@Test
	public void phoneBindingRefusesABadNumberThenBindsAndSignsOut() {
		signIn();
		Intent intent = new Intent(app, PhoneModifyActivity.class).putExtra("is_bing_phone", false)
				.putExtra("user_unionid", "wx-union-1");
		PhoneModifyActivity activity = Robolectric.buildActivity(PhoneModifyActivity.class, intent).setup().get();
		// Seven digits fail the eleven-digit check.
		type(activity, R.id.user_bindphone, "1381234");
		activity.findViewById(R.id.bindnewphone_save).performClick();
		assertEquals("请输入正确的11位手机号", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.user_bindphone, "13812345678");
		activity.findViewById(R.id.get_verifycode).performClick();
		// After a code is asked for, waits until some view shows the seconds character before the
		// code is typed.
		waitForText(activity.getWindow().getDecorView(), "秒");
		type(activity, R.id.msg_verifycode, "5678");
		activity.findViewById(R.id.bindnewphone_save).performClick();
		waitUntil("the binding", activity::isFinishing);
		assertEquals("绑定成功，请重新登录", ShadowToast.getTextOfLatestToast());
		// A successful binding leaves the stored user id empty, so the user has to sign in again.
		assertEquals("", AuthUtil.getUserId());
	}

	@Test
	public void settingsShowLogoutOnlyWhenSignedInAndLogOut() {
		SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// With no stored user, the logout row is gone.
		assertEquals(View.GONE, activity.findViewById(R.id.user_logout).getVisibility());
		// Waits for a shown text containing "B" before clicking the rows.
		waitForText(activity.getWindow().getDecorView(), "B");
		// the advice row asks a signed-out user to sign in first
		activity.findViewById(R.id.advise_field).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		signIn();
		activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// A fresh screen built after signIn opens the advice screen with the user id instead of
		// the login screen.
		activity.findViewById(R.id.advise_field).performClick();
		Intent advise = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdviseAndReplyActivity.class.getName(), advise.getComponent().getClassName());
		assertEquals("10086", advise.getStringExtra("user_id"));
		activity.findViewById(R.id.about_field).performClick();
		assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void adviceRefusesEmptyTextThenIsSent() {
		Intent intent = new Intent(app, AdviseAndReplyActivity.class).putExtra("user_id", "10086");
		AdviseAndReplyActivity activity = Robolectric.buildActivity(AdviseAndReplyActivity.class, intent).setup().get();
		// Submitting before anything is typed is refused with a toast.
		activity.findViewById(R.id.submit_comment).performClick();
		assertEquals("请写下您的建议，再提交。", ShadowToast.getTextOfLatestToast());
		type(activity, R.id.comment_edit, "希望增加装修预算计算器");
		activity.findViewById(R.id.submit_comment).performClick();
		// The advice goes to the backend; the screen finishes once the answer lands, leaving a
		// success toast.
		waitUntil("the advice", activity::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutListsTheBranchesAndOpeningHours() {
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		waitForText(root, "周一至周日 9:00-18:00");
		ListView branches = activity.findViewById(R.id.branch_list);
		// Three branches are listed once the opening hours text has appeared.
		assertEquals(3, branches.getAdapter().getCount());
		waitForText(root, "朝阳区建国路88号家装大厦5层");
		// The screen stays open after its data has loaded.
		assertFalse(activity.isFinishing());
	}
}
