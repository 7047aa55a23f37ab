/*
 * Holds one order record as plain state: order, bill, delivery, installation and transaction
 * values, all kept as strings, plus one nested merchant record with its materials list and a list
 * of voucher image records. Nothing is computed or checked; each setter stores its argument as
 * given and each getter returns the stored reference, so a caller that changes a returned list or
 * merchant changes this order too. The outer class and its three nested types are Serializable, so
 * the whole tree can be written with Java serialization as long as each list it holds is itself
 * serializable.
 */
package com.jalnedex.zzx.user.im.domain;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's members; adding,
 * removing or retyping a field makes bytes written before the change fail to deserialize.
 */
public class GrouponOrdersInfo implements Serializable {
	private String billId;
	/**
	 * billPayStatus, certUploaded, originPrice, payType, payTypeTxt and transPayStatus have
	 * setters but no getters in this class, so their values leave it only through direct field
	 * access, as Java serialization does.
	 */
	private String billPayStatus;
	private String cancelTime;
	private String certUploaded;
	private String code;
	private String completeTime;
	private String deleveryTime;
	private String deliverPayStatus;
	private String deliveryDueDays;
	private String installPayStatus;
	/**
	 * Null until setMerchant is called; getMerchant returns that same instance, so edits made
	 * through it show in this order.
	 */
	private MerchantInfo merchant;
	private String message;
	private String orderId;
	private String orderStatus;
	private String orderTime;
	private String originPrice;
	private String owner;
	private String ownerMobile;
	private String payTime;
	private String payType;
	private String payTypeTxt;
	private String preferential;
	/**
	 * Prices and amounts (originPrice, price, totalActAmt, totalDiscountAmt, transAmt) are
	 * strings, so any arithmetic must parse them first and decide what to do with null or
	 * non-numeric text.
	 */
	private String price;
	private String reservedSubject;
	private String title;
	private String totalActAmt;
	private String totalDiscountAmt;
	private String transAmt;
	private String transBillId;
	private String transDetailUrl;
	private String transPayStatus;
	private String transSubject;
	private String unsubscribeTime;
	/**
	 * Null until set; the list is stored and returned by reference, not copied, so additions by
	 * any holder are seen by all.
	 */
	private List<VoucherImgsInfo> voucherImgs;

	public String getBillId() {
		return billId;
	}

	public void setBillId(String billId) {
		this.billId = billId;
	}

	public void setBillPayStatus(String billPayStatus) {
		this.billPayStatus = billPayStatus;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public void setCertUploaded(String certUploaded) {
		this.certUploaded = certUploaded;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCompleteTime() {
		return completeTime;
	}

	public void setCompleteTime(String completeTime) {
		this.completeTime = completeTime;
	}

	public String getDeleveryTime() {
		return deleveryTime;
	}

	public void setDeleveryTime(String deleveryTime) {
		this.deleveryTime = deleveryTime;
	}

	public String getDeliverPayStatus() {
		return deliverPayStatus;
	}

	public void setDeliverPayStatus(String deliverPayStatus) {
		this.deliverPayStatus = deliverPayStatus;
	}

	public String getDeliveryDueDays() {
		return deliveryDueDays;
	}

	public void setDeliveryDueDays(String deliveryDueDays) {
		this.deliveryDueDays = deliveryDueDays;
	}

	public String getInstallPayStatus() {
		return installPayStatus;
	}

	public void setInstallPayStatus(String installPayStatus) {
		this.installPayStatus = installPayStatus;
	}

	public MerchantInfo getMerchant() {
		return merchant;
	}

	public void setMerchant(MerchantInfo merchant) {
		this.merchant = merchant;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setOriginPrice(String originPrice) {
		this.originPrice = originPrice;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getOwnerMobile() {
		return ownerMobile;
	}

	public void setOwnerMobile(String ownerMobile) {
		this.ownerMobile = ownerMobile;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPayTypeTxt(String payTypeTxt) {
		this.payTypeTxt = payTypeTxt;
	}

	public String getPreferential() {
		return preferential;
	}

	public void setPreferential(String preferential) {
		this.preferential = preferential;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getReservedSubject() {
		return reservedSubject;
	}

	public void setReservedSubject(String reservedSubject) {
		this.reservedSubject = reservedSubject;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTotalActAmt() {
		return totalActAmt;
	}

	public void setTotalActAmt(String totalActAmt) {
		this.totalActAmt = totalActAmt;
	}

	public String getTotalDiscountAmt() {
		return totalDiscountAmt;
	}

	public void setTotalDiscountAmt(String totalDiscountAmt) {
		this.totalDiscountAmt = totalDiscountAmt;
	}

	public String getTransAmt() {
		return transAmt;
	}

	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}

	public String getTransBillId() {
		return transBillId;
	}

	public void setTransBillId(String transBillId) {
		this.transBillId = transBillId;
	}

	public String getTransDetailUrl() {
		return transDetailUrl;
	}

	public void setTransDetailUrl(String transDetailUrl) {
		this.transDetailUrl = transDetailUrl;
	}

	public void setTransPayStatus(String transPayStatus) {
		this.transPayStatus = transPayStatus;
	}

	public String getTransSubject() {
		return transSubject;
	}

	public void setTransSubject(String transSubject) {
		this.transSubject = transSubject;
	}

	public String getUnsubscribeTime() {
		return unsubscribeTime;
	}

	public void setUnsubscribeTime(String unsubscribeTime) {
		this.unsubscribeTime = unsubscribeTime;
	}

	public List<VoucherImgsInfo> getVoucherImgs() {
		return voucherImgs;
	}

	public void setVoucherImgs(List<VoucherImgsInfo> voucherImgs) {
		this.voucherImgs = voucherImgs;
	}

	/**
	 * Static nested, so it can be created without an enclosing order; it carries its own
	 * Serializable marker, which Java serialization needs to write the merchant field when it is
	 * non-null.
	 */
	public static class MerchantInfo implements Serializable {
		private String commitment;
		private String fullPaySupported;
		private String id;
		private String logo;
		/**
		 * Elements are the nested MaterialsInfo type below; like the voucher list, this list is
		 * kept by reference.
		 */
		private List<MerchantInfo.MaterialsInfo> materials;
		private String mobile;
		private String name;

		public String getCommitment() {
			return commitment;
		}

		public void setCommitment(String commitment) {
			this.commitment = commitment;
		}

		public String getFullPaySupported() {
			return fullPaySupported;
		}

		public void setFullPaySupported(String fullPaySupported) {
			this.fullPaySupported = fullPaySupported;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public List<MerchantInfo.MaterialsInfo> getMaterials() {
			return materials;
		}

		public void setMaterials(List<MerchantInfo.MaterialsInfo> materials) {
			this.materials = materials;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		/**
		 * Leaf record of a merchant's materials; logo can be read back, while materialId has only
		 * a setter.
		 */
		public static class MaterialsInfo implements Serializable {
			private String logo;
			private String materialId;

			public String getLogo() {
				return logo;
			}

			public void setLogo(String logo) {
				this.logo = logo;
			}

			public void setMaterialId(String materialId) {
				this.materialId = materialId;
			}
		}
	}

	/**
	 * Voucher image entry; only url has a getter, while id is set-only.
	 */
	public static class VoucherImgsInfo implements Serializable {
		private String id;
		private String url;

		public void setId(String id) {
			this.id = id;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}
}
