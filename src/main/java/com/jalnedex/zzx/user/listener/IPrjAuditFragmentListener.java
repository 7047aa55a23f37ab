/*
 * Single callback passing a list of AuditInfo entries and a project state code.
 */
package com.jalnedex.zzx.user.listener;

import com.jalnedex.zzx.user.model.AuditInfo;

import java.util.List;

public interface IPrjAuditFragmentListener {
    public void updateListView(List<AuditInfo> auditInfos,String prjStateCode);
}
