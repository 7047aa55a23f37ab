/*
 * Holds one project request as a serializable bean. It combines String values for the project, its
 * audit state and an assigned designer with three nested objects: a HouseRequirementInfo, a
 * DesignStatusInfo and a DesignerScoreInfo. Callers fill it through setters and read it back
 * through getters. No method validates, converts or relates values, so each field starts as null
 * and keeps exactly what was last set. DesignStatusInfo groups design-stage values, and
 * DesignerScoreInfo pairs an int with free text; both are static nested classes, so they can be
 * built without an enclosing instance.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes the three object fields. A non-null
 * houseRequirementInfo therefore needs its type to be Serializable, or writing throws
 * NotSerializableException; the two nested classes here do implement it.
 */
public class MyRequestInfo implements Serializable{
    /**
     * Pinned at 1L so that adding or removing fields keeps older streams readable: fields missing
     * from a stream deserialize as null, and fields the class no longer declares are skipped.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Static, so bean introspection does not treat it as a property; it only returns the constant
     * declared above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * The setters for these Deco_Proj_ fields near the end of the class use other parameter names
     * such as projID. Property names come only from the method names, so those parameter names
     * have no effect outside the methods.
     */
    private String Deco_Proj_Id;
    private String Deco_Proj_City;
    private String Deco_Proj_Soc;
    private String Deco_Proj_HouseType;
    private String Deco_Proj_DecoType;
    private String Deco_Proj_Area;
    private String Deco_Proj_CrtTime;

    /**
     * Held as an object, separate from the houseRequestJson text. Setting one neither fills nor
     * refreshes the other, so a caller that needs both to agree must set both.
     */
    private HouseRequirementInfo houseRequirementInfo;

    /**
     * designStatus is declared just below these accessors; Java lets methods use a field declared
     * later in the class, so its placement changes nothing.
     */
    public DesignStatusInfo getDesignStatus() {
        return designStatus;
    }

    public void setDesignStatus(DesignStatusInfo designStatus) {
        this.designStatus = designStatus;
    }

    private DesignStatusInfo designStatus;
    /**
     * Price and contract values are Strings, so amounts arrive as whatever text was set, and any
     * arithmetic has to parse them and handle null or non-numeric input.
     */
    private String Deco_ProjAudit_WaterElecPrice;
    private String Deco_ProjAudit_MgrPayMethodText;
    private String Deco_ProjAudit_MgrContractMgrId;
    private String  Deco_Post_ImgURL;
    private String Deco_ProjAudit_MgrContractPrice;
    private String styleTags;
    private String houseRequestJson;
    /**
     * Flag-like values such as this one and the MgrContract fields are Strings, not booleans;
     * compare their text and treat null as unset.
     */
    private String Deco_ProjAudit_IsAWPIncluded;
    private String Deco_ProjAudit_Product;
    private String Deco_ProjAudit_MgrContractBooked;
    private String Deco_ProjAudit_MgrContractSigned;
    /**
     * Null until setDesignerScore is called, so read its int score only after checking this
     * reference.
     */
    private DesignerScoreInfo designerScore;
    private String Deco_proj_Desc;


    private String Deco_Designer_Id;
    private String Deco_Designer_HeadPhoto;
    private String Deco_Designer_Name;
    private String Deco_Designer_Mobile;
    /**
     * Set on its own: Deco_ProjAudit_MgrPayMethodText is not derived from this value, so changing
     * one leaves the other as it was.
     */
    private String Deco_ProjAudit_MgrPayMethod;

    public String getDeco_Designer_Id() {
        return Deco_Designer_Id;
    }

    public void setDeco_Designer_Id(String deco_Designer_Id) {
        this.Deco_Designer_Id = deco_Designer_Id;
    }

    public String getDeco_Designer_HeadPhoto() {
        return Deco_Designer_HeadPhoto;
    }

    public void setDeco_Designer_HeadPhoto(String deco_Designer_HeadPhoto) {
        this.Deco_Designer_HeadPhoto = deco_Designer_HeadPhoto;
    }

    public String getDeco_Designer_Name() {
        return Deco_Designer_Name;
    }

    public void setDeco_Designer_Name(String deco_Designer_Name) {
        this.Deco_Designer_Name = deco_Designer_Name;
    }

    public String getDeco_Designer_Mobile() {
        return Deco_Designer_Mobile;
    }

    public void setDeco_Designer_Mobile(String deco_Designer_Mobile) {
        this.Deco_Designer_Mobile = deco_Designer_Mobile;
    }


    public String getDeco_ProjAudit_MgrPayMethodText() {
        return Deco_ProjAudit_MgrPayMethodText;
    }

    public void setDeco_ProjAudit_MgrPayMethodText(String deco_ProjAudit_MgrPayMethodText) {
        // This setter has no "this.", unlike the setters above. The parameter starts lowercase and
        // the field uppercase, so Java's case-sensitive names keep them distinct and the
        // assignment writes the field.
        Deco_ProjAudit_MgrPayMethodText = deco_ProjAudit_MgrPayMethodText;
    }

    public String getDeco_ProjAudit_Product() {
        return Deco_ProjAudit_Product;
    }

    public void setDeco_ProjAudit_Product(String deco_ProjAudit_Product) {
        Deco_ProjAudit_Product = deco_ProjAudit_Product;
    }

    public String getDeco_ProjAudit_MgrContractBooked() {
        return Deco_ProjAudit_MgrContractBooked;
    }

    public void setDeco_ProjAudit_MgrContractBooked(String deco_ProjAudit_MgrContractBooked) {
        Deco_ProjAudit_MgrContractBooked = deco_ProjAudit_MgrContractBooked;
    }

    public String getDeco_ProjAudit_MgrContractSigned() {
        return Deco_ProjAudit_MgrContractSigned;
    }

    public void setDeco_ProjAudit_MgrContractSigned(String deco_ProjAudit_MgrContractSigned) {
        Deco_ProjAudit_MgrContractSigned = deco_ProjAudit_MgrContractSigned;
    }

    public String getDeco_ProjAudit_MgrContractMgrId() {
        return Deco_ProjAudit_MgrContractMgrId;
    }

    public void setDeco_ProjAudit_MgrContractMgrId(String deco_ProjAudit_MgrContractMgrId) {
        Deco_ProjAudit_MgrContractMgrId = deco_ProjAudit_MgrContractMgrId;
    }

    public String getDeco_ProjAudit_MgrPayMethod() {
        return Deco_ProjAudit_MgrPayMethod;
    }

    public void setDeco_ProjAudit_MgrPayMethod(String deco_ProjAudit_MgrPayMethod) {
        Deco_ProjAudit_MgrPayMethod = deco_ProjAudit_MgrPayMethod;
    }

    public String getDeco_ProjAudit_MgrContractPrice() {
        return Deco_ProjAudit_MgrContractPrice;
    }

    public void setDeco_ProjAudit_MgrContractPrice(String deco_ProjAudit_MgrContractPrice) {
        Deco_ProjAudit_MgrContractPrice = deco_ProjAudit_MgrContractPrice;
    }

    public String getDeco_ProjAudit_WaterElecPrice() {
        return Deco_ProjAudit_WaterElecPrice;
    }

    public void setDeco_ProjAudit_WaterElecPrice(String deco_ProjAudit_WaterElecPrice) {
        Deco_ProjAudit_WaterElecPrice = deco_ProjAudit_WaterElecPrice;
    }

    public String getDeco_ProjAudit_IsAWPIncluded() {
        return Deco_ProjAudit_IsAWPIncluded;
    }

    public void setDeco_ProjAudit_IsAWPIncluded(String deco_ProjAudit_IsAWPIncluded) {
        Deco_ProjAudit_IsAWPIncluded = deco_ProjAudit_IsAWPIncluded;
    }




    /**
     * Declares no serialVersionUID of its own, so Java serialization computes one from the class's
     * members. Adding, removing or retyping a member therefore makes streams written before the
     * change unreadable.
     */
    public static class DesignStatusInfo implements Serializable{
        /**
         * Each stage is a String value, and most have a matching time field that is also held as
         * text. Setters store each value on its own, so nothing enforces that a time is present
         * when its stage value is, or that stages are recorded in order.
         */
        private String Deco_ProjAudit_DesignConfirmed;
        private String Deco_ProjAudit_DesignConfirmedTime;
        private String Deco_ProjAudit_DesignRequested;
        private String Deco_ProjAudit_DesignRequestTime;
        private String Deco_ProjAudit_DesignMeasured;
        private String Deco_ProjAudit_DesignerAssigned;
        private String Deco_ProjAudit_DesignerAssignTime;
        private String Deco_ProjAudit_DesignSubmited;
        private String Deco_ProjAudit_DesignSubmitedTime;
        private String Deco_ProjAudit_DesignDecided;
        private String Deco_ProjAudit_DesignDecidedTime;
        private String Deco_ProjAudit_DesignCompleted;
        private String Deco_ProjAudit_DesignCompleteTime;

        public String getDeco_ProjAudit_DesignConfirmed() {
            return Deco_ProjAudit_DesignConfirmed;
        }

        public void setDeco_ProjAudit_DesignConfirmed(String deco_ProjAudit_DesignConfirmed) {
            this.Deco_ProjAudit_DesignConfirmed = deco_ProjAudit_DesignConfirmed;
        }

        public String getDeco_ProjAudit_DesignConfirmedTime() {
            return Deco_ProjAudit_DesignConfirmedTime;
        }

        public void setDeco_ProjAudit_DesignConfirmedTime(String deco_ProjAudit_DesignConfirmedTime) {
            this.Deco_ProjAudit_DesignConfirmedTime = deco_ProjAudit_DesignConfirmedTime;
        }

        public String getDeco_ProjAudit_DesignRequested() {
            return Deco_ProjAudit_DesignRequested;
        }

        public void setDeco_ProjAudit_DesignRequested(String deco_ProjAudit_DesignRequested) {
            this.Deco_ProjAudit_DesignRequested = deco_ProjAudit_DesignRequested;
        }

        public String getDeco_ProjAudit_DesignRequestTime() {
            return Deco_ProjAudit_DesignRequestTime;
        }

        public void setDeco_ProjAudit_DesignRequestTime(String deco_ProjAudit_DesignRequestTime) {
            this.Deco_ProjAudit_DesignRequestTime = deco_ProjAudit_DesignRequestTime;
        }

        public String getDeco_ProjAudit_DesignMeasured() {
            return Deco_ProjAudit_DesignMeasured;
        }

        public void setDeco_ProjAudit_DesignMeasured(String deco_ProjAudit_DesignMeasured) {
            this.Deco_ProjAudit_DesignMeasured = deco_ProjAudit_DesignMeasured;
        }

        public String getDeco_ProjAudit_DesignerAssigned() {
            return Deco_ProjAudit_DesignerAssigned;
        }

        public void setDeco_ProjAudit_DesignerAssigned(String deco_ProjAudit_DesignerAssigned) {
            this.Deco_ProjAudit_DesignerAssigned = deco_ProjAudit_DesignerAssigned;
        }

        public String getDeco_ProjAudit_DesignerAssignTime() {
            return Deco_ProjAudit_DesignerAssignTime;
        }

        public void setDeco_ProjAudit_DesignerAssignTime(String deco_ProjAudit_DesignerAssignTime) {
            this.Deco_ProjAudit_DesignerAssignTime = deco_ProjAudit_DesignerAssignTime;
        }

        public String getDeco_ProjAudit_DesignSubmited() {
            return Deco_ProjAudit_DesignSubmited;
        }

        public void setDeco_ProjAudit_DesignSubmited(String deco_ProjAudit_DesignSubmited) {
            this.Deco_ProjAudit_DesignSubmited = deco_ProjAudit_DesignSubmited;
        }

        public String getDeco_ProjAudit_DesignSubmitedTime() {
            return Deco_ProjAudit_DesignSubmitedTime;
        }

        public void setDeco_ProjAudit_DesignSubmitedTime(String deco_ProjAudit_DesignSubmitedTime) {
            this.Deco_ProjAudit_DesignSubmitedTime = deco_ProjAudit_DesignSubmitedTime;
        }

        public String getDeco_ProjAudit_DesignDecided() {
            return Deco_ProjAudit_DesignDecided;
        }

        public void setDeco_ProjAudit_DesignDecided(String deco_ProjAudit_DesignDecided) {
            this.Deco_ProjAudit_DesignDecided = deco_ProjAudit_DesignDecided;
        }

        public String getDeco_ProjAudit_DesignDecidedTime() {
            return Deco_ProjAudit_DesignDecidedTime;
        }

        public void setDeco_ProjAudit_DesignDecidedTime(String deco_ProjAudit_DesignDecidedTime) {
            this.Deco_ProjAudit_DesignDecidedTime = deco_ProjAudit_DesignDecidedTime;
        }

        public String getDeco_ProjAudit_DesignCompleted() {
            return Deco_ProjAudit_DesignCompleted;
        }

        public void setDeco_ProjAudit_DesignCompleted(String deco_ProjAudit_DesignCompleted) {
            this.Deco_ProjAudit_DesignCompleted = deco_ProjAudit_DesignCompleted;
        }

        public String getDeco_ProjAudit_DesignCompleteTime() {
            return Deco_ProjAudit_DesignCompleteTime;
        }

        public void setDeco_ProjAudit_DesignCompleteTime(String deco_ProjAudit_DesignCompleteTime) {
            this.Deco_ProjAudit_DesignCompleteTime = deco_ProjAudit_DesignCompleteTime;
        }
    }

    /**
     * Like DesignStatusInfo, it relies on a computed serialVersionUID, so editing its members
     * changes the identifier that older streams carry.
     */
    public static class DesignerScoreInfo implements Serializable{
        /**
         * An int, so a new instance reads 0 and an unset score cannot be told apart from a real 0;
         * comments, by contrast, starts as null.
         */
        private int service;
        private String comments;

        public int getService() {
            return service;
        }

        public void setService(int service) {
            this.service = service;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }
    }

    public DesignerScoreInfo getDesignerScore() {
        return designerScore;
    }

    public void setDesignerScore(DesignerScoreInfo designerScore) {
        this.designerScore = designerScore;
    }

    public String getDeco_proj_Desc() {
        return Deco_proj_Desc;
    }

    public void setDeco_proj_Desc(String deco_proj_Desc) {
        this.Deco_proj_Desc = deco_proj_Desc;
    }

    public String getDeco_Post_ImgURL() {
        return Deco_Post_ImgURL;
    }

    public void setDeco_Post_ImgURL(String postImgURL) {
        this.Deco_Post_ImgURL = postImgURL;
    }

    public String getStyleTags() {
        return styleTags;
    }

    public void setStyleTags(String styleTags) {
        this.styleTags = styleTags;
    }

    public String getHouseRequestJson() {
        return houseRequestJson;
    }

    public void setHouseRequestJson(String houseRequestJson) {
        this.houseRequestJson = houseRequestJson;
    }

    public HouseRequirementInfo getHouseRequirementInfo() {
        return houseRequirementInfo;
    }

    public void setHouseRequirementInfo(HouseRequirementInfo houseRequirementInfo) {
        this.houseRequirementInfo = houseRequirementInfo;
    }

    /**
     * Each accessor from here to the end reads or writes one field and returns the stored
     * reference unchanged, so a null that was set reads back as null.
     */
    public String getDeco_Proj_Id() {
        return Deco_Proj_Id;
    }

    public void setDeco_Proj_Id(String projID) {
        this.Deco_Proj_Id = projID;
    }

    public String getDeco_Proj_City() {
        return Deco_Proj_City;
    }

    public void setDeco_Proj_City(String projCity) {
        this.Deco_Proj_City = projCity;
    }

    public String getDeco_Proj_Soc() {
        return Deco_Proj_Soc;
    }

    public void setDeco_Proj_Soc(String projSoc) {
        this.Deco_Proj_Soc = projSoc;
    }

    public String getDeco_Proj_HouseType() {
        return Deco_Proj_HouseType;
    }

    public void setDeco_Proj_HouseType(String projHouseType) {
        this.Deco_Proj_HouseType = projHouseType;
    }

    public String getDeco_Proj_DecoType() {
        return Deco_Proj_DecoType;
    }

    public void setDeco_Proj_DecoType(String projDecoType) {
        this.Deco_Proj_DecoType = projDecoType;
    }

    public String getDeco_Proj_Area() {
        return Deco_Proj_Area;
    }

    public void setDeco_Proj_Area(String projArea) {
        this.Deco_Proj_Area = projArea;
    }

    public String getDeco_Proj_CrtTime() {
        return Deco_Proj_CrtTime;
    }

    public void setDeco_Proj_CrtTime(String projTime) {
        this.Deco_Proj_CrtTime = projTime;
    }


}
