/*
 * Shows LeaderCommentInfo reviews, each row holding the owner's name, comment, formatted time,
 * service and quality scores, project name, and a one-letter avatar. getView reuses rows through a
 * Holder kept as the view tag and rewrites every field on each call. On every bind, the avatar's
 * background is tinted with a color picked at random from ten resources.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.LeaderCommentInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

public class LeaderCommentAdapter extends BaseAdapter {
    private Context ctx;
    private List<LeaderCommentInfo> list;

    public LeaderCommentAdapter(List<LeaderCommentInfo> list, Context ctx) {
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
            view = View.inflate(ctx, R.layout.leader_comment_item, null);
            holder.mHeaderPhoto = view.findViewById(R.id.header_photo);
            holder.mUserName = view.findViewById(R.id.header_owner_photo_name);
            holder.mComment = view.findViewById(R.id.comment);
            holder.mTime = view.findViewById(R.id.submit_time);
            holder.mHeaderOwnerPhoto = view.findViewById(R.id.header_owner_photo);
            holder.mServiceValue = view.findViewById(R.id.service_value);
            holder.mQualityValue = view.findViewById(R.id.quality_value);
            holder.mProjectName = view.findViewById(R.id.project_name);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        LeaderCommentInfo info = list.get(i);
        holder.mUserName.setText(info.getDeco_Proj_Owner());
        holder.mComment.setText(info.getDeco_Proj_ScoreDetail_comment());
        holder.mTime.setText(CommonUtiles.covertDateTimeToDateHM(info.getDeco_Proj_ScoreTime()));
        // The owner name must be non-null and non-empty, because substring(0, 1) takes its first
        // character for the letter avatar.
        holder.mHeaderOwnerPhoto.setText(info.getDeco_Proj_Owner().substring(0, 1));
        double serviceScore = CommonUtiles.convertStringToDoubleDown(info.getDeco_Proj_ScoreDetail_service());
        // Appending "" turns the double into text, so a score of 4.0 shows as "4.0".
        holder.mServiceValue.setText(serviceScore + "");
        double qualityScore = CommonUtiles.convertStringToDoubleDown(info.getDeco_Proj_ScoreDetail_quality());
        holder.mQualityValue.setText(qualityScore + "");
        holder.mProjectName.setText(info.getDeco_Proj_Soc());
        // mutate() gives this view its own drawable state, so changing the color does not tint
        // other rows sharing the same background resource. The background must be a
        // GradientDrawable for this cast to succeed.
        GradientDrawable drawable = (GradientDrawable) holder.mHeaderOwnerPhoto.getBackground().mutate();
        // Math.random() * 10 lies in [0, 10), and the cast truncates it to 0–9, a valid index into
        // the ten colors. A row may therefore change color each time it is rebound.
        int colorId = ColorArray[(int) (Math.random() * 10)];
        drawable.setColor(ctx.getResources().getColor(colorId));

        return view;
    }

    static class Holder {
        ImageView mHeaderPhoto;
        TextView mUserName;
        TextView mComment;
        TextView mTime;
        TextView mHeaderOwnerPhoto;
        TextView mServiceValue;
        TextView mQualityValue;
        TextView mProjectName;
    }

    /**
     * Holds exactly ten entries, matching the multiplier of 10 used when picking an index.
     */
    private static final int[] ColorArray = {R.color.cc1, R.color.cc2, R.color.cc3, R.color.cc4, R.color.cc5,
            R.color.cc6, R.color.cc7, R.color.cc8, R.color.cc9, R.color.cc10};
}
