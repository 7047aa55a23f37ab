/*
 * Shows every evaluation of one leader: it fetches an overview for the leaderId passed in the
 * intent, then fills two star ratings, a row of comment-level tabs and a pager with one
 * EvaluationItemFragment per level. The tab row is a GridView fed by TypeAdapter, and the pager
 * uses FragmentAdapter. Both read the shared types and fragments lists in the same order, so tab
 * position i always matches page i. The data must arrive before anything can be paged, because
 * setTabLine, the pager adapter and the page-change listener are all set up only inside
 * updateView. A thin tab line slides under the selected tab whenever the page changes.
 */
package com.jalnedex.zzx.user.activity.evaluation_system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.BaseActivity;
import com.jalnedex.zzx.user.fragment.evaluation_system.EvaluationItemFragment;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluationType;
import com.jalnedex.zzx.user.service.ServiceFactory;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CustomRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 领导的全部评价
 */

public class LeaderAllEvaluationActivity extends BaseActivity {
    private CustomRatingBar evaluate_rating1;
    private CustomRatingBar evaluate_rating2;
    private ViewPager mTypePager;
    private GridView typeGrid;
    private TypeAdapter typeAdapter;
    private View mTabLine;
    /**
     * Width in pixels of one tab, and so the distance the tab line moves per page; set in
     * setTabLine from the screen width.
     */
    private int offset;
    /**
     * Index of the page the tab line currently sits under; read as the start of each slide
     * animation.
     */
    private int currIndex;
    private View loadingView;
    private View noDataView;
    private String leaderId;
    private TextView score_text1;
    private TextView score_text2;
    private EvaluationType evaluationType;
    /**
     * Comment levels shown as tabs; updateView replaces it with the server list, and TypeAdapter
     * reads it directly.
     */
    private List<EvaluationType.CmtLevel> types = new ArrayList<>();
    /**
     * One fragment per comment level, in the same order as types, served to the pager by
     * FragmentAdapter.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_all_evaluation);
        leaderId = getIntent().getStringExtra("leaderId");
        initView();
        // Called after initView because the response listener shows and hides views that initView
        // looks up.
        getDataFormNet();
    }

    /**
     * 获取全部评价数据
     */
    private void getDataFormNet() {
        Service evaluationService = ServiceFactory.getLeaderEvaluationListService(this, false);
        Map<String, Object> params = new HashMap<>();
        params.put("overView", true);
        evaluationService.getById(leaderId, params, dataListener);
    }

    /**
     * The loading view is hidden on every response; a null result shows the no-data view, and
     * anything else fills the screen.
     */
    BaseObjectListener dataListener = new BaseObjectListener() {
        @Override
        public void onObject(Object t) {
            evaluationType = (EvaluationType) t;
            loadingView.setVisibility(View.GONE);
            if (evaluationType != null) {
                updateView();
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    };

    private void updateView() {
        score_text1.setText(evaluationType.getServiceScore());
        score_text2.setText(evaluationType.getQualityScore());
        if (!CommonUtiles.isEmpty(evaluationType.getServiceScore())) {
            // Scores above 5 are read as a ten-point value and scaled to five before rounding half
            // up. For example, "45" becomes 4.5, and (int)(4.5 + 0.5) gives 5 stars, while "3.4"
            // stays 3.4 and (int)(3.9) gives 3.
            float score1 = Float.parseFloat(evaluationType.getServiceScore());
            if (score1 > 5) {
                score1 = score1 / 10f;
                evaluate_rating1.setStar((int) (score1 + 0.5f));
            } else {
                evaluate_rating1.setStar((int) (score1 + 0.5f));
            }
        }
        if (!CommonUtiles.isEmpty(evaluationType.getQualityScore())) {
            float score2 = Float.parseFloat(evaluationType.getQualityScore());
            if (score2 > 5) {
                score2 = score2 / 10f;
                evaluate_rating2.setStar((int) (score2 + 0.5f));
            } else {
                evaluate_rating2.setStar((int) (score2 + 0.5f));
            }
        }

        List<EvaluationType.CmtLevel> levels = evaluationType.getCmtLevels();
        // A missing level list is treated as empty, which leaves the tab row and the pager without
        // content.
        types = levels != null ? levels : new ArrayList<EvaluationType.CmtLevel>();
        if (!types.isEmpty()) {
            typeAdapter.notifyDataSetChanged();
            for (int i = 0; i < types.size(); i++) {
                EvaluationItemFragment evaluationItemFragment = new EvaluationItemFragment();
                Bundle bundle = new Bundle();
                // Each fragment receives its own level code plus the leader id as arguments.
                bundle.putString("cmtLevel", types.get(i).getCode());
                bundle.putString("leaderId", leaderId);
                evaluationItemFragment.setArguments(bundle); // 传递参数给fragment
                fragments.add(evaluationItemFragment);
            }
            // Must run after types is filled, since the tab width is the screen width divided by
            // the number of levels.
            setTabLine();
            // Keeping as many offscreen pages as there are levels keeps every level's fragment
            // alive while the user switches tabs.
            mTypePager.setOffscreenPageLimit(types.size());
            // One column per level keeps all tabs on a single row, each as wide as the tab line.
            typeGrid.setNumColumns(types.size());
            mTypePager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        }
    }

    /**
     * 初使化数据
     */
    private void initView() {
        loadingView = findViewById(R.id.loading_layout);
        noDataView = findViewById(R.id.no_loading_data);
        loadingView.setVisibility(View.VISIBLE);
        mTabLine = findViewById(R.id.tab_line);
        score_text1 = (TextView) findViewById(R.id.score_text1);
        score_text2 = (TextView) findViewById(R.id.score_text2);
        evaluate_rating1 = (CustomRatingBar) findViewById(R.id.evaluate_rating1);
        evaluate_rating2 = (CustomRatingBar) findViewById(R.id.evaluate_rating2);
        evaluate_rating1.setClickable(false);
        evaluate_rating2.setClickable(false);
        mTypePager = (ViewPager) findViewById(R.id.type_viewpager);
        typeGrid = (GridView) findViewById(R.id.type_grid);
        typeAdapter = new TypeAdapter();
        typeGrid.setAdapter(typeAdapter);
        typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a tab highlights it and moves the pager; the page listener set in
                // setTabLine then slides the line and highlights it again.
                typeAdapter.setCheckItem(position);
                mTypePager.setCurrentItem(position);
            }
        });

    }

    private void setTabLine() {
        // For example, on a 1080 px wide screen with 3 levels, each tab and the line are 360 px
        // wide.
        offset = CommonUtiles.getScreenWidth(this) / types.size();
        ViewGroup.LayoutParams lp = mTabLine.getLayoutParams();
        lp.width = offset;
        mTabLine.setLayoutParams(lp);
        // If the line was left under a later tab, it is animated back to the first tab and
        // currIndex is reset to 0.
        if (currIndex != 0) {
            Animation animation = new TranslateAnimation(currIndex * offset, 0 * offset, 0, 0);
            currIndex = 0;
            animation.setFillAfter(true);
            animation.setDuration(200);
            mTabLine.startAnimation(animation);
        }
        mTypePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The line slides from the old tab's offset to the new one. For example, going
                // from page 0 to page 2 with a 360 px offset moves it from 0 to 720 px. Fill-after
                // keeps it there once the 200 ms animation ends.
                Animation animation = new TranslateAnimation(currIndex * offset, i * offset, 0, 0);
                currIndex = i;
                animation.setFillAfter(true); // 此动画执行后是否应用最后一帧的变换
                animation.setDuration(200);
                mTabLine.startAnimation(animation);
                typeAdapter.setCheckItem(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void back(View view) {
        finish();
    }

    class FragmentAdapter extends FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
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

    class TypeAdapter extends BaseAdapter {
        /**
         * Starts at 0, so the first tab is highlighted before any selection is made.
         */
        private int checkItemPosition;

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Object getItem(int position) {
            return types.get(position);
        }

        public void setCheckItem(int position) {
            checkItemPosition = position;
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EvaluationType.CmtLevel cmtLevel = types.get(position);
            View view = LayoutInflater.from(LeaderAllEvaluationActivity.this).inflate(R.layout.item_type_evaluation, null);
            TextView typeName = (TextView) view.findViewById(R.id.type_name);
            TextView typeNum = (TextView) view.findViewById(R.id.type_num);
            typeName.setText(cmtLevel.getName());
            typeNum.setText(cmtLevel.getCount());
            // When the value is -1, rows keep the text colours from the item layout.
            if(checkItemPosition != -1) {
                if(checkItemPosition == position) {
                    typeName.setTextColor(getResources().getColor(R.color.main_blue));
                    typeNum.setTextColor(getResources().getColor(R.color.main_blue));
                } else {
                    typeName.setTextColor(getResources().getColor(R.color.black));
                    typeNum.setTextColor(getResources().getColor(R.color.black));
                }
            }
            return view;
        }
    }
}
