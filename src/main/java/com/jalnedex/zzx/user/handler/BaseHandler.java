package com.jalnedex.zzx.user.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread Handler that hands each message to its listener together with its flag, so one
 * screen can route the answers of several requests.
 */
public class BaseHandler extends Handler {

	private final HandleMessageListener mListener;
	private final String mFlag;

	public BaseHandler(HandleMessageListener listener) {
		this(listener, null);
	}

	public BaseHandler(HandleMessageListener listener, String flag) {
		super(Looper.getMainLooper());
		mListener = listener;
		mFlag = flag;
	}

	@Override
	public void handleMessage(Message msg) {
		if (mListener != null) {
			mListener.handleMessage(msg, mFlag);
		}
	}
}
