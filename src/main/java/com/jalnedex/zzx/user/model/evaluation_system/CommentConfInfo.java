/*
 * Describes an evaluation: the outer object holds its id, title, status, node type, node id and
 * time, plus a list of ConfSub entries. Each ConfSub carries its own cmtId, score, content and
 * time, a PartyInfo, a Config and a ServiceTag. Config groups four BaseConfig settings, one per
 * input kind, and ServiceTag holds TagInfo lists whose items can be marked as chosen. The nested
 * types are inner, not static, classes, so creating one in code needs an enclosing CommentConfInfo
 * instance, as in outer.new ConfSub().
 */
package com.jalnedex.zzx.user.model.evaluation_system;

import java.io.Serializable;
import java.util.List;

public class CommentConfInfo implements Serializable {
    //评价ID
    private String cmtId;
    //标题
    private String title;
    //状态
    private String status;
    //评价类型
    private String nodeType;
    //评价节点
    private String nodeId;
    //评价时间
    private String commentTime;
    //具体的评价内容
    private List<ConfSub> subList;

    public String getCmtId() {
        return cmtId;
    }

    public void setCmtId(String cmtId) {
        this.cmtId = cmtId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public List<ConfSub> getSubList() {
        return subList;
    }

    public void setSubList(List<ConfSub> subList) {
        this.subList = subList;
    }

    //评价数据内容
    public class ConfSub implements Serializable{
        //评价ID
        private String cmtId;
        //评价对象类型
        private String partyType;
        //评价对象
        private String label;
        //星级
        private String score;
        //补充的内容
        private String content;
        //评价的时间
        private String commentTime;
        //评价对象属性
        private PartyInfo party;
        //各输入项的配置
        private Config config;
        //服务标签
        private ServiceTag serviceTag;

        /**
         * The sub-entry keeps its own cmtId, separate from the outer CommentConfInfo.cmtId.
         * Nothing here ties the two together or checks that they match.
         */
        public String getCmtId() {
            return cmtId;
        }

        public void setCmtId(String cmtId) {
            this.cmtId = cmtId;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getPartyType() {
            return partyType;
        }

        public void setPartyType(String partyType) {
            this.partyType = partyType;
        }

        /**
         * The score is kept as a string, so any star count must be parsed by the caller, and no
         * range is enforced here.
         */
        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getContent() {
            return content;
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

        public PartyInfo getParty() {
            return party;
        }

        public void setParty(PartyInfo party) {
            this.party = party;
        }

        /**
         * Returns the per-input settings for this entry. It is null if never set, so callers must
         * check it before reading any BaseConfig from it.
         */
        public Config getConfig() {
            return config;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

        public ServiceTag getServiceTag() {
            return serviceTag;
        }

        public void setServiceTag(ServiceTag serviceTag) {
            this.serviceTag = serviceTag;
        }
    }

    /**
     * Holds one BaseConfig each for score, tag, content and attachment, and each starts as null.
     * Whether an input is shown, may be blank, or has a placeholder is read from that input's
     * BaseConfig.
     */
    public class Config implements Serializable{
        private BaseConfig score;
        private BaseConfig tag;
        private BaseConfig content;
        private BaseConfig attachment;

        public BaseConfig getScore() {
            return score;
        }

        public void setScore(BaseConfig score) {
            this.score = score;
        }

        public BaseConfig getTag() {
            return tag;
        }

        public void setTag(BaseConfig tag) {
            this.tag = tag;
        }

        public BaseConfig getContent() {
            return content;
        }

        public void setContent(BaseConfig content) {
            this.content = content;
        }

        public BaseConfig getAttachment() {
            return attachment;
        }

        public void setAttachment(BaseConfig attachment) {
            this.attachment = attachment;
        }
    }

    /**
     * Keeps five independent TagInfo lists, tag1List to tag5List, each starting as null. Nothing
     * here decides which list applies, so that choice is left to the caller.
     */
    public class ServiceTag implements Serializable{
        private List<TagInfo> tag1List;
        private List<TagInfo> tag2List;
        private List<TagInfo> tag3List;
        private List<TagInfo> tag4List;
        private List<TagInfo> tag5List;

        public List<TagInfo> getTag1List() {
            return tag1List;
        }

        public void setTag1List(List<TagInfo> tag1List) {
            this.tag1List = tag1List;
        }

        public List<TagInfo> getTag2List() {
            return tag2List;
        }

        public void setTag2List(List<TagInfo> tag2List) {
            this.tag2List = tag2List;
        }

        public List<TagInfo> getTag3List() {
            return tag3List;
        }

        public void setTag3List(List<TagInfo> tag3List) {
            this.tag3List = tag3List;
        }

        public List<TagInfo> getTag4List() {
            return tag4List;
        }

        public void setTag4List(List<TagInfo> tag4List) {
            this.tag4List = tag4List;
        }

        public List<TagInfo> getTag5List() {
            return tag5List;
        }

        public void setTag5List(List<TagInfo> tag5List) {
            this.tag5List = tag5List;
        }
    }

    /**
     * Uses Boolean wrappers rather than boolean, so show and allowBlank can be null when never
     * provided, which differs from false. Unboxing a null one into a boolean throws
     * NullPointerException.
     */
    public class BaseConfig implements Serializable{
        //是否展示
        private Boolean show;
        //是否允许为空
        private Boolean allowBlank;
        //占位提示
        private String placeholder;

        public Boolean getShow() {
            return show;
        }

        public void setShow(Boolean show) {
            this.show = show;
        }

        public Boolean getAllowBlank() {
            return allowBlank;
        }

        public void setAllowBlank(Boolean allowBlank) {
            this.allowBlank = allowBlank;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }
    }

    /**
     * The chosen state is a primitive boolean, so a tag starts unselected (false) until setChoose
     * is called. Its id and name start as null.
     */
    public class TagInfo implements Serializable{
        //标签id
        private String id;
        //标签 展示内容
        private String name;
        //当前项是否被选中
        private boolean choose;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChoose() {
            return choose;
        }

        /**
         * This changes only this TagInfo object and leaves other entries in the same list
         * untouched. Any single-choice or multiple-choice rule is up to the caller.
         */
        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
