/*
 * Groups the parts of a designer-seeking result: one designer, a list of designers, the viewer's
 * own work, share details and a list of works. Each setter stores the reference it is given, so a
 * getter returns that same list or object. Anything never set stays null.
 */
package com.jalnedex.zzx.user.seek_designer.model;

import com.jalnedex.zzx.user.activity.deco_leader.SharingDetailInfo;

import java.util.List;

public class SeekDesignerInfo {
	private DesignerInfo designer;
	private List<DesignerInfo> designers;
	private WorkInfo myWork;
	private SharingDetailInfo shareInfo;
	private List<WorkInfo> works;

	public DesignerInfo getDesigner() {
		return designer;
	}

	public void setDesigner(DesignerInfo designer) {
		this.designer = designer;
	}

	public List<DesignerInfo> getDesigners() {
		return designers;
	}

	public void setDesigners(List<DesignerInfo> designers) {
		this.designers = designers;
	}

	public WorkInfo getMyWork() {
		return myWork;
	}

	public void setMyWork(WorkInfo myWork) {
		this.myWork = myWork;
	}

	public SharingDetailInfo getShareInfo() {
		return shareInfo;
	}

	public void setShareInfo(SharingDetailInfo shareInfo) {
		this.shareInfo = shareInfo;
	}

	public List<WorkInfo> getWorks() {
		return works;
	}

	public void setWorks(List<WorkInfo> works) {
		this.works = works;
	}
}
