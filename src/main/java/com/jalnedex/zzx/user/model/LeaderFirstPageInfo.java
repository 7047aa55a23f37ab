/*
 * Holds the data for one first-page payload: the quality leader list, named groups of leader
 * lists, a share-info object, a more-link URL and ShigongGUIfan entries, each with a name, update
 * time and URL. All state passes through plain accessors with no logic between them.
 */
package com.jalnedex.zzx.user.model;

import com.jalnedex.zzx.user.activity.deco_leader.SharingDetailInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeaderFirstPageInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String gfMoreUrl;
	
	/**
	 * The fields are public and have no accessors. leaderList starts null until a caller assigns
	 * it.
	 */
	public static class PublicLeaderSet implements Serializable{
		public List<LeaderInfo> leaderList;
		public String sortTitle;
	}
	
	/**
	 * Both lists start empty rather than null, and the getters return the same list instance.
	 * Callers' adds and removes therefore change this object directly.
	 */
	private List<LeaderInfo> qualityLeaderList = new ArrayList<LeaderInfo>();
	private List<PublicLeaderSet> publicLeaderListSet = new ArrayList<PublicLeaderSet>();
	
	public SharingDetailInfo getmShareInfo() {
		return mShareInfo;
	}

	public void setmShareInfo(SharingDetailInfo mShareInfo) {
		this.mShareInfo = mShareInfo;
	}

	private SharingDetailInfo mShareInfo;
	public static class ShigongGUIfan implements Serializable {
		private String name;
		private String updTime;
		private String url;
	
		public String getName() {
			return name;
		}
	
		public void setName(String name) {
			this.name = name;
		}
	
		public String getUpdTime() {
			return updTime;
		}
	
		public void setUpdTime(String updTime) {
			this.updTime = updTime;
		}
	
		public String getUrl() {
			return url;
		}
	
		public void setUrl(String url) {
			this.url = url;
		}
	
	}
	
	public String getGfMoreUrl() {
		return gfMoreUrl;
	}

	public void setGfMoreUrl(String gfMoreUrl) {
		this.gfMoreUrl = gfMoreUrl;
	}

	public List<ShigongGUIfan> getSggfFileList() {
		return sggfFileList;
	}

	public void setSggfFileList(List<ShigongGUIfan> sggfFileList) {
		this.sggfFileList = sggfFileList;
	}

	/**
	 * Unlike the two leader lists, this list has no initializer and stays null until
	 * setSggfFileList runs.
	 */
	private List<ShigongGUIfan> sggfFileList;
	
	public List<PublicLeaderSet> getPublicLeaderListSet() {
		return publicLeaderListSet;
	}

	public void setPublicLeaderListSet(List<PublicLeaderSet> publicLeaderListSet) {
		this.publicLeaderListSet = publicLeaderListSet;
	}

	public List<LeaderInfo> getQualityLeaderList() {
		return qualityLeaderList;
	}

	public void setQualityLeaderList(List<LeaderInfo> qualityLeaderList) {
		this.qualityLeaderList = qualityLeaderList;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
