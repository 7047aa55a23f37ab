/*
 * Passes each callback on to a wrapped ServiceListener when one is set. Without one, the three
 * error callbacks show a short Toast from a string resource if a context is present, and onResult
 * and onFinish do nothing. Services wrap a caller's listener in an anonymous subclass overriding
 * onResult, so parsing happens there while errors and finish still reach the caller.
 */
package com.jalnedex.zzx.user.service.base;

import android.content.Context;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;

public abstract class BaseServiceListener implements ServiceListener {
  private Context context;
  private ServiceListener listener;

  public BaseServiceListener() {
  }

  public BaseServiceListener(Context context) {
    this(context, null);
  }

  public BaseServiceListener(Context context, ServiceListener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  public void onServiceNotFound(String status, String message) {
    // A wrapped listener takes priority over the Toast, so a chain of wrappers shows at most one
    // Toast, from the first one that has no listener.
    if (listener != null) {
      listener.onServiceNotFound(status, message);
    } else if (context != null) {
      Toast.makeText(context, context.getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onNetworkError(String status, String message) {
    if (listener != null) {
      listener.onNetworkError(status, message);
    } else if (context != null) {
      Toast.makeText(context, context.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onServerError(String status, String message) {
    if (listener != null) {
      listener.onServerError(status, message);
    } else if (context != null) {
      Toast.makeText(context, context.getResources().getString(R.string.remote_service_error), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onResult(String result) {
    if (listener != null) {
      listener.onResult(result);
    }
  }

  @Override
  public void onFinish() {
    if (listener != null) {
      listener.onFinish();
    }
  }
}
