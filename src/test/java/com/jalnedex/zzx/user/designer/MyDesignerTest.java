package com.jalnedex.zzx.user.designer;

import static com.jalnedex.zzx.user.TestBackend.shows;
import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static com.jalnedex.zzx.user.designer.SeekDesignerTest.start;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.seek_designer.activity.MyDesignerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A project's designer: its need, measure, signing and delivery tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyDesignerTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void tabsShowTheProjectsDesignStages() {
		Intent intent = new Intent(app, MyDesignerActivity.class).putExtra("project_id", "p1");
		MyDesignerActivity activity = start(MyDesignerActivity.class, intent);
		View root = activity.getWindow().getDecorView();
		waitForText(root, "13800000001");
		waitForText(root, "西湖花园");
		activity.findViewById(R.id.layout2).performClick();
		GridView offers = activity.findViewById(R.id.designer_gridview);
		waitUntil("both offers", () -> offers.getAdapter() != null && offers.getAdapter().getCount() == 2);
		waitUntil("first offer shown", () -> shows(offers, "王雅琴"));
		activity.findViewById(R.id.layout3).performClick();
		waitForText(root, "14400");
		activity.findViewById(R.id.layout4).performClick();
		waitForText(root, "平面布置图");
	}
}
