/*
 * Opens the product and merchant detail screens with the extras their callers pass and checks what
 * they display. Some tests also act on the screen and check the result: following a full-text
 * link, dragging past the first page into the picture, spec and service tabs, or buying in full.
 * Text checks go through TestBackend.waitForText, and started activities are read from the
 * application's queue straight after each click, with no wait. The full-pay test stores a user id
 * first, so the product screen acts for a signed-in user.
 */
package com.jalnedex.zzx.user.material;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.TestBackend.shows;
import static com.jalnedex.zzx.user.material.SeekMaterialTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.SetTransOrderActivity;
import com.jalnedex.zzx.user.activity.ShowFullTextActivity;
import com.jalnedex.zzx.user.seek_material.activity.MaterialProductDetailActivity;
import com.jalnedex.zzx.user.seek_material.activity.NewMerchantDetailActivity;
import com.jalnedex.zzx.user.utils.AuthUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/** Product and merchant details, opened with the extras their callers give. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialDetailTest {

	@Test
	public void productDetailShowsMaterialMerchantAndServerActions() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialProductDetailActivity.class)
				.putExtra("material_id", "301");
		View root = open(MaterialProductDetailActivity.class, intent);
		waitForText(root, "意大利仿古砖 600x600");
		waitForText(root, "美家瓷砖旗舰店");
		waitForText(root, "全款购买");
	}

	@Test
	public void merchantDetailShowsMerchantAndItsPublishedMaterials() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMerchantDetailActivity.class)
				.putExtra("username", "merchant_101");
		// The activity is kept rather than only its decor view, because preferential_field has to
		// be found by id and clicked.
		Activity activity = Robolectric.buildActivity(NewMerchantDetailActivity.class, intent).setup().get();
		View root = activity.getWindow().getDecorView();
		waitForText(root, "十年专注瓷砖，厂家直供");
		waitForText(root, "通体大理石瓷砖 800x800");

		waitForText(activity.findViewById(R.id.preferential_field), "假一赔十");
		activity.findViewById(R.id.preferential_field).performClick();
		// The started intent is read without waiting, so opening the full text has to happen
		// synchronously inside the click.
		Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ShowFullTextActivity.class.getName(), full.getComponent().getClassName());
		// The full-text screen is started from the captured intent, so the text it shows is
		// whatever the merchant screen put into it.
		waitForText(open(ShowFullTextActivity.class, full), "假一赔十");
	}

	/**
	 * Builds a single-pointer event at x 100 with equal down and event times taken from the
	 * current uptime, dispatches it to the view, and recycles it afterwards because MotionEvent
	 * instances are pooled.
	 */
	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void draggingPastTheFirstPageShowsPicturesThenSpecsAndService() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialProductDetailActivity.class)
				.putExtra("material_id", "301");
		Activity activity = Robolectric.buildActivity(MaterialProductDetailActivity.class, intent).setup().get();
		View root = activity.getWindow().getDecorView();
		waitForText(root, "意大利仿古砖 600x600");
		View first = activity.findViewById(R.id.first);
		// The first page is taken to be a container whose first child is the ScrollView; the cast
		// fails if that layout changes.
		ScrollView page = (ScrollView) ((android.view.ViewGroup) first).getChildAt(0);
		// to its end at once: fullScroll animates once the clock has run 250 ms past the last scroll, and
		// an animation moves only on drawn frames, which this host does not draw
		page.scrollTo(0, page.getChildAt(0).getHeight());
		View drag = activity.findViewById(R.id.draglayout);
		// Down at y 300 and a move to y 100 is an upward drag of 200 px, begun only after the
		// first page has reached its end.
		touch(drag, MotionEvent.ACTION_DOWN, 300);
		touch(drag, MotionEvent.ACTION_MOVE, 100);
		touch(drag, MotionEvent.ACTION_UP, 100);
		waitForText(root, "经典复古纹理");
		// The tabs are clicked in order, and each click is followed by a wait for text that only
		// that tab shows.
		activity.findViewById(R.id.tab_text2).performClick();
		waitForText(root, "FG-6601");
		activity.findViewById(R.id.tab_text3).performClick();
		waitForText(root, "破损包换");
	}

	@Test
	public void merchantDetailOpenedOnAddressesShowsItsStores() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMerchantDetailActivity.class)
				.putExtra("username", "merchant_101").putExtra("changeToAddress", true);
		View root = open(NewMerchantDetailActivity.class, intent);
		waitForText(root, "红星建材城");
		waitForText(root, "仿古砖 抛光砖");
	}

	@Test
	public void fullPayOfAProductWithoutPayTypeOrMerchantOpensTheOrderScreen() {
		AuthUtil.storeUserId("u1");
		// Material "399" is the product used to reach the path where full payment goes straight to
		// the order screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialProductDetailActivity.class)
				.putExtra("material_id", "399");
		Activity activity = Robolectric.buildActivity(MaterialProductDetailActivity.class, intent).setup().get();
		android.view.ViewGroup footer = activity.findViewById(R.id.footer);
		waitForText(footer, "全款购买");
		// The button is found by the text it shows, not by id, and every footer child that shows
		// that text is clicked.
		for (int i = 0; i < footer.getChildCount(); i++) {
			if (shows(footer.getChildAt(i), "全款购买")) {
				footer.getChildAt(i).performClick();
			}
		}
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SetTransOrderActivity.class.getName(), next.getComponent().getClassName());
		// The order screen must receive merchant "101" even though that is the path the test name
		// describes as having no merchant.
		assertEquals("101", next.getStringExtra("merchant_id"));
	}
}
