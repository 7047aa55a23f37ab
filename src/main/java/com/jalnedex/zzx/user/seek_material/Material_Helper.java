/*
 * Asks the server, on a pool thread, whether the given merchant accepts full payment, posting its
 * id as merchantId; the reply is delivered to the caller's handler.
 */
package com.jalnedex.zzx.user.seek_material;

import com.jalnedex.zzx.user.handler.BaseHandler;
import com.jalnedex.zzx.user.thread.HttpPostThread;
import com.jalnedex.zzx.user.thread.ThreadPoolUtils;

import java.util.HashMap;

public class Material_Helper {
	


	public static void checkIfCanPayFull(String merchantId, BaseHandler hand){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("merchantId", merchantId);
		ThreadPoolUtils.execute(new HttpPostThread(hand, "https://api.host.example/material/merchant/checkCanPayInFull2Merchant" , params,
				0));
	}
	
}
