/*
 * Serializable holder for a unit deposit plus banner, recommended product and product category
 * lists. Unlike a plain bean, each list setter appends the given items to the list already held
 * instead of replacing it, so repeated calls accumulate entries.
 */
package com.jalnedex.zzx.user.model.material_store;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialStoreInfo implements Serializable{

	private int unitDeposit=0;
	private List<BannerInfo> mBannerInfoList = new ArrayList<BannerInfo>();
	private List<ProductInfo> mProductRecommendList = new ArrayList<ProductInfo>();
	private List<ProductCategoryInfo> mProductCatInfoList=new ArrayList<ProductCategoryInfo>();
	
	/**
	 * Returns the internal list, so callers can change its contents directly.
	 */
	public List<ProductCategoryInfo> getmProductCatInfoList() {
		return mProductCatInfoList;
	}
	/**
	 * Setting the same list twice adds its items twice, and a null argument throws
	 * NullPointerException from the loop.
	 */
	public void setmProductCatInfoList(List<ProductCategoryInfo> mProductCatInfoList) {
		for (ProductCategoryInfo mpcInfo : mProductCatInfoList) {
			this.mProductCatInfoList.add(mpcInfo);
		}
	}
	public List<ProductInfo> getmProductRecommendList() {
		return mProductRecommendList;
	}
	public void setmProductRecommendList(List<ProductInfo> mProductRecommendList) {
		for (ProductInfo mpInfo : mProductRecommendList) {
			this.mProductRecommendList.add(mpInfo);
		}
	}
	public List<BannerInfo> getmBannerInfoList() {
		return mBannerInfoList;
	}
	public void setmBannerInfoList(List<BannerInfo> mBannerInfoList) {
		for (BannerInfo mbInfo : mBannerInfoList) {
			this.mBannerInfoList.add(mbInfo);
		}
	}
	public int getUnitDeposit() {
		return unitDeposit;
	}
	public void setUnitDeposit(int unitDeposit) {
		this.unitDeposit = unitDeposit;
	}
	
	
}
