/*
 * Lets the user pick a yearly package term (1, 2, 3 or 5 years) for each of their cars, totals the
 * price and starts payment. onCreate binds the summary views, then getMyCarList fetches the cars
 * and updateTrainSpaces inflates one row with four check boxes per car. Every box change goes
 * through updateSelectState, which stores the row's term in selectedYears, recounts cars and
 * per-term totals, redraws the summary through refreshView and rebuilds the carId and yearCar
 * strings. The confirm button sends those strings to get a prepay order and then opens
 * PayWayDialog.
 */
package com.evbevex.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.dialog.PayWayDialog;
import com.evbevex.model.Company;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.widget.ProgressTips;
import com.dr.pay.common.OnPayListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PackYearsActivity extends HeaderActivity implements OnPayListener {

	/**
	 * Pairs each term with its price; the ordinals run ONE, TWO, THREE, FIVE, which is the slot
	 * order showPrice counts into, and the prices are the same ones refreshView writes as
	 * literals.
	 */
	public static enum Year {
		ONE(600), TWO(900), THREE(1200), FIVE(1600);

		private int price;

		Year(int price) {
			this.price = price;
		}
	}

	private LinearLayout ll_pack_years_product_one,
			ll_pack_years_product_two, ll_pack_years_product_three,
			ll_pack_years_product_four;

	private RadioGroup pack_years_rg_one, pack_years_rg_two,
			pack_years_rg_three, pack_years_rg_four;

	private LinearLayout ll_pack_years_my_car;

	private List<CheckBox> list_cb;

	/**
	 * Cars parsed from the server; entry i is row i on screen and slot i in selectedYears.
	 */
	private List<com.evbevex.model.Company> list;
	private List<View> list_view;

	private TextView pack_years_tv_carNo;

	private PayWayDialog dialog;

	private String y = "";
	/**
	 * carId and yearCar are parallel comma-joined strings of the selected cars' ids and their
	 * terms, rebuilt on every change, e.g. "12,15" and "1,5".
	 */
	private String carId = "";
	private String yearCar = "";
	private TextView tv_pack_years_sure;

	private String company;

	/**
	 * One slot per car row holding 0 for none or the term 1, 2, 3 or 5; it is sized only in
	 * updateTrainSpaces, so no selection can be stored before the car list has arrived.
	 */
	private int[] selectedYears;
	/**
	 * year1 to year4 count cars per term and are zeroed by refreshView after display; carNo counts
	 * cars with any term; index is the row loop counter.
	 */
	private int year1, year2, year3, year4, year, carNo, index;

	private TextView tv_price, tv01, tv02, tv03, tv04;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pack_years_activity);

		initViews();
		getMyCarList();
	}

	@SuppressWarnings("serial")
	private void getMyCarList() {

		NetworkRequest.requestByGet(this, "正在加载....",
				Interfaces.getMyCar(Fields.USERID),
				new NetworkRequest.OnNetworkResponseHandler() {
					@Override
					public void onResponse(String responseBody) {
						try {

							JSONObject jsonObject = new JSONObject(responseBody);

							int status = jsonObject.getInt("status");

							// "list" is read before status is checked, so a reply without it
							// throws JSONException, which is caught below and no rows are built.
							company = jsonObject.getString("list");
							if (status == 1) {

								Gson gson = new Gson();

								list = gson.fromJson(
										company,
										new TypeToken<List<com.evbevex.model.Company>>() {
										}.getType());

								updateTrainSpaces(list);

							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void updateTrainSpaces(List<com.evbevex.model.Company> list) {

		if (list != null && list.size() != 0) {
			LayoutInflater inflater = LayoutInflater.from(this);
			// All slots start at 0, so the summary shows nothing selected until a box is ticked.
			selectedYears = new int[list.size()];
			for (index = 0; index < list.size(); index++) {

				View view = inflater.inflate(
						R.layout.my_car_pack_years_layout, null);

				TextView textView = (TextView) view
						.findViewById(R.id.pack_years_tv_licenseNo);
				textView.setText(list.get(index).licenseNo);

				final CheckBox cb_one = (CheckBox) view
						.findViewById(R.id.pack_years_cb_choose_car_one);
				final CheckBox cb_two = (CheckBox) view
						.findViewById(R.id.pack_years_cb_choose_car_two);
				final CheckBox cb_three = (CheckBox) view
						.findViewById(R.id.pack_years_cb_choose_car_three);
				final CheckBox cb_four = (CheckBox) view
						.findViewById(R.id.pack_years_cb_choose_car_four);

				// Ticking a box unticks the row's other three; each untick fires that box's own
				// listener with false, writing 0 for the row first, and then this listener writes
				// its own term, so the row ends holding the last ticked value. Unticking alone
				// writes 0.
				cb_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						if (isChecked) {
							cb_two.setChecked(false);
							cb_three.setChecked(false);
							cb_four.setChecked(false);
							year = 1;
							Log.i("cb1", "----->" + year);
						}

						// The tag is this row's Company and c.y its row index, both set at the end
						// of the loop.
						Company c = (Company) buttonView.getTag();
						updateSelectState(c.y, isChecked ? 1 : 0);

					}
				});

				cb_two.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						if (isChecked) {
							cb_one.setChecked(false);
							cb_three.setChecked(false);
							cb_four.setChecked(false);
							Log.i("cb1", "----->2");
							year = 2;
						}

						Company c = (Company) buttonView.getTag();
						updateSelectState(c.y, isChecked ? 2 : 0);
					}
				});

				cb_three
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(
									CompoundButton buttonView, boolean isChecked) {

								if (isChecked) {
									cb_one.setChecked(false);
									cb_two.setChecked(false);
									cb_four.setChecked(false);
									Log.i("cb1", "----->3");
									year = 3;
								}

								Company c = (Company) buttonView.getTag();
								updateSelectState(c.y, isChecked ? 3 : 0);
							}
						});

				cb_four
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(
									CompoundButton buttonView, boolean isChecked) {

								if (isChecked) {
									cb_two.setChecked(false);
									cb_three.setChecked(false);
									cb_one.setChecked(false);
									Log.i("cb1", "----->5");
									year = 5;
								}

								Company c = (Company) buttonView.getTag();
								updateSelectState(c.y, isChecked ? 5 : 0);
							}
						});

				ll_pack_years_my_car.addView(view);
				y += "," + year;
				String s = y.substring(1, y.length());
				System.out.println(s);

				// Tags and y are set after the listeners are attached but before the user can tap,
				// so getTag inside a listener always finds this row's Company.
				view.findViewById(R.id.pack_years_cb_choose_car_one).setTag(
						list.get(index));
				view.findViewById(R.id.pack_years_cb_choose_car_two).setTag(
						list.get(index));
				view.findViewById(R.id.pack_years_cb_choose_car_three).setTag(
						list.get(index));
				view.findViewById(R.id.pack_years_cb_choose_car_four).setTag(
						list.get(index));
				list.get(index).y = index;
			}
		}
	}

	/**
	 * Example: with selectedYears [1,0,5], the loop gives year1=1, year4=1 and carNo=2, the
	 * summary shows 2200.00元, carId becomes "idA,idC" and yearCar "1,5".
	 */
	public void updateSelectState(int row, int value) {
		selectedYears[row] = value;
		// count the currently selected cars from scratch
		carNo = 0;
		// The per-term counters are not cleared here; they rely on refreshView having zeroed them
		// after the previous call.
		for (int m = 0; m < selectedYears.length; m++) {
			if (selectedYears[m] == 1) {
				year1++;
				carNo++;
			} else if (selectedYears[m] == 2) {
				year2++;
				carNo++;
			} else if (selectedYears[m] == 3) {
				year3++;
				carNo++;
			} else if (selectedYears[m] == 5) {
				year4++;
				carNo++;
			}
		}

		refreshView(year1, year2, year3, year4);
		System.out.println(Arrays.toString(selectedYears));
		carId = "";
		yearCar = "";
		// Only slots above 0 are joined, in row order, so carId and yearCar stay aligned entry by
		// entry.
		for (int c = 0; c < selectedYears.length; c++) {
			if (selectedYears[c] > 0) {

				carId += "," + list.get(c).id;
				yearCar += "," + selectedYears[c];
			}
		}
		// Drops the leading comma; with nothing selected both strings stay empty.
		if (carId.length() > 0) {
			carId = carId.substring(1, carId.length());
		}
		if (yearCar.length() > 0) {
			yearCar = yearCar.substring(1, yearCar.length());
		}
		
		Log.i("carId", carId);

		System.out.println(carId);
		System.out.println(yearCar);
	}

	/**
	 * Writes each term as "priceXcount", the total and the car count. Example: y1=1, y4=1 gives
	 * 1*600 + 1*1600 = 2200, shown as "2200.00元".
	 */
	private void refreshView(int y1, int y2, int y3, int y4) {

		tv01.setText("600X" + y1);
		tv02.setText("900X" + y2);
		tv03.setText("1200X" + y3);
		tv04.setText("1600X" + y4);
		tv_price.setText(y1 * 600 + y2 * 900 + y3 * 1200 + y4 * 1600 + ".00元");
		pack_years_tv_carNo.setText("共有" + carNo + "辆车购买");
		// Zeroing here is what lets the next updateSelectState count from scratch.
		year1 = 0;
		year2 = 0;
		year3 = 0;
		year4 = 0;
	}

	private void initViews() {
		tv_pack_years_sure = (TextView) this
				.findViewById(R.id.tv_pack_years_sure);
		tv_pack_years_sure.setOnClickListener(this);

		ll_pack_years_my_car = (LinearLayout) this
				.findViewById(R.id.ll_pack_years_my_car);
		ll_pack_years_product_one = (LinearLayout) this
				.findViewById(R.id.ll_pack_years_product_one);
		ll_pack_years_product_two = (LinearLayout) this
				.findViewById(R.id.ll_pack_years_product_two);
		ll_pack_years_product_three = (LinearLayout) this
				.findViewById(R.id.ll_pack_years_product_three);
		ll_pack_years_product_four = (LinearLayout) this
				.findViewById(R.id.ll_pack_years_product_four);

		tv01 = (TextView) findViewById(R.id.tv01);
		tv02 = (TextView) findViewById(R.id.tv02);
		tv03 = (TextView) findViewById(R.id.tv03);
		tv04 = (TextView) findViewById(R.id.tv04);
		tv_price = (TextView) findViewById(R.id.tv_price);

		// 共几辆车的那段字
		pack_years_tv_carNo = (TextView) findViewById(R.id.pack_years_tv_carNo);
		// carNo is still 0 at this point, so the label starts at zero cars.
		pack_years_tv_carNo.setText("共有" + carNo + "辆车购买");

	}

	/**
	 * Asks the server for a prepay order for the current carId and yearCar; on status 1 it opens
	 * PayWayDialog at the bottom of the screen, stretched to the display width.
	 */
	private void getWXPrePay() {
		NetworkRequest.requestByGet(this, "正在加载....",
				Interfaces.getWXPreUrl(carId, yearCar, Fields.USERID),
				new NetworkRequest.OnNetworkResponseHandler() {

					@Override
					public void onResponse(String responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(responseBody);
							int status = jsonObject.getInt("status");
							// orderNo is read before status, so a reply without it throws
							// JSONException and no dialog or toast appears.
							String orderNo = jsonObject.getString("orderNo");

							if (status == 1) {

								// The amount is parsed back from tv_price by cutting its last two
								// characters: "2200.00元" becomes "2200.0", i.e. 2200.0, so this
								// depends on refreshView's text format.
								dialog = new PayWayDialog(
										PackYearsActivity.this,
										R.style.ForgetDialog,
										orderNo, 0, Double
												.parseDouble(tv_price
														.getText()
														.toString()
														.trim()
														.substring(
																0,
																tv_price
																		.getText()
																		.toString()
																		.trim()
																		.length() - 2)));

								dialog.getWindow().setGravity(Gravity.BOTTOM);
								dialog.getWindow()
										.setWindowAnimations(
												R.style.dialogAnimation); // window添加动画
								dialog.show(); // 显示Dialog
								// 获取屏幕尺寸
								WindowManager windowManager = PackYearsActivity.this
										.getWindowManager();
								Display display = windowManager
										.getDefaultDisplay();
								WindowManager.LayoutParams lp = dialog
										.getWindow().getAttributes();
								lp.width = display.getWidth(); // 设置宽度为屏幕宽度
								dialog.getWindow().setAttributes(lp);

							} else {
								// Duration 1 is the value of Toast.LENGTH_LONG.
								Toast.makeText(PackYearsActivity.this,
										"预支付失败！", 1).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});
	}

	/**
	 * Counts how often each term is passed and prints "pricexcount" per term in enum order; e.g.
	 * showPrice(ONE, FIVE, ONE) prints 600x2, 900x0, 1200x0, 1600x1. It touches no views or
	 * fields.
	 */
	public void showPrice(Year... year) {
		int numbers[] = new int[Year.values().length];
		for (Year y : year) {
			numbers[y.ordinal()]++;
		}
		for (int i = 0; i < numbers.length; i++) {
			System.out.println(Year.values()[i].price + "x" + numbers[i]);
		}
		System.out.println(Arrays.toString(numbers));
	}

	@Override
	public void performClick(View view) {
		super.performClick(view);

		switch (view.getId()) {
		case R.id.tv_pack_years_sure:
			// carNo holds the count from the last updateSelectState; zero means no row has a term,
			// so no prepay request is sent.
			if (carNo == 0) {
				Toast.makeText(this, "您还没选择车辆！", 1).show();
			} else {
				getWXPrePay();
			}
			break;
		
		default:
			break;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		initHeaderStyle(HeaderStyle.LEFT, "包年");
	}

	@Override
	public void onPayState(int i) {
		ProgressTips.getInstance().dismiss();
	}
}
