/*
 * Feeds a list view with the current user's published requirements, which the inherited paging
 * base class fetches page by page. getRequestUrl builds each page's address from Fields.USERID,
 * and parse turns the JSON reply into Require objects. getItemViewType maps each item's reqType to
 * one of four layout indices, and getView uses that index to pick a row builder. Each builder
 * inflates or recycles a row, keeps a holder in the row's tag and asks that holder to bind the
 * item. Every holder wires a delete button: after a confirmation dialog and a reply with status 1,
 * it removes the item from the shared data list and redraws the list.
 */
package com.evbevex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbevex.R;
import com.evbevex.model.Fields;
import com.evbevex.model.Require;
import com.evbevex.network.Interfaces;
import com.evbevex.network.NetworkRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The generic argument Require fixes the type returned by getItem and stored in the inherited data
 * list, which the delete callbacks below edit directly.
 */
public class MyPublishListviewAdapterTwo extends CarRentalListViewBaseAdapter<Require> {

	private ViewHolder viewHolder;
	

	/**
	 * Calls the inherited request() before returning, so fetching starts as soon as the adapter is
	 * constructed. mContext, used below to inflate rows, read colors and build dialogs, comes from
	 * the base class.
	 */
	public MyPublishListviewAdapterTwo(Context c) {
		super(c);
		request();
	}

	/**
	 * Delegates to the inherited refreshUp with a null argument, so callers need no argument of
	 * their own.
	 */
	public void  refresh(){
		
		refreshUp(null);
		
		
	}
	
	/**
	 * Builds the address of one page of the current user's publications. The user id is read from
	 * the static Fields.USERID on every call, so a change to it affects the next page requested.
	 */
	@Override
	protected String getRequestUrl(int page) {
		return Interfaces.myPublish(Fields.USERID, page);
	}

	/**
	 * Turns a raw reply into items. A null, empty or exactly "[]" body yields null rather than an
	 * empty list, so callers get null for those cases. Any other text goes to Gson, and nothing
	 * here catches its exception on malformed JSON. For example, " []" with a leading space fails
	 * the equality test, reaches Gson and comes back as an empty list.
	 */
	@Override
	protected List<Require> parse(String responseBody) {
		Gson gson = new Gson(); 
		List<Require> requires;
		if (!TextUtils.isEmpty(responseBody) && !TextUtils.equals("[]", responseBody)) {
			// The anonymous TypeToken subclass keeps the full List<Require> type at runtime.
			// Without it, erasure would leave Gson with no element type, and it could not build
			// Require objects.
			requires = gson.fromJson(responseBody, new TypeToken<List<Require>>() {
			}.getType());
		} else {
			requires = null;
		}
		return requires;

	}
	

	/**
	 * Must equal the number of distinct values getItemViewType can return, which is 0 to 3. The
	 * list view keeps one pool of recycled rows per type and does not allow a type at or above
	 * this count.
	 */
	@Override 
	public int getViewTypeCount() { 
		return 4; 		
	} 



	
	// reqType 1 = rental, 2 = lessor, 3 = find guider, anything else = lead
	@Override
	public int getItemViewType(int position) 
	{ 
		// The start value is always overwritten by one of the four branches below, so each item
		// lands in exactly one of the indices 0 to 3.
		int reqtype = 1; 
		Require require = getItem(position);
		// Example: reqType 2 gives index 1 and the lessor layout, while reqType 4, 0 or any other
		// number gives index 3 and the lead layout.
		if(require.reqType == 1)
			reqtype = 0;
		else if (require.reqType == 2) 
			reqtype = 1;
		else if(require.reqType == 3)
			reqtype = 2;
		else
			reqtype = 3;
		return reqtype;	 
	}


	/**
	 * Builds or reuses a row for index 0. A recycled convertView comes from this type's own pool,
	 * so its tag holds a ViewHolder and the cast succeeds.
	 */
	private View creatRentalRequire(int position,View convertView,ViewGroup parent){
		LayoutInflater from = LayoutInflater.from(mContext);
		ViewHolder viewHolder;
		if(convertView==null){
			// Inflating with a null root means the layout's own root layout parameters are not
			// applied; the list view gives the row default ones when it adds it.
			convertView = from.inflate(R.layout.my_order_not_finished_rental_layout, null);
			viewHolder = new ViewHolder(convertView);
			// The tag is the only link from a recycled row back to its holder, so storing the
			// holder here lets later binds skip the findViewById lookups.
			convertView.setTag(viewHolder);
		} else {
			// getTag returns the holder stored when this row was first inflated.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		Gson gson = new Gson();
		Require require = this.getItem(position);
		// Binding runs on every call, for new and recycled rows alike, so all per-item state is
		// reset here, including the delete button's look and click handler.
		viewHolder.init(require,position);
		return convertView;		
	}
	
	/**
	 * Same pattern for index 2, using the guide-search layout and ViewHolderFindGuider. The cast
	 * holds only because getViewTypeCount keeps this type's recycled rows apart from the other
	 * types.
	 */
	private View creatFindGuiderRequire(int position,View convertView,ViewGroup parent){
		LayoutInflater from = LayoutInflater.from(mContext);
		ViewHolderFindGuider viewholder;
		if(convertView==null){
			convertView = from.inflate(R.layout.my_order_not_finished_find_guider_layout, null);
			viewholder = new ViewHolderFindGuider(convertView);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolderFindGuider) convertView.getTag();
		}
		
		Gson gson = new Gson();
		Require require = this.getItem(position);
		viewholder.init2(require,position);
		return convertView;		
	}
	
	/**
	 * Builder for index 1: the lessor layout, bound through ViewHolderLessor.init3 with the same
	 * inflate-or-reuse steps.
	 */
	private View creatLessorRequire(int position,View convertView,ViewGroup parent){
		LayoutInflater from = LayoutInflater.from(mContext);
		ViewHolderLessor viewHolder;
		if(convertView==null){
			convertView = from.inflate(R.layout.my_order_not_finished_lessor_layout, null);
			viewHolder = new ViewHolderLessor(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderLessor) convertView.getTag();
		}
		
		Gson gson = new Gson();
		Require require = this.getItem(position);
		viewHolder.init3(require,position);
		return convertView;	
	}
	
	/**
	 * Builder for index 3, reached for every reqType other than 1, 2 and 3; it binds through
	 * ViewHolderLead.init4.
	 */
	private View creatLeadRequire(int position,View convertView,ViewGroup parent){
		LayoutInflater from = LayoutInflater.from(mContext);
		ViewHolderLead viewHolder;
		if(convertView==null){
			convertView = from.inflate(R.layout.my_order_not_finished_lead_layout, null);
			viewHolder = new ViewHolderLead(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolderLead) convertView.getTag();
		}
		
		Gson gson = new Gson();
		Require require = this.getItem(position);
		viewHolder.init4(require,position);
		return convertView;	
	}

	/**
	 * Routes each position to the builder for its view type. Any type other than 0, 1 and 2 falls
	 * through to the lead builder.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int type = getItemViewType(position);
		
		// Prints the position and its type to standard output. This runs for every row drawn,
		// including while scrolling.
		System.out.println("postion:"+position+"-type:"+type);
		if (type == 0) {
			return creatRentalRequire(position, convertView, parent);
		} else if (type==1) {
			return creatLessorRequire(position, convertView, parent);
		} else if(type==2){
			return creatFindGuiderRequire(position, convertView, parent);
		}
		
		return creatLeadRequire(position, convertView, parent);
		
	}


	/**
	 * Holds the text views of a rental row and binds one Require to them. The delete button's text
	 * and colors from the layout are copied at construction. init restores them when a recycled
	 * row that showed a confirmed order is reused for an unconfirmed one.
	 */
	private class ViewHolder implements View.OnClickListener {

		/**
		 * The item most recently bound. When the user confirms a delete, the request reads id and
		 * reqType from this field, not from the parameter captured at bind time.
		 */
		public Require require1;

		public String id1;

		public TextView my_order_not_finished_two_rentType,
				my_order_not_finished_two_startDate,
				my_order_not_finished_two_endDate,
				my_order_not_finished_two_area,
				my_order_not_finished_two_payment,
				my_order_not_finished_two_type,
				tv_rent_require_delete,
				tv_my_publish_listView_createDate,
				rent_require_tv_time,
				my_order_not_finished_two_model,
				my_order_not_finished_two_route,
				my_order_not_finished_two_operaNature,
				tv_divider;
		
		/**
		 * Copied from require.type on each bind.
		 */
		public int type;

		/**
		 * The delete label and colors as inflated, kept to undo the confirmed-order styling.
		 */
		private CharSequence deleteText;
		private ColorStateList deleteColors;

		



		public ViewHolder(View v) {
			
			my_order_not_finished_two_rentType = (TextView) v
					.findViewById(R.id.my_order_not_finished_two_rentType);
			my_order_not_finished_two_startDate = (TextView) v
					.findViewById(R.id.my_order_not_finished_two_startDate);
			my_order_not_finished_two_endDate = (TextView) v
					.findViewById(R.id.my_order_not_finished_two_endDate);
			my_order_not_finished_two_area = (TextView) v
					.findViewById(R.id.my_order_not_finished_two_area);
			my_order_not_finished_two_payment = (TextView) v
					.findViewById(R.id.my_order_not_finished_two_payment);
			my_order_not_finished_two_type = (TextView) v
					.findViewById(R.id.my_order_not_finished_two_type);
			tv_rent_require_delete = (TextView) v
					.findViewById(R.id.tv_rent_require_delete);
			// Captured before any bind changes the label. Reading it after init had run could
			// capture the confirmed-order text instead.
			deleteText = tv_rent_require_delete.getText();
			deleteColors = tv_rent_require_delete.getTextColors();
			tv_my_publish_listView_createDate = (TextView) v
					.findViewById(R.id.tv_my_publish_listView_createDate);
			rent_require_tv_time = (TextView) v
					.findViewById(R.id.rent_require_tv_time);
			tv_divider = (TextView) v.findViewById(R.id.tv_divider);	
			my_order_not_finished_two_operaNature = (TextView) v.findViewById(R.id.my_order_not_finished_two_operaNature);
			my_order_not_finished_two_route = (TextView) v.findViewById(R.id.my_order_not_finished_two_route);
			my_order_not_finished_two_model = (TextView) v.findViewById(R.id.my_order_not_finished_two_model);
			 
			// Registers the holder as the click listener of the whole row.
			v.setOnClickListener(this);
		}

		/**
		 * Writes every field of one item into the row. Each code is turned into text by appending
		 * "" and compared with strings like "3". This works whatever the field's declared type,
		 * and a null String field becomes "null" and matches no code.
		 */
		public void init(final Require require,final int position) {
			require1 = require;
			type = require.type;
			

			// isConfirmOrder equal to 1 turns the delete button into a disabled label with the
			// confirmed-order text in R.color.normal. Any other value restores the stored text,
			// colors and enabled state, which a recycled row needs because it may still carry the
			// disabled look.
			if(TextUtils.equals("1", require.isConfirmOrder+"")){
				tv_rent_require_delete.setText("已确认订单");
				tv_rent_require_delete.setEnabled(false);
				// The color is looked up in resources on every bind of a confirmed row.
				tv_rent_require_delete.setTextColor(mContext.getResources().getColor(R.color.normal));
			} else {
				tv_rent_require_delete.setText(deleteText);
				tv_rent_require_delete.setEnabled(true);
				tv_rent_require_delete.setTextColor(deleteColors);
			} 
			// A new listener replaces the previous one on each bind, so a click acts on this
			// bind's item and position. A disabled view does not deliver clicks, so confirmed
			// orders never open the dialog.
			tv_rent_require_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {		
					// isOrder equal to 1 only switches the dialog message to a warning that an
					// order already exists. Both branches send the same delete request.
					if(TextUtils.equals("1", require.isOrder+"")){
						AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
						// A null listener on the negative button just closes the dialog, and no
						// request is sent.
						builder.setNegativeButton("取消", null);
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								// Sends a GET built from the item's id and reqType, with a
								// deleting text as the second argument. The server's answer
								// arrives in onResponse below.
								NetworkRequest.requestByGet(mContext,"正在删除....", Interfaces.deleteMyPublish(require1.id, require1.reqType), 
										new NetworkRequest.OnNetworkResponseHandler() {
									
									@Override
									public void onResponse(String responseBody) {
										JSONObject json;
										try {
											json = new JSONObject(responseBody);
											// Only a status of 1 removes the item. Any other
											// status leaves the list unchanged. A body that is not
											// JSON, or that lacks an integer status, throws
											// JSONException, which is printed and also leaves the
											// list alone.
											if(json.getInt("status")==1){
												// Removes by the position captured when this row was
												// bound.
												MyPublishListviewAdapterTwo.this.data.remove(position);
												// Tells the list view the data shrank, so it
												// rebuilds the visible rows and rebinds each holder
												// with current positions.
												MyPublishListviewAdapterTwo.this.notifyDataSetChanged();
											}
											
										} catch (JSONException e) {
											e.printStackTrace();
										}
										
									}
								});	
							}
						});
						builder.setTitle("删除需求");
						builder.setMessage("订单已生成，真的要删除该需求吗？");
						// Showing the dialog must happen on the UI thread, which holds here
						// because click handlers run there.
						builder.create().show();
					
					} else {
						
						// Path for items without a generated order. The request and the removal
						// match the branch above, and only the confirmation message is plainer.
						AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
						builder.setNegativeButton("取消", null);
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								NetworkRequest.requestByGet(mContext,"正在删除....", Interfaces.deleteMyPublish(require1.id, require1.reqType), 
										new NetworkRequest.OnNetworkResponseHandler() {
									
									@Override
									public void onResponse(String responseBody) {
										JSONObject json;
										try {
											json = new JSONObject(responseBody);
											if(json.getInt("status")==1){
												MyPublishListviewAdapterTwo.this.data.remove(position);
												// Logs the removed position under the POSITION tag;
												// only the no-order branches log it.
												Log.i("POSITION","----->"+position);
												MyPublishListviewAdapterTwo.this.notifyDataSetChanged();
											}
											
										} catch (JSONException e) {
											e.printStackTrace();
										}
										
									}
								});	
							}
						});
						builder.setTitle("删除需求");
						builder.setMessage("确定删除这条需求？");
						builder.create().show();
					
					}
									
				}
			});			

			// The route shows reqArea as it is, with no placeholder for a missing value, unlike
			// the guide-search row.
			my_order_not_finished_two_route.setText(require.reqArea);
			// operationType 1 to 4 picks one of four operation labels. Any other value shows the
			// no-limit label, so this view is always overwritten on bind.
			if(TextUtils.equals("1", require.operationType+"")){
				my_order_not_finished_two_operaNature.setText("上网旅游车");
			}else if (TextUtils.equals("2", require.operationType+"")) {
				my_order_not_finished_two_operaNature.setText("不上网旅游车");
			}else if (TextUtils.equals("3", require.operationType+"")) {
				my_order_not_finished_two_operaNature.setText("租赁车");
			}else if (TextUtils.equals("4", require.operationType+"")) {
				my_order_not_finished_two_operaNature.setText("其它");
			}else{
				my_order_not_finished_two_operaNature.setText("不限");
			}
			
			tv_my_publish_listView_createDate.setText(require.createDate);
			// Requirement-type labels for codes 1 to 4. A value outside that range keeps whatever
			// text the view already had, which on a recycled row came from an earlier item.
			if (TextUtils.equals(require.reqType+"", 1+"")) {				
				my_order_not_finished_two_type.setText("租车需求");
			} else if (TextUtils.equals(require.reqType+"", 2+"")) {
				my_order_not_finished_two_type.setText("出租需求");
			} else if (TextUtils.equals(require.reqType+"", 3+"")) {
				my_order_not_finished_two_type.setText("找导游");
			} else if (TextUtils.equals(require.reqType+"", 4+"")){
				my_order_not_finished_two_type.setText("我要带团");
			}

			my_order_not_finished_two_startDate.setText(require.startDate);
			my_order_not_finished_two_endDate.setText(require.endDate);

			// Only rentType 1 touches tv_divider, making it visible; other codes leave its
			// visibility as it was. Codes outside 1 to 6 keep the earlier label.
			if (TextUtils.equals(require.rentType+"", 1+"")) {
				my_order_not_finished_two_rentType.setText("返空");
				tv_divider.setVisibility(View.VISIBLE);
			} else if (TextUtils.equals(require.rentType+"", 2+"")) {
				my_order_not_finished_two_rentType.setText("接飞机");
			} else if (TextUtils.equals(require.rentType+"", 3+"")) {
				my_order_not_finished_two_rentType.setText("送飞机");
			} else if (TextUtils.equals(require.rentType+"", 4+"")) {
				my_order_not_finished_two_rentType.setText("接团");
			} else if (TextUtils.equals(require.rentType+"", 5+"")) {
				my_order_not_finished_two_rentType.setText("接火车");
			} else if (TextUtils.equals(require.rentType+"", 6+"")) {
				my_order_not_finished_two_rentType.setText("送火车");
			}
			my_order_not_finished_two_area.setText(require.cArea);

			// Payment codes 1 to 6 map to fixed labels and anything else to the "other" label, so
			// this view always gets fresh text.
			if (TextUtils.equals(require.payment+"", 1+"") ) {				
				my_order_not_finished_two_payment.setText("定金+余款转帐");
			} else if (TextUtils.equals(require.payment+"", 2+"")) {
				my_order_not_finished_two_payment.setText("定金+现付");
			} else if (TextUtils.equals(require.payment+"", 3+"")) {
				my_order_not_finished_two_payment.setText("定金+现付+余额转款");
			} else if (TextUtils.equals(require.payment+"", 4+"")) {
				my_order_not_finished_two_payment.setText("无定金+现付部分+余额转款");
			} else if (TextUtils.equals(require.payment+"", 5+"")) {
				my_order_not_finished_two_payment.setText("无定金+完团转款");
			} else if (TextUtils.equals(require.payment+"", 6+"")) {
				my_order_not_finished_two_payment.setText("无定金+完团现付");
			} else {
				my_order_not_finished_two_payment.setText("其它");
			}

			// Vehicle model codes run in blocks. Codes 1 to 11 are large coaches by seat count, 12
			// to 20 minibuses, 21 to 27 business vans, 28 to 30 off-road vehicles, 31 to 37 sedans
			// by price band and 38 other models. Example: model 24 shows the 11-seat business van.
			// Any other code keeps the previous text.
			if (TextUtils.equals(require.model+"", 1+"")) {
				my_order_not_finished_two_model.setText("大巴车（30座）");
			} else if (TextUtils.equals(require.model+"", 2+"")) {
				my_order_not_finished_two_model.setText("大巴车（33座）");
			} else if (TextUtils.equals(require.model+"", 3+"")) {
				my_order_not_finished_two_model.setText("大巴车（35座）");
			} else if (TextUtils.equals(require.model+"", 4+"")) {
				my_order_not_finished_two_model.setText("大巴车（37座）");
			} else if (TextUtils.equals(require.model+"", 5+"")) {
				my_order_not_finished_two_model.setText("大巴车（39座）");
			} else if (TextUtils.equals(require.model+"", 6+"")) {
				my_order_not_finished_two_model.setText("大巴车（45座）");
			} else if (TextUtils.equals(require.model+"", 7+"")) {
				my_order_not_finished_two_model.setText("大巴车（47座）");
			} else if (TextUtils.equals(require.model+"", 8+"")) {
				my_order_not_finished_two_model.setText("大巴车（49座）");
			} else if (TextUtils.equals(require.model+"", 9+"")) {
				my_order_not_finished_two_model.setText("大巴车（53座）");
			} else if (TextUtils.equals(require.model+"", 10+"")) {
				my_order_not_finished_two_model.setText("大巴车（55座）");
			} else if (TextUtils.equals(require.model+"", 11+"")) {
				my_order_not_finished_two_model.setText("大巴车（56座以上）");
			} else if (TextUtils.equals(require.model+"", 12+"")) {
				my_order_not_finished_two_model.setText("中巴车（15座）");
			} else if (TextUtils.equals(require.model+"", 13+"")) {
				my_order_not_finished_two_model.setText("中巴车（17座）");
			} else if (TextUtils.equals(require.model+"", 14+"")) {
				my_order_not_finished_two_model.setText("中巴车（19座）");
			} else if (TextUtils.equals(require.model+"", 15+"")) {
				my_order_not_finished_two_model.setText("中巴车（20座）");
			} else if (TextUtils.equals(require.model+"", 16+"")) {
				my_order_not_finished_two_model.setText("中巴车（21座）");
			} else if (TextUtils.equals(require.model+"", 17+"")) {
				my_order_not_finished_two_model.setText("中巴车（22座）");
			} else if (TextUtils.equals(require.model+"", 18+"")) {
				my_order_not_finished_two_model.setText("中巴车（23座）");
			} else if (TextUtils.equals(require.model+"", 19+"")) {
				my_order_not_finished_two_model.setText("中巴车（24座）");
			} else if (TextUtils.equals(require.model+"", 20+"")) {
				my_order_not_finished_two_model.setText("中巴车（25座）");
			} else if (TextUtils.equals(require.model+"", 21+"")) {
				my_order_not_finished_two_model.setText("商务车（7座）");
			} else if (TextUtils.equals(require.model+"", 22+"")) {
				my_order_not_finished_two_model.setText("商务车（8座）");
			} else if (TextUtils.equals(require.model+"", 23+"")) {
				my_order_not_finished_two_model.setText("商务车（9座）");
			} else if (TextUtils.equals(require.model+"", 24+"")) {
				my_order_not_finished_two_model.setText("商务车（11座）");
			} else if (TextUtils.equals(require.model+"", 25+"")) {
				my_order_not_finished_two_model.setText("商务车（12座）");
			} else if (TextUtils.equals(require.model+"", 26+"")) {
				my_order_not_finished_two_model.setText("商务车（13座）");
			} else if (TextUtils.equals(require.model+"", 27+"")) {
				my_order_not_finished_two_model.setText("商务车（14座）");
			} else if (TextUtils.equals(require.model+"", 28+"")) {
				my_order_not_finished_two_model.setText("越野车（5座）");
			} else if (TextUtils.equals(require.model+"", 29+"")) {
				my_order_not_finished_two_model.setText("越野车（7座）");
			} else if (TextUtils.equals(require.model+"", 30+"")) {
				my_order_not_finished_two_model.setText("越野车（8座）");
			} else if (TextUtils.equals(require.model+"", 31+"")) {
				my_order_not_finished_two_model.setText("轿车（10万以下）");
			} else if (TextUtils.equals(require.model+"", 32+"")) {
				my_order_not_finished_two_model.setText("轿车（11-20万）");
			} else if (TextUtils.equals(require.model+"", 33+"")) {
				my_order_not_finished_two_model.setText("轿车（21-30万）");
			} else if (TextUtils.equals(require.model+"", 34+"")) {
				my_order_not_finished_two_model.setText("轿车（31-40万）");
			} else if (TextUtils.equals(require.model+"", 35+"")) {
				my_order_not_finished_two_model.setText("轿车（41-50万）");
			} else if (TextUtils.equals(require.model+"", 36+"")) {
				my_order_not_finished_two_model.setText("轿车（51-100万）");
			} else if (TextUtils.equals(require.model+"", 37+"")) {
				my_order_not_finished_two_model.setText("轿车（100万以上）");
			} else  if(TextUtils.equals(require.model+"", 38+"")){
				my_order_not_finished_two_model.setText("其他车型");
			}

		}

		@Override
		public void onClick(View v) {

		}
	}

	private void deleteRequire() {
		
		
	}
	
	/**
	 * Holds and binds a guide-search row. The delete button works as in ViewHolder, but this row
	 * has its own labels for gender, experience and guide role.
	 */
	private class ViewHolderFindGuider implements View.OnClickListener {

		/**
		 * The item most recently bound; the delete request reads id and reqType from it when the
		 * user confirms.
		 */
		public Require require2;
		private CharSequence deleteText;
		private ColorStateList deleteColors;
		public TextView tv_my_order_not_finished_find_guider_type,
						tv_my_order_not_finished_find_guider_type2,
						tv_my_order_not_finished_find_guider_startDate,
						tv_my_order_not_finished_find_guider_endDate,
						tv_my_order_not_finished_find_guider_route,
						tv_my_order_not_finished_find_guider_lead,
						tv_my_order_not_finished_find_guider_gender,
						tv_my_order_not_finished_find_guider_payment,
						tv_find_guider_delete,
						tv_find_guider_require_createDate;
		public ViewHolderFindGuider(View v) {
			tv_my_order_not_finished_find_guider_type = (TextView) v.findViewById(R.id.tv_my_order_not_finished_find_guider_type);
			tv_my_order_not_finished_find_guider_type2 = (TextView) v.findViewById(R.id.tv_my_order_not_finished_find_guider_type2);
			tv_my_order_not_finished_find_guider_startDate = (TextView) v.findViewById(R.id.tv_my_order_not_finished_find_guider_startDate);
			tv_my_order_not_finished_find_guider_endDate = (TextView) v.findViewById(R.id.tv_my_order_not_finished_find_guider_endDate);
			tv_my_order_not_finished_find_guider_route = (TextView) v.findViewById(R.id.tv_my_order_not_finished_find_guider_route);
			tv_my_order_not_finished_find_guider_lead = (TextView) v.findViewById(R.id.tv_my_order_not_finished_find_guider_lead);
			tv_my_order_not_finished_find_guider_payment = (TextView) v.findViewById(R.id.tv_my_order_not_finished_find_guider_payment);
			tv_find_guider_delete = (TextView) v.findViewById(R.id.tv_find_guider_delete);
			// The layout's delete label and colors, kept so they can be restored after a
			// confirmed-order bind.
			deleteText = tv_find_guider_delete.getText();
			deleteColors = tv_find_guider_delete.getTextColors();
			tv_find_guider_require_createDate = (TextView) v.findViewById(R.id.tv_find_guider_require_createDate);
			tv_my_order_not_finished_find_guider_gender = (TextView) v.findViewById(R.id.tv_my_order_not_finished_find_guider_gender);
			v.setOnClickListener(this);
		}

		/**
		 * Binds a guide-search item, comparing codes as text in the same way as init.
		 */
		public void init2(final Require require,final int position) {
			require2 = require;
			tv_find_guider_require_createDate.setText(require.createDate);
			
			// Confirmed orders get the disabled label. Otherwise the stored look is restored,
			// which recycled rows need.
			if(TextUtils.equals("1", require.isConfirmOrder+"")){
				tv_find_guider_delete.setText("已确认订单");
				tv_find_guider_delete.setEnabled(false);
				tv_find_guider_delete.setTextColor(mContext.getResources().getColor(R.color.normal));
			} else {
				tv_find_guider_delete.setText(deleteText);
				tv_find_guider_delete.setEnabled(true);
				tv_find_guider_delete.setTextColor(deleteColors);
			}
			
			// Replaces any earlier listener, so the click refers to this bind's item and position.
			tv_find_guider_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// isOrder equal to 1 selects the stronger warning; both branches delete the
					// same way.
					if(TextUtils.equals("1", require.isOrder+"")){
						AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
						builder.setNegativeButton("取消", null);
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {

								NetworkRequest.requestByGet(mContext,"正在删除....", Interfaces.deleteMyPublish(require2.id, require2.reqType), 
										new NetworkRequest.OnNetworkResponseHandler() {
									
									@Override
									public void onResponse(String responseBody) {
										JSONObject json;
										try {
											json = new JSONObject(responseBody);
											// Status 1 removes the row from the data list. Other
											// statuses and parse errors leave the list as it was.
											if(json.getInt("status")==1){
												MyPublishListviewAdapterTwo.this.data.remove(position);
												MyPublishListviewAdapterTwo.this.notifyDataSetChanged();
											}
											
										} catch (JSONException e) {
											e.printStackTrace();
										}
										
									}
								});
								
							}
						});
						builder.setTitle("删除需求");
						builder.setMessage("订单已生成，真的要删除该需求吗？");
						builder.create().show();
					
					} else {
						
						AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
						builder.setNegativeButton("取消", null);
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {

								NetworkRequest.requestByGet(mContext,"正在删除....", Interfaces.deleteMyPublish(require2.id, require2.reqType), 
										new NetworkRequest.OnNetworkResponseHandler() {
									
									@Override
									public void onResponse(String responseBody) {
										JSONObject json;
										try {
											json = new JSONObject(responseBody);
											if(json.getInt("status")==1){
												MyPublishListviewAdapterTwo.this.data.remove(position);
												Log.i("POSITION","----->"+position);
												MyPublishListviewAdapterTwo.this.notifyDataSetChanged();
											}
											
										} catch (JSONException e) {
											e.printStackTrace();
										}
										
									}
								});
								
							}
						});
						builder.setTitle("删除需求");
						builder.setMessage("确定删除这条需求？");
						builder.create().show();
					
					}
					
				}
			});
			
			// Gender codes 1 to 3. There is no default, so an unknown code keeps the previous
			// text.
			if(TextUtils.equals("1", require.gender+"")){
				tv_my_order_not_finished_find_guider_gender.setText("限男性");
			}else if (TextUtils.equals("2", require.gender+"")) {
				tv_my_order_not_finished_find_guider_gender.setText("限女性");
			}else if (TextUtils.equals("3", require.gender+"")) {
				tv_my_order_not_finished_find_guider_gender.setText("男女不限");
			}
			
			if(TextUtils.equals("1", require.reqType+"")){		
				tv_my_order_not_finished_find_guider_type.setText("租车需求");
			}else if (TextUtils.equals("2", require.reqType+"")) {
				tv_my_order_not_finished_find_guider_type.setText("出租需求");
			}else if(TextUtils.equals("3", require.reqType+"")){
				tv_my_order_not_finished_find_guider_type.setText("找导游需求");
			}else if (TextUtils.equals("4", require.reqType+"")) {
				tv_my_order_not_finished_find_guider_type.setText("我要带团需求");
			}
			
			tv_my_order_not_finished_find_guider_startDate.setText(require.startDate);
			tv_my_order_not_finished_find_guider_endDate.setText(require.endDate);
			// Only the literal text null gets the placeholder. A Java null reqArea fails this
			// equality and goes straight to setText.
			if (TextUtils.equals("null", require.reqArea)) {
				tv_my_order_not_finished_find_guider_route.setText("暂无");
			} else {
				tv_my_order_not_finished_find_guider_route.setText(require.reqArea);
			}	
			// lead codes 1 to 4 are experience thresholds of one, two, five and ten years or more.
			if(TextUtils.equals("1", require.lead+"")){
				tv_my_order_not_finished_find_guider_lead.setText("一年以上");
			}else if (TextUtils.equals("2", require.lead+"")) {
				tv_my_order_not_finished_find_guider_lead.setText("两年以上");
			}else if (TextUtils.equals("3", require.lead+"")) {
				tv_my_order_not_finished_find_guider_lead.setText("五年以上");
			}else if (TextUtils.equals("4", require.lead+"")) {
				tv_my_order_not_finished_find_guider_lead.setText("十年以上");
			}
			if(TextUtils.equals("1", require.payment+"")){
				tv_my_order_not_finished_find_guider_payment.setText("定金+余款转帐");
			}else if (TextUtils.equals("2", require.payment+"")) {
				tv_my_order_not_finished_find_guider_payment.setText("定金+现付");
			}else if (TextUtils.equals("3", require.payment+"")) {
				tv_my_order_not_finished_find_guider_payment.setText("定金+现付+余额转款");
			}else if (TextUtils.equals("4", require.payment+"")) {
				tv_my_order_not_finished_find_guider_payment.setText("无定金+现付部分+余额转款");
			}else if (TextUtils.equals("5", require.payment+"")) {
				tv_my_order_not_finished_find_guider_payment.setText("无定金+完团转款");
			}else if (TextUtils.equals("6", require.payment+"")) {
				tv_my_order_not_finished_find_guider_payment.setText("无定金+完团现付");
			}else{
				tv_my_order_not_finished_find_guider_payment.setText("其它");
			}
			// Role codes here are the single values 1, 2, 4 and 8, the four base roles that the
			// lead row combines. A combined value such as 3 matches nothing here and keeps the
			// previous text.
			if(TextUtils.equals("1", require.role+"")){
				tv_my_order_not_finished_find_guider_type2.setText("地接（省内导游）");
			}else if (TextUtils.equals("2", require.role+"")) {
				tv_my_order_not_finished_find_guider_type2.setText("全陪（国内导游）");
			}
			else if (TextUtils.equals("4", require.role+""))
			{
				tv_my_order_not_finished_find_guider_type2.setText("领队（出国导游）");
			}
			else if (TextUtils.equals("8", require.role+""))
			{
				tv_my_order_not_finished_find_guider_type2.setText("景区讲解");
			}
			
			
		}



		@Override
		public void onClick(View v) {
			
		}

	}

	
	/**
	 * Holds and binds a lessor row. Besides the shared fields, it shows the licence number,
	 * vehicle model, rent type and operation type.
	 */
	private class ViewHolderLessor implements View.OnClickListener {

		/**
		 * The item most recently bound, the source of the id and reqType sent on delete.
		 */
		public Require require3;
		private CharSequence deleteText;
		private ColorStateList deleteColors;
		public TextView tv_my_order_not_finished_lessor_type,
						tv_my_order_not_finished_lessor_licenseNo,
						tv_my_order_not_finished_lessor_model,
						tv_my_order_not_finished_lessor_startDate,
						tv_my_order_not_finished_lessor_endDate,
						tv_my_order_not_finished_lessor_area,
						tv_my_order_not_finished_lessor_payment,
						tv_lessor_delete,
						tv_lessor_createDate,
						tv_my_order_not_finished_lessor_rentType,
						rent_require_tv_time,
						tv_divider,
						tv_my_order_not_finished_lessor_operaNature;
		
		
		public ViewHolderLessor(View v) {
			tv_my_order_not_finished_lessor_type = (TextView) v.findViewById(R.id.tv_my_order_not_finished_lessor_type);
			tv_my_order_not_finished_lessor_licenseNo = (TextView) v.findViewById(R.id.tv_my_order_not_finished_lessor_licenseNo);
			tv_my_order_not_finished_lessor_model = (TextView) v.findViewById(R.id.tv_my_order_not_finished_lessor_model);
			tv_my_order_not_finished_lessor_startDate = (TextView) v.findViewById(R.id.tv_my_order_not_finished_lessor_startDate);
			tv_my_order_not_finished_lessor_endDate = (TextView) v.findViewById(R.id.tv_my_order_not_finished_lessor_endDate);
			tv_my_order_not_finished_lessor_area = (TextView) v.findViewById(R.id.tv_my_order_not_finished_lessor_area);
			tv_my_order_not_finished_lessor_payment = (TextView) v.findViewById(R.id.tv_my_order_not_finished_lessor_payment);
			tv_lessor_delete = (TextView) v.findViewById(R.id.tv_lessor_delete);
			// The inflated delete label and colors, saved for restoring after a confirmed-order
			// bind.
			deleteText = tv_lessor_delete.getText();
			deleteColors = tv_lessor_delete.getTextColors();
			tv_lessor_createDate = (TextView) v.findViewById(R.id.tv_lessor_createDate);
			tv_my_order_not_finished_lessor_rentType = (TextView) v.findViewById(R.id.tv_my_order_not_finished_lessor_rentType);
			rent_require_tv_time = (TextView) v.findViewById(R.id.rent_require_tv_time);
			tv_divider = (TextView) v.findViewById(R.id.tv_divider);
			tv_my_order_not_finished_lessor_operaNature = (TextView) v.findViewById(R.id.tv_my_order_not_finished_lessor_operaNature);
			v.setOnClickListener(this);
		}

		/**
		 * Binds a lessor item; codes are compared as text, as in the other holders.
		 */
		public void init3(final  Require require, final int position) {
			require3 = require;
			tv_lessor_createDate.setText(require.createDate);
			if(TextUtils.equals("1", require.isConfirmOrder+"")){
				// Logs the position and flag each time a confirmed item is bound.
				Log.i("我的发布", "第"+position+"项的"+require.isConfirmOrder);
				tv_lessor_delete.setText("已确认订单");
				tv_lessor_delete.setEnabled(false);
				tv_lessor_delete.setTextColor(mContext.getResources().getColor(R.color.normal));
			} else {
				tv_lessor_delete.setText(deleteText);
				tv_lessor_delete.setEnabled(true);
				tv_lessor_delete.setTextColor(deleteColors);
			}
			
			// The listener is replaced on each bind, and a disabled confirmed row delivers no
			// clicks.
			tv_lessor_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// isOrder equal to 1 only changes the dialog message; the request is identical
					// in both branches.
					if(TextUtils.equals("1", require.isOrder+"")){
						AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
						builder.setNegativeButton("取消", null);
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								NetworkRequest.requestByGet(mContext,"正在删除....", Interfaces.deleteMyPublish(require3.id, require3.reqType), 
										new NetworkRequest.OnNetworkResponseHandler() {
									
									@Override
									public void onResponse(String responseBody) {
										JSONObject json;
										try {
											json = new JSONObject(responseBody);
											// The item is removed only on status 1; a
											// JSONException is printed and leaves the list
											// untouched.
											if(json.getInt("status")==1){
												MyPublishListviewAdapterTwo.this.data.remove(position);
												MyPublishListviewAdapterTwo.this.notifyDataSetChanged();
											}
											
										} catch (JSONException e) {
											e.printStackTrace();
										}
										
									}
								});
								
							}
						});
						builder.setTitle("删除需求");
						builder.setMessage("订单已生成，真的要删除该需求吗？");
						builder.create().show();
					
					} else {

						AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
						builder.setNegativeButton("取消", null);
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								NetworkRequest.requestByGet(mContext,"正在删除....", Interfaces.deleteMyPublish(require3.id, require3.reqType), 
										new NetworkRequest.OnNetworkResponseHandler() {
									
									@Override
									public void onResponse(String responseBody) {
										JSONObject json;
										try {
											json = new JSONObject(responseBody);
											if(json.getInt("status")==1){
												MyPublishListviewAdapterTwo.this.data.remove(position);
												Log.i("POSITION","----->"+position);
												MyPublishListviewAdapterTwo.this.notifyDataSetChanged();
											}
											
										} catch (JSONException e) {
											e.printStackTrace();
										}
										
									}
								});
								
							}
						});
						builder.setTitle("删除需求");
						builder.setMessage("确定删除这条需求？");
						builder.create().show();
					
					}
				}
			});
			
			if(TextUtils.equals("1", require.reqType+"")){		
				tv_my_order_not_finished_lessor_type.setText("租车需求");
			}else if (TextUtils.equals("2", require.reqType+"")) {
				// The label for reqType 2 here uses different wording from the rental row's label
				// for the same code.
				tv_my_order_not_finished_lessor_type.setText("出租供应");
			}else if(TextUtils.equals("3", require.reqType+"")){
				tv_my_order_not_finished_lessor_type.setText("找导游需求");
			}else if (TextUtils.equals("4", require.reqType+"")) {
				tv_my_order_not_finished_lessor_type.setText("我要带团需求");
			}
			
			// An empty or null licence number skips setText, so the view keeps its current text.
			if(!TextUtils.isEmpty(require.licenseNo)){
				tv_my_order_not_finished_lessor_licenseNo.setText(require.licenseNo);
			}
			if(TextUtils.equals("1", require.operationType+"")){
				tv_my_order_not_finished_lessor_operaNature.setText("上网旅游车");
			}else if (TextUtils.equals("2", require.operationType+"")) {
				tv_my_order_not_finished_lessor_operaNature.setText("不上网旅游车");
			}else if (TextUtils.equals("3", require.operationType+"")) {
				tv_my_order_not_finished_lessor_operaNature.setText("租赁车");
			}else if (TextUtils.equals("4", require.operationType+"")) {
				tv_my_order_not_finished_lessor_operaNature.setText("其它");
			}else{
				// Unknown operation types clear the label here, whereas the rental row shows the
				// no-limit label.
				tv_my_order_not_finished_lessor_operaNature.setText("");
			}
			
			tv_my_order_not_finished_lessor_startDate.setText(require.startDate);
			tv_my_order_not_finished_lessor_endDate.setText(require.endDate);
			
			// Rent types 1 to 6 use the same labels as the rental row; other codes keep the
			// earlier text.
			if(TextUtils.equals("1", require.rentType+"")){
				tv_my_order_not_finished_lessor_rentType.setText("返空");
			}else if (TextUtils.equals("2", require.rentType+"")) {
				tv_my_order_not_finished_lessor_rentType.setText("接飞机");
			}else if (TextUtils.equals("3", require.rentType+"")) {
				tv_my_order_not_finished_lessor_rentType.setText("送飞机");
			}else if (TextUtils.equals("4", require.rentType+"")) {
				tv_my_order_not_finished_lessor_rentType.setText("接团");
				tv_my_order_not_finished_lessor_endDate.setText(require.endDate);
			}else if (TextUtils.equals("5", require.rentType+"")) {
				tv_my_order_not_finished_lessor_rentType.setText("接火车");
			}else if (TextUtils.equals("6", require.rentType+"")) {
				tv_my_order_not_finished_lessor_rentType.setText("送火车");
			}
			
			tv_my_order_not_finished_lessor_area.setText(require.cArea);
			// Same payment mapping as the rental row, with "other" for every unknown code.
			if(TextUtils.equals("1", require.payment+"")){
				tv_my_order_not_finished_lessor_payment.setText("定金+余款转帐");
			}else if (TextUtils.equals("2", require.payment+"")) {
				tv_my_order_not_finished_lessor_payment.setText("定金+现付");
			}else if (TextUtils.equals("3", require.payment+"")) {
				tv_my_order_not_finished_lessor_payment.setText("定金+现付+余额转款");
			}else if (TextUtils.equals("4", require.payment+"")) {
				tv_my_order_not_finished_lessor_payment.setText("无定金+现付部分+余额转款");
			}else if (TextUtils.equals("5", require.payment+"")) {
				tv_my_order_not_finished_lessor_payment.setText("无定金+完团转款");
			}else if (TextUtils.equals("6", require.payment+"")) {
				tv_my_order_not_finished_lessor_payment.setText("无定金+完团现付");
			}else{
				tv_my_order_not_finished_lessor_payment.setText("其它");
			}
			
			
			
			// Same model code table as ViewHolder.init. The two copies must change together if the
			// codes change.
			if(TextUtils.equals("1", require.model+"")){
				tv_my_order_not_finished_lessor_model.setText("大巴车（30座）");
			}else if (TextUtils.equals("2", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（33座）");
			}else if (TextUtils.equals("3", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（35座）");
			}else if (TextUtils.equals("4", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（37座）");
			}else if (TextUtils.equals("5", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（39座）");
			}else if (TextUtils.equals("6", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（45座）");
			}else if (TextUtils.equals("7", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（47座）");
			}else if (TextUtils.equals("8", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（49座）");
			}else if (TextUtils.equals("9", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（53座）");
			}else if (TextUtils.equals("10", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（55座）");
			}else if (TextUtils.equals("11", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("大巴车（56座以上）");
			}else if (TextUtils.equals("12", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("中巴车（15座）");
			}else if (TextUtils.equals("13", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("中巴车（17座）");
			}else if (TextUtils.equals("14", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("中巴车（19座）");
			}else if (TextUtils.equals("15", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("中巴车（20座）");
			}else if (TextUtils.equals("16", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("中巴车（21座）");
			}else if (TextUtils.equals("17", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("中巴车（22座）");
			}else if (TextUtils.equals("18", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("中巴车（23座）");
			}else if (TextUtils.equals("19", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("中巴车（24座）");
			}else if (TextUtils.equals("20", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("中巴车（25座）");
			}else if (TextUtils.equals("21", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("商务车（7座）");
			}else if (TextUtils.equals("22", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("商务车（8座）");
			}else if (TextUtils.equals("23", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("商务车（9座）");
			}else if (TextUtils.equals("24", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("商务车（11座）");
			}else if (TextUtils.equals("25", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("商务车（12座）");
			}else if (TextUtils.equals("26", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("商务车（13座）");
			}else if (TextUtils.equals("27", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("商务车（14座）");
			}else if (TextUtils.equals("28", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("越野车（5座）");
			}else if (TextUtils.equals("29", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("越野车（7座）");
			}else if (TextUtils.equals("30", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("越野车（8座）");
			}else if (TextUtils.equals("31", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("轿车（10万以下）");
			}else if (TextUtils.equals("32", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("轿车（11-20万）");
			}else if (TextUtils.equals("33", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("轿车（21-30万）");
			}else if (TextUtils.equals("34", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("轿车（31-40万）");
			}else if (TextUtils.equals("35", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("轿车（41-50万）");
			}else if (TextUtils.equals("36", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("轿车（51-100万）");
			}else if (TextUtils.equals("37", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("轿车（100万以上）");
			} else if (TextUtils.equals("38", require.model+"")) {
				tv_my_order_not_finished_lessor_model.setText("其他车型");
			}
			
			
		}

		@Override
		public void onClick(View v) {
			
		}

	}
	
	
	/**
	 * Holds and binds rows whose reqType is not 1, 2 or 3. These rows show area, team type,
	 * consumption mode and guide roles.
	 */
	private class ViewHolderLead implements View.OnClickListener {

		/**
		 * The item most recently bound, the source of the id and reqType for delete.
		 */
		public Require require4;
		private CharSequence deleteText;
		private ColorStateList deleteColors;
		public TextView tv_my_order_not_finished_lead_area,
		tv_my_order_not_finished_lead_startDate,
		tv_my_order_not_finished_lead_endDate,
		tv_my_order_not_finished_lead_team,
		tv_my_order_not_finished_lead_payment,
		tv_lead_role,
		tv_lead_delete,
		lead,
		tv_lead_createDate,
		tv_my_order_not_finished_lead_consume;
		
	
		
		public ViewHolderLead(View v) {
			tv_my_order_not_finished_lead_area = (TextView) v.findViewById(R.id.tv_my_order_not_finished_lead_area);
			tv_my_order_not_finished_lead_startDate = (TextView) v.findViewById(R.id.tv_my_order_not_finished_lead_startDate);
			tv_my_order_not_finished_lead_endDate = (TextView) v.findViewById(R.id.tv_my_order_not_finished_lead_endDate);
			tv_my_order_not_finished_lead_team = (TextView) v.findViewById(R.id.tv_my_order_not_finished_lead_team);
			tv_my_order_not_finished_lead_payment = (TextView) v.findViewById(R.id.tv_my_order_not_finished_lead_payment);
			tv_lead_role = (TextView) v.findViewById(R.id.tv_lead_role);
			tv_lead_delete = (TextView) v.findViewById(R.id.tv_lead_delete);
			// Saved so the delete button can be restored after a confirmed-order bind.
			deleteText = tv_lead_delete.getText();
			deleteColors = tv_lead_delete.getTextColors();
			lead = (TextView) v.findViewById(R.id.lead);
			tv_lead_createDate = (TextView) v.findViewById(R.id.tv_lead_createDate);
			tv_my_order_not_finished_lead_consume = (TextView) v.findViewById(R.id.tv_my_order_not_finished_lead_consume);	
			
			v.setOnClickListener(this);
		
		}

		/**
		 * Binds a lead item; codes are compared as text, as elsewhere in this adapter.
		 */
		public void init4(final Require require,final int position) {
			require4 = require;

			tv_lead_createDate.setText(require.createDate);
			
			// Same confirmed-order handling as the other holders: a disabled label when the flag
			// is 1, and the restored look otherwise.
			if(TextUtils.equals("1", require.isConfirmOrder+"")){
				tv_lead_delete.setText("已确认订单");
				tv_lead_delete.setEnabled(false);
				tv_lead_delete.setTextColor(mContext.getResources().getColor(R.color.normal));
			} else {
				tv_lead_delete.setText(deleteText);
				tv_lead_delete.setEnabled(true);
				tv_lead_delete.setTextColor(deleteColors);
			}
			
			// A new listener on every bind keeps the item and position current.
			tv_lead_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
					// isOrder equal to 1 chooses the warning message only.
					if(TextUtils.equals("1", require.isOrder+"")){
						AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
						builder.setNegativeButton("取消", null);
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								NetworkRequest.requestByGet(mContext,"正在删除....", Interfaces.deleteMyPublish(require4.id, require4.reqType), 
										new NetworkRequest.OnNetworkResponseHandler() {
									
									@Override
									public void onResponse(String responseBody) {
										JSONObject json;
										try {
											json = new JSONObject(responseBody);
											// Status 1 removes the item. Other outcomes, including
											// a JSONException, leave the list unchanged.
											if(json.getInt("status")==1){
												MyPublishListviewAdapterTwo.this.data.remove(position);
												MyPublishListviewAdapterTwo.this.notifyDataSetChanged();
											}
											
										} catch (JSONException e) {
											e.printStackTrace();
										}
										
									}
								});
								
							}
						});
						builder.setTitle("删除需求");
						builder.setMessage("订单已生成，真的要删除该需求吗？");
						builder.create().show();
					
					} else {

						AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
						builder.setNegativeButton("取消", null);
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								NetworkRequest.requestByGet(mContext,"正在删除....", Interfaces.deleteMyPublish(require4.id, require4.reqType), 
										new NetworkRequest.OnNetworkResponseHandler() {
									
									@Override
									public void onResponse(String responseBody) {
										JSONObject json;
										try {
											json = new JSONObject(responseBody);
											if(json.getInt("status")==1){
												MyPublishListviewAdapterTwo.this.data.remove(position);
												Log.i("POSITION","----->"+position);
												MyPublishListviewAdapterTwo.this.notifyDataSetChanged();
											}
											
										} catch (JSONException e) {
											e.printStackTrace();
										}
										
									}
								});
								
							}
						});
						builder.setTitle("删除需求");
						builder.setMessage("确定删除这条需求？");
						builder.create().show();
					
					}
									
				}
			});
			

			// consume is a bit set over four base modes: 1 shopping plus self-pay, 2 self-pay
			// only, 4 shopping, 8 pure sightseeing. Each label lists the modes whose bits are set.
			// For example, 11 is 8+2+1 and shows shopping plus self-pay, self-pay only and pure
			// sightseeing. Codes outside 1 to 15 keep the previous text.
			if(TextUtils.equals("1", require.consume+"")){
				tv_my_order_not_finished_lead_consume.setText("购物+自费");
			}else if (TextUtils.equals("2", require.consume+"")) {
				tv_my_order_not_finished_lead_consume.setText("只自费");
			}else if (TextUtils.equals("3", require.consume+"")) {
				tv_my_order_not_finished_lead_consume.setText("购物+自费，只自费");
			}else if (TextUtils.equals("4", require.consume+"")) {
				tv_my_order_not_finished_lead_consume.setText("购物");
			}else if (TextUtils.equals("5", require.consume+"")) {
				tv_my_order_not_finished_lead_consume.setText("购物+自费，购物");
			}else if (TextUtils.equals("6", require.consume+"")) {
				tv_my_order_not_finished_lead_consume.setText("只自费，购物");
			}else if (TextUtils.equals("7", require.consume+"")) {
				tv_my_order_not_finished_lead_consume.setText("只自费，购物，购物+自费");
			}else if (TextUtils.equals("8", require.consume+"")) {
				tv_my_order_not_finished_lead_consume.setText("纯玩");
			}else if (TextUtils.equals("9", require.consume+"")) {
				tv_my_order_not_finished_lead_consume.setText("购物+自费，纯玩");
			}else if (TextUtils.equals("10", require.consume+"")) {
				tv_my_order_not_finished_lead_consume.setText("只自费，纯玩");
			}else if (TextUtils.equals("11", require.consume+"")) {
				tv_my_order_not_finished_lead_consume.setText("购物+自费，只自费，纯玩");
			}else if (TextUtils.equals("12", require.consume+"")) {
				tv_my_order_not_finished_lead_consume.setText("购物，纯玩");
			}else if (TextUtils.equals("13", require.consume+"")) {
				tv_my_order_not_finished_lead_consume.setText("购物+自费，购物，纯玩");
			}else if (TextUtils.equals("14", require.consume+"")) {
				tv_my_order_not_finished_lead_consume.setText("只自费，购物，纯玩");
			}else if (TextUtils.equals("15", require.consume+"")) {
				tv_my_order_not_finished_lead_consume.setText("只自费，购物，购物+自费，纯玩");
			}
			

			if(TextUtils.equals("1", require.reqType+"")){		
				lead.setText("租车需求");
			}else if (TextUtils.equals("2", require.reqType+"")) {
				lead.setText("出租需求");
			}else if(TextUtils.equals("3", require.reqType+"")){
				lead.setText("找导游需求");
			}else if (TextUtils.equals("4", require.reqType+"")) {
				lead.setText("我要带团需求");
			}
			
			// Area comes from require.area, a different field from the reqArea shown by the other
			// rows.
			tv_my_order_not_finished_lead_area.setText(require.area);
			tv_my_order_not_finished_lead_startDate.setText(require.startDate);
			tv_my_order_not_finished_lead_endDate.setText(require.endDate);
			// Team codes 1 to 4; any other code keeps the previous text.
			if(TextUtils.equals("1", require.team+"")){
				tv_my_order_not_finished_lead_team.setText("团队");
			}else if (TextUtils.equals("2", require.team+"")) {
				tv_my_order_not_finished_lead_team.setText("散客");
			}else if (TextUtils.equals("3", require.team+"")) {
				tv_my_order_not_finished_lead_team.setText("其它");
			}else if (TextUtils.equals("4", require.team+"")){
				tv_my_order_not_finished_lead_team.setText("均可");
			}
			// Here code 7 is the explicit "other" label and any remaining code clears the view.
			// The rental and lessor rows instead show "other" for every unknown code.
			if(TextUtils.equals("1", require.payment+"")){
				tv_my_order_not_finished_lead_payment.setText("定金+余款转帐");
			}else if (TextUtils.equals("2", require.payment+"")) {
				tv_my_order_not_finished_lead_payment.setText("定金+现付");
			}else if (TextUtils.equals("3", require.payment+"")) {
				tv_my_order_not_finished_lead_payment.setText("定金+现付+余额转款");
			}else if (TextUtils.equals("4", require.payment+"")) {
				tv_my_order_not_finished_lead_payment.setText("无定金+现付部分+余额转款");
			}else if (TextUtils.equals("5", require.payment+"")) {
				tv_my_order_not_finished_lead_payment.setText("无定金+完团转款");
			}else if (TextUtils.equals("6", require.payment+"")) {
				tv_my_order_not_finished_lead_payment.setText("无定金+完团现付");
			}else if (TextUtils.equals("7", require.payment+"")) {
				tv_my_order_not_finished_lead_payment.setText("其它");
			}else{
				tv_my_order_not_finished_lead_payment.setText("");
			}
			
			// role is a bit set over four base roles: 1 local guide, 2 national escort, 4 tour
			// leader, 8 scenic-spot guide. For example, 13 is 8+4+1 and shows local guide, tour
			// leader and scenic-spot guide, while 15 shows all four. Values outside 1 to 15 keep
			// the earlier text.
			if(TextUtils.equals("1", require.role+"")){
				tv_lead_role.setText("地接");
			}else if (TextUtils.equals("2", require.role+"")) {
				tv_lead_role.setText("全陪");
			} else if (TextUtils.equals("3", require.role+"")) {
				tv_lead_role.setText("地接,全陪");
			} else if (TextUtils.equals("4", require.role+"")) {
				tv_lead_role.setText("领队");
			} else if (TextUtils.equals("5", require.role+"")) {
				tv_lead_role.setText("地接,领队");
			} else if (TextUtils.equals("6", require.role+"")) {
				tv_lead_role.setText("全陪,领队");
			} else if (TextUtils.equals("7", require.role+"")) {
				tv_lead_role.setText("全陪,领队，地接");
			}else if (TextUtils.equals("8", require.role+"")) {
				tv_lead_role.setText("景区讲解");
			} else if (TextUtils.equals("9", require.role+"")) {
				tv_lead_role.setText("地接,景区讲解");
			} else if (TextUtils.equals("10", require.role+"")) {
				tv_lead_role.setText("全陪,景区讲解");
			} else if (TextUtils.equals("11", require.role+"")) {
				tv_lead_role.setText("地接,全陪,景区讲解");
			} else if (TextUtils.equals("12", require.role+"")) {
				tv_lead_role.setText("领队,景区讲解");
			} else if (TextUtils.equals("13", require.role+"")) {
				tv_lead_role.setText("地接,领队,景区讲解");
			} else if (TextUtils.equals("14", require.role+"")) {
				tv_lead_role.setText("全陪,领队,景区讲解");
			} else if (TextUtils.equals("15", require.role+"")) {
				tv_lead_role.setText("地接,全陪,领队,景区讲解");
			}	
		}


		@Override
		public void onClick(View v) {
			
			
		}
		
		
	}

}
