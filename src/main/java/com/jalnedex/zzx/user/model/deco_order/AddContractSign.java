/*
 * Holds the data of one contract-sign entry: a billId, contId, subject, comment and tips text,
 * plus a list of attachments that each carry an attId and a URL, on top of whatever BaseStatus
 * supplies.
 */
package com.jalnedex.zzx.user.model.deco_order;

import java.io.Serializable;
import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;

import java.util.List;

public class AddContractSign extends BaseStatus {
    private String billId;
    private String contId;
    private String subject;
    private String comment;
    private String tips;
    /**
     * Null until setAttList is called; the getter hands back this same list, so changes made
     * through it change this object.
     */
    private List<AttBean> attList;

    public String getContId() {
        return contId;
    }

    public void setContId(String contId) {
        this.contId = contId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<AttBean> getAttList() {
        return attList;
    }

    public void setAttList(List<AttBean> attList) {
        this.attList = attList;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    /**
     * Static, so it can be built without an AddContractSign, and it declares Serializable itself
     * regardless of what BaseStatus provides.
     */
    public static class AttBean implements Serializable {
        private String attId;
        private String url;

        public String getAttId() {
            return attId;
        }

        public void setAttId(String attId) {
            this.attId = attId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
