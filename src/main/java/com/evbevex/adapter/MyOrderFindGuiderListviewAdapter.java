/*
 * Loads a paged list of Company records for one order, shows each as a row, and lets the user
 * confirm one candidate through a network call. getRequestUrl supplies the URL for each page and
 * parse turns the JSON array into the list the inherited adapter serves through getItem. getView
 * recycles row views through ViewHolder, whose init fills the texts and wires the click handlers
 * for each row. The int type fixed at construction chooses which fields, labels and button text
 * init shows, and which toast confirmOder raises. A confirmation the server accepts removes the
 * row, asks for a refresh, calls SMSTools with the mobile, opens MyOrderActivityTwo and finishes
 * the hosting activity.
 */
package com.evbevex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evbevex.R;
import com.evbevex.activities.MIneDataGuideActivity;
import com.evbevex.activities.MineDataCompanyActivity;
import com.evbevex.activities.MineDataMasterActivity;
import com.evbevex.activities.MineDataPerosnalActivity;
import com.evbevex.activities.MyOrderActivityTwo;
import com.evbevex.model.Company;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.evbevex.network.Tools;
import com.evbevex.widget.SMSTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds the inherited list to Company so getItem and parse share one element type; getRequestUrl
 * and parse are the hooks overridden for the base class, and getView builds the rows.
 */
public class MyOrderFindGuiderListviewAdapter extends CarRentalListViewBaseAdapter<Company> {

    /**
     * Holder of the row most recently bound; getView overwrites it on every call, so it only means
     * something inside a single getView call and is not tied to any one row.
     */
    private ViewHolder viewHolder;
    /**
     * Order whose candidates are listed; it goes into the page URL and into the confirm request.
     */
    private String orderId;
    /**
     * Mode from the constructor: 1 shows age, lead age and guide or lead licence labels; 2 hides
     * the lead-age row and shows a role name with document labels for that role. Any other value
     * skips both blocks in init and raises no toast on confirm.
     */
    private int type;
    /**
     * Hosting screen, used for the toasts and finished after a successful confirmation, while
     * mContext starts the new screens.
     */
    private Activity activity;

    /**
     * @param type 1 请领队 ，2 确认出团
     */
    public MyOrderFindGuiderListviewAdapter(Context ctx, String orderId, int type, Activity activity) {
        super(ctx);
        this.orderId = orderId;
        this.type = type;
        this.activity = activity;
        this.activity = activity;
        // Called last, after orderId, type and activity are assigned, so whatever loading it
        // starts sees the final field values.
        request();
    }

    @Override
    protected String getRequestUrl(int page) {
        // The second argument is the fixed -1 for every page; only page changes between loads.
        return Interfaces.myOrderPersonNotFinish(orderId, -1, page);
    }

    @Override
    protected List<Company> parse(String jsonString) {
        // A new Gson per call; the anonymous TypeToken subclass keeps the generic List<Company>
        // type, which a plain class literal would lose to erasure.
        Gson g = new Gson();
        return g.fromJson(jsonString, new TypeToken<List<Company>>() {
        }.getType());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A recycled convertView already carries its holder in its tag, so findViewById runs only
        // once per inflated row.
        if (convertView == null) {
            // Inflating with a null parent means the item root's layout_* attributes are not
            // resolved against the ListView.
            convertView = inflater.inflate(R.layout.my_order_find_guider_listview_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final Gson g = new Gson();

        Company item = getItem(position);
        // init rebinds every text and listener from this position's Company, which keeps a
        // recycled view from showing the previous row's data or confirming the wrong record.
        viewHolder.init(item);

        return convertView;
    }

    /**
     * Sends the confirmation for one candidate and acts only when the response's "status" is 1.
     * Example: {"status":1} with type 2 removes the row, toasts the departure message, opens
     * MyOrderActivityTwo and finishes activity; {"status":0} changes nothing and shows no message.
     */
    private void confirmOder(final Company car) {
        NetworkRequest.requestByGet(mContext, "正在确认...",
                Interfaces.confirmOrder(orderId, car.id, ""), new NetworkRequest.OnNetworkResponseHandler() {
                    @Override
                    public void onResponse(String result) {
                        int status = 0;
                        try {
                            // new JSONObject or getInt throws JSONException when the body is not
                            // JSON or the key is missing or not numeric; the catch only prints it,
                            // so such a response leaves the screen unchanged.
                            status = new JSONObject(result).getInt("status");
                            if (status == 1) {
                                // Removes the Company object this row was bound to from the
                                // inherited data list before refreshUp(null) is asked to refresh.
                                data.remove(car);
                                refreshUp(null);
                                // The candidate's mobile is passed to SMSTools only after the
                                // server has accepted the confirmation.
                                SMSTools.getSms(car.mobile);
                                // Toast text depends on type; a type other than 1 or 2 shows
                                // nothing but still navigates below.
                                if (type == 1) {
                                    Toast.makeText(activity, "确认请导游成功！", Toast.LENGTH_LONG).show();
                                } else if (type == 2) {
                                    Toast.makeText(activity, "确认出团成功！", Toast.LENGTH_LONG).show();
                                }

                                // mContext starts the next screen, then activity.finish() closes
                                // this one so Back does not return to the list of the order just
                                // confirmed.
                                Intent i = new Intent(mContext, MyOrderActivityTwo.class);
                                mContext.startActivity(i);
                                activity.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Caches one row's child views and binds a Company into them; as an inner class it reaches the
     * adapter's mContext, type and confirmOder from its click handlers.
     */
    private class ViewHolder implements View.OnClickListener {
        public LinearLayout ll_my_order_find_guider_not_finish_item_leadAge;
        public ImageView my_order_find_guider_not_finish_item_gender;
        public TextView my_order_find_guider_not_finish_item_mobile;
        public TextView my_order_find_guider_not_finish_item_userName;
        public TextView my_order_find_guider_not_finish_item_leadAge;
        public TextView my_order_find_guider_not_finish_item_age;
        public TextView my_order_find_guider_not_finish_item_level;
        public TextView my_order_lessor_not_finish_item_sure;
        public CircleImageView my_order_lessor_not_finish_item_header;
        public TextView my_order_find_guider_not_finish_item_role;

        /**
         * Each child is looked up once when the holder is created; init afterwards only sets
         * values and listeners.
         */
        public ViewHolder(View v) {
            my_order_find_guider_not_finish_item_userName = (android.widget.TextView) v
                    .findViewById(R.id.my_order_find_guider_not_finish_item_userName);
            my_order_find_guider_not_finish_item_age = (TextView) v
                    .findViewById(R.id.my_order_find_guider_not_finish_item_age);
            my_order_find_guider_not_finish_item_leadAge = (TextView) v
                    .findViewById(R.id.my_order_find_guider_not_finish_item_leadAge);
            my_order_find_guider_not_finish_item_level = (TextView) v
                    .findViewById(R.id.my_order_find_guider_not_finish_item_level);
            my_order_lessor_not_finish_item_sure = (TextView) v
                    .findViewById(R.id.my_order_lessor_not_finish_item_sure);
            my_order_lessor_not_finish_item_header = (CircleImageView) v
                    .findViewById(R.id.my_order_lessor_not_finish_item_header);
            my_order_find_guider_not_finish_item_role = (TextView) v
                    .findViewById(R.id.my_order_find_guider_not_finish_item_role);
            ll_my_order_find_guider_not_finish_item_leadAge = (LinearLayout) v
                    .findViewById(R.id.ll_my_order_find_guider_not_finish_item_leadAge);
            my_order_find_guider_not_finish_item_mobile = (TextView) v
                    .findViewById(R.id.my_order_find_guider_not_finish_item_mobile);
            my_order_find_guider_not_finish_item_gender = (ImageView) v
                    .findViewById(R.id.my_order_find_guider_not_finish_item_gender);
            v.setOnClickListener(this);
        }

        /**
         * Rebuilds the whole row from car on every bind: the button, phone and avatar listeners
         * are replaced and every text is recomputed from type and car.appType.
         */
        public void init(final Company car) {
            // A fresh listener on each bind captures this row's car, so a recycled button always
            // confirms the record currently shown.
            my_order_lessor_not_finish_item_sure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    confirmOder(car);
                }
            });

            //性别
            if (car.appType == 5 || car.appType == 8) {
                my_order_find_guider_not_finish_item_gender.setVisibility(View.VISIBLE);
                if (car.gender == 1) {
                    my_order_find_guider_not_finish_item_gender.setImageResource(R.drawable.boy);
                } else if (car.gender == 2) {
                    my_order_find_guider_not_finish_item_gender.setImageResource(R.drawable.girl);
                }
            } else
                my_order_find_guider_not_finish_item_gender.setVisibility(View.GONE);

            if (type == 1) {//请领队
                ll_my_order_find_guider_not_finish_item_leadAge
                        .setVisibility(View.VISIBLE);
                // The button label is set on each bind because the same row layout serves both
                // modes.
                my_order_lessor_not_finish_item_sure.setText("确认请他");
                // -1 is shown as an empty age; any other value gets the years suffix, so 34
                // becomes "34 岁".
                if (car.age == -1) {
                    my_order_find_guider_not_finish_item_age.setText("");
                } else {
                    my_order_find_guider_not_finish_item_age.setText(car.age + " 岁");
                }
                // level joins the held credentials in the fixed order 身份证, 导游证, 领队证 from isId,
                // isGuide and isLead. The eight ifs cover every 0/1 combination, so exactly one
                // matches when all flags are 0 or 1; e.g. isId=0, isGuide=1, isLead=1 gives
                // "导游证,领队证". A flag outside 0/1 matches none and leaves the empty string.
                String level = "";


                if (car.isId == 1 && car.isGuide == 0 && car.isLead == 0) {
                    level = "身份证";
                }
                if (car.isId == 1 && car.isGuide == 1 && car.isLead == 0) {
                    level = "身份证,导游证";
                }
                if (car.isId == 1 && car.isGuide == 1 && car.isLead == 1) {
                    level = "身份证,导游证,领队证";
                }
                if (car.isId == 0 && car.isGuide == 1 && car.isLead == 1) {
                    level = "导游证,领队证";
                }
                if (car.isId == 1 && car.isGuide == 0 && car.isLead == 1) {
                    level = "身份证,领队证";
                }
                if (car.isId == 0 && car.isGuide == 1 && car.isLead == 0) {
                    level = "导游证";
                }
                if (car.isId == 0 && car.isGuide == 0 && car.isLead == 1) {
                    level = "领队证";
                }
                if (car.isId == 0 && car.isGuide == 0 && car.isLead == 0) {
                    level = "";
                }
                my_order_find_guider_not_finish_item_level.setText(level);

            } else if (type == 2) {//确认出团
                // Type 2 hides the lead-age row, though its text is still written further down.
                ll_my_order_find_guider_not_finish_item_leadAge
                        .setVisibility(View.GONE);
                my_order_lessor_not_finish_item_sure.setText("确认出团");
                // The age TextView is reused here for the role name of appType 1 to 7; appType 8
                // or any other value sets no role name and no level text below, so a recycled view
                // keeps its earlier texts.
                if (car.appType == 1) {
                    my_order_find_guider_not_finish_item_age.setText("单车师傅");
                } else if (car.appType == 2) {
                    my_order_find_guider_not_finish_item_age.setText("车队");
                } else if (car.appType == 3) {
                    my_order_find_guider_not_finish_item_age.setText("车主");
                } else if (car.appType == 4) {
                    my_order_find_guider_not_finish_item_age.setText("公司");
                } else if (car.appType == 5) {
                    my_order_find_guider_not_finish_item_age.setText("个人");
                } else if (car.appType == 6) {
                    my_order_find_guider_not_finish_item_age.setText("单位");
                } else if (car.appType == 7) {
                    my_order_find_guider_not_finish_item_age.setText("旅行社");
                }

                // For appType 1 the sixteen ifs cover every 0/1 combination of isDriving,
                // isDriver, isOperation and isId, and the labels always appear in the order 行驶证,
                // 驾驶证, 运营证, 身份证. Example: isDriving=1, isDriver=0, isOperation=1, isId=0 gives
                // "行驶证,运营证".
                if (car.appType == 1) {
                    String level = "";
                    if (car.isDriving == 1 && car.isDriver == 0
                            && car.isOperation == 0 && car.isId == 0) {
                        level = "行驶证";
                    }
                    if (car.isDriving == 1 && car.isDriver == 1
                            && car.isOperation == 0 && car.isId == 0) {
                        level = "行驶证,驾驶证";
                    }
                    if (car.isDriving == 1 && car.isDriver == 1
                            && car.isOperation == 1 && car.isId == 0) {
                        level = "行驶证,驾驶证,运营证";
                    }
                    if (car.isDriving == 1 && car.isDriver == 1
                            && car.isOperation == 1 && car.isId == 1) {
                        level = "行驶证,驾驶证,运营证,身份证";
                    }
                    if (car.isDriving == 1 && car.isDriver == 0
                            && car.isOperation == 1 && car.isId == 1) {
                        level = "行驶证,运营证,身份证";
                    }
                    if (car.isDriving == 0 && car.isDriver == 1
                            && car.isOperation == 1 && car.isId == 1) {
                        level = "驾驶证,运营证,身份证";
                    }
                    if (car.isDriving == 1 && car.isDriver == 1
                            && car.isOperation == 0 && car.isId == 1) {
                        level = "行驶证,驾驶证,身份证";
                    }
                    if (car.isDriving == 0 && car.isDriver == 0
                            && car.isOperation == 1 && car.isId == 1) {
                        level = "运营证,身份证";
                    }
                    if (car.isDriving == 0 && car.isDriver == 0
                            && car.isOperation == 0 && car.isId == 1) {
                        level = "身份证";
                    }
                    if (car.isDriving == 0 && car.isDriver == 0
                            && car.isOperation == 0 && car.isId == 0) {
                        level = "";
                    }

                    if (car.isDriving == 1 && car.isDriver == 0
                            && car.isOperation == 0 && car.isId == 1) {
                        level = "行驶证,身份证";
                    }

                    if (car.isDriving == 0 && car.isDriver == 1
                            && car.isOperation == 0 && car.isId == 1) {
                        level = "驾驶证,身份证";
                    }

                    if (car.isDriving == 0 && car.isDriver == 1
                            && car.isOperation == 0 && car.isId == 0) {
                        level = "驾驶证";
                    }

                    if (car.isDriving == 1 && car.isDriver == 0
                            && car.isOperation == 1 && car.isId == 0) {
                        level = "行驶证,运营证";
                    }

                    if (car.isDriving == 0 && car.isDriver == 0
                            && car.isOperation == 1 && car.isId == 0) {
                        level = "运营证";
                    }

                    if (car.isDriving == 0 && car.isDriver == 1
                            && car.isOperation == 1 && car.isId == 0) {
                        level = "驾驶证,运营证";
                    }

                    my_order_find_guider_not_finish_item_level.setText(level);

                } else if (car.appType == 2) {
                    // Roles 2 and 3 show only the 负责人身份证 label, taken from isChargeId alone.
                    if (car.isChargeId == 1) {
                        my_order_find_guider_not_finish_item_level.setText("负责人身份证");
                    } else {
                        my_order_find_guider_not_finish_item_level.setText("");
                    }

                } else if (car.appType == 3) {
                    if (car.isChargeId == 1) {
                        my_order_find_guider_not_finish_item_level.setText("负责人身份证");

                    } else {
                        my_order_find_guider_not_finish_item_level.setText("");
                    }

                } else if (car.appType == 4) {
                    // appType 4 reads isPermit, isChargeId and isLead, with isLead supplying the
                    // 营业执照证 label; the eight ifs cover every 0/1 combination, e.g. isPermit=0,
                    // isChargeId=1, isLead=1 gives "负责人身份证,营业执照证".
                    String level = "";

                    if (car.isPermit == 1 && car.isChargeId == 0
                            && car.isLead == 0) {
                        level = "许可证";
                    }
                    if (car.isPermit == 1 && car.isChargeId == 1
                            && car.isLead == 0) {
                        level = "许可证,负责人身份证";
                    }
                    if (car.isPermit == 1 && car.isChargeId == 1
                            && car.isLead == 1) {
                        level = "许可证,负责人身份证,营业执照证";
                    }
                    if (car.isPermit == 0 && car.isChargeId == 1
                            && car.isLead == 1) {
                        level = "负责人身份证,营业执照证";
                    }
                    if (car.isPermit == 1 && car.isChargeId == 0
                            && car.isLead == 1) {
                        level = "许可证,营业执照证";
                    }
                    if (car.isPermit == 0 && car.isChargeId == 1
                            && car.isLead == 0) {
                        level = "负责人身份证";
                    }
                    if (car.isPermit == 0 && car.isChargeId == 0
                            && car.isLead == 1) {
                        level = "营业执照证";
                    }
                    if (car.isPermit == 0 && car.isChargeId == 0
                            && car.isLead == 0) {
                        level = "";
                    }
                    my_order_find_guider_not_finish_item_level.setText(level);
                } else if (car.appType == 5) {
                    // appType 5 shows only the 身份证 label, from isId.
                    if (car.isId == 1) {
                        my_order_find_guider_not_finish_item_level.setText("身份证");
                    } else {
                        my_order_find_guider_not_finish_item_level.setText("");
                    }
                } else if (car.appType == 6) {
                    // appType 6 uses the same eight-case table as appType 4 but takes the 营业执照证
                    // flag from isBusiness; e.g. isPermit=1, isChargeId=0, isBusiness=1 gives
                    // "许可证,营业执照证".
                    String level = "";

                    if (car.isPermit == 1 && car.isChargeId == 0
                            && car.isBusiness == 0) {
                        level = "许可证";
                    }
                    if (car.isPermit == 1 && car.isChargeId == 1
                            && car.isBusiness == 0) {
                        level = "许可证,负责人身份证";
                    }
                    if (car.isPermit == 1 && car.isChargeId == 1
                            && car.isBusiness == 1) {
                        level = "许可证,负责人身份证,营业执照证";
                    }
                    if (car.isPermit == 0 && car.isChargeId == 1
                            && car.isBusiness == 1) {
                        level = "负责人身份证,营业执照证";
                    }
                    if (car.isPermit == 1 && car.isChargeId == 0
                            && car.isBusiness == 1) {
                        level = "许可证,营业执照证";
                    }
                    if (car.isPermit == 0 && car.isChargeId == 1
                            && car.isBusiness == 0) {
                        level = "负责人身份证";
                    }
                    if (car.isPermit == 0 && car.isChargeId == 0
                            && car.isBusiness == 1) {
                        level = "营业执照证";
                    }
                    if (car.isPermit == 0 && car.isChargeId == 0
                            && car.isBusiness == 0) {
                        level = "";
                    }
                    my_order_find_guider_not_finish_item_level.setText(level);
                } else if (car.appType == 7) {
                    // appType 7 repeats the appType 6 table case for case, so a label change meant
                    // for both roles has to be made in both blocks.
                    String level = "";

                    if (car.isPermit == 1 && car.isChargeId == 0
                            && car.isBusiness == 0) {
                        level = "许可证";
                    }
                    if (car.isPermit == 1 && car.isChargeId == 1
                            && car.isBusiness == 0) {
                        level = "许可证,负责人身份证";
                    }
                    if (car.isPermit == 1 && car.isChargeId == 1
                            && car.isBusiness == 1) {
                        level = "许可证,负责人身份证,营业执照证";
                    }
                    if (car.isPermit == 0 && car.isChargeId == 1
                            && car.isBusiness == 1) {
                        level = "负责人身份证,营业执照证";
                    }
                    if (car.isPermit == 1 && car.isChargeId == 0
                            && car.isBusiness == 1) {
                        level = "许可证,营业执照证";
                    }
                    if (car.isPermit == 0 && car.isChargeId == 1
                            && car.isBusiness == 0) {
                        level = "负责人身份证";
                    }
                    if (car.isPermit == 0 && car.isChargeId == 0
                            && car.isBusiness == 1) {
                        level = "营业执照证";
                    }
                    if (car.isPermit == 0 && car.isChargeId == 0
                            && car.isBusiness == 0) {
                        level = "";
                    }
                    my_order_find_guider_not_finish_item_level.setText(level);
                }

            }
            // Appending "" turns mobile into text whatever its declared type; a null shows as the
            // word "null".
            my_order_find_guider_not_finish_item_mobile.setText(car.mobile + "");
            my_order_find_guider_not_finish_item_mobile.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call; FLAG_ACTIVITY_NEW_TASK lets mContext start it even when mContext is
                    // not an Activity.
                    Intent phoneIntent = new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:" + car.mobile));
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(phoneIntent);
                }
            });
            my_order_find_guider_not_finish_item_userName.setText(car.userName);
            // Lead age is written in both modes; in type 2 its row is hidden.
            my_order_find_guider_not_finish_item_leadAge.setText(car.leadAge + "");

            // A plain listener with nothing overridden, handed to Tools.loadImageResourceNew with
            // the image path and the header drawable.
            SimpleImageLoadingListener animateFirstListener = new SimpleImageLoadingListener();
            Tools.loadImageResourceNew(car.imgShowPath,
                    my_order_lessor_not_finish_item_header,
                    animateFirstListener, R.drawable.header);
            // An avatar tap opens a profile screen chosen by appType, passing car.id as "id" and
            // isFromOder as 1; an appType outside 1 to 8 does nothing.
            my_order_lessor_not_finish_item_header.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (car.appType == 1) { //师傅
                        Intent intent = new Intent(mContext, MineDataMasterActivity.class);
                        intent.putExtra("id", car.id);
                        intent.putExtra("isFromOder", 1);
                        mContext.startActivity(intent);
                    } else if (car.appType == 2 || car.appType == 3 || car.appType == 4 || car.appType == 6 || car.appType == 7) { //车队、车主、公司、单位、旅行社
                        Intent intent = new Intent(mContext, MineDataCompanyActivity.class);
                        // Only this screen also receives the role under "company", since it serves
                        // appType 2, 3, 4, 6 and 7.
                        intent.putExtra("company", car.appType);
                        intent.putExtra("id", car.id);
                        intent.putExtra("isFromOder", 1);
                        mContext.startActivity(intent);
                    } else if (car.appType == 5) { //个人
                        Intent intent = new Intent(mContext,
                                MineDataPerosnalActivity.class);
                        intent.putExtra("id", car.id);
                        intent.putExtra("isFromOder", 1);
                        mContext.startActivity(intent);
                    } else if (car.appType == 8) { //导游
                        Intent intent = new Intent(mContext,
                                MIneDataGuideActivity.class);
                        intent.putExtra("id", car.id);
                        intent.putExtra("isFromOder", 1);
                        mContext.startActivity(intent);
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {

        }
    }

}
