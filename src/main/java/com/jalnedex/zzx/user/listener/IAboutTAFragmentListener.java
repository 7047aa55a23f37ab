/*
 * Single callback, updateView, passing a DesignerInfo to its implementor.
 */
package com.jalnedex.zzx.user.listener;

import com.jalnedex.zzx.user.seek_designer.model.DesignerInfo;

public interface IAboutTAFragmentListener {
    public void updateView(DesignerInfo designerInfo);
}
