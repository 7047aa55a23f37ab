/*
 * Serializable aggregate for one order's detail: a ButtonAction list, ContractInfo, the
 * DecoOrderInfo project, a DecoOrderRequestInfo, DecoOrderServiceInfo, SharingHongbaoInfo and a
 * StatusInfo. The StatusInfo used here is the nested class, which extends BaseOrder and holds
 * currStatus plus a list of Orderlog entries, each with content, crtTime and type.
 */
package com.jalnedex.zzx.user.model.deco_order;

import com.jalnedex.zzx.user.model.SharingHongbaoInfo;

import java.io.Serializable;
import java.util.List;

public class DecoOrderDetailInfo implements Serializable {
	private List<ButtonAction> actions;
	private ContractInfo contractInfo;
	private DecoOrderInfo project;
	private DecoOrderRequestInfo requestInfo;
	private DecoOrderServiceInfo serviceInfo;
	private SharingHongbaoInfo sharingHongbaoInfo;
	/**
	 * Inside this class the name StatusInfo resolves to the nested DecoOrderDetailInfo.StatusInfo,
	 * which shadows the empty top-level StatusInfo in the same package, so this field never holds
	 * the top-level type.
	 */
	private StatusInfo statusInfo;

	public List<ButtonAction> getActions() {
		return actions;
	}

	public void setActions(List<ButtonAction> actions) {
		this.actions = actions;
	}

	public ContractInfo getContractInfo() {
		return contractInfo;
	}

	public void setContractInfo(ContractInfo contractInfo) {
		this.contractInfo = contractInfo;
	}

	public DecoOrderInfo getProject() {
		return project;
	}

	public void setProject(DecoOrderInfo project) {
		this.project = project;
	}

	public DecoOrderRequestInfo getRequestInfo() {
		return requestInfo;
	}

	public void setRequestInfo(DecoOrderRequestInfo requestInfo) {
		this.requestInfo = requestInfo;
	}

	public DecoOrderServiceInfo getServiceInfo() {
		return serviceInfo;
	}

	public void setServiceInfo(DecoOrderServiceInfo serviceInfo) {
		this.serviceInfo = serviceInfo;
	}

	public SharingHongbaoInfo getSharingHongbaoInfo() {
		return sharingHongbaoInfo;
	}

	public void setSharingHongbaoInfo(SharingHongbaoInfo sharingHongbaoInfo) {
		this.sharingHongbaoInfo = sharingHongbaoInfo;
	}

	public StatusInfo getStatusInfo() {
		return statusInfo;
	}

	public void setStatusInfo(StatusInfo statusInfo) {
		this.statusInfo = statusInfo;
	}

	public static class StatusInfo extends BaseOrder {
		private String currStatus;
		/**
		 * The log list is kept by reference in whatever order the caller supplies; nothing here
		 * sorts it by crtTime.
		 */
		private List<StatusInfo.Orderlog> orderlog;

		public String getCurrStatus() {
			return currStatus;
		}

		public void setCurrStatus(String currStatus) {
			this.currStatus = currStatus;
		}

		public List<StatusInfo.Orderlog> getOrderlog() {
			return orderlog;
		}

		public void setOrderlog(List<StatusInfo.Orderlog> orderlog) {
			this.orderlog = orderlog;
		}

		/**
		 * Static nested log entry; crtTime is a String, so any ordering by it is a text comparison
		 * unless the caller parses it.
		 */
		public static class Orderlog implements Serializable {
			private String content;
			private String crtTime;
			private String type;

			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public String getCrtTime() {
				return crtTime;
			}

			public void setCrtTime(String crtTime) {
				this.crtTime = crtTime;
			}

			public void setType(String type) {
				this.type = type;
			}
		}
	}
}
