/*
 * Declares no fields or methods; it only marks a Serializable type.
 */
package com.jalnedex.zzx.user.im.domain;

import java.io.Serializable;

public class MaterialTagInfo implements Serializable {
}
