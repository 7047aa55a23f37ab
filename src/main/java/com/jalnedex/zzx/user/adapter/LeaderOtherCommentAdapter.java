/*
 * Shows LeaderOtherCommentInfo comments with their content, time and project name, plus one of two
 * avatar blocks: a loaded photo next to the user name, or a colored letter avatar next to the
 * name. getView reuses rows through a Holder kept as the view tag. On each call it sets the
 * visibility of both avatar containers, so a recycled row shows exactly one of them.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnedex.zzx.user.ImageLoaderOptions;
import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.LeaderOtherCommentInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class LeaderOtherCommentAdapter extends BaseAdapter {
    private Context ctx;
    private List<LeaderOtherCommentInfo> list;

    public LeaderOtherCommentAdapter(List<LeaderOtherCommentInfo> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            holder = new Holder();
            view = View.inflate(ctx, R.layout.leader_other_comment_item, null);
            holder.mHeaderPhoto = view.findViewById(R.id.header_photo);
            holder.mUserName = view.findViewById(R.id.header_photo_name);
            holder.mHeaderOwnerPhoto = view.findViewById(R.id.header_owner_photo);
            holder.mOwnerName = view.findViewById(R.id.header_owner_photo_name);
            holder.mComment = view.findViewById(R.id.comment);
            holder.mTime = view.findViewById(R.id.submit_time);
            holder.mProjectName = view.findViewById(R.id.project_name);
            holder.mHeaderPhotoField = view.findViewById(R.id.header_photo_field);
            holder.mHeaderOwnerPhotoField = view.findViewById(R.id.header_owner_photo_field);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        LeaderOtherCommentInfo info = list.get(i);
        holder.mComment.setText(info.getDeco_Comment_Content());
        holder.mTime.setText(CommonUtiles.covertDateTimeToDateHM(info.getDeco_Comment_Time()));
        holder.mProjectName.setText(info.getDeco_Proj_Soc());

        // The displayed name falls back from the comment's user name to the project owner. When
        // both are empty and there is no photo, "匿名用户" is shown with the letter "匿".
        String imageUrl = info.getDeco_Comment_UserPhoto();
        String userName = info.getDeco_Comment_UserName();
        if (CommonUtiles.isEmpty(userName)) {
            userName = info.getDeco_Proj_Owner();
        }
        // With no photo URL, the letter avatar is used; its letter is the first character of the
        // chosen name, for example "张" from "张三".
        if (CommonUtiles.isEmpty(imageUrl)) {
            if (CommonUtiles.isEmpty(userName)) {
                holder.mOwnerName.setText("匿名用户");
                holder.mHeaderOwnerPhoto.setText("匿");
            } else {
                holder.mOwnerName.setText(userName);
                holder.mHeaderOwnerPhoto.setText(userName.substring(0, 1));
            }

            // Same tinting as the other comment adapter: mutate() keeps the color change local to
            // this view, and the index is a random 0–9 into the ten colors.
            GradientDrawable drawable = (GradientDrawable) holder.mHeaderOwnerPhoto.getBackground().mutate();
            int colorId = ColorArray[(int) (Math.random() * 10)];
            drawable.setColor(ctx.getResources().getColor(colorId));

            // Both fields are set in each branch, so a reused row that last showed the other
            // avatar style is switched over correctly.
            holder.mHeaderPhotoField.setVisibility(View.GONE);
            holder.mHeaderOwnerPhotoField.setVisibility(View.VISIBLE);
        } else {
            // The photo layout uses a different TextView for the name, and that name may be empty
            // when both name fields are empty.
            holder.mUserName.setText(userName);
            String url = imageUrl + "?imageView2/2/w/100";
            // The URL gets a width-only image query, narrower than the one used in the collection
            // adapter; the trailing null means no loading listener.
            ImageLoader.getInstance().displayImage(url, holder.mHeaderPhoto, ImageLoaderOptions.getInstance().getImageLoaderOptions(), null);
            holder.mHeaderOwnerPhotoField.setVisibility(View.GONE);
            holder.mHeaderPhotoField.setVisibility(View.VISIBLE);
        }
        return view;
    }

    static class Holder {
        ImageView mHeaderPhoto;
        TextView mUserName;
        TextView mComment;
        TextView mTime;
        TextView mHeaderOwnerPhoto;
        TextView mOwnerName;
        TextView mProjectName;
        View mHeaderPhotoField;
        View mHeaderOwnerPhotoField;
    }

    /**
     * Holds exactly ten entries, matching the multiplier of 10 used when picking an index.
     */
    private static final int[] ColorArray = {R.color.cc1, R.color.cc2, R.color.cc3, R.color.cc4, R.color.cc5,
            R.color.cc6, R.color.cc7, R.color.cc8, R.color.cc9, R.color.cc10};
}
