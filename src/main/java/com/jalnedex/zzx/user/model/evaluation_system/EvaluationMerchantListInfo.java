/*
 * Holds one entry of a merchant's evaluation list: the comment time, the owner's name and head
 * photo, an order id, and that entry's evaluations as a list of EvaluationListInfo. It is a plain
 * serializable bean with no logic, so setters store the references they are given and getters
 * return them unchanged.
 */
package com.jalnedex.zzx.user.model.evaluation_system;

import java.io.Serializable;
import java.util.List;

public class EvaluationMerchantListInfo implements Serializable {
	private String commentTime;
	private List<EvaluationListInfo> evaluationList;
	private String orderId;
	private String ownerName;
	private String ownerPhotoHead;

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public List<EvaluationListInfo> getEvaluationList() {
		return evaluationList;
	}

	public void setEvaluationList(List<EvaluationListInfo> evaluationList) {
		this.evaluationList = evaluationList;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getOwnerPhotoHead() {
		return ownerPhotoHead;
	}

	public void setOwnerPhotoHead(String ownerPhotoHead) {
		this.ownerPhotoHead = ownerPhotoHead;
	}
}
