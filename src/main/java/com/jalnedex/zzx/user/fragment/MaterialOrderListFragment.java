/*
 * Shows the user's order list as tabbed pages when logged in, and a go-to-login panel otherwise.
 * onCreateView inflates the layout, registers a broadcast receiver on the host activity and calls
 * initView, which finds the views and runs checkLogin once. checkLogin runs again when a refresh
 * or logout broadcast arrives, or when the login screen returns a true login result. The receiver
 * registered in onCreateView is removed in onDestroyView, so the two calls must stay paired.
 */
package com.jalnedex.zzx.user.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.LoginActivity;
import com.jalnedex.zzx.user.adapter.GrouponOrderListViewPagerAdapter;
import com.jalnedex.zzx.user.utils.AuthUtil;

/**
 * 我的个性定制相关订单fragment
 */
public class MaterialOrderListFragment extends BaseFragment {

    /**
     * Request code passed to startActivityForResult in gotoLogin and matched in onActivityResult;
     * replies with any other code are ignored there.
     */
    private static final int LOGIN_REQUEST_CODE = 2;

    /** rootView. */
    private View rootView;

    /** myFragment的viewPager. */
    private ViewPager mViewPager;

    /** 订单列表viewPager的adapter. */
    private GrouponOrderListViewPagerAdapter lvpAdaper;

    /**
     * checkLogin toggles these: content_layout holds the pager and tabs, goLoginLayout the login
     * prompt, and after each check exactly one of them is visible.
     */
    private View content_layout, goLoginLayout;
    private View login_for_project;

    /** 用于接收与其他Fragment的通信. */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both actions lead to the same check, since either one can change the login state;
            // the filter only delivers these two actions.
            if (action.equals("refresh_myself-activity") || action.equals("login_out")) {
                checkLogin();
            }
        }
    };

    private void registerBoradcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // 注册刷新订单页面
        intentFilter.addAction("refresh_myself-activity");
        // 注册登出
        intentFilter.addAction("login_out");
        // Registered on the host activity rather than on the fragment, so it outlives the view
        // unless onDestroyView unregisters it.
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 获得在主页面xml布局里定义的组件
        rootView = inflater.inflate(R.layout.activity_groupon_order_list, null);
        registerBoradcastReceiver();
        // Must run after rootView is inflated, because initView and checkLogin read views found
        // inside it.
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroyView();
    }

    private void initView() {
        mViewPager = (ViewPager) rootView.findViewById(R.id.groupon_order_ViewPager);
        content_layout = rootView.findViewById(R.id.content_layout);
        goLoginLayout = rootView.findViewById(R.id.go_login_layout);
        login_for_project = rootView.findViewById(R.id.login_for_project);
        checkLogin();
        login_for_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogin();
            }
        });
    }

    /**
     * 检查登录情况
     */
    private void checkLogin() {
        // When logged in, a new adapter is built on each call, so a repeated check after login or
        // a refresh broadcast reloads the tab pages; the child fragment manager ties those pages
        // to this fragment.
        if (AuthUtil.isLoggedIn()) {
            content_layout.setVisibility(View.VISIBLE);
            goLoginLayout.setVisibility(View.GONE);
            lvpAdaper = new GrouponOrderListViewPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(lvpAdaper);
            final TabPageIndicator indicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
            indicator.setViewPager(mViewPager);
        }else{
            // When logged out, the pager keeps any adapter it already had and is only hidden.
            content_layout.setVisibility(View.GONE);
            goLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 去登录页面代码
     */
    private void gotoLogin(){
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Activity context = getActivity();
        // A cancelled login screen changes nothing, whatever the request code.
        if(resultCode == context.RESULT_CANCELED){//此处的 RESULT_CANCELED 是系统自定义得一个常量
            return;
        }
        switch (requestCode) {
            case LOGIN_REQUEST_CODE:
                if(data != null) {
                    // Only an explicit login_result of true runs the check again; a missing extra
                    // falls back to false.
                    if (data.getBooleanExtra("login_result", false)) {
                        checkLogin();
                    }
                }
                break;
            default:
                break;
        }
    }
}
