/*
 * Exercises the group-buy screens by building each activity from an explicit intent and then
 * checking either its decor view or the application-wide queue of started activities. Tests that
 * only read the screen go through SeekMaterialTest.open. Tests that click build the activity
 * themselves, so they can look views up by id and then inspect what the click started with
 * peekNextStartedActivity, which leaves the intent queued, or getNextStartedActivity, which
 * removes it. The pre-order tests parse a JSON answer from disk into a GrouponOrdersInfo and pass
 * it to the screen as an extra.
 */
package com.jalnedex.zzx.user.material;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static com.jalnedex.zzx.user.material.SeekMaterialTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.DownGrouponOrderActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.im.activity.ActiveApplyActivity;
import com.jalnedex.zzx.user.im.activity.GrouponDetailActivity;
import com.jalnedex.zzx.user.im.activity.GrouponOrderDetailActivity;
import com.jalnedex.zzx.user.im.activity.GrouponOrderMaterialListActivity;
import com.jalnedex.zzx.user.im.domain.GrouponOrdersInfo;
import com.jalnedex.zzx.user.seek_material.activity.CreatePreorderActivity;
import com.jalnedex.zzx.user.seek_material.activity.SeekMaterialActivity;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Group-buy campaign, enrolment, pre-order and order screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GrouponTest {

	/**
	 * The application context is used both to build the intents and, through shadowOf, to read the
	 * queue of started activities.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void campaignShowsAddressAndBrandMerchants() {
		View root = open(GrouponDetailActivity.class, new Intent(app, GrouponDetailActivity.class).putExtra("group_id", "g1"));
		waitForText(root, "红星建材城三楼中庭");
		waitForText(root, "优石瓷砖");
		waitForText(root, "活动报名");
	}

	@Test
	public void campaignOrderPageGroupsMerchantsByBrand() {
		View root = open(DownGrouponOrderActivity.class, new Intent(app, DownGrouponOrderActivity.class).putExtra("group_id", "g1"));
		waitForText(root, "地板");
		waitForText(root, "大自然地板");
	}

	@Test
	public void loggedInUserEnrollsAndSeesTheEnrolledScreen() {
		AuthUtil.storeUserId("u1");
		// The activity is built directly rather than through open, because the test needs the
		// activity itself to find the join button.
		Activity activity = Robolectric.buildActivity(GrouponDetailActivity.class,
				new Intent(app, GrouponDetailActivity.class).putExtra("group_id", "g1")).setup().get();
		View join = activity.findViewById(R.id.join_tuan_group);
		// Waiting for the label inside the button makes sure the campaign data has loaded before
		// the click.
		waitForText(join, "活动报名");
		join.performClick();
		// Enrolment goes through the backend, so the test polls; peek leaves the intent queued,
		// and the condition holds only once the head of the queue is the enrolled screen.
		waitUntil("the enrolled screen", () -> {
			Intent next = shadowOf(app).peekNextStartedActivity();
			return next != null && ActiveApplyActivity.class.getName().equals(next.getComponent().getClassName());
		});
		// This call takes the enrolled screen's intent off the queue; it carries the campaign id
		// under "groupId", not under "group_id".
		Intent enrolled = shadowOf(app).getNextStartedActivity();
		assertEquals("g1", enrolled.getStringExtra("groupId"));

		// The enrolled screen is started from the exact intent the campaign screen produced, and
		// its group_chat button must open the material home.
		Activity done = Robolectric.buildActivity(ActiveApplyActivity.class, enrolled).setup().get();
		done.findViewById(R.id.group_chat).performClick();
		assertEquals(SeekMaterialActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void orderDetailShowsMerchantAndPrice() {
		View root = open(GrouponOrderDetailActivity.class,
				new Intent(app, GrouponOrderDetailActivity.class).putExtra("id", "9002").putExtra("code", "C9002"));
		waitForText(root, "美家瓷砖旗舰店");
		waitForText(root, "周末送货");
	}

	@Test
	public void orderMaterialListShowsQuotedMaterials() {
		Intent intent = new Intent(app, GrouponOrderMaterialListActivity.class)
				.putExtra("orderId", "9002").putExtra("merchantid", "101").putExtra("groupid", "g1");
		waitForText(open(GrouponOrderMaterialListActivity.class, intent), "通体大理石瓷砖 800x800");
	}

	/**
	 * Reads getPreorder.json from a path relative to the working directory, parses it with
	 * JsonParserForMaterial, and starts the pre-order screen with the parsed object under
	 * preorder_data, the merchant "101" and the campaign "g1". A missing file surfaces as the
	 * IOException that both callers declare.
	 */
	private CreatePreorderActivity preorder() throws Exception {
		String json = new String(Files.readAllBytes(Paths.get(
				"stubs/backend/data/api.decor-shop.example/material/tuan/getPreorder.json")), "UTF-8");
		GrouponOrdersInfo info = JsonParserForMaterial.getGrouponPreOrderInfo(json);
		Intent intent = new Intent(app, CreatePreorderActivity.class)
				.putExtra("merchant_id", "101").putExtra("group_id", "g1").putExtra("preorder_data", info);
		return Robolectric.buildActivity(CreatePreorderActivity.class, intent).setup().get();
	}

	@Test
	public void preorderRefusesAWrongPhoneNumber() throws Exception {
		CreatePreorderActivity activity = preorder();
		waitForText(activity.getWindow().getDecorView(), "美家瓷砖旗舰店");
		((EditText) activity.findViewById(R.id.owner_name)).setText("王先生");
		((EditText) activity.findViewById(R.id.owner_phone)).setText("12345");
		activity.findViewById(R.id.create_order).performClick();
		// A five-digit number is refused with a toast, and the null peek proves that nothing was
		// started.
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).peekNextStartedActivity());
	}

	@Test
	public void preorderSendsGoodInputAndOpensPayment() throws Exception {
		CreatePreorderActivity activity = preorder();
		((EditText) activity.findViewById(R.id.owner_name)).setText("王先生");
		((EditText) activity.findViewById(R.id.owner_phone)).setText("13800000000");
		activity.findViewById(R.id.create_order).performClick();
		// Creating the order is asynchronous, so the test waits for any start and then expects the
		// payment screen with the bill id taken from the backend's answer.
		waitUntil("the payment screen", () -> shadowOf(app).peekNextStartedActivity() != null);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(PayForMoneyManagerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("b9002", next.getStringExtra("bill_id"));
	}
}
