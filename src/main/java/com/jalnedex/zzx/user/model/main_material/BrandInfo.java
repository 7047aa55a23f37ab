/*
 * Links a brand's id, name and logo to the id of the merchant that owns it. MerchantInfo holds a
 * list of these, and it is a separate type from the material_store BrandInfo of the same simple
 * name.
 */
package com.jalnedex.zzx.user.model.main_material;

import java.io.Serializable;

public class BrandInfo implements Serializable {
	private String id;
	private String logo;
	private String merchantId;
	private String name;

	public void setId(String id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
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
}
