/*
 * Provides the base for the remote services shown here. Both lookups of Service default to doing
 * nothing, so a subclass overrides only the ones it serves. Each subclass shown sends its requests
 * through sendPost, which hands the URL, parameter map and listener to RemoteUtil.
 */
package com.jalnedex.zzx.user.service;

import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.RemoteUtil;
import com.jalnedex.zzx.user.service.base.Service;
import com.jalnedex.zzx.user.service.base.ServiceListener;


import java.util.Map;

public abstract class BaseRemoteService implements Service{

	@Override
	public void getList(Map<String, Object> params, int pageNo, int pageSize,
			final BaseListListener listener) {
		// do nothing
	}

	@Override
	public void getById(String id,Map<String, Object> params, BaseObjectListener listener){
		// do nothing		
	}

	protected void sendPost(String url,Map params,ServiceListener listener){
		RemoteUtil.sendPost(url, params, listener);
	}

}
