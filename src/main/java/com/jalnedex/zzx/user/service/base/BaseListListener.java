/*
 * Callback for a paged list result: onList receives the items and their page number, while errors
 * and finish forward to an optional wrapped listener.
 */
package com.jalnedex.zzx.user.service.base;

import android.content.Context;

import java.util.List;

public abstract class BaseListListener<T> extends BaseServiceListener {
  public BaseListListener() {
  }

  public BaseListListener(Context context) {
    super(context, null);
  }

  public BaseListListener(Context context, ServiceListener listener) {
    super(context, listener);
  }

  public abstract void onList(List<T> list, int pageNo);
}
