/*
 * Result pair: success carries a WarnLeaderInfo, failure carries error text.
 */
package com.jalnedex.zzx.user.listener;

import com.jalnedex.zzx.user.model.WarnLeaderInfo;

public interface ILeaderWarnListener {
    public void onSuccess(WarnLeaderInfo warnLeaderInfo);

    public void onFailure(String errorInfo);
}
