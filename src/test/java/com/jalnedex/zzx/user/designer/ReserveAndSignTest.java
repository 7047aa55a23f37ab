/*
 * Walks the reservation, design request, designer signing, image library and success screens under
 * Robolectric. Most tests first submit a form with a field left empty and check the toast that
 * rejects it, then fill the fields and wait, through TestBackend's waitUntil, for a dialog or for
 * the next started activity. The shadow application records started intents and granted
 * permissions, while ShadowToast and ShadowDialog expose the latest toast and dialog. Shared
 * launching goes through SeekDesignerTest.start.
 */
package com.jalnedex.zzx.user.designer;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static com.jalnedex.zzx.user.designer.SeekDesignerTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.FrameActivity2;
import com.jalnedex.zzx.user.activity.LoginForReserveDesignActivity;
import com.jalnedex.zzx.user.activity.MaterialImageLibraryActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.activity.solution_c.CommonReserveSolutionC;
import com.jalnedex.zzx.user.seek_designer.activity.CreateProjectActivity;
import com.jalnedex.zzx.user.seek_designer.activity.DesignerStyleActivity;
import com.jalnedex.zzx.user.seek_designer.activity.PaySignedActivity;
import com.jalnedex.zzx.user.seek_designer.activity.ReservationSuccessActivity;
import com.jalnedex.zzx.user.seek_designer.activity.SeekDesignerActivity;
import com.jalnedex.zzx.user.seek_designer.model.StyleInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reserving a package, asking designers for a design, signing and paying a designer. */
@RunWith(RobolectricTestRunner.class)
public class ReserveAndSignTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void reservationNeedsANameThenLogsInAndBooks() {
		// The reservation is launched the way the app does it, from the application; its intent is
		// then taken from the started-activity queue rather than built by hand.
		CommonReserveSolutionC.StartReserveCSolution(app, "", "");
		Intent intent = shadowOf(app).getNextStartedActivity();
		LoginForReserveDesignActivity activity = start(LoginForReserveDesignActivity.class, intent);
		activity.findViewById(R.id.reserve_next).performClick();
		// Every field is empty here, yet the toast asks for the name, so the name is checked
		// before the phone and the code.
		assertEquals("请输入您的称呼", ShadowToast.getTextOfLatestToast());

		// The phone-state permission is granted before the click so the flow goes straight on; the
		// denied path is the next test.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		((EditText) activity.findViewById(R.id.reserve_user)).setText("张先生");
		((EditText) activity.findViewById(R.id.reserve_phone)).setText("13900000000");
		((EditText) activity.findViewById(R.id.msg_verifycode)).setText("1234");
		activity.findViewById(R.id.reserve_next).performClick();
		// login, order and its check through the stand-in; no bill, so the thanks dialog
		waitUntil("the booking confirmed", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("感谢您预约"));
	}

	@Test
	public void reservationAsksForThePhoneStateAndGoesOnOnlyWhenGranted() {
		CommonReserveSolutionC.StartReserveCSolution(app, "", "");
		LoginForReserveDesignActivity activity = start(LoginForReserveDesignActivity.class, shadowOf(app).getNextStartedActivity());
		((EditText) activity.findViewById(R.id.reserve_user)).setText("张先生");
		((EditText) activity.findViewById(R.id.reserve_phone)).setText("13900000000");
		((EditText) activity.findViewById(R.id.msg_verifycode)).setText("1234");
		String[] phoneState = {Manifest.permission.READ_PHONE_STATE};
		activity.findViewById(R.id.reserve_next).performClick();
		// The result is fed back with the request code the activity itself used, read from the
		// shadow's last permission request, so the activity matches it to its own request.
		activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, phoneState,
				new int[] {PackageManager.PERMISSION_DENIED});
		// After a denial the latest dialog is not showing, so the booking did not go on.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		activity.findViewById(R.id.reserve_next).performClick();
		// The grant is made in the shadow application as well as in the result, so any permission
		// check the activity makes later also passes.
		shadowOf(app).grantPermissions(phoneState);
		activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, phoneState,
				new int[] {PackageManager.PERMISSION_GRANTED});
		waitUntil("the booking confirmed", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("感谢您预约"));
	}

	@Test
	public void designRequestNeedsItsFieldsThenIsSent() {
		CreateProjectActivity activity = start(CreateProjectActivity.class, new Intent(app, CreateProjectActivity.class));
		activity.findViewById(R.id.applyfor_offer).performClick();
		assertEquals("请输入小区名字", ShadowToast.getTextOfLatestToast());

		((TextView) activity.findViewById(R.id.deco_soc_spineer)).setText("西湖花园");
		// onClick is called with the room layout text directly instead of going through its
		// picker.
		activity.onClick("3室2厅1厨2卫");
		((EditText) activity.findViewById(R.id.user_area)).setText("120");
		activity.findViewById(R.id.applyfor_offer).performClick();
		// With the community, layout and area set, the style is the next field checked.
		assertEquals("请选择风格喜好", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.designer_style_field).performClick();
		// The style field starts DesignerStyleActivity for a result; the test takes that request
		// and answers it with receiveResult below.
		Intent styles = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(DesignerStyleActivity.class.getName(), styles.getComponent().getClassName());
		StyleInfo style = new StyleInfo();
		style.setStyleId("s1");
		style.setStyleName("北欧");
		List<StyleInfo> chosen = new ArrayList<>();
		chosen.add(style);
		// The cast makes putExtra pick its Serializable overload, so "style_list" carries the List
		// of StyleInfo.
		shadowOf(activity).receiveResult(styles, Activity.RESULT_OK, new Intent().putExtra("style_list", (Serializable) chosen));
		// One chosen style shows as its name followed by a space: "北欧 ".
		assertEquals("北欧 ", ((TextView) activity.findViewById(R.id.designer_style)).getText().toString());

		activity.findViewById(R.id.applyfor_offer).performClick();
		// Each poll takes the next started intent off Robolectric's queue, so the wait ends only
		// once the intent for the success screen comes through.
		waitUntil("the success screen", () -> {
			Intent next = shadowOf(activity).getNextStartedActivity();
			return next != null && ReservationSuccessActivity.class.getName().equals(next.getComponent().getClassName());
		});
	}

	@Test
	public void signingShowsTheContractAndNeedsAnAmountThenPays() {
		Intent intent = new Intent(app, PaySignedActivity.class).putExtra("project_id", "p1").putExtra("designer_id", "d1");
		PaySignedActivity activity = start(PaySignedActivity.class, intent);
		// The contract has to be shown before the signing button is tried.
		waitForText(activity.getWindow().getDecorView(), "托管支付");
		activity.findViewById(R.id.confirm_signed).performClick();
		// An empty amount is rejected before any payment starts.
		assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.edt_price)).setText("14400");
		activity.findViewById(R.id.confirm_signed).performClick();
		waitUntil("the payment screen", () -> {
			Intent next = shadowOf(activity).getNextStartedActivity();
			// The payment screen must receive the bill id "b1" from the signing answer.
			return next != null && PayForMoneyManagerActivity.class.getName().equals(next.getComponent().getClassName())
					&& "b1".equals(next.getStringExtra("bill_id"));
		});
	}

	@Test
	public void imageLibraryShowsTheGroupsImages() {
		Intent intent = new Intent(app, MaterialImageLibraryActivity.class).putExtra("group_id", "g1");
		MaterialImageLibraryActivity activity = start(MaterialImageLibraryActivity.class, intent);
		GridView grid = activity.findViewById(R.id.material_image_list);
		// A null adapter means the images have not been set yet; the wait ends at exactly two.
		waitUntil("two images", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
	}

	@Test
	public void successScreenLeadsToTheProjectList() {
		Intent intent = new Intent(app, ReservationSuccessActivity.class).putExtra("project_id", "p1");
		ReservationSuccessActivity activity = start(ReservationSuccessActivity.class, intent);
		activity.findViewById(R.id.go_my_project).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FrameActivity2.class.getName(), next.getComponent().getClassName());
		// The project list is chosen by the "go_project_list" extra on FrameActivity2, which must
		// be true.
		assertTrue(next.getBooleanExtra("go_project_list", false));
		activity.findViewById(R.id.close_action).performClick();
		// Closing leads back to the designer index rather than finishing into an earlier screen.
		assertEquals(SeekDesignerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
