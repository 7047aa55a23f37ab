/*
 * Single callback that hands a designer id string to its implementor.
 */
package com.jalnedex.zzx.user.listener;

public interface IIntegralRecordsFragmentListener {
    public void getDesignerId(String designerId);
}
