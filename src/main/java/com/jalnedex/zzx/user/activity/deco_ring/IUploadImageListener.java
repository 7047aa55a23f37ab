/*
 * Callback for image upload results, giving the local path with its network URL, or a failure
 * message.
 */
package com.jalnedex.zzx.user.activity.deco_ring;

public interface IUploadImageListener {

	public void onUploadSuccess(String localPath,String netUrl);

	public void onUploadFailure(String msg);
}
