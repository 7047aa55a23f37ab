/*
 * Fills comment rows from the caller's CommentInfo list, reusing recycled row views. Owner, time
 * and content each go through CommonUtiles.getValidString. The list is held by reference, so the
 * caller's later edits show after notifyDataSetChanged.
 */
package com.jalnedex.zzx.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.model.CommentInfo;
import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.util.List;

/**
 * Lists a project's comments: who wrote it, when, and what.
 */
public class ProjectCommentAdapter extends BaseAdapter {
    private Context ctx;
    /**
     * The caller's list, not a copy. It must be changed only together with a notifyDataSetChanged
     * call.
     */
    private List<CommentInfo> list;

    public ProjectCommentAdapter(List<CommentInfo> list, Context ctx) {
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
        // The id is the position, so it is not stable if comments are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A new row is inflated only when none is recycled. All three fields are rewritten on
            // every call, so reused rows never show another comment's values.
            view = View.inflate(ctx, R.layout.item_project_comment, null);
        }
        CommentInfo info = list.get(i);
        ((TextView) view.findViewById(R.id.comment_owner_name)).setText(CommonUtiles.getValidString(info.getCommentOwnerName()));
        ((TextView) view.findViewById(R.id.comment_time)).setText(CommonUtiles.getValidString(info.getCommentTime()));
        ((TextView) view.findViewById(R.id.comment_content)).setText(CommonUtiles.getValidString(info.getCommentContent()));
        return view;
    }
}
