/*
 * Exercises the material store: the store page, a category page, the cart, order confirmation, the
 * recipient form and the shopping list of chosen leaders. Several tests seed state the screens
 * read at start: the cart saved in the login_user_info preferences under product_info_list, and
 * the static maps in PublicWay keyed by PublicWay.mCityName. Because those maps are static and
 * live across tests in the same process, each test that touches them removes the current city's
 * entry in a finally block. The cart tests store a user id through AuthUtil first, and broadcasts
 * of the cart-update action are checked through the application's shadow.
 */
package com.jalnedex.zzx.user.material;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static com.jalnedex.zzx.user.material.SeekMaterialTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ShoppingListActivity;
import com.jalnedex.zzx.user.model.LeaderInfo;
import com.jalnedex.zzx.user.model.material_store.ProductInfo;
import com.jalnedex.zzx.user.utils.PublicWay;
import com.jalnedex.zzx.user.activity.material_store.MaterialStoreActivity;
import com.jalnedex.zzx.user.activity.material_store.MoreMaterialActivity;
import com.jalnedex.zzx.user.activity.material_store.OrderConfirmationActivity;
import com.jalnedex.zzx.user.activity.material_store.PayForProductActivity;
import com.jalnedex.zzx.user.activity.material_store.RecipientContactActivity;
import com.jalnedex.zzx.user.activity.material_store.ShoppingCarActivity;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import org.junit.Test;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The material store: its page, a category, the cart, order confirmation and the recipient form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreTest {

	/**
	 * The application is used for building intents, reading preferences, sending broadcasts and
	 * inspecting registered receivers and sent broadcasts.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void storeShowsCategoriesWithTheirProducts() {
		Activity activity = Robolectric.buildActivity(MaterialStoreActivity.class,
				new Intent(app, MaterialStoreActivity.class)).setup().get();
		View root = activity.getWindow().getDecorView();
		waitForText(root, "橡木实木地板");
		((StickyListHeadersListView) activity.findViewById(R.id.list)).setSelection(1);
		waitForText(root, "抛光砖 800x800");
	}

	@Test
	public void storeTakesACartUpdateWhenTheSavedCartHoldsOnlyAnotherCity() {
		// The saved cart holds one blank product under a single city key and is serialized with
		// Object2String, the form the store reads from preferences.
		HashMap<String, List<ProductInfo>> saved = new HashMap<String, List<ProductInfo>>();
		saved.put("上海", new ArrayList<ProductInfo>(List.of(new ProductInfo())));
		app.getSharedPreferences("login_user_info", Context.MODE_PRIVATE).edit()
				.putString("product_info_list", CommonUtiles.Object2String(saved)).commit();
		// The current city's in-memory entry is cleared, so the saved preferences are what the
		// store starts from.
		PublicWay.productListMapStored.remove(PublicWay.mCityName);
		try {
			View root = open(MaterialStoreActivity.class, null);
			// The cart-update broadcast is sent while the store is open; the test passes if the
			// store still shows its first product afterwards.
			app.sendBroadcast(new Intent("product_update_shoppingcar_action"));
			waitForText(root, "橡木实木地板");
		} finally {
			PublicWay.productListMapStored.remove(PublicWay.mCityName);
		}
	}

	@Test
	public void storeAndCategoryPageLetGoOfTheirCartReceiverWhenClosed() {
		Intent category = new Intent(app, MoreMaterialActivity.class).putExtra("category_id", "1")
				.putExtra("category_name", "瓷砖").putExtra("unit_deposit", 100);
		// Both screens go through setup and then destroy, so any receiver registered during setup
		// should be gone by the time of the assertion.
		Robolectric.buildActivity(MaterialStoreActivity.class, new Intent(app, MaterialStoreActivity.class)).setup().destroy();
		Robolectric.buildActivity(MoreMaterialActivity.class, category).setup().destroy();
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("product_update_shoppingcar_action")));
	}

	@Test
	public void categoryPageListsItsProducts() {
		Intent intent = new Intent(app, MoreMaterialActivity.class).putExtra("category_id", "1")
				.putExtra("category_name", "瓷砖").putExtra("unit_deposit", 100);
		waitForText(open(MoreMaterialActivity.class, intent), "仿古砖 600x600");
	}

	@Test
	@SuppressWarnings("unchecked")
	public void removingAProductOnACategoryPageSendsOneCartUpdateAndKeepsItOutOfTheSavedCart() {
		// Product "1001" is put into both the in-memory map and the saved preferences, so the
		// category page starts with it already in the cart.
		ProductInfo stored = new ProductInfo();
		stored.setProduct_id("1001");
		PublicWay.productListMapStored.put(PublicWay.mCityName, new ArrayList<ProductInfo>(List.of(stored)));
		SharedPreferences prefs = app.getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
		prefs.edit().putString("product_info_list", CommonUtiles.Object2String(PublicWay.productListMapStored)).commit();
		try {
			Intent intent = new Intent(app, MoreMaterialActivity.class).putExtra("category_id", "1")
					.putExtra("category_name", "瓷砖").putExtra("unit_deposit", 100);
			View root = open(MoreMaterialActivity.class, intent);
			waitForText(root, "仿古砖 600x600");
			// Clicking add on a product already in the cart is the removal this test is about.
			root.findViewById(R.id.product_add).performClick();
			ShadowLooper looper = shadowOf(Looper.getMainLooper());
			// The main looper is run one task at a time, for at most 20 tasks, until it is idle,
			// so the work queued by the click runs without idling indefinitely.
			for (int i = 0; i < 20 && !looper.isIdle(); i++) {
				looper.runOneTask();
			}
			// Exactly one broadcast with the cart action must have been sent; a duplicate would
			// make the count 2.
			assertEquals(1, shadowOf(app).getBroadcastIntents().stream()
					.filter(sent -> "product_update_shoppingcar_action".equals(sent.getAction())).count());
			// The saved cart is read back from preferences and deserialized; the current city's
			// list must exist and be empty.
			assertTrue(((HashMap<String, List<ProductInfo>>) CommonUtiles.String2Object(prefs.getString("product_info_list", "")))
					.get(PublicWay.mCityName).isEmpty());
		} finally {
			PublicWay.productListMapStored.remove(PublicWay.mCityName);
		}
	}

	@Test
	public void cartOfALoggedInUserShowsItsProductsByBrand() {
		AuthUtil.storeUserId("u1");
		View root = open(ShoppingCarActivity.class, new Intent(app, ShoppingCarActivity.class).putExtra("unit_deposit", 100));
		waitForText(root, "美家");
		waitForText(root, "仿古砖 600x600");
	}

	@Test
	public void cartDiscountFollowsTheServersPolicyForTheItemCount() {
		AuthUtil.storeUserId("u1");
		ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class,
				new Intent(app, ShoppingCarActivity.class).putExtra("unit_deposit", 100)).setup().get();
		// Waiting for a product means the cart and the discount policy have both loaded before
		// getDiscount is asked.
		waitForText(cart.getWindow().getDecorView(), "仿古砖 600x600");
		// With the policy from the backend, 2 items give 0.95 and 7 items give 1.0 (no discount),
		// compared within 0.0001.
		assertEquals(0.95f, cart.getDiscount(2), 0.0001f);
		assertEquals(1.0f, cart.getDiscount(7), 0.0001f);
	}

	@Test
	public void confirmationShowsRecipientAndSendsTheOrderToPayment() {
		AuthUtil.storeUserId("u1");
		Activity activity = Robolectric.buildActivity(OrderConfirmationActivity.class,
				new Intent(app, OrderConfirmationActivity.class)).setup().get();
		View root = activity.getWindow().getDecorView();
		waitForText(root, "世纪大道100号");
		waitForText(root, "仿古砖 600x600");
		activity.findViewById(R.id.pay_bill).performClick();
		// Sending the order is asynchronous, so the test waits for any started activity before
		// taking it off the queue.
		waitUntil("the payment screen", () -> shadowOf(app).peekNextStartedActivity() != null);
		Intent pay = shadowOf(app).getNextStartedActivity();
		assertEquals(PayForProductActivity.class.getName(), pay.getComponent().getClassName());
		// The deposit is handed to payment as the string "200".
		assertEquals("200", pay.getStringExtra("pay_deposit"));
	}

	@Test
	public void recipientFormRefusesAnEmptyAddressAndReturnsAFullOne() {
		Intent edit = new Intent(app, RecipientContactActivity.class).putExtra("user_name", "王先生")
				.putExtra("user_mobile", "13800000000").putExtra("user_district", "浦东新区").putExtra("user_districtcode", "310115");
		Activity activity = Robolectric.buildActivity(RecipientContactActivity.class, edit).setup().get();
		// The district is given but the street address is empty, so saving must show a toast and
		// set no result.
		activity.findViewById(R.id.save_btn).performClick();
		assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getResultIntent());

		((EditText) activity.findViewById(R.id.user_address)).setText("世纪大道100号");
		activity.findViewById(R.id.save_btn).performClick();
		// With the address filled in, the form finishes with RESULT_OK and returns both the typed
		// address and the district code passed in.
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("世纪大道100号", result.getStringExtra("user_address"));
		assertEquals("310115", result.getStringExtra("user_districtcode"));
	}

	@Test
	public void shoppingListShowsTheLeadersPickedInThisCity() {
		List<LeaderInfo> picked = new ArrayList<LeaderInfo>();
		for (String name : new String[]{"张工长", "李工长"}) {
			LeaderInfo leader = new LeaderInfo();
			leader.setLeaderName(name);
			picked.add(leader);
		}
		// Two leaders are stored for the current city; the screen is expected to show their count
		// and their names.
		PublicWay.leaderListMapStored.put(PublicWay.mCityName, picked);
		try {
			View root = open(ShoppingListActivity.class, null);
			// The count in this label comes from the two leaders stored above.
			waitForText(root, "备选工长2人");
			waitForText(root, "李工长");
		} finally {
			PublicWay.leaderListMapStored.remove(PublicWay.mCityName);
		}
	}
}
