/*
 * Bundles a list of tag groups with a list of images into one serializable result; both lists are
 * stored as given, stay null until set, and nothing here links an image to a tag.
 */
package com.jalnedex.zzx.user.model.deco_beautymap;

import java.io.Serializable;
import java.util.List;

/**
 * 美图的所有标签和数据
 */
public class BeautymapPullModel implements Serializable{

    private List<BeautyTagModel> tags;
    private List<BeautymapImageInfo> beautyImageList;

    public List<BeautyTagModel> getTags() {
        return tags;
    }

    public void setTags(List<BeautyTagModel> tags) {
        this.tags = tags;
    }

    public List<BeautymapImageInfo> getBeautyImageList() {
        return beautyImageList;
    }

    public void setBeautyImageList(List<BeautymapImageInfo> beautyImageList) {
        this.beautyImageList = beautyImageList;
    }
}
