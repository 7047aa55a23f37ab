package com.jalnedex.zzx.user.activity;

import com.jalnedex.zzx.user.view.NoScrollViewPager;

/**
 * Base of the screens with an advertising banner at their top: the banner's pager, which each
 * screen finds in its layout (R.id.navigation_pager) and fills.
 */
public class BannerBaseActivity extends BaseActivity {
    protected NoScrollViewPager mViewPager;
}
