/*
 * Holds the detail view of one renovation project as a serializable bean: audit-step markers, the
 * assigned people and their contacts, the chosen template, the manager's contract and payment
 * terms, and three lists of quote line items. Every scalar value, including counts, prices, areas
 * and times, is kept as a String and passed through unchanged, so any parsing or checking is up to
 * the caller. The three bill lists are created together with the object and can only grow through
 * their setters, which append rather than replace. The other fields start as null and are plain
 * get/set pairs with no ordering between calls.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, so an instance can be written out as a whole, including its three
 * ArrayList fields and the red-packet object.
 */
public class MyProjectDetailInfo implements Serializable
{

	/**
	 * Fixed at 1L, so Java serialization treats old and new streams as compatible; a field added
	 * later reads back as null from an older stream.
	 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * The only single-object field that is not a String; it stays null until setSharingHongbaoInfo
	 * is called.
	 */
	private SharingHongbaoInfo	sharingHongbaoInfo;											// 押金可分享红包

	/**
	 * Kept as text like every other id here; no format or length is checked anywhere in this
	 * class.
	 */
	private String				Deco_ProjAudit_Id;												// 项目审核ID
	private String				Deco_Supervisor_Id;											// 监理ID
	private String				Deco_Designer_Id;											// 设计师ID
	private String				Deco_Leader_Id;												// 管家ID
	private String				Deco_Proj_City;												// 城市
	private String				Deco_Proj_Soc;												// 小区
	private String				Deco_Proj_Owner;											// 业主
	private String				Deco_Proj_Id;												// 项目ID
	private String				Deco_Proj_HouseType;										// 房屋类型
	/**
	 * Held as text, so a value such as "89.5" has to be parsed by whoever reads it; nothing here
	 * validates it as a number.
	 */
	private String				Deco_Proj_Area;												// 面积
	/**
	 * These audit markers, described as times or steps, are opaque strings; an unset step reads as
	 * null.
	 */
	private String				Deco_ProjAudit_DesignRequested;								// 项目信息填写时间
	private String Deco_ProjAudit_PaymentStatus; // 支付状态
	private String				Deco_ProjAudit_DesignMeasured;								// 设计师量房
	private String				Deco_ProjAudit_DesignCompleted;								// 设计完成

	private String				Deco_ProjAudit_MgrContractSigned;							// 项目经理签合同

	private String				Deco_ProjAudit_MgrContractBooked;							// 预约签合同

	/**
	 * Start, completion and stage-check statuses are separate fields with no setter linking them,
	 * so the class allows any combination of values.
	 */
	private String				Deco_ProjAudit_OpenStatus;									// 开工审核——业主通知开工
	private String				Deco_ProjAudit_AllWorkStatus;								// 完工审核——业主通知完工
	private String				Deco_ProjAudit_PreworkCheckStatus;							// 阶段验收

	private String				Deco_ProjAudit_MgrRequested;								// 项目经理申请

	private String				Deco_ProjAudit_Product;										// 管家提供

	/**
	 * Held separately from Deco_Leader_Id and from Deco_ProjAudit_MgrContractMgrId; no setter
	 * copies one into another, so the three may differ.
	 */
	private String				Deco_Proj_Deco_Leader_Id;									// 意向管家

	/**
	 * Each role's name, mobile and head photo are set on their own; nothing ties them to the
	 * matching id field.
	 */
	private String				Deco_Designer_Name;											// 设计师姓名
	private String				Deco_Designer_Mobile;										// 设计师电话号

	private String				Deco_Supervisor_Name;										// 监理姓名
	private String				Deco_Supervisor_Mobile;										// 监理电话号

	private String				Deco_Leader_Name;											// 管家姓名
	private String				Deco_Leader_Mobile;											// 管家电话号

	private String				Deco_Supervisor_HeadPhoto;									// 监理头像

	private String				Deco_Designer_HeadPhoto;									// 设计师头像

	private String				Deco_Leader_HeadPhoto;										// 管家头像

	// 模板信息
	private String				Deco_Template_Thumbnail;									// 模板缩略图
	/**
	 * Template fields are set one by one and are null until their setters run.
	 */
	private String				Deco_Template_Title;										// 模板标题
	private String				Deco_Template_CrtTime;										// 创建时间
	private String				Deco_Template_DesignStyle;									// 设计风格
	private String				Deco_Template_Designer;										// 设计人

	private String				Deco_ProjAudit_MgrPayMethodText;							// 管家首次支付方式说明
	private String				Deco_ProjAudit_MgrOffered;									// 管家给出报价时间
	private String				Deco_ProjAudit_MgrContractMgrId;							// 管家合同的管家ID
	private String				Deco_ProjAudit_MgrMeasured;									// 管家首次量房
	/**
	 * The price is stored as text, so arithmetic needs parsing, and a null or non-numeric value is
	 * passed through as given.
	 */
	private String				Deco_ProjAudit_MgrContractPrice;							// 管家标准签约价
	private String				Deco_ProjAudit_MgrPayMethod;								// 管家首次支付方式

	/**
	 * Created along with the object and never reassigned, so its getter never returns null; the
	 * setter only adds to it.
	 */
	private List<ProjectBillInfo>	mProjectSJBillList	= new ArrayList<ProjectBillInfo>();				// 设计师报价费用清单
	private List<ProjectBillInfo>	mProjectSGBillList	= new ArrayList<ProjectBillInfo>();				// 工长报价费用清单
	/**
	 * Follows the same append-only rule as the two lists above and is also never null.
	 */
	private List<ProjectBillInfo>	mProjectSDBillList	= new ArrayList<ProjectBillInfo>();

	private String				Deco_UserComplaint_OffTime;

	/**
	 * A flag stored as a String; the class does not define or check which values mean included.
	 */
	private String				Deco_ProjAudit_IsAWPIncluded;								// 是否包含水电费（项目经理的）

	private String				Deco_ProjAudit_WaterElecPrice;								// 水电费金额（项目经理的）

	/**
	 * Both bid counts are strings, so "3" plus "2" must be parsed before they can be added.
	 */
	private String				offer_count;												// 工长投标数量

	private String				response_count;											// 设计师投标数量

	private String				alertPay;

	public String getAlertPay()
	{
		return alertPay;
	}

	public void setAlertPay(String alertPay)
	{
		this.alertPay = alertPay;
	}

	public String getDeco_ProjAudit_Id()
	{
		return Deco_ProjAudit_Id;
	}

	public void setDeco_ProjAudit_Id(String deco_ProjAudit_Id)
	{
		Deco_ProjAudit_Id = deco_ProjAudit_Id;
	}

	public String getDeco_UserComplaint_OffTime()
	{
		return Deco_UserComplaint_OffTime;
	}

	public void setDeco_UserComplaint_OffTime(String deco_UserComplaint_OffTime)
	{
		Deco_UserComplaint_OffTime = deco_UserComplaint_OffTime;
	}

	public String getDeco_Proj_City()
	{
		return Deco_Proj_City;
	}

	public void setDeco_Proj_City(String deco_Proj_City)
	{
		Deco_Proj_City = deco_Proj_City;
	}

	public String getDeco_Leader_Id()
	{
		return Deco_Leader_Id;
	}

	public void setDeco_Leader_Id(String deco_Leader_Id)
	{
		Deco_Leader_Id = deco_Leader_Id;
	}

	public String getDeco_Designer_Id()
	{
		return Deco_Designer_Id;
	}

	public void setDeco_Designer_Id(String deco_Designer_Id)
	{
		Deco_Designer_Id = deco_Designer_Id;
	}

	public String getDeco_Supervisor_Id()
	{
		return Deco_Supervisor_Id;
	}

	public void setDeco_Supervisor_Id(String deco_Supervisor_Id)
	{
		Deco_Supervisor_Id = deco_Supervisor_Id;
	}

	public String getDeco_Designer_HeadPhoto()
	{
		return Deco_Designer_HeadPhoto;
	}

	public void setDeco_Designer_HeadPhoto(String deco_Designer_HeadPhoto)
	{
		Deco_Designer_HeadPhoto = deco_Designer_HeadPhoto;
	}

	public String getDeco_Supervisor_HeadPhoto()
	{
		return Deco_Supervisor_HeadPhoto;
	}

	public void setDeco_Supervisor_HeadPhoto(String deco_Supervisor_HeadPhoto)
	{
		Deco_Supervisor_HeadPhoto = deco_Supervisor_HeadPhoto;
	}

	public String getDeco_Leader_Mobile()
	{
		return Deco_Leader_Mobile;
	}

	public void setDeco_Leader_Mobile(String deco_Leader_Mobile)
	{
		Deco_Leader_Mobile = deco_Leader_Mobile;
	}

	public String getDeco_Designer_Name()
	{
		return Deco_Designer_Name;
	}

	public void setDeco_Designer_Name(String deco_Designer_Name)
	{
		Deco_Designer_Name = deco_Designer_Name;
	}

	public String getDeco_Designer_Mobile()
	{
		return Deco_Designer_Mobile;
	}

	public void setDeco_Designer_Mobile(String deco_Designer_Mobile)
	{
		Deco_Designer_Mobile = deco_Designer_Mobile;
	}

	public String getDeco_Supervisor_Name()
	{
		return Deco_Supervisor_Name;
	}

	public void setDeco_Supervisor_Name(String deco_Supervisor_Name)
	{
		Deco_Supervisor_Name = deco_Supervisor_Name;
	}

	public String getDeco_Supervisor_Mobile()
	{
		return Deco_Supervisor_Mobile;
	}

	public void setDeco_Supervisor_Mobile(String deco_Supervisor_Mobile)
	{
		Deco_Supervisor_Mobile = deco_Supervisor_Mobile;
	}

	public String getDeco_ProjAudit_MgrPayMethodText()
	{
		return Deco_ProjAudit_MgrPayMethodText;
	}

	public void setDeco_ProjAudit_MgrPayMethodText(String deco_ProjAudit_MgrPayMethodText)
	{
		Deco_ProjAudit_MgrPayMethodText = deco_ProjAudit_MgrPayMethodText;
	}

	/**
	 * Returns the live internal list, so a caller who adds or clears items through it changes this
	 * object's contents.
	 */
	public List<ProjectBillInfo> getmProjectSJBillList()
	{
		return this.mProjectSJBillList;
	}

	/**
	 * Appends instead of replacing: setting a 2-item list and then a 3-item list leaves 5 items,
	 * and passing the same list twice stores each element twice. A null argument is ignored and
	 * the list is left unchanged.
	 */
	public void setmProjectSJBillList(List<ProjectBillInfo> mProjectSJBillList)
	{
		if (mProjectSJBillList != null)
		{
			// Copies the element references one by one, so later changes to the argument list do
			// not reach this object, but the ProjectBillInfo objects themselves are shared.
			for (ProjectBillInfo projectBillInfo : mProjectSJBillList)
			{
				this.mProjectSJBillList.add(projectBillInfo);
			}
		}
	}

	/**
	 * Also the live list, with the same sharing as the designer list.
	 */
	public List<ProjectBillInfo> getmProjectSGBillList()
	{
		return this.mProjectSGBillList;
	}

	/**
	 * Same append rule: a null argument does nothing, and each call adds to whatever earlier calls
	 * put in.
	 */
	public void setmProjectSGBillList(List<ProjectBillInfo> mProjectSGBillList)
	{
		if (mProjectSGBillList != null)
		{
			for (ProjectBillInfo projectBillInfo : mProjectSGBillList)
			{
				this.mProjectSGBillList.add(projectBillInfo);
			}
		}
	}

	public String getDeco_ProjAudit_WaterElecPrice()
	{
		return Deco_ProjAudit_WaterElecPrice;
	}

	public void setDeco_ProjAudit_WaterElecPrice(String deco_ProjAudit_WaterElecPrice)
	{
		Deco_ProjAudit_WaterElecPrice = deco_ProjAudit_WaterElecPrice;
	}

	public String getDeco_ProjAudit_IsAWPIncluded()
	{
		return Deco_ProjAudit_IsAWPIncluded;
	}

	public void setDeco_ProjAudit_IsAWPIncluded(String deco_ProjAudit_IsAWPIncluded)
	{
		Deco_ProjAudit_IsAWPIncluded = deco_ProjAudit_IsAWPIncluded;
	}

	/**
	 * Returns the internal list directly, with no this-qualifier and no copy.
	 */
	public List<ProjectBillInfo> getmProjectSDBillList()
	{
		return mProjectSDBillList;
	}

	/**
	 * Appends like the other two bill setters, and a null argument leaves the list unchanged.
	 */
	public void setmProjectSDBillList(List<ProjectBillInfo> mProjectSDBillList)
	{
		if (mProjectSDBillList != null)
		{
			for (ProjectBillInfo projectBillInfo : mProjectSDBillList)
			{
				this.mProjectSDBillList.add(projectBillInfo);
			}
		}
	}

	public String getDeco_Proj_Soc()
	{
		return Deco_Proj_Soc;
	}

	public void setDeco_Proj_Soc(String deco_Proj_Soc)
	{
		Deco_Proj_Soc = deco_Proj_Soc;
	}

	public String getDeco_Proj_Owner()
	{
		return Deco_Proj_Owner;
	}

	public void setDeco_Proj_Owner(String deco_Proj_Owner)
	{
		Deco_Proj_Owner = deco_Proj_Owner;
	}

	public String getDeco_Proj_Id()
	{
		return Deco_Proj_Id;
	}

	public void setDeco_Proj_Id(String deco_Proj_Id)
	{
		Deco_Proj_Id = deco_Proj_Id;
	}

	public String getDeco_Proj_HouseType()
	{
		return Deco_Proj_HouseType;
	}

	public void setDeco_Proj_HouseType(String deco_Proj_HouseType)
	{
		Deco_Proj_HouseType = deco_Proj_HouseType;
	}

	public String getDeco_Proj_Area()
	{
		return Deco_Proj_Area;
	}

	public void setDeco_Proj_Area(String deco_Proj_Area)
	{
		Deco_Proj_Area = deco_Proj_Area;
	}

	public String getDeco_ProjAudit_DesignRequested()
	{
		return Deco_ProjAudit_DesignRequested;
	}

	public void setDeco_ProjAudit_DesignRequested(String deco_ProjAudit_DesignRequested)
	{
		Deco_ProjAudit_DesignRequested = deco_ProjAudit_DesignRequested;
	}

	public String getDeco_ProjAudit_PaymentStatus()
	{
		return Deco_ProjAudit_PaymentStatus;
	}

	public void setDeco_ProjAudit_PaymentStatus(String deco_ProjAudit_PaymentStatus)
	{
		Deco_ProjAudit_PaymentStatus = deco_ProjAudit_PaymentStatus;
	}

	public String getDeco_ProjAudit_DesignMeasured()
	{
		return Deco_ProjAudit_DesignMeasured;
	}

	public void setDeco_ProjAudit_DesignMeasured(String deco_ProjAudit_DesignMeasured)
	{
		Deco_ProjAudit_DesignMeasured = deco_ProjAudit_DesignMeasured;
	}

	public String getDeco_Template_Title()
	{
		return Deco_Template_Title;
	}

	public void setDeco_Template_Title(String deco_Template_Title)
	{
		Deco_Template_Title = deco_Template_Title;
	}

	public String getDeco_Template_Thumbnail()
	{
		return Deco_Template_Thumbnail;
	}

	public void setDeco_Template_Thumbnail(String deco_Template_Thumbnail)
	{
		Deco_Template_Thumbnail = deco_Template_Thumbnail;
	}

	public String getDeco_Template_CrtTime()
	{
		return Deco_Template_CrtTime;
	}

	public void setDeco_Template_CrtTime(String deco_Template_CrtTime)
	{
		Deco_Template_CrtTime = deco_Template_CrtTime;
	}

	public String getDeco_Template_DesignStyle()
	{
		return Deco_Template_DesignStyle;
	}

	public void setDeco_Template_DesignStyle(String deco_Template_DesignStyle)
	{
		Deco_Template_DesignStyle = deco_Template_DesignStyle;
	}

	public String getDeco_Template_Designer()
	{
		return Deco_Template_Designer;
	}

	public void setDeco_Template_Designer(String deco_Template_Designer)
	{
		Deco_Template_Designer = deco_Template_Designer;
	}

	public String getDeco_ProjAudit_MgrOffered()
	{
		return Deco_ProjAudit_MgrOffered;
	}

	public void setDeco_ProjAudit_MgrOffered(String deco_ProjAudit_MgrOffered)
	{
		Deco_ProjAudit_MgrOffered = deco_ProjAudit_MgrOffered;
	}

	public String getDeco_ProjAudit_MgrContractSigned()
	{
		return Deco_ProjAudit_MgrContractSigned;
	}

	public void setDeco_ProjAudit_MgrContractSigned(String deco_ProjAudit_MgrContractSigned)
	{
		Deco_ProjAudit_MgrContractSigned = deco_ProjAudit_MgrContractSigned;
	}

	public String getDeco_ProjAudit_MgrMeasured()
	{
		return Deco_ProjAudit_MgrMeasured;
	}

	public void setDeco_ProjAudit_MgrMeasured(String deco_ProjAudit_MgrMeasured)
	{
		Deco_ProjAudit_MgrMeasured = deco_ProjAudit_MgrMeasured;
	}

	public String getDeco_ProjAudit_OpenStatus()
	{
		return Deco_ProjAudit_OpenStatus;
	}

	public void setDeco_ProjAudit_OpenStatus(String deco_ProjAudit_OpenStatus)
	{
		Deco_ProjAudit_OpenStatus = deco_ProjAudit_OpenStatus;
	}

	public String getDeco_ProjAudit_AllWorkStatus()
	{
		return Deco_ProjAudit_AllWorkStatus;
	}

	public void setDeco_ProjAudit_AllWorkStatus(String deco_ProjAudit_AllWorkStatus)
	{
		Deco_ProjAudit_AllWorkStatus = deco_ProjAudit_AllWorkStatus;
	}

	public String getDeco_ProjAudit_PreworkCheckStatus()
	{
		return Deco_ProjAudit_PreworkCheckStatus;
	}

	public void setDeco_ProjAudit_PreworkCheckStatus(String deco_ProjAudit_PreworkCheckStatus)
	{
		Deco_ProjAudit_PreworkCheckStatus = deco_ProjAudit_PreworkCheckStatus;
	}

	public String getDeco_ProjAudit_MgrRequested()
	{
		return Deco_ProjAudit_MgrRequested;
	}

	public void setDeco_ProjAudit_MgrRequested(String deco_ProjAudit_MgrRequested)
	{
		Deco_ProjAudit_MgrRequested = deco_ProjAudit_MgrRequested;
	}

	public String getDeco_Proj_Deco_Leader_Id()
	{
		return Deco_Proj_Deco_Leader_Id;
	}

	public void setDeco_Proj_Deco_Leader_Id(String deco_Proj_Deco_Leader_Id)
	{
		Deco_Proj_Deco_Leader_Id = deco_Proj_Deco_Leader_Id;
	}

	public String getDeco_ProjAudit_Product()
	{
		return Deco_ProjAudit_Product;
	}

	public void setDeco_ProjAudit_Product(String deco_ProjAudit_Product)
	{
		Deco_ProjAudit_Product = deco_ProjAudit_Product;
	}

	public String getDeco_ProjAudit_DesignCompleted()
	{
		return Deco_ProjAudit_DesignCompleted;
	}

	public void setDeco_ProjAudit_DesignCompleted(String deco_ProjAudit_DesignCompleted)
	{
		Deco_ProjAudit_DesignCompleted = deco_ProjAudit_DesignCompleted;
	}

	public String getOffer_count()
	{
		return offer_count;
	}

	public void setOffer_count(String offer_count)
	{
		this.offer_count = offer_count;
	}

	public String getResponse_count()
	{
		return response_count;
	}

	public void setResponse_count(String response_count)
	{
		this.response_count = response_count;
	}

	public String getDeco_ProjAudit_MgrContractBooked()
	{
		return Deco_ProjAudit_MgrContractBooked;
	}

	public void setDeco_ProjAudit_MgrContractBooked(String deco_ProjAudit_MgrContractBooked)
	{
		Deco_ProjAudit_MgrContractBooked = deco_ProjAudit_MgrContractBooked;
	}

	public String getDeco_ProjAudit_MgrContractMgrId()
	{
		return Deco_ProjAudit_MgrContractMgrId;
	}

	public void setDeco_ProjAudit_MgrContractMgrId(String deco_ProjAudit_MgrContractMgrId)
	{
		Deco_ProjAudit_MgrContractMgrId = deco_ProjAudit_MgrContractMgrId;
	}

	public String getDeco_ProjAudit_MgrPayMethod()
	{
		return Deco_ProjAudit_MgrPayMethod;
	}

	public void setDeco_ProjAudit_MgrPayMethod(String deco_ProjAudit_MgrPayMethod)
	{
		Deco_ProjAudit_MgrPayMethod = deco_ProjAudit_MgrPayMethod;
	}

	public String getDeco_ProjAudit_MgrContractPrice()
	{
		return Deco_ProjAudit_MgrContractPrice;
	}

	public void setDeco_ProjAudit_MgrContractPrice(String deco_ProjAudit_MgrContractPrice)
	{
		Deco_ProjAudit_MgrContractPrice = deco_ProjAudit_MgrContractPrice;
	}

	public String getDeco_Leader_HeadPhoto()
	{
		return Deco_Leader_HeadPhoto;
	}

	public void setDeco_Leader_HeadPhoto(String deco_Leader_HeadPhoto)
	{
		Deco_Leader_HeadPhoto = deco_Leader_HeadPhoto;
	}

	public String getDeco_Leader_Name()
	{
		return Deco_Leader_Name;
	}

	public void setDeco_Leader_Name(String deco_Leader_Name)
	{
		Deco_Leader_Name = deco_Leader_Name;
	}

	/**
	 * A static accessor for the serialization constant, so it always returns 1.
	 */
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	public SharingHongbaoInfo getSharingHongbaoInfo()
	{
		return sharingHongbaoInfo;
	}

	/**
	 * Stores the reference as given, null included; the object is shared, not copied.
	 */
	public void setSharingHongbaoInfo(SharingHongbaoInfo sharingHongbaoInfo)
	{
		this.sharingHongbaoInfo = sharingHongbaoInfo;
	}

}
