/*
 * Holds the detail of one picture: a BeautymapImageInfo, a list of PictureInfo entries and a
 * sub-tag list, each kept as the object passed in.
 */
package com.jalnedex.zzx.user.model.deco_beautymap;

import java.io.Serializable;

import java.util.List;

public class BeautymapDetailInfo implements Serializable {
	private BeautymapImageInfo imageInfo;
	private List<PictureInfo> pictureInfos;
	private List<BeautySubTag> subTagList;

	public BeautymapImageInfo getImageInfo() {
		return imageInfo;
	}

	public void setImageInfo(BeautymapImageInfo imageInfo) {
		this.imageInfo = imageInfo;
	}

	public List<PictureInfo> getPictureInfos() {
		return pictureInfos;
	}

	public void setPictureInfos(List<PictureInfo> pictureInfos) {
		this.pictureInfos = pictureInfos;
	}

	public void setSubTagList(List<BeautySubTag> subTagList) {
		this.subTagList = subTagList;
	}

	/**
	 * Non-static, inner and Serializable, so each PictureInfo references the BeautymapDetailInfo
	 * that created it. Serializing a single picture therefore also writes that whole detail
	 * object.
	 */
	public class PictureInfo implements Serializable {
		private String albumId;
		private String id;
		private String path;
		private String title;

		public void setAlbumId(String albumId) {
			this.albumId = albumId;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getPath() {
			return path;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
