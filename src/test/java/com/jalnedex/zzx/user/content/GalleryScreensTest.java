/*
 * Covers the gallery screens under Robolectric. The home tab is hosted in a plain
 * FragmentActivity, and tapping a style starts the filtered list, which is then built from that
 * same intent. On that list, a drop-down filter is opened and a room is chosen. Separate tests
 * open an album page by id and count the collected pictures.
 */
package com.jalnedex.zzx.user.content;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_beautymap.BeautymapPageShowActivity;
import com.jalnedex.zzx.user.activity.deco_beautymap.GalleryCollectionAcitivity;
import com.jalnedex.zzx.user.activity.deco_beautymap.MainDecorationBeautymapFragment;
import com.jalnedex.zzx.user.activity.deco_beautymap.PullDecorationBeautymapActivity;
import com.jalnedex.zzx.user.view.DropDownMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The picture gallery: its home tab, a filtered list, an album page and the collected pictures. */
@RunWith(RobolectricTestRunner.class)
public class GalleryScreensTest {

	@Test
	public void homeTabShowsCategoriesAndOpensAFilteredList() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		MainDecorationBeautymapFragment tab = new MainDecorationBeautymapFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
		LinearLayout categories = tab.getView().findViewById(R.id.main_tag_layout);
		// The category grids arrive asynchronously; two children in main_tag_layout mean both have
		// been added.
		waitUntil("two category grids", () -> categories.getChildCount() == 2);
		waitForText(categories, "新中式");

		GridView styles = categories.getChildAt(0).findViewById(R.id.beauty_tag_grid);
		// Position 2 of the first grid gives tag s2 and type GalleryAlbum in the started intent.
		styles.performItemClick(null, 2, 2);
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals("s2", next.getStringExtra("tagStr"));
		assertEquals("GalleryAlbum", next.getStringExtra("type"));

		// The captured intent is reused, so the list opens with the same tagStr and type.
		PullDecorationBeautymapActivity list = Robolectric.buildActivity(PullDecorationBeautymapActivity.class, next).setup().get();
		waitForText(list.getWindow().getDecorView(), "新中式客厅");
		waitForText(list.getWindow().getDecorView(), "空间");

		// a filter tab opens its tags; choosing one names the tab and closes the menu
		DropDownMenu menu = list.findViewById(R.id.dropDownMenu);
		ViewGroup tabs = (ViewGroup) menu.getChildAt(0);
		// Tab 1 of the menu's first child is clicked, and the menu must then report itself
		// showing.
		tabs.getChildAt(1).performClick();
		assertTrue(menu.isShowing());
		// The grid is reached by index, through the menu's second child, that child's third child
		// and then its second child, so it depends on DropDownMenu's nesting.
		GridView rooms = (GridView) ((ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(2)).getChildAt(1).findViewById(R.id.grid);
		rooms.performItemClick(null, 2, 2); // after the added "全部": 卧室
		assertFalse(menu.isShowing());
		assertEquals("卧室", ((TextView) tabs.getChildAt(1)).getText().toString());
	}

	@Test
	public void albumPageShowsItsPictures() {
		Intent intent = new Intent().putExtra("imgId", "g201").putExtra("type", "GalleryAlbum");
		// The album opens with imgId g201 and type GalleryAlbum; its title and the text 3 must
		// both appear.
		BeautymapPageShowActivity page = Robolectric.buildActivity(BeautymapPageShowActivity.class, intent).setup().get();
		waitForText(page.getWindow().getDecorView(), "北欧风客厅");
		waitForText(page.getWindow().getDecorView(), "3");
	}

	@Test
	public void collectedPicturesAreListed() {
		GalleryCollectionAcitivity collection = Robolectric.buildActivity(GalleryCollectionAcitivity.class,
				new Intent().putExtra("title", "装修美图")).setup().get();
		RecyclerView pictures = collection.findViewById(R.id.recyclerview);
		waitUntil("three collected pictures", () -> pictures.getAdapter().getItemCount() == 3);
		// With three pictures in the adapter, the empty-state view no_loading_data must be gone.
		assertEquals(View.GONE, collection.findViewById(R.id.no_loading_data).getVisibility());
	}
}
