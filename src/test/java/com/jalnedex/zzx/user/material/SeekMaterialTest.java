/*
 * Starts the material home and the lists it opens, each with the intent its caller uses, and waits
 * for text served by TestBackend. The package-private open helper here is shared by the other
 * material tests: it builds an activity through Robolectric and returns only its decor view. The
 * pull-up test instead builds the activity itself so it can dispatch touch events to the refresh
 * layout.
 */
package com.jalnedex.zzx.user.material;

import static com.jalnedex.zzx.user.TestBackend.waitForText;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.seek_material.activity.MaterialCollectionsActivity;
import com.jalnedex.zzx.user.seek_material.activity.MaterialRankingListActivity;
import com.jalnedex.zzx.user.seek_material.activity.MaterialSelectedGoodsActivity;
import com.jalnedex.zzx.user.seek_material.activity.SeekMaterialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

/** The material home and the lists it opens, as the first page starts them, showing the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeekMaterialTest {

	/**
	 * A null intent is replaced by a bare one for the class. Only the decor view is returned, so
	 * tests that need the activity, views by id, or started intents build it themselves.
	 */
	static <T extends Activity> View open(Class<T> cls, Intent intent) {
		if (intent == null) {
			intent = new Intent(RuntimeEnvironment.getApplication(), cls);
		}
		return Robolectric.buildActivity(cls, intent).setup().get().getWindow().getDecorView();
	}

	@Test
	public void materialHomeShowsRankedMerchantsArticlesAndTypes() {
		View root = open(SeekMaterialActivity.class, null);
		waitForText(root, "美家瓷砖旗舰店");
		waitForText(root, "客厅瓷砖怎么选");
		waitForText(root, "卫浴");
	}

	@Test
	public void collectionsListShowsArticles() {
		waitForText(open(MaterialCollectionsActivity.class, null), "卫浴五金选购清单");
	}

	@Test
	public void collectionsListLoadsTheNextPageOnPullUp() {
		// With no intent given, Robolectric builds a default intent for the class.
		Activity activity = Robolectric.buildActivity(MaterialCollectionsActivity.class).setup().get();
		waitForText(activity.getWindow().getDecorView(), "卫浴五金选购清单");
		View layout = activity.findViewById(R.id.refresh_view);
		// Down at y 2000 and a move to y 0 is a 2000 px upward pull, meant to exceed whatever
		// threshold the refresh layout uses for loading more.
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 2000, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 0, 0));
		layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 0, 0));
		// Text from the second page appears only if the pull triggered another request.
		waitForText(activity.getWindow().getDecorView(), "厨房橱柜台面怎么挑");
	}

	@Test
	public void rankingListShowsMerchantsOfAllTypes() {
		View root = open(MaterialRankingListActivity.class, null);
		waitForText(root, "地板");
		waitForText(root, "森林木地板专营店");
	}

	@Test
	public void selectedGoodsShowsHotMaterials() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialSelectedGoodsActivity.class)
				.putExtra("category_index", 1);
		waitForText(open(MaterialSelectedGoodsActivity.class, intent), "通体大理石瓷砖 800x800");
	}
}
