/*
 * Hosts five child activities as the pages of a swipeable pager, with a five-button bottom bar
 * that selects them. Each child is started through the local activity manager, and its window's
 * root view is stored in a list whose order sets the page positions. A bottom-bar click, or a
 * local broadcast carrying a product type, moves the pager to a page, resets all five buttons to
 * their normal look and then highlights the chosen one. At creation the screen also registers the
 * saved user for push messages. The back key closes the screen only when pressed twice within two
 * seconds.
 */
package com.jalnedex.zzx.user.activity;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.myself.MyActivity;
import com.jalnedex.zzx.user.activity.solution_b.DesignList2Activity;
import com.jalnedex.zzx.user.activity.solution_c.PackageActivity;
import com.jalnedex.zzx.user.update.UpdateActivity;

import java.util.ArrayList;
import java.util.List;

public class FrameActivity extends ActivityGroup {
	private static final String TAG = FrameActivity.class.getSimpleName();

	private ViewPager mViewPager;
	/**
	 * Page views in display order: the index in this list is the pager position, and it also
	 * equals the tag set on each view in createView.
	 */
	private List<View> list = new ArrayList<View>();
	//第一次按back退出标志符
	private static boolean isExit = false;
	//Navigation bar控件
	private LinearLayout mFirstPageBtn,mSeekLeaderBtn,mSeekDesignerBtn,mGroupBugBtn,mMySelfBtn;
	private ImageView mFirstPageImg,mLeadersImg,mDesignerImg,mGroupBuyImg,mMySelfImg;
	private TextView mFirstPageTxt,mLeadersTxt,mDesignerTxt,mGroupBuyTxt,mMySelfTxt;
	
	/**
	 * Root views of the five child activities, the same objects that createView adds to list.
	 */
	private View view=null,view1=null,view2=null,view3=null,view4=null;
	private PagerAdapter pagerAdapter=null;
	
	public FrameActivity() {
		super();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; Android rejects window feature requests once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_frame);
		// Runs before the receiver is registered because the receiver uses mViewPager and the
		// bottom-bar views that initView assigns.
		initView();
		
		registerPushService();
		
        // Local broadcasts are delivered only within this app's process; the matching unregister
        // is in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mSelectProductReceiver,
        new IntentFilter("com.jalnedex.zzx.user.product"));
	}
	
    /**
     * Reads the saved user id and does nothing when it is missing or empty; otherwise it registers
     * the account as "user" plus the id, e.g. "42" becomes "user42". Both callbacks only log the
     * outcome.
     */
    private void registerPushService() {
        SharedPreferences prefs = getSharedPreferences("login_user_info", Context.MODE_PRIVATE);
        String account = prefs.getString("user_id", null);
        Log.d("TPush", "user login is " + account);
        if (account == null || account.isEmpty()) {
            return;
        }
        /*****************
         * 填入用户的自有账号
         ********************/
        account = "user" + account;
        XGPushManager.registerPush(this, account, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d("TPush", "注册成功，设备token为：" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });

    }

	
	/**
	 * Maps product_type "A", "B" and "C" to pages 1, 2 and 3. Any other value, including a missing
	 * extra (the literal-first equals is null-safe), changes nothing, and pages 0 and 4 cannot be
	 * reached this way.
	 */
	private BroadcastReceiver mSelectProductReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String productType = intent.getStringExtra("product_type");
			if ("A".equals(productType)) {
				mViewPager.setCurrentItem(1);
				// Reset must come before the highlight, or it would overwrite the pressed icon and
				// colour just set.
				initBottemBtn();
				mLeadersImg.setImageResource(R.drawable.icon_gz_pressed);
				mLeadersTxt.setTextColor(Color.parseColor("#3399FF"));
			} else if("B".equals(productType)) {
				mViewPager.setCurrentItem(2);
				initBottemBtn();
				mDesignerImg.setImageResource(R.drawable.icon_sj_pressed);
				mDesignerTxt.setTextColor(Color.parseColor("#3399FF"));
			} else if("C".equals(productType)) {
				mViewPager.setCurrentItem(3);
				initBottemBtn();
				mGroupBuyImg.setImageResource(R.drawable.icon_jc_pressed);
				mGroupBuyTxt.setTextColor(Color.parseColor("#3399FF"));
			}
		}
	};
	
	/**
	 * 实例化views
	 */
	private void initView(){
		//Navigation bar控件类定义
		mViewPager=(ViewPager) findViewById(R.id.FramePager);
		mFirstPageBtn=(LinearLayout) findViewById(R.id.FirstPageBtn);
		mSeekLeaderBtn=(LinearLayout) findViewById(R.id.SeekLeaderBtn);
		mSeekDesignerBtn=(LinearLayout) findViewById(R.id.SeekDesignerBtn);
		mGroupBugBtn=(LinearLayout) findViewById(R.id.GroupBuyBtn);
		mMySelfBtn=(LinearLayout) findViewById(R.id.MySelfBtn);
		//按钮图片
		mFirstPageImg=(ImageView) findViewById(R.id.FirstPageImg);
		mLeadersImg=(ImageView) findViewById(R.id.SeekLeaderImg);
		mDesignerImg=(ImageView) findViewById(R.id.SeekDesignerImg);
		mGroupBuyImg=(ImageView) findViewById(R.id.GroupBuyImg);
		mMySelfImg=(ImageView) findViewById(R.id.MySelfImg);
		//按钮文字
		mFirstPageTxt=(TextView) findViewById(R.id.FirstPageTxt);
		mLeadersTxt=(TextView) findViewById(R.id.SeekLeaderTxt);
		mDesignerTxt=(TextView) findViewById(R.id.SeekDesignerTxt);
		mGroupBuyTxt=(TextView) findViewById(R.id.GroupBuyTxt);
		mMySelfTxt=(TextView) findViewById(R.id.MySelfTxt);
		//初始化并添加views
		createView();
		//ViewPager适配器
		pagerAdapter=new PagerAdapter(){

			// Pages are keyed by the view itself (instantiateItem returns it), so identity
			// comparison is enough.
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

			@Override
			public int getCount() {
				return list.size();
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Only detaches the view; the child activity keeps running, and the same view is
				// attached again by instantiateItem.
				container.removeView(list.get(position));
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Reuses the cached view rather than building a new one. This works because
				// destroyItem removed it from the container first, and a view can have only one
				// parent.
				View v=list.get(position);
				container.addView(v);
				return v;
			}
			
		};
		// createView has already filled list, so the adapter reports five pages from the start.
		mViewPager.setAdapter(pagerAdapter);
		
		// One listener serves all five buttons and picks the page from the clicked view's id.
		MyBtnOnclick mytouchlistener=new MyBtnOnclick();
		//设置点击监听器
		mFirstPageBtn.setOnClickListener(mytouchlistener);
		mSeekLeaderBtn.setOnClickListener(mytouchlistener);
		mSeekDesignerBtn.setOnClickListener(mytouchlistener);
		mMySelfBtn.setOnClickListener(mytouchlistener);
		mGroupBugBtn.setOnClickListener(mytouchlistener);
		
		//ViewPager的滑动状态改变监听器管理类
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
	
			// Bottom-bar highlighting is changed only by button clicks and the broadcast receiver;
			// these swipe callbacks leave it as it is.
			@Override
			public void onPageSelected(int arg0) {
			}
	
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
	
			}
	
			@Override
			public void onPageScrollStateChanged(int arg0) {
	
			}
	
		});
	}
	
	/**
	 * Button id to page mapping: first page 0, leaders 1, designers 2, group buy 3, my page 4.
	 * Each case follows the same order: move the pager, reset all buttons, then highlight one.
	 * Unknown ids are ignored.
	 */
	private class MyBtnOnclick implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			int mBtnid=arg0.getId();
			switch (mBtnid) {
			case R.id.FirstPageBtn:
				mViewPager.setCurrentItem(0);
				initBottemBtn();
				mFirstPageImg.setImageDrawable(getResources().getDrawable(R.drawable.firstpage_pressed));
				mFirstPageTxt.setTextColor(Color.parseColor("#3399FF"));
				break;
			case R.id.SeekLeaderBtn:
				mViewPager.setCurrentItem(1);
				initBottemBtn();
				mLeadersImg.setImageResource(R.drawable.icon_gz_pressed);
				mLeadersTxt.setTextColor(Color.parseColor("#3399FF"));
				break;
			case R.id.SeekDesignerBtn:
				mViewPager.setCurrentItem(2);
				initBottemBtn();
				mDesignerImg.setImageResource(R.drawable.icon_sj_pressed);
				mDesignerTxt.setTextColor(Color.parseColor("#3399FF"));
				break;
			case R.id.GroupBuyBtn:
				mViewPager.setCurrentItem(3);
				initBottemBtn();
				mGroupBuyImg.setImageResource(R.drawable.icon_jc_pressed);
				mGroupBuyTxt.setTextColor(Color.parseColor("#3399FF"));
				break;
			case R.id.MySelfBtn:
				mViewPager.setCurrentItem(4);
				initBottemBtn();
				mMySelfImg.setImageResource(R.drawable.icon_wd_pressed);
				mMySelfTxt.setTextColor(Color.parseColor("#3399FF"));
				break;
			default:
				break;
			}
		}

	}
	
	/**
	 * Starts each child activity under a string id in the local activity manager and keeps its
	 * decor view. The order of the adds fixes the page index that the click and broadcast handlers
	 * rely on.
	 */
	private void createView(){
		//第一个页面首页
		view=getLocalActivityManager().startActivity("FirstPage", new Intent(FrameActivity.this,FirstPageActivity.class)).getDecorView();
		view.setTag(0);
		list.add(view);
		
		//第二个页面查找工长
		view1=getLocalActivityManager().startActivity("LeaderList", new Intent(FrameActivity.this,LeaderList2Activity.class)).getDecorView();
		view1.setTag(1);
		list.add(view1);
		
		//第三个页面查找设计师
		view2=getLocalActivityManager().startActivity("ShoppingCar", new Intent(FrameActivity.this,DesignList2Activity.class)).getDecorView();
		view2.setTag(2);
		list.add(view2);
		
		//第四个页面一包到底
		view3=getLocalActivityManager().startActivity("OnePackage", new Intent(FrameActivity.this,PackageActivity.class)).getDecorView();
		view3.setTag(3);
		list.add(view3);		
		
		//第五个页面我的装饰
		view4=getLocalActivityManager().startActivity("MyDecoration", new Intent(FrameActivity.this,MyActivity.class)).getDecorView();
		view4.setTag(4);
		list.add(view4);
		
	}
	
	/**
	 * Puts all five bottom buttons back to their normal icon and the bottom_title_name text
	 * colour, so at most one button stays highlighted after a caller marks its own.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void initBottemBtn(){
		mFirstPageImg.setImageDrawable(getResources().getDrawable(R.drawable.firstpage_normal));
		mLeadersImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_gz_normal));
		mDesignerImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_sj_normal));
		mMySelfImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_wd_normal));
		mGroupBuyImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_jc_normal));
		mFirstPageTxt.setTextColor(getResources().getColor(R.color.bottom_title_name));
		mLeadersTxt.setTextColor(getResources().getColor(R.color.bottom_title_name));
		mDesignerTxt.setTextColor(getResources().getColor(R.color.bottom_title_name));
		mMySelfTxt.setTextColor(getResources().getColor(R.color.bottom_title_name));
		mGroupBuyTxt.setTextColor(getResources().getColor(R.color.bottom_title_name));
	}
	
	/**
	 * Any message clears the double-back flag; exit() sends one 2000 ms after the first press.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};

	/**
	 * isExit is static, so the flag is shared by every instance. First press: set the flag, show
	 * the hint and schedule the reset. A second press while the flag is set finishes the screen.
	 * Example: presses at 0 s and 1.5 s close it; presses at 0 s and 2.5 s just show the hint
	 * twice.
	 */
	private void exit() {
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(),
					"再按一次返回键退出应用程序", Toast.LENGTH_SHORT).show();
			mHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always routed to exit() and never to super; all other keys get the
		// default handling.
		boolean ret = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exit();
			ret = false;
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	/**
	 * Opens the update screen marked as a manual check; FLAG_ACTIVITY_SINGLE_TOP reuses an update
	 * screen already on top instead of stacking a second one.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			Intent newIntent = new Intent(FrameActivity.this,
					UpdateActivity.class);
			newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isManual", true);
			newIntent.putExtras(bundle);
			startActivity(newIntent);
		}
	};
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onActivityStoped call in onPause, so the push library is told about each
		// visible period of this screen.
		XGPushManager.onActivityStarted(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		XGPushManager.onActivityStoped(this);
	}

	@Override
	protected void onDestroy() {
		// Undoes the registration made in onCreate so the receiver does not outlive the activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mSelectProductReceiver);
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent() calls see the newest one.
		setIntent(intent);
	}
}
