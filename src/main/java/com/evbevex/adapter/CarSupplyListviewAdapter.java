/*
 * Shows vehicle-supply entries fetched page by page and binds each parsed CarSupply into a
 * recycled list row. It keeps the filter values (purpose, vehicle model, business kind, date
 * range, route) that go into each page's request URL. Each filter setter updates its fields and
 * then calls the base adapter's refreshUp(null); getRequestUrl reads those fields whenever a page
 * URL is built, and parse turns the JSON reply into the list. Tapping a row runs a chain of GET
 * requests: a certification check, then a coin check whose showPackageAndCoin code decides whether
 * the details screen opens at once, after a confirmation dialog, or not at all. All rows share the
 * global Fields.ISREDUCE flag and one lazily built dialog.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.activities.SupplyCarDemandDetailsActivity;
import com.evbevex.activities.SupplyCarDemandDetailsCompanyActivity;
import com.evbevex.dialog.ReduceCoinDialog;
import com.evbevex.model.CarSupply;
import com.evbevex.model.Fields;
import com.evbevex.model.Types;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 供车
 */
public class CarSupplyListviewAdapter extends CarRentalListViewBaseAdapter<CarSupply> {
    /**
     * Sent to the server as a string in every list URL; only purposeRefresh replaces it after
     * construction.
     */
    private int purpose;
    /**
     * Its ordinal picks the row label and the details screen. Plus one, it is also the type value
     * sent to the server and to the company details screen. Ordinal 0 selects the personal variant
     * in both places.
     */
    private Types.SupplyCarTypes type;
    /**
     * Model filter code; -1 stands for no model filter throughout, and getRequestUrl also turns 0
     * into -1.
     */
    private int typeCar;
    /**
     * Date range and route filters start empty; refresh clears them to empty strings, while
     * dateRefresh and routeRefresh set them.
     */
    private String startDate = "";
    private String endDate = "";
    private String route = "";
    /**
     * Business-kind filter code, with the same -1 and 0 handling as typeCar.
     */
    private int operationReq;
    private String code = "";
    private ViewHolder viewHolder;
    private boolean c = false;
    /**
     * Expanded or collapsed state of the remark text, held once for the whole adapter rather than
     * per row, so what a tap does depends on the last tap on any row.
     */
    Boolean flag = true;
    /**
     * Id of the row whose coin check last answered. The detail launches inside onClick read it
     * instead of the holder's own id, so a dialog built during an earlier tap still opens the
     * latest tapped entry.
     */
    private String isId = "";
    /**
     * Single confirmation dialog, created on first need and then kept; whichever code path creates
     * it fixes its confirm listener from then on.
     */
    private ReduceCoinDialog dialog_add_extra;

    /**
     * All initial filters are stored before request() runs, so the first URL built already carries
     * them; code goes into the URL unchanged as its first argument.
     */
    public CarSupplyListviewAdapter(Context context, int purpose, Types.SupplyCarTypes type,
                                    int typeCar, String code, String startDate, String endDate,
                                    String route, int operationReq) {
        super(context);
        this.purpose = purpose;
        this.type = type;
        this.typeCar = typeCar;
        this.code = code;
        this.startDate = startDate;
        this.endDate = endDate;
        this.route = route;
        this.operationReq = operationReq;

        request();
    }

    // 用途刷新
    public void purposeRefresh(int purpose) {
        // Changing purpose clears the model and business filters to -1 but keeps the dates and
        // route, then reloads through refreshUp(null).
        this.purpose = purpose;
        this.typeCar = -1;
        this.operationReq = -1;
        refreshUp(null);
    }

    // 车型刷新
    public void refresh(int typeCar) {
        // Maps a picker position to a model code and clears every other filter except purpose.
        // Example: refresh(3) leaves typeCar 103 with empty dates and route and operationReq -1;
        // refresh(6) gives 38, and any value outside 1 to 6, including 0, gives -1.
        this.startDate = "";
        this.endDate = "";
        this.route = "";
        this.operationReq = -1;

        if (typeCar == 1) {
            this.typeCar = 101;
        } else if (typeCar == 2) {
            this.typeCar = 102;
        } else if (typeCar == 3) {
            this.typeCar = 103;
        } else if (typeCar == 4) {
            this.typeCar = 104;
        } else if (typeCar == 5) {
            this.typeCar = 105;
        } else if (typeCar == 6) {
            this.typeCar = 38;
        } else {
            this.typeCar = -1;
        }

        refreshUp(null);
    }

    //车型刷新
    public void modelSelect(int modelSelect) {
        // Unlike refresh, keeps the date, route and business filters. A selection of 1 clears the
        // model filter, 38 is kept as is, and any other value is shifted down by one. So
        // modelSelect(5) sends 4, 39 also ends up as 38, and 0 gives -1.
        if (modelSelect == 1) {
            this.typeCar = -1;
        } else if (modelSelect == 38) {
            this.typeCar = 38;
        } else {
            this.typeCar = modelSelect - 1;
        }
        refreshUp(null);
    }

    // 路线刷新
    public void routeRefresh(String route) {
        // Only the route changes; it is passed to the URL builder exactly as given, with no
        // trimming or null check.
        this.route = route;
        refreshUp(null);
    }

    // 业务刷新
    public void operaRefresh(int operaRefresh) {
        // Position 1 clears the filter and other values are shifted down by one, so
        // operaRefresh(3) sends 2 and operaRefresh(0) sends -1.
        if (operaRefresh == 1) {
            this.operationReq = -1;
        } else {
            this.operationReq = operaRefresh - 1;
        }
        refreshUp(null);
    }

    // 时间刷新
    public void dateRefresh(String startDate, String endDate) {
        // Both dates are replaced together; empty strings match the defaults the fields start with
        // and what refresh writes.
        this.startDate = startDate;
        this.endDate = endDate;
        refreshUp(null);
    }

    @Override
    protected String getRequestUrl(int page) {
        // Normalizing here writes back to the fields, so a 0 given to the constructor is stored as
        // -1 from the first page on, not only sent as -1.
        if (operationReq == 0) {
            operationReq = -1;
        }
        if (typeCar == 0) {
            typeCar = -1;
        }
        // The type argument is ordinal plus one, so the first enum constant is sent as 1; page
        // comes straight from the caller.
        return Interfaces.carSupply(code, purpose + "",
                type.ordinal() + 1, startDate, endDate, route,
                operationReq, typeCar, page);
    }

    @Override
    protected List<CarSupply> parse(String result) {
        List<CarSupply> list = null;
        // Gson reads the whole reply as a JSON array of CarSupply. A malformed reply makes Gson
        // throw JsonSyntaxException out of this method, and a literal null document yields null
        // rather than an empty list.
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<CarSupply> type that erasure
        // would drop, so Gson builds CarSupply objects instead of maps.
        list = gson.fromJson(result, new TypeToken<List<CarSupply>>() {
        }.getType());
        return list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolder holder;
        // A new row is inflated without a parent and tagged with its holder, while a recycled row
        // reuses its tagged holder. init must therefore set every view, since a recycled row still
        // shows the previous entry's values until they are overwritten.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.car_supply_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Gson gson = new Gson();
        CarSupply drivingSchoolList = getItem(position);
        holder.init(drivingSchoolList);
        return convertView;

    }

    /**
     * Ordinal 0 opens the personal details screen with only the id. Any other type opens the
     * company screen with the id and types set to ordinal plus one, so ordinal 2 sends types 3.
     */
    private void gotoDetails(CarSupply drivingSchoolList) {
        // 个人详情
        if (type.ordinal() == 0) {
            Intent intent_details = new Intent(mContext, SupplyCarDemandDetailsActivity.class);
            intent_details.putExtra("id", drivingSchoolList.id);
            mContext.startActivity(intent_details);

        } else {
            // 公司、机构详情
            Intent intent_details = new Intent(mContext, SupplyCarDemandDetailsCompanyActivity.class);
            intent_details.putExtra("id", drivingSchoolList.id);
            intent_details.putExtra("types", type.ordinal() + 1);
            Log.i("reqId", drivingSchoolList.id);
            mContext.startActivity(intent_details);
        }
    }

    private void popDialog(final CarSupply carSupplyRequirement) {
            // Builds the shared dialog only if onClick has not already done so. In that case its
            // confirm handler does nothing, and because the field is reused, later shows from
            // onClick keep that handler.
            if (dialog_add_extra == null) {
                dialog_add_extra = new ReduceCoinDialog(mContext, R.style.callDialog, 0);
                dialog_add_extra.setConfirmClickListener(new ReduceCoinDialog.OnConfirmOrderListener() {
                    @Override
                    public void onConfirmOrder(int order) {
                    }
                });
            }
            dialog_add_extra.show();

    }

    // 更改不再提醒
    private void changeChoice() {
        // Asks the server to stop the coin prompt for the current user. On status 1 it shows a
        // toast and copies the returned flag into Fields.ISREDUCE, which onClick reads to choose
        // between the dialog and direct entry; a missing key raises JSONException, which is only
        // printed.
        NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.changeDefaultChoice(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        Toast.makeText(mContext, "设置不再提醒成功", Toast.LENGTH_LONG).show();
                        // 0：弹出提示框 1不再提醒
                        Fields.ISREDUCE = jsonObject.getInt("flag");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    // 判断是是否扣币
    private void isReduceCoin(final CarSupply carSupplyRequirement) {
        // Sends an empty string where onClick sends the poster's userId.
        NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.reduceCoin(carSupplyRequirement.id,
                Fields.USERID, ""), new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // showPackageAndCoin is read before status, so a reply that lacks it ends in
                    // the catch even when status is present; only code 3 has a visible effect
                    // here, the low-coin toast.
                    int showPackageAndCoin = jsonObject.getInt("showPackageAndCoin");
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        if (showPackageAndCoin == 1) {
                        } else if (showPackageAndCoin == 2) {
                            if (Fields.ISREDUCE == 1) {
                            } else {
                            }

                        } else if (showPackageAndCoin == 3) {
                            // 金币不足
                            Toast.makeText(mContext, "金币不足，请充值！", Toast.LENGTH_LONG).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds one row's views plus the entry currently bound to it. The holder is itself the row's
     * click listener, so a tap uses whatever id and entry init stored last.
     */
    private class ViewHolder implements View.OnClickListener {
        public TextView car_supply_time_startDate;
        public TextView car_supply_time_endDate;
        public TextView car_supply_model;
        public TextView car_supply_operationType;
        public TextView car_supply_remark;
        public String id;
        public CarSupply carSupply;
        public LinearLayout ll_supply_car_type;
        public TextView tv_supply_car_type_name;
        public TextView company;
        public CircleImageView iv_header_image_supply_car_list_item;
        public TextView tv_route_lessor;

        /**
         * Views are looked up once per inflated row; findViewById returns null for an id the
         * layout lacks, and init would then fail on its first call to that view.
         */
        public ViewHolder(View itemView) {
            car_supply_time_startDate = (TextView) itemView.findViewById(R.id.car_supply_time_startDate);
            car_supply_time_endDate = (TextView) itemView.findViewById(R.id.car_supply_time_endDate);
            car_supply_model = (TextView) itemView.findViewById(R.id.car_supply_model);
            car_supply_operationType = (TextView) itemView.findViewById(R.id.car_supply_operationType);
            car_supply_remark = (TextView) itemView.findViewById(R.id.car_supply_remark);
            ll_supply_car_type = (LinearLayout) itemView.findViewById(R.id.ll_supply_car_type);
            tv_supply_car_type_name = (TextView) itemView.findViewById(R.id.tv_supply_car_type_name);
            iv_header_image_supply_car_list_item = (CircleImageView) itemView.findViewById(R.id.iv_header_image_supply_car_list_item);
            company = (TextView) itemView.findViewById(R.id.company);
            tv_route_lessor = (TextView) itemView.findViewById(R.id.tv_route_lessor);
            // Only the whole row gets this listener here; the route and remark views get their own
            // listeners in init.
            itemView.setOnClickListener(this);
        }

        public void init(final CarSupply carSupply) {
            // The entry and id are replaced before anything else, so a later tap on a recycled row
            // opens the newly bound entry.
            this.carSupply = carSupply;
            this.id = carSupply.id;
            //点击路线
            tv_route_lessor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            //备注
            car_supply_remark.setMaxLines(2);
            // Each bind resets the remark to two lines with an end ellipsis, so a recycled row
            // never starts expanded, even if the shared flag still reads expanded.
            car_supply_remark.setEllipsize(TextUtils.TruncateAt.END);
            car_supply_remark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // One tap shows up to five lines with no ellipsis and the next collapses back
                    // to two with an ellipsis; the flag read here is the adapter-wide one.
                    if (flag) {
                        flag = false;
                        car_supply_remark.setEllipsize(null); // 展开
                        car_supply_remark.setMaxLines(5);
                    } else {
                        flag = true;
                        car_supply_remark.setEllipsize(TextUtils.TruncateAt.END); // 收缩
                        car_supply_remark.setMaxLines(2);
                    }
                }
            });

            // Every branch makes the label row visible and shows userName; only the label text
            // depends on the type ordinal, and ordinals 3 and above all get the company label.
            if (type.ordinal() == 0) {
                ll_supply_car_type.setVisibility(View.VISIBLE);
                tv_supply_car_type_name.setText("单车师傅：");
                company.setText(carSupply.userName);
            } else if (type.ordinal() == 1) {
                ll_supply_car_type.setVisibility(View.VISIBLE);
                tv_supply_car_type_name.setText("车队：");
                company.setText(carSupply.userName);
            } else if (type.ordinal() == 2) {
                ll_supply_car_type.setVisibility(View.VISIBLE);
                tv_supply_car_type_name.setText("车主：");
                company.setText(carSupply.userName);
            } else {
                ll_supply_car_type.setVisibility(View.VISIBLE);
                tv_supply_car_type_name.setText("公司：");
                company.setText(carSupply.userName);
            }

            // Dates are shown as the strings the server sent, with no formatting.
            car_supply_time_startDate.setText(carSupply.startDate);
            car_supply_time_endDate.setText(carSupply.endDate);

            if (!TextUtils.isEmpty("" + carSupply.operationType)) {
                // Codes 1 to 4 map to labels; any other code sets nothing, leaving what the view
                // already shows, which on a recycled row is the previous entry's label.
                if (carSupply.operationType == 1) {
                    car_supply_operationType.setText("上网旅游车");
                } else if (carSupply.operationType == 2) {
                    car_supply_operationType.setText("不上网旅游车");
                } else if (carSupply.operationType == 3) {
                    car_supply_operationType.setText("租赁车");
                } else if (carSupply.operationType == 4) {
                    car_supply_operationType.setText("其它");
                }
            }
            // The remark view is filled from reqArea.
            car_supply_remark.setText(carSupply.reqArea);
            // Codes 1 to 38 map to fixed labels grouped by body type, then seat count or price
            // band; for example code 14 shows 中巴车（19座）. Other codes set nothing, just as with
            // operationType.
            if (carSupply.model == 1) {
                car_supply_model.setText("大巴车（30座）");
            } else if (carSupply.model == 2) {
                car_supply_model.setText("大巴车（33座）");
            } else if (carSupply.model == 3) {
                car_supply_model.setText("大巴车（35座）");
            } else if (carSupply.model == 4) {
                car_supply_model.setText("大巴车（37座）");
            } else if (carSupply.model == 5) {
                car_supply_model.setText("大巴车（39座）");
            } else if (carSupply.model == 6) {
                car_supply_model.setText("大巴车（45座）");
            } else if (carSupply.model == 7) {
                car_supply_model.setText("大巴车（47座）");
            } else if (carSupply.model == 8) {
                car_supply_model.setText("大巴车（49座）");
            } else if (carSupply.model == 9) {
                car_supply_model.setText("大巴车（53座）");
            } else if (carSupply.model == 10) {
                car_supply_model.setText("大巴车（55座）");
            } else if (carSupply.model == 11) {
                car_supply_model.setText("大巴车（56座以上）");
            } else if (carSupply.model == 12) {
                car_supply_model.setText("中巴车（15座）");
            } else if (carSupply.model == 13) {
                car_supply_model.setText("中巴车（17座）");
            } else if (carSupply.model == 14) {
                car_supply_model.setText("中巴车（19座）");
            } else if (carSupply.model == 15) {
                car_supply_model.setText("中巴车（20座）");
            } else if (carSupply.model == 16) {
                car_supply_model.setText("中巴车（21座）");
            } else if (carSupply.model == 17) {
                car_supply_model.setText("中巴车（22座）");
            } else if (carSupply.model == 18) {
                car_supply_model.setText("中巴车（23座）");
            } else if (carSupply.model == 19) {
                car_supply_model.setText("中巴车（24座）");
            } else if (carSupply.model == 20) {
                car_supply_model.setText("中巴车（25座）");
            } else if (carSupply.model == 21) {
                car_supply_model.setText("商务车（7座）");
            } else if (carSupply.model == 22) {
                car_supply_model.setText("商务车（8座）");
            } else if (carSupply.model == 23) {
                car_supply_model.setText("商务车（9座）");
            } else if (carSupply.model == 24) {
                car_supply_model.setText("商务车（11座）");
            } else if (carSupply.model == 25) {
                car_supply_model.setText("商务车（12座）");
            } else if (carSupply.model == 26) {
                car_supply_model.setText("商务车（13座）");
            } else if (carSupply.model == 27) {
                car_supply_model.setText("商务车（14座）");
            } else if (carSupply.model == 28) {
                car_supply_model.setText("越野车（5座）");
            } else if (carSupply.model == 29) {
                car_supply_model.setText("越野车（7座）");
            } else if (carSupply.model == 30) {
                car_supply_model.setText("越野车（8座）");
            } else if (carSupply.model == 31) {
                car_supply_model.setText("轿车（10万以下）");
            } else if (carSupply.model == 32) {
                car_supply_model.setText("轿车（11-20万）");
            } else if (carSupply.model == 33) {
                car_supply_model.setText("轿车（21-30万）");
            } else if (carSupply.model == 34) {
                car_supply_model.setText("轿车（31-40万）");
            } else if (carSupply.model == 35) {
                car_supply_model.setText("轿车（41-50万）");
            } else if (carSupply.model == 36) {
                car_supply_model.setText("轿车（51-100万）");
            } else if (carSupply.model == 37) {
                car_supply_model.setText("轿车（100万以上）");
            } else if (carSupply.model == 38) {
                car_supply_model.setText("其他车型");
            }

            // Universal Image Loader's SimpleImageLoadingListener has empty callbacks, so nothing
            // here reacts to the result of the load of imgShowPath into the round header view.
            SimpleImageLoadingListener listener = new SimpleImageLoadingListener();
            Tools.loadImageResourceNew(carSupply.imgShowPath, iv_header_image_supply_car_list_item, listener,
                    R.drawable.header);
        }

        /**
         * Every row tap first checks the current user's certification. Only status 1 together with
         * isCheck 1 moves on to the coin check; any other readable reply shows the certification
         * toast, and a reply missing either key is only printed.
         */
        @Override
        public void onClick(View v) {
            //该用户是否认证
            NetworkRequest.requestByGet(mContext, "正在加载...", Interfaces.certificationIsPass(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
                @Override
                public void onResponse(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int status = jsonObject.getInt("status");
                        int isCheck = jsonObject.getInt("isCheck");
                        if (status == 1 && isCheck == 1 ) {
                          //认证判断是否能点击
                            NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.reduceCoin(carSupply.id,
                                    Fields.USERID, carSupply.userId), new NetworkRequest.OnNetworkResponseHandler() {
                                @Override
                                public void onResponse(String result) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int showPackageAndCoin = jsonObject.getInt("showPackageAndCoin");
                                        int status = jsonObject.getInt("status");
                                        // isId is set as soon as the coin reply parses, before
                                        // status is checked, so it changes even when the check
                                        // does not pass.
                                        isId = id;
                                        if (status == 1) {
                                            // Code 1 opens the details straight away, choosing the
                                            // screen by type ordinal as gotoDetails does.
                                            if (showPackageAndCoin == 1) {
                                                // 供车方详情（0是个人进入）
                                                if (type.ordinal() == 0) {
                                                    Intent intent_details = new Intent(mContext, SupplyCarDemandDetailsActivity.class);
                                                    intent_details.putExtra("id", isId);
                                                    mContext.startActivity(intent_details);
                                                } else {
                                                    Intent intent_details = new Intent(mContext, SupplyCarDemandDetailsCompanyActivity.class);
                                                    intent_details.putExtra("id", isId);
                                                    intent_details.putExtra("types", type.ordinal() + 1);
                                                    Log.i("reqId", carSupply.id);
                                                    mContext.startActivity(intent_details);
                                                }
                                            } else if (showPackageAndCoin == 2) {
                                                // 点击次数限制 0先弹框后进详情 1直接进入详情
                                                if (Fields.ISREDUCE == 0) {
                                                    // With ISREDUCE 0 the dialog comes before entry. Its
                                                    // listener is attached only when this code first
                                                    // builds the dialog, so the holder it captured stays
                                                    // fixed, while the id it opens comes from isId and
                                                    // so follows the latest tap.
                                                    if (dialog_add_extra == null) {
                                                        dialog_add_extra = new ReduceCoinDialog(mContext, R.style.callDialog, 0);
                                                        dialog_add_extra.setConfirmClickListener(new ReduceCoinDialog.OnConfirmOrderListener() {
                                                            @Override
                                                            public void onConfirmOrder(int order) {
                                                                // Choice 1 also sends the request to stop the
                                                                // prompt. Navigation below runs right after that
                                                                // request is sent, without waiting for its reply,
                                                                // and it runs for any confirm order value.
                                                                if (order == 1) {
                                                                    NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.changeDefaultChoice(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
                                                                        @Override
                                                                        public void onResponse(String result) {
                                                                            try {
                                                                                JSONObject jsonObject = new JSONObject(result);
                                                                                int status = jsonObject.getInt("status");
                                                                                if (status == 1) {
                                                                                    Toast.makeText(mContext, "设置不再提醒成功", Toast.LENGTH_LONG).show();
                                                                                    // 0：弹出提示框 1不再提醒
                                                                                    Fields.ISREDUCE = jsonObject.getInt("flag");
                                                                                }

                                                                            } catch (JSONException e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                    });
                                                                }
                                                                if (type.ordinal() == 0) {
                                                                    Intent intent_details = new Intent(mContext, SupplyCarDemandDetailsActivity.class);
                                                                    intent_details.putExtra("id", isId);
                                                                    mContext.startActivity(intent_details);
                                                                } else {
                                                                    Intent intent_details = new Intent(mContext, SupplyCarDemandDetailsCompanyActivity.class);
                                                                    intent_details.putExtra("id", isId);
                                                                    intent_details.putExtra("types", type.ordinal() + 1);
                                                                    Log.i("reqId", carSupply.id);
                                                                    mContext.startActivity(intent_details);
                                                                }
                                                            }
                                                        });
                                                    }
                                                    dialog_add_extra.show();
                                                } else if (Fields.ISREDUCE == 1) {
                                                    // ISREDUCE 1 skips the dialog and opens the details
                                                    // at once; with code 2, any ISREDUCE value other
                                                    // than 0 or 1 does nothing.
                                                    if (type.ordinal() == 0) {
                                                        Intent intent_details = new Intent(mContext, SupplyCarDemandDetailsActivity.class);
                                                        intent_details.putExtra("id", isId);
                                                        mContext.startActivity(intent_details);
                                                    } else {
                                                        Intent intent_details = new Intent(mContext, SupplyCarDemandDetailsCompanyActivity.class);
                                                        intent_details.putExtra("id", isId);
                                                        intent_details.putExtra("types", type.ordinal() + 1);
                                                        Log.i("reqId", carSupply.id);
                                                        mContext.startActivity(intent_details);
                                                    }
                                                }

                                            } else if (showPackageAndCoin == 3) {
                                                // 金币不足
                                                Toast.makeText(mContext, "金币不足，请充值！", Toast.LENGTH_LONG).show();

                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }else{
                            // Shown for any parsed certification reply that is not both status 1
                            // and isCheck 1.
                            Toast.makeText(mContext,"您还未通过任何一项认证，请前去认证其中一项认证信息！",Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }
}
