package com.jalnedex.zzx.user;

import android.app.Application;
import android.content.Context;

import com.jalnedex.zzx.user.service.location.LocationService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: keeps its instance for the code that has no Context, and sets up the image
 * loader and the location client before any screen uses them.
 */
public class BaseApplication extends Application {

	private static BaseApplication mInstance;

	/** The location client the city screens share. */
	public LocationService locationService;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
		initImageLoader(getApplicationContext());
		locationService = new LocationService(getApplicationContext());
	}

	public static BaseApplication getInstance() {
		return mInstance;
	}

	private static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(3)
				.denyCacheImageMultipleSizesInMemory()
				.defaultDisplayImageOptions(ImageLoaderOptions.getInstance().getImageLoaderOptions())
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Drops the signed-in account: everything in login_user_info. The city choice, kept in
	 * city_location, stays.
	 */
	public static void logout() {
		mInstance.getSharedPreferences("login_user_info", Context.MODE_PRIVATE).edit().clear().commit();
	}
}
