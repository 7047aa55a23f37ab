/*
 * Callback for a single-object result through onObject, with error and finish handling forwarded
 * to an optional wrapped listener.
 */
package com.jalnedex.zzx.user.service.base;

import android.content.Context;

public abstract class BaseObjectListener extends BaseServiceListener {
  public BaseObjectListener() {
  }

  public BaseObjectListener(Context context) {
    super(context, null);
  }

  public BaseObjectListener(Context context, ServiceListener listener) {
    super(context, listener);
  }

  public abstract void onObject(Object object);
}
