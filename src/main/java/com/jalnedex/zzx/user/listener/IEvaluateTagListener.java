/*
 * Paired callbacks reporting a CommentConfInfo.TagInfo being added or removed.
 */
package com.jalnedex.zzx.user.listener;

import com.jalnedex.zzx.user.model.evaluation_system.CommentConfInfo;

public interface IEvaluateTagListener {
    public void onAdd(CommentConfInfo.TagInfo tagInfo);

    public void onRemove(CommentConfInfo.TagInfo tagInfo);
}
