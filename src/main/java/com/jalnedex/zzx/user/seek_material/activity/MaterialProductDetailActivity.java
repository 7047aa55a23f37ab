/*
 * Shows a supplier product, offer or group-buy order detail page. onCreate reads ids from the
 * intent and sends one of three detail requests. Every network reply comes back through a
 * BaseHandler tagged with a name, and handleMessage routes each tag to its handler method. A
 * successful detail reply fills mOrderInfo, which updateView hands to two fragments inside a
 * DragLayout and which the footer actions then read. Footer buttons come both from the layout
 * (shop, favorite, full pay, deposit) and from the server's action list. Pay and favorite actions
 * only make sense after the detail reply has set mOrderInfo.
 */
package com.jalnedex.zzx.user.seek_material.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.LoginActivity;
import com.jalnedex.zzx.user.activity.SetTransOrderActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.im.domain.GrouponOrdersInfo;
import com.jalnedex.zzx.user.model.main_material.ActionInfo;
import com.jalnedex.zzx.user.model.main_material.RequestOrderOfferInfo;
import com.jalnedex.zzx.user.seek_material.Material_Helper;
import com.jalnedex.zzx.user.seek_material.fragment.MaterialDetailFirstFragment;
import com.jalnedex.zzx.user.seek_material.fragment.MaterialDetailSecondFragment;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;
import com.jalnedex.zzx.user.utils.ProgressDialogUtil;
import com.jalnedex.zzx.user.view.DragLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 供应商商品详情
 */
public class MaterialProductDetailActivity extends  BaseActivity implements View.OnClickListener, HandleMessageListener{

	/**
	 * Log tag passed to AppLog for every request and reply logged here.
	 */
	private String TAG = MaterialProductDetailActivity.class.getSimpleName();

	private FrameLayout headerBar;
	private DragLayout dragLayout;
	private ProgressBar loading;
	private View noData;
	private LinearLayout footer; // 底部操作栏
	private TextView lookShop;// 去店铺
	private TextView collect;// 收藏
	private TextView payAll; //付全款
	private TextView payEarnest; // 付订金或者排订单

	/**
	 * Both fragments are created in updateView and receive the same arguments bundle.
	 */
	MaterialDetailFirstFragment firstFragment;//商品详情
	MaterialDetailSecondFragment secondFragment;//商品详情

	/**
	 * These ids come from intent extras in onCreate, and any of them may be null; mMerchantId can
	 * also be filled in later from the detail reply.
	 */
	private String mGroupId;
	private String mMaterialOrderId;
	private String mMaterialId;
	private String mMerchantId;
	private String mMaterialOfferId;
	/**
	 * Stays null until handleFoOfferDetail parses a successful reply; the pay_all and pay_earnest
	 * clicks check it before use.
	 */
	RequestOrderOfferInfo mOrderInfo;
	/**
	 * Whether this is empty decides if a tap on collect calls the set or the cancel favorite
	 * endpoint.
	 */
	private String favoriteId;
	/**
	 * Each handler's name string must match a case in handleMessage; for example a reply posted to
	 * handForSet arrives with type "handForSet" and is routed to handForSet(msg).
	 */
	BaseHandler handleFoOfferDetail = new BaseHandler(this, "handleFoOfferDetail");
	BaseHandler handForSet = new BaseHandler(this, "handForSet");
	BaseHandler handForCancel = new BaseHandler(this, "handForCancel");
	BaseHandler handForPreOrder = new BaseHandler(this, "handForPreOrder");
	private ProgressDialogUtil mProgressDialog;

	/**
	 * The tag here is "full_pay", not the field name, and handleMessage matches on that string.
	 */
	private BaseHandler handForFullPay = new BaseHandler(this, "full_pay");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_material_product_detail);
		mMerchantId = getIntent().getStringExtra("merchant_id");
		mMaterialOfferId = getIntent().getStringExtra("material_offer_id");
		mMaterialId = getIntent().getStringExtra("material_id");
		mMaterialOrderId = getIntent().getStringExtra("material_order_id");
		mGroupId = getIntent().getStringExtra("from_group_id");
		mProgressDialog = new ProgressDialogUtil(this);
		initView();
		// An order id selects the order-detail request; without one, the offer or plain material
		// request is used. All three replies go to handleFoOfferDetail.
		if(CommonUtiles.isEmpty(mMaterialOrderId)){
			getMaterialOfferDetail();
		}else{
			getMaterialsOrderListServer();
		}
	}

	

	/**
	 * 获取商品详情或报价商品详情
	 */
	private void getMaterialOfferDetail() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("withMerchant","1");
		map.put("clientType","public");
		map.put("withDictData","1");
		map.put("userId", AuthUtil.getUserId());
		// With no offer id, the plain material id is sent to the material endpoint; otherwise the
		// offer id goes to the offer endpoint. Both use the same extra query flags.
		if(CommonUtiles.isEmpty(mMaterialOfferId)){
			map.put("id", mMaterialId);
			AppLog.LOG(TAG,"material detail, parameter is "+(map.toString()));
			// The reply reaches handleFoOfferDetail through handleMessage under the
			// "handleFoOfferDetail" tag.
			ThreadPoolUtils.execute(new HttpPostThread(handleFoOfferDetail,
					"https://api.decor-shop.example/material/main/getMaterialById", map,0));
		}else{
			AppLog.LOG(TAG, "material offer detail, parameter is "+map.toString());
			map.put("id", mMaterialOfferId);
			ThreadPoolUtils.execute(new HttpPostThread(handleFoOfferDetail,
					"https://api.decor-shop.example/material/main/getOfferMaterialById", map,0));
		}
	}

	/**
	 * 获取订单详情
	 */
	public void getMaterialsOrderListServer(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("withMerchant","1");
		map.put("clientType","public");
		map.put("withDictData","1");
		map.put("userId", AuthUtil.getUserId());
		// Same flags as the material request, but the id is the order id and the order endpoint is
		// used.
		map.put("id", mMaterialOrderId);
		AppLog.LOG(TAG,"material detail order, parameter is "+(map.toString()));
		ThreadPoolUtils.execute(new HttpPostThread(handleFoOfferDetail,
				"https://api.decor-shop.example/material/tuan/getOrderMaterialById", map,0));

	}

	/**
	 * 处理报价详情
	 * @param msg
	 */
	public void handleFoOfferDetail(Message msg){
		// The spinner is hidden first, so it goes away for success, server error and a null
		// response alike.
		loading.setVisibility(View.GONE);
		String json = CommonUtiles.getResponseData(this, msg);
		if(json != null){
			if(JsonParserForMaterial.isSuccess(json)){
				mOrderInfo = JsonParserForMaterial.getInstnace().parserMaterialOfferDetail(json);
				if(mOrderInfo != null){
					AppLog.LOG(TAG, "mOrderInfo is not null ");
					// Merchant id resolution order: the intent extra, then the reply's merchantId,
					// then the nested merchant info's id; the first non-empty one wins.
					if (CommonUtiles.isEmpty(mMerchantId)) {
						mMerchantId = mOrderInfo.getMerchantId();
						if (CommonUtiles.isEmpty(mMerchantId) && mOrderInfo.getMerchantInfo() != null) {
							mMerchantId = mOrderInfo.getMerchantInfo()
									.getId();
						}
					}
					// Fragments and favorite state are set up before the server-driven action
					// buttons are appended to the footer.
					updateView();
					initBottomButton(mOrderInfo.getActionInfos());
				}
			}else{
				Toast.makeText(MaterialProductDetailActivity.this, 
						JsonParserForMaterial.getErroMsg(json), Toast.LENGTH_SHORT).show();
				// On a server error the empty-state view replaces the content and the footer with
				// all its buttons is hidden.
				noData.setVisibility(View.VISIBLE);
				footer.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 初始化底部按钮数据
	 * @param actionInfoList
	 */
	private void initBottomButton(final List<ActionInfo> actionInfoList){
		// A null or empty action list leaves the footer with only its layout-defined buttons.
		if(actionInfoList == null || actionInfoList.size() == 0)
			return;
		for (int i = 0; i < actionInfoList.size(); i++) {
			final ActionInfo actionInfo = actionInfoList.get(i);
			TextView textView = new TextView(this);
			// Width 0 with weight 1.0 makes the added action buttons share the footer width
			// equally; for example, two actions each get the same share.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
			textView.setLayoutParams(lp);
			textView.setText(actionInfo.getTitle());
			textView.setGravity(Gravity.CENTER);
			// btnColor is expected as hex digits without the leading '#'; Color.parseColor throws
			// IllegalArgumentException if the result can't be parsed.
			textView.setBackgroundColor(Color.parseColor("#"+actionInfo.getBtnColor()));
			textView.setTextColor(Color.parseColor("#FFFFFF"));
			textView.setTextSize(14);
			// The list index stored as the tag is read back in onClick to find this button's
			// action.
			textView.setTag(i);
			textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// A logged-out user is sent to login, and the action is not run.
					if(!AuthUtil.isLoggedIn()){
						Intent intent = new Intent(MaterialProductDetailActivity.this, LoginActivity.class);
						startActivity(intent);
						return;
					}
					int position = (Integer) view.getTag();
					final ActionInfo info = actionInfoList.get(position);
					// An action with status "off" only shows its offtip and does nothing else.
					if("off".equals(info.getStatus())){
						Toast.makeText(MaterialProductDetailActivity.this,
								info.getOfftip(), Toast.LENGTH_SHORT).show();
						return;
					}
					// A doubleCheck asks for confirmation first; confirming runs the same dispatch
					// as the unconfirmed branch below.
					if(info.getDoubleCheck() != null){
						AlertDialog.Builder builder = new AlertDialog.Builder(MaterialProductDetailActivity.this);
						builder.setTitle(info.getTitle());
						builder.setMessage(info.getDoubleCheck().getContent());
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// A "native" action with code "payjcfees" opens the full-pay order
								// screen; a "link" action opens its url in ShowWebUrlActivity
								// under the "push_url" extra.
								if("native".equals(info.getType())){
									//原生的方式
									if("payjcfees".equals(info.getCode())){
										payAllMoney();
									}else if("applycamp".equals(info.getCode())){

									}
								}else if("link".equals(info.getType())){
									//弹出webview
									Intent intent = new Intent(MaterialProductDetailActivity.this, ShowWebUrlActivity.class);
									intent.putExtra("push_url", info.getUrl());
									startActivity(intent);
								}
							}
						});
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						// Not cancelable, so the user must pick confirm or cancel.
						builder.setCancelable(false);
						builder.create().show();
					}else{
						if("native".equals(info.getType())){
							//原生的方式
							if("payjcfees".equals(info.getCode())){
								payAllMoney();
							}else if("applycamp".equals(info.getCode())){
								
							}
						}else if("link".equals(info.getType())){
							//弹出webview
							Intent intent = new Intent(MaterialProductDetailActivity.this, ShowWebUrlActivity.class);
							intent.putExtra("push_url", info.getUrl());
							startActivity(intent);
						}
					}
				}
			});
			footer.addView(textView);
		}
	}

	/**
	 * 更新数据
	 */
	private void updateView(){
		// A favorite id in the reply means the item is already favorited, so collect starts
		// selected.
		favoriteId = mOrderInfo.getFavoriteId();
		if (!CommonUtiles.isEmpty(favoriteId)) {
			collect.setSelected(true);
		}

		// 把报价数据传到fragment中
		Bundle firstBundle = new Bundle();
		// Both fragments get the whole offer object and the resolved merchant id.
		firstBundle.putSerializable("mOrderInfo", mOrderInfo);
		firstBundle.putString("merchantId", mMerchantId);
		// 供应商的商品详情
		firstFragment = new MaterialDetailFirstFragment();
		secondFragment = new MaterialDetailSecondFragment();
		firstFragment.setArguments(firstBundle);
		secondFragment.setArguments(firstBundle);
		// The transaction is skipped if the activity is already finishing, and
		// commitAllowingStateLoss lets it commit even after state has been saved.
		if (!isFinishing()) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.first, firstFragment)
					.add(R.id.second, secondFragment)
					.commitAllowingStateLoss();
		}
		// Dragging to the second page initializes that fragment and makes the header bar opaque;
		// dragging back to the top calls hideSomething and restores the header_bar_tran color.
		DragLayout.ShowNextPageNotifier listener = new DragLayout.ShowNextPageNotifier() {
			@Override
			public void onDragNext() {
				// 拖拽到下一页
				secondFragment.initView();
				headerBar.setBackgroundColor(getResources().getColor(
						R.color.headerbar_color));
			}

			@Override
			public void onDragTop() {
				// 拖拽到上一页
				secondFragment.hideSomething();
				headerBar.setBackgroundColor(getResources().getColor(
						R.color.header_bar_tran));
			}

		};

		dragLayout.setNextPageListener(listener);
	}
	private void initView(){
		headerBar = (FrameLayout) findViewById(R.id.header_bar);
		dragLayout = (DragLayout) findViewById(R.id.draglayout);
		loading = (ProgressBar) findViewById(R.id.loading);
		noData = findViewById(R.id.noData);
		footer = (LinearLayout) findViewById(R.id.footer);
		lookShop = (TextView) findViewById(R.id.look_shop);
		collect = (TextView) findViewById(R.id.collect);
		payAll = (TextView) findViewById(R.id.pay_all);
		payEarnest = (TextView) findViewById(R.id.pay_earnest);

		// Title text for the empty-state view that handleFoOfferDetail shows on error.
		TextView textTitle = (TextView) noData.findViewById(R.id.title);
		textTitle.setText("暂无该商品信息");

		// 订单或报价单不显示收藏
		if (mMaterialOrderId != null || mMaterialOfferId != null) {
			// This is a null check, not an emptiness check, so any order or offer extra that is
			// present, even an empty one, hides the favorite button.
			collect.setVisibility(View.GONE);
		}
		
		lookShop.setOnClickListener(this);
		collect.setOnClickListener(this);
		payAll.setOnClickListener(this);
		payEarnest.setOnClickListener(this);
	}

	@Override
	public void back(View v) {
		finish();
	}

	/**
	 * 页面点击事件
	 */
	@Override
	public void onClick(View v) {
		// Handles the four footer buttons from the layout; the server-driven buttons have their
		// own listeners.
		switch (v.getId()) {
			case R.id.look_shop: {
				//去商家主页
				Intent intent = new Intent(MaterialProductDetailActivity.this, NewMerchantDetailActivity.class);
				// The merchant page receives "merchant_" plus the id; if mMerchantId is null, Java
				// string concatenation yields "merchant_null".
				intent.putExtra("username",
						"merchant_"
								+ mMerchantId);
				startActivity(intent);
				break;
			}
			case R.id.collect: {
				//收藏
				if(!AuthUtil.isLoggedIn()){
					Intent intentLogin = new Intent(MaterialProductDetailActivity.this, LoginActivity.class);
					startActivity(intentLogin);
					return;
				}
				// No favorite id yet sends the set request; otherwise the cancel request is sent.
				if (CommonUtiles.isEmpty(favoriteId)) {
					setOrCancelFavoriteMaterial("https://api.decor-shop.example/favorite/setFavoriteMaterial");
				} else {
					setOrCancelFavoriteMaterial("https://api.decor-shop.example/favorite/cancelFavoriteMaterial");
				}
				break;
			}
			case R.id.pay_all: {
				//付全款
				if(!AuthUtil.isLoggedIn()){
					Intent intentLogin = new Intent(MaterialProductDetailActivity.this, LoginActivity.class);
					startActivity(intentLogin);
					return;
				}
				if (mOrderInfo != null) {
					// Full pay first asks Material_Helper whether the merchant allows it; the
					// answer arrives in handForFullPay under the "full_pay" tag.
					Material_Helper.checkIfCanPayFull(mMerchantId,
							handForFullPay);
				}
				break;
			}
			case R.id.pay_earnest: {
				//付订金，排单
				if(!AuthUtil.isLoggedIn()){
					Intent intentLogin = new Intent(MaterialProductDetailActivity.this, LoginActivity.class);
					startActivity(intentLogin);
					return;
				}
				if(mOrderInfo != null){
					// A campaign-only product whose group buy hasn't started ("0") is blocked with
					// a toast. In every other case a missing group id leads to the mall preorder
					// and a present group id to the group-buy preorder.
					if(mOrderInfo.getOnlyOpenInCampaign().equals("1")){
						//仅团购活动期间可下单
						if(mOrderInfo.getGrouponOrderStarted().equals("0")){
							Toast.makeText(this, "仅可在团购活动期间下单", Toast.LENGTH_SHORT).show();
							return;
						}else{
							//正常下单
							if(CommonUtiles.isEmpty(mGroupId)){
								//没有团购ID时走商城预下单
								getMallPreOrderInfoFromServer();
							}else{
								getPreOrderInfoFromServer();
							}
						}
					}else{
						//不限活动期间，正常下单
						if(CommonUtiles.isEmpty(mGroupId)){
							//没有团购ID时走商城预下单
							getMallPreOrderInfoFromServer();
						}else{
							getPreOrderInfoFromServer();
						}
					}
				}
				break;
			}
		}
	}
	/**
	 * 点了去付全款按钮
	 */
	public void payAllMoney(){
		// Builds the same SetTransOrderActivity intent as a successful handForFullPay, but without
		// the server check or the fullPaySupported test.
		Intent intent = new Intent(
				MaterialProductDetailActivity.this,
				SetTransOrderActivity.class);
		intent.putExtra("merchant_id", mMerchantId);
		intent.putExtra("payType",
				mOrderInfo.getPayType());
		intent.putExtra("payTypeTxt",
				mOrderInfo.getPayTypeTxt());
		// If the offer carries no pay type text and merchant info is present, both pay type
		// extras are replaced by the merchant's values together.
		if (CommonUtiles.isEmpty(mOrderInfo
				.getPayTypeTxt()) && mOrderInfo.getMerchantInfo() != null) {
			intent.putExtra("payType",
					mOrderInfo.getMerchantInfo().getPayType());
			intent.putExtra("payTypeTxt", mOrderInfo
					.getMerchantInfo()
					.getPayTypeTxt());
		}
		intent.putExtra("no_need_save", false);
		startActivity(intent);
	}
	/**
	 * 收藏或取消收藏商品
	 * 
	 * @param url
	 */
	public void setOrCancelFavoriteMaterial(String url) {
		// Uses mOrderInfo's id as the material id, so the detail reply must already have been
		// handled.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", AuthUtil.getUserId());
		params.put("materialId", mOrderInfo.getId());
		// The set endpoint path contains "set" and the cancel one does not; that substring picks
		// which handler receives the reply.
		if (url.contains("set")) {
			ThreadPoolUtils.execute(new HttpPostThread(handForSet, url, params, 0));
		} else {
			ThreadPoolUtils.execute(new HttpPostThread(handForCancel, url,
					params, 0));
		}
	}

	public void handForSet(Message msg) {
		// The reply is read straight from msg.obj, unlike the other handlers, which go through
		// CommonUtiles.getResponseData.
		String json = (String) msg.obj;
		if (JsonParser.isSuccess(json)) {
			// Any non-empty value here switches the next collect tap to the cancel endpoint; the
			// real favorite id is not read from the reply.
			favoriteId = "sdada";
			collect.setSelected(true);
			Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, JsonParser.getErroMsg(json), Toast.LENGTH_SHORT).show();
		}
	}

	public void handForCancel(Message msg) {
		String json = (String) msg.obj;
		AppLog.LOG(TAG, json);
		if (JsonParser.isSuccess(json)) {
			collect.setSelected(false);
			// Clearing the id makes the next collect tap call the set endpoint again.
			favoriteId = "";
			Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, JsonParser.getErroMsg(json), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 商城预下单
	 */
	private void getMallPreOrderInfoFromServer() {
		// The progress dialog stays up until handForPreOrder hides it.
		mProgressDialog.showProgressDialog("正在下单...");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("merchantId", mMerchantId);
		ThreadPoolUtils.execute(new HttpPostThread(handForPreOrder,
				"https://api.decor-shop.example/material/mall/getPreorder", params, 0));
	}

	/**
	 * 团购预下单
	 */
	private void getPreOrderInfoFromServer() {
		mProgressDialog.showProgressDialog("正在下单...");
		HashMap<String, String> params = new HashMap<String, String>();
		// The group-buy preorder also sends the group id; both preorder variants reply to
		// handForPreOrder.
		params.put("groupId", mGroupId);
		params.put("merchantId", mMerchantId);
		ThreadPoolUtils.execute(new HttpPostThread(handForPreOrder,
				"https://api.decor-shop.example/material/tuan/getPreorder", params, 0));
	}

	public void handForPreOrder(Message msg) {
		// The dialog is hidden before parsing, so it closes on every reply.
		mProgressDialog.hideProgressDialog();
		String json = CommonUtiles.getResponseData(this, msg);
		if (json != null) {
			// A parsed preorder opens CreatePreorderActivity with that data; if parsing yields
			// null, the server's error message is shown in a dialog that closes this page.
			GrouponOrdersInfo info = JsonParserForMaterial
					.getGrouponPreOrderInfo(json);
			if (info != null) {
				//需要去下单
				Intent intent = new Intent(this, CreatePreorderActivity.class);
				intent.putExtra("merchant_id", mMerchantId);
				intent.putExtra("group_id", mGroupId);
				intent.putExtra("preorder_data", info);
				startActivity(intent);
			} else {
				// Showing a dialog on an activity that is finishing is skipped.
				if (isFinishing())
					return;
				showGrouponStopDialog(JsonParser.getErroMsg(json));
			}
		}
	}

	/**
	 * 显示提示信息，确定后关闭页面
	 */
	private void showGrouponStopDialog(String content) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(content);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Confirming closes this detail page as well as the dialog.
				finish();
			}
		});

		builder.setCancelable(false);
		builder.create().show();
	}

	@Override
	public void handleMessage(Message msg, String handMessageType) {
		// Routes each reply by the name string given to its BaseHandler field; an unknown name is
		// ignored.
		if("handForCancel".equals(handMessageType)){
			handForCancel(msg);
		}else if("handForSet".equals(handMessageType)){
			handForSet(msg);
		}else if("handForPreOrder".equals(handMessageType)){
			handForPreOrder(msg);
		}else if("handleFoOfferDetail".equals(handMessageType)){
			handleFoOfferDetail(msg);
		}else if("full_pay".equals(handMessageType)){
			handForFullPay(msg);
		}
	}

	private void handForFullPay(Message msg) {
		String jString = CommonUtiles.getResponseData(this, msg);
		if (JsonParser.isSuccess(jString)) {
			// Even when the merchant check succeeds, an offer whose fullPaySupported is "0" only
			// gets a toast.
			if (mOrderInfo.getFullPaySupported().equals("0")) {
				Toast.makeText(this, "该商家所在地区暂不支持付全款", Toast.LENGTH_SHORT)
						.show();
				return;
			}
			Intent intent = new Intent(this, SetTransOrderActivity.class);
			intent.putExtra("merchant_id", mMerchantId);
			intent.putExtra("payType", mOrderInfo.getPayType());
			intent.putExtra("payTypeTxt", mOrderInfo.getPayTypeTxt());
			// As in payAllMoney, an empty offer pay-type text together with present merchant info
			// replaces both pay-type extras with the merchant's values.
			if (CommonUtiles.isEmpty(mOrderInfo.getPayTypeTxt())
					&& mOrderInfo.getMerchantInfo() != null) {
				intent.putExtra("payType",
						mOrderInfo.getMerchantInfo().getPayType());
				intent.putExtra("payTypeTxt",
						mOrderInfo.getMerchantInfo().getPayTypeTxt());
			}
			intent.putExtra("no_need_save", false);
			startActivity(intent);
		} else {
			// A failed full-pay check shows the error in the dialog that closes the page when
			// confirmed.
			showGrouponStopDialog(JsonParser.getErroMsg(jString));
		}
	}
}
