package com.jalnedex.zzx.user.thread;

import android.os.Handler;
import android.os.Message;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.net.RequestManager;

import java.util.Map;

/**
 * The GET counterpart of HttpPostThread, with the same Message contract: arg1 echoes the flag,
 * what is 200 with the response string in obj, or 100 on any failure.
 */
public class HttpGetThread implements Runnable {
	private Handler hand;
	private String url;
	private Map<String, String> params;
	private int mFlag;

	public HttpGetThread(Handler hand, String url, int flag) {
		this(hand, url, null, flag);
	}

	public HttpGetThread(Handler hand, String url, Map<String, String> params, int flag) {
		this.hand = hand;
		this.url = url;
		this.params = params;
		mFlag = flag;
	}

	@Override
	public void run() {
		Message msg = hand.obtainMessage();
		msg.arg1 = mFlag;
		try {
			String response = RequestManager.getInstance().requestSyn(url,
					RequestManager.TYPE_GET, params);
			msg.what = 200;
			msg.obj = response;
			AppLog.LOG("HttpGetThread", "response of url is == " + response);
		} catch (Exception e) {
			msg.what = 100;
		}
		hand.sendMessage(msg);
	}
}
