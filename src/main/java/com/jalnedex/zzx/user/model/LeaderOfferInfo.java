/*
 * Carries one serializable bundle of offer data. It holds a designer assignment flag and id, two
 * lists of MyProjectLeaderOfferlInfo entries split into quality and public offers, a list of
 * LeaderBillInfo bills, and a manager contract flag with its manager id. Every accessor reads or
 * writes its field directly with no checks, so null lists and strings pass through as given.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;
import java.util.List;

public class LeaderOfferInfo implements Serializable {

    /**
     * Fixed at 1, so serialized instances keep the same id while fields change in compatible ways.
     * The static getSerialversionuid below only returns this constant.
     */
    private static final long serialVersionUID = 1L;

    private String designerAssigned;

    private String assignedDesignerId;

    /**
     * Setters store the caller's list itself, so later changes to that list show through the
     * getter.
     */
    private List<MyProjectLeaderOfferlInfo> mQualityLeaderOfferList;

    private List<MyProjectLeaderOfferlInfo> mPublicLeaderOfferList;

    private List<LeaderBillInfo> mLeaderBillList;

    private String mgrContractSigned;

    private String mgrContractMgrId;


    public String getDesignerAssigned() {
        return this.designerAssigned;
    }

    public void setDesignerAssigned(String designerAssigned) {
        this.designerAssigned = designerAssigned;
    }

    public String getAssignedDesignerId() {
        return this.assignedDesignerId;
    }

    public void setAssignedDesignerId(String id) {
        this.assignedDesignerId = id;
    }

    /**
     * Accessor names keep the field's m prefix, as in getmQualityLeaderOfferList, so code that
     * finds properties by name must use these exact spellings.
     */
    public List<MyProjectLeaderOfferlInfo> getmQualityLeaderOfferList() {
        return mQualityLeaderOfferList;
    }

    public void setmQualityLeaderOfferList(
            List<MyProjectLeaderOfferlInfo> mQualityLeaderOfferList) {
        this.mQualityLeaderOfferList = mQualityLeaderOfferList;
    }

    public List<MyProjectLeaderOfferlInfo> getmPublicLeaderOfferList() {
        return mPublicLeaderOfferList;
    }

    public void setmPublicLeaderOfferList(
            List<MyProjectLeaderOfferlInfo> mPublicLeaderOfferList) {
        this.mPublicLeaderOfferList = mPublicLeaderOfferList;
    }

    public List<LeaderBillInfo> getmLeaderBillList() {
        return mLeaderBillList;
    }

    public void setmLeaderBillList(List<LeaderBillInfo> mLeaderBillList) {
        this.mLeaderBillList = mLeaderBillList;
    }

    public String getMgrContractSigned() {
        return mgrContractSigned;
    }

    public void setMgrContractSigned(String mgrContractSigned) {
        this.mgrContractSigned = mgrContractSigned;
    }

    public String getMgrContractMgrId() {
        return mgrContractMgrId;
    }

    public void setMgrContractMgrId(String mgrContractMgrId) {
        this.mgrContractMgrId = mgrContractMgrId;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
