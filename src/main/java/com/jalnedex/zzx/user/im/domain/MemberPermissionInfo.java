/*
 * Stores blocked, muted, noDisturbFlag, role and type through setters only; with no getters,
 * values are read back only through the fields.
 */
package com.jalnedex.zzx.user.im.domain;

import java.io.Serializable;

public class MemberPermissionInfo implements Serializable {
	private String blocked;
	private String muted;
	/**
	 * Primitive, so it defaults to false rather than null when never set.
	 */
	private boolean noDisturbFlag;
	private String role;
	private String type;

	public void setBlocked(String blocked) {
		this.blocked = blocked;
	}

	public void setMuted(String muted) {
		this.muted = muted;
	}

	public void setNoDisturbFlag(boolean noDisturbFlag) {
		this.noDisturbFlag = noDisturbFlag;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setType(String type) {
		this.type = type;
	}
}
