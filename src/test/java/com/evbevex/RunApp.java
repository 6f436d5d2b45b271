package com.evbevex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evbevex.activities.GuideActivity;
import com.evbevex.activities.LoginActivity;
import com.evbevex.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app (README: the start command): the backend replacement comes up on a loopback
 * port, SplashActivity runs, and each screen on the way from the first-run guide through the login
 * to the home screen is printed and saved as target/screens/NN-Name.png. The run logs in with an
 * account it creates on the backend (phone 13900000000, password 123456), as a tester would.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class RunApp extends AppTest {

	private int shot;

	@Test
	public void run() throws IOException {
		user(3, "13900000000", "123456", "演示车主");
		Activity splash = start(SplashActivity.class);
		show(splash);
		GuideActivity guide = next(splash, GuideActivity.class);
		show(guide);
		((ViewPager) guide.findViewById(R.id.guide_pager)).setCurrentItem(3);
		settle();
		show(guide);
		guide.findViewById(R.id.tv_guide_enter).performClick();
		LoginActivity login = next(guide, LoginActivity.class);
		type(login, R.id.et_login_account, "13900000000");
		type(login, R.id.et_login_passwd, "123456");
		show(login);
		click(login, R.id.tv_login);
		MainActivity main = next(login, MainActivity.class);
		waitFor(() -> text(main, R.id.tv_userName_slideMenu).length() > 0);
		show(main);
		click(main, R.id.slide_menu_bt);
		settle();
		show(main);
	}

	private void show(Activity activity) throws IOException {
		settle();
		View root = activity.getWindow().getDecorView();
		System.out.println("==== " + activity.getClass().getSimpleName() + "\n" + texts(root));
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + file);
	}
}
