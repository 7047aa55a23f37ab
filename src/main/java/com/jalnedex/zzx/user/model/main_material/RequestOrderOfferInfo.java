/*
 * Carries one material offer: product identity, model and type levels, prices, stock, descriptive
 * attributes, images and rich descriptions, payment and groupon settings, favorite state, and the
 * order id and submit time tied to it. It embeds the owning merchant as a MerchantInfo, its
 * ActionInfo buttons and a MaterialOptionInfo template, and Java serialization writes each of
 * these non-null nested objects along with it. descs and imgList start empty and are filled
 * through their getters; the other references stay null until set.
 */
package com.jalnedex.zzx.user.model.main_material;

import com.jalnedex.zzx.user.model.ImageInfo;
import com.jalnedex.zzx.user.seek_material.model.GraphicsTextInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestOrderOfferInfo implements Serializable {
	/**
	 * Null until setActionInfos is called, unlike descs and imgList.
	 */
	private List<ActionInfo> actionInfos;
	private String brandId;
	private String brandName;
	/**
	 * A primitive flag that defaults to false. favoriteId holds a separate string, and nothing
	 * here keeps the two in step.
	 */
	private boolean collectStatus;
	private String combo;
	private String deliveryInstall;
	/**
	 * Starts as an empty ArrayList with no setter, so descriptions are added to the list getDescs
	 * returns.
	 */
	private List<GraphicsTextInfo> descs = new ArrayList<>();
	private String favoriteId;
	private String fullPaySupported;
	private String groupon;
	private String grouponOrderStarted;
	private String id;
	/**
	 * Same pattern as descs: created up front, no setter, filled through getImgList.
	 */
	private List<ImageInfo> imgList = new ArrayList<>();
	/**
	 * Type ids for three levels, plus l3Type as a separate text value; all are stored as given.
	 */
	private String l1TypeId;
	private String l2TypeId;
	private String l3Type;
	private String l3TypeId;
	private String logo;
	private String merchantId;
	/**
	 * A full MerchantInfo kept beside the plain merchantId string. The two are set separately and
	 * are not checked against each other.
	 */
	private MerchantInfo merchantInfo;
	private String model;
	/**
	 * The accessors are getmTemplateOptionInfo and setmTemplateOptionInfo, so callers and bean
	 * tools must use that exact spelling with the lowercase m.
	 */
	private MaterialOptionInfo mTemplateOptionInfo;
	private String name;
	private String onlyOpenInCampaign;
	private String orderId;
	private String orderStarted;
	/**
	 * originPrice and price are strings, so any comparison or discount arithmetic has to parse
	 * them first.
	 */
	private String originPrice;
	/**
	 * These payment fields repeat those on MerchantInfo. This object keeps its own values and does
	 * not read them from the embedded merchantInfo.
	 */
	private String payType;
	private String payTypeTxt;
	private String postSales;
	private String price;
	private String size;
	private String softness;
	/**
	 * Stock is text and is not checked here, so callers decide how to read it.
	 */
	private String stock;
	private String structure;
	private String style;
	/**
	 * submitTime is stored as given, and this class fixes no format for it.
	 */
	private String submitTime;
	/**
	 * Unlike PublishInfo.tags this is a single string, not a list, and no splitting happens here.
	 */
	private String tags;
	private String texture;
	private String tuanLogo;

	public List<ActionInfo> getActionInfos() {
		return actionInfos;
	}

	public void setActionInfos(List<ActionInfo> actionInfos) {
		this.actionInfos = actionInfos;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public boolean isCollectStatus() {
		return collectStatus;
	}

	public void setCollectStatus(boolean collectStatus) {
		this.collectStatus = collectStatus;
	}

	public void setCombo(String combo) {
		this.combo = combo;
	}

	public void setDeliveryInstall(String deliveryInstall) {
		this.deliveryInstall = deliveryInstall;
	}

	public List<GraphicsTextInfo> getDescs() {
		return descs;
	}

	public String getFavoriteId() {
		return favoriteId;
	}

	public void setFavoriteId(String favoriteId) {
		this.favoriteId = favoriteId;
	}

	public String getFullPaySupported() {
		return fullPaySupported;
	}

	public void setFullPaySupported(String fullPaySupported) {
		this.fullPaySupported = fullPaySupported;
	}

	public String getGroupon() {
		return groupon;
	}

	public void setGroupon(String groupon) {
		this.groupon = groupon;
	}

	public String getGrouponOrderStarted() {
		return grouponOrderStarted;
	}

	public void setGrouponOrderStarted(String grouponOrderStarted) {
		this.grouponOrderStarted = grouponOrderStarted;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<ImageInfo> getImgList() {
		return imgList;
	}

	public void setL1TypeId(String l1TypeId) {
		this.l1TypeId = l1TypeId;
	}

	public void setL2TypeId(String l2TypeId) {
		this.l2TypeId = l2TypeId;
	}

	public void setL3Type(String l3Type) {
		this.l3Type = l3Type;
	}

	public void setL3TypeId(String l3TypeId) {
		this.l3TypeId = l3TypeId;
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

	public MerchantInfo getMerchantInfo() {
		return merchantInfo;
	}

	public void setMerchantInfo(MerchantInfo merchantInfo) {
		this.merchantInfo = merchantInfo;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public MaterialOptionInfo getmTemplateOptionInfo() {
		return mTemplateOptionInfo;
	}

	public void setmTemplateOptionInfo(MaterialOptionInfo mTemplateOptionInfo) {
		this.mTemplateOptionInfo = mTemplateOptionInfo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOnlyOpenInCampaign() {
		return onlyOpenInCampaign;
	}

	public void setOnlyOpenInCampaign(String onlyOpenInCampaign) {
		this.onlyOpenInCampaign = onlyOpenInCampaign;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderStarted() {
		return orderStarted;
	}

	public void setOrderStarted(String orderStarted) {
		this.orderStarted = orderStarted;
	}

	public String getOriginPrice() {
		return originPrice;
	}

	public void setOriginPrice(String originPrice) {
		this.originPrice = originPrice;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayTypeTxt() {
		return payTypeTxt;
	}

	public void setPayTypeTxt(String payTypeTxt) {
		this.payTypeTxt = payTypeTxt;
	}

	public String getPostSales() {
		return postSales;
	}

	public void setPostSales(String postSales) {
		this.postSales = postSales;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setSoftness(String softness) {
		this.softness = softness;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public void setStructure(String structure) {
		this.structure = structure;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public void setTexture(String texture) {
		this.texture = texture;
	}

	public void setTuanLogo(String tuanLogo) {
		this.tuanLogo = tuanLogo;
	}
}
