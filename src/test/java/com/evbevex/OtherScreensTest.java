/*
 * Starts three activities directly under Robolectric, using the start, text, type and click
 * helpers inherited from AppTest, and checks what each one shows or does: the console output of
 * Test, the intro screen's title, prefilled text and returned result, and the new publish screen's
 * header, selected first tab and page count.
 */
package com.evbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.evbevex.activities.MyPubulishActivityNew;
import com.evbevex.activities.PersonalIntroActivity;
import com.evbevex.activities.Test;

import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * The screens of the first commit that nothing in the app starts, started directly.
 */
public class OtherScreensTest extends AppTest {

	@org.junit.Test
	public void testPrintsItsPriceLines() {
		// Keeps the real System.out so the finally block restores it even if starting the activity
		// throws; otherwise later tests would print into this buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			start(Test.class);
		} finally {
			System.setOut(out);
		}
		// Four price lines followed by the array of counts, each ending in a bare "\n".
		assertEquals("100x2\n200x0\n300x0\n500x1\n[2, 0, 0, 1]\n", printed.toString());
	}

	@org.junit.Test
	public void personalIntroShowsAndReturnsTheIntro() {
		Intent intent = new Intent().putExtra("intro", "十年车队经验").putExtra("appType", 2);
		PersonalIntroActivity intro = Robolectric.buildActivity(PersonalIntroActivity.class, intent).setup().get();
		assertEquals("车队简介", text(intro, R.id.header_title));
		assertEquals("十年车队经验", text(intro, R.id.et_personal_intro));
		// The typed text has leading and trailing spaces, and the returned "info" extra is
		// expected without them.
		type(intro, R.id.et_personal_intro, " 二十辆大巴 ");
		click(intro, R.id.personal_intro_tv_commit);
		assertTrue(intro.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
		assertEquals("二十辆大巴", shadowOf(intro).getResultIntent().getStringExtra("info"));
	}

	@org.junit.Test
	public void theNewPublishScreenShowsItsTabs() {
		MyPubulishActivityNew publish = start(MyPubulishActivityNew.class);
		assertEquals("租车需求", text(publish, R.id.header_title));
		assertEquals("发布", text(publish, R.id.header_right));
		// The label is looked up inside the rent tab view, since each filter tab holds its own
		// label view.
		TextView rent = (TextView) publish.findViewById(R.id.filter_my_publish_rent).findViewById(R.id.label);
		assertEquals("租车需求", rent.getText().toString());
		assertTrue(rent.isSelected());
		assertEquals(4, ((ViewPager) publish.findViewById(R.id.viewpager_my_attention_new)).getAdapter().getCount());
	}
}
