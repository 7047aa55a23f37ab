/*
 * Holds a design list and a service list; the design list can only be set, through setmDesignList,
 * while the service list has both a getter and a setter.
 */
package com.jalnedex.zzx.user.model;

import java.util.List;

public class PackageInfo {
	private List<DesignInfo> mDesignList;
	private List<ServiceInfo> serviceList;

	public void setmDesignList(List<DesignInfo> mDesignList) {
		this.mDesignList = mDesignList;
	}

	public List<ServiceInfo> getServiceList() {
		return serviceList;
	}

	public void setServiceList(List<ServiceInfo> serviceList) {
		this.serviceList = serviceList;
	}
}
