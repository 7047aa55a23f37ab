/*
 * Carries one post entry as strings plus a read flag, all filled through setters. Most getters
 * return the stored value unchanged. The summary and title getters pass their text through
 * EmojTextDecodeUtil.decodeUnicode on every read. The crtTime and updTime getters parse their text
 * as "yyyy-MM-dd HH:mm:ss" and hand the Date to TimeFormatUtil.getInterval. So a getter can return
 * something different from what was set, while the fields themselves keep the raw values the
 * setters stored.
 */
package com.jalnedex.zzx.user.model.deco_ring;

import com.jalnedex.zzx.user.utils.EmojTextDecodeUtil;
import com.jalnedex.zzx.user.utils.TimeFormatUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class MyPostInfo implements Serializable {
    private String summary;
    private String indexId;
    /**
     * Named isRead so the accessors come out as isRead() and setRead(). It is false until set.
     */
    private boolean isRead;
    private String hasUnread;
    private String id;
    private String type;
    private String typeText;
    private String objId;
    private String replyNum;
    private String updTime;
    private String stickTag;
    private String ownerId;
    private String ownerName;
    private String ownerPhoto;
    private String cover;
    private String title;
    private String content;
    private String crtTime;
    private String count;
    private String titleText;
    private String ownerRoleType;
    private String ownerRoleName;

    public String getSummary() {
        // The decoded text is not stored back, so the field stays in its encoded form. Null is
        // returned as null without calling the decoder.
        return summary != null ? EmojTextDecodeUtil.decodeUnicode(summary) : summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIndexId() {
        return indexId;
    }

    public void setIndexId(String indexId) {
        this.indexId = indexId;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getHasUnread() {
        return hasUnread;
    }

    public void setHasUnread(String hasUnread) {
        this.hasUnread = hasUnread;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(String replyNum) {
        this.replyNum = replyNum;
    }

    public String getUpdTime() {
        if (updTime != null) {
            // A new SimpleDateFormat is built on each call, so concurrent calls do not share one
            // formatter's mutable state. DateFormat.parse reads from the start of the text and
            // throws ParseException when the leading text does not fit the pattern. Extra trailing
            // text is ignored.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                return TimeFormatUtil.getInterval(format.parse(updTime));
            } catch (ParseException e) {
                // On a parse failure the stack trace is printed and control falls through. The
                // caller then gets the unparsed string back instead of an interval.
                e.printStackTrace();
            }
        }
        return updTime;
    }

    public void setUpdTime(String updTime) {
        this.updTime = updTime;
    }

    public String getStickTag() {
        return stickTag;
    }

    public void setStickTag(String stickTag) {
        this.stickTag = stickTag;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhoto() {
        return ownerPhoto;
    }

    public void setOwnerPhoto(String ownerPhoto) {
        this.ownerPhoto = ownerPhoto;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        // Decodes the same way as getSummary: null stays null, and any other value goes through
        // EmojTextDecodeUtil.decodeUnicode on each call.
        return title != null ? EmojTextDecodeUtil.decodeUnicode(title) : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        // Unlike summary and title, content is returned exactly as stored, without decoding.
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCrtTime() {
        // Follows the same steps as getUpdTime. Null comes back as null, text matching the pattern
        // becomes the TimeFormatUtil.getInterval result, and text the pattern rejects is returned
        // unchanged after the stack trace is printed.
        if (crtTime != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                return TimeFormatUtil.getInterval(format.parse(crtTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getOwnerRoleType() {
        return ownerRoleType;
    }

    public void setOwnerRoleType(String ownerRoleType) {
        this.ownerRoleType = ownerRoleType;
    }

    public String getOwnerRoleName() {
        return ownerRoleName;
    }

    public void setOwnerRoleName(String ownerRoleName) {
        this.ownerRoleName = ownerRoleName;
    }
}
