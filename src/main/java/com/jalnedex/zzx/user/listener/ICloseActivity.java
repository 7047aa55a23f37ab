/*
 * Single no-argument callback, closeActivity, that its implementor must provide.
 */
package com.jalnedex.zzx.user.listener;

public interface ICloseActivity {
    public void closeActivity();
}
