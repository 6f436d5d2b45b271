/*
 * Drives the My publications screen end to end under Robolectric for the four publication kinds:
 * 请导游, 租车需求, 我要带团 and 出租供应. Each test sets up the signed-in user on the backend with a
 * certification, a yearly pack or coins, then opens the 发布 popup, fills a form through the private
 * helpers and checks the toasts, the backend records read with Market.records and the refreshed
 * list. A form is always reached the same way: mine opens the list, publish picks the kind, next
 * yields the form, area, time and choose fill it, and a commit tap sends it. The lead and offer
 * helpers return the form, so a finishing form means the backend accepted the publication and a
 * live one means it was refused. Payments are simulated by pack and coins, which place an order
 * and then post a successful notification through paid.
 */
package com.evbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bellara.cascade.activity.CityPickerActivity;
import com.bigkoo.pickerview.TimePopupWindow;
import com.evbevex.activities.CarRentalRequirementPublishActivity;
import com.evbevex.activities.FindGuiderRequirePublishActivity;
import com.evbevex.activities.GoodAtLineActivity;
import com.evbevex.activities.IWantGroupRequirePublishActivity;
import com.evbevex.activities.MyMoneyActivityRental;
import com.evbevex.activities.MyPublishActivity;
import com.evbevex.activities.RegionPopWindowActivity;
import com.evbevex.activities.RequirementPublishActivity;
import com.evbevex.backend.Accounts;
import com.evbevex.backend.Market;
import com.evbevex.backend.Money;
import com.evbevex.dialog.ReduceCoinDialog;
import com.evbevex.dialog.SelectCarDialog;
import com.evbevex.model.Fields;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Publishing from My publications: the four kinds, the certification and coin gates, overlapping
 * periods, deleting.
 */
public class PublishTest extends AppTest {

	/** Under a yearly pack the publication costs no coins. */
	@Test
	public void aRenterRequestsAGuide() throws Exception {
		// The user gets both the yearly pack and 10 coins, so the later balance check shows that
		// the pack, not the coins, paid for the publication.
		MainActivity main = home(5, "找导游的人");
		Accounts.approve(backend, Fields.USERID, "isId");
		pack(Fields.USERID, "");
		coins(Fields.USERID, 10);
		MyPublishActivity mine = mine(main);
		publish(mine, "请导游");
		requestGuide(next(mine, FindGuiderRequirePublishActivity.class));
		assertEquals("发布找导游需求成功！", ShadowToast.getTextOfLatestToast());

		// requestGuide typed the route in the trip screen and the language in the form, so the
		// stored record shows both fields were sent.
		Map<String, Object> record = Market.records(backend, Fields.USERID).get(0);
		assertEquals("成都-九寨沟-成都", record.get("route"));
		assertEquals("英语", record.get("language"));
		assertEquals(10, Money.coins(backend, Fields.USERID));
		MyPublishActivity list = mine(main);
		// The list loads after the screen opens, so the test waits for the kind label before it
		// reads the whole text.
		waitFor(() -> texts(list.getWindow().getDecorView()).contains("找导游需求"));
		String shown = texts(list.getWindow().getDecorView());
		// These labels are what the list shows for the choices requestGuide made by position:
		// gender item 1, age item 2 and payment item 1.
		assertTrue(shown, shown.contains("限女性") && shown.contains("五年以上") && shown.contains("定金+现付"));
	}

	/** The period: not in the past, start before end, at most 30 days for a guide. */
	@Test
	public void theGuidePeriodIsChecked() throws Exception {
		MainActivity main = home(6, "日期单位");
		Accounts.approve(backend, Fields.USERID, "isBusiness");
		pack(Fields.USERID, "");
		MyPublishActivity mine = mine(main);
		publish(mine, "请导游");
		FindGuiderRequirePublishActivity form = next(mine, FindGuiderRequirePublishActivity.class);
		click(form, R.id.find_guider_publish_et_area);
		area(form);
		click(form, R.id.find_guider_publish_tv_startDate);
		// A day in the past is refused in the picker itself, so no start time is set and the
		// commit that follows complains about the start time.
		time(-1, 9);
		assertEquals("日期不能小于当前日期！", ShadowToast.getTextOfLatestToast());
		click(form, R.id.find_guider_publish_tv_commit);
		assertEquals("请选择开始时间！", ShadowToast.getTextOfLatestToast());

		click(form, R.id.find_guider_publish_tv_startDate);
		// Start on day 5 and end on day 3 reach the start-after-end check.
		time(5, 9);
		click(form, R.id.find_guider_publish_tv_endDate);
		time(3, 9);
		click(form, R.id.find_guider_publish_tv_commit);
		assertEquals("开始时间不能大于结束时间！", ShadowToast.getTextOfLatestToast());
		click(form, R.id.find_guider_publish_tv_endDate);
		// From day 5 to day 36 is 31 days, one more than the allowed 30.
		time(36, 9);
		click(form, R.id.find_guider_publish_tv_commit);
		assertEquals("起止时间差不能超过30天！", ShadowToast.getTextOfLatestToast());
		click(form, R.id.find_guider_publish_tv_endDate);
		// From day 5 to day 35 is exactly 30 days, which passes, so validation moves on to the
		// empty trip field.
		time(35, 9);
		click(form, R.id.find_guider_publish_tv_commit);
		assertEquals("请填写大概行程！", ShadowToast.getTextOfLatestToast());
		// Every commit in this test was refused, so no record may exist.
		assertTrue(Market.records(backend, Fields.USERID).isEmpty());
	}

	/**
	 * Fills every 租车需求 field, then checks the stored back address, one parameter of the request
	 * the form sent and the labels in the list.
	 */
	@Test
	public void aRenterPublishesACarRentalRequirement() throws Exception {
		MainActivity main = home(6, "出行单位");
		Accounts.approve(backend, Fields.USERID, "isBusiness");
		pack(Fields.USERID, "");
		MyPublishActivity mine = mine(main);
		publish(mine, "租车需求");
		CarRentalRequirementPublishActivity form = next(mine, CarRentalRequirementPublishActivity.class);
		click(form, R.id.rent_request_et_area);
		area(form);
		click(form, R.id.rent_request_tv_startDate);
		time(1, 8);
		click(form, R.id.rent_request_tv_endDate);
		// The end is at 20:00 two days ahead, which the list must show as day(2) followed by
		// 20:00.
		time(2, 20);
		type(form, R.id.rent_request_et_back_backAddress, "九寨沟");
		type(form, R.id.rent_request_et_back_purpose, "绵阳");
		click(form, R.id.ll_rent_request_operationReq);
		choose(2);
		click(form, R.id.rent_request_tv_publish_model);
		choose(20);
		click(form, R.id.rent_request_tv_back_payment);
		choose(4);
		// waitFor on isFinishing lets the request finish before the toast and the backend are
		// read.
		click(form, R.id.rent_request_tv_commit);
		waitFor(form::isFinishing);
		assertEquals("发布租车需求成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("九寨沟", Market.records(backend, Fields.USERID).get(0).get("backAddress"));
		// sent reads a parameter of the rentReq.do request itself, not the stored record.
		assertEquals("2", sent("rentReq.do", "isBill"));

		MyPublishActivity list = mine(main);
		waitFor(() -> texts(list.getWindow().getDecorView()).contains("租车需求"));
		String shown = texts(list.getWindow().getDecorView());
		// The district comes from area, which always picks the same province, city and district.
		assertTrue(shown, shown.contains("返空") && shown.contains("租赁车") && shown.contains("商务车（7座）")
				&& shown.contains("无定金+完团转款") && shown.contains(day(2) + " 20:00") && shown.contains("四川省绵阳市涪城区"));
	}

	@Test
	public void aGuideOffersToLeadAGroup() throws Exception {
		MainActivity main = home(8, "带团导游");
		Accounts.approve(backend, Fields.USERID, "isGuide");
		pack(Fields.USERID, "");
		// lead returns once the form is finishing or a toast has appeared; finishing here means
		// the backend accepted the tour.
		assertTrue(lead(main, 3, 5).isFinishing());
		assertEquals("发布我要带团需求成功！", ShadowToast.getTextOfLatestToast());

		MyPublishActivity list = mine(main);
		waitFor(() -> texts(list.getWindow().getDecorView()).contains("我要带团需求"));
		String shown = texts(list.getWindow().getDecorView());
		// lead always starts at 09:00, so day(3) followed by 09:00 is the start that was picked.
		assertTrue(shown, shown.contains("地接") && shown.contains("纯玩") && shown.contains("均可")
				&& shown.contains(day(3) + " 09:00") && shown.contains("带团导游"));
	}

	/** A second tour in an overlapping period is refused; one after it is not. */
	@Test
	public void aGuideLeadsOneGroupAtATime() throws Exception {
		MainActivity main = home(8, "忙碌导游");
		Accounts.approve(backend, Fields.USERID, "isGuide");
		pack(Fields.USERID, "");
		// The first tour runs from day 3 09:00 to day 5 09:00.
		assertTrue(lead(main, 3, 5).isFinishing());
		// Day 5 09:00 to day 6 09:00 starts at the very moment the first tour ends, and that still
		// counts as overlapping.
		assertFalse(lead(main, 5, 6).isFinishing());
		assertEquals("同一时间段内不能重复发布我要带团！", ShadowToast.getTextOfLatestToast());
		// Day 6 to day 7 starts after the first tour ends; the refused second tour left no record
		// that could block it.
		assertTrue(lead(main, 6, 7).isFinishing());
		// Two records: the first tour and the third.
		assertEquals(2, Market.records(backend, Fields.USERID).size());
	}

	@Test
	public void aMasterOffersHisCar() throws Exception {
		// master packs the car under the user's own id, so the car id and the user id are the same
		// value.
		MainActivity main = master("出车师傅", "川B66666", "isDriving");
		assertTrue(offer(main, 2, 4).isFinishing());
		assertEquals("发布供应车辆需求成功！", ShadowToast.getTextOfLatestToast());
		// The record's carId therefore equals the user id.
		assertEquals(Fields.USERID, Market.records(backend, Fields.USERID).get(0).get("carId"));

		MyPublishActivity list = mine(main);
		waitFor(() -> texts(list.getWindow().getDecorView()).contains("出租供应"));
		String shown = texts(list.getWindow().getDecorView());
		// The licence number comes from master, the end day(4) 09:00 from offer's end time, and
		// 定金+现付 from payment item 1.
		assertTrue(shown, shown.contains("川B66666") && shown.contains("返空") && shown.contains("四川省绵阳市涪城区")
				&& shown.contains(day(4) + " 09:00") && shown.contains("定金+现付"));
	}

	/** A second offer of the car in an overlapping period stops before it is sent; one after it goes. */
	@Test
	public void aCarIsOfferedOnceInAPeriod() throws Exception {
		MainActivity main = master("忙碌师傅", "川B77777", "isDriving");
		assertTrue(offer(main, 2, 4).isFinishing());
		// Day 4 09:00 is the exact end of the first offer, so the second offer overlaps and the
		// form stays open.
		assertFalse(offer(main, 4, 6).isFinishing());
		// The overlap check goes out as checkHireReq.do with the car id, before anything is
		// published.
		assertEquals(Fields.USERID, sent("checkHireReq.do", "carId"));
		// Only the first offer was stored; the refused one never reached the publish call.
		assertEquals(1, Market.records(backend, Fields.USERID).size());
		// Day 5 starts after the first offer ended, so this one is accepted.
		assertTrue(offer(main, 5, 6).isFinishing());
		assertEquals(2, Market.records(backend, Fields.USERID).size());
	}

	/** 删除 asks first: cancelled the publication stays, confirmed it leaves the list and the backend. */
	@Test
	public void aPublicationIsDeleted() throws Exception {
		MainActivity main = home(8, "删除导游");
		Accounts.approve(backend, Fields.USERID, "isGuide");
		pack(Fields.USERID, "");
		lead(main, 3, 5);
		MyPublishActivity list = mine(main);
		// The delete button exists only once the list has loaded the tour.
		waitFor(() -> list.findViewById(R.id.tv_lead_delete) != null);
		click(list, R.id.tv_lead_delete);
		AlertDialog ask = dialog(AlertDialog.class);
		assertEquals("确定删除这条需求？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// settle lets any work the cancel button started finish before the backend is counted, so
		// the check cannot pass too early.
		settle();
		assertEquals(1, Market.records(backend, Fields.USERID).size());

		click(list, R.id.tv_lead_delete);
		dialog(AlertDialog.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The empty-list text shows that the list reloaded after the deletion.
		waitFor(() -> texts(list.getWindow().getDecorView()).contains("亲，你还没有发布信息哦"));
		assertFalse(texts(list.getWindow().getDecorView()).contains("我要带团需求"));
		assertTrue(Market.records(backend, Fields.USERID).isEmpty());
	}

	@Test
	public void unapprovedOrPoorUsersAreRefused() throws Exception {
		// No certification, no coins and no pack: the first gate to fail is certification.
		MainActivity main = home(7, "新旅行社");
		MyPublishActivity mine = mine(main);
		publish(mine, "请导游");
		// The gate answers after a backend round trip, so the test waits for the toast rather than
		// reading it at once.
		waitFor(() -> "您还未通过任何一项认证，请前去认证其中一项认证信息！".equals(ShadowToast.getTextOfLatestToast()));

		Accounts.approve(backend, Fields.USERID, "isBusiness");
		publish(mine, "请导游");
		// Certified but with neither coins nor a pack, the coin check now refuses.
		waitFor(() -> "金币不足，请充值！".equals(ShadowToast.getTextOfLatestToast()));
		// Neither refusal opened a form.
		assertNull(shadowOf(mine).getNextStartedActivity());
	}

	/** The fee is asked for, taken by the publication once, and the balance shows it. */
	@Test
	public void aPublicationCostsFiveCoins() throws Exception {
		MainActivity main = home(7, "付费旅行社");
		Accounts.approve(backend, Fields.USERID, "isBusiness");
		// 12 coins and no pack: the 5-coin fee must leave 7.
		coins(Fields.USERID, 12);
		MyPublishActivity mine = mine(main);
		publish(mine, "请导游");
		ReduceCoinDialog ask = dialog(ReduceCoinDialog.class);
		assertEquals("点击发布需求将扣除您5个金币，", ((TextView) ask.findViewById(R.id.tv_reduce_coin_dialog_one)).getText().toString());
		// Cancel closes the fee question without opening the form.
		ask.findViewById(R.id.tv_reduce_coin_cancel).performClick();
		assertNull(shadowOf(mine).getNextStartedActivity());

		publish(mine, "请导游");
		// Confirming the fee opens the form, which requestGuide then fills and sends.
		dialog(ReduceCoinDialog.class).findViewById(R.id.tv_reduce_coin_sure).performClick();
		requestGuide(next(mine, FindGuiderRequirePublishActivity.class));
		waitFor(() -> Market.records(backend, Fields.USERID).size() == 1);
		// 12 − 5 = 7 shows the fee was taken exactly once.
		assertEquals(7, Money.coins(backend, Fields.USERID));
		click(main, R.id.ll_my_money);
		MyMoneyActivityRental money = next(main, MyMoneyActivityRental.class);
		// The balance screen loads its value, so the test waits until it reads 7枚.
		waitFor(() -> "7枚".equals(text(money, R.id.my_cion)));
	}

	/** 不再提醒 turns the question off: the next publication opens its form at once. */
	@Test
	public void theFeeQuestionCanBeTurnedOff() throws Exception {
		MainActivity main = home(5, "不再提醒");
		Accounts.approve(backend, Fields.USERID, "isId");
		coins(Fields.USERID, 10);
		MyPublishActivity mine = mine(main);
		publish(mine, "租车需求");
		ReduceCoinDialog ask = dialog(ReduceCoinDialog.class);
		// The checkbox must be ticked before 确定 so that the choice is saved with the confirmation.
		ask.findViewById(R.id.cb_reduce_coin).performClick();
		ask.findViewById(R.id.tv_reduce_coin_sure).performClick();
		next(mine, CarRentalRequirementPublishActivity.class);
		waitFor(() -> "设置不再提醒成功".equals(ShadowToast.getTextOfLatestToast()));

		publish(mine, "请导游");
		next(mine, FindGuiderRequirePublishActivity.class);
		// The first dialog stays closed and no new question is shown; next finds the form opened
		// at once.
		assertFalse(ask.isShowing());
		// Neither form was sent, and the balance is still 10, so opening a form does not take the
		// fee.
		assertEquals(10, Money.coins(backend, Fields.USERID));
	}

	/** A car whose driving licence is not approved cannot be chosen, so nothing is offered. */
	@Test
	public void anUnapprovedCarIsNotOffered() throws Exception {
		// The master holds only isId, not the driving licence approval that offer needs.
		MainActivity main = master("新师傅", "川B88888", "isId");
		MyPublishActivity mine = mine(main);
		publish(mine, "出租供应");
		RequirementPublishActivity form = next(mine, RequirementPublishActivity.class);
		click(form, R.id.hire_request_et_area);
		area(form);
		chooseCar(form);
		// The car dialog refuses the unapproved car when it is picked.
		assertEquals("该车辆还没通过行驶证认证不能发布！", ShadowToast.getTextOfLatestToast());
		click(form, R.id.hire_request_tv_commit);
		// Because no car was taken, the commit is refused locally with the no-car message.
		waitFor(() -> "您还没选择车辆呢！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(Market.records(backend, Fields.USERID).isEmpty());
	}

	// ---- helpers ----

	/** Fills and sends the 请导游 form. */
	private static void requestGuide(FindGuiderRequirePublishActivity form) {
		// Start day 3 09:00, end day 5 18:00: in the future, in order and within 30 days, so the
		// form accepts the period.
		click(form, R.id.find_guider_publish_et_area);
		area(form);
		click(form, R.id.find_guider_publish_tv_startDate);
		time(3, 9);
		click(form, R.id.find_guider_publish_tv_endDate);
		time(5, 18);
		click(form, R.id.ll_find_guider_publish_trip);
		// The trip is typed on its own screen, and returnResult hands that screen's result back to
		// the form.
		GoodAtLineActivity trip = next(form, GoodAtLineActivity.class);
		type(trip, R.id.good_line, "成都-九寨沟-成都");
		click(trip, R.id.good_tv_commit);
		returnResult(form, trip);
		click(form, R.id.ll_find_guider_publish_gender);
		choose(1);
		click(form, R.id.ll_find_guider_publish_age);
		choose(2);
		click(form, R.id.ll_find_guider_publish_guest_nation);
		choose(2);
		click(form, R.id.ll_find_guider_publish_guest_property);
		choose(0);
		click(form, R.id.find_guider_require_publish_payment);
		choose(1);
		type(form, R.id.find_guider_publish_et_language, "英语");
		click(form, R.id.find_guider_publish_tv_commit);
		// Callers read the success toast and the backend only after this wait.
		waitFor(form::isFinishing);
	}

	/** A master (his own record is his car) whose document is approved and whose car is packed. */
	private static MainActivity master(String name, String licenseNo, String approved) throws Exception {
		// Model 21 and the licence number are stored on the user's own record, which serves as the
		// car.
		Map<String, Object> fields = new HashMap<String, Object>();
		fields.put("userName", name);
		fields.put("licenseNo", licenseNo);
		fields.put("model", 21);
		String account = phone();
		// Type 1 is the account type passed to the backend for a master.
		String id = backend.createUser(1, account, "pw", fields);
		Accounts.approve(backend, id, approved);
		// The pack covers the car whose id is the user id.
		pack(id, id);
		return login(account, "pw");
	}

	/** Fills and sends the 出租供应 form (返空) with the user's first car; returns the form once it answered. */
	private static RequirementPublishActivity offer(MainActivity main, int from, int to) {
		MyPublishActivity mine = mine(main);
		publish(mine, "出租供应");
		RequirementPublishActivity form = next(mine, RequirementPublishActivity.class);
		click(form, R.id.hire_request_et_area);
		area(form);
		chooseCar(form);
		click(form, R.id.hire_request_tv_startDate);
		time(from, 9);
		click(form, R.id.hire_request_tv_endDate);
		time(to, 9);
		type(form, R.id.hire_request_et_reqArea, "绵阳火车站");
		type(form, R.id.hire_request_et_purpose, "成都");
		click(form, R.id.ll_hire_back_null_payment);
		choose(1);
		click(form, R.id.hire_request_tv_commit);
		// answered waits until the progress dialog of the check and publish requests is gone, so
		// the caller's isFinishing test sees the final state.
		answered();
		return form;
	}

	/** Picks the user's first car in the car dialog. */
	private static void chooseCar(RequirementPublishActivity form) {
		// The car list fills asynchronously, so the test waits for a row before ticking the first
		// row's checkbox and confirming.
		click(form, R.id.hire_request_et_carId);
		SelectCarDialog cars = dialog(SelectCarDialog.class);
		ListView list = (ListView) cars.findViewById(R.id.lv_select_car);
		waitFor(() -> list.getChildCount() > 0);
		list.getChildAt(0).findViewById(R.id.delete_car_listView_cb).performClick();
		cars.findViewById(R.id.tv_select_car_sure).performClick();
	}

	/** Waits until the requests a tap started have all been answered. */
	private static void answered() {
		// Done when the latest dialog is not a ProgressDialog that is still showing.
		waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
	}

	/** Fills and sends the 我要带团 form for the period; returns the form once it answered. */
	private static IWantGroupRequirePublishActivity lead(MainActivity main, int from, int to) {
		MyPublishActivity mine = mine(main);
		publish(mine, "我要带团");
		IWantGroupRequirePublishActivity form = next(mine, IWantGroupRequirePublishActivity.class);
		// The two checkboxes set the tour options that the list later shows.
		click(form, R.id.tour_cb_one);
		click(form, R.id.tour_cb_eight);
		click(form, R.id.lead_request_et_area);
		area(form);
		click(form, R.id.tour_tv_startDate);
		time(from, 9);
		click(form, R.id.tour_tv_endDate);
		time(to, 9);
		click(form, R.id.ll_tour_property);
		choose(3);
		click(form, R.id.lead_require_publish_payment);
		choose(0);
		// The toast count taken before the commit lets the wait detect a refusal even when its
		// text matches an earlier toast.
		int before = ShadowToast.shownToastCount();
		click(form, R.id.tour_tv_commit);
		// Returns either way; the caller tells acceptance from refusal with isFinishing.
		waitFor(() -> form.isFinishing() || ShadowToast.shownToastCount() > before);
		return form;
	}

	/** yyyy-MM-dd of the day days from now. */
	private static String day(int days) {
		// This is the same Calendar offset that time uses, so day(n) matches the date picked with
		// time(n, ...).
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** Opens My publications from the home screen. */
	private static MyPublishActivity mine(MainActivity main) {
		// Each call opens a new MyPublishActivity, so its list reflects the records as they are
		// now.
		click(main, R.id.ll_my_publish);
		return next(main, MyPublishActivity.class);
	}

	/** Taps 发布 and the kind in the popup menu. */
	private static void publish(MyPublishActivity mine, String kind) {
		click(mine, R.id.header_right);
		// The popup is the latest one the application shadow recorded, and it must be the region
		// popup and showing.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup instanceof RegionPopWindowActivity && popup.isShowing());
		ListView list = (ListView) popup.getContentView();
		for (int i = 0; i < list.getCount(); i++) {
			if (kind.equals(list.getItemAtPosition(i))) {
				// Items are matched by their exact string; performItemClick with a null view is
				// enough for the popup's listener.
				list.performItemClick(null, i, i);
				return;
			}
		}
		// Fails when the kind is missing from the menu, instead of letting the test go on without
		// a form.
		throw new AssertionError(kind + " not offered");
	}

	/** Picks 四川省 绵阳市 涪城区 in the city picker the form opened. */
	private static void area(Activity form) {
		// The three picks run in order in the same list, province then city then district, and
		// returnResult returns them to the form.
		CityPickerActivity picker = next(form, CityPickerActivity.class);
		pick(picker, R.id.lv_city_picker, "四川省");
		pick(picker, R.id.lv_city_picker, "绵阳市");
		pick(picker, R.id.lv_city_picker, "涪城区");
		returnResult(form, picker);
	}

	/** Sets the open time popup to the day days from now at hour:00 and confirms. */
	private static void time(int days, int hour) {
		// The time popup is the latest popup and must be showing; its pickers and its button are
		// found by tag.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup instanceof TimePopupWindow && popup.isShowing());
		View content = popup.getContentView();
		Calendar c = Calendar.getInstance();
		// Negative days reach the past: −1 gives yesterday.
		c.add(Calendar.DAY_OF_MONTH, days);
		((DatePicker) content.findViewWithTag("date")).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		((TimePicker) content.findViewWithTag("time")).setCurrentHour(hour);
		((TimePicker) content.findViewWithTag("time")).setCurrentMinute(0);
		// Calendar months are 0-based, as DatePicker.updateDate expects, so the month is passed on
		// unchanged.
		content.findViewWithTag("confirm").performClick();
	}

	/** Taps the item of the open single-choice dialog and 确定. */
	private static void choose(int item) {
		// The positions are those of the dialog's list; the wait for the dialog to close makes the
		// next dialog(AlertDialog.class) find a new dialog, not this one.
		AlertDialog dialog = dialog(AlertDialog.class);
		dialog.getListView().performItemClick(null, item, item);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> !dialog.isShowing());
	}

	/** The user buys a yearly pack (for the car, or "" for the account) and the provider reports it paid. */
	private static void pack(String userId, String carId) throws Exception {
		// The order names the user, one year and the car ids; its result carries the orderNo that
		// paid reports as paid.
		Map<String, String> order = new HashMap<String, String>();
		order.put("id", userId);
		order.put("years", "1");
		order.put("carIds", carId);
		paid("AlipayResultMessages.do", backend.call("OrderPayment.do", order));
	}

	/** The user recharges coins and the provider reports it paid. */
	private static void coins(String userId, int num) throws Exception {
		// The coin order names the user and the number of coins, then goes through paid like a
		// pack.
		Map<String, String> order = new HashMap<String, String>();
		order.put("id", userId);
		order.put("num", String.valueOf(num));
		paid("coinAlipayResultMessages.do", backend.call("coinPayment.do", order));
	}

	/**
	 * Posts a TRADE_SUCCESS notification for the order's orderNo to the given notify call and
	 * requires status 1, so a rejected payment fails the setup at once.
	 */
	private static void paid(String notify, Map<String, Object> order) throws Exception {
		Map<String, String> result = new HashMap<String, String>();
		result.put("out_trade_no", (String) order.get("orderNo"));
		result.put("trade_status", "TRADE_SUCCESS");
		assertEquals(1, ((Number) backend.call(notify, result).get("status")).intValue());
	}
}
