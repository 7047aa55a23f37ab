package com.jalnedex.zzx.user.handler;

import android.os.Message;

/**
 * Receives the messages of a BaseHandler, with the flag the handler was made with.
 */
public interface HandleMessageListener {

	void handleMessage(Message msg, String flag);
}
