/*
 * Shows a user's orders in a ListView, one row per order, in an unfinished or a finished mode
 * chosen by ordinal 0 or 1 of the MyOrderTypes value given at construction. The base class pages
 * the data: getRequestUrl picks the list endpoint for the mode, and parse turns each response into
 * NotFinishedOrder objects kept in its data list. For every row, getItemViewType maps the order's
 * type to one of four view types. getView combines that view type with the mode to pick one of
 * eight creator methods, each of which inflates or recycles a layout whose holder is kept in the
 * view tag. Unfinished holders bind labels, send a delete request from a delete text and open a
 * details screen on row tap; finished holders bind labels and an evaluation button that opens an
 * evaluation screen, and every screen launch from a holder finishes the host activity afterwards.
 */
package com.evbevex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.activities.EvaluationGuiderActivity;
import com.evbevex.activities.EvaluationLessorActivity;
import com.evbevex.activities.EvaluationOtherActivity;
import com.evbevex.activities.EvaluationRentalActivity;
import com.evbevex.activities.MyOrderNotFinishFindGuiderDetailsActivity;
import com.evbevex.activities.MyOrderNotFinishRentalDetailsActivity;
import com.evbevex.activities.MyOrderNotFinishedLeadDetailsActivity;
import com.evbevex.activities.MyOrderNotFinishedLessorDetailsActivity;
import com.evbevex.model.Company;
import com.evbevex.model.Fields;
import com.evbevex.model.Types;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellara.cascade.model.NotFinishedOrder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预订adapter
 *
 */
public class MyOrderListviewAdapterThree extends CarRentalListViewBaseAdapter<NotFinishedOrder> {
    private ViewHolder viewHolder;
    /**
     * The list mode, set once in the constructor and not reassigned in this class. Its ordinal
     * selects both the endpoint in getRequestUrl and the layout family in getView: 1 means
     * finished orders and 0 unfinished ones, though getRequestUrl treats every value other than 1
     * as unfinished. Both layout families share the four view types, so keeping the mode fixed is
     * what keeps a recycled row's tag of the holder class its creator casts to.
     */
    private Types.MyOrderTypes types;
    /**
     * Host screen that the holders use to launch details and evaluation screens and then finish.
     * It is kept apart from the base class's mContext, which the holders use for network calls,
     * color resources and, in the evaluation path, for startActivity itself.
     */
    private Activity activity;

    /**
     * Both fields are assigned before request() runs. If request() reaches getRequestUrl during
     * construction, types is already set; moving the call above the assignments would hand that
     * path a null types.
     */
    public MyOrderListviewAdapterThree(Context context, Types.MyOrderTypes types, Activity activity) {
        super(context);
        this.types = types;
        this.activity = activity;
        request();
    }

    /**
     * Reloads through the base class's refreshUp with a null argument, the same call each delete
     * handler makes after it removes an order from data.
     */
    public void refresh() {
        refreshUp(null);
    }

    /**
     * Returns this instance typed as the concrete adapter, with no copy and no new state.
     */
    public MyOrderListviewAdapterThree getAdapter() {
        return this;
    }

    /**
     * Builds the URL of one page of orders for the id in Fields.USERID. Ordinal 1 asks for
     * finished orders; any other ordinal, including 0, asks for unfinished ones. For example
     * ordinal 0 with page 3 becomes getNotFinshedorderList(Fields.USERID, 3). The page number is
     * forwarded untouched, so whether pages start at 0 or 1 is decided by the base class that
     * calls this.
     */
    @Override
    protected String getRequestUrl(int page) {
        return types.ordinal() == 1 ? Interfaces.getFinishedOrderList(Fields.USERID, page) : Interfaces
                .getNotFinshedorderList(Fields.USERID, page);
    }

    /**
     * Decodes one response body into orders with Gson. The anonymous TypeToken subclass keeps the
     * full List<NotFinishedOrder> type at run time, which a plain List.class would lose to
     * erasure, leaving Gson to fill the list with generic maps instead of NotFinishedOrder
     * objects. A JSON null body yields null, and text that is not a JSON array of orders makes
     * Gson throw; neither case is handled here, so the base class receives it as is.
     */
    @Override
    protected List<NotFinishedOrder> parse(String json) {
        Gson gson = new Gson();
        List<NotFinishedOrder> notFinishedOrders = gson.fromJson(json, new TypeToken<List<NotFinishedOrder>>() {
        }.getType());
        return notFinishedOrders;
    }

    /**
     * Builds one unfinished rental row, used for orders of type 1 (view type 0). A null
     * convertView means ListView has no row of this type to recycle, so the layout is inflated and
     * a new ViewHolder is stored in its tag. Otherwise the holder already in the tag is reused and
     * only rebound.
     */
    private View creatRentalRequire(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        ViewHolder localViewHolder = null;
        if (convertView == null) {
            // With a null root, the layout_ attributes on the layout's root element are not turned
            // into layout params during inflation.
            convertView = layoutInflater.inflate(R.layout.my_order_not_finished_rental_layout, null);
            localViewHolder = new ViewHolder(convertView);
            // Storing the holder in the tag lets later calls that recycle this row skip the
            // findViewById lookups done in the holder's constructor.
            convertView.setTag(localViewHolder);
        } else {
            // This cast holds because getView calls this creator only for view type 0 in the
            // unfinished mode, and ListView passes back only rows that were built for the same
            // view type.
            localViewHolder = (ViewHolder) convertView.getTag();
        }
        Gson gson = new Gson();
        NotFinishedOrder drivingSchoolList = getItem(position);
        // init rebinds the delete handler and the labels for the current position, since a
        // recycled row still carries the previous order's text and listeners.
        localViewHolder.init(drivingSchoolList);

        return convertView;

    }

    /**
     * Same inflate-or-recycle steps as creatRentalRequire, for unfinished guide-seeking orders:
     * getView calls it for view type 2, which getItemViewType gives to orders of type 3. The
     * holder is a ViewHolderFindGuider bound through init2.
     */
    private View creatFindGuiderRequire(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        ViewHolderFindGuider localViewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.my_order_not_finished_find_guider_layout, null);
            localViewHolder = new ViewHolderFindGuider(convertView);
            convertView.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolderFindGuider) convertView.getTag();
        }
        Gson gson = new Gson();
        NotFinishedOrder drivingSchoolList = getItem(position);
        // init2 also re-points the delete listener at this position's order before any label is
        // written.
        localViewHolder.init2(drivingSchoolList);

        return convertView;

    }

    /**
     * Inflate-or-recycle for unfinished supply orders of type 2, which arrive as view type 1; the
     * holder is a ViewHolderLessor bound through init3.
     */
    private View creatLessorRequire(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        ViewHolderLessor localViewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.my_order_not_finished_lessor_layout, null);
            localViewHolder = new ViewHolderLessor(convertView);
            convertView.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolderLessor) convertView.getTag();
        }
        Gson gson = new Gson();
        NotFinishedOrder drivingSchoolList = getItem(position);
        // init3 reads car.pReq for nearly every label, so an order whose pReq is null throws here
        // when this row is drawn.
        localViewHolder.init3(drivingSchoolList);

        return convertView;

    }

    /**
     * Inflate-or-recycle for the remaining unfinished orders: any type other than 1, 2 or 3 lands
     * on view type 3 and is drawn with the lead layout and a ViewHolderLead.
     */
    private View creatLeadRequire(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        ViewHolderLead localViewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.my_order_not_finished_lead_layout, null);
            localViewHolder = new ViewHolderLead(convertView);
            convertView.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolderLead) convertView.getTag();
        }
        Gson gson = new Gson();
        NotFinishedOrder drivingSchoolList = getItem(position);

        // init4 reads pReq.area rather than the cArea and reqArea fields that the other unfinished
        // holders show.
        localViewHolder.init4(drivingSchoolList);

        return convertView;

    }

    /**
     * Finished-mode counterpart of creatRentalRequire for type-1 orders, using the finished rental
     * layout and a ViewHolder2 whose init5 also prepares the evaluation button.
     */
    private View creatRentalRequire2(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        ViewHolder2 localViewHolder = null;
        if (convertView == null) {
            // The finished layouts are separate files from the unfinished ones, yet both sets
            // reuse view types 0 to 3; they never mix in one list because the mode is fixed per
            // adapter.
            convertView = layoutInflater.inflate(R.layout.my_order_finished_listview_item_rental, null);
            localViewHolder = new ViewHolder2(convertView);
            convertView.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolder2) convertView.getTag();
        }
        Gson gson = new Gson();
        NotFinishedOrder drivingSchoolList = getItem(position);
        // init5 dereferences car.pdUser and its pdPublishCar, so a finished rental order lacking
        // either throws while this row is drawn.
        localViewHolder.init5(drivingSchoolList);

        return convertView;

    }

    /**
     * Finished guide-seeking row for type-3 orders, bound through init6 on a
     * ViewHolderFindGuider2.
     */
    private View creatFindGuiderRequire2(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        ViewHolderFindGuider2 localViewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.my_order_finished_listview_item_guider, null);
            localViewHolder = new ViewHolderFindGuider2(convertView);
            convertView.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolderFindGuider2) convertView.getTag();
        }
        Gson gson = new Gson();
        NotFinishedOrder drivingSchoolList = getItem(position);
        // init6 shows the other party's name, phone and credentials from car.pdUser, so that
        // object must be present for finished guide orders.
        localViewHolder.init6(drivingSchoolList);

        return convertView;

    }

    /**
     * Finished supply row for type-2 orders, bound through init7 on a ViewHolderLessor2.
     */
    private View creatLessorRequire2(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        ViewHolderLessor2 localViewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.my_order_finished_listview_item_lessor, null);
            localViewHolder = new ViewHolderLessor2(convertView);
            convertView.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolderLessor2) convertView.getTag();
        }
        Gson gson = new Gson();
        NotFinishedOrder drivingSchoolList = getItem(position);
        // init7 uses car.pdUser for the contact and verification labels and car.pReq for the
        // request fields.
        localViewHolder.init7(drivingSchoolList);

        return convertView;

    }

    /**
     * Finished row for every order type other than 1 to 3, bound through init8 on a
     * ViewHolderLead2.
     */
    private View creatLeadRequire2(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        ViewHolderLead2 localViewHolder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.my_order_finished_listview_item_lead, null);
            localViewHolder = new ViewHolderLead2(convertView);
            convertView.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolderLead2) convertView.getTag();
        }
        Gson gson = new Gson();
        NotFinishedOrder drivingSchoolList = getItem(position);

        // init8 picks the account-kind label and the credential text from pdUser.appType codes 1
        // to 7.
        localViewHolder.init8(drivingSchoolList);

        return convertView;

    }



    /**
     * Four view types, one per order kind. ListView sizes its recycle bins from this count, so
     * getItemViewType must return values from 0 to 3, which it does for every input.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Maps the order's type field to a view type by subtracting one for types 1 to 3; every other
     * value, including 0, negatives and unknown codes, becomes view type 3. For example type 2
     * gives 1, drawn as a supply row, and type 9 gives 3, drawn as a lead row. getView calls this
     * too, so the creator it picks and the bin ListView recycles from always agree.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 1;
        NotFinishedOrder company = getItem(position);
        // getItem(position) must return an order here; a null element in data would throw on
        // reading its type.
        if (company.type == 1) {
            type = 0;
        } else if (company.type == 2) {
            type = 1;
        } else if (company.type == 3) {
            type = 2;
        } else {
            type = 3;
        }
        return type;//0: 租车, 1: 出租, 2: 找导游, 3: 带团
    }

    /**
     * Chooses one of the eight creators from two keys, the row's view type and the mode's ordinal,
     * and returns the row that creator built or recycled. With an ordinal other than 0 or 1 no
     * branch runs and the incoming convertView is returned unchanged.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Taking the type from getItemViewType rather than reading the order's type again keeps
        // the creator choice identical to the recycle bin ListView used for convertView.
        int type = getItemViewType(position);
        // Ordinal 1 is the finished mode, the same test getRequestUrl uses for the finished
        // endpoint.
        if (types.ordinal() == 1) {
            if (type == 0) {
                convertView = creatRentalRequire2(position, convertView, parent);
            } else if (type == 1) {
                convertView = creatLessorRequire2(position, convertView, parent);
            } else if (type == 2) {
                convertView = creatFindGuiderRequire2(position, convertView, parent);
            } else {
                convertView = creatLeadRequire2(position, convertView, parent);
            }
        } else if (types.ordinal() == 0) {
            // Ordinal 0 is the unfinished mode, whose rows carry a delete text and open a details
            // screen on tap.
            if (type == 0) {
                convertView = creatRentalRequire(position, convertView, parent);
            } else if (type == 1) {
                convertView = creatLessorRequire(position, convertView, parent);
            } else if (type == 2) {
                convertView = creatFindGuiderRequire(position, convertView, parent);
            } else {
                convertView = creatLeadRequire(position, convertView, parent);
            }
        }


        return convertView;
    }

    /**
     * Holds the views of one unfinished rental row together with the order it currently shows. The
     * holder is also the row's click listener: the constructor registers it once, and each init
     * call refreshes notFinishedOrder1, require and type, which onClick forwards to the details
     * screen.
     */
    private class ViewHolder implements View.OnClickListener {
        public TextView my_order_not_finished_two_rentType;
        public TextView my_order_not_finished_two_startDate;
        public TextView my_order_not_finished_two_endDate;
        public TextView my_order_not_finished_two_model;
        public TextView my_order_not_finished_two_operaNature;
        public TextView my_order_not_finished_two_route;
        public TextView my_order_not_finished_two_area;
        public TextView my_order_not_finished_two_payment;
        public TextView tv_rent_require_delete;
        /**
         * The order bound by the latest init call. Both the delete listener and onClick read this
         * field when tapped instead of a copy taken earlier, so they act on whatever order the
         * recycled row shows at that moment.
         */
        public NotFinishedOrder notFinishedOrder1;
        public TextView tv_my_publish_listView_createDate;
        public TextView rent_require_tv_time;
        public TextView tv_divider;
        public TextView my_order_not_finished_two_other;

        /**
         * Runs once per inflated row; each view found here is kept so later rebinds need no
         * lookups. An id absent from the layout leaves its field null, and init then throws on the
         * first setText for that field.
         */
        public ViewHolder(View view) {
            my_order_not_finished_two_rentType = (TextView) view.findViewById(R.id.my_order_not_finished_two_rentType);
            my_order_not_finished_two_startDate = (TextView) view
                    .findViewById(R.id.my_order_not_finished_two_startDate);
            my_order_not_finished_two_endDate = (TextView) view.findViewById(R.id.my_order_not_finished_two_endDate);
            my_order_not_finished_two_area = (TextView) view.findViewById(R.id.my_order_not_finished_two_area);
            my_order_not_finished_two_payment = (TextView) view.findViewById(R.id.my_order_not_finished_two_payment);
            tv_rent_require_delete = (TextView) view.findViewById(R.id.tv_rent_require_delete);
            my_order_not_finished_two_operaNature = (TextView) view
                    .findViewById(R.id.my_order_not_finished_two_operaNature);
            my_order_not_finished_two_route = (TextView) view.findViewById(R.id.my_order_not_finished_two_route);
            rent_require_tv_time = (TextView) view.findViewById(R.id.rent_require_tv_time);
            tv_divider = (TextView) view.findViewById(R.id.tv_divider);
            tv_my_publish_listView_createDate = (TextView) view
                    .findViewById(R.id.tv_my_publish_listView_createDate);
            my_order_not_finished_two_model = (TextView) view.findViewById(R.id.my_order_not_finished_two_model);
            my_order_not_finished_two_other = (TextView) view.findViewById(R.id.my_order_not_finished_two_other);
            // Registering the holder on the row makes taps anywhere on it reach onClick, except on
            // children with their own listener, such as the delete text, which take their own
            // taps.
            view.setOnClickListener(this);
        }

        /**
         * The order's pReq object, stored by init and sent as the "require" extra on row tap.
         */
        public Company require;
        /**
         * The order's type code, stored by init and sent as the "type" extra; rows built by this
         * holder come from type-1 orders.
         */
        public int type;

        /**
         * Binds one order: stores it for the click handlers, installs a fresh delete listener,
         * then turns the numeric codes of car.pReq into text labels. Every label reads car.pReq,
         * so an order without one throws a NullPointerException here.
         */
        public void init(NotFinishedOrder car) {
            notFinishedOrder1 = car;
            require = car.pReq;
            type = car.type;
            // The listener is replaced on each bind; since it reads notFinishedOrder1 when tapped,
            // a recycled row deletes the order it currently shows, not the one it showed before.
            tv_rent_require_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Sends the delete as a GET to the URL Interfaces.deleteOrder builds from the
                    // order id, with the given progress text passed to NetworkRequest; the result
                    // arrives in onResponse below.
                    NetworkRequest.requestByGet(mContext, "正在删除订单....", Interfaces.deleteOrder(notFinishedOrder1.id),
                            new NetworkRequest.OnNetworkResponseHandler() {
                                @Override
                                public void onResponse(String responseBody) {
                                    try {
                                        // Only a JSON body whose integer status is 1 counts as
                                        // success: the order is removed from the base class's data
                                        // list and refreshUp(null) reloads. Any other status
                                        // leaves data untouched. A body that is not JSON or has no
                                        // status field throws JSONException, which is printed and
                                        // otherwise dropped, so the row stays on screen.
                                        if (new JSONObject(responseBody).getInt("status") == 1) {
                                            data.remove(notFinishedOrder1);
                                            refreshUp(null);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            });
            // Vehicle model codes 1 to 38 each map to one fixed label: 1 to 11 coaches by seat
            // count, 12 to 20 midsize buses, 21 to 27 business vans, 28 to 30 off-road vehicles,
            // 31 to 37 sedans by price band, and 38 another model. A code outside 1 to 38 matches
            // no branch and sets no text. The same table appears in init3, twice in init5 and in
            // init7, so a new code has to be added to each copy.
            if (car.pReq.model == 1) {
                my_order_not_finished_two_model.setText("大巴车（30座）");
            } else if (car.pReq.model == 2) {
                my_order_not_finished_two_model.setText("大巴车（33座）");
            } else if (car.pReq.model == 3) {
                my_order_not_finished_two_model.setText("大巴车（35座）");
            } else if (car.pReq.model == 4) {
                my_order_not_finished_two_model.setText("大巴车（37座）");
            } else if (car.pReq.model == 5) {
                my_order_not_finished_two_model.setText("大巴车（39座）");
            } else if (car.pReq.model == 6) {
                my_order_not_finished_two_model.setText("大巴车（45座）");
            } else if (car.pReq.model == 7) {
                my_order_not_finished_two_model.setText("大巴车（47座）");
            } else if (car.pReq.model == 8) {
                my_order_not_finished_two_model.setText("大巴车（49座）");
            } else if (car.pReq.model == 9) {
                my_order_not_finished_two_model.setText("大巴车（53座）");
            } else if (car.pReq.model == 10) {
                my_order_not_finished_two_model.setText("大巴车（55座）");
            } else if (car.pReq.model == 11) {
                my_order_not_finished_two_model.setText("大巴车（56座以上）");
            } else if (car.pReq.model == 12) {
                my_order_not_finished_two_model.setText("中巴车（15座）");
            } else if (car.pReq.model == 13) {
                my_order_not_finished_two_model.setText("中巴车（17座）");
            } else if (car.pReq.model == 14) {
                my_order_not_finished_two_model.setText("中巴车（19座）");
            } else if (car.pReq.model == 15) {
                my_order_not_finished_two_model.setText("中巴车（20座）");
            } else if (car.pReq.model == 16) {
                my_order_not_finished_two_model.setText("中巴车（21座）");
            } else if (car.pReq.model == 17) {
                my_order_not_finished_two_model.setText("中巴车（22座）");
            } else if (car.pReq.model == 18) {
                my_order_not_finished_two_model.setText("中巴车（23座）");
            } else if (car.pReq.model == 19) {
                my_order_not_finished_two_model.setText("中巴车（24座）");
            } else if (car.pReq.model == 20) {
                my_order_not_finished_two_model.setText("中巴车（25座）");
            } else if (car.pReq.model == 21) {
                my_order_not_finished_two_model.setText("商务车（7座）");
            } else if (car.pReq.model == 22) {
                my_order_not_finished_two_model.setText("商务车（8座）");
            } else if (car.pReq.model == 23) {
                my_order_not_finished_two_model.setText("商务车（9座）");
            } else if (car.pReq.model == 24) {
                my_order_not_finished_two_model.setText("商务车（11座）");
            } else if (car.pReq.model == 25) {
                my_order_not_finished_two_model.setText("商务车（12座）");
            } else if (car.pReq.model == 26) {
                my_order_not_finished_two_model.setText("商务车（13座）");
            } else if (car.pReq.model == 27) {
                my_order_not_finished_two_model.setText("商务车（14座）");
            } else if (car.pReq.model == 28) {
                my_order_not_finished_two_model.setText("越野车（5座）");
            } else if (car.pReq.model == 29) {
                my_order_not_finished_two_model.setText("越野车（7座）");
            } else if (car.pReq.model == 30) {
                my_order_not_finished_two_model.setText("越野车（8座）");
            } else if (car.pReq.model == 31) {
                my_order_not_finished_two_model.setText("轿车（10万以下）");
            } else if (car.pReq.model == 32) {
                my_order_not_finished_two_model.setText("轿车（11-20万）");
            } else if (car.pReq.model == 33) {
                my_order_not_finished_two_model.setText("轿车（21-30万）");
            } else if (car.pReq.model == 34) {
                my_order_not_finished_two_model.setText("轿车（31-40万）");
            } else if (car.pReq.model == 35) {
                my_order_not_finished_two_model.setText("轿车（41-50万）");
            } else if (car.pReq.model == 36) {
                my_order_not_finished_two_model.setText("轿车（51-100万）");
            } else if (car.pReq.model == 37) {
                my_order_not_finished_two_model.setText("轿车（100万以上）");
            } else if (car.pReq.model == 38) {
                my_order_not_finished_two_model.setText("其他车型");
            }
            // Code 38 also fills the extra field with the free-text otherModel and otherSeat
            // inside full-width brackets, two spaces apart; otherModel "A" with otherSeat 9 gives
            // "（A  9）". Any other code clears the field, so a recycled row does not keep the
            // bracket text from an earlier order.
            if (car.pReq.model == 38) {
                my_order_not_finished_two_other.setText("（" + car.pReq.otherModel + "  " + car.pReq.otherSeat + "）");
            } else {
                my_order_not_finished_two_other.setText("");
            }
            // rentType codes 1 to 6 each have a label (an empty return trip, airport pickup and
            // drop-off, free rental, train pickup and drop-off); there is no fallback branch, so
            // any other code sets nothing.
            if (car.pReq.rentType == 1) {
                my_order_not_finished_two_rentType.setText("返空");
            } else if (car.pReq.rentType == 2) {
                my_order_not_finished_two_rentType.setText("接飞机");
            } else if (car.pReq.rentType == 3) {
                my_order_not_finished_two_rentType.setText("送飞机");
            } else if (car.pReq.rentType == 4) {
                my_order_not_finished_two_rentType.setText("随意租车");
            } else if (car.pReq.rentType == 5) {
                my_order_not_finished_two_rentType.setText("接火车");
            } else if (car.pReq.rentType == 6) {
                my_order_not_finished_two_rentType.setText("送火车");
            }
            // Dates and the area come straight from the request strings with no parsing or
            // formatting, so they appear exactly as decoded from the response.
            my_order_not_finished_two_startDate.setText(car.pReq.startDate);
            my_order_not_finished_two_endDate.setText(car.pReq.endDate);
            my_order_not_finished_two_area.setText(car.pReq.cArea);
            // The row's date is the order's own createDate, not the request's.
            tv_my_publish_listView_createDate.setText(car.createDate);
            // Payment codes 1 to 6 name deposit and settlement combinations. Unlike the model and
            // rent-type chains, this one ends in an else, so 0 or any unknown code shows "其它" and
            // the label is overwritten on every bind.
            if (car.pReq.payment == 1) {
                my_order_not_finished_two_payment.setText("定金+余款转帐");
            } else if (car.pReq.payment == 2) {
                my_order_not_finished_two_payment.setText("定金+现付");
            } else if (car.pReq.payment == 3) {
                my_order_not_finished_two_payment.setText("定金+现付+余额转款");
            } else if (car.pReq.payment == 4) {
                my_order_not_finished_two_payment.setText("无定金+现付部分+余额转款");
            } else if (car.pReq.payment == 5) {
                my_order_not_finished_two_payment.setText("无定金+完团转款");
            } else if (car.pReq.payment == 6) {
                my_order_not_finished_two_payment.setText("无定金+完团现付");
            } else {
                my_order_not_finished_two_payment.setText("其它");
            }
            // operationType 1 to 4 have labels and every other value shows "不限". The lessor holder
            // decodes the same codes but falls back to an empty string instead.
            if (car.pReq.operationType == 1) {
                my_order_not_finished_two_operaNature.setText("上网旅游车");
            } else if (car.pReq.operationType == 2) {
                my_order_not_finished_two_operaNature.setText("不上网旅游车");
            } else if (car.pReq.operationType == 3) {
                my_order_not_finished_two_operaNature.setText("租赁车");
            } else if (car.pReq.operationType == 4) {
                my_order_not_finished_two_operaNature.setText("其它");
            } else {
                my_order_not_finished_two_operaNature.setText("不限");
            }
            // The route label shows reqArea, while the area label set above shows cArea.
            my_order_not_finished_two_route.setText(car.pReq.reqArea);
        }

        /**
         * Opens the rental details screen with the request, the type and the whole order as extras
         * under the keys "require", "type" and "notFinishedOrder1". putExtra accepts these objects
         * only as Serializable or Parcelable, so Company and NotFinishedOrder must stay one of the
         * two.
         */
        @Override
        public void onClick(View v) {
            Intent intent_details = new Intent(activity, MyOrderNotFinishRentalDetailsActivity.class);
            intent_details.putExtra("require", require);
            intent_details.putExtra("type", type);
            intent_details.putExtra("notFinishedOrder1", notFinishedOrder1);
            activity.startActivity(intent_details);
            // Finishing the host after starting the details screen removes this list from the back
            // stack, so leaving the details screen does not return to this list instance.
            activity.finish();
        }
    }

    /**
     * Holds an unfinished guide-seeking row. It repeats ViewHolder's scheme, row tap for details
     * and a delete text with the same status check, but sends only the order to its details
     * screen.
     */
    private class ViewHolderFindGuider implements View.OnClickListener {
        public TextView tv_my_order_not_finished_find_guider_type;
        public TextView tv_my_order_not_finished_find_guider_type2;
        public TextView tv_my_order_not_finished_find_guider_startDate;
        public TextView tv_my_order_not_finished_find_guider_endDate;
        public TextView tv_my_order_not_finished_find_guider_route;
        public TextView tv_my_order_not_finished_find_guider_lead;
        public TextView tv_my_order_not_finished_find_guider_payment;
        public TextView tv_find_guider_delete;
        /**
         * The order bound by the latest init2 call, read at click time by both the delete listener
         * and onClick.
         */
        public NotFinishedOrder notFinishedOrder2;
        public TextView tv_my_order_not_finished_find_guider_gender;
        public TextView tv_find_guider_require_createDate;

        public ViewHolderFindGuider(View view) {
            tv_my_order_not_finished_find_guider_type = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_find_guider_type);
            tv_my_order_not_finished_find_guider_type2 = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_find_guider_type2);
            tv_my_order_not_finished_find_guider_startDate = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_find_guider_startDate);
            tv_my_order_not_finished_find_guider_endDate = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_find_guider_endDate);
            tv_my_order_not_finished_find_guider_route = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_find_guider_route);
            tv_my_order_not_finished_find_guider_lead = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_find_guider_lead);
            tv_my_order_not_finished_find_guider_payment = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_find_guider_payment);
            tv_find_guider_delete = (TextView) view.findViewById(R.id.tv_find_guider_delete);
            tv_my_order_not_finished_find_guider_gender = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_find_guider_gender);
            tv_find_guider_require_createDate = (TextView) view.findViewById(R.id.tv_find_guider_require_createDate);
            // As in ViewHolder, the holder is registered once on the row, while init2 only
            // refreshes the order it reads.
            view.setOnClickListener(this);
        }

        /**
         * Binds one guide-seeking order: installs the delete listener targeting notFinishedOrder2,
         * then fills the date, type, period, route, experience, role, payment and gender labels
         * from the order and its pReq.
         */
        public void init2(NotFinishedOrder car) {
            notFinishedOrder2 = car;
            // The same delete flow as init: a GET to deleteOrder, removal from data and
            // refreshUp(null) only when status is 1, and a printed JSONException otherwise.
            tv_find_guider_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    NetworkRequest.requestByGet(mContext, "正在删除订单....",
                            Interfaces.deleteOrder(notFinishedOrder2.id), new NetworkRequest.OnNetworkResponseHandler() {
                                @Override
                                public void onResponse(String responseBody) {
                                    try {
                                        if (new JSONObject(responseBody).getInt("status") == 1) {
                                            data.remove(notFinishedOrder2);
                                            refreshUp(null);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            });
            // This holder takes the date from pReq.createDate, while the other unfinished holders
            // use the order's own createDate.
            tv_find_guider_require_createDate.setText(car.pReq.createDate);
            // getItemViewType routes only type-3 orders to this holder, which selects the
            // guide-seeking label; the other branches label types 1, 2 and any other value.
            if (car.type == 1) {
                tv_my_order_not_finished_find_guider_type.setText("租车需求");
            } else if (car.type == 2) {
                tv_my_order_not_finished_find_guider_type.setText("出租需求");
            } else if (car.type == 3) {
                tv_my_order_not_finished_find_guider_type.setText("找导游需求");
            } else {
                tv_my_order_not_finished_find_guider_type.setText("我要带团需求");
            }
            tv_my_order_not_finished_find_guider_startDate.setText(car.pReq.startDate);
            tv_my_order_not_finished_find_guider_endDate.setText(car.pReq.endDate);
            tv_my_order_not_finished_find_guider_route.setText(car.pReq.reqArea);
            // Experience codes 1 to 4 are thresholds of one, two, five and ten years or more;
            // other codes set nothing.
            if (car.pReq.lead == 1) {
                tv_my_order_not_finished_find_guider_lead.setText("一年以上");
            } else if (car.pReq.lead == 2) {
                tv_my_order_not_finished_find_guider_lead.setText("两年以上");
            } else if (car.pReq.lead == 3) {
                tv_my_order_not_finished_find_guider_lead.setText("五年以上");
            } else if (car.pReq.lead == 4) {
                tv_my_order_not_finished_find_guider_lead.setText("十年以上");
            }
            // Here role is a single code from 1 to 4 (local guide, national escort, outbound
            // leader, scenic narration), not the combined codes the lead holders decode, where 4
            // means leader and 8 scenic narration.
            if (car.pReq.role == 1) {
                tv_my_order_not_finished_find_guider_type2.setText("地接（省内导游）");
            } else if (car.pReq.role == 2) {
                tv_my_order_not_finished_find_guider_type2.setText("全陪（国内导游）");
            } else if (car.pReq.role == 3) {
                tv_my_order_not_finished_find_guider_type2.setText("领队（出国导游）");
            } else if (car.pReq.role == 4) {
                tv_my_order_not_finished_find_guider_type2.setText("景区讲解");
            }
            // Same six payment labels and "其它" fallback as init.
            if (car.pReq.payment == 1) {
                tv_my_order_not_finished_find_guider_payment.setText("定金+余款转帐");
            } else if (car.pReq.payment == 2) {
                tv_my_order_not_finished_find_guider_payment.setText("定金+现付");
            } else if (car.pReq.payment == 3) {
                tv_my_order_not_finished_find_guider_payment.setText("定金+现付+余额转款");
            } else if (car.pReq.payment == 4) {
                tv_my_order_not_finished_find_guider_payment.setText("无定金+现付部分+余额转款");
            } else if (car.pReq.payment == 5) {
                tv_my_order_not_finished_find_guider_payment.setText("无定金+完团转款");
            } else if (car.pReq.payment == 6) {
                tv_my_order_not_finished_find_guider_payment.setText("无定金+完团现付");
            } else {
                tv_my_order_not_finished_find_guider_payment.setText("其它");
            }
            // 1 limits to men and 2 to women; every other value, including 0, shows that either is
            // acceptable, so this label is written on every bind.
            if (car.pReq.gender == 1){
                tv_my_order_not_finished_find_guider_gender.setText("限男性");
            } else if (car.pReq.gender == 2) {
                tv_my_order_not_finished_find_guider_gender.setText("限女性");
            } else {
                tv_my_order_not_finished_find_guider_gender.setText("男女均可");
            }
        }

        /**
         * Sends only the order, under the key "notFinishedOrder2", then finishes the host as
         * ViewHolder.onClick does.
         */
        @Override
        public void onClick(View v) {
            Intent intent_details = new Intent(activity, MyOrderNotFinishFindGuiderDetailsActivity.class);
            intent_details.putExtra("notFinishedOrder2", notFinishedOrder2);
            activity.startActivity(intent_details);
            activity.finish();
        }
    }

    /**
     * Holds an unfinished supply row for type-2 orders. Its click and delete handling match
     * ViewHolder's; binding goes through init3 and the details screen receives the order under
     * "notFinishedOrder".
     */
    private class ViewHolderLessor implements View.OnClickListener {
        public TextView tv_my_order_not_finished_lessor_type;
        public TextView tv_my_order_not_finished_lessor_licenseNo;
        public TextView tv_my_order_not_finished_lessor_model;
        public TextView tv_my_order_not_finished_lessor_startDate;
        public TextView tv_my_order_not_finished_lessor_endDate;
        public TextView tv_my_order_not_finished_lessor_area;
        public TextView tv_my_order_not_finished_lessor_payment;
        public TextView tv_lessor_delete;
        /**
         * The order bound by the latest init3 call, read at click time by both handlers.
         */
        public NotFinishedOrder notFinishedOrder3;
        public TextView rent_require_tv_time;
        public TextView tv_divider;
        public TextView tv_my_order_not_finished_lessor_rentType;
        public TextView tv_lessor_createDate;
        public TextView tv_my_order_not_finished_lessor_operaNature;

        public ViewHolderLessor(View view) {
            tv_my_order_not_finished_lessor_type = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_lessor_type);
            tv_my_order_not_finished_lessor_licenseNo = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_lessor_licenseNo);
            tv_my_order_not_finished_lessor_model = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_lessor_model);
            tv_my_order_not_finished_lessor_startDate = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_lessor_startDate);
            tv_my_order_not_finished_lessor_endDate = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_lessor_endDate);
            tv_my_order_not_finished_lessor_area = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_lessor_area);
            tv_my_order_not_finished_lessor_payment = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_lessor_payment);
            tv_lessor_delete = (TextView) view.findViewById(R.id.tv_lessor_delete);
            rent_require_tv_time = (TextView) view.findViewById(R.id.rent_require_tv_time);
            tv_divider = (TextView) view.findViewById(R.id.tv_divider);
            tv_my_order_not_finished_lessor_rentType = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_lessor_rentType);
            tv_lessor_createDate = (TextView) view.findViewById(R.id.tv_lessor_createDate);
            tv_my_order_not_finished_lessor_operaNature = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_lessor_operaNature);
            view.setOnClickListener(this);
        }

        /**
         * Binds one supply order: installs the delete listener for notFinishedOrder3, then writes
         * the operation nature, date, type, plate number, model, period, rent type, area and
         * payment labels.
         */
        public void init3(NotFinishedOrder car) {
            notFinishedOrder3 = car;
            // Same delete flow as init: success only when status is 1, after which the order
            // leaves data and refreshUp(null) reloads.
            tv_lessor_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    NetworkRequest.requestByGet(mContext, "正在删除订单....",
                            Interfaces.deleteOrder(notFinishedOrder3.id), new NetworkRequest.OnNetworkResponseHandler() {
                                @Override
                                public void onResponse(String responseBody) {
                                    try {
                                        if (new JSONObject(responseBody).getInt("status") == 1) {
                                            data.remove(notFinishedOrder3);
                                            refreshUp(null);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            });
            // Same operation labels as init for 1 to 4, but any other code clears the label
            // instead of showing "不限".
            if (car.pReq.operationType == 1) {
                tv_my_order_not_finished_lessor_operaNature.setText("上网旅游车");
            } else if (car.pReq.operationType == 2){
                tv_my_order_not_finished_lessor_operaNature.setText("不上网旅游车");
            } else if (car.pReq.operationType == 3) {
                tv_my_order_not_finished_lessor_operaNature.setText("租赁车");
            } else if (car.pReq.operationType == 4) {
                tv_my_order_not_finished_lessor_operaNature.setText("其它");
            } else {
                tv_my_order_not_finished_lessor_operaNature.setText("");
            }
            // Uses the order's createDate, as init does.
            tv_lessor_createDate.setText(car.createDate);
            // Rows here come from type-2 orders, so the second branch is the one shown; its label
            // differs from the type-2 label in init2.
            if (car.type == 1) {
                tv_my_order_not_finished_lessor_type.setText("租车需求");
            } else if (car.type == 2) {
                tv_my_order_not_finished_lessor_type.setText("出租供应");
            } else if (car.type == 3) {
                tv_my_order_not_finished_lessor_type.setText("找导游需求");
            } else {
                tv_my_order_not_finished_lessor_type.setText("我要带团需求");
            }
            // The license plate text is the request's licenseNo string as received.
            tv_my_order_not_finished_lessor_licenseNo.setText(car.pReq.licenseNo);
            // Same 38-code model table as in init; codes outside it leave the label as it was.
            if (car.pReq.model == 1) {
                tv_my_order_not_finished_lessor_model.setText("大巴车（30座）");
            } else if (car.pReq.model == 2) {
                tv_my_order_not_finished_lessor_model.setText("大巴车（33座）");
            } else if (car.pReq.model == 3) {
                tv_my_order_not_finished_lessor_model.setText("大巴车（35座）");
            } else if (car.pReq.model == 4) {
                tv_my_order_not_finished_lessor_model.setText("大巴车（37座）");
            } else if (car.pReq.model == 5) {
                tv_my_order_not_finished_lessor_model.setText("大巴车（39座）");
            } else if (car.pReq.model == 6) {
                tv_my_order_not_finished_lessor_model.setText("大巴车（45座）");
            } else if (car.pReq.model == 7) {
                tv_my_order_not_finished_lessor_model.setText("大巴车（47座）");
            } else if (car.pReq.model == 8) {
                tv_my_order_not_finished_lessor_model.setText("大巴车（49座）");
            } else if (car.pReq.model == 9) {
                tv_my_order_not_finished_lessor_model.setText("大巴车（53座）");
            } else if (car.pReq.model == 10) {
                tv_my_order_not_finished_lessor_model.setText("大巴车（55座）");
            } else if (car.pReq.model == 11) {
                tv_my_order_not_finished_lessor_model.setText("大巴车（56座以上）");
            } else if (car.pReq.model == 12) {
                tv_my_order_not_finished_lessor_model.setText("中巴车（15座）");
            } else if (car.pReq.model == 13) {
                tv_my_order_not_finished_lessor_model.setText("中巴车（17座）");
            } else if (car.pReq.model == 14) {
                tv_my_order_not_finished_lessor_model.setText("中巴车（19座）");
            } else if (car.pReq.model == 15) {
                tv_my_order_not_finished_lessor_model.setText("中巴车（20座）");
            } else if (car.pReq.model == 16) {
                tv_my_order_not_finished_lessor_model.setText("中巴车（21座）");
            } else if (car.pReq.model == 17) {
                tv_my_order_not_finished_lessor_model.setText("中巴车（22座）");
            } else if (car.pReq.model == 18) {
                tv_my_order_not_finished_lessor_model.setText("中巴车（23座）");
            } else if (car.pReq.model == 19) {
                tv_my_order_not_finished_lessor_model.setText("中巴车（24座）");
            } else if (car.pReq.model == 20) {
                tv_my_order_not_finished_lessor_model.setText("中巴车（25座）");
            } else if (car.pReq.model == 21) {
                tv_my_order_not_finished_lessor_model.setText("商务车（7座）");
            } else if (car.pReq.model == 22) {
                tv_my_order_not_finished_lessor_model.setText("商务车（8座）");
            } else if (car.pReq.model == 23) {
                tv_my_order_not_finished_lessor_model.setText("商务车（9座）");
            } else if (car.pReq.model == 24) {
                tv_my_order_not_finished_lessor_model.setText("商务车（11座）");
            } else if (car.pReq.model == 25) {
                tv_my_order_not_finished_lessor_model.setText("商务车（12座）");
            } else if (car.pReq.model == 26) {
                tv_my_order_not_finished_lessor_model.setText("商务车（13座）");
            } else if (car.pReq.model == 27) {
                tv_my_order_not_finished_lessor_model.setText("商务车（14座）");
            } else if (car.pReq.model == 28) {
                tv_my_order_not_finished_lessor_model.setText("越野车（5座）");
            } else if (car.pReq.model == 29) {
                tv_my_order_not_finished_lessor_model.setText("越野车（7座）");
            } else if (car.pReq.model == 30) {
                tv_my_order_not_finished_lessor_model.setText("越野车（8座）");
            } else if (car.pReq.model == 31) {
                tv_my_order_not_finished_lessor_model.setText("轿车（10万以下）");
            } else if (car.pReq.model == 32) {
                tv_my_order_not_finished_lessor_model.setText("轿车（11-20万）");
            } else if (car.pReq.model == 33) {
                tv_my_order_not_finished_lessor_model.setText("轿车（21-30万）");
            } else if (car.pReq.model == 34) {
                tv_my_order_not_finished_lessor_model.setText("轿车（31-40万）");
            } else if (car.pReq.model == 35) {
                tv_my_order_not_finished_lessor_model.setText("轿车（41-50万）");
            } else if (car.pReq.model == 36) {
                tv_my_order_not_finished_lessor_model.setText("轿车（51-100万）");
            } else if (car.pReq.model == 37) {
                tv_my_order_not_finished_lessor_model.setText("轿车（100万以上）");
            } else if (car.pReq.model == 38) {
                tv_my_order_not_finished_lessor_model.setText("其他车型");
            }
            tv_my_order_not_finished_lessor_startDate.setText(car.pReq.startDate);
            tv_my_order_not_finished_lessor_endDate.setText(car.pReq.endDate);
            // Same six rentType labels as init, with no fallback branch.
            if (car.pReq.rentType == 1) {
                tv_my_order_not_finished_lessor_rentType.setText("返空");
            } else if (car.pReq.rentType == 2) {
                tv_my_order_not_finished_lessor_rentType.setText("接飞机");
            } else if (car.pReq.rentType == 3) {
                tv_my_order_not_finished_lessor_rentType.setText("送飞机");
            } else if (car.pReq.rentType == 4) {
                tv_my_order_not_finished_lessor_rentType.setText("随意租车");
            } else if (car.pReq.rentType == 5) {
                tv_my_order_not_finished_lessor_rentType.setText("接火车");
            } else if (car.pReq.rentType == 6) {
                tv_my_order_not_finished_lessor_rentType.setText("送火车");
            }
            tv_my_order_not_finished_lessor_area.setText(car.pReq.cArea);
            // Same payment labels as init, with "其它" for any code outside 1 to 6.
            if (car.pReq.payment == 1) {
                tv_my_order_not_finished_lessor_payment.setText("定金+余款转帐");
            } else if (car.pReq.payment == 2) {
                tv_my_order_not_finished_lessor_payment.setText("定金+现付");
            } else if (car.pReq.payment == 3) {
                tv_my_order_not_finished_lessor_payment.setText("定金+现付+余额转款");
            } else if (car.pReq.payment == 4) {
                tv_my_order_not_finished_lessor_payment.setText("无定金+现付部分+余额转款");
            } else if (car.pReq.payment == 5) {
                tv_my_order_not_finished_lessor_payment.setText("无定金+完团转款");
            } else if (car.pReq.payment == 6) {
                tv_my_order_not_finished_lessor_payment.setText("无定金+完团现付");
            } else {
                tv_my_order_not_finished_lessor_payment.setText("其它");
            }
        }

        /**
         * Passes the order under the key "notFinishedOrder", unlike the numbered keys the other
         * unfinished holders use, then finishes the host.
         */
        @Override
        public void onClick(View v) {
            Intent intent_details = new Intent(activity, MyOrderNotFinishedLessorDetailsActivity.class);
            intent_details.putExtra("notFinishedOrder", notFinishedOrder3);
            activity.startActivity(intent_details);
            activity.finish();
        }
    }

    /**
     * Holds an unfinished row for every order type other than 1 to 3. Click and delete handling
     * match ViewHolder's; binding goes through init4.
     */
    private class ViewHolderLead implements View.OnClickListener {
        public TextView tv_my_order_not_finished_lead_area;
        public TextView tv_my_order_not_finished_lead_startDate;
        public TextView tv_my_order_not_finished_lead_endDate;
        public TextView tv_my_order_not_finished_lead_team;
        public TextView tv_my_order_not_finished_lead_payment;
        public TextView tv_my_order_not_finished_lead_consume;
        public TextView tv_lead_role;
        /**
         * The order bound by the latest init4 call, read at click time by both handlers.
         */
        public NotFinishedOrder notFinishedOrder4;
        public TextView tv_lead_delete;
        public TextView tv_lead_createDate;

        public ViewHolderLead(View view) {
            tv_my_order_not_finished_lead_area = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_lead_area);
            tv_my_order_not_finished_lead_startDate = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_lead_startDate);
            tv_my_order_not_finished_lead_endDate = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_lead_endDate);
            tv_my_order_not_finished_lead_team = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_lead_team);
            tv_my_order_not_finished_lead_payment = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_lead_payment);
            tv_my_order_not_finished_lead_consume = (TextView) view
                    .findViewById(R.id.tv_my_order_not_finished_lead_consume);
            tv_lead_role = (TextView) view.findViewById(R.id.tv_lead_role);
            tv_lead_delete = (TextView) view.findViewById(R.id.tv_lead_delete);
            tv_lead_createDate = (TextView) view.findViewById(R.id.tv_lead_createDate);
            view.setOnClickListener(this);
        }

        /**
         * Binds one order: installs the delete listener for notFinishedOrder4, then writes the
         * date, area, period, team, payment, consumption and role labels.
         */
        public void init4(NotFinishedOrder car) {
            notFinishedOrder4 = car;
            // Same delete flow as init, keyed to notFinishedOrder4.
            tv_lead_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    NetworkRequest.requestByGet(mContext, "正在删除订单....",
                            Interfaces.deleteOrder(notFinishedOrder4.id), new NetworkRequest.OnNetworkResponseHandler() {
                                @Override
                                public void onResponse(String responseBody) {
                                    try {
                                        if (new JSONObject(responseBody).getInt("status") == 1) {
                                            data.remove(notFinishedOrder4);
                                            refreshUp(null);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            });
            // The date comes from the order itself and the area from pReq.area.
            tv_lead_createDate.setText(car.createDate);
            tv_my_order_not_finished_lead_area.setText(car.pReq.area);
            tv_my_order_not_finished_lead_startDate.setText(car.pReq.startDate);
            tv_my_order_not_finished_lead_endDate.setText(car.pReq.endDate);
            // Team code 1 is a group, 2 individual travelers, and anything else shows "其它". The
            // finished lead holder instead labels 3 and 4 separately and has no fallback.
            if (car.pReq.team == 1) {
                tv_my_order_not_finished_lead_team.setText("团队");
            } else if (car.pReq.team == 2) {
                tv_my_order_not_finished_lead_team.setText("散客");
            } else {
                tv_my_order_not_finished_lead_team.setText("其它");
            }

            // Same payment table and fallback as the other holders.
            if (car.pReq.payment == 1) {
                tv_my_order_not_finished_lead_payment.setText("定金+余款转帐");
            } else if (car.pReq.payment == 2) {
                tv_my_order_not_finished_lead_payment.setText("定金+现付");
            } else if (car.pReq.payment == 3) {
                tv_my_order_not_finished_lead_payment.setText("定金+现付+余额转款");
            } else if (car.pReq.payment == 4) {
                tv_my_order_not_finished_lead_payment.setText("无定金+现付部分+余额转款");
            } else if (car.pReq.payment == 5) {
                tv_my_order_not_finished_lead_payment.setText("无定金+完团转款");
            } else if (car.pReq.payment == 6) {
                tv_my_order_not_finished_lead_payment.setText("无定金+完团现付");
            } else {
                tv_my_order_not_finished_lead_payment.setText("其它");
            }
            // Consumption codes combine four single options as bits: 1 shopping plus paid extras,
            // 2 optional paid extras, 4 shopping, 8 pure sightseeing. Each code lists the options
            // whose values add up to it; for example 11 = 1 + 2 + 8 gives "购物+自费，可参加自费，纯玩". Codes
            // outside 1 to 15 match no branch.
            if (car.pReq.consume == 1) {
                tv_my_order_not_finished_lead_consume.setText("购物+自费");
            } else if (car.pReq.consume == 2) {
                tv_my_order_not_finished_lead_consume.setText("可参加自费");
            } else if (car.pReq.consume == 3) {
                tv_my_order_not_finished_lead_consume.setText("购物+自费，可参加自费");
            } else if (car.pReq.consume == 4) {
                tv_my_order_not_finished_lead_consume.setText("购物");
            } else if (car.pReq.consume == 5) {
                tv_my_order_not_finished_lead_consume.setText("购物+自费，购物");
            } else if (car.pReq.consume == 6) {
                tv_my_order_not_finished_lead_consume.setText("可参加自费，购物");
            } else if (car.pReq.consume == 7) {
                tv_my_order_not_finished_lead_consume.setText("可参加自费，购物，购物+自费");
            } else if (car.pReq.consume == 8) {
                tv_my_order_not_finished_lead_consume.setText("纯玩");
            } else if (car.pReq.consume == 9) {
                tv_my_order_not_finished_lead_consume.setText("购物+自费，纯玩");
            } else if (car.pReq.consume == 10) {
                tv_my_order_not_finished_lead_consume.setText("可参加自费，纯玩");
            } else if (car.pReq.consume == 11) {
                tv_my_order_not_finished_lead_consume.setText("购物+自费，可参加自费，纯玩");
            } else if (car.pReq.consume == 12) {
                tv_my_order_not_finished_lead_consume.setText("购物，纯玩");
            } else if (car.pReq.consume == 13) {
                tv_my_order_not_finished_lead_consume.setText("购物+自费，购物，纯玩");
            } else if (car.pReq.consume == 14) {
                tv_my_order_not_finished_lead_consume.setText("可参加自费，购物，纯玩");
            } else if (car.pReq.consume == 15) {
                tv_my_order_not_finished_lead_consume.setText("可参加自费，购物，购物+自费，纯玩");
            }
            // Role codes follow the same bit scheme: 1 local guide, 2 national escort, 4 tour
            // leader, 8 scenic narration, and each other code lists the roles that sum to it. For
            // example 13 = 1 + 4 + 8 gives "地接,领队,景区讲解". Codes outside 1 to 15 set nothing.
            if (car.pReq.role == 1) {
                tv_lead_role.setText("地接");
            } else if (car.pReq.role == 2) {
                tv_lead_role.setText("全陪");
            } else if (car.pReq.role == 3) {
                tv_lead_role.setText("地接,全陪");
            } else if (car.pReq.role == 4) {
                tv_lead_role.setText("领队");
            } else if (car.pReq.role == 5) {
                tv_lead_role.setText("地接,领队");
            } else if (car.pReq.role == 6) {
                tv_lead_role.setText("全陪,领队");
            } else if (car.pReq.role == 7) {
                tv_lead_role.setText("全陪,领队,地接");
            } else if (car.pReq.role == 8) {
                tv_lead_role.setText("景区讲解");
            } else if (car.pReq.role == 9) {
                tv_lead_role.setText("地接,景区讲解");
            } else if (car.pReq.role == 10) {
                tv_lead_role.setText("全陪,景区讲解");
            } else if (car.pReq.role == 11) {
                tv_lead_role.setText("地接,全陪,景区讲解");
            } else if (car.pReq.role == 12) {
                tv_lead_role.setText("领队,景区讲解");
            } else if (car.pReq.role == 13) {
                tv_lead_role.setText("地接,领队,景区讲解");
            } else if (car.pReq.role == 14) {
                tv_lead_role.setText("全陪,领队,景区讲解");
            } else if (car.pReq.role == 15) {
                tv_lead_role.setText("地接,全陪,领队,景区讲解");
            }
        }

        /**
         * Passes the order under "notFinishedOrder4", then finishes the host.
         */
        @Override
        public void onClick(View v) {
            Intent intent_details = new Intent(activity, MyOrderNotFinishedLeadDetailsActivity.class);
            intent_details.putExtra("notFinishedOrder4", notFinishedOrder4);
            activity.startActivity(intent_details);
            activity.finish();
        }
    }

    /**
     * Holds a finished rental row. Besides labels it carries an evaluation button whose text,
     * color and enabled state depend on which side of the order Fields.USERID is on and on
     * isEvaluate; the button's inflated look is captured once so each bind can restore it first.
     */
    private class ViewHolder2 implements View.OnClickListener {
        public TextView tv_my_order_finished_item_type;
        public TextView tv_my_order_finished_item_rentType;
        public TextView tv_my_order_finished_item_startDate;
        public TextView tv_my_order_finished_item_endDate;
        public TextView tv_my_order_finished_item_area;
        public TextView tv_my_order_finished_item_payment;
        public TextView tv_my_order_finished_item_lessorInfo;
        public TextView tv_my_order_finished_item_contactName;
        public TextView tv_my_order_finished_item_phone;
        public TextView tv_my_order_finished_item_licenseNo;
        public TextView tv_my_order_finished_item_model;
        public TextView tv_my_order_finished_item_operaNatural;
        /**
         * The publisher's car from pdUser.pdPublishCar, stored by init5 and passed as the
         * "company" extra when the requester side opens the evaluation.
         */
        public Company company;
        /**
         * The order id, passed as the "orderId" extra to either evaluation screen.
         */
        public String orderId;
        public String acceptId;
        public String publishId;
        public TextView tv_go_to_evaluation;
        public TextView tv_my_order_finished_item_route;
        public TextView tv_my_order_finished_item_operaNature;
        public TextView tv_my_order_finished_item_sit_insurance;
        public TextView tv_my_order_finished_item_date;
        public TextView tv_my_order_finished_item_time;
        public TextView tv_divider;
        public TextView tv_my_order_finished_item_carType;
        public TextView tv_my_order_finished_item_other;
        public TextView tv_my_order_finished_item_other_lessor;
        /**
         * The button text as inflated from the layout, kept so init5 can put it back after an
         * earlier order on this recycled row replaced it with "已评价".
         */
        private CharSequence evaluationText;
        /**
         * The full color state list rather than one color, so restoring it also brings back the
         * layout's pressed and disabled variants.
         */
        private ColorStateList evaluationColors;

        public ViewHolder2(View view) {
            tv_my_order_finished_item_type = (TextView) view.findViewById(R.id.tv_my_order_finished_item_type);
            tv_my_order_finished_item_rentType = (TextView) view.findViewById(R.id.tv_my_order_finished_item_rentType);
            tv_my_order_finished_item_startDate = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_startDate);
            tv_my_order_finished_item_endDate = (TextView) view.findViewById(R.id.tv_my_order_finished_item_endDate);
            tv_my_order_finished_item_area = (TextView) view.findViewById(R.id.tv_my_order_finished_item_area);
            tv_my_order_finished_item_payment = (TextView) view.findViewById(R.id.tv_my_order_finished_item_payment);
            tv_my_order_finished_item_lessorInfo = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lessorInfo);
            tv_my_order_finished_item_contactName = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_contactName);
            tv_my_order_finished_item_phone = (TextView) view.findViewById(R.id.tv_my_order_finished_item_phone);
            tv_my_order_finished_item_licenseNo = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_licenseNo);
            tv_my_order_finished_item_model = (TextView) view.findViewById(R.id.tv_my_order_finished_item_model);
            tv_my_order_finished_item_operaNatural = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_hire_operaNatural);
            tv_go_to_evaluation = (TextView) view.findViewById(R.id.tv_go_to_evaluation);
            // Read right after lookup, before any init call has touched the button, so these hold
            // the layout's own text and colors.
            evaluationText = tv_go_to_evaluation.getText();
            evaluationColors = tv_go_to_evaluation.getTextColors();
            tv_my_order_finished_item_route = (TextView) view.findViewById(R.id.tv_my_order_finished_item_route);
            tv_my_order_finished_item_operaNature = (TextView) view.findViewById(R.id.tv_my_order_finished_item_operaNature);
            tv_my_order_finished_item_sit_insurance = (TextView) view.findViewById(R.id.tv_my_order_finished_item_sit_insurance);
            tv_my_order_finished_item_date = (TextView) view.findViewById(R.id.tv_my_order_finished_item_date);
            tv_my_order_finished_item_time = (TextView) view.findViewById(R.id.tv_my_order_finished_item_time);
            tv_divider = (TextView) view.findViewById(R.id.tv_divider);
            tv_my_order_finished_item_carType = (TextView) view.findViewById(R.id.tv_my_order_finished_item_carType);
            tv_my_order_finished_item_other = (TextView) view.findViewById(R.id.tv_my_order_finished_item_other);
            tv_my_order_finished_item_other_lessor = (TextView) view.findViewById(R.id.tv_my_order_finished_item_other_lessor);
            view.setOnClickListener(this);
        }

        /**
         * Binds a finished rental order. It first resets the evaluation button, then may mark it
         * done, then installs the click route, and finally writes contact, phone, plate, route,
         * insurance, date, operation, both model labels, period, area, payment and rent type. It
         * reads car.pdUser.pdPublishCar and car.pReq, so either being null throws.
         */
        public void init5(NotFinishedOrder car) {
            company = car.pdUser.pdPublishCar;
            orderId = car.id;
            // Reset before the checks: without it, a recycled row that showed an evaluated order
            // would stay grey and disabled for an order still open to evaluation.
            tv_go_to_evaluation.setText(evaluationText);
            tv_go_to_evaluation.setTextColor(evaluationColors);
            tv_go_to_evaluation.setEnabled(true);
            // When Fields.USERID is the requesting side, isEvaluate 0 or 2 leaves the button
            // active and any other value marks it done. For example isEvaluate 2 keeps it active
            // here, while the check below disables it when Fields.USERID is the accepting side.
            if (Fields.USERID.equals(car.reqUserId)) {
                if (car.isEvaluate == 0 || car.isEvaluate == 2) {
                    acceptId = car.acceptId;
                    publishId = car.reqUserId;

                } else {
                    tv_go_to_evaluation.setText("已评价");
                    tv_go_to_evaluation.setTextColor(mContext.getResources().getColor(R.color.normal));
                    tv_go_to_evaluation.setEnabled(false);
                }
            }
            // For the accepting side the open values are 0 and 1 instead. If Fields.USERID equals
            // both ids, both checks run; since neither re-enables the button, a disable from
            // either one stands.
            if (Fields.USERID.equals(car.acceptId)) {
                if (car.isEvaluate == 0 || car.isEvaluate == 1) {
                    acceptId = Fields.USERID;
                    publishId = car.acceptId;
                } else {
                    tv_go_to_evaluation.setText("已评价");
                    tv_go_to_evaluation.setTextColor(mContext.getResources().getColor(R.color.normal));
                    tv_go_to_evaluation.setEnabled(false);
                }
            }
            // The route depends only on whether Fields.USERID equals reqUserId: that side
            // evaluates through EvaluationLessorActivity with the publisher car and pdUser, and
            // every other user, including one matching neither id, goes to
            // EvaluationRentalActivity with pdPublish. The listener captures the car parameter, so
            // it is recreated on each bind with the current order.
            tv_go_to_evaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Fields.USERID.equals(car.reqUserId)){
                        //我来评价
                        Intent intent_to_valuate = new Intent(mContext, EvaluationLessorActivity.class);
                        intent_to_valuate.putExtra("acceptId", car.acceptId);
                        intent_to_valuate.putExtra("company", company);
                        intent_to_valuate.putExtra("companyMonster", car.pdUser);
                        intent_to_valuate.putExtra("orderId", orderId);
                        intent_to_valuate.putExtra("publishId", car.reqUserId);
                        mContext.startActivity(intent_to_valuate);
                        // The screen is started from mContext, then the host activity is finished,
                        // as with the details screens.
                        activity.finish();
                    } else {
                        //他来评价
                        Intent intent_to_valuate = new Intent(mContext, EvaluationRentalActivity.class);
                        intent_to_valuate.putExtra("acceptId", car.acceptId);
                        intent_to_valuate.putExtra("company", car.pdPublish);
                        intent_to_valuate.putExtra("orderId", orderId);
                        intent_to_valuate.putExtra("publishId", car.reqUserId);
                        mContext.startActivity(intent_to_valuate);
                        activity.finish();
                    }
                }
            });
            if (car.isEvaluate == 1) {
            }
            // appType 1 shows pdUser.userName and every other value shows contactName.
            if (car.pdUser.appType == 1) {
                tv_my_order_finished_item_contactName.setText(car.pdUser.userName);
            } else {
                tv_my_order_finished_item_contactName.setText(car.pdUser.contactName);
            }
            // The phone is pdUser.mobile as received.
            tv_my_order_finished_item_phone.setText(car.pdUser.mobile);
            tv_my_order_finished_item_licenseNo.setText(car.pdUser.pdPublishCar.licenseNo);
            tv_my_order_finished_item_route.setText(car.pReq.reqArea);
            // isSeat 0 shows "0"; any other value shows seatAmount followed by "万", so a
            // seatAmount of 30 reads "30万".
            if (car.pdUser.pdPublishCar.isSeat == 0) {
                tv_my_order_finished_item_sit_insurance.setText("0");
            } else {
                tv_my_order_finished_item_sit_insurance.setText(car.pdUser.pdPublishCar.seatAmount + "万");
            }
            // The date shown is the order's createDate.
            tv_my_order_finished_item_date.setText(car.createDate);
            // Operation nature comes from the publisher's car here, not from the request; codes
            // outside 1 to 4 show "不限".
            if (car.pdUser.pdPublishCar.operationNature == 1) {
                tv_my_order_finished_item_operaNature.setText("上网旅游车");
            } else if (car.pdUser.pdPublishCar.operationNature == 2) {
                tv_my_order_finished_item_operaNature.setText("不上网旅游车");
            } else if (car.pdUser.pdPublishCar.operationNature == 3) {
                tv_my_order_finished_item_operaNature.setText("租赁车");
            } else if (car.pdUser.pdPublishCar.operationNature == 4) {
                tv_my_order_finished_item_operaNature.setText("其它");
            } else {
                tv_my_order_finished_item_operaNature.setText("不限");
            }
            // The model label describes the publisher's car (company.model), while the car-type
            // label below describes the requested model from car.pReq; both use the 38-code table.
            if (company.model == 1){
                tv_my_order_finished_item_model.setText("大巴车（30座）");
            } else if (company.model == 2) {
                tv_my_order_finished_item_model.setText("大巴车（33座）");
            } else if (company.model == 3) {
                tv_my_order_finished_item_model.setText("大巴车（35座）");
            } else if (company.model == 4) {
                tv_my_order_finished_item_model.setText("大巴车（37座）");
            } else if (company.model == 5) {
                tv_my_order_finished_item_model.setText("大巴车（39座）");
            } else if (company.model == 6) {
                tv_my_order_finished_item_model.setText("大巴车（45座）");
            } else if (company.model == 7) {
                tv_my_order_finished_item_model.setText("大巴车（47座）");
            } else if (company.model == 8) {
                tv_my_order_finished_item_model.setText("大巴车（49座）");
            } else if (company.model == 9) {
                tv_my_order_finished_item_model.setText("大巴车（53座）");
            } else if (company.model == 10) {
                tv_my_order_finished_item_model.setText("大巴车（55座）");
            } else if (company.model == 11) {
                tv_my_order_finished_item_model.setText("大巴车（56座以上）");
            } else if (company.model == 12) {
                tv_my_order_finished_item_model.setText("中巴车（15座）");
            } else if (company.model == 13) {
                tv_my_order_finished_item_model.setText("中巴车（17座）");
            } else if (company.model == 14) {
                tv_my_order_finished_item_model.setText("中巴车（19座）");
            } else if (company.model == 15) {
                tv_my_order_finished_item_model.setText("中巴车（20座）");
            } else if (company.model == 16) {
                tv_my_order_finished_item_model.setText("中巴车（21座）");
            } else if (company.model == 17) {
                tv_my_order_finished_item_model.setText("中巴车（22座）");
            } else if (company.model == 18) {
                tv_my_order_finished_item_model.setText("中巴车（23座）");
            } else if (company.model == 19) {
                tv_my_order_finished_item_model.setText("中巴车（24座）");
            } else if (company.model == 20) {
                tv_my_order_finished_item_model.setText("中巴车（25座）");
            } else if (company.model == 21) {
                tv_my_order_finished_item_model.setText("商务车（7座）");
            } else if (company.model == 22) {
                tv_my_order_finished_item_model.setText("商务车（8座）");
            } else if (company.model == 23) {
                tv_my_order_finished_item_model.setText("商务车（9座）");
            } else if (company.model == 24) {
                tv_my_order_finished_item_model.setText("商务车（11座）");
            } else if (company.model == 25) {
                tv_my_order_finished_item_model.setText("商务车（12座）");
            } else if (company.model == 26) {
                tv_my_order_finished_item_model.setText("商务车（13座）");
            } else if (company.model == 27) {
                tv_my_order_finished_item_model.setText("商务车（14座）");
            } else if (company.model == 28) {
                tv_my_order_finished_item_model.setText("越野车（5座）");
            } else if (company.model == 29) {
                tv_my_order_finished_item_model.setText("越野车（7座）");
            } else if (company.model == 30) {
                tv_my_order_finished_item_model.setText("越野车（8座）");
            } else if (company.model == 31) {
                tv_my_order_finished_item_model.setText("轿车（10万以下）");
            } else if (company.model == 32) {
                tv_my_order_finished_item_model.setText("轿车（11-20万）");
            } else if (company.model == 33) {
                tv_my_order_finished_item_model.setText("轿车（21-30万）");
            } else if (company.model == 34) {
                tv_my_order_finished_item_model.setText("轿车（31-40万）");
            } else if (company.model == 35) {
                tv_my_order_finished_item_model.setText("轿车（41-50万）");
            } else if (company.model == 36) {
                tv_my_order_finished_item_model.setText("轿车（51-100万）");
            } else if (company.model == 37) {
                tv_my_order_finished_item_model.setText("轿车（100万以上）");
            } else if (company.model == 38) {
                tv_my_order_finished_item_model.setText("其他车型");
            }
            tv_my_order_finished_item_startDate.setText(car.pReq.startDate);
            tv_my_order_finished_item_endDate.setText(car.pReq.endDate);
            // The bracketed other-model text for code 38 comes from the publisher's car; any other
            // code clears it.
            if (company.model == 38) {
                tv_my_order_finished_item_other_lessor.setText("（" + company.otherModel + "  " + company.otherSeat + "）");
            } else {
                tv_my_order_finished_item_other_lessor.setText("");
            }
            // Requested model from car.pReq, written to the car-type label.
            if (car.pReq.model == 1){
                tv_my_order_finished_item_carType.setText("大巴车（30座）");
            } else if (car.pReq.model == 2) {
                tv_my_order_finished_item_carType.setText("大巴车（33座）");
            } else if (car.pReq.model == 3) {
                tv_my_order_finished_item_carType.setText("大巴车（35座）");
            } else if (car.pReq.model == 4) {
                tv_my_order_finished_item_carType.setText("大巴车（37座）");
            } else if (car.pReq.model == 5) {
                tv_my_order_finished_item_carType.setText("大巴车（39座）");
            } else if (car.pReq.model == 6) {
                tv_my_order_finished_item_carType.setText("大巴车（45座）");
            } else if (car.pReq.model == 7) {
                tv_my_order_finished_item_carType.setText("大巴车（47座）");
            } else if (car.pReq.model == 8) {
                tv_my_order_finished_item_carType.setText("大巴车（49座）");
            } else if (car.pReq.model == 9) {
                tv_my_order_finished_item_carType.setText("大巴车（53座）");
            } else if (car.pReq.model == 10) {
                tv_my_order_finished_item_carType.setText("大巴车（55座）");
            } else if (car.pReq.model == 11) {
                tv_my_order_finished_item_carType.setText("大巴车（56座以上）");
            } else if (car.pReq.model == 12) {
                tv_my_order_finished_item_carType.setText("中巴车（15座）");
            } else if (car.pReq.model == 13) {
                tv_my_order_finished_item_carType.setText("中巴车（17座）");
            } else if (car.pReq.model == 14) {
                tv_my_order_finished_item_carType.setText("中巴车（19座）");
            } else if (car.pReq.model == 15) {
                tv_my_order_finished_item_carType.setText("中巴车（20座）");
            } else if (car.pReq.model == 16) {
                tv_my_order_finished_item_carType.setText("中巴车（21座）");
            } else if (car.pReq.model == 17) {
                tv_my_order_finished_item_carType.setText("中巴车（22座）");
            } else if (car.pReq.model == 18) {
                tv_my_order_finished_item_carType.setText("中巴车（23座）");
            } else if (car.pReq.model == 19) {
                tv_my_order_finished_item_carType.setText("中巴车（24座）");
            } else if (car.pReq.model == 20) {
                tv_my_order_finished_item_carType.setText("中巴车（25座）");
            } else if (car.pReq.model == 21) {
                tv_my_order_finished_item_carType.setText("商务车（7座）");
            } else if (car.pReq.model == 22) {
                tv_my_order_finished_item_carType.setText("商务车（8座）");
            } else if (car.pReq.model == 23) {
                tv_my_order_finished_item_carType.setText("商务车（9座）");
            } else if (car.pReq.model == 24) {
                tv_my_order_finished_item_carType.setText("商务车（11座）");
            } else if (car.pReq.model == 25) {
                tv_my_order_finished_item_carType.setText("商务车（12座）");
            } else if (car.pReq.model == 26) {
                tv_my_order_finished_item_carType.setText("商务车（13座）");
            } else if (car.pReq.model == 27) {
                tv_my_order_finished_item_carType.setText("商务车（14座）");
            } else if (car.pReq.model == 28) {
                tv_my_order_finished_item_carType.setText("越野车（5座）");
            } else if (car.pReq.model == 29) {
                tv_my_order_finished_item_carType.setText("越野车（7座）");
            } else if (car.pReq.model == 30) {
                tv_my_order_finished_item_carType.setText("越野车（8座）");
            } else if (car.pReq.model == 31) {
                tv_my_order_finished_item_carType.setText("轿车（10万以下）");
            } else if (car.pReq.model == 32) {
                tv_my_order_finished_item_carType.setText("轿车（11-20万）");
            } else if (car.pReq.model == 33) {
                tv_my_order_finished_item_carType.setText("轿车（21-30万）");
            } else if (car.pReq.model == 34) {
                tv_my_order_finished_item_carType.setText("轿车（31-40万）");
            } else if (car.pReq.model == 35) {
                tv_my_order_finished_item_carType.setText("轿车（41-50万）");
            } else if (car.pReq.model == 36) {
                tv_my_order_finished_item_carType.setText("轿车（51-100万）");
            } else if (car.pReq.model == 37) {
                tv_my_order_finished_item_carType.setText("轿车（100万以上）");
            } else if (car.pReq.model == 38) {
                tv_my_order_finished_item_carType.setText("其他车型");
            }
            // For code 38 this replaces the "其他车型" set just above with the request's bracketed
            // otherModel and otherSeat in the same label, e.g. "（A  9）".
            if (car.pReq.model == 38) {
                tv_my_order_finished_item_carType.setText("（" + car.pReq.otherModel + "  " + car.pReq.otherSeat + "）");
            }
            // Shows `cArea`. When `cArea` is empty, the label is cleared.
            if (!TextUtils.isEmpty(car.pReq.cArea)) {
                tv_my_order_finished_item_area.setText(car.pReq.cArea);
            } else {
                tv_my_order_finished_item_area.setText("");
            }
            // Same payment table with the "其它" fallback.
            if (car.pReq.payment == 1) {
                tv_my_order_finished_item_payment.setText("定金+余款转帐");
            } else if (car.pReq.payment == 2) {
                tv_my_order_finished_item_payment.setText("定金+现付");
            } else if (car.pReq.payment == 3) {
                tv_my_order_finished_item_payment.setText("定金+现付+余额转款");
            } else if (car.pReq.payment == 4) {
                tv_my_order_finished_item_payment.setText("无定金+现付部分+余额转款");
            } else if (car.pReq.payment == 5) {
                tv_my_order_finished_item_payment.setText("无定金+完团转款");
            } else if (car.pReq.payment == 6) {
                tv_my_order_finished_item_payment.setText("无定金+完团现付");
            } else {
                tv_my_order_finished_item_payment.setText("其它");
            }
            // Rent type here is decoded from pReq.type, while the unfinished holders decode
            // pReq.rentType; the six labels are the same.
            if (car.pReq.type == 1) {
                tv_my_order_finished_item_rentType.setText("返空");
            } else if (car.pReq.type == 2) {
                tv_my_order_finished_item_rentType.setText("接飞机");
            } else if (car.pReq.type == 3) {
                tv_my_order_finished_item_rentType.setText("送飞机");
            } else if (car.pReq.type == 4) {
                tv_my_order_finished_item_rentType.setText("随意租车");
            } else if (car.pReq.type == 5) {
                tv_my_order_finished_item_rentType.setText("接火车");
            } else if (car.pReq.type == 6) {
                tv_my_order_finished_item_rentType.setText("送火车");
            }
        }


        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Holds a finished guide-seeking row, with an evaluation button reset and marked as in
     * ViewHolder2, plus labels for the other party's name, phone, experience and credentials.
     */
    private class ViewHolderFindGuider2 implements View.OnClickListener {
        public TextView tv_my_order_finished_item_guider_date;
        public TextView tv_my_order_finished_item_guider_rentType;
        public TextView tv_my_order_finished_item_guider_startDate;
        public TextView tv_my_order_finished_item_guider_endDate;
        public TextView tv_my_order_finished_item_guider_area;
        public TextView tv_my_order_finished_item_guider_leadAge;
        public TextView tv_my_order_finished_item_guider_gender;
        public TextView tv_my_order_finished_item_guider_payment;
        public TextView tv_my_order_finished_item_guider_userName;
        public TextView tv_my_order_finished_item_guider_phone;
        public TextView tv_my_order_finished_item_guider_user_leadAge;
        public TextView tv_my_order_finished_item_licenseNo;
        /**
         * pdUser, stored by init6 and passed as "company" when the requester side evaluates.
         */
        public Company company;
        public String orderId;
        public String acceptId;
        public String publishId;
        public TextView tv_go_to_evaluation1;
        private CharSequence evaluationText;
        private ColorStateList evaluationColors;

        public ViewHolderFindGuider2(View view) {
            tv_my_order_finished_item_guider_date = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_guider_date);
            tv_my_order_finished_item_guider_rentType = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_guider_rentType);
            tv_my_order_finished_item_guider_startDate = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_guider_startDate);
            tv_my_order_finished_item_guider_endDate = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_guider_endDate);
            tv_my_order_finished_item_guider_area = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_guider_area);
            tv_my_order_finished_item_guider_leadAge = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_guider_leadAge);
            tv_my_order_finished_item_guider_gender = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_guider_gender);
            tv_my_order_finished_item_guider_payment = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_guider_payment);
            tv_my_order_finished_item_guider_userName = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_guider_userName);
            tv_my_order_finished_item_guider_phone = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_guider_phone);
            tv_my_order_finished_item_guider_user_leadAge = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_guider_user_leadAge);
            tv_my_order_finished_item_licenseNo = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_licenseNo);
            // The button has the shared id tv_go_to_evaluation in this layout too; its inflated
            // text and colors are captured at once for the reset in init6.
            tv_go_to_evaluation1 = (TextView) view.findViewById(R.id.tv_go_to_evaluation);
            evaluationText = tv_go_to_evaluation1.getText();
            evaluationColors = tv_go_to_evaluation1.getTextColors();
            view.setOnClickListener(this);
        }

        /**
         * Binds one finished guide-seeking order: resets the evaluation button, applies the side
         * checks, sets the click route, then writes date, role, period, area, experience, gender,
         * payment, contact and credential labels from car.pReq and car.pdUser.
         */
        public void init6(NotFinishedOrder car) {
            // Reset first, so a recycled row does not carry over "已评价" and the disabled state.
            tv_go_to_evaluation1.setText(evaluationText);
            tv_go_to_evaluation1.setTextColor(evaluationColors);
            tv_go_to_evaluation1.setEnabled(true);
            // Same side rules as init5: requester open on 0 or 2, acceptor open on 0 or 1, and a
            // disable from either check stands.
            if (Fields.USERID.equals(car.reqUserId)) {
                if (car.isEvaluate == 0 || car.isEvaluate == 2) {
                    acceptId = car.acceptId;
                    publishId = car.reqUserId;
                } else {
                    tv_go_to_evaluation1.setText("已评价");
                    tv_go_to_evaluation1.setTextColor(mContext.getResources().getColor(R.color.normal));
                    tv_go_to_evaluation1.setEnabled(false);
                }
            }
            if (Fields.USERID.equals(car.acceptId)) {
                if (car.isEvaluate == 0 || car.isEvaluate == 1) {
                    acceptId = Fields.USERID;
                    publishId = car.acceptId;
                } else {
                    tv_go_to_evaluation1.setText("已评价");
                    tv_go_to_evaluation1.setTextColor(mContext.getResources().getColor(R.color.normal));
                    tv_go_to_evaluation1.setEnabled(false);
                }
            }
            // Set after the checks but before the listener is installed; the listener reads
            // company and orderId from these fields at click time.
            company = car.pdUser;
            orderId = car.id;
            // The requester side goes to EvaluationGuiderActivity with pdUser; every other user
            // goes to EvaluationOtherActivity with pdPublish.
            tv_go_to_evaluation1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Fields.USERID.equals(car.reqUserId)){
                        Intent intent_to_valuate = new Intent(mContext, EvaluationGuiderActivity.class);
                        intent_to_valuate.putExtra("acceptId", car.acceptId);
                        intent_to_valuate.putExtra("company", company);
                        intent_to_valuate.putExtra("orderId", orderId);
                        intent_to_valuate.putExtra("publishId", car.reqUserId);
                        mContext.startActivity(intent_to_valuate);
                        activity.finish();
                    } else {
                        Intent intent_to_valuate = new Intent(mContext, EvaluationOtherActivity.class);
                        intent_to_valuate.putExtra("acceptId", car.acceptId);
                        intent_to_valuate.putExtra("company", car.pdPublish);
                        intent_to_valuate.putExtra("orderId", orderId);
                        intent_to_valuate.putExtra("publishId", car.reqUserId);
                        mContext.startActivity(intent_to_valuate);
                        activity.finish();
                    }
                }
            });
            if (car.isEvaluate == 1) {
            }
            tv_my_order_finished_item_guider_date.setText(car.createDate);
            // Role is a single code 1 to 4 here, as in init2, with no fallback branch.
            if (car.pReq.role == 1) {
                tv_my_order_finished_item_guider_rentType.setText("地接（省内导游）");
            } else if (car.pReq.role == 2){
                tv_my_order_finished_item_guider_rentType.setText("全陪（国内导游）");
            } else if (car.pReq.role == 3) {
                tv_my_order_finished_item_guider_rentType.setText("领队（出国旅游）");
            } else if (car.pReq.role == 4) {
                tv_my_order_finished_item_guider_rentType.setText("景区讲解");
            }
            tv_my_order_finished_item_guider_startDate.setText(car.pReq.startDate);
            tv_my_order_finished_item_guider_endDate.setText(car.pReq.endDate);
            tv_my_order_finished_item_guider_area.setText(car.pReq.reqArea);
            // Experience codes 1 to 4, as in init2.
            if (car.pReq.lead == 1) {
                tv_my_order_finished_item_guider_leadAge.setText("一年以上");
            } else if (car.pReq.lead == 2) {
                tv_my_order_finished_item_guider_leadAge.setText("两年以上");
            } else if (car.pReq.lead == 3) {
                tv_my_order_finished_item_guider_leadAge.setText("五年以上");
            } else if (car.pReq.lead == 4) {
                tv_my_order_finished_item_guider_leadAge.setText("十年以上");
            }
            // Unlike init2, gender 3 has its own branch and other values set nothing.
            if (car.pReq.gender == 1) {
                tv_my_order_finished_item_guider_gender.setText("限男性");
            } else if (car.pReq.gender == 2) {
                tv_my_order_finished_item_guider_gender.setText("限女性");
            } else if (car.pReq.gender == 3) {
                tv_my_order_finished_item_guider_gender.setText("男女均可");
            }
            // Same payment table and fallback.
            if (car.pReq.payment == 1) {
                tv_my_order_finished_item_guider_payment.setText("定金+余款转帐");
            } else if (car.pReq.payment == 2) {
                tv_my_order_finished_item_guider_payment.setText("定金+现付");
            } else if (car.pReq.payment == 3) {
                tv_my_order_finished_item_guider_payment.setText("定金+现付+余额转款");
            } else if (car.pReq.payment == 4) {
                tv_my_order_finished_item_guider_payment.setText("无定金+现付部分+余额转款");
            } else if (car.pReq.payment == 5) {
                tv_my_order_finished_item_guider_payment.setText("无定金+完团转款");
            } else if (car.pReq.payment == 6) {
                tv_my_order_finished_item_guider_payment.setText("无定金+完团现付");
            } else {
                tv_my_order_finished_item_guider_payment.setText("其它");
            }
            // The name comes from pdUser.userName regardless of appType here, unlike the other
            // finished holders.
            tv_my_order_finished_item_guider_userName.setText(car.pdUser.userName);
            tv_my_order_finished_item_guider_phone.setText(car.pdUser.mobile);
            // Joining with an empty string turns the value into text; if leadAge is an int,
            // passing it straight to setText would pick the overload that treats it as a string
            // resource id.
            tv_my_order_finished_item_guider_user_leadAge.setText("" + car.pdUser.leadAge);
            // The eight ifs cover each 0/1 combination of isId, isGuide and isLead once, so at
            // most one assigns; for example isId 1, isGuide 0, isLead 1 gives "身份证,领队证". A flag
            // outside 0 and 1 matches none and the text stays empty.
            String idInfo = "";
            if (car.pdUser.isId == 1 && car.pdUser.isGuide == 0 && car.pdUser.isLead == 0) {
                idInfo = "身份证";
            }
            if (car.pdUser.isId == 1 && car.pdUser.isGuide == 1 && car.pdUser.isLead == 0) {
                idInfo = "身份证,导游证";
            }
            if (car.pdUser.isId == 1 && car.pdUser.isGuide == 1 && car.pdUser.isLead == 1) {
                idInfo = "身份证,导游证,领队证";
            }
            if (car.pdUser.isId == 0 && car.pdUser.isGuide == 1 && car.pdUser.isLead == 1) {
                idInfo = "导游证,领队证";
            }
            if (car.pdUser.isId == 1 && car.pdUser.isGuide == 0 && car.pdUser.isLead == 1) {
                idInfo = "身份证,领队证";
            }
            if (car.pdUser.isId == 0 && car.pdUser.isGuide == 1 && car.pdUser.isLead == 0) {
                idInfo = "导游证";
            }
            if (car.pdUser.isId == 0 && car.pdUser.isGuide == 0 && car.pdUser.isLead == 1) {
                idInfo = "领队证";
            }
            if (car.pdUser.isId == 0 && car.pdUser.isGuide == 0 && car.pdUser.isLead == 0) {
                idInfo = "";
            }
            tv_my_order_finished_item_licenseNo.setText(idInfo);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Holds a finished supply row, with the evaluation button handled as in ViewHolder2 and labels
     * for the other party's account kind, contact and verified documents.
     */
    private class ViewHolderLessor2 implements View.OnClickListener {
        public TextView tv_my_order_finished_item_lessor_date;
        public TextView tv_my_order_finished_item_lessor_rentType;
        public TextView tv_my_order_finished_item_lessor_licenseNo;
        public TextView tv_my_order_finished_item_lessor_startDate;
        public TextView tv_my_order_finished_item_lessor_endDate;
        public TextView tv_my_order_finished_item_lessor_area;
        public TextView tv_my_order_finished_item_lessor_payment;
        public TextView tv_my_order_finished_item_contactName;
        public TextView tv_my_order_finished_item_lessor_phone;
        public TextView tv_my_order_finished_item_hire_type;
        public TextView tv_my_order_finished_item_verification;
        public TextView tv_my_order_finished_item_lessor_model;
        public TextView tv_my_order_finished_item_lessor_time;
        public TextView tv_divider;
        public Company company;
        public String orderId;
        public String acceptId;
        public String publishId;
        public TextView tv_go_to_evaluation2;
        private CharSequence evaluationText;
        private ColorStateList evaluationColors;

        public ViewHolderLessor2(View view) {
            tv_my_order_finished_item_lessor_date = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lessor_date);
            tv_my_order_finished_item_lessor_rentType = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lessor_rentType);
            tv_my_order_finished_item_lessor_licenseNo = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lessor_licenseNo);
            tv_my_order_finished_item_lessor_startDate = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lessor_startDate);
            tv_my_order_finished_item_lessor_endDate = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lessor_endDate);
            tv_my_order_finished_item_lessor_area = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lessor_area);
            tv_my_order_finished_item_lessor_payment = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lessor_payment);
            tv_my_order_finished_item_contactName = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_contactName);
            tv_my_order_finished_item_lessor_phone = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lessor_phone);
            tv_my_order_finished_item_hire_type = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_hire_type);
            tv_my_order_finished_item_verification = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_verification);
            tv_my_order_finished_item_lessor_model = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lessor_model);
            tv_my_order_finished_item_lessor_time = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lessor_time);
            tv_divider = (TextView) view.findViewById(R.id.tv_divider);
            // Same id and capture as the other finished holders, for the reset in init7.
            tv_go_to_evaluation2 = (TextView) view.findViewById(R.id.tv_go_to_evaluation);
            evaluationText = tv_go_to_evaluation2.getText();
            evaluationColors = tv_go_to_evaluation2.getTextColors();
            view.setOnClickListener(this);
        }

        /**
         * Binds one finished supply order: resets and checks the evaluation button, sets its
         * route, then writes date, rent type, plate, period, area, payment, contact, phone,
         * account kind, verification and model labels.
         */
        public void init7(NotFinishedOrder car) {
            // Reset before the side checks, for the same reason as in init5.
            tv_go_to_evaluation2.setText(evaluationText);
            tv_go_to_evaluation2.setTextColor(evaluationColors);
            tv_go_to_evaluation2.setEnabled(true);
            if (Fields.USERID.equals(car.reqUserId)) {
                if (car.isEvaluate == 0 || car.isEvaluate == 2) {
                    acceptId = car.acceptId;
                    publishId = car.reqUserId;
                } else {
                    tv_go_to_evaluation2.setText("已评价");
                    tv_go_to_evaluation2.setTextColor(mContext.getResources().getColor(R.color.normal));
                    tv_go_to_evaluation2.setEnabled(false);
                }
            }
            if (Fields.USERID.equals(car.acceptId)) {
                if (car.isEvaluate == 0 || car.isEvaluate == 1) {
                    acceptId = Fields.USERID;
                    publishId = car.acceptId;
                } else {
                    tv_go_to_evaluation2.setText("已评价");
                    tv_go_to_evaluation2.setTextColor(mContext.getResources().getColor(R.color.normal));
                    tv_go_to_evaluation2.setEnabled(false);
                }
            }
            // pdUser becomes company for the requester's evaluation; orderId feeds both routes.
            company = car.pdUser;
            orderId = car.id;
            // The requester side opens EvaluationRentalActivity with pdUser; any other user opens
            // EvaluationLessorActivity with pdPublish as "companyMonster" and pdCar as "company".
            tv_go_to_evaluation2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Fields.USERID.equals(car.reqUserId)){
                        Intent intent_to_valuate = new Intent(mContext, EvaluationRentalActivity.class);
                        intent_to_valuate.putExtra("acceptId", car.acceptId);
                        intent_to_valuate.putExtra("company", company);
                        intent_to_valuate.putExtra("orderId", orderId);
                        intent_to_valuate.putExtra("publishId", car.reqUserId);
                        mContext.startActivity(intent_to_valuate);
                        activity.finish();
                    } else {
                        Intent intent_to_valuate = new Intent(mContext, EvaluationLessorActivity.class);
                        intent_to_valuate.putExtra("acceptId", car.acceptId);
                        intent_to_valuate.putExtra("companyMonster", car.pdPublish);
                        intent_to_valuate.putExtra("company", car.pdCar);
                        intent_to_valuate.putExtra("orderId", orderId);
                        intent_to_valuate.putExtra("publishId", car.reqUserId);
                        mContext.startActivity(intent_to_valuate);
                        activity.finish();
                    }
                }
            });
            // The date is the order's createDate.
            tv_my_order_finished_item_lessor_date.setText(car.createDate);
            // As in init5, rent type is decoded from pReq.type.
            if (car.pReq.type == 1) {
                tv_my_order_finished_item_lessor_rentType.setText("返空");
            } else if (car.pReq.type == 2) {
                tv_my_order_finished_item_lessor_rentType.setText("接飞机");
            } else if (car.pReq.type == 3) {
                tv_my_order_finished_item_lessor_rentType.setText("送飞机");
            } else if (car.pReq.type == 4) {
                tv_my_order_finished_item_lessor_rentType.setText("随意租车");
            } else if (car.pReq.type == 5) {
                tv_my_order_finished_item_lessor_rentType.setText("接火车");
            } else if (car.pReq.type == 6) {
                tv_my_order_finished_item_lessor_rentType.setText("送火车");
            }
            // Plate and period come from the pReq strings as received.
            tv_my_order_finished_item_lessor_licenseNo.setText(car.pReq.licenseNo);
            tv_my_order_finished_item_lessor_startDate.setText(car.pReq.startDate);
            tv_my_order_finished_item_lessor_endDate.setText(car.pReq.endDate);
            tv_my_order_finished_item_lessor_area.setText(car.pReq.cArea);
            if (car.pReq.payment == 1) {
                tv_my_order_finished_item_lessor_payment.setText("定金+余款转帐");
            } else if (car.pReq.payment == 2) {
                tv_my_order_finished_item_lessor_payment.setText("定金+现付");
            } else if (car.pReq.payment == 3) {
                tv_my_order_finished_item_lessor_payment.setText("定金+现付+余额转款");
            } else if (car.pReq.payment == 4) {
                tv_my_order_finished_item_lessor_payment.setText("无定金+现付部分+余额转款");
            } else if (car.pReq.payment == 5) {
                tv_my_order_finished_item_lessor_payment.setText("无定金+完团转款");
            } else if (car.pReq.payment == 6) {
                tv_my_order_finished_item_lessor_payment.setText("无定金+完团现付");
            } else {
                tv_my_order_finished_item_lessor_payment.setText("其它");
            }
            // appType 5 or 8 shows userName; every other value shows contactName.
            if (car.pdUser.appType == 5 || car.pdUser.appType == 8) {
                tv_my_order_finished_item_contactName.setText(car.pdUser.userName);
            } else {
                tv_my_order_finished_item_contactName.setText(car.pdUser.contactName);
            }
            tv_my_order_finished_item_lessor_phone.setText(car.pdUser.mobile);
            // appType 1 to 4 only set the type label. The verification text is listed only for 5
            // to 8, so 1 to 4 show none.
            tv_my_order_finished_item_verification.setText("");
            // appType 1 to 8 each name an account kind; a value outside 1 to 8 matches no branch
            // and leaves the kind label untouched.
            if (car.pdUser.appType == 1) {
                tv_my_order_finished_item_hire_type.setText("单车师傅");
            } else if (car.pdUser.appType == 2) {
                tv_my_order_finished_item_hire_type.setText("车队");
            } else if (car.pdUser.appType == 3) {
                tv_my_order_finished_item_hire_type.setText("车主");
            } else if (car.pdUser.appType == 4) {
                tv_my_order_finished_item_hire_type.setText("公司");
            } else if (car.pdUser.appType == 5) {
                tv_my_order_finished_item_hire_type.setText("个人");
                // An individual account shows the ID card only when isId is 1.
                if (car.pdUser.isId == 1){
                    tv_my_order_finished_item_verification.setText("身份证");
                } else {
                    tv_my_order_finished_item_verification.setText("");
                }
            } else if (car.pdUser.appType == 6) {
                tv_my_order_finished_item_hire_type.setText("单位");
                // For unit accounts the eight ifs cover each 0/1 combination of isPermit,
                // isChargeId and isBusiness once; for example 0, 1, 1 gives "负责人身份证,营业执照证". A flag
                // outside 0 and 1 leaves idInfo empty.
                String idInfo = "";
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 0) {
                    idInfo = "许可证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 0) {
                    idInfo = "许可证,负责人身份证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 1) {
                    idInfo = "许可证,负责人身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 1) {
                    idInfo = "负责人身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 1) {
                    idInfo = "许可证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 1) {
                    idInfo = "营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 0) {
                    idInfo = "负责人身份证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 0) {
                    idInfo = "";
                }
                tv_my_order_finished_item_verification.setText(idInfo);
            } else if (car.pdUser.appType == 7) {
                // Travel agencies use the same three-flag table as units.
                tv_my_order_finished_item_hire_type.setText("旅行社");
                String idInfo = "";
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 0) {
                    idInfo = "许可证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 0) {
                    idInfo = "许可证,负责人身份证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 1) {
                    idInfo = "许可证,负责人身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 1) {
                    idInfo = "负责人身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 1) {
                    idInfo = "许可证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 1) {
                    idInfo = "营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 0) {
                    idInfo = "负责人身份证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 0) {
                    idInfo = "";
                }
                tv_my_order_finished_item_verification.setText(idInfo);
            } else if (car.pdUser.appType == 8) {
                // Guide accounts use the isId, isGuide, isLead table also seen in init6.
                tv_my_order_finished_item_hire_type.setText("导游");
                String idInfo = "";
                if (car.pdUser.isId == 1 && car.pdUser.isGuide == 0 && car.pdUser.isLead == 0) {
                    idInfo = "身份证";
                }
                if (car.pdUser.isId == 1 && car.pdUser.isGuide == 1 && car.pdUser.isLead == 0) {
                    idInfo = "身份证,导游证";
                }
                if (car.pdUser.isId == 1 && car.pdUser.isGuide == 1 && car.pdUser.isLead == 1) {
                    idInfo = "身份证,导游证,领队证";
                }
                if (car.pdUser.isId == 0 && car.pdUser.isGuide == 1 && car.pdUser.isLead == 1) {
                    idInfo = "导游证,领队证";
                }
                if (car.pdUser.isId == 1 && car.pdUser.isGuide == 0 && car.pdUser.isLead == 1) {
                    idInfo = "身份证,领队证";
                }
                if (car.pdUser.isId == 0 && car.pdUser.isGuide == 1 && car.pdUser.isLead == 0) {
                    idInfo = "导游证";
                }
                if (car.pdUser.isId == 0 && car.pdUser.isGuide == 0 && car.pdUser.isLead == 1) {
                    idInfo = "领队证";
                }
                if (car.pdUser.isId == 0 && car.pdUser.isGuide == 0 && car.pdUser.isLead == 0) {
                    idInfo = "";
                }
                tv_my_order_finished_item_verification.setText(idInfo);
            }

            // Requested model from car.pReq, through the 38-code table.
            if (car.pReq.model == 1){
                tv_my_order_finished_item_lessor_model.setText("大巴车（30座）");
            } else if (car.pReq.model == 2) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（33座）");
            } else if (car.pReq.model == 3) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（35座）");
            } else if (car.pReq.model == 4) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（37座）");
            } else if (car.pReq.model == 5) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（39座）");
            } else if (car.pReq.model == 6) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（45座）");
            } else if (car.pReq.model == 7) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（47座）");
            } else if (car.pReq.model == 8) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（49座）");
            } else if (car.pReq.model == 9) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（53座）");
            } else if (car.pReq.model == 10) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（55座）");
            } else if (car.pReq.model == 11) {
                tv_my_order_finished_item_lessor_model.setText("大巴车（56座以上）");
            } else if (car.pReq.model == 12) {
                tv_my_order_finished_item_lessor_model.setText("中巴车（15座）");
            } else if (car.pReq.model == 13) {
                tv_my_order_finished_item_lessor_model.setText("中巴车（17座）");
            } else if (car.pReq.model == 14) {
                tv_my_order_finished_item_lessor_model.setText("中巴车（19座）");
            } else if (car.pReq.model == 15) {
                tv_my_order_finished_item_lessor_model.setText("中巴车（20座）");
            } else if (car.pReq.model == 16) {
                tv_my_order_finished_item_lessor_model.setText("中巴车（21座）");
            } else if (car.pReq.model == 17) {
                tv_my_order_finished_item_lessor_model.setText("中巴车（22座）");
            } else if (car.pReq.model == 18) {
                tv_my_order_finished_item_lessor_model.setText("中巴车（23座）");
            } else if (car.pReq.model == 19) {
                tv_my_order_finished_item_lessor_model.setText("中巴车（24座）");
            } else if (car.pReq.model == 20) {
                tv_my_order_finished_item_lessor_model.setText("中巴车（25座）");
            } else if (car.pReq.model == 21) {
                tv_my_order_finished_item_lessor_model.setText("商务车（7座）");
            } else if (car.pReq.model == 22) {
                tv_my_order_finished_item_lessor_model.setText("商务车（8座）");
            } else if (car.pReq.model == 23) {
                tv_my_order_finished_item_lessor_model.setText("商务车（9座）");
            } else if (car.pReq.model == 24) {
                tv_my_order_finished_item_lessor_model.setText("商务车（11座）");
            } else if (car.pReq.model == 25) {
                tv_my_order_finished_item_lessor_model.setText("商务车（12座）");
            } else if (car.pReq.model == 26) {
                tv_my_order_finished_item_lessor_model.setText("商务车（13座）");
            } else if (car.pReq.model == 27) {
                tv_my_order_finished_item_lessor_model.setText("商务车（14座）");
            } else if (car.pReq.model == 28) {
                tv_my_order_finished_item_lessor_model.setText("越野车（5座）");
            } else if (car.pReq.model == 29) {
                tv_my_order_finished_item_lessor_model.setText("越野车（7座）");
            } else if (car.pReq.model == 30) {
                tv_my_order_finished_item_lessor_model.setText("越野车（8座）");
            } else if (car.pReq.model == 31) {
                tv_my_order_finished_item_lessor_model.setText("轿车（10万以下）");
            } else if (car.pReq.model == 32) {
                tv_my_order_finished_item_lessor_model.setText("轿车（11-20万）");
            } else if (car.pReq.model == 33) {
                tv_my_order_finished_item_lessor_model.setText("轿车（21-30万）");
            } else if (car.pReq.model == 34) {
                tv_my_order_finished_item_lessor_model.setText("轿车（31-40万）");
            } else if (car.pReq.model == 35) {
                tv_my_order_finished_item_lessor_model.setText("轿车（41-50万）");
            } else if (car.pReq.model == 36) {
                tv_my_order_finished_item_lessor_model.setText("轿车（51-100万）");
            } else if (car.pReq.model == 37) {
                tv_my_order_finished_item_lessor_model.setText("轿车（100万以上）");
            } else if (car.pReq.model == 38) {
                tv_my_order_finished_item_lessor_model.setText("其他车型");
            }
            if (car.isEvaluate == 1) {
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Holds a finished row for order types other than 1 to 3, with the evaluation button handled
     * as in ViewHolder2 and labels for role, consumption, team, contact, account kind and
     * verification.
     */
    private class ViewHolderLead2 implements View.OnClickListener {
        public TextView tv_my_order_finished_item_lead_date;
        public TextView tv_my_order_finished_item_lead_rentType;
        public TextView tv_my_order_finished_item_lead_startDate;
        public TextView tv_my_order_finished_item_lead_endDate;
        public TextView tv_my_order_finished_item_lead_consume;
        public TextView tv_my_order_finished_item_lead_payment;
        public TextView tv_my_order_finished_item_lead_team;
        public TextView tv_my_order_finished_item_userName;
        public TextView tv_my_order_finished_item_phone;
        public TextView tv_my_order_finished_item_lead_hire_type;
        public TextView tv_my_order_finished_item_lead_verification;
        public Company company;
        public String orderId;
        public String acceptId;
        public String publishId;
        public TextView tv_go_to_evaluation3;
        private CharSequence evaluationText;
        private ColorStateList evaluationColors;

        public ViewHolderLead2(View view) {
            tv_my_order_finished_item_lead_date = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lead_date);
            tv_my_order_finished_item_lead_rentType = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lead_rentType);
            tv_my_order_finished_item_lead_startDate = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lead_startDate);
            tv_my_order_finished_item_lead_endDate = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lead_endDate);
            tv_my_order_finished_item_lead_consume = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lead_consume);
            tv_my_order_finished_item_lead_payment = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lead_payment);
            tv_my_order_finished_item_lead_team = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lead_team);
            tv_my_order_finished_item_userName = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_userName);
            tv_my_order_finished_item_phone = (TextView) view.findViewById(R.id.tv_my_order_finished_item_phone);
            tv_my_order_finished_item_lead_hire_type = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lead_hire_type);
            tv_my_order_finished_item_lead_verification = (TextView) view
                    .findViewById(R.id.tv_my_order_finished_item_lead_verification);
            // Same capture of the button's inflated text and colors, for the reset in init8.
            tv_go_to_evaluation3 = (TextView) view.findViewById(R.id.tv_go_to_evaluation);
            evaluationText = tv_go_to_evaluation3.getText();
            evaluationColors = tv_go_to_evaluation3.getTextColors();
        }

        /**
         * Binds one finished order of the remaining types: resets and checks the evaluation
         * button, sets its route, then writes the labels from car.pReq and car.pdUser.
         */
        public void init8(NotFinishedOrder car) {
            tv_go_to_evaluation3.setText(evaluationText);
            tv_go_to_evaluation3.setTextColor(evaluationColors);
            tv_go_to_evaluation3.setEnabled(true);
            // Same side rules as init5: open for the requester on isEvaluate 0 or 2 and for the
            // acceptor on 0 or 1.
            if (Fields.USERID.equals(car.reqUserId)) {
                if (car.isEvaluate == 0 || car.isEvaluate == 2) {
                    acceptId = car.acceptId;
                    publishId = car.reqUserId;
                } else {
                    tv_go_to_evaluation3.setText("已评价");
                    tv_go_to_evaluation3.setTextColor(mContext.getResources().getColor(R.color.normal));
                    tv_go_to_evaluation3.setEnabled(false);
                }
            }
            if (Fields.USERID.equals(car.acceptId)) {
                if (car.isEvaluate == 0 || car.isEvaluate == 1) {
                    acceptId = Fields.USERID;
                    publishId = car.acceptId;
                } else {
                    tv_go_to_evaluation3.setText("已评价");
                    tv_go_to_evaluation3.setTextColor(mContext.getResources().getColor(R.color.normal));
                    tv_go_to_evaluation3.setEnabled(false);
                }
            }
            // pdUser is passed as "company" when the requester evaluates.
            company = car.pdUser;
            orderId = car.id;
            // The requester side opens EvaluationOtherActivity with pdUser; any other user opens
            // EvaluationGuiderActivity with pdPublish.
            tv_go_to_evaluation3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Fields.USERID.equals(car.reqUserId)){
                        Intent intent_to_valuate = new Intent(mContext, EvaluationOtherActivity.class);
                        intent_to_valuate.putExtra("acceptId", car.acceptId);
                        intent_to_valuate.putExtra("company", company);
                        intent_to_valuate.putExtra("orderId", orderId);
                        intent_to_valuate.putExtra("publishId", car.reqUserId);
                        mContext.startActivity(intent_to_valuate);
                        activity.finish();
                    } else {
                        Intent intent_to_valuate = new Intent(mContext, EvaluationGuiderActivity.class);
                        intent_to_valuate.putExtra("acceptId", car.acceptId);
                        intent_to_valuate.putExtra("company", car.pdPublish);
                        intent_to_valuate.putExtra("orderId", orderId);
                        intent_to_valuate.putExtra("publishId", car.reqUserId);
                        mContext.startActivity(intent_to_valuate);
                        activity.finish();
                    }
                }
            });
            if (car.isEvaluate == 1) {
            }
            tv_my_order_finished_item_lead_date.setText(car.createDate);
            // Role codes use the bit scheme of init4: 1, 2, 4 and 8 are single roles and each
            // other code lists those summing to it, e.g. 5 = 1 + 4 gives "地接,领队".
            if (car.pReq.role == 1) {
                tv_my_order_finished_item_lead_rentType.setText("地接");
            } else if (car.pReq.role == 2){
                tv_my_order_finished_item_lead_rentType.setText("全陪");
            } else if (car.pReq.role == 3) {
                tv_my_order_finished_item_lead_rentType.setText("地接,全陪");
            } else if (car.pReq.role == 4) {
                tv_my_order_finished_item_lead_rentType.setText("领队");
            } else if (car.pReq.role == 5) {
                tv_my_order_finished_item_lead_rentType.setText("地接,领队");
            } else if (car.pReq.role == 6) {
                tv_my_order_finished_item_lead_rentType.setText("全陪,领队");
            } else if (car.pReq.role == 7) {
                tv_my_order_finished_item_lead_rentType.setText("全陪,,领队，地接");
            } else if (car.pReq.role == 8) {
                tv_my_order_finished_item_lead_rentType.setText("景区讲解");
            } else if (car.pReq.role == 9) {
                tv_my_order_finished_item_lead_rentType.setText("地接,景区讲解");
            } else if (car.pReq.role == 10) {
                tv_my_order_finished_item_lead_rentType.setText("全陪,景区讲解");
            } else if (car.pReq.role == 11) {
                tv_my_order_finished_item_lead_rentType.setText("地接,全陪,景区讲解");
            } else if (car.pReq.role == 12) {
                tv_my_order_finished_item_lead_rentType.setText("领队,景区讲解");
            } else if (car.pReq.role == 13) {
                tv_my_order_finished_item_lead_rentType.setText("地接,领队,景区讲解");
            } else if (car.pReq.role == 14) {
                tv_my_order_finished_item_lead_rentType.setText("全陪,领队,景区讲解");
            } else if (car.pReq.role == 15) {
                tv_my_order_finished_item_lead_rentType.setText("地接,全陪,领队,景区讲解");
            }
            tv_my_order_finished_item_lead_startDate.setText(car.pReq.startDate);
            tv_my_order_finished_item_lead_endDate.setText(car.pReq.endDate);
            // Consumption codes use init4's bit scheme, but bit 4 is labelled "只团购" here instead
            // of "购物"; e.g. 12 = 4 + 8 gives "只团购，纯玩".
            if (car.pReq.consume == 1) {
                tv_my_order_finished_item_lead_consume.setText("购物+自费");
            } else if (car.pReq.consume == 2) {
                tv_my_order_finished_item_lead_consume.setText("可参加自费");
            } else if (car.pReq.consume == 3) {
                tv_my_order_finished_item_lead_consume.setText("购物+自费，可参加自费");
            } else if (car.pReq.consume == 4) {
                tv_my_order_finished_item_lead_consume.setText("只团购");
            } else if (car.pReq.consume == 5) {
                tv_my_order_finished_item_lead_consume.setText("购物+自费，只团购");
            } else if (car.pReq.consume == 6) {
                tv_my_order_finished_item_lead_consume.setText("可参加自费，只团购");
            } else if (car.pReq.consume == 7) {
                tv_my_order_finished_item_lead_consume.setText("可参加自费，只团购，购物+自费");
            } else if (car.pReq.consume == 8) {
                tv_my_order_finished_item_lead_consume.setText("纯玩儿");
            } else if (car.pReq.consume == 9) {
                tv_my_order_finished_item_lead_consume.setText("购物+自费，纯玩");
            } else if (car.pReq.consume == 10) {
                tv_my_order_finished_item_lead_consume.setText("可参加自费，纯玩");
            } else if (car.pReq.consume == 11) {
                tv_my_order_finished_item_lead_consume.setText("购物+自费，可参加自费，纯玩");
            } else if (car.pReq.consume == 12) {
                tv_my_order_finished_item_lead_consume.setText("只团购，纯玩");
            } else if (car.pReq.consume == 13) {
                tv_my_order_finished_item_lead_consume.setText("购物+自费，只团购，纯玩");
            } else if (car.pReq.consume == 14) {
                tv_my_order_finished_item_lead_consume.setText("可参加自费，只团购，纯玩");
            } else if (car.pReq.consume == 15) {
                tv_my_order_finished_item_lead_consume.setText("可参加自费，只团购，购物+自费，纯玩");
            }
            if (car.pReq.payment == 1) {
                tv_my_order_finished_item_lead_payment.setText("定金+余款转帐");
            } else if (car.pReq.payment == 2) {
                tv_my_order_finished_item_lead_payment.setText("定金+现付");
            } else if (car.pReq.payment == 3) {
                tv_my_order_finished_item_lead_payment.setText("定金+现付+余额转款");
            } else if (car.pReq.payment == 4) {
                tv_my_order_finished_item_lead_payment.setText("无定金+现付部分+余额转款");
            } else if (car.pReq.payment == 5) {
                tv_my_order_finished_item_lead_payment.setText("无定金+完团转款");
            } else if (car.pReq.payment == 6) {
                tv_my_order_finished_item_lead_payment.setText("无定金+完团现付");
            } else {
                tv_my_order_finished_item_lead_payment.setText("其它");
            }
            // Team codes 1 to 4 each have a label and there is no fallback, unlike init4's "其它"
            // for any other code.
            if (car.pReq.team == 1) {
                tv_my_order_finished_item_lead_team.setText("团队");
            } else if (car.pReq.team == 2) {
                tv_my_order_finished_item_lead_team.setText("散客");
            } else if (car.pReq.team == 3) {
                tv_my_order_finished_item_lead_team.setText("其它");
            } else if (car.pReq.team == 4) {
                tv_my_order_finished_item_lead_team.setText("均可");
            }
            // appType 5 or 1 shows userName; others show contactName.
            if (car.pdUser.appType == 5 || car.pdUser.appType == 1) {
                tv_my_order_finished_item_userName.setText(car.pdUser.userName);
            } else {
                tv_my_order_finished_item_userName.setText(car.pdUser.contactName);
            }
            tv_my_order_finished_item_phone.setText(car.pdUser.mobile);
            // appType 1 to 7 choose an account label and a verification text; a value outside 1 to
            // 7 matches no branch and writes neither.
            if (car.pdUser.appType == 1) {
                tv_my_order_finished_item_lead_hire_type.setText("单车师傅");
                // For single-vehicle drivers the sixteen ifs below cover each 0/1 combination of
                // isDriving, isDriver, isOperation and isId once, so at most one assigns. For
                // example 1, 0, 1, 0 gives "行驶证,运营证", and all zeros give an empty string. A flag
                // outside 0 and 1 matches none and idInfo stays empty.
                String idInfo = "";
                if (car.pdUser.isDriving == 1 && car.pdUser.isDriver == 0 && car.pdUser.isOperation == 0
                        && car.pdUser.isId == 0) {
                    idInfo = "行驶证";
                }
                if (car.pdUser.isDriving == 1 && car.pdUser.isDriver == 1 && car.pdUser.isOperation == 0
                        && car.pdUser.isId == 0) {
                    idInfo = "行驶证,驾驶证";
                }
                if (car.pdUser.isDriving == 1 && car.pdUser.isDriver == 1 && car.pdUser.isOperation == 1
                        && car.pdUser.isId == 0) {
                    idInfo = "行驶证,驾驶证,运营证";
                }
                if (car.pdUser.isDriving == 1 && car.pdUser.isDriver == 1 && car.pdUser.isOperation == 1
                        && car.pdUser.isId == 1) {
                    idInfo = "行驶证,驾驶证,运营证,身份证";
                }
                if (car.pdUser.isDriving == 1 && car.pdUser.isDriver == 0 && car.pdUser.isOperation == 1
                        && car.pdUser.isId == 1) {
                    idInfo = "行驶证,运营证,身份证";
                }
                if (car.pdUser.isDriving == 0 && car.pdUser.isDriver == 1 && car.pdUser.isOperation == 1
                        && car.pdUser.isId == 1) {
                    idInfo = "驾驶证,运营证,身份证";
                }
                if (car.pdUser.isDriving == 1 && car.pdUser.isDriver == 1 && car.pdUser.isOperation == 0
                        && car.pdUser.isId == 1) {
                    idInfo = "行驶证,驾驶证,身份证";
                }
                if (car.pdUser.isDriving == 0 && car.pdUser.isDriver == 0 && car.pdUser.isOperation == 1
                        && car.pdUser.isId == 1) {
                    idInfo = "运营证,身份证";
                }
                if (car.pdUser.isDriving == 0 && car.pdUser.isDriver == 0 && car.pdUser.isOperation == 0
                        && car.pdUser.isId == 1) {
                    idInfo = "身份证";
                }
                if (car.pdUser.isDriving == 0 && car.pdUser.isDriver == 0 && car.pdUser.isOperation == 0
                        && car.pdUser.isId == 0) {
                    idInfo = "";
                }
                if (car.pdUser.isDriving == 1 && car.pdUser.isDriver == 0 && car.pdUser.isOperation == 0
                        && car.pdUser.isId == 1) {
                    idInfo = "行驶证,身份证";
                }
                if (car.pdUser.isDriving == 0 && car.pdUser.isDriver == 1 && car.pdUser.isOperation == 0
                        && car.pdUser.isId == 1) {
                    idInfo = "驾驶证,身份证";
                }
                if (car.pdUser.isDriving == 0 && car.pdUser.isDriver == 1 && car.pdUser.isOperation == 0
                        && car.pdUser.isId == 0) {
                    idInfo = "驾驶证";
                }
                if (car.pdUser.isDriving == 1 && car.pdUser.isDriver == 0 && car.pdUser.isOperation == 1
                        && car.pdUser.isId == 0) {
                    idInfo = "行驶证,运营证";
                }
                if (car.pdUser.isDriving == 0 && car.pdUser.isDriver == 0 && car.pdUser.isOperation == 1
                        && car.pdUser.isId == 0) {
                    idInfo = "运营证";
                }
                if (car.pdUser.isDriving == 0 && car.pdUser.isDriver == 1 && car.pdUser.isOperation == 1
                        && car.pdUser.isId == 0) {
                    idInfo = "驾驶证,运营证";
                }
                tv_my_order_finished_item_lead_verification.setText(idInfo);
            } else if (car.pdUser.appType == 2) {
                tv_my_order_finished_item_lead_hire_type.setText("车队");
                if (car.pdUser.isChargeId == 1) {
                    tv_my_order_finished_item_lead_verification.setText("负责人身份证");
                } else {
                    tv_my_order_finished_item_lead_verification.setText("");
                }
            } else if (car.pdUser.appType == 3) {
                // Vehicle-owner accounts follow the same single-flag rule as fleets.
                tv_my_order_finished_item_lead_hire_type.setText("车主");
                if (car.pdUser.isChargeId == 1) {
                    tv_my_order_finished_item_lead_verification.setText("负责人身份证");
                } else {
                    tv_my_order_finished_item_lead_verification.setText("");
                }
            } else if (car.pdUser.appType == 4) {
                // Company accounts use the three-flag table of isPermit, isChargeId and
                // isBusiness; e.g. 1, 0, 1 gives "许可证,营业执照证".
                tv_my_order_finished_item_lead_hire_type.setText("公司");
                String idInfo = "";
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 0) {
                    idInfo = "许可证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 0) {
                    idInfo = "许可证,负责人身份证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 1) {
                    idInfo = "许可证,负责人身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 1) {
                    idInfo = "负责人身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 1) {
                    idInfo = "许可证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 0) {
                    idInfo = "负责人身份证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 1) {
                    idInfo = "营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 0) {
                    idInfo = "";
                }
                tv_my_order_finished_item_lead_verification.setText(idInfo);
            } else if (car.pdUser.appType == 5) {
                tv_my_order_finished_item_lead_hire_type.setText("个人");
                if (car.pdUser.isId == 1) {
                    tv_my_order_finished_item_lead_verification.setText("身份证");
                } else {
                    tv_my_order_finished_item_lead_verification.setText("");
                }
            } else if (car.pdUser.appType == 6) {
                // Unit accounts use the same three-flag table as companies.
                tv_my_order_finished_item_lead_hire_type.setText("单位");
                String idInfo = "";
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 0) {
                    idInfo = "许可证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 0) {
                    idInfo = "许可证,负责人身份证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 1) {
                    idInfo = "许可证,负责人身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 1) {
                    idInfo = "负责人身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 1) {
                    idInfo = "许可证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 0) {
                    idInfo = "负责人身份证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 1) {
                    idInfo = "营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 0) {
                    idInfo = "";
                }
                tv_my_order_finished_item_lead_verification.setText(idInfo);
            } else if (car.pdUser.appType == 7) {
                // Travel agencies also use the three-flag table; this is the last appType handled
                // here.
                tv_my_order_finished_item_lead_hire_type.setText("旅行社");
                String idInfo = "";
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 0) {
                    idInfo = "许可证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 0) {
                    idInfo = "许可证,负责人身份证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 1) {
                    idInfo = "许可证,负责人身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 1) {
                    idInfo = "负责人身份证,营业执照证";
                }
                if (car.pdUser.isPermit == 1 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 1) {
                    idInfo = "许可证,营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 1 && car.pdUser.isBusiness == 0) {
                    idInfo = "负责人身份证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 1) {
                    idInfo = "营业执照证";
                }
                if (car.pdUser.isPermit == 0 && car.pdUser.isChargeId == 0 && car.pdUser.isBusiness == 0) {
                    idInfo = "";
                }
                tv_my_order_finished_item_lead_verification.setText(idInfo);
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
