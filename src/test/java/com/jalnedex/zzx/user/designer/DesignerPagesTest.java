/*
 * Checks a designer's comments, works and main page, the style pickers and evaluating a designer,
 * each built under Robolectric with the extras its caller would pass. The main-page test moves its
 * ViewPager to several tabs and awaits text from each. One test pages the records list, pulls for
 * more and destroys the activity before the reply. The style and evaluation tests check each
 * refusal toast in order before the accepted case.
 */
package com.jalnedex.zzx.user.designer;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static com.jalnedex.zzx.user.designer.SeekDesignerTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_designer.NewDesignerCommentActivity;
import com.jalnedex.zzx.user.activity.deco_designer.NewDesignerWorkActivity;
import com.jalnedex.zzx.user.seek_designer.activity.DesignerMainActivity;
import com.jalnedex.zzx.user.seek_designer.activity.DesignerStyleActivity;
import com.jalnedex.zzx.user.seek_designer.activity.EvaluateDesignerActivity;
import com.jalnedex.zzx.user.seek_designer.activity.FilterDesignWorksActivity;
import com.jalnedex.zzx.user.seek_designer.fragment.IntegralRecordFragment;
import com.jalnedex.zzx.user.seek_designer.model.StyleInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A designer's comments, works and older main page; styles; evaluating a designer. */
@RunWith(RobolectricTestRunner.class)
public class DesignerPagesTest {

	/**
	 * The application context serves as the context of each intent, whose component names the
	 * activity class.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void commentsListShowsTheOwnersComments() {
		Intent intent = new Intent(app, NewDesignerCommentActivity.class).putExtra("designerId", "d1");
		NewDesignerCommentActivity activity = start(NewDesignerCommentActivity.class, intent);
		RecyclerView list = activity.findViewById(R.id.recyclerview);
		// Two or more comments are accepted, so the list may hold more than the one owner checked
		// by name.
		waitUntil("two comments", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
		waitForText(activity.getWindow().getDecorView(), "张先生");
	}

	@Test
	public void worksListShowsTheDesignersCases() {
		Intent intent = new Intent(app, NewDesignerWorkActivity.class).putExtra("designerId", "d1");
		NewDesignerWorkActivity activity = start(NewDesignerWorkActivity.class, intent);
		waitForText(activity.getWindow().getDecorView(), "现代简约一居");
	}

	@Test
	public void mainPageShowsProfileAndTabs() {
		Intent intent = new Intent(app, DesignerMainActivity.class).putExtra("designerId", "d1");
		DesignerMainActivity activity = start(DesignerMainActivity.class, intent);
		View root = activity.getWindow().getDecorView();
		waitForText(root, "860分");
		waitForText(root, "擅长北欧与现代简约风格。");
		// The price grid must report two items before the tabs are checked.
		waitUntil("price grid", () -> ((GridView) activity.findViewById(R.id.price_gridview)).getCount() == 2);
		ViewPager tabs = activity.findViewById(R.id.my_ViewPager);
		// Tabs 0, 2 and 3 are selected in turn, each awaited by a text expected on it; tab 1 is
		// not visited.
		tabs.setCurrentItem(0);
		waitForText(root, "现代简约一居");
		tabs.setCurrentItem(2);
		waitForText(root, "业主好评");
		tabs.setCurrentItem(3);
		waitForText(root, "方案改了三次都很耐心。");
	}

	@Test
	public void leavingWhileMoreRecordsLoadDoesNotCrash() {
		Intent intent = new Intent(app, DesignerMainActivity.class).putExtra("designerId", "d1");
		ActivityController<DesignerMainActivity> page = Robolectric.buildActivity(DesignerMainActivity.class, intent).setup();
		((ViewPager) page.get().findViewById(R.id.my_ViewPager)).setCurrentItem(2);
		waitForText(page.get().getWindow().getDecorView(), "业主好评");
		// The records fragment is found among the host's fragments by type, and its refresh_view
		// is the pull container.
		View pull = page.get().getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof IntegralRecordFragment).findFirst().get().getView().findViewById(R.id.refresh_view);
		// scrolls the records to their end, pulls them up for more, then leaves before the (empty) next page has come
		ListView records = pull.findViewById(R.id.integral_listview);
		// Scrolls 10 pixels at a time until the list cannot move further down, so the pull below
		// starts at the list's end.
		while (records.canScrollVertically(1)) {
			records.scrollListBy(10);
		}
		// Down at y 400, move to 0 and up at 0 make a 400-pixel upward pull, asking for the next
		// page.
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 400, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 0, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 0, 0));
		// The activity is paused, stopped and destroyed before the next page arrives; the
		// all-loaded toast must still come, with no crash on the way.
		page.pause().stop().destroy();
		waitUntil("all loaded", () -> "全部加载完毕".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void stylePickerListsStylesAndReturnsTheChosenOnes() {
		DesignerStyleActivity activity = start(DesignerStyleActivity.class, new Intent(app, DesignerStyleActivity.class));
		GridView grid = activity.findViewById(R.id.designer_style_gridview);
		waitForText(grid, "新中式");
		activity.findViewById(R.id.confirm).performClick();
		assertEquals("请选择您的设计风格", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// Clicking the name in the second cell selects it, so confirm now finishes the picker.
		grid.getChildAt(1).findViewById(R.id.designer_style_name).performClick();
		activity.findViewById(R.id.confirm).performClick();
		assertTrue(activity.isFinishing());
		// style_list holds the chosen StyleInfo objects, and the first is the one just clicked.
		List<?> chosen = (List<?>) shadowOf(activity).getResultIntent().getSerializableExtra("style_list");
		assertEquals("新中式", ((StyleInfo) chosen.get(0)).getStyleName());
	}

	@Test
	public void styleConfirmTappedBeforeStylesLoadAsksForAStyle() {
		// Only create() runs, so no styles have loaded when confirm is tapped; the screen must
		// still answer with its toast.
		DesignerStyleActivity picker = Robolectric.buildActivity(DesignerStyleActivity.class, new Intent(app, DesignerStyleActivity.class)).create().get();
		picker.findViewById(R.id.confirm).performClick();
		assertEquals("请选择您的设计风格", ShadowToast.getTextOfLatestToast());
		// The works filter is likewise only created, and its confirm must refuse with its own
		// toast.
		FilterDesignWorksActivity filter = Robolectric.buildActivity(FilterDesignWorksActivity.class, new Intent(app, FilterDesignWorksActivity.class)).create().get();
		filter.findViewById(R.id.filter_confirm).performClick();
		assertEquals("您还未选择风格", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void worksFilterListsStyles() {
		FilterDesignWorksActivity activity = start(FilterDesignWorksActivity.class, new Intent(app, FilterDesignWorksActivity.class));
		// The style text is looked for inside filter_listview itself, not anywhere on the screen.
		waitForText(activity.findViewById(R.id.filter_listview), "现代简约");
	}

	@Test
	public void evaluationNeedsTextAndStarsThenIsSent() {
		Intent intent = new Intent(app, EvaluateDesignerActivity.class).putExtra("project_id", "p1");
		EvaluateDesignerActivity activity = start(EvaluateDesignerActivity.class, intent);
		// The checks run in order, text first and stars second, and each refusal shows at once;
		// only with both set is the evaluation sent.
		activity.findViewById(R.id.submit).performClick();
		assertEquals("您还没有输入评价信息", ShadowToast.getTextOfLatestToast());

		((EditText) activity.findViewById(R.id.edt_evaluate)).setText("设计很用心");
		activity.findViewById(R.id.submit).performClick();
		assertEquals("您还没有评价星级", ShadowToast.getTextOfLatestToast());

		((RatingBar) activity.findViewById(R.id.service_evaluate)).setRating(5);
		activity.findViewById(R.id.submit).performClick();
		waitUntil("the stand-in's answer", () -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void anEarlierEvaluationIsShownAndNotSentAgain() {
		// The comment and service extras mark an earlier evaluation: the text is shown, the field
		// cannot take focus, and submit refuses with a toast.
		Intent intent = new Intent(app, EvaluateDesignerActivity.class).putExtra("project_id", "p1")
				.putExtra("comment", "很满意").putExtra("service", 4);
		EvaluateDesignerActivity activity = start(EvaluateDesignerActivity.class, intent);
		assertEquals("很满意", ((EditText) activity.findViewById(R.id.edt_evaluate)).getText().toString());
		assertFalse(activity.findViewById(R.id.edt_evaluate).isFocusable());
		activity.findViewById(R.id.submit).performClick();
		assertEquals("已提交过评价，不可再次评价", ShadowToast.getTextOfLatestToast());
	}
}
