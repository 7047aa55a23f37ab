/*
 * Empty class; inside DecoOrderDetailInfo its nested StatusInfo shadows this one.
 */
package com.jalnedex.zzx.user.model.deco_order;

public class StatusInfo {
}
