/*
 * Holds the content of a first page as one serializable object: an advertisement list, four
 * shortcut lists, a leader ranking, and lists of packages and companies. Callers fill it through
 * the setters and read it back through the getters, and no method does more than store or return a
 * reference. The five list fields start as empty lists, while leadersRank, packages and companies
 * start as null, so readers must check those three before use. LeadersRank and its LeaderTag are
 * inner classes, so each can only be created from an instance of the class that encloses it.
 */
package com.jalnedex.zzx.user.model;

import com.jalnedex.zzx.user.model.deco_package.DecoCompanyInfo;
import com.jalnedex.zzx.user.model.deco_package.DecoPackageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewFirstPageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These start as empty lists, so their getters return non-null until a setter is given null.
     * Each setter stores the given list itself rather than a copy, so later changes the caller
     * makes to that list show up here.
     */
    private List<AdvertisementInfo> mAdsList = new ArrayList<AdvertisementInfo>();
    private List<ShortCutInfo> mSmallShortCutList = new ArrayList<ShortCutInfo>();
    private List<ShortCutInfo> mUniqueList = new ArrayList<ShortCutInfo>();
    private List<ShortCutInfo> mBigShortCutList = new ArrayList<ShortCutInfo>();
    private List<ShortCutInfo> mLineShortCutList = new ArrayList<ShortCutInfo>();
    private LeadersRank leadersRank;
    /**
     * packages and companies have no initializer, so each stays null until setPackages or
     * setCompanies is called.
     */
    private List<DecoPackageInfo> packages;
    private List<DecoCompanyInfo> companies;

    public List<AdvertisementInfo> getmAdsList() {
        return mAdsList;
    }
    public void setmAdsList(List<AdvertisementInfo> mAdsList) {
        this.mAdsList = mAdsList;
    }
    public List<ShortCutInfo> getmSmallShortCutList() {
        return mSmallShortCutList;
    }
    public void setmSmallShortCutList(List<ShortCutInfo> mSmallShortCutList) {
        this.mSmallShortCutList = mSmallShortCutList;
    }
    public List<ShortCutInfo> getmUniqueList() {
        return mUniqueList;
    }
    public void setmUniqueList(List<ShortCutInfo> mUniqueList) {
        this.mUniqueList = mUniqueList;
    }
    public List<ShortCutInfo> getmBigShortCutList() {
        return mBigShortCutList;
    }
    public void setmLineShortCutList(List<ShortCutInfo> mLineShortCutList) {
        this.mLineShortCutList = mLineShortCutList;
    }
    public List<ShortCutInfo> getmLineShortCutList() {
        return mLineShortCutList;
    }
    public void setmBigShortCutList(List<ShortCutInfo> mBigShortCutList) {
        this.mBigShortCutList = mBigShortCutList;
    }
    public LeadersRank getLeadersRank() {
        return leadersRank;
    }
    public void setLeadersRank(LeadersRank leadersRank) {
        this.leadersRank = leadersRank;
    }

    public List<DecoPackageInfo> getPackages() {
        return packages;
    }

    public void setPackages(List<DecoPackageInfo> packages) {
        this.packages = packages;
    }

    public List<DecoCompanyInfo> getCompanies() {
        return companies;
    }

    public void setCompanies(List<DecoCompanyInfo> companies) {
        this.companies = companies;
    }

    /**
     * Static accessor for the class's serialization version constant, 1L.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * This is a non-static inner class, so it is built with outerInstance.new LeadersRank() and
     * keeps a reference to that outer object, which Java serialization writes along with it.
     * leaderTags starts null.
     */
    public class LeadersRank implements Serializable {
        private String buttonTitle;
        private List<LeaderTag> leaderTags;
        public String getButtonTitle() {
            return buttonTitle;
        }
        public void setButtonTitle(String buttonTitle) {
            this.buttonTitle = buttonTitle;
        }
        public List<LeaderTag> getLeaderTags() {
            return leaderTags;
        }
        public void setLeaderTags(List<LeaderTag> leaderTags) {
            this.leaderTags = leaderTags;
        }
        /**
         * LeaderTag is also non-static, so it needs a LeadersRank instance to be created;
         * leaderInfos starts null.
         */
        public class LeaderTag implements Serializable {
            private String title;
            private List<LeaderInfo> leaderInfos;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<LeaderInfo> getLeaderInfos() {
                return leaderInfos;
            }

            public void setLeaderInfos(List<LeaderInfo> leaderInfos) {
                this.leaderInfos = leaderInfos;
            }
        }
    }
}
