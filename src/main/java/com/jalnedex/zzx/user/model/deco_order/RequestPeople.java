/*
 * Holds one entry of a request listing: the ids prjId, reqId, designerId and leaderId, several
 * status and progress strings, prices kept as text, a run of time fields, and a nested servicer
 * with name, mobile, logo and qType. It extends BaseOrder, so it also carries baseType and is
 * Serializable through it. DecoOrderRequestInfo keeps lists of these under offers and
 * designerOffers. Only getters and setters exist; nothing converts, validates or computes.
 */
package com.jalnedex.zzx.user.model.deco_order;

import java.io.Serializable;

/**
 * Being a BaseOrder, an instance also carries the public baseType field, which starts at 0 because
 * no constructor here sets it.
 */
public class RequestPeople extends BaseOrder{
    private String id;
    private String prjId;
    private String reqId;
    /**
     * Object-typed fields such as this one accept any value, so callers must check and cast what
     * they read. Java serialization of the whole object throws NotSerializableException if one of
     * them holds a non-serializable value.
     */
    private Object partyType;
    private Object servicerId;
    private String designerId;
    private String leaderId;
    private String source;
    private String type;
    private String oppPrice;
    /**
     * isTest and isCron are Strings, not booleans, so any check on them compares text, and null is
     * distinct from every text value.
     */
    private String isTest;
    private String isCron;
    private String progressStatus;
    private Object pComment;
    private Object mComment;
    /**
     * price and oppPrice are Strings, so they must be parsed before any arithmetic, and parsing
     * fails on null or non-numeric text.
     */
    private String price;
    /**
     * The time fields mix types: pushTime through applyCheckTime are Object, while updTime and
     * crtTime are Strings, so code reading them cannot treat them alike.
     */
    private Object pushTime;
    private Object viewTime;
    private Object acceptTime;
    private Object rejectTime;
    private String rejectApplyStatus;
    private Object rejectApplyTime;
    private Object applyCheckDesc;
    private Object applyCheckUser;
    private Object applyCheckTime;
    /**
     * A String like the other flags here, so its meaning rests entirely on the text the sender
     * puts in it.
     */
    private String deleteTag;
    private String updTime;
    private String crtTime;
    /**
     * Null unless set; it is the only nested object here, so code that reaches servicer.getName()
     * or similar must check it first.
     */
    private ServicerBean servicer;
    /**
     * Separate from progressStatus and rejectApplyStatus; all three are free text, and nothing
     * here enforces a set of allowed values.
     */
    private String status;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrjId() {
        return prjId;
    }

    public void setPrjId(String prjId) {
        this.prjId = prjId;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public Object getPartyType() {
        return partyType;
    }

    public void setPartyType(Object partyType) {
        this.partyType = partyType;
    }

    public Object getServicerId() {
        return servicerId;
    }

    public void setServicerId(Object servicerId) {
        this.servicerId = servicerId;
    }

    public String getDesignerId() {
        return designerId;
    }

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
    }

    public String getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOppPrice() {
        return oppPrice;
    }

    public void setOppPrice(String oppPrice) {
        this.oppPrice = oppPrice;
    }

    public String getIsTest() {
        return isTest;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public String getIsCron() {
        return isCron;
    }

    public void setIsCron(String isCron) {
        this.isCron = isCron;
    }

    public String getProgressStatus() {
        return progressStatus;
    }

    public void setProgressStatus(String progressStatus) {
        this.progressStatus = progressStatus;
    }

    public Object getPComment() {
        return pComment;
    }

    public void setPComment(Object pComment) {
        this.pComment = pComment;
    }

    public Object getMComment() {
        return mComment;
    }

    public void setMComment(Object mComment) {
        this.mComment = mComment;
    }

    public Object getPushTime() {
        return pushTime;
    }

    public void setPushTime(Object pushTime) {
        this.pushTime = pushTime;
    }

    public Object getViewTime() {
        return viewTime;
    }

    public void setViewTime(Object viewTime) {
        this.viewTime = viewTime;
    }

    public Object getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(Object acceptTime) {
        this.acceptTime = acceptTime;
    }

    public Object getRejectTime() {
        return rejectTime;
    }

    public void setRejectTime(Object rejectTime) {
        this.rejectTime = rejectTime;
    }

    public String getRejectApplyStatus() {
        return rejectApplyStatus;
    }

    public void setRejectApplyStatus(String rejectApplyStatus) {
        this.rejectApplyStatus = rejectApplyStatus;
    }

    public Object getRejectApplyTime() {
        return rejectApplyTime;
    }

    public void setRejectApplyTime(Object rejectApplyTime) {
        this.rejectApplyTime = rejectApplyTime;
    }

    public Object getApplyCheckDesc() {
        return applyCheckDesc;
    }

    public void setApplyCheckDesc(Object applyCheckDesc) {
        this.applyCheckDesc = applyCheckDesc;
    }

    public Object getApplyCheckUser() {
        return applyCheckUser;
    }

    public void setApplyCheckUser(Object applyCheckUser) {
        this.applyCheckUser = applyCheckUser;
    }

    public Object getApplyCheckTime() {
        return applyCheckTime;
    }

    public void setApplyCheckTime(Object applyCheckTime) {
        this.applyCheckTime = applyCheckTime;
    }

    public String getDeleteTag() {
        return deleteTag;
    }

    public void setDeleteTag(String deleteTag) {
        this.deleteTag = deleteTag;
    }

    public String getUpdTime() {
        return updTime;
    }

    public void setUpdTime(String updTime) {
        this.updTime = updTime;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public ServicerBean getServicer() {
        return servicer;
    }

    public void setServicer(ServicerBean servicer) {
        this.servicer = servicer;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static and itself Serializable, so it is written along with its RequestPeople during
     * serialization and can also be used on its own.
     */
    public static class ServicerBean implements Serializable {
        private String id;
        private String name;
        private String mobile;
        private String logo;
        /**
         * Shares its name with the qType field of DecoOrderRequestInfo's QlBean, but the two are
         * separate fields and nothing here links them.
         */
        private String qType;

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getQType() {
            return qType;
        }

        public void setQType(String qType) {
            this.qType = qType;
        }
    }
}
