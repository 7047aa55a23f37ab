package com.videogo.openapi;

/*
 * Stand-in for the EZVIZ camera SDK (a camera device service, not served by any registry): it keeps
 * what it is given and reaches no camera.
 */
public class EzvizAPI {

	private static EzvizAPI sInstance;
	private String mAccessToken;

	public static synchronized EzvizAPI getInstance() {
		if (sInstance == null) {
			sInstance = new EzvizAPI();
		}
		return sInstance;
	}

	public void setAccessToken(String accessToken) {
		mAccessToken = accessToken;
	}
}
