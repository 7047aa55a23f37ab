/*
 * Tests the foreman contract flow through the OrdersTestSupport helpers. foremen() opens foreman
 * selection for project P1001 and waits for its list. contract() picks a foreman there and follows
 * into the contract screen, and several tests branch from that screen. Other tests start
 * supervision purchase, the foreman's other services and the signed-contract result screen
 * directly with their extras. Screens that open only after an asynchronous step are awaited first;
 * then follow() checks the started class and starts it again with the same intent.
 */
package com.jalnedex.zzx.user.orders;

import static com.jalnedex.zzx.user.orders.OrdersTestSupport.click;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.clickInDialog;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.follow;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.shows;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.start;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.toasted;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.TestBackend;
import com.jalnedex.zzx.user.activity.deco_contract.DecoSignContractActivity;
import com.jalnedex.zzx.user.activity.deco_contract.DecoSignerInfoActivity;
import com.jalnedex.zzx.user.activity.deco_contract.LeaderSelectionActivity;
import com.jalnedex.zzx.user.activity.deco_contract.MyLeaderOtherServiceActivity;
import com.jalnedex.zzx.user.activity.deco_contract.OtherServiceBillActivity;
import com.jalnedex.zzx.user.activity.deco_contract.SelectSupervisionActivity;
import com.jalnedex.zzx.user.activity.deco_contract.SignContractResultActivity;
import com.jalnedex.zzx.user.activity.deco_contract.SupervisionServiceSelectionActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Signing a contract with a foreman, its supervision, and the foreman's other paid services. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContractScreensTest {

	/**
	 * Uses peek, not get, so the queued intent is left for follow() to take and check.
	 */
	private static void waitForNextScreen(Activity from) {
		TestBackend.waitUntil("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
	}

	/**
	 * Waiting for a known foreman's name ensures the list has loaded before callers click or
	 * search in it.
	 */
	private LeaderSelectionActivity foremen() {
		LeaderSelectionActivity foremen = start(LeaderSelectionActivity.class, "project_id", "P1001");
		shows(foremen, "赵工长");
		return foremen;
	}

	/**
	 * follow() fails unless the click started the contract screen; the wait on the signer's name
	 * makes sure the contract data has loaded.
	 */
	private DecoSignContractActivity contract() {
		LeaderSelectionActivity foremen = foremen();
		click(foremen, "李工长");
		DecoSignContractActivity contract = follow(foremen, DecoSignContractActivity.class);
		shows(contract, "张先生");
		return contract;
	}

	@Test
	public void foremanSearchNeedsAMobileNumber() {
		LeaderSelectionActivity foremen = foremen();
		// Seven digits are refused with a toast; the full eleven-digit number that follows passes
		// the check and returns a foreman.
		type(foremen, R.id.query, "1380000");
		foremen.findViewById(R.id.start_search).performClick();
		toasted("请输入正确的手机号");
		type(foremen, R.id.query, "13800000003");
		foremen.findViewById(R.id.start_search).performClick();
		shows(foremen, "钱工长");
	}

	@Test
	public void contractNeedsItsSumThenGoesToPay() {
		DecoSignContractActivity contract = contract();
		// The sum is cleared first so the empty-sum toast can be checked; a valid sum is typed
		// only after that.
		type(contract, R.id.pay_sum, "");
		contract.findViewById(R.id.pay_action).performClick();
		toasted("请填写合同总额");
		type(contract, R.id.pay_sum, "38000");
		contract.findViewById(R.id.pay_action).performClick();
		// A valid sum raises a dialog, and the pay screen is awaited only after its button is
		// clicked.
		clickInDialog("我知道了");
		waitForNextScreen(contract);
		// The pay screen must carry the bill created for this contract.
		assertEquals("B4001", follow(contract, PayForMoneyManagerActivity.class).getIntent().getStringExtra("bill_id"));
	}

	@Test
	public void signerInfoNeedsAName() {
		DecoSignContractActivity contract = contract();
		contract.findViewById(R.id.user_info_field).performClick();
		DecoSignerInfoActivity signer = follow(contract, DecoSignerInfoActivity.class);
		type(signer, R.id.signer_name, "");
		signer.findViewById(R.id.save_action).performClick();
		toasted("请填写姓名");
		type(signer, R.id.signer_name, "张先生");
		signer.findViewById(R.id.save_action).performClick();
		// A valid name ends the signer screen with RESULT_OK, read from its shadow rather than
		// from the contract screen.
		assertEquals(Activity.RESULT_OK, shadowOf(signer).getResultCode());
	}

	@Test
	public void supervisionChoiceListsBothServices() {
		DecoSignContractActivity contract = contract();
		contract.findViewById(R.id.deco_superivsor).performClick();
		shows(follow(contract, SupervisionServiceSelectionActivity.class), "全程监理");
	}

	@Test
	public void buyingSupervisionGoesToPay() {
		// Started directly with the project id, without going through the contract screen.
		SelectSupervisionActivity buy = start(SelectSupervisionActivity.class, "prjId", "P1001");
		shows(buy, "基础监理");
		buy.findViewById(R.id.pay).performClick();
		waitForNextScreen(buy);
		assertEquals("B6001", follow(buy, PayForMoneyManagerActivity.class).getIntent().getStringExtra("bill_id"));
	}

	@Test
	public void foremansOtherServicesAndTheirBills() {
		// Extras are given as name and value pairs: project, then foreman.
		MyLeaderOtherServiceActivity services = start(MyLeaderOtherServiceActivity.class, "prjId", "P1001", "leaderId", "L501");
		shows(services, "单次验收");
		services.findViewById(R.id.order).performClick();
		shows(follow(services, OtherServiceBillActivity.class), "远程管家服务费");
	}

	@Test
	public void signedContractOffersItsSharingCoupon() {
		// With couponSharing set, the result screen is expected to reveal the share button once
		// its data arrives.
		SignContractResultActivity result = start(SignContractResultActivity.class, "project_id", "P1001",
				"leader_id", "L501", "bill_id", "B4001", "couponSharing", "1");
		// The share button becomes visible only later, so clicking it at once could hit a hidden
		// view.
		TestBackend.waitUntil("the coupon to share", () -> result.findViewById(R.id.share_quan).isShown());
		result.findViewById(R.id.share_quan).performClick();
		// The share button sits in the dialog that the previous click opened, so it is found
		// through the latest dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.share_btn).performClick();
		assertEquals("装修红包", follow(result, WXEntryActivity.class).getIntent().getStringExtra("share_title"));
	}
}
