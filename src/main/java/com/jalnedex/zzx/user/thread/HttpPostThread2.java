/*
 * Runnable that performs one POST through ConnectionPost and reports the outcome to a Handler as a
 * single Message, whose arg1 carries the caller's flag so one handler can tell several requests
 * apart.
 */
package com.jalnedex.zzx.user.thread;

import android.os.Handler;
import android.os.Message;

import com.jalnedex.zzx.user.net.ConnectionPost;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;

/**这是最基本的Post进程 注意要和HttpPostThread区分
 *
 */
public class HttpPostThread2 implements Runnable{
	
	private Handler hand;
	private String url;
	private List<NameValuePair> list;
	private ConnectionPost myPost;
	private int mFlag;
	
	public HttpPostThread2(Handler hand, String endParamerse,List<NameValuePair> paramlist,int flag){
		super();
		myPost = new ConnectionPost();
		this.hand = hand;
		this.url = endParamerse;
		this.mFlag=flag;
		this.list =paramlist;
	}
	
	@Override
	public void run() {
		Message msg = hand.obtainMessage();
		msg.arg1=mFlag;
		String result;
		// what becomes 200 with the response text in obj on success, 404 for a
		// ClientProtocolException and 100 for any other IOException, leaving obj unset on failure.
		try {
			result = myPost.doPost(url, list);
			msg.what = 200;
			msg.obj = result;
		} catch (ClientProtocolException e) {
			msg.what = 404;
		} catch (IOException e) {
			msg.what = 100;
		}
		hand.sendMessage(msg);

	}

}
