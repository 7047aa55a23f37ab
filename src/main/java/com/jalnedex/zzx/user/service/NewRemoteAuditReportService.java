/*
 * Fetches one acceptance report by record id. getById posts the record id with the user id from
 * AuthUtil, parses the reply into an AuditReportInfo and hands it to the caller's listener.
 */
package com.jalnedex.zzx.user.service;

import android.content.Context;

import com.jalnedex.zzx.user.model.AuditReportInfo;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 验收报告详情
 */
public class NewRemoteAuditReportService extends BaseRemoteService {
	
	/**
	 * Given to every BaseServiceListener that this service creates for a request.
	 */
	private Context context;
	
	public NewRemoteAuditReportService(Context context){
		this.context = context;
	}

	@Override
	public void getById(String recId,Map<String, Object> params, final BaseObjectListener listener) {
		String url = "https://api.homedeco.example/spbuzuser/audit/getCheckRecordReport";

		HashMap hashMap = new HashMap();
		hashMap.put("recId", recId);
		hashMap.put("userId", AuthUtil.getUserId());

		sendPost(url, hashMap, new BaseServiceListener(context, listener) {

			@Override
			public void onResult(String result) {
				// The raw reply string becomes the report model before delivery. The listener may
				// be null, in which case the result is parsed and then dropped.
				AuditReportInfo auditReportData = JsonParser.getInstnace().parseCheckDataReport(result);
				if(null !=listener){
					listener.onObject(auditReportData);
				}


			}
		});

	}

	@Override
	public void getList(Map<String, Object> params, int pageNo, int pageSize,
			BaseListListener listener) {
		
	}

}
