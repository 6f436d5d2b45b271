package com.evbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.evbevex.activities.LoginActivity;
import com.evbevex.backend.Backend;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user does, against the backend replacement on a loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * A single backend is started when AppTest loads and serves every test in the run. Records
	 * pile up across tests, so each test tells its data apart by unique names and phone numbers.
	 */
	protected static final Backend backend = Backend.start();
	/**
	 * This is the counter behind phone(). It is static, so numbers never repeat within one JVM.
	 */
	private static int accounts;

	@Before
	public void freshPreferences() throws Exception {
		// Preferences keeps the Context of its first caller; every test has a new application.
		Field instance = Preferences.class.getDeclaredField("instance");
		// The field is private, so reflection opens it. Setting it to null makes the next caller
		// build an instance on the current test's application.
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** A new phone number for an account. */
	protected static String phone() {
		// The count is zero-padded to four digits: the 1st account is 13800000001 and the 12th is
		// 13800000012. Past 9999 the number grows a digit.
		return String.format("1380000%04d", ++accounts);
	}

	/**
	 * The account is made straight on the backend, bypassing the screens, with the name and the
	 * account as mobile. The result is whatever createUser returns.
	 */
	protected static String user(int type, String account, String password, String name) {
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("userName", name);
		fields.put("mobile", account);
		return backend.createUser(type, account, password, fields);
	}

	/** Logs in as a new user of the type through the login screen and returns the home screen. */
	protected static MainActivity home(int type, String name) {
		String account = phone();
		// The password follows from the type, so type 7 logs in with "pw7".
		user(type, account, "pw" + type, name);
		return login(account, "pw" + type);
	}

	protected static MainActivity login(String account, String password) {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_login_account, account);
		type(login, R.id.et_login_passwd, password);
		click(login, R.id.tv_login);
		return next(login, MainActivity.class);
	}

	/** Taps the row of a list that shows the text, once the list shows it. */
	protected static void pick(Activity activity, int listId, String text) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		// The list fills from asynchronous answers, so it is searched again after the wait because
		// the lambda's result is not kept.
		waitFor(() -> position(list, text) >= 0);
		int position = position(list, text);
		shadowOf(list).performItemClick(position);
	}

	private static int position(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getCount(); i++) {
			// Rows match on String.valueOf of the item, so a null item compares as "null".
			if (String.valueOf(list.getItemAtPosition(i)).equals(text)) {
				return i;
			}
		}
		return -1;
	}

	/** Waits for a dialog of the type to show and returns it. */
	protected static <T extends Dialog> T dialog(Class<T> type) {
		// Both the type and isShowing are checked, so an older dialog of the same type that was
		// dismissed does not count.
		waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
		return type.cast(ShadowDialog.getLatestDialog());
	}

	/** A parameter of the last request to an endpoint, or null before any. */
	protected static String sent(String endpoint, String parameter) {
		Map<String, String> request = backend.lastRequest(endpoint);
		// This is null until the endpoint has been called at least once.
		return request == null ? null : request.get(parameter);
	}

	/** Hands the result of a finished screen back to the screen that started it for result. */
	protected static void returnResult(Activity caller, Activity callee) {
		// The callee must have finished, or its result code and intent are not final yet.
		assertTrue(callee.isFinishing());
		// The intent is only peeked, so the caller's started-activity queue is left as it was.
		Intent started = shadowOf(caller).peekNextStartedActivityForResult().intent;
		shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
	}

	/** Lets the main looper run until the condition holds: answers come from loopj's threads. */
	protected static void waitFor(BooleanSupplier condition) {
		// The deadline is ten seconds of wall-clock time, because answers arrive on real threads
		// and not on the simulated clock.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// idleFor runs the main looper's due tasks on simulated time, and the sleep gives the
			// network threads real time to post their answers.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt fails the test instead of being swallowed.
				throw new AssertionError(e);
			}
		}
	}

	protected static void settle() {
		// This runs tasks due within 100 ms of simulated time and never waits in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	protected static <T extends Activity> T start(Class<T> type) {
		// setup() takes the activity through create, start and resume.
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Waits for the activity to start the next screen, checks which, and opens it. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent[] intent = new Intent[1];
		// A lambda cannot assign a local, so the array carries the intent out.
		// getNextStartedActivity consumes the intent, so the one seen in the check is the one
		// kept.
		waitFor(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), intent[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, intent[0]).setup().get();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull(view);
		view.performClick();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A page as the screen reads it from the app's assets. */
	protected static String asset(Activity activity, String name) throws IOException {
		try (InputStream in = activity.getAssets().open(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Every text shown in the view tree, one per line. */
	protected static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		// A view that is not VISIBLE yields nothing, and neither do its children, even visible
		// ones.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		// Empty texts are skipped, so the result has no blank lines.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
