/*
 * Lets the user fill in and publish a car rental requirement in one of six forms: return-empty
 * trip, airport pickup, airport drop-off, group pickup, station pickup and station drop-off. Each
 * tab inflates its own layout into one container and rebinds the shared view fields to it. It also
 * sets `type` to a value from 1 to 6. Single-choice dialogs write 0-based indices into shared
 * fields such as carModel, pay, position, index, cons and point, and their confirm buttons copy
 * the chosen text into the current labels. commit() then validates the fields for the current
 * `type` and sends a GET request built by Interfaces. isSuccess() reads the reply and closes the
 * screen when the status is 1.
 */
package com.evbevex.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePopupWindow;
import com.bigkoo.pickerview.TimePopupWindow.Type;
import com.evbevex.R;
import com.evbevex.dialog.ReduceCoinDialog;
import com.evbevex.model.Fields;
import com.evbevex.model.Types;
import com.evbevex.model.Types.PublishRequirmenTypes;
import com.evbevex.model.Types.PublishRequirmenTypesTwo;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.NetworkRequest.OnNetworkResponseHandler;
import com.evbevex.network.Tools;
import com.evbevex.util.DateTimePickDialogUtil;
import com.evbevex.widget.AndroidDialogWidgets;
import com.bellara.cascade.activity.CityPickerActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布用车需求
 *
 */
public class CarRentalRequirementPublishActivity extends HeaderActivity {

	/**
	 * Holds the form for the selected tab. Each tab switch removes all of its children and adds
	 * one freshly inflated layout, so only one form is attached at a time.
	 */
	private LinearLayout ll_data_write;
	private TextView rent_request_tv_commit; // 提交单子
	/**
	 * Tab strip. The tab enums call init with it, and PublishRequirmenTypes.select marks the
	 * active tab in it.
	 */
	private LinearLayout filter_requirement_publish; // 切换
	private TextView rent_request_tv_back_payment; // 返空页面点击输入框弹出dilog
	private TextView rent_request_get_plane_payment; // 接机点击输入框弹出dilog
	private TextView rent_require_publish_get_team_payment; // 接团点击输入框弹出dilog

	private ReduceCoinDialog dialog_add_extra;
	private LinearLayout ll_requirement_back;

	/**
	 * Filled from the CityPickerActivity result under request code 10072. commit() only checks
	 * that its text is non-empty; the requests send `code`, not this text.
	 */
	private TextView rent_request_et_area; // 地区
	/**
	 * Copy of the region label's trimmed text, taken at commit time and used only for the
	 * emptiness check.
	 */
	private String area;

	/**
	 * Both are read from the date labels at commit time. getTime writes them as "yyyy-MM-dd
	 * HH:mm", and commit parses them with that same pattern.
	 */
	private String startDate, endDate; // 开始时间，结束时间
	/**
	 * Bound only to the return-empty layout. commit() reads it on every tab, but checks it only
	 * when type is 1.
	 */
	private EditText rent_request_et_back_backAddress; // 返空地点
	private String backAddress;

	private EditText rent_request_et_back_purpose; // 目的地
	/**
	 * Rows for a free-text car name and seat count. updateCarType makes them visible only when the
	 * last car type is confirmed. Every tab switch rebinds them to the new layout, so they start
	 * in that layout's default visibility.
	 */
	private LinearLayout ll_rent_request_publish_model_otherType,
			ll_rent_request_publish_model_otherSeat;
	private String purpose;
	/**
	 * Each tab rebinds this to its own invoice group and attaches the same listener, so isBill
	 * always follows the group on screen.
	 */
	private RadioGroup rent_request_rg_isBill; // 发票
	private LinearLayout ll_rent_request_remark; // 备注
	private TextView rent_request_tv_remark;
	/**
	 * Invoice flag sent with every request: 1 means an invoice is wanted, 2 means none. Every tab
	 * sets it back to 2 when it checks the group's second child.
	 */
	private int isBill;
	private LinearLayout ll_rent_request_operationReq; // 运营要求
	private TextView rent_request_tv_back_operationReq;
	private TextView rent_request_tv_publish_model; // 选择车型
	private EditText rent_request_tv_publish_model_otherType; // 选择其他车型名称
	private EditText rent_request_tv_publish_model_otherSeat; // 选择其他车型座位数
	/**
	 * 1-based car type code sent to the server. It stays -1 until the car type dialog is
	 * confirmed, and it becomes 0 if the user confirms with nothing picked. commit() rejects any
	 * value below 1.
	 */
	private int model = -1;
	/**
	 * Derived from `position` in commit() and sent only by the return-empty request; the group
	 * request sends position + 1 directly.
	 */
	private int operationReq; // 运营要求

	/**
	 * Full remark text returned by NoteActivity under request code 10010. It starts empty, so
	 * URL-encoding it at commit never sees null unless the note activity returned none.
	 */
	private String reqInfo = "";
	/**
	 * Snapshot of reqInfo taken at commit; it is URL-encoded as UTF-8 into every request.
	 */
	private String req = "";

	/**
	 * Opens the car type picker. Tapping an item only records its index in carModel; "确定" applies
	 * it through updateCarType, while "取消" leaves model and the label unchanged. The tapped index
	 * stays in carModel, though, and is preselected the next time the dialog opens.
	 */
	private void showCarType() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Passing carModel as the checked item preselects the last tapped choice; -1 shows the
		// list with nothing checked.
		builder.setSingleChoiceItems(carTypes, carModel,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						carModel = which;

					}
				});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				updateCarType();

			}
		});
		builder.setTitle("选择车型");

		builder.create().show();
	}

	/**
	 * Converts the 0-based dialog index into the 1-based code commit() sends, then updates the
	 * label and the "other" rows. Example: "大巴车 30 座" at index 0 gives model 1, and "其他车型" at
	 * index 37 gives model 38.
	 */
	private void updateCarType() {
		// Runs before the -1 check, so confirming with nothing picked leaves model at 0, which
		// commit() then rejects through its model < 1 test.
		model = carModel + 1;
		Log.i("model", "---->" + model);
		// A confirm with no item tapped only toasts; the label and the visibility of the "other"
		// rows stay as they were.
		if (carModel == -1) {
			Toast.makeText(this, "请选择车型！", Toast.LENGTH_LONG).show();
		} else {
			// 选中“其他车型”时显示车型名称和座位数输入框
			if (carModel == carTypes.length - 1) {
				ll_rent_request_publish_model_otherSeat.setVisibility(View.VISIBLE);
				ll_rent_request_publish_model_otherType.setVisibility(View.VISIBLE);
			} else {
				ll_rent_request_publish_model_otherSeat.setVisibility(View.GONE);
				ll_rent_request_publish_model_otherType.setVisibility(View.GONE);
			}
			// Writes into whichever car type label the current tab bound last.
			rent_request_tv_publish_model.setText(carTypes[carModel]);

		}
	}

	/**
	 * 38 car type names, in the order that defines the codes: index i is sent as model i + 1. The
	 * last entry is the "other" choice that reveals the free-text name and seat rows. Adding or
	 * reordering entries changes the codes sent and the index the "other" test uses.
	 */
	private String[] carTypes = { "大巴车 30 座", "大巴车 33 座", "大巴车 35 座",
			"大巴车 37 座", "大巴车 39 座", "大巴车 45 座", "大巴车 47 座", "大巴车 49 座",
			"大巴车 53 座", "大巴车 55 座", "大巴车 56 座以上", "中巴车 15 座", "中巴车 17 座",
			"中巴车 19 座", "中巴车 20 座", "中巴车 21 座", "中巴车 22 座", "中巴车 23 座",
			"中巴车 24 座", "中巴车 25 座", "商务车 7 座", "商务车 8 座", "商务车 9 座",
			"商务车 11 座", "商务车 12 座", "商务车 13 座", "商务车 14 座", "越野车 5 座",
			"越野车 7 座", "越野车 8 座", "轿车（10 万以下）", "轿车（11 - 20 万）",
			"轿车（21 - 30 万）", "轿车（31 - 40 万）", "轿车（41 - 50 万）",
			"轿车（51 - 100 万）", "轿车（100 万以上）", "其他车型" };

	/**
	 * 0-based index of the last tapped car type, or -1 before any tap. Tab switches do not reset
	 * it.
	 */
	private int carModel = -1;

	/**
	 * Opens the payment dialog. The selected index goes into the shared `pay` field, and "确定"
	 * passes the `type` argument on to update(int) so the text lands on the current tab's label.
	 * Every tab's payment listener calls this with the `type` field as it stands at click time.
	 */
	private void showPayment(int type) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// `pay` is shared by all tabs, so a choice made on one tab is preselected, and still valid
		// for commit, after switching tabs.
		builder.setSingleChoiceItems(carPayment, pay,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						pay = arg1;

					}
				});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// Here `type` is showPayment's parameter, which shadows the field; it is captured
				// when the dialog is built.
				update(type);

			}
		});
		builder.setTitle("付款方式");

		builder.create().show();
	}

	/**
	 * Writes the chosen payment text to the label that belongs to `type`. Types 2 and 3 share the
	 * airport label, type 4 uses the group label, and 5 or any other value uses the station label.
	 * For example, type 6 falls through to the last else and writes to the station label.
	 */
	private void update(int type) {

		// Confirming without a selection only toasts; no label changes and `pay` stays -1, so
		// commit() will also refuse.
		if (pay == -1) {
			Toast.makeText(this, "请选择付款方式！", Toast.LENGTH_LONG).show();
		} else {
			if (type == 1) {
				rent_request_tv_back_payment.setText(carPayment[pay].trim());
			} else if (type == 2) {
				rent_request_get_plane_payment.setText(carPayment[pay].trim());
			} else if (type == 3) {
				rent_request_get_plane_payment.setText(carPayment[pay].trim());
			} else if (type == 4) {
				rent_require_publish_get_team_payment.setText(carPayment[pay]
						.trim());
			}else if (type == 5) {
				rent_require_publish_get_train_payment.setText(carPayment[pay]
						.trim());
			}else {
				rent_require_publish_get_train_payment.setText(carPayment[pay]
						.trim());
			}

		}
	}

	/**
	 * Seven payment options; commit() sends pay + 1, so codes run from 1 for the first entry to 7
	 * for "其它".
	 */
	private String[] carPayment = { "定金+余款转帐", "定金+现付", "定金+现付+余额转款",
			"无定金+现付部分+余额转款", "无定金+完团转款", "无定金+完团现付", "其它" };
	/**
	 * Bound only when the group tab is built; updateConsume writes the chosen consumption text
	 * here.
	 */
	private TextView tv_rent_require_publish_consume; // 消费性质
	/**
	 * Set in the group tab's click listener. commit() does not read it and sends cons + 1
	 * directly.
	 */
	private int consume;
	private int payment;
	private String route;

	/**
	 * Bound only by the two station tabs; update(int) writes to it for type 5 and above.
	 */
	private TextView rent_require_publish_get_train_payment; // 接站点击输入框弹出dilog

	/**
	 * Despite its name, the station tabs rebind this to their own address field, so it holds the
	 * address on every airport and station tab.
	 */
	private EditText rent_request_et_get_plane_address; // 接机地点

	private String address;
	/**
	 * Holds the flight number on airport tabs and the train number on station tabs; both sets of
	 * tabs rebind it.
	 */
	private EditText rent_request_et_get_plane_trainNo; // 航班号

	private String trainNo;
	/**
	 * Terminal on the airport tabs, platform on the station tabs.
	 */
	private EditText rent_request_et_get_plane_platform; // 航站楼

	private String platform;

	/**
	 * Five operation requirement options. commit() turns index i into i + 1, except that the last
	 * entry, at index 4, is sent as 4. The group request instead sends position + 1 directly,
	 * which gives 5 for that entry.
	 */
	private String[] operationRequest = { "上网旅游车", "不上网旅游车", "租赁车", "其它", "不限" };
	/**
	 * 0-based operation requirement index, -1 until chosen. The return-empty and group tabs share
	 * it, and commit() requires it for types 1 and 4.
	 */
	private int position = -1; // 运营要求
	/**
	 * 0-based payment index, -1 until chosen; commit() requires it for every type.
	 */
	private int pay = -1; // 付款方式
	/**
	 * Region code from the city picker result. It stays empty until a region is picked and is sent
	 * as the second argument of every request.
	 */
	private String code = "";

	/**
	 * Sets the layout, fixes the date picker seed for older platforms, then builds the default
	 * return-empty form.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.requirement_publish_car_rental_guider);

		// Uses the year/month/day characters, unlike the "yyyy-MM-dd HH:mm" pattern that getTime
		// writes and commit parses. SimpleDateFormat accepts the long millisecond value through
		// DateFormat.format(Object), which formats a Number as epoch milliseconds.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		initEndDateTime = sdf.format(System.currentTimeMillis());

		// Must run after initEndDateTime is set, because initViews calls chooseTime, whose
		// older-platform dialogs read that string.
		initViews();
	}

	/**
	 * Picker for the vehicle operation requirement. Taps store the index in `position`, and "确定"
	 * calls the no-argument update(), which fills rent_request_tv_back_operationReq.
	 */
	private void showOpretionReq() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(operationRequest, position,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						position = arg1;

					}
				});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				update();

			}
		});
		builder.setTitle("车辆运营要求");

		builder.create().show();
	}

	/**
	 * Picker for guest nationality. Taps store the index in `index`, and "确定" calls updateNation
	 * to fill the group tab's nationality label.
	 */
	private void showNation() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(nationality, index,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						index = arg1;

					}
				});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				updateNation();

			}
		});
		builder.setTitle("客人国籍");

		builder.create().show();
	}

	/**
	 * The three group-tab labels are bound only when the group tab is built, so the matching
	 * update methods rely on being reachable only from that tab.
	 */
	private TextView rent_request_tv_get_team_nation;
	private TextView rent_request_tv_get_team_team;
	private TextView rent_request_tv_get_team_trip;
	/**
	 * Bound in initViews and labelled in onStart according to Fields.APPTYPE.
	 */
	private TextView hire_rental_tv_type;
	/**
	 * Three nationality options. The group request sends index + 1, so codes run from 1 to 3.
	 */
	private String[] nationality = { "外籍华侨", "外宾", "内宾" }; // 客人国籍
	private int nation;

	/**
	 * Picker for guest type. Taps store the index in `point`, and "确定" calls updateGuest.
	 */
	private void showGuest() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(properties, point,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						point = arg1;

					}
				});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				updateGuest();

			}
		});
		builder.setTitle("客人性质");

		builder.create().show();
	}

	/**
	 * Picker for consumption type. Taps store the index in `cons`, and "确定" calls updateConsume.
	 */
	private void showConsume() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(consumeSelect, cons,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

						cons = arg1;

					}
				});
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				updateConsume();

			}
		});
		builder.setTitle("消费性质");

		builder.create().show();

	}

	/**
	 * Copies the chosen consumption text to the group tab label; with no selection it only toasts.
	 */
	private void updateConsume() {
		if (cons == -1) {
			Toast.makeText(this, "请选择消费性质！", Toast.LENGTH_LONG).show();
		} else {
			tv_rent_require_publish_consume.setText(consumeSelect[cons]);
		}
	}

	/**
	 * Same pattern for guest type, writing properties[point] to the group tab's guest label.
	 */
	private void updateGuest() {
		if (point == -1) {
			Toast.makeText(this, "请选择客人性质！", Toast.LENGTH_LONG).show();
		} else {
			rent_request_tv_get_team_team.setText(properties[point]);
		}

	}

	/**
	 * Same pattern for nationality, writing nationality[index] to the group tab's nationality
	 * label.
	 */
	private void updateNation() {
		if (index == -1) {
			Toast.makeText(this, "请选择客人国籍！", Toast.LENGTH_LONG).show();
		} else {
			rent_request_tv_get_team_nation.setText(nationality[index]);
		}
	}

	/**
	 * Overload for the operation requirement, separate from update(int) for payment. It writes to
	 * whichever operation label the current tab bound, which is either the return-empty label or
	 * the group label.
	 */
	private void update() {
		if (position == -1) {
			Toast.makeText(this, "请选择车辆性质！", Toast.LENGTH_LONG).show();
		} else {
			rent_request_tv_back_operationReq
					.setText(operationRequest[position]);
		}

	}

	/**
	 * 0-based consumption index, -1 until chosen. commit() requires it for type 4 and sends cons +
	 * 1.
	 */
	private int cons = -1;
	/**
	 * 0-based nationality index, -1 until chosen. commit() requires it for type 4 and sends index
	 * + 1.
	 */
	private int index = -1;
	/**
	 * Four consumption options, sent as codes 1 to 4.
	 */
	private String[] consumeSelect = { "购物 + 自费", "可参加自费", "其它", "纯玩" };

	// 校验输入并提交需求
	private void commit() {
		
		// Reads the shared fields first, then runs the checks in order: region, the checks for the
		// current type, and then car type and payment for all types. It builds and sends exactly
		// one GET request for the current type. Every failed check toasts and stops, either
		// through a return or by falling out of the else chain. These view fields keep pointing at
		// the last view bound even after a tab switch removes it, so the reads here never see null
		// once initViews has run.
		area = rent_request_et_area.getText().toString().trim();// 地区
		startDate = rent_request_tv_startDate.getText().toString().trim(); // 开始时间
		endDate = rent_request_tv_endDate.getText().toString().trim(); // 结束时间
		backAddress = rent_request_et_back_backAddress.getText().toString()
				.trim(); // 返空地点
		purpose = rent_request_et_back_purpose.getText().toString().trim(); // 目的地点
		// Read on every type and sent with every request, even when the chosen car type is not
		// "other"; they are empty unless the user typed into those rows.
		otherModel = rent_request_tv_publish_model_otherType.getText()
				.toString().trim();
		otherSeat = rent_request_tv_publish_model_otherSeat.getText()
				.toString().trim();

		// Example: position 0 gives 1, position 3 gives 4, and position 4 is forced to 4 by the
		// next test. With no choice, position -1 gives 0, but type 1 rejects that case before
		// sending.
		operationReq = position + 1; // 运营要求
		if (position == operationRequest.length-1) {
			operationReq = 4;
		}
		// The region is the only check that applies to every type before the type-specific blocks.
		if (area.isEmpty()) {
			Toast.makeText(this, "请选择地区！", Toast.LENGTH_LONG).show();
		} else if (type == 1 && startDate.isEmpty()) {
			Toast.makeText(this, "请选择返空时间！", Toast.LENGTH_LONG).show();
		} else if (type == 1 && endDate.isEmpty()) {
			Toast.makeText(this, "请选择到达时间！", Toast.LENGTH_LONG).show();
		} else {
			// For a return-empty trip, the order of checks is: end not before start, span accepted
			// by Tools.getDaySub with limit 15, return and destination addresses filled, and an
			// operation requirement chosen. The "yyyy-MM-dd HH:mm" parse pattern must match what
			// getTime writes into the labels.
			if (type == 1) {
				Calendar startCal = AndroidDialogWidgets
						.getCalendarByFormat("yyyy-MM-dd HH:mm", startDate); // 开始时间
				Calendar endCal = AndroidDialogWidgets.getCalendarByFormat(
						"yyyy-MM-dd HH:mm", endDate); // 结束时间
				// Calendar.before is strict, so equal start and end times pass this test.
				if (endCal.before(startCal)) {
					Toast.makeText(this, "开始时间不能大于结束时间！", Toast.LENGTH_SHORT)
							.show();
					return;
				} else if (!Tools.getDaySub(startDate, endDate, 15)) {
					Toast.makeText(this, "起止时间差不能超过15天！", Toast.LENGTH_SHORT)
							.show();
					return;
				} else if (backAddress.isEmpty()) {
					Toast.makeText(this, "请填写返空地点！", Toast.LENGTH_SHORT).show();
					return;
				} else if (purpose.isEmpty()) {
					Toast.makeText(this, "请填写目的地点！", Toast.LENGTH_SHORT).show();
					return;
				} else if (position == -1) {
					Toast.makeText(this, "请选择车辆性质！", Toast.LENGTH_SHORT).show();
					return;
				}
			}

			// The airport pickup form has no start label of its own, so only the arrival time is
			// required.
			if (type == 2) {
				if (endDate.isEmpty()) {
					Toast.makeText(this, "请选择到达时间！", Toast.LENGTH_LONG).show();
					return;
				}
			}
			// Airport pickup and drop-off check the span from the current time, formatted with the
			// same pattern as the labels, to the arrival time against a 10-day limit. They then
			// require the address, flight number and terminal.
			if (type == 2 || type == 3) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				// Date here is java.sql.Date, which is what this file imports; it extends
				// java.util.Date, so SimpleDateFormat formats it normally. The picker callback
				// names java.util.Date in full for that reason.
				Date curDate = new Date(System.currentTimeMillis());
				String timeStr = sdf.format(curDate);
				Log.i("timeStr", "当前时间：" + timeStr + "车辆到达机场时间：" + endDate);
				address = rent_request_et_get_plane_address.getText()
						.toString().trim();
				trainNo = rent_request_et_get_plane_trainNo.getText()
						.toString().trim();
				platform = rent_request_et_get_plane_platform.getText()
						.toString().trim();

				if (!Tools.getDaySub(timeStr, endDate, 10)) {
					Toast.makeText(this, "起止时间差不能超过10天！", Toast.LENGTH_SHORT)
							.show();
					return;
				} else if (address.isEmpty()) {
					Toast.makeText(this, "请填写地点！", Toast.LENGTH_LONG).show();
					return;
				} else if (trainNo.isEmpty()) {
					Toast.makeText(this, "请填写航班号！", Toast.LENGTH_LONG).show();
					return;
				} else if (platform.isEmpty()) {
					Toast.makeText(this, "请填写航站楼！", Toast.LENGTH_LONG).show();
					return;
				}
			}

			// Type 3 checks for an empty arrival time only after the shared airport block above.
			if (type == 3) {
				if (endDate.isEmpty()) {
					Toast.makeText(this, "请选择到达时间！", Toast.LENGTH_LONG).show();
					return;
				}
			}

			// Group pickup parses both dates first and then compares them against the placeholder
			// texts "开始时间" and "结束时间". Next it checks the order, a 30-day limit, and then
			// nationality, operation requirement, consumption, guest type and trip text, in that
			// order.
			if (type == 4) {
				Calendar startCal = AndroidDialogWidgets
						.getCalendarByFormat("yyyy-MM-dd HH:mm", startDate); // 开始时间
				Calendar endCal = AndroidDialogWidgets.getCalendarByFormat(
						"yyyy-MM-dd HH:mm", endDate); // 结束时间

				if (startDate.equals("开始时间")) {
					Toast.makeText(this, "请选择开始时间！", Toast.LENGTH_LONG).show();
					return;
				} else if (endDate.equals("结束时间")) {
					Toast.makeText(this, "请选择结束时间！", Toast.LENGTH_LONG).show();
					return;
				} else if (endCal.before(startCal)) {
					Toast.makeText(this, "开始时间不能大于结束时间！", Toast.LENGTH_SHORT)
							.show();
					return;
				} else if (!Tools.getDaySub(startDate, endDate, 30)) {
					Toast.makeText(this, "起止时间差不能超过30天！", Toast.LENGTH_SHORT)
							.show();
					return;
				} else if (index == -1) {
					Toast.makeText(this, "请选择客人国籍！", Toast.LENGTH_SHORT).show();
					return;
				} else if (position == -1) {
					Toast.makeText(this, "请选择车辆运营要求！", Toast.LENGTH_SHORT)
							.show();
					return;
				} else if (cons == -1) {
					Toast.makeText(this, "请选择消费性质！", Toast.LENGTH_SHORT).show();
					return;
				} else if (point == -1) {
					Toast.makeText(this, "请选择客人性质！", Toast.LENGTH_SHORT).show();
					return;
				} else if (tripInfo.isEmpty()) {
					Toast.makeText(this, "请填写大概行程！", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// Same checks as the airport block, with a 10-day limit from now, but the messages ask
			// for a train number and a platform instead.
			if (type == 5 || type == 6) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				Date curDate = new Date(System.currentTimeMillis());
				String timeStr = sdf.format(curDate);
				Log.i("timeStr", "当前时间：" + timeStr + "车辆到达机场时间：" + endDate);
				address = rent_request_et_get_plane_address.getText()
						.toString().trim();
				trainNo = rent_request_et_get_plane_trainNo.getText()
						.toString().trim();
				platform = rent_request_et_get_plane_platform.getText()
						.toString().trim();

				if (!Tools.getDaySub(timeStr, endDate, 10)) {
					Toast.makeText(this, "起止时间差不能超过10天！", Toast.LENGTH_SHORT)
							.show();
					return;
				} else if (address.isEmpty()) {
					Toast.makeText(this, "请填写地点！", Toast.LENGTH_SHORT).show();
					return;
				} else if (trainNo.isEmpty()) {
					Toast.makeText(this, "请填写车次号！", Toast.LENGTH_SHORT).show();
					return;
				} else if (platform.isEmpty()) {
					Toast.makeText(this, "请填写站台！", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			if (type == 5) {
				if (endDate.isEmpty()) {
					Toast.makeText(this, "请选择到达时间！", Toast.LENGTH_LONG).show();
					return;
				}
			}
			if (type == 6) {
				if (endDate.isEmpty()) {
					Toast.makeText(this, "请选择到达时间！", Toast.LENGTH_LONG).show();
					return;
				}
			
			}
			// The remark is optional; an empty string is encoded and sent.
			req = reqInfo; // 备注
			// model < 1 covers both a car type never confirmed (-1) and a confirm made with no
			// item picked (0).
			if (model < 1) {
				Toast.makeText(this, "请选择车型！", Toast.LENGTH_LONG).show();
			} else if (pay == -1) {
				Toast.makeText(this, "请选择付款方式！", Toast.LENGTH_LONG).show();
			} else {
				// Each branch passes the user id, region code, type, pay + 1, isBill, the UTF-8
				// encoded remark, model, otherModel and otherSeat to an Interfaces URL builder. It
				// hands every response to isSuccess.
				if (type == 1) {
					try {
						NetworkRequest.requestByGet(
								this,
								"正在加载....",
								Interfaces.rentRequestBack(Fields.USERID, code,
										type, startDate, endDate, operationReq,
										pay + 1, isBill,
										URLEncoder.encode(req, "UTF-8"),
										backAddress, purpose, model, otherModel,otherSeat),
								new OnNetworkResponseHandler() {

									@Override
									public void onResponse(String str) {
										isSuccess(str);

									}
								});
					} catch (UnsupportedEncodingException e) {
						// The Java platform always supports UTF-8, so this catch only covers the
						// checked exception that URLEncoder.encode declares.
						e.printStackTrace();
					}

				} else if (type == 2) {
					// Re-reads the same views that validation already read, so the values match
					// those checked above.
					trainNo = rent_request_et_get_plane_trainNo.getText()
							.toString().trim(); // 航班号
					platform = rent_request_et_get_plane_platform.getText()
							.toString().trim(); // 航站楼
					address = rent_request_et_get_plane_address.getText()
							.toString().trim(); // 地点
					try {
						NetworkRequest.requestByGet(
								this,
								"正在加载......",
								Interfaces.rentRequestGetPlane(Fields.USERID,
										code, type, endDate, pay + 1, isBill,
										URLEncoder.encode(req, "UTF-8"),
										address, trainNo, platform,
										model, otherModel,otherSeat),
								new OnNetworkResponseHandler() {

									@Override
									public void onResponse(String str) {
										isSuccess(str);

									}
								});
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} else if (type == 3) {
					trainNo = rent_request_et_get_plane_trainNo.getText()
							.toString().trim(); // 航班号
					platform = rent_request_et_get_plane_platform.getText()
							.toString().trim(); // 航站楼
					address = rent_request_et_get_plane_address.getText()
							.toString().trim(); // 地点
					try {
						NetworkRequest.requestByGet(
								this,
								"正在加载......",
								Interfaces.rentRequestGetPlane(Fields.USERID,
										code, type, endDate, pay + 1, isBill,
										URLEncoder.encode(req, "UTF-8"),
										address, trainNo, platform, model,
										otherModel,otherSeat),
								new OnNetworkResponseHandler() {

									@Override
									public void onResponse(String str) {
										isSuccess(str);

									}
								});
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} else if (type == 4) {

					// The group request converts every 0-based index to a 1-based code:
					// nationality index + 1, operation position + 1, consumption cons + 1 and
					// guest type point + 1. It also URL-encodes the trip text as well as the
					// remark.
					try {
						NetworkRequest.requestByGet(
								this,
								"正在加载....",
								Interfaces.rentRequestGetTeam(Fields.USERID,
										code, type, startDate, endDate, index
												+ 1, position + 1, cons + 1,
										point + 1,
										URLEncoder.encode(tripInfo, "UTF-8"),
										pay + 1, isBill,
										URLEncoder.encode(req, "UTF-8"),
										model, otherModel,otherSeat),
								new OnNetworkResponseHandler() {

									@Override
									public void onResponse(String str) {
										isSuccess(str);

									}
								});
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} else if (type == 5) {

					trainNo = rent_request_et_get_plane_trainNo.getText()
							.toString().trim(); // 车次号
					platform = rent_request_et_get_plane_platform.getText()
							.toString().trim(); // 站台
					address = rent_request_et_get_plane_address.getText()
							.toString().trim(); // 地点
					// The station builder takes the address, train number and platform before the
					// payment code, unlike the airport builder, which puts them after the remark.
					try {
						NetworkRequest.requestByGet(
								this,
								"正在提交....",
								Interfaces.rentRequestGetTrain(Fields.USERID,
										code, type, endDate, address, trainNo,
										platform, pay + 1, isBill,
										URLEncoder.encode(req, "UTF-8"), model,
										otherModel,otherSeat),
								new OnNetworkResponseHandler() {

									@Override
									public void onResponse(String str) {
										isSuccess(str);

									}
								});
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

				} else if (type == 6) {
					trainNo = rent_request_et_get_plane_trainNo.getText()
							.toString().trim(); // 车次号
					platform = rent_request_et_get_plane_platform.getText()
							.toString().trim(); // 站台
					address = rent_request_et_get_plane_address.getText()
							.toString().trim(); // 地点
					try {
						// Station drop-off reuses the station builder; only the type value 6 tells
						// it apart from pickup.
						NetworkRequest.requestByGet(
								this,
								"正在提交....",
								Interfaces.rentRequestGetTrain(Fields.USERID,
										code, type, endDate, address, trainNo,
										platform, pay + 1, isBill,
										URLEncoder.encode(req, "UTF-8"), model,
										otherModel,otherSeat),
								new OnNetworkResponseHandler() {

									@Override
									public void onResponse(String str) {
										isSuccess(str);

									}
								});
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}

			}
		}
	}

	/**
	 * Closes the screen only when the reply's "status" is 1. Any other status does nothing
	 * visible, and a malformed reply or a missing "status" key throws JSONException from
	 * JSONObject, which is printed while the form stays open.
	 */
	private void isSuccess(String str) {
		try {
			JSONObject obj = new JSONObject(str);
			int isSuccess = obj.getInt("status");

			if (isSuccess == 1) {

				Toast.makeText(this, "发布租车需求成功！", Toast.LENGTH_LONG).show();
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set to 1 by the start label and 2 by the end label just before the shared popup opens, so
	 * the single time listener knows which label to fill.
	 */
	private int dateType;// 判断是开始还是结束时间

	/**
	 * Builds the default return-empty form with the same steps as performClick's first case. It
	 * also wires the commit button and region picker and initialises the tab strip. It sets `type`
	 * to 1 last.
	 */
	private void initViews() {
		// These two lookups search the whole content view; the lookups on backView further down
		// replace them once the form is inflated.
		ll_rent_request_publish_model_otherSeat = (LinearLayout) findViewById(R.id.ll_rent_request_publish_model_otherSeat);
		
		ll_rent_request_publish_model_otherType = (LinearLayout) findViewById(R.id.ll_rent_request_publish_model_otherType);
		rent_request_tv_commit = (TextView) findViewById(R.id.rent_request_tv_commit);
		// The activity itself is the listener, and performClick has a case for this id that calls
		// commit().
		rent_request_tv_commit.setOnClickListener(this); // 提交租车消息
		rent_request_et_area = (TextView) findViewById(R.id.rent_request_et_area);
		// Opens CityPickerActivity with "register" set to 2. onActivityResult fills the region
		// label and `code` from its reply under request code 10072.
		rent_request_et_area.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent_choose_area = new Intent(
						CarRentalRequirementPublishActivity.this,
						CityPickerActivity.class);
				intent_choose_area.putExtra("register", 2);
				startActivityForResult(intent_choose_area, 10072);
			}
		});
		ll_data_write = (LinearLayout) findViewById(R.id.ll_data_write);
		filter_requirement_publish = (LinearLayout) findViewById(R.id.filter_requirement_publish); // 切换

		// Each tab enum constant is given the strip and this activity once, before any tab is
		// selected.
		for (PublishRequirmenTypesTwo type : Types.PublishRequirmenTypesTwo
				.values()) {
			type.init(filter_requirement_publish, this);
		}
		// Marks the return-empty tab so the strip matches the return-empty layout inflated next.
		PublishRequirmenTypes.FILTER_REQUIREMENT_PUBLISH_BACK
				.select(filter_requirement_publish);
		View backView = LayoutInflater.from(this).inflate(
				R.layout.requirement_publish_car_rental_guider_back, null);
		ll_data_write.addView(backView);
		rent_request_tv_back_payment = (TextView) backView
				.findViewById(R.id.rent_request_tv_back_payment);
		rent_request_tv_publish_model = (TextView) backView
				.findViewById(R.id.rent_request_tv_publish_model);
		rent_request_tv_publish_model_otherType = (EditText) backView
				.findViewById(R.id.rent_request_tv_publish_model_otherType_back);
		rent_request_tv_publish_model_otherSeat = (EditText) backView
				.findViewById(R.id.rent_request_tv_publish_model_otherSeat_back);
		ll_rent_request_publish_model_otherType = (LinearLayout) backView
				.findViewById(R.id.ll_rent_request_publish_model_otherType);
		ll_rent_request_publish_model_otherSeat = (LinearLayout) backView
				.findViewById(R.id.ll_rent_request_publish_model_otherSeat);
		
		rent_request_tv_publish_model
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						showCarType();
					}

				});
		// Reads the `type` field at click time, so the dialog always targets the tab that is
		// showing.
		rent_request_tv_back_payment.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPayment(type);
			}
		});
		rent_request_tv_startDate = (TextView) backView
				.findViewById(R.id.rent_request_tv_startDate);
		rent_request_tv_endDate = (TextView) backView
				.findViewById(R.id.rent_request_tv_endDate);
		rent_request_et_back_backAddress = (EditText) backView
				.findViewById(R.id.rent_request_et_back_backAddress);
		rent_request_et_back_purpose = (EditText) backView
				.findViewById(R.id.rent_request_et_back_purpose);
		rent_request_tv_back_operationReq = (TextView) backView
				.findViewById(R.id.rent_request_tv_back_operationReq);
		rent_request_rg_isBill = (RadioGroup) backView
				.findViewById(R.id.rent_request_rg_isBill);
		// Child 1 of the group is treated as the "no invoice" button. isBill is set to 2
		// explicitly because the listener is attached only after setChecked, so that first check
		// does not reach it.
		RadioButton isBillbtn = (RadioButton) rent_request_rg_isBill
				.getChildAt(1);
		isBill = 2;
		isBillbtn.setChecked(true);
		rent_request_rg_isBill
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The same switch body is used for every tab's group, so it lists the
						// yes/no ids of all four layouts; any other id leaves isBill unchanged.
						switch (checkedId) {
						case R.id.rent_request_rb_yes:
							isBill = 1; // 要
							break;
						case R.id.rent_request_rb_no:
							isBill = 2; // 不要
							break;

						case R.id.rent_request_rb_get_plane_yes:
							isBill = 1; // 要
							break;
						case R.id.rent_request_rb_get_plane_no:
							isBill = 2; // 不要
							break;
						case R.id.rent_request_rb_get_team_yes:
							isBill = 1; // 要
							break;
						case R.id.rent_request_rb_get_team_no:
							isBill = 2; // 不要
							break;
						case R.id.rent_request_rb_get_train_yes:
							isBill = 1; // 要
							break;
						case R.id.rent_request_rb_get_train_no:
							isBill = 2; // 不要
							break;

						default:
							break;
						}
					}
				});
		// Found through the activity rather than backView; this works because backView has already
		// been added to the content.
		ll_rent_request_remark = (LinearLayout) findViewById(R.id.ll_rent_request_remark);
		ll_rent_request_remark.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				goNote();
			}
		});
		rent_request_tv_remark = (TextView) backView
				.findViewById(R.id.rent_request_tv_remark);
		// Must run after the start and end labels are bound, because chooseTime attaches its
		// listeners to whatever those fields hold at that moment.
		chooseTime();
		ll_rent_request_operationReq = (LinearLayout) backView
				.findViewById(R.id.ll_rent_request_operationReq);
		ll_rent_request_operationReq.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showOpretionReq();
			}
		});
		// Set after the listeners are built; they read `type` only when clicked.
		type = 1; // 返空

		hire_rental_tv_type = (TextView) findViewById(R.id.hire_rental_tv_type); // 导游和供应商共用

	}

	/**
	 * Opens NoteActivity with the current remark so it can be edited, plus "rentType" 1. The reply
	 * arrives in onActivityResult under request code 10010.
	 */
	private void goNote() { // 备注
		Intent intent_request = new Intent(CarRentalRequirementPublishActivity.this,
				NoteActivity.class);
		intent_request.putExtra("noteInfo", reqInfo);
		intent_request.putExtra("rentType", 1);
		startActivityForResult(intent_request, 10010);
	}

	private TextView rent_request_tv_startDate;
	private TextView rent_request_tv_endDate;

	/**
	 * Handles three request codes, each only with RESULT_OK: 10010 for the remark, 10011 for the
	 * group trip, and 10072 for the region. A cancelled child activity leaves every field as it
	 * was.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10010 && resultCode == RESULT_OK) {
			reqInfo = data.getStringExtra("note");
			// Labels preview at most five characters. Example: an eight-character note shows its
			// first five characters followed by ".....", while a five-character note is shown
			// whole.
			if (reqInfo.length() > 5) {
				rent_request_tv_remark.setText(data.getStringExtra("note")
						.substring(0, 5) + ".....");
			} else {
				rent_request_tv_remark
						.setText(data.getStringExtra("note"));
			}

		} else if (requestCode == 10011 && resultCode == RESULT_OK) {
			// Same five-character preview for the trip text. The group tab label is bound only
			// when that tab is built, and only that tab launches request 10011.
			tripInfo = data.getStringExtra("LineText");
			if (tripInfo.length() > 5) {
				rent_request_tv_get_team_trip.setText(data
						.getStringExtra("LineText").substring(0, 5)
						+ ".....");
			} else {
				rent_request_tv_get_team_trip.setText(data
						.getStringExtra("LineText"));
			}
		} else if (requestCode == 10072 && resultCode == RESULT_OK) {
			// The label text joins the province, area and city extras in that order; only `code`
			// is sent to the server.
			rent_request_et_area.setText(data.getStringExtra("province")
					+ data.getStringExtra("area")
					+ data.getStringExtra("city"));
			code = data.getStringExtra("code");

		}
	}

	/**
	 * Date popup used on API levels above 20. Each chooseTime call replaces it with a new instance
	 * and a new listener.
	 */
	TimePopupWindow pwTime;
	private String initEndDateTime = ""; // 初始化开始化时间

	/**
	 * Attaches date pickers to the start and end labels that are currently bound. API 21 and above
	 * share one TimePopupWindow, while older versions open a DateTimePickDialogUtil per click,
	 * seeded with initEndDateTime. Tabs that rebind only the end label still reattach to the start
	 * field, which then holds the last start label bound.
	 */
	private void chooseTime() {

		if (Build.VERSION.SDK_INT > 20) {
			pwTime = new TimePopupWindow(CarRentalRequirementPublishActivity.this,
					Type.ALL);

			pwTime.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

				@Override
				public void onTimeSelect(java.util.Date date) {
					Long timeInMillis = date.getTime();
					// Rejects a time earlier than now with a toast, so neither label receives a
					// past time from this popup.
					if (timeInMillis < System.currentTimeMillis()) {
						Toast.makeText(
								CarRentalRequirementPublishActivity.this,
								"日期不能小于当前日期！",
								Toast.LENGTH_SHORT).show();
					} else {
						// Writes the picked time in getTime's format, which is the format commit
						// parses.
						if (dateType == 1) {
							rent_request_tv_startDate.setText(getTime(date));
						} else if (dateType == 2) {
							rent_request_tv_endDate.setText(getTime(date));
						}

					}

				}

			});

			rent_request_tv_startDate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dateType = 1;
					// The popup opens at the bottom of the window with the current time
					// preselected.
					pwTime.showAtLocation(rent_request_tv_startDate,
							Gravity.BOTTOM, 0, 0, new java.util.Date());
				}
			});
			rent_request_tv_endDate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dateType = 2;
					pwTime.showAtLocation(rent_request_tv_endDate,
							Gravity.BOTTOM, 0, 0, new java.util.Date());
				}
			});
		} else {
			rent_request_tv_startDate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// A new dialog is built on every click, with the creation-time string as its
					// seed and the start label passed in as its target view.
					DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
							CarRentalRequirementPublishActivity.this, initEndDateTime, 1);
					dateTimePicKDialog
							.dateTimePicKDialog(rent_request_tv_startDate);
				}
			});
			rent_request_tv_endDate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
							CarRentalRequirementPublishActivity.this, initEndDateTime, 1);
					dateTimePicKDialog
							.dateTimePicKDialog(rent_request_tv_endDate);
				}
			});
		}

	}

	/**
	 * Formats a picked date as "yyyy-MM-dd HH:mm", for example year, month and day followed by a
	 * 24-hour time such as 14:07. commit() parses and compares with exactly this pattern. A new
	 * SimpleDateFormat is made per call.
	 */
	public static String getTime(java.util.Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return format.format(date);
	}

	/**
	 * Current form: 1 return-empty, 2 airport pickup, 3 airport drop-off, 4 group pickup, 5
	 * station pickup, 6 station drop-off. It is set by initViews and every tab case, and it
	 * selects both the checks and the request in commit().
	 */
	private int type; // 默认是返空
	/**
	 * Three guest types; the group request sends point + 1.
	 */
	private String[] properties = { "团队", "散客", "其它" };
	/**
	 * 0-based guest type index, -1 until chosen; commit() requires it for type 4.
	 */
	private int point = -1;
	/**
	 * Both start empty and are refreshed from the current tab's "other" fields on every commit.
	 */
	private String otherModel = "";
	private String otherSeat = "";

	private int team;
	/**
	 * Full trip text from GoodAtLineActivity. It starts empty, which type 4 rejects, and it is
	 * URL-encoded into the group request.
	 */
	private String tripInfo = "";

	/**
	 * Switches tabs and submits. Each tab case marks its tab, clears the container, inflates its
	 * layout, rebinds the shared fields, reattaches listeners, resets isBill to 2, calls
	 * chooseTime and sets `type`. Selections such as carModel, model, pay, position, reqInfo and
	 * tripInfo carry over between tabs, although the new labels start blank.
	 */
	@Override
	public void performClick(View v) {
		super.performClick(v);
		switch (v.getId()) {
		case R.id.filter_require_publish_back: // 返空
			// The index into values() must follow the tab order: 0 return-empty, 1 and 2 airport,
			// 3 group, 4 and 5 station.
			PublishRequirmenTypes.values()[0]
					.select(filter_requirement_publish);

			// Fields not rebound by the new case keep pointing at views of the layout removed
			// here.
			ll_data_write.removeAllViews();
			View backView = LayoutInflater.from(this).inflate(
					R.layout.requirement_publish_car_rental_guider_back, null);

			ll_data_write.addView(backView);

			rent_request_tv_back_payment = (TextView) backView
					.findViewById(R.id.rent_request_tv_back_payment); // 返空点击付款方式
			rent_request_tv_publish_model =  (TextView) backView
					.findViewById(R.id.rent_request_tv_publish_model);
			rent_request_tv_publish_model_otherType =  (EditText) backView
					.findViewById(R.id.rent_request_tv_publish_model_otherType_back);
			
			rent_request_tv_publish_model_otherSeat =  (EditText) backView
					.findViewById(R.id.rent_request_tv_publish_model_otherSeat_back);
			
			ll_rent_request_publish_model_otherType = (LinearLayout) backView
					.findViewById(R.id.ll_rent_request_publish_model_otherType);
			
			ll_rent_request_publish_model_otherSeat = (LinearLayout) backView
					.findViewById(R.id.ll_rent_request_publish_model_otherSeat);
			
			rent_request_tv_publish_model
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showCarType();
						}

					});
			rent_request_tv_back_payment
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showPayment(type);
						}
					});
			rent_request_tv_startDate = (TextView) backView
					.findViewById(R.id.rent_request_tv_startDate);
			rent_request_tv_endDate = (TextView) backView
					.findViewById(R.id.rent_request_tv_endDate);
			rent_request_et_back_backAddress = (EditText) backView
					.findViewById(R.id.rent_request_et_back_backAddress);
			rent_request_et_back_purpose = (EditText) backView
					.findViewById(R.id.rent_request_et_back_purpose);
			rent_request_tv_back_operationReq = (TextView) backView
					.findViewById(R.id.rent_request_tv_back_operationReq);
			rent_request_rg_isBill = (RadioGroup) backView
					.findViewById(R.id.rent_request_rg_isBill);
			// Same default as initViews: child 1 checked and isBill 2, set directly because the
			// listener is attached afterwards.
			RadioButton isBillbtn1 = (RadioButton) rent_request_rg_isBill
					.getChildAt(1);
			isBillbtn1.setChecked(true);
			isBill = 2;

			rent_request_rg_isBill
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							switch (checkedId) {
							case R.id.rent_request_rb_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_no:
								isBill = 2; // 不要
								break;

							case R.id.rent_request_rb_get_plane_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_get_plane_no:
								isBill = 2; // 不要
								break;
							case R.id.rent_request_rb_get_team_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_get_team_no:
								isBill = 2; // 不要
								break;
							case R.id.rent_request_rb_get_train_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_get_train_no:
								isBill = 2; // 不要
								break;

							default:
								break;
							}
						}
					});
			// Unlike initViews, this case finds the remark row inside backView itself.
			ll_rent_request_remark = (LinearLayout) backView
					.findViewById(R.id.ll_rent_request_remark);
			ll_rent_request_remark.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					goNote();
				}
			});
			rent_request_tv_remark = (TextView) backView
					.findViewById(R.id.rent_request_tv_remark);
			// Rebinds the date pickers to the start and end labels of the layout just inflated.
			chooseTime();
			ll_rent_request_operationReq = (LinearLayout) backView
					.findViewById(R.id.ll_rent_request_operationReq);
			ll_rent_request_operationReq
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showOpretionReq();
						}
					});
			type = 1;
			break;
		case R.id.filter_require_publish_get_plane: // 接机
			// Airport pickup and drop-off inflate the same layout; only the `type` value set at
			// the end tells them apart.
			PublishRequirmenTypes.values()[1].select(filter_requirement_publish);

			ll_data_write.removeAllViews();
			View getPlaneView = LayoutInflater.from(this).inflate(
					R.layout.requirement_publish_car_rental_guider_get_plane,
					null);

			ll_data_write.addView(getPlaneView);

			rent_request_get_plane_payment = (TextView) getPlaneView
					.findViewById(R.id.rent_request_get_plane_payment);
			rent_request_tv_publish_model = (TextView) getPlaneView
					.findViewById(R.id.rent_request_tv_publish_model_get_plane);
			
			ll_rent_request_publish_model_otherType = (LinearLayout) 
					getPlaneView.findViewById(R.id.ll_rent_request_publish_model_otherType_plane);
			
			ll_rent_request_publish_model_otherSeat = (LinearLayout) getPlaneView
					.findViewById(R.id.ll_rent_request_publish_model_otherSeat_plane);
			
			rent_request_tv_publish_model_otherType = (EditText) getPlaneView
					.findViewById(R.id.rent_request_tv_publish_model_otherType_plane);
			
			rent_request_tv_publish_model_otherSeat = (EditText) getPlaneView
					.findViewById(R.id.rent_request_tv_publish_model_otherSeat_plane);
			
			rent_request_tv_publish_model
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showCarType();
						}

					});
			rent_request_get_plane_payment
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showPayment(type);
						}
					});
			// Only the end label is rebound here, because the airport form asks for a single
			// arrival time.
			rent_request_tv_endDate = (TextView) getPlaneView
					.findViewById(R.id.rent_request_tv_get_plane_endDate);
			chooseTime();
			rent_request_et_get_plane_address = (EditText) getPlaneView
					.findViewById(R.id.rent_request_et_get_plane_address);
			ll_rent_request_remark = (LinearLayout) getPlaneView
					.findViewById(R.id.ll_rent_request_get_plane_req);
			ll_rent_request_remark.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					goNote();
				}
			});
			rent_request_tv_remark = (TextView) getPlaneView
					.findViewById(R.id.rent_request_tv_get_plane_req);
			rent_request_rg_isBill = (RadioGroup) getPlaneView
					.findViewById(R.id.rent_request_rg_get_plane);
			RadioButton isBillbtn2 = (RadioButton) rent_request_rg_isBill
					.getChildAt(1);
			isBillbtn2.setChecked(true);
			isBill = 2;
			rent_request_rg_isBill
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							switch (checkedId) {
							case R.id.rent_request_rb_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_no:
								isBill = 2; // 不要
								break;

							case R.id.rent_request_rb_get_plane_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_get_plane_no:
								isBill = 2; // 不要
								break;
							case R.id.rent_request_rb_get_team_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_get_team_no:
								isBill = 2; // 不要
								break;
							case R.id.rent_request_rb_get_train_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_get_train_no:
								isBill = 2; // 不要
								break;

							default:
								break;
							}
						}
					});
			// The flight number and terminal fields are bound last; commit() reads them only for
			// types 2 and 3.
			rent_request_et_get_plane_trainNo = (EditText) getPlaneView
					.findViewById(R.id.rent_request_et_get_plane_trainNo);
			rent_request_et_get_plane_platform = (EditText) getPlaneView
					.findViewById(R.id.rent_request_et_get_plane_platform);
			
			
		
			type = 2;
			break;
		// Same layout and bindings as airport pickup, with `type` set to 3 at the end.
		case R.id.filter_require_publish_send_plane: // 送机
			PublishRequirmenTypes.values()[2]
					.select(filter_requirement_publish);

			ll_data_write.removeAllViews();
			View sendPlaneView = LayoutInflater.from(this).inflate(
					R.layout.requirement_publish_car_rental_guider_get_plane,
					null);
			ll_data_write.addView(sendPlaneView);
			rent_request_get_plane_payment = (TextView) sendPlaneView
					.findViewById(R.id.rent_request_get_plane_payment);
			rent_request_tv_publish_model = (TextView) sendPlaneView
					.findViewById(R.id.rent_request_tv_publish_model_get_plane);
			ll_rent_request_publish_model_otherType = (LinearLayout) sendPlaneView
					.findViewById(R.id.ll_rent_request_publish_model_otherType_plane);
			ll_rent_request_publish_model_otherSeat = (LinearLayout) sendPlaneView
					.findViewById(R.id.ll_rent_request_publish_model_otherSeat_plane);
			rent_request_tv_publish_model_otherType = (EditText) sendPlaneView
					.findViewById(R.id.rent_request_tv_publish_model_otherType_plane);
			rent_request_tv_publish_model_otherSeat = (EditText) sendPlaneView
					.findViewById(R.id.rent_request_tv_publish_model_otherSeat_plane);
			rent_request_tv_publish_model
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showCarType();
						}

					});
			rent_request_get_plane_payment
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showPayment(type);
						}
					});
			rent_request_tv_endDate = (TextView) sendPlaneView
					.findViewById(R.id.rent_request_tv_get_plane_endDate);
			chooseTime();
			rent_request_et_get_plane_address = (EditText) sendPlaneView
					.findViewById(R.id.rent_request_et_get_plane_address);
			ll_rent_request_remark = (LinearLayout) sendPlaneView
					.findViewById(R.id.ll_rent_request_get_plane_req);
			ll_rent_request_remark.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					goNote();
				}
			});
			rent_request_tv_remark = (TextView) sendPlaneView
					.findViewById(R.id.rent_request_tv_get_plane_req);
			rent_request_rg_isBill = (RadioGroup) sendPlaneView
					.findViewById(R.id.rent_request_rg_get_plane);
			RadioButton isBillbtn3 = (RadioButton) rent_request_rg_isBill
					.getChildAt(1);
			isBillbtn3.setChecked(true);
			isBill = 2;
			rent_request_rg_isBill
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							switch (checkedId) {
							case R.id.rent_request_rb_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_no:
								isBill = 2; // 不要
								break;

							case R.id.rent_request_rb_get_plane_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_get_plane_no:
								isBill = 2; // 不要
								break;
							case R.id.rent_request_rb_get_team_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_get_team_no:
								isBill = 2; // 不要
								break;
							case R.id.rent_request_rb_get_train_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_get_train_no:
								isBill = 2; // 不要
								break;

							default:
								break;
							}
						}
					});
			rent_request_et_get_plane_trainNo = (EditText) sendPlaneView
					.findViewById(R.id.rent_request_et_get_plane_trainNo);
			rent_request_et_get_plane_platform = (EditText) sendPlaneView
					.findViewById(R.id.rent_request_et_get_plane_platform);
			
			
			type = 3;
			break;
		// Group pickup has the most fields: start and end dates, nationality, operation
		// requirement, consumption, guest type and trip text, in addition to the car type,
		// payment, invoice and remark fields every tab has.
		case R.id.filter_require_publish_get_team: // 接团
			PublishRequirmenTypes.values()[3]
					.select(filter_requirement_publish);

			ll_data_write.removeAllViews();
			View getTeamView = LayoutInflater.from(this).inflate(
					R.layout.requirement_publish_car_rental_guider_get_team,
					null);
			ll_data_write.addView(getTeamView);
			rent_request_tv_publish_model = (TextView) getTeamView
					.findViewById(R.id.rent_request_tv_publish_model_get_team);
			ll_rent_request_publish_model_otherType = (LinearLayout) getTeamView
					.findViewById(R.id.ll_rent_request_publish_model_otherType_team);
			
			ll_rent_request_publish_model_otherSeat = (LinearLayout) getTeamView
					.findViewById(R.id.ll_rent_request_publish_model_otherSeat_team);
			rent_request_tv_publish_model_otherType = (EditText) getTeamView
					.findViewById(R.id.rent_request_tv_publish_model_otherType_team);
			rent_request_tv_publish_model_otherSeat = (EditText) getTeamView
					.findViewById(R.id.rent_request_tv_publish_model_otherSeat_team);
			rent_request_tv_publish_model
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showCarType();
						}

					});
			rent_require_publish_get_team_payment = (TextView) getTeamView
					.findViewById(R.id.rent_require_publish_get_team_payment);
			rent_require_publish_get_team_payment
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showPayment(type);
						}
					});
			rent_request_tv_startDate = (TextView) getTeamView
					.findViewById(R.id.rent_request_tv_get_team_startDate); // 开始时间
			rent_request_tv_endDate = (TextView) getTeamView
					.findViewById(R.id.rent_request_tv_get_team_endDate); // 结束时间
			tv_rent_require_publish_consume = (TextView) getTeamView
					.findViewById(R.id.tv_rent_require_publish_consume);
			// Opens the consumption picker; the label is filled later when the dialog is
			// confirmed.
			tv_rent_require_publish_consume
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showConsume();
							consume = cons + 1;
						}

					}); // 消费性质
			chooseTime();
			LinearLayout ll_rent_request_get_team_nation = (LinearLayout) getTeamView
					.findViewById(R.id.ll_rent_request_get_team_nation);
			ll_rent_request_get_team_nation
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showNation();
							nation = index + 1;
						}
					});
			
			// Rebinding this field to the group layout's label makes update() write the operation
			// requirement here.
			rent_request_tv_back_operationReq = (TextView) getTeamView
					.findViewById(R.id.rent_request_tv_operationReq);
			rent_request_tv_get_team_nation = (TextView) getTeamView
					.findViewById(R.id.rent_request_tv_get_team_nation); 
			ll_rent_request_operationReq = (LinearLayout) getTeamView
					.findViewById(R.id.ll_rent_request_get_team_operationReq);
			ll_rent_request_operationReq
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showOpretionReq();
						}
					});
			LinearLayout ll_rent_request_get_team_team = (LinearLayout) getTeamView
					.findViewById(R.id.ll_rent_request_get_team_team);
			ll_rent_request_get_team_team
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showGuest();
							team = point + 1;
						}
					});
			// Both are looked up through the activity, which works because getTeamView is already
			// attached to the content.
			rent_request_tv_get_team_team = (TextView) findViewById(R.id.rent_request_tv_get_team_team);
			LinearLayout ll_rent_request_get_team_trip = (LinearLayout) findViewById(R.id.ll_rent_request_get_team_trip);
			rent_request_tv_get_team_trip = (TextView) getTeamView
					.findViewById(R.id.rent_request_tv_get_team_trip);
			
			
			// Opens GoodAtLineActivity with the current trip text and "trip" set to 1; the reply
			// fills tripInfo under request code 10011.
			ll_rent_request_get_team_trip
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent_trip = new Intent(
									CarRentalRequirementPublishActivity.this, GoodAtLineActivity.class);

							intent_trip.putExtra("lineData", tripInfo);
							intent_trip.putExtra("trip", 1);
							startActivityForResult(intent_trip,
									10011);
						}
					});
			rent_request_rg_isBill = (RadioGroup) getTeamView
					.findViewById(R.id.rent_request_rg_get_team);
			RadioButton isBillbtn4 = (RadioButton) rent_request_rg_isBill
					.getChildAt(1);
			isBillbtn4.setChecked(true);
			
			
			isBill = 2;
			rent_request_rg_isBill
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							switch (checkedId) {
							case R.id.rent_request_rb_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_no:
								isBill = 2; // 不要
								break;

							case R.id.rent_request_rb_get_plane_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_get_plane_no:
								isBill = 2; // 不要
								break;
							case R.id.rent_request_rb_get_team_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_get_team_no:
								isBill = 2; // 不要
								break;
							case R.id.rent_request_rb_get_train_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_get_train_no:
								isBill = 2; // 不要
								break;

							default:
								break;
							}
						}
					});
					ll_rent_request_remark = (LinearLayout) getTeamView
					.findViewById(R.id.ll_rent_request_get_team_req);
					ll_rent_request_remark.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						goNote();
					}
			});
			
			
			rent_request_tv_remark = (TextView) getTeamView
					.findViewById(R.id.rent_request_tv_get_team_req);
			
			
			// Set last, so every listener built above reads 4 when clicked.
			type = 4;
			break;
		// Station pickup binds the fields named for airports to the station layout's address,
		// train number and platform views, so commit() can read all four airport and station types
		// through the same fields.
		case R.id.filter_require_publish_get_train: // 接站
			PublishRequirmenTypes.values()[4]
					.select(filter_requirement_publish);

			ll_data_write.removeAllViews();
			View getTrainView = LayoutInflater.from(this).inflate(
					R.layout.requirement_publish_car_rental_guider_get_train,
					null);
			ll_data_write.addView(getTrainView);
			rent_request_tv_publish_model = (TextView) getTrainView
					.findViewById(R.id.rent_request_tv_publish_model_get_train);
			ll_rent_request_publish_model_otherType = (LinearLayout) getTrainView
					.findViewById(R.id.ll_rent_request_publish_model_otherType_train);
			ll_rent_request_publish_model_otherSeat = (LinearLayout) getTrainView
					.findViewById(R.id.ll_rent_request_publish_model_otherSeat_train);
			rent_request_tv_publish_model_otherType = (EditText) getTrainView
					.findViewById(R.id.rent_request_tv_publish_model_otherType_train);
			rent_request_tv_publish_model_otherSeat = (EditText) getTrainView
					.findViewById(R.id.rent_request_tv_publish_model_otherSeat_train);
			rent_request_tv_publish_model
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showCarType();
						}

					});
			
			rent_require_publish_get_train_payment = (TextView) getTrainView
					.findViewById(R.id.rent_require_publish_get_train_payment);
			rent_require_publish_get_train_payment
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showPayment(type);

						}
					});
			rent_request_tv_endDate = (TextView) getTrainView
					.findViewById(R.id.rent_request_tv_get_train_endDate);
			chooseTime();
			rent_request_et_get_plane_address = (EditText) getTrainView
					.findViewById(R.id.rent_request_et_get_train_address);
			rent_request_et_get_plane_trainNo = (EditText) getTrainView
					.findViewById(R.id.rent_request_et_get_train_trainNo);
			rent_request_et_get_plane_platform = (EditText) getTrainView
					.findViewById(R.id.rent_request_et_get_train_platform);
		
			rent_request_rg_isBill = (RadioGroup) getTrainView
					.findViewById(R.id.rent_request_rg_get_train);
			RadioButton isBillbtn6 = (RadioButton) rent_request_rg_isBill
					.getChildAt(1);
			isBillbtn6.setChecked(true);
			isBill = 2;

			rent_request_rg_isBill
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							switch (checkedId) {
							case R.id.rent_request_rb_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_no:
								isBill = 2; // 不要
								break;

							case R.id.rent_request_rb_get_plane_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_get_plane_no:
								isBill = 2; // 不要
								break;
							case R.id.rent_request_rb_get_team_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_get_team_no:
								isBill = 2; // 不要
								break;
							case R.id.rent_request_rb_get_train_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_get_train_no:
								isBill = 2; // 不要
								break;

							default:
								break;
							}
						}
					});
			ll_rent_request_remark = (LinearLayout) getTrainView
					.findViewById(R.id.ll_rent_request_get_train_req);
			ll_rent_request_remark.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					goNote();
				}
			});
			rent_request_tv_remark = (TextView) getTrainView
					.findViewById(R.id.rent_request_tv_get_train_req);

		
			type = 5;
			break;
		// Same layout and bindings as station pickup, with `type` set to 6 at the end.
		case R.id.filter_require_publish_send_train: // 送站
			PublishRequirmenTypes.values()[5]
					.select(filter_requirement_publish);
			ll_data_write.removeAllViews();
			View sendTrainView = LayoutInflater.from(this).inflate(
					R.layout.requirement_publish_car_rental_guider_get_train,
					null);
			ll_data_write.addView(sendTrainView);
			rent_request_tv_publish_model = (TextView) sendTrainView
					.findViewById(R.id.rent_request_tv_publish_model_get_train);
			ll_rent_request_publish_model_otherType = (LinearLayout) sendTrainView
					.findViewById(R.id.ll_rent_request_publish_model_otherType_train);
			ll_rent_request_publish_model_otherSeat = (LinearLayout) sendTrainView
					.findViewById(R.id.ll_rent_request_publish_model_otherSeat_train);
			rent_request_tv_publish_model_otherType = (EditText) sendTrainView
					.findViewById(R.id.rent_request_tv_publish_model_otherType_train);
			rent_request_tv_publish_model_otherSeat = (EditText) sendTrainView
					.findViewById(R.id.rent_request_tv_publish_model_otherSeat_train);
			rent_request_tv_publish_model
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showCarType();
						}

					});
			rent_require_publish_get_train_payment = (TextView) sendTrainView
					.findViewById(R.id.rent_require_publish_get_train_payment);
			rent_require_publish_get_train_payment
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							showPayment(type);
						}
					});
			rent_request_tv_endDate = (TextView) sendTrainView
					.findViewById(R.id.rent_request_tv_get_train_endDate);
			chooseTime();
			rent_request_et_get_plane_address = (EditText) sendTrainView
					.findViewById(R.id.rent_request_et_get_train_address);
			rent_request_et_get_plane_trainNo = (EditText) sendTrainView
					.findViewById(R.id.rent_request_et_get_train_trainNo);
			rent_request_et_get_plane_platform = (EditText) sendTrainView
					.findViewById(R.id.rent_request_et_get_train_platform);
			
			rent_request_rg_isBill = (RadioGroup) sendTrainView
					.findViewById(R.id.rent_request_rg_get_train);
			RadioButton isBillbtn7 = (RadioButton) rent_request_rg_isBill
					.getChildAt(1);
			isBillbtn7.setChecked(true);
			isBill = 2;

			rent_request_rg_isBill
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							switch (checkedId) {
							case R.id.rent_request_rb_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_no:
								isBill = 2; // 不要
								break;

							case R.id.rent_request_rb_get_plane_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_get_plane_no:
								isBill = 2; // 不要
								break;
							case R.id.rent_request_rb_get_team_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_get_team_no:
								isBill = 2; // 不要
								break;
							case R.id.rent_request_rb_get_train_yes:
								isBill = 1; // 要
								break;
							case R.id.rent_request_rb_get_train_no:
								isBill = 2; // 不要
								break;

							default:
								break;
							}
						}
					});
			ll_rent_request_remark = (LinearLayout) sendTrainView
					.findViewById(R.id.ll_rent_request_get_train_req);
			ll_rent_request_remark.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					goNote();
				}
			});
			rent_request_tv_remark = (TextView) sendTrainView
					.findViewById(R.id.rent_request_tv_get_train_req);

			type = 6;
			break;
		// Submission is handled in the same switch as the tab ids because the commit button uses
		// this activity as its listener.
		case R.id.rent_request_tv_commit: // 提交消息
			commit();
			break;
		}
	}
	
	/**
	 * Resets the header on every start and labels hire_rental_tv_type by Fields.APPTYPE: "租车方" for
	 * 5, 6 or 7, and "导游" for 8. Other values leave the layout's own text. The label is already
	 * bound, because onCreate's initViews runs before onStart.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.LEFT, "租车需求");
		if (Fields.APPTYPE == 5||Fields.APPTYPE == 6||Fields.APPTYPE == 7) {
			hire_rental_tv_type.setText("租车方");
		
		} else if (Fields.APPTYPE == 8) {
			hire_rental_tv_type.setText("导游");

		}

	}

}
