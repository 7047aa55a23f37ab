/*
 * Gathers an article page's content: banners, two article lists, two DecoTag lists, and
 * ProgressTag phases that each hold their ProgressCat categories. The nested classes are static,
 * so each can be built and serialized without a DecoArticleInfo. Every list is stored as the same
 * object passed in, so a caller that mutates a list after setting it changes what this object
 * holds.
 */
package com.jalnedex.zzx.user.model.deco_article;

import java.io.Serializable;

import com.jalnedex.zzx.user.model.BannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields are typed only as List, so serializing this object also needs the actual list objects
 * and their BannerInfo and other elements to be serializable.
 */
public class DecoArticleInfo implements Serializable {
	private List<BannerInfo> bannerList;
	private List<ArticleItemInfo> fengshuiArticleList;
	private List<DecoTag> fengShuiTagList;
	private List<ArticleItemInfo> materialArticleList;
	private List<DecoTag> materialTagList;
	private List<ProgressTag> progressTagList;

	public List<BannerInfo> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<BannerInfo> bannerList) {
		this.bannerList = bannerList;
	}

	public List<ArticleItemInfo> getFengshuiArticleList() {
		return fengshuiArticleList;
	}

	public void setFengshuiArticleList(List<ArticleItemInfo> fengshuiArticleList) {
		this.fengshuiArticleList = fengshuiArticleList;
	}

	public List<DecoTag> getFengShuiTagList() {
		return fengShuiTagList;
	}

	public void setFengShuiTagList(List<DecoTag> fengShuiTagList) {
		this.fengShuiTagList = fengShuiTagList;
	}

	public List<ArticleItemInfo> getMaterialArticleList() {
		return materialArticleList;
	}

	public void setMaterialArticleList(List<ArticleItemInfo> materialArticleList) {
		this.materialArticleList = materialArticleList;
	}

	public List<DecoTag> getMaterialTagList() {
		return materialTagList;
	}

	public void setMaterialTagList(List<DecoTag> materialTagList) {
		this.materialTagList = materialTagList;
	}

	public List<ProgressTag> getProgressTagList() {
		return progressTagList;
	}

	public void setProgressTagList(List<ProgressTag> progressTagList) {
		this.progressTagList = progressTagList;
	}

	public static class DecoTag implements Serializable {
		private String id;
		private String logo;
		private String name;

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

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	public static class ProgressTag implements Serializable {
		/**
		 * A public mutable flag with no accessors, read and written directly; it is not transient,
		 * so it is serialized along with the tag.
		 */
		public boolean isActive;

		/**
		 * Starts as an empty list rather than null and has no setter, so callers fill it through
		 * the list that getCatList returns.
		 */
		private List<ProgressTag.ProgressCat> catList = new ArrayList<>();
		private String phrase;
		private String phraseLogo;

		public List<ProgressTag.ProgressCat> getCatList() {
			return catList;
		}

		public String getPhrase() {
			return phrase;
		}

		public void setPhrase(String phrase) {
			this.phrase = phrase;
		}

		public String getPhraseLogo() {
			return phraseLogo;
		}

		public void setPhraseLogo(String phraseLogo) {
			this.phraseLogo = phraseLogo;
		}

		public static class ProgressCat implements Serializable {
			private String id;
			private String name;

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}
		}
	}
}
