/*
 * Wraps a list of ProductInfo entries in a serializable holder. The setter stores the list and the
 * getter returns that same reference, without making a copy.
 */
package com.jalnedex.zzx.user.model.material_store;

import java.io.Serializable;
import java.util.List;

public class ProductCategoryInfo implements Serializable {
	private List<ProductInfo> mProductInfoList;

	public List<ProductInfo> getmProductInfoList() {
		return mProductInfoList;
	}

	public void setmProductInfoList(List<ProductInfo> mProductInfoList) {
		this.mProductInfoList = mProductInfoList;
	}
}
