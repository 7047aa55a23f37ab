/*
 * Single callback passing a MyProjectDetailInfo for a status view update.
 */
package com.jalnedex.zzx.user.listener;

import com.jalnedex.zzx.user.model.MyProjectDetailInfo;

public interface IMyPrjDetailFragmentListener {
    public void updateProjectStatusView(MyProjectDetailInfo myProjectDetailInfo);
}
