/*
 * Holds leader fee, payment-expiry and count settings as public numeric fields, each zero until
 * assigned.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class LeaderConfigInfo implements Serializable {
	private static final long	serialVersionUID	= 1L;
	public double				deduct_fee;
	public double				order_fee;
	public int					pay_expired;
	public int					pl_single_num;
	public int					ql_single_num;
	public int					max_num;
}
