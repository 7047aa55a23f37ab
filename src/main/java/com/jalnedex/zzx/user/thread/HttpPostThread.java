/*
 * Runs one synchronous form POST off the caller's thread and reports back through a Handler. run
 * sends the map as form fields via RequestManager, then sends one Message: what is 200 with the
 * response string in obj on success, or 100 with obj left empty on any exception. arg1 always
 * carries the caller's flag, so one Handler can tell several requests apart.
 */
package com.jalnedex.zzx.user.thread;

import android.os.Handler;
import android.os.Message;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.net.RequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class HttpPostThread implements Runnable {
	private Handler hand;
	private String url;
	private Map list;
	private int mFlag;
	
	public HttpPostThread(Handler hand, String url, Map list, int flag) {
		super();
		this.hand = hand;
		this.url = url;
		mFlag = flag;
		this.list = list;
	}

	/** Older callers give name-value pairs: they go out as the same form fields, with flag 0. */
	public HttpPostThread(Handler hand, String url, List<NameValuePair> pairs) {
		this(hand, url, toMap(pairs), 0);
	}

	/** Name-value pairs as a map of the same form fields. */
	public static HashMap<String, String> toMap(List<NameValuePair> pairs) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (NameValuePair pair : pairs) {
			// A name repeated in the list keeps only its last value.
			map.put(pair.getName(), pair.getValue());
		}
		return map;
	}
	
	@Override
	public void run() {
		// obtainMessage binds the message to hand, so sendMessage delivers it on that Handler's
		// thread rather than this worker thread.
		Message msg = hand.obtainMessage();
		msg.arg1 = mFlag;
		try {
			String response = RequestManager.getInstance().requestSyn(url,
					RequestManager.TYPE_POST_FORM, list);
			msg.what = 200;
			msg.obj = response;
			AppLog.LOG("HttpPostThread", "response of url is == " + response);
		} catch (Exception e) {
			msg.what = 100;
		}
		hand.sendMessage(msg);
	}
}
