/*
 * Drives the foremen screens through the Screens helpers: each test starts an activity with the
 * string extras its caller would pass, waits for text served by TestBackend, clicks a view by id,
 * and then checks the text shown, a toast, or the intent the click started. Screens.nextStarted
 * takes the started intent off Robolectric's queue, so each later check sees only starts that came
 * after it. The last test stores a user id through AuthUtil before starting the detail screen, so
 * that screen acts for a signed-in owner.
 */
package com.jalnedex.zzx.user.leader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.TestBackend;
import com.jalnedex.zzx.user.activity.LeaderList2Activity;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
import com.jalnedex.zzx.user.activity.SearchLeaderByWordActivity;
import com.jalnedex.zzx.user.activity.SeekLeaderActivity;
import com.jalnedex.zzx.user.activity.deco_leader.NewLeaderDetailActivity;
import com.jalnedex.zzx.user.utils.AuthUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Finding a foreman: the foremen's first page, the list, the search. */
@RunWith(RobolectricTestRunner.class)
public class SeekLeaderTest {

	@Test
	public void firstPageShowsQualityLeadersTabsAndRules() {
		SeekLeaderActivity screen = Screens.start(SeekLeaderActivity.class);
		// The wait returns only once all three texts have appeared somewhere in the window, which
		// covers the quality list, the sort tab and the rules block.
		Screens.waitFor(screen, "王建国", "综合排序", "水电施工规范");
		// the first tab (NormalLeaderFragment) lists its set's leaders
		TestBackend.waitForText(screen.findViewById(R.id.normal_leader_pager), "张海涛");
	}

	@Test
	public void changeSomeReplacesTheQualityLeaders() {
		SeekLeaderActivity screen = Screens.start(SeekLeaderActivity.class);
		Screens.waitFor(screen, "李志强");
		View quality = screen.findViewById(R.id.quality_leader_listview);
		// Checking that the name is absent before the click is what lets the later wait prove that
		// change_some brought it in, rather than it being there from the start.
		assertFalse(TestBackend.shows(quality, "张海涛"));
		Screens.click(screen, R.id.change_some);
		TestBackend.waitForText(quality, "张海涛");
	}

	@Test
	public void moreLeadersOpensTheNormalList() {
		SeekLeaderActivity screen = Screens.start(SeekLeaderActivity.class);
		Screens.waitFor(screen, "王建国");
		Screens.click(screen, R.id.normal_leader_field);
		Intent next = Screens.nextStarted(screen);
		assertEquals(LeaderList2Activity.class.getName(), next.getComponent().getClassName());
		// The more-leaders field opens the list with type "1", while listShowsLeadersAndOpensOne
		// starts the same list with "0".
		assertEquals("1", next.getStringExtra("leader_type"));
	}

	@Test
	public void listShowsLeadersAndOpensOne() {
		LeaderList2Activity screen = Screens.start(LeaderList2Activity.class, "leader_type", "0");
		Screens.waitFor(screen, "王建国", "李志强", "张海涛");
		Screens.click(screen, R.id.appointment_leader);
		Intent next = Screens.nextStarted(screen);
		assertEquals(LoginForReserveLeaderActivity.class.getName(), next.getComponent().getClassName());
		// The list hands its type on under a different key, select_leader_type, so both key and
		// value are checked.
		assertEquals("0", next.getStringExtra("select_leader_type"));
	}

	@Test
	public void searchRefusesAnEmptyWord() {
		SearchLeaderByWordActivity screen = Screens.start(SearchLeaderByWordActivity.class);
		// The query is left empty, so the click is expected to stop at a toast, and only the toast
		// text is checked.
		Screens.click(screen, R.id.start_search);
		assertEquals("请输入工长名字", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchShowsTheFoundLeaders() {
		SearchLeaderByWordActivity screen = Screens.start(SearchLeaderByWordActivity.class);
		((EditText) screen.findViewById(R.id.query)).setText("王");
		Screens.click(screen, R.id.start_search);
		TestBackend.waitForText(screen.findViewById(R.id.material_list), "王建国");
		// reserving a found foreman names him to the form
		Screens.click(screen, R.id.refer_price);
		// nextStarted consumes this intent from the queue, so it cannot be mistaken for a later
		// start.
		assertEquals("L1001", Screens.nextStarted(screen).getStringExtra("leader_id"));
		// the keyword is kept once in the history that the next search screen lists
		Screens.click(screen, R.id.start_search);
		SearchLeaderByWordActivity next = Screens.start(SearchLeaderByWordActivity.class);
		ListView history = next.findViewById(R.id.history_record);
		TestBackend.waitForText(history, "王");
		assertEquals(1, history.getAdapter().getCount());
	}

	@Test
	public void detailShowsLeaderProjectsAndComments() {
		NewLeaderDetailActivity screen = Screens.start(NewLeaderDetailActivity.class, "leader_id", "L1001");
		Screens.waitFor(screen, "上海优家装饰", "阳光花园", "工长很负责，施工质量好");
		Screens.click(screen, R.id.reserve_action_field);
		Intent next = Screens.nextStarted(screen);
		assertEquals(LoginForReserveLeaderActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("L1001", next.getStringExtra("leader_id"));
	}

	@Test
	public void signedInOwnerCollectsTheLeader() {
		// The id is stored before the screen starts, because the screen reads the signed-in state
		// while it is being set up.
		AuthUtil.storeUserId("10086");
		NewLeaderDetailActivity screen = Screens.start(NewLeaderDetailActivity.class, "leader_id", "L1001");
		Screens.waitFor(screen, "上海优家装饰");
		Screens.click(screen, R.id.collection_field);
		Screens.waitFor(screen, "已收藏");
	}
}
