/*
 * Requests the company branch list and delivers it as one AboutPageInfo object through getById.
 */
package com.jalnedex.zzx.user.service;

import android.content.Context;

import com.jalnedex.zzx.user.model.AboutPageInfo;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class RemoteBranchService extends BaseRemoteService {
	private Context context;
	
	public RemoteBranchService(Context context){
		this.context = context;
	}

	@Override
	public void getById(String id, Map<String, Object> params, final BaseObjectListener listener) {
		String url = "https://api.homedeco.example/home_page/getCompanyBranches";

		// The posted map stays empty, so the reply does not depend on id or params.
		HashMap hashMap = new HashMap();
		sendPost(url, hashMap, new BaseServiceListener(context, listener) {

			@Override
			public void onResult(String result) {
				// The whole reply becomes a single AboutPageInfo, so callers read the branches
				// from that object through onObject, not through onList.
				AboutPageInfo aboutPageInfo = JsonParser.getInstnace().parseBranches(result);
				if(null !=listener){
					listener.onObject(aboutPageInfo);
				}
			}
		});
	}
	
	@Override
	public void getList(Map<String, Object> params, int pageNo, int pageSize,
			BaseListListener listener) {

	}

}
