/*
 * Extends BaseOrder with a contractView String and a nested, serializable ServicerBean that holds
 * an id, logo, mobile, name, productName and QType; the outer class only stores and returns these
 * values.
 */
package com.jalnedex.zzx.user.model.deco_order;

import java.io.Serializable;

public class ContractInfo extends BaseOrder {
	private String contractView;
	private ServicerBean servicer;

	public String getContractView() {
		return contractView;
	}

	public void setContractView(String contractView) {
		this.contractView = contractView;
	}

	public ServicerBean getServicer() {
		return servicer;
	}

	public void setServicer(ServicerBean servicer) {
		this.servicer = servicer;
	}

	public static class ServicerBean implements Serializable {
		private String id;
		private String logo;
		private String mobile;
		private String name;
		private String productName;
		/**
		 * The field keeps the capitalised name QType, and setQType maps to the property name QType
		 * under JavaBeans rules because its first two letters are upper case.
		 */
		private String QType;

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

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public void setQType(String QType) {
			this.QType = QType;
		}
	}
}
