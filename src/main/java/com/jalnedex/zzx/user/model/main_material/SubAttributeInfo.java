/*
 * Holds a single option with a key and a name, both public and null until assigned.
 */
package com.jalnedex.zzx.user.model.main_material;

import java.io.Serializable;

/**
 * 描述：子属性的信息
 */
public class SubAttributeInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String key;
    public String name;
}
