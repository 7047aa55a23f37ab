/*
 * BaseOrder subtype adding the public String fields title, goType and otherNeed, all null until
 * set.
 */
package com.jalnedex.zzx.user.model.deco_order.create;

import com.jalnedex.zzx.user.model.deco_order.BaseOrder;

public class OrderPartTitle extends BaseOrder {
    public String title;
    public String goType;
    public String otherNeed;
}
