/*
 * Collects the seven values of one payment request as strings: app id, nonce, package value,
 * partner id, prepay id, signature and timestamp. Each is set one by one, and nothing here
 * generates, orders or verifies them, so the caller must supply each one already computed.
 */
package com.jalnedex.zzx.user.model;

public class WeixinPayInfo {
	private String appId;
	private String nonceStr;
	private String packageValue;
	private String partnerId;
	private String prepayId;
	private String sign;
	private String timestamp;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public void setPackageValue(String packageValue) {
		this.packageValue = packageValue;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
