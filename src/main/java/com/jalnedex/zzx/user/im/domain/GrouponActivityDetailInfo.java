/*
 * Plain data holder for one group-buy campaign: every field is public and set directly, with all
 * times and ids kept as raw strings, and merchants nested by brand type through the two inner
 * classes.
 */
package com.jalnedex.zzx.user.im.domain;

import java.util.List;

public class GrouponActivityDetailInfo{
    public String campaignId;
    public String name;
    public String desc;
    public String webUrl;
    public String address;
    public String logo;
    public String showBrands;
    public String process_imageUrl;
    public String process_text;
    public String bannerImageUrl;
    public String startTime;
    public String groupType;
    public String enrollStartTime;//拼量开始时间
    public String enrollDueTime;//拼量截至时间
    public String orderStartTime;//下单开始时间
    public String orderDueTime;//下单截至时间
    public String content_text;
    public String content_photo;
    public String groupId;

    /**
     * Two levels: each BrandMerchant holds a type string and its own GMerchantInfo list, and
     * nothing here checks for null or duplicates.
     */
    public List<BrandMerchant> brandMerchantList;

    public static class BrandMerchant{
        public String type;
        public List<GMerchantInfo> merchantList;
    }

    public static class GMerchantInfo{
        public String id;
        public String name;
        public String logo;
    }
}
