/*
 * Shows one designer's profile screen. onCreate reads the designer id from the intent, builds the
 * views and empty adapters, and requests the detail record from a service. designerListener stores
 * the record in designerDetailInfo, reveals the content and fills the profile header, price grid,
 * works grid, credit list and comment list. The click handlers later read that same field.
 * initView must run before the request, because the listener writes into views and adapters that
 * initView creates.
 */
package com.jalnedex.zzx.user.activity.deco_designer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.BaseConstants;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.activity.LoginForReserveLeaderActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.activity.deco_leader.LeaderScoreHistoryActivity;
import com.jalnedex.zzx.user.activity.deco_leader.SharingDetailInfo;
import com.jalnedex.zzx.user.adapter.deco_designer.DesignerWorkRecyAdapter;
import com.jalnedex.zzx.user.adapter.deco_leader.LeaderScoreHistoryAdapter;
import com.jalnedex.zzx.user.adapter.evaluation_system.EvaluationListAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.base_recycler.OnItemClickListeners;
import com.jalnedex.zzx.user.model.deco_designer.NewDesignerDetailInfo;
import com.jalnedex.zzx.user.seek_designer.model.DesignerInfo;
import com.jalnedex.zzx.user.seek_designer.model.ProjectInfo;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class NewDesignerDetailAcitivity extends BaseActivity implements View.OnClickListener {
	private static final int VIDEO_CONTENT_DESC_MAX_LINE = 2;// 视频内容描述最大行数
	private static final int SPREAD_STATE = 2; // 展开状态
	private static final int SHRINK_UP_STATE = 1; // 收起状态，默认收起
	private int mState = SHRINK_UP_STATE; // 设置一个状态记录值，方便再次点击时进行判断是展开还是收起状态

	private String designerId;
	private SwipeRefreshLayout swipeRefreshLayout;
	private ImageView mDesignerPhoto;
	private TextView mDesignerName;
	private TextView mIntegralNum;
	private TextView mServiceGrades;
	private TextView mDesignerCerfit;
	private TextView mCerfitImg;
	private TextView mDesignerImg;
	private TextView mDesignerEffect;
	private TextView mDesignerPayHosted;
	private TextView mReferPrice;
	private GridView mGridView;
	/**
	 * Backing list for PriceAdapter. It is cleared and refilled in place, so the adapter keeps
	 * reading the same list object.
	 */
	private List<DesignerInfo.PriceInfo> mPriceList = new ArrayList<>();
	private PriceAdapter adapter;
	private TextView commentSizeText;
	private TextView creditSizeText;
	private TextView projectSizeText;
	private View evaluateLayout;
	private View creditLayout;
	private View projectLayout;
	private View contentLayout;
	/**
	 * Number of prices, also used as the grid's column count.
	 */
	private int num;
	/**
	 * 3 dp converted to pixels in onCreate. It is reapplied as horizontal padding on the four
	 * badge views after each of their backgrounds is set.
	 */
	private int distance;
    private TextView workCity;
    private TextView workYears;
    private TextView designStyle;
	private TextView designerDesc;
	private ImageView descImg;
	private RecyclerView creditRecy;
	private RecyclerView evaluateRecy;
	private RecyclerView projectRecy;

	EvaluationListAdapter commentAdapter;
	LeaderScoreHistoryAdapter creditAdapter;
	DesignerWorkRecyAdapter workRecyAdapter;

	/**
	 * Null until designerListener receives a response. The share handler checks for this before
	 * using it.
	 */
	private NewDesignerDetailInfo designerDetailInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_new_designer_main);
		// The id is passed unchanged to the detail service and to every screen opened from here.
		designerId = getIntent().getStringExtra("designerId");
		distance = CommonUtiles.dip2px(this, 3.0);
		// Views and adapters must exist before the request starts, since the listener uses them.
		initView();
		getDetailFromNet();

	}
	private void getDetailFromNet() {
		// The result arrives asynchronously in designerListener.
		ServiceFactory
				.getNewDesignerDetailService(this, false)
				.getById(designerId,null, designerListener);

	}
	/**
	 * Receives the detail record. It stops the spinner and reveals the content even when the
	 * object is null; in that case the sections keep their initial empty state.
	 */
	BaseObjectListener designerListener =new BaseObjectListener() {
		@Override
		public void onObject(Object object) {
			swipeRefreshLayout.setRefreshing(false);
			// Pull-to-refresh is only a loading indicator here, so it is disabled after the first
			// result and the screen never reloads by gesture.
			swipeRefreshLayout.setEnabled(false);
			contentLayout.setVisibility(View.VISIBLE);
			// Any other object type would throw ClassCastException here.
			designerDetailInfo = (NewDesignerDetailInfo) object;
			if (designerDetailInfo != null) {
				updateView();
			}
		}
	};
	/**
	 * 刷新ui
	 */
	private void updateView() {
		// The designer header is skipped when the designer is missing, but the works, credit and
		// comment sections still render.
		if (designerDetailInfo.getDesigner() != null) {
			updateDesignerView();
		}
		int commentTotal =0;
		int projectSize =0;
		int creditSize =0;
		// Each count is parsed on its own. If one fails, only that count stays 0, so its
		// matching "more" link is hidden because the remainder is not positive.
		try {
			 commentTotal = Integer.parseInt(designerDetailInfo.getCommentSize());
		}catch (Exception ex){

		}
		try {
			 projectSize = Integer.parseInt(designerDetailInfo.getProjectListSize());
		}catch (Exception ex){

		}
		try {
			 creditSize = Integer.parseInt(designerDetailInfo.getCreditSize());
		}catch (Exception ex){

		}

		// The server returns only the first few works plus a total count. Example: projectSize 12
		// with 4 works gives the link text "更多8个案例>". If the total is 4 or less, only the link is
		// hidden. If the list is empty, the whole section is hidden, link included.
		List<ProjectInfo> works = designerDetailInfo.getWorks();
		if (works != null && works.size() > 0) {
			workRecyAdapter.setNewData(works);
			int leftsize = projectSize -works.size();
			if (leftsize > 0) {
				projectSizeText.setText("更多" + leftsize + "个案例>");
			} else {
				projectSizeText.setVisibility(View.GONE);
			}
		} else {
			projectLayout.setVisibility(View.GONE);
		}
		// Credits follow the same rule as works: the link shows the remainder, and the section
		// hides when the list is empty.
		List credits = designerDetailInfo.getCredits();
		if (credits != null && credits.size() > 0) {
			creditAdapter.setNewData(credits);
			int leftsize = creditSize -credits.size();

			if (leftsize > 0) {
				creditSizeText.setText("更多" + leftsize + "条积分>");
			} else {
				creditSizeText.setVisibility(View.GONE);
			}
		} else {
			creditLayout.setVisibility(View.GONE);
		}

		List evaluationListInfos = designerDetailInfo.getEvaluationListInfos();
		if (evaluationListInfos != null && evaluationListInfos.size() > 0) {
			// The comment adapter is created anew on each update, while the works and credit
			// adapters are reused through setNewData.
			commentAdapter = new EvaluationListAdapter(this, evaluationListInfos, false,"fromProject");
			evaluateRecy.setAdapter(commentAdapter);
			int leftsize =commentTotal-evaluationListInfos.size();
			if (leftsize>0){
				commentSizeText.setText("更多"+leftsize+"条评论>");
			}else{
				commentSizeText.setVisibility(View.GONE);
			}
		} else {
			evaluateLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * 刷新设计师信息
	 */
	private void updateDesignerView() {
		DesignerInfo designer = designerDetailInfo.getDesigner();
        workCity.setText(designer.getWorkCity());
        workYears.setText(designer.getWorkYear()+"年");
        designStyle.setText( designer.getTagName());
		String desc = designer.getSelfDesc();
		if (!CommonUtiles.isEmpty(desc)){
			designerDesc.setText(desc);
			// The expand arrow is hidden when the description fits within the two-line collapsed
			// limit. The end ellipsis marks collapsed text that was cut.
			if (designerDesc.getLineCount()<=VIDEO_CONTENT_DESC_MAX_LINE){
				descImg.setVisibility(View.GONE);
			}
			designerDesc.setEllipsize(TextUtils.TruncateAt.END);
		}else{
			// With no self description, a fixed placeholder is shown and the arrow is hidden, so
			// tapping the area has no visible effect.
			designerDesc.setText("该设计师暂未填写");
			descImg.setVisibility(View.GONE);
		}
		// 报价
		List<DesignerInfo.PriceInfo> priceList = designer.getPrices();
		// A null price list leaves the previous prices and column count in place. An empty list
		// sets zero columns.
		if (priceList != null) {
			mPriceList.clear();
			mPriceList.addAll(priceList);
			num = mPriceList.size();
			// One column per price keeps every price in a single row; for example, 3 prices give 3
			// columns.
			mGridView.setNumColumns(num);
			adapter.notifyDataSetChanged();
		}

		// 姓名
		mDesignerName.setText(CommonUtiles.getValidString(designer.getName()));
		// 积分
		String floatCredit = designer.getFloatCredit();
		// An empty credit value is displayed as "0分" rather than an empty label.
		if (CommonUtiles.isEmpty(floatCredit)) {
			mIntegralNum.setText("0分");
		} else {
			mIntegralNum.setText(floatCredit + "分");
		}
		// 服务星级
		String serviceRating = designer.getServiceRating();

		if (CommonUtiles.isEmpty(serviceRating)) {
			mServiceGrades.setText("0星");
		} else {
			mServiceGrades.setText(serviceRating + "星");
		}

		String headPhoto = designer.getHeadPhoto();
		// A non-null photo URL gets a query asking the image host for a 100 by 100 thumbnail. A
		// null URL is passed to ImageLoader unchanged.
		if (headPhoto != null) {
			headPhoto =headPhoto+"?imageView2/1/w/" + 100 + "/h/" + 100;
		}
		ImageLoader.getInstance().displayImage(headPhoto,
				mDesignerPhoto, ImageLoaderOptions.getInstance()
						.getImageLoaderOptions());
		// 设计图
		if ("1".equals(designer.getDesignImg())) {
			mDesignerImg.setBackgroundResource(R.drawable.designer_drawing_background);
		} else {
			mDesignerImg.setBackgroundResource(R.drawable.disable_layer);
		}
		mDesignerImg.setPadding(distance, 0, distance, 0);
		// 效果图
		if ("1".equals(designer.getEffectImg())) {
			mDesignerEffect.setBackgroundResource(R.drawable.designer_effect_background);
		} else {
			mDesignerEffect.setBackgroundResource(R.drawable.disable_layer);
		}
		mDesignerEffect.setPadding(distance, 0, distance, 0);
		// 托管付款
		if ("1".equals(designer.getPayHosted())) {
			mDesignerPayHosted.setBackgroundResource(R.drawable.designer_pay_hosted_background);
		} else {
			mDesignerPayHosted.setBackgroundResource(R.drawable.disable_layer);
		}
		mDesignerPayHosted.setPadding(distance, 0, distance, 0);

		// 认证图片
		if ("1".equals(designer.getCertifStatus())) {
			mCerfitImg.setBackgroundResource(R.drawable.designer_complaint_background);
			mDesignerCerfit.setText("平台认证");
		} else {
			mCerfitImg.setBackgroundResource(R.drawable.disable_layer);
			mDesignerCerfit.setText("未认证");
		}
		mCerfitImg.setPadding(distance, 0, distance, 0);
		// 参考报价
		if ("1".equals(designer.getIsAvailable())) {
			mReferPrice.setText("立即预约");
		} else {
			mReferPrice.setText("预约已满");
			mReferPrice.setTextColor(getResources().getColor(R.color.seek_main_text_color));
			Toast.makeText(this, "这位设计师活多的接不过来了,请看看其他设计师或者稍后再试", Toast.LENGTH_LONG).show();
		}

	}


	private void initView() {

		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
		swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		// The spinner runs and the content stays INVISIBLE until designerListener responds.
		// INVISIBLE still reserves the content's layout space.
		swipeRefreshLayout.setRefreshing(true);
		contentLayout = findViewById(R.id.content_layout);
		contentLayout.setVisibility(View.INVISIBLE);
		commentSizeText = (TextView) findViewById(R.id.comment_size);
		creditSizeText = (TextView) findViewById(R.id.credit_size);
		projectSizeText = (TextView) findViewById(R.id.project_size);
		// All of these clickable views are handled by onClick in this class.
		findViewById(R.id.header_back).setOnClickListener(this);
		findViewById(R.id.refer_price).setOnClickListener(this);
		findViewById(R.id.desc_layout).setOnClickListener(this);
		commentSizeText.setOnClickListener(this);
		creditSizeText.setOnClickListener(this);
		projectSizeText.setOnClickListener(this);
		findViewById(R.id.wexin_share).setOnClickListener(this);
		evaluateLayout =findViewById(R.id.evaluate_layout);
		creditLayout =findViewById(R.id.credit_layout);
		projectLayout =findViewById(R.id.project_layout);
        workCity = (TextView) findViewById(R.id.work_city);
        workYears = (TextView) findViewById(R.id.work_years);
        designStyle = (TextView) findViewById(R.id.design_style);
		mReferPrice = (TextView) findViewById(R.id.refer_price);
		mDesignerPhoto = (ImageView) findViewById(R.id.designer_photo);
		mDesignerName = (TextView) findViewById(R.id.designer_name);
		mIntegralNum = (TextView) findViewById(R.id.integral_num);
		mServiceGrades = (TextView) findViewById(R.id.service_grades);
		mDesignerCerfit = (TextView) findViewById(R.id.designer_certif);
		mCerfitImg = (TextView) findViewById(R.id.designer_cerfit_img);
		mDesignerImg = (TextView) findViewById(R.id.designer_img);
		mDesignerEffect = (TextView) findViewById(R.id.designer_effect);
		mDesignerPayHosted = (TextView) findViewById(R.id.designer_pay_hosted);

		designerDesc = (TextView) findViewById(R.id.desinger_desc);
		descImg = (ImageView) findViewById(R.id.desc_img);
		creditRecy = (RecyclerView) findViewById(R.id.credit_recycler);
		creditRecy.setLayoutManager(new LinearLayoutManager(this));
		evaluateRecy = (RecyclerView) findViewById(R.id.evaluate_recyclerview);
		evaluateRecy.setLayoutManager(new LinearLayoutManager(this));
		projectRecy = (RecyclerView) findViewById(R.id.project_recyclerview);
		// Works are laid out in two columns.
		projectRecy.setLayoutManager(new GridLayoutManager(this,2));
		// Nested scrolling is turned off so the three lists scroll together with the outer page
		// instead of on their own.
		creditRecy.setNestedScrollingEnabled(false);
		evaluateRecy.setNestedScrollingEnabled(false);
		projectRecy.setNestedScrollingEnabled(false);
		// 报价
		mGridView = (GridView) findViewById(R.id.price_gridview);
		adapter = new PriceAdapter();
		mGridView.setAdapter(adapter);



		// Starts with an empty list, which updateView later fills through setNewData.
		workRecyAdapter = new DesignerWorkRecyAdapter(this,new ArrayList<>(),false);
		projectRecy.setAdapter(workRecyAdapter);
		workRecyAdapter.setOnItemClickListener(new OnItemClickListeners<ProjectInfo>() {
			@Override
			public void onItemClick(BaseRecyclerViewHolder holder, ProjectInfo item, int position) {
				Intent intent = new Intent(NewDesignerDetailAcitivity.this,
						ShowWebUrlActivity.class);
				intent.putExtra("share_photo_url", item.getImgURL());
				intent.putExtra("share_id", item.getId());
				intent.putExtra("push_title", item.getTitle());
				intent.putExtra("designer_IsAvailable", item.getDesignerIsAvailable());
				intent.putExtra("share_url", BaseConstants.DESING_WORK_SHARE_URL
						+ item.getShareUrl());
				intent.putExtra("push_url", BaseConstants.DESING_WORK_SHARE_URL + item.getAppUrl());
				intent.putExtra("designer_id",      designerId);

				intent.putExtra("work_count",
						designerDetailInfo.getDesigner().getWorkCount());
				intent.putExtra("designer_info", designerDetailInfo.getDesigner());
				intent.putExtra("select_designer_type", "1");
				startActivity(intent);

			}
		});

		creditAdapter = new LeaderScoreHistoryAdapter(this,new ArrayList<>(),false);
		creditRecy.setAdapter(creditAdapter);



	}




	@Override
	public void onClick(View v) {
		// Dispatches on the id of the view registered in initView.
		switch (v.getId()) {
		case R.id.header_back:
			finish();
			break;
		case R.id.refer_price:
			// Opens the reservation flow for this designer, marked with product type 2.
			Intent intent = new Intent(this, LoginForReserveLeaderActivity.class);
			intent.putExtra("product_type", 2);
			intent.putExtra("designer_id", designerId);
			startActivity(intent);

			break;
		case R.id.desc_layout:
			// Toggles between 2 lines and unlimited lines, swapping the arrow icon. mState
			// belongs to this instance, so each opened screen starts collapsed.
			if (mState == SPREAD_STATE) {
				designerDesc.setMaxLines(VIDEO_CONTENT_DESC_MAX_LINE);
				designerDesc.requestLayout();
				descImg.setImageResource(R.drawable.desc_arrow_down);
				mState = SHRINK_UP_STATE;
			} else if (mState == SHRINK_UP_STATE) {
				designerDesc.setMaxLines(Integer.MAX_VALUE);
				designerDesc.requestLayout();
				descImg.setImageResource(R.drawable.desc_arrow_up);
				mState = SPREAD_STATE;
			}
			break;

		case R.id.comment_size:
			// Opens the full comment list for this designer.
			Intent intent2 =new Intent(this,NewDesignerCommentActivity.class);
			intent2.putExtra("designerId",designerId);
			startActivity(intent2);
			break;
		case R.id.credit_size:
			// Reuses the credit history screen, with the designer id passed as partyId and the
			// role "designer".
			Intent intent3 =new Intent(this,LeaderScoreHistoryActivity.class);
			intent3.putExtra("partyId",designerId);
			intent3.putExtra("role","designer");
			startActivity(intent3);
			break;
		case R.id.project_size:
			Intent intent4 =new Intent(this,NewDesignerWorkActivity.class);
			intent4.putExtra("designerId",designerId);
			// Passes the designer object along with the id, so the works screen has the header
			// data.
			intent4.putExtra("designerInfo",designerDetailInfo.getDesigner());
			startActivity(intent4);
			break;
		case R.id.wexin_share:
			// A tap before the data or its share info arrives does nothing.
			if (designerDetailInfo == null || designerDetailInfo.getSharingDetailInfo() == null) {
				break;
			}
			SharingDetailInfo shareInfo =designerDetailInfo.getSharingDetailInfo();
			Intent intent5 = new Intent(this, WXEntryActivity.class);
			intent5.putExtra("share_title", shareInfo.getSubject());//分享标题
			intent5.putExtra("share_desc", shareInfo.getDesc());//分享描述
			intent5.putExtra("share_photo_url",shareInfo.getIcon());//分享图
			// The share link is built by prefixing the web base URL to the relative path returned
			// by the server.
			intent5.putExtra("share_web_url", Constants.WEB_URL+shareInfo.getUrl());//分享详情
			this.startActivity(intent5);
			// The share screen slides in with a custom animation pair instead of the default
			// transition.
			overridePendingTransition(R.anim.in_from_up, R.anim.out_from_down);
			break;
		default:
			break;
		}

	}

	/**
	 * Feeds the price GridView directly from mPriceList. updateDesignerView must call
	 * notifyDataSetChanged after refilling that list.
	 */
	class PriceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mPriceList.size();
		}

		@Override
		public Object getItem(int position) {
			return mPriceList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row reuses the ViewHolder stored in its tag, so findViewById runs only
			// when a row is first inflated.
			ViewHolder viewHolder = null;

			if (convertView == null) {
				convertView = View.inflate(NewDesignerDetailAcitivity.this,
						R.layout.item_price_layout, null);
				viewHolder = new ViewHolder();
				viewHolder.mPriceName = (TextView) convertView
						.findViewById(R.id.price_name);
				viewHolder.mPriceValue = (TextView) convertView
						.findViewById(R.id.price_value);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			DesignerInfo.PriceInfo productPriceInfo = mPriceList.get(position);
			// A null entry leaves the row's views unchanged, so a recycled row keeps the text of
			// the price it showed before.
			if (productPriceInfo != null) {
				String priceValue = productPriceInfo.getPrice();
				String unit = productPriceInfo.getUnit();
				// 报价名称
				viewHolder.mPriceName.setText(productPriceInfo.getTitle());
				// 报价金额
				if (CommonUtiles.isEmpty(priceValue)) {
					viewHolder.mPriceValue.setText("暂无");
				}else {
					viewHolder.mPriceValue.setText(priceValue+unit);
				}

			}
			return convertView;
		}

		/**
		 * Caches the two text views of a price row between recycles.
		 */
		class ViewHolder {
			private TextView mPriceName;
			private TextView mPriceValue;
		}

	}

}
