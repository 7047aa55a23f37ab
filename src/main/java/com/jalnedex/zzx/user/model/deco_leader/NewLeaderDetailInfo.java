/*
 * Groups one leader's detail data: a BasicLeaderInfo record, lists of projects, scores and
 * evaluations, sharing info, and two counts. The counts are strings stored separately from the
 * lists, so nothing here keeps projectListSize equal to projList's length or commentSize equal to
 * the number of evaluations. Each list and nested object is stored as given and stays null until
 * set.
 */
package com.jalnedex.zzx.user.model.deco_leader;

import java.io.Serializable;
import com.jalnedex.zzx.user.activity.deco_leader.SharingDetailInfo;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluationListInfo;

import java.util.List;

public class NewLeaderDetailInfo implements Serializable {
	private BasicLeaderInfo leader;
	private List<NewLeaderProjectInfo> projList;
	/**
	 * Each score entry refers to a project by projId only; nothing here checks that the id matches
	 * an entry in projList.
	 */
	private List<NewLeaderSocreInfo> scoreList;
	private List<EvaluationListInfo> evaluationListInfos;
	private SharingDetailInfo sharingDetailInfo;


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

	private String projectListSize;
	private String commentSize;

	public SharingDetailInfo getSharingDetailInfo() {
		return sharingDetailInfo;
	}

	public void setSharingDetailInfo(SharingDetailInfo sharingDetailInfo) {
		this.sharingDetailInfo = sharingDetailInfo;
	}

	public List<NewLeaderProjectInfo> getProjList() {
		return projList;
	}

	public void setProjList(List<NewLeaderProjectInfo> projList) {
		this.projList = projList;
	}

	public List<NewLeaderSocreInfo> getScoreList() {
		return scoreList;
	}

	public void setScoreList(List<NewLeaderSocreInfo> scoreList) {
		this.scoreList = scoreList;
	}

	public BasicLeaderInfo getLeader() {
		return leader;
	}

	public void setLeader(BasicLeaderInfo leader) {
		this.leader = leader;
	}

	public List<EvaluationListInfo> getEvaluationListInfos() {
		return evaluationListInfos;
	}

	public void setEvaluationListInfos(List<EvaluationListInfo> evaluationListInfos) {
		this.evaluationListInfos = evaluationListInfos;
	}

}
