/*
 * Covers the material search screens: typing a word and getting suggestions, hot words, history,
 * results split into goods and shops with filter headers, and a type menu. Tests build screens
 * from intents, drive lists with performItemClick, and read either the text shown or the next
 * started intent. The filter test reuses the popup's GridView after the headers have changed,
 * which checks that a filter added by a later answer can still be selected.
 */
package com.jalnedex.zzx.user.material;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.material.SeekMaterialTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.main_material.ItemInfo;
import com.jalnedex.zzx.user.seek_material.activity.SearchMaterialByTypeActivity;
import com.jalnedex.zzx.user.seek_material.activity.SearchMaterialByWordActivity;
import com.jalnedex.zzx.user.seek_material.activity.SearchMaterialByWordResultActivity;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Searching materials by word, by type, and the goods and shop results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void typingAWordShowsSuggestionsAndAHotWordOpensItsResults() {
		Activity activity = Robolectric.buildActivity(SearchMaterialByWordActivity.class,
				new Intent(app, SearchMaterialByWordActivity.class)).setup().get();
		View root = activity.getWindow().getDecorView();
		// Waiting for a hot word first ensures the screen has loaded before text is typed.
		waitForText(root, "实木地板");
		((EditText) activity.findViewById(R.id.query)).setText("仿古");
		waitForText(root, "仿古砖 600x600");

		GridView hotWords = activity.findViewById(R.id.hotword_list);
		// Position 1 in the hot-word grid is expected to hold the word whose results screen is
		// then checked through key_word.
		hotWords.performItemClick(null, 1, 1);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(SearchMaterialByWordResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("实木地板", next.getStringExtra("key_word"));
	}

	@Test
	public void resultsShowMatchingGoodsAndShops() {
		Intent intent = new Intent(app, SearchMaterialByWordResultActivity.class).putExtra("key_word", "仿古砖");
		View root = open(SearchMaterialByWordResultActivity.class, intent);
		waitForText(root, "水泥灰仿古砖 600x600");
		// The shop tab switches the same screen to matching shops, so the wait is on the same
		// root.
		root.findViewById(R.id.shop).performClick();
		waitForText(root, "优石瓷砖");
	}

	@Test
	public void aFilterThatOnlyALaterResultOffersCanBeChosen() {
		Intent intent = new Intent(app, SearchMaterialByWordResultActivity.class).putExtra("key_word", "仿古砖");
		View root = open(SearchMaterialByWordResultActivity.class, intent);
		waitForText(root, "水泥灰仿古砖 600x600");
		GridView headers = root.findViewById(R.id.menu_list);
		// Header 0 opens a popup; getLatestPopupWindow returns it so that its filter grid and
		// confirm button can be reached.
		headers.performItemClick(null, 0, 0);
		View popup = shadowOf(app).getLatestPopupWindow().getContentView();
		GridView filters = popup.findViewById(R.id.filter_list);
		filters.performItemClick(null, 0, 0);
		popup.findViewById(R.id.confirm_search).performClick();
		// the answer for brand 501 brings a 风格 header that the first answer had not
		waitForText(root, "风格");
		headers.performItemClick(null, 2, 2);
		filters.performItemClick(null, 0, 0);
		assertTrue(((ItemInfo) filters.getAdapter().getItem(0)).isSelected());
	}

	@Test
	public void typeMenuShowsSubtypesAndBrandsOfTheFirstType() {
		// Two types are built with ids "1" and "2" from the list size, then serialized with
		// CommonUtiles.Object2String, which is the form type_list is expected in.
		List<ItemInfo> types = new ArrayList<ItemInfo>();
		for (String name : new String[]{"瓷砖", "地板"}) {
			ItemInfo type = new ItemInfo();
			type.setId(String.valueOf(types.size() + 1));
			type.setName(name);
			types.add(type);
		}
		Intent intent = new Intent(app, SearchMaterialByTypeActivity.class)
				.putExtra("type_list", CommonUtiles.Object2String(types));
		View root = open(SearchMaterialByTypeActivity.class, intent);
		waitForText(root, "抛光砖");
		waitForText(root, "优石");
	}

	@Test
	public void clearingTheWordBringsBackTheSearchHistory() {
		Activity activity = Robolectric.buildActivity(SearchMaterialByWordActivity.class,
				new Intent(app, SearchMaterialByWordActivity.class)).setup().get();
		View root = activity.getWindow().getDecorView();
		waitForText(root, "实木地板");
		((GridView) activity.findViewById(R.id.hotword_list)).performItemClick(null, 0, 0);
		waitForText(root, "仿古砖 600x600");
		((EditText) activity.findViewById(R.id.query)).setText("");
		waitForText(activity.findViewById(R.id.search_history_listview), "仿古砖");
	}
}
