package com.evbevex.backend;

import static com.evbevex.backend.Backend.answer;
import static com.evbevex.backend.Backend.complete;
import static com.evbevex.backend.Backend.number;

import com.evbevex.model.Company;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Accounts and cars: register, password, profile, uniqueness checks, the car list. */
public final class Accounts {

	/** 认证标志 */
	static final List<String> FLAGS = Arrays.asList("isId", "isDriving", "isDriver", "isOperation", "isSeat",
			"isGuide", "isLead", "isPermit", "isBusiness", "isChargeId");
	/** 图片参数 → 记录字段、显示地址字段 */
	private static final String[][] IMAGES = {{"headImgPath", "imgPath", "imgShowPath"},
			{"idNoImg", "idFrontImg", "idFrontShowImg"}, {"idNoBackImg", "idBackImg", "idBackShowImg"},
			{"drivingLicenseImg", "drivingLicenseImg", "drivingLicenseShowImg"},
			{"driverLicenseImg", "driverLicenseImg", "driverLicenseShowImg"},
			{"operationLicenseImg", "operationLicenseImg", "operationLicenseShowImg"},
			{"seatAmountImg", "seatAmountImg", "seatAmountShowImg"},
			{"introImgOne", "introImgOne", "introShowImgOne"}, {"introImgTwo", "introImgTwo", "introShowImgTwo"},
			{"introImgThree", "introImgThree", "introShowImgThree"}, {"introImgFour", "introImgFour", "introShowImgFour"},
			{"introImgFive", "introImgFive", "introShowImgFive"}, {"introImgSix", "introImgSix", "introShowImgSix"}};
	private static final String[] NUMBERS = {"mobile", "phone", "chargeMobile", "chargePhone"};
	private static final String[] QQS = {"qq", "chargeQq"};

	static void install(Backend b) {
		b.route("isExit.do", p -> answer(b.userByAccount(p.get("account")) == null ? 1 : 4));
		b.route("isNotExit.do", p -> answer(b.userByAccount(p.get("account")) != null ? 1 : 4));
		b.route("resetPasswd.do", p -> {
			Map<String, Object> user = b.userByAccount(p.get("account"));
			if (user == null) {
				return answer(4);
			}
			b.passwords.put((String) user.get("id"), p.get("passwd"));
			return answer(1);
		});
		b.route("register.do", p -> {
			Map<String, Object> r = answer(4);
			r.put("id", "");
			if (b.userByAccount(p.get("account")) == null) {
				Map<String, Object> user = fresh();
				user.put("account", p.get("account"));
				user.put("coin", 0);
				fill(b, user, p);
				r.put("status", 1);
				r.put("id", b.addUser(user, p.get("password")));
			}
			return r;
		});
		b.route("updateUserInfo.do", p -> {
			Map<String, Object> record = b.users.get(p.get("id"));
			if (record == null) {
				return answer(2);
			}
			fill(b, record, p);
			return answer(1);
		});
		b.route("checkNoIsExitByTypeInPackage.do", p -> {
			Map<String, Object> r = answer(1);
			r.put("isExit", String.join(",", taken(b, p.get("mobile"), p.get("id"), NUMBERS),
					taken(b, p.get("phone"), p.get("id"), NUMBERS), taken(b, p.get("chargeMobile"), p.get("id"), NUMBERS),
					taken(b, p.get("chargePhone"), p.get("id"), NUMBERS), taken(b, p.get("qq"), p.get("id"), QQS),
					taken(b, p.get("chargeQq"), p.get("id"), QQS)));
			return r;
		});
		b.route("checkCarIsExist.do", p -> {
			int status = 1;
			for (Map<String, Object> record : b.users.values()) {
				if (!p.get("licenseNo").isEmpty() && p.get("licenseNo").equals(record.get("licenseNo"))) {
					status = 3;
				}
			}
			return exit(status);
		});
		b.route("checkNoIsExitByType.do", p -> exit(taken(b, p.get("no"), p.get("id"), NUMBERS).equals("1") ? 2 : 1));
		b.route("addCar.do", p -> {
			Map<String, Object> car = fresh();
			fill(b, car, p);
			car.put("appType", 9);
			car.put("owner", p.get("id"));
			String id = b.newId();
			car.put("id", id);
			b.users.put(id, car);
			countCars(b, p.get("id"));
			return answer(1);
		});
		b.route("getMyCarList.do", p -> {
			List<Map<String, Object>> cars = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> record : b.users.values()) {
				if (isCar(b, p.get("id"), (String) record.get("id"))) {
					cars.add(complete(record, Company.class));
				}
			}
			return Backend.list(cars);
		});
		b.route("deleteCar.do", p -> {
			for (String id : p.get("carId").split(",")) {
				if (b.users.containsKey(id) && number(b.users.get(id).get("appType")) == 9) {
					countCars(b, b.users.remove(id).get("owner"));
				}
			}
			return answer(1);
		});
	}

	/** The administrator approves a submitted document of a user or car: flag isId, isDriving, ... */
	public static void approve(Backend b, String userId, String flag) {
		synchronized (b) {
			if (!FLAGS.contains(flag)) {
				throw new IllegalArgumentException(flag);
			}
			b.users.get(userId).put(flag, 1);
		}
	}

	/** Whether carId is one of the user's cars: his car records, and a master's own record. */
	static boolean isCar(Backend b, String userId, String carId) {
		Map<String, Object> record = b.users.get(carId);
		return record != null && (number(record.get("appType")) == 9 ? userId.equals(record.get("owner"))
				: carId.equals(userId) && number(record.get("appType")) == 1);
	}

	/** 用户资料里的车辆数（carSize）：他名下的车辆记录数 */
	private static void countCars(Backend b, Object ownerId) {
		Map<String, Object> owner = b.users.get(ownerId);
		if (owner != null) {
			int cars = 0;
			for (Map<String, Object> record : b.users.values()) {
				if (number(record.get("appType")) == 9 && ownerId.equals(record.get("owner"))) {
					cars++;
				}
			}
			owner.put("carSize", cars);
		}
	}

	/** A new record: nothing verified, no deposit paid. */
	private static Map<String, Object> fresh() {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		for (String flag : FLAGS) {
			r.put(flag, 0);
		}
		r.put("isDeposit", 0);
		return r;
	}

	/** Stores the profile parameters on a record, under the names the app reads. */
	private static void fill(Backend b, Map<String, Object> r, Map<String, String> p) {
		Map<String, Object> q = Backend.record(p);
		q.remove("id");
		q.remove("account");
		q.remove("password");
		// 车辆数由服务端按车辆记录计，修改资料时带回的值不算
		q.remove("carSize");
		for (String[] image : IMAGES) {
			if (q.containsKey(image[0])) {
				Object path = q.remove(image[0]);
				q.put(image[1], path);
				q.put(image[2], b.imageUrl(path));
			}
		}
		if (q.containsKey("chargeqq")) {
			q.put("chargeQq", q.remove("chargeqq"));
		}
		if (q.containsKey("deposit")) {
			int tier = number(q.remove("deposit"));
			// 已交的保证金不变，新档次交了才算
			if (number(r.get("isDeposit")) == 0) {
				q.put("deosit", tier);
			}
		}
		if (q.containsKey("area")) {
			q.put("areaName", Backend.regionName(q.get("area")));
		}
		if (q.containsKey("registerDate")) {
			q.put("carAge", carAge((String) q.get("registerDate")));
		}
		r.putAll(q);
	}

	/** 车龄：注册日期（yyyy-MM-dd）至今的整年数 */
	private static int carAge(String registerDate) {
		try {
			return Period.between(LocalDate.parse(registerDate), LocalDate.now()).getYears();
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** "1" when another user than id has the value as one of these fields, else "0" ("" is free). */
	private static String taken(Backend b, String value, String id, String[] keys) {
		if (value != null && !value.isEmpty()) {
			for (Map<String, Object> user : b.users.values()) {
				if (number(user.get("appType")) != 9 && !user.get("id").equals(id)) {
					for (String key : keys) {
						if (value.equals(user.get(key))) {
							return "1";
						}
					}
				}
			}
		}
		return "0";
	}

	private static Map<String, Object> exit(int status) {
		Map<String, Object> r = answer(status);
		r.put("isExit", status);
		return r;
	}
}
