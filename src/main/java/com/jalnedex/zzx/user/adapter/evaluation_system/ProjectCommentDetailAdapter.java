/*
 * Feeds a ListView of project comments, picking one of two row layouts for each sub-comment by its
 * party type. Supervisor rows show a name, a head photo and a read-only star score. Every other
 * row also shows a label, a time, optional text, tag chips, a picture grid that opens a swipe
 * viewer, and a nested reply list. Holders stored as view tags let recycled rows skip view
 * lookups. Binding a leader row replaces the replyList and replyAdapter fields, so
 * updateReplyComment appends to whichever leader row was bound last.
 */
package com.jalnedex.zzx.user.adapter.evaluation_system;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.activity.ImageSwipeActivity;
import com.jalnedex.zzx.user.model.evaluation_system.ProjectCommentInfo;
import com.jalnedex.zzx.user.model.evaluation_system.ReplyCommentInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.view.CircleImageView;
import com.jalnedex.zzx.user.view.CustomRatingBar;
import com.jalnedex.zzx.user.view.CustomeGridView;
import com.jalnedex.zzx.user.view.CustomeListView;
import com.jalnedex.zzx.user.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ProjectCommentDetailAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Held as given, not copied; getCount and getView read it directly, so changes to it need
     * notifyDataSetChanged.
     */
    private List<ProjectCommentInfo.SubListBean> subList;

    /**
     * Return values of getItemViewType. ListView needs them to lie from 0 to getViewTypeCount
     * minus one, which a count of 2 satisfies.
     */
    private static final int ITEM_TYPE_LEADER = 0;
    private static final int ITEM_TYPE_SUPERVISION = 1;
    private static final int ITEM_TYPE_COUNT = 2;

    /**
     * Shared by all rows: replaced on each leader bind and appended to by updateReplyComment.
     */
    List<ReplyCommentInfo> replyList = new ArrayList<>();
    /**
     * Scratch list reused across binds, cleared and refilled with each leader row's tags.
     */
    List<String> tagList = new ArrayList<>();

    public ProjectCommentDetailAdapter(Context context, List<ProjectCommentInfo.SubListBean> subList) {
        this.subList = subList;
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return subList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string supervisor selects the supervision layout; any other value, empty
        // included, gives the leader layout, while a null party type throws on equals.
        String partyType = subList.get(position).getPartyType();
        if (partyType.equals("supervisor")) {
            return ITEM_TYPE_SUPERVISION;
        } else {
            return ITEM_TYPE_LEADER;
        }
    }

    /**
     * With two types declared and getItemViewType matching the layout, ListView passes getView
     * only a convertView of the same type, so the tag casts below match.
     */
    @Override
    public int getViewTypeCount() {
        return ITEM_TYPE_COUNT;
    }

    @Override
    public Object getItem(int position) {
        return subList.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LeaderHolder leaderHolder = null;
        SupervisionHolder supervisionHolder = null;

        final ProjectCommentInfo.SubListBean infoBean = subList.get(position);
        int type = getItemViewType(position);
        View view = convertView;

        // A new row is inflated and its child views are looked up once; the holder saved with
        // setTag lets a recycled row skip findViewById.
        if (convertView == null) {
            switch (type) {
                case ITEM_TYPE_LEADER:
                    view = inflater.inflate(R.layout.item_look_evaluation_leader, null);
                    leaderHolder = new LeaderHolder();
                    leaderHolder.mLeaderName = (TextView) view.findViewById(R.id.leader_name);
                    leaderHolder.mLableText = (TextView) view.findViewById(R.id.label_text);
                    leaderHolder.mLeaderPhoto = (CircleImageView) view.findViewById(R.id.leader_photo);
                    leaderHolder.mLeaderQTag = (ImageView) view.findViewById(R.id.leader_photo_quality_tag);
                    leaderHolder.mLeaderRating = (CustomRatingBar) view.findViewById(R.id.leader_evaluate);
                    // The stars only display the score, so taps on the bar are turned off.
                    leaderHolder.mLeaderRating.setClickable(false);
                    leaderHolder.mEvaluateFlowlayout = (FlowLayout) view.findViewById(R.id.flowlayout);
                    leaderHolder.mCommentText = (TextView) view.findViewById(R.id.comment_text);
                    leaderHolder.mCommentTime = (TextView) view.findViewById(R.id.comment_time);
                    leaderHolder.mReplyList = (CustomeListView) view.findViewById(R.id.reply_list);
                    leaderHolder.mPictureGrid=(CustomeGridView) view.findViewById(R.id.picture_grid);
                    view.setTag(leaderHolder);
                    break;
                case ITEM_TYPE_SUPERVISION:
                    view = inflater.inflate(R.layout.item_look_evaluation_supervision, null);
                    supervisionHolder = new SupervisionHolder();
                    supervisionHolder.mSupervisionName = (TextView) view.findViewById(R.id.supervision_name);
                    supervisionHolder.mSupervisionPhoto = (CircleImageView) view.findViewById(R.id.supervision_photo);
                    supervisionHolder.mSupervisionRating = (CustomRatingBar) view.findViewById(R.id.supervision_evaluate);
                    supervisionHolder.mSupervisionRating.setClickable(false);
                    view.setTag(supervisionHolder);
                    break;
            }
        } else {
            switch (type) {
                case ITEM_TYPE_LEADER:
                    leaderHolder = (LeaderHolder) view.getTag();
                    break;
                case ITEM_TYPE_SUPERVISION:
                    supervisionHolder = (SupervisionHolder) view.getTag();
                    break;
            }
        }

        switch (type) {
            case ITEM_TYPE_LEADER:
                leaderHolder.mLeaderName.setText(infoBean.getParty().getName());
                // The score arrives as text. Values above 5 are read as a ten-point scale and
                // divided by 10, then rounded half up: 37 gives 3.7, plus 0.5 is 4.2, cast to 4
                // stars; 4.6 gives 5.1, cast to 5. A non-numeric string makes parseFloat throw,
                // and an empty score leaves the bar unchanged.
                if (!CommonUtiles.isEmpty(infoBean.getScore())) {
                    float score = Float.parseFloat(infoBean.getScore());
                    if (score > 5) {
                        score = score / 10;
                        leaderHolder.mLeaderRating.setStar((int) (score + 0.5F));
                    } else {
                        leaderHolder.mLeaderRating.setStar((int) (score + 0.5F));
                    }
                }
                // A fixed sizing query is appended to the head photo URL, and the shared image
                // loader uses the app-wide display options.
                String partyPhotoUrl = infoBean.getParty().getHeadPhoto() + "?imageView2/1/w/100/h/100";
                ImageLoader.getInstance().displayImage(partyPhotoUrl, leaderHolder.mLeaderPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());
                // The quality tag shows only when QType is exactly 0. Visibility is set in both
                // branches so a recycled row never keeps the previous row's state.
                if (infoBean.getParty().getQType().equals("0")) {
                    leaderHolder.mLeaderQTag.setVisibility(View.VISIBLE);
                } else {
                    leaderHolder.mLeaderQTag.setVisibility(View.GONE);
                }

                // Empty content hides the text view instead of leaving the recycled row's old text
                // visible.
                if (!CommonUtiles.isEmpty(infoBean.getContent())) {
                    leaderHolder.mCommentText.setText(infoBean.getContent());
                    leaderHolder.mCommentText.setVisibility(View.VISIBLE);
                } else {
                    leaderHolder.mCommentText.setVisibility(View.GONE);
                }

                leaderHolder.mLableText.setText(infoBean.getLabel());
                leaderHolder.mCommentTime.setText(CommonUtiles.covertDateTimeToDate(infoBean.getCommentTime()));

                // Both the tag list and the flow layout are emptied first, because a recycled row
                // still holds the chips of the row it showed before.
                tagList.clear();
                leaderHolder.mEvaluateFlowlayout.removeAllViews();

                if(infoBean.getTags()!=null) {
                    tagList.addAll(infoBean.getTags());
                }
                if (tagList != null && tagList.size() > 0) {
                    for (int i = 0; i < tagList.size(); i++) {
                        // One blue, selected chip per tag, added in list order.
                        TextView textView = (TextView) inflater.inflate(R.layout.item_text_evaluate_tag, null);
                        textView.setText(tagList.get(i));
                        textView.setTextColor(mContext.getResources().getColor(R.color.main_blue));
                        textView.setSelected(true);
                        leaderHolder.mEvaluateFlowlayout.addView(textView);
                    }
                }

                // A null attachment list clears the grid's adapter and listener so a recycled row
                // shows no stale pictures; an empty list sets an adapter with zero cells.
                List<ProjectCommentInfo.AttachmentsBean> attrList = infoBean.getAttachments();
                if (attrList != null) {
                    PictureAdapter pictureAdapter = new PictureAdapter(attrList);
                    leaderHolder.mPictureGrid.setAdapter(pictureAdapter);
                    // Built on each bind and captured by the listener, so a tap opens the viewer
                    // with this row's URLs and uses the tapped cell's index as the start position.
                    final ArrayList<String> urlList = new ArrayList<>();
                    for(int i=0;i<attrList.size();i++){
                        urlList.add(attrList.get(i).getUrl());
                    }
                    leaderHolder.mPictureGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent=new Intent(mContext,ImageSwipeActivity.class);
                            intent.putExtra("com.jalnedex.zzx.user.IMAGE_POSITION",position);
                            intent.putStringArrayListExtra("com.jalnedex.zzx.user.IMAGE_LIST",urlList);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    leaderHolder.mPictureGrid.setAdapter(null);
                    leaderHolder.mPictureGrid.setOnItemClickListener(null);
                }

                // Each bound leader row gets its own reply list filled with that row's replies,
                // and a null reply list leaves it empty. The field keeps the last bound one.
                replyList = new ArrayList<>();
                if (infoBean.getReplyList() != null) {
                    replyList.addAll(infoBean.getReplyList());
                }
                // Each bound leader row gets its own reply adapter reading its own list.
                replyAdapter = new ReplyListAdapter(mContext, replyList);
                leaderHolder.mReplyList.setAdapter(replyAdapter);
                break;

            case ITEM_TYPE_SUPERVISION:
                // Same score rounding and photo sizing as the leader branch, without label, tags,
                // pictures or replies.
                supervisionHolder.mSupervisionName.setText(infoBean.getParty().getName());
                if (!CommonUtiles.isEmpty(infoBean.getScore())) {
                    float score = Float.parseFloat(infoBean.getScore());
                    if (score > 5) {
                        score = score / 10;
                        supervisionHolder.mSupervisionRating.setStar((int) (score + 0.5F));
                    } else {
                        supervisionHolder.mSupervisionRating.setStar((int) (score + 0.5F));
                    }
                }
                String supPartyPhotoUrl = infoBean.getParty().getHeadPhoto() + "?imageView2/1/w/100/h/100";
                ImageLoader.getInstance().displayImage(supPartyPhotoUrl, supervisionHolder.mSupervisionPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions());
                break;
        }

        return view;
    }

    /**
     * Points to the adapter of the most recently bound leader row, and is null until one is bound.
     */
    ReplyListAdapter replyAdapter;

    class LeaderHolder {
        TextView mCommentText, mLeaderName, mCommentTime,mLableText;
        CircleImageView mLeaderPhoto;
        ImageView mLeaderQTag;
        FlowLayout mEvaluateFlowlayout;
        CustomeListView mReplyList;
        CustomRatingBar mLeaderRating;
        CustomeGridView mPictureGrid;
    }

    class SupervisionHolder {
        TextView mSupervisionName;
        CircleImageView mSupervisionPhoto;
        CustomRatingBar mSupervisionRating;
    }

    /**
     * Grid adapter over one row's attachments, reading the list it is given directly.
     */
    class PictureAdapter extends BaseAdapter {

        List<ProjectCommentInfo.AttachmentsBean> attrList;
        public PictureAdapter(List<ProjectCommentInfo.AttachmentsBean> attrList){
            this.attrList=attrList;
        }
        @Override
        public int getCount() {
            return attrList.size();
        }

        @Override
        public Object getItem(int position) {
            return attrList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call without reusing convertView, and a fixed query
            // for a larger size is appended to each attachment URL.
            View view=inflater.inflate(R.layout.item_img_look_evaluate,null);
            ImageView imageView=(ImageView)view.findViewById(R.id.img);
            String url=attrList.get(position).getUrl() + "?imageView2/1/w/200/h/200";
            ImageLoader.getInstance().displayImage(url,imageView, ImageLoaderOptions.getInstance().getImageLoaderOptions());
            return view;
        }
    }


    /**
     * Appends to the reply list of the most recently bound leader row and refreshes that row's
     * adapter. A leader row must be bound first, since replyAdapter is null until then and the
     * notify call would throw; a null argument makes addAll throw.
     */
    public void updateReplyComment(List<ReplyCommentInfo> replyListInfos){

        replyList.addAll(replyListInfos);
        replyAdapter.notifyDataSetChanged();

    }
}
