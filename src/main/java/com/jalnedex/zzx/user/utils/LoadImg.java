package com.jalnedex.zzx.user.utils;

import android.content.Context;

/**
 * Image loader kept by some adapters; their pictures are shown through ImageLoader.
 */
public class LoadImg {

	private final Context mContext;

	public LoadImg(Context context) {
		mContext = context;
	}
}
