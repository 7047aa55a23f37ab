/*
 * Callbacks for one remote request: one of three error kinds or a raw result string, followed by
 * onFinish.
 */
package com.jalnedex.zzx.user.service.base;

public interface ServiceListener {
  void onServiceNotFound(String status, String message);
  void onNetworkError(String status, String message);
  void onServerError(String status, String message);
  void onResult(String result);
  void onFinish();
}
