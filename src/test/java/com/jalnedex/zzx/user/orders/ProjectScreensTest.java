/*
 * Walks the owner's older project screens under Robolectric, from offers, project lists and
 * requirements to bookings, result screens and audit details. Each test starts a screen with the
 * intent extras it needs, checks text from the backend's data and follows clicks to the next
 * screen through the shared helpers. Where the extras or result code are the point, the test reads
 * the Intent or the shadow's result directly. Asynchronous replies are awaited with
 * TestBackend.waitUntil, whose label names what is awaited. One test writes to the static
 * PublicWay.leaderListMapStored, which is state shared with the rest of the app in the same
 * process.
 */
package com.jalnedex.zzx.user.orders;

import static com.jalnedex.zzx.user.orders.OrdersTestSupport.click;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.follow;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.shows;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.start;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.toasted;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.TestBackend;
import com.jalnedex.zzx.user.activity.ApplyForOfferActivity;
import com.jalnedex.zzx.user.activity.AuditDetailActivity;
import com.jalnedex.zzx.user.activity.CertUploadConfirmActivity;
import com.jalnedex.zzx.user.im.activity.GrouponOrderDetailActivity;
import com.jalnedex.zzx.user.activity.ApplyPackageActivity;
import com.jalnedex.zzx.user.activity.CreatePackageResultActivity;
import com.jalnedex.zzx.user.activity.CreateProjectResultActivity;
import com.jalnedex.zzx.user.activity.DecoRequirementActivity;
import com.jalnedex.zzx.user.activity.MyNewProjectListActivity;
import com.jalnedex.zzx.user.activity.MyProjectDetailActivity;
import com.jalnedex.zzx.user.activity.MyProjectsList2Activity;
import com.jalnedex.zzx.user.activity.NewDecoRequirementActivity;
import com.jalnedex.zzx.user.activity.PayForSolutionActivity;
import com.jalnedex.zzx.user.activity.ProjectOfferActivity;
import com.jalnedex.zzx.user.activity.ResultSuccessActivity;
import com.jalnedex.zzx.user.activity.RoomOfferActivity;
import com.jalnedex.zzx.user.activity.deco_contract.OtherServiceBillActivity;
import com.jalnedex.zzx.user.model.AuditInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.PublicWay;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The owner's projects as the earlier screens show them, offers, requirements and bookings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ProjectScreensTest {

	@Test
	public void projectOfferShowsTheForemanAndOpensARoom() {
		// Both the project and the offer id are passed; the offer must show its foreman, and a
		// room row must open that room's offer with its items.
		ProjectOfferActivity offer = start(ProjectOfferActivity.class, "project_id", "P1001", "offer_id", "O1");
		shows(offer, "李工长");
		click(offer, "卧室");
		shows(follow(offer, RoomOfferActivity.class), "壁纸");
	}

	@Test
	public void projectListOpensAProjectWithItsProgress() {
		MyProjectsList2Activity projects = start(MyProjectsList2Activity.class);
		shows(projects, "翠湖小区");
		// Tapping the second project of the list must open its detail, where its designer is
		// shown.
		click(projects, "阳光花园");
		shows(follow(projects, MyProjectDetailActivity.class), "王设计师");
	}

	@Test
	public void payingForASolutionIsNotCompleted() {
		MyProjectsList2Activity projects = start(MyProjectsList2Activity.class);
		shows(projects, "阳光花园");
		// findViewById returns the first product_pay in the list, so payment opens for the first
		// project that offers one, shown with its order number TN1.
		projects.findViewById(R.id.product_pay).performClick();
		PayForSolutionActivity pay = follow(projects, PayForSolutionActivity.class);
		shows(pay, "订单号：TN1");
		// Pressing pay without a finished payment must end in the toast saying payment is not
		// complete, not in a success screen.
		pay.findViewById(R.id.pay_action).performClick();
		toasted("支付未完成");
	}

	@Test
	public void newProjectNeedsTheHouseThenItsRequirementIsSent() {
		// L501 is the foreman chosen before this screen, and it must be carried into the new
		// project's bundle.
		MyNewProjectListActivity projects = start(MyNewProjectListActivity.class, "user_selected_leaders", "L501");
		shows(projects, "翠湖小区");
		// Sending the requirement with no project selected is refused, leaving create_project as
		// the way on.
		projects.findViewById(R.id.send_req2leader).performClick();
		toasted("请选择已有项目");
		projects.findViewById(R.id.create_project).performClick();
		ApplyForOfferActivity apply = follow(projects, ApplyForOfferActivity.class);
		// An empty house form is refused with one toast for the house and contact fields together.
		apply.findViewById(R.id.apply_next).performClick();
		toasted("请填写完整的房屋和联系信息");
		// Fields and values are paired by index, so both arrays must keep the same order and
		// length.
		int[] fields = {R.id.house_area, R.id.house_bedroom, R.id.house_liveroom, R.id.house_kitchen, R.id.house_washroom,
				R.id.house_decotype, R.id.user_city, R.id.user_soc, R.id.user_name, R.id.user_phone};
		String[] values = {"89", "2", "1", "1", "1", "半包", "北京", "阳光花园", "张先生", "13900000000"};
		for (int i = 0; i < fields.length; i++) {
			type(apply, fields[i], values[i]);
		}
		apply.findViewById(R.id.apply_next).performClick();
		// peek leaves the Intent queued, so follow below can still open the requirement screen
		// from it.
		Intent next = shadowOf(apply).peekNextStartedActivity();
		Bundle house = next.getBundleExtra("user_new_project");
		// The house type is built from the four room counts typed above: 2 bedrooms, 1 living
		// room, 1 kitchen and 1 bathroom give 2室1厅1厨1卫.
		assertEquals("2室1厅1厨1卫", house.getString("house_type"));
		assertEquals("L501", house.getString("user_selected_leaders"));
		// the foremen were picked from the city's cached list, which a sent requirement empties
		PublicWay.leaderListMapStored.put(PublicWay.mCityName, new ArrayList<>());
		DecoRequirementActivity requirement = follow(apply, DecoRequirementActivity.class);
		shows(requirement, "主卧");
		// Sending the requirement must end with RESULT_OK on the requirement screen; the reply is
		// asynchronous, so the test waits for it.
		requirement.findViewById(R.id.housetype_into_next).performClick();
		TestBackend.waitUntil("the requirement sent", () -> shadowOf(requirement).getResultCode() == Activity.RESULT_OK);
	}

	@Test
	public void newRequirementListsTheRoomsAndHandsThemBack() {
		// The room counts and the deco type arrive as extras, and the screen must list rooms built
		// from them, starting with the master bedroom.
		NewDecoRequirementActivity requirement = start(NewDecoRequirementActivity.class, "house_area", "89",
				"house_bedroom", "2", "house_liveroom", "1", "house_kitchen", "1", "house_washroom", "1", "deco_type", "半包");
		shows(requirement, "主卧");
		// going back hands the edited requirement to the booking
		requirement.onBackPressed();
		assertEquals(Activity.RESULT_OK, shadowOf(requirement).getResultCode());
		// The returned detail_request text must carry the listed rooms, for example the master
		// bedroom shown above.
		assertTrue(shadowOf(requirement).getResultIntent().getStringExtra("detail_request").contains("主卧"));
	}

	@Test
	public void packageBookingNeedsAServiceThenShowsTheResult() {
		// The foreman, the opportunity id and the owner's name and phone come in as extras, and
		// the screen must then show the owner's community.
		ApplyPackageActivity apply = start(ApplyPackageActivity.class, "leader_id", "C101", "oppid", "O3001",
				"owner_name", "张先生", "owner_phone", "13900000000");
		shows(apply, "阳光花园");
		// Booking without a service type is refused; the type is then taken by confirming the
		// picker that request_type opens.
		apply.findViewById(R.id.apply_leader).performClick();
		toasted("请选择服务类型");
		apply.findViewById(R.id.request_type).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm).performClick();
		apply.findViewById(R.id.apply_leader).performClick();
		// The booking is sent asynchronously, so the test waits until a next screen is queued
		// before following it.
		TestBackend.waitUntil("the result screen", () -> shadowOf(apply).peekNextStartedActivity() != null);
		shows(follow(apply, CreateProjectResultActivity.class), "项目创建成功！");
	}

	@Test
	public void packageResultShowsWhatComesNext() {
		// With company_type 1 and bill B3001, the result screen must say that the service has been
		// booked.
		shows(start(CreatePackageResultActivity.class, "company_type", "1", "bill_id", "B3001"), "人民服务已预约");
	}

	@Test
	public void paidBillShowsSuccessAndLeadsToTheBills() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultSuccessActivity.class);
		// With mOrderType 14 and these bill and project ids, the success screen must offer the
		// bill link, and the bill list must show the single-check fee.
		intent.putExtra("mOrderType", 14);
		intent.putExtra("bill_id", "SB11");
		intent.putExtra("project_id", "P1001");
		ResultSuccessActivity result = start(ResultSuccessActivity.class, intent);
		click(result, "查看账单");
		shows(follow(result, OtherServiceBillActivity.class), "单次验收费");
	}

	@Test
	public void leavingBeforeTheShareInfoArrivesOpensNoShareDialog() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultSuccessActivity.class)
				.putExtra("bill_id", "SB11").putExtra("couponSharing", "1");
		// only created, so the reply waits on the main looper until the page has been left
		ResultSuccessActivity result = Robolectric.buildActivity(ResultSuccessActivity.class, intent).create().get();
		// The page is left through go_home before the share reply is handled; the wait then lets
		// the reply arrive and make share_quan visible.
		result.findViewById(R.id.go_home).performClick();
		TestBackend.waitUntil("the share info", () -> result.findViewById(R.id.share_quan).getVisibility() == View.VISIBLE);
		// Even though the reply still reaches the left page, no dialog may have been shown for the
		// share info.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void uploadedCertificateLeadsToItsGroupBuyOrder() {
		CertUploadConfirmActivity confirm = start(CertUploadConfirmActivity.class, "id", "T5001", "code", "MK01");
		confirm.findViewById(R.id.show_order_list).performClick();
		// The group-buy order must be opened with the same id, T5001, that the upload screen was
		// given.
		assertEquals("T5001", follow(confirm, GrouponOrderDetailActivity.class).getIntent().getStringExtra("id"));
	}

	@Test
	public void auditDetailShowsTheStageItsPhotosAndCheckItems() {
		// as the design audit tab hands a stage of the project's checks on
		AuditInfo stage = new AuditInfo();
		stage.setName("水电验收");
		// The detail JSON holds one report result and one image with its comment, both keyed by
		// ids; the check items themselves come from quality_water at version V2.1 for product B.
		stage.setDetail("{\"report\":{\"1\":{\"result\":\"Y\"}},"
				+ "\"images\":{\"101\":{\"comment\":\"水管打压\",\"url\":\"https://api.audit-service.example/img/a.png\"}}}");
		// The stage is passed as text made by CommonUtiles.Object2String, the same form the audit
		// tab hands on.
		AuditDetailActivity audit = start(AuditDetailActivity.class, "audit_item", CommonUtiles.Object2String(stage),
				"audit_file_name", "quality_water", "version", "V2.1", "product", "B");
		// Both the stage name and a check item title must be shown, so the detail and the item
		// list have both been read.
		shows(audit, "水电验收");
		shows(audit, "水管打压测试");
	}

	@Test
	public void auditDetailDownloadsTheCheckItemsOfANewerVersionOverItsCachedOnes() {
		// a stage opened at V2.9 is cached; the project's checks then move on to V2.10
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AuditInfo info = new AuditInfo();
		// An empty detail leaves only the check items to show.
		info.setDetail("");
		String stage = CommonUtiles.Object2String(info);
		shows(start(AuditDetailActivity.class, "audit_item", stage, "audit_file_name", "quality_water", "version", "V2.9"), "水管打压测试");
		// V2.10 must win over the V2.9 items loaded before and show an item that only the newer
		// version has; compared as text, V2.10 would sort before V2.9, so the versions must be
		// compared number by number.
		shows(start(AuditDetailActivity.class, "audit_item", stage, "audit_file_name", "quality_water", "version", "V2.10"), "卫生间闭水试验");
	}
}
