/*
 * Renders evaluation entries through BaseRecyclerViewAdapter's convert hook and shapes each row by
 * the `from` string fixed at construction. "fromMerchant" hides the header, photo and time and
 * shows a title. "fromProject" hides the area text and attaches no project-detail click. Any other
 * value shows everything. Each bind fills the content text, two score blocks with star bars, a tag
 * flow layout, a horizontal image strip backed by AttAdapter, and a vertical reply list backed by
 * ReplyRecyclerAdapter. Tags and replies are staged in adapter-wide scratch lists that are cleared
 * on each bind, so these lists hold only one row's data at a time.
 */
package com.jalnedex.zzx.user.adapter.evaluation_system;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ImageSwipeActivity;
import com.jalnedex.zzx.user.activity.deco_leader.NewProjectDetailActivity;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewAdapter;
import com.jalnedex.zzx.user.base_recycler.BaseRecyclerViewHolder;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluationListInfo;
import com.jalnedex.zzx.user.model.evaluation_system.ReplyCommentInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;
import com.jalnedex.zzx.user.view.CustomRatingBar;
import com.jalnedex.zzx.user.view.FlowLayout;
import com.jalnedex.zzx.user.view.SquareLayout;

import java.util.ArrayList;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

/**
 * EvaluationListAdapter
 * 项目详情-评价列表
 */
public class EvaluationListAdapter extends BaseRecyclerViewAdapter<EvaluationListInfo> {
    /**
     * A scratch list reused by every bind; convert hands the nested adapter a copy of it, not the
     * list itself.
     */
    List<ReplyCommentInfo> replyList = new ArrayList<>();
    /**
     * A scratch list of the current row's tags; it is cleared and refilled on each bind.
     */
    List<String> tagList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Compared with equals on every bind, so it must not be null; every row of one adapter shares
     * the same mode.
     */
    private String from;
    public EvaluationListAdapter(Context context, List<EvaluationListInfo> objects, boolean autoLoading,String from) {
        super(context, objects, autoLoading);
        // mContext comes from the base class and must already be set by the super call before this
        // line runs.
        inflater = LayoutInflater.from(mContext);
        this.from = from;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_all_evaluation;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, final EvaluationListInfo object, final int position) {
        // These views are hidden here and never shown again in convert; that works because `from`
        // never changes for a given adapter.
        if (from.equals("fromMerchant")){//商家端查看所有评论
            holder.getView(R.id.comment_header).setVisibility(View.GONE);
            holder.getView(R.id.owner_photo).setVisibility(View.GONE);
            holder.getView(R.id.comment_time).setVisibility(View.GONE);
            TextView title = (TextView) holder.getView(R.id.comment_title);
            title.setText(object.getTitle());
        }
        CircleImageView iv = (CircleImageView) holder.getView(R.id.owner_photo);
        String url = object.getOwnerPhotoHead() + "?imageView2/1/w/100/h/100";
        ImageLoader.getInstance().displayImage(url, iv, ImageLoaderOptions.getInstance().getImageLoaderOptions());
        holder.setText(R.id.owner_name,object.getOwnerName());
//---------------------------评价头部------------------------
        TextView owner_name = (TextView) holder.getView(R.id.area);
        TextView status = (TextView) holder.getView(R.id.status);
        owner_name.setText(object.getProject());
        // In "fromProject" mode, convert attaches no listener to go_project_detail.
        if (!from.equals("fromProject")){//从项目详情进来的时候需要隐藏小区和查看详情选项
            holder.getView(R.id.go_project_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, NewProjectDetailActivity.class);
                    intent.putExtra("project_id", object.getPrjId());
                    mContext.startActivity(intent);
                }
            });
        }

//---------------------------评价内容------------------------
        ExpandableTextView mExpandableTextView = (ExpandableTextView) holder.getView(R.id.expand_text_view);
        // Empty content sets "" so a recycled row does not keep the previous entry's text.
        if (!CommonUtiles.isEmpty(object.getContent())) {
            mExpandableTextView.setText(object.getContent(), position);
        }else {
            mExpandableTextView.setText("");
        }
//---------------------------评价打分------------------------
        CustomRatingBar evaluate_rating1 = (CustomRatingBar) holder.getView(R.id.evaluate_rating1);
        evaluate_rating1.setClickable(false);
        CustomRatingBar evaluate_rating2 = (CustomRatingBar) holder.getView(R.id.evaluate_rating2);
        evaluate_rating2.setClickable(false);
        TextView score_text1 = (TextView)holder.getView(R.id.score_text1);
        TextView score_text2 = (TextView)holder.getView(R.id.score_text2);
        LinearLayout score_layout1 = (LinearLayout)holder.getView(R.id.score_layout1);
        LinearLayout score_layout2 = (LinearLayout)holder.getView(R.id.score_layout2);
        // In "fromProject" mode the title is shown plain; otherwise it is bracketed, so a title
        // "Good" becomes "[Good]" in main_blue.
        if (from.equals("fromProject")){
            owner_name.setVisibility(View.GONE);
            status.setText(object.getTitle());
            status.setTextColor(mContext.getResources().getColor(R.color.seek_main_text_color));
            // The leader-score check below sets score_layout2's visibility again, so that check
            // decides its final state.
            score_layout2.setVisibility(View.GONE);
        }else {
            owner_name.setVisibility(View.VISIBLE);
            status.setText("["+object.getTitle()+"]");
            status.setTextColor(mContext.getResources().getColor(R.color.main_blue));
            score_layout2.setVisibility(View.VISIBLE);
        }

        // The first score block appears only when a score is present; its text shows the raw
        // value.
        if (!CommonUtiles.isEmpty(object.getScore())){
            score_text1.setText(object.getScore());
            score_layout1.setVisibility(View.VISIBLE);

            try {
                float score = Float.parseFloat(object.getScore());
                // Same scaling as elsewhere: 38 becomes 3.8+0.5=4.3, giving 4 stars, and 2.5
                // becomes 3.0, giving 3. A non-numeric value is caught and leaves the bar's stars
                // unchanged.
                if (score > 5) {
                    evaluate_rating1.setStar((int)(score/10 + 0.5));
                }else {
                    evaluate_rating1.setStar((int)(score + 0.5));
                }
            }catch (Exception e){
            }
        }else {
            score_text1.setText("");
            score_layout1.setVisibility(View.GONE);
        }
        // The second block appears only when the leader score is non-empty and parses to a
        // non-zero value, so "0" or "0.0" hides it.
        if (!CommonUtiles.isEmpty(object.getLeaderScoreBySp()) && !(Float.parseFloat(object.getLeaderScoreBySp()) == 0.0f)){
            score_text2.setText(object.getLeaderScoreBySp());
            score_layout2.setVisibility(View.VISIBLE);

            try {
                float score = Float.parseFloat(object.getLeaderScoreBySp());
                if (score > 5) {
                    evaluate_rating2.setStar((int)(score/10 + 0.5));
                }else {
                    evaluate_rating2.setStar((int)(score + 0.5));
                }
            }catch (Exception e){
            }
        }else {
            score_text2.setText("");
            score_layout2.setVisibility(View.GONE);
        }
//---------------------------评价标签------------------------
        FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.flowlayout);
        // Both the tag list and the flow layout are cleared first because the holder and the
        // scratch list carry data from the previous bind.
        tagList.clear();
        flowLayout.removeAllViews();
        if (object.getTags() != null) {
            tagList.addAll(object.getTags());
        }
        if (tagList != null && tagList.size() > 0) {
            flowLayout.setVisibility(View.VISIBLE);
            //通过代码添加TextView对象
            for (int x = 0; x < tagList.size(); x++) {
                // Each tag gets its own inflated TextView, marked selected and colored main_blue.
                TextView textView = (TextView) inflater.inflate(R.layout.item_text_evaluate_tag, null);
                textView.setText(tagList.get(x));
                textView.setTextColor(mContext.getResources().getColor(R.color.main_blue));
                textView.setSelected(true);
                flowLayout.addView(textView);
            }
        }else {
            flowLayout.setVisibility(View.GONE);
        }
//---------------------------评价图片列表------------------------
        RecyclerView img_filed = (RecyclerView) holder.getView(R.id.img_filed);
        // A null attachment list sets a null adapter, so a recycled row shows no stale images;
        // otherwise a new layout manager and AttAdapter are created on each bind.
        if (object.getAttachments() != null) {
            img_filed.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            img_filed.setAdapter(new AttAdapter(object.getAttachments()));
        } else {
            img_filed.setAdapter(null);
        }
        // The time is set even in "fromMerchant" mode, where its view is hidden.
        holder.setText(R.id.comment_time, object.getCommentTime());
//---------------------------回复列表------------------------
        RecyclerView reply_list = (RecyclerView) holder.getView(R.id.reply_list);
        replyList.clear();
        List<ReplyCommentInfo> list = object.getReplyList();
        if (list != null){
            replyList.addAll(list);
        }
        reply_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Passing a copy keeps the nested adapter's data intact when replyList is cleared on the
        // next bind.
        reply_list.setAdapter(new ReplyRecyclerAdapter(mContext,new ArrayList<ReplyCommentInfo>(replyList)));
    }
    /**
     * 评价图片
     */
    class AttAdapter extends RecyclerView.Adapter<AttHolder> {
        private List<EvaluationListInfo.AttachmentsBean> list;
        /**
         * Built once in the constructor in attachment order, so index i matches the image at
         * adapter position i.
         */
        private List<String> urlList = new ArrayList<>();

        public AttAdapter(List<EvaluationListInfo.AttachmentsBean> list) {
            this.list = list;
            // The list must be non-null; convert creates this adapter only when attachments are
            // non-null.
            for (int x = 0; x < list.size(); x++){
                urlList.add(list.get(x).getUrl());
            }
        }

        @Override
        public AttHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_img_look_evaluate2, null);
            AttHolder holder = new AttHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final AttHolder holder, final int position) {
            //用来显示评论附件
            int itemWidth = CommonUtiles.getScreenWidth(mContext) - CommonUtiles.dip2px(mContext, 80);
            ViewGroup.LayoutParams layoutParams = holder.squareLayout.getLayoutParams();
            // The height is itemWidth/3.5, and the width is that height minus dip2px(10). For
            // example, if itemWidth is 840, the height is 240; with dip2px(10) at 30, the width is
            // 210.
            double size = itemWidth / 3.5;
            layoutParams.height = (int) size;
            layoutParams.width = layoutParams.height - CommonUtiles.dip2px(mContext, 10);
            holder.squareLayout.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayImage(list.get(position).getUrl(), holder.attImg, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            holder.attImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ImageSwipeActivity.class);
                    // The cast holds because urlList is always created as an ArrayList.
                    intent.putStringArrayListExtra("com.jalnedex.zzx.user.IMAGE_LIST", (ArrayList<String>) urlList);
                    // The position is captured at bind time, so the viewer opens at the tapped
                    // image.
                    intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION", position);
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Holds the sized container and the image view for one attachment.
     */
    class AttHolder extends RecyclerView.ViewHolder {
        SquareLayout squareLayout;
        ImageView attImg;
        public AttHolder(View view) {
            super(view);
            attImg = (ImageView) view.findViewById(R.id.img);
            squareLayout = (SquareLayout) view.findViewById(R.id.square_layout);
        }
    }
}
