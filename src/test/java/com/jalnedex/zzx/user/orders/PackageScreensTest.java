/*
 * Drives the decoration-package, company, house and booked-package screens under Robolectric on a
 * tall screen. Each test starts an activity through the OrdersTestSupport helpers, checks for text
 * from the backend's data, then clicks a view and follows the started intent to the next screen.
 * Most tests enter through the package home via home(), which first checks that a known package
 * title is shown, so the home's lists are filled before anything is clicked. Where only the
 * outgoing Intent's target and extras matter, the Intent is read directly instead of followed. The
 * tests share no fields, and each builds its own activities.
 */
package com.jalnedex.zzx.user.orders;

import static com.jalnedex.zzx.user.orders.OrdersTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.follow;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.shows;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.start;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.toasted;
import static com.jalnedex.zzx.user.orders.OrdersTestSupport.type;

import android.app.Activity;
import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
import com.jalnedex.zzx.user.model.SocInfo;
import com.jalnedex.zzx.user.activity.NewSocSelectionActivity;
import com.jalnedex.zzx.user.activity.deco_package.AddUserHouseInfoActivity;
import com.jalnedex.zzx.user.activity.deco_package.DecoCompanyDetailActivity;
import com.jalnedex.zzx.user.activity.deco_package.DecoCompanyListActivity;
import com.jalnedex.zzx.user.activity.deco_package.DecoPackageDetailActivity;
import com.jalnedex.zzx.user.activity.deco_package.DecoPackageHomeActivity;
import com.jalnedex.zzx.user.activity.deco_package.DecoPackageListActivity;
import com.jalnedex.zzx.user.activity.deco_package.DecoPackageNeedActivity;
import com.jalnedex.zzx.user.activity.deco_package.MyDecoPackageActivity;
import com.jalnedex.zzx.user.activity.deco_package.SearchDecoCompanyActivity;
import com.jalnedex.zzx.user.activity.deco_package.UserHouseInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Decoration packages and companies, the owner's houses and the packages the owner booked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PackageScreensTest {

	/**
	 * Returns the home only after a package title is shown, so callers can click rows and "more"
	 * links without racing the home's load.
	 */
	private DecoPackageHomeActivity home() {
		DecoPackageHomeActivity home = start(DecoPackageHomeActivity.class);
		shows(home, "现代简约全包套餐");
		return home;
	}

	@Test
	public void packageHomeShowsPackagesAndCompaniesAndOpensAPackage() {
		DecoPackageHomeActivity home = home();
		shows(home, "安居装饰");
		click(home, "现代简约全包套餐");
		// The title click must lead to DecoPackageDetailActivity, and that screen must show the
		// package's promotion line.
		shows(follow(home, DecoPackageDetailActivity.class), "本月签约送橱柜");
	}

	@Test
	public void packageDetailBooksItsCompanyAndOpensIt() {
		// Started with package id PK1 directly, so the detail's own load is tested without going
		// through the home.
		DecoPackageDetailActivity detail = start(DecoPackageDetailActivity.class, "package_id", "PK1");
		shows(detail, "本月签约送橱柜");
		detail.findViewById(R.id.appoint_now).performClick();
		// The booking Intent is read rather than followed, because only its target class and its
		// leader_id extra are checked; C101 must be the id of the company that offers PK1.
		Intent booking = shadowOf(detail).getNextStartedActivity();
		assertEquals(LoginForReserveLeaderActivity.class.getName(), booking.getComponent().getClassName());
		assertEquals("C101", booking.getStringExtra("leader_id"));
		// The company header on the same detail screen must open that company's detail, recognised
		// by one of its credit texts.
		detail.findViewById(R.id.company_header_field).performClick();
		shows(follow(detail, DecoCompanyDetailActivity.class), "按期完工");
	}

	@Test
	public void packageListShowsAllPackages() {
		DecoPackageHomeActivity home = home();
		// The "more" link under the package list must open the full list, which shows a package
		// that the home does not need to show.
		home.findViewById(R.id.deco_package_list_more).performClick();
		shows(follow(home, DecoPackageListActivity.class), "北欧风半包套餐");
	}

	@Test
	public void companyListOpensACompanyWithItsCredits() {
		DecoPackageHomeActivity home = home();
		// The "more" link under the quality companies opens the company list, where a company row
		// opens its detail.
		home.findViewById(R.id.quality_company_list_more).performClick();
		DecoCompanyListActivity companies = follow(home, DecoCompanyListActivity.class);
		click(companies, "美家空间");
		shows(follow(companies, DecoCompanyDetailActivity.class), "按期完工");
	}

	@Test
	public void companySearchNeedsWordsThenLists() {
		DecoPackageHomeActivity home = home();
		home.findViewById(R.id.quality_company_list_more).performClick();
		DecoCompanyListActivity companies = follow(home, DecoCompanyListActivity.class);
		companies.findViewById(R.id.search_company).performClick();
		SearchDecoCompanyActivity search = follow(companies, SearchDecoCompanyActivity.class);
		// A search with an empty query must stop at a toast asking for search words; only after
		// words are typed does the same button list the matching company.
		search.findViewById(R.id.go_search).performClick();
		toasted("请输入你想搜索的内容");
		type(search, R.id.query, "匠心");
		search.findViewById(R.id.go_search).performClick();
		shows(search, "匠心装饰");
	}

	@Test
	public void pullingWithAClearedQueryStopsTheSpinner() {
		// Started directly, so the search screen has no list to come back to.
		SearchDecoCompanyActivity search = start(SearchDecoCompanyActivity.class);
		type(search, R.id.query, "匠心");
		search.findViewById(R.id.go_search).performClick();
		shows(search, "匠心装饰");
		// After the query is cleared, a refresh has no words to search with, so onRefresh must
		// still turn the spinner off.
		search.findViewById(R.id.search_clear).performClick();
		SwipeRefreshLayout pull = search.findViewById(R.id.swipfreshlayout);
		// The spinner is switched on by hand because onRefresh is called directly, not through a
		// pull gesture that would switch it on.
		pull.setRefreshing(true);
		search.onRefresh();
		assertFalse(pull.isRefreshing());
	}

	@Test
	public void aNewHouseNeedsItsAreaAndTakesACommunityFromTheSearch() {
		UserHouseInfoActivity houses = start(UserHouseInfoActivity.class);
		shows(houses, "翠湖小区");
		houses.findViewById(R.id.add_user_house).performClick();
		AddUserHouseInfoActivity add = follow(houses, AddUserHouseInfoActivity.class);
		// The form is checked in order: an empty save stops at the area first, and once the area
		// and house type are filled it stops at the address.
		add.findViewById(R.id.add_user_house).performClick();
		toasted("请填写房屋面积");
		type(add, R.id.house_area, "89");
		add.findViewById(R.id.house_type).performClick();
		// The house type is taken by confirming the picker that the house_type click just opened.
		pick();
		add.findViewById(R.id.add_user_house).performClick();
		toasted("请填写详细地址");
		add.findViewById(R.id.request_address).performClick();
		// The address is chosen through the community search screen, reached from request_address.
		NewSocSelectionActivity socs = follow(add, NewSocSelectionActivity.class);
		type(socs, R.id.query, "阳光");
		// a community with one area is taken at once
		click(socs, "阳光花园");
		// The search screen must hand its pick back with RESULT_OK and a serialized SocInfo under
		// soc_info whose name is the tapped community.
		assertEquals(Activity.RESULT_OK, shadowOf(socs).getResultCode());
		assertEquals("阳光花园", ((SocInfo) shadowOf(socs).getResultIntent().getSerializableExtra("soc_info")).getName());
	}

	/** Takes what the picker that popped up last shows. */
	private static void pick() {
		// Only the most recently shown popup is reached, so pick() must be called right after the
		// view that opens the picker.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.btn_confirm).performClick();
	}

	@Test
	public void bookedPackageShowsItsTraceAndNeed() {
		// P1003 is the id of a booked package whose trace shows that the booking deposit is still
		// unpaid.
		MyDecoPackageActivity booked = start(MyDecoPackageActivity.class, "prjId", "P1003");
		shows(booked, "待支付预约金");
		// The need link on the booked package must open its need screen with the owner's own note.
		click(booked, "查看需求");
		shows(follow(booked, DecoPackageNeedActivity.class), "希望年前完工");
	}

	@Test
	public void bookedPackageLetsGoOfItsReceiverWhenClosed() {
		// Built by hand so that setup and destroy run in one chain on the same activity.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDecoPackageActivity.class).putExtra("prjId", "P1003");
		Robolectric.buildActivity(MyDecoPackageActivity.class, intent).setup().destroy();
		// After destroy, no receiver may remain for the update_my_deco_package_list action; one
		// left registered would still be called for a screen that is gone.
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("update_my_deco_package_list")));
	}
}
