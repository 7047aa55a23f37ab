/*
 * Holds seven lists of items for a first page screen. Each list starts as an empty ArrayList, so a
 * getter returns null only after a replacing setter has stored null. Five setters (shortcuts, ads,
 * media, leaders, templates) copy each element into the existing list. The big-shortcut and
 * designer-work setters instead swap in the caller's list itself. Getters hand out the live lists,
 * so changes made through them change this object.
 */
package com.jalnedex.zzx.user.model;

import com.jalnedex.zzx.user.seek_designer.model.WorkInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FirstPageInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<AdvertisementInfo> mAdsList = new ArrayList<AdvertisementInfo>();
    private List<MediaInfo> mMediaList = new ArrayList<MediaInfo>();
    private List<LeaderInfo> mLeaderList = new ArrayList<LeaderInfo>();
    private List<TemplateDesignInfo> mTemplateList = new ArrayList<TemplateDesignInfo>();
    private List<ShortCutInfo> mShortCutList = new ArrayList<ShortCutInfo>();
    private List<ShortCutInfo> mBigShortCutList = new ArrayList<ShortCutInfo>();
    private List<WorkInfo> mDesignerWorkList = new ArrayList<WorkInfo>();

    public List<WorkInfo> getmDesignerWorkList() {
		return mDesignerWorkList;
	}

	/**
	 * Stores the given reference, so later changes to the caller's list show here; a null argument
	 * is kept as is.
	 */
	public void setmDesignerWorkList(List<WorkInfo> mDesignerWorkList) {
		this.mDesignerWorkList = mDesignerWorkList;
	}

	public List<ShortCutInfo> getmBigShortCutList() {
        return mBigShortCutList;
    }

    public void setmBigShortCutList(List<ShortCutInfo> mBigShortCutList) {
        this.mBigShortCutList = mBigShortCutList;
    }

    public List<ShortCutInfo> getmShortCutList() {
        return mShortCutList;
    }

    public void setmShortCutList(List<ShortCutInfo> mShortCutList) {
        // Appends rather than replaces: calling this twice with two items each time leaves four
        // entries, and a null argument throws NullPointerException in the loop.
        for (ShortCutInfo item : mShortCutList){
            this.mShortCutList.add(item);
        }
    }

    public List<AdvertisementInfo> getmAdsList() {
        return mAdsList;
    }

    /**
     * Follows the same append rule as the shortcut setter; to replace the contents, clear the list
     * obtained from getmAdsList first.
     */
    public void setmAdsList(List<AdvertisementInfo> mAdsList) {
        for (AdvertisementInfo item : mAdsList){
            this.mAdsList.add(item);
        }
    }

    public List<MediaInfo> getmMediaList() {
        return mMediaList;
    }

    public void setmMediaList(List<MediaInfo> mMediaList) {
        for (MediaInfo item : mMediaList){
            this.mMediaList.add(item);
        }
    }

    public List<LeaderInfo> getmLeaderList() {
        return mLeaderList;
    }

    public void setmLeaderList(List<LeaderInfo> mLeaderList) {
        for (LeaderInfo item : mLeaderList){
            this.mLeaderList.add(item);
        }
    }

    public List<TemplateDesignInfo> getmTemplateList() {
        return mTemplateList;
    }

    public void setmTemplateList(List<TemplateDesignInfo> mTemplateList) {
        for (TemplateDesignInfo item : mTemplateList){
            this.mTemplateList.add(item);
        }
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
