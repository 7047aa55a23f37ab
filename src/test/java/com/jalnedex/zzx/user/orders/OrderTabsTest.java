/*
 * Tests order-list fragments that live inside other screens, each added to its own host. The
 * group-buy test loops over five status tabs, hosts each in FrameActivity2 with empty arguments,
 * waits for its first row, clicks it and compares the push_url of the started activity with a URL
 * ending in the expected order id. The foreman tabs take their arguments as a Bundle, because one
 * of them needs an int phase. The contract tab is tested both with a signed contract and without
 * one.
 */
package com.jalnedex.zzx.user.orders;

import static com.jalnedex.zzx.user.orders.OrdersTestSupport.click;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.host;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.shows;
import static com.jalnedex.zzx.user.TestBackend.shows;
import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.FrameActivity2;
import com.jalnedex.zzx.user.fragment.AlreadyCanceledFragment;
import com.jalnedex.zzx.user.fragment.AlreadyCompleteFragment;
import com.jalnedex.zzx.user.fragment.AlreadyUnsubscribeFragment;
import com.jalnedex.zzx.user.fragment.DecorationNeedsFragment;
import com.jalnedex.zzx.user.fragment.DecorationTreasureContractFragment;
import com.jalnedex.zzx.user.fragment.WaitPayFragment;
import com.jalnedex.zzx.user.fragment.WaitTurnoverFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Order tabs held by other screens: the group-buy order tabs of the main frame and my foreman's tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderTabsTest {

	@Test
	public void groupBuyOrderTabsListTheOwnersOrders() {
		// Tabs and the expected rows below are matched by index, so their order must stay the
		// same.
		Fragment[] tabs = {new WaitPayFragment(), new WaitTurnoverFragment(), new AlreadyCompleteFragment(),
				new AlreadyCanceledFragment(), new AlreadyUnsubscribeFragment()};
		// each tab lists the orders of its own status: its first row and the order that row opens
		String[][] firsts = {{"马可波罗瓷砖旗舰店", "T5001"}, {"马可波罗瓷砖旗舰店", "T5001"}, {"大自然地板", "T5003"},
				{"森林木地板专营店", "T5005"}, {"欧派橱柜专卖店", "T5007"}};
		for (int i = 0; i < tabs.length; i++) {
			// A new host is built for each tab, so every fragment is added once, to a fresh
			// activity.
			FragmentActivity frame = host(FrameActivity2.class, tabs[i], new Bundle());
			shows(frame, firsts[i][0]);
			// All five tabs share the list id, so the list is looked up in the tab's own view.
			ListView orders = tabs[i].getView().findViewById(R.id.wait_pay_list);
			// Clicks the first row at position 0 with item id 0, as a tap on the top order would.
			orders.performItemClick(orders.getChildAt(0), 0, 0);
			// For the first tab the expected URL is the trans base with T5001 appended.
			assertEquals("https://api.shop.example/trans/" + firsts[i][1], shadowOf(frame).getNextStartedActivity().getStringExtra("push_url"));
		}
	}

	@Test
	public void decorationNeedsListTheHouseAndItsRooms() {
		Bundle args = new Bundle();
		// An int argument, which is why the Bundle overload of host is used instead of the string
		// pairs.
		args.putInt("currPhase", 2);
		args.putString("leader_id", "L501");
		args.putString("project_id", "P1001");
		FragmentActivity leader = host(FragmentActivity.class, new DecorationNeedsFragment(), args);
		shows(leader, "阳光花园");
		shows(leader, "主卧");
	}

	@Test
	public void contractTabShowsTheSignedContractAndItsPromises() {
		FragmentActivity leader = host(new DecorationTreasureContractFragment(), "project_id", "P1001", "leaderId", "L501");
		shows(leader, "110101199001011234");
		click(leader, "准时开工");
		// The promise text appears in the dialog that the click opens, so it is searched in the
		// latest dialog's window.
		assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "签约后7天内开工"));
	}

	@Test
	public void contractTabWithoutAContractOpensTheIntroduction() {
		FragmentActivity leader = host(new DecorationTreasureContractFragment(), "project_id", "P2001", "leaderId", "L501");
		// The contract layout is hidden only once the answer says there is no contract, so the
		// test waits for that before clicking.
		waitUntil("the no-contract answer", () -> leader.findViewById(R.id.contract_layout).getVisibility() == View.GONE);
		click(leader, "了解装修保");
		// The introduction link must be opened on a page that receives the about URL as push_url.
		assertEquals("https://api.decoration.example/zxb/about", shadowOf(leader).getNextStartedActivity().getStringExtra("push_url"));
	}
}
