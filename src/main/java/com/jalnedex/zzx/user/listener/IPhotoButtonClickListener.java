/*
 * Two no-argument callbacks, one for taking a photo and one for picking one.
 */
package com.jalnedex.zzx.user.listener;

public interface IPhotoButtonClickListener {
    public void onTakePhoto();
    public void onPickPhoto();
}
