/*
 * Single callback, updateView, passing a NewProjectDetailInfo to its implementor.
 */
package com.jalnedex.zzx.user.listener;

import com.jalnedex.zzx.user.model.NewProjectDetailInfo;

public interface IPrjInfoFragmentListener {
    public void updateView(NewProjectDetailInfo mNewProjectDetailInfo);
}
