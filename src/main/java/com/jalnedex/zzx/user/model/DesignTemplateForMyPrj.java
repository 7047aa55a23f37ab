/*
 * Declares an empty serializable class; its instances hold no data.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class DesignTemplateForMyPrj implements Serializable {
}
