/*
 * Shows the current user and a badge with the unread message count, and opens the personal-centre
 * screens. initLoginUser and requestUnreadMsgCount run when the view is made and again from
 * refreshView. The unread request answers through handForUnread to handleMessage, which sums the
 * count and shows it. Screens that need a login go through gotoAfterLogin, which opens the login
 * screen instead when nobody is logged in.
 */
package com.jalnedex.zzx.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.CollectionActivity;
import com.jalnedex.zzx.user.activity.LoginActivity;
import com.jalnedex.zzx.user.activity.PersonalInfoActivity;
import com.jalnedex.zzx.user.activity.SettingActivity;
import com.jalnedex.zzx.user.activity.myself.NoticeActivity;
import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.handler.HandleMessageListener;
import com.jalnedex.zzx.user.model.NoticeOverview;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.List;

/**
 * 我的：登录用户、消息未读数和个人中心入口。
 * Screens are started from the host activity, so their results (4 logout, 5 login, 6 personal
 * info, 1200 messages read) reach FrameActivity2.onActivityResult, which calls back in here.
 */
public class MySelfFragment extends BaseFragment implements HandleMessageListener, View.OnClickListener {

	private ImageView mUserPhoto;
	private TextView mUserName;
	private TextView mUnreadCount;

	BaseHandler handForUnread = new BaseHandler(this, "handForUnread");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_myself, container, false);
		mUserPhoto = (ImageView) view.findViewById(R.id.user_photo);
		mUserName = (TextView) view.findViewById(R.id.user_name);
		mUnreadCount = (TextView) view.findViewById(R.id.unread_count);
		view.findViewById(R.id.user_field).setOnClickListener(this);
		view.findViewById(R.id.my_notice).setOnClickListener(this);
		view.findViewById(R.id.my_collection).setOnClickListener(this);
		view.findViewById(R.id.my_setting).setOnClickListener(this);
		initLoginUser();
		requestUnreadMsgCount();
		return view;
	}

	/**
	 * 显示登录用户，未登录时显示登录入口
	 */
	public void initLoginUser() {
		// refreshView may be called before onCreateView has set the fields, and then there is
		// nothing to show yet.
		if (mUserName == null) {
			return;
		}
		if (AuthUtil.isLoggedIn()) {
			mUserName.setText(AuthUtil.getUserName());
			ImageLoader.getInstance().displayImage(AuthUtil.getUserPhotoUrl(), mUserPhoto,
					ImageLoaderOptions.getInstance().getImageLoaderOptions());
		} else {
			mUserName.setText("登录/注册");
			mUserPhoto.setImageDrawable(null);
			// A logged-out user also gets the badge hidden, since no unread request is made
			// without a login.
			mUnreadCount.setVisibility(View.GONE);
		}
	}

	/**
	 * 请求消息未读数
	 */
	public void requestUnreadMsgCount() {
		// No request is made without a view to show it in or without a logged-in user, and the
		// badge then keeps its last state.
		if (mUnreadCount == null || !AuthUtil.isLoggedIn()) {
			return;
		}
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("acctId", AuthUtil.getUserId());
		param.put("appName", "user");
		ThreadPoolUtils.execute(new HttpPostThread(handForUnread,
				"https://api.decoration.example/notif/cgi/get_latest_notif", param, 0));
	}

	@Override
	public void handleMessage(Message msg, String tag) {
		// handForUnread is this fragment's only handler, so every message is the unread answer.
		// Replies that arrive after detach are dropped.
		if (getActivity() == null) {
			return;
		}
		String result = CommonUtiles.getResponseData(getActivity(), msg);
		List<NoticeOverview> overviews = result == null ? null : JsonParser.getInstnace().parseNoticeOverview(result);
		int count = 0;
		if (overviews != null) {
			// Unread counts are summed over all notice groups; for example, groups with 2 and 3
			// unread give 5. No answer or no groups gives 0, which hides the badge.
			for (NoticeOverview overview : overviews) {
				count += CommonUtiles.parseInteger(overview.getUnread());
			}
		}
		mUnreadCount.setText(String.valueOf(count));
		mUnreadCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.user_field:
				if (AuthUtil.isLoggedIn()) {
					getActivity().startActivityForResult(new Intent(getActivity(), PersonalInfoActivity.class), 6);
				} else {
					getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), 5);
				}
				break;
			case R.id.my_notice:
				gotoAfterLogin(new Intent(getActivity(), NoticeActivity.class), 1200);
				break;
			case R.id.my_collection:
				// A negative request code starts the screen without asking for a result.
				gotoAfterLogin(new Intent(getActivity(), CollectionActivity.class), -1);
				break;
			case R.id.my_setting:
				getActivity().startActivityForResult(new Intent(getActivity(), SettingActivity.class), 4);
				break;
		}
	}

	/**
	 * 需要登录的入口，未登录时先去登录
	 */
	private void gotoAfterLogin(Intent intent, int requestCode) {
		// When nobody is logged in, only the login screen opens. The requested screen is not
		// opened afterwards, so the user has to tap again.
		if (!AuthUtil.isLoggedIn()) {
			getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), 5);
		} else {
			getActivity().startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public void refreshView() {
		// The login state may have changed, so the user line is redrawn before the count is
		// requested again.
		initLoginUser();
		requestUnreadMsgCount();
	}
}
