/*
 * Describes a material shop: its merchant id, name and logo, an address with an address count, a
 * material count, and the list of materials it offers. Each MaterialInfo carries ids for its brand
 * and four type levels, a model, name and logo, and both an original and a current price. Counts
 * and prices are strings, and the class does not implement Serializable.
 */
package com.jalnedex.zzx.user.model.material_store;

import java.util.List;

public class MaterialShopInfo {
	private String address;
	private String addressCount;
	private String logo;
	/**
	 * A count kept as text. It is not derived from the size of the materials list, so the two can
	 * differ.
	 */
	private String materialNum;
	/**
	 * Null until setMaterials is called.
	 */
	private List<MaterialInfo> materials;
	private String merchantId;
	private String name;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddressCount() {
		return addressCount;
	}

	public void setAddressCount(String addressCount) {
		this.addressCount = addressCount;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getMaterialNum() {
		return materialNum;
	}

	public void setMaterialNum(String materialNum) {
		this.materialNum = materialNum;
	}

	public List<MaterialInfo> getMaterials() {
		return materials;
	}

	public void setMaterials(List<MaterialInfo> materials) {
		this.materials = materials;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A non-static inner class, so each MaterialInfo holds a reference to a MaterialShopInfo and
	 * can only be created through one, as in shop.new MaterialInfo().
	 */
	public class MaterialInfo {
		private String brandId;
		private String brandName;
		private String id;
		private String l1TypeId;
		private String l2TypeId;
		private String l3TypeId;
		private String l4TypeId;
		private String logo;
		private String model;
		private String name;
		private String originPrice;
		private String price;

		public void setBrandId(String brandId) {
			this.brandId = brandId;
		}

		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setL1TypeId(String l1TypeId) {
			this.l1TypeId = l1TypeId;
		}

		public void setL2TypeId(String l2TypeId) {
			this.l2TypeId = l2TypeId;
		}

		public void setL3TypeId(String l3TypeId) {
			this.l3TypeId = l3TypeId;
		}

		public void setL4TypeId(String l4TypeId) {
			this.l4TypeId = l4TypeId;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public void setModel(String model) {
			this.model = model;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getOriginPrice() {
			return originPrice;
		}

		public void setOriginPrice(String originPrice) {
			this.originPrice = originPrice;
		}

		public void setPrice(String price) {
			this.price = price;
		}
	}
}
