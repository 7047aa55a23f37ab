/*
 * Serializable holder of product, productName, version, a RecListBean list and a nested
 * SupervisorBean with headPhoto, id, mobile and name; values are only stored and returned.
 */
package com.jalnedex.zzx.user.model.deco_order;

import java.io.Serializable;
import java.util.List;

public class SupervisorCheck implements Serializable {
	private String product;
	private String productName;
	/**
	 * Serializing this object also serializes the list, which works only if the list instance and
	 * each RecListBean in it are serializable.
	 */
	private List<RecListBean> recList;
	private SupervisorBean supervisor;
	private String version;

	public void setProduct(String product) {
		this.product = product;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public List<RecListBean> getRecList() {
		return recList;
	}

	public void setRecList(List<RecListBean> recList) {
		this.recList = recList;
	}

	public void setSupervisor(SupervisorBean supervisor) {
		this.supervisor = supervisor;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Static nested, so it serializes on its own without an outer instance.
	 */
	public static class SupervisorBean implements Serializable {
		private String headPhoto;
		private String id;
		private String mobile;
		private String name;

		public void setHeadPhoto(String headPhoto) {
			this.headPhoto = headPhoto;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
