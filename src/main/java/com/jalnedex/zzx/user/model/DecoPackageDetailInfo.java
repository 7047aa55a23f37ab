/*
 * Models a package detail as a tree of plain objects. The top level holds strings, a tag list and
 * lists of ArticlesBean and ImagesBean, plus one CompanyBean, which in turn nests BasicInfoBean,
 * ServiceLevelBean and TagsBean. No method computes or validates anything: each setter stores its
 * argument, and each getter returns the stored reference. The nested types are static, so each can
 * be built on its own and attached through the parent's setter in any order. Every reference field
 * stays null until set, so code that walks company.getTags() or getServiceLevel() needs null
 * checks.
 */
package com.jalnedex.zzx.user.model;

import java.util.List;

public class DecoPackageDetailInfo {
	/**
	 * Held by reference: setArticles keeps the caller's list, and getArticles hands back that same
	 * list, so adding to it later changes this object.
	 */
	private List<ArticlesBean> articles;
	/**
	 * A single nested company that is null until setCompany runs, so getCompany().getName() throws
	 * NullPointerException on a fresh instance.
	 */
	private CompanyBean company;
	private String cover;
	private String detailUrl;
	private String discountTip;
	private String id;
	private List<ImagesBean> images;
	/**
	 * Separate from cover: setMCover and setCover write different fields, so setting one leaves
	 * the other null.
	 */
	private String MCover;
	private String servicerId;
	private String serviceType;
	/**
	 * Kept as text, so any formatting in the value passes through untouched, and nothing here
	 * parses it as a number.
	 */
	private String showPrice;
	/**
	 * A list of strings, unlike CompanyBean.tags, which is a single TagsBean object; both are
	 * named tags, so check the type before using either.
	 */
	private List<String> tags;
	private String title;
	private String type;
	private String zcUrl;

	public List<ArticlesBean> getArticles() {
		return articles;
	}

	public void setArticles(List<ArticlesBean> articles) {
		this.articles = articles;
	}

	public CompanyBean getCompany() {
		return company;
	}

	public void setCompany(CompanyBean company) {
		this.company = company;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getDiscountTip() {
		return discountTip;
	}

	public void setDiscountTip(String discountTip) {
		this.discountTip = discountTip;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<ImagesBean> getImages() {
		return images;
	}

	public void setImages(List<ImagesBean> images) {
		this.images = images;
	}

	public void setMCover(String MCover) {
		this.MCover = MCover;
	}

	public void setServicerId(String servicerId) {
		this.servicerId = servicerId;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getShowPrice() {
		return showPrice;
	}

	public void setShowPrice(String showPrice) {
		this.showPrice = showPrice;
	}

	public List<String> getTags() {
		return tags;
	}

	public void setTags(List<String> tags) {
		this.tags = tags;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setZcUrl(String zcUrl) {
		this.zcUrl = zcUrl;
	}

	/**
	 * One related article with cover, id, summary, title and type, all strings with full accessors
	 * and no checks.
	 */
	public static class ArticlesBean {
		private String cover;
		private String id;
		private String summary;
		private String title;
		private String type;

		public String getCover() {
			return cover;
		}

		public void setCover(String cover) {
			this.cover = cover;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getSummary() {
			return summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
	}

	/**
	 * Company details: plain strings plus three nested objects, each null until its setter runs;
	 * setIsAvailable and setIsAvailableSys write two separate fields.
	 */
	public static class CompanyBean {
		/**
		 * Qualified as CompanyBean.BasicInfoBean even though that type is declared inside this
		 * same class; the plain name BasicInfoBean would resolve to the same type.
		 */
		private CompanyBean.BasicInfoBean basicInfo;
		private String cityCode;
		private String id;
		private String isAvailable;
		private String isAvailableSys;
		private String logo;
		private String name;
		private String nickName;
		private String QType;
		private String selfDesc;
		private CompanyBean.ServiceLevelBean serviceLevel;
		/**
		 * A single TagsBean object, not a list; getTags() returns null until setTags is called.
		 */
		private CompanyBean.TagsBean tags;
		private String type;

		public void setBasicInfo(CompanyBean.BasicInfoBean basicInfo) {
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

		public CompanyBean.ServiceLevelBean getServiceLevel() {
			return serviceLevel;
		}

		public void setServiceLevel(CompanyBean.ServiceLevelBean serviceLevel) {
			this.serviceLevel = serviceLevel;
		}

		public CompanyBean.TagsBean getTags() {
			return tags;
		}

		public void setTags(CompanyBean.TagsBean tags) {
			this.tags = tags;
		}

		public void setType(String type) {
			this.type = type;
		}

		/**
		 * Holds company, homeTown, introduction and workYear as strings; workYear stays text, so
		 * no range or number check applies to it.
		 */
		public static class BasicInfoBean {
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

			public void setIntroduction(String introduction) {
				this.introduction = introduction;
			}

			public void setWorkYear(String workYear) {
				this.workYear = workYear;
			}
		}

		/**
		 * Holds complaint, floatCredit, spRating, userRating and warning as strings; none is
		 * parsed, so a value such as "4.5" reads back as the same text.
		 */
		public static class ServiceLevelBean {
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

			public void setSpRating(String spRating) {
				this.spRating = spRating;
			}

			public void setUserRating(String userRating) {
				this.userRating = userRating;
			}

			public void setWarning(String warning) {
				this.warning = warning;
			}
		}

		/**
		 * Holds articles, certStatus, registeredCapital and showHouse as strings; articles here is
		 * one string, not the ArticlesBean list of the outer class.
		 */
		public static class TagsBean {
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

	/**
	 * One image entry with attId, description, senceId, type and url, all strings stored as given;
	 * senceId keeps that spelling in its accessors.
	 */
	public static class ImagesBean {
		private String attId;
		private String description;
		private String senceId;
		private String type;
		private String url;

		public void setAttId(String attId) {
			this.attId = attId;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getSenceId() {
			return senceId;
		}

		public void setSenceId(String senceId) {
			this.senceId = senceId;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
