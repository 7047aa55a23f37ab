/*
 * Extends RequestOrderInfo with description, size, tag, image, offer and merchant data for one
 * request order. It declares its own status and offerCount fields and overrides their accessors,
 * so values set through this class live here and the parent's private copies stay untouched. The
 * list fields start as empty lists. setImageList adds to the existing list, while the other
 * setters replace the stored reference.
 */
package com.jalnedex.zzx.user.model.main_material;

import com.jalnedex.zzx.user.model.ImageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：需求单详情，是RequestOrderInfo继承
 */
public class RequestOrderDetailInfo extends RequestOrderInfo {

    //需求描述
    private String comment;

    //尺寸标题和具体数值
    private String sizeTitle;
    private String sizeValue;

    //分类标签
    HashMap<String, List<SubItemInfo>> tagsMap = new HashMap<String, List<SubItemInfo>>();

    //长宽高
    private String length;
    private String width;
    private String height;

    private String status;
    private String offerCount;
    private List<ImageInfo> imageList = new ArrayList<ImageInfo>();

    private List<RequestOrderOfferInfo> offerItemList = new ArrayList<RequestOrderOfferInfo>();
    private List<MerchantInfo> merchantList = new ArrayList<MerchantInfo>();

    public List<MerchantInfo> getMerchantList() {
        return merchantList;
    }

    public void setMerchantList(List<MerchantInfo> merchantList) {
        this.merchantList = merchantList;
    }

    public List<RequestOrderOfferInfo> getOfferItemList() {
        return offerItemList;
    }

    public void setOfferItemList(List<RequestOrderOfferInfo> offerItemList) {
        this.offerItemList = offerItemList;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSizeTitle() {
        return sizeTitle;
    }

    public void setSizeTitle(String sizeTitle) {
        this.sizeTitle = sizeTitle;
    }

    public String getSizeValue() {
        return sizeValue;
    }

    public void setSizeValue(String sizeValue) {
        this.sizeValue = sizeValue;
    }

    public HashMap<String, List<SubItemInfo>> getTagsMap() {
        return tagsMap;
    }

    public void setTagsMap(HashMap<String, List<SubItemInfo>> tagsMap) {
        this.tagsMap = tagsMap;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(String offerCount) {
        this.offerCount = offerCount;
    }

    public List<ImageInfo> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageInfo> imageList) {
        // Appends instead of replacing: calling it twice with lists of 2 and 3 images leaves 5 in
        // imageList, and a null argument changes nothing. getImageList returns this same list
        // object, so callers can also add to it directly.
        if(imageList != null){
            for(ImageInfo info:imageList){
                this.imageList.add(info);
            }
        }
    }
}
