package com.baidu.location;

/*
 * Stand-in for the Baidu location SDK (a location service, not served by any registry). There is
 * no location service here: a started client reports one result without a position or city.
 */
public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	private boolean openGps;
	private LocationMode locationMode = LocationMode.Hight_Accuracy;
	private String coorType;
	private int scanSpan;
	private String addrType;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}
}
