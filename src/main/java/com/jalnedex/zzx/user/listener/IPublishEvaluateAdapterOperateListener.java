/*
 * Six callbacks from an evaluation adapter. Rating, comment and tag changes are keyed by a code
 * string, a picture add passes only a path, and a picture removal passes a position and a ConfSub.
 */
package com.jalnedex.zzx.user.listener;

import com.jalnedex.zzx.user.model.evaluation_system.CommentConfInfo;

/**
 * 在采纳记录发表评价适配器中的操作监听
 */

public interface IPublishEvaluateAdapterOperateListener {
    public void onRatingChange(String mCode, float mRating);//评价等级

    public void onEditCommentChanage(String mCode, String mComment);//评价备注

    public void onPictureAdd(String mPath);//添加图片

    public void onPictureRemove(int mPosition, CommentConfInfo.ConfSub mConfSub);//删除图片

    public void onEvaluateTagAdd(String mCode, CommentConfInfo.TagInfo mTagInfo);//添加评价标签

    public void onEvaluateTagRemove(String mCode, CommentConfInfo.TagInfo mTagInfo);//删除评价标签
}
