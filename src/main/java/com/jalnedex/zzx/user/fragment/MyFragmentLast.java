/*
 * A full-screen page that leaves on a tap. The whole inflated view is the click target, and
 * gotoNextActivity opens either city selection or FrameActivity2, then finishes the host activity.
 */
package com.jalnedex.zzx.user.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.FrameActivity2;
import com.jalnedex.zzx.user.activity.SelectionCityListActivity;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.PublicWay;

@SuppressLint("ValidFragment")
public class MyFragmentLast extends BaseFragment {
    private static final String TAG = MyFragmentLast.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my03, null);
        // 点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNextActivity();
            }
        });
        return view;
    }

    /**
     * 根据不同情况跳转不同页面
     */
    private void gotoNextActivity() {
        AppLog.LOG(TAG,"city code is "+ AuthUtil.getCityCode());
        // Skipping city selection needs both a stored city code and a non-empty city list in
        // PublicWay; missing either one sends the user to choose a city with first_start set.
        if (CommonUtiles.isEmpty(AuthUtil.getCityCode()) || PublicWay.allCityList.size() == 0) {
            Intent intent = new Intent(getActivity(), SelectionCityListActivity.class);
            intent.putExtra("first_start", true);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), FrameActivity2.class));
        }
        // The host activity is finished after either start, so this page is not left on the back
        // stack.
        getActivity().finish();
    }
}
