/*
 * Serializable container that groups three lists used by the material seek screen: merchants,
 * image-and-text articles, and the selectable options under a material type. Setters store the
 * list reference they are given, and getters return it unchanged.
 */
package com.jalnedex.zzx.user.seek_material.model;

import com.jalnedex.zzx.user.model.main_material.ItemInfo;
import com.jalnedex.zzx.user.model.main_material.MerchantInfo;

import java.io.Serializable;
import java.util.List;

public class SeekMaterialInfo implements Serializable {

    /**
     * Fixed at 1L, so serialized data stays compatible only while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;


    /**
     * Null until set, so callers must check before iterating.
     */
    private List<MerchantInfo> merchantList;

    private List<ArticleInfo> imageTextList;

    
    //材料分类下可选项
    private List<ItemInfo> typeInfoList;

    public List<MerchantInfo> getMerchantList() {
        return merchantList;
    }

    public void setMerchantList(List<MerchantInfo> merchantList) {
        this.merchantList = merchantList;
    }

    public List<ArticleInfo> getImageTextList() {
        return imageTextList;
    }

    public void setImageTextList(List<ArticleInfo> imageTextList) {
        this.imageTextList = imageTextList;
    }

    public List<ItemInfo> getTypeInfoList() {
        return typeInfoList;
    }

    public void setTypeInfoList(List<ItemInfo> typeInfoList) {
        this.typeInfoList = typeInfoList;
    }

    /**
     * Static accessor for the serialVersionUID constant.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
