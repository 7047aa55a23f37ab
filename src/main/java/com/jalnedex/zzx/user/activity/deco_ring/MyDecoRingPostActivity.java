/*
 * Shows the user's own posts in three tabs: questions, shares and comments. Each tab is a
 * MyDecoRingAskFragment that gets a type argument, and the fragments are built once and served
 * from a list by MyPagerAdapter. The TabPageIndicator takes its tab labels from the adapter.
 * Leaving by the back button or the Back key broadcasts a refresh notice, sets RESULT_OK and
 * finishes.
 */
package com.jalnedex.zzx.user.activity.deco_ring;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.fragment.deco_ring.MyDecoRingAskFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的装修提问
 */
public class MyDecoRingPostActivity extends BaseActivity {
    private ImageView back;
    private TabPageIndicator indicator;
    private ViewPager myPager;
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    /**
     * The order of these titles must match the type chosen for each index in onCreate, since tab i
     * shows fragmentList element i under mTitles[i].
     */
    private String[] mTitles = {"我的提问", "我的分享", "我的评论"};
    private MyPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_deco_ring);
        back = (ImageView) findViewById(R.id.back);
        indicator = (TabPageIndicator) findViewById(R.id.indicator);
        myPager = (ViewPager) findViewById(R.id.my_pager);
        // Index 0 maps to "asking", 1 to "sharing" and 2 to "answer"; the fragment reads the value
        // from its arguments under the "type" key.
        for (int i = 0; i < mTitles.length; i++) {
            MyDecoRingAskFragment fragment = new MyDecoRingAskFragment();
            Bundle bundle = new Bundle();
            String type = null;
            if (i == 0) {
                type = "asking";
            } else if (i == 1) {
                type = "sharing";
            } else if (i == 2) {
                type = "answer";
            }
            bundle.putString("type", type);//asking（发布的问题）  sharing(作品分享) answer(我的回答)

            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        myPager.setAdapter(pagerAdapter);
        // The adapter is set on the pager first, because the indicator builds its tabs from the
        // pager's adapter and its page titles.
        indicator.setViewPager(myPager);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Before closing, a refresh notice is broadcast and RESULT_OK is returned to the
                // caller.
                sendBroadcast(new Intent("com.jalnedex.zzx.user.refresh.notice"));
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments are returned from the list built in onCreate, so each position always gets
            // the same instance with its type already set.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The Back key does the same broadcast, result and finish as the on-screen back
            // button.
            sendBroadcast(new Intent("com.jalnedex.zzx.user.refresh.notice"));
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
