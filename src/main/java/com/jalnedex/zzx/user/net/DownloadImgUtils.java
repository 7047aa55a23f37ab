/*
 * Hands an image URL to DownloadUtil with a fixed folder and passes only the saved path back to
 * the caller. Success is posted through a Handler on the main looper, so the caller's onSuccess
 * runs on the main thread whatever thread DownloadUtil reports from. Progress is ignored, and a
 * failure is only logged.
 */
package com.jalnedex.zzx.user.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.utils.DownloadUtil;

/**
 * Saves a shown picture to the phone (homedeco/images on the external storage) and reports its
 * path on the main thread. A failed download reports nothing.
 */
public class DownloadImgUtils {
	private static final String TAG = "DownloadImgUtils";
	private static final String SAVE_DIR = "homedeco/images";

	private static DownloadImgUtils mInstance;
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	public interface ProgressLitener {
		void onSuccess(String path);
	}

	/**
	 * Creates the single shared instance on first use. The method is synchronized so that two
	 * first calls cannot each build their own instance.
	 */
	public static synchronized DownloadImgUtils getInstance() {
		if (mInstance == null) {
			mInstance = new DownloadImgUtils();
		}
		return mInstance;
	}

	public void downImg(Context context, String url, final ProgressLitener listener) {
		DownloadUtil.get().download(url, SAVE_DIR, new DownloadUtil.OnDownloadListener() {
			@Override
			public void onDownloadSuccess(final String path) {
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onSuccess(path);
					}
				});
			}

			@Override
			public void onDownloading(int progress) {
			}

			@Override
			public void onDownloadFailed() {
				AppLog.LOG(TAG, "image download failed");
			}
		});
	}
}
