/*
 * Serializable holder for two BrandInfo lists, brands and sub-categories, each starting empty so
 * the getters return a list until a setter passes null.
 */
package com.jalnedex.zzx.user.model.material_store;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialConditionInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private List<BrandInfo> mBrandList = new ArrayList<BrandInfo>();
	private List<BrandInfo> mSubCatList = new ArrayList<BrandInfo>();
	
	public List<BrandInfo> getmBrandList() {
		return mBrandList;
	}
	/**
	 * Stores the caller's list itself without copying, so later changes on either side are shared.
	 */
	public void setmBrandList(List<BrandInfo> mBrandList) {
		this.mBrandList = mBrandList;
	}
	public List<BrandInfo> getmSubCatList() {
		return mSubCatList;
	}
	public void setmSubCatList(List<BrandInfo> mSubCatList) {
		this.mSubCatList = mSubCatList;
	}
}
