/*
 * Serializable pair of a ButtonAction list and a list of category Strings, each kept by reference
 * and null until its setter runs.
 */
package com.jalnedex.zzx.user.model.deco_order;

import java.io.Serializable;
import java.util.List;

public class DecoOrderBillStatus implements Serializable {
	private List<ButtonAction> actions;
	private List<String> categories;

	public List<ButtonAction> getActions() {
		return actions;
	}

	public void setActions(List<ButtonAction> actions) {
		this.actions = actions;
	}

	public List<String> getCategories() {
		return categories;
	}

	public void setCategories(List<String> categories) {
		this.categories = categories;
	}
}
