/*
 * Exercises the deco ring screens under Robolectric, signed in as u1 before each test unless a
 * test clears it. Screens are built through start(), or through an ActivityController when a test
 * needs newIntent. Replies arrive asynchronously, so results are read through waitForText and
 * waitUntil. pause() sleeps past the screens' one-second guard between two sends. drag() sends
 * down, move and up events to refresh_view, pulling the page down to refresh or up at its end for
 * more. Several tests reach views by child index, so they depend on how the layouts nest.
 */
package com.jalnedex.zzx.user.content;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.LoginActivity;
import com.jalnedex.zzx.user.activity.deco_ring.AskEveryOneActivity;
import com.jalnedex.zzx.user.activity.deco_ring.AskingShareDetailActivity;
import com.jalnedex.zzx.user.activity.deco_ring.AskingWithSelectTagActivity;
import com.jalnedex.zzx.user.activity.deco_ring.CommentDetailActivity;
import com.jalnedex.zzx.user.activity.deco_ring.DecoRingImageSwipeActivity;
import com.jalnedex.zzx.user.activity.deco_ring.DecoShareActivity;
import com.jalnedex.zzx.user.activity.deco_ring.MyDecoRingPostActivity;
import com.jalnedex.zzx.user.activity.deco_ring.SearchAskingByWordActivity;
import com.jalnedex.zzx.user.fragment.deco_ring.DecoRingMainFragment;
import com.jalnedex.zzx.user.utils.AuthUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The deco ring: the post list, a post with its comments, a comment thread, asking, sharing and search. */
@RunWith(RobolectricTestRunner.class)
public class DecoRingScreensTest {

	/**
	 * Runs before each test, so each starts signed in; signedOutReaderIsSentToSignInToComment
	 * overwrites the id with an empty one.
	 */
	@Before
	public void signIn() {
		AuthUtil.storeUserId("u1");
	}

	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screens drop a second tap on send within a second. */
	private static void pause() {
		try {
			// 1100 ms is just over one second, so the tap that follows counts as a new send and is
			// not dropped.
			Thread.sleep(1100);
		} catch (InterruptedException e) {
			// An interrupt becomes an AssertionError, so the test fails instead of going on
			// without the wait.
			throw new AssertionError(e);
		}
	}

	/**
	 * Builds the extras a post screen reads: the post id as objId and the post kind, asking or
	 * sharing, as type.
	 */
	private static Intent post(String objId, String type) {
		return new Intent().putExtra("objId", objId).putExtra("type", type);
	}

	@Test
	public void ringTabListsPostsAndOpensOne() {
		// The fragment is hosted in a plain FragmentActivity and added with commitNow, so its view
		// exists as soon as the transaction returns.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		DecoRingMainFragment tab = new DecoRingMainFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
		RecyclerView list = tab.getView().findViewById(R.id.ring_recyclerview);
		// The adapter can still be unset when the wait begins, so it is checked for null before
		// its count of 3 is compared.
		waitUntil("three posts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
		waitForText(list, "装修圈发帖规范");
		// A holder exists only for a laid-out row; the row at position 1 is the post m302, which
		// the started intent must carry.
		list.findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(AskingShareDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("m302", next.getStringExtra("objId"));

		// an opened post is remembered as read: a fresh list greys it, and only it
		DecoRingMainFragment again = new DecoRingMainFragment();
		// A new fragment replaces the first, so the list is built again and has to show which
		// posts were opened.
		host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, again).commitNow();
		RecyclerView relisted = again.getView().findViewById(R.id.ring_recyclerview);
		waitUntil("the list again", () -> relisted.getAdapter() != null && relisted.getAdapter().getItemCount() == 3);
		// Row 1 was opened above and must use light_grey; row 0 was not and must use another
		// colour.
		int grey = host.getResources().getColor(R.color.light_grey);
		assertEquals(grey, title(relisted, 1).getCurrentTextColor());
		assertTrue(grey != title(relisted, 0).getCurrentTextColor());
	}

	/**
	 * Returns the title TextView of the row at position, which must be laid out, or the holder
	 * lookup gives null.
	 */
	private static TextView title(RecyclerView list, int position) {
		return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title);
	}

	@Test
	public void postShowsItsCommentsAndSendsOnlyATypedOne() {
		AskingShareDetailActivity detail = start(AskingShareDetailActivity.class, post("m301", "asking"));
		waitForText(detail.getWindow().getDecorView(), "卫生间防水要刷多高");
		waitForText(detail.getWindow().getDecorView(), "至少刷到1.8米，淋浴区全刷");
		waitForText(detail.getWindow().getDecorView(), "查看更多1条评论");
		waitForText(detail.getWindow().getDecorView(), "全部回答"); // a question's comments are answers

		// With the field empty, the refusal toast is read at once after the click, so the check
		// happens on the tap itself, before any request.
		detail.findViewById(R.id.post).performClick();
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

		EditText comment = detail.findViewById(R.id.edit_comment);
		// Focus is set on the view and in the shadow activity, so getCurrentFocus reports the
		// comment field when post is tapped.
		comment.requestFocus();
		shadowOf(detail).setCurrentFocus(comment);
		comment.setText("我家刷了两米");
		// The empty tap above counts as a send, so without this pause the next tap within a second
		// would be dropped.
		pause();
		detail.findViewById(R.id.post).performClick();
		waitUntil("the comment sent", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void signedOutReaderIsSentToSignInToComment() {
		// An empty user id counts as signed out for this screen and overwrites the one signIn()
		// stored.
		AuthUtil.storeUserId("");
		AskingShareDetailActivity detail = start(AskingShareDetailActivity.class, post("m301", "asking"));
		waitForText(detail.getWindow().getDecorView(), "卫生间防水要刷多高");
		// Focusing the comment field alone starts LoginActivity; no text or tap is needed.
		detail.findViewById(R.id.edit_comment).requestFocus();
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void commentThreadShowsItsReplies() {
		// The thread opens by comment id c401, and both the comment and a reply to it must appear.
		CommentDetailActivity thread = start(CommentDetailActivity.class, new Intent().putExtra("id", "c401"));
		waitForText(thread.getWindow().getDecorView(), "至少刷到1.8米，淋浴区全刷");
		waitForText(thread.getWindow().getDecorView(), "要，闭水48小时");
	}

	@Test
	public void myPostsTabListsTheUsersQuestions() {
		MyDecoRingPostActivity mine = start(MyDecoRingPostActivity.class, new Intent());
		waitForText(mine.getWindow().getDecorView(), "卫生间防水要刷多高");
		waitForText(mine.getWindow().getDecorView(), "我的分享");
	}

	@Test
	public void askingRefusesAShortTitleThenGoesOnToTheTags() {
		AskEveryOneActivity ask = start(AskEveryOneActivity.class, new Intent());
		((EditText) ask.findViewById(R.id.edit_title)).setText("防水");
		ask.findViewById(R.id.publish).performClick();
		assertEquals("标题请输入5-40个字", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ask).getNextStartedActivity());

		((EditText) ask.findViewById(R.id.edit_title)).setText("卫生间防水怎么做");
		((EditText) ask.findViewById(R.id.edit_question)).setText("刷多高合适");
		// Without the pause, this second tap on publish within a second of the first would be
		// dropped.
		pause();
		ask.findViewById(R.id.publish).performClick();
		Intent next = shadowOf(ask).getNextStartedActivity();
		assertEquals(AskingWithSelectTagActivity.class.getName(), next.getComponent().getClassName());
		// The question body travels to the tag screen in the content extra, and the tag screen
		// publishes it.
		assertTrue(next.getStringExtra("content").contains("刷多高合适"));

		AskingWithSelectTagActivity tags = start(AskingWithSelectTagActivity.class, next);
		waitForText(tags.getWindow().getDecorView(), "防水");
		GridView grid = tags.findViewById(R.id.tag_grid);
		// Picks the tag at position 1; after btn_ok, a successful publish shows its toast and the
		// tag screen finishes.
		grid.performItemClick(null, 1, 1);
		tags.findViewById(R.id.btn_ok).performClick();
		waitUntil("the question published", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(tags.isFinishing());
	}

	@Test
	public void sharingRefusesAShortTitleOrNoContentAndPublishesAGoodOne() {
		DecoShareActivity share = start(DecoShareActivity.class, new Intent());
		((EditText) share.findViewById(R.id.title)).setText("原木风");
		share.findViewById(R.id.publish).performClick();
		assertEquals("标题请输入5-40个字", ShadowToast.getTextOfLatestToast());

		((EditText) share.findViewById(R.id.title)).setText("我家的原木风小三居");
		pause();
		share.findViewById(R.id.publish).performClick();
		assertEquals("请输入分享内容", ShadowToast.getTextOfLatestToast());

		// The rich editor's first child is a container whose first child is the editable text
		// block, so the body is typed there and not into a view with its own id.
		ViewGroup body = (ViewGroup) ((ViewGroup) share.findViewById(R.id.richEditor)).getChildAt(0);
		((EditText) body.getChildAt(0)).setText("客厅用了原木色地板");
		pause();
		share.findViewById(R.id.publish).performClick();
		waitUntil("the share published", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(share.isFinishing());
	}

	@Test
	public void theBackKeyAsksBeforeDroppingATitledShare() {
		DecoShareActivity share = start(DecoShareActivity.class, new Intent());
		((EditText) share.findViewById(R.id.title)).setText("我家的原木风小三居");
		// Both key down and key up are sent, as a real press does; with a title typed, the screen
		// stays open, which assertFalse checks.
		share.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		share.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(share.isFinishing());
	}

	@Test
	public void theBackKeyAsksBeforeDroppingATitledQuestion() {
		AskEveryOneActivity ask = start(AskEveryOneActivity.class, new Intent());
		((EditText) ask.findViewById(R.id.edit_title)).setText("卫生间防水怎么做");
		// As with the share screen, a typed title keeps the question screen open after a full back
		// press.
		ask.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ask.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(ask.isFinishing());
	}

	@Test
	public void anotherPostOpenedOverAPagedOneShowsItsOwnFirstComments() {
		// Built through an ActivityController so that newIntent can later hand a second post to
		// this same instance.
		ActivityController<AskingShareDetailActivity> screen = Robolectric.buildActivity(AskingShareDetailActivity.class, post("m301", "asking")).setup();
		AskingShareDetailActivity detail = screen.get();
		waitForText(detail.getWindow().getDecorView(), "至少刷到1.8米，淋浴区全刷");
		((ViewGroup) detail.findViewById(R.id.refresh_view)).getChildAt(1).scrollBy(0, 10000); // the ScrollView, after the pull head, to its end
		// Dragging up from y 1000 to 100 at the end of the scroll view asks for the next page of
		// comments, whose text is then awaited.
		drag(detail, 1000, 100);
		waitForText(detail.getWindow().getDecorView(), "墙面刷30厘米就够了");

		// newIntent gives the open screen m302; its comment list must then hold only that post's
		// two comments, not those paged in for m301.
		screen.newIntent(post("m302", "sharing"));
		waitForText(detail.getWindow().getDecorView(), "地板是什么牌子的？颜色很好看");
		assertEquals(2, ((ListView) detail.findViewById(R.id.comment_list)).getAdapter().getCount());
	}

	@Test
	public void aPostWithAColourIsHandedWholeToItsPage() {
		AskingShareDetailActivity detail = start(AskingShareDetailActivity.class, post("m305", "sharing"));
		waitForText(detail.getWindow().getDecorView(), "阳台改洗衣房的做法");
		// loadData takes the page as a URL, which ends at the colour's '#'
		ShadowWebView web = shadowOf(webOf(detail));
		// A null getLastLoadData shows that loadData was not used, and the text after the colour
		// proves the page reached loadDataWithBaseURL whole.
		assertNull(web.getLastLoadData());
		assertTrue(web.getLastLoadDataWithBaseURL().data.contains("升降晾衣架</span>。"));
	}

	/**
	 * The WebView is the first child of the view with id webview, not that view itself.
	 */
	private static android.webkit.WebView webOf(Activity screen) {
		return (android.webkit.WebView) ((ViewGroup) screen.findViewById(R.id.webview)).getChildAt(0);
	}

	@Test
	public void aPictureTappedInThePageBeforeARefreshAnswersIsIgnored() throws Exception {
		AskingShareDetailActivity detail = start(AskingShareDetailActivity.class, post("m305", "sharing"));
		waitForText(detail.getWindow().getDecorView(), "阳台改洗衣房的做法");
		// Dragging down from y 100 to 1300 starts a refresh, during which the post is loaded
		// again.
		drag(detail, 100, 1300);
		// the page calls jsi on a thread of its own, while the list waits for the post again
		Object jsi = shadowOf(webOf(detail)).getJavascriptInterface("jsi");
		java.lang.reflect.Method image = jsi.getClass().getMethod("image", int.class);
		image.setAccessible(true);
		// An exception from invoke arrives wrapped, so getCause keeps the real one for the main
		// thread to check after join.
		Throwable[] thrown = new Throwable[1];
		Thread bridge = new Thread(() -> {
			try {
				image.invoke(jsi, 0);
			} catch (Exception e) {
				thrown[0] = e.getCause();
			}
		});
		bridge.start();
		bridge.join();
		// The call made during the refresh must not throw.
		assertNull(thrown[0]);
		waitUntil("the post again", () -> detail.findViewById(R.id.loading).getVisibility() == View.GONE);
		// Once loading is gone, earlier started activities are cleared, so only the one started by
		// the next image tap is read.
		shadowOf(detail).clearNextStartedActivities();
		image.invoke(jsi, 0);
		// Idling the main looper runs the work that image() posted to it before the started
		// activity is checked.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent swipe = shadowOf(detail).getNextStartedActivity();
		assertEquals(DecoRingImageSwipeActivity.class.getName(), swipe.getComponent().getClassName());
		// The swipe screen opens at index 0, the picture tapped; -1 is only the default returned
		// when the extra is missing.
		assertEquals(0, swipe.getIntExtra("com.jalnedex.zzx.user.IMAGE_POSITION", -1));
	}

	/** Drags the page as a finger: down to refresh, up (at its end) to load more. */
	private static void drag(Activity screen, float fromY, float toY) {
		// All three events use down time 0 and x 50, with event times 0, 10 and 20; y goes from
		// fromY on the down event to toY on the move and up events.
		View pull = screen.findViewById(R.id.refresh_view);
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, toY, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, toY, 0));
	}

	@Test
	public void aReplyStartsFromItsOwnDraftAndGoesToItsCommentAfterARefresh() {
		AskingShareDetailActivity detail = start(AskingShareDetailActivity.class, post("m301", "asking"));
		waitForText(detail.getWindow().getDecorView(), "至少刷到1.8米，淋浴区全刷");
		EditText comment = detail.findViewById(R.id.edit_comment);
		comment.requestFocus();
		comment.setText("我家刷了两米");
		View reply = detail.findViewById(R.id.comment_num); // on the first comment
		// Tapping comment_num on the first comment switches the field to a reply and empties it,
		// so the post's draft is not sent as the reply.
		reply.performClick();
		assertEquals("", comment.getText().toString());

		View owner = detail.findViewById(R.id.to_owner_layout); // back to the post
		// A touch down on to_owner_layout turns back to the post, and refocusing brings back the
		// earlier draft.
		owner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		comment.requestFocus();
		assertEquals("我家刷了两米", comment.getText().toString());

		// the stand-in refuses an answer aimed at the post itself
		reply.performClick();
		// The reply target is chosen again and then a refresh runs; the success toast shows the
		// reply still targets the comment after the reload.
		drag(detail, 100, 1300);
		waitUntil("the post again", () -> detail.findViewById(R.id.loading).getVisibility() == View.GONE);
		comment.setText("闭水做了48小时");
		detail.findViewById(R.id.post).performClick();
		waitUntil("the reply sent", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void searchShowsPopularWordsAndResults() {
		SearchAskingByWordActivity search = start(SearchAskingByWordActivity.class, new Intent());
		waitForText(search.getWindow().getDecorView(), "吊顶");
		EditText query = search.findViewById(R.id.query);
		// The query field gets focus in the shadow activity before text is typed and go_search is
		// tapped.
		shadowOf(search).setCurrentFocus(query);
		query.setText("防水");
		search.findViewById(R.id.go_search).performClick();
		ListView results = search.findViewById(R.id.search_result_listview);
		// Three results must be in the adapter before one of their titles is looked for.
		waitUntil("three results", () -> results.getAdapter().getCount() == 3);
		waitForText(results, "我家的原木风小三居");
	}

	@Test
	public void tappingAPopularWordSearchesIt() {
		SearchAskingByWordActivity search = start(SearchAskingByWordActivity.class, new Intent());
		waitForText(search.getWindow().getDecorView(), "吊顶");
		ViewGroup words = search.findViewById(R.id.flowlayout);
		// no field has focus yet
		words.getChildAt(0).performClick();
		ListView results = search.findViewById(R.id.search_result_listview);
		waitForText(results, "我家的原木风小三居");
	}

	@Test
	public void picturesOfAPostAreCounted() {
		Intent intent = new Intent()
				.putStringArrayListExtra("com.jalnedex.zzx.user.IMAGE_LIST", new ArrayList<>(Arrays.asList(
						"https://api.homedeco.example/img/a.jpg", "https://api.homedeco.example/img/b.jpg")))
				.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", 1);
		// Two image URLs with position 1 open at the second picture, so the counter reads 2/2.
		DecoRingImageSwipeActivity swipe = start(DecoRingImageSwipeActivity.class, intent);
		waitForText(swipe.getWindow().getDecorView(), "2/2");
	}
}
