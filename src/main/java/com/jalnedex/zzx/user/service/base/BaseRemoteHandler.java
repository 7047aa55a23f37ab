/*
 * Turns each message from the HTTP post thread into ServiceListener calls: what 404 goes to
 * onServiceNotFound, 100 to onNetworkError, and 200 to onResult with the string in obj, or to
 * onServerError when obj is null.
 */
package com.jalnedex.zzx.user.service.base;

import android.os.Handler;
import android.os.Message;

class BaseRemoteHandler extends Handler {
  private ServiceListener listener;

  /**
   * The listener may be null, in which case every callback is skipped.
   */
  BaseRemoteHandler(ServiceListener listener) {
    this.listener = listener;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 404) {
      if (listener != null) {
        listener.onServiceNotFound("" + msg.what, "");
      }
    } else if (msg.what == 100) {
      if (listener != null) {
        listener.onNetworkError("" + msg.what, "");
      }
    } else if (msg.what == 200) {
      String result = (String) msg.obj;
      if (result != null) {
        if (listener != null) {
          listener.onResult(result);
        }
      } else {
        if (listener != null) {
          listener.onServerError("" + msg.what, "No response received from the server");
        }
      }
    }
    // Runs after every message whatever its what code, so onFinish fires once per message even for
    // codes matched by none of the branches above.
    if (listener != null) {
      listener.onFinish();
    }
  }
}
