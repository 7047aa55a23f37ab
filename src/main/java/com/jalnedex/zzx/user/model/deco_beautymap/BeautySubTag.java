/*
 * Carries one design tag as a row of string fields plus a selection flag, with a getter and setter
 * for each and no logic between them. The tag fields are only stored and returned, while the flag
 * is the one value meant to change while the object is in use, toggled through setSelected and
 * read through isSelected. No serialVersionUID is declared, so Java derives one from the class
 * shape, and adding or removing a field breaks reading copies serialized before the change.
 */
package com.jalnedex.zzx.user.model.deco_beautymap;

import java.io.Serializable;

public class BeautySubTag implements Serializable{

    private String deco_DesignTag_Id ;
    private String deco_DesignTag_Domain;
    private String deco_DesignTag_SLDomain;
    private String deco_DesignTag_Category;
    /**
     * Order and time values are kept as text, so comparing them directly is lexical: "10" sorts
     * before "9" unless the value is parsed to a number first.
     */
    private String deco_DesignTag_CategoryOrder;
    private String deco_DesignTag_Code;
    private String deco_DesignTag_Name;
    private String deco_DesignTag_TagOrder;
    private String deco_DesignTag_Display;
    private String deco_DesignTag_Active;
    private String deco_DesignTag_UpdTime;
    private String deco_DesignTag_CrtTime;

    /**
     * Not transient, so the selection state is serialized along with the tag data; it is false on
     * a new instance until setSelected runs.
     */
    private boolean isSelected;

    /**
     * The boolean getter uses the is-prefix, so JavaBeans introspection sees this as a property
     * named selected rather than isSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getDeco_DesignTag_Id() {
        return deco_DesignTag_Id;
    }

    public void setDeco_DesignTag_Id(String deco_DesignTag_Id) {
        this.deco_DesignTag_Id = deco_DesignTag_Id;
    }

    public String getDeco_DesignTag_Domain() {
        return deco_DesignTag_Domain;
    }

    public void setDeco_DesignTag_Domain(String deco_DesignTag_Domain) {
        this.deco_DesignTag_Domain = deco_DesignTag_Domain;
    }

    public String getDeco_DesignTag_SLDomain() {
        return deco_DesignTag_SLDomain;
    }

    public void setDeco_DesignTag_SLDomain(String deco_DesignTag_SLDomain) {
        this.deco_DesignTag_SLDomain = deco_DesignTag_SLDomain;
    }

    public String getDeco_DesignTag_Category() {
        return deco_DesignTag_Category;
    }

    public void setDeco_DesignTag_Category(String deco_DesignTag_Category) {
        this.deco_DesignTag_Category = deco_DesignTag_Category;
    }

    public String getDeco_DesignTag_CategoryOrder() {
        return deco_DesignTag_CategoryOrder;
    }

    public void setDeco_DesignTag_CategoryOrder(String deco_DesignTag_CategoryOrder) {
        this.deco_DesignTag_CategoryOrder = deco_DesignTag_CategoryOrder;
    }

    public String getDeco_DesignTag_Code() {
        return deco_DesignTag_Code;
    }

    public void setDeco_DesignTag_Code(String deco_DesignTag_Code) {
        this.deco_DesignTag_Code = deco_DesignTag_Code;
    }

    public String getDeco_DesignTag_Name() {
        return deco_DesignTag_Name;
    }

    public void setDeco_DesignTag_Name(String deco_DesignTag_Name) {
        this.deco_DesignTag_Name = deco_DesignTag_Name;
    }

    public String getDeco_DesignTag_TagOrder() {
        return deco_DesignTag_TagOrder;
    }

    public void setDeco_DesignTag_TagOrder(String deco_DesignTag_TagOrder) {
        this.deco_DesignTag_TagOrder = deco_DesignTag_TagOrder;
    }

    public String getDeco_DesignTag_Display() {
        return deco_DesignTag_Display;
    }

    public void setDeco_DesignTag_Display(String deco_DesignTag_Display) {
        this.deco_DesignTag_Display = deco_DesignTag_Display;
    }

    public String getDeco_DesignTag_Active() {
        return deco_DesignTag_Active;
    }

    public void setDeco_DesignTag_Active(String deco_DesignTag_Active) {
        this.deco_DesignTag_Active = deco_DesignTag_Active;
    }

    public String getDeco_DesignTag_UpdTime() {
        return deco_DesignTag_UpdTime;
    }

    public void setDeco_DesignTag_UpdTime(String deco_DesignTag_UpdTime) {
        this.deco_DesignTag_UpdTime = deco_DesignTag_UpdTime;
    }

    public String getDeco_DesignTag_CrtTime() {
        return deco_DesignTag_CrtTime;
    }

    public void setDeco_DesignTag_CrtTime(String deco_DesignTag_CrtTime) {
        this.deco_DesignTag_CrtTime = deco_DesignTag_CrtTime;
    }
}
