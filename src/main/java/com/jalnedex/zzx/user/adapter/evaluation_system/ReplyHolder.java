/*
 * Caches reply-row text views so ReplyListAdapter skips repeated lookups.
 */
package com.jalnedex.zzx.user.adapter.evaluation_system;

import android.widget.TextView;

/**
 * 评价回复列表的item
 */
class ReplyHolder {
    TextView replyType, replyContent, replyTime;
}
