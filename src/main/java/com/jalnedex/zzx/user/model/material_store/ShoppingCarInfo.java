package com.jalnedex.zzx.user.model.material_store;

import java.util.List;
import java.util.Map;

public class ShoppingCarInfo {
	private String deposit;
	private Map<String, Float> policyMap;
	private List<ProductInfo> productList;

	public String getDeposit() {
		return deposit;
	}

	public Map<String, Float> getPolicyMap() {
		return policyMap;
	}

	public List<ProductInfo> getProductList() {
		return productList;
	}
}
