/*
 * An empty serializable type, with no fields or methods of its own.
 */
package com.jalnedex.zzx.user.model.material_store;

import java.io.Serializable;

public class OrderInfo implements Serializable {
}
