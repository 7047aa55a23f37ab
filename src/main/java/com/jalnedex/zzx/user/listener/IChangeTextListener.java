/*
 * Single callback, changeText, that passes one string to its implementor.
 */
package com.jalnedex.zzx.user.listener;

public interface IChangeTextListener {
    public void changeText(String text);
}
