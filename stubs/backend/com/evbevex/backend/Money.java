package com.evbevex.backend;

import static com.evbevex.backend.Backend.answer;
import static com.evbevex.backend.Backend.complete;
import static com.evbevex.backend.Backend.number;

import com.evbevex.model.PackYears;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Money: coin recharge, yearly packs and the deposit. A payment order is a bill; the payment
 * provider's notify marks it paid once and brings its effect.
 */
public final class Money {

	/** 包年产品：年数和费用（元） */
	private static final int[] YEARS = {1, 2, 3, 5};
	private static final int[] FEES = {600, 900, 1200, 1600};
	/** 保证金档次 1-6 的金额（元） */
	private static final int[] DEPOSITS = {1000, 2000, 3000, 5000, 8000, 10000};

	static void install(Backend b) {
		b.route("findPackageConfig.do", p -> {
			List<Map<String, Object>> fees = new ArrayList<Map<String, Object>>();
			for (int fee : FEES) {
				Map<String, Object> item = new LinkedHashMap<String, Object>();
				item.put("fee", String.valueOf(fee));
				fees.add(item);
			}
			Map<String, Object> coin = new LinkedHashMap<String, Object>();
			coin.put("coin", b.users.containsKey(p.get("id")) ? number(b.users.get(p.get("id")).get("coin")) : 0);
			Map<String, Object> r = Backend.list(fees);
			r.put("coin", coin);
			return r;
		});
		// 1 金币 = 1 元
		b.route("coinPayment.do", p -> {
			int num = number(p.get("num"));
			if (num <= 0 || !b.users.containsKey(p.get("id"))) {
				return order(null);
			}
			Map<String, Object> bill = newBill(b, "coin", p.get("id"), num);
			bill.put("num", num);
			return order(bill);
		});
		// 租车方（5-8）按账户包年，carIds 为 ""；出租方按车
		b.route("OrderPayment.do", p -> {
			Map<String, Object> user = b.users.get(p.get("id"));
			String[] years = p.get("years").split(",");
			List<String> cars = Arrays.asList(p.get("carIds").isEmpty() ? new String[] {""} : p.get("carIds").split(","));
			if (user == null || years.length != 1 && years.length != cars.size()) {
				return order(null);
			}
			boolean renter = number(user.get("appType")) >= 5;
			List<Integer> packYears = new ArrayList<Integer>();
			int amount = 0;
			for (int i = 0; i < cars.size(); i++) {
				int k = product(years[years.length == 1 ? 0 : i]);
				if (k < 0 || (renter ? !cars.get(i).isEmpty() : !Accounts.isCar(b, p.get("id"), cars.get(i)))) {
					return order(null);
				}
				packYears.add(YEARS[k]);
				amount += FEES[k];
			}
			Map<String, Object> bill = newBill(b, "pack", p.get("id"), amount);
			bill.put("carIds", cars);
			bill.put("years", packYears);
			return order(bill);
		});
		b.route("depositPayment.do", p -> {
			int tier = number(p.get("deposit"));
			if (tier < 1 || tier > DEPOSITS.length || !b.users.containsKey(p.get("id"))) {
				return order(null);
			}
			Map<String, Object> bill = newBill(b, "deposit", p.get("id"), DEPOSITS[tier - 1]);
			bill.put("deposit", tier);
			return order(bill);
		});
		b.route("findPackageInfo.do", p -> {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> pack : b.packs) {
				if (pack.get("userId").equals(p.get("id"))) {
					list.add(complete(pack, PackYears.class));
				}
			}
			return Backend.list(list);
		});
		// 支付宝、微信的支付结果通知
		Backend.Route notify = p -> {
			Map<String, Object> bill = b.bills.get(p.get("out_trade_no"));
			if (bill == null) {
				return answer(2);
			}
			if ("TRADE_SUCCESS".equals(p.get("trade_status")) && bill.get("paid").equals(false)) {
				bill.put("paid", true);
				paid(b, bill);
			}
			return answer(1);
		};
		for (String name : new String[] {"depositAlipayResultMessages.do", "depositWechatResults.do",
				"coinAlipayResultMessages.do", "coinWechatResults.do", "AlipayResultMessages.do", "WechatResults.do"}) {
			b.route(name, notify);
		}
	}

	/** The user's coin balance. */
	public static int coins(Backend b, String userId) {
		synchronized (b) {
			return number(b.users.get(userId).get("coin"));
		}
	}

	/** A copy of the bill with this order number, or null. */
	public static Map<String, Object> bill(Backend b, String orderNo) {
		synchronized (b) {
			Map<String, Object> bill = b.bills.get(orderNo);
			return bill == null ? null : new LinkedHashMap<String, Object>(bill);
		}
	}

	/** Index of the pack product of a years value: 1, 2, 3, 5; the rental screen sends 4 for its fourth (5 years). */
	private static int product(String years) {
		switch (years) {
			case "1": return 0;
			case "2": return 1;
			case "3": return 2;
			case "4": case "5": return 3;
			default: return -1;
		}
	}

	private static Map<String, Object> newBill(Backend b, String kind, String userId, int amount) {
		Map<String, Object> bill = new LinkedHashMap<String, Object>();
		bill.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + b.newId());
		bill.put("kind", kind);
		bill.put("userId", userId);
		bill.put("amount", amount);
		bill.put("paid", false);
		bill.put("createDate", Backend.now());
		b.bills.put((String) bill.get("orderNo"), bill);
		return bill;
	}

	/** {status, orderNo}: 2 and "" when no bill was made. */
	private static Map<String, Object> order(Map<String, Object> bill) {
		Map<String, Object> r = answer(bill == null ? 2 : 1);
		r.put("orderNo", bill == null ? "" : bill.get("orderNo"));
		return r;
	}

	/** What a paid bill brings. */
	@SuppressWarnings("unchecked")
	private static void paid(Backend b, Map<String, Object> bill) {
		Map<String, Object> user = b.users.get(bill.get("userId"));
		if (bill.get("kind").equals("coin")) {
			user.put("coin", number(user.get("coin")) + number(bill.get("num")));
		} else if (bill.get("kind").equals("deposit")) {
			user.put("isDeposit", 1);
			user.put("deosit", bill.get("deposit"));
		} else {
			List<String> cars = (List<String>) bill.get("carIds");
			for (int i = 0; i < cars.size(); i++) {
				addPack(b, (String) bill.get("userId"), cars.get(i), ((List<Integer>) bill.get("years")).get(i));
			}
		}
	}

	/** A pack from today, or from the day after the pack of the same car/account in force ends. */
	private static void addPack(Backend b, String userId, String carId, int years) {
		LocalDate start = LocalDate.now();
		for (Map<String, Object> pack : b.packs) {
			LocalDate end = LocalDate.parse((String) pack.get("endDate"));
			if (pack.get("userId").equals(userId) && pack.get("carId").equals(carId) && !end.isBefore(start)) {
				start = end.plusDays(1);
			}
		}
		Map<String, Object> from = b.users.get(carId.isEmpty() ? userId : carId);
		Map<String, Object> pack = new LinkedHashMap<String, Object>();
		pack.put("userId", userId);
		pack.put("carId", carId);
		pack.put("licenseNo", carId.isEmpty() || from == null ? "" : String.valueOf(from.getOrDefault("licenseNo", "")));
		pack.put("userName", from == null ? "" : String.valueOf(from.getOrDefault("userName", "")));
		pack.put("year", years);
		pack.put("startDate", start.toString());
		pack.put("endDate", start.plusYears(years).toString());
		b.packs.add(pack);
	}
}
