package com.evbevex.backend;

import static com.evbevex.backend.Backend.answer;
import static com.evbevex.backend.Backend.complete;
import static com.evbevex.backend.Backend.number;
import static com.evbevex.backend.Market.newest;
import static com.evbevex.backend.Market.text;

import com.evbevex.model.Company;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Orders: grabbing a record, the publisher confirming one grabber (the order is then finished),
 * the lists of my orders, evaluations. One order per record.
 */
public final class Orders {

	static void install(Backend b) {
		b.route("isAcceptOrder.do", p -> answer(grabbed(order(b, p.get("reqId")), p.get("receiveId")) ? 3 : 1));
		b.route("addOrder.do", p -> {
			Map<String, Object> order = order(b, p.get("reqId"));
			if (order == null) {
				order = new LinkedHashMap<String, Object>();
				order.put("id", b.newId());
				order.put("reqId", p.get("reqId"));
				order.put("type", number(p.get("type")));
				order.put("reqUserId", p.get("reqUserId"));
				order.put("createDate", Backend.now());
				order.put("accepts", new ArrayList<Map<String, Object>>());
				order.put("acceptId", "");
				order.put("carId", "");
				order.put("isEvaluate", 0);
				b.orders.put((String) order.get("id"), order);
			}
			if (!"".equals(order.get("acceptId"))) {
				return answer(4);
			}
			if (grabbed(order, p.get("receiveId"))) {
				return answer(3);
			}
			Map<String, Object> accept = new LinkedHashMap<String, Object>();
			accept.put("receiveId", p.get("receiveId"));
			accept.put("carId", text(p, "carId"));
			accepts(order).add(accept);
			set(b, order, "isOrder", 1);
			return answer(1);
		});
		b.route("getMyOrder.do", p -> {
			String id = p.get("id");
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> order : newest(b.orders.values())) {
				// 只列发布者自己的订单：行上的删除和确认都作用于整个订单
				if ("".equals(order.get("acceptId")) && id.equals(order.get("reqUserId"))) {
					list.add(out(b, order));
				}
			}
			return Backend.list(Backend.page(list, p.get("page")));
		});
		b.route("myOrderHistory.do", p -> {
			String id = p.get("id");
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> order : newest(b.orders.values())) {
				if (!"".equals(order.get("acceptId")) && (id.equals(order.get("reqUserId")) || id.equals(order.get("acceptId")))) {
					Map<String, Object> r = out(b, order);
					Map<String, Object> car = complete(car(b, order), Company.class);
					// 对方：发布者看到接单人，接单人看到发布者
					Map<String, Object> other = complete(b.users.get(id.equals(order.get("reqUserId")) ? order.get("acceptId")
							: order.get("reqUserId")), Company.class);
					other.put("pdPublishCar", car);
					r.put("pdUser", other);
					Map<String, Object> publisher = complete(b.users.get(order.get("reqUserId")), Company.class);
					publisher.put("pdPublishCar", car);
					r.put("pdPublish", publisher);
					r.put("pdCar", car);
					list.add(r);
				}
			}
			return Backend.list(Backend.page(list, p.get("page")));
		});
		b.route("myOrderReceiverList.do", p -> {
			Map<String, Object> order = b.orders.get(p.get("id"));
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			String appType = p.get("appType");
			for (Map<String, Object> accept : order == null ? new ArrayList<Map<String, Object>>() : accepts(order)) {
				Map<String, Object> user = b.users.get(accept.get("receiveId"));
				if (user != null && (Market.none(appType) || number(user.get("appType")) == number(appType))) {
					Map<String, Object> r = complete(user, Company.class);
					r.put("pdCar", complete(b.users.get(accept.get("carId")), Company.class));
					list.add(r);
				}
			}
			return Backend.list(Backend.page(list, p.get("page")));
		});
		b.route("confirmOreder.do", p -> {
			Map<String, Object> order = b.orders.get(p.get("id"));
			if (order == null || !"".equals(order.get("acceptId"))) {
				return answer(3);
			}
			for (Map<String, Object> accept : accepts(order)) {
				if (accept.get("receiveId").equals(p.get("acceptId"))) {
					order.put("acceptId", p.get("acceptId"));
					order.put("carId", text(p, "carId").isEmpty() ? accept.get("carId") : p.get("carId"));
					set(b, order, "isConfirmOrder", 1);
					return answer(1);
				}
			}
			return answer(3);
		});
		b.route("deleteOrder.do", p -> {
			Map<String, Object> order = b.orders.remove(p.get("id"));
			if (order != null) {
				set(b, order, "isOrder", 0);
			}
			return answer(1);
		});
		b.route("addEvaluate.do", p -> {
			Map<String, Object> order = b.orders.get(p.get("orderId"));
			int side = number(p.get("isEvaluate"));
			int done = order == null ? 0 : number(order.get("isEvaluate"));
			if (order == null || done == side || done == 3) {
				return answer(2);
			}
			Map<String, Object> e = new LinkedHashMap<String, Object>();
			e.put("level", number(p.get("level")));
			e.put("evaluate", text(p, "evaluate"));
			e.put("evaluateId", p.get("evaluateId"));
			e.put("rateId", p.get("rateId"));
			e.put("orderId", p.get("orderId"));
			e.put("createDate", Backend.now());
			b.evaluations.add(e);
			order.put("isEvaluate", done == 0 ? side : 3);
			return answer(1);
		});
	}

	/** The order of a record, or null. */
	private static Map<String, Object> order(Backend b, String reqId) {
		for (Map<String, Object> order : b.orders.values()) {
			if (order.get("reqId").equals(reqId)) {
				return order;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> accepts(Map<String, Object> order) {
		return (List<Map<String, Object>>) order.get("accepts");
	}

	private static boolean grabbed(Map<String, Object> order, String userId) {
		if (order != null) {
			for (Map<String, Object> accept : accepts(order)) {
				if (accept.get("receiveId").equals(userId)) {
					return true;
				}
			}
		}
		return false;
	}

	private static void set(Backend b, Map<String, Object> order, String key, int value) {
		Map<String, Object> record = b.records.get(order.get("reqId"));
		if (record != null) {
			record.put(key, value);
		}
	}

	/** The car of an order: the one confirmed or, for a supply record, the record's car. */
	private static Map<String, Object> car(Backend b, Map<String, Object> order) {
		Map<String, Object> record = b.records.get(order.get("reqId"));
		Object carId = "".equals(order.get("carId")) && record != null ? record.get("carId") : order.get("carId");
		return carId == null ? null : b.users.get(carId);
	}

	/** An order as NotFinishedOrder, with the record as pReq. */
	private static Map<String, Object> out(Backend b, Map<String, Object> order) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		for (String key : new String[] {"id", "reqId", "type", "reqUserId", "acceptId", "isEvaluate", "createDate"}) {
			r.put(key, order.get(key));
		}
		r.put("numOfAccept", accepts(order).size());
		r.put("orderNo", "");
		r.put("pReq", complete(b.records.get(order.get("reqId")), Company.class));
		return r;
	}

	/** The evaluations of a user, newest first, as the detail screens read them. */
	static List<Map<String, Object>> comments(Backend b, String rateId) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> e : newest(b.evaluations)) {
			if (e.get("rateId").equals(rateId)) {
				Map<String, Object> r = new LinkedHashMap<String, Object>();
				r.put("level", e.get("level"));
				r.put("evaluate", e.get("evaluate"));
				r.put("evaluateUser", complete(b.users.get(e.get("evaluateId")), Company.class));
				list.add(r);
			}
		}
		return list;
	}

	// ---- for tests ----

	/** All orders, oldest first (copies; accepts: receiveId and carId of each grab). */
	public static List<Map<String, Object>> orders(Backend b) {
		synchronized (b) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> order : b.orders.values()) {
				Map<String, Object> r = new LinkedHashMap<String, Object>(order);
				r.put("accepts", new ArrayList<Map<String, Object>>(accepts(order)));
				list.add(r);
			}
			return list;
		}
	}

	/** The evaluations of the rated user, oldest first (copies): level, evaluate, evaluateId, rateId, orderId, createDate. */
	public static List<Map<String, Object>> evaluations(Backend b, String rateId) {
		synchronized (b) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> e : b.evaluations) {
				if (e.get("rateId").equals(rateId)) {
					list.add(new LinkedHashMap<String, Object>(e));
				}
			}
			return list;
		}
	}
}
