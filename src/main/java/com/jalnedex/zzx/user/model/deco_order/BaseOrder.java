/*
 * Serializable base class whose only state is the public int baseType, which stays 0 until
 * something assigns it.
 */
package com.jalnedex.zzx.user.model.deco_order;

import java.io.Serializable;

public class BaseOrder implements Serializable {
    public int baseType;

}
