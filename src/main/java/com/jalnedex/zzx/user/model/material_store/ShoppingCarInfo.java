/*
 * Holds a cart: its product list, a deposit kept as text, and a map from string keys to float
 * values.
 */
package com.jalnedex.zzx.user.model.material_store;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCarInfo {
	private String deposit;
	/**
	 * Starts empty and has no setter. Callers fill it through the map that getPolicyMap returns,
	 * which is this same live instance.
	 */
	private Map<String, Float> policyMap = new HashMap<String, Float>();
	private List<ProductInfo> productList;

	public String getDeposit() {
		return deposit;
	}

	public void setDeposit(String deposit) {
		this.deposit = deposit;
	}

	public Map<String, Float> getPolicyMap() {
		return policyMap;
	}

	public List<ProductInfo> getProductList() {
		return productList;
	}

	public void setProductList(List<ProductInfo> productList) {
		this.productList = productList;
	}
}
