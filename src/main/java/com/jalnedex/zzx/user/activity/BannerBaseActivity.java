package com.jalnedex.zzx.user.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalnedex.zzx.user.view.NoScrollViewPager;

/**
 * Base of the screens with an advertising banner at their top: the banner's pager, which each
 * screen finds in its layout (R.id.navigation_pager) and fills, and imagehandler, which turns its
 * pages: message 1 moves to the next page and comes again after 5 s, 2 stops that while the user
 * drags, 3 starts it again, and 4 sets the current page (arg1) after a swipe.
 */
public class BannerBaseActivity extends BaseActivity {
    protected NoScrollViewPager mViewPager;

    protected final Handler imagehandler = new Handler(Looper.getMainLooper()) {
        private int currentItem = 0;

        @Override
        public void handleMessage(Message msg) {
            removeMessages(1);
            switch (msg.what) {
                case 1:
                    currentItem++;
                    mViewPager.setCurrentItem(currentItem, true);
                    sendEmptyMessageDelayed(1, 5000);
                    break;
                case 3:
                    sendEmptyMessageDelayed(1, 5000);
                    break;
                case 4:
                    currentItem = msg.arg1;
                    break;
            }
        }
    };
}
