/*
 * Stores one bill record, made up of id, subject, code, actual amount, pay time and a comment, all
 * as strings except the comment, with plain accessors.
 */
package com.jalnedex.zzx.user.model.deco_contract;

import java.io.Serializable;

public class SupervisorBillInfo implements Serializable {

    private String billId;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String subject;
    private String code;

    public String getActualAmt() {
        return actualAmt;
    }

    public void setActualAmt(String actualAmt) {
        this.actualAmt = actualAmt;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public Object getComment() {
        return comment;
    }

    public void setComment(Object comment) {
        this.comment = comment;
    }

    private String actualAmt;
    private String payTime;
    /**
     * Typed as Object, so serializing the bill throws NotSerializableException if the value put
     * here is not serializable, and readers must cast it to use it.
     */
    private Object comment;
}
