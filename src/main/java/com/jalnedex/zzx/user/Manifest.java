/*
 * Holds the package-qualified permission name as Manifest.permission.MIPUSH_RECEIVE.
 */
package com.jalnedex.zzx.user;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.jalnedex.zzx.user.permission.MIPUSH_RECEIVE";
    }
}
