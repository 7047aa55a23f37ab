/*
 * Holds four strings about one mall search key, with the number also kept as text. The fields
 * begin with capitals, so each setter's lowercase-first parameter differs from its field and the
 * assignment needs no this. Renaming a parameter to match its field would make the assignment
 * write the parameter to itself.
 */
package com.jalnedex.zzx.user.model.main_material;

public class SearchResultMallKey {
    private String Deco_MallKey_Type;
    private String Deco_MallKey_Name;
    private String Deco_MallKey_KeyId;
    private String Deco_MallKey_Num;

    public String getDeco_MallKey_Name() {
        return Deco_MallKey_Name;
    }

    public void setDeco_MallKey_Name(String deco_MallKey_Name) {
        Deco_MallKey_Name = deco_MallKey_Name;
    }

    public String getDeco_MallKey_Type() {
        return Deco_MallKey_Type;
    }

    public void setDeco_MallKey_Type(String deco_MallKey_Type) {
        Deco_MallKey_Type = deco_MallKey_Type;
    }

    public String getDeco_MallKey_KeyId() {
        return Deco_MallKey_KeyId;
    }

    public void setDeco_MallKey_KeyId(String deco_MallKey_KeyId) {
        Deco_MallKey_KeyId = deco_MallKey_KeyId;
    }

    public String getDeco_MallKey_Num() {
        return Deco_MallKey_Num;
    }

    public void setDeco_MallKey_Num(String deco_MallKey_Num) {
        Deco_MallKey_Num = deco_MallKey_Num;
    }

}
