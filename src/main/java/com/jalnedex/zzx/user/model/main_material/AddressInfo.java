/*
 * Holds one address with its id and the id and name of its mall; MerchantInfo keeps a list of
 * these in its childItemList field.
 */
package com.jalnedex.zzx.user.model.main_material;

import java.io.Serializable;

public class AddressInfo implements Serializable {
	private String address;
	private String id;
	private String mallId;
	private String mallName;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMallId(String mallId) {
		this.mallId = mallId;
	}

	public String getMallName() {
		return mallName;
	}

	public void setMallName(String mallName) {
		this.mallName = mallName;
	}
}
