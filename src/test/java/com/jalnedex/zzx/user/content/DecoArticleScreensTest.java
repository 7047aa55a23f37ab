/*
 * Starts each decoration-article screen under Robolectric with the extras a caller would pass, and
 * checks what it shows once its data has come. The main-page test goes from the category grid to
 * the article list by handing the intent the main page started straight to start(), so the list
 * reads the same extras. The detail test taps collect before and after a user id is stored. The
 * collection test counts the listed articles.
 */
package com.jalnedex.zzx.user.content;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.LoginActivity;
import com.jalnedex.zzx.user.activity.deco_article.ArticleCollectionListActivity;
import com.jalnedex.zzx.user.activity.deco_article.ArticleDetailActivity;
import com.jalnedex.zzx.user.activity.deco_article.ArticleListActivity;
import com.jalnedex.zzx.user.activity.deco_article.DecoArticleMainActivity;
import com.jalnedex.zzx.user.utils.AuthUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The decoration-article screens, opened as the first page, the main page and the collections open them. */
@RunWith(RobolectricTestRunner.class)
public class DecoArticleScreensTest {

	/**
	 * setup() takes the activity through create, start and resume before returning it, so its
	 * views exist and its first loads have begun.
	 */
	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void mainPageShowsStepsTagsAndArticlesAndOpensACategory() {
		DecoArticleMainActivity main = start(DecoArticleMainActivity.class, new Intent());
		waitForText(main.getWindow().getDecorView(), "瓷砖选购的五个要点");
		waitForText(main.getWindow().getDecorView(), "卧室床头朝向的讲究");
		// the second step is chosen at first: its three categories fill the category grid
		GridView categories = main.findViewById(R.id.deco_catagory);
		// The adapter count is checked rather than the child count, so the result does not depend
		// on how many cells have been laid out.
		assertEquals(3, categories.getAdapter().getCount());
		// nine material tags: eight shown until "more" is tapped
		GridView materials = main.findViewById(R.id.deco_material);
		assertEquals(8, materials.getAdapter().getCount());
		// Clicking more changes the same adapter's count, so the grid read before is checked again
		// without looking it up a second time.
		main.findViewById(R.id.more_material_tag).performClick();
		assertEquals(9, materials.getAdapter().getCount());

		// A null view with position and id both 1 picks the second category, whose code is 14 in
		// the intent the main page then starts.
		categories.performItemClick(null, 1, 1);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ArticleListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("14", next.getStringExtra("category_code"));

		// The captured intent is reused, so the list opens with category_code 14, as it would from
		// the main page.
		ArticleListActivity list = start(ArticleListActivity.class, next);
		waitForText(list.getWindow().getDecorView(), "卫生间防水怎么做");
		waitForText(list.getWindow().getDecorView(), "泥瓦施工");
	}

	@Test
	public void listWithoutCategoriesLoadsThemFromTheBackend() {
		// Only a category code and a page title are passed, with no categories, so the screen has
		// to fetch them; the test then expects 10 in the grid.
		Intent intent = new Intent().putExtra("category_code", "22").putExtra("page_title", "建材选购指南");
		ArticleListActivity list = start(ArticleListActivity.class, intent);
		waitForText(list.getWindow().getDecorView(), "地板");
		GridView grid = list.findViewById(R.id.material_category_grid);
		assertEquals(10, grid.getAdapter().getCount());
	}

	@Test
	public void detailShowsTheArticleAndCollectsItForASignedInReader() {
		ArticleDetailActivity detail = start(ArticleDetailActivity.class, new Intent().putExtra("article_id", "a101"));
		waitForText(detail.getWindow().getDecorView(), "小户型客厅如何显大");
		waitForText(detail.getWindow().getDecorView(), "1280");

		// collecting asks a signed-out reader to sign in, and a signed-in one gets it collected
		detail.findViewById(R.id.header_collect).performClick();
		// Before storeUserId below, this test has stored no user id, and the collect tap starts
		// LoginActivity instead of sending a request.
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		// With u1 stored, the same button sends the collect request, and its outcome is awaited as
		// a toast.
		AuthUtil.storeUserId("u1");
		detail.findViewById(R.id.header_collect).performClick();
		waitUntil("the article collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void collectedArticlesAreListed() {
		ArticleCollectionListActivity collection = start(ArticleCollectionListActivity.class,
				new Intent().putExtra("title", "装修文章"));
		waitForText(collection.getWindow().getDecorView(), "卧室床头朝向的讲究");
		ListView list = collection.findViewById(R.id.collection_list);
		// The two collected articles fill collection_list; the wait above ensures the adapter has
		// been filled before counting.
		assertEquals(2, list.getAdapter().getCount());
	}
}
