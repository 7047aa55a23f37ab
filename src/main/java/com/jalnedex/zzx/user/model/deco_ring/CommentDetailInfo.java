/*
 * Holds one outer comment together with a list of inner comments. Both fields start as null and
 * are filled only through their setters, and nothing checks how the two relate.
 */
package com.jalnedex.zzx.user.model.deco_ring;

import java.io.Serializable;
import java.util.List;

/**
 * 评论总体信息
 */
public class CommentDetailInfo implements Serializable {
    //外层评论
    private CommentInfo outInfo;

    private List<CommentInfo> inInfoList;

    public CommentInfo getOutInfo() {
        return outInfo;
    }

    public void setOutInfo(CommentInfo outInfo) {
        this.outInfo = outInfo;
    }

    public List<CommentInfo> getInInfoList() {
        return inInfoList;
    }

    public void setInInfoList(List<CommentInfo> inInfoList) {
        this.inInfoList = inInfoList;
    }
}
