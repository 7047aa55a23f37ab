/*
 * Serializable order summary: ids (id, billId, oppId), owner, city, status and time fields, tags,
 * a ButtonAction list named buttons, and two nested beans, HouseBean with area, decoType,
 * houseType and soc, and ServiceBean with a logo and name. DecoOrderDetailInfo holds one as its
 * project. All accessors only store and return values.
 */
package com.jalnedex.zzx.user.model.deco_order;

import java.io.Serializable;
import java.util.List;

public class DecoOrderInfo implements Serializable {
	private String billId;
	/**
	 * buttons is stored by reference; a null list and an empty one are distinct values that
	 * callers must both handle.
	 */
	private List<ButtonAction> buttons;
	private String city;
	private String crtTime;
	private String desc;
	private HouseBean house;
	private String id;
	private String oppId;
	/**
	 * orderStatus and serviceStatus are independent Strings, and nothing here checks them against
	 * each other or against a fixed set of values.
	 */
	private String orderStatus;
	private String owner;
	private String partyType;
	/**
	 * Accessors are getqType and setqType with a lower-case q so that JavaBeans naming yields the
	 * property qType, matching the field; renaming them getQType and setQType would give the
	 * property QType instead.
	 */
	private String qType;
	private String requestTime;
	private ServiceBean service;
	/**
	 * serviceName is separate from service.name; neither is copied into the other, so the two can
	 * differ.
	 */
	private String serviceName;
	private String serviceStatus;
	private String serviceTagName;
	/**
	 * styleTags is one String, not a list; splitting it into separate tags is left to callers.
	 */
	private String styleTags;
	private String tagName;
	private String updTime;

	public String getBillId() {
		return billId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	public List<ButtonAction> getButtons() {
		return buttons;
	}

	public void setButtons(List<ButtonAction> buttons) {
		this.buttons = buttons;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCrtTime(String crtTime) {
		this.crtTime = crtTime;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public HouseBean getHouse() {
		return house;
	}

	public void setHouse(HouseBean house) {
		this.house = house;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOppId() {
		return oppId;
	}

	public void setOppId(String oppId) {
		this.oppId = oppId;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getPartyType() {
		return partyType;
	}

	public void setPartyType(String partyType) {
		this.partyType = partyType;
	}

	public String getqType() {
		return qType;
	}

	public void setqType(String qType) {
		this.qType = qType;
	}

	public String getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

	public ServiceBean getService() {
		return service;
	}

	public void setService(ServiceBean service) {
		this.service = service;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setServiceStatus(String serviceStatus) {
		this.serviceStatus = serviceStatus;
	}

	public String getServiceTagName() {
		return serviceTagName;
	}

	public void setServiceTagName(String serviceTagName) {
		this.serviceTagName = serviceTagName;
	}

	public String getStyleTags() {
		return styleTags;
	}

	public void setStyleTags(String styleTags) {
		this.styleTags = styleTags;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getUpdTime() {
		return updTime;
	}

	public void setUpdTime(String updTime) {
		this.updTime = updTime;
	}

	/**
	 * Static nested bean for house data; it is a separate type from UserInfoBean even though both
	 * carry area, houseType and soc.
	 */
	public static class HouseBean implements Serializable {
		private String area;
		private String decoType;
		private String houseType;
		private String soc;

		public String getArea() {
			return area;
		}

		public void setArea(String area) {
			this.area = area;
		}

		public String getDecoType() {
			return decoType;
		}

		public void setDecoType(String decoType) {
			this.decoType = decoType;
		}

		public String getHouseType() {
			return houseType;
		}

		public void setHouseType(String houseType) {
			this.houseType = houseType;
		}

		public String getSoc() {
			return soc;
		}

		public void setSoc(String soc) {
			this.soc = soc;
		}
	}

	/**
	 * Static nested, serializable logo and name pair held in the service field.
	 */
	public static class ServiceBean implements Serializable {
		private String logo;
		private String name;

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
