/*
 * Aggregates a company's record with its articles, credit entries and package list into one
 * serializable object. It only holds references set by callers. Each list field is null until set
 * and is returned as the same object that was passed in, so the getters supply no empty-list
 * default.
 */
package com.jalnedex.zzx.user.model.deco_package;

import java.io.Serializable;
import java.util.List;

public class DecoCompanyDetailInfo implements Serializable {
	private List<PackageArticle> articles;
	private DecoCompanyInfo companyInfo;
	/**
	 * Entries are DecoCompanyCreditInfo objects from this package, each with its own ObjBean.
	 */
	private List<DecoCompanyCreditInfo> credits;
	private List<DecoPackageInfo> packageInfoList;

	public List<PackageArticle> getArticles() {
		return articles;
	}

	public void setArticles(List<PackageArticle> articles) {
		this.articles = articles;
	}

	public DecoCompanyInfo getCompanyInfo() {
		return companyInfo;
	}

	public void setCompanyInfo(DecoCompanyInfo companyInfo) {
		this.companyInfo = companyInfo;
	}

	public List<DecoCompanyCreditInfo> getCredits() {
		return credits;
	}

	public void setCredits(List<DecoCompanyCreditInfo> credits) {
		this.credits = credits;
	}

	public List<DecoPackageInfo> getPackageInfoList() {
		return packageInfoList;
	}

	public void setPackageInfoList(List<DecoPackageInfo> packageInfoList) {
		this.packageInfoList = packageInfoList;
	}

	/**
	 * Inner class, so an instance needs an enclosing DecoCompanyDetailInfo, created as outer.new
	 * PackageArticle(). objId is a separate string from id, and setting one leaves the other
	 * unchanged.
	 */
	public class PackageArticle implements Serializable {
		private String cover;
		private String id;
		private String objId;
		private String summary;
		private String title;
		private String type;

		public String getCover() {
			return cover;
		}

		public void setCover(String cover) {
			this.cover = cover;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getObjId() {
			return objId;
		}

		public void setObjId(String objId) {
			this.objId = objId;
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
}
