/*
 * Serializable record for one material with the same eight string fields and accessor names as
 * BuildMaterialDetailInfo; each getter and setter stores or returns its value unchanged. Because
 * the two classes share no supertype, code written against one cannot accept the other without
 * copying.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

/**
 * 材料
 */
public class BuildMaterialInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The field is material_Id with a capital I, while the setter parameter is material_id; the
	 * setter bridges the two spellings.
	 */
	private String material_Id; // 材料id
	private String material_name; // 材料名称
	private String material_title; // 材料标题
	private String material_start_time; // 起始时间
	/**
	 * Times stay unparsed strings, so ordering or comparing them is left to callers.
	 */
	private String material_end_time; // 结束时间
	private String material_address; // 材料地址
	/**
	 * The photo URL is stored as given; nothing here checks that it is well formed.
	 */
	private String material_photo_url; // 材料图片
	private String material_category; // 材料种类

	public String getMaterialId() {
		return material_Id;
	}

	public void setMaterialId(String material_id) {
		this.material_Id = material_id;
	}

	public String getMaterialName() {
		return material_name;
	}

	public void setMaterialName(String material_name) {
		this.material_name = material_name;
	}

	public String getMaterialTitle() {
		return material_title;
	}

	public void setMaterialTitle(String material_title) {
		this.material_title = material_title;
	}

	public String getStartTime() {
		return material_start_time;
	}

	public void setStartTime(String material_start_time) {
		this.material_start_time = material_start_time;
	}

	public String getEndTime() {
		return material_end_time;
	}

	public void setEndTime(String material_end_time) {
		this.material_end_time = material_end_time;
	}

	public String getMaterialAddress() {
		return material_address;
	}

	public void setMaterialAddress(String material_address) {
		this.material_address = material_address;
	}

	public String getMaterialPhotoUrl() {
		return material_photo_url;
	}

	public void setMaterialPhotoUrl(String material_photo_url) {
		this.material_photo_url = material_photo_url;
	}

	public String getMaterialCategory() {
		return material_category;
	}

	public void setMaterialCategory(String material_category) {
		this.material_category = material_category;
	}

}
