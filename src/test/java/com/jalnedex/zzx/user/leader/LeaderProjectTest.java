/*
 * Opens a foreman's site, score and diary screens by foreman id or project id and waits for the
 * texts each one lists. It also covers the owner's own-foreman screen, the offers list and the
 * signing confirmation. Most tests only wait for text. The offer tests also inspect the GridView
 * adapter and the alert dialog shown before signing.
 */
package com.jalnedex.zzx.user.leader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.TestBackend;
import com.jalnedex.zzx.user.activity.LeadersOfferListActivity;
import com.jalnedex.zzx.user.activity.MyLeaderActivity;
import com.jalnedex.zzx.user.activity.deco_leader.LeaderDecoProjectActivity;
import com.jalnedex.zzx.user.activity.deco_leader.LeaderOwnerDiaryActivity;
import com.jalnedex.zzx.user.activity.deco_leader.LeaderScoreHistoryActivity;
import com.jalnedex.zzx.user.activity.deco_leader.NewProjectDetailActivity;
import com.jalnedex.zzx.user.activity.deco_leader.SiteAcceptanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A foreman's sites, scores and diaries, and the owner's own foreman. */
@RunWith(RobolectricTestRunner.class)
public class LeaderProjectTest {

	@Test
	public void sitesTabsListTheLeadersProjects() {
		LeaderDecoProjectActivity screen = Screens.start(LeaderDecoProjectActivity.class, "leaderId", "L1001");
		TestBackend.waitForText(screen.findViewById(R.id.viewpager), "锦绣家园");
	}

	@Test
	public void siteDetailShowsHouseChecksDiariesAndComments() {
		NewProjectDetailActivity screen = Screens.start(NewProjectDetailActivity.class, "project_id", "P2001");
		Screens.waitFor(screen, "泥瓦阶段", "水电开工啦", "工长很负责，施工质量好");
	}

	@Test
	public void siteAcceptanceListsTheChecks() {
		SiteAcceptanceActivity screen = Screens.start(SiteAcceptanceActivity.class, "projId", "P2001");
		Screens.waitFor(screen, "水电验收", "泥瓦验收");
	}

	@Test
	public void scoreHistoryListsTheCredits() {
		LeaderScoreHistoryActivity screen = Screens.start(LeaderScoreHistoryActivity.class, "partyId", "L1001", "role", "leader");
		Screens.waitFor(screen, "业主好评", "按期完工");
	}

	@Test
	public void ownerDiariesAreListed() {
		LeaderOwnerDiaryActivity screen = Screens.start(LeaderOwnerDiaryActivity.class, "prjId", "P2001");
		Screens.waitFor(screen, "水电开工啦", "泥瓦验收");
	}

	@Test
	public void myLeaderShowsTheProjectsLeaderAndOffers() {
		MyLeaderActivity screen = Screens.start(MyLeaderActivity.class, "project_id", "P1001", "currPhrase", "4");
		Screens.waitFor(screen, "李工长");
		// layout2 switches MyLeaderActivity to its second tab, whose content is read inside
		// mPager.
		Screens.click(screen, R.id.layout2);
		// the appointment tab (AppointAmountRoomFragment) lists the offers
		TestBackend.waitForText(screen.findViewById(R.id.mPager), "报价含辅料");
	}

	@Test
	public void myLeaderOpenedWithTheProjectAloneShowsItsForemansHeader() {
		// as the first page's unpaid-bill reminder opens it: no Deco_Leader_* extras
		MyLeaderActivity screen = Screens.start(MyLeaderActivity.class, "project_id", "P1001", "currPhrase", "4");
		// The foreman's name is sought inside leader_header to show the header is filled from the
		// project alone.
		TestBackend.waitForText(screen.findViewById(R.id.leader_header), "李工长");
		Screens.waitFor(screen, "曝光工长");
		TestBackend.waitForText(screen.findViewById(R.id.header_more), "更多");
	}

	@Test
	public void offersListShowsEachLeadersPrice() {
		LeadersOfferListActivity screen = Screens.start(LeadersOfferListActivity.class, "project_id", "P1001");
		Screens.waitFor(screen, "李工长", "38000");
		GridView offers = screen.findViewById(R.id.offer_list);
		// P1001 has two offers, one per leader, so the adapter holds exactly two items.
		assertEquals(2, offers.getAdapter().getCount());
	}

	@Test
	public void signingAsksBeforeTheChoiceIsSentAndACancelSendsNothing() {
		LeadersOfferListActivity screen = Screens.start(LeadersOfferListActivity.class, "project_id", "P1002");
		Screens.waitFor(screen, "选定工长，签定合同");
		// The first offer cell's button is looked up directly, because the tap must hit the button
		// itself.
		TextView sign = ((GridView) screen.findViewById(R.id.offer_list)).getChildAt(0).findViewById(R.id.leader_offer_btn);
		sign.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no confirmation on the tap", confirm);
		// Choosing the negative button cancels the signing.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// settle() lets any pending work run before the absence of a toast and the unchanged label
		// are checked.
		TestBackend.settle();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals("选定工长，签定合同", sign.getText().toString());
	}
}
