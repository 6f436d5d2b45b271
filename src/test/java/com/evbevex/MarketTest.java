/*
 * Drives the marketplace screens end to end under Robolectric, against the backend object
 * inherited from AppTest. Static helpers first make other users publish records through the same
 * endpoints the app calls. Then a viewer is logged in, certified and funded, and each test walks
 * the screens by clicking views and waiting for the lists to settle. Published records are read
 * back with Market.records, and orders are matched to records by their reqId in Orders.orders. The
 * list helpers build on each other in order: rows finds the page the ViewPager rests on, shows
 * waits until that page's adapter has stopped requesting and the text appears, and tap and open
 * click inside what shows found.
 */
package com.evbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evbevex.activities.EvaluationMoreListActivity;
import com.evbevex.activities.FindRentalCarActivity;
import com.evbevex.activities.FindGuiderActivity;
import com.evbevex.activities.FindSupplyCarActivity;
import com.evbevex.activities.GuiderDetailsActivity;
import com.evbevex.activities.IWanGuideDetailsActivity;
import com.evbevex.activities.IWantToGuiderActivity;
import com.evbevex.activities.MyAttentionActivity;
import com.evbevex.activities.RequireDetailsActivity;
import com.evbevex.activities.ShowBigImgActivity;
import com.evbevex.activities.SupplyCarActivity;
import com.evbevex.activities.SupplyCarDemandDetailsActivity;
import com.evbevex.activities.SupplyCarDemandDetailsCompanyActivity;
import com.evbevex.adapter.CarRentalListViewBaseAdapter;
import com.evbevex.backend.Accounts;
import com.evbevex.backend.Market;
import com.evbevex.backend.Money;
import com.evbevex.backend.Orders;
import com.evbevex.backend.Social;
import com.evbevex.dialog.CommentSearchDialog;
import com.evbevex.dialog.GrabDialog;
import com.evbevex.dialog.ReduceCoinDialog;
import com.evbevex.dialog.SelectCarDialog;
import com.evbevex.model.Fields;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The marketplace: the lists of requirements, car supply and guides with their filters, the
 * details behind the certification and coin gates, grabbing and ordering, evaluations, the chat.
 */
public class MarketTest extends AppTest {

	// ---- what other users did ----

	private static Map<String, String> params(String... kv) {
		// Pairs the varargs as key, value, key, value: params("id", "7", "num", "20") gives {id=7,
		// num=20}. An odd count throws ArrayIndexOutOfBoundsException when it reads past the last
		// key, and a repeated key keeps its later value.
		Map<String, String> p = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			p.put(kv[i], kv[i + 1]);
		}
		return p;
	}

	/** Coins from a paid recharge. */
	private static void fund(String userId, int coins) throws Exception {
		// The orderNo answered by coinPayment.do links the two calls. The result message names it
		// as out_trade_no, with total_fee equal to the coin count and a success status, so the
		// recharge reported as paid is the one just opened.
		String orderNo = (String) backend.call("coinPayment.do", params("id", userId, "num", "" + coins)).get("orderNo");
		backend.call("coinAlipayResultMessages.do", params("out_trade_no", orderNo, "total_fee", "" + coins, "trade_status", "TRADE_SUCCESS"));
	}

	/** Another user, with coins to publish. */
	private static String other(int type, String name, String... fields) throws Exception {
		// The extra fields are copied into an Object map for createUser. userName and mobile are
		// put after them, so they override any pairs of the same name in fields.
		Map<String, Object> f = new HashMap<String, Object>(params(fields));
		f.put("userName", name);
		// A fresh number from phone() per user; createUser reads it back from the map, so the
		// login mobile and the stored field agree.
		f.put("mobile", phone());
		String id = backend.createUser(type, (String) f.get("mobile"), "pw", f);
		// Each other user starts with 20 coins; the paging test adds 60 more before it publishes
		// twelve records.
		fund(id, 20);
		return id;
	}

	/** The user publishes through the endpoint; returns the new record's id. */
	private static String publish(String endpoint, String userId, String... fields) throws Exception {
		Map<String, String> p = params(fields);
		// The id is put after the fields, so a caller cannot replace it. area gets its default
		// only when the fields did not give one.
		p.put("id", userId);
		p.putIfAbsent("area", "510104");
		// Any status but 1 fails the test here, rather than later when the record turns out to be
		// missing.
		assertEquals(1, backend.call(endpoint, p).get("status"));
		// The new record is taken to be the last one Market.records lists for the user; with an
		// empty list, get(-1) throws.
		List<Map<String, Object>> records = Market.records(backend, userId);
		return (String) records.get(records.size() - 1).get("id");
	}

	/** A rental requirement (随意租车) of the renter. */
	private static String rent(String renter, String start, String end, String route, int model) throws Exception {
		// Purpose 4 by default, the 随意租车 of the javadoc.
		return rent(renter, 4, start, end, route, model);
	}

	/** A rental requirement of the renter for the purpose (2 接飞机, 4 随意租车). */
	private static String rent(String renter, int purpose, String start, String end, String route, int model) throws Exception {
		// Everything but the purpose, dates, route and model is fixed, including req 车要干净, which
		// the rental detail test reads back. Numbers go through as text, so model 21 is sent as
		// "21".
		return publish("rentReq.do", renter, "type", "" + purpose, "startDate", start, "endDate", end, "nation", "1", "operationReq", "1",
				"consume", "4", "team", "1", "route", route, "payment", "1", "isBill", "1", "req", "车要干净", "model", "" + model,
				"otherModel", "", "otherSeat", "");
	}

	/** A car supply (随意出租) of the lessor with the car (null: a master's own); returns its id. */
	private static String supply(String lessor, String car, String route) throws Exception {
		// A null car sends the lessor's own id as carId. The period and the remark 车况良好 are the
		// same for every supply.
		return publish("hireReq.do", lessor, "type", "4", "carId", car == null ? lessor : car, "startDate", "2031-06-01 08:00",
				"endDate", "2031-06-05 18:00", "payment", "1", "reqArea", route, "remark", "车况良好");
	}

	/** A guide's offer to lead (我要带团) in the roles (bits 1 地接, 2 全陪, 4 领队, 8 景区讲解). */
	private static String lead(String guide, int roles) throws Exception {
		// roles is a bit set, so 3 offers 地接 and 全陪 together. The period is fixed, and the remark
		// 熟悉线路 is what the hire test finds on the guide's detail.
		return publish("leadReq.do", guide, "role", "" + roles, "consume", "4", "startDate", "2031-05-01 08:00",
				"endDate", "2031-05-20 18:00", "team", "1", "payment", "1", "remark", "熟悉线路");
	}

	/** A request for a guide in the role, from the day on. */
	private static String guide(String user, int role, String start, String route) throws Exception {
		// The end is built from the start: substring(0, 8) keeps the year, the month and the dash
		// after it, then 20 18:00 is appended. Any start therefore ends on the 20th of its own
		// month at 18:00. req 会讲英语 is what the guide-request detail test reads back.
		return publish("guideReq.do", user, "role", "" + role, "consume", "4", "startDate", start,
				"endDate", start.substring(0, 8) + "20 18:00", "route", route, "gender", "3", "lead", "1", "language", "普通话",
				"nation", "1", "payment", "1", "team", "1", "req", "会讲英语");
	}

	/** The lessor adds a car; returns its id. */
	@SuppressWarnings("unchecked")
	private static String car(String lessor, String licenseNo, int model) throws Exception {
		// The id is not taken from the addCar.do answer but looked up again by licence number in
		// getMyCarList.do. The first car with that number wins, and if none matches, the helper
		// fails with the number as the message.
		backend.call("addCar.do", params("id", lessor, "licenseNo", licenseNo, "model", "" + model, "brand", "宇通"));
		for (Map<String, Object> car : (List<Map<String, Object>>) backend.call("getMyCarList.do", params("id", lessor)).get("list")) {
			if (licenseNo.equals(car.get("licenseNo"))) {
				return (String) car.get("id");
			}
		}
		throw new AssertionError(licenseNo);
	}

	/** The viewer: logged in through the login screen, certified, with coins from a paid recharge. */
	private static MainActivity viewer(int type, String name) throws Exception {
		// approve sets isId on Fields.USERID, the user just logged in, so the viewer passes the
		// certification gate before any list is opened.
		MainActivity main = home(type, name);
		Accounts.approve(backend, Fields.USERID, "isId");
		// Ten coins: the don't-remind test counts down from here, and two charged views leave the
		// 8 it waits for.
		fund(Fields.USERID, 10);
		return main;
	}

	/** The rater closed a deal on a record of the rated user and rated him. */
	private static void evaluate(String rated, String rater, int level, String text) throws Exception {
		// Each call adds one more requirement, and its order, to the rated user's records before
		// the rating is given.
		String record = rent(rated, "2030-01-01 08:00", "2030-01-02 08:00", "成都", 21);
		// The steps run in this order: addOrder.do makes the rater's grab, orderOf finds the order
		// by reqId, confirmOreder.do accepts the rater, and only then does addEvaluate.do get the
		// order id.
		backend.call("addOrder.do", params("type", "1", "reqUserId", rated, "reqId", record, "receiveId", rater, "carId", ""));
		String order = (String) orderOf(record).get("id");
		backend.call("confirmOreder.do", params("id", order, "acceptId", rater, "carId", ""));
		// evaluateId is the rater and rateId the rated user, so the evaluation belongs to the
		// rated user's details.
		backend.call("addEvaluate.do", params("level", "" + level, "evaluate", text, "evaluateId", rater, "rateId", rated,
				"orderId", order, "isEvaluate", "2"));
	}

	/** The order of a record, or null. */
	private static Map<String, Object> orderOf(String record) {
		// A linear search over all orders: the first one whose reqId equals the record is
		// returned. null means nobody has grabbed or ordered the record, which the refusal tests
		// assert.
		for (Map<String, Object> order : Orders.orders(backend)) {
			if (record.equals(order.get("reqId"))) {
				return order;
			}
		}
		return null;
	}

	/** The only grab of a record: receiveId and carId. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> order(String record) {
		// Fails unless there is exactly one accept, so a duplicate grab is caught here. A record
		// with no order throws NullPointerException at the get on orderOf's result.
		List<Map<String, Object>> accepts = (List<Map<String, Object>>) orderOf(record).get("accepts");
		assertEquals(1, accepts.size());
		return accepts.get(0);
	}

	/** Picks the item of the single-choice dialog that shows and confirms. */
	private static void choose(int item) {
		// Both checks are needed: the latest alert dialog may still be an earlier one that has
		// already closed, so waiting only for non-null could pick it.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// clickOnItem selects the item by its index counted from 0, without confirming; the
		// positive button then applies the choice.
		shadowOf(dialog).clickOnItem(item);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// the button's listener runs on the next turn of the looper, then the dialog closes
		waitFor(() -> !dialog.isShowing());
	}

	/** Ticks the car with the licence number in the car dialog and confirms. */
	private static void choose(SelectCarDialog dialog, String licenseNo) {
		// The list may fill after the dialog shows, so the helper waits for the number first. It
		// then ticks the checkbox of every laid-out row that shows it, so two rows with the same
		// number would both be ticked.
		ListView cars = (ListView) dialog.findViewById(R.id.lv_select_car);
		waitFor(() -> texts(cars).contains(licenseNo));
		for (int i = 0; i < cars.getChildCount(); i++) {
			if (texts(cars.getChildAt(i)).contains(licenseNo)) {
				cars.getChildAt(i).findViewById(R.id.delete_car_listView_cb).performClick();
			}
		}
		// Sure is pressed whether or not a row matched.
		dialog.findViewById(R.id.tv_select_car_sure).performClick();
	}

	// ---- the screens ----

	/** The list of the pager's current page, once the pager has come to rest on it. */
	private static ListView rows(Activity activity, int pagerId) {
		// The page is kept in a one-element array because the lambda can only capture effectively
		// final locals.
		ViewPager pager = (ViewPager) activity.findViewById(pagerId);
		View[] page = new View[1];
		waitFor(() -> {
			// a smooth scroll moves on as the pager is drawn
			pager.computeScroll();
			// A child is the resting page when the pager has a width, the child's left edge sits
			// at the pager's scrollX, and that scrollX equals the current item's offset. With a
			// 720 px width and no margin, item 2 rests at 1440. The offset check keeps a page
			// passed during a smooth scroll from being taken.
			for (int i = 0; i < pager.getChildCount(); i++) {
				View child = pager.getChildAt(i);
				if (pager.getWidth() > 0 && child.getLeft() == pager.getScrollX()
						&& pager.getScrollX() == pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin())) {
					page[0] = child;
					return true;
				}
			}
			return false;
		});
		// The list is looked up inside the resting page, not the activity, since each page can
		// hold a view with the same id.
		return ((PullToRefreshListView) page[0].findViewById(R.id.i_want_guide_plv)).getRefreshableView();
	}

	/** What the current page of the list shows, once it has loaded and shows the text. */
	private static String shows(Activity activity, int pagerId, String text) {
		String[] shown = new String[1];
		// rows is called again on every poll, so the list read is the one on the page the pager
		// rests on at that moment.
		waitFor(() -> {
			// The list counts as settled when the adapter is not requesting, the ListView's count
			// matches its adapter's, and no layout is pending. The assignment inside the condition
			// captures the text only after all earlier checks have passed.
			ListView list = rows(activity, pagerId);
			// 加载完毕，且列表已按新数据重新排好
			return !loading(list) && list.getCount() == list.getAdapter().getCount() && !list.isLayoutRequested()
					&& (shown[0] = texts(list)).contains(text);
		});
		// The returned text is the whole list's, so callers wait for one name and then assert what
		// else the list contains or lacks.
		return shown[0];
	}

	/** Whether the list's adapter waits for a page. */
	private static boolean loading(ListView list) {
		try {
			// isRequesting is a private field of CarRentalListViewBaseAdapter and is read by
			// reflection on the adapter that the HeaderViewListAdapter wraps. An adapter of
			// another class makes getBoolean throw IllegalArgumentException, which is not caught
			// here.
			Field requesting = CarRentalListViewBaseAdapter.class.getDeclaredField("isRequesting");
			requesting.setAccessible(true);
			return requesting.getBoolean(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter());
		} catch (ReflectiveOperationException e) {
			// A missing field or denied access becomes an AssertionError, so callers need not
			// declare the checked exception.
			throw new AssertionError(e);
		}
	}

	/** Taps the row that shows the text. */
	private static void tap(Activity activity, int pagerId, String text) {
		ListView list = rows(activity, pagerId);
		// shows waits for the text before the children are searched. Only laid-out children are
		// looked at, so a row scrolled off screen is not found and the helper fails with the text.
		shows(activity, pagerId, text);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i)).contains(text)) {
				// The first matching row is clicked, so the text should appear in one row only,
				// such as a publisher name used once.
				list.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError(text);
	}

	/** The rows a list holds. */
	private static int count(ListView list) {
		// The wrapped adapter's count leaves out the header and footer that list.getCount()
		// includes, so it is the number of records: 10 after the first page, 12 after the second.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** Scrolls the list to its end and drags it up there, as a user pulls for more. */
	private static void pullUp(ListView list) {
		// The PullToRefreshListView is taken as the list's grandparent.
		PullToRefreshListView plv = (PullToRefreshListView) list.getParent().getParent();
		waitFor(() -> {
			// Scrolls one list height at a time until the last position, footer included, is
			// visible, so the pull starts at the list's end.
			list.scrollListBy(list.getHeight());
			return list.getLastVisiblePosition() == list.getCount() - 1;
		});
		// The gesture starts with a down at 80% of the widget's height, then ten moves of 30 px
		// every 20 ms, then an up 300 px higher after 220 ms. For a widget 1000 px tall it drags
		// from y 800 to y 500.
		long t = SystemClock.uptimeMillis();
		float x = plv.getWidth() / 2f, y = plv.getHeight() * 0.8f;
		plv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			plv.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
		}
		plv.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 300, 0));
	}

	/** Taps the row that shows the text, pays the view and returns the detail it opens. */
	private static <T extends Activity> T open(Activity list, int pagerId, String text, Class<T> detail) {
		// This path is for a record not yet paid for. A record viewed before opens without a
		// ReduceCoinDialog, so callers use tap and next directly for it.
		tap(list, pagerId, text);
		dialog(ReduceCoinDialog.class).findViewById(R.id.tv_reduce_coin_sure).performClick();
		return next(list, detail);
	}

	private static PopupWindow popup() {
		// Fails unless the application's latest popup is showing, so a popup left over from an
		// earlier field does not pass.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup;
	}

	/** Picks a day in the date dialog's field: the first tap sets the picker up, the second opens it. */
	private static void day(CommentSearchDialog dialog, int field, int year, int month, int day) {
		// The javadoc's two taps go to the same field.
		dialog.findViewById(field).performClick();
		dialog.findViewById(field).performClick();
		// The DatePicker is found in the popup by its date tag. It is set with month - 1 because
		// DatePicker counts months from 0, so month 7 becomes 6.
		View content = popup().getContentView();
		((DatePicker) content.findViewWithTag("date")).updateDate(year, month - 1, day);
		content.findViewWithTag("confirm").performClick();
	}

	/** Enters the route in the route dialog the filter opens. */
	private static void route(Activity list, int filter, String route) {
		click(list, filter);
		// The route goes into the dialog's edit text and the wechat view confirms it. An empty
		// route, as the tests send, brings back the records the route had hidden.
		GrabDialog dialog = dialog(GrabDialog.class);
		((EditText) dialog.findViewById(R.id.et_route_select_dialog)).setText(route);
		dialog.findViewById(R.id.wechat).performClick();
	}

	/** Picks the 1st to the 28th of a month in the date dialog the filter opens. */
	private static void dates(Activity list, int filter, int year, int month) {
		// The range is always the 1st to the 28th, so it fits every month, February included. The
		// rental test checks its start in the startDate sent to findHire.do.
		click(list, filter);
		CommentSearchDialog dialog = dialog(CommentSearchDialog.class);
		day(dialog, R.id.tv_date_startDate, year, month, 1);
		day(dialog, R.id.tv_date_endDate, year, month, 28);
		dialog.findViewById(R.id.tv_dateConfirm).performClick();
	}

	// ---- the lists ----

	/** Rental requirements by the publisher's kind (tab), by route and by date. */
	@Test
	public void rentalRequirementsNarrowByPublisherRouteAndDate() throws Exception {
		// The agency and the person publish on different routes and in different months, so each
		// filter step leaves only one of them; the first tab shows both.
		String agency = other(7, "蓝天旅行社");
		String person = other(5, "王散客");
		rent(agency, "2031-05-01 08:00", "2031-05-03 18:00", "成都-九寨沟", 21);
		rent(person, "2031-07-10 08:00", "2031-07-11 18:00", "成都-峨眉山", 1);
		MainActivity main = viewer(1, "找活师傅");
		click(main, R.id.ll_car_rental);
		FindRentalCarActivity list = next(main, FindRentalCarActivity.class);
		int pager = R.id.viewpager_my_attention_new;
		assertTrue(shows(list, pager, "王散客").contains("蓝天旅行社"));

		// This tab keeps the person's record and drops the agency's.
		click(list, R.id.filter_my_attention_all);
		assertFalse(shows(list, pager, "王散客").contains("蓝天旅行社"));

		// Back on the all tab, the helper waits for the person's row before the route dialog, so
		// the filter starts from a loaded list.
		click(list, R.id.filter_my_attention_driving_all);
		shows(list, pager, "王散客");
		route(list, R.id.filter_sub_item_objective, "九寨沟");
		assertFalse(shows(list, pager, "蓝天旅行社").contains("王散客"));
		// 清空行程，再按用车时间
		route(list, R.id.filter_sub_item_objective, "");
		shows(list, pager, "王散客");
		// Only the person's requirement falls between the 1st and the 28th of the month picked
		// here.
		dates(list, R.id.filter_sub_item_use_time, 2031, 7);
		assertFalse(shows(list, pager, "王散客").contains("蓝天旅行社"));
		// The filter is checked on the request sent to findHire.do as well as on the rows.
		assertTrue(sent("findHire.do", "startDate").startsWith("2031-07-01"));
	}

	/** The home grids open the two lists preset to a class of cars; the car-type filter offers the models of that class. */
	@Test
	public void theHomeGridsOpenTheListsPresetToAClassOfCars() throws Exception {
		// Three agencies publish the same trip with models 21, 22 and 1, and two guides publish
		// purpose 2 with models 21 and 1.
		rent(other(7, "七座旅行社"), "2031-03-01 08:00", "2031-03-02 08:00", "成都-青城山", 21);
		rent(other(7, "八座旅行社"), "2031-03-01 08:00", "2031-03-02 08:00", "成都-青城山", 22);
		rent(other(7, "大巴旅行社"), "2031-03-01 08:00", "2031-03-02 08:00", "成都-青城山", 1);
		rent(other(8, "接机七座导游"), 2, "2031-03-01 08:00", "2031-03-02 08:00", "双流机场-成都", 21);
		rent(other(8, "接机大巴导游"), 2, "2031-03-01 08:00", "2031-03-02 08:00", "双流机场-成都", 1);
		// The masters carry licenseNo and model in their own user fields and supply with a null
		// car, so carId is their own id.
		supply(other(1, "七座师傅", "licenseNo", "川A30001", "model", "21"), null, "成都-乐山");
		supply(other(1, "八座师傅", "licenseNo", "川A30002", "model", "22"), null, "成都-乐山");
		supply(other(1, "大巴师傅", "licenseNo", "川A30003", "model", "2"), null, "成都-乐山");
		MainActivity main = viewer(1, "网格用户");
		// 第 8 格：随意租车的商务车
		shadowOf((GridView) main.findViewById(R.id.gv_rental_car)).performItemClick(7);
		MyAttentionActivity rentals = next(main, MyAttentionActivity.class);
		int pager = R.id.viewpager_my_attention_new;
		// The 8th cell lists the model 21 and 22 records but not model 1.
		String vans = shows(rentals, pager, "七座旅行社");
		assertTrue(vans.contains("八座旅行社"));
		assertFalse(vans.contains("大巴旅行社"));
		click(rentals, R.id.filter_sub_item_car_type);
		choose(1); // 商务车（7座）
		// Item 1 of the car-type dialog keeps the model 21 record only.
		assertFalse(shows(rentals, pager, "七座旅行社").contains("八座旅行社"));
		// 再点接飞机：不带前一格的车类，导游发布的每类车都列出
		shadowOf((GridView) main.findViewById(R.id.gv_rental_car)).performItemClick(0);
		MyAttentionActivity planes = next(main, MyAttentionActivity.class);
		// Both guides' purpose-2 records show on the product tab, though their models differ.
		click(planes, R.id.filter_my_attention_product);
		assertTrue(shows(planes, pager, "接机大巴导游").contains("接机七座导游"));

		// The second grid's 8th cell does the same for car supply. There, item 2 of the car-type
		// filter keeps model 22 only.
		shadowOf((GridView) main.findViewById(R.id.gv_rental_car_two)).performItemClick(7);
		SupplyCarActivity supply = next(main, SupplyCarActivity.class);
		vans = shows(supply, pager, "七座师傅");
		assertTrue(vans.contains("八座师傅"));
		assertFalse(vans.contains("大巴师傅"));
		click(supply, R.id.filter_supply_car_sub_type);
		choose(2); // 商务车（8座）
		assertFalse(shows(supply, pager, "八座师傅").contains("七座师傅"));
	}

	/** Car supply by publisher kind; a master's record opens the master detail, a company's the company detail. */
	@Test
	public void carSupplyNarrowsByPublisherKindAndOpensItsDetail() throws Exception {
		// A master supplies with his own car, a company with a car it added; both show until the
		// company tab is chosen.
		supply(other(1, "供车李师傅", "licenseNo", "川A20001", "model", "21"), null, "成都-都江堰");
		String company = other(4, "顺风租车公司");
		supply(company, car(company, "川A20002", 1), "成都-峨眉山");
		MainActivity main = viewer(5, "找车的人");
		click(main, R.id.ll_supply_car);
		FindSupplyCarActivity list = next(main, FindSupplyCarActivity.class);
		int pager = R.id.viewpager_my_attention_new;
		assertTrue(shows(list, pager, "供车李师傅").contains("顺风租车公司"));
		click(list, R.id.filter_supply_car_company);
		assertFalse(shows(list, pager, "顺风租车公司").contains("供车李师傅"));
		// The company's record opens the company detail. Its licence number shows once the detail
		// has loaded, and only then is the name checked.
		SupplyCarDemandDetailsCompanyActivity detail = open(list, pager, "顺风租车公司", SupplyCarDemandDetailsCompanyActivity.class);
		waitFor(() -> texts(detail.getWindow().getDecorView()).contains("川A20002"));
		assertTrue(texts(detail.getWindow().getDecorView()).contains("顺风租车公司"));

		// The master tab keeps only the master's record.
		click(list, R.id.filter_supply_car_master);
		assertFalse(shows(list, pager, "供车李师傅").contains("顺风租车公司"));
	}

	/** Details opened one after another from one list show each publisher's own kind. */
	@Test
	public void eachCarSupplyDetailShowsItsOwnPublishersKind() throws Exception {
		// A fleet and a company both supply, and both records open the company detail. Its label
		// must follow each record, 车队 for the first and 公司 for the second, so nothing carries over
		// from the first detail.
		String fleet = other(2, "锦江车队");
		supply(fleet, car(fleet, "川A20003", 1), "成都-乐山");
		String company = other(4, "蓉城租车公司");
		supply(company, car(company, "川A20004", 1), "成都-青城山");
		MainActivity main = viewer(5, "看车的人");
		click(main, R.id.ll_supply_car);
		FindSupplyCarActivity list = next(main, FindSupplyCarActivity.class);
		int pager = R.id.viewpager_my_attention_new;
		SupplyCarDemandDetailsCompanyActivity first = open(list, pager, "锦江车队", SupplyCarDemandDetailsCompanyActivity.class);
		assertEquals("车队", text(first, R.id.supply_car_details_tv_company));
		SupplyCarDemandDetailsCompanyActivity second = open(list, pager, "蓉城租车公司", SupplyCarDemandDetailsCompanyActivity.class);
		assertEquals("公司", text(second, R.id.supply_car_details_tv_company));
	}

	/** Guides by role, by the line they know and by gender. */
	@Test
	public void guidesNarrowByRoleLineAndGender() throws Exception {
		// Roles 3, 1 and 4. The first tab lists the two whose bits include 地接, not the role-4 one,
		// and the line filter matches against each guide's adeptLine.
		lead(other(8, "川西导游小王", "adeptLine", "川西环线", "gender", "1"), 3);
		lead(other(8, "九寨导游小周", "adeptLine", "九寨沟黄龙", "gender", "2"), 1);
		lead(other(8, "欧洲领队老赵", "adeptLine", "西欧五国", "gender", "1"), 4);
		MainActivity main = viewer(7, "找导游旅行社");
		click(main, R.id.ll_find_guider);
		FindGuiderActivity list = next(main, FindGuiderActivity.class);
		int pager = R.id.viewpager_find_guider;
		String local = shows(list, pager, "川西导游小王");
		assertTrue(local.contains("九寨导游小周"));
		assertFalse(local.contains("欧洲领队老赵"));
		route(list, R.id.filter_find_guider_sub_item_line, "川西");
		assertFalse(shows(list, pager, "川西导游小王").contains("九寨导游小周"));
		route(list, R.id.filter_find_guider_sub_item_line, "");
		assertTrue(shows(list, pager, "川西导游小王").contains("九寨导游小周"));
		click(list, R.id.filter_find_guider_sub_item_sex);
		choose(1); // 限女性
		// The helper waits until findGuide.do has been sent gender 2 before it reads the rows.
		waitFor(() -> "2".equals(sent("findGuide.do", "gender")));
		assertFalse(shows(list, pager, "九寨导游小周").contains("川西导游小王"));
		// The leader tab lists only the role-4 offer.
		click(list, R.id.filters_find_guider_leader);
		assertFalse(shows(list, pager, "欧洲领队老赵").contains("川西导游小王"));
	}

	/** Guide requests by role, then by date. */
	@Test
	public void guideRequestsNarrowByRoleAndDate() throws Exception {
		// Two role-1 requests months apart and one role-4 request; the first tab shows both role-1
		// requests with their routes.
		guide(other(7, "春游旅行社"), 1, "2031-04-10 08:00", "成都-康定");
		guide(other(6, "秋游单位"), 1, "2031-10-10 08:00", "成都-稻城");
		guide(other(7, "出国旅行社"), 4, "2031-04-10 08:00", "成都-巴黎");
		MainActivity main = viewer(8, "接团导游");
		click(main, R.id.ll_i_want_to_guide);
		IWantToGuiderActivity list = next(main, IWantToGuiderActivity.class);
		int pager = R.id.viewpager_find_guider;
		String local = shows(list, pager, "春游旅行社");
		assertTrue(local.contains("秋游单位"));
		assertTrue(local.contains("成都-康定"));
		assertFalse(local.contains("出国旅行社"));
		// The later month's range drops the earlier request. Then the leader tab shows only the
		// role-4 request, and item 3 of the consumption filter sends consume 4, the value every
		// guide request here was published with.
		dates(list, R.id.filter_find_guider_sub_item_time, 2031, 10);
		assertFalse(shows(list, pager, "秋游单位").contains("春游旅行社"));
		click(list, R.id.filters_find_guider_leader);
		assertFalse(shows(list, pager, "出国旅行社").contains("春游旅行社"));
		click(list, R.id.filter_find_guider_sub_item_consumption_character);
		choose(3); // 其它
		waitFor(() -> "4".equals(sent("findLead.do", "consume")));
		shows(list, pager, "出国旅行社");
	}

	/** A list shows ten records a page; pulling up at its end brings the next page, past the last nothing more. */
	@Test
	public void pullingUpAtTheEndOfAListLoadsTheNextPage() throws Exception {
		// Twelve requirements share the 分页线 route, so the route filter leaves exactly twelve. The
		// extra 60 coins are added before they are published.
		String agency = other(7, "分页旅行社");
		fund(agency, 60);
		for (int i = 1; i <= 12; i++) {
			rent(agency, "2031-02-01 08:00", "2031-02-02 08:00", "成都-分页线" + i, 21);
		}
		MainActivity main = viewer(1, "翻页师傅");
		click(main, R.id.ll_car_rental);
		FindRentalCarActivity list = next(main, FindRentalCarActivity.class);
		int pager = R.id.viewpager_my_attention_new;
		shows(list, pager, "分页旅行社");
		route(list, R.id.filter_sub_item_objective, "分页线");
		shows(list, pager, "分页线");
		// The first page holds 10. One pull brings page 2 with the other 2, making 12, and a
		// second pull asks for page 3, which adds nothing, so the count stays 12.
		ListView rows = rows(list, pager);
		assertEquals(10, count(rows));
		pullUp(rows);
		waitFor(() -> count(rows) == 12);
		assertEquals("2", sent("findHire.do", "page"));
		pullUp(rows);
		waitFor(() -> "3".equals(sent("findHire.do", "page")));
		shows(list, pager, "分页线");
		assertEquals(12, count(rows));
	}

	// ---- the gates ----

	/** Uncertified, then without coins, nothing opens; with coins the charge is asked once, then viewing is free. */
	@Test
	public void aDetailOpensToCertifiedUsersWithCoinsAndIsPaidOnce() throws Exception {
		// The viewer comes from home, not viewer, so it starts uncertified. The first tap is
		// refused for certification; the second, after isDriving is approved, is refused for
		// coins.
		rent(other(6, "门槛单位"), "2031-08-01 08:00", "2031-08-02 08:00", "成都-乐山", 21);
		MainActivity main = home(2, "门槛车队");
		click(main, R.id.ll_car_rental);
		FindRentalCarActivity list = next(main, FindRentalCarActivity.class);
		int pager = R.id.viewpager_my_attention_new;
		tap(list, pager, "门槛单位");
		waitFor(() -> "您还未通过任何一项认证，请前去认证其中一项认证信息！".equals(ShadowToast.getTextOfLatestToast()));
		Accounts.approve(backend, Fields.USERID, "isDriving");
		tap(list, pager, "门槛单位");
		waitFor(() -> "金币不足，请充值！".equals(ShadowToast.getTextOfLatestToast()));
		// Three coins. Cancelling the charge dialog opens nothing, and confirming it takes one
		// coin, which leaves 2.
		fund(Fields.USERID, 3);

		tap(list, pager, "门槛单位");
		dialog(ReduceCoinDialog.class).findViewById(R.id.tv_reduce_coin_cancel).performClick();
		tap(list, pager, "门槛单位");
		ReduceCoinDialog coin = dialog(ReduceCoinDialog.class);
		// No activity is started while the dialog waits for an answer.
		assertEquals(null, shadowOf(list).getNextStartedActivity());
		coin.findViewById(R.id.tv_reduce_coin_sure).performClick();
		RequireDetailsActivity detail = next(list, RequireDetailsActivity.class);
		waitFor(() -> texts(detail.getWindow().getDecorView()).contains("门槛单位"));
		assertEquals(2, Money.coins(backend, Fields.USERID));

		// 已付过的不再询问，也不再扣
		tap(list, pager, "门槛单位");
		RequireDetailsActivity again = next(list, RequireDetailsActivity.class);
		waitFor(() -> texts(again.getWindow().getDecorView()).contains("门槛单位"));
		// The same dialog object stays closed and the balance stays at 2, so the second view was
		// neither asked about nor charged.
		assertFalse(coin.isShowing());
		assertEquals(2, Money.coins(backend, Fields.USERID));
	}

	/** "Don't remind again" is kept on the backend: the next charge goes through without asking. */
	@Test
	public void afterDontRemindAgainViewsAreChargedWithoutAsking() throws Exception {
		rent(other(6, "提醒单位甲"), "2031-08-01 08:00", "2031-08-02 08:00", "成都-乐山", 21);
		rent(other(6, "提醒单位乙"), "2031-08-01 08:00", "2031-08-02 08:00", "成都-乐山", 21);
		MainActivity main = viewer(3, "提醒车主");
		click(main, R.id.ll_car_rental);
		FindRentalCarActivity list = next(main, FindRentalCarActivity.class);
		int pager = R.id.viewpager_my_attention_new;
		// Ticking cb_reduce_coin before sure stores the choice on the backend as the user's flag
		// 1.
		tap(list, pager, "提醒单位甲");
		ReduceCoinDialog coin = dialog(ReduceCoinDialog.class);
		coin.findViewById(R.id.cb_reduce_coin).performClick();
		coin.findViewById(R.id.tv_reduce_coin_sure).performClick();
		next(list, RequireDetailsActivity.class);
		waitFor(() -> "设置不再提醒成功".equals(ShadowToast.getTextOfLatestToast()));
		// Reading the flag from backend.user proves the choice is stored on the backend.
		assertEquals(1, backend.user(Fields.USERID).get("flag"));

		// The second agency's detail opens straight away, and the balance reaching 8 shows that
		// this view was charged too, without the dialog.
		tap(list, pager, "提醒单位乙");
		next(list, RequireDetailsActivity.class);
		assertFalse(coin.isShowing());
		waitFor(() -> Money.coins(backend, Fields.USERID) == 8);
	}

	// ---- details, grabbing and ordering ----

	/** The publisher had a deal rated before: the detail shows him, the record and the newest evaluation; more lists them all. */
	@Test
	public void aRentalDetailShowsThePublisherTheRecordAndTheEvaluations() throws Exception {
		// The agency gets an intro image and two evaluations, rated 5 and 4, before it publishes
		// the requirement that is viewed.
		String agency = other(7, "好评旅行社", "introShowImgOne", "http://127.0.0.1/car/upload/bus.png");
		evaluate(agency, other(1, "老张师傅"), 5, "准时付款");
		evaluate(agency, other(1, "小李师傅"), 4, "路线清楚");
		rent(agency, "2031-09-01 08:00", "2031-09-03 18:00", "成都-稻城", 21);
		MainActivity main = viewer(1, "看评价师傅");
		click(main, R.id.ll_car_rental);
		FindRentalCarActivity list = next(main, FindRentalCarActivity.class);
		RequireDetailsActivity detail = open(list, R.id.viewpager_my_attention_new, "好评旅行社", RequireDetailsActivity.class);
		// The detail shows the later evaluation's rater and text. The more screen lists both, each
		// name followed on the next line by its text.
		waitFor(() -> "好评旅行社".equals(text(detail, R.id.tv_require_details_userName)));
		assertEquals("2031-09-01 08:00", text(detail, R.id.rental_require_details_startDate));
		assertEquals("随意租车", text(detail, R.id.rental_require_details_type));
		assertEquals("商务车（7座）", text(detail, R.id.car_seat));
		assertEquals("车要干净", text(detail, R.id.rental_require_details_tv_req));
		assertEquals("小李师傅", text(detail, R.id.tv_rental_require_details_evaluation_userName));
		assertEquals("路线清楚", text(detail, R.id.tv_rental_require_details_evaluation_content));

		click(detail, R.id.tv_rental_require_details_evaluation_more);
		EvaluationMoreListActivity more = next(detail, EvaluationMoreListActivity.class);
		waitFor(() -> texts(more.getWindow().getDecorView()).contains("准时付款"));
		assertTrue(texts(more.getWindow().getDecorView()).contains("小李师傅\n路线清楚"));

		// Tapping the first intro image opens the big-image screen, with the image's path as the
		// imgPath extra.
		click(detail, R.id.iv_rental_details_carIntro_master_imgOne);
		ShowBigImgActivity image = next(detail, ShowBigImgActivity.class);
		assertEquals("http://127.0.0.1/car/upload/bus.png", image.getIntent().getStringExtra("imgPath"));
	}

	/** A fleet grabs with one of its cars: none chosen and a car of another type are refused, twice is refused. */
	@Test
	public void aLessorGrabsARentalRequirementWithACarOfItsType() throws Exception {
		// The requirement wants model 21, and the fleet owns one model 1 car and one model 21 car.
		// The grab is refused with nothing ticked and with the model 1 car, and accepted with the
		// model 21 car, which closes the detail.
		String record = rent(other(5, "要商务车的人"), "2031-10-01 08:00", "2031-10-02 18:00", "成都-青城山", 21);
		MainActivity main = viewer(2, "抢单车队");
		String bus = car(Fields.USERID, "川A10001", 1);
		String van = car(Fields.USERID, "川A10002", 21);
		click(main, R.id.ll_car_rental);
		FindRentalCarActivity list = next(main, FindRentalCarActivity.class);
		RequireDetailsActivity detail = open(list, R.id.viewpager_my_attention_new, "要商务车的人", RequireDetailsActivity.class);
		waitFor(() -> "要商务车的人".equals(text(detail, R.id.tv_require_details_userName)));

		click(detail, R.id.tv_rent_require_add_order);
		dialog(SelectCarDialog.class).findViewById(R.id.tv_select_car_sure).performClick();
		assertEquals("您还没有选择车辆，不能接单！", ShadowToast.getTextOfLatestToast());
		click(detail, R.id.tv_rent_require_add_order);
		choose(dialog(SelectCarDialog.class), "川A10001");
		assertEquals("车型不匹配，请重新选择车辆！", ShadowToast.getTextOfLatestToast());
		click(detail, R.id.tv_rent_require_add_order);
		choose(dialog(SelectCarDialog.class), "川A10002");
		waitFor(detail::isFinishing);
		assertEquals("等待对方确认！", ShadowToast.getTextOfLatestToast());
		// The grab on the order names the viewer and the model 21 car, not the model 1 car.
		Map<String, Object> grab = order(record);
		assertEquals(Fields.USERID, grab.get("receiveId"));
		assertEquals(van, grab.get("carId"));
		assertFalse(bus.equals(grab.get("carId")));

		// Reopening needs no payment, since the record was paid for. A second grab is refused, and
		// there is still only one accept.
		tap(list, R.id.viewpager_my_attention_new, "要商务车的人");
		RequireDetailsActivity again = next(list, RequireDetailsActivity.class);
		waitFor(() -> "要商务车的人".equals(text(again, R.id.tv_require_details_userName)));
		click(again, R.id.tv_rent_require_add_order);
		waitFor(() -> "不能重复提交！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, ((List<?>) orderOf(record).get("accepts")).size());
	}

	/** One's own requirement offers no grab; a renter may not grab; a lessor without a car may not. */
	@Test
	public void grabbingOnesOwnAsARenterOrWithoutACarIsRefused() throws Exception {
		// A guide's requirement, and one that the agency viewer publishes itself after login.
		String theirs = rent(other(8, "别家导游"), "2031-11-01 08:00", "2031-11-02 18:00", "成都-西岭雪山", 21);
		MainActivity main = viewer(7, "自家旅行社");
		rent(Fields.USERID, "2031-11-05 08:00", "2031-11-06 18:00", "成都-都江堰", 21);
		click(main, R.id.ll_car_rental);
		FindRentalCarActivity list = next(main, FindRentalCarActivity.class);
		tap(list, R.id.viewpager_my_attention_new, "自家旅行社");
		// 自己的需求不收费，直接打开
		RequireDetailsActivity own = next(list, RequireDetailsActivity.class);
		waitFor(() -> "自家旅行社".equals(text(own, R.id.tv_require_details_userName)));
		// The grab button is hidden on one's own requirement, and a click on it anyway is answered
		// with a refusal.
		assertEquals(View.GONE, own.findViewById(R.id.tv_rent_require_add_order).getVisibility());
		click(own, R.id.tv_rent_require_add_order);
		assertEquals("不能对自己所发布的需求下单！", ShadowToast.getTextOfLatestToast());
		// The 10 coins from viewer less what publishing took leave 5, and opening one's own detail
		// charged nothing.
		assertEquals(5, Money.coins(backend, Fields.USERID));

		// The agency may open another user's requirement, but its grab is refused.
		RequireDetailsActivity others = open(list, R.id.viewpager_my_attention_new, "别家导游", RequireDetailsActivity.class);
		waitFor(() -> "别家导游".equals(text(others, R.id.tv_require_details_userName)));
		click(others, R.id.tv_rent_require_add_order);
		assertEquals("只有出租方才能下单！", ShadowToast.getTextOfLatestToast());

		// A second viewer with no car is refused too, and afterwards no order exists for the
		// guide's requirement.
		MainActivity owner = viewer(3, "没车的车主");
		click(owner, R.id.ll_car_rental);
		FindRentalCarActivity list2 = next(owner, FindRentalCarActivity.class);
		RequireDetailsActivity detail = open(list2, R.id.viewpager_my_attention_new, "别家导游", RequireDetailsActivity.class);
		waitFor(() -> "别家导游".equals(text(detail, R.id.tv_require_details_userName)));
		click(detail, R.id.tv_rent_require_add_order);
		waitFor(() -> "您还没有车辆，不能接单！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, orderOf(theirs));
	}

	/** A renter orders a master's car supply; the master is asked to confirm. */
	@Test
	public void aRenterOrdersACarSupply() throws Exception {
		// The master detail shows the master's licence number and the route; ordering closes it
		// and records the viewer as receiveId.
		String record = supply(other(1, "出租刘师傅", "licenseNo", "川A40001", "model", "21"), null, "成都-三星堆");
		MainActivity main = viewer(6, "订车单位");
		click(main, R.id.ll_supply_car);
		FindSupplyCarActivity list = next(main, FindSupplyCarActivity.class);
		SupplyCarDemandDetailsActivity detail = open(list, R.id.viewpager_my_attention_new, "出租刘师傅", SupplyCarDemandDetailsActivity.class);
		waitFor(() -> "川A40001".equals(text(detail, R.id.supply_car_details_tv_licenseNo)));
		assertEquals("成都-三星堆", text(detail, R.id.tv_supply_car_details_address));
		click(detail, R.id.tv_hire_require_moster_add_order);
		waitFor(detail::isFinishing);
		assertEquals("等待对方确认！", ShadowToast.getTextOfLatestToast());
		assertEquals(Fields.USERID, order(record).get("receiveId"));
	}

	/** A guide takes a travel agency's guide request. */
	@Test
	public void aGuideTakesAGuideRequest() throws Exception {
		// The agency's intro is a user field and shows on the request's detail together with the
		// route and req.
		String record = guide(other(7, "请导游旅行社", "intro", "二十年老社"), 1, "2031-05-10 08:00", "成都-海螺沟");
		MainActivity main = viewer(8, "接单导游");
		click(main, R.id.ll_i_want_to_guide);
		IWantToGuiderActivity list = next(main, IWantToGuiderActivity.class);
		IWanGuideDetailsActivity detail = open(list, R.id.viewpager_find_guider, "请导游旅行社", IWanGuideDetailsActivity.class);
		waitFor(() -> "成都-海螺沟".equals(text(detail, R.id.i_want_guide_details_tv_route)));
		assertEquals("二十年老社", text(detail, R.id.lead_details_tv_intro));
		assertEquals("会讲英语", text(detail, R.id.i_want_guide_details_tv_req));
		click(detail, R.id.i_want_guide_details_tv_add_order);
		waitFor(detail::isFinishing);
		assertEquals("等待对方确认！", ShadowToast.getTextOfLatestToast());
		assertEquals(Fields.USERID, order(record).get("receiveId"));
	}

	/** A travel agency hires a guide who offered to lead. */
	@Test
	public void aUserHiresAGuide() throws Exception {
		// The offer is paid for by open, so the later tap opens its detail without a charge.
		String record = lead(other(8, "受雇导游小陈", "adeptLine", "峨眉山"), 1);
		MainActivity main = viewer(7, "雇导游旅行社");
		click(main, R.id.ll_find_guider);
		FindGuiderActivity list = next(main, FindGuiderActivity.class);
		GuiderDetailsActivity detail = open(list, R.id.viewpager_find_guider, "受雇导游小陈", GuiderDetailsActivity.class);
		waitFor(() -> texts(detail.getWindow().getDecorView()).contains("受雇导游小陈"));
		// 已付过：一次点击只打开一次详情
		tap(list, R.id.viewpager_find_guider, "受雇导游小陈");
		next(list, GuiderDetailsActivity.class);
		// A half-second pause, so that a second start from the same tap would have been recorded
		// before the check.
		long end = System.currentTimeMillis() + 500;
		waitFor(() -> System.currentTimeMillis() > end);
		assertNull(shadowOf(list).getNextStartedActivity());
		assertTrue(texts(detail.getWindow().getDecorView()).contains("熟悉线路"));
		click(detail, R.id.guider_details_tv_add_order);
		waitFor(detail::isFinishing);
		assertEquals("等待对方确认！", ShadowToast.getTextOfLatestToast());
		assertEquals(Fields.USERID, order(record).get("receiveId"));
	}

	/** Lessors order no car supply, only guides take guide requests, and a guide hires no guide. */
	@Test
	public void orderingIsRefusedToTheWrongSide() throws Exception {
		// One supply, one guide request and one offer, each viewed by a user on the wrong side: a
		// fleet orders the supply and takes the request, and a guide hires the guide. All three
		// stay without an order.
		String supply = supply(other(1, "角色师傅", "licenseNo", "川A50001", "model", "21"), null, "成都-雅安");
		String request = guide(other(7, "角色旅行社"), 1, "2031-06-10 08:00", "成都-黄龙");
		String offer = lead(other(8, "角色导游", "adeptLine", "黄龙"), 1);
		MainActivity lessor = viewer(2, "角色车队");
		click(lessor, R.id.ll_supply_car);
		FindSupplyCarActivity cars = next(lessor, FindSupplyCarActivity.class);
		SupplyCarDemandDetailsActivity car = open(cars, R.id.viewpager_my_attention_new, "角色师傅", SupplyCarDemandDetailsActivity.class);
		waitFor(() -> "川A50001".equals(text(car, R.id.supply_car_details_tv_licenseNo)));
		click(car, R.id.tv_hire_require_moster_add_order);
		assertEquals("只有导游和租车方才能接单！！", ShadowToast.getTextOfLatestToast());
		click(lessor, R.id.ll_i_want_to_guide);
		IWantToGuiderActivity requests = next(lessor, IWantToGuiderActivity.class);
		IWanGuideDetailsActivity wanted = open(requests, R.id.viewpager_find_guider, "角色旅行社", IWanGuideDetailsActivity.class);
		waitFor(() -> "成都-黄龙".equals(text(wanted, R.id.i_want_guide_details_tv_route)));
		click(wanted, R.id.i_want_guide_details_tv_add_order);
		assertEquals("只有导游才能接单", ShadowToast.getTextOfLatestToast());

		MainActivity guide = viewer(8, "也找导游的导游");
		click(guide, R.id.ll_find_guider);
		FindGuiderActivity guides = next(guide, FindGuiderActivity.class);
		GuiderDetailsActivity other = open(guides, R.id.viewpager_find_guider, "角色导游", GuiderDetailsActivity.class);
		waitFor(() -> texts(other.getWindow().getDecorView()).contains("角色导游"));
		click(other, R.id.guider_details_tv_add_order);
		assertEquals("只有租车方和出租方才能接单！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, orderOf(supply));
		assertEquals(null, orderOf(request));
		assertEquals(null, orderOf(offer));
	}

	/** Sending a message from a detail makes the two friends and opens the chat with the publisher. */
	@Test
	public void aChatStartsFromADetail() throws Exception {
		// The guide's huanxin field is what the chat uses as the user name to chat to.
		String guide = other(8, "聊天导游小吴", "adeptLine", "青城山");
		lead(guide, 1);
		MainActivity main = viewer(5, "想聊天的人");
		click(main, R.id.ll_find_guider);
		FindGuiderActivity list = next(main, FindGuiderActivity.class);
		GuiderDetailsActivity detail = open(list, R.id.viewpager_find_guider, "聊天导游小吴", GuiderDetailsActivity.class);
		waitFor(() -> texts(detail.getWindow().getDecorView()).contains("聊天导游小吴"));
		click(detail, R.id.tv_guider_send_message);
		ChatActivity chat = next(detail, ChatActivity.class);
		// After the message button, the chat targets the guide's huanxin name, and each user lists
		// the other as a friend.
		assertEquals(backend.user(guide).get("huanxin"), chat.getToChatUsername());
		assertTrue(texts(chat.getWindow().getDecorView()).contains("聊天导游小吴"));
		assertTrue(Social.friends(backend, Fields.USERID).contains(guide));
		assertTrue(Social.friends(backend, guide).contains(Fields.USERID));
	}
}
