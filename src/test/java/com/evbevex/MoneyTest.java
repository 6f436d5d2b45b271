/*
 * Walks through the coin and yearly-pack screens as lessor and renter users, checking what they
 * show and what reaches the backend. A purchase goes from a screen to PayWayDialog, and tapping
 * one of its buttons produces an order that Payments.last returns. Payments.pay settles that
 * order, and only then are the coins or the pack expected in the backend and on a newly opened
 * screen. Money.coins and Money.bill read the backend's side directly, so the tests can tell an
 * order that was made from one that was paid.
 */
package com.evbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.dr.pay.common.Payments;
import com.evbevex.activities.CoinRechargeActivity;
import com.evbevex.activities.HistoryPackYearsActivity;
import com.evbevex.activities.MyMoneyActivity;
import com.evbevex.activities.MyMoneyActivityRental;
import com.evbevex.activities.PackYearsActivity;
import com.evbevex.backend.Money;
import com.evbevex.dialog.PayWayDialog;
import com.evbevex.model.Fields;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/**
 * Coins and yearly packs: balance and fees, recharge, packs and their history, the payment path.
 */
public class MoneyTest extends AppTest {

	@Test
	public void lessorsAndRentersSeeTheirBalanceAndThePackFees() {
		// The same menu entry opens MyMoneyActivity for a lessor (type 4) and
		// MyMoneyActivityRental for a renter (type 6), each with its own fee fields.
		MainActivity lessor = home(4, "公司");
		click(lessor, R.id.ll_my_money);
		MyMoneyActivity money = next(lessor, MyMoneyActivity.class);
		// The balance and fees arrive with the screen's request, so both are awaited; the one-year
		// fee is read after they are filled in.
		waitFor(() -> "0枚".equals(text(money, R.id.my_cion)) && "1600 元".equals(text(money, R.id.tv_my_money_pack_year_five)));
		assertEquals("600 元", text(money, R.id.tv_my_money_pack_year_one));

		MainActivity renter = home(6, "单位");
		click(renter, R.id.ll_my_money);
		MyMoneyActivityRental rental = next(renter, MyMoneyActivityRental.class);
		waitFor(() -> "0枚".equals(text(rental, R.id.my_cion)) && "600 元".equals(text(rental, R.id.tv_my_coin_rental_total)));
		assertEquals("900 元", text(rental, R.id.tv_my_coin_rental_two_year));
	}

	/** An order is made, the payment dialog opens; unpaid the balance stays, paid it shows the coins. */
	@Test
	public void rechargedCoinsArriveOnlyOncePaid() throws Exception {
		MainActivity main = home(5, "充值");
		click(main, R.id.ll_my_money);
		MyMoneyActivityRental money = next(main, MyMoneyActivityRental.class);
		click(money, R.id.tv_coin_recharge);
		CoinRechargeActivity recharge = next(money, CoinRechargeActivity.class);
		type(recharge, R.id.et_coin_recharge_num, "50");
		// The money field follows the coin count as it is typed: 50 coins show an amount of 50.
		assertEquals("50", text(recharge, R.id.et_coin_recharge_money));
		click(recharge, R.id.tv_coin_recharge_right_now);
		dialog(PayWayDialog.class).findViewById(R.id.alipay).performClick();

		Payments.Order order = Payments.last();
		assertEquals(50.0, order.amount, 0);
		assertFalse(order.paid);
		// An order that has been made but not paid leaves the balance at 0.
		assertEquals(0, Money.coins(backend, Fields.USERID));

		// 同一页面再充一次：新的订单和金额
		type(recharge, R.id.et_coin_recharge_num, "25");
		click(recharge, R.id.tv_coin_recharge_right_now);
		dialog(PayWayDialog.class).findViewById(R.id.wechat).performClick();
		// The same screen makes a second, separate order. Only the first is paid below, so the
		// balance must come to 50, not 75.
		Payments.Order second = Payments.last();
		assertEquals(25.0, second.amount, 0);
		assertNotEquals(order.orderNo, second.orderNo);

		assertTrue(Payments.pay(order.orderNo));
		assertEquals(50, Money.coins(backend, Fields.USERID));
		click(main, R.id.ll_my_money);
		MyMoneyActivityRental again = next(main, MyMoneyActivityRental.class);
		// A new money screen is opened so that the balance is read again from the backend.
		waitFor(() -> "50枚".equals(text(again, R.id.my_cion)));
	}

	@Test
	public void anEmptyOrZeroAmountIsRefused() {
		MainActivity main = home(1, "零元");
		click(main, R.id.ll_my_money);
		MyMoneyActivity money = next(main, MyMoneyActivity.class);
		click(money, R.id.tv_coin_recharge);
		CoinRechargeActivity recharge = next(money, CoinRechargeActivity.class);
		click(recharge, R.id.tv_coin_recharge_right_now);
		assertEquals("请填写金币数量！", ShadowToast.getTextOfLatestToast());
		// 99999999999 is beyond int's maximum of 2147483647, and it gets the same refusal as an
		// empty field.
		type(recharge, R.id.et_coin_recharge_num, "99999999999");
		click(recharge, R.id.tv_coin_recharge_right_now);
		assertEquals("请填写金币数量！", ShadowToast.getTextOfLatestToast());

		type(recharge, R.id.et_coin_recharge_num, "0");
		click(recharge, R.id.tv_coin_recharge_right_now);
		// Zero passes the screen's own check and is sent as num "0". settle then lets the reply
		// arrive, and after it no payment dialog may be showing.
		waitFor(() -> "0".equals(sent("coinPayment.do", "num")));
		settle();
		assertFalse(ShadowDialog.getLatestDialog() instanceof PayWayDialog);
	}

	/** A lessor packs a car for a year; once paid it is in the history. */
	@Test
	public void aLessorBuysAYearlyPackPerCar() throws Exception {
		Map<String, Object> car = new HashMap<String, Object>();
		car.put("userName", "包年师傅");
		car.put("licenseNo", "川A12345");
		String account = phone();
		// The licence number is put on the user record, so the pack screen has one car to offer
		// and the history can later be matched on that number.
		backend.createUser(1, account, "pw", car);
		MainActivity main = login(account, "pw");
		click(main, R.id.ll_my_money);
		MyMoneyActivity money = next(main, MyMoneyActivity.class);
		click(money, R.id.i_want_pack_years);
		PackYearsActivity pack = next(money, PackYearsActivity.class);
		// The checkbox exists only after the car list has loaded, so it is awaited before being
		// ticked.
		waitFor(() -> pack.findViewById(R.id.pack_years_cb_choose_car_one) != null);
		((CheckBox) pack.findViewById(R.id.pack_years_cb_choose_car_one)).setChecked(true);
		assertEquals("600.00元", text(pack, R.id.tv_price));
		click(pack, R.id.tv_pack_years_sure);
		dialog(PayWayDialog.class).findViewById(R.id.wechat).performClick();
		// The pack screen is already finishing right after a payment way is chosen, before the
		// order is paid.
		assertTrue(pack.isFinishing());

		Payments.Order order = Payments.last();
		assertEquals(600.0, order.amount, 0);
		assertEquals("pack", Money.bill(backend, order.orderNo).get("kind"));
		assertTrue(Payments.pay(order.orderNo));

		click(money, R.id.header_right);
		HistoryPackYearsActivity history = next(money, HistoryPackYearsActivity.class);
		waitFor(() -> texts(history.getWindow().getDecorView()).contains("川A12345"));
	}

	/** A renter packs the account; unpaid nothing shows, paid it is in the history. */
	@Test
	public void aRenterBuysAYearlyPackPerAccount() throws Exception {
		MainActivity main = home(7, "包年旅行社");
		click(main, R.id.ll_my_money);
		MyMoneyActivityRental money = next(main, MyMoneyActivityRental.class);
		waitFor(() -> "600 元".equals(text(money, R.id.tv_my_coin_rental_total)));
		// The two-year option is chosen before the pack button is tapped, so the request must
		// carry years 2.
		click(money, R.id.rb_my_coin_pack_years_two);
		click(money, R.id.i_want_pack_years_rental);
		dialog(PayWayDialog.class).findViewById(R.id.alipay).performClick();
		Payments.Order order = Payments.last();
		assertEquals("2", backend.lastRequest("OrderPayment.do").get("years"));
		// A renter's pack covers the account, so the request sends an empty list of car ids.
		assertEquals("", backend.lastRequest("OrderPayment.do").get("carIds"));

		click(money, R.id.header_right);
		HistoryPackYearsActivity before = next(money, HistoryPackYearsActivity.class);
		// The history screen's request is awaited and its reply settled before the test checks
		// that the unpaid pack is not listed.
		waitFor(() -> backend.lastRequest("findPackageInfo.do") != null);
		settle();
		assertFalse(texts(before.getWindow().getDecorView()).contains("包年旅行社"));

		assertTrue(Payments.pay(order.orderNo));
		click(money, R.id.header_right);
		HistoryPackYearsActivity history = next(money, HistoryPackYearsActivity.class);
		waitFor(() -> texts(history.getWindow().getDecorView()).contains("包年旅行社"));
	}
}
