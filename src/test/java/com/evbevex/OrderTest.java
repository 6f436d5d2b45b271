/*
 * Drives the order screens end to end: records and bids are created directly through the backend,
 * then users log in and work through the lists, the bidders' pagers and the rating screens.
 * publish and grab create a record and an order the way the apps would and return their ids; order
 * and phoneOf look these up again, and map turns key-value pairs into request parameters. Screens
 * are read through row, shown and page, which search the view tree as it is laid out. Before a
 * text's presence or absence is trusted, loaded waits until every list backed by
 * CarRentalListViewBaseAdapter has its first page, judged by that adapter's private pageSize.
 */
package com.evbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import com.evbevex.activities.EvaluationLessorActivity;
import com.evbevex.activities.EvaluationRentalActivity;
import com.evbevex.activities.FindRentalCarActivity;
import com.evbevex.activities.MineDataMasterActivity;
import com.evbevex.activities.MyOrderActivity;
import com.evbevex.activities.MyOrderActivityNew;
import com.evbevex.activities.MyOrderActivityTwo;
import com.evbevex.activities.MyOrderFindGuiderActivity;
import com.evbevex.activities.MyOrderLessorActivity;
import com.evbevex.activities.MyOrderNotFinishFindGuiderDetailsActivity;
import com.evbevex.activities.MyOrderNotFinishRentalDetailsActivity;
import com.evbevex.activities.MyOrderNotFinishedLeadDetailsActivity;
import com.evbevex.activities.MyOrderNotFinishedLessorDetailsActivity;
import com.evbevex.activities.RequireDetailsActivity;
import com.evbevex.adapter.CarRentalListViewBaseAdapter;
import com.evbevex.backend.Accounts;
import com.evbevex.backend.Market;
import com.evbevex.backend.Orders;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My orders: the unfinished ones with their bidders, confirming a bidder, rating the other side.
 * A tall screen, so that a list shows all its rows.
 */
@Config(qualifiers = "h1600dp")
public class OrderTest extends AppTest {

	/**
	 * Key-value pairs for map, in order. The count must stay even, because map reads each key's
	 * value from the next index.
	 */
	private static final String[] RENTAL = {"area", "510104", "type", "4", "startDate", "2030-05-01 08:00",
			"endDate", "2030-05-03 18:00", "model", "1", "payment", "2"};

	/** A renter sees his orders of each kind, the bidders of one by kind, calls one; he deletes the other order. */
	@Test
	public void myUnfinishedOrdersShowTheirBiddersByKindAndOneIsDeleted() throws Exception {
		String renter = someone(7, "青年旅行社", 20);
		String rental = publish("rentReq.do", renter, RENTAL);
		String guide = publish("guideReq.do", renter, "area", "510104", "role", "1", "startDate", "2030-05-01",
				"endDate", "2030-05-03", "payment", "2");
		String master = someone(1, "王师傅", 0);
		String company = someone(4, "快车公司", 0);
		// The master bids with his own id as carId and the company with none. The guide order is
		// the only order on its record, so its id from grab can be kept.
		grab(1, renter, rental, master, master);
		grab(1, renter, rental, company, "");
		String guideOrder = grab(3, renter, guide, someone(8, "李导游", 0), "");

		MainActivity main = login(phoneOf(renter), "pw");
		MyOrderActivityTwo orders = myOrders(main);
		// The guide row is only awaited here, so the list has loaded both kinds of order before
		// the rental row is tapped.
		row(orders, "找导游需求");
		row(orders, "租车需求").performClick();
		MyOrderNotFinishRentalDetailsActivity details = next(orders, MyOrderNotFinishRentalDetailsActivity.class);
		// The header counts both bidders on the rental record; the guide bidder belongs to the
		// other record.
		assertEquals("共有2人接单", text(details, R.id.tv_my_order_not_finished_No));
		// Page 0 of the pager lists every bidder. The driver filter moves to page 1, which holds
		// only the master, and the company filter moves to page 4, which holds only the company.
		// page finds a page only while the pager holds it, so each filter is clicked before its
		// page is read.
		assertTrue(page(details, 0).contains(phoneOf(company)) && page(details, 0).contains(phoneOf(master)));
		click(details, R.id.filters_my_order_layout_driver);
		assertTrue(page(details, 1).contains(phoneOf(master)));
		assertFalse(page(details, 1).contains(phoneOf(company)));
		click(details, R.id.filters_my_order_layout_company);
		assertTrue(page(details, 4).contains(phoneOf(company)));
		assertFalse(page(details, 4).contains(phoneOf(master)));

		View row = row(details, phoneOf(master));
		// The mobile field starts a dial intent with the bidder's number rather than placing a
		// call.
		row.findViewById(R.id.my_order_listView_item_mobile).performClick();
		Intent dial = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + phoneOf(master), dial.getDataString());
		// The avatar opens the master's profile, which is expected to show his number once it has
		// loaded.
		row.findViewById(R.id.iv_header_image_not_finish_order_details_rental).performClick();
		MineDataMasterActivity profile = next(details, MineDataMasterActivity.class);
		waitFor(() -> texts(profile.getWindow().getDecorView()).contains(phoneOf(master)));

		MyOrderActivityTwo again = myOrders(main);
		row(again, "找导游需求").findViewById(R.id.tv_find_guider_delete).performClick();
		// The row's absence is polled with the view form of row, which returns null instead of
		// waiting the way the activity form does.
		waitFor(() -> row(again.getWindow().getDecorView(), "找导游需求") == null);
		assertTrue(shown(again, "租车需求"));
		// Deleting the order removes it from the backend's orders.
		assertTrue(Orders.orders(backend).stream().noneMatch(order -> order.get("id").equals(guideOrder)));
		// Index 1 is the guide record because it was published second, and it is expected to be
		// back at isOrder 0.
		assertEquals(0, Market.records(backend, renter).get(1).get("isOrder"));
	}

	/** Confirming a bidder finishes the order and texts him; a screen still open on the order cannot confirm another. */
	@Test
	public void confirmingABidderFinishesTheOrderAndTextsHim() throws Exception {
		String renter = someone(5, "张先生", 10);
		String record = publish("rentReq.do", renter, "area", "510104", "type", "4", "startDate", "2030-05-01 08:00",
				"endDate", "2030-05-04 18:00", "model", "1", "payment", "2");
		String master = someone(1, "王师傅", 0);
		String company = someone(4, "快车公司", 0);
		String order = grab(1, renter, record, master, master);
		grab(1, renter, record, company, "");

		MainActivity main = login(phoneOf(renter), "pw");
		MyOrderActivityTwo orders = myOrders(main);
		// The same row is tapped twice, giving two details screens for one order. The second one
		// acts as a screen left open while the first confirms.
		View row = row(orders, "租车需求");
		row.performClick();
		MyOrderNotFinishRentalDetailsActivity details = next(orders, MyOrderNotFinishRentalDetailsActivity.class);
		row.performClick();
		MyOrderNotFinishRentalDetailsActivity stale = next(orders, MyOrderNotFinishRentalDetailsActivity.class);

		// The master's confirm button is found inside the row that shows his phone number.
		row(details, phoneOf(master)).findViewById(R.id.tv_confirm_order).performClick();
		waitFor(details::isFinishing);
		assertEquals("确认租车成功！", ShadowToast.getTextOfLatestToast());
		// The finished details screen starts a new order list, and the master is sent a text
		// message.
		MyOrderActivityTwo after = next(details, MyOrderActivityTwo.class);
		waitFor(() -> backend.lastSms(phoneOf(master)) != null);
		assertEquals("您的订单已被确认,请及时查看。", backend.lastSms(phoneOf(master)));
		// With its only order confirmed, the unfinished list shows its empty view, which shown
		// accepts as a match.
		assertTrue(shown(after, "亲，您没有未完成的订单"));
		click(after, R.id.filters_my_order_finished);
		// Under the finished filter, the confirmed order's row has the rate button and names the
		// master.
		assertTrue(texts(row(after, "去评价")).contains("王师傅"));

		row(stale, phoneOf(company)).findViewById(R.id.tv_confirm_order).performClick();
		// The stale screen's request is awaited at the backend before the checks, so they test a
		// refused confirmation rather than one that has not yet been sent.
		waitFor(() -> company.equals(sent("confirmOreder.do", "acceptId")));
		settle();
		assertFalse(stale.isFinishing());
		assertNull(backend.lastSms(phoneOf(company)));
		// The order keeps the master as its acceptor, and the company is sent no text.
		assertEquals(master, order(order).get("acceptId"));
	}

	/** Supply, guide and tour orders: each kind's bidder list confirms with its own words and texts the bidder. */
	@Test
	public void everyKindOfOrderConfirmsItsBidder() throws Exception {
		// Each row holds the publisher type, the publish endpoint, the order type for grab, the
		// publish parameters, the bidder type, the row text in the order list, the details screen
		// class and the expected toast.
		Object[][] kinds = {
				{4, "hireReq.do", 2, new String[] {"area", "510104", "type", "4", "startDate", "2030-05-01 08:00",
						"endDate", "2030-05-03 18:00", "payment", "2"}, 7, "出租供应", MyOrderNotFinishedLessorDetailsActivity.class,
						"确认出租成功！"},
				{6, "guideReq.do", 3, new String[] {"area", "510104", "role", "1", "startDate", "2030-05-01",
						"endDate", "2030-05-03", "payment", "2"}, 8, "找导游需求", MyOrderNotFinishFindGuiderDetailsActivity.class,
						"确认请导游成功！"},
				{8, "leadReq.do", 4, new String[] {"role", "1", "consume", "1", "startDate", "2030-05-01", "endDate",
						"2030-05-03", "payment", "2"}, 7, "我要带团需求", MyOrderNotFinishedLeadDetailsActivity.class,
						"确认出团成功！"},
		};
		for (Object[] kind : kinds) {
			String publisher = someone((Integer) kind[0], "发布者", 10);
			String record = publish((String) kind[1], publisher, (String[]) kind[3]);
			// The bidder's name ends with the order type, so each pass finds the row of its own
			// bidder.
			String bidder = someone((Integer) kind[4], "接单人" + kind[2], 0);
			String order = grab((Integer) kind[2], publisher, record, bidder, "");

			// Each pass logs in a new publisher, so the list holds only that pass's order.
			MyOrderActivityTwo orders = myOrders(login(phoneOf(publisher), "pw"));
			row(orders, (String) kind[5]).performClick();
			@SuppressWarnings("unchecked")
			Activity details = next(orders, (Class<Activity>) kind[6]);
			row(details, "接单人" + kind[2]).findViewById(R.id.my_order_lessor_not_finish_item_sure).performClick();
			waitFor(details::isFinishing);
			assertEquals(kind[7], ShadowToast.getTextOfLatestToast());
			// The finished details screen is expected to start the order list, and the bidder is
			// sent a text, as in the rental case.
			next(details, MyOrderActivityTwo.class);
			waitFor(() -> backend.lastSms(phoneOf(bidder)) != null);
			assertEquals(bidder, order(order).get("acceptId"));
		}
	}

	/**
	 * The bidder rates the renter: a comment is required; the rating shows on the renter's details.
	 * The grab he waits on is not among his own unfinished orders.
	 */
	@Test
	public void theBidderRatesThePublisherAndTheRatingShowsOnTheDetails() throws Exception {
		String renter = someone(5, "张先生", 10);
		String record = publish("rentReq.do", renter, "area", "510104", "type", "4", "startDate", "2030-05-01 08:00",
				"endDate", "2030-05-06 18:00", "model", "1", "payment", "2");
		String master = someone(1, "王师傅", 10);
		Accounts.approve(backend, master, "isDriver");
		// 接单前看过详情（付了金币）
		backend.call("findRentDetail.do", map("id", record, "userId", master));
		String order = grab(1, renter, record, master, master);
		// The first order is confirmed directly through the backend, so it is finished and ready
		// to rate. The bid on the second record below is never confirmed.
		backend.call("confirmOreder.do", map("id", order, "acceptId", master, "carId", master));
		grab(1, renter, publish("rentReq.do", renter, "area", "510104", "type", "4", "startDate", "2030-07-01 08:00",
				"endDate", "2030-07-02 18:00"), master, master);

		MainActivity main = login(phoneOf(master), "pw");
		MyOrderActivityTwo orders = myOrders(main);
		assertTrue(shown(orders, "亲，您没有未完成的订单"));
		click(orders, R.id.filters_my_order_finished);
		row(orders, "去评价").findViewById(R.id.tv_go_to_evaluation).performClick();
		EvaluationRentalActivity rate = next(orders, EvaluationRentalActivity.class);
		assertEquals("张先生", text(rate, R.id.tv_evaluation_contactName_rental));
		// The map is read before the click and compared by identity afterwards, so any new
		// addEvaluate.do request would show up as a different map. This relies on the backend
		// returning the same map while no new request has come in.
		Map<String, String> before = backend.lastRequest("addEvaluate.do");
		click(rate, R.id.tv_commit_evaluation_rental);
		assertEquals("请输入评价内容！", ShadowToast.getTextOfLatestToast());
		settle();
		assertTrue(before == backend.lastRequest("addEvaluate.do"));

		((RatingBar) rate.findViewById(R.id.rb_evaluation_rental)).setRating(3);
		type(rate, R.id.et_evaluation_rental, "准时付款，好客户");
		click(rate, R.id.tv_commit_evaluation_rental);
		waitFor(rate::isFinishing);
		assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
		next(rate, MyOrderActivityTwo.class);

		click(main, R.id.ll_car_rental);
		FindRentalCarActivity list = next(main, FindRentalCarActivity.class);
		// The row is matched by its end date, 2030-05-06 18:00, which only the first record has;
		// the second record ends on 2030-07-02.
		row(list, "2030-05-06 18:00").performClick();
		RequireDetailsActivity details = next(list, RequireDetailsActivity.class);
		waitFor(() -> "准时付款，好客户".equals(text(details, R.id.tv_rental_require_details_evaluation_content)));
		assertEquals("王师傅", text(details, R.id.tv_rental_require_details_evaluation_userName));
		RatingBar stars = (RatingBar) details.findViewById(R.id.rb_rental_require_details_evaluation);
		// The details show three stars in total, all three filled, matching the rating of 3 given
		// above.
		assertEquals(3, stars.getNumStars());
		assertEquals(3, stars.getRating(), 0);
	}

	/**
	 * Each side of a supply order rates the other once: the lessor rates the renter, the renter the
	 * lessor and his car; a side that has rated sees 已评价, a second rating is refused.
	 */
	@Test
	public void eachSideRatesTheOtherOnce() throws Exception {
		String lessor = someone(4, "快车公司", 10);
		String record = publish("hireReq.do", lessor, "area", "510104", "type", "4", "startDate", "2030-05-01 08:00",
				"endDate", "2030-05-03 18:00", "payment", "2");
		String renter = someone(5, "张先生", 0);
		String order = grab(2, lessor, record, renter, "");
		// The renter's bid is confirmed directly through the backend with no car, so the order is
		// finished before either side logs in.
		backend.call("confirmOreder.do", map("id", order, "acceptId", renter, "carId", ""));

		MyOrderActivityTwo orders = myOrders(login(phoneOf(lessor), "pw"));
		click(orders, R.id.filters_my_order_finished);
		View button = row(orders, "去评价").findViewById(R.id.tv_go_to_evaluation);
		// The same button is tapped twice before any rating, giving two rating screens; the second
		// one acts as a rating sent after the first.
		button.performClick();
		EvaluationRentalActivity rate = next(orders, EvaluationRentalActivity.class);
		button.performClick();
		EvaluationRentalActivity twice = next(orders, EvaluationRentalActivity.class);
		assertEquals("张先生", text(rate, R.id.tv_evaluation_contactName_rental));
		type(rate, R.id.et_evaluation_rental, "守时");
		// The lessor's rating is sent with only a comment; no stars are set.
		click(rate, R.id.tv_commit_evaluation_rental);
		waitFor(rate::isFinishing);
		MyOrderActivityTwo rated = next(rate, MyOrderActivityTwo.class);
		click(rated, R.id.filters_my_order_finished);
		View done = row(rated, "已评价").findViewById(R.id.tv_go_to_evaluation);
		// After the rating, the finished row carries the already-rated label and its button is
		// disabled.
		assertFalse(done.isEnabled());
		type(twice, R.id.et_evaluation_rental, "再评一次");
		click(twice, R.id.tv_commit_evaluation_rental);
		// The second screen's submission is awaited through its toast, and the renter still has a
		// single evaluation.
		waitFor(() -> "评论失败！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, Orders.evaluations(backend, renter).size());

		MyOrderActivityTwo mine = myOrders(login(phoneOf(renter), "pw"));
		click(mine, R.id.filters_my_order_finished);
		row(mine, "去评价").findViewById(R.id.tv_go_to_evaluation).performClick();
		EvaluationLessorActivity back = next(mine, EvaluationLessorActivity.class);
		assertEquals("快车公司", text(back, R.id.tv_evaluation_contactName));
		type(back, R.id.et_evaluation, "车况好");
		click(back, R.id.tv_commit_evaluation);
		waitFor(back::isFinishing);
		List<Map<String, Object>> evaluations = Orders.evaluations(backend, lessor);
		assertEquals("车况好", evaluations.get(0).get("evaluate"));
		// The test sets no stars on this screen, so level 4 is what the screen sends when its
		// rating is left unchanged.
		assertEquals(4, evaluations.get(0).get("level"));
		assertEquals(3, order(order).get("isEvaluate"));
	}

	/** The older order screens, started directly: they list the user's unfinished and finished orders. */
	@Test
	public void theOlderOrderScreensListMyOrders() throws Exception {
		String renter = someone(5, "张先生", 10);
		String master = someone(1, "王师傅", 0);
		// This first order stays open; the second one is confirmed below, so the screens have one
		// unfinished order and one finished order.
		grab(1, renter, publish("rentReq.do", renter, RENTAL), master, master);
		String done = grab(1, renter, publish("rentReq.do", renter, "area", "510104", "type", "2", "startDate",
				"2030-06-01 08:00", "endDate", "2030-06-01 18:00", "payment", "1"), master, master);
		backend.call("confirmOreder.do", map("id", done, "acceptId", master, "carId", master));
		MainActivity main = login(phoneOf(renter), "pw");
		// getActivityInfo throws PackageManager.NameNotFoundException for a class the manifest
		// lacks, which fails the test; its result is not used.
		for (Class<?> screen : new Class<?>[] {MyOrderActivityNew.class, MyOrderActivity.class, MyOrderLessorActivity.class,
				MyOrderFindGuiderActivity.class}) {
			// 在清单中
			main.getPackageManager().getActivityInfo(new ComponentName(main, screen), 0);
		}

		// This screen shows both orders: the row with 删除 holds the open order's start date, and
		// the row with 去评价 names the master.
		MyOrderActivityNew pages = start(MyOrderActivityNew.class);
		assertTrue(texts(row(pages, "删除")).contains("2030-05-01 08:00"));
		assertTrue(texts(row(pages, "去评价")).contains("王师傅"));
		// Each older screen is paired with the id of its finished filter.
		Object[][] screens = {
				{MyOrderActivity.class, R.id.filters_my_order_finished},
				{MyOrderLessorActivity.class, R.id.filters_my_order_finished_lessor},
				{MyOrderFindGuiderActivity.class, R.id.filters_my_order_finished_find_guider},
		};
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			Activity activity = start((Class<Activity>) screen[0]);
			assertEquals("我的订单", text(activity, R.id.header_title));
			click(activity, (Integer) screen[1]);
			assertTrue(texts(row(activity, "去评价")).contains("王师傅"));
		}
	}

	// ---- helpers ----

	/** A user of the type with the name and coins; his account and mobile are a new phone number, his password "pw". */
	private static String someone(int type, String name, int coins) {
		Map<String, Object> fields = new HashMap<String, Object>();
		String phone = phone();
		fields.put("userName", name);
		fields.put("mobile", phone);
		// The coin balance is written directly onto the user record.
		fields.put("coin", coins);
		return backend.createUser(type, phone, "pw", fields);
	}

	private static String phoneOf(String userId) {
		// someone sets the mobile field to the account number, so the result also serves as the
		// login name.
		return (String) backend.user(userId).get("mobile");
	}

	private static Map<String, String> map(String... pairs) {
		Map<String, String> map = new HashMap<String, String>();
		// Pairs are read two at a time; with an odd count, reading the last key's value goes past
		// the end and throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}

	/** The user publishes a record as his app does; returns its id. */
	private static String publish(String endpoint, String userId, String... params) throws Exception {
		Map<String, String> p = map(params);
		// id is set after the given pairs, so it always names the publisher and replaces any id
		// passed among them.
		p.put("id", userId);
		assertEquals(1, backend.call(endpoint, p).get("status"));
		List<Map<String, Object>> records = Market.records(backend, userId);
		// The last of the publisher's records is taken as the new one, so this relies on
		// Market.records listing records in the order they were made.
		return (String) records.get(records.size() - 1).get("id");
	}

	/** The bidder grabs the record as his app does; returns the order's id. */
	private static String grab(int type, String publisher, String record, String bidder, String carId) throws Exception {
		// The status check fails the test on a refused bid before any order is searched.
		assertEquals(1, backend.call("addOrder.do", map("type", String.valueOf(type), "reqUserId", publisher,
				"reqId", record, "receiveId", bidder, "carId", carId)).get("status"));
		// The first order in Orders.orders with this reqId is returned. For a record bid on twice,
		// this need not be the new order, and the tests keep the returned id only from a record's
		// first bid.
		for (Map<String, Object> order : Orders.orders(backend)) {
			if (order.get("reqId").equals(record)) {
				return (String) order.get("id");
			}
		}
		// Reaching here means no stored order points at the record.
		throw new AssertionError(record);
	}

	private static Map<String, Object> order(String id) {
		for (Map<String, Object> order : Orders.orders(backend)) {
			if (order.get("id").equals(id)) {
				return order;
			}
		}
		return null;
	}

	private static MyOrderActivityTwo myOrders(MainActivity main) {
		click(main, R.id.ll_my_order);
		return next(main, MyOrderActivityTwo.class);
	}

	/** The texts of a page of the bidders' pager, once its list has loaded. */
	private static String page(Activity details, int position) throws Exception {
		ViewPager pager = (ViewPager) details.findViewById(R.id.vp_my_order);
		// The pager keeps the pages it holds in its private list mItems, each an ItemInfo whose
		// position is the page index and whose object is what the adapter created; both fields are
		// read by reflection.
		Field items = ViewPager.class.getDeclaredField("mItems");
		items.setAccessible(true);
		Field at = Class.forName(ViewPager.class.getName() + "$ItemInfo").getDeclaredField("position");
		at.setAccessible(true);
		// loaded runs before the items are read, so the lists on the pages already have their
		// first page.
		loaded(details);
		for (Object item : (List<?>) items.get(pager)) {
			if (at.getInt(item) == position) {
				Field page = item.getClass().getDeclaredField("object");
				page.setAccessible(true);
				// The object is cast to View, so this works only for a pager adapter whose items
				// are its page views.
				return texts((View) page.get(item));
			}
		}
		// A page the pager is not holding, such as one outside its offscreen limit around the
		// current page, is missing from mItems and ends up here.
		throw new AssertionError("no page " + position);
	}

	/** Waits until every list on the screen has its first page. */
	private static void loaded(Activity activity) {
		waitFor(() -> loaded(activity.getWindow().getDecorView()));
		// settle after the wait lets the rows of the newly loaded page lay out.
		settle();
	}

	private static boolean loaded(View view) {
		// A ListView is judged by its adapter alone; its child rows are not searched.
		if (view instanceof ListView) {
			Adapter adapter = ((ListView) view).getAdapter();
			if (adapter instanceof HeaderViewListAdapter) {
				// A list with header or footer views wraps its adapter in HeaderViewListAdapter,
				// so it is unwrapped before the type check.
				adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
			}
			try {
				Field page = CarRentalListViewBaseAdapter.class.getDeclaredField("pageSize");
				page.setAccessible(true);
				// A CarRentalListViewBaseAdapter counts as loaded once its pageSize is above 1;
				// with pageSize 1 this returns false and waitFor keeps polling. Any other adapter,
				// or none, counts as loaded at once.
				return !(adapter instanceof CarRentalListViewBaseAdapter) || page.getInt(adapter) > 1;
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (!loaded(((ViewGroup) view).getChildAt(i))) {
					return false;
				}
			}
		}
		// A view without children, or a group whose children all pass, counts as loaded.
		return true;
	}

	/** Whether a list on the screen, once loaded, shows the text in a row or as its empty view. */
	private static boolean shown(Activity activity, String text) {
		loaded(activity);
		// Unlike the activity form of row, this checks once and returns false instead of waiting
		// for the text.
		return row(activity.getWindow().getDecorView(), text) != null;
	}

	/** The row of a list on the screen that shows the text, once there is one. */
	private static View row(Activity activity, String text) {
		View[] row = new View[1];
		// The match is stored through a one-slot array because the lambda cannot assign to a local
		// variable. If no row shows the text, waitFor fails after 10 seconds.
		waitFor(() -> (row[0] = row(activity.getWindow().getDecorView(), text)) != null);
		return row[0];
	}

	private static View row(View view, String text) {
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			// Only the children the list has laid out are searched, so a row scrolled out of view
			// is not found. texts skips invisible views, so a hidden empty view never matches.
			for (int i = 0; i < list.getChildCount(); i++) {
				if (texts(list.getChildAt(i)).contains(text)) {
					return list.getChildAt(i);
				}
			}
			View empty = list.getEmptyView();
			// The empty view counts as a match only when no row matched and the empty view itself
			// shows the text.
			return empty != null && texts(empty).contains(text) ? empty : null;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// The search is depth-first, and the first match found wins.
				View row = row(((ViewGroup) view).getChildAt(i), text);
				if (row != null) {
					return row;
				}
			}
		}
		return null;
	}
}
