/*
 * Starts FrameActivity2 under Robolectric, waits for its first page and shortcut grid to fill,
 * taps the second shortcut and checks that DecoArticleMainActivity is the screen started.
 */
package com.jalnedex.zzx.user.content;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.FrameActivity2;
import com.jalnedex.zzx.user.activity.deco_article.DecoArticleMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first page of the start screen leads to the decoration articles through its shortcut. */
@RunWith(RobolectricTestRunner.class)
public class FirstPageEntriesTest {

	@Test
	public void articleShortcutOpensTheArticleMainPage() {
		FrameActivity2 frame = Robolectric.buildActivity(FrameActivity2.class).setup().get();
		waitForText(frame.getWindow().getDecorView(), "装修攻略");
		GridView shortcuts = frame.findViewById(R.id.shortcut_list_small);
		// At least two shortcuts must be in the adapter before position 1 can be clicked.
		waitUntil("the shortcuts", () -> shortcuts.getAdapter().getCount() > 1);
		// A null view with position and id both 1 fires the grid's item listener without needing a
		// laid-out cell.
		shortcuts.performItemClick(null, 1, 1);
		Intent next = shadowOf(frame).getNextStartedActivity();
		assertEquals(DecoArticleMainActivity.class.getName(), next.getComponent().getClassName());
	}
}
