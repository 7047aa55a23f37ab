/*
 * Tests the owner's decoration orders: the new-home tab list is hosted through host(), and the
 * order detail is started as the leader party for P1001. orderList() and orderDetail() wait for
 * text from the loaded data, so every test starts on a filled screen. Tests then click visible
 * text, follow the started activity and check its text, row counts or extras. The three pay flows
 * first press pay with no amount to check the toast, then type an amount and wait for the pay
 * screen, because that screen starts only after an asynchronous step.
 */
package com.jalnedex.zzx.user.orders;

import static com.jalnedex.zzx.user.orders.OrdersTestSupport.click;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.clickInDialog;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.follow;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.host;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.shows;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.start;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.toasted;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.TestBackend;
import com.jalnedex.zzx.user.activity.MyLeaderActivity;
import com.jalnedex.zzx.user.activity.deco_contract.LeaderSelectionActivity;
import com.jalnedex.zzx.user.activity.deco_contract.RemoteServiceChargeActivity;
import com.jalnedex.zzx.user.activity.deco_contract.UpgradeSupervisionActivity;
import com.jalnedex.zzx.user.activity.deco_order.AddContractActivity;
import com.jalnedex.zzx.user.activity.deco_order.DecoNeedDetailActivity;
import com.jalnedex.zzx.user.activity.deco_order.DecoOrderBillDetailActivity;
import com.jalnedex.zzx.user.activity.deco_order.DecoOrderDetailActivity;
import com.jalnedex.zzx.user.activity.deco_order.DecoOrderLogActivity;
import com.jalnedex.zzx.user.activity.deco_order.FundTrusteeShipActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.activity.myself.YiBaoPayBillActivity;
import com.jalnedex.zzx.user.fragment.MyProjectsFragment_New;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The owner's decoration orders: the list of the new-home tab, an order, its bills and its services. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DecoOrderScreensTest {

	/**
	 * The fragment is given an empty status argument; waiting for a known order number means the
	 * list has loaded.
	 */
	private FragmentActivity orderList() {
		FragmentActivity tab = host(new MyProjectsFragment_New(), "status", "");
		shows(tab, "订单号：P1001");
		return tab;
	}

	/**
	 * The party type decides which view of the order is shown; these tests use the leader view
	 * unless they start their own.
	 */
	private DecoOrderDetailActivity orderDetail() {
		DecoOrderDetailActivity detail = start(DecoOrderDetailActivity.class, "partyType", "leader", "prjId", "P1001");
		shows(detail, "水电施工中");
		return detail;
	}

	@Test
	public void orderListShowsTheOwnersOrdersAndOpensOne() {
		FragmentActivity tab = orderList();
		// The owner's data holds three orders, so the adapter holds three rows.
		assertEquals(3, ((RecyclerView) tab.findViewById(R.id.project_recyclerview)).getAdapter().getItemCount());
		click(tab, "订单号：P1001");
		shows(follow(tab, DecoOrderDetailActivity.class), "开工交底");
	}

	@Test
	public void orderDetailShowsStatusStepsContractAndBookings() {
		DecoOrderDetailActivity detail = orderDetail();
		shows(detail, "开工交底");
		// status, its log, my construction and its two steps, my contract and its foreman, my
		// booking, its tip, and two foremen under their headings
		assertEquals(13, ((RecyclerView) detail.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
	}

	@Test
	public void orderLogListsTheStatusChanges() {
		DecoOrderDetailActivity detail = orderDetail();
		// Clicking a status entry opens that order's log.
		click(detail, "工地开工");
		shows(follow(detail, DecoOrderLogActivity.class), "业主已签约");
	}

	@Test
	public void needDetailShowsTheHouse() {
		DecoOrderDetailActivity detail = orderDetail();
		click(detail, "需求详情");
		shows(follow(detail, DecoNeedDetailActivity.class), "阳光花园");
	}

	@Test
	public void fundTrusteeshipListsBillsAndOpensOne() {
		FragmentActivity tab = orderList();
		// The escrow entry is reached from the tab list, not from the detail screen.
		click(tab, "资金托管");
		FundTrusteeShipActivity fund = follow(tab, FundTrusteeShipActivity.class);
		click(fund, "水电阶段款");
		shows(follow(fund, DecoOrderBillDetailActivity.class), "水电完工后支付");
	}

	@Test
	public void addedContractNeedsAnAmountThenGoesToPay() {
		FragmentActivity tab = orderList();
		click(tab, "资金托管");
		FundTrusteeShipActivity fund = follow(tab, FundTrusteeShipActivity.class);
		click(fund, "增项托管");
		AddContractActivity add = follow(fund, AddContractActivity.class);
		shows(add, "增项托管");
		shows(add, "增项合同");
		// The first press has no amount, so it must be refused with a toast before any screen
		// starts.
		add.findViewById(R.id.btn_pay).performClick();
		toasted("金额不能为空");
		type(add, R.id.edit_money, "500");
		type(add, R.id.edit_beizhu, "厨房加两个插座");
		add.findViewById(R.id.btn_pay).performClick();
		// The pay screen starts only after the added contract is submitted, so the test waits for
		// it before following.
		TestBackend.waitUntil("the pay screen", () -> shadowOf(add).peekNextStartedActivity() != null);
		// The returned screen is not used; follow() itself asserts that the pay screen was the one
		// started.
		follow(add, PayForMoneyManagerActivity.class);
	}

	@Test
	public void myForemanAndEntrustOpenTheProjectsForeman() {
		FragmentActivity tab = orderList();
		click(tab, "我的工长");
		shows(follow(tab, MyLeaderActivity.class), "李工长");
		// Both entries start MyLeaderActivity from the same tab; the first intent was already
		// taken by follow(), so this one is next in the queue.
		click(tab, "委托托管");
		MyLeaderActivity entrust = follow(tab, MyLeaderActivity.class);
		// The entrust entry is told apart by the phase extra it passes.
		assertEquals("4", entrust.getIntent().getStringExtra("currPhrase"));
		shows(entrust, "李工长");
	}

	@Test
	public void moneyTabListsTheEscrowBillsAndPaysTheOpenOne() {
		// Starts directly with the same phase extra that the entrust entry passes.
		MyLeaderActivity leader = start(MyLeaderActivity.class, "project_id", "P1001", "currPhrase", "4");
		shows(leader, "开工首款");
		click(leader, "立即支付");
		PayForMoneyManagerActivity pay = follow(leader, PayForMoneyManagerActivity.class);
		shows(pay, "水电阶段款");
		// The discount line shows that a coupon was applied to the bill being paid.
		shows(pay, "-¥300");
		click(pay, "确认支付");
		// The applied coupon's id must be passed on to the payment screen.
		assertEquals("C3", follow(pay, YiBaoPayBillActivity.class).getIntent().getStringExtra("couponIds"));
	}

	@Test
	public void moneyTabListIsAsTallAsItsBills() {
		MyLeaderActivity leader = start(MyLeaderActivity.class, "project_id", "P1001", "currPhrase", "4");
		shows(leader, "开工首款");
		// the scroll view holds the list, so the height set from its rows must apply: all three lie within it
		ListView bills = leader.findViewById(R.id.pay_list);
		// The list lays out one child view for each row it shows, so three children mean every
		// bill row was laid out.
		assertEquals(3, bills.getChildCount());
		// The third row's bottom must lie within the list's height; if it did not, a row would be
		// cut off inside the scroll view.
		assertTrue(bills.getChildAt(2).getBottom() <= bills.getHeight());
	}

	@Test
	public void signingAForemanListsTheOffered() {
		FragmentActivity tab = orderList();
		click(tab, "签约工长");
		shows(follow(tab, LeaderSelectionActivity.class), "赵工长");
	}

	@Test
	public void upgradingSupervisionShowsTheFullService() {
		FragmentActivity tab = orderList();
		click(tab, "升级监理");
		shows(follow(tab, UpgradeSupervisionActivity.class), "每周巡检");
	}

	@Test
	public void remoteServiceChargeNeedsAnAmountThenGoesToPay() {
		FragmentActivity tab = orderList();
		click(tab, "远程管家");
		RemoteServiceChargeActivity charge = follow(tab, RemoteServiceChargeActivity.class);
		shows(charge, "服务费由平台托管");
		charge.findViewById(R.id.pay).performClick();
		toasted("未输入费用");
		type(charge, R.id.edit_money, "299");
		charge.findViewById(R.id.pay).performClick();
		TestBackend.waitUntil("the pay screen", () -> shadowOf(charge).peekNextStartedActivity() != null);
		follow(charge, PayForMoneyManagerActivity.class);
	}

	@Test
	public void supervisorsViewOfAnOrderWithoutChecksSaysTheSiteHasNotStarted() {
		// the acceptance link of a foreman's order opens the same order as its supervisor sees it
		DecoOrderDetailActivity detail = orderDetail();
		// The acceptance link opens the order detail again, this time in the supervisor's view.
		click(detail, "监理验收");
		DecoOrderDetailActivity supervisor = follow(detail, DecoOrderDetailActivity.class);
		shows(supervisor, "我的监理");
		shows(supervisor, "您的工地还未开工");
		// TestBackend.shows returns a boolean, so it can check that the booking section is absent.
		assertFalse(TestBackend.shows(supervisor.getWindow().getDecorView(), "我的预约"));
	}

	@Test
	public void designersViewOfAnOrderShowsTheDesignSteps() {
		// The designer party switches the detail screen to the design view.
		DecoOrderDetailActivity detail = start(DecoOrderDetailActivity.class, "partyType", "designer", "prjId", "P1002");
		shows(detail, "我的设计");
		shows(detail, "水电改造");
	}

	@Test
	public void aDesignOrderWithNoStepsYetOpens() {
		// P2002 has no design steps, so the test only checks that the screen opens and shows its
		// heading.
		DecoOrderDetailActivity detail = start(DecoOrderDetailActivity.class, "partyType", "designer", "prjId", "P2002");
		shows(detail, "我的设计");
	}

	@Test
	public void aStepsFinishCanBePutOffToAPickedDay() {
		DecoOrderDetailActivity detail = orderDetail();
		// The planned finish date before the delay request, taken from the loaded data.
		shows(detail, "计划完工时间：2026-12-10");
		click(detail, "申请延期");
		// the picker opens on today; taking it puts the step off to today
		clickInDialog("确定");
		// Calendar.MONTH counts from zero, so 1 is added; the expected text has no zero padding,
		// so a MONTH value of 2 with a single-digit day gives "-3-" followed by that one digit.
		Calendar today = Calendar.getInstance();
		shows(detail, "计划完工时间：" + today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-"
				+ today.get(Calendar.DAY_OF_MONTH));
	}
}
