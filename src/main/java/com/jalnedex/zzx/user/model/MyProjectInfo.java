/*
 * Holds one project's summary as a serializable bean: location, owner, house data, status markers,
 * scores, fields about an attached post, a nested design-status object, and two lists of leader
 * offers and design templates. Most values are Strings stored and returned without checks.
 * Accessor names drop the myproject_ prefix and often differ from the field names, so find a field
 * through its accessor pair. The two list setters build a fresh copy of the argument each time,
 * and until they run, both list getters return null.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable; when written out, the nested status object and both lists are included
 * with the strings.
 */
public class MyProjectInfo implements Serializable {

	/**
	 * Explicit version 1L, so adding fields later does not by itself make older serialized forms
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private String myproject_id;// id 项目id
	private String myproject_leadid; // leadid 服务顾问id
	private String myproject_userid; // userid 业主id
	private String myproject_city; // city 项目所在城市
	private String myproject_soc; // soc 小区名称
	private String myproject_owner; // owner 业主姓名
	private String myproject_ownerphone; // ownerphone 业主手机
	private String myproject_housetype; // housetype 户型
	private String myproject_categ; // categ 房屋类别
	private String myproject_style; // style 风格
	private String myproject_decrotype; // decrotype 装修类型
	private String myproject_area; // area 面积
	private String myproject_crttime; // crttime 创建时间
	private String myproject_updatetime;// updatetime 更新时间
	/**
	 * The field name carries an extra r and is reached through getDesignStatusInfo; it is a
	 * separate field from myproject_DesignStatus.
	 */
	private DesignStatusInfoForMyPrj myrproject_designstatus;// designstatus
																// 设计状态信息
	private String myproject_DeleteTag; // delete_tag 删除标记
	private String myproject_ReqDetail; // req_detail 申请信息
	private String myproject_BidStatus; // bid_status 投标状态
	private String myproject_DesignStatus; // 设计是否完成
	/**
	 * Praise count and all scores are text, so sorting them as strings would put "10" before "9".
	 */
	private String myproject_PraiseNum; // praise_num 点赞数
	private String myproject_OwnerScore; // 业主评分
	private String myproject_Modified; // Modified
	private String myproject_Source; // 来源
	private String myproject_StartTime; // start_time 开始时间
	private String myproject_Designer_Id; // designer id
	private String myproject_DesignerScore; // 设计师评分
	private String myproject_Supervisor_Id; // Supervisor id
	private String myproject_SupervisorScore; // 监理评分
	private String myproject_Imp_Time; // 导入时间
	private String myproject_Code; // 编码
	private String myproject_Start_Month; // start_month 开标月份
	private String myproject_ScoreDetail; // 用户在标准页评价打分
	private String myproject_UserAgent; // 用户代理
	private String myproject_Post_Id; // 公告id
	private String myproject_Post_Proj_Id; // 公告项目id
	private String myproject_Post_Type; // 公告类型id
	private String myproject_Post_ImgURL; // 公告图片地址
	private String myproject_Post_Desc; // 公告描述
	private String myproject_Post_PostTime; // 公告时间

	/**
	 * Unlike the lists in the detail bean, these start as null and stay null until their setters
	 * run.
	 */
	private List<LeaderInfoForMyPrj> myproject_Offers; // 项目报价
	private List<DesignTemplateForMyPrj> myproject_Templates; // 模板

	/**
	 * Getter and setter pairs map directly to the myproject_ fields, with the prefix removed from
	 * the accessor name.
	 */
	public String getProjectId() {
		return myproject_id;
	}

	public void setProjectId(String projectid) {
		this.myproject_id = projectid;
	}

	public String getLeaderId() {
		return myproject_leadid;
	}

	public void setLeaderId(String leaderid) {
		this.myproject_leadid = leaderid;
	}

	public String getUserId() {
		return myproject_userid;
	}

	public void setUserId(String userid) {
		this.myproject_userid = userid;
	}

	public String getCity() {
		return myproject_city;
	}

	public void setCity(String city) {
		this.myproject_city = city;
	}

	public String getSoc() {
		return myproject_soc;
	}

	public void setSoc(String soc) {
		this.myproject_soc = soc;
	}

	public String getOwner() {
		return myproject_owner;
	}

	public void setOwner(String owner) {
		this.myproject_owner = owner;
	}

	public String getOwnerPhone() {
		return myproject_ownerphone;
	}

	public void setOwnerPhone(String ownerphone) {
		this.myproject_ownerphone = ownerphone;
	}

	public String getHouseType() {
		return myproject_housetype;
	}

	public void setHouseType(String housetype) {
		this.myproject_housetype = housetype;
	}

	public String getProjectCateg() {
		return myproject_categ;
	}

	public void setProjectCateg(String categ) {
		this.myproject_categ = categ;
	}

	public String getStyle() {
		return myproject_style;
	}

	public void setStyle(String style) {
		this.myproject_style = style;
	}

	/**
	 * The accessor keeps the field's own spelling, so search for DecroType, not a corrected name.
	 */
	public String getDecroType() {
		return myproject_decrotype;
	}

	public void setDecroType(String decrotype) {
		this.myproject_decrotype = decrotype;
	}

	public String getArea() {
		return myproject_area;
	}

	public void setArea(String area) {
		this.myproject_area = area;
	}

	public String getCreateTime() {
		return myproject_crttime;
	}

	public void setCreateTime(String crttime) {
		this.myproject_crttime = crttime;
	}

	public String getUpdateTime() {
		return myproject_updatetime;
	}

	public void setUpdateTime(String updatetime) {
		this.myproject_updatetime = updatetime;
	}

	/**
	 * Returns the nested status object, not the String from getDesignStatus; the two are set
	 * independently.
	 */
	public DesignStatusInfoForMyPrj getDesignStatusInfo() {
		return myrproject_designstatus;
	}

	public void setDesignStatusInfo(DesignStatusInfoForMyPrj designstatusinfo) {
		this.myrproject_designstatus = designstatusinfo;
	}

	public String getDeleteTag() {
		return myproject_DeleteTag;
	}

	public void setDeleteTag(String delete_tag) {
		this.myproject_DeleteTag = delete_tag;
	}

	public String getReqDetail() {
		return myproject_ReqDetail;
	}

	public void setReqDetail(String req_detail) {
		this.myproject_ReqDetail = req_detail;
	}

	public String getBidStatus() {
		return myproject_BidStatus;
	}

	public void setBidStatus(String bid_status) {
		this.myproject_BidStatus = bid_status;
	}

	/**
	 * A String separate from the nested design-status object; neither setter updates the other.
	 */
	public String getDesignStatus() {
		return myproject_DesignStatus;
	}

	public void setDesignStatus(String design_status) {
		this.myproject_DesignStatus = design_status;
	}

	public String getPraiseNum() {
		return myproject_PraiseNum;
	}

	public void setPraiseNum(String praise_num) {
		this.myproject_PraiseNum = praise_num;
	}

	public String getOwnerScore() {
		return myproject_OwnerScore;
	}

	public void setOwnerScore(String ownerscore) {
		this.myproject_OwnerScore = ownerscore;
	}

	public String getModified() {
		return myproject_Modified;
	}

	public void setModified(String modified) {
		this.myproject_Modified = modified;
	}

	public String getSource() {
		return myproject_Source;
	}

	public void setSource(String source) {
		this.myproject_Source = source;
	}

	public String getStartTime() {
		return myproject_StartTime;
	}

	public void setStartTime(String start_time) {
		this.myproject_StartTime = start_time;
	}

	public String getDesignerId() {
		return myproject_Designer_Id;
	}

	public void setDesignerId(String designer_id) {
		this.myproject_Designer_Id = designer_id;
	}

	public String getDesignerScore() {
		return myproject_DesignerScore;
	}

	public void setDesignerScore(String designer_score) {
		this.myproject_DesignerScore = designer_score;
	}

	public String getSupervisorId() {
		return myproject_Supervisor_Id;
	}

	public void setSupervisorId(String supervisorId) {
		this.myproject_Supervisor_Id = supervisorId;
	}

	public String getSupervisorScore() {
		return myproject_SupervisorScore;
	}

	public void setSupervisorScore(String supervisor_score) {
		this.myproject_SupervisorScore = supervisor_score;
	}

	public String getImpTime() {
		return myproject_Imp_Time;
	}

	public void setImpTime(String imp_time) {
		this.myproject_Imp_Time = imp_time;
	}

	public String getCode() {
		return myproject_Code;
	}

	public void setCode(String code) {
		this.myproject_Code = code;
	}

	public String getStartMonth() {
		return myproject_Start_Month;
	}

	public void setStartMonth(String start_month) {
		this.myproject_Start_Month = start_month;
	}

	public String getScoreDetail() {
		return myproject_ScoreDetail;
	}

	public void setScoreDetail(String score_detail) {
		this.myproject_ScoreDetail = score_detail;
	}

	public String getUserAgent() {
		return myproject_UserAgent;
	}

	public void setUserAgent(String useragent) {
		this.myproject_UserAgent = useragent;
	}

	public String getPostId() {
		return myproject_Post_Id;
	}

	public void setPostId(String postid) {
		this.myproject_Post_Id = postid;
	}

	public String getPostProjId() {
		return myproject_Post_Proj_Id;
	}

	/**
	 * Stores the argument as the post project id.
	 */
	public void setPostProjId(String postProjId) {
		this.myproject_Post_Proj_Id = postProjId;
	}

	public String getPostType() {
		return myproject_Post_Type;
	}

	/**
	 * The parameter is named typeid, but it is stored as the post type with no lookup.
	 */
	public void setPostType(String typeid) {
		this.myproject_Post_Type = typeid;
	}

	public String getPostImgUrl() {
		return myproject_Post_ImgURL;
	}

	public void setPostImgUrl(String iconurl) {
		this.myproject_Post_ImgURL = iconurl;
	}

	public String getPostDesc() {
		return myproject_Post_Desc;
	}

	public void setPostDesc(String p_desc) {
		this.myproject_Post_Desc = p_desc;
	}

	public String getPostTime() {
		return myproject_Post_PostTime;
	}

	public void setPostTime(String p_time) {
		this.myproject_Post_PostTime = p_time;
	}

	/**
	 * Returns the internal list itself, or null if setOffers was never called; changes made
	 * through it alter this object.
	 */
	public List<LeaderInfoForMyPrj> getOffers() {
		return myproject_Offers;
	}

	/**
	 * Replaces any earlier list with a new ArrayList, so a second call drops the first call's
	 * offers. The argument must not be null, because the for-each loop would throw a
	 * NullPointerException; an empty list gives an empty, non-null list.
	 */
	public void setOffers(List<LeaderInfoForMyPrj> offers) {
		myproject_Offers = new ArrayList<LeaderInfoForMyPrj>();
		// Copying one element at a time means later changes to the caller's list do not show here,
		// though the offer objects are shared.
		for (LeaderInfoForMyPrj offer : offers) {
			myproject_Offers.add(offer);
		}
	}

	/**
	 * Null until setTemplates runs, and afterwards the live internal list.
	 */
	public List<DesignTemplateForMyPrj> getTemplates() {
		return myproject_Templates;
	}

	/**
	 * Works like setOffers: it starts a new list each time, so a call with three templates after
	 * one with five leaves three.
	 */
	public void setTemplates(List<DesignTemplateForMyPrj> templates) {
		myproject_Templates = new ArrayList<DesignTemplateForMyPrj>();
		for (DesignTemplateForMyPrj template : templates) {
			myproject_Templates.add(template);
		}
	}

}
