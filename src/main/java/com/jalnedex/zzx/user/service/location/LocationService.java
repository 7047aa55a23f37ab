package com.jalnedex.zzx.user.service.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one location client, kept by BaseApplication. Screens register a listener, set the
 * option, and start and stop it.
 */
public class LocationService {

	private final LocationClient client;
	private LocationClientOption mOption;

	public LocationService(Context context) {
		client = new LocationClient(context);
	}

	public boolean registerListener(BDAbstractLocationListener listener) {
		if (listener == null) {
			return false;
		}
		client.registerLocationListener(listener);
		return true;
	}

	public void unregisterListener(BDAbstractLocationListener listener) {
		if (listener != null) {
			client.unRegisterLocationListener(listener);
		}
	}

	public boolean setLocationOption(LocationClientOption option) {
		if (option == null) {
			return false;
		}
		if (client.isStarted()) {
			client.stop();
		}
		client.setLocOption(option);
		return true;
	}

	/** High accuracy with GPS, gcj02 coordinates, and the address (city) of each fix. */
	public LocationClientOption getDefaultLocationClientOption() {
		if (mOption == null) {
			mOption = new LocationClientOption();
			mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			mOption.setCoorType(Utils.CoorType_GCJ02);
			mOption.setScanSpan(0);
			mOption.setOpenGps(true);
			mOption.setAddrType("all");
		}
		return mOption;
	}

	public void start() {
		if (!client.isStarted()) {
			client.start();
		}
	}

	public void stop() {
		if (client.isStarted()) {
			client.stop();
		}
	}
}
