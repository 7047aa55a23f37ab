/*
 * Describes one attribute whose options are SubAttributeInfo entries. The multiple and visible
 * flags start false, and the public option list starts empty rather than null.
 */
package com.jalnedex.zzx.user.model.main_material;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：属性信息
 */
public class AttributeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    //属性标题
    public String title;

    public boolean multiple = false;    //是否支持多选

    public boolean visible;    //是否可见

    public List<SubAttributeInfo> subAttrList = new ArrayList<SubAttributeInfo>();
}
