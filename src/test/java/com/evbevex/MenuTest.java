/*
 * Opens each entry of the home menu as a logged-in user and checks what the screen it starts shows
 * or sends. Every test logs in through home, follows the intent the menu click started with next,
 * and then reads views, toasts or the requests the backend recorded. The city test hands the
 * picker's result back by hand with returnResult. The location test feeds a fix through a static
 * setter and clears it again in a finally block.
 */
package com.evbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.bellara.cascade.activity.CityPickerActivity;
import com.evbevex.activities.AboutActivity;
import com.evbevex.activities.FindRentalCarActivity;
import com.evbevex.activities.HelpActivity;
import com.evbevex.activities.SystemMessageActivity;
import com.evbevex.activities.UserFeedbackActivity;
import com.evbevex.model.Fields;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The home menu's screens: about, help, feedback, system messages, the city, the map.
 */
public class MenuTest extends AppTest {

	@Test
	public void aboutAndHelpShowTheirPages() throws Exception {
		MainActivity main = home(5, "读者");
		click(main, R.id.ll_about);
		AboutActivity about = next(main, AboutActivity.class);
		// The page is checked in two steps: the shadow WebView gives the URL last loaded, and the
		// asset file is read directly to show that the page exists and holds the expected text.
		assertEquals("file:///android_asset/about_new.html", shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
		assertTrue(asset(about, "about_new.html").contains("巴士租车是一个客车租赁"));
		assertEquals("关于", text(about, R.id.header_title));
		// next took the about screen's intent off the queue of started activities, so the intent
		// it finds now is the one from this second click.
		click(main, R.id.ll_help);
		HelpActivity help = next(main, HelpActivity.class);
		assertEquals("file:///android_asset/help.html", shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
		assertTrue(asset(help, "help.html").contains("用户类型"));
	}

	@Test
	public void feedbackReachesTheBackendAndAnEmptyOneIsRefused() {
		MainActivity main = home(7, "旅行社");
		click(main, R.id.ll_user_feedback);
		UserFeedbackActivity feedback = next(main, UserFeedbackActivity.class);
		// The count is taken first because the backend is a static field shared by every test; the
		// new entry is expected at index before.
		int before = backend.feedback().size();
		click(feedback, R.id.header_right);
		// The refusal toast is read with no wait, and the unchanged count shows that nothing
		// reached the backend.
		assertEquals("请填写反馈信息！", ShadowToast.getTextOfLatestToast());
		assertEquals(before, backend.feedback().size());

		type(feedback, R.id.et_user_feedBack, "希望增加更多城市");
		click(feedback, R.id.header_right);
		waitFor(feedback::isFinishing);
		assertEquals("添加反馈信息成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(Fields.USERID, backend.feedback().get(before).get("id"));
		assertEquals("希望增加更多城市", backend.feedback().get(before).get("content"));
	}

	@Test
	public void systemMessagesAreListed() {
		MainActivity main = home(6, "单位");
		click(main, R.id.ll_system_message);
		SystemMessageActivity messages = next(main, SystemMessageActivity.class);
		ListView list = (ListView) messages.findViewById(R.id.lv_system_message);
		assertEquals(messages.getResources().getStringArray(R.array.system_messages).length, list.getAdapter().getCount());
		// Without this check, an empty array and an empty list would also pass the line above.
		assertTrue(list.getAdapter().getCount() > 0);
	}

	@Test
	public void choosingACityChangesTheLabelAndTheListsFollowIt() {
		MainActivity main = home(1, "选城");
		click(main, R.id.ll_area);
		CityPickerActivity picker = next(main, CityPickerActivity.class);
		// Both picks go to the same list: after the province is tapped, the list is expected to
		// show its cities, and pick waits until the city's row appears.
		pick(picker, R.id.lv_city_picker, "四川省");
		pick(picker, R.id.lv_city_picker, "绵阳市");
		// The picker finishes with a result that main receives only when it is handed over here,
		// so the label is read after this.
		returnResult(main, picker);
		assertEquals("绵阳市", text(main, R.id.tvOptions));

		click(main, R.id.ll_car_rental);
		FindRentalCarActivity list = next(main, FindRentalCarActivity.class);
		assertEquals("510700", list.getIntent().getStringExtra("code"));
		// The list screen's request arrives from another thread, and earlier tests may already
		// have left a findHire.do request, so the wait also checks its areaId.
		waitFor(() -> backend.lastRequest("findHire.do") != null
				&& "510700".equals(backend.lastRequest("findHire.do").get("areaId")));
	}

	@Test
	public void aLocationFixSetsTheCity() {
		MainActivity main = home(2, "定位");
		AMapLocation fix = new AMapLocation("lbs");
		fix.setLatitude(31.47);
		fix.setLongitude(104.68);
		fix.setCity("绵阳市");
		fix.setDistrict("涪城区");
		// The fix is set through a static call, so the finally block clears it for the tests that
		// run afterwards.
		LocationManagerProxy.setLocation(fix);
		try {
			waitFor(() -> "绵阳市".equals(text(main, R.id.tvOptions)));
			assertEquals(31.47, UserApplication.getInstance().currentAddress.latLng.getLatitude(), 0.001);
		} finally {
			LocationManagerProxy.setLocation(null);
		}
	}

	@Test
	public void theMapButtonSendsTheRouteToTheMapAppOrToTheMarket() {
		MainActivity main = home(8, "导航");
		click(main, R.id.ll_map);
		// No map app is installed yet, so the click is expected to send the user to the market
		// page of that app's package.
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=com.baidu.BaiduMap", market.getDataString());

		PackageInfo map = new PackageInfo();
		map.packageName = "com.baidu.BaiduMap";
		// Once a package of that name is installed through the shadow package manager, the same
		// click is expected to start the route intent aimed at it.
		shadowOf(main.getPackageManager()).installPackage(map);
		click(main, R.id.ll_map);
		Intent route = shadowOf(main).getNextStartedActivity();
		assertEquals("com.baidu.BaiduMap", route.getPackage());
		assertTrue(route.getDataString().startsWith("bdapp://map/direction?"));
		assertTrue(route.getDataString().contains("destination=天府二街"));
		assertFalse(route.getDataString().contains("market"));
	}
}
