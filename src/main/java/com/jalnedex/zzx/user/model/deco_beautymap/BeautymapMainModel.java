/*
 * Holds gallery page data: a banner list and a list of CatData groups. Each group carries a
 * category, domain, logo, type and its own list of Cat entries with cover path, tag, title and
 * picture count. Cat and CatData are inner classes, so every instance holds a reference to a
 * BeautymapMainModel and must be created through one. Serializing a lone CatData or Cat therefore
 * also writes that enclosing model, including its banners and every other group.
 */
package com.jalnedex.zzx.user.model.deco_beautymap;

import java.io.Serializable;

import java.util.List;

public class BeautymapMainModel implements Serializable {
	private List<BeautyBannerModel> banners;
	private List<CatData> catDatas;

	public List<BeautyBannerModel> getBanners() {
		return banners;
	}

	public void setBanners(List<BeautyBannerModel> banners) {
		this.banners = banners;
	}

	public List<CatData> getCatDatas() {
		return catDatas;
	}

	public void setCatDatas(List<CatData> catDatas) {
		this.catDatas = catDatas;
	}

	public class Cat implements Serializable {
		/**
		 * Spelled categoty here, while CatData uses category; the setter follows it as
		 * setCategoty, so any code setting it must use that spelling.
		 */
		private String categoty;
		private String coverPath;
		private String domain;
		private String id;
		/**
		 * The count is kept as text, so a caller needing a number must parse it and handle a null
		 * or non-numeric value.
		 */
		private String pictureNum;
		private String tagId;
		private String tagName;
		private String title;

		public void setCategoty(String categoty) {
			this.categoty = categoty;
		}

		public String getCoverPath() {
			return coverPath;
		}

		public void setCoverPath(String coverPath) {
			this.coverPath = coverPath;
		}

		public void setDomain(String domain) {
			this.domain = domain;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setPictureNum(String pictureNum) {
			this.pictureNum = pictureNum;
		}

		public String getTagId() {
			return tagId;
		}

		public void setTagId(String tagId) {
			this.tagId = tagId;
		}

		public String getTagName() {
			return tagName;
		}

		public void setTagName(String tagName) {
			this.tagName = tagName;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	public class CatData implements Serializable {
		private String category;
		private List<Cat> cats;
		private String domain;
		private String logo;
		private String type;

		public String getCategory() {
			return category;
		}

		public void setCategory(String category) {
			this.category = category;
		}

		public List<Cat> getCats() {
			return cats;
		}

		public void setCats(List<Cat> cats) {
			this.cats = cats;
		}

		public String getDomain() {
			return domain;
		}

		public void setDomain(String domain) {
			this.domain = domain;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public void setType(String type) {
			this.type = type;
		}
	}
}
