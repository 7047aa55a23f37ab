package com.jalnedex.zzx.user.model.material_store;

import java.util.List;

public class ShoppingCarInfo {
	private String deposit;
	private List<String> policyMap;
	private List<ProductInfo> productList;

	public String getDeposit() {
		return deposit;
	}

	public List<String> getPolicyMap() {
		return policyMap;
	}

	public List<ProductInfo> getProductList() {
		return productList;
	}
}
