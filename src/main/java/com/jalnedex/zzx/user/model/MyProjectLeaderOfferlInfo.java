/*
 * Holds a flat record of offer-related values as a serializable bean: a caller fills it through
 * the setters and later reads it back through the getters, with no logic between the two. Every
 * field is a String that starts as null and keeps whatever was last set, including null or empty
 * text, with no checks or conversions. Fields come in two groups, short camelCase names and
 * Deco_-prefixed names. No method copies or relates values across the groups, so setting one never
 * changes another.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

/**
 * Implements Serializable for Java object serialization; since every instance field is a String,
 * nothing inside the object keeps it from being written.
 */
public class MyProjectLeaderOfferlInfo implements Serializable {
    /**
     * Fixed at 1L so that streams written before a field was added or removed still read back.
     * Under Java serialization a field absent from the stream comes back null, and one no longer
     * declared is skipped. Changing this value makes every earlier stream fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Declared apart from the other fields yet stored the same way. It is a separate value from
     * Deco_Leader_CertifStatus and Deco_Leader_CertificationStatus, and nothing here keeps the
     * three in step.
     */
    private String certifStatus;
    /**
     * Getters and setters follow the JavaBeans get/set pattern on each field name, so
     * reflection-based mappers see the property through these method names. Renaming a method
     * renames the property for them even when the field keeps its name.
     */
    public String getCertifStatus() {
        return certifStatus;
    }

    public void setCertifStatus(String certifStatus) {
        this.certifStatus = certifStatus;
    }

    /**
     * offerId and offerStatus are independent of Deco_Offer_Id and Deco_Offer_Status; each
     * accessor pair reads and writes only its own field.
     */
    private String offerId;
    private String offerStatus;

    private String designerId;
    private String name;
    private String mobile;
    private String credid;
    /**
     * Kept as text like the rating fields that follow. A caller that needs a number must parse it
     * and handle null or non-numeric content itself, since nothing here does.
     */
    private String floatCredit;
    private String headPhoto;
    private String designImg;
    private String effectImg;
    private String payHosted;
    private String complaint;
    private String serviceRating;
    private String qualityRating;
    /**
     * A String rather than a boolean, like Deco_Offer_Selected, so callers have to compare text
     * and treat null as a distinct case.
     */
    private String designerSelected;
    private String Deco_Leader_CertifStatus;

    public String getDeco_Leader_CertifStatus() {
        return Deco_Leader_CertifStatus;
    }

    public void setDeco_Leader_CertifStatus(String deco_Leader_CertifStatus) {
        // No "this." is needed because Java names are case-sensitive. The parameter with a
        // lowercase first letter does not shadow the capitalized field, so this line writes the
        // field. The setters below that do use "this." behave the same way.
        Deco_Leader_CertifStatus = deco_Leader_CertifStatus;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getOfferStatus() {
        return offerStatus;
    }

    public void setOfferStatus(String offerStatus) {
        this.offerStatus = offerStatus;
    }

    public String getDesignerId() {
        return designerId;
    }

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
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

    public String getCredid() {
        return credid;
    }

    public void setCredid(String credid) {
        this.credid = credid;
    }

    public String getFloatCredit() {
        return floatCredit;
    }

    public void setFloatCredit(String floatCredit) {
        this.floatCredit = floatCredit;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getDesignImg() {
        return designImg;
    }

    public void setDesignImg(String designImg) {
        this.designImg = designImg;
    }

    public String getEffectImg() {
        return effectImg;
    }

    public void setEffectImg(String effectImg) {
        this.effectImg = effectImg;
    }

    public String getPayHosted() {
        return payHosted;
    }

    public void setPayHosted(String payHosted) {
        this.payHosted = payHosted;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getServiceRating() {
        return serviceRating;
    }

    public void setServiceRating(String serviceRating) {
        this.serviceRating = serviceRating;
    }

    public String getQualityRating() {
        return qualityRating;
    }

    public void setQualityRating(String qualityRating) {
        this.qualityRating = qualityRating;
    }

    public String getDesignerSelected() {
        return designerSelected;
    }

    public void setDesignerSelected(String designerSelected) {
        this.designerSelected = designerSelected;
    }

    /**
     * Each Deco_-prefixed field in this block has exactly one getter and one setter further down;
     * where the fields are declared has no effect on those accessors.
     */
    private String Deco_Leader_Mobile;
    private String Deco_Leader_HeadPhoto;
    private String Deco_ChatSession_SessionId;
    private String Deco_ReqDispatchIndicator_Margins;
    private String Deco_Offer_Leader_Id;
    private String Deco_Offer_Status;
    private String Deco_ReqDispatchIndicator_Complaint;
    private String Deco_ReqDispatchIndicator_UnderDeco;
    /**
     * Held as text, so formatting such as decimal places or a currency mark is exactly whatever
     * the setter received.
     */
    private String Deco_Offer_Price;
    private String Deco_Leader_Name;
    private String Deco_Offer_Id;
    private String Deco_AccGroup_Type;
    private String Deco_ReqDispatchIndicator_CompletedDeco;
    private String Deco_LeaderTag_ServiceRating;
    private String Deco_LeaderTag_QualityRating;
    private String Deco_ReqDispatchIndicator_3MonthGrade;
    private String Deco_Offer_Comments;
    private String Deco_Offer_Selected;
    private String Deco_Leader_CertificationStatus;
    private String Deco_Leader_AddedItems;
    private String Deco_Leader_AccountStatus;
    private String Deco_LeaderTag_QType;

    /**
     * Each setter from here on stores the reference it is given, and each getter returns that same
     * reference, so a null that was set reads back as null.
     */
    public String getDeco_LeaderTag_QType() {
        return Deco_LeaderTag_QType;
    }

    public void setDeco_LeaderTag_QType(String deco_LeaderTag_QType) {
        Deco_LeaderTag_QType = deco_LeaderTag_QType;
    }

    public String getDeco_Leader_AccountStatus() {
        return Deco_Leader_AccountStatus;
    }

    public void setDeco_Leader_AccountStatus(String deco_Leader_AccountStatus) {
        Deco_Leader_AccountStatus = deco_Leader_AccountStatus;
    }

    public String getDeco_Leader_CertificationStatus() {
        return Deco_Leader_CertificationStatus;
    }

    public void setDeco_Leader_CertificationStatus(String deco_Leader_CertificationStatus) {
        Deco_Leader_CertificationStatus = deco_Leader_CertificationStatus;
    }

    public String getDeco_Leader_AddedItems() {
        return Deco_Leader_AddedItems;
    }

    public void setDeco_Leader_AddedItems(String deco_Leader_AddedItems) {
        Deco_Leader_AddedItems = deco_Leader_AddedItems;
    }

    public String getDeco_ChatSession_SessionId() {
        return Deco_ChatSession_SessionId;
    }

    public void setDeco_ChatSession_SessionId(String deco_ChatSession_SessionId) {
        Deco_ChatSession_SessionId = deco_ChatSession_SessionId;
    }

    public String getDeco_Offer_Id() {
        return Deco_Offer_Id;
    }

    public void setDeco_Offer_Id(String deco_Offer_Id) {
        this.Deco_Offer_Id = deco_Offer_Id;
    }


    public String getDeco_Offer_Status() {
        return Deco_Offer_Status;
    }

    public void setDeco_Offer_Status(String deco_Offer_Status) {
        this.Deco_Offer_Status = deco_Offer_Status;
    }


    public String getDeco_Offer_Comments() {
        return Deco_Offer_Comments;
    }

    public void setDeco_Offer_Comments(String deco_Offer_Comments) {
        this.Deco_Offer_Comments = deco_Offer_Comments;
    }


    public String getDeco_Offer_Price() {
        return Deco_Offer_Price;
    }

    public void setDeco_Offer_Price(String deco_Offer_Price) {
        this.Deco_Offer_Price = deco_Offer_Price;
    }

    public String getDeco_Leader_Name() {
        return Deco_Leader_Name;
    }

    public void setDeco_Leader_Name(String deco_Leader_Name) {
        this.Deco_Leader_Name = deco_Leader_Name;
    }

    public String getDeco_Leader_HeadPhoto() {
        return Deco_Leader_HeadPhoto;
    }

    public void setDeco_Leader_HeadPhoto(String deco_Leader_HeadPhoto) {
        this.Deco_Leader_HeadPhoto = deco_Leader_HeadPhoto;
    }

    public String getDeco_Leader_Mobile() {
        return Deco_Leader_Mobile;
    }

    public void setDeco_Leader_Mobile(String deco_Leader_Mobile) {
        this.Deco_Leader_Mobile = deco_Leader_Mobile;
    }

    public String getDeco_AccGroup_Type() {
        return Deco_AccGroup_Type;
    }

    public void setDeco_AccGroup_Type(String deco_AccGroup_Type) {
        this.Deco_AccGroup_Type = deco_AccGroup_Type;
    }

    public String getDeco_ReqDispatchIndicator_Margins() {
        return Deco_ReqDispatchIndicator_Margins;
    }

    public void setDeco_ReqDispatchIndicator_Margins(String deco_ReqDispatchIndicator_Margins) {
        this.Deco_ReqDispatchIndicator_Margins = deco_ReqDispatchIndicator_Margins;
    }

    public String getDeco_ReqDispatchIndicator_Complaint() {
        return Deco_ReqDispatchIndicator_Complaint;
    }

    public void setDeco_ReqDispatchIndicator_Complaint(String deco_ReqDispatchIndicator_Complaint) {
        this.Deco_ReqDispatchIndicator_Complaint = deco_ReqDispatchIndicator_Complaint;
    }

    public String getDeco_ReqDispatchIndicator_UnderDeco() {
        return Deco_ReqDispatchIndicator_UnderDeco;
    }

    public void setDeco_ReqDispatchIndicator_UnderDeco(String deco_ReqDispatchIndicator_UnderDeco) {
        this.Deco_ReqDispatchIndicator_UnderDeco = deco_ReqDispatchIndicator_UnderDeco;
    }

    public String getDeco_ReqDispatchIndicator_CompletedDeco() {
        return Deco_ReqDispatchIndicator_CompletedDeco;
    }

    public void setDeco_ReqDispatchIndicator_CompletedDeco(String deco_ReqDispatchIndicator_CompletedDeco) {
        this.Deco_ReqDispatchIndicator_CompletedDeco = deco_ReqDispatchIndicator_CompletedDeco;
    }

    public String getDeco_LeaderTag_ServiceRating() {
        return Deco_LeaderTag_ServiceRating;
    }

    public void setDeco_LeaderTag_ServiceRating(String deco_LeaderTag_ServiceRating) {
        this.Deco_LeaderTag_ServiceRating = deco_LeaderTag_ServiceRating;
    }

    public String getDeco_LeaderTag_QualityRating() {
        return Deco_LeaderTag_QualityRating;
    }

    public void setDeco_LeaderTag_QualityRating(String deco_LeaderTag_QualityRating) {
        this.Deco_LeaderTag_QualityRating = deco_LeaderTag_QualityRating;
    }

    public String getDeco_Offer_Selected() {
        return Deco_Offer_Selected;
    }

    public void setDeco_Offer_Selected(String deco_Offer_Selected) {
        this.Deco_Offer_Selected = deco_Offer_Selected;
    }

    public String getDeco_ReqDispatchIndicator_3MonthGrade() {
        return Deco_ReqDispatchIndicator_3MonthGrade;
    }

    public void setDeco_ReqDispatchIndicator_3MonthGrade(String deco_ReqDispatchIndicator_3MonthGrade) {
        this.Deco_ReqDispatchIndicator_3MonthGrade = deco_ReqDispatchIndicator_3MonthGrade;
    }

    /**
     * Stored apart from designerId; nothing in this class checks that the two, or any other id
     * field, refer to the same party.
     */
    public String getDeco_Offer_Leader_Id() {
        return Deco_Offer_Leader_Id;
    }

    public void setDeco_Offer_Leader_Id(String deco_Offer_Leader_Id) {
        this.Deco_Offer_Leader_Id = deco_Offer_Leader_Id;
    }
}
