/*
 * Shows a payment menu with two entries and a project-detail button. Tapping an entry gives the
 * current detail info to the matching child fragment and swaps it into the menu container, hiding
 * the menu. The back key reverses this by clearing the child back stack and showing the menu
 * again. Detail info arrives through setDetailInfo or updateProjectStatusView. If it asks for an
 * unpaid-bill alert when the view is created, the money-manager page opens immediately.
 */
package com.jalnedex.zzx.user.fragment.payment_manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.deco_leader.NewProjectDetailActivity;
import com.jalnedex.zzx.user.fragment.BaseFragment;
import com.jalnedex.zzx.user.listener.IMyPrjDetailFragmentListener;
import com.jalnedex.zzx.user.model.MyProjectDetailInfo;

@SuppressLint("ValidFragment")
public class PaymentManagerMenuFragment extends BaseFragment implements IMyPrjDetailFragmentListener {

    private static final String TAG = "PaymentManagerMenuFragment";

    /**
     * Only stored by the setters. A child fragment that is already shown keeps its earlier copy
     * until it is opened again from the menu.
     */
    private MyProjectDetailInfo mDetailInfo;
    private View mMenuFieldView;
    private TextView mProjectDetailTV;
    private View mMoneyMangerView;
    private View mPayBSolutionView;

    private MoneyManagerFragment mMoneyFragment1; // Fragment1: 资金托管
    private PaymentBSolutionFragment mMoneyFragment2; // Fragment2: B solution

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.new_fragment_payment_manager_menu, null);

        mMenuFieldView = v.findViewById(R.id.payment_menu_field);
        mMoneyMangerView = v.findViewById(R.id.money_mananger);
        mPayBSolutionView = v.findViewById(R.id.pay_b_solution);
        mProjectDetailTV = (TextView) v.findViewById(R.id.project_detail_btn);

        // New child instances are created with each view. A stack entry from an earlier view is
        // not reused through these fields.
        mMoneyFragment1 = new MoneyManagerFragment();
        mMoneyFragment2 = new PaymentBSolutionFragment();

        MyOnClickListener listener = new MyOnClickListener();
        mMoneyMangerView.setOnClickListener(listener);
        mPayBSolutionView.setOnClickListener(listener);
        mProjectDetailTV.setOnClickListener(listener);

        // The root view needs focus in touch mode to receive key events, including back.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Log.i("PAYMENT", "onKey Back listener is working!!!");
                    // Back is consumed only while a child page covers the menu. Otherwise false is
                    // returned so the activity handles back as usual.
                    if (mMenuFieldView.getVisibility() == View.GONE) {
                        mMenuFieldView.setVisibility(View.VISIBLE);
                        mProjectDetailTV.setVisibility(View.VISIBLE);
                        // A null name with the INCLUSIVE flag pops every entry that changeFragment
                        // added.
                        getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });

        // An alert value of "unpay_bill" opens the money-manager page directly. This requires that
        // the detail was set before the view was created.
        if (mDetailInfo != null && "unpay_bill".equals(mDetailInfo.getAlertPay())) {
            mMoneyFragment1.setDetailInfo(mDetailInfo);
            changeFragment(mMoneyFragment1);
        }
        return v;
    }

    /**
     * Each call replaces the container content and records a back-stack entry, which the back key
     * later pops. commitAllowingStateLoss lets the commit go through even after state has been
     * saved, in which case it may be lost on recreation. The menu and the detail button are hidden
     * so that only the child page is visible.
     */
    private void changeFragment(Fragment fragment) { // show Fragment
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container_menu, fragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
        mMenuFieldView.setVisibility(View.GONE);
        mProjectDetailTV.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private class MyOnClickListener implements View.OnClickListener {

        public MyOnClickListener() {
        }

        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id. Each menu entry passes the current detail info
            // first, so the child fragment renders it when its view is created.
            int id = v.getId();
            if (id == R.id.money_mananger) {
                mMoneyFragment1.setDetailInfo(mDetailInfo);
                changeFragment(mMoneyFragment1);
            } else if (id == R.id.pay_b_solution) {
                mMoneyFragment2.setDetailInfo(mDetailInfo);
                changeFragment(mMoneyFragment2);
            } else if (id == R.id.project_detail_btn) {
                // Without detail info there is no project id to pass, so the tap does nothing.
                if (null != mDetailInfo) {
                    Intent intent = new Intent(getActivity(), NewProjectDetailActivity.class);
                    intent.putExtra("project_id", mDetailInfo.getDeco_Proj_Id());
                    startActivity(intent);
                }
            }
        }

    }

    public void setDetailInfo(MyProjectDetailInfo mDetailInfo) {
        this.mDetailInfo = mDetailInfo;
    }

    @Override
    public void updateProjectStatusView(MyProjectDetailInfo mDetailInfo) {
        this.mDetailInfo = mDetailInfo;
    }
}
