/*
 * Holds a merchant's profile: identity and logo, brand and city data, credit and complaint
 * figures, ratings, payment and groupon settings, share texts, a phone number and order counts.
 * Nested lists carry its actions, brands, addresses, credit records and merchant types. Almost
 * every value is a string taken as given, so callers parse numbers and flags themselves. Three
 * lists start empty and are filled through their getters, while actionInfos and credits stay null
 * until a setter is called.
 */
package com.jalnedex.zzx.user.model.main_material;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MerchantInfo implements Serializable {
	/**
	 * Has no initializer, so getActionInfos returns null until setActionInfos is called.
	 */
	private List<ActionInfo> actionInfos;
	private String brandId;
	/**
	 * Starts as an empty ArrayList and has no setter, so entries are added to the list
	 * getBrandList returns; the field is never reassigned in this class.
	 */
	private List<BrandInfo> brandList = new ArrayList<>();
	private String brandName;
	private String certStatus;
	/**
	 * Holds AddressInfo objects. Like brandList it starts empty, has no setter and is filled
	 * through its getter.
	 */
	private List<AddressInfo> childItemList = new ArrayList<>();
	private String cityCode;
	private String cityName;
	private String commitment;
	private String complaint;
	/**
	 * A single credit value as text, kept apart from the credits list of CreditInfo records.
	 */
	private String credit;
	/**
	 * Null until setCredits is called; each CreditInfo keeps a credit, a creation time, a reason
	 * and an id.
	 */
	private List<CreditInfo> credits;
	private String desc;
	private String discount;
	private String f2c;
	private String fullPaySupported;
	/**
	 * groupon and grouponOrderStarted are plain strings, so the code that reads them decides what
	 * they mean.
	 */
	private String groupon;
	private String grouponOrderStarted;
	private String id;
	private String logo;
	/**
	 * Starts empty with no setter, so merchant types are appended to the list getMerchantTypeList
	 * returns.
	 */
	private List<MerchantTypeInfo> merchantTypeList = new ArrayList<>();
	private String name;
	private String onlyOpenInCampaign;
	/**
	 * Counts such as orderCnt, transCnt and unpayedOrders are strings, and no arithmetic is done
	 * on them here.
	 */
	private String orderCnt;
	private String otherDiscount;
	/**
	 * Payment settings are all strings, and nothing here checks that payType and payTypeTxt agree.
	 */
	private String payBail;
	private String payHosted;
	private String payType;
	private String payTypeTxt;
	private String permission;
	/**
	 * Rates are kept as text, so converting them to numbers, and handling null or empty values,
	 * falls to the caller.
	 */
	private String productRate;
	private String serviceRate;
	/**
	 * The underscores carry into getShare_desc and getShare_title, so bean introspection sees
	 * properties named share_desc and share_title.
	 */
	private String share_desc;
	private String share_title;
	private String tel;
	private String transCnt;
	private String unpayedOrders;

	public List<ActionInfo> getActionInfos() {
		return actionInfos;
	}

	public void setActionInfos(List<ActionInfo> actionInfos) {
		this.actionInfos = actionInfos;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public List<BrandInfo> getBrandList() {
		return brandList;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setCertStatus(String certStatus) {
		this.certStatus = certStatus;
	}

	public List<AddressInfo> getChildItemList() {
		return childItemList;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCommitment() {
		return commitment;
	}

	public void setCommitment(String commitment) {
		this.commitment = commitment;
	}

	public String getComplaint() {
		return complaint;
	}

	public void setComplaint(String complaint) {
		this.complaint = complaint;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public List<CreditInfo> getCredits() {
		return credits;
	}

	public void setCredits(List<CreditInfo> credits) {
		this.credits = credits;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getF2c() {
		return f2c;
	}

	public void setF2c(String f2c) {
		this.f2c = f2c;
	}

	public String getFullPaySupported() {
		return fullPaySupported;
	}

	public void setFullPaySupported(String fullPaySupported) {
		this.fullPaySupported = fullPaySupported;
	}

	public String getGroupon() {
		return groupon;
	}

	public void setGroupon(String groupon) {
		this.groupon = groupon;
	}

	public String getGrouponOrderStarted() {
		return grouponOrderStarted;
	}

	public void setGrouponOrderStarted(String grouponOrderStarted) {
		this.grouponOrderStarted = grouponOrderStarted;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public List<MerchantTypeInfo> getMerchantTypeList() {
		return merchantTypeList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOnlyOpenInCampaign() {
		return onlyOpenInCampaign;
	}

	public void setOnlyOpenInCampaign(String onlyOpenInCampaign) {
		this.onlyOpenInCampaign = onlyOpenInCampaign;
	}

	public String getOrderCnt() {
		return orderCnt;
	}

	public void setOrderCnt(String orderCnt) {
		this.orderCnt = orderCnt;
	}

	public void setOtherDiscount(String otherDiscount) {
		this.otherDiscount = otherDiscount;
	}

	public String getPayBail() {
		return payBail;
	}

	public void setPayBail(String payBail) {
		this.payBail = payBail;
	}

	public String getPayHosted() {
		return payHosted;
	}

	public void setPayHosted(String payHosted) {
		this.payHosted = payHosted;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayTypeTxt() {
		return payTypeTxt;
	}

	public void setPayTypeTxt(String payTypeTxt) {
		this.payTypeTxt = payTypeTxt;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public String getProductRate() {
		return productRate;
	}

	public void setProductRate(String productRate) {
		this.productRate = productRate;
	}

	public String getServiceRate() {
		return serviceRate;
	}

	public void setServiceRate(String serviceRate) {
		this.serviceRate = serviceRate;
	}

	public String getShare_desc() {
		return share_desc;
	}

	public void setShare_desc(String share_desc) {
		this.share_desc = share_desc;
	}

	public String getShare_title() {
		return share_title;
	}

	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTransCnt() {
		return transCnt;
	}

	public void setTransCnt(String transCnt) {
		this.transCnt = transCnt;
	}

	public String getUnpayedOrders() {
		return unpayedOrders;
	}

	public void setUnpayedOrders(String unpayedOrders) {
		this.unpayedOrders = unpayedOrders;
	}

	/**
	 * A static nested record of one credit entry; setters store values as given and no field is
	 * validated.
	 */
	public static class CreditInfo implements Serializable {
		private String credit;
		private String crtTime;
		private String id;
		private String reason;

		public String getCredit() {
			return credit;
		}

		public void setCredit(String credit) {
			this.credit = credit;
		}

		public String getCrtTime() {
			return crtTime;
		}

		public void setCrtTime(String crtTime) {
			this.crtTime = crtTime;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getReason() {
			return reason;
		}

		public void setReason(String reason) {
			this.reason = reason;
		}
	}

	public static class MaterialsInfo {
	}

	/**
	 * Has public fields and no accessors, so code reads and writes typeId and typeName directly;
	 * instances go into merchantTypeList.
	 */
	public static class MerchantTypeInfo implements Serializable {
		public String typeId;
		public String typeName;
	}
}
