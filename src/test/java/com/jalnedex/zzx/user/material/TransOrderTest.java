/*
 * Drives the trans-order form in Robolectric, opened the way the merchant page opens it. Before
 * each test, open() stores a user id and builds the activity with merchant, pay-type and save
 * extras. fill() types the receiver name, phone, amount and delivery time. Each test then clicks
 * the save button and checks the latest toast or the next started activity. The photo test first
 * pushes a picked bitmap through the static Bimp.tempSelectBitmap list and onActivityResult, and
 * waits for the image strip to grow before it submits.
 */
package com.jalnedex.zzx.user.material;

import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.SetTransOrderActivity;
import com.jalnedex.zzx.user.activity.myself.PayForMoneyManagerActivity;
import com.jalnedex.zzx.user.photo.util.Bimp;
import com.jalnedex.zzx.user.photo.util.ImageItem;
import com.jalnedex.zzx.user.utils.AuthUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Paying a merchant in full: the trans-order form, as the merchant page opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransOrderTest {

	/**
	 * Used to build the intent and, through its shadow, to read which activities were started.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private SetTransOrderActivity activity;

	@Before
	public void open() {
		// Stored before the activity is built, so the id is already in place when setup() creates
		// and resumes it.
		AuthUtil.storeUserId("u1");
		Intent intent = new Intent(app, SetTransOrderActivity.class).putExtra("merchant_id", "101")
				.putExtra("payType", "2").putExtra("payTypeTxt", "非定制类支付托管").putExtra("no_need_save", false);
		// setup() takes the activity through create, start and resume, so its views exist when the
		// tests look them up.
		activity = Robolectric.buildActivity(SetTransOrderActivity.class, intent).setup().get();
	}

	/**
	 * Only the receiver name varies; the other three fields always get valid values, so a refusal
	 * points at the name.
	 */
	private void fill(String name) {
		((EditText) activity.findViewById(R.id.user_name)).setText(name);
		((EditText) activity.findViewById(R.id.phone_num)).setText("13800000000");
		((EditText) activity.findViewById(R.id.order_transAmt)).setText("12800");
		((EditText) activity.findViewById(R.id.ddliver_goods_time)).setText("15");
	}

	/**
	 * Counts the ImageView leaves under a view by recursing into ViewGroups; for example, a layout
	 * holding two ImageViews and a TextView gives 2.
	 */
	private static int pictures(android.view.View view) {
		if (view instanceof android.widget.ImageView) {
			return 1;
		}
		int n = 0;
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				n += pictures(((android.view.ViewGroup) view).getChildAt(i));
			}
		}
		return n;
	}

	@Test
	public void aMissingReceiverIsRefused() {
		fill("");
		activity.findViewById(R.id.type_save_btn).performClick();
		assertEquals("请填写有效的收货人姓名", ShadowToast.getTextOfLatestToast());
		// A null peek means the refused form opened no screen.
		assertNull(shadowOf(app).peekNextStartedActivity());
	}

	@Test
	public void aFilledFormWithAnUploadedPhotoCreatesTheOrderAndOpensPayment() {
		ImageItem photo = new ImageItem();
		photo.setImagePath("contract.jpg");
		photo.setBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		// The picked photo must be in the shared list before the result callback runs, because the
		// callback is what reads the selection.
		Bimp.tempSelectBitmap.add(photo);
		activity.onActivityResult(2, Activity.RESULT_OK, null); // SELECT_PHOTO: the album's pick
		LinearLayout images = activity.findViewById(R.id.material_images);
		// Counting before the upload means any image views already in the strip are not taken for
		// the uploaded photo.
		int before = pictures(images);
		waitUntil("the uploaded photo", () -> pictures(images) > before);
		fill("王先生");
		activity.findViewById(R.id.type_save_btn).performClick();
		// Peek leaves the intent queued, so getNextStartedActivity below still returns it.
		waitUntil("the payment screen", () -> shadowOf(app).peekNextStartedActivity() != null);
		Intent pay = shadowOf(app).getNextStartedActivity();
		assertEquals(PayForMoneyManagerActivity.class.getName(), pay.getComponent().getClassName());
		// The payment screen must carry the bill id of the order just created.
		assertEquals("t9003", pay.getStringExtra("bill_id"));
	}
}
