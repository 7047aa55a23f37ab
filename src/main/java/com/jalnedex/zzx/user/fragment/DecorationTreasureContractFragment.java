/*
 * Loads one project's contract from the server and shows either its details or a panel for
 * projects without a contract. onCreateView inflates the layout once, reads the project_id and
 * leaderId arguments, binds views and click listeners in initRootView, and then posts the request.
 * handForData parses the reply into zxbInfo and calls updateContentView, which picks a panel and
 * has setDataView fill four lists for the inner adapters. The click listeners index those same
 * list instances by position, so each list and its adapter must stay in step. Scroll-border events
 * go to an optional ScrollViewStatusChangeListener.
 */
package com.jalnedex.zzx.user.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.Constants;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ImageSwipeActivity;
import com.jalnedex.zzx.user.activity.ShowWebUrlActivity;
import com.jalnedex.zzx.user.activity.deco_contract.LeaderSelectionActivity;
import com.jalnedex.zzx.user.dialog.SignContractDialog;
import com.jalnedex.zzx.user.listener.ScrollViewStatusChangeListener;
import com.jalnedex.zzx.user.model.NeedsBean;
import com.jalnedex.zzx.user.model.ZXBInfo;
import com.jalnedex.zzx.user.model.deco_contract.ContractConfigInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;
import com.jalnedex.zzx.user.view.BorderScrollView;
import com.jalnedex.zzx.user.view.CustomeGridView;
import com.jalnedex.zzx.user.view.CustomeListView;
import com.jalnedex.zzx.user.view.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DecorationTreasureContractFragment extends BaseFragment {
	
    /**
     * Rows for the signing section, appended only by setDataView, each one only when its source
     * field is present. The same instance backs signInfoAdapter.
     */
    private List<NeedsBean> signInfoList = new ArrayList<NeedsBean>();
	/**
	 * Up to three payment rows in the fixed order getShigong, getJianli, getMianji, skipping
	 * absent ones. MyAdapter styles row 0 differently, and the pay-detail click listener reads
	 * this list by position.
	 */
	private List<NeedsBean> payInfoList = new ArrayList<NeedsBean>();
	/**
	 * The same instance is given to AttGridAdapter and is walked on click to build the image list
	 * for ImageSwipeActivity.
	 */
	private List<ZXBInfo.Att> attList = new ArrayList<ZXBInfo.Att>();
	/**
	 * Shared with LeaderPromiseAdapter. The promise grid's click listener reads it by position to
	 * open the tip dialog.
	 */
	private List<ZXBInfo.LeaderPromise> promiseList = new ArrayList<ZXBInfo.LeaderPromise>();
	
	private ZXBInfo zxbInfo;
	private String prjId;
	/**
	 * Set to "" when the argument is empty, so the request parameter and the contract URL get an
	 * empty value instead of null.
	 */
	private String leaderId;
	private View rootView;
	private static String TAG = "DecorationTreasureContractFragment";
	
	private TextView mSignTime;
	private TextView mUserName;
	private TextView mUserSocialId;
	private TextView mAddress;
	private TextView mArea;
	private TextView mHouseType;
	private TextView mRealPay;
	private TextView mShowContractTV;
	private HorizontalListView mAattGrid;
	private CustomeGridView mLeaderpromiseGrid;
	private CustomeListView signListview;
	private CustomeListView mPayDetailListView;
	private AttGridAdapter attAdapter;
	private LeaderPromiseAdapter leaderPromiseAdapter;
	private MyAdapter signInfoAdapter;
	private MyAdapter paydetailAdapter;
	private BorderScrollView contractLayout;
	
	private View noContactLayout;
	private TextView understandDecoration;
	private TextView applyDecoration;
	private TextView selectLeader;
	private TextView autoSelectLeader;
	
	/**
	 * Optional. Each border callback checks for null, so the setter may be called before or after
	 * the view is built.
	 */
	private ScrollViewStatusChangeListener scrollViewStatusChangeListener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated, bound and fetched only on the first call. Later calls return the
		// cached rootView and its data with no new request.
		if (rootView == null) {
			prjId = getArguments().getString("project_id");
			leaderId = getArguments().getString("leaderId");
			if (CommonUtiles.isEmpty(leaderId)) {
  			  leaderId = "";
  		    }
			rootView = View.inflate(getActivity(),R.layout.fragment_decoration_treasure_ontract,null);
			initRootView(rootView);
			// Runs after initRootView because the reply handler writes into the views bound there.
			getZXBInfoData();
		}
		return rootView;
	}
	
	/**
	 * Sends prjId and leaderId as form parameters on a pooled thread. The reply comes back as a
	 * Message to handForData.
	 */
	private void getZXBInfoData(){
		    HashMap<String,String> params = new HashMap<String,String>();
		    params.put("prjId", prjId);
		    params.put("leaderId", leaderId);
		    ThreadPoolUtils.execute(new HttpPostThread(handForData,
		    		"https://api.decoration.example/decobuz/projcont/getLeaderContractDetail", params,0));
	}
	
    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * fragment, and the view updates run there. If the fragment has no activity, result stays null
     * and nothing changes.
     */
    Handler handForData = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String result = null;
			if (getActivity() != null) {
				result = CommonUtiles
						.getResponseData(getActivity(),msg);
			} 
			AppLog.LOG(TAG, "the result is " + result);
			if (result != null) {
				// The parser may still return null, in which case updateContentView shows the
				// no-contract panel.
				zxbInfo = JsonParser.getInstnace()
						.parseZXBInfo(result);
				updateContentView();
			}
		}
	};
	
	protected void updateContentView() {
		// Contract details appear only when data parsed and its about URL is empty. A null
		// response or a non-empty about URL shows the no-contract layout instead. The two branches
		// must keep toggling the same four views in opposite states, except that the learn-more
		// button inside the no-contract layout shows only when there is an about URL to open.
		if (zxbInfo != null && CommonUtiles.isEmpty(zxbInfo.getAboutUrl())) {
			noContactLayout.setVisibility(View.GONE);
			contractLayout.setVisibility(View.VISIBLE);
			mShowContractTV.setVisibility(View.VISIBLE);
			understandDecoration.setVisibility(View.GONE);
			setDataView();
		}else {
			noContactLayout.setVisibility(View.VISIBLE);
			contractLayout.setVisibility(View.GONE);
			mShowContractTV.setVisibility(View.GONE);
			understandDecoration.setVisibility(zxbInfo != null ? View.VISIBLE : View.GONE);
		}
	}
	
	
	/**
	 * Called only from updateContentView's contract branch, so zxbInfo is non-null here.
	 */
	private void setDataView(){
		
		mSignTime.setText(zxbInfo.getSignTime());
		mUserName.setText(zxbInfo.getUser());
		mUserSocialId.setText(zxbInfo.getUserSocialId());
		// Joins the two parts with no separator, and adds the square-metre unit to the area, e.g.
		// "89" becomes "89㎡".
		mAddress.setText(zxbInfo.getSoc()+zxbInfo.getAddress());
		mArea.setText(zxbInfo.getArea()+"㎡");
		mHouseType.setText(zxbInfo.getHouseType());
		
		if (!CommonUtiles.isEmpty(zxbInfo.getAmount())) {
			signInfoList
					.add(new NeedsBean("合同金额","¥"+zxbInfo.getAmount()));
		}
		// The presence test uses getPayType, but the row shows getPayTypeName.
		if (!CommonUtiles.isEmpty(zxbInfo.getPayType())) {
			signInfoList.add(new NeedsBean("支付方式",zxbInfo.getPayTypeName()));
		}
		if (!CommonUtiles.isEmpty(zxbInfo.getStartMonth())) {
			signInfoList.add(new NeedsBean("开工时间",zxbInfo.getStartMonth()));
		}

		ZXBInfo.SupervisorType supervisorType = zxbInfo.getSupervisorType();
		if (supervisorType != null) {
			// Name and price are separated by two spaces, e.g. "Basic" and "800" give "Basic
			// ¥800".
			signInfoList
					.add(new NeedsBean("选择监理",supervisorType.getName()+"  ¥" + supervisorType.getPrice()));
		}
		
		if (!CommonUtiles.isEmpty(zxbInfo.getContainWaterElec())) {
			// Only the exact string "1" counts as included. Any other non-empty value shows the
			// not-included text.
			if (zxbInfo.getContainWaterElec().equals("1")) {
				signInfoList.add(new NeedsBean("是否包含水电款","包含"));
			} else {
				signInfoList.add(new NeedsBean("是否包含水电款","不包含"));
			}
		}
		
		// With use=false, MyAdapter prints each value as it stands, without a currency prefix.
		signInfoAdapter = new MyAdapter(signInfoList, false);
		signListview.setAdapter(signInfoAdapter);
		
		ZXBInfo.PayInfo payInfo = zxbInfo.getPayInfo();
		if (payInfo != null) {
			mRealPay.setText("¥" + payInfo.getActPayAmount());
			// Each present detail becomes a row with title, desc, amount and tip. The tip decides
			// whether the row shows an icon and opens a dialog.
			ZXBInfo.PayInfo.PayDetail sigongPayDetail = payInfo.getShigong();
			if (sigongPayDetail != null) {
				NeedsBean needsBean = new NeedsBean(sigongPayDetail.getTitle(),
						sigongPayDetail.getDesc(), sigongPayDetail.getAmount());
				needsBean.setTip(sigongPayDetail.getTip());
				payInfoList.add(needsBean);
			}

			ZXBInfo.PayInfo.PayDetail jianliPayDetail = payInfo.getJianli();
			if (jianliPayDetail != null) {
				NeedsBean needsBean = new NeedsBean(jianliPayDetail.getTitle(),
						jianliPayDetail.getDesc(), jianliPayDetail.getAmount());
				needsBean.setTip(jianliPayDetail.getTip());
				payInfoList.add(needsBean);
			}

			ZXBInfo.PayInfo.PayDetail mianjiDetail = payInfo.getMianji();
			if (mianjiDetail != null) {
				NeedsBean needsBean = new NeedsBean(mianjiDetail.getTitle(),
						mianjiDetail.getDesc(), mianjiDetail.getAmount());
				needsBean.setTip(mianjiDetail.getTip());
				payInfoList.add(needsBean);
			}
		}
		
		// Set even when payInfo is null, giving an empty list. With use=true the first row reads
		// "¥" plus the amount and later rows "+¥".
		paydetailAdapter = new MyAdapter(payInfoList,true);
		mPayDetailListView.setAdapter(paydetailAdapter);
		
		// Without an attachment list the grid gets no adapter, while the promise grid below always
		// gets one, possibly empty.
		if (zxbInfo.getAttList() != null) {
			attList.addAll(zxbInfo.getAttList());
			attAdapter = new AttGridAdapter(attList);
			mAattGrid.setAdapter(attAdapter);
		}
		
		if (zxbInfo.getLeaderPromiseList() != null) {
			promiseList.addAll(zxbInfo.getLeaderPromiseList());
		}
		
		leaderPromiseAdapter = new LeaderPromiseAdapter(promiseList);
		mLeaderpromiseGrid.setAdapter(leaderPromiseAdapter);
		
		mSignTime.setFocusable(true);
		mSignTime.setFocusableInTouchMode(true);
		mSignTime.requestFocus();
		
	}
	
	/**
	 * One-button dialog shared by promise items and pay-detail rows. The negative button is set to
	 * null and the positive button only dismisses it.
	 */
	private void showPromiseDialog(String title,List<ContractConfigInfo.Tips_Content> tips){
		SignContractDialog.Builder builder = new SignContractDialog.Builder(getActivity());
		builder.setTitle(title);
		builder.setContentList(tips);
		builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(null, null);
		builder.create().show();
	}
	
	
	
	/**
	 * Listeners read zxbInfo, prjId, leaderId and the lists when clicked, not when bound, so they
	 * see data that arrives later.
	 */
	private void initRootView(View rootView) {
		
        mSignTime = (TextView)rootView.findViewById(R.id.sign_time);
        mUserName = (TextView)rootView.findViewById(R.id.user_name);
        mUserSocialId = (TextView)rootView.findViewById(R.id.user_social_id);
        mAddress = (TextView)rootView.findViewById(R.id.address);
        mArea = (TextView)rootView.findViewById(R.id.area);
        mHouseType = (TextView)rootView.findViewById(R.id.house_type);
        mRealPay = (TextView)rootView.findViewById(R.id.real_pay);
        mShowContractTV = (TextView)rootView.findViewById(R.id.show_contract);
        mAattGrid = (HorizontalListView) rootView.findViewById(R.id.att_filed);
        mLeaderpromiseGrid = (CustomeGridView) rootView.findViewById(R.id.leaderpromise_grid);
        signListview = (CustomeListView)rootView.findViewById(R.id.sign_listview);
        mPayDetailListView = (CustomeListView) rootView.findViewById(R.id.pay_detail_list);
        
        contractLayout = (BorderScrollView) rootView.findViewById(R.id.contract_layout);
        
        noContactLayout = rootView.findViewById(R.id.no_contact_layout);
        understandDecoration = (TextView)noContactLayout.findViewById(R.id.understand_decoration_treasure);
        applyDecoration = (TextView)noContactLayout.findViewById(R.id.apply_decoration_treasure);
        // Passes only the project id to leader selection, not leaderId.
        applyDecoration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),LeaderSelectionActivity.class);
				intent.putExtra("project_id",prjId);
				startActivity(intent);
			}
		});
        understandDecoration.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),ShowWebUrlActivity.class);
				// The button is visible only when zxbInfo is non-null (see updateContentView), so
				// this read happens after a parsed reply.
				intent.putExtra("push_url",zxbInfo.getAboutUrl());
				intent.putExtra("push_title", "装修保");
				startActivity(intent);
			}
		});
        mShowContractTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Builds MY_CONTRACT_URL?projId=<prjId>&leaderId=<leaderId>. For example, prjId
				// "P1" with an empty leaderId ends in "?projId=P1&leaderId=".
				StringBuffer buffer = new StringBuffer(Constants.MY_CONTRACT_URL).append("?").append("projId")
						.append("=").append(prjId).append("&").append("leaderId").append("=").append(leaderId);
				Intent intent = new Intent(getActivity(),ShowWebUrlActivity.class);
				intent.putExtra("push_url",buffer.toString());
				intent.putExtra("push_title", "电子合同");
				startActivity(intent);
			}
		});
        mAattGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),ImageSwipeActivity.class);
				ArrayList<String> list = new ArrayList<String>();
				// Passes every attachment URL plus the tapped position, so the swipe viewer opens
				// on the tapped image within the full set.
				for(int i = 0; i< attList.size(); i++){
					list.add(attList.get(i).getUrl());
				}
				intent.putStringArrayListExtra("com.jalnedex.zzx.user.IMAGE_LIST", list);	
				intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", position);
				startActivity(intent);
			}
		});
        mLeaderpromiseGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ZXBInfo.LeaderPromise promise = promiseList.get(position);
				// Items without a tip do nothing on tap.
				if (promise != null && promise.getTip() !=null) {
					showPromiseDialog(promise.getTitle(), promise.getTip());
				}
			}
		});
        
        mPayDetailListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				NeedsBean payDetail = payInfoList.get(position);
				// Same test as MyAdapter's tip icon, so only rows that show the icon open a
				// dialog.
				if (payDetail != null && payDetail.getTip() !=null) {
					showPromiseDialog(payDetail.getName(), payDetail.getTip());
				}
			}
		});
        
        // Reaching either the top or the bottom border reports a stop, and scrolling between them
        // reports movement.
        contractLayout.setOnBorderListener(new BorderScrollView.OnBorderListener() {
			@Override
			public void onTop() {
				if (scrollViewStatusChangeListener != null) {
					scrollViewStatusChangeListener.onStatusStop();
				}
			}
			
			@Override
			public void onNormal() {
				if (scrollViewStatusChangeListener != null) {
					scrollViewStatusChangeListener.onStatusMove();
				}
			}
			
			@Override
			public void onBottom() {
				if (scrollViewStatusChangeListener != null) {
					scrollViewStatusChangeListener.onStatusStop();
				}
			}
		});
	}
	
	public void setScrollViewStatusChangeListener(ScrollViewStatusChangeListener scrollViewStatusChangeListener) {
		this.scrollViewStatusChangeListener = scrollViewStatusChangeListener;
	}

	/**
	 * View holders stored with setTag, so recycled rows skip findViewById.
	 */
	class PromiseHolder{
		TextView tv;
	}
	
	class AttHolder {
		ImageView img;
	}
	
	/**
	 * Holds a reference to the fragment's promiseList, not a copy, and shows only each promise's
	 * name. Title and tip are used on click.
	 */
	class LeaderPromiseAdapter extends BaseAdapter{
		
		private List<ZXBInfo.LeaderPromise> promiseList;
		public LeaderPromiseAdapter(List<ZXBInfo.LeaderPromise> leaderPromises){
			promiseList = leaderPromises;
		}
		
		@Override
		public int getCount() {
			return promiseList.size();
		}

		@Override
		public Object getItem(int position) {
			return promiseList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ZXBInfo.LeaderPromise promise = promiseList.get(position);
			if (convertView == null) {
				// Inflated without a parent, and a holder is attached only on first creation.
				// Recycled views reuse the holder.
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_leader_promise, null);
				PromiseHolder holder = new PromiseHolder();
				holder.tv = (TextView)convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			}
			PromiseHolder holder = (PromiseHolder) convertView.getTag();
			holder.tv.setText(promise.getName());
			return convertView;
		}
		
	}
	
	/**
	 * Holds the fragment's attList reference. Each cell loads its image from the attachment URL
	 * through the shared ImageLoader.
	 */
	class AttGridAdapter extends BaseAdapter{

		private List<ZXBInfo.Att> attList;
		public AttGridAdapter(List<ZXBInfo.Att> atts){
			attList = atts;
		}
		
		@Override
		public int getCount() {
			return attList.size();
		}

		@Override
		public Object getItem(int position) {
			return attList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ZXBInfo.Att att = attList.get(position);
			if (convertView == null) {
				
				AttHolder holder = new AttHolder();
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.item_img_normal, null);
				holder.img = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(holder);
			}
			AttHolder holder = (AttHolder) convertView.getTag();
			ImageLoader.getInstance().displayImage(att.getUrl(), holder.img);
			return convertView;
		}
		
	}
	
	class ViewHolder {
		  TextView title;
		  TextView desc;
		  TextView money;
		  ImageView tip;
		}
	
	/**
	 * The use flag picks the money format. False prints the value raw (signing rows), true adds
	 * currency signs (payment rows).
	 */
	class MyAdapter extends BaseAdapter{

        private List<NeedsBean> lists;
        
		private boolean use;
        public MyAdapter(List<NeedsBean>lis, boolean use){
        	this.lists = lis;
        	this.use = use;
        }
		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public Object getItem(int position) {
			return lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final NeedsBean needsBean = lists.get(position);
			if (convertView == null) {
				ViewHolder holder = new ViewHolder();				
				convertView = View.inflate(getActivity(), R.layout.item_pay_detail,
						null);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.desc = (TextView) convertView.findViewById(R.id.desc);
				holder.money = (TextView) convertView.findViewById(R.id.money);
				holder.tip = (ImageView) convertView.findViewById(R.id.tip);
				convertView.setTag(holder);
			}
			
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.title.setText(needsBean.getName());
			
			// A description such as "deposit" shows as "(deposit)". Otherwise the text is reset to
			// "" so a recycled row drops the previous row's text.
			if (!CommonUtiles.isEmpty(needsBean.getDesc())) {
				viewHolder.desc.setText("("+needsBean.getDesc()+")");
			}else {
				viewHolder.desc.setText("");
			}
			// Visibility is set in both branches because rows are recycled and would otherwise
			// keep the previous row's state.
			if (needsBean.getTip() != null) {
				viewHolder.tip.setVisibility(View.VISIBLE);
			} else {
				viewHolder.tip.setVisibility(View.GONE);
			}
			if (use) {
				// For values 50000 and 3000, row 0 shows "¥50000" and row 1 shows "+¥3000".
				if (position == 0) {
					viewHolder.money.setText("¥"
							+ needsBean.getValue());
				} else {
					viewHolder.money.setText("+" + "¥"
							+ needsBean.getValue());
				}
			} else {
				viewHolder.money.setText(needsBean.getValue());
			}
			return convertView;
		}
		
	}

}
