/*
 * Reuses NewAuditDetailFragment's behavior unchanged, declaring only its own private log tag.
 */
package com.jalnedex.zzx.user.fragment;

public class NewAuditSecurityDetailFragment extends NewAuditDetailFragment{
    private static final String TAG = NewAuditSecurityDetailFragment.class.getSimpleName();
}
