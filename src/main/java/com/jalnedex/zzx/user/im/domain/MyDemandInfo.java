/*
 * Holds a demand record: owner name, owner photo, type and a list of tag pairs, each with plain
 * getters and setters and no validation.
 */
package com.jalnedex.zzx.user.im.domain;

import java.util.List;

public class MyDemandInfo {
	private String owner;
	private String ownerPhoto;
	/**
	 * Null until set and returned by reference; each entry pairs a cat with a val.
	 */
	private List<TagsStrInfo> tagsStr;
	private String type;

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getOwnerPhoto() {
		return ownerPhoto;
	}

	public void setOwnerPhoto(String ownerPhoto) {
		this.ownerPhoto = ownerPhoto;
	}

	public List<TagsStrInfo> getTagsStr() {
		return tagsStr;
	}

	public void setTagsStr(List<TagsStrInfo> tagsStr) {
		this.tagsStr = tagsStr;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Static nested, so instances need no enclosing MyDemandInfo; neither class implements
	 * Serializable.
	 */
	public static class TagsStrInfo {
		private String cat;
		private String val;

		public String getCat() {
			return cat;
		}

		public void setCat(String cat) {
			this.cat = cat;
		}

		public String getVal() {
			return val;
		}

		public void setVal(String val) {
			this.val = val;
		}
	}
}
