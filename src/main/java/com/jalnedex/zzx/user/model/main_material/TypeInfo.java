/*
 * Holds a type's code, id and name as strings, stored as given, with no other behaviour.
 */
package com.jalnedex.zzx.user.model.main_material;

import java.io.Serializable;

public class TypeInfo implements Serializable {
	private String code;
	private String id;
	private String name;

	public void setCode(String code) {
		this.code = code;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
