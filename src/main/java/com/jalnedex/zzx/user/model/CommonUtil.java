/*
 * Declares an empty public class with no fields or methods.
 */
package com.jalnedex.zzx.user.model;

public class CommonUtil {
}
