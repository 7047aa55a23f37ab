/*
 * Extends LeaderInfo with favorite, dispatch-count and company details stored as strings. The
 * accessor names for the company and leader fields differ from the field names, so bean tools see
 * properties such as companyName and leaderCreateTime.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class LeaderDetailInfo extends LeaderInfo implements Serializable {
    private String	Deco_Leader_Fav;
    private String	Deco_ReqDispatchIndicator_CompletedDeco;
    private String	Deco_ReqDispatchIndicator_UnderDeco;
    
    private String company_name;
    private String company_mobile;
    private String leader_crtTime;
    private String leader_warranty;

    public String getDeco_Leader_Fav() {
		return Deco_Leader_Fav;
	}

	public void setDeco_Leader_Fav(String deco_Leader_Fav) {
		Deco_Leader_Fav = deco_Leader_Fav;
	}

	public String getDeco_ReqDispatchIndicator_CompletedDeco() {
		return Deco_ReqDispatchIndicator_CompletedDeco;
	}

	public void setDeco_ReqDispatchIndicator_CompletedDeco(
			String deco_ReqDispatchIndicator_CompletedDeco) {
		Deco_ReqDispatchIndicator_CompletedDeco = deco_ReqDispatchIndicator_CompletedDeco;
	}

	public String getDeco_ReqDispatchIndicator_UnderDeco() {
		return Deco_ReqDispatchIndicator_UnderDeco;
	}

	public void setDeco_ReqDispatchIndicator_UnderDeco(
			String deco_ReqDispatchIndicator_UnderDeco) {
		Deco_ReqDispatchIndicator_UnderDeco = deco_ReqDispatchIndicator_UnderDeco;
	}

	public String getCompanyName() {
		// A value equal to "null" in any letter case becomes a fixed placeholder, so both "NULL"
		// and "null" return it, while other text is returned unchanged. If the field was never set
		// it is null, and calling equalsIgnoreCase on it throws NullPointerException.
		if(company_name.equalsIgnoreCase("null")){
			return "暂无";
		}
		return company_name;
	}

	public void setCompanyName(String company_name) {
		this.company_name = company_name;
	}

	/**
	 * Unlike the company name, the mobile and the remaining getters return the field as stored,
	 * including null.
	 */
	public String getCompanyMobile() {
		return company_mobile;
	}

	public void setCompanyMobile(String company_mobile) {
		this.company_mobile = company_mobile;
	}

	public String getLeaderCreateTime() {
		return leader_crtTime;
	}

	public void setLeaderCreateTime(String leader_crtTime) {
		this.leader_crtTime = leader_crtTime;
	}

	public String getLeaderWarranty() {
		return leader_warranty;
	}

	public void setLeaderWarranty(String leader_warranty) {
		this.leader_warranty = leader_warranty;
	}
}
