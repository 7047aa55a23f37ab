/*
 * Holds the detail view of one project as a serializable bean: owner and leader contact data,
 * house and decoration attributes, scores, and a list of ProjectImageInfo entries. Most accessors
 * simply read or assign a field, but three differ. The image-list setter copies its argument into
 * a fresh ArrayList. The description and user-comment getters replace missing text with fixed
 * placeholder strings, so a getter can return something other than what its setter stored.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectDetailInfo implements Serializable {

	private String project_Id;
	private String project_leader_id;
	private String project_soc;
	private String project_city;
	private String project_owner;
	private String project_ownerphone;
	private String project_leader_mobile;
	private String project_housetype;
	private String project_decotype;
	private String project_house_area;
	private String project_desc;
	private String project_update_time;
	private String project_pop_index;
	/**
	 * This is a separate field from project_ownerscore below: getProjectOwnerScore and
	 * getOwnerScore read different fields, so setting one leaves the other unchanged.
	 */
	private String project_owner_score;
	private String project_praise_num;
	private String project_leader_preference;
	private String project_leader_proficent;
	private String project_leader_name;
	private String project_leader_photourl;
	private String project_ownerscore;
	/**
	 * The service and quality values are ints exposed as getServiceScore and getQualityScore, and
	 * they read 0 until set.
	 */
	private int project_servicevalue;
	private int project_qualityvalue;
	private String project_selfdesc;
	private String project_usercomments;

	private List<ProjectImageInfo> project_image_list;


	public String getProjectId() {
		return project_Id;
	}
	public void setProjectId(String projectId) {
		this.project_Id = projectId;
	}
	public String getLeaderId() {
		return project_leader_id;
	}
	public void setLeaderId(String leaderId) {
		this.project_leader_id = leaderId;
	}
	public String getProjectCity() {
		return project_city;
	}
	public void setProjectCity(String projectCity) {
		this.project_city = projectCity;
	}
	public String getLeaderMobile() {
		return project_leader_mobile;
	}
	public void setLeaderMobile(String leaderMobile) {
		this.project_leader_mobile = leaderMobile;
	}
	public String getProjectSoc() {
		return project_soc;
	}
	public void setProjectSoc(String projectSoc) {
		this.project_soc = projectSoc;
	}
	public String getProjectOwner() {
		return project_owner;
	}
	public void setProjectOwner(String projectOwner) {
		this.project_owner = projectOwner;
	}
	public String getOwnerPhone() {
		return project_ownerphone;
	}
	public void setOwnerPhone(String ownerPhone) {
		this.project_ownerphone = ownerPhone;
	}
	public String getHouseType() {
		return project_housetype;
	}
	public void setHouseType(String houseType) {
		this.project_housetype = houseType;
	}
	public String getProjectDecoType() {
		return project_decotype;
	}
	public void setProjectDecoType(String projectDecoType) {
		this.project_decotype = projectDecoType;
	}
	public String getProjectHouseArea() {
		return project_house_area;
	}
	public void setProjectHouseArea(String projectHouseArea) {
		this.project_house_area = projectHouseArea;
	}
	public String getProjectPopIndex() {
		return project_pop_index;
	}
	public void setProjectPopIndex(String projectPopIndex) {
		this.project_pop_index = projectPopIndex;
	}
	public String getProjectOwnerScore() {
		return project_owner_score;
	}
	public void setProjectOwnerScore(String projectOwnerScore) {
		this.project_owner_score = projectOwnerScore;
	}
	public String getProjectPraiseNum() {
		return project_praise_num;
	}
	public void setProjectPraiseNum(String projectPraiseNum) {
		this.project_praise_num = projectPraiseNum;
	}
	public String getProjectLeaderName() {
		return project_leader_name;
	}
	public void setProjectLeaderName(String projectLeaderName) {
		this.project_leader_name = projectLeaderName;
	}
	public String getProjectLeaderPreference() {
		return project_leader_preference;
	}
	public void setProjectLeaderPreference(String projectLeaderPreference) {
		this.project_leader_preference = projectLeaderPreference;
	}
	public String getLeaderProficent() {
		return project_leader_proficent;
	}
	public void setLeaderProficent(String leaderProficent) {
		this.project_leader_proficent = leaderProficent;
	}
	public String getProjectSelfDesc() {
		return project_selfdesc;
	}
	public void setProjectSelfDesc(String projectSelfDesc) {
		this.project_selfdesc  = projectSelfDesc;
	}
	public List<ProjectImageInfo> getProjectImageList() {
		return project_image_list;
	}
	/**
	 * Copies the elements into a new ArrayList, so later adds or removals on the caller's list do
	 * not reach this object, though the ProjectImageInfo elements themselves are shared. The
	 * argument must be non-null because the for-each loop iterates it. getProjectImageList returns
	 * the internal list itself, so edits made through it do change this object.
	 */
	public void setProjectImageList(List<ProjectImageInfo> projectImageList) {
		this.project_image_list = new ArrayList<ProjectImageInfo>();
		for(ProjectImageInfo projectImageInfo : projectImageList){
			this.project_image_list.add(projectImageInfo);
		}
	}
	public String getUpdateTime() {
		return project_update_time;
	}
	public void setUpdateTime(String updateTime) {
		this.project_update_time = updateTime;
	}
	/**
	 * Returns the placeholder text when the stored description is the literal string null in any
	 * letter case, such as "NULL" or "null". Any other value, including an empty string, is
	 * returned unchanged. A description must be set first, because equalsIgnoreCase is called on
	 * the field.
	 */
	public String getProjectDesc() {
		if(this.project_desc.equalsIgnoreCase("null"))
			return "暂无";
		return project_desc;
	}
	public void setProjectDesc(String projectDesc) {
		this.project_desc = projectDesc;
	}
	public String getLeaderPhotoUrl() {
		return project_leader_photourl;
	}
	public void setLeaderPhotoUrl(String leaderPhotoUrl) {
		this.project_leader_photourl = leaderPhotoUrl;
	}
	public String getOwnerScore() {
		return project_ownerscore;
	}
	public void setOwnerScore(String ownerScore) {
		this.project_ownerscore = ownerScore;
	}
	public int getServiceScore() {
		return project_servicevalue;
	}
	public void setServiceScore(int serviceScore) {
		this.project_servicevalue = serviceScore;
	}
	public int getQualityScore() {
		return project_qualityvalue;
	}
	public void setQualityScore(int qualityScore) {
		this.project_qualityvalue = qualityScore;
	}
	/**
	 * Treats both a null field and an empty string as missing and writes the placeholder back into
	 * the field. After the first call, the stored value itself is the placeholder, so later getter
	 * calls and serialization see it instead of null.
	 */
	public String getUserComments(){
		if(project_usercomments == null || project_usercomments.isEmpty())
			project_usercomments = "暂无评价";
		return project_usercomments;
	}

	public void setUserComments(String userComments){
		this.project_usercomments = userComments;
	}
}
