/*
 * Covers material requests, the offers merchants make on them and the paid orders that follow.
 * Each test builds its screen from an intent with the extras its caller passes, then checks the
 * text shown, the intent a list click starts, or a toast. shownView searches the view tree for the
 * copy of an id that is actually on screen, since list rows repeat their ids.
 */
package com.jalnedex.zzx.user.material;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.material.SeekMaterialTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.main_material.MaterialOfferedListAndCollectionListActivity;
import com.jalnedex.zzx.user.activity.main_material.MaterialReserveResultActivity;
import com.jalnedex.zzx.user.activity.main_material.MerchantOfferDetailActivity;
import com.jalnedex.zzx.user.activity.main_material.MerchantOfferListActivity;
import com.jalnedex.zzx.user.im.activity.RequestActivity;
import com.jalnedex.zzx.user.im.activity.TransOrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Requests for materials, the offers merchants make on them, and paid orders. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OffersTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void requestListOpensTheOffersOfARequest() {
		MerchantOfferListActivity activity = Robolectric.buildActivity(MerchantOfferListActivity.class,
				new Intent(app, MerchantOfferListActivity.class)).setup().get();
		// The offer count is awaited before clicking, because the list is empty until the backend
		// answers.
		waitForText(activity.getWindow().getDecorView(), "已有3商家报价");
		ListView list = activity.findViewById(R.id.order_list);
		// performItemClick with a null row fires the list's item listener for position 0 without
		// needing a laid-out row view.
		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals("701", next.getStringExtra("request_id"));

		// The detail screen is opened from the very intent the list started, so request_id "701"
		// drives what it loads.
		View detail = open(MerchantOfferDetailActivity.class, next);
		waitForText(detail, "客厅用，偏暖色");
		waitForText(detail, "仿古砖报价 B款");
	}

	@Test
	public void offersFromANoticeAreReadThroughTheNotice() {
		// Here the detail is reached through a notice id instead of a request id, and a different
		// offer is expected.
		Intent intent = new Intent(app, MerchantOfferDetailActivity.class).putExtra("notifyId", "n1");
		waitForText(open(MerchantOfferDetailActivity.class, intent), "仿古砖报价 A款");
	}

	@Test
	public void groupRequestShowsOwnerAndOffers() {
		View root = open(MaterialOfferedListAndCollectionListActivity.class,
				new Intent(app, MaterialOfferedListAndCollectionListActivity.class).putExtra("conversation_id", "g1"));
		waitForText(root, "王先生");
		waitForText(root, "仿古砖报价 A款");
	}

	@Test
	public void collectingAnOfferedGoodIsToasted() {
		View root = open(MaterialOfferedListAndCollectionListActivity.class,
				new Intent(app, MaterialOfferedListAndCollectionListActivity.class).putExtra("conversation_id", "g1"));
		waitForText(root, "仿古砖报价 A款");
		// collect_img repeats in every row and may be hidden, so the first one that is on screen
		// is clicked.
		View star = shownView(root, R.id.collect_img);
		star.performClick();
		assertEquals("添加收藏成功！", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Walks the tree depth first, checking the view itself before its children, and returns the
	 * first match that has the id and isShown. Returns null when none matches, which makes the
	 * caller's click throw a NullPointerException.
	 */
	private static View shownView(View view, int id) {
		if (view.getId() == id && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = shownView(((ViewGroup) view).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void requestShowsItsTags() {
		View root = open(RequestActivity.class, new Intent(app, RequestActivity.class).putExtra("groupId", "g1"));
		waitForText(root, "欧式");
	}

	@Test
	public void transOrderShowsItsPaymentSteps() {
		Intent intent = new Intent(app, TransOrderDetailsActivity.class).putExtra("morderId", "9001");
		View root = open(TransOrderDetailsActivity.class, intent);
		waitForText(root, "美家瓷砖旗舰店");
		waitForText(root, "到货款");
	}

	@Test
	public void reserveResultTellsSuccessFromFailure() {
		// Status "0" is the success case; the failure case passes status "1" with errmsg, and both
		// that message and the failure title must appear.
		View ok = open(MaterialReserveResultActivity.class,
				new Intent(app, MaterialReserveResultActivity.class).putExtra("status", "0"));
		waitForText(ok, "发布成功");
		View failed = open(MaterialReserveResultActivity.class,
				new Intent(app, MaterialReserveResultActivity.class).putExtra("status", "1").putExtra("errmsg", "预算过低"));
		waitForText(failed, "预算过低");
		waitForText(failed, "发布失败");
	}
}
