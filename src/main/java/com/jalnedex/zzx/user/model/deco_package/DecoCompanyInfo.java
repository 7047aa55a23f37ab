/*
 * Serializable profile of one company. It has flat strings for identity, city, availability and
 * description, plus three nested sections: basic info, service-level figures and tags. Fields are
 * filled by setters and read by getters with no checks or conversion. The availability flags,
 * ratings and capital are all kept as strings, so interpreting them is left to callers.
 */
package com.jalnedex.zzx.user.model.deco_package;

import java.io.Serializable;
import java.util.List;

public class DecoCompanyInfo implements Serializable {
	private BasicInfoBean basicInfo;
	private String cityCode;
	private String id;
	/**
	 * Two separate availability strings, isAvailable and isAvailableSys. Nothing here combines
	 * them, so callers must decide how they relate.
	 */
	private String isAvailable;
	private String isAvailableSys;
	private String logo;
	private String name;
	private String nickName;
	private String QType;
	private String selfDesc;
	private ServiceLevelBean serviceLevel;
	/**
	 * A list of plain strings, unlike the structured ServiceTagsBean list in ApplyCompanyConfInfo.
	 */
	private List<String> serviceTags;
	/**
	 * A single TagsBean object, not a collection, despite the plural name.
	 */
	private TagsBean tags;
	private String type;

	public BasicInfoBean getBasicInfo() {
		return basicInfo;
	}

	public void setBasicInfo(BasicInfoBean basicInfo) {
		this.basicInfo = basicInfo;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsAvailable(String isAvailable) {
		this.isAvailable = isAvailable;
	}

	public void setIsAvailableSys(String isAvailableSys) {
		this.isAvailableSys = isAvailableSys;
	}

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

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getQType() {
		return QType;
	}

	public void setQType(String QType) {
		this.QType = QType;
	}

	public void setSelfDesc(String selfDesc) {
		this.selfDesc = selfDesc;
	}

	public ServiceLevelBean getServiceLevel() {
		return serviceLevel;
	}

	public void setServiceLevel(ServiceLevelBean serviceLevel) {
		this.serviceLevel = serviceLevel;
	}

	public List<String> getServiceTags() {
		return serviceTags;
	}

	/**
	 * Stores the caller's list itself, so later edits to that list are visible through
	 * getServiceTags.
	 */
	public void setServiceTags(List<String> serviceTags) {
		this.serviceTags = serviceTags;
	}

	public TagsBean getTags() {
		return tags;
	}

	public void setTags(TagsBean tags) {
		this.tags = tags;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Static nested section with company, home town, introduction and work year. workYear is text,
	 * not a number.
	 */
	public static class BasicInfoBean implements Serializable {
		private String company;
		private String homeTown;
		private String introduction;
		private String workYear;

		public void setCompany(String company) {
			this.company = company;
		}

		public void setHomeTown(String homeTown) {
			this.homeTown = homeTown;
		}

		public String getIntroduction() {
			return introduction;
		}

		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}

		public void setWorkYear(String workYear) {
			this.workYear = workYear;
		}
	}

	/**
	 * Five service-level figures held as strings. getFloatCredit, getSpRating and getUserRating
	 * return them unparsed, so a caller computing with them must parse them and handle null or
	 * malformed text itself.
	 */
	public static class ServiceLevelBean implements Serializable {
		private String complaint;
		private String floatCredit;
		private String spRating;
		private String userRating;
		private String warning;

		public void setComplaint(String complaint) {
			this.complaint = complaint;
		}

		public String getFloatCredit() {
			return floatCredit;
		}

		public void setFloatCredit(String floatCredit) {
			this.floatCredit = floatCredit;
		}

		public String getSpRating() {
			return spRating;
		}

		public void setSpRating(String spRating) {
			this.spRating = spRating;
		}

		public String getUserRating() {
			return userRating;
		}

		public void setUserRating(String userRating) {
			this.userRating = userRating;
		}

		public void setWarning(String warning) {
			this.warning = warning;
		}
	}

	/**
	 * Four tag values stored as strings, including certStatus and registeredCapital; no formatting
	 * or validation is applied.
	 */
	public static class TagsBean implements Serializable {
		private String articles;
		private String certStatus;
		private String registeredCapital;
		private String showHouse;

		public String getArticles() {
			return articles;
		}

		public void setArticles(String articles) {
			this.articles = articles;
		}

		public String getCertStatus() {
			return certStatus;
		}

		public void setCertStatus(String certStatus) {
			this.certStatus = certStatus;
		}

		public String getRegisteredCapital() {
			return registeredCapital;
		}

		public void setRegisteredCapital(String registeredCapital) {
			this.registeredCapital = registeredCapital;
		}

		public String getShowHouse() {
			return showHouse;
		}

		public void setShowHouse(String showHouse) {
			this.showHouse = showHouse;
		}
	}
}
