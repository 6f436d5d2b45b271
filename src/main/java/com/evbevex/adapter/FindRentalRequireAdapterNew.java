/*
 * Lists rental requirement entries fetched page by page, lets the hosting screen narrow them with
 * filters, and gates the detail screen behind certification and coin checks. Each filter method
 * stores a value and then calls the inherited refreshUp. Most of them shift a 1-based menu choice
 * down by one, and choice 1 becomes -1. getRequestUrl combines the stored filters with a category
 * code taken from types, and parse turns the JSON array reply into CarSupply objects. getView
 * binds each CarSupply through a recycled ViewHolder that maps numeric codes to labels. Tapping a
 * row runs chained GET requests that end in the details activity, a coin-confirm dialog whose
 * opt-out is saved in Fields.ISREDUCE, or a low-balance toast.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.activities.RequireDetailsActivity;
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
 * The subclass supplies getRequestUrl, parse and the row views; mContext, getItem, request and
 * refreshUp come from the generic base adapter.
 */
public class FindRentalRequireAdapterNew extends CarRentalListViewBaseAdapter<CarSupply> {
    /**
     * Its ordinal picks both the category code sent with each request and the publisher label
     * shown on rows; ordinal 0 lets each row's appType pick the label.
     */
    private Types.FindRentalCarTypes types;//供求分类
    /**
     * Sent as a string; it becomes -1 after purposeChoose(1) or refresh(), but unlike typeCar and
     * operationReq a stored 0 is sent unchanged.
     */
    private int purpose;//用车目的
    /**
     * -1 means no model filter; getRequestUrl also rewrites a stored 0 to -1 before sending.
     */
    private int typeCar;//车型
    /**
     * Starts at the int default 0, which the first getRequestUrl call rewrites to -1.
     */
    private int operationReq;//作业类型
    /**
     * Recomputed from types on every getRequestUrl call and set nowhere else.
     */
    private int typeSelect;//租车类型
    private String startDate = "";//出发日期
    private String endDate = "";//结束日期
    /**
     * Set by tripRefresh from the search box and cleared to empty by refresh().
     */
    private String route = "";//途经
    /**
     * Holds the holder of the most recently bound row; each getView call overwrites it.
     */
    private ViewHolder viewHolder;
    /**
     * Search text from the constructor, passed as the first request parameter; no method here
     * changes it.
     */
    private String code = "";
    /**
     * Id of the last row whose coin check returned status 1. The cached dialog's listener reads it
     * at confirm time, so reusing one dialog instance still opens the latest clicked row.
     */
    private String isId = "";
    /**
     * Tracks the expanded or collapsed state of the route text. It is a single adapter field, so
     * every row's toggle reads and flips the same value.
     */
    Boolean flag = true;
    /**
     * Created lazily the first time it is needed, then reused by both the row click path and
     * popDialog.
     */
    private ReduceCoinDialog dialog_add_extra;

    /**
     * 需求列表
     *
     * @param context   context
     * @param mType     是哪个界面的实例
     * @param mPurpose  用车目的
     * @param mType_car 车型
     * @param code      搜索的信息
     */
    public FindRentalRequireAdapterNew(android.content.Context context, Types.FindRentalCarTypes mType, int mPurpose, int mType_car, String code) {
        super(context);
        this.types = mType;
        this.purpose = mPurpose;
        this.typeCar = mType_car;
        this.code = code;
        // request() runs only after every constructor argument has been stored.
        request();
    }

    /**
     * 模式选择
     */
    public void modelSelect(int type) {

        // Menu choice 1 means no filter: modelSelect(1) stores -1, modelSelect(5) stores 4.
        if (type == 1) {
            this.typeCar = -1;
        } else {
            this.typeCar = type - 1;
        }
        // Each selector stores its filter before calling refreshUp, so the refresh sees the new
        // value.
        refreshUp(null);
    }

    /**
     * 日期选择
     *
     * @param start 开始日期
     * @param end   结束日期
     */
    public void dateChoose(String start, String end) {
        // Dates are stored as given; the empty string is the unset value that refresh() restores.
        this.startDate = start;
        this.endDate = end;
        refreshUp(null);

    }

    /**
     * 作业类型选择
     */
    public void operaChoose(int operation) {
        // operaChoose(1) stores -1 and operaChoose(3) stores 2; an argument of 1 never reaches the
        // subtraction.
        if (operation == 1) {
            this.operationReq = -1;
        } else {
            this.operationReq = operation - 1;
        }
        refreshUp(null);
    }

    /**
     * 用车目的选择
     */
    public void purposeChoose(int purpose) {
        // Shadows the field name, so this.purpose is needed; purposeChoose(4) stores 3.
        if (purpose == 1) {
            this.purpose = -1;
        } else {
            this.purpose = purpose - 1;
        }
        refreshUp(null);
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Clears every filter back to its no-filter value, but leaves the search code and the
        // category in types untouched.
        this.purpose = -1;
        this.startDate = "";//出发日期
        this.endDate = "";//结束日期
        this.route = "";//途经
        this.operationReq = -1;
        this.typeCar = -1;
        refreshUp(null);
    }

    /**
     * 途经刷新
     *
     * @param trip （搜索框）
     */
    public void tripRefresh(String trip) {
        // Stored unchanged, so an empty box sends an empty route.
        this.route = trip;
        refreshUp(null);
    }

    @Override
    protected String getRequestUrl(int pageNum) {

        // Ordinals 1 to 4 map to codes 7, 8, 6 and 5, and ordinal 0 maps to -1. These are the
        // appType codes whose labels init shows, for example ordinal 4 gives 5 and 5 is labelled
        // 个人. Any other ordinal keeps the previous typeSelect.
        if (types.ordinal() == 1) {
            typeSelect = 7;
        } else if (types.ordinal() == 2) {
            typeSelect = 8;
        } else if (types.ordinal() == 3) {
            typeSelect = 6;
        } else if (types.ordinal() == 4) {
            typeSelect = 5;
        } else if (types.ordinal() == 0) {
            typeSelect = -1;
        }
        // The rewrite changes the field itself, so the int default 0 turns into -1 on the first
        // call and stays that way.
        if (operationReq == 0) {
            operationReq = -1;
        }
        if (typeCar == 0) {
            typeCar = -1;
        }

        // purpose is turned into a string by concatenation, so -1 is sent as "-1"; the page number
        // comes from the base adapter.
        return Interfaces.rentalRequire(code, "" + purpose, typeSelect, startDate, endDate, route, operationReq, typeCar, pageNum);
    }

    @Override
    protected List<CarSupply> parse(String response) {
        // The anonymous TypeToken subclass keeps the generic List<CarSupply> type that erasure
        // would strip from a plain class literal.
        Gson gson = new Gson();
        return gson.fromJson(response, new TypeToken<List<CarSupply>>() {
        }.getType());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The row is inflated only when no recycled view is offered; the holder rides in the
        // view's tag so later calls skip the findViewById lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.rental_require_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Gson gson = new Gson();
        CarSupply drivingSchoolList = getItem(position);
        // init rewrites every bound field, because a recycled view still shows the previous item's
        // data.
        viewHolder.init(drivingSchoolList);
        return convertView;
    }

    /**
     * Caches one row's child views, and is itself the click listener for the whole row; the click
     * handler reads the CarSupply that was last bound.
     */
    private class ViewHolder implements View.OnClickListener {
        public TextView rental_require_time_startDate;//用车时间
        public TextView rental_require_time_endDate;//用车时间
        public TextView rental_require_operationType;//作业类型
        public TextView rental_require_route;//途径
        public LinearLayout ll_rent_require_type;//整个视图
        public TextView tv_rent_require_type_name;//发布人类型
        public TextView rental_require_model;//车类型(模式)
        public TextView company;//发布人信息
        public LinearLayout ll_operationReq;//作业类型

        public CircleImageView iv_header_image_rental_car_list_item;
        public TextView tv_route_rental;
        /**
         * Copied from the bound item in init and used as the detail id after a successful coin
         * check.
         */
        public String id;
        public CarSupply carSupply;

        public ViewHolder(View view) {
            rental_require_time_startDate = (TextView) view.findViewById(R.id.rental_require_time_startDate);
            rental_require_time_endDate = (TextView) view.findViewById(R.id.rental_require_time_endDate);
            rental_require_operationType = (TextView) view.findViewById(R.id.rental_require_operationType);
            rental_require_route = (TextView) view.findViewById(R.id.rental_require_route);
            ll_rent_require_type = (LinearLayout) view.findViewById(R.id.ll_rent_require_type);
            tv_rent_require_type_name = (TextView) view.findViewById(R.id.tv_rent_require_type_name);
            rental_require_model = (TextView) view.findViewById(R.id.rental_require_model);
            company = (TextView) view.findViewById(R.id.company);
            ll_operationReq = (LinearLayout) view.findViewById(R.id.ll_operationReq);
            iv_header_image_rental_car_list_item = (CircleImageView) (view.findViewById(R.id.iv_header_image_rental_car_list_item));
            tv_route_rental = (TextView) view.findViewById(R.id.tv_route_rental);
            // A tap anywhere on the row goes to onClick below.
            view.setOnClickListener(this);
        }

        public void init(final CarSupply car) {
            // Kept so that onClick can send this item's id in the coin request.
            carSupply = car;
            tv_route_rental.setOnClickListener(new View.OnClickListener() {//租车需求全文  多余
                @Override
                public void onClick(View view) {

                }
            });
            // Resets to the collapsed two-line form on every bind, since a recycled view may still
            // be expanded.
            rental_require_route.setMaxLines(2);
            rental_require_route.setEllipsize(TextUtils.TruncateAt.END);
            rental_require_route.setOnClickListener(new View.OnClickListener() {//租车需求全文
                @Override
                public void onClick(View view) {
                    // Toggles between two lines with an end ellipsis and up to five lines without
                    // one. The shared flag decides which way a tap goes.
                    if (flag) {
                        flag = false;
                        rental_require_route.setEllipsize(null);
                        rental_require_route.setMaxLines(5);
                    } else {
                        flag = true;
                        rental_require_route.setEllipsize(TextUtils.TruncateAt.END);
                        rental_require_route.setMaxLines(2);
                    }
                }
            });
            // Ordinals 1 to 4 show a fixed publisher label and make the container visible.
            if (types.ordinal() == 1) {
                ll_rent_require_type.setVisibility(View.VISIBLE);
                tv_rent_require_type_name.setText("旅行社：");
                company.setText(car.userName);
            } else if (types.ordinal() == 2) {
                ll_rent_require_type.setVisibility(View.VISIBLE);
                tv_rent_require_type_name.setText("导游：");
                company.setText(car.userName);
            } else if (types.ordinal() == 3) {
                ll_rent_require_type.setVisibility(View.VISIBLE);
                tv_rent_require_type_name.setText("单位：");
                company.setText(car.userName);
            } else if (types.ordinal() == 4) {
                ll_rent_require_type.setVisibility(View.VISIBLE);
                tv_rent_require_type_name.setText("个人：");
                company.setText(car.userName);
            } else if (types.ordinal() == 0) {
                // Under ordinal 0 the row's own appType picks the label. Codes 5, 6, 7 and 8 match
                // the codes getRequestUrl sends for ordinals 4, 3, 1 and 2. Any other appType
                // leaves the label text untouched.
                if (car.appType == 5) {
                    tv_rent_require_type_name.setText("个人：");
                } else if (car.appType == 6) {
                    tv_rent_require_type_name.setText("单位：");
                } else if (car.appType == 7) {
                    tv_rent_require_type_name.setText("旅行社：");
                } else if (car.appType == 8) {
                    tv_rent_require_type_name.setText("导游：");
                }
                company.setText(car.userName);
            }
            id = car.id;
            rental_require_time_startDate.setText(car.startDate);
            rental_require_time_endDate.setText(car.endDate);
            // Codes 1 to 4 get named labels, and -1 shows 不限, the same no-limit value the filters
            // send. Other codes leave whatever text the view already held.
            if (!TextUtils.isEmpty(car.operationType + "")) {
                if (car.operationType == 1) {
                    rental_require_operationType.setText("上网旅游车");
                } else if (car.operationType == 2) {
                    rental_require_operationType.setText("不上网旅游车");
                } else if (car.operationType == 3) {
                    rental_require_operationType.setText("租赁车");
                } else if (car.operationType == 4) {
                    rental_require_operationType.setText("其它");
                } else if (car.operationType == -1) {
                    rental_require_operationType.setText("不限");
                }
            }
            // The requirement area fills the route view whose expand toggle is set up above.
            rental_require_route.setText(car.reqArea);
            // Codes run in groups: 1–11 large buses, 12–20 minibuses, 21–27 business vans, 28–30
            // off-road, 31–37 sedans by price band, and 38 for other models. For example, model 12
            // shows 中巴车（15座）. Other codes leave the old text.
            if (car.model == 1) {
                rental_require_model.setText("大巴车（30座）");
            } else if (car.model == 2) {
                rental_require_model.setText("大巴车（33座）");
            } else if (car.model == 3) {
                rental_require_model.setText("大巴车（35座）");
            } else if (car.model == 4) {
                rental_require_model.setText("大巴车（37座）");
            } else if (car.model == 5) {
                rental_require_model.setText("大巴车（39座）");
            } else if (car.model == 6) {
                rental_require_model.setText("大巴车（45座）");
            } else if (car.model == 7) {
                rental_require_model.setText("大巴车（47座）");
            } else if (car.model == 8) {
                rental_require_model.setText("大巴车（49座）");
            } else if (car.model == 9) {
                rental_require_model.setText("大巴车（53座）");
            } else if (car.model == 10) {
                rental_require_model.setText("大巴车（55座）");
            } else if (car.model == 11) {
                rental_require_model.setText("大巴车（56座以上）");
            } else if (car.model == 12) {
                rental_require_model.setText("中巴车（15座）");
            } else if (car.model == 13) {
                rental_require_model.setText("中巴车（17座）");
            } else if (car.model == 14) {
                rental_require_model.setText("中巴车（19座）");
            } else if (car.model == 15) {
                rental_require_model.setText("中巴车（20座）");
            } else if (car.model == 16) {
                rental_require_model.setText("中巴车（21座）");
            } else if (car.model == 17) {
                rental_require_model.setText("中巴车（22座）");
            } else if (car.model == 18) {
                rental_require_model.setText("中巴车（23座）");
            } else if (car.model == 19) {
                rental_require_model.setText("中巴车（24座）");
            } else if (car.model == 20) {
                rental_require_model.setText("中巴车（25座）");
            } else if (car.model == 21) {
                rental_require_model.setText("商务车（7座）");
            } else if (car.model == 22) {
                rental_require_model.setText("商务车（8座）");
            } else if (car.model == 23) {
                rental_require_model.setText("商务车（9座）");
            } else if (car.model == 24) {
                rental_require_model.setText("商务车（11座）");
            } else if (car.model == 25) {
                rental_require_model.setText("商务车（12座）");
            } else if (car.model == 26) {
                rental_require_model.setText("商务车（13座）");
            } else if (car.model == 27) {
                rental_require_model.setText("商务车（14座）");
            } else if (car.model == 28) {
                rental_require_model.setText("越野车（5座）");
            } else if (car.model == 29) {
                rental_require_model.setText("越野车（7座）");
            } else if (car.model == 30) {
                rental_require_model.setText("越野车（8座）");
            } else if (car.model == 31) {
                rental_require_model.setText("轿车（10万以下）");
            } else if (car.model == 32) {
                rental_require_model.setText("轿车（11-20万）");
            } else if (car.model == 33) {
                rental_require_model.setText("轿车（21-30万）");
            } else if (car.model == 34) {
                rental_require_model.setText("轿车（31-40万）");
            } else if (car.model == 35) {
                rental_require_model.setText("轿车（41-50万）");
            } else if (car.model == 36) {
                rental_require_model.setText("轿车（51-100万）");
            } else if (car.model == 37) {
                rental_require_model.setText("轿车（100万以上）");
            } else if (car.model == 38) {
                rental_require_model.setText("其他车型");
            }
            //头像
            SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener();
            // A fresh listener is built on each bind; the avatar path, target view and
            // R.drawable.header are handed to the shared image helper.
            Tools.loadImageResourceNew(car.imgShowPath, iv_header_image_rental_car_list_item, simpleImageLoadingListener, R.drawable.header);
        }

        @Override
        public void onClick(View v) {
            // First step: the certification check for the current Fields.USERID. The coin check
            // only proceeds when both status and isCheck are 1.
            NetworkRequest.requestByGet(mContext, "正在加载...", Interfaces.certificationIsPass(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
                @Override
                public void onResponse(String arg) {
                    try {
                        JSONObject jsonObject = new JSONObject(arg);
                        int status = jsonObject.getInt("status");
                        int isCheck = jsonObject.getInt("isCheck");
                        if (status == 1 && isCheck == 1) {
                            // Second step: asks the server how opening this item should be
                            // charged, using the id of the bound CarSupply.
                            NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.reduceCoin(carSupply.id, com.evbevex.model.Fields.USERID, ""), new NetworkRequest.OnNetworkResponseHandler() {
                                @Override
                                public void onResponse(String arg) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(arg);
                                        // getInt throws JSONException if a key is missing; the
                                        // catch below only prints it, so the user sees nothing.
                                        int showIs = jsonObject.getInt("showPackageAndCoin");
                                        int status = jsonObject.getInt("status");
                                        // Set before branching so the cached dialog's listener
                                        // sees this row's id when it is confirmed later.
                                        isId = id;
                                        if (status == 1) {
                                            // Code 1 opens the details screen directly, passing
                                            // the category ordinal and the item id.
                                            if (showIs == 1) {//套餐置顶
                                                Intent intent_details = new Intent(mContext, RequireDetailsActivity.class);
                                                intent_details.putExtra("types", types.ordinal());
                                                intent_details.putExtra("id", isId);
                                                mContext.startActivity(intent_details);
                                            } else if (showIs == 2) {//要扣除金币
                                                // ISREDUCE 0 means ask before charging and 1 means
                                                // open without asking. Any other value does nothing.
                                                if (Fields.ISREDUCE == 0) {
                                                    // The dialog and its listener are built only once;
                                                    // later clicks reuse them, and the listener picks up
                                                    // the current row through isId.
                                                    if (dialog_add_extra == null) {
                                                        dialog_add_extra = new ReduceCoinDialog(mContext, R.style.callDialog, 0);
                                                        dialog_add_extra.setConfirmClickListener(new ReduceCoinDialog.OnConfirmOrderListener() {
                                                            @Override
                                                            public void onConfirmOrder(int is) {
                                                                // A value of 1 means the user chose not to be asked
                                                                // again. The opt-out is sent, and the details screen
                                                                // opens without waiting for the reply.
                                                                if (is == 1) {//点击了不再提示
                                                                    NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.changeDefaultChoice(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
                                                                        @Override
                                                                        public void onResponse(String arg) {
                                                                            try {
                                                                                JSONObject jsonObject = new JSONObject(arg);
                                                                                int status = jsonObject.getInt("status");
                                                                                if (status == 1) {
                                                                                    Toast.makeText(mContext, "设置不再提醒成功", Toast.LENGTH_LONG).show();
                                                                                    // ISREDUCE changes only when the server answers with
                                                                                    // status 1, and it takes the server's flag value, so
                                                                                    // later clicks follow it.
                                                                                    Fields.ISREDUCE = jsonObject.getInt("flag");
                                                                                }
                                                                            } catch (JSONException e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                    });
                                                                }
                                                                // Runs for any confirm value, whether or not the
                                                                // opt-out was chosen.
                                                                Intent intent_details = new Intent(mContext, RequireDetailsActivity.class);
                                                                intent_details.putExtra("types", types.ordinal());
                                                                intent_details.putExtra("id", isId);
                                                                mContext.startActivity(intent_details);
                                                            }
                                                        });
                                                    }
                                                    // Shows the cached dialog, whether it was just built
                                                    // or built on an earlier click.
                                                    dialog_add_extra.show();
                                                } else if (Fields.ISREDUCE == 1) {
                                                    Intent intent_details = new Intent(mContext, RequireDetailsActivity.class);
                                                    intent_details.putExtra("types", types.ordinal());
                                                    intent_details.putExtra("id", isId);
                                                    mContext.startActivity(intent_details);
                                                }
                                            } else if (showIs == 3) {
                                                // Code 3 only shows the recharge toast, and no
                                                // screen opens.
                                                Toast.makeText(mContext, "金币不足，请充值！", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // Reached when either status or isCheck is not 1.
                            Toast.makeText(mContext, "您还未通过任何一项认证，请前去认证其中一项认证信息！", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        // A malformed certification reply is only printed to the log.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Shows the shared dialog_add_extra and builds it only when that field is still null, so it
     * shares its instance with the row click path.
     */
    private void popDialog(final CarSupply car) {

        if (dialog_add_extra == null) {
            dialog_add_extra = new ReduceCoinDialog(mContext, R.style.callDialog, 0);
            dialog_add_extra.setConfirmClickListener(new ReduceCoinDialog.OnConfirmOrderListener() {
                @Override
                public void onConfirmOrder(int is) {
                    if (is == 1) {//点击了不再提示
                        // changeChoice is asynchronous, so the details screen opens before the
                        // opt-out is confirmed.
                        changeChoice();
                    }
                    Intent intent_details = new Intent(mContext, RequireDetailsActivity.class);
                    intent_details.putExtra("types", types.ordinal());
                    intent_details.putExtra("id", car.id);
                    mContext.startActivity(intent_details);
                }
            });
        }
        dialog_add_extra.show();
    }

    /**
     * 做出的选择请求后台
     */
    private void changeChoice() {
        // Sends the ask-no-more choice for Fields.USERID. On status 1 it shows a toast and copies
        // the server's flag into ISREDUCE.
        NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.changeDefaultChoice(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String arg) {
                try {
                    JSONObject jsonObject = new JSONObject(arg);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        Toast.makeText(mContext, "设置不再提醒成功", Toast.LENGTH_LONG).show();
                        // This static value is what both coin paths check to decide whether to
                        // prompt.
                        Fields.ISREDUCE = jsonObject.getInt("flag");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 判断是否扣金币（无认证）
     */
    private void isReduceCoin(final CarSupply car) {
        // Does the same coin check as the row click path but skips the certification step. For
        // ISREDUCE 0 it hands off to popDialog, and the item id comes from the car argument
        // instead of isId.
        NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.reduceCoin(car.id, com.evbevex.model.Fields.USERID, ""), new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String arg) {
                try {
                    JSONObject jsonObject = new JSONObject(arg);
                    int showIs = jsonObject.getInt("showPackageAndCoin");
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        if (showIs == 1) {//套餐置顶
                            Intent intent_details = new Intent(mContext, RequireDetailsActivity.class);
                            intent_details.putExtra("types", types.ordinal());
                            intent_details.putExtra("id", car.id);
                            mContext.startActivity(intent_details);
                        } else if (showIs == 2) {//要扣除金币
                            if (Fields.ISREDUCE == 0) {
                                popDialog(car);
                            } else if (Fields.ISREDUCE == 1) {
                                Intent intent_details = new Intent(mContext, RequireDetailsActivity.class);
                                intent_details.putExtra("types", types.ordinal());
                                intent_details.putExtra("id", car.id);
                                mContext.startActivity(intent_details);
                            }
                        } else if (showIs == 3) {
                            // As in the click path, code 3 only shows a toast, and nothing is sent
                            // when status is not 1.
                            Toast.makeText(mContext, "金币不足，请充值！", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
