/*
 * Groups two public lookup maps, one from a string key to an AttributeInfo and one from a string
 * key to a list of TypeInfo. Both maps start empty.
 */
package com.jalnedex.zzx.user.model.main_material;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：获取需求单提交模板的信息
 */
public class RequestTemplateInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public HashMap<String, AttributeInfo> typeAttributesMap = new HashMap<String, AttributeInfo>();
    public HashMap<String, List<TypeInfo>> dictDataMap = new HashMap<String, List<TypeInfo>>();

}
