/*
 * Covers reserving a foreman in two steps: LoginForReserveLeaderActivity checks the name, phone
 * and code and logs in, then ApplyLeaderActivity collects the service type and start time and
 * sends the request. reserveIntent() builds the contact form's intent. requestForm() opens the
 * request form with the extras the contact form passes on and waits until it is filled. pick()
 * opens a field's popup picker and confirms it.
 */
package com.jalnedex.zzx.user.leader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ApplyLeaderActivity;
import com.jalnedex.zzx.user.activity.CreateProjectResultActivity;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reserving a foreman: the contact form, then the request form. */
@RunWith(RobolectricTestRunner.class)
public class ReserveLeaderTest {

	/**
	 * product_type is added as an int extra after the string pairs are set.
	 */
	private static Intent reserveIntent() {
		Intent intent = Screens.intent(LoginForReserveLeaderActivity.class, "select_leader_type", "1", "leader_id", "L1001");
		return intent.putExtra("product_type", 1);
	}

	@Test
	public void contactFormRefusesAnEmptyNameAndAWrongPhone() {
		LoginForReserveLeaderActivity screen = Screens.start(LoginForReserveLeaderActivity.class, reserveIntent());
		// The name is checked before the phone, so an empty form reports the missing name first.
		Screens.click(screen, R.id.reserve_next);
		assertEquals("请输入您的称呼", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.reserve_user)).setText("陈先生");
		((EditText) screen.findViewById(R.id.reserve_phone)).setText("1391234");
		Screens.click(screen, R.id.reserve_next);
		assertEquals("请输入正确的11位手机号", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contactFormLogsInAndOpensTheRequestForm() {
		// READ_PHONE_STATE is granted before start, so submitting goes straight on without a
		// permission request in between.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		LoginForReserveLeaderActivity screen = Screens.start(LoginForReserveLeaderActivity.class, reserveIntent());
		((EditText) screen.findViewById(R.id.reserve_user)).setText("陈先生");
		((EditText) screen.findViewById(R.id.reserve_phone)).setText("13912345678");
		Screens.click(screen, R.id.get_verifycode);
		((EditText) screen.findViewById(R.id.msg_verifycode)).setText("1234");
		Screens.click(screen, R.id.reserve_next);
		// Logging in leads to the request form, which receives the oppid O7001 and the leader id.
		Intent next = Screens.nextStarted(screen);
		assertEquals(ApplyLeaderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("O7001", next.getStringExtra("oppid"));
		assertEquals("L1001", next.getStringExtra("leader_id"));
	}

	@Test
	public void contactFormHidesItsProgressWhenThePhoneStateIsRefused() {
		LoginForReserveLeaderActivity screen = Screens.start(LoginForReserveLeaderActivity.class, reserveIntent());
		((EditText) screen.findViewById(R.id.reserve_user)).setText("陈先生");
		((EditText) screen.findViewById(R.id.reserve_phone)).setText("13912345678");
		((EditText) screen.findViewById(R.id.msg_verifycode)).setText("1234");
		Screens.click(screen, R.id.reserve_next);
		// Denial is delivered with the request code the activity itself used, so the activity's
		// own handler runs as it would after a real refusal.
		screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode,
				new String[] {Manifest.permission.READ_PHONE_STATE}, new int[] {PackageManager.PERMISSION_DENIED});
		// The progress dialog shown on submit must be closed once the permission is refused.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private static ApplyLeaderActivity requestForm() {
		ApplyLeaderActivity screen = Screens.start(ApplyLeaderActivity.class, "oppid", "O7001", "leader_id", "L1001",
				"owner_name", "陈先生", "owner_phone", "13912345678");
		// Waiting for the leader, the site and the notice makes sure the form is filled before any
		// field is tapped.
		Screens.waitFor(screen, "王建国", "阳光花园", "预约后工长将在24小时内联系您");
		return screen;
	}

	@Test
	public void requestFormRefusesAMissingServiceType() {
		ApplyLeaderActivity screen = requestForm();
		Screens.click(screen, R.id.apply_leader);
		// No service type chosen, so submitting shows the check_desc_type string as a toast.
		assertEquals(screen.getString(R.string.check_desc_type), ShadowToast.getTextOfLatestToast());
	}

	/** Picks the first entries of the picker that the clicked field opens. */
	private static void pick(ApplyLeaderActivity screen, int field) {
		Screens.click(screen, field);
		// The picker is found through the application's shadow as the latest popup window.
		PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View confirm = picker.getContentView().findViewById(R.id.btn_confirm);
		confirm.performClick();
	}

	@Test
	public void requestFormSendsTheRequest() {
		ApplyLeaderActivity screen = requestForm();
		pick(screen, R.id.request_type);
		pick(screen, R.id.start_time);
		// Both pickers are confirmed first, so submitting passes the checks and starts
		// CreateProjectResultActivity with from_type leader.
		Screens.click(screen, R.id.apply_leader);
		Intent next = Screens.nextStarted(screen);
		assertEquals(CreateProjectResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("leader", next.getStringExtra("from_type"));
	}
}
