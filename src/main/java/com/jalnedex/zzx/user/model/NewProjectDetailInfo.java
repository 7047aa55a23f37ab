/*
 * Holds one decoration project record in flat form: project, leader, leader tag, dispatch
 * indicator and template fields as strings, three role flags and a count, and five image lists
 * plus an audit list. Most accessors simply store or return a value. The exceptions are
 * getDeco_Proj_Soc and getDeco_Proj_Desc, which swap the literal text "null" for a fixed string on
 * every read. The six list fields are created with the object and never reassigned; their setters
 * append the given elements rather than replacing the list, and their getters return the live
 * list.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewProjectDetailInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	public String getDeco_Leader_CertifStatus() {
		return Deco_Leader_CertifStatus;
	}

	public void setDeco_Leader_CertifStatus(String deco_Leader_CertifStatus) {
		Deco_Leader_CertifStatus = deco_Leader_CertifStatus;
	}

	public String getDeco_Proj_Case_Type() {
		return Deco_Proj_Case_Type;
	}

	public void setDeco_Proj_Case_Type(String deco_Proj_Case_Type) {
		Deco_Proj_Case_Type = deco_Proj_Case_Type;
	}
	private String Deco_Leader_isAvailable;
	public String getDeco_Leader_isAvailable() {
		return Deco_Leader_isAvailable;
	}

	public void setDeco_Leader_isAvailable(String deco_Leader_isAvailable) {
		Deco_Leader_isAvailable = deco_Leader_isAvailable;
	}
	/**
	 * This field is separate from Deco_Leader_CertificationStatus below. Each has its own getter
	 * and setter, and setting one leaves the other unchanged.
	 */
	private String Deco_Leader_CertifStatus;
	private String Deco_Proj_Case_Type;

	public String getDeco_Proj_QualityScore() {
		return Deco_Proj_QualityScore;
	}
	public void setDeco_Proj_QualityScore(String deco_Proj_QualityScore) {
		Deco_Proj_QualityScore = deco_Proj_QualityScore;
	}

	public String getDeco_Proj_ServiceScore() {
		return Deco_Proj_ServiceScore;
	}
	public void setDeco_Proj_ServiceScore(String deco_Proj_ServiceScore) {
		Deco_Proj_ServiceScore = deco_Proj_ServiceScore;
	}


	private String Deco_Proj_QualityScore;
	private String Deco_Proj_ServiceScore;
	private String Deco_Proj_Comments;// 点评


	public String getDeco_Proj_Comments() {
		return Deco_Proj_Comments;
	}
	public void setDeco_Proj_Comments(String deco_Proj_Comments) {
		Deco_Proj_Comments = deco_Proj_Comments;
	}

	/**
	 * This list is created once with the object and never replaced. setAllImageList adds to it,
	 * and getAllImageList returns this same list, so edits made through the returned list change
	 * this object.
	 */
	private List<TemplateImageInfo> mAllList= new ArrayList<TemplateImageInfo>();// 所有列表

	/**
	 * The accessor pair is named AllImageList rather than after the field. Anything that finds
	 * properties by JavaBean accessor names therefore sees allImageList, not mAllList.
	 */
	public List<TemplateImageInfo> getAllImageList() {
		return mAllList;
	}
	/**
	 * Appends each element of images, in order, to the list already held: holding [a, b] and
	 * passing [c, d] leaves [a, b, c, d]. An empty argument changes nothing, and a null argument
	 * throws NullPointerException from the loop. Passing the non-empty list returned by
	 * getAllImageList throws ConcurrentModificationException, because that list is modified while
	 * it is being iterated.
	 */
	public void setAllImageList(List<TemplateImageInfo> images) {

		for(TemplateImageInfo info : images){

			mAllList.add(info);
		}
	}
	private String product_type;
	public String getProduct_type() {
		return product_type;
	}
	public void setProduct_type(String product_type) {
		this.product_type = product_type;
	}

	//工长
	private String Deco_Leader_Id;
	private String Deco_Leader_Name;
	private String Deco_Leader_HeadPhoto;
	private String Deco_Leader_WorkCity;
	private String Deco_Leader_Mobile;
	private String Deco_Leader_CertificationStatus;
	private String Deco_Leader_AccountStatus;
	//标签
	private String Deco_LeaderTag_QType;
	private String Deco_LeaderTag_AcceType;
	private String Deco_LeaderTag_AddedItem;
	private String Deco_LeaderTag_ServiceRating;
	private String Deco_LeaderTag_QualityRating;

	//项目
	private String Deco_Proj_Id;
	private String Deco_Proj_City;
	private String Deco_Proj_Soc;
	private String Deco_Proj_Owner;
	private String Deco_Proj_OwnerPhone;
	private String Deco_Proj_HouseType;
	private String Deco_Proj_Style;
	private String Deco_Proj_Categ;
	private String Deco_Proj_DecoType;
	private String Deco_Proj_Area;
	private String Deco_Proj_Desc;
	private String Deco_Proj_CrtTime;// 创建时间
	private String Deco_Proj_UpdTime;// 更新时间
	private String Deco_Proj_DeleteTag;
	private String Deco_Proj_BidStatus;
	private String Deco_Proj_OwnerScore;
	private String Deco_Proj_Deco_User_Id;
	public String getDeco_Proj_Deco_User_Id() {
		return Deco_Proj_Deco_User_Id;
	}
	public void setDeco_Proj_Deco_User_Id(String deco_Proj_Deco_User_Id) {
		Deco_Proj_Deco_User_Id = deco_Proj_Deco_User_Id;
	}
	//请求调度指标
	private String Deco_ReqDispatchIndicator_Complaint;//投诉
	private String Deco_ReqDispatchIndicator_Margins;//保证金
	private String Deco_ReqDispatchIndicator_HasPromotion;//是否推广
	private String Deco_ReqDispatchIndicator_3MonthGrade;

	public String getDeco_Proj_Id() {
		return Deco_Proj_Id;
	}
	public void setDeco_Proj_Id(String deco_Proj_Id) {
		Deco_Proj_Id = deco_Proj_Id;
	}
	public String getDeco_Proj_City() {
		return Deco_Proj_City;
	}
	public void setDeco_Proj_City(String deco_Proj_City) {
		Deco_Proj_City = deco_Proj_City;
	}
	/**
	 * Compares against the four-letter string "null", not a null reference. With "null" stored it
	 * returns "暂无"; with a real null it returns null; any other text comes back as stored. The
	 * setter stores without checking, so the substitution happens on every read.
	 */
	public String getDeco_Proj_Soc() {
		// Calling equals on the literal keeps this from throwing when the field is null.
		if("null".equals(Deco_Proj_Soc)){

			return "暂无";
		}
		return Deco_Proj_Soc;
	}
	public void setDeco_Proj_Soc(String deco_Proj_Soc) {
		Deco_Proj_Soc = deco_Proj_Soc;
	}
	public String getDeco_Proj_Owner() {
		return Deco_Proj_Owner;
	}
	public void setDeco_Proj_Owner(String deco_Proj_Owner) {
		Deco_Proj_Owner = deco_Proj_Owner;
	}
	public String getDeco_Proj_OwnerPhone() {
		return Deco_Proj_OwnerPhone;
	}
	public void setDeco_Proj_OwnerPhone(String deco_Proj_OwnerPhone) {
		Deco_Proj_OwnerPhone = deco_Proj_OwnerPhone;
	}
	public String getDeco_Proj_HouseType() {
		return Deco_Proj_HouseType;
	}
	public void setDeco_Proj_HouseType(String deco_Proj_HouseType) {
		Deco_Proj_HouseType = deco_Proj_HouseType;
	}
	public String getDeco_Proj_Style() {
		return Deco_Proj_Style;
	}
	public void setDeco_Proj_Style(String deco_Proj_Style) {
		Deco_Proj_Style = deco_Proj_Style;
	}
	public String getDeco_Proj_Categ() {
		return Deco_Proj_Categ;
	}
	public void setDeco_Proj_Categ(String deco_Proj_Categ) {
		Deco_Proj_Categ = deco_Proj_Categ;
	}
	public String getDeco_Proj_DecoType() {
		return Deco_Proj_DecoType;
	}
	public void setDeco_Proj_DecoType(String deco_Proj_DecoType) {
		Deco_Proj_DecoType = deco_Proj_DecoType;
	}
	public String getDeco_Proj_Area() {
		return Deco_Proj_Area;
	}
	public void setDeco_Proj_Area(String deco_Proj_Area) {
		Deco_Proj_Area = deco_Proj_Area;
	}
	/**
	 * Follows the same rule as getDeco_Proj_Soc. These two getters are the only ones in this class
	 * that return something other than the stored value.
	 */
	public String getDeco_Proj_Desc() {
		if("null".equals(Deco_Proj_Desc)){
			return "暂无";
		}

		return Deco_Proj_Desc;
	}
	public void setDeco_Proj_Desc(String deco_Proj_Desc) {
		Deco_Proj_Desc = deco_Proj_Desc;
	}
	public String getDeco_Proj_CrtTime() {
		return Deco_Proj_CrtTime;
	}
	public void setDeco_Proj_CrtTime(String deco_Proj_CrtTime) {
		Deco_Proj_CrtTime = deco_Proj_CrtTime;
	}
	public String getDeco_Proj_UpdTime() {
		return Deco_Proj_UpdTime;
	}
	public void setDeco_Proj_UpdTime(String deco_Proj_UpdTime) {
		Deco_Proj_UpdTime = deco_Proj_UpdTime;
	}
	public String getDeco_Proj_DeleteTag() {
		return Deco_Proj_DeleteTag;
	}
	public void setDeco_Proj_DeleteTag(String deco_Proj_DeleteTag) {
		Deco_Proj_DeleteTag = deco_Proj_DeleteTag;
	}
	public String getDeco_Proj_BidStatus() {
		return Deco_Proj_BidStatus;
	}
	public void setDeco_Proj_BidStatus(String deco_Proj_BidStatus) {
		Deco_Proj_BidStatus = deco_Proj_BidStatus;
	}
	public String getDeco_Proj_OwnerScore() {
		return Deco_Proj_OwnerScore;
	}
	public void setDeco_Proj_OwnerScore(String deco_Proj_OwnerScore) {
		Deco_Proj_OwnerScore = deco_Proj_OwnerScore;
	}

	/**
	 * These are primitives defaulting to false and 0, so unlike the String fields they are never
	 * null. No method here derives them from other fields, and phrases is stored without any range
	 * check.
	 */
	private boolean hasLeader = false;//是否存在工长
	private boolean hasSupervisor = false;//是否存在监理
	private boolean hasDesigner = false;//是否存在设计
	private int phrases = 0;
	public boolean isHasLeader() {
		return hasLeader;
	}
	public void setHasLeader(boolean hasLeader) {
		this.hasLeader = hasLeader;
	}
	public boolean isHasSupervisor() {
		return hasSupervisor;
	}
	public void setHasSupervisor(boolean hasSupervisor) {
		this.hasSupervisor = hasSupervisor;
	}
	public boolean isHasDesigner() {
		return hasDesigner;
	}
	public void setHasDesigner(boolean hasDesigner) {
		this.hasDesigner = hasDesigner;
	}
	public int getPhrases() {
		return phrases;
	}
	public void setPhrases(int phrases) {
		this.phrases = phrases;
	}
	private String Deco_Template_Id;
	private String Deco_Template_DesignStyle;
	private String Deco_Template_Thumbnail;
	/**
	 * Like mAllList, these four lists and mAuditInfoList below are created with the object and
	 * never reassigned. Their getters return the live list, and their setters append to it.
	 */
	private List<TemplateImageInfo> mDesignImageList = new ArrayList<TemplateImageInfo>();
	private List<TemplateImageInfo> mDesignLayoutImageList = new ArrayList<TemplateImageInfo>();
	private List<ProjectImageInfo> mConstructImageList = new ArrayList<ProjectImageInfo>();
	private List<ProjectImageInfo> mFinishImageList = new ArrayList<ProjectImageInfo>();

	private List<AuditInfo> mAuditInfoList = new ArrayList<AuditInfo>();



	public String getDeco_Template_Id() {
		return Deco_Template_Id;
	}
	public void setDeco_Template_Id(String deco_Template_Id) {
		Deco_Template_Id = deco_Template_Id;
	}
	public String getDeco_Template_DesignStyle() {
		return Deco_Template_DesignStyle;
	}
	public void setDeco_Template_DesignStyle(String deco_Template_DesignStyle) {
		Deco_Template_DesignStyle = deco_Template_DesignStyle;
	}
	public String getDeco_Template_Thumbnail() {
		return Deco_Template_Thumbnail;
	}
	public void setDeco_Template_Thumbnail(String deco_Template_Thumbnail) {
		Deco_Template_Thumbnail = deco_Template_Thumbnail;
	}

	public List<TemplateImageInfo> getmDesignImageList() {
		return mDesignImageList;
	}
	/**
	 * Copies references from the argument into the held list one at a time. The argument list
	 * itself is not kept, so later changes to it are not seen here, though the element objects are
	 * shared. Calling twice with [x] gives [x, x], since nothing removes earlier entries or checks
	 * for duplicates.
	 */
	public void setmDesignImageList(List<TemplateImageInfo> mDesignImageList) {
		for(TemplateImageInfo info:mDesignImageList)
		{
			this.mDesignImageList.add(info);
		}
	}

	public String getDeco_Leader_Id() {
		return Deco_Leader_Id;
	}
	public void setDeco_Leader_Id(String deco_Leader_Id) {
		Deco_Leader_Id = deco_Leader_Id;
	}
	public String getDeco_Leader_Name() {
		return Deco_Leader_Name;
	}
	public void setDeco_Leader_Name(String deco_Leader_Name) {
		Deco_Leader_Name = deco_Leader_Name;
	}
	public String getDeco_Leader_HeadPhoto() {
		return Deco_Leader_HeadPhoto;
	}
	public void setDeco_Leader_HeadPhoto(String deco_Leader_HeadPhoto) {
		Deco_Leader_HeadPhoto = deco_Leader_HeadPhoto;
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
	public String getDeco_Leader_CertificationStatus() {
		return Deco_Leader_CertificationStatus;
	}
	public void setDeco_Leader_CertificationStatus(
			String deco_Leader_CertificationStatus) {
		Deco_Leader_CertificationStatus = deco_Leader_CertificationStatus;
	}
	public String getDeco_Leader_AccountStatus() {
		return Deco_Leader_AccountStatus;
	}
	public void setDeco_Leader_AccountStatus(String deco_Leader_AccountStatus) {
		Deco_Leader_AccountStatus = deco_Leader_AccountStatus;
	}
	public String getDeco_LeaderTag_QType() {
		return Deco_LeaderTag_QType;
	}
	public void setDeco_LeaderTag_QType(String deco_LeaderTag_QType) {
		Deco_LeaderTag_QType = deco_LeaderTag_QType;
	}
	public String getDeco_LeaderTag_AcceType() {
		return Deco_LeaderTag_AcceType;
	}
	public void setDeco_LeaderTag_AcceType(String deco_LeaderTag_AcceType) {
		Deco_LeaderTag_AcceType = deco_LeaderTag_AcceType;
	}
	public String getDeco_LeaderTag_AddedItem() {
		return Deco_LeaderTag_AddedItem;
	}
	public void setDeco_LeaderTag_AddedItem(String deco_LeaderTag_AddedItem) {
		Deco_LeaderTag_AddedItem = deco_LeaderTag_AddedItem;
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
	public String getDeco_ReqDispatchIndicator_Complaint() {
		return Deco_ReqDispatchIndicator_Complaint;
	}
	public void setDeco_ReqDispatchIndicator_Complaint(
			String deco_ReqDispatchIndicator_Complaint) {
		Deco_ReqDispatchIndicator_Complaint = deco_ReqDispatchIndicator_Complaint;
	}
	public String getDeco_ReqDispatchIndicator_Margins() {
		return Deco_ReqDispatchIndicator_Margins;
	}
	public void setDeco_ReqDispatchIndicator_Margins(
			String deco_ReqDispatchIndicator_Margins) {
		Deco_ReqDispatchIndicator_Margins = deco_ReqDispatchIndicator_Margins;
	}
	public String getDeco_ReqDispatchIndicator_HasPromotion() {
		return Deco_ReqDispatchIndicator_HasPromotion;
	}
	public void setDeco_ReqDispatchIndicator_HasPromotion(
			String deco_ReqDispatchIndicator_HasPromotion) {
		Deco_ReqDispatchIndicator_HasPromotion = deco_ReqDispatchIndicator_HasPromotion;
	}
	public String getDeco_ReqDispatchIndicator_3MonthGrade() {
		return Deco_ReqDispatchIndicator_3MonthGrade;
	}
	public void setDeco_ReqDispatchIndicator_3MonthGrade(
			String deco_ReqDispatchIndicator_3MonthGrade) {
		Deco_ReqDispatchIndicator_3MonthGrade = deco_ReqDispatchIndicator_3MonthGrade;
	}
	public List<TemplateImageInfo> getmDesignLayoutImageList() {
		return mDesignLayoutImageList;
	}
	/**
	 * Appends in the same way as setmDesignImageList. To replace the contents, clear the list
	 * returned by getmDesignLayoutImageList before calling; a null argument throws
	 * NullPointerException.
	 */
	public void setmDesignLayoutImageList(
			List<TemplateImageInfo> mDesignLayoutImageList) {
		for(TemplateImageInfo info:mDesignLayoutImageList)
		{
			this.mDesignLayoutImageList.add(info);
		}
	}

	public List<ProjectImageInfo> getmConstructImageList() {
		return mConstructImageList;
	}
	/**
	 * Appends to the existing construction image list rather than replacing it; a null argument
	 * throws NullPointerException.
	 */
	public void setmConstructImageList(List<ProjectImageInfo> mConstructImageList) {
		for(ProjectImageInfo info:mConstructImageList)
		{
			this.mConstructImageList.add(info);
		}
	}

	public List<ProjectImageInfo> getmFinishImageList() {
		return mFinishImageList;
	}
	/**
	 * Appends to the existing finish image list; calling twice with the same elements holds each
	 * of them twice.
	 */
	public void setmFinishImageList(List<ProjectImageInfo> mFinishImageList) {
		for(ProjectImageInfo info:mFinishImageList)
		{
			this.mFinishImageList.add(info);
		}

	}
	public List<AuditInfo> getmAuditInfoList() {
		return mAuditInfoList;
	}
	/**
	 * Appends each AuditInfo to the held list. Earlier entries stay, and a null argument throws
	 * NullPointerException.
	 */
	public void setmAuditInfoList(List<AuditInfo> mAuditInfoList) {
		for(AuditInfo info:mAuditInfoList)
		{
			this.mAuditInfoList.add(info);
		}

	}



}
