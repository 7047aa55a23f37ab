/*
 * Holds one designer's profile: certification fields, company, contact details, ratings, counts,
 * work city and years, a list of price entries, and text and image fields. Every scalar value is a
 * String, counts and ratings included, so whoever reads a number has to parse it. Twelve of the 28
 * fields have only a setter, among them mobile, mail, credit and price, so they are written into
 * an instance but cannot be read back through this class. The class and its nested PriceInfo are
 * Serializable, so a whole profile together with its price list can be written with Java
 * serialization.
 */
package com.jalnedex.zzx.user.seek_designer.model;

import java.io.Serializable;
import java.util.List;

public class DesignerInfo implements Serializable {
	/**
	 * certifStatus and certStatus are separate fields, and only certifStatus can be read back.
	 */
	private String certifStatus;
	private String certStatus;
	private String company;
	private String complaint;
	private String credit;
	private String designImg;
	private String effectImg;
	private String floatCredit;
	private String headPhoto;
	private String id;
	private String isAvailable;
	private String isVisible;
	private String mail;
	private String mobile;
	private String name;
	private String payHosted;
	/**
	 * A single text value with no getter. The readable prices are the entries in prices.
	 */
	private String price;
	/**
	 * Null until setPrices is called. The setter stores the list and the getter returns that same
	 * reference, without making a copy.
	 */
	private List<PriceInfo> prices;
	private String qType;
	private String qualityRating;
	private String selfDesc;
	private String serviceRating;
	private String socialId;
	private String tagName;
	private String viewCount;
	private String workCity;
	private String workCount;
	private String workYear;

	public String getCertifStatus() {
		return certifStatus;
	}

	public void setCertifStatus(String certifStatus) {
		this.certifStatus = certifStatus;
	}

	public void setCertStatus(String certStatus) {
		this.certStatus = certStatus;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setComplaint(String complaint) {
		this.complaint = complaint;
	}

	public void setCredit(String credit) {
		this.credit = credit;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsAvailable() {
		return isAvailable;
	}

	public void setIsAvailable(String isAvailable) {
		this.isAvailable = isAvailable;
	}

	public void setIsVisible(String isVisible) {
		this.isVisible = isVisible;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPayHosted() {
		return payHosted;
	}

	public void setPayHosted(String payHosted) {
		this.payHosted = payHosted;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public List<PriceInfo> getPrices() {
		return prices;
	}

	public void setPrices(List<PriceInfo> prices) {
		this.prices = prices;
	}

	public void setqType(String qType) {
		this.qType = qType;
	}

	public void setQualityRating(String qualityRating) {
		this.qualityRating = qualityRating;
	}

	public String getSelfDesc() {
		return selfDesc;
	}

	public void setSelfDesc(String selfDesc) {
		this.selfDesc = selfDesc;
	}

	public String getServiceRating() {
		return serviceRating;
	}

	public void setServiceRating(String serviceRating) {
		this.serviceRating = serviceRating;
	}

	public void setSocialId(String socialId) {
		this.socialId = socialId;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}

	public String getWorkCity() {
		return workCity;
	}

	public void setWorkCity(String workCity) {
		this.workCity = workCity;
	}

	public String getWorkCount() {
		return workCount;
	}

	public void setWorkCount(String workCount) {
		this.workCount = workCount;
	}

	public String getWorkYear() {
		return workYear;
	}

	public void setWorkYear(String workYear) {
		this.workYear = workYear;
	}

	/**
	 * One price entry: its title, price and unit can be read, while code is written but has no
	 * getter.
	 */
	public static class PriceInfo implements Serializable {
		private String code;
		private String price;
		private String title;
		private String unit;

		/**
		 * Because code has no getter, entries cannot be told apart by their code through this
		 * class.
		 */
		public void setCode(String code) {
			this.code = code;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}
	}
}
