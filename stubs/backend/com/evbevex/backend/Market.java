package com.evbevex.backend;

import static com.evbevex.backend.Backend.answer;
import static com.evbevex.backend.Backend.complete;
import static com.evbevex.backend.Backend.number;

import com.evbevex.model.CarSupply;
import com.evbevex.model.Company;
import com.evbevex.model.Guider;
import com.evbevex.model.Require;
import com.evbevex.model.Tour;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Requirements: the certification and coin gate, publishing, the four lists and details, my
 * publications. Charges: 1 coin for the first view of another user's record, 5 coins per publish,
 * both free under a yearly pack.
 */
public final class Market {

	static final int VIEW_FEE = 1;
	static final int PUBLISH_FEE = 5;
	private static final String[] FLAGS = {"isId", "isDriving", "isDriver", "isOperation", "isSeat", "isGuide",
			"isLead", "isPermit", "isBusiness", "isChargeId"};
	/** 已付费查看：userId + " " + 记录 id（一个进程只有一个 Backend） */
	private static final Set<String> PAID = new HashSet<String>();

	static void install(Backend b) {
		b.route("isCheck.do", p -> {
			Map<String, Object> r = answer(1);
			r.put("isCheck", checked(b, p.get("id")) ? 1 : 0);
			return r;
		});
		b.route("checkReduceCoin.do", p -> {
			Map<String, Object> r = answer(1);
			String userId = p.get("userId");
			boolean publish = "".equals(p.get("id"));
			r.put("showPackageAndCoin", (publish ? b.hasPack(userId) : covered(b, userId, b.records.get(p.get("id")))) ? 1
					: coins(b, userId) >= (publish ? PUBLISH_FEE : VIEW_FEE) ? 2 : 3);
			return r;
		});
		b.route("changeDefaultChoice.do", p -> {
			if (!b.users.containsKey(p.get("id"))) {
				return answer(2);
			}
			b.users.get(p.get("id")).put("flag", 1);
			Map<String, Object> r = answer(1);
			r.put("flag", 1);
			return r;
		});
		b.route("rentReq.do", p -> publish(b, p, 1));
		b.route("hireReq.do", p -> publish(b, p, 2));
		b.route("guideReq.do", p -> publish(b, p, 3));
		b.route("leadReq.do", p -> publish(b, p, 4));
		b.route("checkHireReq.do", p -> answer(overlaps(b, 2, "carId", p.get("carId"), p) ? 2 : 1));
		b.route("checkGuide.do", p -> answer(overlaps(b, 4, "userId", p.get("id"), p) ? 2 : 1));
		b.route("findRent.do", p -> list(b, p, 2, CarSupply.class));
		b.route("findHire.do", p -> list(b, p, 1, CarSupply.class));
		b.route("findGuide.do", p -> list(b, p, 4, Guider.class));
		b.route("findLead.do", p -> list(b, p, 3, Tour.class));
		for (String path : new String[] {"findRentDetail.do", "findHireDetail.do", "findGuideDetail.do", "findLeadDetail.do"}) {
			b.route(path, p -> detail(b, p));
		}
		b.route("findMyReq.do", p -> {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> record : newest(b.records.values())) {
				if (record.get("userId").equals(p.get("id"))) {
					list.add(complete(record, Require.class));
				}
			}
			return Backend.list(Backend.page(list, p.get("page")));
		});
		b.route("delReq.do", p -> {
			b.records.remove(p.get("id"));
			b.orders.values().removeIf(order -> order.get("reqId").equals(p.get("id")));
			return answer(1);
		});
	}

	/** Whether the user or one of his cars has a verified document. */
	private static boolean checked(Backend b, String userId) {
		for (Map<String, Object> record : b.users.values()) {
			if (record.get("id").equals(userId) || number(record.get("appType")) == 9 && record.get("owner").equals(userId)) {
				for (String flag : FLAGS) {
					if (number(record.get(flag)) == 1) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** Viewing the record costs the user nothing: a pack, his own record, or paid already. */
	private static boolean covered(Backend b, String userId, Map<String, Object> record) {
		return b.hasPack(userId) || record != null
				&& (record.get("userId").equals(userId) || PAID.contains(userId + " " + record.get("id")));
	}

	private static int coins(Backend b, String userId) {
		Map<String, Object> user = b.users.get(userId);
		return user == null ? 0 : number(user.get("coin"));
	}

	/** Takes the fee from the user's coins; false when they don't cover it. */
	private static boolean charge(Backend b, String userId, int fee) {
		if (coins(b, userId) < fee) {
			return false;
		}
		b.users.get(userId).put("coin", coins(b, userId) - fee);
		return true;
	}

	/** Stores a requirement of the kind reqType with the fields derived from publisher and car. */
	private static Map<String, Object> publish(Backend b, Map<String, String> p, int reqType) {
		String userId = p.get("id");
		Map<String, Object> user = b.users.get(userId);
		if (user == null) {
			return answer(2);
		}
		if (!b.hasPack(userId) && !charge(b, userId, PUBLISH_FEE)) {
			return answer(3);
		}
		Map<String, Object> r = Backend.record(p);
		r.put("id", b.newId());
		r.put("reqType", reqType);
		r.put("req_id", userId);
		r.put("userId", userId);
		r.put("userName", text(user, "userName"));
		r.put("imgShowPath", text(user, "imgShowPath"));
		r.put("appType", number(user.get("appType")));
		r.put("cArea", Backend.regionName(p.get("area")));
		// 列表和详情的“路线”读 reqArea；租车需求、找导游发的是 route
		r.putIfAbsent("reqArea", text(r, "route"));
		if (reqType == 1) {
			r.put("rentType", number(p.get("type")));
			r.put("operationType", number(p.get("operationReq")));
		} else if (reqType == 2) {
			Map<String, Object> car = b.users.get(p.get("carId"));
			r.put("rentType", number(p.get("type")));
			r.put("operationType", car == null ? 0 : number(car.get("operationNature")));
			r.put("licenseNo", car == null ? "" : text(car, "licenseNo"));
			r.put("model", car == null ? 0 : number(car.get("model")));
		} else if (reqType == 4) {
			r.put("adeptLine", text(user, "adeptLine"));
			r.put("gender", number(user.get("gender")));
			r.put("req", text(r, "remark"));
		}
		r.put("createDate", Backend.now());
		r.put("isOrder", 0);
		r.put("isConfirmOrder", 0);
		b.records.put((String) r.get("id"), r);
		return answer(1);
	}

	/** Whether a record of reqType whose key equals value overlaps the period of p. */
	private static boolean overlaps(Backend b, int reqType, String key, String value, Map<String, String> p) {
		for (Map<String, Object> record : b.records.values()) {
			if (number(record.get("reqType")) == reqType && record.get(key) != null && record.get(key).equals(value)
					&& text(record, "startDate").compareTo(text(p, "endDate")) <= 0
					&& text(record, "endDate").compareTo(text(p, "startDate")) >= 0) {
				return true;
			}
		}
		return false;
	}

	/** A list screen: the records of reqType passing the filters, newest first, one page. */
	private static Map<String, Object> list(Backend b, Map<String, String> p, int reqType, Class<?> model) {
		boolean supply = reqType <= 2;
		List<Predicate<Map<String, Object>>> filters = new ArrayList<Predicate<Map<String, Object>>>();
		filter(filters, p, "areaId", (r, v) -> Backend.inRegion(r.get("area"), v));
		filter(filters, p, "purpose", (r, v) -> number(r.get("rentType")) == number(v));
		filter(filters, p, "role", (r, v) -> supply ? number(r.get("appType")) == number(v) : (number(r.get("role")) & number(v)) != 0);
		// 时段重叠；筛选日期可能只有日期部分
		filter(filters, p, "startDate", (r, v) -> cut(text(r, "endDate"), v).compareTo(v) >= 0);
		filter(filters, p, "endDate", (r, v) -> cut(text(r, "startDate"), v).compareTo(v) <= 0);
		filter(filters, p, "route", (r, v) -> {
			// 导游的线路是他擅长的线路
			for (String key : new String[] {"route", "reqArea", "address", "purpose", "backAddress", "adeptLine"}) {
				if (text(r, key).contains(v)) {
					return true;
				}
			}
			return false;
		});
		filter(filters, p, "operationReq", (r, v) -> number(r.get("operationType")) == number(v));
		filter(filters, p, "type", (r, v) -> carClass(number(r.get("model")), number(v)));
		filter(filters, p, "consume", (r, v) -> (number(r.get("consume")) & number(v)) != 0);
		filter(filters, p, "gender", (r, v) -> number(r.get("gender")) == number(v));
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> record : newest(b.records.values())) {
			if (number(record.get("reqType")) == reqType && filters.stream().allMatch(f -> f.test(record))) {
				Map<String, Object> item = complete(record, model);
				if (model == Tour.class) {
					item.put("type", record.get("appType"));
				}
				list.add(item);
			}
		}
		return Backend.list(Backend.page(list, p.get("page")));
	}

	private interface Filter {
		boolean test(Map<String, Object> record, String value);
	}

	/** Adds a filter unless its parameter is "", -1 or 0 (no filter). */
	private static void filter(List<Predicate<Map<String, Object>>> filters, Map<String, String> p, String key, Filter f) {
		String v = p.get(key);
		if (!none(v)) {
			filters.add(r -> f.test(r, v));
		}
	}

	/** "", -1 or 0: no filter */
	static boolean none(String v) {
		return v == null || v.isEmpty() || v.equals("-1") || v.equals("0");
	}

	private static String cut(String date, String like) {
		return date.length() > like.length() ? date.substring(0, like.length()) : date;
	}

	/** Whether a car model matches the filter: 101-105 stand for a whole class (中巴、大巴、商务车、轿车、越野车). */
	private static boolean carClass(int model, int filter) {
		switch (filter) {
			case 101: return model >= 12 && model <= 20;
			case 102: return model >= 1 && model <= 11;
			case 103: return model >= 21 && model <= 27;
			case 104: return model >= 31 && model <= 37;
			case 105: return model >= 28 && model <= 30;
			default: return model == filter;
		}
	}

	/** A detail screen: the record, its publisher and car, the publisher's evaluations; the first view is charged. */
	private static Map<String, Object> detail(Backend b, Map<String, String> p) {
		Map<String, Object> record = b.records.get(p.get("id"));
		if (record == null) {
			return answer(2);
		}
		String userId = p.get("userId");
		if (userId != null && b.users.containsKey(userId) && !covered(b, userId, record) && charge(b, userId, VIEW_FEE)) {
			PAID.add(userId + " " + record.get("id"));
		}
		Map<String, Object> publisher = b.users.get(record.get("userId"));
		Map<String, Object> car = number(record.get("reqType")) == 2 ? b.users.get(record.get("carId")) : publisher;
		Map<String, Object> r = answer(1);
		r.put("pdDetail", complete(record, Require.class));
		r.put("pdCompany", complete(publisher, Company.class));
		r.put("pdCar", complete(car, Company.class));
		r.put("lstComment", Orders.comments(b, (String) record.get("userId")));
		return r;
	}

	static String text(Map<String, ?> record, String key) {
		Object v = record.get(key);
		return v == null ? "" : String.valueOf(v);
	}

	static <T> List<T> newest(java.util.Collection<T> all) {
		List<T> list = new ArrayList<T>(all);
		Collections.reverse(list);
		return list;
	}

	// ---- for tests ----

	/** The user's records, oldest first (copies). */
	public static List<Map<String, Object>> records(Backend b, String userId) {
		synchronized (b) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> record : b.records.values()) {
				if (record.get("userId").equals(userId)) {
					list.add(new LinkedHashMap<String, Object>(record));
				}
			}
			return list;
		}
	}

	/** Whether the user has paid to view the record. */
	public static boolean paid(Backend b, String userId, String recordId) {
		synchronized (b) {
			return PAID.contains(userId + " " + recordId);
		}
	}
}
