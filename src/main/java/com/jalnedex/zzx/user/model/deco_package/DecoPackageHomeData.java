/*
 * Groups four lists: banners, packages, and two separate DecoCompanyInfo lists named
 * qualityCompanies and peopleCompanies. Unlike the other models here, it does not implement
 * Serializable, so passing it to java.io serialization throws NotSerializableException.
 */
package com.jalnedex.zzx.user.model.deco_package;

import com.jalnedex.zzx.user.model.BannerInfo;

import java.util.List;

public class DecoPackageHomeData {
    private List<BannerInfo> banner;
    private List<DecoPackageInfo> packages;
    /**
     * Shares its element type with peopleCompanies and is told apart from it only by field name;
     * each getter returns its own stored list, not a copy.
     */
    private List<DecoCompanyInfo> qualityCompanies;
    private List<DecoCompanyInfo> peopleCompanies;
    public List<BannerInfo> getBanner() {
        return banner;
    }
    public void setBanner(List<BannerInfo> banner) {
        this.banner = banner;
    }

    public List<DecoPackageInfo> getPackages() {
        return packages;
    }

    public void setPackages(List<DecoPackageInfo> packages) {
        this.packages = packages;
    }

    public List<DecoCompanyInfo> getQualityCompanies() {
        return qualityCompanies;
    }

    public void setQualityCompanies(List<DecoCompanyInfo> qualityCompanies) {
        this.qualityCompanies = qualityCompanies;
    }

    public List<DecoCompanyInfo> getPeopleCompanies() {
        return peopleCompanies;
    }

    public void setPeopleCompanies(List<DecoCompanyInfo> peopleCompanies) {
        this.peopleCompanies = peopleCompanies;
    }
}
