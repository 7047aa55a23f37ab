/*
 * Holds one leader's detail record as a flat set of text values: company contact, profile,
 * statistics, tag ratings, dispatch indicators, offer count, favourite and quota state. Every
 * field is a String with a plain getter and setter that stores or returns the reference unchanged.
 * Numbers, flags and timestamps therefore stay unparsed, and any value, including null or empty,
 * is accepted. No method reads another field, so the class imposes no call order and keeps no
 * consistency between related values. Instances are Serializable, so Java serialization can pass
 * them as a whole.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class's members. Adding,
 * removing or renaming a field or accessor changes it, and streams written before such a change no
 * longer deserialize into this class.
 */
public class LeaderDetailInfo2 implements Serializable{
	
	/**
	 * Company_name and Company_Mobile are the two fields without the Deco_ prefix. Their accessors
	 * keep the field's spelling after get/set, so callers and reflective mappers must match the
	 * lowercase "name" and the capital "Mobile" exactly.
	 */
	private String Company_name;
	private String Company_Mobile;
	/**
	 * Field names start with a capital letter, but bean introspection decapitalizes the accessor
	 * suffix, so getDeco_Leader_Id yields the property name deco_Leader_Id. A mapper that reads
	 * fields directly sees Deco_Leader_Id instead, and renaming either side changes the key one of
	 * them uses.
	 */
	private String Deco_Leader_Id;
	/**
	 * Availability is kept as text rather than a boolean, so callers must compare string values.
	 * It is null when nothing has set it.
	 */
	private String Deco_Leader_isAvailable;
	private String Deco_Leader_Name;
	private String Deco_Leader_HomeTown;
	private String Deco_Leader_WorkCity;
	private String Deco_Leader_Mobile;
	private String Deco_Leader_HeadPhoto;
	private String Deco_Leader_SelfDesc;
	private String Deco_Leader_Preference;
	private String Deco_Leader_Proficient;
	/**
	 * WorkYear, ProjNum, PopIndex and Credit are Strings even where they hold counts. Arithmetic
	 * needs parsing by the caller, and a plain string comparison orders "10" before "9".
	 */
	private String Deco_Leader_WorkYear;
	private String Deco_Leader_ProjNum;
	private String Deco_Leader_PopIndex;
	private String Deco_Leader_Credit;
	/**
	 * This is distinct from Deco_Leader_CertifStatus, declared further down. The two have separate
	 * accessor pairs, and setting one leaves the other unchanged.
	 */
	private String Deco_Leader_CertificationStatus;
	private String Deco_Leader_IsManager;
	private String Deco_Leader_RecLeadId;
	/**
	 * Update and creation times are stored exactly as given, with no format check or conversion,
	 * so their format is whatever the producer supplied.
	 */
	private String Deco_Leader_UpdTime;
	private String Deco_Leader_CrtTime;
	private String Deco_Leader_AccountStatus;
	private String Deco_Leader_Company;
	private String Deco_Leader_Mail;
	private String Deco_Leader_Type;
	/**
	 * Deposit, Warranty and Deco_Leader_Total_Warranty (below) are independent strings. Nothing
	 * here derives the total from the per-item value or keeps them in step.
	 */
	private String Deco_Leader_Deposit;
	private String Deco_Leader_Warranty;
	private String Deco_Leader_AddedItems;
	/**
	 * Held as one opaque string, like AddedItems; nothing in this class splits or parses it.
	 */
	private String Deco_Leader_ScoreDetail;

	private String Deco_LeaderTag_QualityRating;
	private String Deco_LeaderTag_QType;
	private String Deco_LeaderTag_ServiceRating;
	private String Deco_AccGroup_Type;
	
	/**
	 * The dispatch indicators form one group of text values, each with its own accessor pair. None
	 * is combined with or computed from another in this class, so any scoring over them happens in
	 * the code that reads them.
	 */
	private String Deco_ReqDispatchIndicator_Complaint;
	private String Deco_ReqDispatchIndicator_ContractedRate;
	private String Deco_ReqDispatchIndicator_CompletedDeco;
	private String Deco_ReqDispatchIndicator_HasPromotion;
	/**
	 * The digit follows an underscore rather than starting the identifier, which makes it a legal
	 * Java name. The accessors are getDeco_ReqDispatchIndicator_3MonthGrade and
	 * setDeco_ReqDispatchIndicator_3MonthGrade.
	 */
	private String Deco_ReqDispatchIndicator_3MonthGrade;
	private String Deco_ReqDispatchIndicator_Margins;
	private String Deco_ReqDispatchIndicator_UnderDeco;
	/**
	 * This is separate from Deco_ReqDispatchIndicator_UnderDeco. Each is written and read through
	 * its own accessors, so setting one does not update the other.
	 */
	private String Deco_ReqDispatchIndicator_UnderDeco1;
	private String Deco_Leader_Total_Warranty;
	
	
	private String Deco_Offer_Count;
	/**
	 * This coexists with Deco_Leader_CertificationStatus, so a caller has to choose which of the
	 * two accessors it reads.
	 */
	private String Deco_Leader_CertifStatus;
	private String Deco_Leader_Fav;
	
	
	/**
	 * This is the only field starting in lower case, so its bean property name, quota_status,
	 * matches the field name, unlike the capitalized fields.
	 */
	private String quota_status;
	
	/**
	 * Each accessor pair below returns or stores the field reference as is. Setters do no null or
	 * empty checks, and getters return null for any field never set.
	 */
	public String getQuota_status() {
		return quota_status;
	}

	public void setQuota_status(String quota_status) {
		this.quota_status = quota_status;
	}

	public String getDeco_Leader_CertifStatus() {
		return Deco_Leader_CertifStatus;
	}

	public void setDeco_Leader_CertifStatus(String deco_Leader_CertifStatus) {
		Deco_Leader_CertifStatus = deco_Leader_CertifStatus;
	}

	public String getDeco_Leader_Id() {
		return Deco_Leader_Id;
	}

	public void setDeco_Leader_Id(String deco_Leader_Id) {
		Deco_Leader_Id = deco_Leader_Id;
	}

	public String getDeco_Leader_isAvailable() {
		return Deco_Leader_isAvailable;
	}

	public void setDeco_Leader_isAvailable(String deco_Leader_isAvailable) {
		Deco_Leader_isAvailable = deco_Leader_isAvailable;
	}

	public String getDeco_Leader_Name() {
		return Deco_Leader_Name;
	}

	public void setDeco_Leader_Name(String deco_Leader_Name) {
		Deco_Leader_Name = deco_Leader_Name;
	}

	public String getDeco_Leader_HomeTown() {
		return Deco_Leader_HomeTown;
	}

	public void setDeco_Leader_HomeTown(String deco_Leader_HomeTown) {
		Deco_Leader_HomeTown = deco_Leader_HomeTown;
	}

	public String getDeco_Leader_WorkCity() {
		return Deco_Leader_WorkCity;
	}

	public void setDeco_Leader_WorkCity(String deco_Leader_WorkCity) {
		Deco_Leader_WorkCity = deco_Leader_WorkCity;
	}

	public String getDeco_Leader_Mobile() {
		return Deco_Leader_Mobile;
	}

	public void setDeco_Leader_Mobile(String deco_Leader_Mobile) {
		Deco_Leader_Mobile = deco_Leader_Mobile;
	}

	public String getDeco_Leader_HeadPhoto() {
		return Deco_Leader_HeadPhoto;
	}

	public void setDeco_Leader_HeadPhoto(String deco_Leader_HeadPhoto) {
		Deco_Leader_HeadPhoto = deco_Leader_HeadPhoto;
	}

	public String getDeco_Leader_SelfDesc() {
		return Deco_Leader_SelfDesc;
	}

	public void setDeco_Leader_SelfDesc(String deco_Leader_SelfDesc) {
		Deco_Leader_SelfDesc = deco_Leader_SelfDesc;
	}

	public String getDeco_Leader_Preference() {
		return Deco_Leader_Preference;
	}

	public void setDeco_Leader_Preference(String deco_Leader_Preference) {
		Deco_Leader_Preference = deco_Leader_Preference;
	}

	public String getDeco_Leader_Proficient() {
		return Deco_Leader_Proficient;
	}

	public void setDeco_Leader_Proficient(String deco_Leader_Proficient) {
		Deco_Leader_Proficient = deco_Leader_Proficient;
	}

	public String getDeco_Leader_WorkYear() {
		return Deco_Leader_WorkYear;
	}

	public void setDeco_Leader_WorkYear(String deco_Leader_WorkYear) {
		Deco_Leader_WorkYear = deco_Leader_WorkYear;
	}

	public String getDeco_Leader_ProjNum() {
		return Deco_Leader_ProjNum;
	}

	public void setDeco_Leader_ProjNum(String deco_Leader_ProjNum) {
		Deco_Leader_ProjNum = deco_Leader_ProjNum;
	}

	public String getDeco_Leader_PopIndex() {
		return Deco_Leader_PopIndex;
	}

	public void setDeco_Leader_PopIndex(String deco_Leader_PopIndex) {
		Deco_Leader_PopIndex = deco_Leader_PopIndex;
	}

	public String getDeco_Leader_Credit() {
		return Deco_Leader_Credit;
	}

	public void setDeco_Leader_Credit(String deco_Leader_Credit) {
		Deco_Leader_Credit = deco_Leader_Credit;
	}

	public String getDeco_Leader_CertificationStatus() {
		return Deco_Leader_CertificationStatus;
	}

	public void setDeco_Leader_CertificationStatus(
			String deco_Leader_CertificationStatus) {
		Deco_Leader_CertificationStatus = deco_Leader_CertificationStatus;
	}

	public String getDeco_Leader_IsManager() {
		return Deco_Leader_IsManager;
	}

	public void setDeco_Leader_IsManager(String deco_Leader_IsManager) {
		Deco_Leader_IsManager = deco_Leader_IsManager;
	}

	public String getDeco_Leader_RecLeadId() {
		return Deco_Leader_RecLeadId;
	}

	public void setDeco_Leader_RecLeadId(String deco_Leader_RecLeadId) {
		Deco_Leader_RecLeadId = deco_Leader_RecLeadId;
	}

	public String getDeco_Leader_UpdTime() {
		return Deco_Leader_UpdTime;
	}

	public void setDeco_Leader_UpdTime(String deco_Leader_UpdTime) {
		Deco_Leader_UpdTime = deco_Leader_UpdTime;
	}

	public String getDeco_Leader_CrtTime() {
		return Deco_Leader_CrtTime;
	}

	public void setDeco_Leader_CrtTime(String deco_Leader_CrtTime) {
		Deco_Leader_CrtTime = deco_Leader_CrtTime;
	}

	public String getDeco_Leader_AccountStatus() {
		return Deco_Leader_AccountStatus;
	}

	public void setDeco_Leader_AccountStatus(String deco_Leader_AccountStatus) {
		Deco_Leader_AccountStatus = deco_Leader_AccountStatus;
	}

	public String getDeco_Leader_Company() {
		return Deco_Leader_Company;
	}

	public void setDeco_Leader_Company(String deco_Leader_Company) {
		Deco_Leader_Company = deco_Leader_Company;
	}

	public String getDeco_Leader_Mail() {
		return Deco_Leader_Mail;
	}

	public void setDeco_Leader_Mail(String deco_Leader_Mail) {
		Deco_Leader_Mail = deco_Leader_Mail;
	}

	public String getDeco_Leader_Type() {
		return Deco_Leader_Type;
	}

	public void setDeco_Leader_Type(String deco_Leader_Type) {
		Deco_Leader_Type = deco_Leader_Type;
	}

	public String getDeco_Leader_Deposit() {
		return Deco_Leader_Deposit;
	}

	public void setDeco_Leader_Deposit(String deco_Leader_Deposit) {
		Deco_Leader_Deposit = deco_Leader_Deposit;
	}

	public String getDeco_Leader_Warranty() {
		return Deco_Leader_Warranty;
	}

	public void setDeco_Leader_Warranty(String deco_Leader_Warranty) {
		Deco_Leader_Warranty = deco_Leader_Warranty;
	}

	public String getDeco_Leader_ScoreDetail() {
		return Deco_Leader_ScoreDetail;
	}

	public void setDeco_Leader_ScoreDetail(String deco_Leader_ScoreDetail) {
		Deco_Leader_ScoreDetail = deco_Leader_ScoreDetail;
	}

	public String getDeco_LeaderTag_QType() {
		return Deco_LeaderTag_QType;
	}

	public void setDeco_LeaderTag_QType(String deco_LeaderTag_QType) {
		Deco_LeaderTag_QType = deco_LeaderTag_QType;
	}

	public String getDeco_AccGroup_Type() {
		return Deco_AccGroup_Type;
	}

	public void setDeco_AccGroup_Type(String deco_AccGroup_Type) {
		Deco_AccGroup_Type = deco_AccGroup_Type;
	}

	public String getDeco_Leader_AddedItems() {
		return Deco_Leader_AddedItems;
	}

	public void setDeco_Leader_AddedItems(String deco_Leader_AddedItems) {
		Deco_Leader_AddedItems = deco_Leader_AddedItems;
	}

	public String getDeco_LeaderTag_ServiceRating() {
		return Deco_LeaderTag_ServiceRating;
	}

	public void setDeco_LeaderTag_ServiceRating(String deco_LeaderTag_ServiceRating) {
		Deco_LeaderTag_ServiceRating = deco_LeaderTag_ServiceRating;
	}

	public String getDeco_LeaderTag_QualityRating() {
		return Deco_LeaderTag_QualityRating;
	}

	public void setDeco_LeaderTag_QualityRating(String deco_LeaderTag_QualityRating) {
		Deco_LeaderTag_QualityRating = deco_LeaderTag_QualityRating;
	}

	public String getDeco_ReqDispatchIndicator_HasPromotion() {
		return Deco_ReqDispatchIndicator_HasPromotion;
	}

	public void setDeco_ReqDispatchIndicator_HasPromotion(
			String deco_ReqDispatchIndicator_HasPromotion) {
		Deco_ReqDispatchIndicator_HasPromotion = deco_ReqDispatchIndicator_HasPromotion;
	}

	public String getDeco_ReqDispatchIndicator_Margins() {
		return Deco_ReqDispatchIndicator_Margins;
	}

	public void setDeco_ReqDispatchIndicator_Margins(
			String deco_ReqDispatchIndicator_Margins) {
		Deco_ReqDispatchIndicator_Margins = deco_ReqDispatchIndicator_Margins;
	}

	public String getDeco_ReqDispatchIndicator_Complaint() {
		return Deco_ReqDispatchIndicator_Complaint;
	}

	public void setDeco_ReqDispatchIndicator_Complaint(
			String deco_ReqDispatchIndicator_Complaint) {
		Deco_ReqDispatchIndicator_Complaint = deco_ReqDispatchIndicator_Complaint;
	}

	public String getDeco_ReqDispatchIndicator_UnderDeco() {
		return Deco_ReqDispatchIndicator_UnderDeco;
	}

	public void setDeco_ReqDispatchIndicator_UnderDeco(
			String deco_ReqDispatchIndicator_UnderDeco) {
		Deco_ReqDispatchIndicator_UnderDeco = deco_ReqDispatchIndicator_UnderDeco;
	}

	public String getDeco_ReqDispatchIndicator_UnderDeco1() {
		return Deco_ReqDispatchIndicator_UnderDeco1;
	}

	public void setDeco_ReqDispatchIndicator_UnderDeco1(
			String deco_ReqDispatchIndicator_UnderDeco1) {
		Deco_ReqDispatchIndicator_UnderDeco1 = deco_ReqDispatchIndicator_UnderDeco1;
	}

	public String getDeco_ReqDispatchIndicator_ContractedRate() {
		return Deco_ReqDispatchIndicator_ContractedRate;
	}

	public void setDeco_ReqDispatchIndicator_ContractedRate(
			String deco_ReqDispatchIndicator_ContractedRate) {
		Deco_ReqDispatchIndicator_ContractedRate = deco_ReqDispatchIndicator_ContractedRate;
	}

	public String getDeco_ReqDispatchIndicator_CompletedDeco() {
		return Deco_ReqDispatchIndicator_CompletedDeco;
	}

	public void setDeco_ReqDispatchIndicator_CompletedDeco(
			String deco_ReqDispatchIndicator_CompletedDeco) {
		Deco_ReqDispatchIndicator_CompletedDeco = deco_ReqDispatchIndicator_CompletedDeco;
	}

	public String getDeco_ReqDispatchIndicator_3MonthGrade() {
		return Deco_ReqDispatchIndicator_3MonthGrade;
	}

	public void setDeco_ReqDispatchIndicator_3MonthGrade(
			String deco_ReqDispatchIndicator_3MonthGrade) {
		Deco_ReqDispatchIndicator_3MonthGrade = deco_ReqDispatchIndicator_3MonthGrade;
	}

	public String getDeco_Leader_Total_Warranty() {
		return Deco_Leader_Total_Warranty;
	}

	public void setDeco_Leader_Total_Warranty(String deco_Leader_Total_Warranty) {
		Deco_Leader_Total_Warranty = deco_Leader_Total_Warranty;
	}

	public String getCompany_name() {
		return Company_name;
	}

	public void setCompany_name(String company_name) {
		Company_name = company_name;
	}

	public String getCompany_Mobile() {
		return Company_Mobile;
	}

	public void setCompany_Mobile(String company_Mobile) {
		Company_Mobile = company_Mobile;
	}

	/**
	 * The offer count is text like the other counts; an unset count reads as null, not zero.
	 */
	public String getDeco_Offer_Count() {
		return Deco_Offer_Count;
	}

	public void setDeco_Offer_Count(String deco_Offer_Count) {
		Deco_Offer_Count = deco_Offer_Count;
	}

	public String getDeco_Leader_Fav() {
		return Deco_Leader_Fav;
	}

	public void setDeco_Leader_Fav(String deco_Leader_Fav) {
		Deco_Leader_Fav = deco_Leader_Fav;
	}
	
}
