/*
 * Shows the design-fee bills from a project detail handed in by setDetailInfo, or the empty view
 * when there are none.
 */
package com.jalnedex.zzx.user.fragment.payment_manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.adapter.PayBSolutionAdapter;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.model.MyProjectDetailInfo;
import com.jalnedex.zzx.user.model.ProjectBillInfo;

import java.util.List;

/**
 * B 方案付款：列出项目的设计款账单，未付的可以去支付
 */
public class PaymentBSolutionFragment extends BaseFragment {

	private MyProjectDetailInfo mDetailInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once from mDetailInfo, so setDetailInfo must be called before the view
		// is created. A later call does not change what is shown.
		View v = inflater.inflate(R.layout.new_fragment_money_manager, container, false);
		((TextView) v.findViewById(R.id.title)).setText("暂无账单");
		// The data is already in hand, so the loading spinner is hidden at once.
		v.findViewById(R.id.loading).setVisibility(View.GONE);
		List<ProjectBillInfo> bills = mDetailInfo == null ? null : mDetailInfo.getmProjectSJBillList();
		if (bills == null || bills.isEmpty()) {
			v.findViewById(R.id.no_loading_data).setVisibility(View.VISIBLE);
		} else {
			((ListView) v.findViewById(R.id.pay_list)).setAdapter(new PayBSolutionAdapter(getActivity(), bills));
		}
		return v;
	}

	public void setDetailInfo(MyProjectDetailInfo detailInfo) {
		this.mDetailInfo = detailInfo;
	}
}
