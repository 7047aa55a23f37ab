/*
 * Describes a bill ready for payment: amount, status and subject strings, a cash-back balance, the
 * payment channels offered and coupon groups. The outer bean and its three static nested types are
 * filled through setters. Only amount, status, subject, couponSharing, cashBackPayInfo and the
 * coupon list have getters; id, operator and the channel list can be set but not read back.
 */
package com.jalnedex.zzx.user.model;

import java.util.List;

public class ProjectBillForPayInfo {
	/**
	 * Money is kept as a String here while CashBackPayInfo uses ints, so combining the two needs
	 * an explicit parse and a rule for null.
	 */
	private String amount;
	private CashBackPayInfo cashBackPayInfo;
	private List<PayChannel> channelList;
	private String couponSharing;
	private String id;
	private String operator;
	private List<PayCoupon> payCouponList;
	private String status;
	private String subject;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public CashBackPayInfo getCashBackPayInfo() {
		return cashBackPayInfo;
	}

	public void setCashBackPayInfo(CashBackPayInfo cashBackPayInfo) {
		this.cashBackPayInfo = cashBackPayInfo;
	}

	public void setChannelList(List<PayChannel> channelList) {
		this.channelList = channelList;
	}

	public String getCouponSharing() {
		return couponSharing;
	}

	public void setCouponSharing(String couponSharing) {
		this.couponSharing = couponSharing;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public List<PayCoupon> getPayCouponList() {
		return payCouponList;
	}

	public void setPayCouponList(List<PayCoupon> payCouponList) {
		this.payCouponList = payCouponList;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public static class CashBackPayInfo {
		/**
		 * avlAmt and totalAmt are ints with 0 as the unset value and only have setters; defaultUse
		 * is the one readable field of this type.
		 */
		private int avlAmt;
		private String defaultUse;
		private int totalAmt;

		public void setAvlAmt(int avlAmt) {
			this.avlAmt = avlAmt;
		}

		public String getDefaultUse() {
			return defaultUse;
		}

		public void setDefaultUse(String defaultUse) {
			this.defaultUse = defaultUse;
		}

		public void setTotalAmt(int totalAmt) {
			this.totalAmt = totalAmt;
		}
	}

	/**
	 * Every field of a channel has a setter only, so nothing here reads a channel back through an
	 * accessor.
	 */
	public static class PayChannel {
		private String code;
		private String desc;
		private String icon;
		private String title;

		public void setCode(String code) {
			this.code = code;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	/**
	 * One coupon group: a coupon id and amount, a label, a type and two lists that split coupons
	 * into available and unavailable. Type and the unavailable list have no getter; the available
	 * list is returned as the stored reference itself.
	 */
	public static class PayCoupon {
		private String amount;
		private List<CouponInfo> availableCouponList;
		private String couponId;
		private String label;
		private String type;
		private List<CouponInfo> unavailableCouponList;

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public List<CouponInfo> getAvailableCouponList() {
			return availableCouponList;
		}

		public void setAvailableCouponList(List<CouponInfo> availableCouponList) {
			this.availableCouponList = availableCouponList;
		}

		public String getCouponId() {
			return couponId;
		}

		public void setCouponId(String couponId) {
			this.couponId = couponId;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setUnavailableCouponList(List<CouponInfo> unavailableCouponList) {
			this.unavailableCouponList = unavailableCouponList;
		}
	}
}
