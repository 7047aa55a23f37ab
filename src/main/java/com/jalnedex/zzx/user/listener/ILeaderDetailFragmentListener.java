/*
 * Single callback, updateView, passing a LeaderDetailInfo2 to its implementor.
 */
package com.jalnedex.zzx.user.listener;

import com.jalnedex.zzx.user.model.LeaderDetailInfo2;

public interface ILeaderDetailFragmentListener {
    public void updateView(LeaderDetailInfo2 leaderDetailInfo2);
}
