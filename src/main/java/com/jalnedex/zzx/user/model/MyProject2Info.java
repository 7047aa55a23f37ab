/*
 * Holds one project record for the user side as a serializable bean: status and phase codes, audit
 * flags, the leader, designer and supervisor contacts, pricing, scores, and a two-level tree of
 * buttons. Nearly every value is a String that is stored and returned as given, so a field left
 * unset reads back as null. The exceptions are five getters that consult CommonUtiles.isEmpty and
 * substitute a default. getCurrPhrase gives "1", getDeco_ProjAudit_MgrNum gives "0",
 * getDeco_Proj_Soc and getDeco_Proj_HouseType give "暂无", and getDeco_Proj_Area gives "". No method
 * depends on another or on call order.
 */
package com.jalnedex.zzx.user.model;

import com.jalnedex.zzx.user.utils.CommonUtiles;

import java.io.Serializable;
import java.util.List;

public class MyProject2Info implements Serializable {
	/**
	 * Java serialization compares this value on read, so changing it makes streams written with
	 * the old value fail with InvalidClassException. Adding or removing fields while it stays 1L
	 * keeps older streams readable.
	 */
	private static final long serialVersionUID = 1L;

	private String tradeNo;
	/**
	 * The code is kept as a String, so compare it with "3".equals(getProject_status()) rather than
	 * ==; the getter adds no default and returns null when unset.
	 */
	private String project_status;//项目状态 1、待下单2、待开工3、施工中4、待申请竣工验收5、验收中6、待支付7、待点评8、已完工
	/**
	 * Same String-code convention as project_status; the name in Deco_Service_Name is set
	 * separately and nothing here keeps the two in step.
	 */
	private String Deco_Service_Id;//服务套餐ID （0定制 1 基础 2豪华 3完美 4 顶尖 5 管家）
	private String Deco_Service_Name;//服务套餐名称
	private String Deco_ProjAudit_DesignerAssigned;//设计师分配接单已经请求（0已请求 1已通过 2已退回）
	private String Deco_ProjAudit_MgrContractSigned;//施工管家	合同签署已完成（0已完成 1已退回）
	private String partyType;//是否是特殊城市 /* 1  是赢取 2  特殊城市 */
	/**
	 * This count and leaderSubmitNum are Strings, so any arithmetic must parse them first; neither
	 * getter defaults, so a null reaches the parser if unset.
	 */
	private String companyOfferNum;//本次项目接活的总量
	private String leaderSubmitNum;//负责人已经提交的量
	private String Deco_ProjAudit_MgrRequestTime;// 管家请求时间
	private String Deco_ProjAudit_DesignRequestTime;// 设计请求时间
	/**
	 * Read through getCurrPhrase, which turns an empty value into "1"; the setter still stores
	 * whatever it is given, empty included.
	 */
	private String currPhrase;// 项目流程!! 0待完善当前处在 用户完善资料的阶段。1 待接单当前阶段完善信息， 项目未分配阶段 虽然已接单在项目未分配的阶段属于待接单状态。2待立项当前处在 项目已经分配到施工管家的阶段。3项目开始当前处在 施工管家阶段完善 项目开始资料阶段。4施工中当前处在 项目施工阶段。5水电预约当前处在 项目水电预约阶段。6水电验收当前处在 项目水电验收已经阶段。7泥工预约当前处在 项目泥工验收已经阶段。8木工预约当前处在 项目木工验收阶段。9竣工验收当前处在 项目的竣工验收阶段。10竣工验收中当前处在 项目检测填写合同签署
	/**
	 * No default in its getter, so callers that test it against "0" or "1" should compare with the
	 * literal first to avoid a NullPointerException.
	 */
	private String reqIsNull;//不为空：1、待完善和待接单就看这个字段！2、判断PC后台是否请求了施工管家0对应项目是否被生成，1生成

	/**
	 * 按钮集合
	 */
	private List<ButtonBean> buttonBeenList;

	private String designerNum;
	/**
	 * Nested object of the static type below; null until setDesignerScore is called.
	 */
	private DesignerScoreInfo designerScore;
	private String designtatus;
	
	
	public String getPartyType() {
		return partyType;
	}

	public void setPartyType(String partyType) {
		this.partyType = partyType;
	}

	public String getCompanyOfferNum() {
		return companyOfferNum;
	}

	public void setCompanyOfferNum(String companyOfferNum) {
		this.companyOfferNum = companyOfferNum;
	}

	public String getDeco_ProjAudit_MgrRequestTime() {
		return Deco_ProjAudit_MgrRequestTime;
	}

	public void setDeco_ProjAudit_MgrRequestTime(String deco_ProjAudit_MgrRequestTime) {
		Deco_ProjAudit_MgrRequestTime = deco_ProjAudit_MgrRequestTime;
	}

	public String getDeco_ProjAudit_DesignRequestTime() {
		return Deco_ProjAudit_DesignRequestTime;
	}

	public void setDeco_ProjAudit_DesignRequestTime(String deco_ProjAudit_DesignRequestTime) {
		Deco_ProjAudit_DesignRequestTime = deco_ProjAudit_DesignRequestTime;
	}

	public String getLeaderSubmitNum() {
		return leaderSubmitNum;
	}

	public void setLeaderSubmitNum(String leaderSubmitNum) {
		this.leaderSubmitNum = leaderSubmitNum;
	}

	public String getDeco_ProjAudit_DesignerAssigned() {
		return Deco_ProjAudit_DesignerAssigned;
	}

	public void setDeco_ProjAudit_DesignerAssigned(String deco_ProjAudit_DesignerAssigned) {
		Deco_ProjAudit_DesignerAssigned = deco_ProjAudit_DesignerAssigned;
	}

	public String getDeco_ProjAudit_MgrContractSigned() {
		return Deco_ProjAudit_MgrContractSigned;
	}

	public void setDeco_ProjAudit_MgrContractSigned(String deco_ProjAudit_MgrContractSigned) {
		Deco_ProjAudit_MgrContractSigned = deco_ProjAudit_MgrContractSigned;
	}

	public String getDeco_Service_Id() {
		return Deco_Service_Id;
	}

	public void setDeco_Service_Id(String deco_Service_Id) {
		Deco_Service_Id = deco_Service_Id;
	}

	public String getDeco_Service_Name() {
		return Deco_Service_Name;
	}

	public void setDeco_Service_Name(String deco_Service_Name) {
		Deco_Service_Name = deco_Service_Name;
	}

	/**
	 * 设计师评分
	 * @return
	 */
	public DesignerScoreInfo getDesignerScore() {
		return designerScore;
	}

	public void setDesignerScore(DesignerScoreInfo designerScore) {
		this.designerScore = designerScore;
	}

	/**
	 * Unlike the outer String fields, service is an int, so an unset score reads as 0 rather than
	 * null.
	 */
	public static class DesignerScoreInfo implements Serializable{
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
	
	
	public String getDesignerNum() {
		return designerNum;
	}

	public void setDesignerNum(String designerNum) {
		this.designerNum = designerNum;
	}

	public String getDesigntatus() {
		return designtatus;
	}

	public void setDesigntatus(String designtatus) {
		this.designtatus = designtatus;
	}

	/**
	 * Field sits mid-class beside its accessors; Java field position has no effect on access or
	 * default serialization, which matches fields by name.
	 */
	private String Deco_ChatSession_SessionId;//超级管家聊天ID
	private String Deco_Supervisor_Id;//超级管家ID 

	public String getDeco_ChatSession_SessionId() {
		return Deco_ChatSession_SessionId;
	}

	public void setDeco_ChatSession_SessionId(String deco_ChatSession_SessionId) {
		Deco_ChatSession_SessionId = deco_ChatSession_SessionId;
	}

	public String getDeco_Supervisor_Id() {
		return Deco_Supervisor_Id;
	}

	public void setDeco_Supervisor_Id(String deco_Supervisor_Id) {
		Deco_Supervisor_Id = deco_Supervisor_Id;
	}

	public String getReqIsNull() {
		return reqIsNull;
	}

	public void setReqIsNull(String reqIsNull) {
		this.reqIsNull = reqIsNull;
	}

	public String getCurrPhrase() {
		// Example: a value of "4" passes through unchanged, while an empty value makes the method
		// report "1" even though the field itself stays empty.
		if(CommonUtiles.isEmpty(currPhrase))
			return "1";
		return currPhrase;
	}

	public void setCurrPhrase(String currPhrase) {
		this.currPhrase = currPhrase;
	}

	private String Deco_ProjAudit_MgrNum;// 管家参与的项目数量

	public String getDeco_ProjAudit_MgrNum() {
		// The "0" fallback means a caller can pass the result to Integer.parseInt without a null
		// check when the field is empty; a non-numeric stored value is still returned as is.
		if (CommonUtiles.isEmpty(Deco_ProjAudit_MgrNum))
			return "0";
		else
			return Deco_ProjAudit_MgrNum;
	}

	public void setDeco_ProjAudit_MgrNum(String deco_ProjAudit_MgrNum) {
		Deco_ProjAudit_MgrNum = deco_ProjAudit_MgrNum;
	}

	/**
	 * Its getter returns the raw flag with no default; going by the comment, "0" means requested,
	 * so a null must not be mistaken for either state.
	 */
	private String Deco_ProjAudit_MgrRequested;// 管家已经请求泥工一次（0请求 1未请求）！ 泥工预约按钮

	public String getDeco_ProjAudit_MgrRequested() {
		return Deco_ProjAudit_MgrRequested;
	}

	public void setDeco_ProjAudit_MgrRequested(String deco_ProjAudit_MgrRequested) {
		Deco_ProjAudit_MgrRequested = deco_ProjAudit_MgrRequested;
	}

	/**
	 * Same raw-flag behaviour as Deco_ProjAudit_MgrRequested; both are stored independently and
	 * nothing here links one to the other.
	 */
	private String Deco_ProjAudit_DesignRequested;// 管家已经请求木工一次（0请求 1未请求）！ 木工预约按钮

	public String getDeco_ProjAudit_DesignRequested() {
		return Deco_ProjAudit_DesignRequested;
	}

	public void setDeco_ProjAudit_DesignRequested(String deco_ProjAudit_DesignRequested) {
		Deco_ProjAudit_DesignRequested = deco_ProjAudit_DesignRequested;
	}

	/**
	 * Checks against "0" decide between two branches, so write
	 * "0".equals(getDeco_UserComplaint_Id()) to stay safe when the value was never set.
	 */
	private String Deco_UserComplaint_Id;// 维权投诉Deco_UserComplaint_Id（0是） !=0 维权投诉中 显示申诉处理中 =0,去投诉

	public String getDeco_UserComplaint_Id() {
		return Deco_UserComplaint_Id;
	}

	public void setDeco_UserComplaint_Id(String deco_UserComplaint_Id) {
		Deco_UserComplaint_Id = deco_UserComplaint_Id;
	}

	/**
	 * Only meaningful together with Deco_UserComplaint_Id; the getter returns the raw value and
	 * the class does not enforce that pairing.
	 */
	private String Deco_UserComplaint_OffTime;// 维权投诉当Deco_UserComplaint_Id！=0 判断是否结束 ==0已完成

	public String getDeco_UserComplaint_OffTime() {
		return Deco_UserComplaint_OffTime;
	}

	public void setDeco_UserComplaint_OffTime(String deco_UserComplaint_OffTime) {
		Deco_UserComplaint_OffTime = deco_UserComplaint_OffTime;
	}

	private String Deco_Leader_Id;// 项目负责人ID

	public String getDeco_Leader_Id() {
		return Deco_Leader_Id;
	}

	public void setDeco_Leader_Id(String deco_Leader_Id) {
		Deco_Leader_Id = deco_Leader_Id;
	}

	private String Deco_Leader_Name;// 负责人名字

	public String getDeco_Leader_Name() {
		return Deco_Leader_Name;
	}

	public void setDeco_Leader_Name(String deco_Leader_Name) {
		Deco_Leader_Name = deco_Leader_Name;
	}

	private String Deco_Leader_HeadPhoto;// 负责人头像

	public String getDeco_Leader_HeadPhoto() {
		return Deco_Leader_HeadPhoto;
	}

	public void setDeco_Leader_HeadPhoto(String deco_Leader_HeadPhoto) {
		Deco_Leader_HeadPhoto = deco_Leader_HeadPhoto;
	}

	private String Deco_Designer_HeadPhoto;// 设计师头像

	public String getDeco_Designer_HeadPhoto() {
		return Deco_Designer_HeadPhoto;
	}

	public void setDeco_Designer_HeadPhoto(String deco_Designer_HeadPhoto) {
		Deco_Designer_HeadPhoto = deco_Designer_HeadPhoto;
	}

	private String Deco_Supervisor_HeadPhoto;// 超级管家头像

	public String getDeco_Supervisor_HeadPhoto() {
		return Deco_Supervisor_HeadPhoto;
	}

	public void setDeco_Supervisor_HeadPhoto(String deco_Supervisor_HeadPhoto) {
		Deco_Supervisor_HeadPhoto = deco_Supervisor_HeadPhoto;
	}

	private String Deco_Leader_Mobile;// 负责人手机

	public String getDeco_Leader_Mobile() {
		return Deco_Leader_Mobile;
	}

	public void setDeco_Leader_Mobile(String deco_Leader_Mobile) {
		Deco_Leader_Mobile = deco_Leader_Mobile;
	}

	private String Deco_Designer_Name;// 设计师名字

	public String getDeco_Designer_Name() {
		return Deco_Designer_Name;
	}

	public void setDeco_Designer_Name(String deco_Designer_Name) {
		Deco_Designer_Name = deco_Designer_Name;
	}

	private String Deco_Designer_Mobile;// 设计师手机

	public String getDeco_Designer_Mobile() {
		return Deco_Designer_Mobile;
	}

	public void setDeco_Designer_Mobile(String deco_Designer_Mobile) {
		Deco_Designer_Mobile = deco_Designer_Mobile;
	}

	private String Deco_Supervisor_Name;// 超级管家名字

	public String getDeco_Supervisor_Name() {
		return Deco_Supervisor_Name;
	}

	public void setDeco_Supervisor_Name(String deco_Supervisor_Name) {
		Deco_Supervisor_Name = deco_Supervisor_Name;
	}

	private String Deco_Supervisor_Mobile;// 超级管家手机

	public String getDeco_Supervisor_Mobile() {
		return Deco_Supervisor_Mobile;
	}

	public void setDeco_Supervisor_Mobile(String deco_Supervisor_Mobile) {
		Deco_Supervisor_Mobile = deco_Supervisor_Mobile;
	}

	/**
	 * The project identifier is kept as a String with no default; Deco_ProjAudit_Id further down
	 * is a separate field and is not derived from it.
	 */
	private String Deco_Proj_Id;

	public String getDeco_Proj_Id() {
		return Deco_Proj_Id;
	}

	public void setDeco_Proj_Id(String deco_Proj_Id) {
		Deco_Proj_Id = deco_Proj_Id;
	}

	private String Deco_Proj_City;

	public String getDeco_Proj_City() {
		return Deco_Proj_City;
	}

	public void setDeco_Proj_City(String deco_Proj_City) {
		Deco_Proj_City = deco_Proj_City;
	}

	private String Deco_Template_Thumbnail;// 图片

	public String getDeco_Template_Thumbnail() {
		return Deco_Template_Thumbnail;
	}

	public void setDeco_Template_Thumbnail(String deco_Template_Thumbnail) {
		Deco_Template_Thumbnail = deco_Template_Thumbnail;
	}

	private String Deco_Proj_PriPost;// 价格

	public String getDeco_Proj_PriPost() {
		return Deco_Proj_PriPost;
	}

	public void setDeco_Proj_PriPost(String deco_Proj_PriPost) {
		Deco_Proj_PriPost = deco_Proj_PriPost;
	}

	private String Deco_Proj_Soc;// 楼盘

	public String getDeco_Proj_Soc() {
		// Example: an empty community value reads back as "暂无", while "Green Garden" comes back
		// unchanged; the field itself still holds the empty value.
		if (CommonUtiles.isEmpty(Deco_Proj_Soc))
			return "暂无";
		else
			return Deco_Proj_Soc;
	}

	public void setDeco_Proj_Soc(String deco_Proj_Soc) {
		Deco_Proj_Soc = deco_Proj_Soc;
	}

	private String Deco_Proj_Owner;// 姓名

	public String getDeco_Proj_Owner() {
		return Deco_Proj_Owner;
	}

	public void setDeco_Proj_Owner(String deco_Proj_Owner) {
		Deco_Proj_Owner = deco_Proj_Owner;
	}

	private String Deco_Proj_HouseType;// 房间居室

	public String getDeco_Proj_HouseType() {
		// Same fallback rule as getDeco_Proj_Soc, so display code always gets either the stored
		// text or the "暂无" placeholder.
		if (CommonUtiles.isEmpty(Deco_Proj_HouseType))
			return "暂无";
		else
			return Deco_Proj_HouseType;
	}

	public void setDeco_Proj_HouseType(String deco_Proj_HouseType) {
		Deco_Proj_HouseType = deco_Proj_HouseType;
	}

	private String Deco_Proj_Style;// 风格

	public String getDeco_Proj_Style() {
		return Deco_Proj_Style;
	}

	public void setDeco_Proj_Style(String deco_Proj_Style) {
		Deco_Proj_Style = deco_Proj_Style;
	}

	private String Deco_Proj_Area;// 房间面积

	public String getDeco_Proj_Area() {
		
		// Unlike the Soc and HouseType getters, there is no placeholder text here; an empty value
		// comes back as "", so a unit appended by the caller shows with nothing before it.
		if (CommonUtiles.isEmpty(Deco_Proj_Area))
			return "";
		else
			return Deco_Proj_Area;
	}

	public void setDeco_Proj_Area(String deco_Proj_Area) {
		Deco_Proj_Area = deco_Proj_Area;
	}

	/**
	 * Bid state is kept as a String code with no default; callers compare it against "0" or "1"
	 * themselves.
	 */
	private String Deco_Proj_BidStatus;// 竞标 0.自动竞标生效状态  竞标中这个在任何阶段都是竞标中   无法接单   0 其它未结束 1.自动竞标已经过期

	public String getDeco_Proj_BidStatus() {
		return Deco_Proj_BidStatus;
	}

	public void setDeco_Proj_BidStatus(String deco_Proj_BidStatus) {
		Deco_Proj_BidStatus = deco_Proj_BidStatus;
	}

	private String Deco_Proj_UpdTime;// 项目的更新状态

	public String getDeco_Proj_UpdTime() {
		return Deco_Proj_UpdTime;
	}

	public void setDeco_Proj_UpdTime(String deco_Proj_UpdTime) {
		Deco_Proj_UpdTime = deco_Proj_UpdTime;
	}

	private String Deco_Proj_CrtTime;// 项目创建的时间

	public String getDeco_Proj_CrtTime() {
		return Deco_Proj_CrtTime;
	}

	public void setDeco_Proj_CrtTime(String deco_Proj_CrtTime) {
		Deco_Proj_CrtTime = deco_Proj_CrtTime;
	}

	private String Deco_Proj_OwnerPhone;// 手机号

	public String getDeco_Proj_OwnerPhone() {
		return Deco_Proj_OwnerPhone;
	}

	public void setDeco_Proj_OwnerPhone(String deco_Proj_OwnerPhone) {
		Deco_Proj_OwnerPhone = deco_Proj_OwnerPhone;
	}

	private String Deco_Post_ImgURL;// 户型效果图

	public String getDeco_Post_ImgURL() {
		return Deco_Post_ImgURL;
	}

	public void setDeco_Post_ImgURL(String deco_Post_ImgURL) {
		Deco_Post_ImgURL = deco_Post_ImgURL;
	}

	private String Deco_ProjAudit_Product;// 定制人员/项目是预约设计/接到预约信息 0.定制 1.预约设计

	public String getDeco_ProjAudit_Product() {
		return Deco_ProjAudit_Product;
	}

	public void setDeco_ProjAudit_Product(String deco_ProjAudit_Product) {
		Deco_ProjAudit_Product = deco_ProjAudit_Product;
	}

	private String Deco_ProjAudit_PaymentStatus;// 支付状况

	public String getDeco_ProjAudit_PaymentStatus() {
		return Deco_ProjAudit_PaymentStatus;
	}

	public void setDeco_ProjAudit_PaymentStatus(String deco_ProjAudit_PaymentStatus) {
		Deco_ProjAudit_PaymentStatus = deco_ProjAudit_PaymentStatus;
	}

	/**
	 * Both price fields are unvalidated Strings; any discount arithmetic must parse them, and each
	 * getter returns null when unset.
	 */
	private String orgin_price;// 原始价格

	public String getOrgin_price() {
		return orgin_price;
	}

	public void setOrgin_price(String orgin_price) {
		this.orgin_price = orgin_price;
	}

	private String discount_price;// 折扣

	public String getDiscount_price() {
		return discount_price;
	}

	public void setDiscount_price(String discount_price) {
		this.discount_price = discount_price;
	}

	/**
	 * Stored as a String, whereas DesignerScoreInfo.service is an int, so the two scores need
	 * different handling when summed or compared.
	 */
	private String qualityScore;// 工程质量满意度评分

	public String getQualityScore() {
		return qualityScore;
	}

	public void setQualityScore(String qualityScore) {
		this.qualityScore = qualityScore;
	}

	private String serviceScore;// 服务评分

	public String getServiceScore() {
		return serviceScore;
	}

	public void setServiceScore(String serviceScore) {
		this.serviceScore = serviceScore;
	}

	private String leader_comment;// 负责人的评论.

	public String getLeader_comment() {
		return leader_comment;
	}

	public void setLeader_comment(String leader_comment) {
		this.leader_comment = leader_comment;
	}

	/**
	 * 用户PC端接收整体工地工作及巡检申请（0通过 1退回 2未完成）
	 */
	private String Deco_ProjAudit_AllWorkStatus;

	public String getDeco_ProjAudit_AllWorkStatus() {
		return Deco_ProjAudit_AllWorkStatus;
	}

	public void setDeco_ProjAudit_AllWorkStatus(String deco_ProjAudit_AllWorkStatus) {
		Deco_ProjAudit_AllWorkStatus = deco_ProjAudit_AllWorkStatus;
	}

	/**
	 * 客户评分
	 */
	private String Deco_Proj_OwnerScore;

	/**
	 * 客户评分
	 * 
	 * @return
	 */
	public String getDeco_Proj_OwnerScore() {
		return Deco_Proj_OwnerScore;
	}

	/**
	 * 客户评分
	 */
	public void setDeco_Proj_OwnerScore(String deco_Proj_OwnerScore) {
		Deco_Proj_OwnerScore = deco_Proj_OwnerScore;
	}

	/**
	 * 交易ID
	 * 
	 * @return
	 */
	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	private String Deco_ProjAudit_Id;

	public String getDeco_ProjAudit_Id() {
		return Deco_ProjAudit_Id;
	}

	public void setDeco_ProjAudit_Id(String deco_ProjAudit_Id) {
		Deco_ProjAudit_Id = deco_ProjAudit_Id;
	}

	/**
	 * Static accessor for the serialization constant; it needs no instance and always returns 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getProject_status() {
		return project_status;
	}

	public void setProject_status(String project_status) {
		this.project_status = project_status;
	}


	public List<ButtonBean> getButtonBeenList() {
		return buttonBeenList;
	}

	public void setButtonBeenList(List<ButtonBean> buttonBeenList) {
		this.buttonBeenList = buttonBeenList;
	}

	/**
	 * One entry in the button tree: code and title for the button itself plus an optional list of
	 * sub-buttons; the sub-button list stays null until set, so iterate only after a null check.
	 */
	public static class ButtonBean implements Serializable{

		private String code;//标记是哪一阶段 0待完善
		private String title;//按钮文字
		/**
		 * Same reference handling as buttonBeenList: the list passed to the setter is stored and
		 * returned without copying.
		 */
		private List<SubButtonBean> subButtonBeanList;

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public List<SubButtonBean> getSubButtonBeanList() {
			return subButtonBeanList;
		}

		public void setSubButtonBeanList(List<SubButtonBean> subButtonBeanList) {
			this.subButtonBeanList = subButtonBeanList;
		}

		/**
		 * Leaf of the two-level tree: it carries only code and title and has no further list, so
		 * nesting stops here.
		 */
		public static class SubButtonBean implements Serializable {
			private String code;
			private String title;

			public String getCode() {
				return code;
			}

			public void setCode(String code) {
				this.code = code;
			}

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}
		}

	}




}
