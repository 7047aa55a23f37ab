/*
 * Checks the designer index, the designer list, the works list and a designer's page under
 * Robolectric, waiting for expected texts with TestBackend helpers and reading started intents
 * from the activity's shadow. It also holds start, which the other test classes in this package
 * import to open an activity. One test feeds a refusal straight into the index's handForData and
 * checks that the share icon hides.
 */
package com.jalnedex.zzx.user.designer;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_designer.NewDesignerDetailAcitivity;
import com.jalnedex.zzx.user.seek_designer.activity.DesignerListActivity;
import com.jalnedex.zzx.user.seek_designer.activity.SeekDesignerActivity;
import com.jalnedex.zzx.user.seek_designer.activity.WorkDesignListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Finding a designer: the index, the designer list, the works list and a designer's page. */
@RunWith(RobolectricTestRunner.class)
public class SeekDesignerTest {

	/**
	 * Robolectric's application, the context for every explicit intent here.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * setup moves the activity through create, start, postCreate, resume and visible, so the
	 * returned activity is laid out and its rows can be clicked at once.
	 */
	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	@Test
	public void indexShowsDesignersAndWorksAndOpensADesigner() {
		SeekDesignerActivity activity = start(SeekDesignerActivity.class, new Intent(app, SeekDesignerActivity.class));
		View root = activity.getWindow().getDecorView();
		// The designer's name and the work's title come from the same index load, and both have to
		// appear.
		waitForText(root, "王雅琴");
		waitForText(root, "北欧风三居室");
		// After a successful load the share icon is visible, which the next test turns around.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.share_img).getVisibility());

		ListView designers = activity.findViewById(R.id.quality_designer_listview);
		// getChildAt(0) is the first row laid out; clicking it must open that designer's page with
		// id "d1".
		designers.performItemClick(designers.getChildAt(0), 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewDesignerDetailAcitivity.class.getName(), next.getComponent().getClassName());
		assertEquals("d1", next.getStringExtra("designerId"));

		activity.findViewById(R.id.work_design_field).performClick();
		// The works field opens the full works list.
		assertEquals(WorkDesignListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRefreshTheServerRefusesHidesTheShareIcon() {
		SeekDesignerActivity activity = start(SeekDesignerActivity.class, new Intent(app, SeekDesignerActivity.class));
		waitForText(activity.getWindow().getDecorView(), "王雅琴");
		// a pull-to-refresh answered with an error status: no share info is left to share
		activity.handForData(Message.obtain(null, 200, "{\"status\":\"1\"}"));
		assertEquals(View.GONE, activity.findViewById(R.id.share_img).getVisibility());
	}

	@Test
	public void designerListShowsEachDesignersFigures() {
		DesignerListActivity activity = start(DesignerListActivity.class, new Intent(app, DesignerListActivity.class));
		View root = activity.getWindow().getDecorView();
		waitForText(root, "李明轩");
		// an available designer can be reserved, a full one cannot
		waitForText(root, "预约");
		waitForText(root, "约满");
		// A full designer's row shows its state instead of the reserve word, and the rating is
		// shown in stars.
		waitForText(root, "5星");
	}

	@Test
	public void worksListShowsTheWorks() {
		WorkDesignListActivity activity = start(WorkDesignListActivity.class, new Intent(app, WorkDesignListActivity.class));
		waitForText(activity.getWindow().getDecorView(), "新中式两居室");
		// The no-data view is hidden once works have arrived.
		assertEquals(View.GONE, activity.findViewById(R.id.no_loading_data).getVisibility());
	}

	@Test
	public void designerPageShowsProfileCasesAndComments() {
		Intent intent = new Intent(app, NewDesignerDetailAcitivity.class).putExtra("designerId", "d1");
		NewDesignerDetailAcitivity activity = start(NewDesignerDetailAcitivity.class, intent);
		View root = activity.getWindow().getDecorView();
		waitForText(root, "王雅琴");
		// The designer's years of work appear next to the name.
		waitForText(root, "8年");
		// totals from the stand-in less the entries shown
		waitForText(root, "更多3个案例>");
		waitForText(root, "更多4条评论>");
		waitForText(root, "更多2条积分>");
		// GridView is not imported in this file, hence the fully qualified cast; the price grid
		// must hold two entries.
		waitUntil("price grid filled", () -> ((android.widget.GridView) activity.findViewById(R.id.price_gridview)).getCount() == 2);
	}
}
