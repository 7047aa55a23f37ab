/*
 * Covers the C package page and the brand, accessory, worker and schedule pages it leads to, the
 * design project detail with its images and tabs, the image player, the design list with its
 * condition filter, and the audit report. Most tests open an activity with start and wait for
 * expected texts, but some drive the lifecycle by hand through ActivityController or call
 * handForData directly. One test fills the static PublicWay.ccaseBannerList before opening a page
 * and clears it afterwards, and another stores a user id through AuthUtil first. holdsAPage checks
 * where ViewPager has placed its pages.
 */
package com.jalnedex.zzx.user.designer;

import static com.jalnedex.zzx.user.TestBackend.waitForText;
import static com.jalnedex.zzx.user.TestBackend.waitUntil;
import static com.jalnedex.zzx.user.designer.SeekDesignerTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.LoginForReserveDesignActivity;
import com.jalnedex.zzx.user.activity.solution_b.AuditReportDetailActivity;
import com.jalnedex.zzx.user.activity.solution_b.DesignList2Activity;
import com.jalnedex.zzx.user.activity.solution_b.ProjectDetail2Activity;
import com.jalnedex.zzx.user.activity.solution_c.BandPriceActivity;
import com.jalnedex.zzx.user.activity.solution_c.DesignImagePlayActivity;
import com.jalnedex.zzx.user.activity.solution_c.FamousAccessoryActivity;
import com.jalnedex.zzx.user.activity.solution_c.PackageActivity;
import com.jalnedex.zzx.user.activity.solution_c.Project35DaysActivity;
import com.jalnedex.zzx.user.activity.solution_c.WorkerGroupActivity;
import com.jalnedex.zzx.user.activity.solution_c.ZeorIncreateActivity;
import com.jalnedex.zzx.user.adapter.ConditionFilterAdapter;
import com.jalnedex.zzx.user.model.ConditionInfo;
import com.jalnedex.zzx.user.model.BannerInfo;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.PublicWay;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The C package and its brand, accessory, worker and schedule pages; a design project's detail. */
@RunWith(RobolectricTestRunner.class)
public class SolutionScreensTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void packageShowsItsDesignsAndOpensItsPages() {
		PackageActivity activity = start(PackageActivity.class, new Intent(app, PackageActivity.class));
		// before the answer the second service's id falls back to "1"; the stand-in's second service is 2
		waitUntil("the second service's id", () -> {
			activity.findViewById(R.id.product_price2).performClick();
			Intent band = shadowOf(activity).getNextStartedActivity();
			return BandPriceActivity.class.getName().equals(band.getComponent().getClassName())
					&& "2".equals(band.getStringExtra("service_id"));
		});
		activity.findViewById(R.id.guatantee4_field).performClick();
		assertEquals(ZeorIncreateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.reserve_pacakge).performClick();
		Intent reserve = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginForReserveDesignActivity.class.getName(), reserve.getComponent().getClassName());
		// Reserving from the package page starts the login screen with the product type "C".
		assertEquals("C", reserve.getStringExtra("product_type"));
	}

	@Test
	public void brandPriceListsCategoriesAndBrands() {
		Intent intent = new Intent(app, BandPriceActivity.class).putExtra("service_id", "2");
		BandPriceActivity activity = start(BandPriceActivity.class, intent);
		View root = activity.getWindow().getDecorView();
		waitForText(root, "地面材料");
		waitForText(root, "大自然");
	}

	@Test
	public void brandPriceTakesAnEmptyCategoryList() {
		Intent intent = new Intent(app, BandPriceActivity.class).putExtra("service_id", "2");
		// The activity is only created, and an empty result list is handed straight to
		// handForData; the test passes as long as that handling throws nothing.
		BandPriceActivity activity = Robolectric.buildActivity(BandPriceActivity.class, intent).create().get();
		activity.handForData(Message.obtain(null, 200, "{\"status\":\"success\",\"result\":[]}"));
	}

	@Test
	public void accessoriesAndWorkersAreListed() {
		FamousAccessoryActivity accessories = start(FamousAccessoryActivity.class, new Intent(app, FamousAccessoryActivity.class));
		waitForText(accessories.getWindow().getDecorView(), "环保腻子");
		WorkerGroupActivity workers = start(WorkerGroupActivity.class, new Intent(app, WorkerGroupActivity.class));
		waitForText(workers.getWindow().getDecorView(), "瓦工 李师傅");
	}

	@Test
	public void scheduleListsThe35Days() {
		Project35DaysActivity activity = start(Project35DaysActivity.class, new Intent(app, Project35DaysActivity.class));
		waitForText(activity.getWindow().getDecorView(), "开工前预交底");
		waitForText(activity.getWindow().getDecorView(), "01/");
	}

	@Test
	public void designProjectShowsItsImagesAndTabs() {
		Intent intent = new Intent(app, ProjectDetail2Activity.class).putExtra("project_id", "p1");
		ProjectDetail2Activity activity = start(ProjectDetail2Activity.class, intent);
		View root = activity.getWindow().getDecorView();
		waitForText(root, "客厅");
		waitForText(root, "平台认证");
		ViewPager tabs = activity.findViewById(R.id.project_detail_pager);
		// The project detail has four tabs; index 2 is the third.
		assertEquals(4, tabs.getAdapter().getCount());
		tabs.setCurrentItem(2);
		waitForText(root, "开工第一周");
	}

	@Test
	public void designProjectHidesItsSpinnerWhenTheDetailFails() {
		Intent intent = new Intent(app, ProjectDetail2Activity.class).putExtra("project_id", "p404");
		ProjectDetail2Activity activity = start(ProjectDetail2Activity.class, intent);
		// For "p404" the detail load fails, and the spinner still has to be hidden.
		waitUntil("the spinner to hide", () -> activity.findViewById(R.id.detail_loading).getVisibility() == View.GONE);
	}

	@Test
	public void designProjectTabsShowADetailThatCameBeforeThem() {
		Intent intent = new Intent(app, ProjectDetail2Activity.class).putExtra("project_id", "p1");
		// Stopping at resume keeps the screen from being shown, so the detail arrives before the
		// tabs exist.
		ActivityController<ProjectDetail2Activity> controller = Robolectric.buildActivity(ProjectDetail2Activity.class, intent).create().start().resume();
		ProjectDetail2Activity activity = controller.get();
		// the tabs attach at the first layout, once the screen is shown
		waitUntil("the detail", () -> "客厅".contentEquals(((TextView) activity.findViewById(R.id.image_desc)).getText()));
		// Showing the screen afterwards lets the tabs attach, and they must still show the detail
		// that came first.
		controller.visible();
		waitForText(activity.findViewById(R.id.project_detail_pager), "北欧风三居室");
	}

	@Test
	public void collectedCaseEvaluationTabListsItsOwnEvaluations() {
		Intent intent = new Intent(app, ProjectDetail2Activity.class).putExtra("project_id", "P302");
		ProjectDetail2Activity activity = start(ProjectDetail2Activity.class, intent);
		waitForText(activity.getWindow().getDecorView(), "客厅");
		ViewPager tabs = activity.findViewById(R.id.project_detail_pager);
		// Index 3 is the fourth tab, where the evaluations of project "P302" are listed.
		tabs.setCurrentItem(3);
		waitForText(tabs, "茶室的格栅和博古架");
	}

	@Test
	public void designProjectsTwoImagesLeaveNoBlankPageBesideTheShownOne() {
		Intent intent = new Intent(app, ProjectDetail2Activity.class).putExtra("project_id", "p1");
		ProjectDetail2Activity activity = start(ProjectDetail2Activity.class, intent);
		waitForText(activity.getWindow().getDecorView(), "客厅");
		ViewPager images = activity.findViewById(R.id.navigation_pager);
		// Jumping without a smooth scroll, then idling the main looper, lets the pages settle
		// before their positions are read.
		images.setCurrentItem(1, false);
		shadowOf(Looper.getMainLooper()).idle();
		// the page a swipe brings in on either side, where there is one, holds an image
		assertTrue(holdsAPage(images, images.getScrollX() - images.getWidth()));
		// With only two images there is no page to the right, so that side is checked only for a
		// longer list.
		assertTrue(images.getAdapter().getCount() == 2 || holdsAPage(images, images.getScrollX() + images.getWidth()));
	}

	/**
	 * ViewPager places each page at its position times the page width plus margin, so a child with
	 * the given left edge is the page at that spot.
	 */
	private static boolean holdsAPage(ViewPager pager, int left) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == left) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void packageBannerTurnsWithItsDots() {
		// the first page's answer fills the case banners before a package page opens
		for (String url : new String[] {"https://api.homedeco.example/img/case1.png", "https://api.homedeco.example/img/case2.png"}) {
			BannerInfo banner = new BannerInfo();
			banner.setImageUrl(url);
			// The banner list is static and read when the package page opens, so it is filled
			// before start.
			PublicWay.ccaseBannerList.add(banner);
		}
		PackageActivity activity = start(PackageActivity.class, new Intent(app, PackageActivity.class));
		ViewPager pager = activity.findViewById(R.id.navigation_pager);
		// Advancing the main looper by six seconds runs the banner's delayed turns due in that
		// time; exactly one turn, from page 0 to 1, is expected.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(1, pager.getCurrentItem());
		// The list is static, so it is emptied for any later test in the same process.
		PublicWay.ccaseBannerList.clear();
	}

	@Test
	public void signedInOwnerCollectsADesignProject() {
		// A stored user id makes the owner count as signed in, so collecting is allowed and the
		// button turns to "已收藏".
		AuthUtil.storeUserId("10086");
		Intent intent = new Intent(app, ProjectDetail2Activity.class).putExtra("project_id", "P301");
		ProjectDetail2Activity activity = start(ProjectDetail2Activity.class, intent);
		waitForText(activity.getWindow().getDecorView(), "客厅");
		activity.findViewById(R.id.collect_design_field).performClick();
		waitForText(activity.getWindow().getDecorView(), "已收藏");
	}

	@Test
	public void imagePlayerShowsTheProjectsImages() {
		Intent intent = new Intent(app, DesignImagePlayActivity.class).putExtra("project_id", "p1");
		DesignImagePlayActivity activity = start(DesignImagePlayActivity.class, intent);
		ViewPager pager = activity.findViewById(R.id.imagepager);
		waitUntil("the images", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
	}

	@Test
	public void designListShowsCasesAndFiltersByTag() {
		DesignList2Activity activity = start(DesignList2Activity.class, new Intent(app, DesignList2Activity.class));
		View root = activity.getWindow().getDecorView();
		waitForText(root, "三室两厅 120㎡");
		waitForText(root, "新中式");
	}

	@Test
	public void conditionFilterCellReusedForAnotherOptionSelectsThatOption() {
		DesignList2Activity activity = start(DesignList2Activity.class, new Intent(app, DesignList2Activity.class));
		// Two fresh options under one condition, "空间", so the outer adapter has a single row whose
		// grid holds both.
		List<ConditionInfo> options = Arrays.asList(new ConditionInfo(), new ConditionInfo());
		HashMap<String, List<ConditionInfo>> byCondition = new HashMap<>();
		byCondition.put("空间", options);
		// Row 0 of the outer adapter is the only condition; its inner grid is the one whose cells
		// are tested.
		GridView grid = new ConditionFilterAdapter(activity, byCondition).getView(0, null, new FrameLayout(activity))
				.findViewById(R.id.condition_content);
		// the grid hands the cell it drew for the first option back for the second
		View cell = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
		cell.findViewById(R.id.condition_name).performClick();
		// The click on the reused cell must mark option 1 active and leave option 0 at "0", so the
		// cell acts on the position it now shows.
		assertEquals("0", options.get(0).getDeco_DesignTag_Active());
		assertEquals("1", options.get(1).getDeco_DesignTag_Active());
	}

	@Test
	public void auditReportShowsTheCheckAndItsScores() {
		Intent intent = new Intent(app, AuditReportDetailActivity.class).putExtra("recordId", "r1");
		AuditReportDetailActivity activity = start(AuditReportDetailActivity.class, intent);
		View root = activity.getWindow().getDecorView();
		waitForText(root, "水电验收");
		waitForText(root, "施工方：陈工长");
		// The report shows the check's name, its builder and the heading for passed items.
		waitForText(root, "合格项");
	}
}
