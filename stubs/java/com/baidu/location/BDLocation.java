package com.baidu.location;

/*
 * Stand-in for the Baidu location SDK (a location service, not served by any registry). There is
 * no location service here: a started client reports one result without a position or city.
 */
public class BDLocation {

	/** The location service could not be reached or refused the request. */
	public static final int TypeServerError = 167;
	/** No position could be worked out (no network, no permission, no service). */
	public static final int TypeCriteriaException = 62;

	private int locType;
	private String city;

	public BDLocation(int locType) {
		this.locType = locType;
	}

	public int getLocType() {
		return locType;
	}

	public String getCity() {
		return city;
	}
}
