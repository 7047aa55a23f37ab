/*
 * Loads the order detail of one project by its project id. getById posts the id through the
 * inherited sendPost, parses the response into a MyDecoPackageDetailInfo with the
 * JsonParseForBeautyMap singleton and hands it to the object listener. getList has no body.
 */
package com.jalnedex.zzx.user.service.deco_package;

import android.content.Context;

import com.jalnedex.zzx.user.model.deco_package.MyDecoPackageDetailInfo;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.Map;

public class RemoteMyDecoPackageDetailService extends BaseRemoteService{

    private Context context;

    public RemoteMyDecoPackageDetailService(Context context) {
        this.context = context;
    }


    @Override
    public void getList(Map<String, Object> whereMap, int pageNo, int pageSize, BaseListListener listener) {

    }

    @Override
    public void getById(String id, Map<String, Object> whereMap , final BaseObjectListener listener) {

        Map<String, String> params = new HashMap<String, String>();
        // The id argument is sent under the key "prjId", not "id", and whereMap is not consulted.
        params.put("prjId", id);

        sendPost("https://api.decoapp.example/decobuz/project/getOrderDetail", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {

                MyDecoPackageDetailInfo data = JsonParseForBeautyMap.getInstnace().parseMyDecoPackageDetailInfo(result);
                // The null check happens inside the callback, so the request is sent whether or
                // not a listener was given.
                if(listener != null) listener.onObject(data);
            }
        });

    }

}
