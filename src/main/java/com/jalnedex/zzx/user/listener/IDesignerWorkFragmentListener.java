/*
 * Single callback passing a project id, a designer id and a DesignerInfo.
 */
package com.jalnedex.zzx.user.listener;

import com.jalnedex.zzx.user.seek_designer.model.DesignerInfo;

public interface IDesignerWorkFragmentListener {
    public void updateView(String projectId, String designerId, DesignerInfo designerInfo);
}
