/*
 * Hosts two coupon tabs, available and unavailable, and can let the caller pick a coupon. onCreate
 * reads the select flag and both coupon list strings from the intent, and initView hands them to
 * two fragments through argument bundles before wiring a ViewPager and its TabPageIndicator. As
 * each fragment attaches, onAttachFragment keeps it as an IMyCouponFragmentListener. After a
 * non-cancelled return from the exchange screen, onActivityResult asks both tabs to refresh. In
 * select mode a reset button returns coupon_id and coupon_amount of "0" to the caller.
 */
package com.jalnedex.zzx.user.activity.myself;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.adapter.NewCouponViewPagerAdapter;
import com.jalnedex.zzx.user.fragment.NewCouponAvilableFragment;
import com.jalnedex.zzx.user.fragment.NewCouponUnavilableFragment;
import com.jalnedex.zzx.user.listener.IMyCouponFragmentListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择满意的代金券
 */
public class SelectCouponsActivity extends BaseActivity {

    private static final String TAG = "SelectCouponsActivity";
    /**
     * Request code for the exchange screen; onActivityResult matches on it to decide whether to
     * refresh the tabs.
     */
    public static final int EXCHANGE_COUPON = 16;


    private boolean isSelectedCoupon = false;// 标记选择代金券

    private ViewPager mTabViewPager;
    private String mAvlCouponList;
    private String munAvlCouponList;
    private IMyCouponFragmentListener mCouponsAvaliableFragmentListener = null;
    private IMyCouponFragmentListener mCouponsUnavaliableFragementListener = null;
    /**
     * List order sets tab order: index 0 is the available list, index 1 the unavailable list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_coupon);

        isSelectedCoupon = getIntent().getBooleanExtra("select_coupon", false);
        mAvlCouponList = getIntent().getStringExtra("available_coupon_list");
        munAvlCouponList = getIntent().getStringExtra("unavailable_coupon_list");
        initView();

    }


    private void initView() {
        ImageView mBack = (ImageView) findViewById(R.id.collection_back);
        //设置可用代金券的Fragment
        Fragment avilableFragment = new NewCouponAvilableFragment();
        Bundle avilableBundle = new Bundle();
        avilableBundle.putString("available_coupon_list", mAvlCouponList);
        avilableBundle.putBoolean("select_coupon", isSelectedCoupon);
        // Only the available tab receives coupon_id_selected from the caller's intent; the
        // unavailable tab gets just its list and the select flag.
        avilableBundle.putString("coupon_id_selected", getIntent().getStringExtra("coupon_id_selected"));
        avilableFragment.setArguments(avilableBundle);
        fragments.add(avilableFragment);

        Fragment unAvilableFragment = new NewCouponUnavilableFragment();
        Bundle unAvilableBundle = new Bundle();
        unAvilableBundle.putString("unavailable_coupon_list", munAvlCouponList);
        unAvilableBundle.putBoolean("select_coupon", isSelectedCoupon);
        unAvilableFragment.setArguments(unAvilableBundle);
        fragments.add(unAvilableFragment);

        mTabViewPager = (ViewPager) findViewById(R.id.project_detail_pager);
        NewCouponViewPagerAdapter adapter = new NewCouponViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        mTabViewPager.setAdapter(adapter);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        // The indicator is bound after the adapter is set, because TabPageIndicator needs a
        // ViewPager that already has an adapter.
        indicator.setViewPager(mTabViewPager);


        TextView mTitle = (TextView) findViewById(R.id.headerbar_title);

        // Outside select mode the title keeps whatever text the layout gives it.
        if (isSelectedCoupon) {
            //如果是选择代金券
            mTitle.setText("选择代金券");
        }

        MyOnClickLietener listener = new MyOnClickLietener();
        mBack.setOnClickListener(listener);
        findViewById(R.id.exchange_coupon).setOnClickListener(listener);
        // The reset button is only shown and wired in select mode, so only then can a reset result
        // be sent back.
        if (isSelectedCoupon) {
            //如果是选择代金券
            findViewById(R.id.reset_select).setVisibility(View.VISIBLE);
            findViewById(R.id.reset_select).setOnClickListener(listener);
        }
    }

    /**
     * 复写此方法，获取子Fragment的传值的接口实例
     */
    @Override
    public void onAttachFragment(Fragment fragment) {


        try {
            String frag_name = fragment.getClass().getSimpleName();
            // Fragments are told apart by simple class name. A fragment with either name that does
            // not implement IMyCouponFragmentListener throws ClassCastException, which the catch
            // logs, leaving that field null.
            if (frag_name.equals("NewCouponAvilableFragment")) {
                mCouponsAvaliableFragmentListener = (IMyCouponFragmentListener) fragment;
            } else if (frag_name.equals("NewCouponUnavilableFragment")) {
                mCouponsUnavaliableFragementListener = (IMyCouponFragmentListener) fragment;
            }
        } catch (Exception ex) {
            AppLog.LOG(TAG, "ddddd " + ex.getMessage());
        }
        // The listener fields stay null until the fragments attach, which is why onActivityResult
        // checks each one before calling it.
        super.onAttachFragment(fragment);
    }


    private class MyOnClickLietener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.collection_back:
                    SelectCouponsActivity.this.finish();
                    // Sets the closing animation: 0 gives no enter animation for the screen
                    // beneath, and roll_down plays as this screen leaves.
                    overridePendingTransition(0, R.anim.roll_down);
                    break;
                case R.id.exchange_coupon:
                    Intent exchangeIntent = new Intent(SelectCouponsActivity.this, ExchangeCouponActivity.class);
                    // The exchange screen's result comes back through onActivityResult with this
                    // request code.
                    startActivityForResult(exchangeIntent, EXCHANGE_COUPON);
                    break;
                case R.id.reset_select:

                    Intent intent = new Intent();
                    // Returns coupon_id and coupon_amount as "0" with RESULT_OK, which the caller
                    // receives as the reset choice.
                    intent.putExtra("coupon_id", "0");
                    intent.putExtra("coupon_amount", "0");
                    setResult(Activity.RESULT_OK, intent);
                    SelectCouponsActivity.this.finish();
                    overridePendingTransition(0, R.anim.roll_down);

                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // A cancelled exchange refreshes nothing.
        if (resultCode == RESULT_CANCELED)
            return;
        // Any request code other than EXCHANGE_COUPON is ignored. After an exchange, both tabs
        // that have attached are refreshed.
        switch (requestCode) {
            case EXCHANGE_COUPON:
                if (mCouponsAvaliableFragmentListener != null)
                    mCouponsAvaliableFragmentListener.refreshCoupons();
                if (mCouponsUnavaliableFragementListener != null)
                    mCouponsUnavaliableFragementListener.refreshCoupons();
                break;
            default:
                break;
        }
    }


}
