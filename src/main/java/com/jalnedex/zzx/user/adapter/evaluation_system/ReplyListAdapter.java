/*
 * Feeds a ListView with reply rows from a list of ReplyCommentInfo, one row per entry in list
 * order. Each row view is inflated once with its three text views cached in a ReplyHolder tag,
 * then filled on every bind with a type label, the reply content and the comment time.
 */
package com.jalnedex.zzx.user.adapter.evaluation_system;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.evaluation_system.ReplyCommentInfo;

import java.util.List;

/**
 * 评价回复的Adapter
 */
public class ReplyListAdapter extends BaseAdapter {
    private Context mContext;
    private List<ReplyCommentInfo> replyList;

    /**
     * The list is stored by reference, so changes to it show only after notifyDataSetChanged.
     */
    public ReplyListAdapter(Context context, List<ReplyCommentInfo> replyList) {
        this.replyList = replyList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return replyList.size();
    }

    @Override
    public Object getItem(int position) {
        return replyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyHolder replyHolder;
        ReplyCommentInfo replyCommentInfo = replyList.get(position);
        // A recycled convertView already holds its ReplyHolder, so lookups happen only when a row
        // is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_look_evaluation_reply, null);
            replyHolder = new ReplyHolder();
            replyHolder.replyType = (TextView) convertView.findViewById(R.id.reply_type);
            replyHolder.replyContent = (TextView) convertView.findViewById(R.id.reply_content);
            replyHolder.replyTime = (TextView) convertView.findViewById(R.id.reply_time);
            convertView.setTag(replyHolder);
        } else {
            replyHolder = (ReplyHolder) convertView.getTag();
        }

        // A submitter type of "owner" gets the owner label; any other value gets the other label.
        if (replyCommentInfo.getSubmiterType().equals("owner")) {
            replyHolder.replyType.setText("我的追评:");
        } else {
            replyHolder.replyType.setText("工长回复:");
        }
        replyHolder.replyContent.setText(replyCommentInfo.getContent());
        replyHolder.replyTime.setText(replyCommentInfo.getCommentTime());

        return convertView;
    }
}
