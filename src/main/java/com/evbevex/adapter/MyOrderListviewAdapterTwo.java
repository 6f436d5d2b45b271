/*
 * Shows the current user's unfinished orders in a ListView, loading them page by page from the
 * order-list URL built for Fields.USERID and parsing each page as a JSON array with Gson. Each
 * order's numeric type picks one of four row layouts: getItemViewType turns the type into a view
 * type, and getView hands the row to the matching creat method, which inflates or reuses the view
 * and binds it through one of four inner holder classes. Each holder turns the numeric codes in
 * the order's pReq into display text and opens a detail activity for its order type when the row
 * is tapped. Each holder also sends a delete request from its own delete label. A delete answered
 * with status 1 removes the order from the inherited data list and calls refreshUp(null), the same
 * call refresh() makes, and the constructor calls request() so loading starts as soon as the
 * adapter exists.
 */
package com.evbevex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.activities.MyOrderNotFinishFindGuiderDetailsActivity;
import com.evbevex.activities.MyOrderNotFinishRentalDetailsActivity;
import com.evbevex.activities.MyOrderNotFinishedLeadDetailsActivity;
import com.evbevex.activities.MyOrderNotFinishedLessorDetailsActivity;
import com.evbevex.model.Company;
import com.evbevex.model.Fields;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bellara.cascade.model.NotFinishedOrder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderListviewAdapterTwo extends CarRentalListViewBaseAdapter<NotFinishedOrder> {

    /**
     * Public way to reload the list; it passes null to the inherited refreshUp, exactly as the
     * four delete handlers do after a successful delete.
     */
    public void refresh() {
        refreshUp(null);
    }

    /**
     * Points at the rental holder bound most recently by creatRentalRequire; each row keeps its
     * own holder in its view tag, so this field is only a scratch reference and never a per-row
     * store.
     */
    private ViewHolder viewHolder;

    public MyOrderListviewAdapterTwo getAdapter() {
        return this;
    }

    /**
     * Creating the adapter also starts fetching: request() runs right after the base constructor
     * has set up the inherited members such as mContext.
     */
    public MyOrderListviewAdapterTwo(Context context) {
        super(context);
        request();
    }

    @Override
    protected String getRequestUrl(int page) {
        // The user id is read from the static Fields.USERID each time a page URL is built, so the
        // list follows whatever id that field holds at request time, not at construction.
        return Interfaces.getNotFinshedorderList(Fields.USERID, page);
    }

    @Override
    protected List<NotFinishedOrder> parse(String json) {
        // Parses the whole response body as a JSON array of NotFinishedOrder; the anonymous
        // TypeToken subclass keeps the generic element type, which a plain List.class would lose
        // to erasure, leaving Gson to build untyped maps instead of orders.
        Gson gson = new Gson();
        // Malformed JSON or a body that is not an array makes Gson throw a JsonSyntaxException
        // here rather than return an empty list, so callers of parse see the exception.
        List<NotFinishedOrder> favoriteList = gson.fromJson(json, new TypeToken<List<NotFinishedOrder>>() {
        }.getType());
        return favoriteList;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, which is four (0 to
        // 3); ListView keeps one recycle pool per view type and requires every returned type to be
        // below this count.
        return 4;
    }

    //需求类型1、2、3对应视图类型0、1、2，其余为3
    @Override
    public int getItemViewType(int position) {
        // getItem must yield an order here: a null entry would make the read of company.type below
        // throw a NullPointerException.
        NotFinishedOrder company = getItem(position);
        // Keeping each order type on its own view type is what lets the creat methods cast a
        // recycled view's tag to their holder class; for example order type 2 gives view type 1,
        // and any type outside 1 to 3, such as 0 or 7, gives 3.
        if (company.type == 1) {
            return 0;
        } else if (company.type == 2) {
            return 1;
        } else if (company.type == 3) {
            return 2;
        } else {
            return 3;
        }

    }

    //租车需求
    private View creatRentalRequire(int position, View view, ViewGroup arg2) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A non-null view here is a recycled row of view type 0, so it was inflated by this same
        // method and its tag is already a ViewHolder, which makes the cast in the else branch
        // hold.
        if (view == null) {
            // Inflated with a null parent, so the layout_ attributes on the row layout's root
            // element are not resolved against the ListView.
            view = inflater.inflate(R.layout.my_order_not_finished_rental_layout, null);
            // The holder is built once per inflated row and stored in the tag, so later binds of a
            // recycled row skip every findViewById call.
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        Gson gson = new Gson();
        NotFinishedOrder drivingSchoolList = getItem(position);
        // Rebinds the holder to the order now at this position; since the holder's listeners read
        // its fields at click time, taps on a recycled row act on this order and not the one shown
        // before.
        viewHolder.init(drivingSchoolList);
        return view;
    }

    //找导游需求
    private View creatFindGuiderRequire(int position, View view, ViewGroup arg2) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (view == null) {
            view = inflater.inflate(R.layout.my_order_not_finished_find_guider_layout, null);
            // Same reuse pattern as the rental method: only view type 2 rows come back here, so
            // the tag of a recycled view is always a ViewHolderFindGuider.
            viewHolder2 = new ViewHolderFindGuider(view);
            view.setTag(viewHolder2);
        } else {
            viewHolder2 = (ViewHolderFindGuider) view.getTag();
        }
        Gson gson = new Gson();
        NotFinishedOrder drivingSchoolList = getItem(position);
        // Replaces the order, delete listener and every label the find-guide holder sets with data
        // for the current position.
        viewHolder2.init2(drivingSchoolList);
        return view;
    }

    //出租需求
    private View creatLessorRequire(int position, View view, ViewGroup arg2) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (view == null) {
            view = inflater.inflate(R.layout.my_order_not_finished_lessor_layout, null);
            // Only view type 1 rows are recycled into this method, so a reused view already
            // carries a ViewHolderLessor in its tag.
            viewHolder3 = new ViewHolderLessor(view);
            view.setTag(viewHolder3);
        } else {
            viewHolder3 = (ViewHolderLessor) view.getTag();
        }
        Gson gson = new Gson();
        NotFinishedOrder drivingSchoolList = getItem(position);
        // Binds the lessor holder to the order at this position; row and delete clicks then use
        // this order.
        viewHolder3.init3(drivingSchoolList);
        return view;
    }

    //我要带团需求
    private View creatLeadRequire(int position, View view, ViewGroup arg2) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (view == null) {
            view = inflater.inflate(R.layout.my_order_not_finished_lead_layout, null);
            // Every order type outside 1 to 3 lands in view type 3 and therefore in this lead
            // layout, so unknown types are shown as lead rows rather than failing.
            viewHolder4 = new ViewHolderLead(view);
            view.setTag(viewHolder4);
        } else {
            viewHolder4 = (ViewHolderLead) view.getTag();
        }
        Gson gson = new Gson();
        NotFinishedOrder drivingSchoolList = getItem(position);
        // Binds the lead holder to the order at this position, replacing what the recycled row
        // showed before.
        viewHolder4.init4(drivingSchoolList);
        return view;
    }

    /**
     * Like viewHolder, these three keep only the latest holder bound for their layout; no row
     * reads them back.
     */
    private ViewHolderFindGuider viewHolder2;
    private ViewHolderLessor viewHolder3;
    private ViewHolderLead viewHolder4;


    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        // Dispatch goes by view type, not order type: view type 1 comes from order type 2 and uses
        // the lessor layout, view type 2 comes from order type 3 and uses the find-guide layout,
        // and the final else takes view type 3.
        int type = getItemViewType(position);
        if (type == 0) {
            return creatRentalRequire(position, view, arg2);
        } else if (type == 1) {
            return creatLessorRequire(position, view, arg2);
        } else if (type == 2) {
            return creatFindGuiderRequire(position, view, arg2);
        } else {
            return creatLeadRequire(position, view, arg2);
        }
    }

    //租车需求
    private class ViewHolder implements View.OnClickListener {
        /**
         * Rental row holder: the text views are looked up once per inflated row from the rental
         * layout, and the three fields after them record what was last bound so the row click can
         * pass it on.
         */
        public TextView my_order_not_finished_two_rentType, my_order_not_finished_two_startDate, my_order_not_finished_two_endDate, my_order_not_finished_two_area,
                my_order_not_finished_two_payment, tv_rent_require_delete, my_order_not_finished_two_operaNature, my_order_not_finished_two_route, rent_require_tv_time, tv_divider;
        /**
         * The order last bound to this row; the delete handler and the row click both read it at
         * click time.
         */
        public NotFinishedOrder notFinishedOrder1;
        /**
         * Copy of the bound order's pReq, sent on to the detail screen as its own extra.
         */
        public Company require;
        public int type;

        /**
         * Every id looked up here has to exist in my_order_not_finished_rental_layout, or the
         * matching field stays null and the first setText on it in init throws a
         * NullPointerException.
         */
        public ViewHolder(View view) {
            my_order_not_finished_two_rentType = (TextView) view.findViewById(R.id.my_order_not_finished_two_rentType);
            my_order_not_finished_two_startDate = (TextView) view.findViewById(R.id.my_order_not_finished_two_startDate);
            my_order_not_finished_two_endDate = (TextView) view.findViewById(R.id.my_order_not_finished_two_endDate);
            my_order_not_finished_two_area = (TextView) view.findViewById(R.id.my_order_not_finished_two_area);
            my_order_not_finished_two_payment = (TextView) view.findViewById(R.id.my_order_not_finished_two_payment);
            tv_rent_require_delete = (TextView) view.findViewById(R.id.tv_rent_require_delete);
            my_order_not_finished_two_operaNature = (TextView) view.findViewById(R.id.my_order_not_finished_two_operaNature);
            my_order_not_finished_two_route = (TextView) view.findViewById(R.id.my_order_not_finished_two_route);
            rent_require_tv_time = (TextView) view.findViewById(R.id.rent_require_tv_time);
            tv_divider = (TextView) view.findViewById(R.id.tv_divider);
            // The holder itself is the whole row's click listener, registered once when the row is
            // inflated; because onClick reads the fields, a tap always opens the order bound most
            // recently to this row.
            view.setOnClickListener(this);
        }

        public void init(final NotFinishedOrder car) {
            // The order is stored before the listeners are set up, and the delete handler reads
            // notFinishedOrder1 when it fires rather than the car parameter, so it follows any
            // later rebind of this holder.
            notFinishedOrder1 = car;
            require = car.pReq;
            type = car.type;
            // A new delete listener replaces the previous one on each bind, so a recycled row
            // never holds a handler tied to its previous order.
            tv_rent_require_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Sends the delete as a GET built from this order's id, with a progress
                    // message for NetworkRequest to show; only a successful response body is
                    // handled in this class.
                    NetworkRequest.requestByGet(mContext, "正在删除订单....", Interfaces.deleteOrder(notFinishedOrder1.id), new NetworkRequest.OnNetworkResponseHandler() {

                        @Override
                        public void onResponse(String responseBody) {
                            try {
                                // Expects a JSON object with an integer status; a body that is not
                                // such an object, or one without status, raises a JSONException,
                                // which is only logged, so the row stays in the list.
                                JSONObject json = new JSONObject(responseBody);
                                int result = json.getInt("status");
                                // Only status 1 counts as a successful delete; any other value, 0
                                // included, leaves the data list untouched and shows nothing to
                                // the user.
                                if (result == 1) {
                                    // Removes the bound order object from the inherited data list
                                    // before calling refreshUp(null), so the removal is already in
                                    // place when that call runs.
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
            // Rent type codes 1 to 6 have labels; a code outside that range matches neither this
            // chain nor the next, so the label, the time caption and both dates keep whatever the
            // layout or the previous order bound to this recycled row left.
            if (car.pReq.rentType == 1) {
                my_order_not_finished_two_rentType.setText("返空");
            } else if (car.pReq.rentType == 2) {
                my_order_not_finished_two_rentType.setText("接飞机");
            } else if (car.pReq.rentType == 3) {
                my_order_not_finished_two_rentType.setText("送飞机");
            } else if (car.pReq.rentType == 4) {
                my_order_not_finished_two_rentType.setText("接团");
            } else if (car.pReq.rentType == 5) {
                my_order_not_finished_two_rentType.setText("接火车");
            } else if (car.pReq.rentType == 6) {
                my_order_not_finished_two_rentType.setText("送火车");
            }
            // Two layouts of the time area: codes 1 and 4 show a time-span caption with start
            // date, divider and end date visible, while 2, 3, 5 and 6 show an arrival caption with
            // only the end date. Visibility is set both ways because a recycled row may come from
            // the other layout; a row that showed code 2 and is rebound to code 1 gets its start
            // date and divider back.
            if (car.pReq.rentType == 1) {
                my_order_not_finished_two_rentType.setText("返空");
                // For codes 1 and 4 the start date text is written only in these branches;
                // arrival-style codes hide that view, so its stale text is never seen.
                rent_require_tv_time.setText("租车时间：");
                my_order_not_finished_two_startDate.setText(car.pReq.startDate);
                my_order_not_finished_two_startDate.setVisibility(View.VISIBLE);
                my_order_not_finished_two_endDate.setVisibility(View.VISIBLE);
                my_order_not_finished_two_endDate.setText(car.pReq.endDate);
                tv_divider.setVisibility(View.VISIBLE);
            } else if (car.pReq.rentType == 2) {
                my_order_not_finished_two_rentType.setText("接飞机");
                rent_require_tv_time.setText("到达时间：");
                tv_divider.setVisibility(View.GONE);
                my_order_not_finished_two_startDate.setVisibility(View.GONE);
                my_order_not_finished_two_endDate.setText(car.pReq.endDate);
            } else if (car.pReq.rentType == 3) {
                my_order_not_finished_two_rentType.setText("送飞机");
                rent_require_tv_time.setText("到达时间：");
                tv_divider.setVisibility(View.GONE);
                my_order_not_finished_two_startDate.setVisibility(View.GONE);
                my_order_not_finished_two_endDate.setText(car.pReq.endDate);
            } else if (car.pReq.rentType == 4) {
                my_order_not_finished_two_rentType.setText("接团");
                rent_require_tv_time.setText("租车时间：");
                my_order_not_finished_two_startDate.setText(car.pReq.startDate);
                my_order_not_finished_two_startDate.setVisibility(View.VISIBLE);
                my_order_not_finished_two_endDate.setVisibility(View.VISIBLE);
                tv_divider.setVisibility(View.VISIBLE);
                my_order_not_finished_two_endDate.setText(car.pReq.endDate);
            } else if (car.pReq.rentType == 5) {
                my_order_not_finished_two_rentType.setText("接火车");
                rent_require_tv_time.setText("到达时间：");
                tv_divider.setVisibility(View.GONE);
                my_order_not_finished_two_startDate.setVisibility(View.GONE);
                my_order_not_finished_two_endDate.setText(car.pReq.endDate);
            } else if (car.pReq.rentType == 6) {
                my_order_not_finished_two_rentType.setText("送火车");
                rent_require_tv_time.setText("到达时间：");
                tv_divider.setVisibility(View.GONE);
                my_order_not_finished_two_startDate.setVisibility(View.GONE);
                my_order_not_finished_two_endDate.setText(car.pReq.endDate);
            }
            // cArea is shown as the raw string from pReq; the find-guide holder shows reqArea and
            // the lead holder shows area instead.
            my_order_not_finished_two_area.setText(car.pReq.cArea);
            // Payment codes 1 to 6 each have a label and every other code falls to the catch-all
            // label, so this field never keeps stale text from a recycled row. The same six codes
            // and fallback are repeated in all four holders, so a change to the payment codes has
            // to be made in each of them.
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
            // Operation type codes 1 to 4 have labels; any other value, 0 included, shows the
            // no-restriction label, so this field too is always rewritten on rebind.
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
            // The route is shown exactly as stored in pReq, with no fallback when it is empty.
            my_order_not_finished_two_route.setText(car.pReq.route);
        }

        @Override
        public void onClick(View v) {
            // Starts the rental detail screen with three extras; object extras must be
            // Serializable or Parcelable for putExtra to accept them, and the receiving activity
            // has to read the same key names.
            Intent intent_details = new Intent(mContext, MyOrderNotFinishRentalDetailsActivity.class);
            // Sends pReq as a separate extra even though it is also inside the order passed under
            // notFinishedOrder1.
            intent_details.putExtra("require", require);
            intent_details.putExtra("type", type);
            intent_details.putExtra("notFinishedOrder1", notFinishedOrder1);
            mContext.startActivity(intent_details);
        }
    }

    //找导游需求
    private class ViewHolderFindGuider implements View.OnClickListener {
        /**
         * Find-guide holder, used only for orders of type 3; its fields are the row's text views
         * from the find-guide layout plus the order last bound.
         */
        public TextView tv_my_order_not_finished_find_guider_type, tv_my_order_not_finished_find_guider_type2, tv_my_order_not_finished_find_guider_startDate, tv_my_order_not_finished_find_guider_endDate, tv_my_order_not_finished_find_guider_route,
                tv_my_order_not_finished_find_guider_lead, tv_my_order_not_finished_find_guider_payment, tv_find_guider_delete,
                tv_my_order_not_finished_find_guider_gender;
        /**
         * Read by both the delete handler and the row click when they fire, so both act on the
         * latest bound order.
         */
        public NotFinishedOrder notFinishedOrder2;

        /**
         * Looks up each label once per inflated row; an id missing from
         * my_order_not_finished_find_guider_layout leaves its field null, and the first setText on
         * it in init2 throws.
         */
        public ViewHolderFindGuider(View view) {
            tv_my_order_not_finished_find_guider_type = (TextView) view.findViewById(R.id.tv_my_order_not_finished_find_guider_type);
            tv_my_order_not_finished_find_guider_type2 = (TextView) view.findViewById(R.id.tv_my_order_not_finished_find_guider_type2);
            tv_my_order_not_finished_find_guider_startDate = (TextView) view.findViewById(R.id.tv_my_order_not_finished_find_guider_startDate);
            tv_my_order_not_finished_find_guider_endDate = (TextView) view.findViewById(R.id.tv_my_order_not_finished_find_guider_endDate);
            tv_my_order_not_finished_find_guider_route = (TextView) view.findViewById(R.id.tv_my_order_not_finished_find_guider_route);
            tv_my_order_not_finished_find_guider_lead = (TextView) view.findViewById(R.id.tv_my_order_not_finished_find_guider_lead);
            tv_my_order_not_finished_find_guider_payment = (TextView) view.findViewById(R.id.tv_my_order_not_finished_find_guider_payment);
            tv_find_guider_delete = (TextView) view.findViewById(R.id.tv_find_guider_delete);
            tv_my_order_not_finished_find_guider_gender = (TextView) view.findViewById(R.id.tv_my_order_not_finished_find_guider_gender);
            // Registers the holder as the row's click listener once, at inflation time, the same
            // way the rental holder does.
            view.setOnClickListener(this);
        }

        public void init2(final NotFinishedOrder car) {
            // Same bind order as the rental holder: store the order, replace the delete listener,
            // then fill the labels from pReq.
            notFinishedOrder2 = car;
            // Replaced on each bind so the handler never refers to an order this row no longer
            // shows.
            tv_find_guider_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same delete flow as the rental holder, keyed on notFinishedOrder2's id.
                    NetworkRequest.requestByGet(mContext, "正在删除订单....", Interfaces.deleteOrder(notFinishedOrder2.id), new NetworkRequest.OnNetworkResponseHandler() {

                        @Override
                        public void onResponse(String responseBody) {
                            try {
                                JSONObject json = new JSONObject(responseBody);
                                int result = json.getInt("status");
                                // Status 1 removes notFinishedOrder2 from data and then calls
                                // refreshUp(null); any other status, or a JSONException, leaves
                                // the row in place.
                                if (result == 1) {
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
            // getView routes only order type 3 to this holder, so the third branch is the one
            // taken; the other branches would apply only if that routing changed.
            if (car.type == 1) {
                tv_my_order_not_finished_find_guider_type.setText("租车需求");
            } else if (car.type == 2) {
                tv_my_order_not_finished_find_guider_type.setText("出租需求");
            } else if (car.type == 3) {
                tv_my_order_not_finished_find_guider_type.setText("找导游需求");
            } else {
                tv_my_order_not_finished_find_guider_type.setText("我要带团需求");
            }
            // Start date, end date and reqArea are shown as the raw strings from pReq, without
            // formatting or a placeholder for empty values.
            tv_my_order_not_finished_find_guider_startDate.setText(car.pReq.startDate);
            tv_my_order_not_finished_find_guider_endDate.setText(car.pReq.endDate);
            tv_my_order_not_finished_find_guider_route.setText(car.pReq.reqArea);
            // Lead codes 1 to 4 have labels and there is no else branch, so any other value leaves
            // the text from the layout or from the previous order bound to this row.
            if (car.pReq.lead == 1) {
                tv_my_order_not_finished_find_guider_lead.setText("一年以上");
            } else if (car.pReq.lead == 2) {
                tv_my_order_not_finished_find_guider_lead.setText("两年以上");
            } else if (car.pReq.lead == 3) {
                tv_my_order_not_finished_find_guider_lead.setText("五年以上");
            } else if (car.pReq.lead == 4) {
                tv_my_order_not_finished_find_guider_lead.setText("十年以上");
            }
            // Here role is a single choice from 1 to 4, with 4 meaning the scenic-spot guide,
            // while the lead holder reads the same field as summed flags in which 4 means team
            // leader; any other value keeps the recycled text.
            if (car.pReq.role == 1) {
                tv_my_order_not_finished_find_guider_type2.setText("地接（省内导游）");
            } else if (car.pReq.role == 2) {
                tv_my_order_not_finished_find_guider_type2.setText("全陪（国内导游）");
            } else if (car.pReq.role == 3) {
                tv_my_order_not_finished_find_guider_type2.setText("领队（出国导游）");
            } else if (car.pReq.role == 4) {
                tv_my_order_not_finished_find_guider_type2.setText("景区讲解");
            }
            // Same six payment codes and catch-all label as the other holders.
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
            // Gender 1 and 2 restrict to men or women; every other value, 0 included, shows that
            // either gender is accepted.
            if (car.pReq.gender == 1) {
                tv_my_order_not_finished_find_guider_gender.setText("限男性");
            } else if (car.pReq.gender == 2) {
                tv_my_order_not_finished_find_guider_gender.setText("限女性");
            } else {
                tv_my_order_not_finished_find_guider_gender.setText("男女不限");
            }

        }

        @Override
        public void onClick(View v) {
            // Only the order goes to the find-guide detail screen; each holder uses its own extra
            // key, so the key names must match what the matching activity reads.
            Intent intent_details = new Intent(mContext, MyOrderNotFinishFindGuiderDetailsActivity.class);
            // The key here is notFinishedOrder2, unlike the lessor holder's notFinishedOrder and
            // the lead holder's notFinishedOrder4.
            intent_details.putExtra("notFinishedOrder2", notFinishedOrder2);
            mContext.startActivity(intent_details);
        }
    }

    //出租需求
    private class ViewHolderLessor implements View.OnClickListener {
        /**
         * Lessor holder, used only for orders of type 2; its layout reuses the ids
         * rent_require_tv_time and tv_divider, which are found only within this row's view.
         */
        public TextView tv_my_order_not_finished_lessor_type, tv_my_order_not_finished_lessor_licenseNo, tv_my_order_not_finished_lessor_model, tv_my_order_not_finished_lessor_rentType, tv_my_order_not_finished_lessor_startDate, tv_my_order_not_finished_lessor_endDate, tv_my_order_not_finished_lessor_area,
                tv_my_order_not_finished_lessor_payment, tv_lessor_delete, rent_require_tv_time, tv_divider;
        /**
         * The order this row shows; the delete handler and the row click read it when they fire.
         */
        public NotFinishedOrder notFinishedOrder3;

        /**
         * Looks up each label once per inflated lessor row and registers the holder as the row's
         * click listener.
         */
        public ViewHolderLessor(View view) {
            tv_my_order_not_finished_lessor_type = (TextView) view.findViewById(R.id.tv_my_order_not_finished_lessor_type);
            tv_my_order_not_finished_lessor_licenseNo = (TextView) view.findViewById(R.id.tv_my_order_not_finished_lessor_licenseNo);
            tv_my_order_not_finished_lessor_model = (TextView) view.findViewById(R.id.tv_my_order_not_finished_lessor_model);
            tv_my_order_not_finished_lessor_startDate = (TextView) view.findViewById(R.id.tv_my_order_not_finished_lessor_startDate);
            tv_my_order_not_finished_lessor_endDate = (TextView) view.findViewById(R.id.tv_my_order_not_finished_lessor_endDate);
            tv_my_order_not_finished_lessor_area = (TextView) view.findViewById(R.id.tv_my_order_not_finished_lessor_area);
            tv_my_order_not_finished_lessor_payment = (TextView) view.findViewById(R.id.tv_my_order_not_finished_lessor_payment);
            tv_lessor_delete = (TextView) view.findViewById(R.id.tv_lessor_delete);
            rent_require_tv_time = (TextView) view.findViewById(R.id.rent_require_tv_time);
            tv_divider = (TextView) view.findViewById(R.id.tv_divider);
            tv_my_order_not_finished_lessor_rentType = (TextView) view.findViewById(R.id.tv_my_order_not_finished_lessor_rentType);
            view.setOnClickListener(this);
        }

        public void init3(final NotFinishedOrder car) {
            // Same bind order as the other holders: store the order, replace the delete listener,
            // then set the labels.
            notFinishedOrder3 = car;
            // A new listener on each bind ties the delete label to the order bound now.
            tv_lessor_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same delete flow as the other holders, using notFinishedOrder3's id.
                    NetworkRequest.requestByGet(mContext, "正在删除订单....", Interfaces.deleteOrder(notFinishedOrder3.id), new NetworkRequest.OnNetworkResponseHandler() {

                        @Override
                        public void onResponse(String responseBody) {
                            try {
                                JSONObject json = new JSONObject(responseBody);
                                int result = json.getInt("status");
                                // Only status 1 removes notFinishedOrder3 from data and calls
                                // refreshUp(null); anything else changes nothing.
                                if (result == 1) {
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
            // Only order type 2 reaches this holder through getView, so the second branch is the
            // one taken.
            if (car.type == 1) {
                tv_my_order_not_finished_lessor_type.setText("租车需求");
            } else if (car.type == 2) {
                tv_my_order_not_finished_lessor_type.setText("出租需求");
            } else if (car.type == 3) {
                tv_my_order_not_finished_lessor_type.setText("找导游需求");
            } else {
                tv_my_order_not_finished_lessor_type.setText("我要带团需求");
            }
            // The licence number is shown as stored, with no fallback when it is empty.
            tv_my_order_not_finished_lessor_licenseNo.setText(car.pReq.licenseNo);
            // Model codes 1 to 37 map to labels grouped in consecutive ranges by vehicle class,
            // each class ordered by seat count or price band, with 37 as the catch-all model.
            // There is no else, so any other code, 0 included, keeps the recycled row's text.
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
                tv_my_order_not_finished_lessor_model.setText("轿车（41-50座）");
            } else if (car.pReq.model == 36) {
                tv_my_order_not_finished_lessor_model.setText("轿车（100万以上）");
            } else if (car.pReq.model == 37) {
                tv_my_order_not_finished_lessor_model.setText("其他车型");
            }
            // Same rent-type handling as the rental holder: 1 and 4 show start, divider and end
            // under a time-span caption, while 2, 3, 5 and 6 hide start and divider and show the
            // end date under an arrival caption. Unlike the rental holder, the label is set only
            // in this one chain, and codes outside 1 to 6 change nothing.
            if (car.pReq.rentType == 1) {
                tv_my_order_not_finished_lessor_rentType.setText("返空");
                rent_require_tv_time.setText("租车时间：");
                tv_my_order_not_finished_lessor_startDate.setText(car.pReq.startDate);
                tv_my_order_not_finished_lessor_startDate.setVisibility(View.VISIBLE);
                tv_my_order_not_finished_lessor_endDate.setVisibility(View.VISIBLE);
                tv_my_order_not_finished_lessor_endDate.setText(car.pReq.endDate);
                tv_divider.setVisibility(View.VISIBLE);
            } else if (car.pReq.rentType == 2) {
                tv_my_order_not_finished_lessor_rentType.setText("接飞机");
                rent_require_tv_time.setText("到达时间：");
                tv_divider.setVisibility(View.GONE);
                tv_my_order_not_finished_lessor_startDate.setVisibility(View.GONE);
                tv_my_order_not_finished_lessor_endDate.setText(car.pReq.endDate);
            } else if (car.pReq.rentType == 3) {
                tv_my_order_not_finished_lessor_rentType.setText("送飞机");
                rent_require_tv_time.setText("到达时间：");
                tv_divider.setVisibility(View.GONE);
                tv_my_order_not_finished_lessor_startDate.setVisibility(View.GONE);
                tv_my_order_not_finished_lessor_endDate.setText(car.pReq.endDate);
            } else if (car.pReq.rentType == 4) {
                tv_my_order_not_finished_lessor_rentType.setText("接团");
                rent_require_tv_time.setText("租车时间：");
                tv_my_order_not_finished_lessor_startDate.setText(car.pReq.startDate);
                tv_my_order_not_finished_lessor_startDate.setVisibility(View.VISIBLE);
                tv_my_order_not_finished_lessor_endDate.setVisibility(View.VISIBLE);
                tv_divider.setVisibility(View.VISIBLE);
                tv_my_order_not_finished_lessor_endDate.setText(car.pReq.endDate);
            } else if (car.pReq.rentType == 5) {
                tv_my_order_not_finished_lessor_rentType.setText("接火车");
                rent_require_tv_time.setText("到达时间：");
                tv_divider.setVisibility(View.GONE);
                tv_my_order_not_finished_lessor_startDate.setVisibility(View.GONE);
                tv_my_order_not_finished_lessor_endDate.setText(car.pReq.endDate);
            } else if (car.pReq.rentType == 6) {
                tv_my_order_not_finished_lessor_rentType.setText("送火车");
                rent_require_tv_time.setText("到达时间：");
                tv_divider.setVisibility(View.GONE);
                tv_my_order_not_finished_lessor_startDate.setVisibility(View.GONE);
                tv_my_order_not_finished_lessor_endDate.setText(car.pReq.endDate);
            }
            // The area shown for lessor rows is pReq.cArea, the same field the rental holder uses.
            tv_my_order_not_finished_lessor_area.setText(car.pReq.cArea);
            // Same payment codes and fallback as the other three holders.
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

        @Override
        public void onClick(View v) {
            // Opens the lessor detail screen with the bound order as the only extra.
            Intent intent_details = new Intent(mContext, MyOrderNotFinishedLessorDetailsActivity.class);
            // The key is notFinishedOrder, without the number suffix the other holders add to
            // their keys.
            intent_details.putExtra("notFinishedOrder", notFinishedOrder3);
            mContext.startActivity(intent_details);
        }
    }

    //我要带团需求
    private class ViewHolderLead implements View.OnClickListener {
        /**
         * Lead holder, used for order type 4 and for every type outside 1 to 3; its fields are the
         * row's text views plus the order last bound.
         */
        public TextView tv_my_order_not_finished_lead_area, tv_my_order_not_finished_lead_startDate, tv_my_order_not_finished_lead_endDate, tv_my_order_not_finished_lead_team, tv_my_order_not_finished_lead_payment, tv_my_order_not_finished_lead_consume,
                tv_lead_role, tv_lead_delete;
        /**
         * Read at click time by both the delete handler and the row click.
         */
        public NotFinishedOrder notFinishedOrder4;

        /**
         * Looks up each label once per inflated lead row and registers the holder as the row's
         * click listener.
         */
        public ViewHolderLead(View view) {
            tv_my_order_not_finished_lead_area = (TextView) view.findViewById(R.id.tv_my_order_not_finished_lead_area);
            tv_my_order_not_finished_lead_startDate = (TextView) view.findViewById(R.id.tv_my_order_not_finished_lead_startDate);
            tv_my_order_not_finished_lead_endDate = (TextView) view.findViewById(R.id.tv_my_order_not_finished_lead_endDate);
            tv_my_order_not_finished_lead_team = (TextView) view.findViewById(R.id.tv_my_order_not_finished_lead_team);
            tv_my_order_not_finished_lead_payment = (TextView) view.findViewById(R.id.tv_my_order_not_finished_lead_payment);
            tv_my_order_not_finished_lead_consume = (TextView) view.findViewById(R.id.tv_my_order_not_finished_lead_consume);
            tv_lead_role = (TextView) view.findViewById(R.id.tv_lead_role);
            tv_lead_delete = (TextView) view.findViewById(R.id.tv_lead_delete);
            view.setOnClickListener(this);
        }

        public void init4(final NotFinishedOrder car) {
            // Same bind order as the other holders: store the order, replace the delete listener,
            // then fill the labels.
            notFinishedOrder4 = car;
            // Replaced on each bind so deleting always targets the order this row shows now.
            tv_lead_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same delete flow as the other holders, using notFinishedOrder4's id.
                    NetworkRequest.requestByGet(mContext, "正在删除订单....", Interfaces.deleteOrder(notFinishedOrder4.id), new NetworkRequest.OnNetworkResponseHandler() {

                        @Override
                        public void onResponse(String responseBody) {
                            try {
                                JSONObject json = new JSONObject(responseBody);
                                int result = json.getInt("status");
                                if (result == 1) {
                                    // On status 1 the order is removed from data before
                                    // refreshUp(null) runs; other statuses and JSON errors leave
                                    // it.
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
            // Area and both dates are shown as the raw strings from pReq.
            tv_my_order_not_finished_lead_area.setText(car.pReq.area);
            tv_my_order_not_finished_lead_startDate.setText(car.pReq.startDate);
            tv_my_order_not_finished_lead_endDate.setText(car.pReq.endDate);
            // Team 1 and 2 have labels and every other value shows the catch-all label, so this
            // field is always rewritten.
            if (car.pReq.team == 1) {
                tv_my_order_not_finished_lead_team.setText("团队");
            } else if (car.pReq.team == 2) {
                tv_my_order_not_finished_lead_team.setText("散客");
            } else {
                tv_my_order_not_finished_lead_team.setText("其它");
            }
            // Same six payment codes and catch-all label as the other holders.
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


            //消费
            if (car.pReq.consume == 1) {
                // The fifteen consume codes are sums of four base choices at 1, 2, 4 and 8, and
                // each label lists the texts of the base choices in its sum; for example 13 = 1 +
                // 4 + 8 lists the labels of codes 1, 4 and 8. Code 0 and values above 15 match no
                // branch and keep the recycled text.
                tv_my_order_not_finished_lead_consume.setText("购物+自费");
            } else if (car.pReq.consume == 2) {
                tv_my_order_not_finished_lead_consume.setText("只自费");
            } else if (car.pReq.consume == 3) {
                tv_my_order_not_finished_lead_consume.setText("购物+自费，只自费");
            } else if (car.pReq.consume == 4) {
                tv_my_order_not_finished_lead_consume.setText("只团购");
            } else if (car.pReq.consume == 5) {
                tv_my_order_not_finished_lead_consume.setText("购物+自费，只团购");
            } else if (car.pReq.consume == 6) {
                tv_my_order_not_finished_lead_consume.setText("只自费，只团购");
            } else if (car.pReq.consume == 7) {
                tv_my_order_not_finished_lead_consume.setText("只自费，只团购，购物+自费");
            } else if (car.pReq.consume == 8) {
                tv_my_order_not_finished_lead_consume.setText("纯玩儿");
            } else if (car.pReq.consume == 9) {
                tv_my_order_not_finished_lead_consume.setText("购物+自费，纯玩儿");
            } else if (car.pReq.consume == 10) {
                tv_my_order_not_finished_lead_consume.setText("只自费，纯玩儿");
            } else if (car.pReq.consume == 11) {
                tv_my_order_not_finished_lead_consume.setText("购物+自费，只自费，纯玩儿");
            } else if (car.pReq.consume == 12) {
                tv_my_order_not_finished_lead_consume.setText("只团购，纯玩儿");
            } else if (car.pReq.consume == 13) {
                tv_my_order_not_finished_lead_consume.setText("购物+自费，只团购，纯玩儿");
            } else if (car.pReq.consume == 14) {
                tv_my_order_not_finished_lead_consume.setText("只自费，只团购，纯玩儿");
            } else if (car.pReq.consume == 15) {
                tv_my_order_not_finished_lead_consume.setText("只自费，只团购，购物+自费，纯玩儿");
            }

            // Role codes 1 to 15 are sums of four base roles at 1, 2, 4 and 8, and each label
            // lists its parts; for example 11 = 1 + 2 + 8 shows three roles. Here 4 means team
            // leader, unlike the find-guide holder, and 0 or values above 15 keep the recycled
            // text.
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
            }else if (car.pReq.role == 8) {
                tv_lead_role.setText("景区讲解");
            }else if (car.pReq.role == 9) {
                tv_lead_role.setText("地接,景区讲解");
            }else if (car.pReq.role == 10) {
                tv_lead_role.setText("全陪,景区讲解");
            }else if (car.pReq.role == 11) {
                tv_lead_role.setText("地接,全陪,景区讲解");
            } else if (car.pReq.role == 12) {
                tv_lead_role.setText("领队,景区讲解");
            }else if (car.pReq.role == 13) {
                tv_lead_role.setText("地接,领队,景区讲解");
            }else if (car.pReq.role == 14) {
                tv_lead_role.setText("全陪,领队,景区讲解");
            }else if (car.pReq.role == 15) {
                tv_lead_role.setText("地接,全陪,领队,景区讲解");
            }
        }

        @Override
        public void onClick(View v) {
            // Opens the lead detail screen with the bound order under its own key.
            Intent intent_details = new Intent(mContext, MyOrderNotFinishedLeadDetailsActivity.class);
            // The key notFinishedOrder4 has to match what the lead detail activity reads.
            intent_details.putExtra("notFinishedOrder4", notFinishedOrder4);
            mContext.startActivity(intent_details);
        }
    }

}
