/*
 * Serializable bean for one request: owner name and photo, an l3Type label with its id, a tags
 * string, a request id, and a list of cat/val pairs held in the nested CatEntity type. Every
 * accessor only reads or assigns a field.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;
import java.util.List;

public class RequestInfo implements Serializable{
    private String owner;

    private String ownerPhoto;

    private String l3Type;

    /**
     * Stored as one String despite the name, so any splitting into separate tags is left to the
     * caller.
     */
    private String tagsArr;

    private List<CatEntity> cats;

    private String requestId;

    /**
     * Kept apart from l3Type, so the label and its id are set independently and nothing here keeps
     * them consistent.
     */
    private String l3TypeId;

    public String getOwner() {
        return this.owner;
    }
    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwnerPhoto() {
        return this.ownerPhoto;
    }
    public void setOwnerPhoto(String ownerPhoto) {
        this.ownerPhoto = ownerPhoto;
    }

    public String getL3Type() {
        return this.l3Type;
    }
    public void setL3Type(String l3Type) {
        this.l3Type = l3Type;
    }

    public String getTagsArr() {
        return this.tagsArr;
    }
    public void setTagsArr(String tagsArr) {
        this.tagsArr = tagsArr;
    }

    public void setRequestId(String requestId){this.requestId = requestId;}
    public void setL3TypeId(String l3TypeId){this.l3TypeId = l3TypeId;}

    public String getRequestId(){return this.requestId;}
    public String getL3TypeId(){return this.l3TypeId;}

    /**
     * Holds one cat/val pair of Strings; RequestInfo keeps a list of these.
     */
    public static class CatEntity implements Serializable {

        private String cat;

        private String val;

        public void setCat(String cat) {
            this.cat = cat;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public String getCat() {
            return this.cat;
        }

        public String getVal() {
            return this.val;
        }

    }

    public List<CatEntity> getCats () {
        return this.cats;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through getCats.
     */
    public void setCats (List<CatEntity> cats) {
        this.cats = cats;
    }
}
