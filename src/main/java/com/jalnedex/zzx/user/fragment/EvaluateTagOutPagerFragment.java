/*
 * Splits a tag list, passed in the arguments under "tags", into pages of six and shows them in a
 * ViewPager with one indicator dot per page. onCreate reads the list, and onCreateView binds the
 * pager and the dot row before calling updateData. updateData chunks the list into tagMap, builds
 * one flow-layout page per chunk, then wires the adapter and the page listener. Tapping a tag
 * toggles the choose flag on that TagInfo and reports the change to the listener given through
 * setEvaluateTagListener, which must be set before any tag is tapped.
 */
package com.jalnedex.zzx.user.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.listener.IEvaluateTagListener;
import com.jalnedex.zzx.user.model.evaluation_system.CommentConfInfo;
import com.jalnedex.zzx.user.utils.BitmapUtils;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.SpecialEnvironmentFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateTagOutPagerFragment extends Fragment {
    private List<CommentConfInfo.TagInfo> tagList;
    private ViewPager tagPager;
    private TagPagerAdapter tagPagerAdapter;
    /**
     * Tags per page; changing it changes both the page count and the slice bounds in updateData.
     */
    private int count = 6 ; //每页的标签数量
    private LinearLayout pointLayout;
    private int pagerCount;
    /**
     * Slices of tagList keyed by page index from 0; its size also sets how many pages and dots are
     * built.
     */
    private Map<Integer, List<CommentConfInfo.TagInfo>> tagMap = new HashMap<Integer, List<CommentConfInfo.TagInfo>>(); //key是页面索引
    private ImageView[] tips;
    private List<View> tagViews = new ArrayList<View>();
    private IEvaluateTagListener tagListener;

    public EvaluateTagOutPagerFragment() {

    }

    public void setEvaluateTagListener(IEvaluateTagListener listener) {
        tagListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set and must carry the tag list under "tags".
        tagList = (List<CommentConfInfo.TagInfo>) getArguments().getSerializable("tags");
    }

    private void updateData() {
        pointLayout.removeAllViews();
        tagViews.clear();
        if (tagList != null && tagList.size() > 0) {
            // The page count is the ceiling of size over count: 14 tags give 14 / 6 = 2 with
            // remainder 2, so 3 pages. A null or empty list leaves pagerCount as it was, which is
            // 0 on a fresh fragment, so no pages are built.
            pagerCount = tagList.size() / count; //页面数
            if (tagList.size() % count == 0) {
            } else {
                pagerCount += 1;
            }
        }

        for (int i = 0; i < pagerCount; i++) {
            // Every page but the last takes a full slice of count tags, and the last takes the
            // rest. With 14 tags, page 0 is [0,6), page 1 is [6,12), and page 2, where 18 is not
            // below 14, is [12,14). subList returns views backed by tagList.
            if ((i + 1) * count < tagList.size()) {
                tagMap.put(i, tagList.subList(i * count, (i + 1) * count));
            } else {
                tagMap.put(i, tagList.subList(i * count, tagList.size()));
            }
        }

        for (int i = 0; i < tagMap.size(); i++) {
            final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_evaluate_tag_fragment, null);
            SpecialEnvironmentFlowLayout flowLayout = (SpecialEnvironmentFlowLayout) view.findViewById(R.id.flowlayout);
            List<CommentConfInfo.TagInfo> data = tagMap.get(i);
            // Each page holds at least one tag, so data.get(0) exists here.
            AppLog.LOG("TAG", "=====" + data.size() + "==" + data.get(0).getName());
            for (int j = 0; j < data.size(); j++) {
                final CommentConfInfo.TagInfo tagInfo = data.get(j);
                View convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_text_evaluate_tag, null);
                final TextView textView = (TextView) convertView;
                textView.setText(tagInfo.getName());
                textView.setTextColor(getActivity().getResources().getColor(R.color.sign_contract_title));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choose flag lives on the TagInfo itself, so the selection is kept on
                        // the model shared with the list. Selected tags turn main_blue, and
                        // unselected ones go back to sign_contract_title.
                        if (tagInfo.isChoose()) {
                            tagInfo.setChoose(false);
                            textView.setSelected(false);
                            textView.setTextColor(getActivity().getResources().getColor(R.color.sign_contract_title));
                            tagListener.onRemove(tagInfo);
                        } else {
                            tagInfo.setChoose(true);
                            textView.setSelected(true);
                            textView.setTextColor(getActivity().getResources().getColor(R.color.main_blue));
                            tagListener.onAdd(tagInfo);
                        }
                    }
                });
                flowLayout.addView(textView);
            }
            // Page views are built once per fragment view and kept, so the adapter hands out the same instances for
            // every position.
            tagViews.add(view);
        }

        //页码点
        initCirclePoint();
        //页面适配器

        tagPagerAdapter = new TagPagerAdapter();
        // The page listener only repaints the dots and relies on tips having one entry per page,
        // which initCirclePoint has just set up.
        tagPager.setAdapter(tagPagerAdapter);
        tagPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tips.length; i++) {
                    if (i == position) {
                        tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(getActivity(), R.drawable.pager_focued));
                    } else {
                        tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(getActivity(), R.drawable.pager_normal));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class TagPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The page count equals the number of built page views, one per tagMap entry.
            return tagViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing and re-adding the stored view lets the pager reuse the same page instance.
            // isViewFromObject then matches by identity, because instantiateItem returns the view
            // itself.
            container.removeView(tagViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(tagViews.get(position));
            return tagViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private void initCirclePoint() {
        // Builds one dot per page, each with a 10dp right margin; dot 0 starts focused to match
        // the pager's first page.
        int size = tagMap.size();
        tips = new ImageView[size];
        pointLayout.removeAllViews();
        for (int i = 0; i < tips.length; i++) {
            tips[i] = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, CommonUtiles.dip2px(getActivity(), 10), 0);
            tips[i].setLayoutParams(params);

            pointLayout.addView(tips[i]);
        }
        for (int i = 0; i < tips.length; i++) {
            if (i == 0) {
                tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(getActivity(), R.drawable.pager_focued));
            } else {
                tips[i].setBackgroundDrawable(BitmapUtils.readBitmapDrawable(getActivity(), R.drawable.pager_normal));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // tagPager and pointLayout must be bound before updateData runs, since it uses both.
        View v = inflater.inflate(R.layout.layout_evaluate_tag_out_pager_fragment,null);
        tagPager = (ViewPager)v.findViewById(R.id.tag_pager);
        pointLayout = (LinearLayout) v.findViewById(R.id.point_layout);
        updateData();
        return v;
    }
}
