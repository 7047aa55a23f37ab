/*
 * Describes a tag group as a type string, a selected string and a list of BeautySubTag entries.
 * Selected is plain text, and nothing here checks it against the sub-tags.
 */
package com.jalnedex.zzx.user.model.deco_beautymap;

import java.io.Serializable;
import java.util.List;

public class BeautyTagModel implements Serializable {
	private String selected;
	private List<BeautySubTag> subTags;
	private String type;

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public List<BeautySubTag> getSubTags() {
		return subTags;
	}

	public void setSubTags(List<BeautySubTag> subTags) {
		this.subTags = subTags;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
