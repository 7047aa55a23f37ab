/*
 * Single callback, updateView, passing an AuditReportInfo to its implementor.
 */
package com.jalnedex.zzx.user.listener;

import com.jalnedex.zzx.user.model.AuditReportInfo;

public interface IAuditReportFragmentListener {
    public void updateView(AuditReportInfo auditReportInfo);
}
