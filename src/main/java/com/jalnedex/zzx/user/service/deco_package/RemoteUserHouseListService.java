/*
 * Fetches the houses belonging to the logged-in user and reports them as a list. getList takes the
 * user id from AuthUtil rather than from its arguments and posts it through the inherited
 * sendPost. The callback parses the response with the JsonParseForBeautyMap singleton. getById has
 * no body.
 */
package com.jalnedex.zzx.user.service.deco_package;

import android.content.Context;

import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteUserHouseListService extends BaseRemoteService{

    private Context context;

    public RemoteUserHouseListService(Context context) {this.context = context;}

    @Override
    public void getList(Map<String, Object> whereMap, final int pageNo, int pageSize, final BaseListListener listener) {

        // whereMap and pageSize are not used and no paging values are sent; pageNo is only echoed
        // back to the listener with the parsed list.
        Map<String, String> params = new HashMap<String, String>();
        String userId = AuthUtil.getUserId();

        params.put("userId", userId);

        sendPost("https://api.decoapp.example/housebuz/house/getUserHouses", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                List list = JsonParseForBeautyMap.getInstnace().parseDecoUserHouseList(result);
                if(listener != null) listener.onList(list, pageNo);
            }
        });

    }

    @Override
    public void getById(String id, Map<String, Object> whereMap, final BaseObjectListener listener) {

    }
}
