/*
 * Serializable bean for one room's requirements: type, name, display name, area, and paired gaizao
 * and chaichu values for dimian, qiangmian and dingmian, each a String read and written by plain
 * accessors. The explicit serialVersionUID of 1L keeps serialized forms compatible across
 * recompiles as long as it stays unchanged.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class RoomRequirementInfo implements Serializable {


	private static final long serialVersionUID = 1L;

	private String autogen;
	private String room_type;
	private String room_name;
	/**
	 * Held apart from room_name with its own accessors, so setting one does not update the other.
	 */
	private String room_display_name;
	private String room_area;
	private String dimian_gaizao;
	private String dimian_chaichu;
	private String qiangmian_gaizao;
	private String qiangmian_chaichu;
	private String dingmian_gaizao;
	private String dingmian_chaichu;
	private String price;

	public String getRoomType() {
		return room_type;
	}
	public void setRoomType(String roomType) {
		this.room_type = roomType;
	}
	public String getRoomName() {
		return room_name;
	}
	public void setRoomName(String roomName) {
		this.room_name = roomName;
	}
	public String getRoomDisplayName() {
		return room_display_name;
	}
	public void setRoomDisplayName(String roomDisplayName) {
		this.room_display_name = roomDisplayName;
	}
	public String getRoomArea() {
		return room_area;
	}
	public void setRoomArea(String roomArea) {
		this.room_area = roomArea;
	}
	public String getDimianGaiZao() {
		return dimian_gaizao;
	}
	public void setDimianGaiZao(String dimianGaizao) {
		this.dimian_gaizao = dimianGaizao;
	}
	public String getDimianChaiChu() {
		return dimian_chaichu;
	}
	public void setDimianChaiChu(String dimianChaichu) {
		this.dimian_chaichu = dimianChaichu;
	}
	public String getQiangmianGaiZao() {
		return qiangmian_gaizao;
	}
	/**
	 * The setter is spelled setQianmianGaiZao while the getter is getQiangmianGaiZao. Both use the
	 * qiangmian_gaizao field, but code that matches accessors by name will not pair them.
	 */
	public void setQianmianGaiZao(String qiangmianGaizao) {
		this.qiangmian_gaizao = qiangmianGaizao;
	}
	public String getQiangmianChaiChu() {
		return qiangmian_chaichu;
	}
	public void setQiangmianChaiChu(String qiangmianChaichu) {
		this.qiangmian_chaichu = qiangmianChaichu;
	}
	public String getDingmianGaiZao() {
		return dingmian_gaizao;
	}
	public void setDingmianGaiZao(String dingmianGaizao) {
		this.dingmian_gaizao = dingmianGaizao;
	}
	public String getDingmianChaiChu() {
		return dingmian_chaichu;
	}
	public void setDingmianChaiChu(String dingmianChaichu) {
		this.dingmian_chaichu = dingmianChaichu;
	}



}
