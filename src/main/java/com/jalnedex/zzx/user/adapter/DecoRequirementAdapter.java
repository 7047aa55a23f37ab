/*
 * Shows one editable row per RoomRequirementInfo, with a room label, an area field and six
 * spinners for floor, wall and ceiling renovation and removal choices. Each getView call gives
 * every spinner a new ArrayAdapter over one of the static option arrays, a
 * SpinnerItemSelectedListener holding this row's item and that adapter, and a selection that
 * getIndex finds from the choice stored in the item. When the user picks an option, the listener
 * uses the id of the spinner that fired to write the chosen string back into the item, so the list
 * itself holds the user's answers. The ceiling renovation options depend on the room type.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.RoomRequirementInfo;

import java.util.List;

public class DecoRequirementAdapter extends BaseAdapter {
	
	/**
	 * Holds one row's widgets so a recycled convertView can be bound again without findViewById.
	 */
	static class Holder{
		EditText mRoomAreaExtView;
		TextView mRoomTypeTxtView;
		Spinner mFloorSpinner; //地面改造
		Spinner mFloorOldSpinner;  //地面拆除
		Spinner mWallSpinner;  //墙面改造
		Spinner mWallOldSpinner;  //墙面拆除
		Spinner mCeilSpinner;  //顶面改造
		Spinner mCeilOldSpinner;  //顶面拆除
	}
	
	/*  定义下拉框选择 start*/
	//地面改造项
	private final static String[] dimian_gaizao_list = new String[] {"铺地板", "铺瓷砖", "不改造"};
	//地面拆除项
	private final static String[] dimian_chaichu_list = new String[] {"无拆除项", "拆除旧地板", "拆除旧瓷砖"};
	//墙面改造
	private final static String[] qiangmian_gaizao_list = new String[] {"刷墙漆", "贴壁纸", "贴瓷砖", "不改造"};
	//墙面拆除
	private final static String[] qiangmian_chaichu_list = new String[] {"无拆除项", "拆除旧墙砖", "铲墙皮"};
	//顶面改造
	private final static String[] dingmian_gaizao_list = new String[] {"刷墙漆", "不改造"};
	//顶面改造
	private final static String[] dingmian_gaizao_list2 = new String[] {"刷墙漆", "铝扣板吊顶"};
	//顶面拆除
	private final static String[] dingmian_chaichu_list = new String[] {"无拆除项", "铲墙皮"};
	/*  定义下拉框选择 end*/
	
	SpinnerItemSelectedListener mListener;
	/**
	 * The spinner listeners change these elements in place, so the caller can read the user's
	 * choices back from this same list.
	 */
	private List<RoomRequirementInfo> list;
	private Context ctx;
	
	public DecoRequirementAdapter(List<RoomRequirementInfo> list, Context ctx) {
		super();
		this.list = list;
		this.ctx = ctx;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final RoomRequirementInfo item = list.get(position);
		View view;
		Holder capturedHolder;
		// Rows are recycled through convertView, so the holder in the tag may still show another
		// item, and every widget below has to be bound again for this position.
		if(convertView == null) {
			final Holder holder = new Holder();
			//获取界面上所有控件的对象
			view = View.inflate(ctx,R.layout.deco_requirement_item, null);
			//房间类型和面积
			holder.mRoomTypeTxtView = (TextView) view.findViewById(R.id.user_area_title);
			holder.mRoomAreaExtView = (EditText) view.findViewById(R.id.user_area);
			//改造和拆除项
			holder.mFloorSpinner = (Spinner) view.findViewById(R.id.dimian_gaizao_spinner);
			holder.mFloorOldSpinner = (Spinner) view.findViewById(R.id.dimian_chaichu_spinner);
			holder.mWallSpinner = (Spinner) view.findViewById(R.id.qiangmian_gaizao_spinner);
			holder.mWallOldSpinner = (Spinner) view.findViewById(R.id.qiangmian_chaichu_spinner);
			holder.mCeilSpinner = (Spinner) view.findViewById(R.id.dingmian_gaizao_spinner);
			holder.mCeilOldSpinner = (Spinner) view.findViewById(R.id.dingmian_chaichu_spinner);
			
			view.setTag(holder);
			capturedHolder = holder;
		}else{
			view = convertView;
			capturedHolder = (Holder) view.getTag();
		}
		//创建新的适配器
		ArrayAdapter<String> spinnerAdapter_flr_gz = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, dimian_gaizao_list);
		spinnerAdapter_flr_gz.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		capturedHolder.mFloorSpinner.setAdapter(spinnerAdapter_flr_gz);
		SpinnerItemSelectedListener listener_gz = new SpinnerItemSelectedListener(item, spinnerAdapter_flr_gz);
		capturedHolder.mFloorSpinner.setOnItemSelectedListener(listener_gz);
		
		ArrayAdapter<String> spinnerAdapter_flr_cc = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, dimian_chaichu_list);
		spinnerAdapter_flr_cc.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		capturedHolder.mFloorOldSpinner.setAdapter(spinnerAdapter_flr_cc);
		SpinnerItemSelectedListener listener_flr_cc = new SpinnerItemSelectedListener(item, spinnerAdapter_flr_cc);
		capturedHolder.mFloorOldSpinner.setOnItemSelectedListener(listener_flr_cc);
		
		ArrayAdapter<String> spinnerAdapter_w_gz = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, qiangmian_gaizao_list);
		spinnerAdapter_w_gz.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		capturedHolder.mWallSpinner.setAdapter(spinnerAdapter_w_gz);
		SpinnerItemSelectedListener listener_w_gz = new SpinnerItemSelectedListener(item, spinnerAdapter_w_gz);
		capturedHolder.mWallSpinner.setOnItemSelectedListener(listener_w_gz);
		
		ArrayAdapter<String> spinnerAdapter_w_cc = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, qiangmian_chaichu_list);
		spinnerAdapter_w_cc.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		capturedHolder.mWallOldSpinner.setAdapter(spinnerAdapter_w_cc);
		SpinnerItemSelectedListener listener_w_cc = new SpinnerItemSelectedListener(item, spinnerAdapter_w_cc);
		capturedHolder.mWallOldSpinner.setOnItemSelectedListener(listener_w_cc);
		
		ArrayAdapter<String> spinnerAdapter_ci_cc = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, dingmian_chaichu_list);
		spinnerAdapter_ci_cc.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		capturedHolder.mCeilOldSpinner.setAdapter(spinnerAdapter_ci_cc);
		SpinnerItemSelectedListener listener_ci_cc = new SpinnerItemSelectedListener(item, spinnerAdapter_ci_cc);
		capturedHolder.mCeilOldSpinner.setOnItemSelectedListener(listener_ci_cc);
		
		//设置控件显示的内容
		capturedHolder.mRoomTypeTxtView.setText(item.getRoomDisplayName());
		capturedHolder.mRoomAreaExtView.setText(item.getRoomArea());
		//设置spiner选中的内容, 第二个参数表示是否传递事件
		capturedHolder.mFloorSpinner.setSelection(getIndex(dimian_gaizao_list ,item.getDimianGaiZao()), true);
		capturedHolder.mFloorOldSpinner.setSelection(getIndex(dimian_chaichu_list ,item.getDimianChaiChu()), true);
		capturedHolder.mWallSpinner.setSelection(getIndex(qiangmian_gaizao_list ,item.getQiangmianGaiZao()), true);
		capturedHolder.mWallOldSpinner.setSelection(getIndex(qiangmian_chaichu_list ,item.getQiangmianChaiChu()), true);
		// The ceiling renovation spinner is skipped here because its options depend on the room
		// type, handled below.
		capturedHolder.mCeilOldSpinner.setSelection(getIndex(dingmian_chaichu_list ,item.getDingmianChaiChu()), true);
		
		// Only these four room types set up the ceiling renovation spinner; for any other type it
		// is left as it was.
		String nameStr = item.getRoomType();
		//处理顶面下拉框的配置，客厅和卧室的顶面只有两个选项
		if(nameStr.equals("客厅") || nameStr.equals("卧室")){
			ArrayAdapter<String> spinnerAdapter_ci_gz = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, dingmian_gaizao_list);
			spinnerAdapter_ci_gz.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			capturedHolder.mCeilSpinner.setAdapter(spinnerAdapter_ci_gz);

			// In this branch the selection is applied before the listener is attached, unlike the
			// five spinners above.
			capturedHolder.mCeilSpinner.setSelection(getIndex(dingmian_gaizao_list ,item.getDingmianGaiZao()), true);
			
			SpinnerItemSelectedListener listener_ci_gz = new SpinnerItemSelectedListener(item, spinnerAdapter_ci_gz);
			capturedHolder.mCeilSpinner.setOnItemSelectedListener(listener_ci_gz);
		}else if(nameStr.equals("卫生间") || nameStr.equals("厨房")){
			//处理顶面下拉框的配置，卫生间和厨房的顶面只有两个选项
			ArrayAdapter<String> spinnerAdapter_ci_gz = new ArrayAdapter<String>(ctx, android.R.layout.simple_spinner_item, dingmian_gaizao_list2);
			spinnerAdapter_ci_gz.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			capturedHolder.mCeilSpinner.setAdapter(spinnerAdapter_ci_gz);
			capturedHolder.mCeilSpinner.setSelection(getIndex(dingmian_gaizao_list2 ,item.getDingmianGaiZao()), true);
			SpinnerItemSelectedListener listener_ci_gz = new SpinnerItemSelectedListener(item, spinnerAdapter_ci_gz);
			capturedHolder.mCeilSpinner.setOnItemSelectedListener(listener_ci_gz);
		}
		
		return view;
	}
	
	/**
	 * Each instance serves one spinner: it takes the option at the chosen position from its own
	 * adapter and stores it in the item it was created with. It picks the setter by the id of the
	 * spinner that fired, so one class covers all six spinners.
	 */
	public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener{
		
		private RoomRequirementInfo mReqInfo;
		private ArrayAdapter<String> mAdapter;
		
		public SpinnerItemSelectedListener(RoomRequirementInfo info, ArrayAdapter<String> adapter){
			this.mReqInfo = info;
			this.mAdapter = adapter;
		}
		
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Only the six row spinner ids are handled; any other id leaves the item unchanged.
			int viewId = parent.getId();
			switch (viewId) {
			case R.id.dimian_gaizao_spinner:
				String item1 = mAdapter.getItem(position);
				mReqInfo.setDimianGaiZao(item1);
				break;
			case R.id.dimian_chaichu_spinner:
				String item2 = mAdapter.getItem(position);
				mReqInfo.setDimianChaiChu(item2);
				break;
			case R.id.qiangmian_gaizao_spinner:
				String item3 = mAdapter.getItem(position);
				mReqInfo.setQianmianGaiZao(item3);
				break;
			case R.id.qiangmian_chaichu_spinner:
				String item4 = mAdapter.getItem(position);
				mReqInfo.setQiangmianChaiChu(item4);
				break;
			case R.id.dingmian_gaizao_spinner:
				String item5 = mAdapter.getItem(position);
				mReqInfo.setDingmianGaiZao(item5);
				break;
			case R.id.dingmian_chaichu_spinner:
				String item6 = mAdapter.getItem(position);
				mReqInfo.setDingmianChaiChu(item6);
				break;
			default:
				break;
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
	}
	
	/**
	 * 根据装修方式取得位于数组中的index
	 * @param list 可选的装修方式
	 * @param key 装修方式
	 * @return 位于数组中的index， 如果不存在默认为0， 第一项
	 */
	public static int getIndex(String[] list, String key)
	{
		int index = 0;

		// A null or empty array also gives 0, the same as a missing key.
		if (list == null || list.length == 0) {
			return 0;
		}

		for (int i = 0; i < list.length; i++) {
			// Uses list[i].equals(key), so a null key matches nothing and gives 0, and the first
			// match wins; for example, 铲墙皮 in dingmian_chaichu_list gives 1.
			if (list[i].equals(key)) {
				index = i;
				break;
			}
		}

		return index;
	}

}
