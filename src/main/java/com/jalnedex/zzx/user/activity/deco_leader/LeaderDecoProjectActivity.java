/*
 * Shows a leader's construction projects on three swipeable pages under three tab labels and a
 * sliding underline. Each page is a LeaderDecoProjectFragment given the leader id and a phase
 * string of 0, 1 or 2. Tapping a label only moves the pager; the page-change listener then slides
 * the underline and recolours the labels. currIndex is the shared record of the selected tab, and
 * offset, one third of the screen width, is both the underline's width and its step.
 */
package com.jalnedex.zzx.user.activity.deco_leader;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.fragment.deco_leader.LeaderDecoProjectFragment;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.ArrayList;
import java.util.List;

public class LeaderDecoProjectActivity extends BaseActivity implements View.OnClickListener {

    private TextView allBuild;
    private TextView atBuild;
    private TextView overBuild;
    private ViewPager buildPager;
    /**
     * Width of one tab in pixels; the underline's x position is the tab index times this.
     */
    private int offset;
    private int currIndex;
    private View mTabLine;

    private String leaderId;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_deco_project);

        leaderId = getIntent().getStringExtra("leaderId");
        initView();
    }

    private void initView() {
        allBuild = findViewById(R.id.all_build);
        atBuild = findViewById(R.id.at_build);
        overBuild = findViewById(R.id.over_build);
        mTabLine = findViewById(R.id.tab_line);
        buildPager = findViewById(R.id.viewpager);

        // One fragment per tab, with the loop index as the phase argument, so pager positions 0, 1
        // and 2 match the indexes used in onClick.
        for (int i = 0; i < 3; i++) {
            LeaderDecoProjectFragment f = new LeaderDecoProjectFragment();
            Bundle b = new Bundle();
            b.putString("constrPhase", i + "");
            b.putString("leaderId", leaderId);
            f.setArguments(b);
            fragments.add(f);
        }

        setTabLine();

        buildPager.setAdapter(new BuildAdapter(getSupportFragmentManager()));

        allBuild.setOnClickListener(this);
        atBuild.setOnClickListener(this);
        overBuild.setOnClickListener(this);
        findViewById(R.id.leader_back).setOnClickListener(this);
    }

    private void setTabLine() {
        /**
         * 初始化头标
         * */
        offset = CommonUtiles.getScreenWidth(this) / 3;
        ViewGroup.LayoutParams params = mTabLine.getLayoutParams();
        params.width = offset;
        mTabLine.setLayoutParams(params);

        // Slides the underline back to the first tab when another tab is recorded as selected,
        // then records tab 0.
        if (currIndex != 0) {
            Animation animation = new TranslateAnimation(currIndex * offset, 0 * offset, 0, 0);
            currIndex = 0;
            animation.setFillAfter(true);
            animation.setDuration(200);
            mTabLine.startAnimation(animation);
        }

        buildPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Moves from the old tab's x to the new one. For example, on a 1080-pixel-wide
                // screen offset is 360, and going from tab 0 to tab 2 animates 0 to 720.
                // Fill-after keeps the line at its end position, so the next slide starts where
                // this one stopped. currIndex must be updated before changeTextColor, which reads
                // it.
                Animation animation = new TranslateAnimation(currIndex * offset, position * offset, 0, 0);
                currIndex = position;
                animation.setFillAfter(true);
                animation.setDuration(200);
                mTabLine.startAnimation(animation);
                changeTextColor();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void changeTextColor() {
        // Resets all three labels to black before highlighting the selected one, so after each
        // call only the selected label is blue.
        allBuild.setTextColor(getResources().getColor(R.color.black));
        atBuild.setTextColor(getResources().getColor(R.color.black));
        overBuild.setTextColor(getResources().getColor(R.color.black));
        if (currIndex == 0) {
            allBuild.setTextColor(getResources().getColor(R.color.main_blue));
        } else if (currIndex == 1) {
            atBuild.setTextColor(getResources().getColor(R.color.main_blue));
        } else if (currIndex == 2) {
            overBuild.setTextColor(getResources().getColor(R.color.main_blue));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.leader_back:
                finish();
                break;
            case R.id.all_build:
                // Only changes the pager page; the underline and colours follow from
                // onPageSelected.
                buildPager.setCurrentItem(0);
                break;
            case R.id.at_build:
                buildPager.setCurrentItem(1);
                break;
            case R.id.over_build:
                buildPager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Serves the fragments built in initView in list order, and the page count is that list's
     * size, so a new tab needs a new fragment there.
     */
    class BuildAdapter extends FragmentPagerAdapter {

        public BuildAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
