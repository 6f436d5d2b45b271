/*
 * Checks the message screen and the forum boards as logged-in users of several types. Friendships
 * and forum posts are set up directly through backend.call. Incoming chat messages are imported
 * into the chat library's manager with receive before the user opens any screen from the menu.
 * Screens are then read as text through texts and shown. Where a post must be refused, the
 * backend's count of stored posts shows that nothing was sent.
 */
package com.evbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.evbevex.activities.ExchangeCenterActivity;
import com.evbevex.activities.MyMessageActivity;
import com.evbevex.activities.PostActivity;
import com.evbevex.backend.Social;
import com.evbevex.model.Fields;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * My messages (the contacts grouped by type, with unread counts) and the exchange-centre forum.
 */
public class MessageTest extends AppTest {

	/** Two contacts of different types; the driver has written twice; a tap opens the chat with him. */
	@Test
	public void contactsAreGroupedByTypeWithUnreadCountsAndOpenAChat() throws Exception {
		MainActivity main = home(5, "李先生");
		String driver = user(1, phone(), "pw", "张师傅");
		String agency = user(7, phone(), "pw", "青年旅行社");
		// One friendship names Fields.USERID as userId and the other names it as friendId; both
		// contacts are expected in their groups.
		befriend(Fields.USERID, driver);
		befriend(agency, Fields.USERID);
		receive(driver, "明天几点出发？");
		receive(driver, "我在酒店门口");

		click(main, R.id.ll_my_message);
		MyMessageActivity messages = next(main, MyMessageActivity.class);
		waitFor(() -> messages.findViewById(R.id.iv_little_red_1).getVisibility() == View.VISIBLE);
		String groups = texts(messages.getWindow().getDecorView());
		// The figure after each group label is 1 for the driver's group and for the agency's
		// group, although the driver wrote twice, so it does not count messages. The agency wrote
		// nothing and has no red mark.
		assertTrue(groups, groups.contains("师傅\n1\n车队\n0\n") && groups.contains("个人\n0\n单位\n0\n旅行社\n1\n导游\n0\n"));
		assertEquals(View.INVISIBLE, messages.findViewById(R.id.iv_little_red_7).getVisibility());

		click(messages, R.id.ll_my_message_master);
		// settle lets the opened group's list lay out before its rows are read. The driver's row
		// should hold his name, his last message and the unread count 2.
		settle();
		String row = texts(messages.findViewById(R.id.lv_master));
		assertTrue(row, row.contains("张师傅\n我在酒店门口\n2\n"));

		ListView masters = (ListView) messages.findViewById(R.id.lv_master);
		shadowOf(masters).performItemClick(0);
		ChatActivity chat = next(messages, ChatActivity.class);
		// The chat is addressed by the driver's huanxin value, the same value receive set as the
		// sender.
		assertEquals(huanxin(driver), chat.getToChatUsername());
		String shown = texts(chat.getWindow().getDecorView());
		assertTrue(shown, shown.startsWith("张师傅\n") && shown.contains("明天几点出发？"));
		// Opening the chat is expected to mark both received messages as read.
		assertEquals(0, EMChatManager.getInstance().getConversation(huanxin(driver)).getUnreadMsgCount());
	}

	/** A guide reads the guides' board, posts, and sees the post once back on the list. */
	@Test
	public void aGuideReadsTheForumAndPosts() throws Exception {
		String other = user(8, phone(), "pw", "王导");
		post(8, other, "九寨沟路况", "今天雪大，注意防滑");
		post(7, user(7, phone(), "pw", "旅行社"), "旅行社招导游", "要会英语");
		MainActivity main = home(8, "赵导");
		click(main, R.id.ll_exchange_center_guider);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The screen is built by hand instead of with next so that the test keeps its controller
		// and can pause and resume the screen after posting.
		ActivityController<ExchangeCenterActivity> controller = Robolectric.buildActivity(ExchangeCenterActivity.class, intent).setup();
		ExchangeCenterActivity forum = controller.get();
		waitFor(() -> shown(forum).contains("今天雪大，注意防滑"));
		assertTrue(shown(forum).contains("王导\n"));
		// The agency's post was made with appType 7 and is expected to stay off the guides' board,
		// which holds the post made with appType 8.
		assertFalse(shown(forum).contains("旅行社招导游"));

		click(forum, R.id.header_right);
		PostActivity post = next(forum, PostActivity.class);
		// The ampersands in the title and content must come back unchanged, so the wait below
		// compares the exact text of the list.
		type(post, R.id.et_post_title, "峨眉山 包车&拼车");
		type(post, R.id.et_post_content, "找一辆七座车 & 司机");
		click(post, R.id.exchange_sure);
		waitFor(post::isFinishing);
		assertEquals("发帖成功！", ShadowToast.getTextOfLatestToast());
		// The list is read again only after the screen passes through onPause and onResume; the
		// wait then polls until the new post appears.
		controller.pause().resume();
		waitFor(() -> shown(forum).contains("峨眉山 包车&拼车\n找一辆七座车 & 司机\n"));
		assertTrue(shown(forum).contains("赵导\n"));
	}

	@Test
	public void anEmptyTitleOrContentIsRefused() {
		MainActivity main = home(7, "国旅");
		click(main, R.id.ll_exchange_center_tour_agency);
		ExchangeCenterActivity forum = next(main, ExchangeCenterActivity.class);
		click(forum, R.id.header_right);
		PostActivity post = next(forum, PostActivity.class);
		// The count is taken before the attempts because the shared backend keeps posts from other
		// tests.
		int before = Social.posts(backend).size();
		type(post, R.id.et_post_content, "只有内容");
		click(post, R.id.exchange_sure);
		// Each refusal is checked right after its click with no wait. settle then lets any late
		// reply run before the screen and the backend count are checked.
		assertEquals("请填写标题！", ShadowToast.getTextOfLatestToast());
		type(post, R.id.et_post_title, "只有标题");
		type(post, R.id.et_post_content, "");
		click(post, R.id.exchange_sure);
		assertEquals("请填写内容！", ShadowToast.getTextOfLatestToast());
		settle();
		assertFalse(post.isFinishing());
		assertEquals(before, Social.posts(backend).size());
	}

	/** Lessors (1-4) share the hire board; the agency and the guide each have their own; 5 and 6 none. */
	@Test
	public void eachTypeHasOnlyItsOwnBoardEnabled() throws Exception {
		int[] entries = {R.id.ll_exchange_center_hire, R.id.ll_exchange_center_tour_agency, R.id.ll_exchange_center_guider};
		// Each pair gives a user type and the index in entries of the one board entry expected to
		// be enabled; -1 means none.
		int[][] cases = {{7, 1}, {8, 2}, {6, -1}, {3, 0}};
		MainActivity main = null;
		for (int[] c : cases) {
			main = home(c[0], "类型" + c[0]);
			for (int i = 0; i < entries.length; i++) {
				assertEquals("type " + c[0], i == c[1], main.findViewById(entries[i]).isEnabled());
			}
		}
		// After the loop, main belongs to the last case, type 3, whose only enabled entry is the
		// hire board.
		post(2, user(2, phone(), "pw", "车队甲"), "车队拼车", "周末有空车");
		click(main, R.id.ll_exchange_center_hire);
		ExchangeCenterActivity board = next(main, ExchangeCenterActivity.class);
		waitFor(() -> shown(board).contains("车队拼车"));
		// The board asks for appType 3, yet it shows the post made with appType 2, so these two
		// types read one board.
		assertEquals("3", sent("forumList.do", "appType"));
	}

	private static String shown(ExchangeCenterActivity forum) {
		// Each call settles the looper for 100 ms, so a waitFor that polls this also gives the
		// list's reply time to arrive.
		settle();
		return texts(forum.findViewById(R.id.plv_exchange_center));
	}

	/**
	 * Posts directly through the backend as the given user type; any status other than 1 fails the
	 * test.
	 */
	private static void post(int type, String id, String title, String content) throws Exception {
		Map<String, String> p = new HashMap<String, String>();
		p.put("appType", String.valueOf(type));
		p.put("id", id);
		p.put("title", title);
		p.put("content", content);
		assertEquals(1, backend.call("releaseForum.do", p).get("status"));
	}

	private static void befriend(String userId, String friendId) throws Exception {
		Map<String, String> p = new HashMap<String, String>();
		p.put("userId", userId);
		p.put("friendId", friendId);
		assertEquals(1, backend.call("addFriend.do", p).get("status"));
	}

	private static String huanxin(String id) {
		// Reads the huanxin field of the backend's user record; receive and the chat assertion
		// address users by this value.
		return (String) backend.user(id).get("huanxin");
	}

	/** The user writes to me: the chat service delivers it unread. */
	private static void receive(String from, String text) {
		EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
		message.setFrom(huanxin(from));
		message.setReceipt(huanxin(Fields.USERID));
		message.addBody(new TextMessageBody(text));
		EMChatManager.getInstance().importMessage(message, true);
		// one broadcast at a time: Robolectric's ordered broadcasts to one receiver must not overlap
		settle();
	}
}
