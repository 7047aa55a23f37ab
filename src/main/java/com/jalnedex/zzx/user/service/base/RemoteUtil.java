/*
 * Starts a POST on the ThreadPoolUtils pool and routes its reply through a BaseRemoteHandler to
 * the listener.
 */
package com.jalnedex.zzx.user.service.base;

import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;

import java.util.Map;

public class RemoteUtil {
  public static void sendPost(String url, Map params, ServiceListener listener) {
    // Handler() binds to the calling thread's Looper, so call this from a thread that has one;
    // callbacks run on that thread.
    BaseRemoteHandler handler = new BaseRemoteHandler(listener);
    HttpPostThread thread = new HttpPostThread(handler, url, params, 0);
    ThreadPoolUtils.execute(thread);
  }

}
