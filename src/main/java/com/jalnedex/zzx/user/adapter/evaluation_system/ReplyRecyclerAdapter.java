/*
 * Binds ReplyCommentInfo entries to RecyclerView rows using the same reply item layout as
 * ReplyListAdapter. onCreateViewHolder inflates a row, and the holder looks up its three text
 * views once. onBindViewHolder then fills the label, content and time for each position.
 */
package com.jalnedex.zzx.user.adapter.evaluation_system;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.evaluation_system.ReplyCommentInfo;

import java.util.List;

/**
 * 评价回复的Adapter
 */
public class ReplyRecyclerAdapter extends RecyclerView.Adapter<ReplyRecyclerAdapter.ReplyRecylcerHolder> {
    private Context mContext;
    private List<ReplyCommentInfo> replyList;

    /**
     * The list is kept by reference; the count and rows follow its current contents.
     */
    public ReplyRecyclerAdapter(Context context, List<ReplyCommentInfo> replyList) {
        this.replyList = replyList;
        this.mContext = context;
    }

    @Override
    public ReplyRecylcerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the parent's layout parameters are not applied to the
        // row's root view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_look_evaluation_reply, null);
        return new ReplyRecylcerHolder(view);
    }

    @Override
    public void onBindViewHolder(ReplyRecylcerHolder holder, int position) {
        ReplyCommentInfo replyCommentInfo = replyList.get(position);
        // Uses the same owner test as ReplyListAdapter but a different owner label text; any other
        // submitter type gets the same non-owner label as there.
        if (replyCommentInfo.getSubmiterType().equals("owner")) {
            holder.replyType.setText("业主回复:");
        } else {
            holder.replyType.setText("工长回复:");
        }
        holder.replyContent.setText(replyCommentInfo.getContent());
        holder.replyTime.setText(replyCommentInfo.getCommentTime());
    }

    @Override
    public int getItemCount() {
        return replyList.size();
    }


    /**
     * Looks up the row's text views once at construction, so each bind only sets text.
     */
    class ReplyRecylcerHolder extends RecyclerView.ViewHolder {
        TextView replyType, replyContent, replyTime;

        public ReplyRecylcerHolder(View itemView) {
            super(itemView);
            replyType = (TextView) itemView.findViewById(R.id.reply_type);
            replyContent = (TextView) itemView.findViewById(R.id.reply_content);
            replyTime = (TextView) itemView.findViewById(R.id.reply_time);
        }
    }
}
