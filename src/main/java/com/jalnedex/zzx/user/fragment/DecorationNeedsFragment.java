/*
 * Shows a project's decoration requirements as a two-section pinned-header list. On the first view
 * creation it reads the phase, leader id and project id from the arguments. It shows either a
 * leader-selection prompt (phase 1) or the list, and in both cases posts a detail request on a
 * pool thread. The reply comes back through a BaseHandler tagged "handForData", which calls
 * handleMessage. The parsed MyRequestInfo becomes name/value rows stored in needsMap under keys 0
 * and 1, which the inner adapter reads, using titles as section headers. Scroll position is
 * reported as stop or move to an optional listener.
 */
package com.jalnedex.zzx.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.LeaderList2Activity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.header_listview.PinnedHeaderListView;
import com.jalnedex.zzx.user.header_listview.SectionedBaseAdapter;
import com.jalnedex.zzx.user.listener.ScrollViewStatusChangeListener;
import com.jalnedex.zzx.user.model.HouseRequirementInfo;
import com.jalnedex.zzx.user.model.MyRequestInfo;
import com.jalnedex.zzx.user.model.NeedsBean;
import com.jalnedex.zzx.user.model.RoomRequirementInfo;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 装修需求
 */
public class DecorationNeedsFragment extends BaseFragment implements View.OnClickListener, HandleMessageListener{
	
	private String TAG = DecorationNeedsFragment.class.getSimpleName();
	
	/**
	 * Cached root view; it stays non-null after the first inflate, so later onCreateView calls
	 * reuse it.
	 */
	View rootView;
	private View no_leader_layout;
	private ProgressBar mLoadingView;
	private PinnedHeaderListView mListView;
	
	String mProjectId ;
	private TextView btnUpdate;
	int currPhase;
	
	/**
	 * Each index here is also a key in needsMap and a section number in the adapter, so both must
	 * cover the same range 0..1.
	 */
	private String[] titles = {"基本需求", "详细需求"};
	private Map<Integer, List<NeedsBean>> needsMap = new HashMap<Integer, List<NeedsBean>>();
	private List<NeedsBean> baseNeeds = new ArrayList<NeedsBean>();
	private List<NeedsBean> detailNeeds = new ArrayList<NeedsBean>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The views are built and the request is sent only once per fragment instance; a recreated
		// view gets the same rootView back unchanged.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.layout_fragment_decoration_needs, null);
			no_leader_layout = rootView.findViewById(R.id.no_leader_layout);
			mLoadingView = (ProgressBar) rootView.findViewById(R.id.loading);
			mListView = (PinnedHeaderListView)rootView.findViewById(R.id.stickyListView);
			// Requires non-null arguments; if the "currPhase" key is missing, getInt yields 0,
			// which takes the list branch in initView.
			Bundle bundle = getArguments();
			currPhase = bundle.getInt("currPhase");
			mLeaderId = bundle.getString("leader_id");
			mProjectId = bundle.getString("project_id");
			
			initView();
			getDataFromNet();
		}
		
		return rootView;
	}
	
	private void initView(){
		
		/*
		 * 当前进度为1时显示“选择负责人”按钮,否则显示需求列表
		 */
		if(currPhase==1){
			no_leader_layout.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
		}else{
			no_leader_layout.setVisibility(View.GONE);	
			mListView.setVisibility(View.VISIBLE);
		}
		
		// The click listener is set in every phase, even when no_leader_layout is hidden.
		TextView selectLeader01 = (TextView) no_leader_layout.findViewById(R.id.select_leader);
		selectLeader01.setOnClickListener(this);
		
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Scroll state is ignored; stop and move are derived only from the item positions
				// in onScroll.
				return;
			}
			
			// Examples: with 10 items and 4 visible starting at 6, 6+4 equals 10, so it reports
			// stop. An empty list has firstVisibleItem 0, so it also reports stop.
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				/*
				 * 在顶部或底部时通知停止,否则通知移动
				 */
				if(firstVisibleItem==0){
					if(scrollViewStatusChangeListener!=null)
						scrollViewStatusChangeListener.onStatusStop();
				}else if(firstVisibleItem+visibleItemCount == totalItemCount){
					if(scrollViewStatusChangeListener!=null)
						scrollViewStatusChangeListener.onStatusStop();
				}else {
					if(scrollViewStatusChangeListener!=null)
						scrollViewStatusChangeListener.onStatusMove();
				}
			}
		});
	}
	/**
	 * Optional; every callback in onScroll checks it for null first.
	 */
	private ScrollViewStatusChangeListener scrollViewStatusChangeListener;
	public void setScrollViewStatusChangeListener(ScrollViewStatusChangeListener scrollViewStatusChangeListener) {
		this.scrollViewStatusChangeListener = scrollViewStatusChangeListener;
	}

	MyRequestInfo mMyRequestInfo ;
	String mLeaderId;
	/**
	 * The name passed here must equal the string handleMessage compares against, or replies are
	 * dropped.
	 */
	BaseHandler handForData = new BaseHandler(this, "handForData");
	
	private void getDataFromNet() {
		// Hidden again in handForData whether or not the reply parses.
		mLoadingView.setVisibility(View.VISIBLE);
		Map<String,String> map = new HashMap<String,String>();
		map.put("prjId", mProjectId);
		map.put("leaderId", mLeaderId);
		HttpPostThread thread = new HttpPostThread(handForData,"https://api.decoservice.example/decobuz/project/getRequestDetailById/json",map,0);
		ThreadPoolUtils.execute(thread);
	}
	
	private void handForData(Message msg){
		mLoadingView.setVisibility(View.GONE);
		String result = null;
		
		// If the fragment is no longer attached, result stays null and nothing is parsed or shown.
		if(isAdded())
			result = CommonUtiles.getResponseData(getActivity(), msg);
		
		AppLog.LOG(TAG, "the result is "+result);
		if(result!=null){
			parseDetailInfo(result);
		}	
	}

	MyAdapter mAdapter;
	/**
	 * Appends rows to baseNeeds and detailNeeds, then builds and attaches the adapter only once
	 * both map entries exist.
	 */
	private void parseDetailInfo(String result){
		mMyRequestInfo = JsonParser.getInstnace().genRequestDetail(result);
		// With no parsed info, a toast is shown and no adapter is set, so the list stays empty.
		if(mMyRequestInfo == null){
			Toast.makeText(getActivity(), "装修需求暂无", Toast.LENGTH_SHORT).show();
			return;
		}
		//预约时间
		NeedsBean n_1 = new NeedsBean("预约时间", mMyRequestInfo.getDeco_Proj_CrtTime());
		//装修类型
		NeedsBean n_2 = new NeedsBean("装修类型", CommonUtiles.escapeEmptyStr(mMyRequestInfo.getDeco_Proj_DecoType()));
		//小区
		NeedsBean n_3 = new NeedsBean("小区", mMyRequestInfo.getDeco_Proj_Soc());
		//户型
		NeedsBean n_4 = new NeedsBean("户型", mMyRequestInfo.getDeco_Proj_HouseType());
		//面积
		NeedsBean n_5 = new NeedsBean("面积", mMyRequestInfo.getDeco_Proj_Area()+"㎡");
		// The rows appear in this order: time, decoration type, community, house type, area; for
		// example, an area of 90 displays as "90㎡".
		baseNeeds.add(n_1);baseNeeds.add(n_2);
		baseNeeds.add(n_3);baseNeeds.add(n_4);baseNeeds.add(n_5);
		
		// A null houseInfo leaves the detail section empty, but that section is still added.
		HouseRequirementInfo houseInfo = mMyRequestInfo.getHouseRequirementInfo();
		if(houseInfo != null){
			// Rooms are listed in the order they are returned, one entry per room of a handled type.
			for(RoomRequirementInfo roomInfo: houseInfo.getRoomRequirementInfo()){
				NeedsBean n =null;
				// For example, a 卧室 room with area 12 gives "12㎡", 水电改造 takes the house-level
				// getElec() value, and 其他 shows "无". Rooms of any other type produce no row.
				if(isAreaApplicable(roomInfo.getRoomType())){
					n = new NeedsBean(roomInfo.getRoomName(), roomInfo.getRoomArea()+"㎡");
				}else if(roomInfo.getRoomType().equals("水电改造")){
					n = new NeedsBean(roomInfo.getRoomName(), houseInfo.getElec());
				}else if(roomInfo.getRoomType().equals("其他")){
					n = new NeedsBean(roomInfo.getRoomName(), "无");
				}
				if(n != null)
					detailNeeds.add(n);
			}
		}
		// These keys must match the section numbers the adapter passes in.
		needsMap.put(0, baseNeeds);
		needsMap.put(1, detailNeeds);
		mAdapter = new MyAdapter();
		mListView.setAdapter(mAdapter);
	}
	
	
	private boolean isAreaApplicable(String roomType){
		// The equals calls start from the constants, so a null roomType returns false instead of
		// throwing.
		if("客厅".equals(roomType) || "卧室".equals(roomType) 
				|| "厨房".equals(roomType) || "卫生间".equals(roomType))
			return true;
		return false;
	}
	
	@Override
	public void handleMessage(Message msg, String handlerName) {
		// Only replies from the "handForData" handler are processed; others are ignored.
		if("handForData".equals(handlerName)){
			handForData(msg);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the select_leader view is handled; clicks on other ids do nothing.
		switch(v.getId()){
		case R.id.select_leader:
			selectLeader();
			break;
		}
		
	}
	
	/**
	 * 选择负责人的界面
	 */
	private void selectLeader() {
		Intent intent = new Intent(getActivity(),LeaderList2Activity.class);
		intent.putExtra("project_id",mProjectId);
		// The house extras are added only after details have loaded; before that, only project_id
		// is sent. The key names are kept exactly as written.
		if(mMyRequestInfo!=null){
			intent.putExtra("houst_name",mMyRequestInfo.getDeco_Proj_Soc());
			intent.putExtra("houst_type",mMyRequestInfo.getDeco_Proj_HouseType());
			intent.putExtra("deco_type",mMyRequestInfo.getDeco_Proj_DecoType());
			intent.putExtra("houst_area",mMyRequestInfo.getDeco_Proj_Area());
		}
		startActivity(intent);
	}
	
    /**
     * 内容holder
     * 
     */
    class TextContentHolder {
        TextView name;
        TextView value;
    }

    /**
     * 顶部holder对象
     * 
     */
    class TextHeaderHolder {
        TextView title;
    }

    class MyAdapter extends SectionedBaseAdapter {
            @Override
		public Object getItem(int section, int position) {
			// Both indices come from the adapter and are expected to fall within the lists stored
			// in needsMap.
			return needsMap.get(section).get(position);
		}
		
		@Override
		public long getItemId(int section, int position) {
			// The id is the position within its section, so rows in different sections can share
			// an id.
			return position;
		}
		
		@Override
		public int getSectionCount() {
			return titles.length;
		}
		
		@Override
		public int getCountForSection(int section) {
			return needsMap.get(section).size();
		}
		
		@Override
		public View getItemView(int section, int position, View convertView, ViewGroup parent) {
			final NeedsBean info = needsMap.get(section).get(position);
			TextContentHolder holder = null;
			// A new row view is inflated only when there is none to recycle; a recycled view
			// already carries its holder in its tag.
			if (convertView == null) {
				holder = new TextContentHolder();
				convertView = View.inflate(getActivity(), R.layout.pinned_listview_content_item, null);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.value = (TextView) convertView.findViewById(R.id.value);
				convertView.setTag(holder);
			} else {
				holder = (TextContentHolder) convertView.getTag();
			}
			holder.name.setText(info.getName());
			holder.value.setText(info.getValue());
			return convertView;
		}
		
		@Override
		public View getSectionHeaderView(final int section, View convertView, ViewGroup parent) {
			TextHeaderHolder headerHolder = null;
			if (convertView == null) {
				headerHolder = new TextHeaderHolder();
				convertView = View.inflate(getActivity(), R.layout.pinned_listview_header_item, null);
				convertView.setClickable(false);
				headerHolder.title = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(headerHolder);
			} else {
				headerHolder = (TextHeaderHolder) convertView.getTag();
			}
			// The header text is looked up by section number, so the section count must not exceed
			// titles.length, which getSectionCount ensures.
			headerHolder.title.setText(titles[section]);
			
			return convertView;
		}
    }
}
