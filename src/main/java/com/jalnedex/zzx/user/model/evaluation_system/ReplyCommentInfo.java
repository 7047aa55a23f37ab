/*
 * Holds one reply to an evaluation as four strings set through setters. Only the content getter
 * transforms its value; the other getters return what was stored.
 */
package com.jalnedex.zzx.user.model.evaluation_system;

import java.io.Serializable;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.EmojTextDecodeUtil;

public class ReplyCommentInfo implements Serializable {
    //评价ID
    private String cmtId;
    //提交人类型
    private String submiterType;
    //内容
    private String content;
    //评价时间
    private String commentTime;

    public String getCmtId() {
        return cmtId;
    }

    public void setCmtId(String cmtId) {
        this.cmtId = cmtId;
    }

    public String getSubmiterType() {
        return submiterType;
    }

    public void setSubmiterType(String submiterType) {
        this.submiterType = submiterType;
    }

    public String getContent() {
        // The content is decoded with EmojTextDecodeUtil.decodeUnicode only when
        // CommonUtiles.isEmpty reports it as not empty; otherwise it is returned untouched. The
        // field itself keeps the undecoded text.
        return !CommonUtiles.isEmpty(content) ? EmojTextDecodeUtil.decodeUnicode(content) : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }
}
