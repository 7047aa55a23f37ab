/*
 * Extends BaseOrder with one step's data: ids, code, name, sn, status, type, creation, update and
 * finish times, and a list of RecListBean records, plus two public fields read and written
 * directly.
 */
package com.jalnedex.zzx.user.model.deco_order;

import java.io.Serializable;
import java.util.List;

public class ServiceStep extends BaseOrder {
	/**
	 * current and itemType are public with no accessors and start as false and 0; nothing here
	 * keeps current unique across the steps of a list.
	 */
	public boolean current;
	public int itemType;

	/**
	 * actFinishTime, expectFinishTime and initialFinishTime are separate Strings; none is derived
	 * from or compared with another here.
	 */
	private String actFinishTime;
	private String code;
	private String crtTime;
	private String expectFinishTime;
	private String id;
	private String initialFinishTime;
	private String name;
	private String prjId;
	/**
	 * recList is stored by reference and may be null; SupervisorCheck keeps its own list of the
	 * same element type.
	 */
	private List<RecListBean> recList;
	private String sn;
	private String status;
	private String type;
	private String updTime;

	public String getActFinishTime() {
		return actFinishTime;
	}

	public void setActFinishTime(String actFinishTime) {
		this.actFinishTime = actFinishTime;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCrtTime(String crtTime) {
		this.crtTime = crtTime;
	}

	public String getExpectFinishTime() {
		return expectFinishTime;
	}

	public void setExpectFinishTime(String expectFinishTime) {
		this.expectFinishTime = expectFinishTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInitialFinishTime(String initialFinishTime) {
		this.initialFinishTime = initialFinishTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrjId(String prjId) {
		this.prjId = prjId;
	}

	public List<RecListBean> getRecList() {
		return recList;
	}

	public void setRecList(List<RecListBean> recList) {
		this.recList = recList;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpdTime(String updTime) {
		this.updTime = updTime;
	}
}
