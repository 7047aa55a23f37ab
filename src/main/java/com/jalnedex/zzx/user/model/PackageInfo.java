package com.jalnedex.zzx.user.model;

import java.util.List;

public class PackageInfo {
	private List<ServiceInfo> serviceList;
	private List<DesignInfo> mDesignList;

	public List<ServiceInfo> getServiceList() {
		return serviceList;
	}

	public void setServiceList(List<ServiceInfo> serviceList) {
		this.serviceList = serviceList;
	}

	public void setmDesignList(List<DesignInfo> mDesignList) {
		this.mDesignList = mDesignList;
	}
}
