package com.jalnedex.zzx.user.service.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：应用内共用一个 LocationClient，页面注册自己的监听，在显示时启动、离开时停止。
 */
public class LocationService {

	private final LocationClient client;
	private LocationClientOption mOption;

	public LocationService(Context context) {
		client = new LocationClient(context.getApplicationContext());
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

	/**
	 * 默认定位参数：高精度、gcj02 坐标、返回地址信息（城市名）、只定位一次
	 */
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
