/*
 * Extends BaseOrder and holds a DesignImageType, a list of ServiceStep entries and a
 * SupervisorCheck, with two static nested types: DesignImage, which holds desc, height, width, id,
 * imgURL and type, and DesignImageType, which extends BaseOrder and wraps a DesignImage list.
 */
package com.jalnedex.zzx.user.model.deco_order;

import java.io.Serializable;
import java.util.List;

public class DecoOrderServiceInfo extends BaseOrder {
	private DesignImageType designImageType;
	/**
	 * Kept by reference in caller order; nothing here marks or checks which step is current.
	 */
	private List<ServiceStep> serviceSteps;
	private SupervisorCheck supervisorCheck;

	public DesignImageType getDesignImageType() {
		return designImageType;
	}

	public void setDesignImageType(DesignImageType designImageType) {
		this.designImageType = designImageType;
	}

	public List<ServiceStep> getServiceSteps() {
		return serviceSteps;
	}

	public void setServiceSteps(List<ServiceStep> serviceSteps) {
		this.serviceSteps = serviceSteps;
	}

	public SupervisorCheck getSupervisorCheck() {
		return supervisorCheck;
	}

	public void setSupervisorCheck(SupervisorCheck supervisorCheck) {
		this.supervisorCheck = supervisorCheck;
	}

	public static class DesignImage implements Serializable {
		private String desc;
		private String height;
		private String id;
		private String imgURL;
		private String type;
		/**
		 * height and width are Strings, so no unit or numeric check is applied; scaling an image
		 * needs the caller to parse both and handle null.
		 */
		private String width;

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setHeight(String height) {
			this.height = height;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getImgURL() {
			return imgURL;
		}

		public void setImgURL(String imgURL) {
			this.imgURL = imgURL;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setWidth(String width) {
			this.width = width;
		}
	}

	public static class DesignImageType extends BaseOrder {
		private List<DesignImage> designImages;

		public List<DesignImage> getDesignImages() {
			return designImages;
		}

		public void setDesignImages(List<DesignImage> designImages) {
			this.designImages = designImages;
		}
	}
}
