/*
 * Single no-argument callback, onToncjiClick, that its implementor must provide for a click.
 */
package com.jalnedex.zzx.user.listener;

public interface IUMtongjiClickListener {
    public void onToncjiClick();
}
