/*
 * Serializable holder of seven public numeric fields, read and written directly without accessors
 * or checks.
 */
package com.jalnedex.zzx.user.seek_designer.model;

import java.io.Serializable;

public class DesignerConfigInfo implements Serializable {

    public int max_num;
    public int ql_single_num;
    public int pl_single_num;
    public int pl_max_num;
    public double order_fee;
    public double deduct_fee;
    public int pay_expired;
}
