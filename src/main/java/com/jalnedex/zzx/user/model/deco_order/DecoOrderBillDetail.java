/*
 * Serializable pairing of one DecoOrderBill with a list of ButtonAction entries; both are stored
 * by reference and stay null until set.
 */
package com.jalnedex.zzx.user.model.deco_order;

import java.io.Serializable;
import java.util.List;

public class DecoOrderBillDetail implements Serializable {
	private List<ButtonAction> actions;
	private DecoOrderBill orderBill;

	public List<ButtonAction> getActions() {
		return actions;
	}

	public void setActions(List<ButtonAction> actions) {
		this.actions = actions;
	}

	public DecoOrderBill getOrderBill() {
		return orderBill;
	}

	public void setOrderBill(DecoOrderBill orderBill) {
		this.orderBill = orderBill;
	}
}
