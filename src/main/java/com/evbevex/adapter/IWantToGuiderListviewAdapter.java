/*
 * Loads, filters and shows a paged list of Tour entries fetched from the server, and controls what
 * happens when a row is tapped. Each filter setter stores its values and calls refreshUp(null).
 * getRequestUrl turns the stored filters into the Interfaces.iWantGuide request, and parse reads
 * the JSON array into Tour objects with Gson. getView binds each row through a reused ViewHolder.
 * Tapping a row sends two requests in a row, a certification check and then a coin-cost check.
 * Their answers decide whether the details screen opens, a confirmation dialog appears, or a toast
 * is shown.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.activities.IWanGuideDetailsActivity;
import com.evbevex.dialog.ReduceCoinDialog;
import com.evbevex.model.Fields;
import com.evbevex.model.Tour;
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
 * The type of list comes from the types enum, and code is passed to the request unchanged. Every
 * other filter field starts empty or 0 and is changed only by the refresh methods below.
 */
public class IWantToGuiderListviewAdapter extends CarRentalListViewBaseAdapter<Tour> {
    private ViewHolder viewHolder;
    private Types.FindGuiderTypes types;
    private String code = "";
    private String startDate = "";
    private String endDate = "";
    private String route = "";
    private int consume;
    private int gender;
    private int typeSelect;

    /**
     * Expanded or collapsed state of the request-area text, flipped by the row click handler in
     * ViewHolder.init.
     */
    Boolean flag = true;

    /**
     * Id of the row whose coin check came back most recently; the shared dialog's confirm listener
     * reads it when the dialog is confirmed.
     */
    private   String isId = "";

    /**
     * Created the first time it is needed and then reused for every later row tap, so its confirm
     * listener is set only once.
     */
    private ReduceCoinDialog dialog_add_extra;

    public IWantToGuiderListviewAdapter(Context context, Types.FindGuiderTypes types, String code) {
        super(context);
        this.types = types;
        this.code = code;
        // types and code are assigned before request() runs, so they hold their final values for
        // the first load.
        request();
    }

    public void dateSelect(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        // Only the date pair changes; route, consume and gender keep the values they already have.
        refreshUp(null);
    }

    /**
     * Clears every user filter: "" for text and -1 for the numeric ones. typeSelect is left alone
     * because getRequestUrl works it out again from types each time.
     */
    public void refresh() {
        startDate = "";
        endDate = "";
        route = "";
        consume = -1;
        gender = -1;
        refreshUp(null);
    }

    /**
     * Turns a menu position into the value the request sends: 1→-1 (no filter), 2→1, 3→2, 4→4,
     * 5→8. For example, choosing option 3 sends consume=2. Any other number keeps the previous
     * consume but still reloads.
     */
    public void consumeRefresh(int consume) {
        if (consume == 1) {
            this.consume = -1;
        } else if (consume == 2) {
            this.consume = 1;
        } else if (consume == 3) {
            this.consume = 2;
        } else if (consume == 4) {
            this.consume = 4;
        } else if (consume == 5) {
            this.consume = 8;
        }

        refreshUp(null);
    }

    /**
     * Option 3 means no gender filter and is stored as -1. Any other value, such as 1 or 2, is
     * sent exactly as given.
     */
    public void genderRefresh(int gender) {
        if (gender == 3) {
            this.gender = -1;
        } else {
            this.gender = gender;
        }
        refreshUp(null);
    }

    public void lineRefresh(String route) {
        this.route = route;
        refreshUp(null);
    }

    @Override
    protected String getRequestUrl(int page) {
        // A consume of 0 (the unset int default) becomes -1; consumeRefresh already stores the
        // request values.
        if (consume == 0) {
            consume = -1;
        }

        // In the same way, a gender of 0 is changed to -1 so that no gender filter is sent.
        if (gender == 0) {
            gender = -1;
        }
        // Turns the enum position into the type code the server expects: ordinal 0→1, 1→8, 2→4,
        // and anything else→2. For example, types at ordinal 1 sends typeSelect=8.
        if (types.ordinal() == 0) {
            typeSelect = 1;
        } else if (types.ordinal() == 1) {
            typeSelect = 8;
        } else if (types.ordinal() == 2) {
            typeSelect = 4;
        } else {
            typeSelect = 2;
        }


        return Interfaces.iWantGuide(code, typeSelect, startDate, endDate, route, consume, gender, page);
    }

    @Override
    protected List<Tour> parse(String text) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<Tour> type, so Gson builds Tour
        // objects instead of untyped maps.
        return gson.fromJson(text, new TypeToken<List<Tour>>() {
        }.getType());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // A new row view is inflated only when there is none to recycle, and its ViewHolder is
        // kept in the view tag. A recycled view gets its holder back from the tag, and init then
        // rebinds it to the item at this position.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.i_want_to_guide_listview_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Gson gson = new Gson();
        Tour drivingSchoolList = getItem(position);

        holder.init(drivingSchoolList);
        return convertView;
    }


    /**
     * Holds the views of one row and also acts as the click listener for the whole row. Because
     * rows are recycled, tour1 and id are overwritten on every init so they always describe the
     * item the row currently shows.
     */
    private class ViewHolder implements View.OnClickListener {
        public TextView tour_mass_time_startDate;
        public TextView tour_mass_time_endDate;
        public TextView tour_consume;
        public TextView tour_type;
        public TextView tour_gender;
        public TextView tour_reqArea;
        public TextView tour_userName;
        public TextView tv_route_lead;//路线
        public CircleImageView iv_header_image_lead_item;
        public String id;
        public Tour tour1;

        public ViewHolder(View view) {
            tour_mass_time_startDate = (TextView) view.findViewById(R.id.tour_mass_time_startDate);
            tour_mass_time_endDate = (TextView) view.findViewById(R.id.tour_mass_time_endDate);
            tour_type = (TextView) view.findViewById(R.id.tour_type);
            tour_consume = (TextView) view.findViewById(R.id.tour_consume);
            tour_gender = (TextView) view.findViewById(R.id.tour_gender);
            tour_reqArea = (TextView) view.findViewById(R.id.tour_reqArea);
            iv_header_image_lead_item = (CircleImageView) view.findViewById(R.id.iv_header_image_lead_item);
            tour_userName = (TextView) view.findViewById(R.id.tour_userName);
            tv_route_lead = (TextView) view.findViewById(R.id.tv_route_lead);
            view.setOnClickListener(this);
        }

        /**
         * Called on every bind, so the listeners and texts set here replace whatever an earlier
         * item left on a recycled row.
         */
        public void init(final Tour tour) {
            this.tour1 = tour;
            this.id = tour.id;
            tv_route_lead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                }
            });

            // Starts collapsed at two lines ending in an ellipsis. Tapping switches between that
            // and five lines with no ellipsis.
            tour_reqArea.setMaxLines(2);
            tour_reqArea.setEllipsize(TextUtils.TruncateAt.END);
            tour_reqArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (flag) {
                        flag = false;
                        tour_reqArea.setEllipsize(null);
                        tour_reqArea.setMaxLines(5);
                    } else {
                        flag = true;
                        tour_reqArea.setEllipsize(TextUtils.TruncateAt.END);
                        tour_reqArea.setMaxLines(2);
                    }
                }
            });
            tour_userName.setText(tour.userName);
            tour_mass_time_startDate.setText(tour.startDate);
            tour_mass_time_endDate.setText(tour.endDate);

            // Server type codes 1 to 8 each map to their own label. A code outside that range
            // leaves tour_type's text unchanged.
            if (!TextUtils.isEmpty(tour.type + "")) {
                if (tour.type == 1) {
                    tour_type.setText("单车师傅：");
                } else if (tour.type == 2) {
                    tour_type.setText("车队：");
                } else if (tour.type == 3) {
                    tour_type.setText("车主：");
                } else if (tour.type == 4) {
                    tour_type.setText("公司：");
                } else if (tour.type == 5) {
                    tour_type.setText("个人：");
                } else if (tour.type == 6) {
                    tour_type.setText("单位：");
                } else if (tour.type == 7) {
                    tour_type.setText("旅行社：");
                } else if (tour.type == 8) {
                    tour_type.setText("导游：");
                }
            }
            // Only codes 1, 2 and 4 have their own labels. Every other value, including 8 and 0,
            // gets the last label in the else branch.
            if (!TextUtils.isEmpty(tour.consume + "")) {
                if (tour.consume == 1) {
                    tour_consume.setText("购物 + 自费");
                } else if (tour.consume == 2) {
                    tour_consume.setText("可参加自费");
                } else if (tour.consume == 4) {
                    tour_consume.setText("其它");
                } else {
                    tour_consume.setText("纯玩");
                }
            }
            // 1 and 2 each restrict the row to one gender. Any other value gets the label that
            // allows both.
            if (!TextUtils.isEmpty(tour.gender + "")) {
                if (tour.gender == 1) {
                    tour_gender.setText("限男性");
                } else if (tour.gender == 2) {
                    tour_gender.setText("限女性");
                } else {
                    tour_gender.setText("男女均可 ");
                }
            }
            // The literal text "null" from the server is replaced by a placeholder. Any other
            // value, empty text included, is shown as it is.
            if (TextUtils.equals("null", tour.reqArea)) {
                tour_reqArea.setText("暂无");
            } else {
                tour_reqArea.setText(tour.reqArea);
            }
            SimpleImageLoadingListener simpleImageLoadingListener = new SimpleImageLoadingListener();
            // Loads the avatar from imgShowPath, with R.drawable.header as the fallback drawable
            // passed to the loader.
            Tools.loadImageResourceNew(tour.imgShowPath, iv_header_image_lead_item, simpleImageLoadingListener, R.drawable.header);


        }

        @Override
        public void onClick(final View v) {
            //判断当前用户是否通过任何一项认证！
            NetworkRequest.requestByGet(mContext, "正在加载...", Interfaces.certificationIsPass(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
                @Override
                public void onResponse(String responseBody) {
                    try {
                        JSONObject object = new JSONObject(responseBody);
                        int status = object.getInt("status");
                        int isCheck = object.getInt("isCheck");
                        if (status == 1 && isCheck == 1) {
                            //进行消耗一个金币判断！
                            NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.reduceCoin(tour1.id, Fields.USERID, ""), new NetworkRequest.OnNetworkResponseHandler() {
                                @Override
                                public void onResponse(String responseBody) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(responseBody);
                                        // Both keys are read before status is tested, so a reply
                                        // without showPackageAndCoin goes to the catch block even
                                        // when status is not 1.
                                        int showPackageAndCoin = jsonObject.getInt("showPackageAndCoin");
                                        int status = jsonObject.getInt("status");
                                        // Copies the tapped row's id into the adapter field at the
                                        // moment the reply arrives. The reused dialog listener
                                        // reads isId only when it fires, so it opens this row and
                                        // not the one that first created the dialog.
                                        isId = id;
                                        if (status == 1) {
                                            // showPackageAndCoin 1 opens the details screen at
                                            // once. 2 depends on the user's reminder setting, 3
                                            // shows the out-of-coins toast, and any other value
                                            // does nothing.
                                            if (showPackageAndCoin == 1) {
                                                Intent intent_details = new Intent(mContext, IWanGuideDetailsActivity.class);
                                                // The details screen gets the list type as an
                                                // ordinal int under "types" and the tour id under
                                                // "id".
                                                intent_details.putExtra("types", types.ordinal());
                                                intent_details.putExtra("id", isId);
                                                mContext.startActivity(intent_details);
                                            } else if (showPackageAndCoin == 2) {
                                                //判断是否选了不再提醒
                                                if (Fields.ISREDUCE == 0) {
                                                    if (dialog_add_extra == null) {
                                                        dialog_add_extra = new ReduceCoinDialog(mContext, R.style.callDialog, 0);
                                                        dialog_add_extra.setConfirmClickListener(new ReduceCoinDialog.OnConfirmOrderListener() {
                                                            @Override
                                                            public void onConfirmOrder(int flag) {
                                                                //默认方式网络请求
                                                                if (flag == 1) {
                                                                    NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.changeDefaultChoice(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
                                                                        @Override
                                                                        public void onResponse(String responseBody) {
                                                                            try {
                                                                                JSONObject object = new JSONObject(responseBody);
                                                                                int status = object.getInt("status");
                                                                                if (status == 1) {
                                                                                    Toast.makeText(mContext, "设置不再提醒成功", Toast.LENGTH_LONG).show();
                                                                                    Fields.ISREDUCE = object.getInt("flag");
                                                                                }
                                                                            } catch (JSONException e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                    });
                                                                }
                                                                Intent intent_details = new Intent(mContext, IWanGuideDetailsActivity.class);
                                                                intent_details.putExtra("types", types.ordinal());
                                                                intent_details.putExtra("id", isId);
                                                                mContext.startActivity(intent_details);
                                                            }
                                                        });
                                                    }
                                                    dialog_add_extra.show();
                                                } else if (Fields.ISREDUCE == 1) {
                                                    Intent intent_details = new Intent(mContext, IWanGuideDetailsActivity.class);
                                                    intent_details.putExtra("types", types.ordinal());
                                                    intent_details.putExtra("id", isId);
                                                    mContext.startActivity(intent_details);
                                                }
                                            } else if (showPackageAndCoin == 3) {
                                                Toast.makeText(mContext, "金币不足，请充值！", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // Reached when status or isCheck is not 1.
                            Toast.makeText(mContext, "您还未通过任何一项认证，请前去认证其中一项认证信息！", Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });


        }
    }

    private void popDialog(final Tour tour) {
        if (dialog_add_extra == null) {
            dialog_add_extra = new ReduceCoinDialog(mContext, R.style.callDialog, 0);
            dialog_add_extra.setConfirmClickListener(new ReduceCoinDialog.OnConfirmOrderListener() {
                @Override
                public void onConfirmOrder(int flag) {
                    Intent intent_details = new Intent(mContext, IWanGuideDetailsActivity.class);
                    intent_details.putExtra("types", types.ordinal());
                    intent_details.putExtra("id", tour.id);
                    mContext.startActivity(intent_details);
                }
            });
        }
        dialog_add_extra.show();
    }


    private void changeChoice() {
        NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.changeDefaultChoice(Fields.USERID), new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String responseBody) {
                try {
                    JSONObject object = new JSONObject(responseBody);
                    int status = object.getInt("status");
                    if (status == 1) {
                        Toast.makeText(mContext, "设置不再提醒成功", Toast.LENGTH_LONG).show();
                        Fields.ISREDUCE = object.getInt("flag");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     * 判断当前是否需要消耗一个金币
     */
    private void isReduceCoin(Tour tour) {
        //发送请求
        NetworkRequest.requestByGet(mContext, "正在加载....", Interfaces.reduceCoin(tour.id, Fields.USERID, ""), new NetworkRequest.OnNetworkResponseHandler() {
            @Override
            public void onResponse(String responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    int showPackageAndCoin = jsonObject.getInt("showPackageAndCoin");
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        if (showPackageAndCoin == 1) {
                            Intent intent_details = new Intent(mContext, IWanGuideDetailsActivity.class);
                            intent_details.putExtra("types", types.ordinal());
                            intent_details.putExtra("id", tour.id);
                            mContext.startActivity(intent_details);
                        } else if (showPackageAndCoin == 2) {


                            if (Fields.ISREDUCE != 0) {
                                if (Fields.ISREDUCE == 1) {
                                    Intent intent_details = new Intent(mContext, IWanGuideDetailsActivity.class);
                                    intent_details.putExtra("types", types.ordinal());
                                    intent_details.putExtra("id", tour.id);
                                    mContext.startActivity(intent_details);
                                }
                            }
                        } else if (showPackageAndCoin == 3) {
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
