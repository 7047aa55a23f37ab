/*
 * Holds a summary of one project: decoration type, location, house type, area, image link, offer
 * count and StyleInfo styles, plus the hasReqDetail and isSelected flags. Accessors mostly drop
 * the myproject_ prefix, so getCity reads myproject_city and getProjectId reads myproject_id.
 * Every accessor passes values through unchanged.
 */
package com.jalnedex.zzx.user.model;

import com.jalnedex.zzx.user.seek_designer.model.StyleInfo;

import java.io.Serializable;
import java.util.List;

public class MyNewProjectInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String Deco_Proj_DecoType;

    private String myproject_id;

    private String myproject_city;

    private String myproject_soc;

    private String myproject_housetype;

    private String myproject_area;

    private String myproject_imgURL;

    /**
     * Kept as a String, so callers that need arithmetic must parse it, and an unset count is null
     * rather than zero.
     */
    private String total_offers;	//total number of bids at this project

    /**
     * setStyles stores the caller's list itself rather than a copy, so later edits to that list
     * show through getStyles.
     */
    private List<StyleInfo> styles;

    /**
     * Both flags start false when the no-argument constructor runs. Selection is written through
     * setIsSelected and read through isSelected, so property binding by name sees the pair under
     * those exact names.
     */
    private boolean isSelected;

    private boolean hasReqDetail;

    public MyNewProjectInfo() {
    }

    public boolean isHasReqDetail() {
        return hasReqDetail;
    }

    public void setHasReqDetail(boolean hasReqDetail) {
        this.hasReqDetail = hasReqDetail;
    }

    public String getDeco_Proj_DecoType() {
        return Deco_Proj_DecoType;
    }

    public void setDeco_Proj_DecoType(String deco_Proj_DecoType) {
        Deco_Proj_DecoType = deco_Proj_DecoType;
    }

    public String getMyproject_imgURL() {
        return myproject_imgURL;
    }

    public void setMyproject_imgURL(String myproject_imgURL) {
        this.myproject_imgURL = myproject_imgURL;
    }

    public List<StyleInfo> getStyles() {
        return styles;
    }

    public void setStyles(List<StyleInfo> styles) {
        this.styles = styles;
    }

    public String getProjectId() {
        return myproject_id;
    }

    public void setProjectId(String project_id) {
        this.myproject_id = project_id;
    }

    public String getCity() {
        return myproject_city;
    }

    public void setCity(String myproject_city) {
        this.myproject_city = myproject_city;
    }

    public String getSoc() {
        return myproject_soc;
    }

    public void setSoc(String myproject_soc) {
        this.myproject_soc = myproject_soc;
    }

    public String getHouseType() {
        return myproject_housetype;
    }

    public void setHouseType(String myproject_housetype) {
        this.myproject_housetype = myproject_housetype;
    }

    public String getArea() {
        return myproject_area;
    }

    public void setArea(String myproject_area) {
        this.myproject_area = myproject_area;
    }

    public String getTotalOffers() {
        return total_offers;
    }

    public void setTotalOffers(String total_offers) {
        this.total_offers = total_offers;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
