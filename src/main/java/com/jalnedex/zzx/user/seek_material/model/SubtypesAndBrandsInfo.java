/*
 * Serializable pair of lists holding the subtypes and the brands for a material category. Each
 * list is held by reference through its setter and starts as null.
 */
package com.jalnedex.zzx.user.seek_material.model;

import com.jalnedex.zzx.user.model.main_material.BrandInfo;
import com.jalnedex.zzx.user.model.main_material.SubItemInfo;

import java.io.Serializable;
import java.util.List;

public class SubtypesAndBrandsInfo implements Serializable {

    /**
     * Fixed at 1L for Java serialization compatibility.
     */
    private static final long serialVersionUID = 1L;
    
    
    private List<SubItemInfo> subtypeList;
    
    private List<BrandInfo> brandList;

    public List<SubItemInfo> getSubtypeList() {
        return subtypeList;
    }

    public void setSubtypeList(List<SubItemInfo> subtypeList) {
        this.subtypeList = subtypeList;
    }

    public List<BrandInfo> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandInfo> brandList) {
        this.brandList = brandList;
    }

    /**
     * Static accessor that returns the serialVersionUID constant.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
