package com.jalnedex.zzx.user;

import static org.junit.Assert.assertEquals;

import android.os.Message;

import org.robolectric.RuntimeEnvironment;

import com.jalnedex.zzx.user.handler.BaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A paged list's pull listener: each load asks for the next page (arg1 1), a refresh for the first
 * again (arg1 0), and every answer of the stand-in reaches the list's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class ListViewListenerTest {

	@Test
	public void loadMorePagesOnAndRefreshStartsOver() {
		List<Integer> answered = new ArrayList<>();
		BaseHandler hand = new BaseHandler((Message msg, String flag) -> {
			assertEquals(200, msg.what);
			answered.add(msg.arg1);
		});
		HashMap<String, String> params = new HashMap<>();
		ListViewListener listener = new ListViewListener(hand, "https://api.homeservice.example/version/user/android/", params);
		PullToRefreshLayout layout = new PullToRefreshLayout(RuntimeEnvironment.getApplication());

		listener.onLoadMore(layout);
		listener.onLoadMore(layout);
		assertEquals("3", params.get("pageNum"));
		assertEquals("2", params.get("fromIndex"));
		TestBackend.waitUntil("two pages", () -> answered.size() == 2);
		assertEquals(List.of(1, 1), answered);

		listener.onRefresh(layout);
		assertEquals("1", params.get("pageNum"));
		assertEquals("0", params.get("fromIndex"));
		TestBackend.waitUntil("the first page", () -> answered.size() == 3);
		assertEquals(0, (int) answered.get(2));
	}
}
