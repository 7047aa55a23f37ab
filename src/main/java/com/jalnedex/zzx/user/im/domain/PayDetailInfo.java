/*
 * Holds a payment detail: one Morder record with the order's times, parties, price and payment
 * statuses plus its voucher images, and a list of TransDetail entries each giving an amount,
 * status, pay time, description and text. Every value is a string stored and returned unchanged.
 * Morder, its VoucherImg and TransDetail are inner (non-static) classes, so each instance is tied
 * to an enclosing object: a Morder needs a PayDetailInfo and a VoucherImg needs a Morder.
 */
package com.jalnedex.zzx.user.im.domain;

import java.util.List;

/**
 * None of the classes here implements Serializable.
 */
public class PayDetailInfo {
	/**
	 * Null until setMorder; getMorder hands back the same instance.
	 */
	private Morder morder;
	/**
	 * Stored by reference; entries stay in whatever order the caller supplied, since nothing here
	 * sorts them.
	 */
	private List<TransDetail> transList;

	public Morder getMorder() {
		return morder;
	}

	public void setMorder(Morder morder) {
		this.morder = morder;
	}

	public List<TransDetail> getTransList() {
		return transList;
	}

	public void setTransList(List<TransDetail> transList) {
		this.transList = transList;
	}

	/**
	 * As an inner class, code outside PayDetailInfo creates it with payDetail.new Morder(), and
	 * each Morder keeps a hidden reference to that PayDetailInfo for its lifetime, even after
	 * being stored in another object.
	 */
	public class Morder {
		private String crtTime;
		private String deleveryTime;
		private String deliveryDueDays;
		/**
		 * Named deliveryPayStatus here but deliverPayStatus in GrouponOrdersInfo; code copying
		 * between the two must use each name as it stands.
		 */
		private String deliveryPayStatus;
		private String installPayStatus;
		private String merchantId;
		private String orderId;
		private String ownerMobile;
		private String ownerName;
		private String ownerPhoto;
		private String payTime;
		private String payType;
		private String payTypeTxt;
		/**
		 * A string, so totals built from it must parse it and handle null or non-numeric text.
		 */
		private String price;
		private String receiver;
		private String receiverMobile;
		private String status;
		/**
		 * Elements are the inner Morder.VoucherImg, so each one is bound to a Morder instance.
		 */
		private List<Morder.VoucherImg> voucherImgs;

		public String getCrtTime() {
			return crtTime;
		}

		public void setCrtTime(String crtTime) {
			this.crtTime = crtTime;
		}

		public String getDeleveryTime() {
			return deleveryTime;
		}

		public void setDeleveryTime(String deleveryTime) {
			this.deleveryTime = deleveryTime;
		}

		public String getDeliveryDueDays() {
			return deliveryDueDays;
		}

		public void setDeliveryDueDays(String deliveryDueDays) {
			this.deliveryDueDays = deliveryDueDays;
		}

		public String getDeliveryPayStatus() {
			return deliveryPayStatus;
		}

		public void setDeliveryPayStatus(String deliveryPayStatus) {
			this.deliveryPayStatus = deliveryPayStatus;
		}

		public String getInstallPayStatus() {
			return installPayStatus;
		}

		public void setInstallPayStatus(String installPayStatus) {
			this.installPayStatus = installPayStatus;
		}

		public String getMerchantId() {
			return merchantId;
		}

		public void setMerchantId(String merchantId) {
			this.merchantId = merchantId;
		}

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getOwnerMobile() {
			return ownerMobile;
		}

		public void setOwnerMobile(String ownerMobile) {
			this.ownerMobile = ownerMobile;
		}

		public String getOwnerName() {
			return ownerName;
		}

		public void setOwnerName(String ownerName) {
			this.ownerName = ownerName;
		}

		public String getOwnerPhoto() {
			return ownerPhoto;
		}

		public void setOwnerPhoto(String ownerPhoto) {
			this.ownerPhoto = ownerPhoto;
		}

		public String getPayTime() {
			return payTime;
		}

		public void setPayTime(String payTime) {
			this.payTime = payTime;
		}

		public String getPayType() {
			return payType;
		}

		public void setPayType(String payType) {
			this.payType = payType;
		}

		public String getPayTypeTxt() {
			return payTypeTxt;
		}

		public void setPayTypeTxt(String payTypeTxt) {
			this.payTypeTxt = payTypeTxt;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getReceiver() {
			return receiver;
		}

		public void setReceiver(String receiver) {
			this.receiver = receiver;
		}

		public String getReceiverMobile() {
			return receiverMobile;
		}

		public void setReceiverMobile(String receiverMobile) {
			this.receiverMobile = receiverMobile;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public List<Morder.VoucherImg> getVoucherImgs() {
			return voucherImgs;
		}

		public void setVoucherImgs(List<Morder.VoucherImg> voucherImgs) {
			this.voucherImgs = voucherImgs;
		}

		/**
		 * Inner class of an inner class: creating one needs a Morder, as in morder.new
		 * VoucherImg(); id and orderId are set-only, while imgurl has a getter.
		 */
		public class VoucherImg {
			private String id;
			private String imgurl;
			private String orderId;

			public void setId(String id) {
				this.id = id;
			}

			public String getImgurl() {
				return imgurl;
			}

			public void setImgurl(String imgurl) {
				this.imgurl = imgurl;
			}

			public void setOrderId(String orderId) {
				this.orderId = orderId;
			}
		}
	}

	/**
	 * Inner class of PayDetailInfo, created as payDetail.new TransDetail(); activeNode has a
	 * setter but no getter.
	 */
	public class TransDetail {
		private String activeNode;
		private String amt;
		private String desc;
		private String payTime;
		private String status;
		private String text;

		public void setActiveNode(String activeNode) {
			this.activeNode = activeNode;
		}

		public String getAmt() {
			return amt;
		}

		public void setAmt(String amt) {
			this.amt = amt;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getPayTime() {
			return payTime;
		}

		public void setPayTime(String payTime) {
			this.payTime = payTime;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}
}
