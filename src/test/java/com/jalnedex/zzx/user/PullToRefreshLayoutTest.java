/*
 * Drives a PullToRefreshLayout wrapped around a two-row PullableListView with hand-built touch
 * gestures. It checks which listener callback each pull fires and where the list sits afterwards.
 * The drag helper sends one down, move and up event, then drains the main looper so posted work
 * finishes before the assertions. One test makes three pulls in order: a short one, a long
 * downward one and a long upward one. Each later pull relies on the layout having returned to
 * rest.
 */
package com.jalnedex.zzx.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.jalnedex.zzx.user.view.PullableListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {
    private final List<String> calls = new ArrayList<>();
    private PullToRefreshLayout layout;
    private PullableListView list;

    private void drag(float fromY, float toY) {
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullsDownToRefreshAndUpToLoadMoreThenReturnsToRest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new PullToRefreshLayout(activity);
        list = new PullableListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b"}));
        layout.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Called by hand because the layout is built in code rather than inflated, so the
        // framework never calls it; it runs after the list is added.
        layout.onFinishInflate();
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout l) {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(PullToRefreshLayout l) {
                calls.add("loadmore");
            }
        });
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        // The head view's height is known only after the looper idle above has laid the window
        // out, and it is the unit for every drag distance below.
        int head = layout.findViewById(R.id.head_view).getHeight();

        drag(100, 100 + head);      // half the finger's way: not past the head
        assertEquals(0, calls.size());
        assertEquals(0, list.getTop());

        // Three head heights of finger travel, which by the short drag's ratio is one and a half
        // heads of pull, past the head, so a refresh fires.
        drag(100, 100 + 3 * head);
        assertEquals(List.of("refresh"), calls);
        assertEquals(head, list.getTop());   // held open while refreshing
        layout.refreshFinish(PullToRefreshLayout.SUCCEED);
        // Moves the looper clock on a full second so the return to rest after refreshFinish
        // completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, list.getTop());

        drag(400, 400 - 3 * head);
        assertEquals(List.of("refresh", "loadmore"), calls);
        // While loading, the list is held one head height above its rest position, the mirror of
        // the refresh case.
        assertEquals(-head, list.getTop());
        layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, list.getTop());
    }
}
