/*
 * Gathers the data for one designer into one object: the designer record, lists of works, credits
 * and evaluations, sharing info, and three counts. The counts are strings set separately from the
 * lists, so nothing here keeps commentSize, projectListSize or creditSize equal to any list's
 * length. Lists and nested objects stay null until set.
 */
package com.jalnedex.zzx.user.model.deco_designer;

import java.io.Serializable;
import com.jalnedex.zzx.user.activity.deco_leader.SharingDetailInfo;
import com.jalnedex.zzx.user.model.deco_leader.NewIntegralInfo;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluationListInfo;
import com.jalnedex.zzx.user.seek_designer.model.DesignerInfo;
import com.jalnedex.zzx.user.seek_designer.model.ProjectInfo;

import java.util.List;

public class NewDesignerDetailInfo implements Serializable {
	private DesignerInfo designer;
	private List<ProjectInfo> works;
	private List<NewIntegralInfo> credits;
	/**
	 * Counts are text, so callers that need a number must parse them and handle null or empty
	 * values.
	 */
	private String commentSize;
	private String projectListSize;
	private SharingDetailInfo sharingDetailInfo;
	private String creditSize;

	public List<EvaluationListInfo> getEvaluationListInfos() {
		return evaluationListInfos;
	}

	public void setEvaluationListInfos(List<EvaluationListInfo> evaluationListInfos) {
		this.evaluationListInfos = evaluationListInfos;
	}

	/**
	 * Serializing this object also serializes every nested list and object, so each element type
	 * must be serializable at runtime or writing fails.
	 */
	private List<EvaluationListInfo> evaluationListInfos;
	public String getCreditSize() {
		return creditSize;
	}

	public void setCreditSize(String creditSize) {
		this.creditSize = creditSize;
	}

	public SharingDetailInfo getSharingDetailInfo() {
		return sharingDetailInfo;
	}

	public void setSharingDetailInfo(SharingDetailInfo sharingDetailInfo) {
		this.sharingDetailInfo = sharingDetailInfo;
	}

	public String getProjectListSize() {
		return projectListSize;
	}

	public void setProjectListSize(String projectListSize) {
		this.projectListSize = projectListSize;
	}

	public String getCommentSize() {
		return commentSize;
	}

	public void setCommentSize(String commentSize) {
		this.commentSize = commentSize;
	}

	public DesignerInfo getDesigner() {
		return designer;
	}

	public void setDesigner(DesignerInfo designer) {
		this.designer = designer;
	}

	public List<ProjectInfo> getWorks() {
		return works;
	}

	public void setWorks(List<ProjectInfo> works) {
		this.works = works;
	}

	public List<NewIntegralInfo> getCredits() {
		return credits;
	}

	public void setCredits(List<NewIntegralInfo> credits) {
		this.credits = credits;
	}
	
	
}
