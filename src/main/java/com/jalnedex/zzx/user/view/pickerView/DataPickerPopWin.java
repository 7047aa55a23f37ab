/*
 * Shows a full-screen popup with up to four cascading wheel pickers over trees of PickerItem,
 * configured through Builder. Selecting on wheel one refills wheel two with the chosen item's
 * children, then refills wheel three from the first of those; selecting on wheel two refills wheel
 * three. The index of each wheel is kept in the matching ItemPos field, and the confirm click
 * reads those indexes to pass the selected items to the listener, with null for empty lower
 * levels. Every close slides the panel down and dismisses only when that slide ends; static date
 * and size helpers sit alongside.
 */
package com.jalnedex.zzx.user.view.pickerView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * function: 多级数据选择器
 */
public class DataPickerPopWin extends PopupWindow implements View.OnClickListener {

	//控件
	public TextView cancelBtn;
	public TextView confirmBtn;
	public LoopView oneLoopView;
	public LoopView twoLoopView;
	public LoopView threeLoopView;
	public LoopView fourLoopView;
	public View pickerContainerV;
	public View contentView;

	//"取消"和"确认"按钮的颜色
	private int colorCancel;
	private int colorConfirm;

	/** 最小可选年份 */
	private static final int DEFAULT_MIN_YEAR = 1900;

	private Context mContext;
	private OnDatePickedListener mListener;

	/**
	 * Current index of each wheel, updated by its scroll listener and read only when confirm is
	 * clicked.
	 */
	private int oneItemPos = 0;
	private int twoItemPos = 0;
	private int threeItemPos = 0;
	private int fourItemPos = 0;

	/** list */
	List<PickerItem> oneList = new ArrayList<>();
	int oneInitPosition = 0;
	List<PickerItem> twoList = new ArrayList<>();
	int twoInitPosition = 0;
	List<PickerItem> threeList = new ArrayList<>();
	int threeInitPosition = 0;
	List<PickerItem> fourList = new ArrayList<>();
	int fourInitPosition = 0;
	private String textCancel;
	private String textConfirm;
	private int btnTextsize; //按钮字体大小
	private int viewTextSize; //滚轮字体大小
	private boolean showDayMonthYear; //是否显示天,月,年(true显示，false不显示)

	/**
	 * The lists are stored by reference, so the lists passed as levels two and three are cleared
	 * and refilled in place when a higher wheel changes.
	 */
	public DataPickerPopWin(Builder builder) {
		this.oneList = builder.oneList;
		this.twoList = builder.twoList;
		this.threeList = builder.threeList;
		this.fourList = builder.fourList;
		this.oneInitPosition = builder.oneInitPosition;
		this.twoInitPosition = builder.twoInitPosition;
		this.threeInitPosition = builder.threeInitPosition;
		this.fourInitPosition = builder.fourInitPosition;
		// Starting at the initial positions means confirming without scrolling returns the
		// initially shown items.
		oneItemPos = oneInitPosition;
		twoItemPos = twoInitPosition;
		threeItemPos = threeInitPosition;
		fourItemPos = fourInitPosition;
		textCancel = builder.textCancel;
		textConfirm = builder.textConfirm;
		this.mContext = builder.context;
		this.mListener = builder.listener;
		this.btnTextsize = builder.btnTextSize;
		this.viewTextSize = builder.viewTextSize;
		this.showDayMonthYear = builder.showDayMonthYear;

		initView();
	}

	/** 初始化view */
	private void initView() {
		contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_data_picker_inverted, null);

		cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
		confirmBtn = (TextView) contentView.findViewById(R.id.btn_confirm);
		oneLoopView = (LoopView) contentView.findViewById(R.id.picker_one);
		twoLoopView = (LoopView) contentView.findViewById(R.id.picker_two);
		threeLoopView = (LoopView) contentView.findViewById(R.id.picker_three);
		fourLoopView = (LoopView) contentView.findViewById(R.id.picker_four);
		pickerContainerV = contentView.findViewById(R.id.container_picker);
		//第一级选中后，用其子项刷新第二级
		oneLoopView.setLoopListener(new LoopScrollListener() {
			@Override
			public void onItemSelect(int item) {
				oneItemPos = item;
				// If the item has no children, wheel two keeps its old contents and position, and
				// wheel three is left alone too.
				PickerItem oneItem = oneList.get(oneItemPos);
				if (oneItem.childList.size()>0) {
					// The list is refilled in place instead of reassigned, so twoList stays the
					// same object that was handed to twoLoopView.setDataList.
					twoList.clear();
					twoList.addAll(oneItem.childList);
					twoLoopView.setInitPosition(0);
					twoItemPos = 0;
					twoLoopView.invalidate();
					// Wheel three follows the new first entry of wheel two, since wheel two was
					// just reset to index 0.
					showThreeOf(twoList.get(0));
				}
			}
		});
		//第二级选中后，用其子项刷新第三级
		twoLoopView.setLoopListener(new LoopScrollListener() {
			@Override
			public void onItemSelect(int item) {
				twoItemPos = item;
				// Refills wheel three only when the selected item has children; otherwise wheel
				// three keeps its previous list and index.
				showThreeOf(twoList.get(twoItemPos));
			}
		});
		threeLoopView.setLoopListener(new LoopScrollListener() {
			@Override
			public void onItemSelect(int item) {
				threeItemPos = item;
			}
		});

		fourLoopView.setLoopListener(new LoopScrollListener() {
			@Override
			public void onItemSelect(int item) {
				fourItemPos = item;
			}
		});

		// Runs after the lists are copied from the builder, since it decides each wheel's data and
		// visibility from them.
		initPickerViews();
		// 设置控件监听
		cancelBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		// 点击空白区域关闭
		contentView.setOnClickListener(this);

		if (!TextUtils.isEmpty(textConfirm)) {
			confirmBtn.setText(textConfirm);
		}

		if (!TextUtils.isEmpty(textCancel)) {
			cancelBtn.setText(textCancel);
		}

		setTouchable(true); // 设置PopupWindow可触摸
		setFocusable(true); // 设置PopupWindow获取焦点
		setBackgroundDrawable(new BitmapDrawable());// 设置PopupWindow背景
		setAnimationStyle(R.style.FadeInPopWin);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * 第二级选中项有子项时，用其子项刷新第三级并回到第一项
	 */
	private void showThreeOf(PickerItem twoItem) {
		// An item with no children leaves wheel three's list and threeItemPos unchanged.
		if (twoItem.childList.size()>0) {
			threeList.clear();
			threeList.addAll(twoItem.childList);
			threeLoopView.setInitPosition(0);
			threeItemPos = 0;
			threeLoopView.invalidate();
		}
	}

	/**
	 * 初始化控件
	 */
	private void initPickerViews() {
		// setVisibility is only called here, so a wheel that starts with a null or empty list
		// stays hidden even if a listener later fills its list.
		if (oneList != null && oneList.size() > 0) {
			// The cast means any list given to the builder must be an ArrayList, or this throws
			// ClassCastException.
			oneLoopView.setDataList((ArrayList) oneList);
			oneLoopView.setInitPosition(oneInitPosition);
		}else {
			oneLoopView.setVisibility(View.GONE);
		}

		if (twoList!=null && twoList.size() > 0) {
			twoLoopView.setDataList((ArrayList) twoList);
			twoLoopView.setInitPosition(twoInitPosition);
		}else {
			twoLoopView.setVisibility(View.GONE);
		}

		if (threeList!=null && threeList.size() > 0) {
			threeLoopView.setDataList((ArrayList) threeList);
			threeLoopView.setInitPosition(threeInitPosition);
		}else {
			threeLoopView.setVisibility(View.GONE);
		}

		if (fourList!=null && fourList.size() > 0) {
			fourLoopView.setDataList((ArrayList) fourList);
			fourLoopView.setInitPosition(fourInitPosition);
		}else {
			fourLoopView.setVisibility(View.GONE);
		}

	}




	/** 显示选择器 */
	public void showPopWin(Activity activity) {
		if(activity!=null){
			// fromY 1f with RELATIVE_TO_SELF starts the container one of its own heights lower, so
			// it slides up into place over 400 ms.
			TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
			// The popup is shown first so the container is attached before its animation starts.
			showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
			ta.setDuration(400);
			ta.setInterpolator(new AccelerateDecelerateInterpolator());
			pickerContainerV.startAnimation(ta);
		}
	}

	/** 关闭选择器 */
	public void dismissPopWin() {
		// The reverse slide from 0f to 1f moves the container down by its own height.
		TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);

		ta.setDuration(400);
		ta.setInterpolator(new AccelerateInterpolator());
		ta.setAnimationListener(new TranslateAnimation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Dismissing only at the end of the animation keeps the window on screen until the
				// slide-out finishes.
				dismiss();
			}
		});
		pickerContainerV.startAnimation(ta);
	}

	/**
	 * 不足两位时前面补0
	 */
	public static String format2LenStr(int value) {
		// For example 5 gives "05" and 12 gives "12".
		return (value < 10) ? "0" + value : String.valueOf(value);
	}

	/** 点击事件 */
	@Override
	public void onClick(View v) {
		// Cancel and background taps both close without calling the listener.
		if (v == contentView || v == cancelBtn) {
			dismissPopWin();
		} else if (v == confirmBtn) {
			// With no listener or an empty first list, confirm only closes the picker.
			if (mListener != null && oneList.size()>0) {
				// The stored indexes are used directly, so each initial position must be a valid
				// index into its list.
				PickerItem one = oneList.get(oneItemPos);
				// Levels two to four report null when their list is empty.
				PickerItem two = twoList.size()>0 ? twoList.get(twoItemPos) : null;
				PickerItem three = threeList.size()>0 ? threeList.get(threeItemPos) : null;
				PickerItem four = fourList.size()>0 ? fourList.get(fourItemPos) : null;
				mListener.onDatePickCompleted(one, two, three, four);
			}
			dismissPopWin();
		}
	}

	/**
	 * Unset levels default to empty lists at position 0, which hides their wheels.
	 */
	public static class Builder {

		/** 需要设置的属性 */
		private String textCancel;
		private String textConfirm;
		private boolean showDayMonthYear = false; //是否显示天,月,年(true显示，false不显示)
		private int btnTextSize = 16;// text btnTextsize of cancel and confirm button
		private int viewTextSize = 25;// text size of view
		/** 上下文 */
		private Context context;
		List<PickerItem> oneList = new ArrayList<>();
		int oneInitPosition = 0;
		List<PickerItem> twoList = new ArrayList<>();
		int twoInitPosition = 0;
		List<PickerItem> threeList = new ArrayList<>();
		int threeInitPosition = 0;
		List<PickerItem> fourList = new ArrayList<>();
		int fourInitPosition = 0;

		/** 回调 */
		private OnDatePickedListener listener;

		/**
		 * 设置上下文
		 * @param val 上下文
		 */
		public Builder(Context val,OnDatePickedListener listener){
			context = val;
			this.listener = listener;
		}

		/**
		 * initPosition is both the wheel's starting index and the index reported if the wheel is
		 * never scrolled.
		 */
		public Builder setOneList(List<PickerItem> val,int initPosition){
			oneList = val;
			oneInitPosition = initPosition;
			return this;
		}

		public Builder setTwoList(List<PickerItem> val,int initPosition){
			twoList = val;
			twoInitPosition = initPosition;
			return this;
		}

		public Builder setThreeList(List<PickerItem> val,int initPosition){
			threeList = val;
			threeInitPosition = initPosition;
			return this;
		}

		public Builder setFourList(List<PickerItem> val,int initPosition){
			fourList = val;
			fourInitPosition = initPosition;
			return this;
		}

		/**
		 * 设置"取消"按钮显示内容
		 * @param val 内容
		 */
		public Builder textCancel(String val){
			textCancel = val;
			return this;
		}

		/**
		 * 设置"确认"按钮显示内容
		 * @param val 内容
		 */
		public Builder textConfirm(String val){
			textConfirm = val;
			return this;
		}

		/**
		 * 设置"取消"和"确认"的字体大小
		 */
		public Builder btnTextSize(int val){
			btnTextSize = val;
			return this;
		}

		/**
		 * 设置滚轮的字体大小
		 */
		public Builder viewTextSize(int val){
			viewTextSize = val;
			return this;
		}

		/**
		 * 生成独立DataPickerPopWin
		 */
		public DataPickerPopWin build(){
			return new DataPickerPopWin(this);
		}

		/**
		 * 是否显示天,月,年(true显示，false不显示)
		 */
		public Builder showDayMonthYear(boolean showDayMOnthYear) {
			this.showDayMonthYear = showDayMOnthYear;
			return this;
		}
	}

	/** 日期选取回调 */
	public interface OnDatePickedListener {
		void onDatePickCompleted(PickerItem one,PickerItem two,PickerItem three,PickerItem four);
	}

	/**
	 * 根据日期字符串，返回时间值，解析失败返回-1
	 * @param pattern
	 *            日期字符串，格式为yyyy-MM-dd
	 */
	public static long getLongFromyyyyMMdd(String pattern) {
		// Parses in the default locale and time zone, so "2013-11-29" gives local midnight in
		// milliseconds; unparseable input prints the stack trace and returns -1.
		DateFormat dd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Date myDate = null;
		try {
			myDate = dd.parse(pattern);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return myDate != null ? myDate.getTime() : -1;
	}

	/**
	 * 根据当前的日期，返回字符“年月日”
	 * @return e.g.:（2013-11-29）
	 */
	public static String getStrDate() {
		// Formats the current date in the default time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		return dateFormat.format(new Date());
	}


	/**
	 * 实体类
	 */
	public static class PickerItem{
		public String name;
		public String id;
		/**
		 * Starts as an empty list so the size() checks in the cascade work for leaf items.
		 */
		public List<PickerItem> childList = new ArrayList<>();
	}

	/**
	 * sp转px
	 */
	public static int spToPx(Context context, int sp){
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5f before truncating rounds to the nearest pixel: 25 sp at scaledDensity 2.625
		// gives 65.625 + 0.5 = 66.125, so 66.
		return (int) (sp * scale + 0.5f);
	}

}
