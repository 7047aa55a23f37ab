/*
 * Lists a merchant's comments. getList reads merchantId from filters and posts it with the paging
 * values to getMerchantComments. It then returns the parsed list together with the original
 * fromIndex. getById does nothing.
 */
package com.jalnedex.zzx.user.service.evaluation_system;

import android.content.Context;

import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商铺意见列表
 */
public class RemoteMerchantEvaluationListService extends BaseRemoteService {
    private Context context;

    public RemoteMerchantEvaluationListService(Context context) {

        this.context = context;
    }

    @Override
    public void getList(Map<String, Object> filters, final int fromIndex, int pageSize, final BaseListListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        
        params.put("pageSize", pageSize + "");
        params.put("fromIndex", fromIndex + "");
        // filters must be non-null here, because get is called on it directly. A missing
        // merchantId is sent as a null value.
        params.put("merchantId", (String) filters.get("merchantId"));
        
        sendPost("https://api.homedeco.example/material/merchant/getMerchantComments", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {

                List<?> list = JsonParseForBeautyMap.getInstnace().parseMerchantEvaluationList(result);

                if (listener != null) {
                    // The listener receives the parsed rows and the same fromIndex that was sent:
                    // "0" goes out and 0 comes back.
                    listener.onList(list, fromIndex);
                }
            }
        });
    }

    @Override
    public void getById(String id, Map<String, Object> filters, final BaseObjectListener listener) {
    }

}
