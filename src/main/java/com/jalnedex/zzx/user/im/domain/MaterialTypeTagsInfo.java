/*
 * Serializable holder mapping string keys to tag groups, where each group has a name and its own
 * list of MaterialTagInfo entries.
 */
package com.jalnedex.zzx.user.im.domain;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MaterialTypeTagsInfo implements Serializable{


    /**
     * Starts as an empty map, so the getter returns non-null unless the setter was given null.
     */
    HashMap<String, TagMaterialTagInfo> mTypeList = new HashMap<>();

    public HashMap<String, TagMaterialTagInfo> getmTypeList() {
        return mTypeList;
    }

    public void setmTypeList(HashMap<String, TagMaterialTagInfo> mTypeList) {
        this.mTypeList = mTypeList;
    }

    /**
     * Java serialization of this class succeeds only if each MaterialTagInfo in the list is
     * serializable too.
     */
    public static class TagMaterialTagInfo implements Serializable{

        private String name;
        private List<MaterialTagInfo> mTypeList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<MaterialTagInfo> getmTypeList() {
            return mTypeList;
        }

        public void setmTypeList(List<MaterialTagInfo> mTypeList) {
            this.mTypeList = mTypeList;
        }
    }
}
