/*
 * Collects a new material request as public strings, all starting null. Sizes and price bounds are
 * text rather than numbers, and styles, textures, preferTags and combos are each held in one
 * string.
 */
package com.jalnedex.zzx.user.model.main_material;

/**
 * 描述：用户新建材料需求的信息类
 */
public class NewMaterialRequirmentInfo {
    private static final long serialVersionUID = 1L;

    public String l1TypeId;
    public String l2TypeId;
    public String l3TypeId;
    public String comment;
    public String width;
    public String length;
    public String height;
    public String priceFrom;
    public String priceTo;

    public String styles;
    public String textures;
    public String preferTags;
    public String combos;

    public String districtCode;//城市代码
    public String owner; //用户昵称
    public String mobile;//手机号
    public String userAgent;//客户端标识
    public String ownerId;
    public String expectTime;//期望时间
    public String attachments;
}
