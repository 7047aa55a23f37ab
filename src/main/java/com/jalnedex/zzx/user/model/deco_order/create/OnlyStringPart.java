/*
 * BaseOrder subtype that adds one public text field, content, which is null until assigned.
 */
package com.jalnedex.zzx.user.model.deco_order.create;

import com.jalnedex.zzx.user.model.deco_order.BaseOrder;

public class OnlyStringPart extends BaseOrder{
    public String content;
}
