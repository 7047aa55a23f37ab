/*
 * Serializable data holder for a leader record with four string fields: an id, a name, a mobile
 * number and a tag type. Each field has a plain getter and setter with no validation or
 * conversion.
 */
package com.jalnedex.zzx.user.seek_material.model;

import java.io.Serializable;

public class LeaderInfo implements Serializable {
    
    /**
     * Every field starts as null and stays null until its setter is called.
     */
    private String  Deco_Leader_Id;
    private String  Deco_Leader_Name;
    private String  Deco_Leader_Mobile;
    private String  Deco_LeaderTag_QType;

    public String getDeco_Leader_Id() {
        return Deco_Leader_Id;
    }

    public void setDeco_Leader_Id(String deco_Leader_Id) {
        Deco_Leader_Id = deco_Leader_Id;
    }

    public String getDeco_Leader_Name() {
        return Deco_Leader_Name;
    }

    public void setDeco_Leader_Name(String deco_Leader_Name) {
        Deco_Leader_Name = deco_Leader_Name;
    }

    public String getDeco_Leader_Mobile() {
        return Deco_Leader_Mobile;
    }

    public void setDeco_Leader_Mobile(String deco_Leader_Mobile) {
        Deco_Leader_Mobile = deco_Leader_Mobile;
    }

    public String getDeco_LeaderTag_QType() {
        return Deco_LeaderTag_QType;
    }

    public void setDeco_LeaderTag_QType(String deco_LeaderTag_QType) {
        Deco_LeaderTag_QType = deco_LeaderTag_QType;
    }
}
