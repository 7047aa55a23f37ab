/*
 * Hosts a single MyProjectsFragment_New as a child fragment inside its own layout.
 */
package com.jalnedex.zzx.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnedex.zzx.user.R;

/**
 * 我的装修订单：新家页里的装修订单列表，由 MyProjectsFragment_New 显示全部状态的订单。
 */
public class DecoOrderListFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_deco_order_list, container, false);
		// After recreation the child fragment manager restores the child itself, so a new one is
		// added only while the container is still empty.
		if (getChildFragmentManager().findFragmentById(R.id.deco_order_container) == null) {
			MyProjectsFragment_New listFragment = new MyProjectsFragment_New();
			Bundle args = new Bundle();
			args.putString("status", "");
			listFragment.setArguments(args);
			// The list loads only once it is marked visible, as a pager page would be.
			listFragment.setUserVisibleHint(true);
			// commitAllowingStateLoss does not throw when the state has already been saved.
			getChildFragmentManager().beginTransaction().add(R.id.deco_order_container, listFragment).commitAllowingStateLoss();
		}
		return rootView;
	}
}
