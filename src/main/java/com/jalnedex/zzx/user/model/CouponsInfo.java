/*
 * Serializable coupon record in two halves: the coupon definition (id, codes, type, amount, time
 * windows, status, threshold, statement, direction, comment) and a set of coupon_store_ fields for
 * a stored entry of that coupon (its own id, coupon id, user id, mobile, status, count, projSN,
 * two times and a comment). Every accessor stores or returns its string unchanged. The store
 * accessors are named getStore…/setStore… and the others getCoupon…/setCoupon…, so callers fill
 * and read the two halves independently.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

/**
 * 优惠券信息
 */
public class CouponsInfo implements Serializable {
	
	/**
	 * coupon_id             	优惠券id
	 * coupon_code           	优惠券码
	 * coupon_subcode			优惠券子码
	 * coupon_type				优惠券类型
	 * coupon_amount			优惠券金额
	 * coupon_strtime			优惠券有效开始期
	 * coupon_endtime			优惠券有效结束期
	 * coupon_status			优惠券状态
	 * coupon_statement			优惠券说明
	 * coupon_comment			优惠券备注
	 */
	
	private static final long serialVersionUID = 1L;
	
	private String coupon_id;
	private String coupon_code;
	private String coupon_subcode;
	private String coupon_type;
	/**
	 * The amount is a string; arithmetic and currency formatting are left to callers.
	 */
	private String coupon_amount;
	private String coupon_strtime;
	private String coupon_endtime;
	/**
	 * This is a second start/end pair, separate from coupon_strtime and coupon_endtime. Nothing
	 * here links the two pairs or checks that either start comes before its end.
	 */
	private String coupon_validFrom;
	private String coupon_validto;
	private String coupon_status;
	/**
	 * The threshold is kept as a string, so any comparison against it needs parsing first; as
	 * text, "100" sorts before "20".
	 */
	private String coupon_threshold;
	private String coupon_statement;
	private String coupon_direction;
	private String coupon_comment;
	
	/**
	 * The fields below describe the stored entry rather than the coupon definition.
	 * coupon_store_couponid is a separate field from coupon_id, and nothing here keeps the two
	 * equal.
	 */
	private String coupon_store_id;
	private String coupon_store_couponid;
	private String coupon_store_userid;
	private String coupon_store_mobile;
	private String coupon_store_status;
	/**
	 * The count is a string, so incrementing it means parsing, adding and writing it back.
	 */
	private String coupon_store_count;
	private String coupon_store_projSN;
	private String coupon_store_csmtime;
	private String coupon_store_crttime;
	private String coupon_store_comment;
	
	public String getStoreId(){
		return coupon_store_id;
	}
	
	public void setStoreId(String coupon_store_id){
		this.coupon_store_id = coupon_store_id;
	}
	
	public String getStoreCouponId(){
		return coupon_store_couponid;
	}
	
	public void setStoreCouponId(String coupon_store_couponid){
		this.coupon_store_couponid = coupon_store_couponid;
	}
	
	public String getStoreUserId(){
		return coupon_store_userid;
	}
	
	public void setStoreUserId(String coupon_store_userid){
		this.coupon_store_userid = coupon_store_userid;
	}
	
	public String getStoreMobile(){
		return coupon_store_mobile;
	}
	
	/**
	 * The setter is spelled setStoreMoblile while the getter is getStoreMobile; callers must use
	 * each spelling exactly.
	 */
	public void setStoreMoblile(String coupon_store_mobile){
		this.coupon_store_mobile = coupon_store_mobile;
	}
	
	public String getStoreStatus(){
		return coupon_store_status;
	}
	
	public void setStoreStatus(String coupon_store_status){
		this.coupon_store_status = coupon_store_status;
	}
	
	public String getStoreCount(){
		return coupon_store_count;
	}
	
	public void setStoreCount(String coupon_store_count){
		this.coupon_store_count = coupon_store_count;
	}
	
	public String getStoreProjSN(){
		return coupon_store_projSN;
	}
	
	public void setStoreProjSN(String coupon_store_projSN){
		this.coupon_store_projSN = coupon_store_projSN;
	}
	
	/**
	 * The getter is getStoreCsmtime, but the setter is setStoreCsmTime with a capital T, and
	 * method names are case-sensitive.
	 */
	public String getStoreCsmtime(){
		return coupon_store_csmtime;
	}
	
	public void setStoreCsmTime(String coupon_store_csmtime){
		this.coupon_store_csmtime = coupon_store_csmtime;
	}
	
	public String getStoreCrttime(){
		return coupon_store_crttime;
	}
	
	public void setStoreCrttime(String coupon_store_crttime){
		this.coupon_store_crttime = coupon_store_crttime;
	}
	
	public String getStoreComment(){
		return coupon_store_comment;
	}
	
	public void setStoreComment(String coupon_store_comment){
		this.coupon_store_comment = coupon_store_comment;
	}
	
	public String getCouponId() {
		return coupon_id;
	}
	
	public void setCouponId(String coupon_id) {
		this.coupon_id = coupon_id;
	}
	
	public String getCouponCode() {
		return coupon_code;
	}
	
	public void setCouponCode(String coupon_code) {
		this.coupon_code = coupon_code;
	}
	
	public String getCouponSubCode() {
		return coupon_subcode;
	}
	
	public void setCouponSubCode(String coupon_subcode) {
		this.coupon_subcode = coupon_subcode;
	}
	
	public String getCouponType() {
		return coupon_type;
	}
	
	public void setCouponType(String coupon_type) {
		this.coupon_type = coupon_type;
	}
	
	public String getCouponAmount() {
		return coupon_amount;
	}
	
	public void setCouponAmount(String coupon_amount) {
		this.coupon_amount = coupon_amount;
	}
	
	public String getCouponStrTime() {
		return coupon_strtime;
	}
	
	public void setCouponStrTime(String coupon_strtime) {
		this.coupon_strtime = coupon_strtime;
	}
	
	public String getCouponEndTime() {
		return coupon_endtime;
	}
	
	public void setCouponEndTime(String coupon_endtime) {
		this.coupon_endtime = coupon_endtime;
	}
	
	public String getCouponValidFrom() {
		return coupon_validFrom;
	}
	
	public void setCouponValidFrom(String coupon_validFrom) {
		this.coupon_validFrom = coupon_validFrom;
	}
	
	public String getCouponValidTo() {
		return coupon_validto;
	}
	
	public void setCouponValidTo(String coupon_validto) {
		this.coupon_validto = coupon_validto;
	}
	
	public String getCouponThreshold() {
		return coupon_threshold;
	}
	
	public void setCouponThreshold(String coupon_threshold) {
		this.coupon_threshold = coupon_threshold;
	}
	
	public String getCouponStatus() {
		return coupon_status;
	}
	
	public void setCouponStatus(String coupon_status) {
		this.coupon_status = coupon_status;
	}
	
	public String getCouponStatement() {
		return coupon_statement;
	}
	
	public void setCouponStatement(String coupon_statement) {
		this.coupon_statement = coupon_statement;
	}
	
	/**
	 * Direction, like threshold, is absent from the field list at the top of the class; like every
	 * field here, it is returned as stored.
	 */
	public String getCouponDirection() {
		return coupon_direction;
	}
	
	public void setCouponDirection(String coupon_direction) {
		this.coupon_direction = coupon_direction;
	}
	
	public String getCouponComment() {
		return coupon_comment;
	}
	
	public void setCouponComment(String coupon_comment) {
		this.coupon_comment = coupon_comment;
	}
	
}
