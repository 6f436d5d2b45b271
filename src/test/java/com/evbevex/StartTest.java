/*
 * Covers start-up under Robolectric: SplashActivity routes to the guide, the login or the home
 * screen according to the isOpenGuide flag in the EDrive preferences and the saved account. The
 * tests create users on the backend first, log in through LoginActivity and then set that flag or
 * clear Fields.USERID to steer the next start. Refusals are checked through the latest toast and
 * by no new activity being started.
 */
package com.evbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.evbevex.activities.GuideActivity;
import com.evbevex.activities.LoginActivity;
import com.evbevex.activities.SplashActivity;
import com.evbevex.model.Fields;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start: first-run guide, login, auto-login, the home screen and exit.
 */
public class StartTest extends AppTest {

	/** First start: the guide pages, then the login screen; the guide shows once. */
	@Test
	public void firstStartShowsTheGuideThenTheLogin() {
		GuideActivity guide = next(start(SplashActivity.class), GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
		// The enter button is used on the last of the four pages, index 3.
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(3);
		settle();
		guide.findViewById(R.id.tv_guide_enter).performClick();
		next(guide, LoginActivity.class);
		// The flag defaults to true when absent, so false proves the guide wrote it.
		assertFalse(guide.getSharedPreferences("EDrive", Context.MODE_PRIVATE).getBoolean("isOpenGuide", true));
		// 再次启动不再显示引导页
		next(next(start(SplashActivity.class), GuideActivity.class), LoginActivity.class);
	}

	/** Logging in opens the home screen with the user's name in the menu; the next start logs in by itself, or shows the guide when the saved password is refused. */
	@Test
	public void loginOpensTheHomeScreenAndTheNextStartLogsInByItself() {
		String account = phone();
		String id = user(3, account, "secret1", "张车主");
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_login_account, account);
		type(login, R.id.et_login_passwd, "secret1");
		click(login, R.id.tv_login);
		MainActivity main = next(login, MainActivity.class);
		// The login stores the user id and the account type the user was created with, 3 here.
		assertEquals(id, Fields.USERID);
		assertEquals(3, Fields.APPTYPE);
		// The name in the menu loads asynchronously.
		waitFor(() -> "张车主".equals(text(main, R.id.tv_userName_slideMenu)));

		// Marking the guide as seen lets the splash go straight to auto-login.
		login.getSharedPreferences("EDrive", Context.MODE_PRIVATE).edit().putBoolean("isOpenGuide", false).commit();
		// Cleared so that the next check proves the auto-login set the id again.
		Fields.USERID = null;
		MainActivity again = next(start(SplashActivity.class), MainActivity.class);
		assertEquals(id, Fields.USERID);
		// The home screen receives the account type as its type extra.
		assertEquals(3, again.getIntent().getIntExtra("type", 0));

		// 保存的密码服务器已不认：启动回到引导页，不停在启动页
		Preferences.getInstance(again).setAccount(account, "changed");
		next(start(SplashActivity.class), GuideActivity.class);
	}

	@Test
	public void aWrongPasswordOrAnEmptyFieldIsRefused() {
		String account = phone();
		user(5, account, "right", "李四");
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_login_account, account);
		click(login, R.id.tv_login);
		// The empty password is caught before any request, so the toast is read at once.
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

		type(login, R.id.et_login_passwd, "wrong");
		click(login, R.id.tv_login);
		// The server's refusal arrives asynchronously, hence the wait for its 登录失败 prefix.
		waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("登录失败"));
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}

	/** The home screen: banners from the backend, the two grids, the menu; exit signs out. */
	@Test
	public void homeScreenShowsBannersGridsAndMenuAndExitSignsOut() {
		// The banner image is served by the backend itself.
		backend.addBanner(backend.url() + "/banner.png");
		String account = phone();
		user(1, account, "pw", "王师傅");
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_login_account, account);
		type(login, R.id.et_login_passwd, "pw");
		click(login, R.id.tv_login);
		MainActivity main = next(login, MainActivity.class);

		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		waitFor(() -> pager.getAdapter().getCount() > 0);
		// Each grid holds 10 entries.
		assertEquals(10, ((GridView) main.findViewById(R.id.gv_rental_car)).getAdapter().getCount());
		assertEquals(10, ((GridView) main.findViewById(R.id.gv_rental_car_two)).getAdapter().getCount());

		// The exit entry is hidden until the slide menu is opened.
		assertFalse(main.findViewById(R.id.ll_exit).isShown());
		click(main, R.id.slide_menu_bt);
		assertTrue(main.findViewById(R.id.ll_exit).isShown());
		click(main, R.id.ll_exit);
		settle();
		// The latest dialog is the exit confirmation opened by the exit entry.
		Dialog exit = ShadowDialog.getLatestDialog();
		exit.findViewById(R.id.tv_exit_sure).performClick();
		next(main, LoginActivity.class);
		assertTrue(main.isFinishing());
		// Exit removes the saved account.
		assertFalse(Preferences.getInstance(main).isValidAccount());
		main.getSharedPreferences("EDrive", Context.MODE_PRIVATE).edit().putBoolean("isOpenGuide", false).commit();
		// With no saved account, a start goes through the guide to the login even though the flag
		// is false.
		next(next(start(SplashActivity.class), GuideActivity.class), LoginActivity.class);
	}
}
