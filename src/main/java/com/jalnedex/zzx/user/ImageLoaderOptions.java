package com.jalnedex.zzx.user;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The display options of the app's image loads.
 */
public class ImageLoaderOptions {

	private static ImageLoaderOptions mInstance;

	private final DisplayImageOptions mOptions;
	private final DisplayImageOptions mLocalOptions;
	private final DisplayImageOptions mNonCacheOptions;

	private ImageLoaderOptions() {
		// Network images: kept in memory and on disk.
		mOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		// Local files (albums, camera): already on disk, so only the memory cache.
		mLocalOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(false)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		// Images that change under the same URL: fetched every time.
		mNonCacheOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisk(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	public static synchronized ImageLoaderOptions getInstance() {
		if (mInstance == null) {
			mInstance = new ImageLoaderOptions();
		}
		return mInstance;
	}

	public DisplayImageOptions getImageLoaderOptions() {
		return mOptions;
	}

	public DisplayImageOptions getLocalImageLoaderOptions() {
		return mLocalOptions;
	}

	public DisplayImageOptions getNonCacheImageLoaderOptions() {
		return mNonCacheOptions;
	}
}
