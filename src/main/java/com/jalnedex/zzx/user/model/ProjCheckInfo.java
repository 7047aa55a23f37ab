/*
 * Serializable snapshot of a project's checks: an audit list, a progress counter, a supervisor's
 * contact details, and data, product and version strings. ProgressBean and SupervisorBean are
 * static nested types, so each is created on its own and then set into the outer bean.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;
import java.util.List;

public class ProjCheckInfo implements Serializable {
	/**
	 * Java serialization of this bean also requires the list and every AuditInfo in it to be
	 * serializable.
	 */
	private List<AuditInfo> auditList;
	/**
	 * Has a getter but no setter, so data stays null unless filled by field-level access such as
	 * deserialization.
	 */
	private String data;
	private String product;
	private String productName;
	private ProgressBean progress;
	private SupervisorBean supervisor;
	private String version;

	public List<AuditInfo> getAuditList() {
		return auditList;
	}

	public void setAuditList(List<AuditInfo> auditList) {
		this.auditList = auditList;
	}

	public String getData() {
		return data;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public ProgressBean getProgress() {
		return progress;
	}

	public void setProgress(ProgressBean progress) {
		this.progress = progress;
	}

	public SupervisorBean getSupervisor() {
		return supervisor;
	}

	public void setSupervisor(SupervisorBean supervisor) {
		this.supervisor = supervisor;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public static class ProgressBean implements Serializable {
		/**
		 * Completed and total are ints defaulting to 0; only total can be read back, and a caller
		 * dividing completed by total must guard against a total of 0.
		 */
		private int completed;
		private String curCheck;
		private int total;

		public void setCompleted(int completed) {
			this.completed = completed;
		}

		public void setCurCheck(String curCheck) {
			this.curCheck = curCheck;
		}

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}
	}

	public static class SupervisorBean implements Serializable {
		private String headPhoto;
		private String id;
		private String mobile;
		private String name;

		public String getHeadPhoto() {
			return headPhoto;
		}

		public void setHeadPhoto(String headPhoto) {
			this.headPhoto = headPhoto;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
